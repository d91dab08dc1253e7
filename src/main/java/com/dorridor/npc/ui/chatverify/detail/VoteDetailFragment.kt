/*
 * Shows the detail screen of one vote: it loads the vote by itemId from the server and shows it in
 * a RecyclerView. Five header views sit above the comment list: number and creator, quoted
 * messages, options, verification and execution. Each successful load, and each vote arriving by
 * event bus or from the comment popup, goes through bindVote. bindVote stores, caches and
 * broadcasts the vote, then redraws the headers, comments and toolbar buttons. Launch flags come
 * from two places: fragment arguments (preview, forced title bar) and the host activity's intent
 * (go-verify, go-execution, share, more, go-to-source). initAdapter must run before bindVote,
 * because bindVote writes into the lateinit header views it creates.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.dialog.BaseBottomRecycleMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getErrorCode
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExecuted
import com.dorridor.npc.extension.isExistNoAgree
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isRecalled
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.substringMaxLength
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.chatverify.vote.BaseVerifyQuoteFragment
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.SecurityKeyDialog
import com.dorridor.npc.weight.dialog.SelectParticipantsDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.FragmentVoteDetailBinding
import io.realm.Sort
import app.adapter.BaseModuleAdapter
import recurrence.RelativeTimeText
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import verify.VerifyTypeEnum
import vote.VoteAuthUtil
import vote.VoteStatusEnum
import vote.VoteCommentPopup
import verifydialog.VerificationGuideHelper
import app.lannorix.LannoRixDialog

@Suppress("DuplicatedCode")
class VoteDetailFragment : BaseVerifyQuoteFragment<FragmentVoteDetailBinding>() {

    private val TAG = "MyVoteDetailFragment"

    /**
     * Holds the vote from the last bindVote and is null until the first successful load. Share,
     * more and verify clicks return early while it is null, and initData shows the loading dialog
     * only then.
     */
    var vote: DBVote? = null

    /**
     * One-shot flag read from the intent. The next bindVote that passes the detail-auth check
     * clears it and opens the verify dialog if the user may verify.
     */
    var isGoVerify = false

    /**
     * One-shot flag. It is consumed by a bindVote in which isGoVerify is false and
     * isExistNoAgree() is false; otherwise it stays set for a later bind.
     */
    var isGoExecution = false

    /**
     * 源消息信息
     */
    data class SourceMsgInfo(
        val sourceMsgId: String?,
        val sourceSession: String?,
        val sourceSessionType: Int?,
        val sourceTime: Long?
    )

    /**
     * Tells where the vote's source message lives. It is parsed from the intent in showFirstGuide,
     * or else built by bindVote from jumpInfo. Share, jump-to-source and the verify dialog prefer
     * it over jumpInfo.
     */
    var sourceInfo: SourceMsgInfo? = null

    /**
     * Armed by a CODE_VOTE_SCROLL_END event; the next full bindVote clears it and posts a single
     * scroll.
     */
    var pendingScrollToBottom = false

    /**
     * These header views are created in initAdapter, and bindVote dereferences them.
     */
    lateinit var mVoteDetailVoteView: VoteDetailVoteView
    lateinit var mVoteDetailVerificationView: VoteDetailVerificationView
    lateinit var mVoteDetailExecutionView: VoteDetailExecutionView
    lateinit var mNoTv: TextView
    lateinit var mCreateByTv: TextView
    lateinit var mAdapter: BaseModuleAdapter<DBMessageInner>

    /**
     * 投票是否是预览模式
     */
    val isPreview: Boolean by lazy { arguments?.getBoolean("isPreview", false) ?: false }

    /**
     * 是否跳转到源消息
     */
    val isEnableGoToSource: Boolean by lazy {
        activity?.intent?.getBooleanExtra("enableGoToSource", false) ?: false
    }
    val isEnableMore: Boolean by lazy {
        activity?.intent?.getBooleanExtra("enableMore", true) ?: true
    }

    /**
     * 是否开启分享
     */
    val isEnableShare: Boolean by lazy {
        activity?.intent?.getBooleanExtra("enableShare", true) ?: true
    }

    /**
     * 是否强制显示标题栏
     */
    val isForceShowTitleBar: Boolean by lazy {
        // True if either the fragment argument or the intent extra is set; afterCreate applies it
        // after the preview rule, so it wins over preview.
        arguments?.getBoolean("isForceShowTitleBar", false) == true ||
            activity?.intent?.getBooleanExtra("isForceShowTitleBar", false) == true
    }


    companion object {
        /**
         * The keys written here must match the ones read by the lazy isPreview and
         * isForceShowTitleBar properties.
         */
        fun newInstance(
            isPreview: Boolean = false,
            dataId: String?,
            isForceShowTitleBar: Boolean = false
        ): VoteDetailFragment {
            val fragment = VoteDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean("isPreview", isPreview)
            bundle.putBoolean("isForceShowTitleBar", isForceShowTitleBar)
            bundle.putString("keepc_item_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * These dialogs are lazy because they need the host activity, which must be a BaseActivity
     * given the casts.
     */
    private val mSelectParticipantsDialog by lazy {
        SelectParticipantsDialog(context as BaseActivity)
    }

    private val mSelectChatsDialog by lazy {
        SelectChatsDialog(requireActivity() as BaseActivity)
    }

    /**
     * A NoOpSuccessListener is attached so the dialog's success callback does nothing.
     */
    private val securityKeyDialog: SecurityKeyDialog by lazy {
        val dialog = SecurityKeyDialog(requireActivity() as BaseActivity)
        dialog.setAnySuccessListener(NoOpSuccessListener())
        dialog
    }

    val mLannoRixDialog by lazy {
        LannoRixDialog(requireActivity() as BaseActivity)
    }

    /**
     * Every handler except back starts with ClickGuard.isFastClick(), so rapid repeated taps are
     * dropped.
     */
    private fun initListener() {
        binding!!.titleBar.setOnClickBack { view -> onBackClick(view) }

        binding!!.tvVerify.setOnClickListener { view ->
            onVerifyClick(view)
        }
        binding!!.emptyView.setRefreshBtnOnClick { view ->
            onRefreshClick(view)
        }

        binding!!.ivShare.setOnClickListener { view ->
            onShareClick(view)
        }
        binding!!.ivMore.setOnClickListener { view ->
            onMoreClick(view)
        }
    }

    /**
     * Handles taps on a comment's avatar or name, the only child ids registered in initAdapter. It
     * opens that sender's user card along with the current vote.
     */
    private fun onItemChildClick(
        adapter: BaseModuleAdapter<DBMessageInner>,
        view: View,
        position: Int
    ) {
        if (ClickGuard.isFastClick()) return
        val item = this.mAdapter.getItem(position)
        ChatVerifyUtils.openUserCard(
            adapter.context,
            item.senderId,
            item.senderName,
            vote
        )
    }

    /**
     * The guide appears only outside preview and only when the stored ask-for-verification setting
     * is empty. If parseDetailArgs returns a value, bindVote later keeps it instead of building
     * sourceInfo from jumpInfo.
     */
    private fun showFirstGuide() {
        if (!isPreview && DBManager.getDbSettingAskForVerification().isEmpty()) {
            VerificationGuideHelper(requireActivity() as BaseActivity).show(
                true,
                block = { }
            )
        }
        isGoVerify = requireActivity().intent.getBooleanExtra("isGoVerify", false)
        sourceInfo = LannoRixActivity.LannoRixLauncher.parseDetailArgs(requireActivity().intent)
    }

    override fun initBinding() {
        binding = FragmentVoteDetailBinding.inflate(layoutInflater)
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    /**
     * isRecalled(true) stops on a recalled vote before the verify dialog opens.
     */
    private fun onVerifyClick(view: View) {
        if (ClickGuard.isFastClick()) return

        val vote = vote ?: return

        if (vote.isRecalled(true)) return

        showVerifyDialog()
    }

    /**
     * Reloads only when the network check passes; the empty view is hidden first, so the load
     * result decides what shows next.
     */
    private fun onRefreshClick(view: View) {
        if (ClickGuard.isFastClick()) return

        if (!isCheckNetworkToast()) return

        binding!!.emptyView.hide()

        initData()
    }

    /**
     * 转发投票到会话
     */
    private fun onShareClick(view: View) {
        // msgId comes from sourceInfo, or through orStr from the vote's jumpInfo. Without an id
        // the toast reports the source as deleted and nothing is forwarded.
        if (vote == null) return
        if (ClickGuard.isFastClick()) return

        val msgId = sourceInfo?.sourceMsgId.orStr(vote?.jumpInfo?.msgId)
        if (msgId.isNullOrEmpty()) {
            showToast(R.string.toast_jump_failure_by_deleted)
            return
        }
        if (vote.isRecalled(true)) return

        val bean = ForwardBean()
        bean.fullName = LoginUserHelper.getInstance().getFullName()
        bean.forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE
        val messageType = MessageTypeEnum.VOTE
        bean.msgType = messageType.typeCode
        // A locally stored message is forwarded with its type forced to VOTE. Otherwise the built
        // message takes several values from the vote. Its localId is dataId or "". Its session is
        // jumpInfo.roomId, with the room contact's taskType or 0 as session type. The vote itself
        // is attached as voteVrf.
        val message = DBManager.getMessageByMsgId(msgId)
        if (message != null) {
            val selectMsgList = bean.selectMsgList
            message.type = messageType.typeCode
            selectMsgList.add(message)
        } else {
            // 本地没有该消息时按投票信息构造一条
            val selectMsgList = bean.selectMsgList
            val voteMessage = DBMessage()
            voteMessage.localId = vote?.dataId ?: ""
            voteMessage.msgId = msgId
            voteMessage.type = messageType.typeCode
            voteMessage.sessionId = vote?.jumpInfo?.roomId
            val contact = DBManager.getDBContactById(voteMessage.sessionId)
            voteMessage.sessionType = contact?.taskType ?: 0
            voteMessage.voteVrf = vote
            selectMsgList.add(voteMessage)
        }
        // The forward dialog gets the message id as bean id, a Next button and an empty selection
        // callback.
        bean.id = msgId
        mSelectChatsDialog.showForward(
            bean,
            btnText = getString(R.string.common_btn_next),
            onSelected = { }
        )
    }

    /**
     * The more menu is available only for a bound vote that is not recalled.
     */
    private fun onMoreClick(view: View) {
        if (vote == null) return
        if (ClickGuard.isFastClick()) return
        if (vote.isRecalled(true)) return
        showMoreMenu()
    }

    /**
     * Each value prefers sourceInfo, then vote.jumpInfo. Session type falls back further to the
     * room contact's taskType and then to group chat. For example, with null sourceInfo and a room
     * missing from the contact table, the chat opens as TASK_CHAT_GROUP with a title built by
     * orStr from null names.
     */
    private fun jumpToSource() {
        val sourceSession = sourceInfo?.sourceSession ?: vote?.jumpInfo?.roomId
        val sourceMsgId = sourceInfo?.sourceMsgId ?: vote?.jumpInfo?.msgId
        val sourceTime = sourceInfo?.sourceTime ?: vote?.jumpInfo?.msgCreateTime ?: 0L
        val roomContact = DBManager.getDBContactById(sourceSession)
        val sessionType = sourceInfo?.sourceSessionType ?: roomContact?.taskType
        ?: TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
        if (sourceSession.isNullOrEmpty() || sourceMsgId.isNullOrEmpty()) {
            showToast(R.string.toast_jump_failure_by_deleted)
            return
        }

        val chatInfoData = ChatInfoData(
            sourceSession,
            TaskTypeEnum.getTaskTypeEnum(sessionType),
            TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
            roomContact?.alias.orStr(roomContact?.name, roomContact?.groupTempName),
            timeline = sourceTime,
            msgUij = sourceMsgId
        )
        (requireActivity() as BaseActivity).chatToInfo(
            chatInfoData,
            lastChatInfoData = App.startTime,
            addToBackStackHistory = true
        )
    }

    /**
     * The one-shot intent flags are read, and the adapter and its header views are built, before
     * the load starts. The detail group starts hidden, and bindVote shows it only for users with
     * detail auth. Preview hides the title bar unless isForceShowTitleBar re-shows it.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        isGoVerify = requireActivity().intent.getBooleanExtra("isGoVerify", false)
        isGoExecution = requireActivity().intent.getBooleanExtra("isGoExecution", false)
        initListener()
        initAdapter()
        initData()
        showFirstGuide()

        binding!!.groupDetail.visibility = View.GONE

        if (isPreview) binding!!.titleBar.visibility = View.GONE
        if (isForceShowTitleBar) binding!!.titleBar.visibility = View.VISIBLE
    }

    /**
     * 邀请人员
     */
    fun inviteUsers(ids: List<String>?, dialog: SelectParticipantsDialog) {
        // Only the first selected id is sent, together with the current executor's id. The loading
        // dialog is shown before the dataId check.
        if (!isCheckNetworkToast()) return
        showLoadingDialog()

        val apiManager = ApiManager.INSTANCE
        val dataId = vote?.dataId ?: return
        apiManager.voteInviteExecute(
            dataId,
            ids?.firstOrNull(),
            vote?.executor?.userId,
            object : ApiCallback<BaseBean>() {
                // Errors are checked in this order. Code 20100 with data offers to drop users not
                // in the group and retries with the rest. VOTE_END or VOTE_ALREADY_VERIFIED closes
                // the picker and reloads without a toast. Other codes from 20001 to 29999 close
                // the picker, toast and reload. Anything else only toasts and leaves the picker
                // open.
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    // 跳过该用户继续通过
                    if (e is ApiException && e.code == 20100) {
                        val data = e.data ?: return
                        showNotInGroupDialog(data, ids, dialog) { list ->
                            inviteUsers(list, dialog)
                        }
                        return
                    }
                    if (e is ApiException && (e.code == WSRespTypeEnum.VOTE_END.typeCode || e.code == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode)) {
                        dialog.dismissDialog()
                        initData()
                        return
                    }
                    if (e is ApiException && e.code in 20001 until 30000) {
                        dialog.dismissDialog()
                        e.showToastFailed()
                        initData()
                        return
                    }

                    e.showToastFailed()
                }

                // Reloads with isShowSuccess true, so bindVote shows the success toast after
                // redrawing.
                override fun onSuccess(t: BaseBean) {
                    dialog.dismissDialog()
                    initData(true)
                }
            },
            this
        )
    }

    /**
     * 邀请执行人：从群成员中选择
     */
    fun inviteExecute() {
        // Group member ids for vote.roomId are read from Realm, sorted by role descending and
        // deduplicated. use closes the instance. Since use is inline, a null roomId returns from
        // inviteExecute itself, so no picker appears. A null realm gives an empty list.
        val realm = getRealmInstance()
        val groupUserIds = realm?.use {
            val roomId = vote?.roomId ?: return
            it.query(DBGroupUser::class.java)
                .equalTo("groupId", roomId)
                ?.sort("role", Sort.DESCENDING)
                ?.findAll()?.map { it.userId }
        }?.toMutableList()?.distinct()?.toMutableList() ?: ArrayList()

        val contacts = DBManager.getDBContactListByIdList(groupUserIds, true)
        // 当前用户不在群内时不提供可选人员
        if (groupUserIds.none { LoginUserHelper.getInstance().isCurrentUser(it) }) {
            contacts?.clear()
        }

        // The current executor is preselected; a null userId becomes an empty string.
        var selectedIds: MutableList<String>? = null
        if (vote?.executor != null) {
            val executor = vote?.executor!!
            selectedIds = mutableListOf(executor.userId ?: "")
        }
        // The picker is single-select. On confirm, the picked contacts' non-null ids go to
        // inviteUsers, which sends only the first.
        mSelectParticipantsDialog.showSelect(
            SelectTypeEnum.SELECT_SINGLE_VOTE_EXECUTE,
            contacts,
            selectedIds,
            true,
            { },
            true,
            { users: List<DBContact> ->
                inviteUsers(users.mapNotNull { it.contactId }, mSelectParticipantsDialog)
            }
        )
    }

    /**
     * 提示不在群内的人员，确认后跳过这些人员继续邀请
     */
    fun showNotInGroupDialog(
        data: JSONObject,
        ids: List<String>?,
        dialog: SelectParticipantsDialog,
        block: (List<String>) -> Unit
    ) {
        // Collects userId and fullName pairs from userNotInGroup, skipping blank ids. If none
        // remain, no popup shows and the picker stays open.
        val names = ArrayList<String>()
        val userIds = ArrayList<String>()
        val array = data.optJSONArray("userNotInGroup")
        if (array != null) {
            for (i in 0 until array.length()) {
                val userId = array.optJSONObject(i).optString("userId")
                val fullName = array.optJSONObject(i).optString("fullName")
                if (userId.isNotBlank()) {
                    userIds.add(userId)
                    names.add(fullName)
                }
            }
        }
        if (userIds.size > 0) {
            // Names are joined with commas and cut to 50 characters. For example, names A and B
            // give "A,B" with the plural string, and a single name uses the singular one.
            val nameText = TextUtils.join(",", names).substringMaxLength(50)
            val tip = getString(
                if (names.size == 1) R.string.select_to_vote_error else R.string.select_to_vote_error_,
                nameText
            )
            PopupDialog(requireActivity() as BaseActivity, dialog.getAnchorView()).show(
                content = tip,
                confirmText = getString(R.string.common_btn_continue),
                isShowCancel = true,
                onConfirm = {
                    // 自己不在群内则直接关闭
                    if (userIds.indexOf(LoginUserHelper.getInstance().getUserId()) >= 0) {
                        dialog.dismissDialog()
                    } else {
                        // Removes every rejected id from the original selection. For example, ids
                        // [a, b] with b rejected retry with [a]; an empty remainder closes the
                        // picker.
                        val remaining = ids?.filter { id -> userIds.find { it == id } == null }
                        if (!remaining.isNullOrEmpty()) {
                            block(remaining)
                        } else {
                            dialog.dismissDialog()
                        }
                    }
                },
                onCancel = { }
            )
        }
    }

    /**
     * Header order is fixed by the explicit indices 0 to 4: number header, quote view, options,
     * verification, execution. The adapter's own data items are the vote's comments.
     */
    private fun initAdapter() {
        mVoteDetailVoteView = VoteDetailVoteView(requireContext())
        mVoteDetailVerificationView = VoteDetailVerificationView(requireContext())
        mVoteDetailExecutionView = VoteDetailExecutionView(requireContext())

        mAdapter = object : BaseModuleAdapter<DBMessageInner>(R.layout.item_vote_detail_comment) {
            override fun mConvert(holder: BaseViewHolder, data: DBMessageInner, position: Int) {
                // The section title shows only on the first comment, so the heading appears once
                // above the list.
                holder.setGone(R.id.tv_title, position > 0)
                holder.getView<CombineImageLayout>(R.id.iv_avatar).setUrls(
                    UrlBean(data.headImgUrl, data.senderName)
                )
                holder.setText(R.id.tv_name, data.senderName)
                holder.setText(
                    R.id.tv_time,
                    RelativeTimeText.formatEventRange(requireActivity(), data.createTime, null)
                )
                holder.setText(R.id.tv_content, data.content)
            }
        }
        mAdapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_name)
        mAdapter.setOnItemChildClickListener { _, view, i ->
            onItemChildClick(mAdapter, view, i)
        }
        mAdapter.addHeaderView(createHeaderView(), 0)
        mAdapter.addHeaderView(createQuoteView(), 1)
        mAdapter.addHeaderView(mVoteDetailVoteView, 2)
        mAdapter.addHeaderView(mVoteDetailVerificationView, 3)
        mAdapter.addHeaderView(mVoteDetailExecutionView, 4)

        binding!!.rvVerify.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL, false
        )
        binding!!.rvVerify.adapter = mAdapter
    }

    /**
     * 获取投票详情
     */
    private fun initData(isShowSuccess: Boolean = false) {
        // Posts dataId = itemId. On failure, error code 21000 shows the recall view and any other
        // error shows the refreshable error view; share and more are hidden in both cases.
        val map = LinkedHashMap<String, Any>()
        map["dataId"] = itemId
        if (vote == null) {
            showLoadingDialog()
        }
        ApiManager.INSTANCE.chatLannoRixDetail(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
                if (e.getErrorCode() == 21000) {
                    binding!!.emptyRecallView.visibility = View.VISIBLE
                } else {
                    showLoadError(e.message)
                }
                binding!!.rlShare.visibility = View.GONE

                binding!!.rlMore.visibility = View.GONE
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                // A success without data is treated as a failed load: the screen toasts and closes
                // the activity.
                if (t.data == null) {
                    showToast(R.string.toast_load_failed)
                    activity?.finish()
                    return
                }

                // isShowSuccess passes straight through. In this fragment only inviteUsers'
                // success reload passes true.
                bindVote(DBVote(t.data as JSONObject), isShowSuccess)

                dismissLoadingDialog()
            }
        }, requireActivity() as BaseActivity)
    }

    /**
     * Opens the verify dialog for the bound vote; without sourceInfo, session type 0 is passed.
     */
    fun showVerifyDialog() {
        val dialog = mLannoRixDialog
        val dataId = vote?.dataId ?: return
        dialog.show(dataId, sourceInfo?.sourceSession, sourceInfo?.sourceSessionType ?: 0)
    }

    /**
     * The network check chooses between the no-network state and the server's error message, both
     * with the same icon.
     */
    private fun showLoadError(msg: String?) {
        binding!!.emptyView.show()
        binding!!.emptyView.setRefreshBtnText(getString(R.string.common_refresh))
        if (!isCheckNetworkToast(false)) {
            binding!!.emptyView.showNoNetwork(R.drawable.icon_toolbar_empty_verification)
        } else {
            binding!!.emptyView.showError(
                msg,
                R.drawable.icon_toolbar_empty_verification
            )
        }
    }

    /**
     * A null vote is ignored. The vote is stored and cached, and CODE_VOTE_FRESH is posted, before
     * the auth check. So a user without detail auth still gets the number, creator, expired banner
     * and sourceInfo. For that user the body stays hidden, and nothing below the check runs: no
     * verify button, comments, one-shot flags, visibility refresh or scroll.
     */
    fun bindVote(vote: DBVote?, isShowSuccess: Boolean = false) {
        vote ?: return
        this.vote = vote
        // Shows "No." followed by voteVrfNo, or just "No." when it is null. The creator date uses
        // the MM/dd/yyyy pattern.
        mNoTv.text = "No." + (this.vote?.voteVrfNo ?: "")
        val createBy = vote.createBy
        val name = DBContactsManage.getDBContactByName(createBy)
        val time = TimeFormatUtil.formatDatePattern(vote.createTime, "MM/dd/yyyy")
        mCreateByTv.text = getString(R.string.vote_create_time, time, name ?: "")
        binding!!.llExpired.visibility = this.vote.isExpired().setGone()
        // Filled only when the intent gave no source. Session type comes from the room contact,
        // otherwise group chat.
        if (sourceInfo == null) {
            val roomId = this.vote?.jumpInfo?.roomId
            val roomContact = DBManager.getDBContactById(roomId)
            val sessionType =
                roomContact?.taskType ?: TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
            sourceInfo = SourceMsgInfo(
                this.vote?.jumpInfo?.msgId,
                this.vote?.jumpInfo?.roomId,
                sessionType,
                this.vote?.jumpInfo?.msgCreateTime ?: 0L
            )
        }
        ChatVerifyUtils.cacheVote(this.vote)
        // actionEvent does not handle CODE_VOTE_FRESH, so this broadcast does not trigger another
        // bind here.
        EventTracker.post(ActionEvent.EventCode.CODE_VOTE_FRESH, this.vote)

        binding!!.emptyView.hide()

        if (!VoteAuthUtil.hasDetailAuth(this.vote?.auths)) {
            binding!!.groupDetail.visibility = View.GONE
            return
        }
        binding!!.groupDetail.visibility = View.VISIBLE
        // The quote list is rebuilt on every bind, and each message gets the vote's type, or 1
        // when that is null.
        quoteMessages.clear()
        /**
         * 设置引用消息列表
         */
        this.vote?.quotedMessages?.forEach {
            quoteMessages.add(
                it.toMessage().also { m ->
                    m.voteType = this.vote?.type ?: 1
                }
            )
        }
        showLimitedQuotes()


        var totalCount = 0
        val items = arrayListOf<Any>()
        this.vote?.optionInfo?.forEach {
            items.add(it)
            totalCount += it.votesCount
            it.voteUsers.forEach { user ->
                items.add(user)
            }
        }
        // The verify button shows only while the status is VOTING, the user has verify auth, the
        // screen is not in preview and the vote has not expired. Any other status hides it.
        if ((this.vote?.status ?: 0) == VoteStatusEnum.VOTING.typeCode) {
            if (VoteAuthUtil.canVerify(this.vote?.auths) && !isPreview && !this.vote.isExpired()) {
                binding!!.tvVerify.visibility = View.VISIBLE
            } else {
                binding!!.tvVerify.visibility = View.GONE
            }
        } else {
            binding!!.tvVerify.visibility = View.GONE
            if (totalCount == 0) {
                items.clear()
            }
        }

        // The three header views are refreshed from the same vote; this.vote is non-null here
        // because it was assigned above.
        mVoteDetailVoteView.refreshOptions()

        mVoteDetailVoteView.setVote(this.vote!!, isPreview)

        mVoteDetailVerificationView.setVote(this.vote!!, isPreview)

        mVoteDetailExecutionView.bindVote(this.vote!!, isPreview)

        mAdapter.setList(this.vote?.comments)
        // At most one one-shot action runs per bind, and verify takes priority. isGoVerify is
        // cleared even without verify auth. The dialog is posted so it opens after this bind
        // finishes.
        if (isGoVerify) {
            isGoVerify = false
            if (VoteAuthUtil.canVerify(this.vote?.auths)) {
                binding!!.tvVerify.post {
                    showVerifyDialog()
                }
            }
        } else if (isGoExecution && !this.vote.isExistNoAgree()) {
            isGoExecution = false
            mVoteDetailExecutionView.showConfirmDialog()
        }

        if (isShowSuccess) {
            showToastSuccess()
        }

        refreshVisibility()

        // The scroll is posted so it runs after the list has taken the new comments.
        if (pendingScrollToBottom) {
            pendingScrollToBottom = false
            binding!!.rvVerify.post { scrollToBottomIfPending() }
        }

    }

    /**
     * Share follows only its intent flag, while More also needs a non-expired vote. Share's end
     * padding is PX_8 when More sits beside it and padding_Large otherwise.
     */
    fun refreshVisibility() {
        binding!!.rlShare.visibility = isEnableShare.setGone()
        val showMore = isEnableMore && !vote.isExpired()
        binding!!.rlMore.visibility = showMore.setGone()
        binding!!.rlShare.setPaddingEnd(
            resources.getDimensionPixelOffset(if (showMore) R.dimen.PX_8 else R.dimen.padding_Large)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun actionEvent(event: ActionEvent) {
        super.actionEvent(event)

        when (event.eventType) {
            ActionEvent.EventCode.CODE_VOTE_SHOW_ALREADY_VERIFIED,
            ActionEvent.EventCode.CODE_VOTE_VERIFY,
            ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH -> {
                if (event.info is DBVote) {

                    val vote = event.info as DBVote

                    if (vote.dataId != itemId) return

                    bindVote(vote)

                } else if (event.info == itemId) {
                    initData()
                }
            }

            ActionEvent.EventCode.CODE_VERIFY_MESSAGE_SUCCESS -> {
                ChatVerifyUtils.handleQuoteEvent(activity as BaseActivity)
                initData()
            }

            ActionEvent.EventCode.CODE_VOTE_SCROLL_END -> {
                pendingScrollToBottom = true
            }
        }
    }

    override var mIsRegisterEventBus: Boolean = true

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 顶部显示编号的文本
     */
    fun createHeaderView(): View {
        // Inflated without a parent. It assigns the two lateinit text views, so it must run before
        // bindVote.
        val headerView =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_vote_detail_top, null)
        mNoTv = headerView.findViewById(R.id.tv_no)
        mCreateByTv = headerView.findViewById(R.id.tv_create_by)
        return headerView
    }

    /**
     * 显示更多菜单.
     */
    fun showMoreMenu() {
        // Export is always listed. Add comment needs comment auth. Invite needs an unexecuted
        // vote, invite auth and no disagreement. Go-to-source needs the intent flag and a vote
        // type other than channel. Clicks are dispatched by comparing the chosen text with the
        // same string resources.
        var canInvite = false
        if (!vote.isExecuted()) {
            canInvite = VoteAuthUtil.canInviteExecute(vote?.auths) && !vote.isExistNoAgree()
        }

        val moreMenuItems: MutableList<String> = ArrayList()
        moreMenuItems.add(getString(R.string.vote_details_export_image))
        if (VoteAuthUtil.canComment(vote?.auths)) {
            moreMenuItems.add(getString(R.string.vote_details_add_comment))
        }

        if (canInvite) {
            moreMenuItems.add(getString(R.string.vote_create_invite_execute))
        }
        if (isEnableGoToSource && vote?.type != VerifyTypeEnum.VERIFY_TO_CHANNEL.typeCode) {
            moreMenuItems.add(getString(R.string.todo_go_to_source))
        }

        val builder = BaseBottomRecycleMenuDialog.Builder(requireActivity())
        builder.setShowCancel(true)
        builder.setMenuArray(moreMenuItems)
        builder.setMenuItemUnit { menu ->
            when (menu) {
                getString(R.string.vote_details_export_image) -> exportToImage()
                getString(R.string.vote_details_add_comment) -> addComment()
                getString(R.string.vote_create_invite_execute) -> inviteExecute()
                getString(R.string.todo_go_to_source) -> jumpToSource()
            }
        }.create().show()

    }

    /**
     * 导出图片
     */
    fun exportToImage() {
        // Does nothing when no vote is bound.
        VoteDetailToPhotoActivity.start(
            requireContext(), vote ?: return
        )
    }

    /**
     * 添加投票详情评论.
     */
    fun addComment() {
        // The popup returns the updated vote. It is bound unless the fragment was destroyed
        // meanwhile, and then the list is scrolled down after the layout updates.
        VoteCommentPopup(activity as BaseActivity, binding!!.rootLayout).show(vote?.dataId) {
            if (isDestroyed) return@show
            bindVote(it)
            // 滚动到底部
            binding!!.rvVerify.post { scrollToBottom() }
        }

    }

    /**
     * Scrolls by a fixed pixel offset rather than to an adapter position.
     */
    private fun scrollToBottom() {
        binding!!.rvVerify.scrollBy(0, 10000)
    }

    /**
     * Runs from a post queued in bindVote, so it checks isDestroyed before touching the binding.
     */
    private fun scrollToBottomIfPending() {
        if (isDestroyed) return
        binding!!.rvVerify.scrollBy(0, 10000)
    }

}
