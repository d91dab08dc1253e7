/*
 * Drives a bottom sheet that lists the memories of one column, lets the user add new ones from
 * several sources and removes them. show() stores the ids, registers for ActionEvents and the
 * upload-progress listener, and loads up to 50 memories into mData. The adapter shows those rows
 * plus an appended chat-history row (source 0) and, while a batch uploads, a progress row at index
 * 0. Picked files or images go into the mUploadFiles queue and are sent one at a time: each upload
 * is followed by an addMemory request whose success starts the next entry, and the last success
 * clears the cache and reloads the list. Any failure or cancel goes through abortUploadWithToast,
 * and the dismiss listener undoes what show() registered before calling the caller's callback.
 */
package com.dorridor.npc.ui.memory.chat

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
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
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.api.bean.model.memory.CoMemoryAddMemory
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.base.MemoryPageBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.dialog.BaseBottomRecycleMenuIconDialog
import com.dorridor.npc.common.view.dialog.entity.InfoData
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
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
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowName
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.getTmpCacheDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showSingleBigImagePreview
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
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
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.pop.PopupDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.weight.view.CommonEmptyView
import com.dorridor.npc.weight.view.LoadingView
import com.dorridor.npc.weight.view.SearchingView
import config.DisplayConfig
import com.liulishuo.okdownload.core.cause.EndCause
import app.dialog.GuideDialog
import app.base.ProgressCallback
import loading.showLoadingDialog
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID
import memory.AddMemorySource
import memory.AddType
import memory.FurtherLearningType
import auth.MemoryAuthType
import memory.MemoryShowType
import memory.MemorySourceType
import app.dialog3.NotifyRequestDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions
import filepicker.FilePickerHelper
import tanka.DownloadListener
import app.data.CoMemoryUploadFile

/**
 * 记忆弹窗
 */
class CoMemoryDialog(private val activity: BaseActivity) {

    /**
     * Log tag used by every Logger call in this class.
     */
    private val TAG = "CoMemoryDialog"

    /**
     * Tag under which the header's tip-swap task is queued in TimerManager, so the dismiss
     * listener can drop it with clearTasksByTag.
     */
    private val SHOW_TITLE_TIP = "KE_CO_MEMORY_SHOW_TITLE_TIP"

    /**
     * Memories as returned by the server; unlike mAdapter.data it never holds the chat-history row
     * or the uploading row, so its size is the count checked against the 50 limit.
     */
    private val mData = mutableListOf<ColumnMemoryData>()

    /**
     * Created on first use because RxPermissions needs the activity; requestAlbumPermission uses
     * it, while requestFilePermission goes through activity.mRxPermissions.
     */
    val mPM: RxPermissions by lazy {
        RxPermissions(activity)
    }
    /**
     * Reused settings prompt shown when the storage permission for file picking is refused and the
     * system offers no rationale.
     */
    val requestPermissionDialog: NotifyRequestDialog by lazy {
        NotifyRequestDialog(activity)
    }

    /**
     * Keys of every download started by downloadFile, kept so the dismiss listener can remove
     * their listeners; a null memory id is stored as "".
     */
    private val nGroupIds: MutableList<String> = mutableListOf()
    /**
     * Queue of the current upload batch; empty means no upload is running, and the close button,
     * onAddClick, refreshHeader and submitAddMemory all use that as their test.
     */
    private val mUploadFiles = mutableListOf<CoMemoryUploadFile>()

    /**
     * Caller's callback from show(), invoked last in the dismiss listener.
     */
    private var mDialogUnit: () -> Unit = {}

    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mView: View
    private lateinit var mHeaderView: View
    private lateinit var mCountTv: TextView
    private lateinit var mCountLoadingView: LoadingView
    private lateinit var mTitleTipTv: TextView
    private lateinit var mTitleCountTipTv: TextView
    private lateinit var llAddTitle: LinearLayout
    private lateinit var mHeaderAddTv: TextView
    private lateinit var mLoadingView: SearchingView
    private lateinit var mTopAddTitleLl: LinearLayout
    private lateinit var mTopAddTv: TextView
    private lateinit var flCoMemory: FrameLayout
    private lateinit var mDataRv: RecyclerView
    private lateinit var mEmptyView: CommonEmptyView
    private lateinit var mAdapter: BaseModuleAdapter<ColumnMemoryData>

    /**
     * Session id from show(); used to look up the contact or group whose name labels the
     * chat-history row.
     */
    private var sourceRelatedId: String? = null
    private var columnId: String? = null
    /**
     * Source of the current batch, IMAGE or FILE; after each addMemory success it chooses
     * uploadImageToServer or uploadFileToServer for the next entry.
     */
    private var lastSource: AddMemorySource? = null
    /**
     * Set while the header count tip is showing so repeat taps are ignored; showTitleTip clears
     * it.
     */
    private var clickLocked = false
    /**
     * True from the end of show() until dismissal; actionEvent and the network callbacks check it
     * and stop once the sheet is gone.
     */
    private var isLongClick = false
    /**
     * Contact or group display name shown as the content line of the chat-history row.
     */
    private var contactName: String? = null
    /**
     * Source menu, built on the first tap and reused afterwards.
     */
    private var mMenuDialog: BaseBottomRecycleMenuIconDialog? = null
    /**
     * uploadId of the file being sent now; the progress listener and the addMemory success path
     * match queue entries against it.
     */
    private var uploadLocalId: String? = null
    /**
     * Whether the NOTION source is connected, as last read by checkGoogleAuth; false until that
     * request succeeds.
     */
    private var notionIsAuth = false
    /**
     * Percentage computed by refreshUploadProgress; reset to 0 when the queue empties or the sheet
     * closes.
     */
    private var mProgress = 0
    /**
     * Keeps a second leave-confirmation popup from opening while one is already up; the popup's
     * dismissListener resets it.
     */
    private var isShowLeave: Boolean = false

    /**
     * Kotlin runs initializers in declaration order, so mUploadProgressListener below is still
     * unassigned while initViews runs; it is only read later, in show() and in the dismiss
     * listener.
     */
    init {
        initViews()
    }

    /**
     * Receives progress for uploads run by FileApiManager; added in show() and removed again on
     * dismiss.
     */
    private val mUploadProgressListener = object : ProgressCallback {
        override fun onProgress(totalBytes: Long, writtenBytesCount: Long, isSuccess: Boolean, localId: String?) {
            Logger.d(TAG, "onProgress isSuccess:$isSuccess localId:$localId totalBytes:$totalBytes writtenBytesCount:$writtenBytesCount")
            // Other uploads can report through the same manager, so only callbacks for the file
            // this dialog is sending now are used.
            if (localId != uploadLocalId) {
                return
            }
            // The queue and the adapter are changed on the UI thread whatever thread the callback
            // arrives on.
            runUIThread {
                // 更新当前文件的已上传大小
                mUploadFiles.firstOrNull { it.uploadId == localId }?.writtenBytes = writtenBytesCount

                // Recomputes the batch percentage from every entry's writtenBytes and redraws the
                // uploading row.
                refreshUploadProgress()
            }
        }
    }

    /**
     * Builds the sheet's views once, from the constructor; show() only fills and displays them.
     */
    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_co_memory, null)
        flCoMemory = mView.findViewById(R.id.fl_co_memory)
        mToolbar = mView.findViewById(R.id.tool_bar)
        mDataRv = mView.findViewById(R.id.rv_data)
        mEmptyView = mView.findViewById(R.id.empty_view)
        mTopAddTitleLl = mView.findViewById(R.id.ll_add_title)
        mTopAddTv = mView.findViewById(R.id.tv_add)
        mLoadingView = mView.findViewById(R.id.loading_view)
        // The compact add bar stays hidden until the list header scrolls out of view, as decided
        // by the scroll listener.
        mTopAddTitleLl.visibility = View.GONE

        initHeaderViews()
        // Close button: with nothing uploading the sheet closes at once; while a batch runs the
        // user must confirm leaving first, and Leave cancels the batch silently before dismissing.
        mToolbar.setOnClickRightImg {
            if (ClickGuard.isFastClick()) return@setOnClickRightImg
            if (mUploadFiles.isEmpty()) {
                mBottomSheetDialog.dismiss()
            } else {
                if (isShowLeave) {
                    return@setOnClickRightImg
                }
                // Set before the popup opens, so a second tap returns early until dismissListener
                // clears it.
                isShowLeave = true
                PopupDialog(activity, mView).show(
                    title = null,
                    content = activity.getString(R.string.memory_co_uploading_leaving),
                    confirmText = activity.getString(R.string.common_btn_leave),
                    cancelText = activity.getString(R.string.common_btn_cancel),
                    isShowCloseBtn = false,
                    tv1Click = {
                        // 清空队列，取消上传
                        abortUploadWithToast(0)
                        mBottomSheetDialog.dismiss()
                    },
                    tv2Click = { },
                    dismissListener = { isShowLeave = false })
            }
        }

        mEmptyView.reset()
        // Retry from the error state reloads the list.
        mEmptyView.setRefreshBtnOnClick {
            if (ClickGuard.isFastClick()) return@setRefreshBtnOnClick
            requestMemoryList()
        }

        // Same action as the header's add button; while a batch uploads both buttons read Cancel
        // and act as cancel.
        mTopAddTv.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onAddClick()
        }

        // Must come after initHeaderViews, since the adapter adds mHeaderView as its header.
        initMemoryAdapter()

        // Draggability is toggled later by refreshHeader, so the sheet can't be swiped away while
        // files upload.
        mBottomSheetDialog = BottomSheetDialog2(activity, mView, isExpanded = true)
        // Every way of closing the sheet ends up here, so all teardown sits in this listener.
        mBottomSheetDialog.setOnDismissListener {
            // Cleared first so upload, download and addMemory callbacks still in flight stop at
            // their isLongClick check.
            isLongClick = false
            mProgress = 0
            // 清空队列，取消上传
            mUploadFiles.clear()
            // Zero duration shows the title tip at once and clears clickLocked, undoing a count
            // tip left on screen.
            showTitleTip(0L)
            // 清除延迟任务
            TimerManager.clearTasksByTag(SHOW_TITLE_TIP)
            FileApiManager.INSTANCE.removeUploadListener(mUploadProgressListener)
            EventTracker.unregister(this)
            nGroupIds.forEach {
                DownloadTaskManager.INSTANCE.removeListener(it)
            }
            // Runs after all teardown, so the caller sees the dialog fully released.
            mDialogUnit.invoke()
        }
    }

    /**
     * Sets up row binding, row and delete click handling, and the scroll listener that swaps the
     * header for the compact bar.
     */
    private fun initMemoryAdapter() {

        // 设置适配器
        mAdapter = object : BaseModuleAdapter<ColumnMemoryData>(R.layout.item_co_memory) {
            // Binds one of three row kinds: the upload-progress row (clientIsUploading), the
            // chat-history row (source 0), and a memory row whose icon, title and content depend
            // on source and, for chat messages, on sourceShowType.
            override fun mConvert(holder: BaseViewHolder, data: ColumnMemoryData, position: Int) {

                // The chat-history row and the uploading row can't be deleted, so their swipe
                // delete action is hidden.
                holder.setGone(R.id.ll_delete, data.source == 0 || data.clientIsUploading)

                if (data.clientIsUploading) {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(R.id.iv_icon, MemoryShowType.FILE.typeIcon)

                    // The title shows done/total for the batch; e.g. with 3 queued and 1 marked
                    // isSuccess it ends in "(1/3)".
                    if (mUploadFiles.isNotEmpty()) {
                        holder.setText(R.id.tv_title, activity.getString(R.string.toast_upload_img) + " (" + mUploadFiles.filter { it.isSuccess }.size + "/" + mUploadFiles.size + ")")
                    }

                    holder.setGone(R.id.ll_content, true)

                    holder.setGone(R.id.upload_view, false)
                    // The uploading row skips all memory binding below.
                    return
                }

                holder.setGone(R.id.upload_view, true)
                holder.setGone(R.id.ll_content, false)
                holder.setGone(R.id.iv_failed, true)

                // Link rows that failed to load show the raw link as title instead of the page
                // title.
                val isLinkFailed = data.learningStatus == LearningStatus.LINK_FAILED.status
                // Glide 加载失败时的占位图
                var placeholderIcon = MemoryShowType.IMAGE.typeIcon
                // Holds either a drawable resource Int or an image URL String; the check near the
                // end picks the ImageView or Glide by its runtime type.
                var iconResource: Any?
                var titleStr: String?
                var contentStr: String?

                if (data.source == 0) {
                    iconResource = MemoryShowType.CHAT_HISTORY.typeIcon
                    titleStr = activity.getString(R.string.memoru_co_chat_history)
                    contentStr = contactName
                    // The chat-history row has no learning state, so its spinner stays hidden.
                    holder.setGone(R.id.loading_view, true)
                } else {

                    when {
                        // 文件
                        data.source == MemorySourceType.FILES.typeCode -> {
                            // A non-empty file name wins; a null or empty name falls back to
                            // data.title.
                            titleStr = if (!data.file?.name.isNullOrEmpty()) data.file?.name else data.title
                            // PDF, Word or generic file icon by file type, or for image files the
                            // thumbnail or full URL.
                            iconResource = resolveIconForData(data)
                        }
                        // 图片
                        data.source == MemorySourceType.IMAGES.typeCode -> {
                            titleStr = if (!data.file?.name.isNullOrEmpty()) data.file?.name else data.title
                            val imageUrl = data.file?.thumbnailUrl.orStr(data.file?.url)
                            // Thumbnail first, then the full URL, then the generic image icon if
                            // both are empty.
                            iconResource = if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
                        }
                        // Memo
                        data.source == MemorySourceType.MEMOS.typeCode -> {
                            titleStr = data.title
                            iconResource = MemoryShowType.MEMOS.typeIcon
                        }
                        // Wiki
                        data.source == MemorySourceType.WIKI.typeCode -> {
                            titleStr = data.title
                            iconResource = resolveIconForData(data)
                        }
                        // 日程
                        data.source == MemorySourceType.CALENDAR.typeCode -> {
                            titleStr = data.title
                            iconResource = MemoryShowType.CALENDAR.typeIcon
                        }
                        // Gmail
                        data.source == MemorySourceType.GMAIL.typeCode -> {
                            // Mail with no title shows a line built from mailAddress instead.
                            titleStr = data.title.orStr(activity.getString(R.string.ai_column_email_post, data.mailAddress))
                            iconResource = MemoryShowType.GMAIL.typeIcon
                        }
                        // Outlook
                        data.source == MemorySourceType.OUTLOOK.typeCode -> {
                            titleStr = data.title.orStr(activity.getString(R.string.ai_column_email_post, data.mailAddress))
                            iconResource = MemoryShowType.OUTLOOK.typeIcon
                        }
                        // Notion
                        data.source == MemorySourceType.NOTION.typeCode -> {
                            titleStr = data.title
                            iconResource = MemoryShowType.NOTION.typeIcon
                        }
                        // 链接
                        data.source == MemorySourceType.LINKS.typeCode -> {
                            placeholderIcon = MemoryShowType.LINK.typeIcon
                            val iconUrl = data.iconUrl
                            // A missing favicon URL falls back to the link icon; placeholderIcon
                            // is also the link icon, so a Glide failure looks the same.
                            iconResource = if (iconUrl.isNullOrEmpty()) MemoryShowType.LINK.typeIcon else data.iconUrl
                            // Falls back to the link itself when the title is empty; failed links
                            // always show the link.
                            titleStr = if (!isLinkFailed) {
                                if (data.title.isNullOrEmpty()) data.link else data.title
                            } else {
                                data.link
                            }
                        }
                        // 聊天消息
                        data.source == MemorySourceType.CHAT_MSG.typeCode -> {
                            // Chat-message memories mirror the source branches above, chosen by
                            // the type the message was shown as.
                            val showType = data.sourceShowType
                            when {
                                // Word  PDF
                                showType == MemoryShowType.WORD.type || showType == MemoryShowType.PDF.type -> {
                                    titleStr = if (!data.file?.name.isNullOrEmpty()) data.file?.name else data.title
                                    iconResource = MemoryShowType.getIconByType(data.sourceShowType)
                                }
                                // 图片
                                showType == MemoryShowType.IMAGE.type -> {
                                    titleStr = if (!data.file?.name.isNullOrEmpty()) data.file?.name else data.title
                                    val imageUrl = data.file?.thumbnailUrl.orStr(data.file?.url)
                                    iconResource = if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
                                }
                                // 邮件
                                showType == MemoryShowType.GMAIL.type || showType == MemoryShowType.OUTLOOK.type || showType == MemoryShowType.Email.type -> {
                                    titleStr = data.title.orStr(activity.getString(R.string.ai_column_email_post, data.mailAddress))
                                    iconResource = MemoryShowType.getIconByType(data.sourceShowType)
                                }
                                // 链接： isLinkFailed Link -> 链接失败卡片 else -> 普通Link链接卡片
                                showType == MemoryShowType.LINK.type -> {
                                    placeholderIcon = MemoryShowType.LINK.typeIcon
                                    val iconUrl = data.iconUrl
                                    iconResource = if (iconUrl.isNullOrEmpty()) MemoryShowType.LINK.typeIcon else data.iconUrl
                                    titleStr = if (!isLinkFailed) {
                                        if (data.title.isNullOrEmpty()) data.link else data.title
                                    } else {
                                        data.link
                                    }
                                }
                                else -> {
                                    titleStr = data.title
                                    iconResource = MemoryShowType.getIconByType(data.sourceShowType)
                                }
                            }
                        }
                        else -> {
                            // Unknown sources use their own code to look up an icon.
                            titleStr = data.title
                            iconResource = MemoryShowType.getIconByType(data.source)
                        }
                    }

                    // 是否学习中
                    val isLearning = LearningStatus.isLearning(data.learningStatus)

                    // Spinner only while learning.
                    holder.setGone(R.id.loading_view, !isLearning)

                    // 学习中
                    if (isLearning) {
                        holder.setGone(R.id.iv_add_type, true)
                        contentStr = LearningStatus.getStatusText(activity, data.learningStatus)
                    } else {
                        // 失败
                        if (LearningStatus.isFailed(data.learningStatus)) {
                            // Failed learning shows the failure icon and text in place of the
                            // add-type icon.
                            holder.setGone(R.id.iv_add_type, true)
                            holder.setGone(R.id.iv_failed, false)
                            contentStr = activity.getString(R.string.memory_co_Learn_failed)
                        } else {
                            val addType = data.addType
                            when {
                                // 置顶 pinned by xxx
                                addType == AddType.PINED.typeCode -> {
                                    // Pinned and highlighted rows show the add-type icon and who
                                    // did it; the contact's display name found by addById is used,
                                    // with addByName when none is found.
                                    holder.setGone(R.id.iv_add_type, false)
                                    val contact = DBContactsManage.getDBContactByShowName(data.addById)
                                    contentStr = activity.getString(R.string.memory_co_pinned_by_, contact.orStr(data.addByName))
                                }
                                // 标亮 highlight by xxxx
                                addType == AddType.HIGHLIGHT.typeCode -> {
                                    holder.setGone(R.id.iv_add_type, false)
                                    val contact = DBContactsManage.getDBContactByShowName(data.addById)
                                    contentStr = activity.getString(R.string.memory_co_highlight_, contact.orStr(data.addByName))
                                }
                                // 普通 add by XXX
                                else -> {
                                    holder.setGone(R.id.iv_add_type, true)
                                    // With no adder id, the content line names the memory type
                                    // instead.
                                    contentStr = if (!data.addById.isNullOrEmpty()) {
                                        activity.getString(R.string.memory_co_added_by_, DBContactsManage.getDBContactByShowName(data.addById).orStr(data.addByName))
                                    } else {
                                        activity.getString(MemoryShowType.getNameResByType(data.sourceShowType))
                                    }
                                }
                            }

                            // The add-type icon follows data.addType even when the branch above
                            // hid the view.
                            holder.setImageResource(R.id.iv_add_type, AddType.fromTypeCode(data.addType).iconResId)
                        }
                    }
                }

                // Int is a drawable resource, String a URL loaded into the rounded image; anything
                // else falls back to the icon for sourceShowType.
                if (iconResource is Int) {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(R.id.iv_icon, iconResource)
                } else if (iconResource is String) {
                    holder.setGone(R.id.ri_img, false)
                    holder.setGone(R.id.iv_icon, true)
                    GlideHelper.load(activity, iconResource, holder.getView<ImageView>(R.id.ri_img), placeholderIcon)
                } else {
                    holder.setGone(R.id.ri_img, true)
                    holder.setGone(R.id.iv_icon, false)
                    holder.setImageResource(R.id.iv_icon, MemoryShowType.getIconByType(data.sourceShowType))
                }

                // A null title falls back to the type's display name.
                holder.setText(R.id.tv_title, titleStr.orStr(activity.getString(MemoryShowType.getNameResByType(data.sourceShowType))))
                holder.setText(R.id.tv_content, contentStr)
            }
        }.apply {
            // The header takes the first adapter position, which the scroll listener relies on
            // when it tests position > 0.
            addHeaderView(mHeaderView)
            // Row taps and the swipe delete button both come through the child-click listener
            // below.
            addChildClickViewIds(R.id.item_view, R.id.ll_delete)
            setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val item = adapter.getItem(position) as ColumnMemoryData

                when (view.id) {
                    R.id.ll_delete -> {
                        // Closes the open swipe menu before the confirm sheet appears.
                        SwipeMenuView.getViewCache()?.smoothClose()

                        // Pinned memories offer two choices, delete only (DELETE) or delete and
                        // unpin (DELETE_UN_PIN); all others get a single delete.
                        if (item.addType == AddType.PINED.typeCode) {
                            BaseBottomMenuDialog.Builder(context as BaseActivity)
                                .setTitle(activity.getString(R.string.memory_co_remove_pin_msg_confirm))
                                .setMenu1(activity.getString(R.string.memory_co_remove_remove_only))
                                .setMenu2(activity.getString(R.string.memory_co_remove_remove_and_unpin))
                                .setMenu2TextColor(R.color.next_count_bg_color)
                                .setMenu1Unit {
                                    requestFurtherLearning(item.id, FurtherLearningType.DELETE.typeCode)
                                }
                                .setMenu2Unit {
                                    requestFurtherLearning(item.id, FurtherLearningType.DELETE_UN_PIN.typeCode)
                                }
                                .create().show()

                        } else {
                            BaseBottomMenuDialog.Builder(context as BaseActivity)
                                .setTitle(activity.getString(R.string.ai_column_toolbar_memory_delete_hint))
                                .setMenu1(activity.getString(R.string.common_btn_delete))
                                .setMenu1TextColor(R.color.next_count_bg_color)
                                .setMenu1Unit {
                                    requestFurtherLearning(item.id, FurtherLearningType.DELETE.typeCode)
                                }
                                .create().show()
                        }
                    }
                    // Opens the memory by source: files and wiki entries from the local copy or a
                    // download, images in the preview, memos in their detail page, NOTION and
                    // links in the browser.
                    R.id.item_view -> {

                        val item = (adapter.getItem(position) as ColumnMemoryData)

                        // 未失败才能打开
                        if (item.learningStatus == LearningStatus.LINK_FAILED.status) return@setOnItemChildClickListener

                        // Sources with no branch here do nothing on tap.
                        when {
                            // 文件 文件地址
                            item.source == MemorySourceType.FILES.typeCode
                                    ||
                                    // 来源是 WIKI 下载缓存就行
                                    item.source == MemorySourceType.WIKI.typeCode -> {
                                openFileAttachment(item)
                            }
                            // 图片 图片地址
                            item.source == MemorySourceType.IMAGES.typeCode -> {
                                openImagePreview(item)
                            }
                            // Memo Spark 跳转详情
                            item.source == MemorySourceType.MEMOS.typeCode -> {
                                openSpark(item)
                            }
                            // Notion 链接 && 普通链接
                            item.source == MemorySourceType.NOTION.typeCode || item.source == MemorySourceType.LINKS.typeCode -> {
                                openLink(item)
                            }
                            // 聊天
                            item.source == MemorySourceType.CHAT_MSG.typeCode -> {
                                when (item.sourceShowType) {
                                    // 聊天历史记录 聊天源 详情
                                    MemoryShowType.CHAT_HISTORY.type -> {
                                        // Opens the chat history only when the source message is
                                        // still in the local database.
                                        DBManager.getMessageByMsgId(item.sourceId)?.let { dbMessage ->

                                            ChatHistoryDetailActivity.Launcher.start(activity, dbMessage, 1)
                                        }

                                    }
                                    // FILE Word Pdf
                                    MemoryShowType.FILE.type, MemoryShowType.WORD.type, MemoryShowType.PDF.type -> {
                                        // 文件
                                        openFileAttachment(item)
                                    }
                                    // 图片 图片地址
                                    MemoryShowType.IMAGE.type -> {
                                        openImagePreview(item)
                                    }
                                    // Memo Spark 跳转详情
                                    MemoryShowType.MEMOS.type -> {
                                        openSpark(item)
                                    }
                                    // Notion 链接 && 普通链接
                                    MemoryShowType.LINK.type, MemoryShowType.NOTION.type -> {
                                        openLink(item)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        mDataRv.layoutManager = LinearLayoutManager(activity)
        mDataRv.adapter = mAdapter
        mDataRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // With the header at the first position, any first visible position above 0 means it
            // has scrolled off; the count then moves into the toolbar title, e.g. "(12/50)", and
            // the compact add bar appears.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {

                    try {
                        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

                        //获取可视的最后一个view
                        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

                        val scrollY: Int = recyclerView.scrollY
                        Logger.d(TAG, "onScrolled firstPos:$firstVisibleItemPosition lastPos:$lastVisibleItemPosition scrollY:$scrollY")

                        // 头部滑出后在标题显示数量
                        if (firstVisibleItemPosition > 0) {
                            mToolbar.setTitleText("${activity.getString(R.string.memory_co_title)} (${mData.size}/50)")
                        } else {
                            mToolbar.setTitleText(activity.getString(R.string.memory_co_title))
                        }
                        mTopAddTitleLl.visibility = (firstVisibleItemPosition > 0).setGone()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * While a batch is queued the add button cancels it without a toast (resId 0); otherwise it
     * opens the source menu.
     */
    private fun onAddClick() {
        if (mUploadFiles.isNotEmpty()) {
            // 清空队列，取消上传
            abortUploadWithToast(0)
        } else {
            showSourceMenu()
        }
    }

    /**弹出添加来源菜单*/
    private fun showSourceMenu() {
        // canAddMore returns true at the limit after showing the limit popup, so the menu is not
        // opened.
        if (canAddMore()) return
        // The menu is built once, so whether NOTION appears is decided on the first open.
        if (mMenuDialog == null) {
            //添加页面里面的 所有操作
            val infos: MutableList<AddMemorySource> = AddMemorySource.entries.toMutableList()
            // NOTION is left out when that third-party app is disabled.
            if (FunctionEnum.isEnableShowThirdApp(FunctionEnum.NOTION.value).not()) {
                infos.remove(AddMemorySource.NOTION)
            }
            val dataList = mutableListOf<InfoData>()
            infos.forEach { info ->
                dataList.add(InfoData(activity.getString(info.typeResId), info.iconResId))
            }

            mMenuDialog = BaseBottomRecycleMenuIconDialog.Builder(activity)
                .setMenuModelList(dataList)
                .setShowCancel(true)
                .mMenuModelUnit {
                    // 来源
                    val source = AddMemorySource.fromValue(activity, it.attributeValue)
                    // Each picker gets the remaining room, 50 - mData.size; e.g. 47 stored
                    // memories leave 3.
                    when (source) {
                        // 文件
                        AddMemorySource.FILE -> {
                            // Picked files come back through the activity result for request 19.
                            requestFilePermission()
                        }
                        // 图片
                        AddMemorySource.IMAGE -> {
                            // Selected images return to onLocalMediaSelected via
                            // PictureSelectCallback.
                            requestAlbumPermission()
                        }
                        // 链接
                        AddMemorySource.LINK -> {
                            // Without a columnId the link page isn't opened.
                            MemoryAddLinkActivity.Launcher.start(activity, columnId ?: return@mMenuModelUnit, 50 - mData.size)
                        }
                        // Memo
                        AddMemorySource.MEMO -> {
                            SparksActivity.start(activity, true, true, isSelectMultiple = true, memoryAddMaxCount = 50 - mData.size)
                        }
                        // Wiki
                        AddMemorySource.WIKI -> {
                            WikiActivity.start(activity, isSelectMode = true, memoryAddMaxCount = 50 - mData.size)
                        }
                        // Notion
                        AddMemorySource.NOTION -> {
                            // A connected NOTION account goes straight to the import confirm;
                            // otherwise the user is sent to connect it first.
                            if (notionIsAuth) {
                                ConfirmDialog(activity).show(R.string.ai_assistant_title_app_notion, columnId, 50 - mData.size)
                            } else {
                                MemoryConnectActivity.start(activity, MemoryAuthType.NOTION.authType)
                            }
                        }
                        // fromValue found no source for the tapped entry.
                        null -> {}
                    }
                }
                .createModelList()
        }
        mMenuDialog?.show()
    }

    /**
     * 显示记忆窗口
     *
     * @param sourceRelatedId 会话 id
     * @param columnId 栏目 id
     * @param dismiss 弹窗关闭回调
     */
    fun show(sourceRelatedId: String?, columnId: String?, dismiss: () -> Unit) {

        // Both ids are required; without them nothing is registered and the sheet stays closed.
        if (columnId == null || sourceRelatedId == null) return

        this.sourceRelatedId = sourceRelatedId
        val dbContact = DBManager.getDBContactById(sourceRelatedId)
        // A deleted group chat can't be opened: a toast is shown and nothing else happens.
        if (dbContact != null && dbContact.deleteFlag && dbContact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            showToast(R.string.toast_no_in_this_group)
            return
        }
        // Group sessions use the group's name; any other session uses the contact's.
        contactName = (if (dbContact != null && dbContact.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) { DBManager.getDBGroupById(sourceRelatedId)?.getShowGroupName() } else { dbContact.getShowName() })

        mDialogUnit = dismiss
        this.columnId = columnId
        // Registered before any request, so results posted as ActionEvents reach actionEvent;
        // unregistered in the dismiss listener.
        EventTracker.register(this)

        mToolbar.setTitleText(activity.getString(R.string.memory_co_title))

        // Refreshes notionIsAuth for the source menu.
        checkGoogleAuth()

        // Resets the list to the chat-history row and starts loading.
        showRecords()

        // Removed again in the dismiss listener.
        FileApiManager.INSTANCE.addUploadListener(mUploadProgressListener)
        mBottomSheetDialog.behavior.isDraggable = true
        mBottomSheetDialog.show()

        // Opens the gate used by actionEvent and the network callbacks.
        isLongClick = true

        // Offered only on first use; see checkFirstGuide.
        checkFirstGuide()
    }

    /**
     * Tells the user the 50-memory limit would be passed; called by canAddMore and by the pickers'
     * result checks.
     */
    private fun minusMaxCount() {

        PopupDialog(activity, mView).show(
            title = null,
            content = activity.getString(R.string.memory_co_add_memory_reached),
            confirmText = activity.getString(R.string.broadcast_got_it),
            cancelText = null,
            isShowCloseBtn = true,
            tv1Click = {})
    }

    /**
     * Puts the sheet into its loading state before requestMemoryList answers: spinners on, count
     * hidden and reset to 0.
     */
    private fun showRecords() {

        mLoadingView.visibility = true.setGone()
        mCountTv.text = "0"
        mCountTv.visibility = false.setGone()
        mCountLoadingView.visibility = true.setGone()

        // Cleared so the limit checks see 0 until the new list arrives.
        mData.clear()

        val infos: MutableList<ColumnMemoryData> = mutableListOf()
        // The chat-history row alone is shown while loading.
        val info = ColumnMemoryData()
        info.source = 0
        infos.add(info)

        mAdapter.setList(infos)

        requestMemoryList()
    }

    /**
     * 监听ActionEvent消息
     *
     * @param event ActionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        // Events are ignored unless the sheet is open, between show() and dismissal.
        if (isLongClick) {
            when (event.eventType) {
                ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                    // After reconnecting, the list is reloaded only if nothing has been loaded
                    // yet.
                    if (mData.isEmpty()) {
                        requestMemoryList()
                    }
                    return
                }
                // 学习状态变化
                ActionEvent.EventCode.CODE_COLUMN_MEMORY_LEARNING_STATUS_CHANGED -> {
                    // Expects a map with columnId, id and learningStatus; a missing or wrongly
                    // typed key drops the event.
                    val info = event.info as? MutableMap<*, *> ?: return
                    val cId = info["columnId"] as? String
                    if (cId.isNullOrEmpty()) return
                    // Status changes for other columns are ignored.
                    if (columnId != cId) return
                    val id = info["id"] as? String
                    if (id.isNullOrEmpty()) return
                    val learningStatus = info["learningStatus"] as? Int ?: return
                    updateLearningStatus(id, learningStatus)
                }
                // Memo
                ActionEvent.EventCode.CODE_SPARK_SELECT_RESULT -> {
                    event.info?.let {
                        val memoIds = it as MutableList<String>

                        Logger.d(TAG, "sparkIds:$memoIds")

                        // The selection is all or nothing: e.g. 48 stored and 3 selected gives 51
                        // > 50, so the popup shows and nothing is sent; exactly 50 is allowed.
                        if (memoIds.size + mData.size > 50) {

                            minusMaxCount()
                            return
                        }

                        // Memos are added by id in one request; the loading dialog is shown since
                        // no upload row is.
                        val request = AiAssistantAddMemoryRequest()
                        request.columnId = columnId
                        request.taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId)
                        request.source = MemorySourceType.MEMOS.typeCode
                        request.sourceIds = memoIds
                        // With no upload queued, success just reloads the list.
                        submitAddMemory(request, true)
                    }
                }
                // Wiki
                ActionEvent.EventCode.CODE_WIKI_SELECT_RESULT -> {
                    event.info?.let {
                        val wikiIds = it as MutableList<String>

                        Logger.d(TAG, "wikiIds:$wikiIds")

                        // Same all-or-nothing limit check as for memos.
                        if (wikiIds.size + mData.size > 50) {

                            minusMaxCount()
                            return
                        }

                        val request = AiAssistantAddMemoryRequest()
                        request.columnId = columnId
                        request.taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId)
                        request.source = MemorySourceType.WIKI.typeCode
                        request.sourceIds = wikiIds
                        submitAddMemory(request, true)
                    }
                }
                // Link and NOTION imports run in their own screens; the list is reloaded when they
                // report back.
                ActionEvent.EventCode.CODE_MEMORY_ADD_LINK_AND_NOTION_RESULT -> {
                    event.info?.let {
                        requestMemoryList()
                    }
                }
                // Re-reads the NOTION connection after an authorization completes.
                ActionEvent.EventCode.CODE_MEMORY_THIRD_PARTY_AUTH_SUCCESS -> {
                    checkGoogleAuth()
                }
                // 选择文件返回
                ActionEvent.EventCode.CODE_MEMORY_ADD_MULTI_FILE_RESULT -> {
                    // Multiple picks arrive as ClipData, a single pick as a Uri; any other payload
                    // is ignored.
                    if (event.info is ClipData) {
                        onClipsData(event.info as ClipData)
                        return
                    }
                    if (event.info is Uri) {
                        onUriData(event.info as Uri)
                        return
                    }
                }
            }
        }
    }

    /**
     * Updates the first adapter row with this id and redraws; with no matching row nothing
     * changes.
     */
    private fun updateLearningStatus(id: String, learningStatus: Int) {
        for (data in mAdapter.data) {
            if (data.id != id) continue
            data.learningStatus = learningStatus
            mAdapter.notifyDataSetChanged()
            break
        }
    }

    /**
     * Sends one addMemory request. Outside an upload batch success just reloads; inside one it
     * marks the current file done and starts the next queue entry, with the upload type chosen by
     * lastSource.
     */
    private fun submitAddMemory(request: AiAssistantAddMemoryRequest, isShowLoading: Boolean) {
        // Without network a toast is shown and nothing is sent.
        if (!isCheckNetworkToast(true)) return

        if (isShowLoading) {
            activity.showLoadingDialog()
        }
        ApiManager.INSTANCE.addMemory(request, object : ApiCallback<BaseDataBean<CoMemoryAddMemory>>() {
            override fun onSuccess(t: BaseDataBean<CoMemoryAddMemory>) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // If the sheet closed meanwhile, nothing further is done.
                if (!isLongClick) return

                if (mUploadFiles.isEmpty()) {
                    requestMemoryList()
                    return
                }

                // 当前文件添加完成，继续上传下一个
                mUploadFiles.firstOrNull { it.uploadId == uploadLocalId }?.isSuccess = true
                // The entry matched by uploadLocalId was just marked isSuccess, so the row's done
                // count goes up by one.
                refreshUploadProgress()
                // Entries are sent in queue order; the first not yet successful is next.
                val next = mUploadFiles.firstOrNull { !it.isSuccess }
                // All entries done: cache cleared, success toast, list reloaded.
                if (next == null) {
                    onCleanedCacheFile()
                    requestMemoryList()
                    return
                }
                if (lastSource == AddMemorySource.IMAGE) {
                    uploadImageToServer(next)
                } else {
                    uploadFileToServer(next)
                }
            }

            override fun onFailed(e: Throwable) {
                if (isShowLoading) {
                    activity.dismissLoadingDialog()
                }
                // In a batch, any addMemory failure cancels the rest of the queue with the
                // upload-failed toast.
                if (mUploadFiles.isNotEmpty()) {
                    abortUploadWithToast()
                } else {
                    showToastFailed(e)
                }
            }
        }, activity)
    }

    /**
     * 请求记忆列表
     */
    private fun requestMemoryList() {

        // Offline: no toast (false), and the list shows its content or error state.
        if (isCheckNetworkToast(false).not()) {
            onLoading(false, msg = null)
            return
        }

        // One page of up to 50 items, matching the 50-memory limit.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["columnId"] = columnId ?: ""
        params["pageSize"] = 50
        ApiManager.INSTANCE.getColumnMemoryList(params, object : ApiCallback<MemoryPageBean<ColumnMemoryData>>() {
            override fun onSuccess(t: MemoryPageBean<ColumnMemoryData>) {
                // The list is replaced, not merged.
                mData.clear()
                t.data?.content?.let { mData.addAll(it) }

                mAdapter.setList(mData)

                // The chat-history row always comes after the memories.
                val info = ColumnMemoryData()
                info.source = 0
                mAdapter.addData(info)

                // Re-adds the uploading row if a batch is still queued and sets the add buttons'
                // text.
                refreshHeader()

                refreshCountText()

                onLoading(true, msg = null)
            }

            // A toast only when nothing is loaded; the empty view carries the failure text.
            override fun onFailed(e: Throwable) {
                if (mData.isEmpty()) {
                    showToastFailed(e)
                }

                onLoading(false, msg = e.getFailedMsg())
            }
        }, activity)
    }

    /**
     * Ends the loading state; the empty view shows only when the adapter has no rows at all, with
     * the empty message on success or the error and a retry button on failure.
     */
    private fun onLoading(isSuccess: Boolean, msg: String?) {
        mLoadingView.visibility = false.setGone()
        mCountTv.visibility = true.setGone()
        mCountLoadingView.visibility = false.setGone()

        if (mAdapter.data.isNotEmpty()) {
            mEmptyView.visibility = View.GONE

        } else {
            mEmptyView.visibility = View.VISIBLE
            if (isSuccess) {
                mEmptyView.setIcon(R.drawable.icon_memory_empty)
                mEmptyView.setTitleVisibility(false)
                mEmptyView.setContent(activity.getString(R.string.ai_assistant_add_memory_empty))
            } else {
                mEmptyView.setIsShowRefreshBtn(true)
                mEmptyView.showError(msg)
            }
        }
    }

    /**
     * Previews the full image URL, not the thumbnail.
     */
    private fun openImagePreview(item: ColumnMemoryData) {
        activity.showSingleBigImagePreview(activity, item.file?.url, null)
    }

    /**
     * Memo-source rows keep the memo id in sourceId; rows from chat messages keep it in memoId.
     */
    private fun openSpark(item: ColumnMemoryData) {
        val id = if (item.source == MemorySourceType.MEMOS.typeCode) item.sourceId else item.memoId
        SparkDetailActivity2.actionStart(activity, id)
    }

    private fun openLink(item: ColumnMemoryData) {
        activity.openBrowser(item.link)
    }

    /**
     * 拼接文件下载地址，预览
     *
     * @param item 记忆的内容
     */
    private fun openFileAttachment(item: ColumnMemoryData) {
        // Rows without file info do nothing.
        val file = item.file ?: return
        // Same directory downloadFile writes to, so a finished download is found here next time.
        val fileDir = getLocalFilePathForMessage(item.id, MessageTypeEnum.ATTACHMENT.typeCode, file.type, sessionId = DBContactsManage.getDBAssistantId())
        val filePath = "$fileDir/${file.name}"
        Logger.d(TAG, "openFile filePath:$filePath")
        val localFile = File(filePath)
        // A cached copy is opened without a network call.
        if (localFile.exists()) {
            activity.openFile(localFile)
            return
        }

        downloadFile(item)
    }

    /**
     * 下载文件
     *
     * @param model 文件的模型
     */
    private fun downloadFile(model: ColumnMemoryData) {

        // A null or empty URL means nothing to download.
        val url = model.file?.url ?: return
        if (url.isEmpty()) return

        if (isCheckNetworkToast().not()) return
        val filePath = getLocalFilePathForMessage(model.id, MessageTypeEnum.ATTACHMENT.typeCode, model.file?.type, sessionId = DBContactsManage.getDBAssistantId())

        activity.showLoadingDialog()
        // Tracked so the dismiss listener can detach this download's listener.
        nGroupIds.add(model.id ?: "")
        // Downloads at high priority into the cache directory under the file's name, keyed by
        // memory id.
        DownloadTaskManager.INSTANCE.startTaskByHigh(url, model.id, filePath, model.file?.name,
            object : DownloadListener {
                override fun onComplete(key: String, isSuccess: Boolean, cause: EndCause, exception: Exception?, file: File?) {

                    // After dismissal the callback does nothing.
                    if (!isLongClick) return

                    activity.dismissLoadingDialog()
                    if (isSuccess) {
                        file?.let {
                            activity.openFile(it)
                        }
                    } else {
                        // A cancelled download is not reported as failed.
                        if (cause != EndCause.CANCELED) {
                            showToast(activity.getString(R.string.common_failed_unknown_hint))
                        }
                    }
                }
            })
    }

    /**
     * 选择多个文件返回
     *
     * @param clipData ClipData
     */
    private fun onClipsData(clipData: ClipData?) {
        if (clipData == null) return
        // Offline shows a toast and drops the selection.
        if (isCheckNetworkToast()) {
            if (clipData.itemCount == 0) return
            // Discards any leftover queue before building the new batch.
            resetForOpenCleanup()

            // All or nothing: e.g. 47 stored leaves room for 3, so picking 4 shows the limit popup
            // and uploads none.
            if (clipData.itemCount > 50 - mData.size) {
                minusMaxCount()
                return
            }

            // Each Uri is copied to a local file first; entries whose copy fails are skipped and
            // the rest still upload.
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                val item = createUploadFileFromUri(uri)
                if (item != null) {
                    mUploadFiles.add(item)
                }
            }
            // Nothing could be copied: the batch ends with the upload-failed toast.
            if (mUploadFiles.isEmpty()) {
                // 失败 toast
                abortUploadWithToast()
                return
            }
            // Inserts the uploading row and locks dragging before the first upload starts.
            refreshHeader()
            lastSource = AddMemorySource.FILE
            val first = mUploadFiles.firstOrNull()
            if (first != null) {
                // Only the first file is sent here; submitAddMemory chains the rest.
                uploadFileToServer(first)
                return
            }
            abortUploadWithToast()
        }
    }

    /**
     * Single-file pick: the same flow as onClipsData with one entry.
     */
    private fun onUriData(uri: Uri?) {
        if (uri == null) return
        if (isCheckNetworkToast()) {
            resetForOpenCleanup()
            val item = createUploadFileFromUri(uri)
            // A failed copy ends here with the upload-failed toast.
            if (item == null) {
                // 失败 toast
                abortUploadWithToast()
                return
            }

            mUploadFiles.add(item)
            refreshHeader()
            lastSource = AddMemorySource.FILE
            uploadFileToServer(item)
        }
    }

    /**
     * 获取图片
     *
     * @param result List<LocalMedia>?
     */
    private fun onLocalMediaSelected(result: List<LocalMedia>?) {
        if (!isCheckNetworkToast()) return
        if (result == null || result.isEmpty()) return
        // A finishing activity gets no upload.
        if (activity.isFinishing) return

        resetForOpenCleanup()
        for (media in result) {
            // Uses each image's real path and size; the upload id joins module, user id and a UUID
            // with its hyphens removed, leaving 32 hex characters.
            val file = File(media.realPath)
            val fileSize = file.length()
            val item = CoMemoryUploadFile(WebSocketUtil.generateLocalId(), media.realPath, "${SaveFileModuleEnum.MEMORY.module}_${AccountManager.getInstance().userId}_${UUID.randomUUID().toString().replace("-", "")}", fileSize,
                fileName = media.fileName)
            // Limit is 50 × 1024 × 1024 = 52,428,800 bytes; one oversized image cancels the whole
            // batch, including images already queued.
            if (fileSize > 50 * 1024 * 1024L) {
                abortUploadWithToast(R.string.wiki_max_upload_file)
                return
            }
            mUploadFiles.add(item)
        }
        refreshHeader()

        // Marks the batch as images so each next entry goes to uploadImageToServer.
        lastSource = AddMemorySource.IMAGE
        val first = mUploadFiles.firstOrNull()
        if (first != null) {
            uploadImageToServer(first)
            return
        }
        abortUploadWithToast()
    }

    /**
     * 清空本次待上传的文件
     */
    private fun resetForOpenCleanup() {
        // Clearing uploadLocalId makes the progress listener ignore callbacks from an earlier
        // upload.
        uploadLocalId = null
        // 清空待发送文件
        mUploadFiles.clear()
    }

    /**
     * 上传完成，清除图片缓存
     */
    private fun onCleanedCacheFile() {
        // Clears the picture selector's cache directory once every entry has been added.
        PictureCacheManager.deleteAllCacheDirFile(activity)

        // 清空队列
        mUploadFiles.clear()

        // With the queue empty, the uploading row is removed, dragging is allowed again and the
        // buttons read Add.
        refreshHeader()

        showToastSuccess(R.string.common_btn_added)
    }

    /**
     * 取消上传，移除上传中的条目
     *
     * @param strResId 提示文案，0 不提示
     */
    private fun abortUploadWithToast(strResId: Int = R.string.toast_upload_failed) {
        // Removes the progress row directly; refreshHeader then finds the queue empty and restores
        // the buttons and dragging.
        val uploadingInfo = mAdapter.data.firstOrNull { it.clientIsUploading }
        if (uploadingInfo != null) {
            mAdapter.data.remove(uploadingInfo)
            mAdapter.notifyDataSetChanged()
        }
        // Callbacks of an upload still running then find the queue empty and skip their addMemory
        // request.
        mUploadFiles.clear()
        PictureCacheManager.deleteAllCacheDirFile(activity)
        refreshHeader()
        // 0 is the silent variant, used by Leave and Cancel.
        if (strResId != 0) {
            showToast(activity.getString(strResId))
        }
    }

    /**上传的文件*/
    private fun createUploadFileFromUri(uri: Uri): CoMemoryUploadFile? {

        // The new local id names both the copied file's path and the queue entry.
        val localId = WebSocketUtil.generateLocalId()
        val path = ImageSaver.saveUriToFile(activity, uri, generateLocalFilePath(MessageTypeEnum.ATTACHMENT.typeCode, localId, sessionId = null))
        // Copy failed: callers decide what to show.
        if (path.isNullOrEmpty()) {
            return null
        }
        // Size is read from the copied file.
        return CoMemoryUploadFile(localId, path, "${SaveFileModuleEnum.MEMORY.module}_${AccountManager.getInstance().userId}_${UUID.randomUUID().toString().replace("-", "")}", File(path).length())
    }

    /**
     * 检查Notion授权
     */
    private fun checkGoogleAuth() {
        // Reads only the notion entry of the auth-status data: data.notion.connected becomes
        // notionIsAuth; being offline, a failure or a missing key leave it unchanged.
        if (!isCheckNetworkToast(false)) return
        ApiManager.INSTANCE.getEmailAuthStatus(object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                val jsonObject = t.data ?: return
                val notionObj = jsonObject.optJSONObject("notion") ?: return
                notionIsAuth = notionObj.optBoolean("connected")
            }
        }, activity)
    }

    /**
     * 删除记忆
     *
     * @param id 记忆 id
     * @param type 操作类型
     */
    private fun requestFurtherLearning(id: String?, type: Int) {
        // A null id or no network: nothing is sent.
        if (id == null || isCheckNetworkToast().not()) return

        val params: MutableMap<String, Any> = LinkedHashMap()
        params["id"] = id
        params["type"] = type

        activity.showLoadingDialog()
        ApiManager.INSTANCE.furtherLearning(params, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()

                // After a delete the row goes locally without a reload; both mData and the adapter
                // list lose it so the count stays right.
                if (type == FurtherLearningType.DELETE.typeCode || type == FurtherLearningType.DELETE_UN_PIN.typeCode) {
                    val index = mAdapter.data.indexOfFirst { it.id == id }
                    if (index >= 0) {
                        mData.remove(mAdapter.data[index])
                        mAdapter.data.removeAt(index)
                        mAdapter.notifyDataSetChanged()
                        // Header count and toolbar title follow the new mData size.
                        refreshCountText()
                    }
                }
            }
        }, activity)
    }

    /**
     * 上传文件
     */
    private fun uploadFileToServer(coMemoryUploadFile: CoMemoryUploadFile) {

        // Copies the file into this entry's attachment path, rejects files that are over 50 MB or
        // empty, uploads it, then turns the upload result into an addMemory request.
        val localFile = File(coMemoryUploadFile.filePath)
        val suffix = getSuffix(coMemoryUploadFile.filePath)
        // Target path in the attachment folder for this localId, keeping the suffix and file name.
        val filePath = generateLocalFilePath(MessageTypeEnum.ATTACHMENT.typeCode, coMemoryUploadFile.localId, suffix, localFile.name, null)
        val copyFile = File(filePath)
        val fileSize = localFile.length()

        // Over 52,428,800 bytes cancels the batch; when the source already lives in the target's
        // folder, that folder is deleted too.
        if (fileSize > 50 * 1024 * 1024L) {
            if (localFile.parent == copyFile.parent) {
                RxFileTool.deleteDir(localFile.parent)
            }
            abortUploadWithToast(R.string.wiki_max_upload_file)
            return
        }

        // An empty file is named in the toast unless file names are hidden, and cancels the batch.
        if (fileSize <= 0L) {
            showToast(activity.getString(R.string.toast_empty_file, if (DisplayConfig.isHideFileName()) "" else copyFile.name))
            if (localFile.parent == copyFile.parent) {
                RxFileTool.deleteDir(localFile.parent)
            }
            abortUploadWithToast()
            return
        }

        // Copies only when the file isn't already at the target; if both sit in one folder, the
        // source is deleted after a good copy, leaving a single file.
        if (coMemoryUploadFile.filePath != filePath) {
            val result = RxFileTool.copy(coMemoryUploadFile.filePath, filePath)
            if (result) {
                if (localFile.parent == copyFile.parent) {
                    RxFileTool.deleteFile(localFile)
                }
            } else {
                // 保存到本地失败
                abortUploadWithToast()
                return
            }
        }

        // Set before uploadFile so the first progress callbacks already match this entry.
        uploadLocalId = coMemoryUploadFile.uploadId
        FileApiManager.INSTANCE.uploadFile(File(filePath), object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {

                if (!isLongClick) return
                // The server answers with a list; only its first entry's URL is used.
                val fileData = t.data.firstOrNull()

                if (fileData == null) {
                    abortUploadWithToast()
                    return
                }

                val request = AiAssistantAddMemoryRequest()
                request.columnId = columnId
                request.taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId)
                request.source = MemorySourceType.FILES.typeCode
                // Type, name and size describe the local copy; url points to the uploaded file.
                request.file = AddMemoryFile(type = suffix, name = copyFile.name, size = fileSize.toString(), url = fileData.url)

                // A cancelled batch has an empty queue, so nothing is added for a file that
                // finished after the cancel.
                if (mUploadFiles.isNotEmpty()) {
                    val file = mUploadFiles.firstOrNull { it.uploadId == uploadLocalId }
                    // One byte short of the total, e.g. 999 of 1000, so the row stays just below
                    // done until addMemory succeeds and marks the entry.
                    file?.writtenBytes = file.totalBytes - 1
                    refreshUploadProgress()

                    submitAddMemory(request, false)
                }
            }

            override fun onFailed(e: Throwable) {
                // An upload failure cancels the whole batch.
                abortUploadWithToast()
            }
        },
            module = SaveFileModuleEnum.MEMORY.module, fileTaskType = SaveFileTypeEnum.ATTACHMENT.type, uploadLocalId = uploadLocalId)
    }

    /**
     * 上传图片
     */
    private fun uploadImageToServer(coMemoryUploadFile: CoMemoryUploadFile) {

        // Works like uploadFileToServer for images, but the copy goes to the temp cache under the
        // picker's file name and no size check is made here; onLocalMediaSelected checks sizes
        // instead.
        val suffix = getSuffix(coMemoryUploadFile.filePath)
        val filePath = getTmpCacheDir() + coMemoryUploadFile.fileName
        // A stale copy with the same name is removed before copying.
        if (File(filePath).exists()) {
            File(filePath).delete()
        }
        RxFileTool.copy(coMemoryUploadFile.filePath, filePath)
        val file = File(filePath)

        uploadLocalId = coMemoryUploadFile.uploadId
        FileApiManager.INSTANCE.uploadFile(file, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                if (!isLongClick) return

                val fileData = t.data.firstOrNull()

                if (fileData == null) {
                    abortUploadWithToast()
                    return
                }

                val request = AiAssistantAddMemoryRequest()

                request.columnId = columnId
                request.taskType = DBColumnManager.getDBColumnBySourceTaskType(columnId)
                request.source = MemorySourceType.IMAGES.typeCode

                // Name and size come from the temp copy.
                request.file = AddMemoryFile(type = suffix, name = file.name, size = file.length().toString(), url = fileData.url)

                if (mUploadFiles.isNotEmpty()) {

                    val uploadFile = mUploadFiles.firstOrNull { it.uploadId == uploadLocalId }
                    // Same one-byte-short progress as for files.
                    uploadFile?.writtenBytes = uploadFile.totalBytes - 1
                    refreshUploadProgress()

                    submitAddMemory(request, false)
                }
            }

            override fun onFailed(e: Throwable) {
                abortUploadWithToast()
            }
        }, module = SaveFileModuleEnum.MEMORY.module, fileTaskType = SaveFileTypeEnum.IMAGE.type, uploadLocalId = uploadLocalId)
    }

    private fun requestAlbumPermission() {
        // Granted: opens the gallery with room for 50 - mData.size images. Refused: the settings
        // prompt is offered only when the system shows no rationale.
        PermissionHelper.requestAlbumPermission(mPM).doOnNext { b ->
            if (b) {
                AvatarPickerHelper.openGalleryForSelection(activity, false, 50 - mData.size, PictureSelectCallback(this@CoMemoryDialog))

            } else {
                // When the system offers no rationale after a refusal, asking again won't show a
                // prompt, so the user is pointed to the app settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.getStoragePermission())) {
                    NotifyRequestDialog(activity).show(activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_storage)),
                        activity.getString(R.string.permission_album)) {
                        activity.goToSetting()
                    }
                }
            }
        }.subscribe()
    }

    private fun requestFilePermission() {
        PermissionHelper.requestStoragePermission(activity.mRxPermissions).doOnNext { b ->
            if (b) {
                // Marks in App that a file pick is in progress before the picker opens.
                App.setSelectingFile(true)
                // Accepts PDF, .doc, .docx and any image type.
                activity.startActivityForResult(FilePickerHelper.createIntent(null, arrayOf("application/pdf", "application/msword",
                    "image/*",
                    // word 有时候会是这个值
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"), true), 19)
            } else {
                // Same no-rationale test as for the album, but with the shared
                // requestPermissionDialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionHelper.getStoragePermission())) {
                    requestPermissionDialog.show(activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_storage)),
                        activity.getString(R.string.permission_allowed_content, activity.getString(R.string.permission_name_storage))) {
                        activity.goToSetting()
                    }
                }
            }
        }.subscribe()
    }

    /**
     * 达到上限时提示
     */
    private fun canAddMore(): Boolean {
        // Returns true when full, after showing the limit popup; callers stop on true.
        if (mData.size >= 50) {
            minusMaxCount()
            return true
        }
        return false
    }

    /**
     * Read by showFirstGuide so the guide isn't built for a closed sheet.
     */
    fun isBottomSheetShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    // Files picked for request 19 that the host's onActivityResult hands on.
    fun onClipDataPicked(clipData: ClipData) = onClipsData(clipData)

    /**
     * Single-file counterpart of onClipDataPicked.
     */
    fun onUriPicked(uri: Uri) = onUriData(uri)

    private fun checkFirstGuide() {
        // The guide is offered only while this setting is empty; showFirstGuide stores "1" in it.
        val isShow = DBManager.getSetting("co_memory_first_guide").isNotEmpty()
        if (isShow) return

        // Delayed 500 ms so the sheet is on screen first; showFirstGuide checks it is still
        // showing.
        mView.postDelayed({
            showFirstGuide()
        }, 500)
    }

    private fun showFirstGuide() {
        if (isBottomSheetShowing().not()) return
        GuideDialog(activity).setData(R.drawable.co_memory_first_guide,
            contentList = listOf(activity.getString(R.string.memory_co_guide_first_tip_1), activity.getString(R.string.memory_co_guide_first_tip_2)))

        // Written once the guide is set up, so it is only offered once.
        DBManager.addOrUpdateSetting("co_memory_first_guide", "1")
    }

    /**
     * Restores the header's title tip and hides the count tip; 0 shows it at once, any other
     * duration fades it in.
     */
    private fun showTitleTip(durationTime: Long = 1500) {
        // Lets the count be tapped again.
        clickLocked = false
        mTitleCountTipTv.visibility = View.INVISIBLE
        if (durationTime == 0L) {
            mTitleTipTv.visibility = View.VISIBLE
        } else {
            mTitleTipTv.animVisibilityAlpha(true, durationTime)
        }
    }

    /**
     * Keeps the uploading row and the drag lock in step with the queue: the row sits at index 0
     * only while mUploadFiles has entries, and the sheet can be dragged only when it is empty.
     */
    private fun refreshHeader() {

        // 全部上传完成允许退出 / 上传中不允许退出
        mBottomSheetDialog.behavior.isDraggable = mUploadFiles.isEmpty()

        val uploadingInfo = mAdapter.data.firstOrNull { it.clientIsUploading }
        if (mUploadFiles.isEmpty()) {
            if (uploadingInfo != null) {
                mAdapter.data.remove(uploadingInfo)
                mAdapter.notifyDataSetChanged()
            }
            mProgress = 0
        } else {
            // Added once; later calls during the same batch leave the existing row alone.
            if (uploadingInfo == null) {
                val info = ColumnMemoryData()
                info.clientIsUploading = true
                mAdapter.data.add(0, info)
                mAdapter.notifyDataSetChanged()
            }
        }

        refreshAddButtons()
    }

    /**
     * The header count shows mData.size; the toolbar title count is updated only while the compact
     * bar is visible, the same condition the scroll listener uses.
     */
    private fun refreshCountText() {
        mCountTv.text = mData.size.toString()
        if (mTopAddTitleLl.visibility == View.VISIBLE) {
            mToolbar.setTitleText("${activity.getString(R.string.memory_co_title)} (${mData.size}/50)")
        }
    }

    /**
     * Percentage of bytes sent across the whole batch, e.g. files of 1000 and 3000 bytes with 1000
     * and 1500 written give 2500 / 4000 = 62.5, stored as 62.
     */
    private fun refreshUploadProgress() {
        refreshHeader()
        val all = mUploadFiles.sumOf { it.totalBytes }
        // Guards the division when the queue is empty or every size is 0.
        if (all == 0L) return
        val status = mUploadFiles.sumOf { it.writtenBytes }

        val progress = (status.toFloat() / all) * 100

        val pr = progress.toInt()
        Logger.d(TAG, "freshUploadProgressView progress:$pr")

        mProgress = pr

        // One redraw is enough when the uploading row exists; none otherwise.
        mAdapter.data.forEachIndexed { index, item ->
            if (item.clientIsUploading) {
                mAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * While a batch runs both add buttons read Cancel, matching onAddClick.
     */
    private fun refreshAddButtons() {
        val isEmpty = mUploadFiles.isEmpty()
        if (isEmpty) {
            mTopAddTv.setText(R.string.common_btn_add)
            mHeaderAddTv.setText(R.string.common_btn_add)
        } else {
            mTopAddTv.setText(R.string.common_btn_cancel)
            mHeaderAddTv.setText(R.string.common_btn_cancel)
        }
    }

    /**
     * Inflates the list header with the count, tips and add button; called from initViews before
     * the adapter adds it.
     */
    private fun initHeaderViews() {
        mHeaderView = LayoutInflater.from(activity).inflate(R.layout.layout_co_memory_header, null)
        mCountTv = mHeaderView.findViewById(R.id.tv_count)
        mHeaderAddTv = mHeaderView.findViewById(R.id.tv_add)
        llAddTitle = mHeaderView.findViewById(R.id.ll_add_title)
        mTitleTipTv = mHeaderView.findViewById(R.id.tv_title_tip)
        mTitleCountTipTv = mHeaderView.findViewById(R.id.tv_title_count_tip)
        mCountLoadingView = mHeaderView.findViewById(R.id.count_loading_view)

        mCountTv.text = "0"
        mCountTv.setOnClickListener {
            // Ignored while a tip is already showing or on a fast repeat tap.
            if (clickLocked || ClickGuard.isFastClick()) return@setOnClickListener
            clickLocked = true

            // Singular text for exactly one memory, plural otherwise, including none.
            val tip = if (mData.size <= 1 && mData.isNotEmpty()) activity.getString(R.string.memory_co_progress_confirm_1, 50.toString(), mData.size.toString())
            else activity.getString(R.string.memory_co_progress_confirm_x, 50.toString(), mData.size.toString())

            mTitleTipTv.visibility = View.INVISIBLE
            mTitleCountTipTv.text = tip

            mTitleCountTipTv.animVisibilityAlpha(true, 1500)

            // Queued under SHOW_TITLE_TIP so showTitleTip runs after the delay of 5 and swaps the
            // tips back; the dismiss listener cancels it.
            TimerManager.addDelayedTask(SHOW_TITLE_TIP, 5, {}, { showTitleTip() })
        }

        mHeaderAddTv.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onAddClick()
        }
    }

    /**
     * Returns a drawable Int for PDF, DOC or other files, and for images the thumbnail or full URL
     * String, or the image icon if both are empty.
     */
    private fun resolveIconForData(data: ColumnMemoryData): Any {
        return when (FileNameTypeEnum.getFileNameType(data.file?.type)) {
            FileNameTypeEnum.PDF -> MemoryShowType.PDF.typeIcon
            FileNameTypeEnum.DOC -> MemoryShowType.WORD.typeIcon
            FileNameTypeEnum.IMG -> {
                val imageUrl = data.file?.thumbnailUrl.orStr(data.file?.url)
                if (imageUrl.isNullOrEmpty()) MemoryShowType.IMAGE.typeIcon else imageUrl
            }
            else -> MemoryShowType.FILE.typeIcon
        }
    }

    /**
     * Static bridges for helper classes that hold only a dialog reference and need its private
     * state or methods.
     */
    companion object {
        /** For PictureSelectCallback, which holds only the dialog. */
        @JvmStatic
        fun onMediaSelectedStatic(dialog: CoMemoryDialog, result: List<LocalMedia>?) = dialog.onLocalMediaSelected(result)

        // For AddMemoryCallback and ProgressUpdateTask, which hold only the dialog.
        @JvmStatic
        fun getActivity(dialog: CoMemoryDialog): BaseActivity = dialog.activity

        /**
         * Same text as abortUploadWithToast's default, but the queue and rows are left as they
         * are.
         */
        @JvmStatic
        fun showFailToast(dialog: CoMemoryDialog) = showToast(dialog.activity.getString(R.string.toast_upload_failed))

        @JvmStatic
        fun reloadMemoryList(dialog: CoMemoryDialog) = dialog.requestMemoryList()

        @JvmStatic
        fun abortUploadStatic(dialog: CoMemoryDialog, strResId: Int) = dialog.abortUploadWithToast(strResId)

        /**
         * A toast with the limit message, unlike minusMaxCount's popup.
         */
        @JvmStatic
        fun onMemoryLimitStatic(dialog: CoMemoryDialog) = showToast(dialog.activity.getString(R.string.memory_co_add_memory_reached))

        /**
         * Returns the live queue, so changes made through it change this dialog's batch.
         */
        @JvmStatic
        fun getUploadFiles(dialog: CoMemoryDialog): MutableList<CoMemoryUploadFile> = dialog.mUploadFiles

        @JvmStatic
        fun getUploadLocalId(dialog: CoMemoryDialog): String? = dialog.uploadLocalId

        @JvmStatic
        fun onRefreshProgress(dialog: CoMemoryDialog) = dialog.refreshUploadProgress()

        /**
         * Tells callers whether the next entry goes through uploadImage or uploadFile.
         */
        @JvmStatic
        fun getPendingSourceType(dialog: CoMemoryDialog): AddMemorySource? = dialog.lastSource

        @JvmStatic
        fun uploadFile(dialog: CoMemoryDialog, file: CoMemoryUploadFile) = dialog.uploadFileToServer(file)

        @JvmStatic
        fun uploadImage(dialog: CoMemoryDialog, file: CoMemoryUploadFile) = dialog.uploadImageToServer(file)

        /** Ends the upload: the picture cache and the queue are cleared. */
        @JvmStatic
        fun onCleanupStatic(dialog: CoMemoryDialog) = dialog.onCleanedCacheFile()
    }
}
