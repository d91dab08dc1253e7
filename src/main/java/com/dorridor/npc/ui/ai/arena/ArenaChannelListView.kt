/*
 * Shows a paged list of arena discussion rooms, grouped under day headers, in one of two modes:
 * the default channel mode, which lists rooms across chats, or the management mode for one
 * relatedId and taskType, entered through startOpen. requestRoomPage sends pageCursor, pageSize,
 * filterTypes and the mode to the API. A successful page is turned into header-and-room items by
 * buildListItems, then either replaces the list or is appended through addModels, and pageCursor
 * moves forward. updateEmptyState then shows the empty or error view, or schedules a 10-second
 * status refresh that reloads in-progress rooms by id and swaps them into place. Because init
 * builds the binding before the views and adapter, every later method can dereference binding.
 */
package com.dorridor.npc.ui.ai.arena

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.ArenaMember
import com.dorridor.npc.api.bean.model.ai.ArenaRoom
import com.dorridor.npc.api.bean.model.ai.ArenaRoomDate
import com.dorridor.npc.api.bean.model.ai.ArenaRoomsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.removeSeparator
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.failedMsg
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isLeaveGroup
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.im.onboard.CommonConfirmDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.SharedPrefs
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.ArenaChannelListBinding
import app.base.LoadingDialogHost
import arena.ArenaEndReason
import arena.ArenaStatus
import pay.PayStatusManager

/**
 * 热火朝天的群聊、单聊的用户讨论页面
 */
class ArenaChannelListView : FrameLayout, IBinding<ArenaChannelListBinding> {

    /**
     * Created with attachToRoot set to true in initBinding, which runs first in init, so every
     * later access uses !! without a null check.
     */
    override var binding: ArenaChannelListBinding? = null

    /**
     * Set only by startOpen. In management mode it is sent as a request parameter, and it is also
     * given to the creation dialog and the session and contact lookups.
     */
    private var relatedId: String? = null
    private var taskType: Int = 0
    /**
     * A preset topic for the next creation dialog; createDiscussion clears it after one use.
     */
    private var topic: String? = null
    /**
     * Cursor returned by the last page response. Null means the next request loads the first page
     * and replaces the whole list instead of appending.
     */
    private var pageCursor: String? = null

    /**
     * 讨论筛选条件
     */
    var filterTypes: MutableList<Int>? = null
        private set

    /**
     * Assigned in initAdapter during init. Its models mix ArenaRoom rows with ArenaRoomDate day
     * headers, so every lookup filters by type.
     */
    private lateinit var mAdapter: BindingAdapter

    private val pageSize = 10

    /**
     * Called only when a successful load leaves the list empty, never on network or request
     * errors.
     */
    private var onResultEmpty: () -> Unit = { }

    /** 来源：是否是群聊、单聊，否则是默认的讨论管理界面  */
    private var channel = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * initViews and initAdapter both dereference binding, so initBinding must run first.
     */
    init {
        initBinding()
        initViews()
        initAdapter()
    }

    /**
     * 最多显示的群成员/单聊好友头像个数
     */
    private val maxHeadCount = 5

    override fun initBinding() {
        binding = ArenaChannelListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Resets paging and reloads from the first page with a new filter. A null or empty list
     * removes the filter entirely, so the request is sent with a null filterTypes.
     */
    fun setData(types: List<Int>? = null) {
        pageCursor = null

        if (types.isNullOrEmpty()) {
            filterTypes = null
        } else {
            // The same list instance is reused and refilled instead of being replaced.
            if (filterTypes == null) {
                filterTypes = ArrayList()
            } else {
                filterTypes?.clear()
            }
            filterTypes?.addAll(types)
        }

        requestRoomPage()
    }

    private fun createDiscussion() {
        // An empty model list becomes null here, so the loop is skipped and creation goes ahead.
        val list = mAdapter.models?.filterIsInstance<ArenaRoom>()?.takeIf { it.isNotEmpty() }
        list?.forEach { e ->
            if (ArenaStatus.isProcessing(e.status)) {
                showOngoingDialog()
                return
            }
        }

        //创建讨论房间
        (context as BaseActivity).also {
            // The result callback reloads the list whether or not creation succeeded.
            BottomDialogHost(it).show(relatedId, taskType, topic) { res ->
                onCreateResult(res)
            }
        }
        // Runs as soon as the dialog is shown, so a topic preset by startOpen is offered only
        // once.
        topic = null
    }

    private fun onCreateResult(res: Boolean) {
        // A successful creation means a room is now running, so the same ongoing notice that
        // blocks a second creation is shown.
        if (res) {
            showOngoingDialog()
        }

        //重新加载列表
        pageCursor = null
        // Resetting the cursor makes requestRoomPage replace the whole list, so the new room
        // appears at the top with its day header.
        requestRoomPage()
    }

    /**
     * Inserts a day header before the first room of each calendar day, assuming rooms arrive
     * ordered by createTime. For example, rooms r1 and r2 from day A followed by r3 from day B
     * give [Date(A), r1, r2, Date(B), r3]. A null or empty input returns an empty list.
     */
    private fun buildListItems(list: List<ArenaRoom>?): MutableList<Any> {
        val result: MutableList<Any> = ArrayList()

        if (!list.isNullOrEmpty()) {
            for (data in list) {
                // The first room always gets a header, so a non-empty result always starts with an
                // ArenaRoomDate, which addModels relies on.
                if (result.isEmpty()) {
                    //从来没数据
                    result.add(ArenaRoomDate(data.createTime))
                    result.add(data)
                } else {
                    val e: Any = result.last()
                    if (e is ArenaRoom) {
                        val lastTime = e.createTime
                        val curTime = data.createTime
                        // Each room is compared only with the previous room, so a room with a
                        // different day from its neighbour gets its own header.
                        val sameDay = TimeFormatUtil.isSameDay(curTime, lastTime)
                        if (sameDay) {
                            //时间一样
                            result.add(data)
                        } else {
                            result.add(ArenaRoomDate(data.createTime))
                            result.add(data)
                        }
                    } else if (e is ArenaRoomDate) {
                        val lastTime = e.dateTime
                        val curTime = data.createTime
                        if (TimeFormatUtil.isSameDay(curTime, lastTime)) {
                            //时间一样
                            result.add(data)
                        } else {
                            e.dateTime = data.createTime
                            result.add(data)
                        }
                    }
                }
            }
        }

        return result
    }

    private fun updateEmptyState(showError: Boolean, errorMsg: String? = null) {
        if (showError) binding!!.showData.refreshLayout.finishLoadMore(false)
        // The loading indicator is hidden on every outcome, whether success, error or empty.
        binding!!.showData.loadingView.isGone = true
        // Counts everything already in the adapter, so a failed load-more on a non-empty list
        // keeps the list on screen and shows no error view.
        val shouldShowEmpty = mAdapter.itemCount == 0
        binding!!.showData.flCommonShowData.setBackgroundColor(ContextCompat.getColor(context, if (shouldShowEmpty) R.color.white else R.color.token_Background_Primary))
        if (shouldShowEmpty) {
            // In management mode the create button is offered on an empty list only when the local
            // session for relatedId has its arena flag set to 1. Channel mode never offers it.
            val showCreate = !channel && DBSessionManage.getDBSessionByRoomArenaFlag(relatedId) == 1
            binding!!.newDiscussionText.isGone = !showCreate
            binding!!.showData.emptyView.show()
            // With no rooms there is nothing to poll, so any pending status refresh is cancelled.
            SharedPrefs.cancel("AiArenaListView")
            if (showError) {
                binding!!.showData.emptyView.setIsShowRefreshBtn(true)
                binding!!.showData.emptyView.showFailed(errorMsg)
            } else {
                binding!!.showData.emptyView.setIsShowRefreshBtn(false)
                binding!!.showData.emptyView.setTitle(R.string.arena_no_discussions)
                binding!!.showData.emptyView.setContent(R.string.arena_no_discussion_content)
                binding!!.showData.emptyView.setIcon(R.drawable.chat_session_empty)
                // Reached only for a successful but empty result. The error path never calls the
                // empty callback.
                onResultEmpty.invoke()
            }
        } else {
            binding!!.showData.emptyView.hide()
            // Each time a non-empty list settles, the 10-second status refresh is restarted.
            scheduleStatusRefresh()

            // Channel mode never shows the create button. In management mode its enabled state and
            // text come from updateCreateButton.
            binding!!.newDiscussionText.isGone = channel
        }
    }

    private fun initAdapter() {
        // BRV's setup returns the BindingAdapter that is kept in mAdapter, with a vertical linear
        // layout.
        mAdapter = binding!!.showData.rvData.linear().setup {
            setupAdapter(this, it)
        }
    }

    private fun setupAdapter(
        adapter: BindingAdapter, recyclerView: RecyclerView,
    ) = adapter.apply {

        // Two view types: rooms and day headers. Any other model type is not registered.
        addType<ArenaRoom>(R.layout.item_arena_channel_room)
        addType<ArenaRoomDate>(R.layout.item_arena_channel_date)

        onBind {
            // Models are read as Any because both registered types share this one bind block.
            val model = getModelOrNull<Any>()
            if (model is ArenaRoomDate) {
                findView<TextView>(R.id.tv_group_date).text = TimeFormatUtil.formatChatTime(context, model.dateTime, false)
            } else if (model is ArenaRoom) {
                val data = model

                // A locally stored contact name takes precedence over the creator name returned by
                // the server.
                val dbNickname = DBContactsManage.getDBContactByShowName(data.createBy)
                val nickname = dbNickname.orStr(data.createUserName)

                val content = data.summary.removeSeparator()
                val topic = data.topic.removeSeparator()

                val tvName = findView<TextView>(R.id.tv_name)
                // Rooms created by the current user get the brand colour on their name.
                tvName.setTextColor(ContextCompat.getColor(context, if (AccountManager.getInstance().isCurrentUser(data.createBy)) R.color.token_Text_Brand else R.color.token_Text_Secondary))
                tvName.text = "@$nickname"

                // When the summary-derived topic is empty, the title shows a failed or
                // still-generating message depending on status.
                findView<TextView>(R.id.tv_title).text = topic.orStr {
                    context.getString(if (ArenaStatus.isFailed(data.status)) R.string.arena_topic_generated_failed else R.string.arena_topic_generating)
                }

                val tvContent = findView<TextView>(R.id.tv_content)
                tvContent.text = content

                val tvMessageCount = findView<TextView>(R.id.tv_message_count)
                // Chooses the singular string only when the count is exactly 1; for 0 or 2 and
                // above the plural form is used.
                tvMessageCount.text = context.getString(
                    if (data.messageCount == 1)
                        R.string.arena_xx_message
                    else
                        R.string.arena_xx_messages, data.messageCount.toString()
                )

                val containView = findView<LinearLayout>(R.id.item_view)
                // Running rooms get a highlighted background; every other status uses the plain
                // rounded white background.
                containView.setBackgroundResource(
                    if (ArenaStatus.isProcessing(data.status))
                        R.drawable.bg_arena_item
                    else
                        R.drawable.bg_radius_white_24
                )

                // A running room shows the animated indicator to other users, but a stop button to
                // its creator. The two flags can never both be true.
                val showProcessing = ArenaStatus.isProcessing(data.status) && !AccountManager.getInstance().isCurrentUser(data.createBy)
                val showStop = ArenaStatus.isProcessing(data.status) && AccountManager.getInstance().isCurrentUser(data.createBy)

                //讨论进行中
                val ivProcessing = findView<ImageView>(R.id.iv_processing)
                ivProcessing.isGone = !showProcessing

                if (showProcessing) {
                    Glide.with(context)
                        .load(R.mipmap.ic_arena_processing_gif)
                        .into(ivProcessing)
                }
                //消息数小于1、生成失败或总结中时不显示消息数
                val showStatus = data.messageCount < 1
                        || ArenaStatus.isFailed(data.status)
                        || ArenaStatus.isFinalizing(data.status)

                // When any status rule above applies, the count is hidden; for example, a failed
                // room with 5 messages shows no count.
                tvContent.isGone = content.isEmpty()
                findView<View>(R.id.fl_stop).isGone = !showStop
                tvMessageCount.isGone = showStatus

                findView<View>(R.id.v_space).isGone = channel//当且仅当为默认讨论管理界面才显示

                val tvChatName = findView<TextView>(R.id.tv_chat_name)
                tvChatName.isGone = !channel
                val ivChatHead = findView<CombineImageLayout>(R.id.iv_chat_head)
                ivChatHead.isGone = !channel
                // Channel mode shows which chat the room belongs to. Management mode shows the
                // member avatars instead, because the chat is already known.
                if (channel) {
                    //群聊、单聊的头像、聊天名称
                    val dbContact = DBManager.getDBContactById(data.source?.relatedId, needQuery = false)
                    val chatName = dbContact.showName.orStr {
                        data.source?.name.orEmpty()
                    }
                    tvChatName.text = chatName

                    if (dbContact != null) {
                        ivChatHead.showHead(dbContact)
                    } else {
                        // Without a local contact, a group source loads its full image list, while
                        // a single chat loads only the first image together with its name.
                        val isGroup = data.source?.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode
                        ivChatHead
                            .setRound(true)
                            .setGroup(isGroup)
                            .setShowDefault(true)

                        if (isGroup) {
                            ivChatHead.setUrls(data.source?.imgList)
                        } else {
                            ivChatHead.setUrls(
                                UrlBean(
                                    data.source?.imgList?.firstOrNull(),
                                    data.source?.name,
                                )
                            )
                        }
                    }
                } else {
                    //在讨论管理的头像列表
                    val rvUserHead = findView<RecyclerView>(R.id.rv_users)
                    showMembers(rvUserHead, data.members)
                }

                // The status tag is hidden for running rooms, which already carry the highlight
                // and indicator or stop button.
                val isProcessing = ArenaStatus.isProcessing(data.status)
                val tvArenaStatus = findView<TextView>(R.id.tv_arena_status)
                tvArenaStatus.isGone = isProcessing
                if (!isProcessing) {
                    if (ArenaStatus.isFinalizing(data.status)) {
                        tvArenaStatus.setText(R.string.arena_status_finalizing)
                        tvArenaStatus.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Brand))
                        tvArenaStatus.setBackgroundResource(R.drawable.sp_arena_finalizing)
                    } else if (!data.stopBy.isNullOrEmpty()) {
                        val result = ArenaEndReason.USER_DISRUPT_END
                        tvArenaStatus.text = result.statusStr
                        tvArenaStatus.setTextColor(ContextCompat.getColor(context, result.textColorRes))
                        tvArenaStatus.setBackgroundResource(result.bgRes)
                    } else {
                        // When the server gives no stopBy, the tag's text, colour and background
                        // all come from the endReason code.
                        val result = ArenaEndReason.fromCode(data.endReason)
                        tvArenaStatus.text = result.statusStr
                        tvArenaStatus.setTextColor(ContextCompat.getColor(context, result.textColorRes))
                        tvArenaStatus.setBackgroundResource(result.bgRes)
                    }
                }
            }
        }

        onClick(R.id.fl_stop) {
            // Day headers have no stop view, so a null model just ends the click handler.
            val data = getModelOrNull<ArenaRoom>() ?: return@onClick
            stopDiscussion(data)
        }

        onClick(R.id.item_view) {
            val data = getModelOrNull<ArenaRoom>() ?: return@onClick
            openRoomDetail(data)
        }

        // In channel mode, tapping the bottom area opens the chat itself, and the tap is dropped
        // if the source has no relatedId or taskType. In management mode it opens the room, like
        // the item body does.
        onClick(R.id.ll_bottom) {
            val data = getModelOrNull<ArenaRoom>() ?: return@onClick
            if (channel) {
                //进入消息详情
                context.chatToInfo(
                    data.source?.relatedId ?: return@onClick,
                    data.source?.taskType ?: return@onClick,
                    title = data.source?.name
                )
            } else {
                //进入讨论详情
                openRoomDetail(data)
            }
        }

    }

    private fun initViews() {

        // Starts on the primary background; updateEmptyState switches it to white while the list
        // is empty.
        binding!!.showData.flCommonShowData.setBackgroundResource(R.color.token_Background_Primary)

        binding!!.showData.rvData.setPaddingStart(resources.getDimensionPixelOffset(R.dimen.padding_Large))
        binding!!.showData.rvData.setPaddingEnd(resources.getDimensionPixelOffset(R.dimen.padding_Large))
        binding!!.showData.rvData.setPaddingBottom(resources.getDimensionPixelSize(R.dimen.padding_Large))

        // The retry button on the error view loads again using the current cursor, so it reloads
        // the first page only if nothing was loaded before.
        binding!!.showData.emptyView.setRefreshBtnOnClick {
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                requestRoomPage()
            }
        }
        binding!!.showData.refreshLayout.setEnableOverScrollBounce(false)
        // Load-more uses the cursor stored from the last page. Loading is enabled only while the
        // last response reported hasNext.
        binding!!.showData.refreshLayout.setOnLoadMoreListener {
            requestRoomPage()
        }
    }

    private fun requestRoomPage() {
        // With no network the request is skipped and the error state is shown without a message,
        // but only if the list is already empty.
        if (!isCheckNetworkToast(false)) {
            updateEmptyState(true)
            return
        }

        binding!!.showData.emptyView.hide()
        // The full-screen loader appears only for an empty list; load-more relies on the refresh
        // layout's own footer.
        binding!!.showData.loadingView.isGone = mAdapter.itemCount != 0

        val param: MutableMap<String, Any?> = mutableMapOf()
        // Leaving out the cursor asks the server for the first page.
        if (pageCursor != null) {
            param["pageCursor"] = pageCursor
        }
        param["pageSize"] = pageSize
        // relatedId and taskType are sent only in management mode, so channel mode requests rooms
        // from every chat.
        if (!channel) {
            //默认管理界面需要relatedId和taskType
            param["relatedId"] = relatedId
            param["taskType"] = taskType
        }

        val succObserver = object : ApiCallback<BasePageBean<ArenaRoom>>() {

            override fun onSuccess(t: BasePageBean<ArenaRoom>) {
                t.data?.let { pageBean ->
                    val oldCursor = pageCursor
                    // The page's rooms are grouped into day headers on their own, and addModels
                    // then merges the leading header with the existing tail.
                    val content = buildListItems(pageBean.content)
                    // pageCursor still holds the value used for this request, so null here means
                    // this response is the first page.
                    if (pageCursor == null) {
                        mAdapter.models = content
                    } else {
                        addModels(content)
                    }

                    updateCreateButton()
                    binding!!.showData.refreshLayout.finishLoadMore()
                    // Called on every success, so a final page without hasNext turns off further
                    // load-more.
                    binding!!.showData.refreshLayout.setEnableLoadMore(pageBean.hasNext)

                    // Stored only after the replace-or-append decision, which was made with the
                    // old value.
                    pageCursor = pageBean.pageCursor

                    // Only a first-page load scrolls back to the top; appended pages keep the
                    // scroll position.
                    if (oldCursor == null) {
                        //刷新了列表头，滚动到头部
                        binding!!.showData.rvData.post {
                            scrollToTop()
                        }
                    }
                }
                // Runs even when the response has no data body, which leaves the current list
                // unchanged but still re-evaluates the empty state.
                updateEmptyState(false)
            }

            override fun onFailed(e: Throwable) {
                updateEmptyState(true, e.failedMsg)
            }
        }
        // The request also receives the current filter, the mode flag and the hosting activity;
        // the context is assumed to be a BaseActivity.
        ApiManager.INSTANCE.arenaChannelRoomPage(param, filterTypes, channel, succObserver, context as BaseActivity)
    }

    private fun scrollToTop() {
        val context = context
        // The scroll is posted to run later, so it is skipped if the hosting activity has been
        // destroyed in the meantime.
        if (context is BaseActivity) {
            val destroy = context.isDestroy
            if (destroy) {
                return
            }
        }
        binding!!.showData.rvData.scrollToPosition(0)
    }

    /**
     * Reloads only the given room ids and swaps the matching rows in place, without changing
     * paging or adding new rows.
     */
    private fun refreshRoomsByIds(ids: List<String>) {
        if (!isCheckNetworkToast(false)) {
            return
        }
        if (ids.isEmpty()) {
            return
        }

        // Joins ids with commas and no spaces: ["a", "b", "c"] gives "a,b,c".
        val joined = buildString {
            for (raw in ids) {
                if (this.isNotEmpty()) {
                    append(",")
                }
                append(raw)
            }
        }

        val succObserver: ApiCallback<BaseDataBean<ArenaRoomsResp>> = object : ApiCallback<BaseDataBean<ArenaRoomsResp>>() {

            override fun onSuccess(t: BaseDataBean<ArenaRoomsResp>) {
                t.data?.arenaRooms?.let { lst ->
                    //在原有数据项中更新讨论状态
                    for (data in lst) {
                        // Rooms that are no longer in the list are skipped, and so is the whole
                        // loop body when the adapter has no models.
                        val pos = mAdapter.models?.indexOfFirst { prev -> prev is ArenaRoom && prev.id == data.id } ?: continue
                        if (pos != -1) {
                            // Replaces the row's model object rather than changing it, then
                            // redraws only that position.
                            mAdapter.mutable[pos] = data
                            mAdapter.notifyItemChanged(pos)
                        }
                    }
                }
                updateCreateButton()
            }

            // Failures are ignored; the rows keep their last known status.
            override fun onFailed(e: Throwable) {
            }
        }
        // Toasts are turned off because this is a background poll the user did not start.
        succObserver.setMIsShowToastMsg(false)
        ApiManager.INSTANCE.arenaRoomListIds(joined, succObserver, context as BaseActivity)
    }

    private fun stopDiscussion(data: ArenaRoom) {
        // Only the room's creator may stop it, which matches the rule that the stop button is
        // shown only to the creator.
        if (!AccountManager.getInstance().isCurrentUser(data.createBy)) {
            return
        }
        if (!isCheckNetworkToast(false)) {
            return
        }

        (context as BaseActivity).also {
            it.showLoadingDialog()
        }
        val param: MutableMap<String, Any?> = mutableMapOf()
        // Operation type 1 is the stop request sent with the room id.
        param["oprType"] = 1
        param["id"] = data.id

        val succObserver: ApiCallback<BaseBean> = object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                (context as BaseActivity).dismissLoadingDialog()
                //提前把本地状态设置为总结中
                data.status = ArenaStatus.MEMO_GENERATING.typeCode
                // The status and end reason are changed locally so the row shows its ended state
                // right away. The status refresh also polls MEMO_GENERATING rooms, so the server's
                // next status will replace this local one.
                data.endReason = ArenaEndReason.USER_DISRUPT_END.typeCode
                // The row is looked up by id rather than by position, because paging may have
                // moved it since the click.
                val pos = mAdapter.models?.indexOfFirst { prev -> prev is ArenaRoom && prev.id == data.id } ?: -1
                if (pos != -1) {
                    mAdapter.notifyItemChanged(pos)
                }
            }

            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                (context as BaseActivity).dismissLoadingDialog()
            }
        }
        ApiManager.INSTANCE.arenaRoomOper(param, succObserver, context as BaseActivity)
    }

    private fun showMembers(rvUserHead: RecyclerView, members: List<ArenaMember>?) {
        // Rooms without members hide the avatar row entirely.
        if (members.isNullOrEmpty()) {
            rvUserHead.isGone = true
            return
        }

        rvUserHead.isGone = false

        // Registers both model types on the same head layout: ArenaMember rows draw an avatar, and
        // the Int row is a trailing "more" marker.
        val memberBinding: (BindingAdapter, RecyclerView) -> Unit = { adapter, _ ->
            adapter.addType<ArenaMember>(R.layout.item_poll_view_option_voted_head)
            adapter.addType<Int>(R.layout.item_poll_view_option_voted_head)
            adapter.onBind {
                val model = getModelOrNull<Any>() ?: return@onBind
                if (model is ArenaMember) {
                    val party = findView<CombineImageLayout>(R.id.iv_option_head)

                    // A local contact avatar takes precedence over the server thumbnail. The name
                    // is also taken from the local contact only when neither source gives a URL.
                    val url = DBContactsManage.getDBContactByShowAvatar(model.userId).orStr(model.headImgThumbnailUrl)
                    val name = if (!url.isNullOrEmpty()) {
                        model.fullName
                    } else {
                        DBContactsManage.getDBContactByShowName(model.userId).orStr(model.fullName)
                    }

                    party.showHead(TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, UrlBean(url, name))

                    val optionCardView = findView<CustomCardView>(R.id.fl_option_head)
                    val optionCardViewLayoutParams: ViewGroup.LayoutParams = optionCardView.layoutParams
                    val lp = optionCardViewLayoutParams as RecyclerView.LayoutParams
                    // Every avatar after the first is pulled left by PX_10 so that the avatars
                    // overlap.
                    lp.marginStart =
                        if (layoutPosition == 0) {
                            0
                        } else {
                            -context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                        }
                    optionCardView.setLayoutParams(lp)

                    // Earlier avatars are drawn on top. With 6 models, position 0 gets z 6 and
                    // position 4 gets z 2.
                    optionCardView.translationZ = (adapter.modelCount - layoutPosition).toFloat()

                    // A room with a single member uses a different card colour than one with
                    // several members.
                    optionCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (members.size == 1) R.color.white01 else R.color.white
                        )
                    )
                } else {
                    val totalCount = members.size
                    val option = findView<View>(R.id.fl_option_head)
                    // The marker is visible only when some members were cut off. With 7 members
                    // there are 5 avatars and the marker; with 3 members there are 3 avatars and
                    // the marker is hidden.
                    if (totalCount <= maxHeadCount) {
                        //此处仅显示头像，不需要显示>号，所以直接不显示父布局
                        option.isGone = true
                    } else {
                        //主要显示>号，父布局必须显示
                        option.isGone = false

                        //此处仅显示>号
                        val optionCardViewLayoutParams: ViewGroup.LayoutParams = option.layoutParams
                        val lp = optionCardViewLayoutParams as RecyclerView.LayoutParams
                        lp.marginStart = -context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                        option.setLayoutParams(lp)

                        val imageView = findView<ImageView>(R.id.iv_option_head_more)
                        imageView.setImageResource(R.drawable.icon_poll_option_head_more)
                        imageView.isGone = false
                    }
                }
            }
        }
        // A new horizontal adapter is set up on the member row each time a room is bound.
        val memberAdapter = setupMemberAdapter(rvUserHead, memberBinding)

        val dataList: MutableList<Any> = ArrayList()
        // maxHeadCount is read only from bind callbacks, after construction has finished. The list
        // holds at most 5 members and always ends with the Int marker, whose value is not read.
        dataList.addAll(members.take(maxHeadCount))
        dataList.add(1)//其他的统一使用>号
        memberAdapter.models = dataList
    }

    private fun setupMemberAdapter(recyclerView: RecyclerView, binding: (BindingAdapter, RecyclerView) -> Unit) = recyclerView.linear(RecyclerView.HORIZONTAL).setup {
        binding(this, it)
    }

    private fun showOngoingDialog() {
        // A confirmation dialog with only a confirm button, because the cancel button is removed.
        val dialog = CommonConfirmDialog(context as BaseActivity, true)
        dialog.initData(content = context.getString(R.string.arena_ongoing_discussion))
        dialog.setCancelBtn(null)
        dialog.show()
    }

    private fun scheduleStatusRefresh() {
        // Cancelling first keeps only one pending refresh under this key, however often
        // updateEmptyState runs.
        SharedPrefs.cancel("AiArenaListView")
        SharedPrefs.startDelayed("AiArenaListView", 10_000L, ::runStatusRefresh)
    }

    private fun runStatusRefresh() {
        runUIThread {
            // Reads the adapter on the UI thread and picks rooms that are running or still
            // generating their memo, which are the only states that change without user action.
            val ids = mAdapter.models?.filterIsInstance<ArenaRoom>()
                ?.filter { ArenaStatus.isProcessing(it.status) || it.status == ArenaStatus.MEMO_GENERATING.typeCode }
                ?.mapNotNull { it.id }
                ?: emptyList()

            refreshRoomsByIds(ids)
            if (ids.isNotEmpty() && isAttachedToWindow) scheduleStatusRefresh()
        }
    }

    /**
     * 设置来源：是否是群聊、单聊，否则是默认的讨论管理界面
     */
    private fun setChannel(channel: Boolean) {
        // Only startOpen calls this, always with false, so channel mode stays true unless
        // startOpen runs.
        this.channel = channel
        if (!channel) {
            // Extra bottom padding keeps the last rows clear of the floating new-discussion button
            // in management mode.
            binding!!.showData.flCommonShowData.setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.PX_130))

            // Creation passes four checks in order: click throttling, payment status, the user
            // having left the group, and organization membership. Any failing check stops the
            // click.
            binding!!.newDiscussionText.setOnClickListener {
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }

                //支付状态
                if (!PayStatusManager.getInstance().canStartArena(context as? Activity, true)) {
                    return@setOnClickListener
                }

                // Unlike the bind code, this lookup does not pass needQuery false.
                val dbContact = DBManager.getDBContactById(relatedId)
                if (dbContact.isLeaveGroup(true)) {
                    return@setOnClickListener
                }

                if (dbContact.isNotInOrganization(true)) {
                    return@setOnClickListener
                }

                createDiscussion()
            }
        }
    }

    /**
     * Appends a later page while avoiding a repeated day header. If the previous page ends on day
     * B and the new items are [Date(B), r4, Date(C), r5], then [r4, Date(C), r5] is appended.
     */
    fun addModels(list: MutableList<Any>) {
        // An empty page appends nothing.
        val first = list.firstOrNull() ?: return

        // Only lists that start with a header are merged; buildListItems always produces such
        // lists when it has rooms.
        if (first !is ArenaRoomDate) {
            return
        }

        val last = mAdapter.models?.lastOrNull()

        // The old tail is normally a room, so its createTime is compared with the new header's
        // day.
        if (last is ArenaRoom) {
            val firstTime = first.dateTime
            val lastTime = last.createTime

            val sameDay = TimeFormatUtil.isSameDay(firstTime, lastTime)

            if (sameDay) {
                list.removeAt(0)
            }
        } else if (last is ArenaRoomDate) {
            val firstTime = first.dateTime
            val lastTime = last.dateTime

            //时间一样
            if (TimeFormatUtil.isSameDay(firstTime, lastTime)) {
                list.removeAt(0)
            }
        }

        // Removing a duplicate header changes only the first element, so the rest of the page
        // keeps its own headers.
        mAdapter.addModels(list)
    }

    fun updateCreateButton() {
        // While any loaded room is running, creation is blocked. An empty list gives false and
        // leaves the button enabled.
        val ongoing = mAdapter.models?.filterIsInstance<ArenaRoom>()?.takeIf { it.isNotEmpty() }?.any { e -> ArenaStatus.isProcessing(e.status) } ?: false

        val canCreate = !ongoing
        binding!!.newDiscussionText.isEnabled = canCreate
        binding!!.newDiscussionText.setText(
            if (ongoing)
                R.string.arena_list_discussion_in_progress
            else
                R.string.arena_new_discussion
        )
    }

    /**
     * Running rooms open the live chat page, and any other status opens the details screen by id.
     * Nothing opens unless the context is a BaseActivity.
     */
    fun openRoomDetail(model: ArenaRoom) {
        if (ArenaStatus.isProcessing(model.status)) {
            (context as? BaseActivity)?.also {
                ArenaChatPage(it).show(model)
            }
        } else {
            (context as? BaseActivity)?.also {
                ArenaDetailsActivity.Launcher.start(it, model.id)
            }
        }
    }

    fun startOpen(
        relatedId: String?, taskType: Int, topic: String?,
        data: ArenaRoom?, onResultEmpty: () -> Unit = { }
    ) {
        // Switches to management mode before any request, so the first request already carries
        // relatedId and taskType.
        this.setChannel(false)

        this.relatedId = relatedId
        this.taskType = taskType
        this.topic = topic
        this.onResultEmpty = onResultEmpty

        //直接传递讨论
        if (data != null) {
            // A room passed in directly is inserted at the top with its own day header, and no
            // network request is made.
            val list = buildListItems(listOf(data))
            mAdapter.addModels(list, index = 0)
            updateEmptyState(false)
        } else {
            // Without a room, the list is loaded from the server using the current cursor.
            requestRoomPage()
        }
    }
}
