package com.dorridor.npc.ui.activity

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults
import analytics.AgentTracker
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.im.onboard.CreateTeamActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.miro.questions.MiroQuestionFragment
import com.dorridor.npc.ui.miro.room.MiroRoomFragment
import com.dorridor.npc.ui.welcomeorg.InviteMembersToOrganizationActivityNew
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.group.GroupHelper
import com.dorridor.npc.weight.dialog.NewChatDialog

class ChatListActivity {
    private class MoreMenuListener(val activity: ChatListActivity) : OnSuccessListener<ChatListMoreEnum> {
        override fun onSuccessListener(t: ChatListMoreEnum) {
            val utmParams = HashMap<String, String>()
            when (t) {
                ChatListMoreEnum.NEW_CHAT -> {
                    utmParams["expandPopOption"] = "new chat"
                    activity.groupSettingDialog.showDialog()
                }

                ChatListMoreEnum.NEW_BROADCAST_MSG -> {
                    activity.bottomSheetDialog.showTagMembersDefault(selectType = SelectTypeEnum.SELECT_BROADCAST)
                }

                ChatListMoreEnum.SCAN_QR_CODE -> {
                    utmParams["expandPopOption"] = "scan qr code"
                    activity.checkCameraPermissionAndScan()
                }

                ChatListMoreEnum.NEW_FOLDER -> {
                    activity.folderInfoDialog.show(isEdit = false)
                }

                ChatListMoreEnum.INVITE_MEMBER -> {
                    InviteMembersToOrganizationActivityNew.Launcher.start(activity)
                    DBManager.addOrUpdateSetting("chata_invite_member", "1")
                }

                ChatListMoreEnum.CREATE_TEAM -> {
                    CreateTeamActivity.APIs.actionStart(activity)
                }

                ChatListMoreEnum.JOIN_TEAM -> {
                    JoinATeamActivity.start(activity)
                }

                ChatListMoreEnum.FORUM -> {
                    AgentTracker.trackEvent("Forum")
                    activity.showLoadingDialogDefaults()
                    // Both callbacks dismiss the loading dialog. A response without a url opens
                    // nothing.
                    ApiManager.INSTANCE.getForumUrl(ForumUrlCallback(activity), activity)
                }

                else -> {
                }
            }
            // The popup is cancelled after every option, including ones that do nothing.
            activity.moreMenuPopup.cancel()
        }

        private class ForumUrlCallback(val activity: ChatListActivity) : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                activity.dismissLoadingDialog()
                t.data?.getString("url")?.let { url ->
                    SchemaRouter.open(url)
                }
            }
        }
    }

    private class ContactOrGroupListener(val activity: ChatListActivity) : OnSuccessListener<Any> {
        override fun onSuccessListener(t: Any) {
            if (t is User) {
                activity.friendCardDialog.showUser(t.userId)
            } else if (t is GroupResp) {
                activity.chatToInfo(
                    t.id, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode, name = t.name
                )
            }
        }
    }

    private class ContactsSearchListener(val activity: ChatListActivity, val newChatDialog: NewChatDialog) : OnSuccessListener<List<DBContact>> {
        override fun onSuccessListener(resultContacts: List<DBContact>) {
            // The selection is copied into a list owned here, so the group-check callback below
            // works on this snapshot of the contacts.
            val dbContacts = ArrayList<DBContact>()
            dbContacts.addAll(resultContacts)
            // An empty selection does nothing and leaves the new-chat dialog open.
            if (dbContacts.isEmpty()) {
                return
            }
            activity.groupSettingDialog.dismissDialog()
            // A single contact skips group creation and opens a chat with that contact directly.
            if (dbContacts.size == 1) {
                val dbContact = dbContacts.firstOrNull()
                if (dbContact != null) {
                    activity.chatToInfo(
                        dbContact.contactId.orEmpty(),
                        dbContact.taskType,
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                        dbContact.alias.orStr(dbContact.name)
                    )
                }
                return
            }

            // Two contacts where one is the current account open a one-to-one chat with the other.
            // If both are the current account, nothing opens but the method still returns.
            if (dbContacts.size == 2) {
                if (dbContacts.isNotEmpty()) {
                    val acountMe = dbContacts.any { AccountManager.instance.isSelf(it.contactId) }
                    if (acountMe) {
                        val itemAccount = dbContacts.firstOrNull { !AccountManager.instance.isSelf(it.contactId) }
                        if (itemAccount != null) {
                            activity.chatToInfo(
                                itemAccount.contactId.orEmpty(),
                                itemAccount.taskType,
                                TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                itemAccount.alias.orStr(itemAccount.name)
                            )
                        }
                        return
                    }
                }
            }

            newChatDialog.showLoadingDialogDefaults()
            // If groups with the same members already exist, the user is offered those first.
            // Confirming still creates the new group, so the existing groups never block it.
            GroupHelper.checkSameGroups(dbContacts) { groups ->

                fun joinContactsIntoGroup() {
                    activity.onContactsSelected(dbContacts)
                }

                newChatDialog.dismissLoadingDialog()
                if (groups.isEmpty()) {
                    joinContactsIntoGroup()
                } else {
                    activity.optionsDialog?.showGroups(groups, onConfirm = {
                        joinContactsIntoGroup()
                    })
                }
            }
        }
    }

    private class DrawerStateListener(val activity: ChatListActivity) : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // The rooms drawer only moves the content and refreshes on TAB_WORK. The questions
            // drawer always does.
            val isWork = activity.currentTab == "TAB_WORK"

            // 仅在 TAB_WORK 页面或 drawerView 不是 roomsFragment 时执行完整的抽屉滑动效果
            if (drawerView.id != R.id.fragment_rooms || isWork) {
                activity.binding!!.run {
                    val contentView = drawerLayout.getChildAt(0)
                    // The content follows the drawer edge: the rooms drawer pushes it right and
                    // the questions drawer pushes it left. For example, width 300 at slideOffset
                    // 0.5 gives 150 or -150.
                    val offsetX = when (drawerView.id) {
                        R.id.fragment_rooms -> drawerView.width * slideOffset
                        R.id.fragment_questions -> -drawerView.width * slideOffset
                        else -> 0f
                    }
                    contentView.translationX = offsetX
                    activity.onTranslationChanged(offsetX)

                    // The open flags make the refresh or chat-data load run once per opening
                    // rather than on every slide frame. onDrawerClosed clears them.
                    if (slideOffset > 0) {
                        if (drawerView.id == R.id.fragment_rooms && !activity.isFolderPanelOpen()) {
                            activity.setFolderPanelOpen(true)
                            activity.supportFragmentManager.findFragmentById(R.id.fragment_rooms)?.let {
                                if (it is MiroRoomFragment) {
                                    it.refreshData()
                                }
                            }
                        } else if (drawerView.id == R.id.fragment_questions && !activity.isMoreMenuOpen()) {
                            activity.setMoreMenuOpen(true)
                            activity.supportFragmentManager.findFragmentById(R.id.fragment_questions)?.let {
                                if (it is MiroQuestionFragment) {
                                    it.setChatData(activity.memoryFragment.getChatId(), activity.memoryFragment.getChatType(), activity.memoryFragment.getChatName())
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onDrawerStateChanged(newState: Int) {
            // A drag outside TAB_WORK locks the rooms drawer closed and shuts it if it is partly
            // showing, so it cannot be pulled open there.
            if (newState == DrawerLayout.STATE_DRAGGING) {
                if (activity.currentTab == "TAB_WORK") {
                    return
                }
                activity.binding!!.run {
                    drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED, roomsFragment
                    )

                    if (drawerLayout.isDrawerVisible(roomsFragment)) {
                        drawerLayout.closeDrawer(roomsFragment)
                    }
                }
            }
        }

        override fun onDrawerOpened(drawerView: View) {
            when (drawerView.id) {
                R.id.fragment_rooms -> {
                    // Close stays enabled only while the rooms drawer is open. onDrawerClosed
                    // turns it off again.
                    activity.setCloseEnabled(true)
                }

                R.id.fragment_questions -> {
                    // 设置为 true，表示正在右侧抽屉打开状态
                    activity.updateDrawerState(true)
                }
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            // This runs for either drawer and resets the content offset and every open flag, so
            // each drawer can start fresh when it opens again.
            activity.binding!!.run {
                // 回到正常位置
                drawerLayout.getChildAt(0).translationX = 0f
                activity.onTranslationChanged(0f)

                // 监听右边抽屉关闭
                activity.updateDrawerState(false)

                activity.setCloseEnabled(false)
                activity.setFolderPanelOpen(false)
                activity.setMoreMenuOpen(false)
            }
        }
    }

    /**
     * tab is the tab index this detector belongs to.
     */
    private class GestureTapListener(val activity: ChatListActivity, val tab: Int) : GestureDetector.SimpleOnGestureListener() {
        /**
         * onSingleTapConfirmed fires only once a double tap has been ruled out, so a double tap
         * never also scrolls to the top.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            activity.scrollTabToTop(tab)
            // Returning true consumes the gesture.
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            activity.skipToUnreadForTab(tab)
            return true
        }
    }
}
