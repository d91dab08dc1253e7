/*
 * Shows the file, media and link messages kept in the local database as a date-grouped list, with
 * keyword search, filter chips (type, date range, sender, chat), multi-select actions and opening
 * or downloading of single files. Every filter change goes through refreshFilters, which rebuilds
 * the chip row and calls doSearch. doSearch runs refreshList, which queries Realm and attaches a
 * change listener. That listener calls refreshEmptyView and loadMessages, and groupMessages turns
 * the results into header and footer models for the adapter. The filter fields, fileSearchType,
 * isSelectMode, selectedMessages and searchResults are shared by the bind code, the click handlers
 * and the query builder. Both adapters must exist before refreshFilters runs, so afterCreate sets
 * them up first and initData defers its refresh with a post.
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
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.interfaces.IMessage
import com.dorridor.npc.db.util.DBAiAssistantManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSearchManager
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.CommonFooter
import com.dorridor.npc.entity.ExtensionDialogBean
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SelectTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.checkInvalid
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getRecallReq
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isFileExpired
import com.dorridor.npc.extension.isLargeFile
import com.dorridor.npc.extension.isThirdAi
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.util.ImClickUtil
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.FileSizeUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.ExtensionDialog
import com.dorridor.npc.weight.dialog.NewChatDialog
import com.dorridor.npc.weight.dialog.ScheduleEditDialog
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import app.binding.ActivityFilesBinding
import download.FileDownloadHelper
import emptystate.FileEmptyType
import com.liulishuo.okdownload.core.cause.EndCause
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import loading.showLoadingDialog
import org.json.JSONObject
import app.dialog.CommonListDialog
import app.dialog.ConfirmDialog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Activity whose behaviour depends on isAllFile, read from the launch intent. That flag changes
 * the title, whether the links type and videos are offered, the Save to Memory button, a query
 * flag and the empty-state text.
 */
class FilesActivity : BaseActivityBinding<ActivityFilesBinding>() {
    private val TAG = "FilesActivity"
    /**
     * False unless the KEY_IS_ALL_FILE extra is true. refreshList passes 1 to the search when this
     * is false and 0 when it is true.
     */
    private var isAllFile: Boolean = false
    /**
     * Replaced each time setupRecyclerView or setupMediaAdapter runs, so code that holds the old
     * instance must not assume it stays current.
     */
    lateinit var mAdapter: BindingAdapter
    lateinit var mAdapterFilter: BindingAdapter
    /**
     * Selection is matched by msgId, not by object identity. A message found again after a new
     * query therefore still counts as selected. The list is emptied whenever isSelectMode changes.
     */
    private var selectedMessages: MutableList<DBMessage> = ArrayList()

    //正在下载并等待打开的文件消息
    var downloadingLocalId: String? = null
    /**
     * Start of the date filter, in milliseconds; null means no lower bound. It is applied only
     * when fileSearchType is TYPE_DOCS.
     */
    var startTime: Long? = null
    /**
     * End of the date filter. refreshList adds one day to it before querying, so the chosen end
     * date is included. Null means no upper bound.
     */
    var endTime: Long? = null
    /**
     * Sender filter, replaced wholesale by the NewChatDialog callback. Only the contactIds are
     * sent to the query, and only in docs mode.
     */
    var selectedContacts: MutableList<DBContact>? = null
    /**
     * Chat filter, filled by onSenderSelected. Its sessionIds are sent to the query only in docs
     * mode.
     */
    var sharedInSessions: MutableList<DBSession>? = null
    /**
     * Live Realm results of the current query. Its change listener is removed before each new
     * query and in onDestroy, so only one query drives the list at a time.
     */
    var searchResults: RealmResults<DBMessage>? = null

    var fileSearchType: FileSearchType = FileSearchType.TYPE_DOCS
        set(value) {
            // Returning early on an unchanged value keeps the adapter from being rebuilt
            // needlessly. The setter never runs a search itself; every caller follows it with
            // refreshFilters.
            if (field == value) return
            field = value
            // Media uses the three-column grid adapter, and docs and links use the linear list.
            // Any real change of type builds a fresh adapter, including a switch between docs and
            // links.
            when (value) {
                FileSearchType.TYPE_MEDIA -> setupMediaAdapter()
                else -> setupRecyclerView()
            }
        }

    var isSelectMode: Boolean = false
        set(value) {
            // The early return keeps the selection from being wiped when the same mode is set
            // twice, for example when cancel is tapped after an action has already left select
            // mode.
            if (field == value) return
            field = value

            // Every visible row must redraw, because the bind code reads isSelectMode to show the
            // select icons and to turn swiping off.
            mAdapter.notifyDataSetChanged()
            //按钮显示逻辑
            binding!!.tvFilesTitle.setText(when {
                value -> R.string.chat_select_multiple_title
                isAllFile -> R.string.workbench_all_files_title
                else -> R.string.docs_and_images
            })
            binding!!.tvFilesMultipleCancel.visibility = setGone(value)
            binding!!.llBottomBtn.visibility = setGone(value)
            // The Save to Memory button appears only in all-files mode. Outside select mode the
            // whole bottom bar is already hidden, so it is only set on entry.
            if (value) {
                binding!!.tvSaveToMemory.visibility = setGone(isAllFile)
            }
            binding!!.ivBarBack.visibility = setGone(!value)
            binding!!.ivFilesMultiple.visibility = setGone(!value)
            // Must run after field is assigned, because the selectCount setter checks
            // isSelectMode. On entry it resets the title and disables the three action buttons; on
            // exit it returns at once.
            selectCount = 0
            selectedMessages.clear()
        }

    /**
     * Mirrors selectedMessages.size after every toggle.
     */
    var selectCount: Int = 0
        set(value) {
            field = value
            // Outside select mode the title belongs to the normal screen and must not be
            // overwritten.
            if (!isSelectMode) return
            // For example, a count of 3 formats chat_select_multiple_title_ with "3" and enables
            // Delete, Save and Share. A count of 0 shows the plain title and disables all three.
            binding!!.tvFilesTitle.text = when (value > 0) {
                true -> getString(R.string.chat_select_multiple_title_, value.toString())
                else -> getString(R.string.chat_select_multiple_title)
            }
            binding!!.tvDelete.isEnabled = value > 0
            binding!!.tvSaveToMemory.isEnabled = value > 0
            binding!!.tvShare.isEnabled = value > 0
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val editTextFlow: Flow<String> = callbackFlow {
        val filesDocsNameTextWatch = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                try {
                    // Emits a value on each edit. The collector ignores the value, because
                    // doSearch reads the field text itself, so only the timing of emissions
                    // matters.
                    trySend(s?.toString().toString().trim())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
        }
        binding!!.etFilesSearchContent.addTextChangedListener(filesDocsNameTextWatch)
        awaitClose { binding!!.etFilesSearchContent.removeTextChangedListener(filesDocsNameTextWatch) }
    }

    val mFileTypeDialog: CommonListDialog by lazy { CommonListDialog(this) }
    val mForwardTypeDialog: ExtensionDialog by lazy { ExtensionDialog(this) }
    /**
     * This dialog serves both forwarding and the Shared In filter. Its forward listener leaves
     * select mode once a forward completes.
     */
    private val mSelectChatsDialog: SelectChatsDialog by lazy {
        SelectChatsDialog(this).apply {
            setOnForwardListener {
                isSelectMode = false
            }
        }
    }
    val mTimePickerDialog: ScheduleEditDialog by lazy { ScheduleEditDialog(this) }
    /**
     * The picker result replaces selectedContacts outright and reruns the filters, so deselecting
     * everyone leaves an empty list, which the filters treat as no filter.
     */
    private val mSelectUserDialog: NewChatDialog by lazy {
        NewChatDialog(this).apply {
            setOnSelectListener { contacts: MutableList<DBContact> ->
                selectedContacts = contacts
                refreshFilters()
            }
        }
    }
    /**
     * The three entries of the Share menu that tvShare opens. Each builds its ForwardBean from the
     * current selection through getForwardBean, and each closes the menu except on the early
     * returns in the third entry.
     */
    val mForwardTypeBeans: Array<ExtensionDialogBean> by lazy {
        arrayOf<ExtensionDialogBean>(
            ExtensionDialogBean(R.string.forward_one_by_one, block = {
                //一条条转发
                mSelectChatsDialog.showDialog(
                    getForwardBean(), false, getString(R.string.common_btn_next), true
                )
                mForwardTypeDialog.cancel()
            }),
            ExtensionDialogBean(R.string.forward_combine, block = {
                //合并转发
                mSelectChatsDialog.showDialog(
                    getForwardBean().apply { forwardTypeEnum = ForwardTypeEnum.COMBINE },
                    false, getString(R.string.common_btn_next), true
                )
                mForwardTypeDialog.cancel()
            }),
            ExtensionDialogBean(R.string.chat_share_via, block = {
                //分享到其他应用
                if (selectedMessages.isEmpty()) return@ExtensionDialogBean
                if (selectedMessages.none {
                        // True for a message that is not a file type, or that is a file already on
                        // disk. If no selected message passes, every selected message is a missing
                        // file; for two attachments that are both not downloaded, the user sees a
                        // toast and nothing is shared.
                        !MessageTypeEnum.isAllFileType(it.type) || isFileExistForMessage(it)
                    }) {
                    showToast(R.string.toast_share_no_exist_file)
                    return@ExtensionDialogBean
                }
                if (selectedMessages.any {
                        // Some files are missing while others can still be shared. The toast only
                        // warns, and sharing continues with the full selection.
                        MessageTypeEnum.isAllFileType(it.type) && !isFileExistForMessage(it)
                    }) {
                    showToast(R.string.toast_share_no_exist_file)
                }
                val messageList = selectedMessages.filter { MessageTypeEnum.isAppMsg(it.type) }.toMutableList()
                if (messageList.isEmpty()) {
                    // Select mode is left only when the share utility reports success, so a failed
                    // share keeps the selection for another try.
                    if (ShareMsgUtils.shareMsgList(this@FilesActivity, selectedMessages)) {
                        isSelectMode = false
                    }
                } else {
                    showLoadingDialog()
                    //获取文本内容
                    ApiRequestUtil.getAppText(messageList, this@FilesActivity) {
                        dismissLoadingDialog()
                        if (ShareMsgUtils.shareMsgList(this@FilesActivity, selectedMessages, it)) {
                            isSelectMode = false
                        }
                    }
                }
                mForwardTypeDialog.cancel()
            }),
        )
    }

    /**
     * Key under which callers pass a Boolean extra; a missing extra means false.
     */
    object IntentKey {
        val KEY_IS_ALL_FILE = "is_all_file"
    }

    /**
     * Both adapters must exist before initData posts refreshFilters, because that call writes
     * mAdapterFilter.models and the query listener writes mAdapter.models. initFlow comes last so
     * the search-field watcher attaches to an inflated view.
     */
    override fun afterCreate() {
        setupFilterRecycler()
        setupRecyclerView()
        initData()
        initView()
        setListener()
        initFlow()
    }

    override fun initBinding() {
        binding = ActivityFilesBinding.inflate(layoutInflater)
    }

    /**
     * Guide display is checked here, when the window attaches, and it depends on isAllFile already
     * being read from the intent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkIsShowGuide()
    }

    /**
     * Listeners are removed before super.onDestroy, so a late Realm change cannot rebind a
     * destroyed screen. ChatLockUtil.clear undoes the message id list set when a media item is
     * opened.
     */
    override fun onDestroy() {
        searchResults?.removeAllChangeListeners()
        searchResults = null
        super.onDestroy()
        ChatLockUtil.clear()
    }

    private fun setListener() {
        // Back first leaves select mode, which clears the selection, and only a second back closes
        // the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSelectMode) {
                    isSelectMode = false
                    return
                }
                finish()
            }
        })
        binding!!.ivBarBack.setOnClickListener {
            finish()
        }
        binding!!.ivFilesMultiple.setOnClickListener {
            isSelectMode = true
        }
        binding!!.tvFilesMultipleCancel.setOnClickListener {
            isSelectMode = false
        }
        // Clears every docs-only filter and returns to the docs type. The fileSearchType setter
        // rebuilds the adapter only when the type actually changes, and refreshFilters then
        // redraws the chips and searches again.
        binding!!.tvReset.setOnClickListener {
            startTime = null
            endTime = null

            selectedContacts?.clear()
            selectedContacts = null
            sharedInSessions?.clear()
            sharedInSessions = null
            fileSearchType = FileSearchType.TYPE_DOCS
            refreshFilters()
        }
        // Clearing the text fires the watcher, so the debounced search reruns with empty content.
        binding!!.tvFilesSearchCancel.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding!!.etFilesSearchContent)
            binding!!.etFilesSearchContent.setText(null)
        }
        // The cancel button is shown only while the search field has focus.
        binding!!.etFilesSearchContent.setOnFocusChangeListener { v, hasFocus ->
            binding!!.tvFilesSearchCancel.visibility = setGone(hasFocus)
        }
        // The search action searches at once instead of waiting for the debounce and returns true
        // to consume it. A hardware Enter key is consumed without searching; any other action is
        // left unconsumed.
        binding!!.etFilesSearchContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()

                //收起键盘
                RxKeyboardTool.hideSoftInput(this)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        binding!!.tvDelete.setOnClickListener {
            deleteMessages()
        }
        binding!!.tvSaveToMemory.setOnClickListener {
            saveToMemory()
        }
        // Sharing needs at least one selected item, and none of them may be a file that
        // checkInvalid().isFileExpired() reports as expired. Only then is the three-way share menu
        // shown.
        binding!!.tvShare.setOnClickListener {
            if (selectCount <= 0) {
                showToast(getString(R.string.toast_select_empty_share))
                return@setOnClickListener
            }
            if (selectedMessages.any { it.checkInvalid().isFileExpired() }) {
                showToast(R.string.toast_select_expired_file_forward)
                return@setOnClickListener
            }
            mForwardTypeDialog.showMenu(*mForwardTypeBeans)
        }

    }

    /**
     * The 500 ms debounce turns a burst of keystrokes into a single query; typing five letters
     * quickly leads to one doSearch 500 ms after the last one. Collection is tied to
     * lifecycleScope, so the watcher is removed when the scope ends.
     */
    @OptIn(FlowPreview::class)
    private fun initFlow() {
        //监听输入内容，主动延迟0.5S吊起搜索
        lifecycleScope.launchWhenCreated {
            editTextFlow.debounce(500L).collect {
                doSearch()
            }
        }
    }

    /**
     * refreshFilters is posted to the list view's queue rather than called directly, so the first
     * query runs after the views created in afterCreate have been attached.
     */
    private fun initData() {
        isAllFile = intent.getBooleanExtra(IntentKey.KEY_IS_ALL_FILE, false)
        binding!!.rvFiles.post {
            refreshFilters()
        }
    }

    private fun initView() {
        binding!!.tvFilesTitle.setText(when {
            isAllFile -> R.string.workbench_all_files_title
            else -> R.string.docs_and_images
        })
    }

    /**
     * An empty stored value for this key counts as the first visit. The value "1" is written right
     * after the dialog is shown, so the guide appears once per install. All-files mode never shows
     * it.
     */
    fun checkIsShowGuide() {
        if (!isAllFile && DBManager.getSetting("docs_and_images_guide").isEmpty()) {
            //不存在这个配置，算是首次进来，显示功能引导
            ConfirmDialog(this).showDialog(
                getString(R.string.docs_and_images),
                R.drawable.ic_docs_and_images_guide_tip,
                getString(R.string.docs_and_images_guide),
                getString(R.string.broadcast_got_it)
            )
            DBManager.addOrUpdateSetting("docs_and_images_guide", "1")
        }
    }

    /**
     * Builds the linear list for docs and links. Headers, message rows and the footer each have
     * their own layout, and IMessage models use the docs row.
     */
    fun setupRecyclerView() {
        mAdapter = binding!!.rvFiles.linear().setup {
            addType<GroupIndex>(R.layout.item_files_group_date)
            addType<IMessage>(R.layout.item_files_docs)
            addType<CommonFooter>(R.layout.item_files_footer)
            onBind {
                // Models that are not DBMessage are either date headers or the footer and are
                // handled in the branches below.
                val model = getModelOrNull<Any>() ?: return@onBind
                if (model is DBMessage) {
                    //滑动
                    val swipMenuLayout = findView<SwipeMenuView>(R.id.sv_files_docs)
                    // Swiping is off in select mode, so a tap always toggles selection instead of
                    // fighting an open swipe menu.
                    swipMenuLayout.setSwipeEnable(!isSelectMode)
                    //选择样式
                    val selectIconImageView = findView<ImageView>(R.id.iv_files_docs_select)
                    selectIconImageView.visibility = setGone(isSelectMode)
                    if (isSelectMode) {
                        // Compared by msgId, matching toggleSelectMessage.
                        val selectStatus = if (selectedMessages.any { it.msgId == model.msgId }) {
                            SelectStatusEnum.SELECTED
                        } else {
                            SelectStatusEnum.UNSELECTED
                        }
                        selectIconImageView.setImageResource(selectStatus.iconId)
                    }

                    val name = findView<TextView>(R.id.tv_files_docs_name)
                    val size = findView<TextView>(R.id.tv_file_size)
                    val icon = findView<ImageView>(R.id.iv_files_docs_file_type)
                    // File rows always show name, size and type icon, while link rows below show
                    // each only when its value exists.
                    if (MessageTypeEnum.isFile(model.type)) {
                        name.visibility = setGone(true)
                        size.visibility = setGone(true)
                        icon.visibility = setGone(true)

                        name.text = model.file?.name
                        //文件大小
                        val fileSize = FileSizeUtil.formatSize(model.file?.size)
                        // Large files show their expiry ahead of the size, for example "<expire
                        // text> · 12 MB", while small files show the size alone.
                        if (model.file?.size.isLargeFile()) {
                            //大文件展示过期时间
                            size.text = "${
                                TimeFormatUtil.getExpireTimeText(context, model.file?.expireTime)
                            } · $fileSize"
                        } else {
                            //小文件展示大小
                            size.text = fileSize
                        }
                        // The icon comes from the file's type, so documents of the same type share
                        // an icon.
                        val imgId = FileNameTypeEnum.getFileTypeBgImageView(model.file?.type)
                        ImageLoader.loadImage(context, imgId, icon)
                    } else {
                        //获取链接的信息 title，img
                        val urlBeanStr = model.urlPreviewJSON
                        // A link row without preview JSON stops binding here, before the source
                        // and date fields are set.
                        if (urlBeanStr.isNullOrEmpty()) return@onBind
                        val urlBean = JSONObject(urlBeanStr)
                        // title, imageUrl and previewUrl are read from the stored preview; each
                        // may be missing, and its view is hidden when it is.
                        val title = urlBean.checkValue("title") as String?
                        val url = urlBean.checkValue("imageUrl") as String?
                        val previewUrl = urlBean.checkValue("previewUrl") as String?

                        name.visibility = setGone(!title.isNullOrBlank())
                        size.visibility = setGone(!previewUrl.isNullOrBlank())
                        icon.visibility = setGone(!url.isNullOrEmpty())

                        name.text = title
                        size.text = previewUrl
                        ImageLoader.loadRoundImage(
                            context, url, icon,
                            resources.getDimensionPixelOffset(R.dimen.PX_12)
                        )
                    }
                    //来自
                    val from = findView<TextView>(R.id.tv_files_docs_from)
                    val head = findView<CombineImageLayout>(R.id.iv_files_docs_head)
                    // Messages on a third-party AI channel take their name and avatar from the
                    // channel type rather than from a contact or session.
                    if (ChannelTypeEnum.isThirdAi(model.channelType)) {
                        from.text = ChannelTypeEnum.getShowName(this@FilesActivity, model.channelType)
                        val thirdAiAvatarUrl =
                            DBThirdPartChatManager.getThirdAiAvatarUrl(model.channelType)
                        val avatarData = UrlBean(thirdAiAvatarUrl)
                        head.setUrls(avatarData)
                    } else {
                        //来自的人/群
                        val fromContact = DBManager.getDBContactById(model.sessionId)
                        var fromName = fromContact.getShowGroupName()
                        // The name is first taken from the contact whose id is the message's
                        // sessionId. When there is no valid contact, the session's display name
                        // and avatar are used; a null session leaves the avatar as it was.
                        if (fromContact != null && fromContact.isValid) {
                            head.showHead(fromContact)
                        } else {
                            val session = DBManager.getDBSession(model.sessionId, false)
                            fromName = session.getShowName(context = this@FilesActivity)
                            if (session != null) {
                                head.showHead(session)
                            }
                        }
                        from.text = fromName
                    }
                    // Marks rows that belong to the AI assistant's session.
                    findView<TextView>(R.id.tv_ai_assistant_marker).visibility =
                        setGone(model.sessionId == DBContactsManage.getDBAssistantId())
                    //发送时间
                    findView<TextView>(R.id.tv_files_docs_date).text =
                        TimeFormatUtil.formatDate(model.createTime)
                } else if (model is GroupIndex) {
                    val dateTv = findView<TextView>(R.id.tv_date)
                    // The header's obj holds the createTime of the first message in its group, as
                    // set by addGroupHeader.
                    val time = model.obj as? Long ?: return@onBind
                    // Labels match the grouping rules in groupMessages: this week, then this
                    // month, otherwise the month and year.
                    val dateStr = when {
                        TimeFormatUtil.isThisWeek(time) -> {
                            getString(R.string.time_this_week)
                        }

                        TimeFormatUtil.isThisMonth(time) -> {
                            getString(R.string.time_this_month)
                        }

                        else -> {
                            TimeFormatUtil.formatMonthYear(time)
                        }
                    }
                    dateTv.text = dateStr
                } else if (model is CommonFooter) {
                    // The footer's map comes from groupMessages. In links mode only the "links"
                    // count is read and otherwise only "docs"; a missing key counts as 0.
                    val map = model.obj as? MutableMap<String, Int> ?: return@onBind
                    val tvTotal = findView<TextView>(R.id.tv_files_total_count)
                    val contentStr = if (fileSearchType == FileSearchType.TYPE_LINKS) {
                        val totalCount = map["links"] ?: 0
                        // Exactly one item uses the singular string; 0 and every count above 1 use
                        // the plural.
                        resources.getString(
                            if (totalCount == 1)
                                R.string.workbench_link_total
                            else
                                R.string.workbench_links_total_more,
                            totalCount.toString()
                        )
                    } else {
                        val totalCount = map["docs"] ?: 0
                        resources.getString(
                            if (totalCount == 1)
                                R.string.workbench_document_ftotal
                            else
                                R.string.workbench_documents_total_more,
                            totalCount.toString()
                        )
                    }
                    tvTotal.text = contentStr
                }
            }

            // In select mode a tap only toggles the row and redraws that one position.
            onFastClick(R.id.ll_files_docs_content) {
                val message = getModelOrNull<DBMessage>() ?: return@onFastClick
                if (isSelectMode) {
                    toggleSelectMessage(message)
                    mAdapter.notifyItemChanged(modelPosition)
                    return@onFastClick
                }
                // A file opens straight from disk only when it exists and is not still
                // downloading. Otherwise checkMsgAfterClick starts or repeats the download, and
                // the file opens when it finishes.
                if (MessageTypeEnum.isFile(message.type)) {
                    //是否正在加载
                    if (!DownloadTaskManager.INSTANCE
                            .isDownloading(message.localId) && isFileExistForMessage(message)
                    ) {
                        //存在，打开
                        val path = getLocalFilePathForMessage(message)
                        this@FilesActivity.openFile(File(path))
                    } else {
                        //正在下载或不存在，加载
                        checkMsgAfterClick(message)
                    }
                } else {
                    // Link rows open the stored previewUrl through the schema router; missing JSON
                    // or an empty URL does nothing.
                    val urlBeanStr = message.urlPreviewJSON
                    if (urlBeanStr.isNullOrEmpty()) return@onFastClick
                    val urlBean = JSONObject(urlBeanStr)
                    val previewUrl = urlBean.checkValue("previewUrl") as String?
                    if (previewUrl.isNullOrEmpty()) return@onFastClick
                    SchemaRouter.open(previewUrl)
                }
            }
            // Forwards one message. Only file messages are checked for expiry, because link
            // messages carry no file.
            onFastClick(R.id.iv_files_docs_share) {
                val message = getModelOrNull<DBMessage>() ?: return@onFastClick
                if (MessageTypeEnum.isFile(message.type)) {
                    if ((message.file?.expireTime).isExpired()) {
                        showToast(R.string.toast_forward_expired_file)
                        return@onFastClick
                    }
                }
                //点击事件应该关闭打开了的侧滑栏
                SwipeMenuView.getViewCache().smoothClose()
                //一条条转发
                if (!isCheckNetworkToast()) return@onFastClick
                mSelectChatsDialog.showDialog(
                    ForwardBean(
                        selectMsgList = mutableListOf(message)
                    ).apply { forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE },
                    false,
                    getString(R.string.common_btn_next),
                )
            }
            // Bottom menu with Go to source and Delete for one row. Delete goes through the same
            // confirmation and request path as multi-delete.
            onFastClick(R.id.iv_files_docs_more) {
                val message = getModelOrNull<DBMessage>() ?: return@onFastClick
                //点击事件应该关闭打开了的侧滑栏
                SwipeMenuView.getViewCache().smoothClose()
                val builder = BaseBottomMenuDialog.Builder(context as BaseActivity)
                    .setMenu1(resources.getString(R.string.todo_go_to_source))
                    .setMenu2(getString(R.string.common_btn_delete))
                    .setMenu2TextColor(R.color.common_btn_red)
                    .setMenu1Unit {
                        // If the current message's relatedId matches this message's session, an
                        // event asks that open screen to jump to the message, and no new chat
                        // screen is started.
                        val currentDBMessage = App.getCurrentDBMessage()
                        if (currentDBMessage?.relatedId == message.sessionId) {
                            //当前是在中转页面，直接页面关闭，然后定位到原位置
                            EventTracker.post(ActionEvent.EventCode.CODE_CHAT_SKIP_TARGET_MSG, DBMessage().apply {
                                msgId = message.msgId
                                createTime = message.createTime
                            })
                        } else {
                            //优先处理第三方AI
                            val chatInfoData = if (message.isThirdAi()) {
                                val aiId =
                                    ChannelTypeEnum.getThirdUserId(message.channelType) ?: return@setMenu1Unit
                                ChatInfoData(
                                    aiId, TaskTypeEnum.TASK_CHAT_ORGANIZATION,
                                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C, createTime = message.createTime,
                                    sliceMsgId = message.msgId ?: return@setMenu1Unit,
                                    channelType = message.channelType, currentSessionId = message.sessionId
                                )
                            } else {
                                // Other messages use their own sessionId and the task type derived
                                // from sessionType; again, a missing id ends the handler without
                                // leaving.
                                val sessionId = message.sessionId ?: return@setMenu1Unit
                                //创建跳转参数
                                ChatInfoData(
                                    sessionId,
                                    TaskTypeEnum.getTaskTypeEnum(message.sessionType),
                                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                                    createTime = message.createTime, sliceMsgId = message.msgId ?: return@setMenu1Unit,
                                    channelType = message.channelType
                                )
                            }
                            //跳转至消息对应频道页面
                            context.chatToInfo(chatInfoData)
                        }

                        // Reached only when every id needed for navigation was present.
                        finish()
                    }.setMenu2Unit {
                        deleteMessages(mutableListOf(message))
                    }
                    .create()
                builder.show()
            }
        }
    }

    /**
     * Horizontal chip row. Its models come from refreshFilters, and each chip is drawn from the
     * current filter fields, so redrawing it needs only a new models assignment.
     */
    fun setupFilterRecycler() {
        mAdapterFilter = binding!!.rvFilesFilter.linear(RecyclerView.HORIZONTAL).setup {
            addType<FileFilterType>(R.layout.item_files_filter)
            onBind {
                val e = getModelOrNull<FileFilterType>() ?: return@onBind
                //分隔线
                findView<View>(R.id.v_right).visibility = setGone(modelPosition < this@setup.modelCount - 1)
                val ivDown = findView<ImageView>(R.id.iv_filter_down_default)
                val title = findView<TextView>(R.id.tv_filter_label)
                var contentBuilder = StringBuilder("")
                val titleHoverTv = findView<TextView>(R.id.tv_filter_others)
                val icon = findView<CombineImageLayout>(R.id.iv_head)
                titleHoverTv.visibility = setGone(false)
                icon.visibility = setGone(false)
                // 1 marks an active chip and selects the highlighted text and icon colours below.
                // The type chip keeps the initial 1, so it is always highlighted.
                var isTextSelect = 1
                when (e) {
                    FileFilterType.FILE_TYPE -> {
                        title.setText(fileSearchType.strRes)
                    }

                    FileFilterType.DATE_RANGE -> {
                        // The date chip is active when either bound is set and then shows the
                        // formatted range instead of its label.
                        isTextSelect = if (startTime != null || endTime != null) 1 else 0
                        if (isTextSelect == 1) {
                            title.text = TimeFormatUtil.formatDateRange(startTime, endTime, context)
                        } else {
                            title.setText(e.strRes)
                        }
                    }

                    FileFilterType.SENT_BY -> {
                        title.setText(e.strRes)
                        isTextSelect = if (selectedContacts.isNullOrEmpty()) 0 else 1
                        if (isTextSelect == 1) {
                            icon.visibility = setGone(true)
                            selectedContacts?.firstOrNull()?.apply {
                                icon.showHead(this)
                            }
                            // With several senders the first avatar is shown, followed by an extra
                            // label. Two senders show the "one other" text; four senders pass "3"
                            // to the "others" text.
                            if ((selectedContacts?.size ?: 0) > 1) {
                                titleHoverTv.visibility = setGone(true)
                                contentBuilder = StringBuilder(
                                    if (selectedContacts?.size == 2) getString(R.string.workbench_file_search_one_other) else {
                                        getString(
                                            R.string.workbench_file_search_other,
                                            ((selectedContacts?.size ?: 0) - 1).toString()
                                        )
                                    }
                                )
                                titleHoverTv.setText(contentBuilder)
                            }
                        }
                    }

                    FileFilterType.SHARED_IN -> {
                        title.setText(e.strRes)
                        // Uses the same avatar and "others" rule as the sender chip, applied to
                        // the chosen sessions.
                        isTextSelect = if (sharedInSessions.isNullOrEmpty()) 0 else 1
                        if (isTextSelect == 1) {
                            icon.visibility = setGone(true)
                            sharedInSessions?.firstOrNull()?.let {
                                icon.showHead(it)
                            }
                            if ((sharedInSessions?.size ?: 0) > 1) {
                                titleHoverTv.visibility = setGone(true)
                                contentBuilder = StringBuilder(
                                    if (sharedInSessions?.size == 2) getString(R.string.workbench_file_search_one_other) else {
                                        getString(
                                            R.string.workbench_file_search_other,
                                            ((sharedInSessions?.size ?: 0) - 1).toString()
                                        )
                                    }
                                )
                                titleHoverTv.setText(contentBuilder)
                            }
                        }
                    }
                }
                title.setTextColor(ContextCompat.getColor(
                    context, when (isTextSelect == 1) {
                        true -> R.color.common_tab_selected
                        else -> R.color.common_tab_unselected
                    }
                ))
                ivDown.imageTintList = ContextCompat.getColorStateList(
                    context, when (isTextSelect == 1) {
                        true -> R.color.common_tab_selected
                        else -> R.color.im_a_icon_color
                    }
                )
            }
            // Each chip opens its own picker, and every picker result ends in refreshFilters.
            onFastClick(R.id.ll_files_filter) {
                val e = getModelOrNull<FileFilterType>() ?: return@onFastClick
                when (e) {
                    FileFilterType.FILE_TYPE -> {
                        //File type
                        val typeStrList: MutableList<FileSearchType> = FileSearchType.values().toMutableList()
                        if (!isAllFile) {
                            typeStrList.remove(FileSearchType.TYPE_LINKS)
                        }
                        mFileTypeDialog.show(
                            getString(R.string.docs_and_images_type),
                            selectContent = getString(fileSearchType.strRes),
                            list = typeStrList.map { getString(it.strRes) }
                        ) {
                            // The dialog returns a display string, and getByName maps it back to a
                            // type through the same context strings.
                            fileSearchType = FileSearchType.getByName(it, context)
                            refreshFilters()
                            mFileTypeDialog.dismiss()
                        }
                    }

                    FileFilterType.DATE_RANGE -> {
                        //Time Range
                        val bean = AlertBean()
                        bean.startTime = startTime
                            ?: TimeFormatUtil.getOffsetTime("month", -1)
                        bean.endTime = endTime
                            ?: TimeFormatUtil.getDayTime(0)

                        mTimePickerDialog.showTimePicker(
                            timePickerType = TimePickerTypeEnum.SELECT_TIME_SEARCH_FILE,
                            isHaveClear = true,
                            isShowEndTime = false,
                            startEndTime = bean,
                            isShowRepeat = false,
                            onSelect = {
                                startTime = it.startTime
                                endTime = it.endTime
                                refreshFilters()
                            }
                        )
                    }

                    FileFilterType.SENT_BY -> {
                        //From
                        mSelectUserDialog.showSelect(
                            selectedContacts,
                            SelectTypeEnum.TO_SELECT_FROM_USER_FILE_SEARCH
                        )
                    }

                    // Reuses the forwarding dialog as a chat picker, marked with the file-search
                    // content and select types and preloaded with the current sessions. Its result
                    // goes to onSenderSelected.
                    FileFilterType.SHARED_IN -> {
                        //Shared In
                        mSelectChatsDialog.showDialog(
                            ForwardBean().apply {
                                forwardTypeEnum = ForwardTypeEnum.ONE_BY_ONE
                                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_FILE_SEARCH
                            },
                            false,
                            getString(R.string.common_btn_done),
                            selectTypeEnum = SelectTypeEnum.TO_SELECT_SHARE_IN_FILE_SEARCH,
                            selectedList = sharedInSessions
                        ) { list ->
                            onSenderSelected(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Docs mode shows all four chips. Media and links show only the type chip, because refreshList
     * ignores the other filters in those modes.
     */
    private fun refreshFilters() {
        mAdapterFilter.models = when (fileSearchType == FileSearchType.TYPE_DOCS) {
            true -> FileFilterType.values().toMutableList()
            else -> mutableListOf(FileFilterType.FILE_TYPE)
        }
        updateResetVisibility()
        doSearch()
    }

    /**
     * Single entry point for searching, called by the debounced text flow, the keyboard search
     * action and refreshFilters.
     */
    private fun doSearch() {
        refreshList()
    }

    /**
     * Reset appears only in docs mode and only while at least one of date, sender or chat is set.
     * For an empty contacts list, as the sender picker can return, it stays hidden.
     */
    fun updateResetVisibility() {
        val isVisible = fileSearchType == FileSearchType.TYPE_DOCS && (startTime != null || endTime != null ||
            !selectedContacts.isNullOrEmpty() || !sharedInSessions.isNullOrEmpty())
        binding!!.tvReset.visibility = setGone(isVisible)
    }

    /**
     * Removes by msgId when present and adds otherwise; selectCount then updates the title and
     * buttons.
     */
    fun toggleSelectMessage(msg: DBMessage) {
        if (selectedMessages.any { it.msgId == msg.msgId }) {
            selectedMessages.removeIf { it.msgId == msg.msgId }
        } else {
            selectedMessages.add(msg)
        }
        selectCount = selectedMessages.size
    }

    /**
     * The callback leaves select mode, which clears the selection. getForwardBean copies the list
     * first, so the request keeps its messages.
     */
    fun saveToMemory() {
        ImClickUtil.saveToMemory(getForwardBean(), this, false) {
            isSelectMode = false
        }
    }

    /**
     * Defaults to the current selection; the row menu passes a single message. An empty list or no
     * network does nothing and shows no confirmation.
     */
    fun deleteMessages(msgList: List<DBMessage>? = selectedMessages) {
        if (msgList.isNullOrEmpty()) return
        if (!isCheckNetworkToast()) return
        BaseBottomMenuDialog.Builder(this)
            .setTitle(getString(R.string.common_btn_delete_now))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.next_count_bg_color)
            .setMenu1Unit {
                val recallReq: RecallReq
                // A single message uses its own recall request. For the AI assistant's session,
                // the id list is replaced with the related session message id when
                // DBAiAssistantManager finds one.
                if (msgList.size == 1) {
                    val message = msgList.first()
                    recallReq = message.getRecallReq()
                    if (!message.sessionId.isNullOrEmpty() && message.sessionId == DBContactsManage.getDBAssistantId()) {
                        //AI助手会话需要删除对应的会话消息
                        val needDelSessionMsgId =
                            DBAiAssistantManager.getNeedDelSessionMsgId(message.msgId, message.createTime)
                        if (!needDelSessionMsgId.isNullOrEmpty()) {
                            recallReq.msgIdList.clear()
                            recallReq.msgIdList.add(needDelSessionMsgId)
                        }
                    }
                } else {
                    // Several messages are sent in one request carrying the account's full name
                    // and task type 0; a null msgId is sent as an empty string.
                    recallReq = RecallReq()
                    recallReq.fullName = AccountManager.instance.fullName
                    recallReq.taskType = 0
                    recallReq.msgIdList.clear()
                    recallReq.msgIdList.addAll(msgList.map { it.msgId ?: "" })
                }
                showLoadingDialog()
                ApiRequestUtil.delMsg(recallReq, lifecycleProvider = this) { isSuccess ->
                    dismissLoadingDialog()
                    // On success the list is searched again so deleted rows disappear, and select
                    // mode is left. On failure the selection stays.
                    if (isSuccess) {
                        isSelectMode = false
                        refreshFilters()
                    }
                }
            }
            .create()
            .show()
    }

    /**
     * Builds and runs the Realm query from the current state. Sender, chat and date filters apply
     * only to docs, and the type codes come from fileSearchType.
     */
    fun refreshList() {
        val isDocs = fileSearchType == FileSearchType.TYPE_DOCS
        val contactIds = selectedContacts?.takeIf { isDocs }?.map { it.contactId ?: "" }?.toMutableList()
        val sessionIds = sharedInSessions?.takeIf { isDocs }?.map { it.sessionId ?: "" }?.toMutableList()
        // Media always includes pictures and adds videos only in all-files mode. Links search TXT
        // messages, and docs search ATTACHMENT messages.
        val typeArray = mutableListOf<Int>().apply {
            when (fileSearchType) {
                FileSearchType.TYPE_MEDIA -> {
                    this.add(MessageTypeEnum.PICTURE.typeCode)
                    if (isAllFile) this.add(MessageTypeEnum.VIDEO.typeCode)
                }

                FileSearchType.TYPE_LINKS -> this.add(MessageTypeEnum.TXT.typeCode)
                FileSearchType.TYPE_DOCS -> this.add(MessageTypeEnum.ATTACHMENT.typeCode)
            }
        }
        // Detaching the old results first stops an earlier query from overwriting the list after
        // this one.
        searchResults?.removeAllChangeListeners()
        //结束日期包含当天
        val searchEndTime = endTime?.takeIf { isDocs }?.let { it + TimeUnit.DAYS.toMillis(1L) }
        // Media mode ignores the search text and passes null; the other modes pass the trimmed
        // text.
        val content = if (fileSearchType == FileSearchType.TYPE_MEDIA) null else {
            binding!!.etFilesSearchContent.text?.trim()?.toString()
        }
        val results = DBSearchManager.searchFileMessage(
            content,
            startTime?.takeIf { isDocs },
            searchEndTime,
            sessionIds,
            contactIds,
            if (!isAllFile) 1 else 0,
            true,
            *typeArray.toIntArray()
        )
        searchResults = results
        // On every change of the live results, the empty view updates, and then the list is
        // regrouped in a coroutine on lifecycleScope.
        results?.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<DBMessage>> { t, changeSet ->
            refreshEmptyView()

            lifecycleScope.launch {
                loadMessages()
            }
        })

    }

    /**
     * Shows the empty view only when the current results are null or empty, and picks its text
     * from the search text and the file type.
     */
    fun refreshEmptyView() {
        val isEmpty = searchResults.isNullOrEmpty()
        binding!!.emptyView.visibility = setGone(isEmpty)
        if (!isEmpty) return
        //搜索结果为空
        binding!!.emptyView.setIsShowRefreshBtn(false)
        val content = binding!!.etFilesSearchContent.text?.trim()?.toString()
        // A non-blank search text turns the empty view into a no-results message that quotes the
        // text.
        if (!TextUtils.isEmpty(content)) {
            binding!!.emptyView.setIcon(R.drawable.icon_search_empty)
            binding!!.emptyView.setTitle(R.string.search_no_results)
            binding!!.emptyView.setContent(getString(R.string.search_results_empty, content))
            return
        }
        //空状态
        val renderOptions = when (fileSearchType) {
            FileSearchType.TYPE_MEDIA -> FileEmptyType.MEDIA
            FileSearchType.TYPE_LINKS -> FileEmptyType.LINKS
            else -> FileEmptyType.DOCS
        }
        binding!!.emptyView.setIcon(renderOptions.emptyIconResId)
        binding!!.emptyView.setTitle(renderOptions.emptyTitleResId)
        // Without a search text, the icon and title depend on the type. The extra explanatory
        // content appears only in all-files mode and is cleared otherwise.
        if (isAllFile) {
            binding!!.emptyView.setContent(renderOptions.fileAEmptyContentResId)
        } else {
            binding!!.emptyView.setContent(null as String?)
        }
    }

    /**
     * Rebuilds the whole model list from the live results on each change, so headers and footer
     * counts always match the current query.
     */
    private fun loadMessages() {
        val dataList = groupMessages(searchResults)
        mAdapter.models = dataList
    }

    /**
     * Walks the results in the order Realm returns them and compares each message only with the
     * most recent header. Messages go only into each GroupIndex.indexList, so the returned list
     * holds headers and one footer. For four messages from this week, this week, earlier this
     * month and an older month, the result is three headers with 2, 1 and 1 messages, plus the
     * footer.
     */
    private fun groupMessages(originList: List<DBMessage>?): List<Any> {
        //一周内、一个月内各为一组，更早的按月份分组
        val newList: MutableList<Any> = ArrayList()
        originList?.let { list ->
            if (list.isEmpty()) return@let
            list.forEach { myFile ->
                if (newList.isEmpty()) {
                    //放入时间
                    addGroupHeader(myFile, newList)
                    return@forEach
                }
                // The footer is not added until after the loop, so the last GroupIndex is always
                // the newest group.
                val lastIndex = newList.filterIsInstance<GroupIndex>().last()
                val lastGroupHead = lastIndex.obj as? Long
                val isLastInWeek = TimeFormatUtil.isThisWeek(lastGroupHead)
                // A message from this week joins the last group only if that group's header is
                // also from this week; otherwise it starts a new group.
                if (TimeFormatUtil.isThisWeek(myFile.createTime)) {
                    //一周内
                    if (isLastInWeek) {
                        lastIndex.indexList.add(myFile)
                    } else {
                        addGroupHeader(myFile, newList)
                    }
                    return@forEach
                }
                val isLastInMonth = TimeFormatUtil.isThisMonth(lastGroupHead)
                // A message from this month but not this week joins only a "this month" group that
                // is not also a "this week" group.
                if (TimeFormatUtil.isThisMonth(myFile.createTime)) {
                    //不是一周内，是一个月内
                    if (!isLastInWeek && isLastInMonth) {
                        lastIndex.indexList.add(myFile)
                    } else {
                        addGroupHeader(myFile, newList)
                    }
                    return@forEach
                }
                //不是当前月、当前周，判断是否是同一个月
                if (!isLastInWeek && !isLastInMonth && TimeFormatUtil.isSameMonth(
                        lastGroupHead, myFile.createTime
                    )
                ) {
                    newList.filterIsInstance<GroupIndex>().last().indexList.add(myFile)
                } else {
                    addGroupHeader(myFile, newList)
                }
            }

            //增加最后的总结栏
            if (newList.isNotEmpty()) {
                // Media counts pictures and videos separately. Links and docs count every message
                // in the results.
                val summary = mutableMapOf<String, Int>()
                when (fileSearchType) {
                    FileSearchType.TYPE_MEDIA -> {
                        summary["pictures"] =
                            list.count { it.type == MessageTypeEnum.PICTURE.typeCode }
                        summary["videos"] =
                            list.count { MessageTypeEnum.isVideoMsg(it.type) }
                    }

                    FileSearchType.TYPE_LINKS -> {
                        summary["links"] = list.size
                    }

                    FileSearchType.TYPE_DOCS -> {
                        summary["docs"] = list.size
                    }
                }
                // The footer is the last model, and the footer bind code reads its counts from
                // obj.
                newList.add(CommonFooter().apply {
                    obj = summary
                })
            }

        }
        return newList
    }

    /**
     * A new group's header time is the createTime of its first message, which later messages are
     * compared against and which the header label is built from.
     */
    private fun addGroupHeader(myFile: DBMessage, newList: MutableList<Any>) {
        val groupIndex = GroupIndex()
        groupIndex.obj = myFile.createTime
        groupIndex.indexList.add(myFile)
        newList.add(
            groupIndex
        )
    }

    fun setupMediaAdapter() {
        // Grid with three columns, vertical and not reversed.
        val gridLayoutManager: GridLayoutManager = HoverGridLayoutManager(this, 3, 1, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Footer and hover header positions span all three columns, and media items take one.
            // mAdapter is assigned just below, before any layout asks for a span.
            override fun getSpanSize(position: Int): Int {
                val item = mAdapter.getModelOrNull<Any>(position)
                //底部统计和悬停分组占满一行
                if (item !is CommonFooter && !mAdapter.isHover(position)) {
                    return 1
                }
                return 3
            }

        }
        binding!!.rvFiles.layoutManager = gridLayoutManager
        // Media tiles use their own layout and show no sender, date or swipe menu.
        mAdapter = binding!!.rvFiles.setup {
            addType<GroupIndex>(R.layout.item_files_group_date)
            addType<IMessage>(R.layout.item_files_media)
            addType<CommonFooter>(R.layout.item_files_footer)
            onBind {
                val model = getModelOrNull<Any>() ?: return@onBind
                if (model is DBMessage) {
                    val selectView = findView<ImageView>(R.id.iv_media_select)
                    selectView.visibility = setGone(isSelectMode)
                    if (isSelectMode) {
                        val isSelected = selectedMessages.any { it.msgId == model.msgId }
                        // Unselected tiles use their own no-background icon rather than the list's
                        // unselected icon.
                        val selectRes = if (isSelected) {
                            SelectStatusEnum.SELECTED.iconId
                        } else {
                            R.drawable.ic_common_select0_no_bg
                        }
                        selectView.setImageResource(selectRes)
                    }
                    //图片
                    val ivMedia = findView<ImageView>(R.id.iv_media)
                    // The thumbnail is preferred, with the source URL as the fallback; the default
                    // image is shown while loading and on error.
                    ImageLoader.loadImage(
                        context,
                        model.file?.thumbnail.orStr(model.file?.source),
                        ivMedia,
                        defaultPic = R.drawable.img_defult_img,
                        errPic = R.drawable.img_defult_img
                    )
                    val videoLayout = findView<View>(R.id.ll_media_video)
                    val isVideo = MessageTypeEnum.isVideoMsg(model.type)
                    videoLayout.visibility = setGone(isVideo)
                    if (isVideo) {
                        //视频显示时长
                        val lengthTv = findView<TextView>(R.id.tv_media_video_length)
                        // Duration is stored in milliseconds and formatted in seconds, so 65,000
                        // becomes 65. A null or zero duration leaves the label empty.
                        if ((model.file?.duration) != null && (model.file?.duration) != 0L) {
                            lengthTv.setText(
                                TimeFormatUtil.formatDuration(model.file!!.duration / 1000)
                            )
                        } else {
                            lengthTv.setText(null)
                        }
                    }
                } else if (model is GroupIndex) {
                    val dateTv = findView<TextView>(R.id.tv_date)
                    var dateStr = ""
                    val time = model.obj as? Long ?: return@onBind
                    dateStr = when {
                        TimeFormatUtil.isThisWeek(time) -> {
                            getString(R.string.time_this_week)
                        }

                        TimeFormatUtil.isThisMonth(time) -> {
                            getString(R.string.time_this_month)
                        }

                        else -> {
                            TimeFormatUtil.formatMonthYear(
                                time
                            )
                        }
                    }
                    dateTv.text = dateStr
                } else if (model is CommonFooter) {
                    // Builds, for example, the picture count text, then ", ", then the video count
                    // text. A zero count drops its part, so zero of both gives an empty label.
                    val summary = model.obj as? MutableMap<String, Int> ?: return@onBind
                    val totalPic = summary["pictures"] ?: 0
                    val totalVideo = summary["videos"] ?: 0
                    val totalTv = findView<TextView>(R.id.tv_files_total_count)
                    var totalString = ""
                    if (totalPic > 0) {
                        totalString += getString(
                            if (totalPic == 1) R.string.workbench_medias_total_picture else R.string.workbench_medias_total_pictures,
                            totalPic.toString()
                        )
                    }
                    if (totalVideo > 0) {
                        if (totalString.isNotEmpty()) {
                            totalString = "$totalString, "
                        }
                        totalString = totalString + getString(
                            if (totalVideo == 1) R.string.workbench_medias_total_video else R.string.workbench_medias_total_videos,
                            totalVideo.toString()
                        )
                    }
                    totalTv.text = totalString
                }
            }
            // In select mode a tap only toggles the tile; otherwise it opens the media browser.
            onFastClick(R.id.cl_files_media) {
                val message = getModelOrNull<DBMessage>() ?: return@onFastClick
                if (isSelectMode) {
                    toggleSelectMessage(message)
                    mAdapter.notifyItemChanged(modelPosition)
                    return@onFastClick
                }
                //通话中不能打开视频
                if (message.type == MessageTypeEnum.VIDEO.typeCode && VoipModule.INSTANCE.isCalling(true)) {
                    return@onFastClick
                }
                // Every msgId in the current results is handed to ChatLockUtil before the browser
                // opens. onDestroy clears it again.
                val msgIdList = searchResults?.filter { !it.msgId.isNullOrEmpty() }
                    ?.map { it.msgId!! }
                    ?.toMutableList()
                ChatLockUtil.setMsgIdList(msgIdList)
                ChatBrowserImagesActivity.openSessionMedia(context, null, message.localId, 8, 0)
            }
        }
    }

    /**
     * Closes the picker and replaces the chat filter with the chosen sessions; an empty choice
     * leaves an empty list, which counts as no filter.
     */
    private fun onSenderSelected(list: List<*>) {
        mSelectChatsDialog.closeDialog()
        if (sharedInSessions == null) {
            sharedInSessions = ArrayList()
        } else {
            sharedInSessions?.clear()
        }
        sharedInSessions?.addAll(list as List<DBSession>)
        refreshFilters()
    }

    /**
     * Downloads a file message and opens it when it finishes. downloadingLocalId records the most
     * recent request, so only the last tapped file opens.
     */
    fun checkMsgAfterClick(msg: DBMessage) {
        msg.localId
        msg.file?.source
        // Without network, a toast is shown and no loading dialog or download starts.
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        downloadingLocalId = msg.localId
        FileDownloadHelper.download(msg) { isSuccess, cause, key, destFile ->
            if (!isFinishing && downloadingLocalId == key) {
                dismissLoadingDialog()
                if (isSuccess) {
                    if (destFile == null) return@download
                    openFile(destFile)
                } else {
                    //失败
                    if (cause != EndCause.CANCELED) {
                        ToastUtils.showDownloadFailToast(msg)
                    }
                }
            }
        }
    }

    /**
     * Copies the selection into a new list, so leaving select mode afterwards, which clears
     * selectedMessages, does not empty a forward or save already handed off. The account's avatar,
     * name and device id travel with it.
     */
    fun getForwardBean(): ForwardBean {
        return ForwardBean(
            selectMsgList = mutableListOf<DBMessage>().apply {
                addAll(selectedMessages)
            },
            headImgUrl = AccountManager.instance.avatarUrl ?: "",
            fullName = AccountManager.instance.fullName,
            deviceId = DeviceIdProvider.getDeviceId(this)
        )
    }
}
