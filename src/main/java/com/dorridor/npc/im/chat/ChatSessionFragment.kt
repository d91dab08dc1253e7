/*
 * Hosts the chat session tab: a title strip whose menus open dialogs, and a
 * ChatFolderSessionFragment child in fl_content that holds the list. afterCreate first lets the
 * parent set up, then attaches or reuses the child, then wires the click listeners, so the child
 * and the lazy popups are ready before any tap reaches them. Scrolling and unread-jump requests
 * are passed on to the child. Drawer queries go to the host only when it is a ChatListActivity,
 * and give false or do nothing otherwise.
 */
package com.dorridor.npc.im.chat

import android.os.Bundle
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.constants.SessionMoreMenuEnum
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.contacts.ContactsDialog
import com.dorridor.npc.weight.dialog.NewChatDialog
import app.binding.FragmentChatSessionBinding
import app.binding.HomeTabBinding
import app.dialog.CommonListItem
import app.popup2.SortPopupMenu
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatSessionFragment : AbsTabTitleFragment<FragmentChatSessionBinding>() {
    companion object {
        fun newInstance(): ChatSessionFragment {
            val args = Bundle()
            val fragment = ChatSessionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = "MyChatSessionFragment"
    /**
     * Set true in onResume and false in onPause.
     */
    private var mIsOnResume = false
    /**
     * Assigned only in initFragment, so calls such as scrollToTop that reach it before afterCreate
     * would fail.
     */
    private lateinit var mSessionFragment: ChatFolderSessionFragment
    override var mIsRegisterEventBus: Boolean = true
    /**
     * Built on first tap, so binding and the host activity must exist by then; a host that is not
     * a BaseActivity makes the cast throw.
     */
    private val mMoreMenuPop by lazy { SortPopupMenu(requireActivity() as BaseActivity, binding!!.llRoot) }
    private val mNewChat by lazy { NewChatDialog(requireActivity() as BaseActivity) }
    private val mAllContactDialog by lazy { ContactsDialog(requireActivity() as BaseActivity) }

    /**
     * 获取 ChatListActivity 实例，统一处理类型检查
     */
    private fun getChatListActivity(): ChatListActivity? {
        return if (activity is ChatListActivity) activity as ChatListActivity else null
    }

    private fun initFragment() {
        // After recreation the child manager has already restored the child, so it is reused
        // rather than a second copy being added to the same container.
        val restored = childFragmentManager.findFragmentById(R.id.fl_content) as? ChatFolderSessionFragment
        if (restored != null) {
            mSessionFragment = restored
            return
        }
        mSessionFragment = ChatFolderSessionFragment.newInstance()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fl_content, mSessionFragment)
        transaction.commit()
    }

    private fun setListener() {
        // The "+" of the tab strip opens the chat list's more menu (new chat, folder, broadcast, scan …).
        binding!!.ivHomeTabMenu.setOnClickListener { getChatListActivity()?.chatListMoreDialog?.show() }
        binding!!.titleBar.cvMore.setOnClickListener {
            // Menu items carry only text and icon, so the handler below matches a tapped item by
            // comparing its text with the same string resources.
            val data = SessionMoreMenuEnum.entries.toList().map { CommonListItem(content = getString(it.nameResId), iconResId = it.iconResId) }
            val statusHeight = GlobalStatusHelper.INSTANCE.getStatusBarH(requireContext())
            // The popup's top is placed just under the title bar. For example, a 72 px status bar
            // and a 144 px title bar give y = 216.
            val y = statusHeight + binding!!.titleBar.root.measuredHeight
            mMoreMenuPop.show(data, y, resources.getDimensionPixelSize(R.dimen.PX_40),
                false,
                block = {
                    when (it.content) {
                        // Branches are tried in order, so if two entries resolve to the same text,
                        // the first matching branch runs.
                        getString(SessionMoreMenuEnum.NEW_CONTACT.nameResId) -> {
                        }
                        getString(SessionMoreMenuEnum.NEW_GROUP_CHAT.nameResId) -> {
                            mNewChat.showDialog()
                        }
                        getString(SessionMoreMenuEnum.ALL_CONTACTS.nameResId) -> {
                            mAllContactDialog.show()
                        }
                    }
                }
            )
        }
    }

    override fun initBinding() {
        binding = FragmentChatSessionBinding.inflate(layoutInflater)
    }

    override val titleBinding: HomeTabBinding
        get() = binding!!.titleBar

    /**
     * The annotation makes this override the EventBus handler, delivered on the main thread. It
     * only defers to the parent's handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun actionEventType(event: ActionEvent) {
        super.actionEventType(event)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initFragment()
        setListener()
    }

    override fun scrollToTop() {
        // Returns early when no view has been created yet.
        if (view == null) return
        mSessionFragment.scrollToTop()
    }

    fun skipToUnReadItem() {
        if (isAdded && !isDestroyed) {
            // When the child reports that it could not move to an unread item, the list falls back
            // to the top.
            if (!mSessionFragment.skipToUnReadItem()) {
                scrollToTop()
            }
        }
    }

    // No-op.
    fun updateDrawerLockMode(lockMode: Int) {
    }

    //安全判断抽屉是否打开
    fun isDrawerOpen(): Boolean {
        return try {
            // Gives true only when the host is a ChatListActivity, its binding is present and
            // drawerLayout reports roomsFragment open. A null anywhere, or any exception thrown,
            // gives false.
            getChatListActivity()?.let { activity ->
                activity.binding?.run {
                    drawerLayout?.isDrawerOpen(roomsFragment) == true
                }
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    //安全关闭抽屉
    fun closeDrawer() {
        // Does nothing when the host is not a ChatListActivity.
        getChatListActivity()?.closeOpenDrawers()
    }

    override fun onPause() {
        super.onPause()
        mIsOnResume = false
    }

    override fun onResume() {
        super.onResume()
        mIsOnResume = true
        Logger.log(TAG, "onResume:" + this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventTracker.release(this)
    }
}
