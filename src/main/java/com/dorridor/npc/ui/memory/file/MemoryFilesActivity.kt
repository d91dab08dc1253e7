/*
 * Shows the user's saved memory files from the server, grouped under date headers and ending with
 * a totals footer. Documents and links use a linear list, and media uses a three-column grid. The
 * filter chips (file type, date range, sender, shared-in chat) and the search box set the query
 * state. Any chip change goes through refreshFilterModels, which rebuilds the chips, updates the
 * reset button and reloads the first page. buildQueryMap turns the current state into request
 * parameters. loadFirstPage replaces `messages`, and loadMoreFiles appends the page older than the
 * last shown message; successful responses from both go through updateFileList and
 * buildGroupedList into the adapter. A multi-select mode shared by both layouts collects
 * selectedMessages for delete, forward, share-via and save-to-memory, and each completed action
 * leaves it through setMultiSelect(false).
 */
package com.dorridor.npc.ui.memory.file

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.okdownload.core.cause.EndCause
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getRecallReq
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isExtends
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.util.ImClickUtil
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.NewChatDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.MemoryFilesBinding
import app.dialog.CommonListDialog
import app.dialog.GuideDialog
import app.dialog.TimeRangeDialog
import download.FileDownloadHelper
import emptystate.EmptyStateType
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import loading.showLoadingDialog
import org.json.JSONObject
import app.data.ContactInfo

/**
 * Page : 文件列表
 */
class MemoryFilesActivity : BaseActivityBinding<MemoryFilesBinding>() {

    /**
     * Intent相关key统一管理
     */
    object ExtraKeys {
        /**
         * Boolean intent extra read in initData, defaulting to false. When true, the page offers
         * the links type in the type menu, shows the save-to-memory button in multi-select, fills
         * the empty-state content text, skips the first-visit guide and uses the all-files title.
         */
        val allFileKey: String = "is_all_file"
    }

    private val TAG = "FilesActivity"

    /**
     * Private : 请求列表Adapter
     */
    private lateinit var mAdapter: BindingAdapter

    /**
     * Private : 过滤Adapter
     */
    private lateinit var mAdapterFilter: BindingAdapter

    /**
     * Handles of in-flight list requests, kept so a newer request can dispose an older one.
     * loadFirstPage disposes both, loadMoreFiles disposes only its own, and each callback sets its
     * handle back to null when it completes.
     */
    private var refreshDisposable: Disposable? = null
    private var loadMoreDisposable: Disposable? = null

    /**
     * Private : 是否所有文件
     */
    private var isAllFile: Boolean = false

    /**
     * Private : 正在下载的file的localId
     */
    private var downloadingLocalId: String? = null

    /**
     * Private : 开始时间
     */
    private var startTime: Long? = null

    /**
     * Private : 结束时间
     */
    private var endTime: Long? = null

    /**
     * null or empty means no sender or chat filter. These lists only reach the query and the reset
     * button while currentType is TYPE_DOCS, and resetFilters sets both back to null.
     */
    private var selectedContacts: MutableList<DBContact>? = null
    private var selectedSessions: MutableList<DBSession>? = null

    /**
     * Private : 当前列表中的消息
     */
    private var messages: MutableList<DBMessage> = mutableListOf()

    /**
     * Inflates the view binding that every other method reaches through binding!!.
     */
    override fun initBinding() {
        binding = MemoryFilesBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. setupFilterRecycler and setupDocsRecycler initialise the lateinit
     * adapters before initData posts refreshFilterModels, which uses both. The docs layout is
     * built first because currentType starts as TYPE_DOCS, and setCurrentType only rebuilds the
     * list when the type changes.
     */
    override fun afterCreate() {
        setupFilterRecycler()
        setupDocsRecycler()
        initData()
        initView()
        setListener()
        initSearchFlow()
    }

    /**
     * The first-visit guide is checked here, after the window is attached, instead of in
     * afterCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkIsShowGuide()
    }

    /**
     * Clears the message list that a media tap hands to ChatLockUtil for the image browser, so it
     * is not kept after this page closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatLockUtil.clearBrowseMessages()
    }

    /**
     * Private : 设置筛选行RecyclerView
     */
    private fun setupFilterRecycler() {
        // Chips in the horizontal filter row are FileFilterType values. refreshFilterModels
        // supplies all of them for documents and only FILE_TYPE for media and links.
        mAdapterFilter = binding!!.rvFilesFilter.linear(RecyclerView.HORIZONTAL).setup {
            addType<FileFilterType>(R.layout.item_files_filter)
            onBind {
                val dbModel = this.getModelOrNull<FileFilterType>() ?: return@onBind
                val rightShadowView = this.findView<View>(R.id.v_right)
                // Every chip except the last shows its right shadow. For example, with four chips,
                // positions 0 to 2 show it and position 3 hides it.
                rightShadowView.visibility = (layoutPosition < modelCount - 1).setGone()
                val iconFilter = findView<ImageView>(R.id.iv_filter_down_default)
                val tvTitle = this.findView<TextView>(R.id.tv_filter_label)
                val tvOthers = this.findView<TextView>(R.id.tv_filter_others)
                val ivHead = this.findView<CombineImageLayout>(R.id.iv_head)
                tvOthers.visibility = false.setGone()
                ivHead.visibility = false.setGone()
                // A chip is highlighted by default. FILE_TYPE keeps this, so it is always drawn as
                // selected, and the other chips clear it when they have no value.
                var isSelected = true
                when (dbModel) {
                    FileFilterType.FILE_TYPE -> {
                        // The type chip shows the label of the current search type, not the chip's
                        // own label.
                        tvTitle.text = getString(currentType.strRes)
                    }

                    FileFilterType.DATE_RANGE -> {
                        // With neither bound set, the chip shows its plain label unhighlighted.
                        // Otherwise it shows the range formatted by TimeFormatUtil.
                        if (startTime == null && endTime == null) {
                            tvTitle.text = getString(dbModel.strRes)
                            isSelected = false
                        } else {
                            tvTitle.text = TimeFormatUtil.formatDateRange(
                                startTime, endTime, this.context
                            )
                        }
                    }

                    FileFilterType.SENT_BY -> {
                        tvTitle.text = getString(dbModel.strRes)
                        // Highlighted when at least one sender is chosen. The first contact's
                        // avatar is shown, and the rest are counted in tvOthers: two contacts use
                        // the one-other string, and four contacts pass "3" to the other string.
                        isSelected = !selectedContacts.isNullOrEmpty()
                        if (isSelected) {
                            ivHead.visibility = true.setGone()
                            selectedContacts?.firstOrNull()?.run {
                                ivHead.showHead(this)
                            }
                            if (selectedContacts!!.size > 1) {
                                tvOthers.visibility = true.setGone()
                                tvOthers.text = if (selectedContacts!!.size == 2) {
                                    getString(R.string.workbench_file_search_one_other)
                                } else {
                                    getString(
                                        R.string.workbench_file_search_other,
                                        (selectedContacts!!.size - 1).toString()
                                    )
                                }
                            }
                        }
                    }

                    FileFilterType.SHARED_IN -> {
                        tvTitle.text = getString(dbModel.strRes)
                        // Same display rule as SENT_BY, applied to the chosen chats. For example,
                        // three chats show the first chat's head plus the other string with "2".
                        isSelected = !selectedSessions.isNullOrEmpty()
                        if (isSelected) {
                            ivHead.visibility = true.setGone()
                            selectedSessions?.firstOrNull()?.run {
                                ivHead.showHead(this)
                            }
                            if (selectedSessions!!.size > 1) {
                                tvOthers.visibility = true.setGone()
                                tvOthers.text = if (selectedSessions!!.size == 2) {
                                    getString(R.string.workbench_file_search_one_other)
                                } else {
                                    getString(
                                        R.string.workbench_file_search_other,
                                        (selectedSessions!!.size - 1).toString()
                                    )
                                }
                            }
                        }
                    }
                }
                // Title and arrow colours follow isSelected, which the branches above settled for
                // each chip type.
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        if (isSelected) R.color.common_tab_selected else R.color.common_tab_unselected
                    )
                )
                iconFilter.imageTintList = ContextCompat.getColorStateList(
                    this.context, if (isSelected) R.color.common_tab_selected else R.color.im_a_icon_color
                )
            }
            // A tap opens the picker that belongs to the chip. Every picker's result updates the
            // filter state and then calls refreshFilterModels, which redraws the chips and reloads
            // the first page.
            onFastClick(R.id.ll_files_filter) {
                val enumType = this.getModelOrNull<FileFilterType>() ?: return@onFastClick
                when (enumType) {
                    FileFilterType.DATE_RANGE -> {
                        // When no range has been chosen, the picker opens with default bounds from
                        // TimeFormatUtil. The chosen bounds replace startTime and endTime.
                        dateRangePicker.show(
                            startTime ?: TimeFormatUtil.getTimeByOffset("month", -1),
                            endTime ?: TimeFormatUtil.getDayEndTime(0)
                        ) { newStartTime, newEndTime ->
                            startTime = newStartTime
                            endTime = newEndTime
                            refreshFilterModels()
                        }
                    }

                    FileFilterType.FILE_TYPE -> {
                        // Offers every FileSearchType, but removes TYPE_LINKS unless this is the
                        // all-files page.
                        val types = FileSearchType.values().toMutableList()
                        if (!isAllFile) {
                            types.remove(FileSearchType.TYPE_LINKS)
                        }
                        bottomMenu.show(
                            getString(R.string.docs_and_images_type),
                            selectContent = getString(currentType.strRes),
                            list = types.map { getString(it.strRes) }) {
                            // The picked label is mapped back to a FileSearchType. setCurrentType
                            // may swap the list layout first, so that refreshFilterModels builds
                            // the chips and loads data for the new type.
                            val searchType = FileSearchType.fromText(it, this.context)
                            setCurrentType(searchType)
                            refreshFilterModels()
                            bottomMenu.dismiss()
                        }
                    }

                    FileFilterType.SENT_BY -> {
                        // Opens the member picker with the current senders preselected. The result
                        // arrives through the listener set on memberSelectDialog.
                        memberSelectDialog.showSelect(
                            selectedContacts,
                            SelectTypeEnum.TO_SELECT_FROM_USER_FILE_SEARCH
                        )
                    }

                    FileFilterType.SHARED_IN -> {
                        // Reuses the chat selector in file-search selection mode, with the current
                        // chats preselected. Its completion callback receives the chosen sessions.
                        val forwardBean = ForwardBean()
                        forwardBean.forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE
                        forwardBean.forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_FILE_SEARCH
                        selectChatsDialog.showDialog(
                            forwardBean,
                            false,
                            getString(R.string.common_btn_done),
                            selectionType = SelectTypeEnum.TO_SELECT_SHARE_IN_FILE_SEARCH,
                            selectedList = selectedSessions
                        ) { sessions ->
                            selectChatsDialog.dismissDialog()
                            // The first choice creates a new list. Later choices replace the
                            // contents of the existing list in place, because that same list
                            // object is passed to the dialog as selectedList.
                            if (selectedSessions == null) {
                                selectedSessions = mutableListOf(*sessions.toTypedArray())
                            } else {
                                selectedSessions?.clear()
                                selectedSessions?.addAll(sessions)
                            }
                            refreshFilterModels()
                        }
                    }
                }


            }
        }
    }


    /**
     * A cold flow: the callbackFlow block runs only when initSearchFlow collects it, so binding is
     * already set by then. It emits the field's full text after each edit, and awaitClose removes
     * the watcher when collection is cancelled.
     */
    private val editTextFlow: Flow<String> = callbackFlow {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is sent as an empty string, so clearing the field still emits
                // and triggers a reload.
                trySend(editable?.toString() ?: "")
            }
        }
        binding!!.etFilesSearchContent.addTextChangedListener(listener)
        awaitClose { binding!!.etFilesSearchContent.removeTextChangedListener(listener) }
    }

    /**
     * Private : 初始化搜索输入的Flow
     */
    private fun initSearchFlow() {
        // Collects only while the lifecycle is at least STARTED. debounce(500) reloads once the
        // text has been unchanged for 500 ms, so typing "abc" quickly causes one reload rather
        // than three.
        lifecycleScope.launchWhenStarted {
            editTextFlow.debounce(500)
                .collect {
                    reloadData()
                }
        }
    }

    /**
     * Private : 设置媒体文件RecyclerView
     */
    private fun setupMediaRecycler() {
        // Three-column grid. The span lookup gives full-width rows to footers and hover rows, and
        // one cell to each media item.
        val mediaLayoutManager: GridLayoutManager =
            HoverGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        mediaLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val dbModel = when {
                    // Turns the adapter position into its model. Headers are indexed directly.
                    // Footers are indexed after subtracting headerCount and modelCount: with 0
                    // headers and 5 models, position 5 maps to footers[0]. Any other position maps
                    // to models at position minus headerCount.
                    mAdapter.isHeader(position) -> mAdapter.headers[position]
                    mAdapter.isFooter(position) -> mAdapter.footers[
                        position - mAdapter.headerCount - mAdapter.modelCount
                    ]

                    else -> mAdapter.models?.getOrNull(position - mAdapter.headerCount)
                }
                // For example, a hover row at position 0 returns 3 and fills the row, and the next
                // three media models share the following row.
                return if (dbModel is CommonFooter || mAdapter.isHover(position)) 3 else 1
            }
        }
        binding!!.rvFiles.layoutManager = mediaLayoutManager
        // Replaces mAdapter on the same RecyclerView, so later notify calls and model assignments
        // reach the grid adapter.
        mAdapter = binding!!.rvFiles.setup {
            addType<GroupIndex>(R.layout.item_files_group_date)
            addType<IMessage>(R.layout.item_files_media)
            addType<CommonFooter>(R.layout.item_files_footer)
            onBind {
                val any = this.getModelOrNull<Any>() ?: return@onBind
                when (any) {
                    is DBMessage -> {
                        val ivSelect = this.findView<ImageView>(R.id.iv_media_select)
                        // The select mark is visible only in multi-select. A row counts as
                        // selected when any entry in selectedMessages has the same msgId.
                        ivSelect.visibility = isMultiSelect.setGone()
                        if (isMultiSelect) {
                            ivSelect.setImageResource(
                                if (selectedMessages.any { getSelect ->
                                        getSelect.msgId == any.msgId
                                    }) SelectStatusEnum.SELECTED.iconId else R.drawable.ic_common_select0_no_bg
                            )
                        }
                        // Loads the file's thumbnail and falls back to its source when the
                        // thumbnail is empty. The same default image is used as the placeholder
                        // and on error.
                        ImageLoader.loadImage(
                            this.context,
                            any.file?.thumbnail.orStr(any.file?.source),
                            this.findView<ImageView>(R.id.iv_media),
                            defResId = R.drawable.img_defult_img,
                            errorResId = R.drawable.img_defult_img
                        )

                        val llVideoLayout = this.findView<View>(R.id.ll_media_video)
                        val isVideo = MessageTypeEnum.isVideoMsg(any.type)
                        llVideoLayout.visibility = isVideo.setGone()
                        if (isVideo) {
                            val tvDuration: TextView = this.findView(R.id.tv_media_video_length)
                            // A null or zero duration leaves the label blank. Otherwise the
                            // duration is divided by 1000 before formatting, so 65000 is passed as
                            // 65.
                            if (any.file?.duration == null || any.file?.duration == 0L) {
                                tvDuration.text = null
                            } else {
                                tvDuration.text = TimeFormatUtil.formatDuration(
                                    any.file!!.duration / 1000
                                )
                            }
                        }
                    }

                    is GroupIndex -> {
                        val tvDate = this.findView<TextView>(R.id.tv_date)
                        // The group's obj holds the createTime of the message that opened the
                        // group. The label reads this week or this month when that applies, and
                        // otherwise shows the year and month.
                        val createTime = any.obj as? Long ?: return@onBind
                        tvDate.text = when {
                            TimeFormatUtil.isThisWeek(createTime) -> getString(R.string.time_this_week)
                            TimeFormatUtil.isThisMonth(createTime) -> getString(R.string.time_this_month)
                            else -> TimeFormatUtil.formatYearMonth(createTime)
                        }

                    }

                    is CommonFooter -> {
                        // The footer map comes from buildGroupedList, and a missing count reads as
                        // 0. For example, 3 pictures and 1 video give the plural picture text, ",
                        // ", then the singular video text. If both counts are 0, the text is
                        // empty.
                        val footerMap = any.obj as? MutableMap<*, *> ?: return@onBind
                        val tvTotal = this.findView<TextView>(R.id.tv_files_total_count)
                        var text = ""
                        val picCount = footerMap["pictures"] as Int? ?: 0
                        if (picCount > 0) {
                            text += getString(
                                if (picCount == 1) R.string.workbench_medias_total_picture else R.string.workbench_medias_total_pictures,
                                picCount.toString()
                            )
                        }
                        val videoCount = footerMap["videos"] as Int? ?: 0
                        if (videoCount > 0) {
                            if (text.isNotEmpty()) {
                                text += ", "
                            }
                            text += getString(
                                if (videoCount == 1)  R.string.workbench_medias_total_video else R.string.workbench_medias_total_videos,
                                videoCount.toString()
                            )
                        }
                        tvTotal.text = text
                    }
                }

            }
            // In multi-select, a tap only toggles the item and redraws that row. A video tap
            // during a call is ignored. Otherwise the whole list is handed to ChatLockUtil and the
            // browser opens at this message's localId.
            onFastClick(R.id.cl_files_media) {
                val dbModel = this.getModelOrNull<DBMessage>() ?: return@onFastClick
                if (isMultiSelect) {
                    toggleMessageSelection(dbModel)
                    mAdapter.notifyItemChanged(layoutPosition)
                    return@onFastClick
                }
                if (dbModel.type == MessageTypeEnum.VIDEO.typeCode && VoipModule.INSTANCE.isCalling(true)) {
                    return@onFastClick
                }
                ChatLockUtil.setBrowseMessages(messages)
                ChatBrowserImagesActivity.openSessionMedia(this.context, null, dbModel.localId, 9, 0)
            }

        }
    }

    /**
     * Private : 设置文档文件RecyclerView
     */
    private fun setupDocsRecycler() {
        // Linear list used for documents and links, and also at startup. Like the media setup, it
        // replaces mAdapter.
        mAdapter = binding!!.rvFiles.linear().setup {
            addType<GroupIndex>(R.layout.item_files_group_date)
            addType<IMessage>(R.layout.item_files_docs)
            addType<CommonFooter>(R.layout.item_files_footer)
            onBind {
                val any = this.getModelOrNull<Any>() ?: return@onBind
                when (any) {
                    is DBMessage -> {
                        // Swiping to the share and more buttons is turned off while
                        // multi-selecting.
                        this.findView<SwipeMenuView>(R.id.sv_files_docs).setSwipeEnable(!isMultiSelect)
                        val isExtends = any.isExtends()
                        val ivSelect = this.findView<ImageView>(R.id.iv_files_docs_select)
                        ivSelect.visibility = isMultiSelect.setGone()
                        if (isMultiSelect) {
                            // Uses the SelectStatusEnum icon for both states. The media grid uses
                            // a separate unselected drawable.
                            ivSelect.setImageResource(
                                (if (selectedMessages.any { getSelect ->
                                        getSelect.msgId == any.msgId
                                    }) SelectStatusEnum.SELECTED else SelectStatusEnum.UNSELECTED).iconId
                            )
                        }
                        val tvTitle = this.findView<TextView>(R.id.tv_files_docs_name)
                        val tvSubTitle = this.findView<TextView>(R.id.tv_file_size)
                        val ivIcon = this.findView<ImageView>(R.id.iv_files_docs_file_type)
                        // File messages show the name and size. Large files put the expiry text
                        // before the size, as "<expiry> · <size>".
                        if (MessageTypeEnum.isFile(any.type)) {
                            tvTitle.visibility = true.setGone()
                            tvSubTitle.visibility = true.setGone()
                            ivIcon.visibility = true.setGone()
                            tvTitle.text = any.file?.name
                            val sizeDesc = MessageTextUtils.formatFileSize(any.file?.size)
                            if (any.file?.size.isLargeFile()) {
                                tvSubTitle.text = TimeFormatUtil.getExpireText(
                                    this.context, any.file?.expireTime
                                ) + " · " + sizeDesc
                            } else {
                                tvSubTitle.text = sizeDesc
                            }
                            ImageLoader.loadImage(
                                this.context,
                                FileNameTypeEnum.getFileTypeBgImageView(any.file?.type),
                                ivIcon
                            )
                        } else {
                            // Non-file rows (links) take their title, image and URL from
                            // urlPreviewJSON. A null or empty string ends binding for that row
                            // here.
                            val json = any.urlPreviewJSON
                            if (json.isNullOrEmpty()) {
                                return@onBind
                            }
                            // Each of the three views is shown only when its value is present. The
                            // image uses a rounded corner of the PX_12 dimension.
                            val jsonObj = JSONObject(json)
                            val title = jsonObj.checkValue("title") as String?
                            val headImage = jsonObj.checkValue("imageUrl") as String?
                            val previewUrl = jsonObj.checkValue("previewUrl") as String?
                            tvTitle.visibility = (!title.isNullOrBlank()).setGone()
                            tvSubTitle.visibility = (!previewUrl.isNullOrBlank()).setGone()
                            ivIcon.visibility = (!headImage.isNullOrEmpty()).setGone()
                            tvTitle.text = title
                            tvSubTitle.text = previewUrl
                            ImageLoader.loadRoundImage(
                                this.context, headImage, ivIcon,
                                rectPX = resources.getDimensionPixelOffset(R.dimen.PX_12)
                            )
                        }
                        val tvFrom: TextView = this.findView(R.id.tv_files_docs_from)
                        val ivHead = this.findView<CombineImageLayout>(R.id.iv_files_docs_head)
                        // Messages from extended sources take their name and head from the
                        // attached room. Other messages try the local contact first. When that
                        // contact is not valid, they use the session's display name, falling back
                        // to the room name, and draw the head from the session, or from
                        // sessionType and getViewHead when no session exists.
                        if (isExtends) {
                            tvFrom.text = any.room?.name
                            ivHead.showHead(any.room)
                        } else {
                            var dbContact = DBManager.getDBContactById(any.sessionId, isFromServer = false)

                            var memo: String? = dbContact.getShowGroupName()
                            if (dbContact?.isValid == true) {
                                ivHead.showHead(dbContact)
                            } else {
                                val dbSession =
                                    DBManager.getDBSession(any.sessionId, false)
                                memo = dbSession.getShowName(context = this@MemoryFilesActivity)
                                    .orStr(any.room?.name)
                                if (dbSession == null) {
                                    ivHead.showHead(
                                        any.sessionType, any.getViewHead()
                                    )
                                } else {
                                    ivHead.showHead(dbSession)
                                }
                            }
                            tvFrom.text = memo

                        }

                        // The AI assistant marker shows only when the message's session is the
                        // assistant contact.
                        this.findView<TextView>(R.id.tv_ai_assistant_marker).visibility =
                            (any.sessionId == DBContactsManage.getDBAssistantId()).setGone()
                        this.findView<TextView>(R.id.tv_files_docs_date).text =
                            TimeFormatUtil.formatFileDate(any.createTime)
                    }

                    is GroupIndex -> {
                        val tvDate = this.findView<TextView>(R.id.tv_date)
                        val createTime = any.obj as? Long ?: return@onBind
                        tvDate.text = when {
                            TimeFormatUtil.isThisWeek(createTime) -> getString(R.string.time_this_week)
                            TimeFormatUtil.isThisMonth(createTime) -> getString(R.string.time_this_month)
                            else -> TimeFormatUtil.formatYearMonth(createTime)
                        }
                    }

                    is CommonFooter -> {
                        val footerMap = any.obj as? MutableMap<*, *> ?: return@onBind
                        val tvTotal = this.findView<TextView>(R.id.tv_files_total_count)
                        tvTotal.text = if (currentType == FileSearchType.TYPE_LINKS) {
                            val linksCount = footerMap["links"] as Int? ?: 0
                            this@MemoryFilesActivity.resources.getString(
                                if (linksCount == 1) R.string.workbench_link_total else R.string.workbench_links_total_more,
                                linksCount.toString()
                            )
                        } else {
                            val docsCount = footerMap["docs"] as Int? ?: 0
                            this@MemoryFilesActivity.resources.getString(
                                if (docsCount == 1) R.string.workbench_document_ftotal else R.string.workbench_documents_total_more,
                                docsCount.toString()
                            )
                        }
                    }
                }
            }
            // In multi-select, a tap toggles selection. A file opens directly when it is not being
            // downloaded and exists locally; otherwise checkMsgAfterClick downloads it first. A
            // link opens its previewUrl, and a link with no preview data or URL does nothing.
            onFastClick(R.id.ll_files_docs_content) {
                val dbModel = this.getModelOrNull<DBMessage>() ?: return@onFastClick
                if (isMultiSelect) {
                    toggleMessageSelection(dbModel)
                    mAdapter.notifyItemChanged(layoutPosition)
                    return@onFastClick
                }
               if(MessageTypeEnum.isFile(dbModel.type)){
                    if (!DownloadTaskManager.INSTANCE
                            .isDownloading(dbModel.localId) && this.isFileExistForMessage(dbModel)
                    ) {
                        val filePath = this.getLocalFilePathForMessage(dbModel)
                        this@MemoryFilesActivity.openFile(File(filePath))
                    } else {
                        checkMsgAfterClick(dbModel)
                    }
                } else {
                    val json = dbModel.urlPreviewJSON
                    if (json.isNullOrEmpty()) {
                        return@onFastClick
                    }
                    val previewUrl = JSONObject(json).checkValue("previewUrl") as String?
                    if (previewUrl.isNullOrEmpty()) {
                        return@onFastClick
                    }
                    SchemaRouter.openUrl(previewUrl)
                }
            }
            onFastClick(R.id.iv_files_docs_share) {
                val dbModel = this.getModelOrNull<DBMessage>() ?: return@onFastClick
                // Expired files cannot be forwarded. After the expiry and network checks, the
                // swipe menu is closed and this single message is offered to the chat selector one
                // by one.
                if(MessageTypeEnum.isFile(dbModel.type) && dbModel.file?.expireTime.isExpired()){
                    R.string.toast_forward_expired_file.showToast()
                    return@onFastClick
                }
                SwipeMenuView.getViewCache().smoothClose()
                if (!isCheckNetworkToast()) {
                    return@onFastClick
                }
                val forwardBean = ForwardBean()
                forwardBean.selectMsgList = arrayListOf(dbModel)
                forwardBean.forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE
                selectChatsDialog.showDialog(
                    forwardBean,
                    false,
                    getString(R.string.common_btn_next)
                )
            }
            // Bottom menu with two entries: go to source and delete.
            onFastClick(R.id.iv_files_docs_more) {
                val dbModel = this.getModelOrNull<DBMessage>() ?: return@onFastClick
                SwipeMenuView.getViewCache().smoothClose()
                BaseBottomMenuDialog.Builder(this.context as BaseActivity)
                    .setMenu1(this@MemoryFilesActivity.resources.getString(R.string.todo_go_to_source))
                    .setMenu2(getString(R.string.common_btn_delete))
                    .setMenu2TextColor(R.color.common_btn_red)
                    .setMenu1Unit {
                        // Go to source builds ChatInfoData from the room for extended messages,
                        // and from the message's own session otherwise. Any missing room, session
                        // id or msgId ends the action without opening anything.
                        dbModel.apply {
                            val chatInfoData: ChatInfoData
                            if (isExtends()) {
                                val room = this.room ?: return@setMenu1Unit
                                val sessionId = room.id ?: return@setMenu1Unit
                                chatInfoData = ChatInfoData(
                                    sessionId = sessionId,
                                    sessionType = TaskTypeEnum.getTaskTypeEnum(room.type),
                                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                    sessionName = this.room?.name,
                                    msgId = msgId ?: return@setMenu1Unit,
                                    messageNo = createTime,
                                )
                            } else {
                                val sessionId = sessionId ?: return@setMenu1Unit
                                chatInfoData = ChatInfoData(
                                    sessionId = sessionId,
                                    sessionType = TaskTypeEnum.getTaskTypeEnum(sessionType),
                                    timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                    msgId = msgId ?: return@setMenu1Unit,
                                    messageNo = createTime,
                                )
                            }
                            this@onFastClick.context.chatToInfo(chatInfoData)
                        }
                    }
                    .setMenu2Unit {
                        // Passes an explicit one-item list, so the confirmation and delete apply
                        // only to this message, not to selectedMessages.
                        this@MemoryFilesActivity.confirmDeleteMessages(arrayListOf(dbModel))
                    }
                    .create().show()
            }

        }
    }

    /**
     * Each dialog is created on first use and reused for the activity's lifetime.
     */
    private val bottomMenu by lazy {
        CommonListDialog(this)
    }

    /**
     * The picker's result replaces selectedContacts with the returned list, and the query then
     * reloads.
     */
    private val memberSelectDialog by lazy {
        NewChatDialog(this).apply {
            setOnSelectListener { contacts ->
                selectedContacts = contacts
                refreshFilterModels()
            }
        }
    }

    val dateRangePicker by lazy {
        TimeRangeDialog(this)
    }

    /**
     * Private : 非全部文件页面首次进入时显示引导
     */
    private fun checkIsShowGuide() {
        // Only the docs-and-images page shows the guide. The setting is written right after the
        // guide is shown, so any later visit skips it, whether or not the dialog was dismissed.
        if (!isAllFile) {
            if (DBManager.getSetting("docs_and_images_guide").isNotEmpty()) {
                return
            }
            GuideDialog(this).showGuide(
                getString(R.string.docs_and_images),
                R.drawable.docs_images_dynamic,
                getString(R.string.docs_and_images_guide),
                getString(R.string.broadcast_got_it),
                isCancelable = true
            )
            DBManager.addOrUpdateSetting("docs_and_images_guide", "1")
        }
    }

    /**
     * Shows the loading dialog and downloads the file. downloadingLocalId records the latest
     * request: if file A is tapped and then file B, A's callback no longer matches and is ignored,
     * and only B can open or show a failure. A cancelled download shows no toast.
     */
    private fun checkMsgAfterClick(msg: DBMessage) {
        val fileId = msg.localId
        val fileName = msg.file?.source
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        downloadingLocalId = fileId
        FileDownloadHelper.downloadFile(msg) { result, cause, messageLocalId, localFile ->
            if (isFinishing || messageLocalId != downloadingLocalId) {
                return@downloadFile
            }
            this@MemoryFilesActivity.dismissLoadingDialog()
            if (result) {
                localFile ?: return@downloadFile
                this@MemoryFilesActivity.openFile(localFile)
            } else if (cause != EndCause.CANCELED) {
                ToastUtils.showDownloadFailed(msg)
            }
        }
    }

    /**
     * Builds one recall request. A single message starts from its own getRecallReq. For the AI
     * assistant session, that message adds the id from getNeedDelSessionMsgId, and only when it is
     * not empty. Any other single message adds its msgId. Several messages get a new request with
     * the user's fullName, taskType 0 and every msgId, with null ids sent as empty strings.
     */
    private fun deleteMessages(
        messageList: List<DBMessage>
    ) {
        val recallReq = if (messageList.size == 1) {
            val getMessage = messageList.first()
            getMessage.getRecallReq().apply {
                // AI助手会话需附加待删除的会话消息ID
                when {
                    !getMessage.sessionId.isNullOrEmpty() && getMessage.sessionId == DBContactsManage.getDBAssistantId() -> {
                        val needDel = DBAiAssistantManager.getNeedDelSessionMsgId(getMessage.msgId, getMessage.createTime)
                        if (!needDel.isNullOrEmpty()) {
                            msgIdList.add(needDel)
                        }
                    }
                    else -> msgIdList.add(
                        getMessage.msgId.orEmpty()
                    )
                }
            }
        } else {
            RecallReq().apply {
                fullName = LoginUserHelper.getInstance().fullName
                taskType = 0
                msgIdList.addAll(messageList.map { it.msgId.orEmpty() })
            }
        }
        showLoadingDialog()
        // Only a successful response changes local state. It leaves multi-select, drops every
        // cached message whose msgId is in the request, and regroups the rest into the adapter.
        ApiRequestUtil.delMsg(recallReq, lifecycleProvider = this) { isSuccess ->
            dismissLoadingDialog()
            if (!isSuccess) {
                return@delMsg
            }
            setMultiSelect(false)
            recallReq.msgIdList.forEach { id ->
                messages.removeIf { next ->
                    next.msgId == id
                }
            }
            mAdapter.models = buildGroupedList(messages)
        }
    }

    /**
     * Defaults to the multi-select selection. A null or empty list does nothing, and deletion runs
     * only after the user confirms in the menu.
     */
    private fun confirmDeleteMessages(msgList: List<DBMessage>? = selectedMessages) {
        if (msgList.isNullOrEmpty()) {
            return
        }
        BaseBottomMenuDialog.Builder(this)
            .setTitle(getString(R.string.common_btn_delete_now))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                deleteMessages(
                    msgList
                )
            }
            .create().show()
    }

    /**
     * One selector serves single share, forwarding and the shared-in filter. Its forward listener
     * leaves multi-select.
     */
    private val selectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setOnForwardListener {
                setMultiSelect(false)
            }
        }
    }

    /**
     * Private : 是否为多选
     */
    private var isMultiSelect = false

    /**
     * Private : 选择的消息条数
     */
    private var selectedCount = 0

    /**
     * Private : 当前选择的消息
     */
    private var selectedMessages: MutableList<DBMessage> = mutableListOf()

    /**
     * Private : 切换多选状态
     * @param isSelect 是否多选打开状态
     */
    private fun setMultiSelect(isSelect: Boolean) {
        // Does nothing when the mode is unchanged. Otherwise it redraws every row, so select marks
        // and swipe state follow the new mode, swaps the title and toolbar buttons, and clears the
        // selection in both directions.
        if (isMultiSelect == isSelect) {
            return
        }
        isMultiSelect = isSelect
        mAdapter.notifyDataSetChanged()
        binding!!.tvFilesTitle.text = if (isSelect) getString(R.string.chat_select_multiple_title) else getString(
            if (isAllFile) R.string.workbench_all_files_title else R.string.docs_and_images
        )
        binding!!.tvFilesMultipleCancel.visibility = isSelect.setGone()
        binding!!.llBottomBtn.visibility = isSelect.setGone()
        if (isSelect) {
            // Save to memory is offered only on the all-files page. Its visibility is set only
            // when entering multi-select.
            binding!!.tvSaveToMemory.visibility = isAllFile.setGone()
        }
        binding!!.ivBarBack.visibility = (!isSelect).setGone()
        binding!!.ivFilesMultiple.visibility = (!isSelect).setGone()

        // Entering multi-select sets the select title and disables the action buttons. When
        // leaving, the mode is already off, so this call only resets the count.
        updateSelectedCount(0)
        selectedMessages.clear()
    }

    /**
     * Private : 设置当前选择条数
     * @param count 选择条数
     */
    private fun updateSelectedCount(count: Int) {
        // The count is always stored, but the views change only in multi-select. For example, 3
        // shows the counted title with "3" and enables delete, save and share, while 0 restores
        // the plain title and disables all three.
        selectedCount = count
        if (!isMultiSelect) {
            return
        }
        binding!!.tvFilesTitle.text =
            if (count > 0) getString(
                R.string.chat_select_multiple_title_, count.toString()
            ) else getString(R.string.chat_select_multiple_title)
        binding!!.tvDelete.isEnabled = count > 0
        binding!!.tvSaveToMemory.isEnabled = count > 0
        binding!!.tvShare.isEnabled = count > 0

    }

    /**
     * Private : 点击Click上的局部事件
     */
    private fun setListener() {
        // Back first leaves multi-select, and only outside it closes the page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isMultiSelect) {
                    setMultiSelect(false)
                } else {
                    finish()
                }
            }
        })
        binding!!.ivBarBack.setOnClickListener {
            finish()
        }

        binding!!.ivFilesMultiple.setOnClickListener {
            setMultiSelect(true)
        }

        binding!!.tvFilesMultipleCancel.setOnClickListener {
            setMultiSelect(false)
        }
        binding!!.tvReset.setOnClickListener {
            resetFilters()
        }
        // Clearing the text makes the search flow emit an empty string, so the unfiltered list
        // reloads after the debounce.
        binding!!.tvFilesSearchCancel.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding!!.etFilesSearchContent)
            binding!!.etFilesSearchContent.setText(null)
        }
        binding!!.etFilesSearchContent.setOnFocusChangeListener { v, hasFocus ->
            binding!!.tvFilesSearchCancel.visibility = hasFocus.setGone()
        }
        // The search action reloads at once and consumes the event. For any other action, the
        // event is consumed only when it is an Enter key event.
        binding!!.etFilesSearchContent.setOnEditorActionListener { searchView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                reloadData()
                RxKeyboardTool.hideSoftInput(this)
                return@setOnEditorActionListener true
            }
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        binding!!.tvDelete.setOnClickListener {
            confirmDeleteMessages()
        }
        binding!!.tvSaveToMemory.setOnClickListener {
            saveSelectionToMemory()
        }

        /**
         * Event : 分享选中文件
         */
        binding!!.tvShare.setOnClickListener {

            // Requires at least one selected item. Each message passes through checkInvalid before
            // the expiry test, and a single expired file blocks the whole share.
            if (selectedCount <= 0) {
                getString(R.string.toast_select_empty_share).showToast()
                return@setOnClickListener
            }

            val isContainExpiredFile = selectedMessages.map { it.checkInvalid() }.any { message ->
                message.isFileExpired()
            }
            if (isContainExpiredFile) {
                R.string.toast_select_expired_file_forward.showToast()
                return@setOnClickListener
            }

            // Opens the menu of three share modes defined in forwardTypeBeans.
            forwardTypeDialog.showItems(*forwardTypeBeans)
        }

        // The pull gesture on sfMemoryFiles calls loadMoreFiles, which fetches the page older than
        // the last shown message. It does not reload the first page.
        binding!!.sfMemoryFiles.setOnRefreshListener { loadMoreFiles() }

        // The empty view's retry button reruns the full filter refresh and first-page load.
        binding!!.emptyView.setRefreshBtnOnClick { refreshFilterModels() }
    }

    private val forwardTypeDialog by lazy { ExtensionDialog(this) }

    /**
     * Three share modes. The first two open the chat selector with a leave-word field; the first
     * keeps the ForwardBean's own forward type, and the second sets COMBINE. The third shares
     * outside the app.
     */
    private val forwardTypeBeans by lazy {
        arrayOf(
            ExtensionDialogBean(R.string.forward_one_by_one) {
                val forwardBean = getForwardBean()
                selectChatsDialog.showDialog(
                        forwardBean, false, getString(R.string.common_btn_next), isShowLeaveWord = true
                )
                forwardTypeDialog.cancel()
            },
            ExtensionDialogBean(R.string.forward_combine) {
                val forwardBean = getForwardBean()
                forwardBean.forwardTypeEnum = ForwardTypeEnum.COMBINE
                selectChatsDialog.showDialog(
                        forwardBean, false, getString(R.string.common_btn_next), isShowLeaveWord = true
                )
                forwardTypeDialog.cancel()
            },
            ExtensionDialogBean(R.string.chat_share_via) {
                // Share-via needs at least one message that is not a file, or is a file that
                // exists locally. If some files are missing, a toast is shown but the rest are
                // still shared. For example, a missing file plus a text message shows the toast
                // and shares.
                if (selectedMessages.isEmpty()) {
                    return@ExtensionDialogBean
                }
                // 至少要有一条可分享的消息（非文件或本地文件已存在）
                val hasShareable = selectedMessages.any { message ->
                    !(MessageTypeEnum.isAllFileType(message.type) &&
                            !this@MemoryFilesActivity.isFileExistForMessage(message))
                }
                if (!hasShareable) {
                    R.string.toast_share_no_exist_file.showToast()
                    return@ExtensionDialogBean
                }
                val hasNotExistFile = selectedMessages.any { message ->
                    MessageTypeEnum.isAllFileType(message.type) &&
                            !this@MemoryFilesActivity.isFileExistForMessage(message)
                }
                if (hasNotExistFile) {
                    R.string.toast_share_no_exist_file.showToast()
                }
                // App messages need their text fetched first, so sharing then runs in the
                // getAppText callback. Multi-select ends only when shareMsgList reports success,
                // and the menu is cancelled straight away on both paths.
                val appMessages = selectedMessages.filter { MessageTypeEnum.isAppMsg(it.type) }.toMutableList()
                if (appMessages.isEmpty()) {
                    if (ShareMsgUtils.shareMsgList(this@MemoryFilesActivity, selectedMessages)) {
                        setMultiSelect(false)
                    }
                } else {
                    showLoadingDialog()
                    ApiRequestUtil.getAppText(appMessages, this@MemoryFilesActivity) { map ->
                        dismissLoadingDialog()
                        if (ShareMsgUtils.shareMsgList(this@MemoryFilesActivity, selectedMessages, map)) {
                            setMultiSelect(false)
                        }
                    }
                }
                forwardTypeDialog.cancel()
            },
        )
    }

    /**
     * Private : 获取转发的Bean
     * @return ForwardBean
     */
    private fun getForwardBean(): ForwardBean {
        // Copies the current selection and adds the logged-in user's head image URL, full name and
        // this device's id.
        val forwardBean = ForwardBean()
        forwardBean.selectMsgList.addAll(selectedMessages)
        val loginUser = LoginUserHelper.getInstance()
        forwardBean.headImgUrl = loginUser.getHeadImgUrl()
        forwardBean.fullName = loginUser.fullName
        forwardBean.deviceId = DeviceIdProvider.getDeviceId(this@MemoryFilesActivity)
        return forwardBean
    }

    /**
     * Private : 选中的文件保存到AI记忆
     */
    private fun saveSelectionToMemory() {
        // Sends the selection through getForwardBean. The completion callback leaves multi-select.
        val forwardBean = getForwardBean()
        ImClickUtil.saveToMemory(
            forwardBean, this
        ) {
            setMultiSelect(false)
        }
    }

    /**
     * Private : 切换消息选择状态
     * @param msg 当前选中的消息
     */
    private fun toggleMessageSelection(msg: DBMessage) {
        // Matching is by msgId. A message not yet selected is added, and a selected one is removed
        // together with every other entry sharing its msgId. Each path refreshes the count.
        if (selectedMessages.isEmpty()) {
            selectedMessages.add(msg)
            updateSelectedCount(selectedMessages.size)
            return
        }
        val hasMessage = selectedMessages.any { isSameMessage(it, msg) }
        if (!hasMessage) {
            selectedMessages.add(msg)
            updateSelectedCount(selectedMessages.size)
            return
        }
        selectedMessages.removeIf { isSameMessage(it, msg) }
        updateSelectedCount(selectedMessages.size)
    }

    /**
     * Private : 判断是否同一条消息
     * @param first
     * @param second
     * @return Boolean
     */
    private fun isSameMessage(first: DBMessage, second: DBMessage): Boolean = first.msgId == second.msgId

    /**
     * Private : 设置标题
     */
    private fun initView() {
        // The all-files flag, already read in initData, picks which title is shown.
        binding!!.tvFilesTitle.setText(if (isAllFile) R.string.workbench_all_files_title else R.string.docs_and_images)
    }

    /**
     * Private : 获取是否为全部文件
     */
    private fun initData() {
        // The flag must be read before initView and the guide check use it. The first load is
        // posted to the RecyclerView's queue, so it runs after afterCreate has also set up the
        // listeners and the search flow.
        isAllFile = intent.getBooleanExtra(ExtraKeys.allFileKey, false)
        binding!!.rvFiles.post {
            refreshFilterModels()
        }
    }

    /**
     * Private : 分组构建日期头部Model
     */
    private fun buildGroupedList(list: List<DBMessage>?): List<Any>? {
        // Expects messages in newest-first order. A null or empty list returns null, which clears
        // the adapter. Messages are stored in each GroupIndex's indexList, not in the returned
        // list, and each group is labelled by the createTime of its first message.
        if (list.isNullOrEmpty()) {
            return null
        }
        val groupItems = mutableListOf<Any>()
        list.forEach { item ->
            if (groupItems.isEmpty()) {
                addGroupHeader(item, groupItems)
                return@forEach
            }
            // Only GroupIndex items exist at this point, because the footer is added after the
            // loop, so this is the group most recently opened.
            val group = groupItems.filterIsInstance<GroupIndex>().last()
            val indexCreateTime = group.obj as? Long
            val isSameWeek = TimeFormatUtil.isThisWeek(indexCreateTime)
            val messageInWeek = TimeFormatUtil.isThisWeek(item.createTime)
            // This-week messages join a group only when that group's first message is also this
            // week. For example, messages from today and two days ago share one group.
            if (messageInWeek) {
                if (isSameWeek) {
                    group.indexList.add(item)
                } else {
                    addGroupHeader(item, groupItems)
                }
                return@forEach
            }
            val isSameMonth = TimeFormatUtil.isThisMonth(indexCreateTime)
            val messageInMonth = TimeFormatUtil.isThisMonth(item.createTime)
            // This-month messages outside this week join only a group whose first message is also
            // this month and not this week. The first such message after a this-week group starts
            // a new group.
            if (messageInMonth) {
                if (!isSameWeek && isSameMonth) {
                    group.indexList.add(item)
                } else {
                    addGroupHeader(item, groupItems)
                }
                return@forEach
            }
            // Older messages join the last group only when that group is also older and falls in
            // the same calendar month. For example, two messages from the same earlier month share
            // one group, and a message from the month before that opens another.
            val sameMonthSpan = !isSameWeek && !isSameMonth &&
                    TimeFormatUtil.isSameMonth(indexCreateTime, item.createTime)
            if (sameMonthSpan) {
                groupItems.filterIsInstance<GroupIndex>().last().indexList.add(item)
            } else {
                addGroupHeader(item, groupItems)
            }
        }
        if (groupItems.isNotEmpty()) {
            // The footer counts depend on the type. Media counts pictures and videos separately,
            // while links and documents count the whole list. The footer is added whenever at
            // least one group exists.
            val footerStat = mutableMapOf<String, Any>()
            when (currentType) {
                FileSearchType.TYPE_MEDIA -> {
                    footerStat["pictures"] = list.count { it.type == MessageTypeEnum.PICTURE.typeCode }
                    footerStat["videos"] = list.count { MessageTypeEnum.isVideoMsg(it.type) }

                }
                FileSearchType.TYPE_LINKS -> {
                    footerStat["links"] = list.size
                }
                FileSearchType.TYPE_DOCS -> {
                    footerStat["docs"] = list.size
                }
            }
            groupItems.add(CommonFooter().apply {
                obj = footerStat
            })
        }
        return groupItems
    }

    /**
     * Private : 添加头部数据Model
     * @param item 添加的数据
     * @param groupItems 当前组的列表
     */
    private fun addGroupHeader(item: DBMessage, groupItems: MutableList<Any>) {
        // Starts a new date group labelled with this message's createTime, with the message as its
        // first member.
        groupItems.add(GroupIndex().apply {
            obj = item.createTime
            indexList.add(item)
        })
    }

    /**
     * Private : 默认筛选加载数据
     */
    private fun refreshFilterModels() {
        // Documents get all four chips; media and links get only the type chip, matching
        // buildQueryMap, which ignores date, sender and chat filters for those types.
        mAdapterFilter.models = if (currentType == FileSearchType.TYPE_DOCS) {
            FileFilterType.values().toMutableList()
        } else arrayListOf(FileFilterType.FILE_TYPE)

        updateResetVisibility()
        // Every filter change ends in a full first-page reload, so the list always matches the
        // chips.
        reloadData()
    }

    /**
     * Private : 页面重新请求
     */
    private fun reloadData() {
        loadFirstPage()
    }

    /**
     * Private : 是否显示清除筛选按钮
     */
    private fun updateResetVisibility() {
        // The reset button appears only for documents with at least one date bound, sender or chat
        // set.
        val hasFilter = if (currentType == FileSearchType.TYPE_DOCS) {
            startTime != null || endTime != null ||
                    !selectedContacts.isNullOrEmpty() || !selectedSessions.isNullOrEmpty()
        } else {
            false
        }
        binding!!.tvReset.visibility = hasFilter.setGone()
    }

    /**
     * Private : 清除筛选重置数据
     */
    private fun resetFilters() {
        // Clears date, sender and chat filters and returns to TYPE_DOCS, rebuilding the list
        // layout when the type changes. The search text is not cleared.
        startTime = null
        endTime = null
        selectedContacts?.clear()
        selectedContacts = null
        selectedSessions?.clear()
        selectedSessions = null
        setCurrentType(FileSearchType.TYPE_DOCS)
        refreshFilterModels()
    }

    /**
     * Private : 当前文件类型
     */
    private var currentType: FileSearchType = FileSearchType.TYPE_DOCS

    /**
     * A page with at least this many records enables loading more. For example, 20 records enable
     * it and 7 records disable it.
     */
    private val pageSize = 20

    /**
     * Public : 首次加载数据
     */
    fun loadFirstPage() {
        // Disposes both pending requests, so an older response cannot overwrite or append to the
        // new first page. Also stops any running pull indicator.
        refreshDisposable?.dispose()
        refreshDisposable = null
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
        binding!!.sfMemoryFiles.finishRefresh()
        val query = buildQueryMap()
        showLoadingDialog()
        // Sends dateTime 0 for the first page. On failure, the cached messages stay in the adapter
        // while the empty view shows the error state.
        refreshDisposable = ApiManager.INSTANCE.getMemoryFiles(query, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                refreshDisposable = null
                updateEmptyView(true)
            }

            override fun onSuccess(t: JSONListRespBean) {
                dismissLoadingDialog()
                refreshDisposable = null
                val recordList = t.data?.content
                val isMore = recordList.orEmpty().size >= pageSize
                updateFileList(t.data?.content, isMore)
                updateEmptyView(false)
            }
        }, this)
    }

    /**
     * Public : 更多数据加载
     */
    fun loadMoreFiles() {
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
        // With nothing shown yet, the pull ends at once. Otherwise the anchor is one less than the
        // oldest shown createTime: 5000 becomes 4999.
        val pivot = messages.lastOrNull() ?: run {
            binding!!.sfMemoryFiles.finishRefresh()
            return
        }
        val anchor = pivot.createTime - 1

        val query = buildQueryMap(anchor)
        loadMoreDisposable = ApiManager.INSTANCE.getMemoryFiles(query, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                loadMoreDisposable = null
                // finishRefresh(false) ends the pull and marks the refresh as failed. The list is
                // left as it was.
                binding!!.sfMemoryFiles.finishRefresh(false)
            }

            // Appends the older page. A short page turns off further loading.
            override fun onSuccess(t: JSONListRespBean) {
                loadMoreDisposable = null
                binding!!.sfMemoryFiles.finishRefresh()
                val records = t.data?.content
                val hasMore = records.orEmpty().size >= pageSize
                updateFileList(t.data?.content, hasMore, true)
            }
        }, this)
    }

    fun updateFileList(
        source: List<JSONObject>?,
        hasMore: Boolean,
        loadMoreEvent: Boolean = false
    ) {
        // After a load-more, the footer reports whether more data exists. After a first page, only
        // finishRefresh is called when more exists. In both cases setEnableLoadMore follows
        // hasMore.
        if (hasMore) {
            if (loadMoreEvent) {
                binding!!.sfMemoryFiles.finishLoadMore()
            } else {
                binding!!.sfMemoryFiles.finishRefresh()
            }
        } else {
            if (loadMoreEvent) {
                binding!!.sfMemoryFiles.finishLoadMoreWithNoMoreData()
            }
        }
        binding!!.sfMemoryFiles.setEnableLoadMore(hasMore)
        // Each record wraps a "msg" object into a DBMessage and copies the record-level
        // deleteFlag, source and createTime (as saveTime). A room is attached only when the record
        // has one. org.json's optInt and optLong return 0 for missing keys.
        val items = source
            ?.map { item ->
                val deleteFlag = item.optInt("deleteFlag")
                val sourceValue = item.optInt("source")
                val saveTime = item.optLong("createTime")
                DBMessage(item.optJSONObject("msg")).apply {
                    this.deleteFlag = deleteFlag
                    this.source = sourceValue
                    this.saveTime = saveTime
                    if (item.has("room")) {
                        this.room = ContactInfo(item.optJSONObject("room"))
                    }
                }
            }
            ?.toMutableList()
        // A first page replaces the cache and a load-more appends to it. Each page is sorted
        // newest-first on its own, so the combined order relies on every later page being older.
        if (!loadMoreEvent) {
            messages.clear()
        }
        if (!items.isNullOrEmpty()) {
            messages.addAll(items.sortedByDescending { it.createTime })
        }
        // Regroups the whole cache on every page rather than only the new records, so headers and
        // footer totals stay consistent.
        mAdapter.models = buildGroupedList(messages)
    }

    fun updateEmptyView(isRequestFailed: Boolean) {
        // Shown on failure or when nothing is cached. A failure shows the retry button and picks
        // the no-network or load-failed state from the network check.
        val show = isRequestFailed || messages.isEmpty()
        binding!!.emptyView.visibility = show.setGone()
        if (!show) return
        binding!!.emptyView.setIsShowRefreshBtn(isRequestFailed)
        if (isRequestFailed) {
            if (!isCheckNetworkToast(false)) {
                binding!!.emptyView.showNoNetwork()
            } else {
                binding!!.emptyView.showLoadFailed()
            }
            return
        }

        // 判断是否有搜索
        val keyword = binding!!.etFilesSearchContent.text?.toString()?.trim()
        // A non-blank search keyword takes priority over the type-specific empty state and is
        // shown in the message.
        if (!TextUtils.isEmpty(keyword)) {
            binding!!.emptyView.setIcon(R.drawable.icon_search_empty)
            binding!!.emptyView.setTitle(R.string.search_no_results)
            binding!!.emptyView.setContent(
                getString(R.string.search_results_empty, keyword)
            )
            return
        }

        // Media and links have their own empty states, and documents use DOCS. The explanatory
        // content appears only on the all-files page.
        val emptyStateType = when (currentType) {
            FileSearchType.TYPE_MEDIA -> EmptyStateType.MEDIA
            FileSearchType.TYPE_LINKS -> EmptyStateType.LINKS
            else -> EmptyStateType.DOCS
        }
        binding!!.emptyView.setIcon(emptyStateType.emptyIconResId)
        binding!!.emptyView.setTitle(emptyStateType.emptyTitleResId)
        if (isAllFile) {
            binding!!.emptyView.setContent(
                emptyStateType.fileAEmptyContentResId
            )
        } else {
            binding!!.emptyView.setContent(null as String?)
        }
    }

    /**
     * Private : 设置当前搜索类型
     */
    private fun setCurrentType(type: FileSearchType) {
        // Setting the same type does nothing. Media switches to the grid, while documents and
        // links share the linear list. The new adapter is empty until the reload that callers run
        // next.
        if (currentType == type) {
            return
        }
        currentType = type
        when (type) {
            FileSearchType.TYPE_MEDIA -> setupMediaRecycler()
            else -> setupDocsRecycler()
        }
    }

    /**
     * Public : 请求参数
     */
    fun buildQueryMap(dateTime: Long = 0L): MutableMap<String, Any> {
        // pageNum is always 1. Paging relies on dateTime, which is 0 for the first page and an
        // anchor below the oldest message for later pages. The type parameter is 1 for documents
        // and 2 for all other types.
        val params = mutableMapOf<String, Any>()
        params["dateTime"] = dateTime
        params["pageNum"] = 1
        params["pageSize"] = pageSize
        params["type"] = if (currentType == FileSearchType.TYPE_DOCS) 1 else 2
        // The keyword is sent for documents and links, and never for media. Blank text is omitted.
        if (currentType != FileSearchType.TYPE_MEDIA) {
            binding!!.etFilesSearchContent.text?.toString()?.trim()
                ?.let { keyword ->
                    if (keyword.isNotEmpty()) {
                        params["keyword"] = keyword
                    }
                }
        }
        // startTime and endTime are always put, as null outside documents, so filters is never
        // empty and is always sent. "from" carries contact ids, with null ids sent as empty
        // strings. "sharedRooms" carries a taskType and relatedId pair for each chosen chat.
        val filters = mutableMapOf<String, Any?>()
        val isDocs = currentType == FileSearchType.TYPE_DOCS
        filters["startTime"] = if (isDocs) startTime else null
        filters["endTime"] = if (isDocs) endTime else null
        selectedContacts?.takeIf { isDocs }?.map { it.contactId.orEmpty() }?.takeIf { it.isNotEmpty() }?.let {
            filters["from"] = it
        }
        selectedSessions?.takeIf { isDocs }?.map {
            mapOf(
                "taskType" to it.sessionType,
                "relatedId" to it.sessionId
            )
        }?.takeIf { it.isNotEmpty() }?.let {
            filters["sharedRooms"] = it
        }
        if (filters.isNotEmpty()) {
            params["filters"] = filters
        }
        return params
    }
}
