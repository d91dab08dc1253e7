/*
 * Shows a bottom sheet where the user answers a verification with agree, disagree or undecided,
 * and previews the message under review when no vote id is given. show() stores the ids, registers
 * with EventTracker, sets the title and builds the preview. It then creates the sheet on first use
 * and shows it. A choice highlights one icon and opens VoteVerifyReasonDialog with a height
 * fraction. That dialog's boolean result either dismisses this sheet or clears the icons. The
 * EventTracker registration ends in the dismiss listener, or at once when the preview finds no
 * message, and a recall event dismisses the sheet from outside.
 */
package app.lannorix

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getViewContent
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.removeMarkdown
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DrawableUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import verify.VerifyResult

/**
 * The views are inflated and wired in init, so they exist before show() is first called.
 */
class LannoRixDialog(private val activity: BaseActivity) {
    /**
     * Null until the first show() that finds something to preview. It is then reused, so its
     * baseHeight comes from the voteId of that first call.
     */
    private var dialog: BottomSheetDialog2? = null
    private lateinit var mView: View

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mMsgContent: TextView

    private lateinit var mMsgLl: LinearLayout
    private lateinit var mAgreeLl: LinearLayout
    private lateinit var mDisagreeLl: LinearLayout
    private lateinit var mWaitLl: LinearLayout

    private lateinit var mAgreeIv: ImageView
    private lateinit var mDisagreeIv: ImageView
    private lateinit var mWaitIv: ImageView


    /**
     * These four fields are overwritten by each show() and read later by setupMessagePreview and
     * submitVerify.
     */
    private var voteId: String? = null
    private var sessionId: String? = null
    private var sessionType: Int = 0
    private var msgIds:List<String>? = null

    init {
        initViews()
        bindToolBarListener()
    }

    /**
     * Event 93007 closes the sheet from outside. This subscription stays active from show() until
     * dismissal, or until show() finds no message to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // Only the recall code acts here, and every other event type is ignored.
        when (event.eventType) {
            ActionEvent.EventCode.CODE_VOTE_MSG_RECALL -> {
                dialog?.dismiss()
            }
        }
    }

    private fun initViews() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_vote_verify, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mMsgContent = mView.findViewById(R.id.tv_msg_content)

        mMsgLl = mView.findViewById(R.id.ll_msg)
        mAgreeLl = mView.findViewById(R.id.ll_agree)
        mDisagreeLl = mView.findViewById(R.id.ll_disagree)
        mWaitLl = mView.findViewById(R.id.ll_determined)

        mAgreeIv = mView.findViewById(R.id.iv_agree)
        mDisagreeIv = mView.findViewById(R.id.iv_disagree)
        mWaitIv = mView.findViewById(R.id.iv_determined)

        mAgreeLl.setOnClickListener { onAgreeClick(it) }
        mDisagreeLl.setOnClickListener { onDisagreeClick(it) }
        mWaitLl.setOnClickListener { onUndecidedClick(it) }
    }

    @SensorsDataInstrumented
    private fun onAgreeClick(view: View) {
        submitVerify(VerifyResult.AGREE.code)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDisagreeClick(view: View) {
        submitVerify(VerifyResult.DISAGREE.code)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onUndecidedClick(view: View) {
        submitVerify(VerifyResult.UNDECIDED.code)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun submitVerify(verifyCode: Int) {
        // At most one icon ends up selected; a code matching none of the three clears all of them.
        mAgreeIv.isSelected = verifyCode == VerifyResult.AGREE.code
        mDisagreeIv.isSelected = verifyCode == VerifyResult.DISAGREE.code
        mWaitIv.isSelected = verifyCode == VerifyResult.UNDECIDED.code
        // The height fraction for the reason dialog: AGREE with two msgIds gives 0.75 + 0.05 =
        // 0.8, while UNDECIDED with null msgIds stays 0.7.
        var baseHeight = when (verifyCode) {
            VerifyResult.AGREE.code -> 0.75f
            VerifyResult.DISAGREE.code -> 0.75f
            VerifyResult.UNDECIDED.code -> 0.7f
            else -> 0.75f
        }
        baseHeight+=if (msgIds?.isNotEmpty() == true) 0.05f else 0f
        // The callback passes the reason dialog's result to onSubmitResult.
        VoteVerifyReasonDialog(activity, baseHeight).show(verifyCode, voteId, sessionId, sessionType,msgIds) {
            onSubmitResult(it)
        }

        // Icons are cleared 300 ms later whatever the result, so the selection acts only as a
        // short highlight.
        mView.postDelayed({
            resetIcons()
        }, 300)
    }

    /**
     * On true the sheet is dismissed, which also fires onDialogDismiss and ends the event
     * subscription. On false only the icons are cleared.
     */
    private fun onSubmitResult(result: Boolean) {
        if (result) {
            dialog?.dismiss()
        } else {
            resetIcons()
        }
    }

    private fun resetIcons() {
        mAgreeIv.isSelected = false
        mDisagreeIv.isSelected = false
        mWaitIv.isSelected = false
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Paired with the register call in show(), so the sheet receives recall events only while it
     * is open.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        EventTracker.unregister(this)
    }

    private fun bindToolBarListener() {
        mToolBar.setOnClickBack { onBackClick(it) }
    }

    /**
     * Every argument defaults to null or 0. Without a voteId, the msgIds must resolve to stored
     * messages, or nothing is shown.
     */
    fun show(voteId: String? = null,sessionId: String? = null,sessionType: Int = 0,msgIds:List<String>? = null) {
        // Registered on each show and unregistered in onDialogDismiss, or at once when no message
        // is found.
        EventTracker.register(this)
        this.voteId = voteId
        this.sessionId = sessionId
        this.sessionType = sessionType
        this.msgIds = msgIds

        // The title depends only on whether voteId is non-empty.
        mToolBar.setTitleText(
            if (!voteId.isNullOrEmpty()) {
                R.string.vote_verify
            } else {
                R.string.vote_verify_directly
            }
        )

        // False means no message was found: the toast has already shown and the subscription is
        // already removed, so nothing is displayed.
        if (setupMessagePreview()) {

            if (dialog == null) {
                // 0.35 of the height with a vote id and 0.4 without, applied only when the sheet
                // is first built.
                val baseHeight = if (!voteId.isNullOrEmpty()) 0.35f else 0.4f
                dialog = BottomSheetDialog2(activity, rootView = mView,baseHeight = baseHeight)
                    .apply {
                        setOnDismissListener { onDialogDismiss(it) }
                    }
            }
            // The back listener is bound again on every show, in addition to the binding in init.
            bindToolBarListener()
            // Clears any selection left from an earlier session before the sheet reappears.
            resetIcons()
            dialog?.show()
        }
    }

    private fun setupMessagePreview(): Boolean {
        // With a vote id the preview row is hidden and the database is not queried.
        if (!voteId.isNullOrEmpty()) {
            mMsgLl.visibility = View.GONE
            return true
        }

        val list = DBManager.getDbMessagesByIdListCopy(msgIds)

        if (list.isNullOrEmpty()) {
            R.string.chatc_ask_for_verification_message_hasbeen_recalled.showToast()
            // This dismisses a sheet still open from an earlier show(); when no sheet exists, it
            // does nothing.
            dialog?.dismiss()
            // A sheet that never showed gets no dismiss callback, so show()'s registration ends here.
            EventTracker.unregister(this)
            return false
        }

        // Only the first message found is previewed, even when msgIds lists several.
        val message = list.first()

        mMsgLl.visibility = View.VISIBLE

        // The current user's own messages show a localized "you" label instead of the sender name.
        val name = if (AccountManager.getInstance().isCurrentUser(message.senderId)) {
            activity.getString(R.string.voip_you)
        } else {
            message.senderName.getViewName(sessionId, message.senderId)
        }
        // The name is shortened with substringMaxLength(15) and followed by " : ", and the icon
        // and content are appended after it.
        mMsgContent.text = "${name.substringMaxLength(15)} : "

        // Only message types flagged by isHasIcon get an inline icon, scaled from the PX_32
        // dimension.
        if (MessageTypeEnum.isHasIcon(message.type)) {
            val drawable =
                ContextCompat.getDrawable(
                    activity,
                    MessageTypeEnum.getMessageTypeEnum(message.type).viewIcon
                )
            val resizeDrawable = drawable?.run {
                DrawableUtils.getResizeDrawable(
                    this,
                    activity.resources.getDimension(R.dimen.PX_32).toInt(),
                    0
                )
            }
            // The separating space is added only when the drawable loaded; otherwise the content
            // follows the name directly.
            if (resizeDrawable != null) {
                mMsgContent.append(resizeDrawable)

                mMsgContent.append(" ")
            }
        }

        // Text messages are stripped of markdown, pictures and videos get a type-based preview
        // text, and every other type uses getViewContent.
        val viewContent = when (message.type) {
            MessageTypeEnum.TXT.typeCode -> message.content.removeMarkdown(
                activity,
                message.isMarkdownType
            )

            MessageTypeEnum.PICTURE.typeCode,
            MessageTypeEnum.VIDEO.typeCode -> {
                MessageTextUtils.getPreviewText(
                    message.type,
                    context = activity,
                    locationInfo = message.locationInfo,
                    customName = message.sticker?.name
                )
            }

            else -> {
                message.getViewContent(activity)
            }
        }
        mMsgContent.append(viewContent)

        return true
    }
}
