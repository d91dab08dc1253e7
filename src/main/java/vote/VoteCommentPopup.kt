/*
 * Shows a bottom popup with a text input for posting a comment on one data item. The constructor
 * inflates the layout, registers a keyboard listener on the activity window and wires the input
 * and send button once. Each show call resets the input, stores the data id and callback, builds a
 * new popup window and then focuses the input. Keyboard changes resize a spacer so the input sits
 * above the keyboard. Sending calls the vote comment API; a non-null result is wrapped in a
 * DBVote, handed to the stored callback, and the popup closes.
 */
package vote

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.tamsiree.rxkit.view.RxToast
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.weight.NPCEditText
import com.dorridor.npc.weight.pop.CommonPopupWindow
import navbar.NavBarHelper
import loading.showLoading
import org.json.JSONObject

/**
 * Vote 评论输入 Popup（底部弹出）
 *
 * - show(dataId, onSend) 弹出输入面板
 * - 评论提交成功后通过 onSend 回调新增的评论
 */
class VoteCommentPopup(
    private val activity: BaseActivity,
    private val parent: View
) {

    /**
     * Created anew by each show call; submitComment and resetAndDismiss are only reached from
     * views shown inside it, so it is set by then.
     */
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var contentView: View
    private lateinit var inputEdit: NPCEditText
    private lateinit var sendIcon: ImageView
    private lateinit var keyboardSpace: View
    private lateinit var navSpace: View
    /**
     * Comment target set by show; submitComment sends nothing while it is null or empty.
     */
    private var dataId :String? =null
    /** 发送成功回调，传入新增的评论 */
    private var onSend: (DBVote) -> Unit = {
        onVoteDefault(it)
    }


    private fun onVoteDefault(it: DBVote) {
    }
    /**
     * initViews must run first, because bindListeners attaches listeners to the views it looks up
     * and the keyboard callback resizes keyboardSpace.
     */
    init {
        initViews()
        registerKeyboardListener()
        bindListeners()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(activity)
        contentView = inflater.inflate(R.layout.pop_vote_comment_input, null)
        inputEdit = contentView.findViewById(R.id.et_main)
        sendIcon = contentView.findViewById(R.id.iv_send)
        navSpace = contentView.findViewById(R.id.space_nav)
        keyboardSpace = contentView.findViewById(R.id.space_keyboard)
    }


    /**
     * Listens on the activity window rather than the popup, and forwards every reported change to
     * onKeyboardChanged.
     */
    private fun registerKeyboardListener() {
        activity.window.setOnKeyboardListener { isShow, keyboardHeight ->
            onKeyboardChanged(isShow, keyboardHeight)
        }
    }

    /**
     * The spacer height is the keyboard height minus the navigation bar height, because navSpace
     * already reserves the bar. For example, a 900 px keyboard and a 120 px bar give 780 px.
     * Hiding the keyboard resets it to 0.
     */
    private fun updateKeyboardSpace(isShow: Boolean, keyboardHeight: Int) {
        val params = keyboardSpace.layoutParams as LinearLayout.LayoutParams
        if (isShow) {
            params.height = keyboardHeight - NavBarHelper.getNavigationBarHeight(activity)
            keyboardSpace.layoutParams = params
        } else {
            params.height = 0
            keyboardSpace.layoutParams = params
        }
    }


    private fun bindListeners() {
        // 输入变化，控制发送按钮
        inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Send stays disabled for whitespace-only text, since "  " trims to empty.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                sendIcon.isEnabled = text.isNotEmpty()
            }
        })

        // 发送点击
        sendIcon.setOnClickListener {_->
            if (ClickGuard.AppRouteChecker.isFastClick()) return@setOnClickListener
            submitComment()
        }
    }

    /** 展示输入 Popup */
    fun show(dataId:String?, onSend: (DBVote) -> Unit) {
        // Each show clears state left from an earlier showing: the text is emptied and send is
        // disabled until text is typed.
        this.dataId = dataId
        sendIcon.isEnabled = false
        inputEdit.setText("")
        inputEdit.setSelection(inputEdit.length())

        // 底部空间：导航栏高度；键盘空间默认0
        navSpace.updateLayoutParams { height = NavBarHelper.getNavigationBarHeight(activity) }
        keyboardSpace.updateLayoutParams { height = 0 }

        // 暂存本次回调
        this.onSend = onSend

        // Dims the activity window; if showing fails, the catch below restores the window alpha to
        // 1.0.
        activity.setWindowDark()
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(contentView)
            .setWidthAndHeight(-1, -2)
            .setAnimationStyle(R.style.popwin_anim_style_bottom)
            .setBackGroundLevel(if (NightModeUtils.isNightMode(activity)) 1.0f else 0.7f)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .create()
        popupWindow.isOutsideTouchable = true
        // Any exception from the flags, showing or posting brightens the window again and is
        // reported with a failure toast; the popup may then not appear.
        try {
            // These flags lay the content out behind the navigation bar, which is why navSpace is
            // padded with the bar height.
            popupWindow.contentView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            popupWindow.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

            // 弹出后尝试自动聚焦并显示键盘
            inputEdit.postDelayed({
                focusInputAndShowKeyboard()
            }, 100)
        } catch (e: Exception) {
            popupWindow.controller.setWindowAlpha(1.0f)
            e.showToastFailed()
        }
    }

    private fun focusInputAndShowKeyboard() {
        inputEdit.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(inputEdit)
    }

    private fun submitComment() {
        // Submission stops early when isCheckNetworkToast returns false or dataId is null or
        // empty. The trimmed content is not checked here; blank text cannot reach this point by
        // tapping, because the send button is disabled for it.
        if (!isCheckNetworkToast()) return
        val content = inputEdit.text.toString().trim()
        if (dataId.isNullOrEmpty()) return
        // The loading dialog opened here is dismissed in both onFailed and onSuccess.
        activity.showLoading()
        ApiManager.INSTANCE.voteAddComment(
            dataId!!, content,
            object : ApiCallback<JSONObjectRespBean?>() {
                override fun onFailed(e: Throwable) {
                    activity.dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(t: JSONObjectRespBean?) {
                    activity.dismissLoadingDialog()
                    // When the response or its data is null, a load-failed toast is shown and the
                    // popup stays open with the typed text kept.
                    val result = t?.data
                    if (result == null) {
                        RxToast.showToast(R.string.toast_load_failed)
                        return
                    }
                    // The response data is cast to JSONObject and wrapped in a DBVote for the
                    // callback stored by the latest show call.
                    onSend(DBVote(result as JSONObject))
                    resetAndDismiss()
                }
            }, activity
        )

    }

    /**
     * Clearing the text also disables send through the text watcher before the popup is dismissed.
     */
    private fun resetAndDismiss() {
        inputEdit.setText("")
        popupWindow.dismiss()
    }

    private fun onKeyboardChanged(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            updateKeyboardSpace(true, keyboardHeight)
        } else {
            updateKeyboardSpace(false, keyboardHeight)
        }
    }
}
