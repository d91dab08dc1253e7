/*
 * Shows an onboarding topic's attachment in a bottom sheet, either as a web page or as a
 * downloaded PDF, depending on the attachment's file type. After construction, showContent stores
 * the topic and picks a container. It then either builds an AgentWeb view on the attachment link
 * or downloads the file into the temp cache and loads it into the PDFView. Download keys started
 * here are remembered, so dismissing the sheet cancels any still running. The loaded page can call
 * into a JS helper, whose handlers answer the page with JSON through JsBridgeSender.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.barteksc.pdfviewer.PDFView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxEncryptTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultOnBoard
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.tmpCacheDir
import screen.ScreenUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.bridge.JsonHandler
import com.liulishuo.okdownload.core.cause.EndCause
import jsbridge.AndroidJsHelper
import jsbridge.JsBridgeSender
import loading.showLoadingDialogDefaults
import org.json.JSONObject
import tanka.DownloadListener2
import java.io.File

class AttachmentPreviewDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var mToolbar: CommonDialogBar

    private var htmlContainer: FrameLayout? = null
    private var pdfContainer: FrameLayout? = null
    private var pdfView: PDFView? = null
    private var agentWeb: AgentWeb? = null
    private var pdfFile: File? = null
    private var topicResult: TopicResultOnBoard? = null
    /**
     * Set by showContent from attachmentFileType; only the value "html" selects the web path, and
     * any other value, including none, selects the PDF path.
     */
    var fileType = ""
    /**
     * MD5 keys of downloads started by downloadAttachment; each one is cancelled and the list
     * emptied when the sheet is dismissed.
     */
    private val downloadKeys = mutableListOf<String>()

    /**
     * init must run first, because setListener uses the toolbar and the dialog that init creates.
     */
    init {
        init()

        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_onboard_demo, null)
        mToolbar = view.findViewById(R.id.title_bar)
        htmlContainer = view.findViewById(R.id.container_html)
        pdfContainer = view.findViewById(R.id.container_pdf)
        pdfView = view.findViewById(R.id.pdf_view)

        mBottomSheetDialog = BottomSheetDialog2(context = activity, contentView = view)
    }

    /**
     * Builds a new AgentWeb inside htmlContainer and starts loading the attachment link at once
     * through go(); each call replaces the stored agentWeb.
     */
    private fun initWebView() {
        val web = AgentWeb.with(activity)//传入Activity
            .setAgentWebParent(htmlContainer!!, ViewGroup.LayoutParams(-1, -1))//传入FrameLayout
            .useDefaultIndicator(
                ContextCompat.getColor(this.activity, R.color.base_color),
                2
            )// 设置进度条颜色与高度，高度为2
            .isInterceptUnkownUrl(false) //不拦截未知的URL
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())//AgentWeb 设置
            .setMainFrameErrorView(R.layout.layout_search_failed, R.id.tv_refresh)//设置加载出错的布局
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebViewClient(WebViewClient()) //WebViewClient

            .createAgentWeb()//创建AgentWeb
            .ready()//设置 WebSettings
            .go(topicResult?.attachmentLink ?: "")

        // These settings are applied after go() has already been called; the user agent gets the
        // app's version name appended.
        web.webCreator.webView.settings.apply {
            setSupportZoom(false)
            builtInZoomControls = true
            builtInZoomControls = true
            useWideViewPort = true // 这个很关键
            displayZoomControls = false//隐藏原生的缩放控件
            loadWithOverviewMode = true // 这个很关键
            javaScriptEnabled = true
            userAgentString = "$userAgentString Android: Sampleapp/${activity.let {
                RxAppTool.getAppVersionName(
                    it
                )
            }}"
        }
        // JS 帮助类使用本次创建的实例
        web.jsInterfaceHolder.addJavaObject(
            "android",
            AndroidJsHelper(web, activity).apply {
                // Answers the page's request with the screen width, converted by ScreenUtil.px2dp.
                setOnMemoryTopicAndroidJsHelperBack(object : JsonHandler {
                    override fun onEvent(json: JSONObject) {
                        // Copies the page's own JSON fields into a map and adds a "res" entry, so
                        // the reply echoes the request plus the result.
                        JsBridgeSender.jsonToMap(json).apply {
                            this["res"] = mapOf(
                                "code" to 0,
                                "data" to mapOf(
                                    "width" to ScreenUtil.px2dp(
                                        App.appContext,
                                        ScreenUtil.screenWidth(
                                            App.appContext
                                        )
                                    )
                                )
                            )
                        }.run {
                            // Sends through the agentWeb field, which is assigned at the end of
                            // initWebView, not through the local web.
                            JsBridgeSender.sendToWeb(this@AttachmentPreviewDialog.agentWeb, sGson.toJson(this))
                        }
                    }

                    // Answers with the attachment link as a one-element list and type 0.
                    override fun onFailure(json: JSONObject) {
                        JsBridgeSender.jsonToMap(json).apply {
                            this["res"] = mapOf(
                                "code" to 0,
                                "data" to mapOf(
                                    "attachmentLinks" to listOf(
                                        this@AttachmentPreviewDialog.topicResult?.attachmentLink ?: ""
                                    ),
                                    "type" to 0
                                )
                            )
                        }.run {
                            JsBridgeSender.sendToWeb(this@AttachmentPreviewDialog.agentWeb, sGson.toJson(this))
                        }
                    }
                })
            })
        // Stored so the bridge handlers above can reach this instance.
        agentWeb = web
    }

    private fun setListener() {
        mToolbar.setOnClickBack {
            onBackClick(it)
        }
        // Cancelling here makes DownloadCallback receive CANCELED, which shows no toast.
        getMBottomSheetDialog().setOnDismissListener {
            downloadKeys.forEach {
                DownloadTaskManager.INSTANCE.cancelTask(it)
            }
            downloadKeys.clear()
        }
    }

    /**
     * A null file returns before the PDFView is touched, leaving pdfFile null and the view empty.
     */
    private fun loadPdf(file: File?) {
        pdfFile = file
        pdfView?.fromFile(file ?: return)?.load()
    }

    /**
     * Runs only while the activity is not finishing. On success it hides the loading dialog and
     * passes the file to block; on failure block is never called.
     */
    private class DownloadCallback(
        private val activity: BaseActivity,
        val block: (File?) -> Unit
    ) : DownloadListener2() {
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            e: Exception?,
            file: File?
        ) {
            if (activity.isFinishing.not()) {
                activity.dismissLoadingDialog()
                if (isSuccess) {
                    block.invoke(file)
                } else {
                    // A user cancel stays silent; every other end cause shows the generic failure
                    // toast.
                    when (cause) {
                        EndCause.CANCELED -> {
                            // User cancelled, no need to hint.
                        }
                        else -> ToastUtils.showToast(activity.getString(R.string.common_failed_unknown_hint))
                    }
                }
            }
        }

    }

    /**
     * Returns without calling block if the topic, link or file name is null. The key is the MD5
     * string of the URL, so the same URL always maps to the same task, and a running task with
     * that key is cancelled before a new start.
     */
    fun downloadAttachment(activity: BaseActivity, block: (File?) -> Unit) {
        val attachmentUrl = topicResult?.attachmentLink ?: return
        val attachmentName = topicResult?.attachmentFileName ?: return
        val key = RxEncryptTool.encryptMD5ToString(attachmentUrl)
        val destDirectory = tmpCacheDir
        if (DownloadTaskManager.INSTANCE.isDownloading(key)) {
            //Cancel the download task of the current key
            DownloadTaskManager.INSTANCE.cancelTask(key)
        }
        // Only the first entry that listFiles returns is checked. It is reused only when its name
        // equals attachmentName and it is non-empty; for example, a cached "a.pdf" of 10 bytes is
        // handed to block for attachmentName "a.pdf" without any download.
        File(destDirectory).listFiles()?.firstOrNull()?.let {
            if (it.name == attachmentName && it.exists() && it.length() > 0) {
                block.invoke(it)
                return
            }
        }

        val url = attachmentUrl
        // A blank link yields null, which loadPdf treats as nothing to load.
        if (url.isBlank()) {
            block.invoke(null)
            return
        }
        // When this check fails, no loading dialog is shown and block is never called.
        if (isCheckNetworkToast()) {
            activity.showLoadingDialogDefaults()
            // Recorded before starting, so a dismiss during the download can cancel it.
            downloadKeys.add(key)
            DownloadTaskManager.INSTANCE.startTaskByHigh(
                url = url,
                key = key,
                savePath = destDirectory,
                fileName = attachmentName,
                downloadTaskListener = DownloadCallback(activity, block)
            )
        }
    }

    /**
     * Shows the sheet right away in both branches; the PDF appears later, when the asynchronous
     * download calls back into loadPdf.
     */
    fun showContent(
        templateJson: String = "",
        topicResult: TopicResultOnBoard? = null,
        isShowSheetIcon: Boolean = true
    ) {
        mToolbar.setShowSheetBar(isShowSheetIcon)
        mToolbar.setTitleText(topicResult?.attachmentFileName)

        this.topicResult = topicResult
        fileType = topicResult?.attachmentFileType ?: ""
        if (fileType == "html") {
            htmlContainer?.visibility = View.VISIBLE
            initWebView()
        } else {
            // The layout must provide container_pdf, or this non-null assertion throws.
            pdfContainer!!.visibility = View.VISIBLE
            downloadAttachment(activity) { file ->
                loadPdf(file)
            }
        }
        getMBottomSheetDialog().showSheet()
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Dismissing also fires the dismiss listener, which cancels pending downloads.
        getMBottomSheetDialog().dismiss()
    }
}
