package verifydialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * All views are inflated and listeners bound as soon as the object is built, so the activity must
 * already be usable as a context.
 */
class VerificationGuideHelper(
    val activity: BaseActivity
) {

    private var successListener: OnSuccessListener<Any>? = null
    /**
     * Starts as a no-op; each call to show replaces it. onNextClick only ever passes null.
     */
    private var dismissCallback: (Int?) -> Unit = { }

    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolBar: CommonDialogBar
    private lateinit var nextButton: TextView
    private lateinit var verificationGuideImage: ImageView
    var gotIt = false
    private var fromReply = false

    // Lazily built helper for the same activity with a no-op success listener
    val guideHelper: VerificationGuideHelper by lazy {
        VerificationGuideHelper(activity).apply {
            setSuccessListener(NoOpSuccessListener())
        }
    }

    /**
     * initViews must run first: bindListeners reads the lateinit views, which throw if they are
     * not yet set.
     */
    init {
        initViews()
        bindListeners()
    }

    @SuppressLint("NewApi")
    private fun initViews() {
        activity.run {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ask_for_verification_guide, null)
            toolBar = dialogView.findViewById(R.id.tool_bar)
            nextButton = dialogView.findViewById(R.id.tv_next)
            nextButton.alpha = 1f
            nextButton.isEnabled = true
            verificationGuideImage = dialogView.findViewById(R.id.iv_verification_guide)
            bottomSheetDialog = BottomSheetDialog2(this, dialogView).apply {
                setBackgroundColorRes(R.color.white)
            }
        }
    }

    private fun bindListeners() {
        toolBar.setOnClickBack(this::dismissOnClick)
        bottomSheetDialog.setOnDismissListener(this::onDismissSaveSetting)
        nextButton.setOnClickListener(this::onNextClick)
    }

    fun setSuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        successListener = baseAnySuccessListener

    }

    class NoOpSuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {
            // No operation
        }
    }

    fun show(
        isGotIt: Boolean = false,
        isFromReply: Boolean = false,
        block: (Int?) -> Unit = { }
    ) {
        // Stores the shown flag every time show is called, before the sheet opens.
        DBManager.addOrUpdateSetting("setting_ask_for_vote", "1")
        gotIt = isGotIt
        fromReply = isFromReply
        bottomSheetDialog.show()
        dismissCallback = block
    }

    private fun dismissOnClick(v: View) {
        bottomSheetDialog.dismiss()
    }

    /**
     * Runs on every dismissal, whether from back, Next or otherwise, and stores true under the
     * current user's tankaId.
     */
    private fun onDismissSaveSetting(dialog: DialogInterface) {
        val sharedPrefer = SharedPreferUtil.instance
        sharedPrefer.putBoolean(
            activity,
            LoginUserHelper.getInstance().tankaId,
            true
        )
    }

    /**
     * The sheet always closes. The callback runs only when gotIt or fromReply is set.
     */
    private fun onNextClick(v: View) {
        bottomSheetDialog.dismiss()
        if (gotIt) {
            dismissCallback(null)
            return
        }
        if (fromReply) {
            dismissCallback(null)
            return
        }
    }
}
