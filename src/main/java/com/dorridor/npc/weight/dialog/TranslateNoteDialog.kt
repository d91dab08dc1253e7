/*
 * Shows a bottom sheet with a note translated into a chosen language and the note's reminder time
 * above it. The constructor inflates the layout, wraps it in a BottomSheetDialog2 and wires the
 * back, language and dismiss listeners. showNote stores the note id, HTML body, title and alert
 * and reads the saved language code. It then calls fetchTranslation and shows the sheet.
 * fetchTranslation sends those stored fields to ApiManager.noteTranslate and, on success, passes
 * the translated HTML to a read-only RichEditor as a JSON command. Picking another language in the
 * picker overwrites the shared language field and fetches again.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import commands.JsCommand

import app.dialog.CommonListDialog

import recurrence.RelativeTimeText

import java.util.LinkedHashMap
import java.util.UUID

/**
 * 笔记翻译
 */
class TranslateNoteDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolbar: CommonDialogBar

    /**
     * Set by showNote and bound again by bindAlert after every successful translation.
     */
    private var alert: AlertBean? = null
    private lateinit var timeLayout: RelativeLayout
    private lateinit var timeIcon: ImageView
    private lateinit var timeText: TextView
    private var editor: RichEditor? = null
    private var languageText: TextView? = null
    private var loadingLayout: FrameLayout? = null

    /**
     * Kotlin runs initializers in declaration order, so noteId, language, title and body below are
     * not yet initialized here. init and setListener must not read them.
     */
    init {
        init()
        setListener()
    }


    private var noteId = ""
    private var language = ""
    private var title:String?=null
    private var body:String?=null

    /**
     * Must run before setListener, because it assigns the lateinit toolbar and mBottomSheetDialog
     * that setListener uses.
     */
    private fun init() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.translate_note, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        timeLayout = contentView.findViewById(R.id.rl_time)
        timeIcon = contentView.findViewById(R.id.iv_time)
        timeText = contentView.findViewById(R.id.tv_time)
        editor = contentView.findViewById(R.id.et_content)
        loadingLayout = contentView.findViewById(R.id.fl_search_loading)
        languageText = contentView.findViewById(R.id.tv_change_language)
        val dialog = BottomSheetDialog2(activity, contentView)
        dialog.setBackgroundColorRes(R.color.colorPrimary)
        mBottomSheetDialog = dialog
    }


    /**
     * The editor only displays translated content, so input is turned off before each showNote
     * fetch.
     */
    private fun initView() {
        editor?.setInputEnabled(false)
    }

    /**
     * Lazy, so the list dialog is built on the first picker open and the same instance is reused
     * afterwards.
     */
    private val picker: CommonListDialog by lazy { createPicker() }


    private fun createPicker(): CommonListDialog {
        return CommonListDialog(activity)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            onBackClick(it)

        }
        languageText?.setOnClickListener {
            showLanguagePicker(it)
        }
        mBottomSheetDialog.setOnDismissListener { onDialogDismiss(it) }
    }


    @SensorsDataInstrumented
    private fun showLanguagePicker(view: View) {
        // The two resource arrays are read as parallel lists, matched by index, so they must keep
        // the same length and order.
        val translationCountries =
            activity.resources
                .getStringArray(R.array.translation_country)
                .toList()
        val translationCountryCodes =
            activity.resources
                .getStringArray(R.array.translation_country_code)
                .toList()
        var country: String? = null
        // Finds the display name of the current code, ignoring case; if several codes match, the
        // last one wins. For example, if language matches code index 3, country becomes
        // translationCountries[3].
        if (language.isNotEmpty()) {
            for (i in translationCountryCodes.indices) {
                if (translationCountryCodes[i]
                        .equals(other = language, ignoreCase = true)
                ) {
                    country = translationCountries[i]
                }
            }
        }
        val checkList =
            ContextCompat.getColor(activity, R.color.common_8a)
        // With no match the highlight list is null, not a list holding an empty string.
        val list =
            if (TextUtils.isEmpty(country)) {
                null
            } else {
                listOf(country ?: "")
            }
        val title =
            activity.resources
                .getString(R.string.setting_translation_into)
        picker.show(title, selectContent = country, list = translationCountries, changeTextColor = checkList, changeTextColorList = list) {
            picker.dismiss()
            // The chosen display name is mapped back to its code by exact equality at the same
            // index. The label is updated and a new translation is requested.
            if (it != null) {
                for (i in translationCountries.indices) {
                    if (translationCountries[i] == it) {
                        language = translationCountryCodes[i]
                        languageText?.text = it
                        fetchTranslation()
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        EventTracker.trackDialogDismiss(this@TranslateNoteDialog)
    }


    /**
     * Returns with no UI change when the network check fails. Otherwise it swaps the language
     * label for the inline loading view and opens the loading dialog; both callbacks undo this.
     */
    private fun fetchTranslation() {
        if (!isCheckNetworkToast()) return
        languageText?.visibility = View.GONE
        loadingLayout?.visibility = View.VISIBLE
        showLoadingDialogDefaults()
        val map = ArrayMap<String, Any?>()
        map["noteId"] = noteId
        map["language"] = language
        // body and title may be null, which the Any? map allows.
        map["body"] = body
        map["title"] = title

        ApiManager.INSTANCE.noteTranslate(
            map,
            object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onFailed(e: Throwable) {
                    loadingLayout?.visibility = View.GONE
                    languageText?.visibility = View.VISIBLE
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(response: BaseDataBean<SparkTabBean>) {
                    loadingLayout?.visibility = View.GONE
                    languageText?.visibility = View.VISIBLE
                    // The stored alert is bound again on every success, before the body is
                    // checked.
                    bindAlert(alert)
                    // With an empty or missing body, the editor is hidden with INVISIBLE, which
                    // keeps its layout space, and the loading dialog closes at once.
                    if (response.data?.body.isNullOrEmpty()) {
                        editor?.visibility = View.INVISIBLE
                        dismissLoadingDialog()
                        return
                    }
                    editor?.visibility = View.VISIBLE
                    // The loading dialog stays open for the 100 ms delay and closes when the JS
                    // command is sent.
                    editor?.postDelayed({
                        dismissLoadingDialog()

                        // Builds the ordered payload {id: random UUID, type: 0, cmdId, params:
                        // {data: SparkTabBean}}. The SparkTabBean holds the translated body, the
                        // MEMO_V1 version code and noteCType "bodyHtml". It is serialized with
                        // sGson and sent under the same cmdId.
                        val currentData: LinkedHashMap<String, Any> = LinkedHashMap()
                        currentData["id"] = UUID.randomUUID().toString()
                        currentData["type"] = 0
                        val setContent = JsCommand.MEMO_SET_CONTENT
                        currentData["cmdId"] = setContent.cmdId

                        val responseData = SparkTabBean()
                        responseData.body = response.data?.body
                        responseData.version = MemoTypeEnum.MEMO_V1.typeCode
                        responseData.noteCType = "bodyHtml"

                        val dataContent: LinkedHashMap<String, Any> = LinkedHashMap()
                        dataContent["data"] = responseData
                        currentData["params"] = dataContent

                        val dataJson = sGson.toJson(currentData)
                        editor?.androidCallJs(setContent.cmdId, dataJson)
                    }, 100)
                }
            }, activity
        )

    }
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Also called from the success callback. A null alert returns right after the timeLayout
     * visibility line, leaving icon and text as they were.
     */
    fun bindAlert(alert: AlertBean?) {
        timeLayout.visibility = setGone(false)
        if (alert == null) {
            return
        }
        // Missing start or end times count as 0.
        val startTime: Long = alert.startTime ?: 0
        val endTime: Long = alert.endTime ?: 0
        val timeColor: Int
        // A start time in the past gives the red clock and red text; a future start gives the
        // pressed clock. A zero start gives the plain clock.
        if (startTime > 0) {
            if (startTime < System.currentTimeMillis()) {
                timeIcon.setImageResource(R.drawable.ic_todo_clock_red)
                timeColor = R.color.base_red
            } else {
                timeIcon.setImageResource(R.drawable.ic_todo_clock_press)
                timeColor = R.color.keep_detail_set_time_color
            }
        } else {
            timeIcon.setImageResource(R.drawable.ic_todo_clock)
            timeColor = R.color.todo_set_time_time_tip
        }
        timeText.setTextColor(ContextCompat.getColor(activity, timeColor))
        // For example, startTime 0 shows the no-reminder text and skips formatting.
        if (startTime == 0L) {
            timeText.text = activity.getString(R.string.reminder_no_reminder_time)
            return
        }
        // A start later than TimeFormatUtil.getStartOfDayMillis(2) with no end uses
        // formatReminder. Every other case, including one with a nonzero end, uses
        // formatEventRange.
        if (startTime > TimeFormatUtil.getStartOfDayMillis(2) && endTime == 0L) {
            timeText.text = RelativeTimeText.formatReminder(activity, alert)
        } else {
            timeText.text = RelativeTimeText.formatEventRange(activity, startTime, endTime)
        }
    }

    /**
     * Each call replaces all stored note fields and resets the language to the account's saved
     * code, dropping any earlier picker choice.
     */
    fun showNote(noteId: String, oldHtml: String?,title: String?, alert: AlertBean?) {
        this.noteId = noteId
        this.alert = alert
        this.title=title
        body=oldHtml

        language = AccountManager.instance.translationLanguageCode

        // codeArray is loaded from translation_country and countryArray from
        // translation_country_code. Inside the let blocks, countries therefore holds display names
        // and codes holds codes.
        val codeArray = activity.resources.getStringArray(R.array.translation_country)
        val countryArray = activity.resources.getStringArray(R.array.translation_country_code)

        codeArray.toList().let { countries ->
            countryArray.toList().let { codes ->
                EmailCacheHelper.clearWebView()
                // Unlike the picker, this match is case-sensitive. With no match, the label keeps
                // whatever text it had.
                codes.forEachIndexed { index, code ->
                    if (code == language) {
                        languageText?.text = countries[index]
                    }
                }
            }
        }
        // The request starts before the sheet is shown, so the loading views are already visible
        // when it opens.
        initView()
        fetchTranslation()
        mBottomSheetDialog.show()
        val hashMap = LinkedHashMap<String, String>()
        hashMap["id"] = noteId
    }

}
