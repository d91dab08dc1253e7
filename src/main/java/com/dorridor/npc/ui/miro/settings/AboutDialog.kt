package com.dorridor.npc.ui.miro.settings

import android.content.Intent
import android.net.Uri
import android.view.View

import app.base.BottomDialogBinding
import app.binding.AboutDialogBinding

import com.google.gson.JsonObject
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

import io.reactivex.observers.DisposableObserver

class AboutDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(),
    BottomDialogBinding<AboutDialogBinding> {

    override var binding: AboutDialogBinding? = null

    /**
     * The init block must call initBinding before it reads binding!!.root, or the non-null
     * assertion throws; initView needs mBottomSheetDialog to exist because its close handler
     * dismisses it.
     */
    init {
        initBinding()
        val root = binding!!.root
        mBottomSheetDialog = BottomSheetDialog2(activity, root)
        initView()
    }

    /**
     * Kotlin runs initializers in declaration order, so this assignment runs after the init block
     * above. That is harmless because only the email click lambda reads the field, and only when
     * tapped.
     */
    private var supportEmail: String = "support@company.example"

    companion object {
        /**
         * Cache keys are this prefix plus the server key, so "main_text" is stored as
         * MIRO_ABOUT_COPYWRITING_main_text.
         */
        private const val COPYWRITING_PREFIX = "MIRO_ABOUT_COPYWRITING_"
    }

    override fun initBinding() {
        binding = AboutDialogBinding.inflate(activity.layoutInflater)
    }

    // Shows cached texts right away, then refreshes them from the server
    fun show() {
        loadCachedCopywriting()
        mBottomSheetDialog.show()
        loadCopywriting()
    }

    private fun initView() {
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()

        }
        binding!!.llPrivacy.setOnClickListener {
            // Every row handler checks ClickGuard first and ignores the tap when isBlocked()
            // returns true.
            if (ClickGuard.isBlocked()) return@setOnClickListener
            WebViewActivity.WebLauncher.start(activity, AppConfig.privacyUrl, isEnabledJavaScript = true)
        }
        binding!!.llTerms.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            WebViewActivity.WebLauncher.start(activity, AppConfig.termsUrl, isEnabledJavaScript = true)
        }
        binding!!.llEmail.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            // ACTION_SENDTO with a mailto: URI asks only apps that handle mailto links to compose
            // a message.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$supportEmail")
            }
            // startActivity throws when no app can take the intent; the catch then hands the same
            // mailto URI to openBrowser.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                activity.openBrowser("mailto:$supportEmail")
            }
        }
        binding!!.cvHuggingface.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            activity.openBrowser("https://huggingface.co/example-org")
        }
        binding!!.cvGithub.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            activity.openBrowser("https://github.com/example-org")
        }
        binding!!.cvDiscord.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            activity.openBrowser("https://discord.com/invite/example")
        }
    }

    private fun loadCopywriting() {
        // The three requests are independent; a key whose request fails or returns nothing keeps
        // the cached or layout text.
        fetchCopywriting("main_text") { text -> applyMainText(text) }
        fetchCopywriting("bottom_copyright") { text -> applyBottomCopyright(text) }
        fetchCopywriting("support_email") { text ->
            supportEmail = text
            binding?.tvEmail?.text = text
        }
    }

    /**
     * A value is accepted only when "code" is 0 and data[key] is a non-empty string. For example,
     * {"code":0,"data":{"main_text":"Hi"}} caches "Hi" and then calls onSuccess("Hi").
     */
    private fun fetchCopywriting(key: String, onSuccess: (String) -> Unit) {
        val param = mapOf("key" to key)
        ApiManager.INSTANCE.sendRequest(
            "/system/copywriting/get",
            param,
            "GET",
            object : DisposableObserver<JsonObject>() {
                override fun onNext(response: JsonObject) {
                    // Any exception while reading the response, such as asString on a
                    // non-primitive element, is caught, and the response is dropped.
                    try {
                        // A missing "code" becomes -1, so that response is rejected.
                        val code = response.get("code")?.asInt ?: -1
                        if (code == 0) {
                            val data = response.getAsJsonObject("data")
                            val value = data?.get(key)?.asString
                            if (!value.isNullOrEmpty()) {
                                // The value is cached before it is applied, so the next show() can
                                // display it from loadCachedCopywriting.
                                DBManager.addOrUpdateSetting(COPYWRITING_PREFIX + key, value)
                                onSuccess(value)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Errors are ignored; the views keep whatever the cache or layout provided.
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                }
            }
        )
    }

    private fun loadCachedCopywriting() {
        applyCachedSetting("main_text") { text -> applyMainText(text) }
        applyCachedSetting("bottom_copyright") { text -> applyBottomCopyright(text) }
        applyCachedSetting("support_email") { text ->
            supportEmail = text
            binding?.tvEmail?.text = text
        }
    }

    private fun applyCachedSetting(key: String, onSuccess: (String) -> Unit) {
        val cached = DBManager.getSetting(COPYWRITING_PREFIX + key)
        // Only a non-empty stored value is applied; otherwise the view is left as it is.
        if (cached.isNotEmpty()) {
            onSuccess(cached)
        }
    }

    private fun applyMainText(text: String) {
        binding?.tvIntro?.text = text
        // Only non-empty text reaches this method, so the intro is shown only when there is
        // something to show.
        binding?.tvIntro?.visibility = View.VISIBLE
    }

    private fun applyBottomCopyright(text: String) {
        binding?.tvCopyright?.text = text
    }
}
