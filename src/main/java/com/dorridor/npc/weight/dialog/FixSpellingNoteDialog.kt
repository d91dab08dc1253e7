/*
 * Shows a bottom sheet with a spelling-corrected preview of one note in a read-only rich editor,
 * and lets the user apply the correction by insert or by replace. showNote stores the note id,
 * disables editor input, starts loadPreview and shows the sheet. loadPreview fetches the preview,
 * keeps it in previewData, enables or greys out the two apply buttons by hasCorrection, and pushes
 * the preview into the editor as a JSON JS command. applyInsert and applyReplace then post that
 * preview's padId, baseRev and one of its changesets, and close the sheet three seconds after
 * success.
 */
package com.dorridor.npc.weight.dialog

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import commands.JsCommand
import io.reactivex.disposables.Disposable
import loading.showLoadingDialogDefaults
import app.dialog.CommonListDialog
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Must be built with a live activity; it supplies the inflater, colours, the loading dialog and
 * the request lifecycle passed to each API call.
 */
class FixSpellingNoteDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Holds only the preview request; the apply requests are not stored here, so dismissing the
     * sheet cancels only the preview.
     */
    private var requestDisposable: Disposable? = null

    private lateinit var toolbar: CommonDialogBar

    private var noteId: String = ""
    private var noteTitle: String? = null
    private var alert: AlertBean? = null
    private var userId: String = ""
    private lateinit var titleView: TextView
    private var editor: RichEditor? = null
    private var changeLanguageView: TextView? = null
    private var fixSpellingLayout: LinearLayout? = null
    private var fixAgainLayout: LinearLayout? = null
    private var insertLayout: LinearLayout? = null
    private var replaceLayout: LinearLayout? = null
    private var loadingLayout: FrameLayout? = null
    private var insertIcon: ImageView? = null
    private var replaceIcon: ImageView? = null
    private var insertText: TextView? = null
    private var replaceText: TextView? = null
    /**
     * Null until a preview succeeds; until then both apply methods send null padId, baseRev and
     * changeset.
     */
    private var previewData: SparkTabBean? = null
private val loader by lazy {
    CommonListDialog(activity)
}

    /**
     * init must come first: setListener attaches handlers to the views and to mBottomSheetDialog
     * that init creates.
     */
    init {
        init()
        setListener()
    }

    private fun loadPreview(){
        // With no network this returns before touching any view, so the previous preview and
        // button states stay as they were.
        if (!isCheckNetworkToast()) return
        changeLanguageView?.visibility = View.GONE
        fixSpellingLayout?.visibility = View.GONE
        loadingLayout?.visibility = View.VISIBLE
        showLoadingDialogDefaults()
        val mapParams: MutableMap<String, String> = ArrayMap()
        mapParams["noteId"] = noteId

        // Cancels an earlier preview request before a new one starts, so a re-check does not leave
        // two requests running.
        requestDisposable?.dispose()
        requestDisposable = null
        noteId?.let { noteId ->
            requestDisposable = ApiManager.INSTANCE.getNoteGrammarPreview(noteId, object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onSuccess(t: BaseDataBean<SparkTabBean>) {
                    previewData = t.data
                    loadingLayout?.visibility = View.GONE
                    fixSpellingLayout?.visibility = View.VISIBLE
                    // Any value other than true, including a null data object, disables both
                    // buttons and shows their grey icons and disabled text colour.
                    if (t.data?.hasCorrection == true) {
                        insertLayout?.isEnabled = true
                        replaceLayout?.isEnabled = true
                        insertIcon?.setImageResource(R.drawable.icon_memo_spelling_insert)
                        replaceIcon?.setImageResource(R.drawable.icon_memo_spelling_replace)
                        insertText?.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
                        replaceText?.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
                    } else {
                        insertLayout?.isEnabled = false
                        replaceLayout?.isEnabled = false
                        insertIcon?.setImageResource(R.drawable.icon_memo_spelling_insert_grey)
                        replaceIcon?.setImageResource(R.drawable.icon_memo_spelling_replace_grey)
                        insertText?.setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Disable))
                        replaceText?.setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Disable))
                    }
                    t.data?.let {
                        titleView.text = it.title
                    }
                    editor?.visibility = View.VISIBLE
                    // The editor was just made visible; the content is sent 100 ms later through
                    // the view's own queue, and that call also closes the loading dialog.
                    editor?.postDelayed({
                        sendPreviewContent(t)
                    }, 100)
                }

                // Restores the buttons panel so the user can retry with the re-check button; the
                // loading dialog is closed here because sendPreviewContent never runs.
                override fun onFailed(e: Throwable) {
                    loadingLayout?.visibility = View.GONE
                    fixSpellingLayout?.visibility = View.VISIBLE
                    this@FixSpellingNoteDialog.dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                }

            }, activity)
        }
    }

    private fun initView() {
        editor?.setInputEnabled(false)
    }


    private fun setListener() {
        fixAgainLayout?.setOnClickListener {
            // 防抖：3秒内只响应一次
            val currentTime = System.currentTimeMillis()
            // Example: a click at 10000 ms is accepted; one at 11500 ms gives 1500 < 3000 and is
            // dropped; one at 13000 ms gives exactly 3000 and is accepted.
            if (currentTime - lastClickTime < 3000) {
                Logger.d("FixSpellingNoteDialog", "点击过快，已拦截")
                return@setOnClickListener
            }
            lastClickTime = currentTime

            loadPreview()
        }
        insertLayout?.setOnClickListener {
            applyInsert()
        }
        replaceLayout?.setOnClickListener {
            applyReplace()
        }
        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        // Any dismissal, whether from the back button or after a successful apply, cancels a
        // pending preview request.
        mBottomSheetDialog.setOnDismissListener { dialog ->
            EventTracker.onDialogDismiss(this)
            requestDisposable?.dispose()
            requestDisposable = null
        }
    }

    fun applyInsert(){
        if (!isCheckNetworkToast()) return
        // LinkedHashMap keeps the keys in insertion order; padId comes from the preview pad map,
        // so it is null if that map or key is missing.
        val mapParams: MutableMap<String, Any?> = LinkedHashMap()
        mapParams["noteId"] = noteId
        mapParams["padId"] = previewData?.previewPadVo?.get("padId")

        mapParams["baseRev"] = previewData?.baseRev
        mapParams["changeset"] = previewData?.insertChangeset

        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.fixMemoInsert(mapParams, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                // On success the loading dialog stays up for 3000 ms before both it and the sheet
                // close; on failure the sheet stays open with a toast.
                editor?.postDelayed({
                    activity.dismissLoadingDialog()
                    mBottomSheetDialog.dismiss()
                }, 3000)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }

        }, activity)
    }
    
    /**
     * Same request and endpoint as applyInsert; only the changeset differs, replaceChangeset
     * instead of insertChangeset.
     */
    fun applyReplace(){
        if (!isCheckNetworkToast()) return
        val mapParams: MutableMap<String, Any?> = LinkedHashMap()
        mapParams["noteId"] = noteId
        mapParams["padId"] = previewData?.previewPadVo?.get("padId")

        mapParams["baseRev"] = previewData?.baseRev
        mapParams["changeset"] = previewData?.replaceChangeset

        activity.showLoadingDialogDefaults()
        ApiManager.INSTANCE.fixMemoInsert(mapParams, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                editor?.postDelayed({
                    activity.dismissLoadingDialog()
                    mBottomSheetDialog.dismiss()
                }, 3000)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }

        }, activity)
    }

    /**
     * Wraps the preview in the editor's set-content command: id is a fresh random UUID per call,
     * type is 0, and params.data carries a new SparkTabBean holding only the preview pad map and
     * its padId.
     */
    private fun sendPreviewContent(it : BaseDataBean<SparkTabBean>){
        dismissLoadingDialog()
        var type = 0
        val cmdId = JsCommand.MEMO_SET_CONTENT.cmdId
        val tmpParams : MutableMap<String, Any?> = LinkedHashMap()
        tmpParams["id"] = UUID.randomUUID().toString()
        tmpParams["type"] = type
        tmpParams["cmdId"] = cmdId
        val tmpHost = SparkTabBean()     //传输对象
        tmpHost.padVo = it.data?.previewPadVo
        // The pad id is sent as a string, so a non-string value in the map is converted with
        // toString; a missing key leaves id null.
        tmpHost.id = it.data?.previewPadVo?.get("padId")?.toString()
        val tmpData : MutableMap<String, Any?> = LinkedHashMap()
        tmpData["data"] = tmpHost
        tmpParams["params"] = tmpData

        val json = sGson.toJson(tmpParams)
        Logger.d("FixSpellingNoteDialog", "FixSpellingNoteDialog------>$json")
        // The same cmdId goes both as the first argument and inside the JSON body.
        editor?.androidCallJs(cmdId, json)
    }

    /**
     * Can be called again on the same instance; each call overwrites the note fields and reloads
     * the preview before showing the sheet.
     */
    fun showNote(noteId: String, title: String? = null, alert: AlertBean? = null) {
        this.noteId = noteId
        this.alert = alert
        this.noteTitle = title
        this.userId = AccountManager.getInstance().translationLanguageCode

        EmailCacheHelper.clearWebView()

        // Input is disabled before the preview loads, so the shown content stays read-only.
        initView()
        loadPreview()
        mBottomSheetDialog.show()
        val mapParams: MutableMap<String, String> = LinkedHashMap()
        mapParams["id"] = noteId
    }

    private fun init() {
        // Inflated with no parent; the view is then handed to BottomSheetDialog2, which becomes
        // mBottomSheetDialog.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.fix_spelling_note, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        titleView = contentView.findViewById(R.id.et_title)
        editor = contentView.findViewById(R.id.et_content)
        loadingLayout = contentView.findViewById(R.id.fl_search_loading)
        changeLanguageView = contentView.findViewById(R.id.tv_change_language)
        fixSpellingLayout = contentView.findViewById(R.id.ll_fix_spelling)
        fixAgainLayout = contentView.findViewById(R.id.ll_fix_spelling_again)
        insertLayout = contentView.findViewById(R.id.ll_fix_spelling_insert)
        replaceLayout = contentView.findViewById(R.id.ll_fix_spelling_replace)

        insertIcon = contentView.findViewById(R.id.iv_insert)
        insertText = contentView.findViewById(R.id.tv_insert)
        replaceIcon = contentView.findViewById(R.id.iv_replace)
        replaceText = contentView.findViewById(R.id.tv_replace)
        mBottomSheetDialog = BottomSheetDialog2(activity, contentView).apply {
            setBackgroundColorRes(R.color.colorPrimary)
        }
    }

    /**
     * Initialised after the init block, but it is only read inside the click handler, so it is 0
     * on the first click and that click always passes.
     */
    private var lastClickTime = 0L

}
