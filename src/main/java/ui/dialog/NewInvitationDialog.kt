/*
 * Builds a bottom sheet for a new invitation from one inflated layout holding a title image, a
 * title, a user list, body text and decline, accept and reject-report buttons. Construction
 * inflates the layout, looks up the views and wraps them in an expanded sheet that closes on back
 * or on a touch outside it. Callers open it with showDialog() and close it with
 * dismissIfShowing().
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.FeedbackDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout

/**
 * Zweck: Bottom Sheet Dialog fuer neue Einladungen.
 *
 * Input: BaseActivity.
 * Output: Dialoglayout mit Titelbild, Nutzerliste, Text und Buttons.
 */
class NewInvitationDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private var rootView: View? = null
    private lateinit var combineImage: CombineImageLayout
    private lateinit var titleText: TextView
    private lateinit var usersList: RecyclerView
    private lateinit var contentText: TextView
    private lateinit var declineButton: TextView
    private lateinit var acceptButton: TextView
    private lateinit var rejectReportButton: TextView
    private lateinit var rootLayout: LinearLayout
    /**
     * Assigned with = rather than by, so this field holds the Lazy wrapper itself and the dialog
     * is reached through .value.
     */
    private val feedbackDialog = lazy { FeedbackDialog(activity) }
    private var tag = "NewInvitationDialog"
    private var inviteMessage = ""

    init {
        init()
        setListener()
    }

    /**
     * Inflated without a parent because the view is handed directly to the bottom sheet.
     */
    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_invitation, null)
        combineImage = view.findViewById(R.id.iv_title_img)
        titleText = view.findViewById(R.id.tv_title)
        usersList = view.findViewById(R.id.rv_users)
        contentText = view.findViewById(R.id.tv_content)
        declineButton = view.findViewById(R.id.tv_decline)
        acceptButton = view.findViewById(R.id.tv_accept)
        rejectReportButton = view.findViewById(R.id.tv_reject_report)
        rootLayout = view.findViewById(R.id.ll_root)
        this.rootView = view
        val bottomSheetDialog = BottomSheetDialog2(activity, view, isExpanded = true)
        // Both flags are set so the user can close the sheet by touching outside it or pressing
        // back.
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setCancelable(true)
        // The configured sheet is stored in the base class field that showDialog() and
        // dismissIfShowing() both use.
        mBottomSheetDialog = bottomSheetDialog
    }

    private fun setListener() {
        mBottomSheetDialog.setOnDismissListener {
        }
    }

    /**
     * Delegates directly to the sheet; no view content is reset before showing.
     */
    fun showDialog() = mBottomSheetDialog.showDialog()

    /**
     * The isShowing check makes this a no-op when the sheet is already closed, so callers may call
     * it at any time.
     */
    fun dismissIfShowing() {
        if (mBottomSheetDialog.isShowing) {
            mBottomSheetDialog.dismiss()
        }
    }
}
