/*
 * Shows a text file, passed in as a File extra, rendered as Markdown in an AgentWeb web view, and
 * offers forwarding, saving and sharing of that file. afterCreate reads the whole file as UTF-8
 * and builds the web view on AppConfig.markdownRenderUrl, with an AndroidJsHelper exposed to the
 * page as "android". When the helper's onClear callback fires, sendJsContent pushes the text to
 * the page as a render command. The more button opens a three-item bottom menu whose save item
 * depends on the Android version.
 */
package com.dorridor.npc.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.external_forward.SendInActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.PermissionHelper
import app.binding.ActivityMdviewBinding
import loading.showLoading
import app.bridge.JsonHandler
import app.dialog3.NotifyRequestDialog
import commands.JsCommand
import jsbridge.AndroidJsHelper
import jsbridge.JsBridgeSender
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.OutputStream
import java.util.UUID

class MDViewActivity : BaseActivityBinding<ActivityMdviewBinding>() {
  object IntentHelper {
    /**
     * The file travels as a Serializable extra under "pdf_url"; File implements Serializable.
     */
    fun start(context: Context, file: File?) {
      context.startActivity(Intent(context, MDViewActivity::class.java).apply {
        putExtra("pdf_url", file)
      })
    }

    /**
     * The extra must be present: a missing or null extra makes the cast to a non-null File throw.
     */
    fun getFileFromIntent(intent: Intent): File = intent.getSerializableExtra("pdf_url") as File
  }
  /**
   * First read in afterCreate, then reused by every menu action and by onActivityResult.
   */
  private val pdfFile: File by lazy {
    IntentHelper.getFileFromIntent(intent)
  }
  /**
   * Built only the first time a storage refusal comes with no rationale to show.
   */
  private val mRequestPermissionDialog: NotifyRequestDialog by lazy { NotifyRequestDialog(this) }
  override fun initBinding() {
    binding = ActivityMdviewBinding.inflate(layoutInflater)
  }
  override fun afterCreate() {
    setSupportActionBar(binding!!.toolbar)
     supportActionBar?.setDisplayHomeAsUpEnabled(true)
    binding!!.toolbar.setNavigationOnClickListener {
      finish()
    }
    binding!!.ivMore.setOnClickListener {
      if (ClickGuard.isFastClick()) return@setOnClickListener
      // Rapid repeat taps are ignored, and the menu opens 200 ms after the tap.
      binding!!.ivMore.postDelayed({ showMoreMenu() }, 200)
    }
    // The file is read whole into memory; when the read yields null, no web view is built, the
    // page stays empty and agentWeb stays null.
    val pdfFileContent = RxFileTool.readFile2String(pdfFile, "UTF-8")
    if (pdfFileContent != null) {
      initAgentWeb(pdfFileContent)
    }
  }
  private var agentWeb: AgentWeb? = null
  @SuppressLint("SetJavaScriptEnabled")
  private fun initAgentWeb(content: String) {
    // Unknown URLs are not intercepted, links that leave the page ask first, and a failed
    // main-frame load shows layout_search_failed with tv_refresh as its retry control.
    val agentWeb = AgentWeb.with(this)
      .setAgentWebParent(binding!!.containerHtml, ViewGroup.LayoutParams(-1, -1))
      .useDefaultIndicator(
        ContextCompat.getColor(
          this,
          R.color.base_color
        ),
        2
      )
      .isInterceptUnkownUrl(false)
      .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
      .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
      .setMainFrameErrorView(R.layout.layout_search_failed, R.id.tv_refresh)
      .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
      .setWebViewClient(WebViewClient())
      .createAgentWeb()
      .ready()
      .go(AppConfig.markdownRenderUrl)
      .apply {
        val web: WebView = this.webCreator.webView
        val webSetting: WebSettings = web.settings
        webSetting.setSupportZoom(false)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setDisplayZoomControls(false)
        webSetting.setLoadWithOverviewMode(true)
        webSetting.setJavaScriptEnabled(true)
        // The page sees the stock user agent followed by " Android: Nimbra/" and the app version
        // name.
        webSetting.userAgentString = webSetting.userAgentString + " Android: Nimbra/" +
          RxAppTool.getAppVersionName(this@MDViewActivity)
      }
    val jsInterface = agentWeb.jsInterfaceHolder
    val jsHelper = AndroidJsHelper(this.agentWeb, this).apply {
      setOnMemoryTopicAndroidJsHelperBack(object : JsonHandler {
        override fun onClear() {
          // Once isDestroy is set, a late callback from the page sends nothing.
          if (this@MDViewActivity.isDestroy) return
          sendJsContent(content)
        }
      })
    }
    jsInterface.addJavaObject("android", jsHelper)
    this.agentWeb = agentWeb
  }
  /**
   * Builds the bridge message {id: a fresh random UUID, type: 0, cmdId: the id of
   * MD_RENDER_SET_CONTENT, params: {content}}, serialises it with sGson and hands it to
   * JsBridgeSender; each call gets a new id.
   */
  fun sendJsContent(content: String) {
    val msg = mutableMapOf<String, Any>().apply {
      this["id"] = UUID.randomUUID().toString()
      this["type"] = 0
      this["cmdId"] = JsCommand.MD_RENDER_SET_CONTENT.cmdId
      this["params"] = mutableMapOf<String, Any>().apply {
        this["content"] = content
      }
    }
    val content = sGson.toJson(msg)
    JsBridgeSender.sendMessage(agentWeb, content)
  }
  private fun showMoreMenu() {
    val activity: MDViewActivity = this
    BaseBottomMenuDialog.Builder(this)
      .setMenu1(getString(R.string.menu_chat_forward)).setMenu1Unit {
        if (ClickGuard.isFastClick()) {
          return@setMenu1Unit
        }
        // 转发
        val intent = Intent(activity, SendInActivity::class.java)
        // Forwarding hands SendInActivity a content URI from RxFileTool.getUriForFile, wrapped in
        // a send intent, rather than a file path.
        intent.putExtra(Intent.EXTRA_STREAM, RxFileTool.getUriForFile(activity, pdfFile))
        intent.type = "application/*"
        intent.action = Intent.ACTION_SEND
        activity.startActivity(intent)
      }.setMenu2(getString(R.string.common_btn_save)).setMenu2Unit {
        // Save picks a route by version. From Android Q the system document picker chooses the
        // target, and onActivityResult writes to it. Below Q, storage permission is requested
        // first, the copy into Documents runs on an io thread, and the toast shows the folder path
        // because saveToDocuments has already set documentsDir by the time the main-thread
        // subscriber runs. A refusal with no rationale to show opens a dialog that leads to
        // settings.
        if (ClickGuard.isFastClick()) {
          return@setMenu2Unit
        }
        // 保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          // 使用 Intent.ACTION_CREATE_DOCUMENT 意图保存文件
          val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
          // 设置 Intent 的 Category 为 OPENABLE
          intent.addCategory(Intent.CATEGORY_OPENABLE)
          // 设置 Intent 的 Type 为所有类型的文件
          intent.type = "*/*"
          // 设置 Intent 的 Extra 标题为 pdfFile.name
          intent.putExtra(Intent.EXTRA_TITLE, pdfFile.name)

          // 启动保存文件的 ActivityResult，请求码为 1000
          activity.startActivityForResult(intent, 1000)
        } else {
          // 检查存储权限
          PermissionHelper.requestStorage(mRxPermissions)
            .doOnNext { hasStoragePermissions ->
              // 如果已经拥有存储权限
              if (hasStoragePermissions) {
                // 显示加载对话框
                activity.showLoading()
                // 保存文件到文档目录
                Observable.fromCallable { activity.saveToDocuments(file = pdfFile) }
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe {
                    // 显示toast提示文件路径
                    showToast(activity.documentsDir?.absolutePath, null)
                    // 关闭加载对话框
                    activity.dismissLoadingDialog()
                  }
              } else {
                // 如果不应该显示权限说明
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    PermissionHelper.permissionName
                  )
                ) {
                  // 显示权限对话框，回调中跳转到设置
                  activity.mRequestPermissionDialog.show(
                    activity.getString(
                      R.string.permission_allowed_title,
                      activity.getString(R.string.permission_name_storage)
                    ),
                    activity.getString(
                      R.string.permission_allowed_content,
                      activity.getString(R.string.permission_name_storage)
                    )
                  ) {
                    // Confirming the dialog sends the user to the system settings page to grant
                    // storage there.
                    goToSetting(activity)
                  }
                }
              }
            }
            .subscribe()
        }

      }.setMenu3(getString(R.string.chat_share_via)).setMenu3Unit {
        if (ClickGuard.isFastClick()) {
          return@setMenu3Unit
        }
        // 分享
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, RxFileTool.getUriForFile(activity, pdfFile))
        // The chosen share target gets read and write grants on the content URI for this share.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "application/*"
        activity.startActivity(
          Intent.createChooser(
            intent,
            activity.getString(R.string.common_btn_share)
          )
        )
      }.create().show()
  }

  /**
   * 文档目录，用于存储保存的文件
   */
  private var documentsDir: File? = null
  override fun onDestroy() {
    super.onDestroy()
    // agentWeb is null when the file read gave null, and then no web teardown takes place.
    agentWeb?.webLifeCycle?.onDestroy()
  }
  /**
   * 保存文件到文档目录
   */
  fun saveToDocuments(file: File) {
    // 获取文档目录
    documentsDir =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
    // documentsDir is kept in a field so that the save menu's toast can show its path after this
    // method returns; the folder is created when it is missing.
    if (documentsDir?.exists() == false) {
      // 如果文档目录不存在，创建它
      documentsDir?.mkdirs()
    }
    // 创建目标文件
    val destinationFile = File(documentsDir, file.name)
    // A file with the same name in Documents is reused as the target rather than renamed;
    // RxFileTool.saveFile then writes the source stream to that path.
    if (!destinationFile.exists()) {
      destinationFile.createNewFile()
    }
    // 保存文件内容
    RxFileTool.saveFile(file.inputStream(), destinationFile.absolutePath)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 检查是否成功选择了文件
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      // 获取用户选择的文件 uri
      val uri = data?.data
      // 如果 uri 不为空，将文件内容写入选择的文件
      uri?.let {
        // Only a confirmed picker result for request code 1000 reaches here. The copy runs on a
        // plain background thread, use closes both streams, and a null output stream from the
        // resolver means nothing is written.
        Thread {
          contentResolver.openOutputStream(it)?.use { outputStream: OutputStream ->
            pdfFile.inputStream().use { inputStream ->
              inputStream.copyTo(outputStream)
            }
          }
        }.start()
      }
    }
  }
}
