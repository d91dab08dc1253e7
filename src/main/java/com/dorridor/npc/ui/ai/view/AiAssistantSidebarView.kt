/*
 * Shows a sidebar list that mixes AI output topics and AI assistant chat entries in one
 * RecyclerView, all held in the shared `models` list. switchSlideBar stores the sidebar type and
 * the selected column, then calls loadMemoryTopics. When topics load, they go at the front of
 * `models` and refreshAssistantEntry runs: in MAIN mode it fetches the column list, and otherwise
 * it appends a single assistant entry. Each loader replaces only its own kind of item, gives the
 * list back to the adapter and calls updateSlideBarState to switch the empty and loading views.
 * Network calls, navigation and insets all cast `context` to BaseActivity, so the view must be
 * hosted by one.
 */
package com.dorridor.npc.ui.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiColumnListResponse
import com.dorridor.npc.api.bean.model.ai.AiColumnModel
import com.dorridor.npc.api.bean.model.memory.MemoryTopicPreviewResponse
import com.dorridor.npc.api.bean.model.memory.TopicTemplate
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.MomanTypeEnum
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.output.chat.MemoryChatActivity
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.AiAssistantSidebarBinding
import sidebar.SidebarSource
import navbar.NavBarHelper

/**
 * Ai助手侧边栏
 */
class AiAssistantSidebarView : FrameLayout, IBinding<AiAssistantSidebarBinding> {
    
    /**
     * Assigned by setupAdapter in every constructor. The loaders read its itemCount and reassign
     * its models.
     */
    private lateinit var mAdapter: BindingAdapter

    /**
     * Set by initBinding before anything else runs. Every other method dereferences it with `!!`,
     * so it must not be cleared while the view is in use.
     */
    override var binding: AiAssistantSidebarBinding? = null

    /**
     * Read in three places: refreshAssistantEntry uses it to choose between loading columns and
     * adding the assistant entry, updateAssistantHeader uses it to show or hide the header, and
     * updateSlideBarState uses it to hold back the empty view in MAIN mode.
     */
    private var currentSlideBarType: SidebarSource = SidebarSource.AI_ASSISTANT_MAIN
    /**
     * Compared with a topic's `roomId.orStr(templateId)`. A match marks that row as selected and
     * makes taps on it do nothing. A null or empty value never matches.
     */
    private var currentColumnId: String? = null

    /**
     * Holds AiColumnModel and TopicTemplate items together. Loaders remove items only by type plus
     * clientSlideBarType, so one group's refresh leaves the other groups in place. The same list
     * instance is handed to the adapter each time.
     */
    private val models: MutableList<Any> = mutableListOf()

    /**
     * Optional. It is notified only when a topic is tapped while the host is ChatListActivity.
     */
    private var onAiAssistantSidebarListener: SidebarListener? = null

    /**
     * initBinding must come first, because setupAdapter and setupListeners both dereference
     * `binding!!`.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        setupAdapter()
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        setupAdapter()
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
        setupAdapter()
        setupListeners()
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // Both the empty view and the loading view start hidden. The refresh button retries only
        // the topic load, and only when it is not a fast repeat click and the network check
        // passes.
        binding!!.apply {
            // 设置空布局视图刷新按钮
            emptyView.hide()
            loadingView.visibility = false.setGone()
            emptyView.setRefreshBtnOnClick {
                if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                    loadMemoryTopics()
                }
            }
            
            // 主根布局点击事件（仅消费点击）
            rootContainer.setOnClickListener {
            }
            
            // Ai助手按钮点击事件
            llAiAssistant.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
            }
        }
    }
    /**
     * 通知监听者侧边栏已关闭
     */
    private fun notifySidebarClosed() {
        // Reached only through the delayed topic-click path in ChatListActivity. It notifies the
        // listener, if one is set, and posts tracking event 50007 with value 0.
        onAiAssistantSidebarListener?.onSidebarDismiss()
        EventTracker.postEventWithValue(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME, 0)
    }

    /**
     * 切换侧边栏类型
     * @param slideBarTypeEnum 切换类型
     * @param currentColumnId 栏目id
     */
    fun switchSlideBar(slideBarTypeEnum: SidebarSource, currentColumnId: String? = null) {
        // Both fields are set before loading, because the bind code reads currentColumnId and the
        // load callback reads currentSlideBarType through refreshAssistantEntry.
        this.currentColumnId = currentColumnId
        currentSlideBarType = slideBarTypeEnum
        loadMemoryTopics()
        updateAssistantHeader()
        SoftKeyBoardListener.hideSoftKeyboard(context as BaseActivity)
    }

    // ===== 数据加载相关方法 =====

    /**
     * 设置适配器
     */
    private fun setupAdapter() {
        // Columns and topics share one item layout, so onBind branches on the model's runtime type
        // to fill it.
        mAdapter = binding!!.rvAgents.linear().setup {
            // 栏目
            addType<AiColumnModel>(R.layout.item_ai_assistant_agent)
            // 主题
            addType<TopicTemplate>(R.layout.item_ai_assistant_agent)
            onBind {
                val model = getModel<Any>()
                if (model is AiColumnModel) {
                    // 栏目列表
                    val tvTitle = findView<TextView>(R.id.tv_title)
                    val tvName = findView<TextView>(R.id.tv_name)

                    // Loaders set clientIsShowTitle only on the first item of each group, so each
                    // section heading appears once above its rows.
                    tvTitle.visibility = model.clientIsShowTitle.setGone()
                    tvTitle.text = model.clientTitle
                    // 加载头像数据
                    if (model.sourceTaskType?.equals(TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) == true) {
                        // 群组 - 使用群头像
                        val dbGroup = DBGroupsManage.getDBGroupByAvatar(model.sourceRelatedId)
                        // The group avatar comes from the local group table by sourceRelatedId.
                        // When that lookup gives null or an empty value, the server's `avatars` is
                        // used instead.
                        val avatars = dbGroup?.takeIf { it.isNotEmpty() } ?: model.avatars
                        findView<CombineImageLayout>(R.id.iv_head).setUrls(
                            UrlBean(avatars, model.name)
                        )
                    } else {
                        // 单聊 - 使用显示头像
                        val avatarUrl =
                            DBContactsManage.getDBContactByShowAvatar(model.sourceRelatedId)
                                .orStr(model.avatar)
                        findView<CombineImageLayout>(R.id.iv_head).setUrls(
                            UrlBean(avatarUrl, model.name)
                        )
                    }
                    // A null name shows as an empty string.
                    tvName.text = model.name ?: ""
                } else if (model is TopicTemplate) {
                    val tvTitle = findView<TextView>(R.id.tv_title)
                    val tvName = findView<TextView>(R.id.tv_name)
                    val llContent = findView<LinearLayout>(R.id.ll_content)
                    tvTitle.visibility = model.clientIsShowTitle.setGone()
                    tvTitle.text = model.clientTitle
                    // 加载头像数据
                    findView<CombineImageLayout>(R.id.iv_head).setUrls(
                        UrlBean(model.thumbnail.orStr(model.imageUrl), model.title)
                    )
                    // A topic row is selected only when currentColumnId is non-empty and equals
                    // the topic's roomId, falling back to templateId through orStr.
                    tvName.text = model.title ?: ""
                    // 选中状态
                    llContent.isSelected = !currentColumnId.isNullOrEmpty() &&
                        currentColumnId == model.roomId.orStr(model.templateId)
                }
            }
            onFastClick(R.id.ll_content) {
                val model = getModel<Any>()
                if (model is AiColumnModel) {
                    // A column tagged MAIN is the assistant entry built by refreshAssistantEntry.
                    // Tapping it opens the bot chat with the stored assistant, or does nothing
                    // when no assistant is stored. The host is finished unless it is
                    // ChatDetailActivity. Any other AiColumnModel (COLUMN) finishes the host and
                    // opens its source chat, with task type 0 when none is given.
                    if (model.clientSlideBarType == SidebarSource.AI_ASSISTANT_MAIN.typeCode) {
                        // 是否存在默认ai助手
                        val assistant = DBContactsManage.getDBAiAssistant() ?: return@onFastClick
                        EventTracker.postEvent(ActionEvent.EventCode.CODE_CHAT_C_FINISH)
                        if (context !is ChatDetailActivity) {
                            (context as BaseActivity).finish()
                        }
                        App.getAppContext().chatToInfo(
                            chatInfoData = ChatInfoData(
                                chatId = assistant.contactId ?: "",
                                taskType = TaskTypeEnum.TASK_BOT,
                                chatName = assistant.getAiAssistantName(context),
                                momanType = MomanTypeEnum.ASSISTANT.typeCode
                            ),
                        )
                    } else if (model.clientSlideBarType == SidebarSource.AI_ASSISTANT_COLUMN.typeCode) {
                        (context as BaseActivity).finish()
                        // 跳转聊天详情
                        App.getAppContext().chatToInfo(
                            relatedId = model.sourceRelatedId ?: "",
                            taskType = model.sourceTaskType ?: 0,
                            title = model.name ?: ""
                        )
                    }
                } else if (model is TopicTemplate) {
                    // 当前已定位到指定会话
                    if (!currentColumnId.isNullOrEmpty() &&
                        currentColumnId == model.roomId.orStr(model.templateId)
                    ) return@onFastClick
                    // Tapping the topic that is already selected returns early. Otherwise, when
                    // the host is not ChatListActivity, the chat list is started first, and then
                    // MemoryChatActivity opens for the topic's roomId.
                    if (context !is ChatListActivity) {
                        ChatListActivity.IntentHelper.startChatList(context, switchTabIndex = 0, isAddFlags = false)
                    }
                    MemoryChatActivity.ChatLauncher.start(context, model.roomId)
                    // Inside ChatListActivity the host stays open and the listener is told after
                    // 300 ms. Any other host is finished straight away.
                    if (context is ChatListActivity) {
                        postDelayed({
                            // 延迟通知侧边栏关闭
                            notifySidebarClosed()
                        }, 300)
                    } else {
                        (context as BaseActivity).finish()
                    }
                    // The tracking value is the topic's category. It is posted after navigation on
                    // every branch that was not stopped earlier.
                    EventTracker.postEventWithValue(ActionEvent.EventCode.CODE_WORK_SWITCH_TAB, model.category)
                }
            }
        }
    }

    /**
     * 更新Ai助手按钮
     */
    fun updateAssistantHeader() {
        // Skips all view work once the host activity reports it is destroyed. The header is hidden
        // in every mode other than MAIN. In MAIN mode it is shown only when an assistant is
        // stored; if none is, its visibility is left as it was.
        if (context is BaseActivity && (context as BaseActivity).isDestroy) return
        if (currentSlideBarType != SidebarSource.AI_ASSISTANT_MAIN) {
            // 隐藏Ai助手按钮
            binding!!.llAiAssistant.visibility = false.setGone()
        } else {
            // 显示Ai助手按钮
            DBContactsManage.getDBAiAssistant()?.let { assistant ->
                binding!!.llAiAssistant.visibility = true.setGone()
                // Prefers the thumbnail URL and falls back to the full head image.
                GlideHelper.load(
                    context,
                    assistant.headImgThumbnailUrl.orStr(assistant.headImgUrl),
                    binding!!.ivAvatar
                )
                binding!!.tvAiAssistantName.text = assistant.getAiAssistantName(context)
            }
        }
    }

    /**
     * 更新空视图状态
     */
    fun updateEmptyState() {
        // Acts only when the list is empty: it hides the empty view and shows the loading spinner.
        // A list with items is left alone.
        if (models.isEmpty()) {
            binding!!.emptyView.hide()
            binding!!.loadingView.visibility = true.setGone()
        }
    }

    /**
     * 加载Ai助手栏目列表
     */
    fun loadAiColumns() {
        // When offline, it reports a COLUMN failure with no message and skips the request.
        if (!isCheckNetworkToast(false)) {
            updateSlideBarState(SidebarSource.AI_ASSISTANT_COLUMN, true)
            return
        }
        ApiManager.INSTANCE.aiColumnList(
            object : ApiCallback<BaseDataBean<AiColumnListResponse>>() {
                override fun onSuccess(response: BaseDataBean<AiColumnListResponse>) {
                    val columnList = response.data?.columns
                    if (!columnList.isNullOrEmpty()) {
                        // The first column gets the "chats" heading. Every column is tagged COLUMN
                        // so a later reload can find and replace it.
                        columnList.forEachIndexed { index, aiColumnModel ->
                            if (index == 0) {
                                aiColumnModel.clientIsShowTitle = true
                                aiColumnModel.clientTitle = context.getString(R.string.assistant_sidebar_chats)
                            }
                            aiColumnModel.clientSlideBarType = SidebarSource.AI_ASSISTANT_COLUMN.typeCode
                        }
                    }
                    // Old columns are removed even when the new result is empty, so stale columns
                    // do not survive. Topics and the MAIN-tagged assistant entry are kept, and the
                    // new columns are appended after them, for example [T1,T2] with [C1,C2]
                    // becomes [T1,T2,C1,C2].
                    models.removeIf {
                        it is AiColumnModel && it.clientSlideBarType == SidebarSource.AI_ASSISTANT_COLUMN.typeCode
                    }
                    if (!columnList.isNullOrEmpty()) {
                        models.addAll(columnList)
                    }
                    mAdapter.models = models
                    updateSlideBarState(SidebarSource.AI_ASSISTANT_COLUMN, false)
                }

                override fun onFailed(e: Throwable) {
                    // Failure passes the error text, which the empty view shows only if `models`
                    // is empty.
                    updateSlideBarState(SidebarSource.AI_ASSISTANT_COLUMN, true, errorMsg = e.getFailedMsg())
                }
            },
            context as BaseActivity
        )
    }

    /**
     * 刷新Ai助手入口
     */
    fun refreshAssistantEntry() {
        // Called after every successful topic load. In MAIN mode it loads the columns. In the
        // other modes it adds one entry for the stored assistant, and does nothing when no
        // assistant is stored.
        when (currentSlideBarType) {
            SidebarSource.AI_ASSISTANT_MAIN -> {
                // 加载栏目列表
                loadAiColumns()
            }
            SidebarSource.AI_ASSISTANT_COLUMN, SidebarSource.AI_ASSISTANT_OUTPUT -> {
                // 添加底部入口 - 直接创建AiColumnModel对象
                DBContactsManage.getDBAiAssistant()?.let { assistant ->
                    val assistantColumn = AiColumnModel(
                        columnId = assistant.contactId,
                        name = assistant.getAiAssistantName(context),
                        sourceRelatedId = assistant.contactId,
                        sourceTaskType = TaskTypeEnum.TASK_BOT.taskTypeCode,
                        avatar = assistant.headImgThumbnailUrl.orStr(assistant.headImgUrl) ?: "",
                        clientSlideBarType = SidebarSource.AI_ASSISTANT_MAIN.typeCode,
                        clientIsShowTitle = true,
                        clientTitle = context.getString(R.string.assistant_sidebar_assistant)
                    )
                    // 删除旧的并添加到列表末尾
                    models.removeIf {
                        // The entry is tagged MAIN, which makes a tap open the assistant chat and
                        // lets this removal find it. The old entry is dropped and the new one goes
                        // at the end, so repeat calls keep exactly one.
                        it is AiColumnModel && it.clientSlideBarType == SidebarSource.AI_ASSISTANT_MAIN.typeCode
                    }
                    models.add(assistantColumn)
                    // This branch never calls updateSlideBarState, so the empty and loading views
                    // keep the state the topic load set.
                    mAdapter.models = models
                }
            }
        }
    }

    /**
     * 加载内存主题列表
     */
    fun loadMemoryTopics() {
        // When offline, it reports an OUTPUT failure without a message and does not call
        // refreshAssistantEntry.
        if (!isCheckNetworkToast(false)) {
            updateSlideBarState(SidebarSource.AI_ASSISTANT_OUTPUT, true)
            return
        }
        binding!!.emptyView.hide()
        // The spinner is shown only when the adapter is empty, so a reload over rows already on
        // screen does not flash it.
        binding!!.loadingView.visibility = (mAdapter.itemCount == 0).setGone()
        ApiManager.INSTANCE.getMemoryTopicList(
            LinkedHashMap<String, Any>(),
            object : ApiCallback<BaseDataBean<MemoryTopicPreviewResponse>>() {
                override fun onSuccess(response: BaseDataBean<MemoryTopicPreviewResponse>) {
                    // A null or empty result leaves `models` untouched, so earlier topics stay
                    // visible. Even then, the state update and refreshAssistantEntry still run.
                    val templates = response.data?.templates
                    val topicList = mutableListOf<TopicTemplate>()
                    if (!templates.isNullOrEmpty()) {
                        topicList.addAll(templates)
                    }
                    if (topicList.isNotEmpty()) {
                        // 更新副标题显示
                        topicList.forEachIndexed { index, template ->
                            if (index == 0) {
                                // Only the first topic carries the "outputs" heading.
                                template.clientIsShowTitle = true
                                template.clientTitle = context.getString(R.string.assistant_sidebar_outputs)
                            }
                            template.clientSlideBarType = SidebarSource.AI_ASSISTANT_OUTPUT.typeCode
                        }
                        // Old topics are replaced at index 0 so topics stay ahead of columns and
                        // the assistant entry, for example [T1,A] with [T2,T3] becomes [T2,T3,A].
                        if (models.isEmpty()) {
                            models.addAll(topicList)
                        } else {
                            // 添加到开头
                            models.removeIf {
                                it is TopicTemplate && it.clientSlideBarType == SidebarSource.AI_ASSISTANT_OUTPUT.typeCode
                            }
                            models.addAll(0, topicList)
                        }
                        mAdapter.models = models
                    }
                    // In MAIN mode with an empty list this call returns early, and whether to show
                    // the empty view is decided by the column load that refreshAssistantEntry
                    // starts next.
                    updateSlideBarState(SidebarSource.AI_ASSISTANT_OUTPUT, false)
                    refreshAssistantEntry()
                }

                override fun onFailed(e: Throwable) {
                    // On failure refreshAssistantEntry is not called, so neither columns nor the
                    // assistant entry are loaded.
                    updateSlideBarState(SidebarSource.AI_ASSISTANT_OUTPUT, true, errorMsg = e.getFailedMsg())
                }
            },
            context as BaseActivity
        )
    }

    /**
     * 隐藏视图绑定
     */
    override fun hideBinding() {
        // Uses IBinding's default implementation with no extra work.
        super<IBinding>.hideBinding()
    }

    /**
     * 初始化视图绑定
     */
    override fun initBinding() {
        // The layout is inflated and attached directly to this FrameLayout.
        binding = AiAssistantSidebarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 应用窗口插入
     */
    fun applyWindowInsets() {
        // 状态栏处理
        val mActivity = context as BaseActivity
        // The status bar inset is 0 in multi-window mode. The navigation bar inset is 0 unless the
        // bar is reported as shown.
        val statusBarH = if (!mActivity.isInMultiWindowMode) {
            GlobalStatusHelper.INSTANCE.getStatusBarH(mActivity)
        } else {
            0
        }
        
        // 底部导航栏处理
        val navBarH = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
            NavBarHelper.getNavBarHeight(mActivity)
        } else {
            0
        }
        
        // 应用导航栏边距
        binding!!.rootContainer.setPaddingTop(statusBarH)
        // The root gets both insets as padding. The bottom block also gets a fixed PX_40 bottom
        // padding.
        binding!!.rootContainer.setPaddingBottom(navBarH)
        // 底部间距
        binding!!.llAiAssistantBottom.setPaddingBottom(
            context.resources.getDimensionPixelOffset(
                R.dimen.PX_40
            )
        )
    }

    /**
     * 设置Ai助手侧边栏监听器
     */
    fun setOnAiAssistantSidebarListener(listener: SidebarListener) {
        // Only one listener is kept; a later call replaces it.
        onAiAssistantSidebarListener = listener
    }

    /**
     * 更新侧边栏状态
     */
    fun updateSlideBarState(
        slideBarTypeEnum: SidebarSource,
        isFailed: Boolean,
        errorMsg: String? = null
    ) {
        // Shows the empty or error view only when `models` is empty. A success in MAIN mode that
        // does not come from COLUMN returns early, because the column load still decides the
        // result. For example, in MAIN mode no topics leaves the view unchanged, and no columns
        // then shows "no content".
        if (models.isEmpty()) {
            if (isFailed.not() && currentSlideBarType == SidebarSource.AI_ASSISTANT_MAIN && slideBarTypeEnum != SidebarSource.AI_ASSISTANT_COLUMN) return
            if (isFailed) {
                // The message is null on the offline paths, so the error view gets no text there.
                binding!!.emptyView.showError(errorMsg)
            } else {
                binding!!.emptyView.apply {
                    setTitleVisibility(false)
                    setContent(context.getString(R.string.common_tip_no_content))
                    setIsShowRefreshBtn(false)
                }
            }
            binding!!.emptyView.show()
            binding!!.loadingView.visibility = false.setGone()
        } else {
            binding!!.emptyView.hide()
            // With items present, the empty view hides right away and the spinner hides 50 ms
            // later, posted on the RecyclerView.
            binding!!.rvAgents.postDelayed({
                hideLoadingView()
            }, 50)
        }
    }

    /**
     * 隐藏加载视图
     */
    private fun hideLoadingView() {
        binding!!.loadingView.visibility = false.setGone()
    }

    /**
     * 侧边栏监听器接口
     */
    interface SidebarListener {
        /**
         * 侧边栏关闭
         */
        fun onSidebarDismiss()
    }
}
