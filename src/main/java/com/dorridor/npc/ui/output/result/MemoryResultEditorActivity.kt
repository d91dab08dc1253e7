/*
 * Edits a memory topic's text in a web-based markdown editor and saves it for the message id given
 * at launch. The page talks back through the "android" JS object. Its success callback enables or
 * disables the save card and sets whether leaving needs confirmation. Its clear callback resets
 * the editor to the launch text, and its notify callback carries the text to save. Tapping the
 * save card asks the page for its content through CommandSender, the reply is posted with
 * saveMemoryTopic, and on success the activity finishes with RESULT_OK carrying msgId and content.
 * The header shows the assistant's name and avatar, read from Realm and kept current by a change
 * listener.
 */
package com.dorridor.npc.ui.output.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ActivityMemoryResultEditorBinding
import app.bridge.JsonHandler
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.extension.getAiAssistantName
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.webview.impl.CommandSender
import dialog.AlertDialogUtil
import io.realm.ObjectChangeSet
import jsbridge.AndroidJsHelper
import loading.showLoadingDialogDefaults
import org.json.JSONObject
import java.util.LinkedHashMap

class MemoryResultEditorActivity : BaseActivityBinding<ActivityMemoryResultEditorBinding>() {

    object Launcher {
        fun start(activity: Activity, id: String, content: String) {
            val intent = Intent(activity, MemoryResultEditorActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("content", content)
            // Request code 1000 is what the caller's onActivityResult receives, together with the
            // RESULT_OK intent built in saveContent.
            activity.startActivityForResult(intent, 1000)
        }
    }

    /**
     * This is the launch text, trimmed; a missing extra gives an empty string. The clear callback
     * restores this value.
     */
    val content by lazy { intent.getStringExtra("content")?.trim().orEmpty() }
    private val msgId by lazy { intent.getStringExtra("id").orEmpty() }

    /**
     * It starts true, so back or close asks before leaving until the page's success callback
     * reports cancelConfirmVisible.
     */
    private var needConfirmExit = true

    private var assistant: DBAiAssistant? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun buildAgentWeb() {
        val preAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding!!.container, ViewGroup.LayoutParams(-1, -1))
            .closeIndicator()
            .interceptUnkownUrl()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .setMainFrameErrorView(R.layout.layout_search_failed, R.id.tv_refresh)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebViewClient(WebViewClient())
            .createAgentWeb()
            .ready()
        // go(null) is called first to get the AgentWeb instance, so the js object and WebView
        // settings below are in place before the editor URL is loaded at the end.
        val agent = preAgentWeb.go(null)
        agent.jsInterfaceHolder.addJavaObject(
            "android", AndroidJsHelper(agent, this).apply {
                setOnMemoryTopicAndroidJsHelperBack(object : JsonHandler {
                    override fun onClear() {
                        // This puts the editor back in edit mode with the activity's launch text,
                        // not with anything sent by the page.
                        applyEditorMode(false, content)
                    }

                    override fun onNotify(jsonObject: JSONObject) {
                        // This local content shadows the property. A missing res object or content
                        // field gives an empty string, which is still saved.
                        val content = jsonObject.optJSONObject("res")?.optString("content").orEmpty()
                        saveContent(content)
                    }

                    override fun onSuccess(jsonObject: JSONObject) {
                        // Both flags default to false when params is absent, so such a reply
                        // disables saving and lets the user leave without a prompt.
                        val saveEnabled = jsonObject.optJSONObject("params")?.optBoolean("saveEnabled", false) ?: false
                        needConfirmExit = jsonObject.optJSONObject("params")?.optBoolean("cancelConfirmVisible", false) ?: false
                        if (saveEnabled) {
                            binding!!.shadowCard.isEnabled = true
                            binding!!.shadowCard.setCardBackgroundColor(ContextCompat.getColor(this@MemoryResultEditorActivity, R.color.Brand_Blue))
                        } else {
                            binding!!.shadowCard.isEnabled = false
                            binding!!.shadowCard.setCardBackgroundColor(ContextCompat.getColor(this@MemoryResultEditorActivity, R.color.token_Text_Disable))
                        }

                    }
                })
            }
        )

        val settings = agent.webCreator.webView.settings
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        val ua = settings.userAgentString
        // The app's version name is appended to the WebView's existing user agent.
        settings.userAgentString = "$ua Android: Nimbus/" + RxAppTool.getAppVersionName(this)

        // The instance is stored before the URL loads so that CommandSender calls from the save
        // card and the clear callback can reach the editor.
        this.agentWeb = agent
        preAgentWeb.go(AppConfig.getMarkdownEditorUrl())
    }

    var agentWeb: AgentWeb? = null

    private fun refreshAvatar() {
        if (isDestroy()) return
        val assistant = assistant ?: return
        val headImage = assistant.headImgThumbnailUrl.orStr(assistant.headImgUrl)
        ImageLoader.loadImage(this, headImage, binding!!.avatarImage)
    }

    private fun refreshName() {
        if (isDestroy()) return
        val assistant = assistant ?: return
        val name = assistant.getAiAssistantName(this)
        binding!!.nameText.text = name
    }

    private fun setListener() {
        binding!!.titleBar.setShowBackImg(R.drawable.ic_common_close)
        binding!!.titleBar.setOnClickBack { exitEditor() }

        // The save card starts disabled and grey; only the page's success callback turns it on.
        binding!!.shadowCard.isEnabled = false
        binding!!.shadowCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Disable))
        binding!!.shadowCard.setOnClickListener {
            // Rapid taps are ignored so the page is not asked for its content twice. The keyboard
            // is hidden before the request.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            SoftKeyBoardListener.hideSoftKeyboard(this)
            requestEditorContent()
        }
    }

    /**
     * Listeners are set first, so the save card is disabled before the page can enable it.
     * initData runs after the web view is built.
     */
    override fun afterCreate() {
        setListener()
        buildAgentWeb()
        initData()
    }

    private fun loadAssistant() {
        // Once an assistant is held, later calls do nothing. Updates then arrive through the
        // change listener, not through a new query.
        if (assistant != null) return
        assistant = getRealmInstance()?.use { realm ->
            realm.query(DBAiAssistant::class.java).equalTo("contactId", DBContactsManage.getDBAssistantId())?.findFirst()
        }
        with(assistant) {
            if (this != null) {
                // Database updates to this assistant, such as the one written by
                // fetchAssistantInfo, refresh the name and avatar.
                addChangeListener { _: DBAiAssistant, _: ObjectChangeSet? ->
                    refreshName()
                    refreshAvatar()
                }
            }
            // These are called even when no assistant was found; both refresh methods then return
            // at once.
            refreshName()
            refreshAvatar()
        }
    }

    private fun requestEditorContent() {
        // The page answers through the notify callback, which hands the text to saveContent.
        CommandSender(this, agentWeb).getEditorContent()
    }

    fun applyEditorMode(onlyRead: Boolean, content: String) {
        // The mode sent is "read" or "edit" along with the text; only edit mode is requested here.
        CommandSender(this, agentWeb).setEditorContent(if (onlyRead) "read" else "edit", content)
    }

    override fun initBinding() {
        binding = ActivityMemoryResultEditorBinding.inflate(layoutInflater)
    }

    fun initData() {
        // The fetch is asynchronous, so loadAssistant first shows whatever Realm already holds.
        // The fetched data is stored later, and loadAssistant is called again then.
        fetchAssistantInfo()
        loadAssistant()
    }

    override fun onBackPressed() {
        // This follows the same rule as the close button: a prompt while needConfirmExit is set,
        // otherwise the activity finishes at once.
        if (needConfirmExit) {
            exitEditor()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
        // Listeners are removed so that later Realm changes no longer call refreshName and
        // refreshAvatar.
        assistant?.removeAllChangeListeners()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun fetchAssistantInfo() {
        ApiManager.INSTANCE.getAssistantGetInfo(DBContactsManage.getDBAssistantId(), object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                t.data?.let { obj ->
                    DBContactsManage.addOrUpdateAssistant(obj)
                    // If an assistant was already loaded, this returns early and the stored data
                    // reaches the screen through the change listener. If none was found before,
                    // the lookup is tried again here.
                    loadAssistant()
                }
            }
        }, this)
    }

    private fun saveContent(content: String) {
        // If the network check fails, nothing is sent and the editor stays open.
        if (!isCheckNetworkToast(true)) return
        // The body holds the msgId from the launch and the content returned by the page, in that
        // order.
        val params = LinkedHashMap<String, Any>().apply {
            put("msgId", msgId)
            put("content", content)
        }
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.saveMemoryTopic(params, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // On failure the editor stays open with its text, so the save card can be tapped
                // again.
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                showToastSuccess()
                // The result intent carries the saved content as well as msgId, so the caller
                // receives the new text directly.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("msgId", msgId)
                    putExtra("content", content)
                })
                finish()
            }
        }, this)
    }

    private fun exitEditor() {
        if (needConfirmExit) {
            var dialog: AlertDialogUtil? = null
            // dialog is declared before it is built so the button lambdas can dismiss it. The
            // dialog cannot be cancelled from outside, and confirming finishes without saving.
            dialog = AlertDialogUtil.AlertDialogBuilder(this).setCancelable(false)
                .createView(R.layout.ms_dialog_alert_new).configure(
                    message = getString(R.string.memories_unsaved_changes),
                    positive = getString(R.string.common_btn_ok),
                    onPositive = {
                        dialog?.dismiss()
                        finish()
                    },
                    onNegative = {
                        dialog?.dismiss()
                    }
                ).setResStyle(R.style.AlertDialogStyle).build()
            dialog.show()
        } else {
            finish()
        }
    }
}
