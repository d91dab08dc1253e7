/*
 * Shows a search screen over the members of one group and lets the user act on a member from the
 * results. startAction packs the session id and the caller view's window position and size into
 * the intent. afterCreate reads them, wires the search box, builds the row binder with its click
 * handlers, and loads the group, the current user's role and the member list into groupUsers. Each
 * text change cancels any running search, filters groupUsers on the IO dispatcher and replaces the
 * adapter list. Pin, remove and upgrade calls go to the server first, then update groupUsers, the
 * adapter and the local database.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.ContactSearchResultTypeEnum
import com.dorridor.npc.api.bean.req.GroupMemberSetReq
import com.dorridor.npc.api.bean.req.GroupReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.enums.GroupRoleTypeEnum
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.enums.MentionUserTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.switch_.ModuleSwitchEnum
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.extension.getViewNameByGroupUserOrContact
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.KeywordHighlighter
import com.dorridor.npc.util.search.SearchContactTask
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import app.adapter.BaseModuleAdapter
import app.binding.ToolbarSearchMembersBinding
import app.dialog2.CommonDialog
import loading.showLoading
import com.dorridor.npc.util.TimeFormatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * binding is assigned in initBinding and read with !! everywhere, so every method here assumes
 * initBinding has already run.
 */
class ToolbarSearchMemberActivity : BaseActivityBinding<ToolbarSearchMembersBinding>() {
    
    private val TAG = "ToolbarSearchMemberActivity"
    /**
     * Used as the key for every DBManager lookup and as the group id in requests; when it is null,
     * removeMembers and upgradeTempParticipants stop before sending anything.
     */
    private var sessionId: String? = null
    /**
     * Set at the end of initAdapter; the text watcher and the API callbacks use it, and they only
     * fire after afterCreate has finished.
     */
    private lateinit var mAdapter: BaseModuleAdapter<DBGroupUser>
    /**
     * Current user's role code, set by loadData, or 0 when the user is not in the member list; it
     * is compared to GroupRoleTypeEnum codes with >=, so a higher code is treated as a higher
     * rank.
     */
    private var myRole: Int = 0

    private var group: DBGroup? = null
    /**
     * Full member list that search and sorting read from; collectGroupUsers appends to it and
     * removeMembers removes from it.
     */
    private var groupUsers: MutableList<DBGroupUser> = ArrayList()
    /**
     * Trimmed text of the search box; an empty value means no search is shown.
     */
    private var searchKeyword: String? = null
    /**
     * Coroutine of the running search, kept so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Filters groupUsers by the keyword; stopSearch is called on it before each new search.
     */
    private val searchHelper = SearchContactTask()
    /**
     * Adapter position of the last child click.
     */
    private var clickedPosition: Int = 0
    /**
     * True while the list is being dragged or is settling; when the list comes to rest with
     * isScrollEndFresh set, the flag is cleared and loadData runs once.
     */
    private var isScrolling = false
    private var isScrollEndFresh = false

    /**
     * The dialog is only built on the first read of dialog; removeMembers reads it only when
     * refreshDialog is true.
     */
    private val dialogLazy = lazy { SelectParticipantsDialog(this) }
    private val dialog: SelectParticipantsDialog get() = dialogLazy.value



    companion object {
        
        /**
         * animView's position is taken in window coordinates. If animView has not been laid out
         * yet, its width and height are 0, and animateFromOrigin then falls back to the slide-up
         * animation.
         */
        fun startAction(context: Context, sessionId: String?, animView: View, startForResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ToolbarSearchMemberActivity::class.java).apply {
                putExtra("extra_session_id", sessionId)
                // Pass animation parameters
                val location = IntArray(2)
                animView.getLocationInWindow(location)
                putExtra("anim_view_x", location[0])
                putExtra("anim_view_y", location[1])
                putExtra("anim_view_width", animView.width)
                putExtra("anim_view_height", animView.height)
            }
            // Launching through the caller's result launcher lets the caller receive this
            // activity's result.
            startForResult.launch(intent)
        }
    }
    
    override fun initBinding() {
        binding = ToolbarSearchMembersBinding.inflate(layoutInflater)
    }
    
    override fun afterCreate() {
        // Read first, because initData uses it for the group and member lookups.
        sessionId = intent.getStringExtra("extra_session_id")

        initView()
        initAdapter()
        initData()

        // Wait for layout then play initial animation
        binding!!.rootContainer.post {
            showEnterAnimation()

        }

        // Auto focus search field with keyboard after layout setup
        binding!!.rootContainer.postDelayed({
            // The activity can finish within the 300 ms delay, so the focus and keyboard steps are
            // skipped once it is destroyed.
            if (!isDestroy()) {
                binding!!.searchInput.requestFocus()
                SoftKeyBoardListener.showSoftKeyBoard(binding!!.searchInput)
            }
        }, 300)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over the next screen.
        SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.searchInput)
    }

    override fun onBackPressed() {
        // Play close animation
        animateExit {
            // Back is only handled after the exit animation ends, or at once if the root is not
            // laid out.
            super.onBackPressed()
        }
    }
    
    private fun initView() {
        binding!!.emptyView.reset()
        binding!!.searchBackButton.setOnClickListener {
            animateExit {
                finish()
            }
        }

        binding!!.membersList.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Both dragging and settling count as scrolling; only SCROLL_STATE_IDLE clears the
                // flag.
                isScrolling = newState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                Logger.log(TAG, "onScrollStateChanged:$newState mIsScrolling:$isScrolling mIsScrollEndFresh:$isScrollEndFresh")
                if (!isScrolling && isScrollEndFresh){
                    isScrollEndFresh = false
                    loadData()
                }
            }

            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.log(TAG, "onScrolled dy:$dy")
            }
        })

        //搜索框焦点样式
        FocusStyleHelper.bindSelectionFocus(
            binding!!.searchInput,
            binding!!.searchInputContainer,
        )

        //搜索框内容监听
        binding!!.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string; performSearch then clears the list and
                // does not search.
                searchKeyword = s?.toString()?.trim() ?: ""
                // Runs on every keystroke, so each change replaces the search before it.
                performSearch()
            }
        })
    }
    
    private fun initAdapter() {
        val mContext = this
        val itemAdapter = object : BaseModuleAdapter<DBGroupUser>(R.layout.item_toolbar_participants) {

            private val paddingFakeBottomProtected = resources.getDimensionPixelOffset(R.dimen.PX_14)
            private val paddingFakeBottom = resources.getDimensionPixelOffset(R.dimen.PX_104)
            private val paddingLeftOwner = resources.getDimensionPixelOffset(R.dimen.PX_134)
            private val paddingRightOwner = resources.getDimensionPixelOffset(R.dimen.PX_130)

            // Binds one member row: pin look, which swipe actions are visible, avatar, role label,
            // advisor badge, and the name and remark text chosen by how the member matched the
            // search.
            override fun mConvert(helper: BaseViewHolder, item: DBGroupUser, position: Int) {
                val ll_item = helper.getView<LinearLayout>(R.id.ll_item)
                val iv_head_photo = helper.getView<CombineImageLayout>(R.id.iv_head_photo)


                // needQuery = false is passed to the local contact lookup; contact may be null,
                // and every later use guards against that.
                val contact = DBManager.getDBContactById(item.userId, needQuery = false)
                val isMoman = MentionUserTypeEnum.isMoman(item.type)
                val isRegular = item.participantsType == GroupParticipantsTypeEnum.REGULAR.participantsType

                val ll_item_swipe_top = helper.getView<ImageView>(R.id.iv_swipe_top)
                //置顶权限、样式
                ll_item.setBackgroundResource(if (item.stickyFlag == 1) R.color.workbench_group_user_stick_top else R.drawable.pressed_white_a)

                ll_item_swipe_top.setImageResource( if (item.stickyFlag == 1) R.drawable.ic_group_user_un_stick_top else R.drawable.ic_group_user_stick_top)


                //判断是否隐藏移除成员
                val hiddenRemoveMember = if (item.role == GroupRoleTypeEnum.GROUP_OWNER.typeCode || group?.groupType == GroupTypeEnum.ENTERPRISE.typeCode ||
                    AccountManager.instance.isCurrentUser(item.userId) )

                    true
                else
                    !(myRole >= GroupRoleTypeEnum.GROUP_ADMIN.typeCode &&
                            (myRole >= GroupRoleTypeEnum.GROUP_OWNER.typeCode ||
                            item.role < GroupRoleTypeEnum.GROUP_ADMIN.typeCode))

                // Removing is hidden on the owner's row, in enterprise groups and on the user's
                // own row. Otherwise it is shown only when myRole is at least admin and either
                // myRole is at least owner or the row's role is below admin: an owner may remove
                // an admin, but an admin may not remove another admin.
                helper.setGone(R.id.ll_item_swipe_remove_member, hiddenRemoveMember)

                // The upgrade action is only offered for members who are not regular participants.
                helper.setGone(
                    R.id.ll_item_swipe_temp_participant,
                    item.participantsType == GroupParticipantsTypeEnum.REGULAR.participantsType
                )
                // The temporary tag uses the same rule: regular members do not show it.
                helper.setGone(
                    R.id.tv_temp_participant_tag,
                    isRegular
                )

                // A valid local contact supplies the avatar, preferring the thumbnail through
                // orStr; otherwise the group member's headImgUrl is used.
                val avatarValue = if (contact?.isValid == true) orStr(contact.avatarThumbnail, contact.avatar) else item.headImgUrl
                val showName = getViewNameByGroupUserOrContact(item.groupId, item.userId)
                // The member alias only takes part when the SET_MY_GROUP_MEMBER_ALIAS switch is
                // on; the final ?: "" keeps the name non-null for the avatar and the highlighter.
                val showNameOwner = (if (ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) orStr(showName, item.memberAlias, item.memberFullName) else orStr(showName, item.memberFullName)) ?: ""

                iv_head_photo.setUrls(UrlBean(avatarValue, showNameOwner))

                // 设置群主/管理员标签
                val tvLabelOwner = helper.getView<TextView>(R.id.tv_label_owner)
                // Admin and owner get a text label; every other role hides it.
                when (item.role) {
                    GroupRoleTypeEnum.GROUP_ADMIN.typeCode -> {
                        tvLabelOwner.visibility = View.VISIBLE
                        tvLabelOwner.text = context.getString(R.string.group_label_admin)

                    }

                    GroupRoleTypeEnum.GROUP_OWNER.typeCode -> {
                        tvLabelOwner.visibility = View.VISIBLE
                        tvLabelOwner.text = context.getString(R.string.group_label_owner)

                    }

                    else -> {
                        tvLabelOwner.visibility = View.GONE
                    }
                }

                val tvName = helper.getView<TextView>(R.id.tv_name)
                val tvRemark = helper.getView<TextView>(R.id.tv_remark)
                // The remark starts hidden; only the nickname, phone and email branches below show
                // it again.
                tvRemark.visibility = false.setGone()
                tvName.text = buildHighlightedName(showNameOwner, item.searchContentList)
                // The advisor badge is visible only when the contact has advisor enabled.
                helper.setGone(R.id.iv_advisor, DBContactsManage.getDBContactByAdvisorEnable(item.userId).not())


                // A missing search result is treated as ALIAS, so unmatched rows still get the
                // highlighted name.
                when (item.searchResult?.searchType ?: ContactSearchResultTypeEnum.ALIAS) {
                    ContactSearchResultTypeEnum.ALIAS -> {

                        // A vague match shows the plain name, because highlighting the keyword
                        // would not match what was found.
                        helper.setText(
                            R.id.tv_name,
                            //判断是否是模糊查询来住高亮
                            if (item.searchResult?.isVagueSearch == true) showNameOwner else buildHighlightedName(showNameOwner, item.searchContentList)
                        ).setGone(R.id.tv_remark, true)
                    }


                    // Because && binds tighter than ||, the remark is shown when the contact has
                    // an alias, or when the member has an alias and the alias switch is on; in
                    // that case the name is plain and the remark shows the match type label
                    // followed by the full name that matched.
                    ContactSearchResultTypeEnum.NICK_NAME -> {
                        //如果好友没昵称不显示昵称匹配
                        if ((contact?.alias?.length ?: 0) > 0 || (item.memberAlias?.length ?: 0) > 0 && ModuleSwitchEnum.isShow(ModuleSwitchEnum.SET_MY_GROUP_MEMBER_ALIAS)) {

                            helper.setText(R.id.tv_name, showNameOwner).setGone(R.id.tv_remark, false)
                            helper.getView<TextView>(R.id.tv_remark).apply {
                                text = item.searchResult?.searchType?.typeStr?.let { context.getString(it) }

                                append(
                                    //判断是否是模糊查询加上标红
                                    if (item.searchResult?.isVagueSearch == true) item.memberFullName ?: "" else buildHighlightedName(item.memberFullName ?: "", item.searchContentList)
                                )

                            }

                        }
                        else {

                            helper.setText(
                                R.id.tv_name,
                                //判断是否是模糊查询来住高亮
                                if (item.searchResult?.isVagueSearch == true) showNameOwner else buildHighlightedName(showNameOwner, item.searchContentList)
                            ).setGone(R.id.tv_remark, true)
                        }

                    }


                    // For phone and email matches the name is plain and the remark shows the type
                    // label plus the contact's phone or email, highlighted against searchKeyword
                    // because no content list is passed.
                    ContactSearchResultTypeEnum.PHONE,
                    ContactSearchResultTypeEnum.EMAIL -> {
                        helper.setText(R.id.tv_name, showNameOwner).setGone(R.id.tv_remark, false)

                        helper.getView<TextView>(R.id.tv_remark).apply {
                            item.searchResult?.searchType?.run {
                                text = context.getString(typeStr)
                            } ?: {
                                text = ""
                            }

                            append(
                                buildHighlightedName(if (item.searchResult?.searchType == ContactSearchResultTypeEnum.PHONE) contact?.phone ?: "" else contact?.email ?: "")
                            )

                        }
                    }


                    else -> {}
                }

            }
        }


        // Only these ids reach the child click listener below.
        itemAdapter.addChildClickViewIds(R.id.ll_item, R.id.ll_item_swipe_top, R.id.ll_item_swipe_remove_member, R.id.ll_item_swipe_temp_participant)

        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickedPosition = position
            val item = mAdapter.getItem(position)
            when (view.id) {
                // Adds a single chat with this member to the back stack, sends the toolbar finish
                // event, and finishes without the exit animation.
                R.id.ll_item -> {
                    val chatInfoData = ChatInfoData(item.userId ?: "", TaskTypeEnum.TASK_CHAT_SINGLE, title = item.memberFullName)
                    EventTracker.sendEvent(ActionEvent.EventCode.CODE_CHAT_ADD_TO_BACK_STACK_HISTORY, chatInfoData)
                    EventTracker.sendCodeEvent(ActionEvent.EventCode.CODE_TOOLBAR_FINISH)
                    finish()
                }

                R.id.ll_item_swipe_top -> {
                    if (!isCheckNetworkToast()) return@setOnItemChildClickListener
                    // The open swipe menu is closed first, and the request waits 350 ms for it to
                    // close; the isDestroy check covers the activity finishing during the wait.
                    SwipeMenuView.getViewCache()?.quickClose()
                    binding!!.rootContainer.postDelayed({

                        if (!isDestroy()){
                            updateStickyFlag(item)
                        }
                    },350)

                }

                R.id.ll_item_swipe_remove_member -> {
                    if (!isCheckNetworkToast()) return@setOnItemChildClickListener
                    // The keyboard is only hidden when a search is active, before the confirmation
                    // popup opens.
                    if (!searchKeyword.isNullOrEmpty()) {
                        SoftKeyBoardListener.hideSoftKeyboard(this)
                    }
                    PopupDialog(mContext, binding!!.rootContainer).show(
                        content = getString(R.string.group_remove_participant_confirm),
                        confirmText = getString(R.string.common_btn_confirm),
                        cancelText = getString(R.string.common_btn_cancel),
                        isAllowDismiss = true,
                        isDividingMargin = true,
                        onClickConfirmListener = {
                            SwipeMenuView.getViewCache()?.quickClose()
                            binding!!.rootContainer.postDelayed({
                                // removeSelectedMember checks isDestroy again, because the 350 ms
                                // delay can outlast the activity.
                                removeSelectedMember(item)
                            }, 350)
                        },
                        onClickCancelListener = {}
                    )
                }


                R.id.ll_item_swipe_temp_participant -> {

                    // The message uses the "you" wording when the temporary member is the current
                    // user, and includes the member's formatted expire time either way.
                    val content = if (AccountManager.instance.isCurrentUser(item.userId))
                        getString(R.string.group_invite_temp_participant_as_regular_dialog_msg_you, TimeFormatUtil.formatExpireTime(this, item.expireTime))
                    else
                        getString(R.string.group_invite_temp_participant_as_regular_dialog_msg, TimeFormatUtil.formatExpireTime(this, item.expireTime))

                    // 定义一个最终变量来存储要操作的 item
                    val methodItem = mAdapter.getItem(position)

                    // The middle option is shown only when the target is someone else and the
                    // current user is at least admin.
                    val showNeverRemindAgain = !AccountManager.instance.isCurrentUser(methodItem.userId) && myRole >= GroupRoleTypeEnum.GROUP_ADMIN.typeCode

                    // Declared before it is built so the ok and cancel lambdas can dismiss this
                    // same instance; this local shadows the class's dialog property.
                    var dialog: CommonDialog? = null
                    dialog = CommonDialog.Builder(itemAdapter.context as BaseActivity).setCancelable(true).createView(R.layout.ms_dialog_alert_new_vertical)
                        .apply(
                        itemAdapter.context.getString(R.string.group_invite_temp_participant_as_regular_dialog_title),
                        contentStr = content,
                        cancelBtnStr = itemAdapter.context.getString(R.string.broadcast_got_it),
                        okBtnStr = itemAdapter.context.getString(R.string.group_invite_temp_participant_as_regular_dialog_positive_button),
                        isShowMiddle = showNeverRemindAgain,
                        okUnit = {
                            dialog?.dismiss()
                            SwipeMenuView.getViewCache()?.quickClose()
                            binding!!.rootContainer.postDelayed({
                                // Called after the swipe menu has had 350 ms to close;
                                // upgradeTempParticipant checks again that the activity and the
                                // member are still valid.
                                upgradeTempParticipant(itemAdapter, methodItem) }, 350)
                        }, cancelUnit = {
                            dialog?.dismiss()

                        }
                    ).setResStyle(R.style.AlertDialogStyle).build()
                    dialog?.show()

                }


                else -> {}
            }
        }

        mAdapter = itemAdapter
        // The list gets a 40-unit bottom padding.
        binding!!.membersList.addTouchIntercept()
        binding!!.membersList.setPaddingBottom(
            binding!!.membersList.resources.getDimensionPixelOffset(R.dimen.PX_40)
        )


        binding!!.membersList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding!!.membersList.adapter = mAdapter


    }

    private fun loadData() {

        // Only myRole is derived here; the list itself is not kept.
        val list = DBManager.getDBGroupUserRealmResults(sessionId)


        // The current user's row gives the role; if there is no such row, or the list is null,
        // myRole is 0.
        myRole = list?.firstOrNull { AccountManager.instance.isCurrentUser(it.userId) }?.role ?: 0

    }

    private fun removeSelectedMember(member: DBGroupUser) {
        if (isDestroy()) return
        // A null userId is sent as an empty id.
        removeMembers(listOf(member.userId ?: ""))
    }


    private fun upgradeTempParticipant(adapter: BaseModuleAdapter<DBGroupUser>, member: DBGroupUser) {
        // member.isValid guards against a database object that was deleted during the 350 ms
        // delay.
        if (!(adapter.context as BaseActivity).isDestroy() && member.isValid) {
            upgradeTempParticipants(listOf(member.userId ?: ""))
        }
    }


    private fun initData() {
        // The group and the role are read on the main thread; the member list is read on IO and
        // collected back on Main.
        group = DBManager.getDBGroupById(sessionId)
        loadData()
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(DBManager.getDBGroupUserList(sessionId))
            }.flowOn(Dispatchers.IO).collect {
                // Until this runs, a search sees an empty or partial groupUsers.
                collectGroupUsers(it)
            }
        }

    }


    /**
     * 移除群成员
     * @param memberIds 要移除的成员id列表
     * @param refreshDialog 移除成功后是否通知成员弹窗
     */
    private fun removeMembers(memberIds: List<String>?, refreshDialog: Boolean = false) {
        // The network check and the empty-list check both run before the loading view is shown.
        if (!isCheckNetworkToast()) return
        if (memberIds.isNullOrEmpty()) return
        showLoading()
        val groupId = sessionId ?: return
        val request = GroupReq(groupId)
        request.memberIdList = memberIds.toMutableSet()
        ApiManager.INSTANCE.removeUserFromGroup("", request, object : ApiCallback<BaseBean>() {

            override fun onSuccess(t: BaseBean) {
                // Only members present in groupUsers are removed locally; the adapter is then
                // reset to the full sorted list, not the search result, and the same ids are
                // removed from the database.
                val removedUsers = groupUsers.filter { user -> memberIds.any { it == user.userId } }
                if (removedUsers.isNotEmpty()) {
                    groupUsers.removeAll(removedUsers)
                    mAdapter.setList(sortGroupUsers())
                    DBManager.removeDBGroupUserList(sessionId, memberIds)
                }
                if (refreshDialog) {
                    // refreshDialog defaults to false, and this file's only call uses the default,
                    // so the participants dialog is not built here.
                    dialog.onMembersRemoved()
                }
                dismissLoadingDialog()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * 将群临时成员升级为正式成员
     * @param memberIds 要升级的成员id列表
     */
    private fun upgradeTempParticipants(memberIds: List<String>?) {
        if (!isCheckNetworkToast()) return
        if (memberIds.isNullOrEmpty()) return
        showLoading()
        val groupId = sessionId ?: return
        val request = GroupReq(groupId)
        request.memberIdList = memberIds.toMutableSet()
        ApiManager.INSTANCE.upgradeMemberParticipantsInGroup(request, object : ApiCallback<BaseBean>() {

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // Sorting is stable and the last key wins: stickyFlag first, then role, then the
                // earliest createTime. For example, a pinned regular member comes before an
                // unpinned owner.
                mAdapter.setList(sortGroupUsers())
                // The database row changes to regular, and a full member sync follows so that
                // other screens see the upgrade.
                DBManager.updateGroupTempMemberToRegular(sessionId, memberIds)
                //更新同步群成员时间
                SyncDataManager.INSTANCE.syncAllGroupMember(true, "WorkbenchTabParticipants")
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    /**
     * 切换群成员置顶状态
     */
    private fun updateStickyFlag(groupMember: DBGroupUser) {
        if (!isCheckNetworkToast()) return
        showLoading()
        // 0 becomes 1; any other value, including 1, becomes 0.
        val stickyFlag = if (groupMember.stickyFlag == 0) 1 else 0
        val request = GroupMemberSetReq(groupMember.userId, groupMember.groupId, stickyFlag)
        ApiManager.INSTANCE.groupMemberSet(request, object : ApiCallback<BaseBean>() {

            override fun onSuccess(t: BaseBean) {
                // The in-memory row changes only after the server accepts the change, then the
                // list is re-sorted and the database row is updated.
                groupMember.stickyFlag = stickyFlag
                mAdapter.setList(sortGroupUsers())
                DBManager.changeGroupStickyFlag(groupMember.dbGroupUserId, stickyFlag)
                dismissLoadingDialog()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }


    private fun filterGroupUsers(): List<DBGroupUser> {
        // Runs on the IO dispatcher through getSearchFlow, reading groupUsers while the main
        // thread may change it.
        return searchHelper.searchGroupUsers(groupUsers, searchKeyword)
    }

    // 按创建时间升序，再按角色、置顶降序
    private fun sortGroupUsers(): List<DBGroupUser> = groupUsers
        .sortedBy { it.createTime }
        .sortedByDescending { it.role }
        .sortedByDescending { it.stickyFlag }
        .toList()


    /**
     * 执行搜索操作
     */
    private fun performSearch() {
        // The old results, the search job and the empty view are cleared before the keyword is
        // checked, so an empty box leaves a blank list.
        cancelSearch()
        mAdapter.setList(null)
        binding!!.emptyView.reset()
        if (searchKeyword.isNullOrEmpty()) {
            return
        }
        // 显示加载状态
        binding!!.loadingView.visibility = true.setGone()

        // Results are collected on Main; the empty view is shown only when the filter returns
        // nothing, and it names the keyword.
        searchJob = lifecycleScope.launch(Dispatchers.Main) {
            getSearchFlow().collect {
                binding!!.loadingView.visibility = false.setGone()
                mAdapter.setList(it)
                binding!!.emptyView.visibility = it.isEmpty().setGone()
                if (it.isEmpty()) {
                    binding!!.emptyView.setIcon(R.drawable.icon_search_empty)
                    binding!!.emptyView.setTitle(getString(R.string.search_no_results))
                    binding!!.emptyView.setContent(getString(R.string.search_results_empty, searchKeyword ?: ""))
                }
            }
        }
    }

    /**
     * Emits a single list from the IO dispatcher; cancelling searchJob drops it if a newer
     * keystroke arrives first.
     */
    private fun getSearchFlow(): Flow<List<DBGroupUser>> = flow<List<DBGroupUser>> {
        emit(filterGroupUsers())
    }.flowOn(Dispatchers.IO)




    private fun collectGroupUsers(list: List<DBGroupUser>?) {
        if (!list.isNullOrEmpty()) {
            // Appends and does not replace, so each call adds to what is already loaded.
            groupUsers.addAll(list)
        }
    }


    /**
     * 取消正在进行的搜索
     */
    private fun cancelSearch() {
        // The helper is stopped as well as the coroutine, so an unfinished filter pass can end
        // early.
        searchHelper.stopSearch()
        searchJob?.cancel()
        searchJob = null
    }


    /**
     * With no matched-content list, the current searchKeyword is highlighted; otherwise each entry
     * of searchContentList is highlighted, all in base_color.
     */
    private fun buildHighlightedName(
        showName: String,
        searchContentList: List<String>? = null,
    ): SpannableString {
        return if (searchContentList.isNullOrEmpty()) {
            KeywordHighlighter.highlightKeyword(
                ContextCompat.getColor(this, R.color.base_color),
                showName,
                searchKeyword,
                false,
            )
        } else {
            KeywordHighlighter.highlightKeywords(
                ContextCompat.getColor(this, R.color.base_color),
                showName,
                searchContentList,
                false,
            )
        }
    }


    // region Animation Methods

    /**
     * Play enter animation when activity opens
     * Animate from the caller view, or from the bottom when no origin is given
     */
    private fun showEnterAnimation() {
        // Check if we have animation parameters from caller
        val viewX = intent.getIntExtra("anim_view_x", 0)
        val viewY = intent.getIntExtra("anim_view_y", 0)
        val viewWidth = intent.getIntExtra("anim_view_width", 0)
        val viewHeight = intent.getIntExtra("anim_view_height", 0)

        // No animation plays when the root has no size yet. An origin at window (0,0) is treated
        // as "no origin" and gets the slide-up.
        if (binding!!.rootContainer.width > 0 && binding!!.rootContainer.height > 0) {
            // Animate from caller view to center
            if (viewX != 0 || viewY != 0) {
                animateFromOrigin()
            } else {
                // Default animation from bottom
                playEnterAnimation()
            }
        }
    }

    /**
     * Animate from the origin view position to center
     */
    private fun animateFromOrigin() {
        val viewX = intent.getIntExtra("anim_view_x", 0)
        val viewY = intent.getIntExtra("anim_view_y", 0)
        val viewWidth = intent.getIntExtra("anim_view_width", 0)
        val viewHeight = intent.getIntExtra("anim_view_height", 0)

        // A zero-size origin, as from an unlaid caller view, falls back to the slide-up.
        if (viewWidth <= 0 || viewHeight <= 0) {
            playEnterAnimation()
            return
        }

        // Calculate scale from view size to full size
        val scaleX = (viewWidth.toFloat() / binding!!.rootContainer.width).coerceIn(0.1f, 1f)
        // Each ratio is clamped to [0.1, 1]: a 200x100 origin over a 1000x2000 root gives scaleX
        // 0.2 and scaleY 0.05, which is raised to 0.1.
        val scaleY = (viewHeight.toFloat() / binding!!.rootContainer.height).coerceIn(0.1f, 1f)

        // Start from origin
        binding!!.rootContainer.translationX = (viewX - (binding!!.rootContainer.width - viewWidth) / 2).toFloat()
        // With the default center pivot, these offsets move the container's center by viewX +
        // viewWidth/2 − width/2 from its laid-out spot. For x = 300, width 200 and a root 1000
        // wide, that is 300 − 400 = −100 px. Integer division drops odd halves.
        binding!!.rootContainer.translationY = (viewY - (binding!!.rootContainer.height - viewHeight) / 2).toFloat()
        binding!!.rootContainer.scaleX = scaleX
        binding!!.rootContainer.scaleY = scaleY
        binding!!.rootContainer.alpha = 0.6f
        binding!!.rootContainer.rotationX = 15f

        // Animate to center
        binding!!.rootContainer.animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .rotationX(0f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Default enter animation sliding up from the bottom
     */
    private fun playEnterAnimation() {
        // Start from bottom off-screen
        binding!!.rootContainer.translationY = binding!!.rootContainer.height.toFloat()
        // The container starts one full height below its place, slightly shrunk and faded, then
        // rises in 300 ms.
        binding!!.rootContainer.scaleX = 0.9f
        binding!!.rootContainer.scaleY = 0.9f
        binding!!.rootContainer.alpha = 0.8f

        // Animate to center
        binding!!.rootContainer.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Play exit animation, then run the callback when it ends
     * Runs the callback at once when the root view is not laid out yet
     */
    private fun animateExit(onAnimationEnd: () -> Unit) {
        // Slides by its own width and height toward the bottom-right while shrinking and fading
        // over 400 ms; the callback runs from withEndAction.
        if (binding!!.rootContainer.width > 0 && binding!!.rootContainer.height > 0) {
            binding!!.rootContainer.animate()
                .translationX(binding!!.rootContainer.width.toFloat())
                .translationY(binding!!.rootContainer.height.toFloat())
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0f)
                .rotationX(15f)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { onAnimationEnd() }
                .start()
            // Returning here keeps the callback from also running at once below.
            return
        }
        onAnimationEnd()
    }

    // endregion

}
