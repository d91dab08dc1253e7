package app.lannorix

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import verify.VerifyTypeEnum

/**
 * The second sheet of a verification: the user writes a reason, and submitting hands the choice to
 * the security key screen. The callback answers true once submitted, false when the sheet closes
 * without it. [baseHeight] is the sheet's share of the screen height.
 */
class VoteVerifyReasonDialog(private val activity: BaseActivity, private val baseHeight: Float) {

    fun show(
        verifyCode: Int,
        voteId: String?,
        sessionId: String?,
        sessionType: Int,
        msgIds: List<String>?,
        back: (Boolean) -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vote_verify_reason, null)
        val dialog = BottomSheetDialog2(activity, view, baseHeight)
        var submitted = false
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            submitted = true
            InputSecurityKeyActivity.SecurityKeyLauncher.launchVote(
                activity,
                selectedMessages = msgIds,
                inputContent = view.findViewById<EditText>(R.id.et_reason).text.toString(),
                sessionId = sessionId,
                sessionType = sessionType,
                securityType = if (voteId.isNullOrEmpty()) VerifyTypeEnum.VERIFY_REPLY.typeCode else VerifyTypeEnum.VERIFY_VOTE.typeCode,
                voteId = voteId,
                verifyCode = verifyCode
            )
            dialog.dismiss()
        }
        dialog.setOnDismissListener { back(submitted) }
        dialog.show()
    }
}
