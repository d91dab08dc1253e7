/*
 * Shows a bottom-sheet panel for choosing a translation target language and whether chat messages
 * show the original plus the translation or the translation alone. Building the object inflates
 * the layout and wires the click handlers, and refresh loads the stored settings and repaints the
 * language label, selection icons, sample bubbles and source note. For a user with an access
 * token, each change is first sent through saveTranslation, and only on success is it written to
 * DBManager, the login helper and the views. A guest's change updates only this object's fields
 * and views and is passed to translateCallback.
 */
package app.translation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.LanguageEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.base.LoadingDialogHost
import app.dialog.CommonListDialog
import app.language.LanguageUtils
import android.content.DialogInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialog and all its views are created at construction time through init, so every lateinit
 * view field is ready before any public method runs.
 */
class TranslationSettingDialog(val activity: BaseActivity) {

    lateinit var mBottomSheetDialog: BottomSheetDialog2
    lateinit var mView: View
    lateinit var mToolBar: CommonDialogBar
    lateinit var mLanguageLl: View
    lateinit var mLanguageTv: TextView
    lateinit var mSourceTv: TextView
    lateinit var tv_time1: TextView
    lateinit var tv_time2: TextView
    lateinit var mTranslationLeftTv: TextView
    lateinit var mTranslationRightTv: TextView
    lateinit var mLeftLl: LinearLayout
    lateinit var mRightLl: LinearLayout
    lateinit var mLeftLl2: LinearLayout
    lateinit var mRightLl2: LinearLayout
    lateinit var mLeftContentIv: ImageView
    lateinit var mRightContentIv: ImageView
    lateinit var grayAuthView: View
    lateinit var grayAuthTv: TextView

    /**
     * Holds a DisplayType typeCode. It starts at 0 and is replaced by the stored value in refresh
     * only when an access token exists.
     */
    var display = 0  //显示类型
    /**
     * countryNames and countryCodes are parallel lists matched by position, so both arrays must
     * have the same order and length.
     */
    var countryNames = activity.resources.getStringArray(R.array.translation_country).toList()
    var countryCodes = activity.resources.getStringArray(R.array.translation_country_code).toList()
    /**
     * For a guest, a caller must assign this before refresh, because refresh only loads it from
     * storage when an access token exists.
     */
    lateinit var mTranslationCode: String  //翻译语言

    /**
     * The picker is built on first use through getLanguagePicker and then reused for every later
     * language click.
     */
    val languagePickerLazy = lazy { CommonListDialog(activity) }
    /**
     * Defaults to a no-op and is invoked only on the guest paths, after a language or display
     * change.
     */
    var translateCallback: (translateCode: String, languageName: String, display: Int) -> Unit = { _, _, _ -> }

    init {
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        // Repaints only while the sheet is visible and only for the recent-used event, so other
        // ActionEvents are ignored.
        if (mBottomSheetDialog.isShowing && actionEvent.eventType == ActionEvent.EventCode.CODE_RECENT_USED) {
            refresh()
        }
    }

    fun initView() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_translation_setting, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mLanguageLl = mView.findViewById(R.id.ll_content)
        mSourceTv = mView.findViewById(R.id.tv_source)
        tv_time1 = mView.findViewById(R.id.tv_time1)
        tv_time2 = mView.findViewById(R.id.tv_time2)
        mLanguageTv = mView.findViewById(R.id.tv_right)
        mTranslationLeftTv = mView.findViewById(R.id.tv_left_translation)
        mTranslationRightTv = mView.findViewById(R.id.tv_right_translation)
        mLeftLl = mView.findViewById(R.id.ll_left)
        mLeftLl2 = mView.findViewById(R.id.ll_left2)
        mRightLl = mView.findViewById(R.id.ll_right)
        mRightLl2 = mView.findViewById(R.id.ll_right2)
        mLeftContentIv = mView.findViewById(R.id.iv_content_left)
        mRightContentIv = mView.findViewById(R.id.iv_content_right)
        grayAuthView = mView.findViewById(R.id.view_gray_auth)
        grayAuthTv = mView.findViewById(R.id.tv_gray_auth)
        val leftTipTv = mView.findViewById<TextView>(R.id.tv_left_tip)
        val rightTipTv = mView.findViewById<TextView>(R.id.tv_right_tip)
        // Deferred with post so that lineCount is read after layout, when the left tip has
        // actually been measured.
        leftTipTv.post {
            syncLines(rightTipTv, leftTipTv)
        }
        mToolBar.setOnClickBack { onCloseClick(it) }
        mLanguageLl.setOnClickListener { onLanguageClick(it) }
        // One listener serves both left containers, so tapping either of them selects the
        // original-plus-translation mode.
        val originalClickListener = View.OnClickListener { onOriginalClick(it) }
        mLeftLl.setOnClickListener(originalClickListener)
        mLeftLl2.setOnClickListener(originalClickListener)
        val translationClickListener = View.OnClickListener { onTranslationOnlyClick(it) }
        mRightLl.setOnClickListener(translationClickListener)
        mRightLl2.setOnClickListener(translationClickListener)
        // The sheet is built after every view is wired, because it takes the finished root view.
        mBottomSheetDialog = BottomSheetDialog2(activity, mView)
        mBottomSheetDialog.setOnDismissListener { onDialogDismiss(it) }
    }

    private fun syncLines(targetView: TextView, sourceView: TextView) {
        // Fixes the target's height to the source's measured line count, so the two tip columns
        // stay level even when one text is shorter.
        targetView.setLines(sourceView.lineCount)
    }

    fun refresh() {
        if (LoginUserHelper.getInstance().hasAccessToken()) {
            // The display mode is stored as a string and parsed back to an Int, and it defaults to
            // translation-only when nothing is saved.
            display = DBManager.getSetting(
                "setting_translation_display",
                DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode.toString()
            ).toInt()
            mTranslationCode = DBManager.getSetting(
                "setting_translation_language_code",
                LanguageUtils.getTranslationCode(activity)
            )
            // Mirrors the stored code into the login helper so that other readers see the same
            // target language as this panel.
            LoginUserHelper.getInstance().translationLanguageCode = mTranslationCode
        }
        // Every repaint below reads the same mTranslationCode and display, so the label, icons,
        // sample and note stay consistent.
        updateLanguageText(mTranslationCode)
        updateDisplayIcons(display)
        updateTestContent(mTranslationCode)
        updateSourceText()
        tv_time1.text = TimeFormatUtil.formatAmPmTime(System.currentTimeMillis())
        tv_time2.text = TimeFormatUtil.formatAmPmTime(System.currentTimeMillis())
    }

    fun updateLanguageText(translationCode: String) {
        // A linear scan over all codes: if no code matches, the label keeps its previous text, and
        // if a code appears twice, the last match wins.
        countryCodes.forEachIndexed { index, s ->
            if (s == translationCode) {
                mLanguageTv.text = countryNames[index]
            }
        }
    }

    fun updateDisplayIcons(showDisplay: Int) {
        // With ORIGINAL_TRANSLATION the left icon is selected; any other value, including the
        // initial 0, selects the right one.
        if (showDisplay == DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode) {
            mLeftContentIv.setImageResource(SelectStatusEnum.SELECTED_NO_BG.iconId)
            mRightContentIv.setImageResource(SelectStatusEnum.UNSELECTED_NO_BG.iconId)
        } else {
            mLeftContentIv.setImageResource(SelectStatusEnum.UNSELECTED_NO_BG.iconId)
            mRightContentIv.setImageResource(SelectStatusEnum.SELECTED_NO_BG.iconId)
        }
    }

    fun updateTestContent(translationCode: String) {
        // The sample array is indexed by the code's position in countryCodes, so it must be at
        // least as long as that list.
        val leftArray = activity.resources.getStringArray(R.array.translation_test_content)
        //右边直接用左边的数据
        countryCodes.forEachIndexed { index, s ->
            if (s == translationCode) {
                // The same sample string, with a trailing space added, fills both bubbles, so the
                // two modes are previewed with identical text.
                val content = "${leftArray[index]} "
                val builder = SpanBuilder.factory
                mTranslationLeftTv.text = builder.create(content).build()
                mTranslationRightTv.text = builder.create(content).build()
            }
        }
    }

    fun updateSourceText() {
        // If the target is neither US nor GB English the _en message is shown, and for either
        // English variant the _cn message is shown.
        if (LanguageEnum.EN_US.translationCode != mTranslationCode && LanguageEnum.EN_GB.translationCode != mTranslationCode) {
            mSourceTv.text = activity.getString(R.string.setting_translation_msg_en)
        } else {
            mSourceTv.text = activity.getString(R.string.setting_translation_msg_cn)
        }
    }

    /**
     * The result lambda gets true only from onSuccess; every failure reports false after an
     * optional toast.
     */
    fun saveTranslation(langCode: String, display: Int, result: (saved: Boolean) -> Unit) {
        class TranslateSaveCallback(private val callback: (saved: Boolean) -> Unit) :
            ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                // The toast appears only when the network check passes and the exception carries a
                // non-empty message.
                if (isCheckNetworkToast() && !TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
                callback(false)
            }

            override fun onSuccess(t: BaseBean) {
                callback(true)
            }
        }
        ApiManager.INSTANCE.translateSave(langCode, display, TranslateSaveCallback(result), activity)
    }

    //关闭弹窗
    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        // Dismissing the sheet also fires onDialogDismiss through the listener set in initView.
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    //切换翻译语言
    @SensorsDataInstrumented
    private fun onLanguageClick(v: View) {
        // The current label is passed in as the preselected row, so it must match one of
        // countryNames to be highlighted.
        val selected = mLanguageTv.text.toString()
        getLanguagePicker().show(
            activity.getString(R.string.setting_translation_into),
            null,
            selectContent = selected,
            list = countryNames,
            isShowBack = mToolBar.isShowingBack()
        ) {
            onLanguageSelected(it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onLanguageSelected(languageName: String?) {
        // A null selection changes nothing, but the picker is still closed below.
        languageName?.let { name ->
            countryNames.forEachIndexed { index, s ->
                if (s == name) {
                    // The network check runs inside the matching branch, so it runs only when the
                    // chosen name is found in the list.
                    if (isCheckNetworkToast()) {
                        if (LoginUserHelper.getInstance().hasAccessToken()) {
                            //保存数据
                            saveTranslation(countryCodes[index], display) {
                                onLanguageSaved(index, name, it)
                            }
                        } else {
                            //游客
                            mTranslationCode = countryCodes[index]
                            updateTestContent(mTranslationCode)
                            mLanguageTv.text = name
                            updateSourceText()
                            translateCallback(mTranslationCode, name, display)
                        }
                    }
                }
            }
        }
        // Reached on every path, including a null or unmatched name, so the picker always closes
        // after a choice.
        getLanguagePicker().dismiss()
    }

    private fun onLanguageSaved(index: Int, name: String, saved: Boolean) {
        // On failure nothing changes, the label keeps the old language, and translateCallback is
        // never called for a logged-in user.
        if (saved) {
            mTranslationCode = countryCodes[index]
            // Stored under the same key that refresh reads, so the choice survives the next
            // refresh.
            DBManager.addOrUpdateSetting("setting_translation_language_code", mTranslationCode)
            LoginUserHelper.getInstance().translationLanguageCode = mTranslationCode
            EventTracker.logErrorCode(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
            updateTestContent(mTranslationCode)
            mLanguageTv.text = name
            updateSourceText()
        }
    }

    //原文+翻译
    @SensorsDataInstrumented
    private fun onOriginalClick(v: View) {
        // A too-fast second tap is dropped, but it is still reported to the click tracker before
        // returning.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (isCheckNetworkToast()) {
            // Tapping the mode that is already selected does nothing beyond tracking.
            if (display != DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode) {
                if (LoginUserHelper.getInstance().hasAccessToken()) {
                    // The loading dialog shown here is closed in onOriginalSaved whatever the
                    // outcome.
                    LoadingDialogHost.showLoadingDialogDefaults(activity)
                    saveTranslation(mTranslationCode, DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode) {
                        onOriginalSaved(it)
                    }
                } else {
                    display = DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode
                    updateDisplayIcons(display)
                    translateCallback(mTranslationCode, mLanguageTv.text.toString(), display)
                }
                // The buzz fires as soon as the tap is accepted, before the server replies, for
                // both guests and logged-in users.
                VibratorUtils.vibratePattern(
                    context = App.getContext(),
                    pattern = longArrayOf(0, 20),
                    repeate = -1
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onOriginalSaved(saved: Boolean) {
        // Closed first so that a failed save does not leave the loading dialog on screen.
        activity.dismissLoadingDialog()
        if (saved) {
            display = DisplayType.DISPLAY_SHOW_ORIGINAL_TRANSLATION.typeCode
            // Written as a string so that refresh can parse it back with toInt.
            DBManager.addOrUpdateSetting("setting_translation_display", display.toString())
            updateDisplayIcons(display)
            EventTracker.logErrorCode(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
            showToastSuccess(R.string.toast_saved)
        }
    }

    //仅译文
    @SensorsDataInstrumented
    private fun onTranslationOnlyClick(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (isCheckNetworkToast()) {
            // This mirrors onOriginalClick, differing only in the target mode and the save handler
            // it uses.
            if (display != DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode) {
                if (LoginUserHelper.getInstance().hasAccessToken()) {
                    LoadingDialogHost.showLoadingDialogDefaults(activity)
                    saveTranslation(mTranslationCode, DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode) {
                        onTranslationOnlySaved(it)
                    }
                } else {
                    display = DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode
                    updateDisplayIcons(display)
                    translateCallback(mTranslationCode, mLanguageTv.text.toString(), display)
                }
                VibratorUtils.vibratePattern(
                    context = App.getContext(),
                    pattern = longArrayOf(0, 20),
                    repeate = -1
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onTranslationOnlySaved(saved: Boolean) {
        activity.dismissLoadingDialog()
        if (saved) {
            // The mode is updated only after a successful save, so a failure leaves the old icons
            // and the old stored value in place.
            display = DisplayType.DISPLAY_SHOW_TRANSLATION_ONLY.typeCode
            DBManager.addOrUpdateSetting("setting_translation_display", display.toString())
            updateDisplayIcons(display)
            EventTracker.logErrorCode(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
            showToastSuccess(R.string.toast_saved)
        }
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface?) {
        // Logs the dismissal through EventTracker, whether it came from the back button or another
        // way of closing the sheet.
        EventTracker.logDismiss(this)
    }

    fun getLanguagePicker(): CommonListDialog {
        // Reading the lazy value builds the CommonListDialog on the first call only.
        return languagePickerLazy.value
    }
}
