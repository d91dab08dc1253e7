/*
 * Hosts one chat screen in a child container and swaps it when event-bus actions arrive.
 * chatFragment always holds the chat currently shown: afterCreate installs a chat with no id, and
 * actionEvent replaces it for a room switch, a deletion of the open room or a search result,
 * setting the top-bar views to match. Several public methods only forward to chatFragment, so
 * before afterCreate they return null or do nothing. Drawer calls reach the host only when it is a
 * ChatListActivity.
 */
package com.dorridor.npc.ui.miro

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.MiroSearchResult
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseChatListFragment
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.addMainFragment
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import app.binding.MiroHomeBinding
import app.base.FullScreenBar
import chat.share.ShareLinkSheet
import tracking.DataTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemoryHomeFragment : BaseChatListFragment<MiroHomeBinding>(), FullScreenBar {

    private var chatFragment: MiroChatFragment? = null

    private val tag = "MemoryHomeFragment"

    /**
     * Starts true; the overridden property below only reads and writes this field.
     */
    private var registerEventBus = true

    override var mIsRegisterEventBus: Boolean
        get() = registerEventBus
        set(value) {
            registerEventBus = value
        }

    /**
     * Built on first use, so the cast to BaseActivity runs only when a share is first shown.
     */
    private val presenter by lazy { ShareLinkSheet(activity as BaseActivity) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            // open the chat with the given id; an empty id opens a new chat
            ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM -> {
                (activity as? ChatListActivity)?.closeOpenDrawers()
                val chatId = actionEvent.info as String?
                if (chatFragment?.getChatId() != chatId) {
                    // The four top-bar views follow whether the id is non-empty, so a new empty
                    // chat gets different bar state than an existing one.
                    binding!!.viewShadeTop.visibility = setGone(!chatId.isNullOrEmpty())
                    binding!!.cvMenuRight.visibility = setGone(!chatId.isNullOrEmpty())
                    binding!!.flNewChat.visibility = setGone(!chatId.isNullOrEmpty())
                    binding!!.flShare.visibility = setGone(!chatId.isNullOrEmpty())
                    // The fresh fragment replaces the reference, so later forwarding calls reach
                    // the new chat.
                    val fragment = MiroChatFragment.create(chatId = chatId)
                    addMainFragment(childFragmentManager, R.id.container, fragment)
                    chatFragment = fragment
                }
            }

            // the given chat is the one shown: replace it with a new chat
            ActionEvent.EventCode.CODE_MIRO_ROOM_DELETE -> {
                val chatId = actionEvent.info as String?
                if (chatFragment?.getChatId() == chatId) {
                    // Only these two views are reset here; flNewChat and flShare keep their
                    // current state.
                    binding!!.viewShadeTop.visibility = setGone(false)
                    binding!!.cvMenuRight.visibility = setGone(false)
                    // A null id creates a new, empty chat in place of the deleted one.
                    val fragment = MiroChatFragment.create(chatId = null)
                    addMainFragment(childFragmentManager, R.id.container, fragment)
                    chatFragment = fragment
                }
            }

            // search result: open its chat, or scroll to its turn in the current chat
            ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM_MSG -> {
                (activity as? ChatListActivity)?.closeOpenDrawers()
                val searchResult = actionEvent.info as MiroSearchResult?
                if (chatFragment?.getChatId() != searchResult?.chat_id) {
                    // Always passes true here, unlike the room switch, which checks the id.
                    binding!!.viewShadeTop.visibility = setGone(true)
                    binding!!.cvMenuRight.visibility = setGone(true)
                    binding!!.flNewChat.visibility = setGone(true)
                    binding!!.flShare.visibility = setGone(true)
                    val fragment = MiroChatFragment.create(
                        chatId = searchResult?.chat_id,
                        turnId = searchResult?.turn_id
                    )
                    addMainFragment(childFragmentManager, R.id.container, fragment)
                    chatFragment = fragment
                } else {
                    // Same chat: only scrolls to the result's turn and keeps the existing
                    // fragment.
                    chatFragment?.scrollToTurn(searchResult?.turn_id)
                }
            }
        }
    }

    override fun initBinding() {
        binding = MiroHomeBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        SharedPreferUtil.removeValues(requireContext(), "MEMORY_OUTPUT_FOOTNOTE_IS_SHOW")
        // The first chat is created without an id, so it starts as a new chat.
        chatFragment = MiroChatFragment.create()
        addMainFragment(childFragmentManager, R.id.container, chatFragment!!)
        binding!!.cvMenu.setOnClickListener {
            (activity as? ChatListActivity)?.openDrawer()
        }
        binding!!.flNewChat.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity())
            // The 300 ms delay lets the keyboard close first. The isDestroyed check drops the
            // action if the fragment went away in the meantime.
            it.postDelayed({
                if (isDestroyed) {
                    return@postDelayed
                }
                EventTracker.sendAction(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM)
            }, 300)
        }
        binding!!.flShare.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // The sheet opens only when selectShareText calls back with the text. The chat id is
            // read again at that moment, so it reflects the chat shown then.
            chatFragment?.selectShareText { msg ->
                presenter.showContent(
                    chatId = chatFragment?.getChatId(),
                    title = null,
                    content = msg
                )
            }
            // Tracking runs on every click that passes the guard, whether or not the share
            // callback ever fires.
            DataTracker.trackShareClick(chatFragment?.getChatId())
        }
    }

    fun getTopicResultList(): List<TopicResultMessage>? {
        return chatFragment?.getTopicResultList()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(tag, "onResume()")
        setContentViewPadding()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun scrollToTop() {
        if (!isAdded || isDestroyed) {
            return
        }
    }

    fun closeDrawer() {
        (activity as? ChatListActivity)?.closeOpenDrawers()
    }

    fun updateTopBarVisibility(isShow: Boolean) {
        binding!!.flNewChat.visibility = setGone(isShow)
        // The right menu stays visible while either button is visible. For example, hiding
        // flNewChat while flShare is shown keeps cvMenuRight shown.
        binding!!.cvMenuRight.visibility = setGone(binding!!.flShare.isVisible || binding!!.flNewChat.isVisible)
    }

    fun updateBottomBarVisibility(isShow: Boolean) {
        binding!!.flShare.visibility = setGone(isShow)
        // Same rule as updateTopBarVisibility, recomputed after flShare changes.
        binding!!.cvMenuRight.visibility = setGone(binding!!.flShare.isVisible || binding!!.flNewChat.isVisible)
    }

    fun refresh() {
        chatFragment?.refresh()
    }

    fun getChatId(): String? {
        return chatFragment?.getChatId()
    }

    fun getTurnId(): String? {
        return chatFragment?.getTurnId()
    }

    // Drops the open chat's selected turn (the one the blur menu was shown for).
    fun clearSelection() {
        // Passing null to scrollToTurn is how the selection is cleared.
        chatFragment?.scrollToTurn(null)
    }

    fun isDrawerOpen(): Boolean {
        // Returns false when the host is not a ChatListActivity, when its binding or either view
        // is null, or when any exception is thrown.
        try {
            val act = activity as? ChatListActivity
            val drawerLayout = act?.binding?.drawerLayout
            if (drawerLayout != null) {
                val listView = act.binding?.roomsFragment
                if (listView != null) {
                    return drawerLayout.isDrawerOpen(listView)
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on so the chat fragment can handle requests it started.
        chatFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newInstance(): MemoryHomeFragment {
            // The arguments bundle is empty. The fragment takes no parameters and sets its state
            // up in afterCreate.
            val bundle = Bundle()
            val fragment = MemoryHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
