/*
 * Provides an export bottom sheet with a PDF download row, an image row and two further entry
 * rows. Callers set a source with setPdfSource or setImageSource, may set primary and secondary
 * actions, then call updateAndShow, which picks visible rows from sourceType. With no custom
 * action, downloadFile fetches through DownloadTaskManager under the URL's MD5 key and reuses a
 * cached copy whose name matches. onFileDownloaded then saves the result: through the system
 * document picker from Android 10 on, or into public Documents after a storage permission check.
 * Download keys are tracked so that dismissing the sheet detaches their listeners.
 */
package com.dorridor.npc.ui.output.chat.dialog

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import analytics.AgentTracker
import com.tamsiree.rxkit.RxEncryptTool
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.extension.getOtherFileCacheDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.miro.MemoryHomeFragment
import com.dorridor.npc.ui.output.chat.MemoryChatActivity
import com.dorridor.npc.ui.output.result.MemoryResultFragment
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.dialog3.NotifyRequestDialog
import com.liulishuo.okdownload.core.cause.EndCause
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import loading.showLoadingDialogDefaults
import com.tbruyelle.rxpermissions2.RxPermissions
import tanka.DownloadListener2

// 导出弹窗（含 PDF 下载、图片导出）、Cursor/Figma 导出入口。
class ExportDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var rootView: View
    private lateinit var toolBar: CommonDialogBar
    private lateinit var itemCursor: View
    private lateinit var itemFigma: View
    private lateinit var itemDownloadPdf: View
    private lateinit var itemImg: View

    /**
     * Caller-supplied handlers. A non-null primaryAction replaces the built-in download on PDF row
     * clicks, and secondaryAction is tried first for image sources.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    // 0 none, 1 pdf, 2 image
    private var sourceType = 0

    /**
     * Remote address and name from the last setPdfSource or setImageSource call. A blank url or a
     * null fileName means no download starts.
     */
    private var url = ""
    private var fileName: String? = null
    private var fileLength: Long? = 0
    /**
     * Keys of downloads started from this sheet, so that the dismiss listener removes exactly
     * their listeners; the list is emptied on every dismissal.
     */
    private val downloadKeys = arrayListOf<String>()

    /**
     * Assigned by saveToDocuments and read by showSavedToast to report where the copy went.
     */
    private var documentsDir: File? = null
    private var lastFile: File? = null
    /**
     * Built on first access, so the cursor sheet is only inflated once it is needed.
     */
    val cursorDialog by lazy { CursorCopyDialog(activity) }
    private val permissionDialog by lazy { NotifyRequestDialog(activity) }

    /**
     * Bound to the host activity and used only below Android 10 to request storage access.
     */
    private val exportHelper by lazy { RxPermissions(activity) }


    /**
     * Views and mBottomSheetDialog must exist before setListener attaches click handlers to them.
     */
    init {
        initViews()
        setListener()
    }


    private fun initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_memory_download, null)
        toolBar = rootView.findViewById(R.id.tool_bar)
        itemCursor = rootView.findViewById(R.id.item_cursor)
        itemFigma = rootView.findViewById(R.id.item_figma)
        itemImg = rootView.findViewById(R.id.item_img)

        itemDownloadPdf = rootView.findViewById(R.id.item_download_pdf)

        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            rootView,
            isMatchHeight = true
        )

        // Runs on every dismissal, including the back action and the dismiss at the end of
        // saveToDocuments.
        mBottomSheetDialog.setOnDismissListener {
            // 关闭弹窗时移除下载监听
            downloadKeys.forEach { key ->
                DownloadTaskManager.INSTANCE.removeListener(key)
            }
            downloadKeys.clear()
        }
    }

    private fun setListener() {
        toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        itemCursor.setOnClickListener {
            // A blocked click returns before any dialog or toast is shown.
            if (ClickGuard.isBlocked()) return@setOnClickListener
            cursorDialog.show()
        }
        itemFigma.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            showToast(activity.getString(R.string.name_apps_figma_export_alert))
        }
        itemDownloadPdf.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            // For image sources the order is secondaryAction, then primaryAction, then the
            // built-in download; otherwise only primaryAction or the download runs. The elvis
            // branch runs only when primaryAction is null, because a non-null invoke yields Unit
            // rather than null. Example: setImageSource with only primaryAction set runs
            // primaryAction and never downloads.
            if (sourceType == 2) {
                if (secondaryAction != null) {
                    secondaryAction?.invoke()
                } else {
                    primaryAction?.invoke() ?: run {
                        AgentTracker.trackDownloadPdf()
                        // Tracking fires first, then a null fileName skips the download without
                        // any message.
                        fileName?.let { name ->
                            downloadFile(
                                activity,
                                url,
                                name
                            )
                        }
                    }
                }
            } else {
                primaryAction?.invoke() ?: run {
                    AgentTracker.trackDownloadPdf()
                    fileName?.let { name ->
                        downloadFile(
                            activity,
                            url,
                            name
                        )
                    }
                }
            }
        }
        // Acts only for image sources, and then only through secondaryAction.
        itemImg.setOnClickListener {
            if (sourceType == 2) {
                secondaryAction?.invoke()
            }
        }
    }

    /**
     * Each URL maps to its own folder: the organization-scoped cache directory plus the URL's MD5,
     * so repeated calls with the same URL reuse one key and one path.
     */
    fun downloadFile(
        activity: BaseActivity,
        fileUrl: String,
        fileName: String
    ) {
        if (fileUrl.isBlank()) {
            return
        }
        val key = RxEncryptTool.encryptMD5ToString(fileUrl)
        val folder = getOtherFileCacheDir(null, AccountManager.session.organizationName)
        val savePath = "$folder/$key"

        // A running download for the same key is cancelled first. If it reports back with
        // EndCause.CANCELED, DownloadCallback shows no failure toast.
        if (DownloadTaskManager.INSTANCE.isDownloading(key)) {
            DownloadTaskManager.INSTANCE.cancelTask(key)
        }
        // 检查已下载文件
        val files = File(savePath).listFiles()
        // Only the first folder entry is checked, and it counts as a hit only when its name equals
        // fileName. A missing folder makes listFiles return null, which falls through to a fresh
        // download.
        val cachedFile = files?.getOrNull(0)
        if (cachedFile != null && cachedFile.name == fileName) {
            onFileDownloaded(cachedFile)
            return
        }

        // When the network check fails, no loading dialog appears and nothing is queued.
        if (isCheckNetworkToast()) {
            // 显示加载框并启动下载
            activity.showLoadingDialogDefaults()

            // The key is recorded before the task starts, so a dismissal during the download can
            // still detach its listener.
            downloadKeys.add(key)


            val callback = DownloadCallback(activity, this)


            DownloadTaskManager.INSTANCE.startTaskByHigh(fileUrl, key, savePath, fileName, callback)
        }

    }

    /**
     * A nested, not inner, class that carries the activity and this dialog explicitly and routes
     * completion back to onFileDownloaded.
     */
    private class DownloadCallback(
        private val activity: BaseActivity,
        private val exportDialog: ExportDialog
    ) : DownloadListener2() {
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            // Nothing happens if the activity is finishing. Success with a null file does nothing
            // further, and any failure except cancellation shows a generic error toast.
            if (!activity.isFinishing) {
                activity.dismissLoadingDialog()
                if (isSuccess) {
                    file?.let {
                        exportDialog.onFileDownloaded(it)
                    }
                } else if (cause != EndCause.CANCELED) {
                    ToastUtils.showToast(activity.getString(R.string.common_failed_unknown_hint))

                }
            }
        }
    }

    /**
     * Copies the file into public Documents under its own name, creating the directory and target
     * file if absent, then dismisses the sheet. It is reached through onPermissionResult's
     * fromCallable, so any exception ends up in that subscription's error toast.
     */
    fun saveToDocuments(file: File) {
        documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        if (documentsDir?.exists() != true) {
            documentsDir?.mkdirs()
        }

        val savedFile = File(documentsDir, file.name)
        if (!savedFile.exists()) {
            savedFile.createNewFile()
        }

        RxFileTool.saveFile(FileInputStream(file), savedFile.absolutePath)

        mBottomSheetDialog.dismiss()

    }

    /**
     * These function-typed fields wrap the copy, the path toast and the settings jump for
     * onPermissionResult; showSavedToast takes the Unit that fromCallable emits.
     */
    private val copyToDocuments: (File) -> Unit = { saveToDocuments(it) }

    private val showSavedToast: (Unit) -> Unit = {
        showToast(documentsDir?.absolutePath, null)
    }

    private val goToSettings: () -> Unit = { goToSetting(activity) }

    /**
     * lastFile is set before either branch runs. From Android 10 (Q) the user picks a destination
     * for a PDF named after the file; below that, a storage permission request leads to
     * onPermissionResult.
     */
    fun onFileDownloaded(file: File) {
        lastFile = file
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_TITLE, file.name)
                }
                // For ChatListActivity or MemoryChatActivity, the first attached
                // MemoryHomeFragment or MemoryResultFragment starts the picker, so that fragment
                // receives the result under request code 1001. Any other host, or a host without
                // such a fragment, starts it from the activity.
                val target = when (val host = activity) {
                    is ChatListActivity -> host.supportFragmentManager.fragments.firstOrNull {
                        it is MemoryHomeFragment
                    }
                    is MemoryChatActivity -> host.supportFragmentManager.fragments.firstOrNull {
                        it is MemoryResultFragment
                    }
                    else -> null
                }
                if (target != null) {
                    target.startActivityForResult(intent, 1001)
                } else {
                    activity.startActivityForResult(intent, 1001)
                }
            }
            else -> {
                // Each emitted grant result goes to onPermissionResult with the same file; the
                // subscription itself is not kept.
                PermissionHelper.requestStoragePermission(exportHelper)
                    .doOnNext { onPermissionResult(file, it) }
                    .subscribe()
            }
        }
    }

    /**
     * When granted, the copy runs on the io scheduler and the Documents path or a failure toast is
     * shown on the main thread. When denied and the platform advises no rationale, as after a
     * permanent refusal, a dialog offers to open settings; otherwise nothing is shown.
     */
    private val onPermissionResult: (File, Boolean) -> Unit = { file, granted ->
        if (granted) {
            Observable.fromCallable { copyToDocuments(file) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showSavedToast(it) }, {
                    ToastUtils.showToast(activity.getString(R.string.common_failed_unknown_hint))
                })
        } else {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                PermissionHelper.storagePermission()
            )
            if (!shouldShow) {
                permissionDialog.show(
                    activity.getString(R.string.permission_allowed_title, activity.getString(R.string.permission_name_storage)),
                    activity.getString(R.string.permission_allowed_content, activity.getString(R.string.permission_name_storage)),
                    block = goToSettings
                )
            }
        }
    }

    /**
     * The setters only store callbacks, which take effect on the next row click.
     */
    fun setPrimaryAction(callback: () -> Unit) {
        this.primaryAction = callback
    }

    fun setSecondaryAction(callback: () -> Unit) {
        this.secondaryAction = callback
    }

    /**
     * sourceType 2 makes updateAndShow show itemImg and makes PDF row clicks prefer
     * secondaryAction. Either setter overwrites the previous source, and none returns sourceType
     * to 0.
     */
    fun setImageSource(url: String, fileName: String?, fileLength: Long?) {
        sourceType = 2
        this.url = url
        this.fileName = fileName
        this.fileLength = fileLength
    }

    fun setPdfSource(url: String, fileName: String?, fileLength: Long?) {
        sourceType = 1
        this.url = url
        this.fileName = fileName
        this.fileLength = fileLength
    }

    /**
     * @param isShowExportFigma 只控制 Figma button 显示
     *
     */
    fun updateAndShow(templeCode: Int, isShowExportFigma: Boolean) {
        // With sourceType 0 and a blank url the PDF row is hidden. With 2, itemImg is shown and
        // the PDF row hidden. Anything else shows the PDF row and hides itemImg. Example:
        // sourceType 0 with a non-blank url falls to else and shows the PDF row.
        when {
            sourceType == 0 && url.isBlank() -> {
                itemDownloadPdf.visibility = View.GONE
            }
            else -> {
                if (sourceType == 2) {
                    itemDownloadPdf.visibility = View.GONE
                    itemImg.visibility = View.VISIBLE
                } else {
                    itemDownloadPdf.visibility = View.VISIBLE
                    itemImg.visibility = View.GONE
                }

                (itemDownloadPdf as? ViewGroup)?.let { group ->
                    for (i in 0 until group.childCount) {
                        // Only direct children of itemDownloadPdf are scanned, and only when it is
                        // a ViewGroup; TextViews nested deeper keep their text.
                        val child = group.getChildAt(i)
                        if (child is TextView) {
                            child.text = if (sourceType == 2) "Export to image" else activity.getString(R.string.sparkc_share_as_pdf)
                        }
                    }
                }
            }
        }


        // The row shows only when the remote switch for figma and the caller's flag are both true.
        itemFigma.visibility = if (FunctionEnum.isEnableShowThirdApp("figma")&&isShowExportFigma) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The sheet is shown even if every row ends up hidden.
        mBottomSheetDialog.show()

    }

}
