/*
 * A centered popup for renaming a chat room. show() copies the room's id and title into the reused
 * edit field, builds a new popup window and then raises the keyboard. The confirm button sends the
 * trimmed title to the server. On success it refreshes the room list, passes the new title to the
 * caller and closes. Views are inflated once in init, but mCommonPopupWindow is assigned only in
 * show(). Because of that, dismissPopup and the cancel button depend on show having run first.
 */
package ui.chatroom

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.AiRoom
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.pop.CommonPopupWindow
import loading.showLoading

class RoomRenamePopup(
    private val activity: BaseActivity,
    private val mParent: View,
) {

    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private lateinit var mView: View
    private lateinit var mTvOK: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var mEtContent: ClearEditText

    /**
     * Set only by show(), and only to a non-empty value. This is what lets submitRename use
     * chatId!!.
     */
    private var chatId: String? = null
    private var originalTitle: String? = null

    /**
     * Both callbacks default to no-ops and are replaced on every successful show() call.
     */
    private var onDismiss: () -> Unit = {}
    private var onSuccess: (String) -> Unit = {}

    fun dismissPopup() {
        mCommonPopupWindow.dismiss()
    }

    init {
        initViews()
        bindClicks()
    }

    fun initViews() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_rimo_mod_room, null)
        this.mView = contentView
        mTvOK = mView.findViewById(R.id.tv_done)
        mTvCancel = mView.findViewById(R.id.tv_cancel)
        mEtContent = mView.findViewById(R.id.content_et)
        mEtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The confirm button is enabled only for text that is non-empty after trimming.
                // For example, "   " disables it.
                mTvOK.isEnabled = s.toString().trim().isNotEmpty()
            }
        })
    }

    fun submitRename() {
        if (!isCheckNetworkToast()) {
            return
        }
        val newTitle = mEtContent.text.toString().trim()
        // The trimmed input is compared with the untrimmed original. If the original is "Room" and
        // the input is " Room ", the popup just closes and no request is sent.
        if (newTitle == originalTitle) {
            SoftKeyBoardListener.hideSoftKeyboard(activity, mEtContent)
            dismissPopup()
            return
        }

        // chatId goes both into the request body and the call's path argument. An
        // insertion-ordered map keeps chatId ahead of title.
        val param = LinkedHashMap<String, Any?>()
        param["chatId"] = chatId
        param["title"] = newTitle

        // The loading dialog is dismissed in both the failure and the success callback.
        activity.showLoading()

        ApiManager.INSTANCE
            .miroRoomReName(chatId!!, param, object : ApiCallback<BaseBean>() {
                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    throwable.showToastFailed()
                }

                override fun onSuccess(model: BaseBean) {
                    activity.dismissLoadingDialog()
                    // The room list is refreshed before the caller's onSuccess sees the new title.
                    MiroRoomManager.instance.refreshRoomList()
                    this@RoomRenamePopup.onSuccess(newTitle)
                    SoftKeyBoardListener.hideSoftKeyboard(activity, mEtContent)
                    dismissPopup()
                }
            }, activity)
    }

    fun bindClicks() {
        mTvCancel.setOnClickListener {
            mCommonPopupWindow.dismiss()
        }

        mTvOK.setOnClickListener {
            // Returns early when ClickGuard.isFastClick() reports a repeated tap, so that tap
            // doesn't start another rename.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            submitRename()
        }
    }

    fun show(
        room: AiRoom,
        onDismiss: () -> Unit = {},
        onSuccess: (String) -> Unit = {},
    ) {
        // Rooms without a chatId are ignored. Nothing is shown and the callbacks passed in are not
        // stored.
        if (room.chatId.isNullOrEmpty()) return
        chatId = room.chatId
        originalTitle = room.title
        this.onDismiss = onDismiss
        this.onSuccess = onSuccess
        activity.setWindowDark()
        // setText triggers the text watcher, so the confirm button's state matches the title. A
        // null title shows an empty field and disables confirm.
        mEtContent.setText(room.title ?: "")
        // Places the cursor at the end of the prefilled title.
        mEtContent.setSelection(mEtContent.text?.length ?: 0)

        mCommonPopupWindow = CommonPopupWindow.Builder(activity)
            .setView(mView)
            .setWidthAndHeight(
                (ScreenUtils.getScreenWidth(activity) - activity.resources.getDimension(R.dimen.PX_63)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setAnimationStyle(R.style.picker_view_scale_anim)
            .setBackgroundLevel(1.0f)
            .setInputMethodMode(1)
            .setOutsideTouchable(true)
            .create()
        // Keeps the keyboard visible and resizes the window around it so the field stays
        // reachable.
        mCommonPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        mCommonPopupWindow.isFocusable = true
        // Every dismissal goes through this listener: cancel, an outside touch or a successful
        // rename. Each one reaches the caller's onDismiss.
        mCommonPopupWindow.setOnDismissListener {
            this.onDismiss()
        }
        mCommonPopupWindow.isOutsideTouchable = true

        // If showing throws, the popup doesn't appear; the window is brightened again and onDismiss
        // runs as on a normal dismiss.
        try {
            mCommonPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0)
            // Focus and the keyboard are requested 100 ms after showing. This happens only if the
            // popup is still showing and the activity isn't finishing.
            mEtContent.postDelayed({
                if (!activity.isFinishing && mCommonPopupWindow.isShowing) {
                    mEtContent.requestFocus()
                    SoftKeyBoardListener.showSoftKeyBoard(mEtContent)
                }
            }, 100)
        } catch (e: Exception) {
            mCommonPopupWindow.controller.setWindowAlpha(1.0f)
            this.onDismiss()
        }
    }

}
