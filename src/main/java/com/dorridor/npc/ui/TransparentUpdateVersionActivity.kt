/*
 * Shows an app update prompt in a transparent activity with no transition animation, and runs the
 * APK download behind it. A caller stores a VersionBean and a manual flag in UpdateState and then
 * starts the activity. showUpdateDialog reads them to choose a suggested update, a forced update
 * or an immediate finish. The update button either opens Google Play or starts a foreground
 * download under this instance's taskKey. downloadListener reacts only to that key: it installs
 * the file and retries errors. The background button hands the same URL, file name and key to
 * ApkDownloadService, first waiting for notification permission through the pending fields that
 * onResume consumes.
 */
package com.dorridor.npc.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProdGoogle
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.google.GoogleUtil
import com.dorridor.npc.msdialog.AlertDialogUpdate
import com.dorridor.npc.service.ApkDownloadService
import com.dorridor.npc.ui.miro.settings.UpdatePolicy
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.NotifyUtil
import com.dorridor.npc.view.CommonProgressDialog
import app.binding.TransparentBinding
import app.base.ActivityCallbacks
import app.base.ActivityHook
import app.screen.DensityUtils.dpToPxExt
import terms.TermsUpdateManager
import tanka.DownloadListener
import com.liulishuo.okdownload.core.cause.EndCause
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.UUID

/**
 * 透明的版本更新页面
 */
class TransparentUpdateVersionActivity : BaseActivityBinding<TransparentBinding>(),
    ActivityCallbacks,
    ActivityHook {

    /**
     * Built by showProgressDialog but shown only from onStart; while it is showing,
     * showUpdateDialog does nothing.
     */
    private var progressDialog: CommonProgressDialog? = null
    private var updateDialog: AlertDialogUpdate? = null
    /**
     * Becomes true once a non-empty file has been handed to the installer and false whenever
     * startDownload runs; onResume and actionEvent branch on it.
     */
    private var backgroundDownload = false

    private var forceUpdate = false
    /**
     * Counts automatic retries after ERROR; retries happen only while it is below 3.
     */
    private var retryCount = 0
    /**
     * Random per instance, so downloadListener ignores callbacks for other tasks in the shared
     * DownloadTaskManager.
     */
    private val taskKey = "key_" + UUID.randomUUID()
    /**
     * Random per instance; joined with APK_DIR_PATH it gives the path that the downloader,
     * onResume and onUpdateClicked all use.
     */
    private var apkFileName = UUID.randomUUID().toString() + ".apk"

    /**
     * Set together with pendingUrl and pendingFileName when a background download waits for
     * notification permission.
     */
    private var pendingNotificationStart = false

    private var pendingUrl: String? = null
    private var pendingFileName: String? = null

    /**
     * Limits the automatic install in onResume to once per download; onUpdateClicked resets it.
     */
    private var resumeCount = 0

    override fun initBinding() {
        setBinding(TransparentBinding.inflate(layoutInflater))
    }

    /**
     * No super call, so Back never closes the screen; only the dialog buttons or a finished flow
     * end it.
     */
    override fun onBackPressed() {
        // 禁用
    }

    /**
     * When the network comes back and no finished file is waiting, the download restarts from the
     * stored URL. An empty URL takes startDownload's failure path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        if (actionEvent.eventType == ActionEvent.EventCode.CODE_NET_CONNECT_OK) {
            if (!backgroundDownload) {
                val bean = UpdateState.getVersionBean()
                startDownload(bean?.downloadUrl)
            }
        }
    }

    /**
     * Returns false without calling super, so no key, Back included, gets the base activity
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun afterCreate() {
        // While the terms dialog is up, the update time is saved and the screen closes before the
        // listener is registered.
        if (TermsUpdateManager.isDialogShowing()) {
            // 条款弹窗正在显示时不显示更新弹窗
            TermsUpdateManager.saveUpdateVersionTime()
            finish()
            return
        }
        // Registered before any download starts and removed in onDestroy.
        DownloadTaskManager.INSTANCE.addListener(downloadListener)
        // Clears earlier APK files so that the random file name starts in an empty directory.
        RxFileTool.deleteFilesInDir(AppConfig.APK_DIR_PATH)
        // Holds a marker value while this screen lives; onDestroy sets it back to null.
        UpdateState.setDismissedVersion("1")
    }

    /**
     * 安装apk文件
     * @param filePath
     */
    private fun openApk(filePath: File?) {
        // A null or missing file only shows a toast instead of launching the installer.
        if (filePath == null || !filePath.exists()) {
            showToast(R.string.tanka_apk_loaded)
            return
        }
        openFile(filePath)
    }

    /**
     * The first point where the window exists; the dialog is skipped if it is already showing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (updateDialog?.isShowing == true) return
        showUpdateDialog()
    }

    /**
     * A new start while the screen is alive rebuilds the dialog from the current UpdateState,
     * unless one is already visible.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (updateDialog?.isShowing == true) return
        showUpdateDialog()
    }

    override fun onResume() {
        super.onResume()
        // After a download, returning from the installer retries the install once instead of
        // showing the prompt.
        if (backgroundDownload) {
            // This early return also skips the pending notification check further down.
            if (resumeCount > 0) {
                return
            }
            // 下载完成后，先判断文件是否存在，存在则直接安装
            val filePath =
                File(AppConfig.APK_DIR_PATH + "/" + apkFileName)
            // Only a non-empty file counts; the install runs 300 ms later and is skipped if the
            // screen is finishing.
            if (filePath.exists() && filePath.length() > 0) {
                resumeCount++
                binding!!.container?.postDelayed({
                    installApkDelayed(filePath)
                }, 300L)
                return
            }
        } else {
            // Does nothing while the progress dialog or the update dialog is visible.
            showUpdateDialog()

            // The progress dialog is up but the task no longer runs, for example after a network
            // loss while away, so the download restarts with the retry count reset.
            if (progressDialog?.isShowing == true && !DownloadTaskManager.INSTANCE.isDownloading(taskKey)) {
                if (isCheckNetworkToast(false)) {
                    retryCount = 0
                    val bean = UpdateState.getVersionBean()
                    startDownload(bean?.downloadUrl)
                }
            }
        }

        // 通知开启后自动继续
        if (pendingNotificationStart && NotifyUtil.isPushEnabled(this)) {
            pendingNotificationStart = false
            val url = pendingUrl
            // Falls back to this instance's file name if none was saved.
            val name = pendingFileName ?: apkFileName
            pendingUrl = null
            pendingFileName = null
            // A missing URL clears the pending state without starting anything.
            if (url.isNullOrEmpty()) {
                return
            }
            try {
                ApkDownloadService.start(this, url, name, taskKey)
                progressDialog?.cancel()
                finish()
            } catch (e: Throwable) {
                showToast(R.string.apk_background_download_start_failed)
            }
        }
    }

    /**
     * 延迟后安装apk
     * @param filePath
     */
    private fun installApkDelayed(filePath: File) {
        if (isFinishing) return
        openApk(filePath)
    }

    /**
     * Removing the listener stops callbacks from reaching this destroyed instance; the
     * manual-update flag in ApiRequestUtil is reset for the next check.
     */
    override fun onDestroy() {
        super.onDestroy()
        UpdateState.setDismissedVersion(null)
        updateDialog?.dismiss()
        updateDialog = null
        ApiRequestUtil.mIsManualUpdate = false
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        progressDialog?.dismiss()
        progressDialog = null
        finish()
    }

    /**
     * Suppresses the close animation; API 34 and above use overrideActivityTransition, older
     * versions use overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * The activity is started with a bare intent, so its input lives here process-wide until the
     * next start overwrites it. start stores the values before startActivity so the new screen
     * reads them. The context must be a BaseActivity, or the cast throws.
     */
    object UpdateState {
        private var versionBean: VersionBean? = null
        private var manualUpdate: Boolean = false
        fun start(context: Context, versionBean: VersionBean, manualUpdate: Boolean) {
            val intent = Intent(context, TransparentUpdateVersionActivity::class.java)
            this.versionBean = versionBean
            this.manualUpdate = manualUpdate
            context.startActivity(intent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                (context as BaseActivity).overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
            } else {
                (context as BaseActivity).overridePendingTransition(0, 0)
            }
        }

        fun isManualUpdate(): Boolean {
            return manualUpdate
        }

        fun getVersionBean(): VersionBean? {
            return versionBean
        }


        /**
         * Only written here, by afterCreate and onDestroy.
         */
        private var dismissedVersion: String? = null
        fun setDismissedVersion(dismissedVersion: String?) {
            this.dismissedVersion = dismissedVersion
        }
    }

    /**
     * An empty URL is reported as an ERROR for this key, so it enters the retry path: with
     * network, up to three more tries 3 s apart, each failing the same way.
     */
    private fun startDownload(downloadUrl: String?) {
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadListener.onComplete(
                taskKey,
                false,
                EndCause.ERROR,
                null,
                null
            )
            return
        }
        // Clears the installed state so onResume and actionEvent treat this as a new download.
        backgroundDownload = false
        // Uses the same directory and file name that onResume later checks.
        DownloadTaskManager.INSTANCE.startTaskByHigh(
            downloadUrl,
            taskKey,
            AppConfig.APK_DIR_PATH,
            apkFileName,
            downloadListener
        )
    }

    private fun downloadInBackground(downloadUrl: String?) {
        if (downloadUrl.isNullOrEmpty()) return

        // 后台下载时检查通知权限
        if (!NotifyUtil.isPushEnabled(this)) {
            // 如果通知权限未开启，提示用户，并保留状态以便返回后自动继续
            showToast(R.string.apk_download_open_notification_tip)
            NotifyUtil.openNotificationSettings(this)
            pendingNotificationStart = true
            pendingUrl = downloadUrl
            pendingFileName = apkFileName
            return
        }

        // The service reuses taskKey and the file name. On success the progress dialog closes and
        // the screen finishes; if the start throws, the screen stays and a toast is shown.
        try {
            ApkDownloadService.start(this, downloadUrl, apkFileName, taskKey)
            progressDialog?.cancel()
            finish()
        } catch (e: Throwable) {
            showToast(R.string.apk_background_download_start_failed)
        }
    }

    /**
     * Builds a new progress dialog on every call and starts the download at once. The dialog
     * appears only when onStart fires for this taskKey.
     */
    private fun showProgressDialog(versionBean: VersionBean?, forceUpdate: Boolean?) {
        try {
            progressDialog = CommonProgressDialog(this)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle(getString(R.string.toast_loading))
            progressDialog?.setCustomTitle(
                LayoutInflater.from(this).inflate(R.layout.title_dialog, null)
            )
            progressDialog?.setMessage(getString(R.string.toast_loading))
            progressDialog?.setIndeterminate(true)
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            startDownload(versionBean?.downloadUrl)

            // A forced update gets no cancel option in the progress dialog.
            if (forceUpdate == true) {
                progressDialog?.setNoCancel()
            } else {
                progressDialog?.setHaveCancel()
            }

            // Any cancel of the progress dialog brings the update dialog back.
            progressDialog?.setOnCancelListener { di ->
                progressDialog?.cancel()
                showUpdateDialog()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A suggested update may be skipped; a forced one has no left button. Any other policy,
     * including a null bean, closes the screen.
     */
    private fun showUpdateDialog() {
        // 进度弹窗正在显示，不进行后续弹窗操作
        val pd = progressDialog
        if (pd != null && pd.isShowing) return
        forceUpdate = false
        val versionBean = UpdateState.getVersionBean()
        val manualUpdate = UpdateState.isManualUpdate()
        val updatePolicy = versionBean?.updatePolicy

        if (updatePolicy == UpdatePolicy.SUGGESTION.typeCode) {
            forceUpdate = false
            val ignoredVersion = SharedPreferUtil.getString(this, "ignore_update_version", "0")
            // Example: not manual, latestVersion "2.1", stored ignore value "2.1" closes the
            // screen without a prompt; a manual check with the same values still shows it. The
            // stored default is "0".
            if (!manualUpdate && ignoredVersion == versionBean?.latestVersion) {
                finish()
                return
            }
        } else if (updatePolicy == UpdatePolicy.FORCE.typeCode) {
            forceUpdate = true
        } else {
            finish()
            return
        }

        // A visible dialog is kept; otherwise the old one is cancelled and a new one is built from
        // the current UpdateState.
        val ud = updateDialog
        if (ud != null) {
            if (ud.isShowing) return
        }
        updateDialog?.cancel()
        val newUpdateDialog = AlertDialogUpdate(this)
        updateDialog = newUpdateDialog
        newUpdateDialog.setCancelable(false)
        newUpdateDialog.setCanceledOnTouchOutside(false)
        newUpdateDialog.withCancelable(false)
        newUpdateDialog.withDividerColor(Color.parseColor("#4A3C3C43"))
        newUpdateDialog.withDialogBackground(R.drawable.ms_terms_alert_dialog_bg)
        newUpdateDialog.setRightButtonBackground(com.dorridor.npc.R.drawable.focus_bg_next)
        // Example: a null or empty changelog leads to the formatted "update available" text with
        // latestVersion.
        val message = if (versionBean?.changelog?.length ?: 0 > 0) {
            versionBean?.changelog
        } else {
            getString(R.string.update_version_available, versionBean?.latestVersion)
        }
        newUpdateDialog.setMessage(
            message,
            spSize = newUpdateDialog.context.resources.getDimension(R.dimen.PX_26),
            titlePaddingTop = dpToPxExt(24f, newUpdateDialog.context),
        )
        newUpdateDialog.setTitleView(
            versionBean?.title,
            spSize = newUpdateDialog.context.resources.getDimension(R.dimen.PX_34),
            isBold = true,
            titlePaddingTop = dpToPxExt(2f, newUpdateDialog.context)
        )
        newUpdateDialog.withScaleWidth(0.72)
        // Passes forceUpdate on as isForce.
        newUpdateDialog.setRightButton(
            text = newUpdateDialog.context.getString(R.string.version_update_now),
            listener = { onUpdateClicked(versionBean) },
            textColor = ContextCompat.getColor(this, R.color.white),
            spSize = newUpdateDialog.context.resources.getDimension(R.dimen.PX_34),
            isBold = true,
            isForce = forceUpdate
        )
        if (!forceUpdate) {
            // 非强制更新时添加左侧按钮
            val leftBtnText =
                getString(if (manualUpdate) R.string.common_btn_cancel else R.string.version_skip)
            newUpdateDialog.setLeftButton(
                text = leftBtnText,
                listener = { onLeftButtonClicked(manualUpdate, versionBean) },
                textColor = ContextCompat.getColor(this, R.color.common_group_txt),
                spSize = newUpdateDialog.context.resources.getDimension(R.dimen.PX_34),
            )
        }
        newUpdateDialog.show()
    }

    /**
     * Google builds go to Play with the bean's appId or this package. Otherwise, if the network
     * check passes, the old file is deleted, both counters reset and the progress dialog starts
     * the download.
     */
    private fun onUpdateClicked(versionBean: VersionBean?) {
        updateDialog?.dismiss()
        if (isProdGoogle()) {
            val appId = versionBean?.appId ?: packageName
            GoogleUtil.openGooglePlay(this, appId)
        } else if (isCheckNetworkToast()) {
            // 删除旧的安装包后重新下载
            val file = File(AppConfig.APK_DIR_PATH + "/" + apkFileName)
            if (file.exists()) {
                file.delete()
            }
            retryCount = 0
            resumeCount = 0
            showProgressDialog(versionBean, forceUpdate)
        }
    }

    /**
     * Skip stores latestVersion, or "" when it is null, as the ignored version that
     * showUpdateDialog compares; a manual Cancel stores nothing.
     */
    private fun onLeftButtonClicked(manualUpdate: Boolean, versionBean: VersionBean?) {
        if (manualUpdate) {
            finish()
        } else {
            // 记录忽略的版本
            SharedPreferUtil.putString(this, "ignore_update_version", versionBean?.latestVersion ?: "")
            finish()
        }
    }

    /**
     * 下载状态回调
     */
    private val downloadListener = object : DownloadListener {
        // Runs for every start, retries included, and shows the dialog and wires its buttons each
        // time.
        override fun onStart(key: String) {
            if (taskKey == key) {
                Logger.log("XMZ", "onStart key:$key")
                try {
                    progressDialog?.show()
                    progressDialog?.updateCancel?.setOnClickListener {
                        if (isCheckNetworkToast()) {
                            try {
                                DownloadTaskManager.INSTANCE.cancelTask(taskKey)
                            } catch (e: Exception) {
                            }
                        }
                        // The progress dialog is still showing here, so this call returns at once.
                        // The update dialog actually comes back through the cancel listener that
                        // the next line triggers.
                        showUpdateDialog()
                        progressDialog?.cancel()
                    }
                    // Hands off to the service using the URL stored in UpdateState.
                    progressDialog?.backgroundDownload?.setOnClickListener {
                        val bean = UpdateState.getVersionBean()
                        downloadInBackground(bean?.downloadUrl)
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun onProgress(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
            if (taskKey == key) {
                Logger.log("XMZ", "onProgress key:$key totalBytes:$totalBytes currentBytes:$currentBytes progress:$progress")
                // A progress of 0 is ignored, so the bar keeps its last value.
                if (progress > 0) {
                    progressDialog?.setProgress(progress)
                }
            }
        }

        override fun onReady(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
            if (taskKey == key) {
                Logger.log("XMZ", "onReady key:$key totalBytes:$totalBytes currentBytes:$currentBytes progress:$progress")
                // Moves the bar to at least 1; for example, a task ready at 0 shows 1.
                progressDialog?.setProgress(if (progress > 0) progress else 1)
            }
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            // Callbacks that arrive after destruction are dropped before any dialog is touched.
            if (isDestroy()) return
            if (taskKey == key) {
                Logger.log("XMZ", "onComplete key:$key isSuccess:$isSuccess cause:$cause exception:${exception?.message} file:${file?.absolutePath}")
                if (isSuccess) {
                    progressDialog?.cancel()
                    if (file != null) {
                        Logger.log("XMZ", "onComplete file length:${file.length()} path:${file.path}")
                        // Only a non-empty file is installed; it also sets the flag that lets
                        // onResume retry the install.
                        if (file.exists() && file.length() > 0) {
                            backgroundDownload = true
                            openApk(file)
                        }
                    }
                    // Brings the earlier update dialog back behind the installer so the user can
                    // try again.
                    updateDialog?.show()
                } else if (cause == EndCause.ERROR) {
                    if (isCheckNetworkToast(true)) {
                        // Example: the first failure at count 0 schedules retry 1; failures at
                        // counts 1 and 2 schedule retries 2 and 3; a failure at count 3 stops.
                        if (retryCount < 3) {
                            binding!!.container.postDelayed({
                                // The count goes up only if the retry really runs, so no retry
                                // starts on a finishing screen.
                                if (!isFinishing) {
                                    retryCount++
                                    val bean = UpdateState.getVersionBean()
                                    startDownload(bean?.downloadUrl)
                                }
                            }, 3000L)
                        }
                    }
                }
            }
        }
    }
}
