// The AI assistant's chat room inside the chat detail screens (TASK_BOT sessions): its title, the
// assistant sidebar, the dialog-style toolbar and the select mode the activities read.
package com.dorridor.npc.ui.ai

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.GravityCompat
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.enums.ChatSelectModeEnum
import com.dorridor.npc.im.chat.BaseChatFragment
import com.dorridor.npc.im.chat.ChatRoomFragment
import com.dorridor.npc.util.KeyboardUtil
import app.binding.FragmentAiAssistantBinding
import sidebar.SidebarSource

class AIAssistantFragment : BaseChatFragment<FragmentAiAssistantBinding>() {

    var mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    /** Nothing here subscribes to the event bus (which refuses a subscriber without one). */
    override var mIsRegisterEventBus: Boolean
        get() = false
        set(_) {}
    var mLongPressMenuPop: PopupWindow? = null
    private var isScrollEnabled = true

    override fun initBinding() {
        setBinding(FragmentAiAssistantBinding.inflate(layoutInflater))
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.rvChatInfo.layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = isScrollEnabled && super.canScrollVertically()
        }
        binding.cflSelectItems.setOnClickListener { setEnabledRightSideBar(true) }
        binding.tvCancelSelectMode.setOnClickListener { mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE; showSelectMode() }
        mChatInfoData?.let { loadDataByExt(it) }
    }

    override fun loadDataByExt(chatInfoData: ChatInfoData, isNewIntent: Boolean) {
        mChatInfoData = chatInfoData
        val binding = binding ?: return
        val name = chatInfoData.title ?: DBContactsManage.getDBContactAssistant()?.name
        binding.tvName.text = name
        binding.aiChatToolbarDefaultForDialog.tvChatTitle.text = name
        binding.sidebarView.updateAssistantHeader()
        showSelectMode()
    }

    private fun showSelectMode() {
        val binding = binding ?: return
        val selecting = mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
        binding.groupSelectToolBar.visibility = if (selecting) View.VISIBLE else View.GONE
        binding.tvCancelSelectMode.visibility = if (selecting) View.VISIBLE else View.GONE
    }

    /** Shown inside the chat dialog: its own toolbar replaces the app bar. */
    fun setViewForAiChatDialog(isSourceMemoOpen: Boolean, backResId: Int?) {
        val binding = binding ?: return
        binding.appBar.visibility = View.GONE
        binding.aiChatToolbarDefaultForDialog.root.visibility = View.VISIBLE
        backResId?.let { binding.aiChatToolbarDefaultForDialog.ivBack.setImageResource(it) }
        binding.aiChatToolbarDefaultForDialog.ivBack.setOnClickListener {
            if (isSourceMemoOpen) activity?.onBackPressed() else activity?.finish()
        }
    }

    fun clearInputFocus() {
        KeyboardUtil.hideKeyboard(view?.findFocus())
    }

    fun setScrollEnabledChatInfoScroll(isEnabled: Boolean) {
        isScrollEnabled = isEnabled
    }

    /** A touch outside the long-press menu closes it. */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        if (ev?.action == MotionEvent.ACTION_DOWN && mLongPressMenuPop?.isShowing == true) {
            mLongPressMenuPop?.dismiss()
        }
    }

    override fun enterRoomByExt() {
        binding?.rvChatInfo?.adapter?.let { binding?.rvChatInfo?.scrollToPosition(it.itemCount - 1) }
    }

    override fun restoreBackLayout() {
        binding?.swipeBackLayout?.translationX = 0f
    }

    override fun restoreBackGroundFragment() {
        restoreBackLayout()
    }

    override fun setEnabledDragging(isEnabled: Boolean, isChangeValue: Boolean) {
        if (isChangeValue) mIsEnabledDragging = isEnabled
    }

    override fun onClickTimeline() {}

    override fun isStartDragging(): Boolean = false

    override fun setEnabledSwipeBack(isEnabled: Boolean, isToRight: Boolean) {
        binding?.swipeBackLayout?.isEnabled = isEnabled
    }

    override fun openedWorkBenchMenu() {
        clearInputFocus()
    }

    override fun onKeyboardShowOrHide(isShowKeyboard: Boolean, keyboardHeight: Int) {
        mIsKeyboardShow = isShowKeyboard
    }

    override fun setPaddingTop() {}

    override fun onNewIntent(intent: Intent?) {}

    override fun isNormalChatMsgSendMode(): Boolean = mChatSelectModeEnum == ChatSelectModeEnum.CHAT_SELECT_MODE_NONE

    override fun setEnabledRightSideBar(isEnabled: Boolean) {
        val drawer = binding?.drawerLayout ?: return
        mIsShowRightSideBar = isEnabled
        // the assistant's own sidebar: its outputs and the columns (the column screen shows its own)
        if (isEnabled) binding?.sidebarView?.switchSlideBar(SidebarSource.AI_ASSISTANT_MAIN)
        if (isEnabled) drawer.openDrawer(GravityCompat.END) else drawer.closeDrawer(GravityCompat.END)
    }

    /** Back closes the sidebar or the select mode first. */
    override fun isBackPressed(): Boolean {
        if (mIsShowRightSideBar) {
            setEnabledRightSideBar(false)
            return true
        }
        if (mChatSelectModeEnum != ChatSelectModeEnum.CHAT_SELECT_MODE_NONE) {
            mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
            showSelectMode()
            return true
        }
        return false
    }

    companion object {
        fun newInstance(chatInfoData: ChatInfoData?, isInitBackGroundFragment: Boolean = false): AIAssistantFragment {
            val fragment = AIAssistantFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ChatRoomFragment.EXTRAS_IS_INIT_BACKGROUND_FRAGMENT, isInitBackGroundFragment)
            }
            fragment.mChatInfoData = chatInfoData
            return fragment
        }
    }
}
