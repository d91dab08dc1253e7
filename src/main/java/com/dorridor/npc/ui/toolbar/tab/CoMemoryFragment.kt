/*
 * Shows the shared memory list of one chat session's column and lets the user open, delete and add
 * memories. afterCreate finds the session's contact and its first column id, builds the header and
 * the adapter, then calls loadData. loadData adds a local chat-history row and fetches up to 50
 * server memories. The user adds items from a source menu. Files and images are copied locally and
 * uploaded one at a time; uploadFiles, currentUploadId and an upload placeholder row track them,
 * and each upload is then registered through addMemory. Memos, wikis, links and the NOTION source
 * come back as EventBus events handled in actionEvent. The isActive flag is set after setup and
 * cleared in onDestroyView, so late callbacks check it before they touch views.
 */
package com.dorridor.npc.ui.toolbar.tab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.fragment.BaseToolbarFragment
import app.base.ProgressCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.base.BaseDataBean
import com.luck.picture.lib.manager.PictureCacheManager
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AddMemoryFile
import com.dorridor.npc.api.bean.model.ai.AiAssistantAddMemoryRequest
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.dialog.BaseBottomRecycleMenuIconDialog
import com.dorridor.npc.common.view.dialog.entity.InfoData
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.column.ColumnMemoryData
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.*
import com.dorridor.npc.ui.ai.column.LearningStatus
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.memory.add.ConfirmDialog
import com.dorridor.npc.ui.memory.add.MemoryAddLinkActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.ui.sparks.list.SparksActivity
import com.dorridor.npc.ui.wiki.WikiActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.view.LoadingView
import databinding.FragmentCoMemoryBinding
import permission.PermissionDialog
import document.DocumentSelector
import com.liulishuo.okdownload.core.cause.EndCause
import app.dialog.GuideDialog
import app.language.LanguageUtils
import memory.AddMemorySource
import memory.AddType
import memory.FurtherLearningType
import auth.MemoryAuthType
import memory.MemoryShowType
import memory.MemorySourceType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.BaseModuleAdapter
import tanka.DownloadListener2
import app.data.CoMemoryUploadFile
import java.io.File
import java.util.UUID

/**
 * Fragment for the co-memory tab. The view binding is created in initBinding, and all other view
 * setup waits until afterCreate.
 */
class CoMemoryFragment : BaseToolbarFragment<FragmentCoMemoryBinding>() {

    override fun initBinding() {
        // Inflates without a parent. Every later access uses binding!!, so view code must only run
        // between this call and the view's destruction.
        binding = FragmentCoMemoryBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Builds the fragment and stores the session id, session type, sub type and channel type
         * in its arguments under fixed keys.
         */
        fun newInstance(
            sessionId: String?, sessionType: Int, subType: Int, channelType: Int
        ) = CoMemoryFragment().apply {
            arguments = Bundle().apply {
                putString("extra_session_id", sessionId)
                putInt("extra_session_type", sessionType)
                putInt("extra_sub_type", subType)
                putInt("extra_channel_type", channelType)
            }
        }
    }

    override var mIsRegisterEventBus = true
    private val logTag = "CoMemoryDialog"
    /**
     * Key for the five-second countdown started by a tap on the count. onDestroyView cancels it by
     * this key.
     */
    private val showTitleTipKey = "KE_CO_MEMORY_SHOW_TITLE_TIP"
    /**
     * Holds only the memories returned by the server. It excludes the local chat-history row and
     * the upload placeholder. Its size drives the header count, the 50-item limit and the
     * remaining-slot values passed to the pickers.
     */
    private val memoryList = mutableListOf<ColumnMemoryData>()
    private lateinit var adapter: BaseModuleAdapter<ColumnMemoryData>
    /**
     * Inflated in initHeaderView and added to the adapter as its header. initHeaderView must
     * therefore run before initAdapter.
     */
    private lateinit var headerView: View

    // header view
    private lateinit var countTv: TextView
    private lateinit var countLoadingView: LoadingView
    private lateinit var titleTipTv: TextView
    private lateinit var titleCountTipTv: TextView
    private lateinit var headerAddTv: TextView
    private lateinit var addTitleLayout: LinearLayout

    private var columnId: String? = null
    private var sessionName: String? = null
    /**
     * Built on the first open of the source menu and reused after that, so the list of sources is
     * fixed at that first open.
     */
    private var menuDialog: BaseBottomRecycleMenuIconDialog? = null
    /**
     * Blocks repeat taps on the count while its tip is showing. showTitleTip clears it.
     */
    private var isTipShowing = false
    private val requestPermissionDialog by lazy {
        PermissionDialog(activity as BaseActivity)
    }
    /**
     * False until afterCreate finishes and again after onDestroyView. Upload, download and event
     * callbacks check it before they update the UI.
     */
    private var isActive = false
    /**
     * Keys of downloads started here. onDestroyView removes their listeners so finished downloads
     * do not call back into a dead view.
     */
    private val downloadingIds = mutableListOf<String>()
    /**
     * The files in the current upload batch, in pick order. It is non-empty exactly while an
     * upload is in progress. That state drives the placeholder row, the Cancel text on the add
     * buttons, and the cancel path in onAddOrCancel. It is internal so other code in the same
     * module can reach it.
     */
    internal val uploadFiles: MutableList<CoMemoryUploadFile> = mutableListOf()
    /**
     * The uploadKey of the file currently being sent. Progress callbacks and the post-upload
     * lookup match on it. resetUploadState sets it to null.
     */
    private var currentUploadId: String? = null
    /**
     * Set to FILE or IMAGE when a batch starts, so getUploadType can report which kind of upload
     * is running.
     */
    private var uploadSourceType: AddMemorySource? = null
    /**
     * Starts false and is updated only by a successful loadNotionStatus. The NOTION menu entry
     * uses it to choose between the confirm dialog and the connect screen.
     */
    private var isNotionConnected = false
    /**
     * Percentage computed in freshUploadProgressView. syncUploadPlaceholder and onDestroyView
     * reset it to 0.
     */
    private var uploadProgress = 0
    /**
     * Registered with FileApiManager in afterCreate and removed in onDestroyView. It receives byte
     * counts for every upload and keeps only those for the file in flight.
     */
    private val uploadListener = object : ProgressCallback {
        override fun onProgress(
            totalBytes: Long,
            writtenBytesCount: Long,
            isSuccess: Boolean,
            localId: String?
        ) {
            Logger.d(
                logTag,
                "onProgress isSuccess:$isSuccess localId:$localId totalBytes:$totalBytes writtenBytesCount:$writtenBytesCount"
            )
            // The localId passed here is the uploadLocalId given to uploadFile, which is an
            // uploadKey. Callbacks from any other upload, or arriving after a reset set
            // currentUploadId to null, are ignored.
            if (localId != currentUploadId) {
                return
            }
            // Progress may arrive off the main thread. The bytes written are stored on the
            // matching file, and the redraw happens on the UI thread.
            runUIThread {
                uploadFiles.firstOrNull { it.uploadKey == localId }?.uploadSize = writtenBytesCount
                freshUploadProgressView()
            }
        }
    }

    /**
     * 获取数据
     */
    private fun freshData() {
        // Used by the refresh button, by events and by loadData. Unlike loadData, it leaves the
        // current rows in place until a response replaces them.
        loadMemoryList()
    }

    /**
     * Runs after every list load, successful or not, to update the header count views, the
     * background and the empty or error view.
     */
    private fun freshEmptyView(isSuccess: Boolean, errorMsg: String?) {
        countTv.visibility = setGone(true)
        countLoadingView.visibility = setGone(false)
        // The background colour depends on whether the adapter has rows, not on memoryList. So the
        // chat-history row alone selects the non-empty colour.
        binding!!.flRoot.setBackgroundResource(
            if (adapter.data.isEmpty()) R.color.colorPrimary else R.color.token_Text_Deep_3
        )
        // The empty view hides only if there are rows and either the load succeeded or earlier
        // server data is still shown. Example: a failed first load leaves only the chat-history
        // row, with memoryList empty, so the error view is shown.
        if (adapter.data.isNotEmpty() && (isSuccess || memoryList.isNotEmpty())) {
            binding!!.emptyView.visibility = View.GONE
            return
        }
        binding!!.emptyView.visibility = View.VISIBLE
        // Success with no rows shows the empty-state icon and hint, with no title.
        if (isSuccess) {
            binding!!.emptyView.setIcon(R.drawable.icon_memory_empty)
            binding!!.emptyView.setTitleVisibility(false)
            binding!!.emptyView.setContent(getString(R.string.ai_assistant_add_memory_empty))
            return
        }
        // Failure shows the error message, or null when the network check failed, together with a
        // refresh button that calls freshData.
        binding!!.emptyView.setIsShowRefreshBtn(true)
        binding!!.emptyView.showError(errorMsg)
    }

    /**
     * The order matters. The header must exist before the adapter adds it, and initListeners ends
     * in loadData, which needs both. isActive is set only after the setup calls.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        var dbContact = DBManager.getDBContactById(sessionId)
        if (dbContact == null) {
            // Falls back to the session record, converted to a contact, when no contact with this
            // id is stored.
            dbContact = DBManager.getDBSession(sessionId).toDBContact()
        }
        // Stops setup with a toast when the contact is a deleted group chat. In that case the list
        // is never built.
        if (dbContact != null && dbContact.deleteFlag && dbContact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            showToast(R.string.toast_no_in_this_group)
            return
        }
        sessionName = dbContact.showName
        // Uses the first column stored for this session. When there is none, columnId stays null.
        // The list request then omits columnId, and the LINK menu entry does nothing.
        columnId = DBColumnManager.getDBColumnListBySessionId(sessionId)?.firstOrNull()?.id
        initHeaderView()
        initAdapter()
        loadNotionStatus()
        initListeners()
        // Progress for uploads reaches uploadListener from here on. The matching remove is in
        // onDestroyView.
        FileApiManager.INSTANCE.addUploadListener(uploadListener)
        isActive = true
        showFirstGuideIfNeeded()
    }

    private fun showFirstGuideIfNeeded() {
        // A non-empty value under this setting key means the guide was already handled.
        if (DBManager.getSetting("co_memory_first_guide").isNotEmpty()) {
            return
        }
        // Delayed 500 ms. showFirstGuide checks isDestroy because the view may be gone by the time
        // this runs.
        binding!!.flRoot.postDelayed(
            {
                showFirstGuide()
            },
            500
        )
    }

    private fun showFirstGuide() {
        if (isDestroy()) {
            return
        }
        val guideList = mutableListOf(
            getString(R.string.memory_co_guide_first_tip_1),
            getString(R.string.memory_co_guide_first_tip_2)
        )
        GuideDialog(activity as BaseActivity).setData(
            R.drawable.co_memory_first_guide,
            null, null,
            guideList
        )
        // The flag is written right after setData, so this code path runs at most once per stored
        // setting.
        DBManager.addOrUpdateSetting("co_memory_first_guide", "1")
    }

    @SuppressLint("MissingInflatedId")
    private fun initListeners() {
        // Resets the empty view before the first load. The refresh button is debounced by
        // ClickGuard.
        binding!!.emptyView.reset()
        binding!!.emptyView.setRefreshBtnOnClick {
            if (ClickGuard.isFastClick()) {
                return@setRefreshBtnOnClick
            }
            freshData()
        }
        // The sticky header copy of the add button behaves like the header's tvAdd: both call
        // onAddOrCancel, so each one adds or cancels depending on the upload state.
        binding!!.layoutStickyHeader.tvAdd.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            onAddOrCancel()
        }
        // The first load starts only after the listeners are attached.
        loadData()
    }

    private fun initAdapter() {
        // Each row is one of three kinds: the upload placeholder (clientIsUploading), the local
        // chat-history row (source 0), or a server memory whose icon, title and status line depend
        // on its source and sourceShowType.
        adapter = object : BaseModuleAdapter<ColumnMemoryData>(R.layout.item_co_memory) {
            override fun mConvert(holder: BaseViewHolder, item: ColumnMemoryData, position: Int) {
                // The delete button is hidden for the chat-history row and for the placeholder, so
                // only server memories can be deleted.
                holder.setGone(
                    R.id.ll_delete,
                    item.source == 0 || item.clientIsUploading
                )
                // The placeholder shows a generic file icon and the upload view. It returns early,
                // so none of the memory fields below are read.
                if (item.clientIsUploading) {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(R.id.iv_icon, MemoryShowType.FILE.typeIcon)
                    if (uploadFiles.isNotEmpty()) {
                        // Counts the files flagged isSuccess against the batch size. For example,
                        // 1 of 3 files done shows "(1/3)" after the upload label.
                        val progressText = uploadFiles.filter { it.isSuccess }.size
                        holder.setText(
                            R.id.tv_title,
                            "${getString(R.string.toast_upload_img)} ($progressText/${uploadFiles.size})"
                        )
                    }
                    holder.setGone(R.id.ll_content, true)
                    holder.setGone(R.id.upload_view, false)
                    return
                }
                // The normal row shows again the views the placeholder branch hid, because holders
                // are recycled between row kinds.
                holder.setGone(R.id.upload_view, true)
                holder.setGone(R.id.ll_content, false)
                holder.setGone(R.id.iv_failed, true)

                // Only link rows use this flag: a failed link shows its raw link as the title.
                val isFailed = item.learningStatus == LearningStatus.LINK_FAILED.status
                // placeholder shown by Glide when a remote icon fails to load
                var typeIcon = MemoryShowType.IMAGE.typeIcon
                // The icon is either a drawable resource Int or a remote URL String. The block
                // after the branches picks the view and the loader from its runtime type.
                var icon: Any?
                var title: String?
                var content: String?
                if (item.source == 0) {
                    icon = MemoryShowType.CHAT_HISTORY.typeIcon
                    title = getString(R.string.memoru_co_chat_history)
                    content = sessionName
                    holder.setGone(R.id.loading_view, true)
                } else {
                    // A file memory prefers the stored file name over the title. resolveFileIcon
                    // chooses its icon by file type.
                    if (item.source == MemorySourceType.FILES.typeCode) {
                        title =
                            if (item.file?.name.isNullOrEmpty()) item.title else item.file?.name
                        icon = resolveFileIcon(item)
                    } else if (item.source == MemorySourceType.IMAGES.typeCode) {
                        title =
                            if (item.file?.name.isNullOrEmpty()) item.title else item.file?.name
                        // Prefers the thumbnail over the full URL through orStr. With neither, the
                        // static image icon is used.
                        val imageUrl = item.file?.thumbnailUrl.orStr(item.file?.url)
                        icon = if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
                    } else if (item.source == MemorySourceType.MEMOS.typeCode) {
                        title = item.title
                        icon = MemoryShowType.MEMOS.typeIcon
                    } else if (item.source == MemorySourceType.WIKI.typeCode) {
                        title = item.title
                        icon = resolveFileIcon(item)
                    } else if (item.source == MemorySourceType.CALENDAR.typeCode) {
                        title = item.title
                        icon = MemoryShowType.CALENDAR.typeIcon
                    } else if (item.source == MemorySourceType.GMAIL.typeCode) {
                        // Email memories without a title fall back to an email label built from
                        // the mail address.
                        title = item.title.orStr(
                            getString(R.string.ai_column_email_post, item.mailAddress)
                        )
                        icon = MemoryShowType.GMAIL.typeIcon
                    } else if (item.source == MemorySourceType.OUTLOOK.typeCode) {
                        title = item.title.orStr(
                            getString(R.string.ai_column_email_post, item.mailAddress)
                        )
                        icon = MemoryShowType.OUTLOOK.typeIcon
                    } else if (item.source == MemorySourceType.NOTION.typeCode) {
                        title = item.title
                        icon = MemoryShowType.NOTION.typeIcon
                    } else if (item.source == MemorySourceType.LINKS.typeCode) {
                        // Link rows use the link icon as Glide's fallback, in place of the image
                        // icon set above.
                        typeIcon = MemoryShowType.LINK.typeIcon
                        icon = if (item.iconUrl.isNullOrEmpty()
                                .not()
                        ) item.iconUrl else MemoryShowType.LINK.typeIcon
                        // A failed link shows the link itself. Otherwise the title is shown, or
                        // the link if the title is empty.
                        title = if (isFailed) {
                            item.link
                        } else {
                            if (item.title.isNullOrEmpty()
                                    .not()
                            ) item.title else item.link
                        }
                    } else if (item.source == MemorySourceType.CHAT_MSG.typeCode) {
                        // Chat-message memories take their icon and title from the original
                        // message's show type, not from the source. This mirrors the branches used
                        // for direct sources.
                        val showType = item.sourceShowType
                        if (showType == MemoryShowType.WORD.type || showType == MemoryShowType.PDF.type) {
                            title =
                                if (item.file?.name.isNullOrEmpty()) item.title else item.file?.name
                            icon = MemoryShowType.iconOf(item.sourceShowType)
                        } else if (showType == MemoryShowType.IMAGE.type) {
                            title =
                                if (item.file?.name.isNullOrEmpty()) item.title else item.file?.name
                            val imageUrl = item.file?.thumbnailUrl.orStr(item.file?.url)
                            icon = if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
                        } else if (showType == MemoryShowType.GMAIL.type
                            || showType == MemoryShowType.OUTLOOK.type
                            || showType == MemoryShowType.Email.type
                        ) {
                            title = item.title.orStr(
                                getString(R.string.ai_column_email_post, item.mailAddress)
                            )
                            icon = MemoryShowType.iconOf(item.sourceShowType)
                        } else if (showType == MemoryShowType.LINK.type) {
                            typeIcon = MemoryShowType.LINK.typeIcon
                            icon = if (item.iconUrl.isNullOrEmpty()
                                    .not()
                            ) item.iconUrl else MemoryShowType.LINK.typeIcon
                            title = if (isFailed) {
                                item.link
                            } else {
                                if (item.title.isNullOrEmpty()
                                        .not()
                                ) item.title else item.link
                            }
                        } else {
                            title = item.title
                            icon = MemoryShowType.iconOf(item.sourceShowType)
                        }
                    } else {
                        title = item.title
                        icon = MemoryShowType.iconOf(item.source)
                    }
                    // The status line has three cases. While learning, it shows a spinner with the
                    // status text. When learning failed, it shows the failed icon and text.
                    // Otherwise it names who pinned, highlighted or added the item.
                    val isLearning = LearningStatus.isLearning(item.learningStatus)
                    holder.setGone(R.id.loading_view, !isLearning)
                    content = if (isLearning) {
                        holder.setGone(R.id.iv_add_type, true)
                        LearningStatus.getStatusText(activity as BaseActivity, item.learningStatus)
                    } else if (LearningStatus.isFailed(item.learningStatus)) {
                        holder.setGone(R.id.iv_add_type, true)
                        holder.setGone(R.id.iv_failed, false)
                        getString(R.string.memory_co_Learn_failed)
                    } else {
                        val addText = if (item.addType == AddType.PINED.typeCode) {
                            holder.setGone(R.id.iv_add_type, false)
                            // Looks up the contact by addById. When that yields nothing, orStr
                            // falls back to the server-sent addByName.
                            val addByName = DBContactsManage.getDBContactByShowName(item.addById)
                            getString(
                                R.string.memory_co_pinned_by_,
                                addByName.orStr(item.addByName)
                            )
                        } else if (item.addType == AddType.HIGHLIGHT.typeCode) {
                            holder.setGone(R.id.iv_add_type, false)
                            val addByName = DBContactsManage.getDBContactByShowName(item.addById)
                            getString(
                                R.string.memory_co_highlight_,
                                addByName.orStr(item.addByName)
                            )
                        } else {
                            holder.setGone(R.id.iv_add_type, true)
                            // For a plain add with no adder id, the line shows the name of the
                            // source show type.
                            if (item.addById.isNullOrEmpty()
                                    .not()
                            ) {
                                val addByName = DBContactsManage.getDBContactByShowName(item.addById)
                                getString(
                                    R.string.memory_co_added_by_,
                                    addByName.orStr(item.addByName)
                                )
                            } else {
                                getString(MemoryShowType.nameResOf(item.sourceShowType))
                            }
                        }
                        // Sets the add-type badge for every non-failed, non-learning row,
                        // including rows where the badge was hidden above.
                        holder.setImageResource(
                            R.id.iv_add_type,
                            AddType.fromCode(item.addType).iconResId
                        )
                        addText
                    }
                }

                // Int icons go to iv_icon as resources. String icons load through Glide into
                // ri_img with typeIcon as its fallback. Any other value falls back to the
                // show-type icon.
                if (icon is Int) {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(R.id.iv_icon, icon)
                } else if (icon is String) {
                    holder.setGone(R.id.ri_img, false)
                    holder.setGone(R.id.iv_icon, true)
                    GlideHelper.load(
                        requireContext(),
                        icon, holder.getView<ImageView>(R.id.ri_img),
                        typeIcon
                    )
                } else {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(
                        R.id.iv_icon,
                        MemoryShowType.iconOf(item.sourceShowType)
                    )
                }
                // An empty title falls back to the name of the row's show type.
                holder.setText(
                    R.id.tv_title,
                    title.orStr(getString(MemoryShowType.nameResOf(item.sourceShowType)))
                )
                holder.setText(R.id.tv_content, content)
            }
        }
        adapter.apply {
            // The header is adapter position 0, which the scroll listener relies on.
            addHeaderView(headerView)
            // Clicks on the whole row and on the swipe delete button are handled by child-view id.
            addChildClickViewIds(R.id.item_view, R.id.ll_delete)
            setOnItemChildClickListener { adapter, view, position ->
                val model = adapter.getItem(position) as ColumnMemoryData
                when (view.id) {
                    R.id.ll_delete -> {
                        // Closes any open swipe menu before the confirm dialog appears.
                        SwipeMenuView.getViewCache()?.close()
                        // A pinned memory offers two choices: remove only (DELETE) or remove and
                        // unpin (DELETE_UN_PIN). Both go through sendMemoryAction.
                        if (model.addType == AddType.PINED.typeCode) {
                            BaseBottomMenuDialog.Builder(adapter.context as BaseActivity)
                                .setTitle(getString(R.string.memory_co_remove_pin_msg_confirm))
                                .setMenu1(getString(R.string.memory_co_remove_remove_only))
                                .setMenu2(getString(R.string.memory_co_remove_remove_and_unpin))
                                .setMenu2TextColor(R.color.next_count_bg_color)
                                .setMenu1Unit {
                                    sendMemoryAction(model.id, FurtherLearningType.DELETE.typeCode)
                                }
                                .setMenu2Unit {
                                    sendMemoryAction(
                                        model.id,
                                        FurtherLearningType.DELETE_UN_PIN.typeCode
                                    )
                                }
                                .create()
                                .show()
                        } else {
                            // Any other memory gets a single delete confirmation.
                            BaseBottomMenuDialog.Builder(adapter.context as BaseActivity)
                                .setTitle(getString(R.string.ai_column_toolbar_memory_delete_hint))
                                .setMenu1(getString(R.string.common_btn_delete))
                                .setMenu1TextColor(R.color.next_count_bg_color)
                                .setMenu1Unit {
                                    sendMemoryAction(model.id, FurtherLearningType.DELETE.typeCode)
                                }
                                .create()
                                .show()
                        }
                    }

                    R.id.item_view -> {
                        val item = adapter.getItem(position) as ColumnMemoryData
                        // Rows whose link failed to learn do nothing on tap.
                        if (item.learningStatus == LearningStatus.LINK_FAILED.status) {
                            return@setOnItemChildClickListener
                        }

                        // Dispatches on the memory's source. A source with no branch here, such as
                        // the chat-history row's 0, does nothing on tap.
                        when (item.source) {
                            MemorySourceType.FILES.typeCode,
                            MemorySourceType.WIKI.typeCode,
                            -> {
                                openFileItem(item)
                            }

                            MemorySourceType.IMAGES.typeCode -> {
                                openImageItem(item)
                            }

                            MemorySourceType.MEMOS.typeCode -> {
                                openSparkItem(item)
                            }

                            MemorySourceType.NOTION.typeCode,
                            MemorySourceType.LINKS.typeCode,
                            -> {
                                openLinkItem(item)
                            }

                            MemorySourceType.CHAT_MSG.typeCode -> {
                                val showType = item.sourceShowType
                                // Opens the stored chat message found by sourceId. Nothing happens
                                // if that message is not in the local database.
                                if (showType == MemoryShowType.CHAT_HISTORY.type) {
                                    val msg = DBManager.getMessageByMsgId(item.sourceId)
                                    if (msg != null) {
                                        ChatHistoryDetailActivity.Launcher.start(
                                            activity as BaseActivity,
                                            msg, 1
                                        )
                                    }
                                } else if (showType == MemoryShowType.FILE.type
                                    || showType == MemoryShowType.WORD.type
                                    || showType == MemoryShowType.PDF.type
                                ) {
                                    openFileItem(item)
                                } else if (showType == MemoryShowType.IMAGE.type) {
                                    openImageItem(item)
                                } else if (showType == MemoryShowType.MEMOS.type) {
                                    openSparkItem(item)
                                } else if (showType == MemoryShowType.LINK.type
                                    || showType == MemoryShowType.NOTION.type
                                ) {
                                    openLinkItem(item)
                                }
                            }
                        }
                    }
                }
            }
        }
        binding!!.rvMemory.layoutManager = LinearLayoutManager(activity)
        binding!!.rvMemory.adapter = adapter
        binding!!.rvMemory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            // Shows or hides the sticky add bar as the list scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    try {
                        val firstPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        Logger.d(
                            logTag,
                            "onScrolled firstPos:$firstPosition lastPos:$lastPosition scrollY:${recyclerView.scrollY}"
                        )
                        // Visibility follows setGone(firstPosition > 0), so it flips exactly when
                        // the header at position 0 leaves or re-enters the screen.
                        binding!!.layoutStickyHeader.llStickyHeader.visibility = setGone(firstPosition > 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun initHeaderView() {
        // Inflated with a null parent because the adapter attaches it as its header.
        headerView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_co_memory_header, null)
        countTv = headerView.findViewById(R.id.tv_count)
        headerAddTv = headerView.findViewById(R.id.tv_add)
        addTitleLayout = headerView.findViewById(R.id.ll_add_title)
        titleTipTv = headerView.findViewById(R.id.tv_title_tip)
        titleCountTipTv = headerView.findViewById(R.id.tv_title_count_tip)
        countLoadingView = headerView.findViewById(R.id.count_loading_view)
        countTv.text = "0"
        // Tapping the count replaces the title tip with a count tip for five seconds. isTipShowing
        // and ClickGuard block re-entry.
        countTv.setOnClickListener {
            if (isTipShowing.not() && ClickGuard.isFastClick().not()) {
                isTipShowing = true
                // Uses the singular string only when exactly one memory exists. For example, a
                // size of 1 gives confirm_1 with "50" and "1", while sizes 0 and 2 both use
                // confirm_x.
                val tip =
                    if (memoryList.size <= 1 && memoryList.isNotEmpty()) getString(
                        R.string.memory_co_progress_confirm_1,
                        "50",
                        "${memoryList.size}"
                    ) else getString(
                        R.string.memory_co_progress_confirm_x,
                        "50",
                        "${memoryList.size}"
                    )
                titleTipTv.visibility = View.INVISIBLE
                titleCountTipTv.text = tip
                titleCountTipTv.animVisibilityAlpha(true, 1500L)
                // When the countdown ends, showTitleTip restores the title tip and clears
                // isTipShowing.
                TimerManager.startCountDown(showTitleTipKey, 5L, {

                }, {
                    showTitleTip()
                })
            }
        }
        // Same behaviour as the sticky add button. It reads Cancel during an upload and then
        // cancels it.
        headerAddTv.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            onAddOrCancel()
        }
    }

    /**
     * Refuses at 50 memories. Otherwise it shows the cached source menu.
     */
    private fun showAddSourceMenu() {

        if (isMemoryLimitReached()) {
            return
        }

        if (menuDialog == null) {
            val selectFunReasons = AddMemorySource.entries.toMutableList()
            // The NOTION entry is removed when that third-party app is disabled. Because the
            // dialog is cached, this is checked only when it is first built.
            if (FunctionEnum.isEnableShowThirdApp(FunctionEnum.NOTION.value).not()) {
                selectFunReasons.remove(AddMemorySource.NOTION)
            }
            menuDialog =
                BaseBottomRecycleMenuIconDialog.Builder(activity as BaseActivity).setMenuModelList(selectFunReasons
                .map { InfoData(getString(it.typeResId), it.iconResId) }).setShowCancel(true)
                .mMenuModelUnit {
                    // Maps the tapped entry back to its source. An unknown value maps to null and
                    // does nothing.
                    when (AddMemorySource.fromAttributeValue(activity as BaseActivity, it.attributeValue)) {
                        AddMemorySource.FILE -> {
                            pickFiles()
                        }

                        AddMemorySource.IMAGE -> {
                            pickImages()
                        }

                        AddMemorySource.LINK -> {
                            // The remaining slots (50 minus the current count) are computed at tap
                            // time, so they stay correct even though the dialog is cached. The
                            // result comes back through the link-and-notion result event.
                            MemoryAddLinkActivity.Launcher.start(
                                activity as BaseActivity,
                                columnId ?: return@mMenuModelUnit,
                                50 - memoryList.size
                            )
                        }

                        AddMemorySource.MEMO -> {
                            // Opens memo selection in multi-select mode, capped at the free slots.
                            // The chosen ids come back as CODE_SPARK_SELECT_RESULT.
                            SparksActivity.start(
                                activity as BaseActivity, isSelectMode = true, isSelectMultiple = true,
                                memoryAddMaxCount = 50 - memoryList.size
                            )
                        }

                        AddMemorySource.WIKI -> {
                            // Opens wiki selection capped at the free slots. The chosen ids come
                            // back as CODE_WIKI_SELECT_RESULT.
                            WikiActivity.start(activity as BaseActivity, true, 50 - memoryList.size)
                        }

                        null -> {}

                        AddMemorySource.NOTION -> {
                            // When connected, a confirm dialog handles the import. Otherwise the
                            // connect screen opens, and a later auth-success event reloads the
                            // status.
                            if (isNotionConnected) {
                                ConfirmDialog(activity as BaseActivity).show(
                                    R.string.ai_assistant_title_app_notion,
                                    columnId,
                                    50 - memoryList.size
                                )
                            } else {
                                MemoryConnectActivity.start(
                                    activity as BaseActivity, MemoryAuthType.NOTION.authType
                                )
                            }
                        }
                    }
                }.createModelList()
        }
        menuDialog?.show()
    }

    private fun pickFiles() {
        // Asks for storage permission, then opens the multi-select document picker with request
        // code 19, the code onActivityResult handles.
        PermissionHelper.requestStoragePermission((activity as BaseActivity).mRxPermissions)
            .doOnNext { result ->
                if (result) {
                    App.setDebugMode(true)
                    (activity as BaseActivity).startActivityForResult(
                        DocumentSelector.createIntent(
                            null,
                            arrayOf(
                                "application/pdf",
                                "application/msword",
                                "image/*",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                            ),
                            true
                        ),
                        19
                    )
                } else {
                    // On denial with a rationale pending, nothing is shown. Otherwise a dialog
                    // offers to open the app settings.
                    val needRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity as BaseActivity,
                        PermissionHelper.getStoragePermission()
                    )
                    if (needRequestPermission) {
                        return@doOnNext
                    }
                    requestPermissionDialog.show(
                        getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_storage)
                        ),
                        getString(
                            R.string.permission_allowed_content,
                            getString(R.string.permission_name_storage)
                        )
                    ) {
                        (activity as BaseActivity).goToSetting()
                    }
                }
            }.subscribe()
    }

    /**
     * Checks the network without a toast, so a background status check stays silent.
     */
    private fun loadNotionStatus() {
        if (isCheckNetworkToast(false).not()) {
            return
        }
        ApiManager.INSTANCE.getEmailAuthStatus(
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(result: JSONObjectRespBean) {
                    // Reads notion.connected from the response data. A missing notion object
                    // leaves the previous value.
                    result.data?.optJSONObject("notion")?.also {
                        isNotionConnected = it.optBoolean("connected")
                    }
                }

                // A failure leaves isNotionConnected unchanged.
                override fun onFailed(e: Throwable) {

                }

            }, this
        )
    }

    private fun openSparkItem(model: ColumnMemoryData) {
        // A direct memo memory stores the spark id in sourceId. A memo shared through chat stores
        // it in memoId.
        val sparkId = if (model.source == MemorySourceType.MEMOS.typeCode) {
            model.sourceId
        } else {
            model.memoId
        }
        SparkDetailActivity2.actionStart(activity as BaseActivity, sparkId)
    }

    private fun openLinkItem(model: ColumnMemoryData) {
        activity?.openBrowser(model.link)
    }

    private fun openImageItem(model: ColumnMemoryData) {
        // Returns if the fragment is detached, then previews the file's full URL.
        val currentActivity = activity ?: return
        currentActivity.showSingleBigImagePreview(
            activity as BaseActivity,
            model.file?.url,
            null
        )
    }

    private fun openFileItem(model: ColumnMemoryData) {
        // The local copy lives in the attachment folder for this memory id, under the file's name.
        // It is the same place downloadAndOpenFile writes to, so a second open can skip the
        // download.
        val memoryFile = model.file ?: return
        val path = "${
            getLocalFilePathForMessage(
                model.id, MessageTypeEnum.ATTACHMENT.typeCode,
                memoryFile.type, null, DBContactsManage.getDBAssistantId()
            )
        }/${memoryFile.name}"
        Logger.d(logTag, "openFile filePath:$path")
        val file = File(path)
        // Downloads first when no local copy exists.
        if (file.exists().not()) {
            downloadAndOpenFile(model)
            return
        }
        activity?.openFile(file)
    }

    private fun downloadAndOpenFile(model: ColumnMemoryData) {
        // Needs a remote URL and a network connection. A missing network shows a toast.
        if (model.file?.url.isNullOrEmpty()) {
            return
        }
        if (isCheckNetworkToast().not()) {
            return
        }
        val localFilePath =
            getLocalFilePathForMessage(
                model.id, MessageTypeEnum.ATTACHMENT.typeCode, model.file?.type,
                null, DBContactsManage.getDBAssistantId()
            )
        showLoadingDialog()
        // The key is recorded (an empty string for a null id) so onDestroyView can detach its
        // listener.
        downloadingIds.add(model.id ?: "")
        DownloadTaskManager.INSTANCE
            .startTaskByHigh(
                model.file?.url, model.id, localFilePath, model.file?.name,
                object : DownloadListener2() {
                    override fun onComplete(
                        key: String,
                        isSuccess: Boolean,
                        cause: EndCause,
                        exception: Exception?,
                        file: File?
                    ) {
                        // Results that arrive after the view is destroyed are dropped. A cancelled
                        // download closes the loading dialog without an error toast.
                        if (isActive) {
                            dismissLoadingDialog()
                            if (isSuccess) {
                                activity?.let {
                                    if (file != null) {
                                        it.openFile(file)
                                    }
                                }
                            } else {
                                if (cause != EndCause.CANCELED) {
                                    showToast(getString(R.string.common_failed_unknown_hint))
                                }
                            }
                        }
                    }
                }
            )

    }

    /**
     * Full reload. It clears memoryList and leaves the adapter holding only the chat-history row
     * until loadMemoryList answers.
     */
    private fun loadData() {
        if (isDestroy()) return
        countTv.text = "0"
        countTv.visibility = setGone(false)
        countLoadingView.visibility = setGone(true)
        // Without this reset, the tip and count would show stale sizes during the reload.
        memoryList.clear()
        val noHeaderData = mutableListOf<ColumnMemoryData>()
        val model = ColumnMemoryData()
        model.source = 0
        noHeaderData.add(model)
        adapter.setList(noHeaderData)
        freshData()
    }

    /**
     * With no network, it skips the request and shows the error state at once.
     */
    private fun loadMemoryList() {
        if (!isCheckNetworkToast(false)) {
            freshEmptyView(false, null)
            return
        }
        val param: MutableMap<String, Any> = LinkedHashMap()
        // Requests one page of 50 for the column. A null columnId sends only the page size.
        columnId?.let { param["columnId"] = it }
        param["pageSize"] = 50
        ApiManager.INSTANCE.getColumnMemoryList(
            param,
            object : ApiCallback<MemoryPageBean<ColumnMemoryData>>() {
                override fun onSuccess(result: MemoryPageBean<ColumnMemoryData>) {
                    // Replaces memoryList with the returned page, then rebuilds the adapter as the
                    // server items plus a trailing chat-history row.
                    memoryList.clear()
                    result.data?.content?.let {
                        memoryList.addAll(it)
                    }
                    adapter.setList(memoryList)
                    val model = ColumnMemoryData()
                    model.source = 0
                    adapter.addData(model)
                    // Puts the upload placeholder back at the top if a batch is still running,
                    // because setList dropped it.
                    syncUploadPlaceholder()
                    updateCountText()
                    freshEmptyView(true, null)
                }

                override fun onFailed(e: Throwable) {
                    // The failure toast appears only when nothing was loaded before.
                    // freshEmptyView decides whether old rows stay.
                    if (memoryList.isEmpty()) {
                        e.showToastFailed()
                    }
                    freshEmptyView(false, e.getFailedMsg())
                }
            },
            this
        )
    }

    /**
     * Updates the first adapter row with this id and redraws. Ids that are not in the list are
     * ignored.
     */
    private fun updateLearningStatus(id: String, status: Int) {
        for (item in adapter.data) {
            if (item.id == id) {
                item.learningStatus = status
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Handles only request code 19 with RESULT_OK and non-null data. Other results are passed to
     * super and ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data ?: return
            when (requestCode) {
                19 -> {
                    // 优先检查 ClipData（多选）
                    val clipData = data.clipData
                    // Multi-select results arrive in clipData. A single pick arrives as data.data.
                    if (clipData != null) {
                        handleClipData(clipData)
                    } else {
                        // 处理单文件 URI
                        data.data?.let { uri ->
                            handleSingleUri(uri)
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the network, then the empty list and the free slots, before copying anything.
     * Example: with 48 memories and 3 picked files, 3 > 2, so the limit dialog shows.
     */
    private fun handleClipData(clipData: ClipData?) {
        if (clipData == null) {
            return
        }
        if (isCheckNetworkToast().not()) {
            return
        }
        if (clipData.itemCount == 0) {
            return
        }
        // Drops any previous batch before the limit check, so a refused pick also forgets the old
        // batch.
        resetUploadState()
        if (clipData.itemCount > 50 - memoryList.size) {
            showLimitReachedDialog()
            return
        }
        // Files that fail to copy are skipped. The batch fails only if none could be copied.
        for (i in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(i).uri
            val item = createUploadFile(uri)
            if (item != null) {
                uploadFiles.add(item)
            }
        }
        if (uploadFiles.isEmpty()) {
            resetUploadAndToast()
            return
        }
        syncUploadPlaceholder()
        uploadSourceType = AddMemorySource.FILE
        // Only the first file starts here. onDocumentSelected is the entry point for starting the
        // next one.
        val item = uploadFiles.firstOrNull()
        if (item != null) {
            uploadDocument(item)
        } else {
            resetUploadAndToast()
        }

    }

    /**
     * A single file follows the same path as one clip item. A failed copy resets and shows the
     * upload-failed toast.
     */
    private fun handleSingleUri(uri: Uri?) {
        if (uri == null) {
            return
        }
        if (isCheckNetworkToast().not()) {
            return
        }
        resetUploadState()
        val item = createUploadFile(uri)
        if (item == null) {
            resetUploadAndToast()
            return
        }
        uploadFiles.add(item)
        syncUploadPlaceholder()
        uploadSourceType = AddMemorySource.FILE
        uploadDocument(item)
    }

    /**
     * Copies the picked content into a local attachment path named by a new local id. Returns null
     * when the copy gives no path.
     */
    private fun createUploadFile(uri: Uri): CoMemoryUploadFile? {
        val localId = WebSocketUtil.generateLocalId()
        val localFileUrl = ImageSaver.copyToFile(
            requireContext(),
            uri,
            generateLocalFilePath(MessageTypeEnum.ATTACHMENT.typeCode, localId, null, null, null)
        )
        if (localFileUrl.isNullOrEmpty()) {
            return null
        }
        // The key has the form module_userId_uuid, with the UUID's dashes removed. It identifies
        // this file in progress callbacks and in uploadFiles.
        val uploadKey =
            "${SaveFileModuleEnum.MEMORY.module}_${AccountManager.getInstance().userId}_${
                UUID.randomUUID().toString()
                    .replace("-", "")
            }"
        val file = File(localFileUrl)
        // The size is read from the copied file. Progress percentages are computed against it.
        return CoMemoryUploadFile(localId, localFileUrl, uploadKey, file.length())
    }

    /**
     * Moves the local copy to a path with its suffix and name, checks its size, and uploads it.
     * When the upload succeeds, the file is registered as a FILES memory.
     */
    private fun uploadDocument(uploadFile: CoMemoryUploadFile) {
        val sourceFile = File(uploadFile.path)
        val suffix = getSuffix(uploadFile.path)
        val url =
            generateLocalFilePath(
                MessageTypeEnum.ATTACHMENT.typeCode,
                uploadFile.localId,
                suffix,
                sourceFile.name,
                null
            )

        val toFile = File(url)
        val fileSize = sourceFile.length()
        // Files over 52428800 bytes are refused with the max-size toast. The copy's folder is
        // deleted only when the target shares it.
        if (fileSize > 52428800L) {
            if (sourceFile.parent == toFile.parent) {
                RxFileTool.deleteDir(sourceFile.parent)
            }
            resetUploadAndToast(R.string.wiki_max_upload_file)
            return
        }
        // An empty file shows an empty-file toast (without the name in right-to-left layouts),
        // cleans up, and then also shows the default upload-failed toast.
        if (fileSize <= 0L) {
            val name = toFile.name
            showToast(
                getString(
                    R.string.toast_empty_file,
                    if (LanguageUtils.isRtl()) "" else name
                )
            )
            if (sourceFile.parent == toFile.parent) {
                RxFileTool.deleteDir(sourceFile.parent)
            }
            resetUploadAndToast()
            return
        }
        // Copies to the target path when it differs, and deletes the source only if it sits in the
        // same folder. A failed copy ends the batch.
        if (uploadFile.path != url) {
            if (!RxFileTool.copy(uploadFile.path, url)) {
                resetUploadAndToast()
                return
            }
            if (sourceFile.parent == toFile.parent) {
                RxFileTool.deleteFile(sourceFile)
            }
        }
        // Set before uploadFile so the first progress callbacks already match.
        currentUploadId = uploadFile.uploadKey
        FileApiManager.INSTANCE.uploadFile(
            File(url),
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onSuccess(result: BaseListBean<SaveFileResp.FileData>) {
                    // Nothing happens if the view was destroyed while uploading. An empty result
                    // list ends the batch as a failure.
                    if (isActive) {
                        val newFile = result.data.firstOrNull()
                        if (newFile == null) {
                            resetUploadAndToast()
                            return
                        }
                        val memoryRequest = AiAssistantAddMemoryRequest()
                        memoryRequest.columnId = columnId
                        memoryRequest.taskType =
                            DBColumnManager.getDBColumnBySourceTaskType(columnId)
                        memoryRequest.source = MemorySourceType.FILES.typeCode
                        val memoryFile = AddMemoryFile()
                        memoryFile.type = suffix
                        memoryFile.name = toFile.name
                        // Sends the size measured before the copy, as a decimal string.
                        memoryFile.size = fileSize.toString()
                        memoryFile.url = newFile.url
                        memoryRequest.file = memoryFile
                        // If the user cancelled during the upload, uploadFiles is empty, and the
                        // uploaded file is not added as a memory.
                        if (uploadFiles.isNotEmpty()) {
                            uploadFiles.firstOrNull {
                                it.uploadKey == currentUploadId
                            }
                                ?.also {
                                    // Holds the bar just below full. Example: a 1000-byte file
                                    // gets 999, so a one-file batch shows 99% until the memory is
                                    // added.
                                    it.uploadSize = it.size - 1
                                }
                            freshUploadProgressView()
                            ApiManager.INSTANCE.addMemory(memoryRequest, AddMemoryCallback(false, this@CoMemoryFragment), this@CoMemoryFragment)
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    resetUploadAndToast()
                }
            },
            SaveFileModuleEnum.MEMORY.module,
            SaveFileTypeEnum.ATTACHMENT.type,
            uploadLocalId = currentUploadId
        )
    }

    /**
     * Keeps at most one placeholder, at index 0, while uploadFiles has entries, and removes it
     * once the batch is empty. In both cases it updates the add-button text.
     */
    private fun syncUploadPlaceholder() {
        val placeholder = adapter.data.firstOrNull { it.clientIsUploading }
        if (uploadFiles.isEmpty()) {
            if (placeholder != null) {
                adapter.data.remove(placeholder)
                adapter.notifyDataSetChanged()
            }
            uploadProgress = 0
        } else if (placeholder == null) {
            adapter.data.add(0, ColumnMemoryData().apply {
                clientIsUploading = true
            })
            adapter.notifyDataSetChanged()
        }
        updateAddButtonText()
    }

    /**
     * Both add buttons switch together. onAddOrCancel treats a tap during an upload as cancel.
     */
    private fun updateAddButtonText() {
        if (uploadFiles.isEmpty()) {
            binding!!.layoutStickyHeader.tvAdd.setText(R.string.common_btn_add)
            headerAddTv.setText(R.string.common_btn_add)
        } else {
            binding!!.layoutStickyHeader.tvAdd.setText(R.string.common_btn_cancel)
            headerAddTv.setText(R.string.common_btn_cancel)
        }
    }

    /**
     * Ends the batch. It removes the placeholder, clears the files, deletes the picture-picker
     * cache and restores the button text. A toastResId of 0 ends it silently.
     */
    private fun resetUploadAndToast(toastResId: Int = R.string.toast_upload_failed) {
        val uploadingItem = adapter.data.firstOrNull { it.clientIsUploading }
        if (uploadingItem != null) {
            adapter.data.remove(uploadingItem)
            adapter.notifyDataSetChanged()
        }
        uploadFiles.clear()
        PictureCacheManager.deleteAllCacheDirFile(activity)
        syncUploadPlaceholder()
        if (toastResId != 0) {
            showToast(getString(toastResId))
        }
    }

    /**
     * Chooses a PDF, Word or image icon by the file's type. An image gets its thumbnail or URL
     * when one exists. Anything else gets the generic file icon.
     */
    private fun resolveFileIcon(model: ColumnMemoryData): Any =
        when (FileNameTypeEnum.getFileNameType(model.file?.type)) {
            FileNameTypeEnum.PDF -> {
                MemoryShowType.PDF.typeIcon
            }

            FileNameTypeEnum.DOC -> {
                MemoryShowType.WORD.typeIcon
            }

            FileNameTypeEnum.IMG -> {
                val imageUrl = model.file?.thumbnailUrl.orStr(model.file?.url)
                if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
            }

            else -> {
                MemoryShowType.FILE.typeIcon
            }
        }

    private fun pickImages() {
        PermissionHelper.requestAlbumPermission((activity as BaseActivity).mRxPermissions)
            .doOnNext {
                if (it) {
                    // Opens the gallery capped at the free slots. MediaResultListener delivers the
                    // picks to onPickedMediaResult.
                    AvatarPickerHelper.openGalleryForSelection(
                        activity as BaseActivity, false, 50 - memoryList.size, MediaResultListener(this)
                    )
                } else {
                    // A denial is handled as in pickFiles, except the dialog body is the album
                    // permission text.
                    val needRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity as BaseActivity,
                        PermissionHelper.getStoragePermission()
                    )
                    if (needRequestPermission) {
                        return@doOnNext
                    }
                    PermissionDialog(activity as BaseActivity).show(
                        getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_storage)
                        ),
                        getString(R.string.permission_album)
                    ) {
                        (activity as BaseActivity).goToSetting()
                    }
                }
            }
            .subscribe()
    }

    /**
     * Builds a batch from the picked media. There is no count check here because the gallery was
     * already capped at the free slots.
     */
    private fun handlePickedMedia(result: List<LocalMedia>?) {
        if (isCheckNetworkToast().not()) {
            return
        }
        if (result.isNullOrEmpty()) {
            return
        }
        // Ignored once the fragment is destroyed.
        if (isDestroyed) return
        resetUploadState()
        // Each item keeps its real path and display name. Sizes are read from the real path.
        result.forEach {
            val fileSize = File(it.realPath).length()
            val localId = WebSocketUtil.generateLocalId()
            val localFileUrl = it.realPath
            val uploadKey =
                "${SaveFileModuleEnum.MEMORY.module}_${AccountManager.getInstance().userId}_${
                    UUID.randomUUID().toString().replace("-", "")
                }"
            val item = CoMemoryUploadFile(
                localId,
                localFileUrl,
                uploadKey,
                fileSize,
                fileName = it.fileName
            )
            // One oversized image drops the whole batch, including items already added, with the
            // max-size toast.
            if (fileSize > 52428800L) {
                resetUploadAndToast(R.string.wiki_max_upload_file)
                return
            }
            uploadFiles.add(item)
        }
        syncUploadPlaceholder()
        uploadSourceType = AddMemorySource.IMAGE
        val item = uploadFiles.firstOrNull()
        if (item != null) {
            uploadImage(item)
        } else {
            resetUploadAndToast()
        }
    }

    /**
     * Copies the image into the temporary cache folder under its original name, uploads that copy,
     * and registers it as an IMAGES memory.
     */
    private fun uploadImage(coMemoryUploadFile: CoMemoryUploadFile) {
        val suffix = getSuffix(coMemoryUploadFile.path)
        val name = "${getTmpCacheDir()}${coMemoryUploadFile.fileName}"
        // Deletes an old file of the same name first, so the copy keeps the exact display name.
        if (File(name).exists()) {
            File(name).delete()
        }
        RxFileTool.copy(coMemoryUploadFile.path, name)

        val file = File(name)

        // Set before upload so progress callbacks match this image.
        currentUploadId = coMemoryUploadFile.uploadKey
        FileApiManager.INSTANCE.uploadFile(
            file,
            object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
                override fun onSuccess(result: BaseListBean<SaveFileResp.FileData>) {
                    if (isActive) {
                        val newFile = result.data.firstOrNull()
                        if (newFile == null) {
                            resetUploadAndToast()
                            return
                        }
                        val memoryRequest = AiAssistantAddMemoryRequest()
                        memoryRequest.columnId = columnId
                        memoryRequest.taskType =
                            DBColumnManager.getDBColumnBySourceTaskType(columnId)
                        memoryRequest.source = MemorySourceType.IMAGES.typeCode
                        val memoryFile = AddMemoryFile()
                        memoryFile.type = suffix
                        memoryFile.name = file.name
                        // The size sent is that of the cache copy, not the CoMemoryUploadFile's
                        // size.
                        memoryFile.size = file.length().toString()
                        memoryFile.url = newFile.url
                        memoryRequest.file = memoryFile
                        if (uploadFiles.isNotEmpty()) {
                            uploadFiles.firstOrNull {
                                it.uploadKey == currentUploadId
                            }
                            ?.also {
                                // Same as for documents: one byte short of the size, so the bar
                                // stays under 100% until the memory is added.
                                it.uploadSize = it.size - 1
                            }
                            freshUploadProgressView()
                            ApiManager.INSTANCE.addMemory(memoryRequest, AddMemoryCallback(false, this@CoMemoryFragment), this@CoMemoryFragment)
                        }
                    }
                }

                override fun onFailed(e: Throwable) {
                    resetUploadAndToast()
                }
            },
            SaveFileModuleEnum.MEMORY.module,
            SaveFileTypeEnum.IMAGE.type,
            uploadLocalId = currentUploadId
        )
    }

    /**
     * Recomputes batch progress as bytes sent over the total bytes of all files, then redraws the
     * placeholder.
     */
    private fun freshUploadProgressView() {
        syncUploadPlaceholder()
        val totalFileLength = uploadFiles.sumOf { it.size }
        // A zero total, such as an empty batch, returns before the division.
        if (totalFileLength == 0L) {
            return
        }
        val uploadedFileLength = uploadFiles.sumOf { it.uploadSize }
        // Truncated percentage. Example: files of 1000 and 3000 bytes, with 999 and 1500 sent,
        // give 2499/4000 = 62.475, stored as 62.
        val progress = (uploadedFileLength.toFloat() / totalFileLength * 100).toInt()
        Logger.d(logTag, "freshUploadProgressView progress:$progress")
        uploadProgress = progress
        val placeholder = adapter.data.firstOrNull { it.clientIsUploading }
        if (placeholder != null) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard 300 ms after resuming, unless the view is gone by then.
        binding!!.flRoot.postDelayed({
            if (isDestroy()) {
                return@postDelayed
            }
            SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), binding!!.flRoot)
        }, 300)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (!isActive) {
            return
        }
        when (event.eventType) {
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                // After reconnecting, it reloads only when no memories were loaded.
                if (memoryList.isEmpty()) {
                    freshData()
                }
            }

            ActionEvent.EventCode.CODE_COLUMN_MEMORY_LEARNING_STATUS_CHANGED -> {
                // Expects a map with columnId, id and learningStatus. Events without a column id
                // or for another column are ignored.
                val model = event.info as? MutableMap<*, *> ?: return
                val columnId = model["columnId"] as? String
                if (!columnId.isNullOrEmpty()) {
                    if (this.columnId != columnId) {
                        return
                    }
                    val memoryId = model["id"] as? String
                    if (!memoryId.isNullOrEmpty()) {
                        val learningStatus = model["learningStatus"] as? Int ?: return
                        updateLearningStatus(memoryId, learningStatus)
                    }
                }
            }

            ActionEvent.EventCode.CODE_SPARK_SELECT_RESULT -> {
                event.info?.let {
                    @Suppress("UNCHECKED_CAST")
                    val sparkIds = it as MutableList<String>
                    Logger.d(logTag, "sparkIds:$sparkIds")
                    // Refuses a selection that would pass 50 in total. Example: 48 memories plus 3
                    // memos gives 51, so the limit dialog shows.
                    if (sparkIds.size + memoryList.size > 50) {
                        showLimitReachedDialog()
                        return
                    }
                    val memoryRequest = AiAssistantAddMemoryRequest()
                    memoryRequest.columnId = columnId
                    memoryRequest.taskType =
                        DBColumnManager.getDBColumnBySourceTaskType(columnId)
                    memoryRequest.source = MemorySourceType.MEMOS.typeCode
                    memoryRequest.sourceIds = sparkIds
                    addMemory(memoryRequest, isShowLoading = true)
                }
            }

            ActionEvent.EventCode.CODE_WIKI_SELECT_RESULT -> {
                event.info?.let {
                    @Suppress("UNCHECKED_CAST")
                    val wikiIds = it as MutableList<String>
                    Logger.d(logTag, "wikiIds:$wikiIds")
                    // Same limit check for wiki ids. Accepted ids are sent as one WIKI request.
                    if (wikiIds.size + memoryList.size > 50) {
                        showLimitReachedDialog()
                        return
                    }
                    val memoryRequest = AiAssistantAddMemoryRequest()
                    memoryRequest.columnId = columnId
                    memoryRequest.taskType =
                        DBColumnManager.getDBColumnBySourceTaskType(columnId)
                    memoryRequest.source = MemorySourceType.WIKI.typeCode
                    memoryRequest.sourceIds = wikiIds
                    addMemory(memoryRequest, isShowLoading = true)
                }
            }

            ActionEvent.EventCode.CODE_MEMORY_ADD_LINK_AND_NOTION_RESULT -> {
                // Link and NOTION additions happen elsewhere, so only a reload is needed here.
                if (event.info != null) {
                    freshData()
                }
            }

            ActionEvent.EventCode.CODE_MEMORY_THIRD_PARTY_AUTH_SUCCESS -> {
                // Rechecks the connection after third-party auth so the NOTION entry opens the
                // confirm dialog.
                loadNotionStatus()
            }
        }
    }

    /**
     * Sends an add request, with a network toast on failure. Success on FILES or IMAGES closes the
     * upload batch. Any other source shows an added toast and reloads the list.
     */
    private fun addMemory(
        requestModel: AiAssistantAddMemoryRequest, isShowLoading: Boolean
    ) {
        if (isCheckNetworkToast(true).not()) {
            return
        }
        if (isShowLoading) {
            showLoadingDialog()
        }
        ApiManager.INSTANCE.addMemory(
            requestModel,
            object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
                override fun onSuccess(result: BaseDataBean<CoMemoryAddMemory>) {
                    if (isShowLoading) dismissLoadingDialog()
                    if (requestModel.source == MemorySourceType.IMAGES.typeCode
                        || requestModel.source == MemorySourceType.FILES.typeCode
                    ) {
                        resetAndRefresh()
                    } else {
                        showToastSuccess(R.string.common_btn_added)
                        freshData()
                    }
                }

                override fun onFailed(e: Throwable) {
                    if (isShowLoading) dismissLoadingDialog()
                    if (requestModel.source == MemorySourceType.IMAGES.typeCode
                        || requestModel.source == MemorySourceType.FILES.typeCode
                    ) {
                        // On failure, a file or image request also ends the batch. Every failure
                        // shows the error toast.
                        resetUploadAndToast()
                    }
                    e.showToastFailed()
                }
            },
            this
        )
    }

    // The upload chain's steps, as AddMemoryCallback and MediaResultListener drive them.
    fun getCurrentUploadId(): String? = currentUploadId
    /**
     * getUploadType reports FILE or IMAGE as set by the batch starters. This tells apart the two
     * selection entry points, onDocumentSelected and onImageSelected.
     */
    fun getUploadType(): AddMemorySource? = uploadSourceType
    fun onUploadFailed() = resetUploadAndToast()
    fun onUploadError(toastResId: Int) = resetUploadAndToast(toastResId)
    fun onRefreshData() = freshData()
    fun onLimitReached() = showLimitReachedDialog()
    fun onUploadProgressTick() = freshUploadProgressView()
    fun onDocumentSelected(file: CoMemoryUploadFile) = uploadDocument(file)
    fun onImageSelected(file: CoMemoryUploadFile) = uploadImage(file)
    fun onFinishUploads() = resetAndRefresh()
    fun onPickedMediaResult(result: List<LocalMedia>?) = handlePickedMedia(result)

    private fun isMemoryLimitReached(): Boolean {
        // 50 is the memory cap used across this screen. Reaching it shows the limit dialog.
        if (memoryList.size >= 50) {
            showLimitReachedDialog()
            return true
        }
        return false
    }

    private fun showLimitReachedDialog() {
        // A single-button popup anchored to the root view. Confirming only closes it.
        PopupDialog(activity as BaseActivity, binding!!.flRoot).show(
            title = null,
            content = getString(R.string.memory_co_add_memory_reached),
            confirmText = getString(R.string.broadcast_got_it),
            cancelText = null,
            isSingleButton = true,
            onConfirm = {
            }
        )
    }

    /**
     * Sends the further-learning action for a memory. A null id or no network does nothing.
     */
    private fun sendMemoryAction(id: String?, type: Int) {
        if (id == null) {
            return
        }
        if (isCheckNetworkToast().not()) {
            return
        }
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["id"] = id
        param["type"] = type
        showLoadingDialog()
        ApiManager.INSTANCE.furtherLearning(
            param,
            object : ApiCallback<BaseBean>() {
                override fun onSuccess(result: BaseBean) {
                    dismissLoadingDialog()
                    // After a delete succeeds, the row is removed locally from both memoryList and
                    // the adapter, and the count is updated, without reloading.
                    if (type == FurtherLearningType.DELETE.typeCode || type == FurtherLearningType.DELETE_UN_PIN.typeCode) {
                        for ((index, obj) in adapter.data.withIndex()) {
                            if (obj.id == id) {
                                memoryList.remove(obj)
                                adapter.data.removeAt(index)
                                adapter.notifyDataSetChanged()
                                updateCountText()
                                break
                            }
                        }
                    }

                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }
            },
            this
        )
    }

    private fun updateCountText() {
        // Counts only memoryList, so the chat-history row and the placeholder are never included.
        countTv.text = memoryList.size.toString()
        binding!!.layoutStickyHeader.llStickyHeader.visibility
    }

    /**
     * Closes a successful upload batch with an added toast. It does not reload the list itself.
     */
    private fun resetAndRefresh() {
        PictureCacheManager.deleteAllCacheDirFile(activity)
        uploadFiles.clear()
        syncUploadPlaceholder()
        showToastSuccess(R.string.common_btn_added)
    }

    /**
     * Leaves the placeholder and button text to the caller's next syncUploadPlaceholder.
     */
    private fun resetUploadState() {
        currentUploadId = null
        uploadFiles.clear()
    }

    /**
     * A tap during an upload cancels the batch silently. Otherwise it opens the source menu.
     */
    private fun onAddOrCancel() {
        if (uploadFiles.isNotEmpty()) {
            resetUploadAndToast(0)
            return
        }

        showAddSourceMenu()
    }

    /**
     * Ends the count tip. A duration of 0 shows the title tip at once, which is what onDestroyView
     * uses, instead of fading it in.
     */
    private fun showTitleTip(durationTime: Long = 1500L) {
        if (isDestroy()) return
        isTipShowing = false
        titleCountTipTv.visibility = View.INVISIBLE
        if (durationTime == 0L) {
            titleTipTv.visibility = View.VISIBLE
            return
        }
        titleTipTv.animVisibilityAlpha(true, durationTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so upload, download and event callbacks that arrive later skip their UI
        // work.
        isActive = false
        uploadProgress = 0
        uploadFiles.clear()
        showTitleTip(0)
        TimerManager.cancel(showTitleTipKey)
        FileApiManager.INSTANCE.removeUploadListener(uploadListener)
        EventTracker.unregister(this)
        // Detaches every download started by this fragment, including ones that already finished.
        downloadingIds.forEach {
            DownloadTaskManager.INSTANCE.removeListener(it)
        }
    }
}
