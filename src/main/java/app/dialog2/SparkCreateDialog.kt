/*
 * Builds and runs a bottom dialog for writing a quick note in a web-based rich editor, saving it
 * to the server and swiping between recently quick-created notes. SparkCreateDialogBuilder owns
 * all views and state, and the calls must come in this order: inflateContent (views, listeners,
 * editor callbacks, EventBus registration), then configure (per-session reset, draft restore, id
 * fetch), then create, whose dialog copies the builder's view and dismiss listener. Editor changes
 * arrive through the FormattingCommonDialog listener, which keeps spark in step, writes a local
 * draft and cache, and enables the send button. savedId decides most branches: empty means a new
 * note is being created, and non-empty means an existing server note is loaded. Closing the dialog
 * runs onDialogDismissed, which deletes an empty saved note, clears state, unregisters from
 * EventBus and destroys the editor.
 */
package app.dialog2

import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.calendar.SparkCalendarSync
import app.text.HtmlTextExtractor
import commands.JsCommand
import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkQuickCreate
import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.AppHtmlReq
import com.dorridor.npc.api.bean.resp.SaveNoteResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.MemoCmdIdTypeEnum
import com.dorridor.npc.enums.TimePickerTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.extension.toMap
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.SnackBarUtilNew
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.view.editor.EditorWebUtil
import com.dorridor.npc.view.editor.FormattingCommonDialog
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.ScheduleEditDialog
import loading.showLoadingDialogDefaults
import me.relex.circleindicator.CircleIndicator2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import recurrence.RelativeTimeText
import java.util.UUID
import kotlin.time.ExperimentalTime

/**
 * A thin Dialog shell: content and behaviour come from the builder's inflated view, and this class
 * only places that view at the bottom of the window at full screen width.
 */
class SparkCreateDialog : Dialog {
    private lateinit var context: Context
    private var resId: Int = 0

    private var taskMode: Int = 0
    private var cancelOnTouchOutside: Boolean = false
    private lateinit var mView: View
    private var onDismissCallback: () -> Unit = {}

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Copies settings from the builder at construction, so inflateContent must already have run,
     * because mView is a lateinit field there and mOnDismissListener is only set by bindListeners.
     */
    constructor(builder: SparkCreateDialogBuilder) : super(
        builder.ownerActivity
    ) {
        this.context = builder.ownerActivity
        this.resId = builder.themeRes
        this.taskMode = builder.mode
        this.cancelOnTouchOutside = builder.canceledOnTouchOutside
        this.mView = builder.mView
        this.onDismissCallback = builder.onDismiss
        this.dismissListener = builder.mOnDismissListener
    }

    /**
     * Used by create when setStyleRes supplied a style other than -1; it passes that style to the
     * Dialog superclass and is otherwise the same as the public constructor.
     */
    private constructor(builder: SparkCreateDialogBuilder, resStyle: Int) : super(
        builder.ownerActivity, resStyle
    ) {
        this.context = builder.ownerActivity
        this.resId = builder.themeRes
        this.taskMode = builder.mode
        this.cancelOnTouchOutside = builder.canceledOnTouchOutside
        this.mView = builder.mView
        this.onDismissCallback = builder.onDismiss
        this.dismissListener = builder.mOnDismissListener
    }

    /**
     * The window attributes are changed after setContentView, and the dismiss listener taken from
     * the builder is installed here, so onDialogDismissed runs whenever this dialog closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        val win: Window = window!!
        val lp: WindowManager.LayoutParams = win.attributes
        lp.gravity = Gravity.BOTTOM
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ScreenUtils.getScreenWidth(context) // 设置宽度
        win.attributes = lp
        dismissListener?.let { setOnDismissListener(it) }
    }

    /**
     * Holds every view, callback and piece of note state for the dialog; configure resets the same
     * builder for each session instead of a new builder being made.
     */
    class SparkCreateDialogBuilder(val activity: BaseActivity) {
        val logTag = "AlertDialogCreateSpark2"
        private val throttleKey = "SparkThrottleSaveData"
        var ownerActivity: BaseActivity = activity

        var themeRes: Int = 0
        var mode: Int = 0
        var canceledOnTouchOutside: Boolean = false

        var taskType: Int = 0
        var showSaved: Boolean = false
        private var styleRes: Int = -1

        var title: String = ""

        private var ready: Boolean = true
        lateinit var mContentEt: RichEditor
        lateinit var contentLayout: RelativeLayout
        lateinit var hintView: TextView
        lateinit var mTimeIv: ImageView
        lateinit var mTimeTv: TextView
        lateinit var mGoToDetailIv: ImageView
        lateinit var mSendTv: TextView
        lateinit var rootLayout: LinearLayout
        /**
         * True from configure until onDialogDismissed; loadQuickCreateIds drops any id response
         * that arrives while this is false.
         */
        var isActive: Boolean = false
        /**
         * A new value is generated by each configure call; it keys the local memo cache and is
         * sent with every save and with the detail-screen handoff.
         */
        var localId: String? = null
        lateinit var mView: View

        var formattingDialog: FormattingCommonDialog? = null

        private var isBackground: Boolean = false
        /**
         * The latest plain text reported by the editor through onProcessHtmlToText;
         * removeEmptyNote acts only after this is non-null.
         */
        private var plainText: String? = null

        private val dialogLazy = lazy {
            ScheduleEditDialog(activity)
        }

        /**
         * The schedule dialog is built on the first read of timePicker, so a session that never
         * touches the time control never creates it.
         */
        val timePicker: ScheduleEditDialog
            get() = dialogLazy.value

        private var hasEndTime: Boolean = false

        /**
         * The note mirrored from the editor: replaced when a note is loaded, rebuilt as a blank
         * bean when swiping back to a new note, and reset to null by configure.
         */
        var spark: SparkTabBean? = null

        // 添加提醒
        var reminder: AlertBean? = null
            /**
             * Written only by onAlertChosen while creating (savedId empty); slideToLeft restores
             * it into alert when returning from a loaded note to the new-note page.
             */
            private set

        /**
         * The reminder shown in the time label and sent with every save; configure either zeroes
         * its times in place or replaces it with a bean that starts at defaultTime.
         */
        var alert: AlertBean = AlertBean()
        lateinit var mIndictator: CircleIndicator2

        /**
         * Supplied through configure; both finishEditing and onDialogDismissed invoke it.
         */
        var onDismiss: () -> Unit = {}
        /**
         * Receives the finished SparkSaveReq. It gets the request after a successful manual save
         * with the server id filled in, or directly, with no server call, for group chat quick
         * creation.
         */
        var onCreated: (SparkSaveReq) -> Unit = {}
        private var timePickerShown: Boolean = false

        // 已保存的笔记id
        private var savedId: String? = null

        var directSend: Boolean = false
        /**
         * True while a save request is pending; saveSpark drops a second save for a note that has
         * no savedId yet, so one create cannot turn into two server notes.
         */
        private var isSaving: Boolean = false

        // 是否正在执行操作（防止重复点击）
        private var isBusy: Boolean = false

        // 是否是私聊/群聊快捷创建来的
        var isFromChat: Boolean = false
        var isChatGroup: Boolean = false

        // 左右滑动的data列表
        private var noteIds: MutableList<String>? = null

        private var sparkCreateDialog: SparkCreateDialog? = null

        /**
         * Set by bindListeners and read by the dialog constructor, which installs it in onCreate.
         */
        var mOnDismissListener: DialogInterface.OnDismissListener? = null

        // 键盘是否已经显示
        var keyboardVisible: Boolean = false

        /**
         * 预览模式下 避免跟单个spark详情一样 直接get html
         * 但是需要先push当前的spark数据给js
         */
        private fun pushSparkToEditor() {
            // On the chat path this runs instead of fetching ids; a missing spark becomes a blank
            // bean flagged manualSave, so the editor always receives an object.
            if (spark == null) {
                spark = SparkTabBean().apply {
                    manualSave = true
                }
            }

            // Every native-to-web command in this builder has the same shape: a fresh random id,
            // type 0, the cmdId and a params map, serialized with Gson and passed to androidCallJs
            // under the same cmdId.
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["id"] = UUID.randomUUID().toString()
            map["type"] = 0
            map["cmdId"] = JsCommand.MEMO_SET_CONTENT.cmdId

            // Paths that load content set noteCType to "edit", while the reset in slideToLeft
            // sends "clearContent" through the same set-content command.
            spark?.noteCType = "edit"

            val paramsMap: MutableMap<String, Any?> = mutableMapOf()
            paramsMap["data"] = spark
            map["params"] = paramsMap
            val jsonContent = sGson.toJson(map)
            Logger.debug(logTag, "1610 jsonContent:" + jsonContent)
            mContentEt.androidCallJs(JsCommand.MEMO_SET_CONTENT.cmdId, jsonContent)
            Logger.debug(logTag, "setEditorHtml :SparkDetailActivity html:" + spark.toString())
        }

        // 显示键盘
        private fun focusEditorOnShow() {
            // Runs 300 ms after configure: it shows the keyboard, focuses the editor and then
            // sends the minimum-height command.
            SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
            mContentEt.focusEditor(true)
            setEditorMinHeight()
        }

        /**
         * 触发自动保存的状态回调 预留
         */
        fun onAutoSaveChanged(isAutoSave: Boolean) {
        }

        /**
         * $ 跳转到Spark详情页 分为编辑已有Spark和新建Spark两种
         */
        @SensorsDataInstrumented
        private fun onDetailClick(view: View) {
            // Line breaks in the summary become <br/> tags, so the detail screen receives the text
            // in HTML line form.
            val contents =
                spark?.summary.toString().trim().replace("\n".toRegex(), "<br/>")
            // With no savedId the note exists only locally, so the detail screen gets the local
            // id, the text and the reminder, and the stored draft is removed; otherwise the detail
            // screen opens the server note by its id.
            if (savedId.isNullOrEmpty()) {
                // 创建模式
                DBManager.removeSetting("TODO_CREATE_DIALOG_INPUT_CONTENT")
                SparkDetailActivity2.actionStart(
                    activity,
                    localId = localId,
                    contents = contents,
                    alert = alert
                )
            } else {
                // 是编辑已存在的spark
                SparkDetailActivity2.actionStart(activity, id = savedId)
            }
            val map: MutableMap<String, Any?> = mutableMapOf()
            // The tracked key prefers localId, which configure assigns each session, and uses
            // savedId only when localId is null.
            map["localId"] = localId ?: savedId
            Analytics.trackGoDetail(map)
            // The editor is emptied and the close callback runs after the detail screen starts, so
            // the content is handed off and not kept in the dialog.
            clearDraft()
            finishEditing()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * $ 添加提醒点击事件
         */
        @SensorsDataInstrumented
        private fun onTimeIconClick(view: View) {
            // Tapping the time text forwards to the clock icon, so both controls open the same
            // picker through onTimeClick.
            mTimeIv.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        @OptIn(ExperimentalTime::class)
        private fun onTimeClick(view: View) {
            showTimePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Order matters here: removeEmptyNote needs savedId and plainText, so it runs before the
         * lines below clear them.
         */
        private fun onDialogDismissed(di: DialogInterface) {
            Logger.debug(logTag, "onDismiss")
            SnackBarUtilNew.setTopViewDisabled(false)
            removeEmptyNote()
            // With noteIds set back to null, the next navigateNote fetches a fresh id list instead
            // of reusing this one.
            noteIds?.clear()
            noteIds = null
            isBusy = false
            keyboardVisible = false
            savedId = null
            plainText = null
            reminder = null
            title = ""
            isActive = false
            onDismiss()
            // Balances the EventBus registration made in inflateContent; after this,
            // CODE_MEMO_SAVE pushes no longer reach actionEvent.
            EventTracker.unregister(this)
            // The editor is destroyed here, so showing this builder again needs inflateContent to
            // create and bind a new view first.
            mContentEt.clearCache(true)
            mContentEt.destroy()
        }

        // 加载快捷便签并显示键盘
        private fun focusEditorDelayed() {
            // Runs 200 ms after binding. Passing false while no savedId exists makes
            // navigateSibling open the first quick-created note once the id list arrives.
            navigateNote(false)
            SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
        }

        // 处理提醒选择结果
        private fun onAlertChosen(bean: AlertBean) {
            // Takes the picker's result: an end time above zero sets hasEndTime, and a start time
            // above zero marks the clock icon selected.
            SparkCalendarSync.showSyncDialog(activity)
            alert = bean
            hasEndTime = (bean.endTime ?: 0L) > 0L
            val enabled = (bean.startTime ?: 0L) > 0L
            updateTimeLabel()
            mTimeIv.isSelected = enabled
            // Example: choosing a start time while creating stores the bean in reminder, and
            // clearing it (start 0) stores null; for a note that already has a savedId, reminder
            // is left untouched.
            if (savedId.isNullOrEmpty()) reminder = if (enabled) bean else null
        }


///////////////////////////////
//预览
///////////////////////////////
        fun setEditorMinHeight() {
            // Sends a minHeight of 350 to the editor with the standard command shape;
            // focusEditorOnShow calls it after focusing.
            var map: MutableMap<String, Any?> = mutableMapOf()
            map["id"] = UUID.randomUUID().toString()
            map["type"] = 0
            map["cmdId"] = JsCommand.MEMO_EDITOR_MIN_HIGHT.cmdId

            var paramsMap: MutableMap<String, Any?> = mutableMapOf()
            paramsMap["minHeight"] = 350

            map["params"] = paramsMap

            val jsonParams = sGson.toJson(map)
            mContentEt.androidCallJs(JsCommand.MEMO_EDITOR_MIN_HIGHT.cmdId, jsonParams)
        }

        /**
         * Waits 200 ms after the picker closes before reopening the keyboard; showKeyboardIfAlive
         * then skips the step if the activity is finishing.
         */
        private fun showKeyboardLater() {
            mContentEt.postDelayed({ showKeyboardIfAlive() }, 200L)
        }

        private fun showKeyboardIfAlive() {
            if (activity?.isFinishing == true) return
            SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
        }

        /**
         * Moves the dot to position and forces the scale back to 1 afterwards; any exception from
         * the indicator is logged and not rethrown.
         */
        private fun animateIndicator(position: Int) {
            try {
                // 使用 CircleIndicator2 的 animatePageSelected 方法切换到指定页面
                mIndictator.animatePageSelected(position)

                // 确保指示器在切换过程中保持缩放为1.0，避免大小变化
                mIndictator.scaleX = 1f
                mIndictator.scaleY = 1f
            } catch (e: Exception) {
                Logger.error(logTag, "设置指示器位置失败: ${e.message}")
            }
        }

        /**
         * 通过id请求网络后 把内容设置到Editor的回调
         *
         */
        fun loadSparkDetail(sparkId: String, isToNext: Boolean, isShowLoading: Boolean = false) {
            // Without network the method returns early and clears isBusy itself, because no
            // callback will run to clear it.
            if (!isCheckNetworkToast(true)) {
                isBusy = false
                return
            }
            // Only sibling navigation passes true; the first load from the new-note page runs
            // without the loading dialog.
            if (isShowLoading) activity.showLoadingDialogDefaults()
            // Before the editor content is replaced, a loaded note that has become empty is
            // deleted on the server.
            removeEmptyNote()
            ApiManager.INSTANCE.getSparkDetail(sparkId, 0, 0, object :
                ApiCallback<BaseDataBean<SparkTabBean>>() {
                override fun onFailed(throwable: Throwable) {
                    isBusy = false
                    activity.dismissLoadingDialog()
                }

                override fun onSuccess(data: BaseDataBean<SparkTabBean>) {
                    // savedId switches at once, but the content push waits 300 ms on the editor's
                    // queue, and the send button is enabled only inside that delayed block.
                    savedId = sparkId
                    data.data?.let {
                        mContentEt.postDelayed({
                            // 处理数据
                            spark = it
                            title = spark?.title ?: ownerActivity.getString(
                                R.string.spark_untiled
                            )

                            val map: MutableMap<String, Any?> = mutableMapOf()
                            map["id"] = UUID.randomUUID().toString()
                            map["type"] = 0
                            val cmdId = JsCommand.MEMO_SET_CONTENT.cmdId
                            map["cmdId"] = cmdId

                            spark?.noteCType = "edit"
                            val paramsMap: MutableMap<String, Any?> = mutableMapOf()
                            paramsMap["data"] = spark
                            map["params"] = paramsMap
                            val jsonContent = sGson.toJson(map)
                            mContentEt.androidCallJs(JsCommand.MEMO_SET_CONTENT.cmdId, jsonContent)
                            mContentEt.focusEditor(true)
                            mSendTv.isEnabled = true
                        }, 300)
                    }
                    // isBusy and the loading dialog are cleared straight away, before the delayed
                    // content push has run.
                    isBusy = false
                    activity.dismissLoadingDialog()
                    if (mIndictator.isShown) {
                        // Each selectIndicator call posts its animation, so the two posts run in
                        // order and the second one wins: "next" ends on dot 1 and "previous" ends
                        // on dot 0.
                        if (isToNext) {
                            // 滑动切换
                            selectIndicator(0)
                            selectIndicator(1)
                        } else {
                            // 滑动切换
                            selectIndicator(1)
                            selectIndicator(0)
                        }
                    }
                }

            }, activity, null)
        }

        /**
         * Turns off indicator animation, then posts the move so it runs after pending layout; if
         * that throws, animatePageSelected is tried directly and a second failure is only logged.
         */
        fun selectIndicator(position: Int) {
            try {
                // 在选择指示器位置前，先禁用指示器动画
                disableIndicatorAnimation()
                // 在指示器的下一次布局后再切换
                mIndictator.post {
                    animateIndicator(position)
                }
            } catch (e: Exception) {
                Logger.error(logTag, "设置指示器位置失败: ${e.message}")
                // 如果失败，尝试使用回退方法
                try {
                    mIndictator.animatePageSelected(position)
                } catch (ex: Exception) {
                    Logger.error(logTag, "回退方法也失败: ${ex.message}")
                }
            }
        }

        fun create(): SparkCreateDialog {
            // styleRes starts at -1, so without setStyleRes the dialog uses the constructor that
            // takes no style.
            val dialog = if (styleRes != -1) {
                SparkCreateDialog(this, styleRes)
            } else {
                SparkCreateDialog(this)
            }

            return dialog
        }

        fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): SparkCreateDialogBuilder {
            this.canceledOnTouchOutside = cancelOnTouchOutside
            return this
        }

        /**
         *  绑定相关的事件监听
         *
         */
        fun bindListeners() {
            // The swipe callbacks come from the editor's gesture listener; both end by showing the
            // keyboard when keyboardVisible reports it hidden.
            mContentEt.setOnCustomGestureListener(object : RichEditor.OnCustomGestureListener {
                override fun slideToLeft() {
                    Logger.debug(logTag, "slideToLeft")
                    // On the new-note page (no savedId) a left swipe does nothing except reopen
                    // the keyboard.
                    if (savedId?.isNotEmpty() == true) {
                        // On the first quick-created note a left swipe goes back to a fresh
                        // new-note page instead of loading another note.
                        if (savedId == noteIds?.firstOrNull()) {
                            removeEmptyNote()
                            // 清空内容
                            val text = DBManager.getSetting("TODO_CREATE_DIALOG_INPUT_CONTENT") // 待办输入框草稿
                            // Clearing savedId puts the builder back into create mode, so later
                            // saves create a note and onTextChange writes the draft again.
                            savedId = null
                            title = ""
                            // The stored draft decides the button state: an empty draft leaves
                            // send disabled.
                            mSendTv.isEnabled = text.isNotEmpty()
                            // The draft text goes into body and is sent with noteCType
                            // "clearContent" through the same set-content command used for
                            // loading.
                            spark = SparkTabBean().also {
                                it.body = text
                            }

                            val map: MutableMap<String, Any?> = mutableMapOf()
                            map["id"] = UUID.randomUUID().toString()
                            map["type"] = 0
                            map["cmdId"] =
                                JsCommand.MEMO_SET_CONTENT.cmdId

                            spark?.noteCType = "clearContent"

                            val paramsMap: MutableMap<String, Any?> = mutableMapOf()
                            paramsMap["data"] = spark
                            map["params"] = paramsMap
                            val jsonParams = sGson.toJson(map)
                            mContentEt.androidCallJs(JsCommand.MEMO_SET_CONTENT.cmdId, jsonParams)
                            mContentEt.focusEditor(true)
                            if (text.isEmpty()) {
                                mContentEt.scrollBy(0, 0)
                            }
                            // A reminder chosen earlier in create mode is restored; otherwise
                            // alert becomes an empty bean and the icon and text are reset
                            // directly.
                            if (reminder != null) {
                                alert = reminder!!
                                updateTimeLabel()
                            } else {
                                alert = AlertBean()
                                mTimeIv.setImageResource(R.drawable.ic_todo_clock)
                                mTimeTv.text = ""
                            }
                            // Dot 1 matches the selection that loadQuickCreateIds makes when the
                            // id list first loads.
                            if (mIndictator.isShown) {
                                selectIndicator(1)
                            }
                        } else {
                            // On any other saved note a left swipe asks navigateNote for the next
                            // id in noteIds.
                            navigateNote(true)
                        }
                    }
                    if (!keyboardVisible) SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
                }

                override fun slideToRight() {
                    Logger.debug(logTag, "slideToRight")
                    // A right swipe always asks for the previous note; from the new-note page that
                    // resolves to the first id in noteIds.
                    navigateNote(false)
                    if (!keyboardVisible) SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
                }
            })
            mGoToDetailIv.setOnClickListener { view -> onDetailClick(view) }
            mTimeTv.setOnClickListener { view -> onTimeIconClick(view) }
            mTimeIv.setOnClickListener { view -> onTimeClick(view) }
            mSendTv.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // When the button shows the done label, which can come from configure's
                    // saveBtnName, a tap only ends editing and nothing is saved.
                    if (mSendTv.text == ownerActivity.getString(R.string.common_btn_done)) {
                        finishEditing()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    if (!isCheckNetworkToast(true)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // When ClickGuard.isFastClick reports true the tap is dropped, but it is still
                    // tracked.
                    if (ClickGuard.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // For an existing note the dialog stays open until saveSpark's success
                    // callback clears and closes it.
                    if (savedId?.isNotEmpty() == true) {
                        // 编辑模式直接保存
                        saveSpark()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // Chat quick creation also copies userChange into the request and sets its
                    // manual flag.
                    if (isFromChat) {
                        // 来自聊天的快捷创建
                        saveSpark(isAutoSave = false, isNewSparkFromChatC = true)
                    } else {
                        saveSpark()
                    }
                    // For a new note the editor is cleared and closed as soon as saveSpark
                    // returns; saveSpark has already copied summary, title and alert into its
                    // request by then.
                    clearDraft()
                    finishEditing()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            // keyboardVisible is kept up to date here and read by both swipe handlers.
            SoftKeyBoardListener.setListener(activity,
                object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun keyBoardHide(height: Int) {
                        keyboardVisible = false
                    }

                    override fun keyBoardShow(height: Int, visibleHeight: Int) {
                        keyboardVisible = true
                    }
                })
            // The listener is stored, not installed, because the dialog does not exist yet; the
            // dialog constructor picks it up.
            mOnDismissListener = DialogInterface.OnDismissListener { di ->
                onDialogDismissed(
                    di
                )
            }
            // Loading of the first note and the keyboard are delayed 200 ms after binding.
            mContentEt.postDelayed({ focusEditorDelayed() }, 200L)
        }

        /**
         * 判断当前内容是否为空 如果为空 则删除改内容
         *
         */
        fun removeEmptyNote() {
            // Runs only for a server-saved note whose plain text has already been reported; a note
            // that was never saved has nothing on the server to delete.
            if ((savedId != null && savedId!!.isNotEmpty()) && plainText != null) {
                // No toast is shown when offline, because this runs in the background of dismiss
                // and navigation.
                if (!isCheckNetworkToast(false)) {
                    return
                }
                // Spaces are removed after trimming, so "  a b " becomes "ab" and text made only
                // of spaces becomes empty.
                val contents =
                    (plainText ?: "").trim().replace(" ", "")
                val html = mContentEt.html
                // Both the extracted text and the editor HTML must be empty before the server copy
                // is emptied; the id is then removed from noteIds so swiping no longer reaches it.
                if (contents.isEmpty() && EditorWebUtil.isEmptyContent(html)) {
                    ApiRequestUtil.emptyNote(savedId)
                    // 删除弹窗记录的笔记id
                    noteIds?.remove(savedId)
                    EventTracker.post(ActionEvent.EventCode.CODE_SPARK_ADD_OR_DELETE)
                }
            }
        }

        /**
         * 清空编辑数据 初始化数据为空
         */

        fun clearDraft() {
            // The time label is recomputed from alert, which this method does not change, so a
            // chosen reminder still shows in the label after clearing.
            hasEndTime = false
            mTimeIv.isSelected = false
            updateTimeLabel()
            mSendTv.isEnabled = false
            mContentEt.html = ""
        }

        /**
         * 触发关闭回调并收起键盘
         */
        fun finishEditing() {
            // Only calls the caller's callback and hides the keyboard; this method does not
            // dismiss the dialog.
            onDismiss()
            SoftKeyBoardListener.hideSoftKeyboard(activity, mContentEt)
        }

        /**
         * Keeps the dots at scale 1, renders them in software, and tries to set a private field
         * named animationDuration to 0 by reflection.
         */
        fun disableIndicatorAnimation() {
            try {
                // 确保指示器的缩放始终为1.0，避免动画导致大小变化
                mIndictator.scaleX = 1f
                mIndictator.scaleY = 1f

                mIndictator.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                try {
                    // The field is looked up on the runtime class only; if it is missing or not a
                    // long, the exception is logged at debug level and the other settings still
                    // apply.
                    val field = mIndictator.javaClass.getDeclaredField("animationDuration")
                    field.isAccessible = true
                    field.setLong(mIndictator, 0)
                } catch (e: Exception) {
                    Logger.debug(logTag, "设置动画时长失败，使用其他方式: ${e.message}")
                }
            } catch (e: Exception) {
                Logger.error(logTag, "禁用指示器动画失败: ${e.message}")
            }
        }

        /**
         * Called from onTextChange in create mode. It stamps create and update time with the
         * current time and marks the note as unsynced before serializing it.
         */
        fun persistSparkLocal() {
            if (spark == null) spark = SparkTabBean()
            spark?.createTime = System.currentTimeMillis()
            spark?.updateTime = System.currentTimeMillis()
            spark?.isSyncData = false // 待办是否同步
            var memoCache = sGson.toJson(spark)
            // A summary that still has text after spaces and line breaks are collapsed is cached;
            // an empty summary removes the note instead.
            val realCollapseSpacesAndBreaks =
                HtmlTextExtractor.collapseSpacesAndBreaks(spark?.summary ?: "")
            if (!realCollapseSpacesAndBreaks.isNullOrEmpty()) {
                Logger.debug(logTag, "当前存储的memo版本：${spark?.version}")
                SparkFileHelper.saveMemoCache(spark?.localId ?: "", memoCache)
                SparkFileHelper.updateMemoCache(JSONObject(memoCache))
            } else {
                // An empty note with a savedId is deleted on the server; a note that exists only
                // locally just has its cache entry under localId dropped.
                if (!savedId.isNullOrEmpty()) {
                    // 已保存到服务器的笔记 内容为空时删除
                    deleteNoteRemote(savedId ?: "")
                } else {
                    localId?.let { SparkFileHelper.removeMemoCache(it) }
                }
            }
        }

        /**
         * 删除服务器上的笔记 成功后删除本地缓存
         */
        fun deleteNoteRemote(id: String?) {
            // The request carries one id; on success the cache for the builder's localId is
            // removed, not the cache for id, and a failure is ignored.
            if (!isCheckNetworkToast()) {
                return
            }
            ApiManager.INSTANCE.deleteNote(AppHtmlReq().apply {
                ids = mutableListOf(id ?: "")
            }, object : ApiCallback<BaseDataBean<SaveNoteResp>>() {
                override fun onFailed(throwable: Throwable) {
                }

                override fun onSuccess(data: BaseDataBean<SaveNoteResp>) {
                    localId?.let {
                        SparkFileHelper.removeMemoCache(it)
                    }
                }

            }, activity)
        }

        /**
         * Must run before configure and create: it assigns every lateinit view, binds listeners,
         * attaches the editor callbacks and registers with EventBus. A null resView falls back to
         * dialog_spark_create.
         */
        fun inflateContent(resView: Int?): SparkCreateDialogBuilder {
            mView =
                LayoutInflater.from(activity).inflate(resView ?: R.layout.dialog_spark_create, null)
            mContentEt = mView.findViewById(R.id.et_content2)
            contentLayout = mView.findViewById(R.id.rl_content)
            hintView = mView.findViewById(R.id.tv_hint)
            mTimeIv = mView.findViewById(R.id.iv_time)
            mTimeTv = mView.findViewById(R.id.tv_time)
            mGoToDetailIv = mView.findViewById(R.id.iv_detail)
            mSendTv = mView.findViewById(R.id.tv_send)
            rootLayout = mView.findViewById(R.id.ll_root)
            mIndictator = mView.findViewById(R.id.indicator)

            mTimeTv.visibility = setGone(false)
            mTimeTv.visibility = setGone(false)

            // 绑定所有的相关事件处理
            bindListeners()
            // 初始化格式对话框
            setupFormattingDialog()
            // Balanced by EventTracker.unregister in onDialogDismissed.
            EventTracker.register(this)  // 注册eventbus
            return this
        }

        fun setStyleRes(resStyle: Int): SparkCreateDialogBuilder {
            styleRes = resStyle
            return this
        }

        /**
         * Example: a start time in the past gives the red icon and base_red text, a future start
         * gives the pressed icon, and a start of 0 gives the plain icon.
         */
        fun updateTimeLabel() {
            val start = alert.startTime ?: 0L
            val end = alert.endTime ?: 0L

            /* 图标 & 颜色 */
            val colorRes: Int
            when {
                start > 0 && start < System.currentTimeMillis() -> {
                    colorRes = R.color.base_red
                    mTimeIv.setImageResource(R.drawable.ic_todo_clock_red)
                }

                start > 0 -> {
                    colorRes = R.color.keep_detail_set_time_color
                    mTimeIv.setImageResource(R.drawable.ic_todo_clock_press)
                }

                else -> {
                    colorRes = R.color.todo_set_time_time_tip
                    mTimeIv.setImageResource(R.drawable.ic_todo_clock)
                }
            }
            // 设置文字颜色
            mTimeTv.setTextColor(ContextCompat.getColor(activity, colorRes))

            // A start of 0 gives the no-reminder string; a start later than
            // TimeFormatUtil.getStartOfDayMillis(2) with no end uses formatReminder; every other
            // case, including any with an end time set, uses formatTimeSpan.
            mTimeTv.text = when {
                start == 0L -> App.getInstance().getString(R.string.reminder_no_reminder_time)
                start > TimeFormatUtil.getStartOfDayMillis(2) && end == 0L -> RelativeTimeText.formatReminder(
                    ownerActivity,
                    alert
                )

                else -> RelativeTimeText.formatTimeSpan(ownerActivity, start, end)
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @ExperimentalTime
        fun showTimePicker() {
            timePickerShown = true
            // With no start time set, alert is seeded from TimeFormatUtil.resolveTimeOrNow before
            // the picker opens, so the picker always starts from a concrete time.
            if ((alert.startTime ?: 0L) == 0L) alert.startTime =
                TimeFormatUtil.resolveTimeOrNow()
            // The end-time field is shown only when alert already has an end; the chosen bean
            // comes back through onAlertChosen, and closing the picker schedules the keyboard
            // again.
            timePicker.showPicker(
                type = TimePickerTypeEnum.SELECT_TIME_CONFIRM,
                isShowEndTime = (alert.endTime ?: 0L) > 0L,
                isShowDuration = false,
                alertBean = alert,
                isOnlyReturn = true,
                onAlertSelected = { onAlertChosen(it) },
                onDismiss = { showKeyboardLater() }
            )
        }


        /**
         * Preview is turned off on the editor before the formatting dialog attaches its listener;
         * every editor-to-native callback below runs through this listener.
         */
        fun setupFormattingDialog() {
            mContentEt.setIsPreviewEnabled(false)
            formattingDialog = FormattingCommonDialog(
                activity,
                mView
            )

            formattingDialog?.run {
                init(mContentEt, object : FormattingCommonDialog.OnFormattingCommonViewListener {
                    override fun onClose() {
                    }

                    // Takes the locally cached note found by localId and adopts it as spark. It
                    // fills a missing id from savedId, marks the note synced, rewrites the cache
                    // and posts a memo-notify event carrying it.
                    private fun persistOrRender(cb: SparkTabBean?) {
                        if (cb == null) return
                        spark = cb
                        if (spark?.id.isNullOrEmpty()) spark?.id = savedId
                        cb.isSyncData = true
                        Logger.debug(
                            logTag,
                            "toSaveMemoCCache  onGetMemoSaved2 isSyncData:" + cb.isSyncData
                        )
                        SparkFileHelper.saveMemoCache(cb.localId ?: "", cb.toJson())
                        EventTracker.post(ActionEvent.EventCode.CODE_SPARK_EVENT_MEMO_NOTIFY, spark)
                    }

                    override fun onGetMemoSaved(responseMsg: String?) {
                        // web保存笔记后回传结果 同步笔记id并写入本地缓存
                        Logger.debug(logTag, "onGetMemoSaved:" + responseMsg)
                        spark?.isSyncData = true
                        // Only the first save response of a new note supplies the id, read from
                        // res.data.id; org.json's getJSONObject and getString throw if any level
                        // is missing.
                        if (savedId.isNullOrEmpty()) {
                            if (responseMsg == null) return
                            val jsonObject = JSONObject(responseMsg)
                            savedId = jsonObject
                                .getJSONObject("res")
                                .getJSONObject("data")
                                .getString("id")
                            if (savedId?.isNotEmpty() == true) {
                                spark?.id = savedId
                            }
                        }
                        // The current spark is serialized before the cache lookup; both the lookup
                        // result and this snapshot are written to the memo cache.
                        spark?.let { current ->
                            val memoCache: String = sGson.toJson(current)
                            localId?.let {
                                // 保存到本地DB
                                SparkFileHelper.queryMemoCacheByLocalId(it) { cached ->
                                    persistOrRender(cached)
                                }
                                SparkFileHelper.updateMemoCache(JSONObject(memoCache))
                            }
                        }
                    }

                    override fun onClickClientY(clientY: Int) {
                        Logger.debug(logTag, "onClickClientY:" + clientY)
                    }

                    // Replies to the editor's request for full memo info. The reply reuses the
                    // request's id and uses type 1, with a res map holding spark and code 0, while
                    // commands started from this side use a fresh id and type 0.
                    override fun onGetMemoInfo(memoInfo: String) {
                        val map: MutableMap<String, Any?> = mutableMapOf()
                        map["id"] = JSONObject(memoInfo).optString("id")
                        map["type"] = 1
                        val cmdId = JsCommand.MEMO_ALL_INFO.cmdId
                        map["cmdId"] = cmdId
                        spark?.localId = localId
                        val resMap: MutableMap<String, Any?> = mutableMapOf()
                        resMap["data"] = spark
                        resMap["code"] = 0
                        map["res"] = resMap
                        val text = sGson.toJson(map)
                        Logger.debug(logTag, "onGetMemoInfo text:" + text)
                        Logger.debug(
                            logTag,
                            "androidCalljs获取原生的memo1680全量信息:" + text
                        )
                        mContentEt.androidCallJs(JsCommand.MEMO_ALL_INFO.cmdId, text)
                    }

                    // Expects JSON text carrying params.padVo, params.summary and
                    // padVo.userChange; unparsable text leaves all of these null, so only the
                    // timestamp, body and draft handling below apply.
                    override fun onTextChange(text: String) {
                        Logger.debug(logTag, "onTextChange text:" + text)
                        // Asks the editor for plain text; the answer arrives later through
                        // onProcessHtmlToText and fills plainText for removeEmptyNote.
                        mContentEt.processHtmlToText()
                        mSendTv.isEnabled = text.isNotEmpty()
                        val params = runCatching { JSONObject(text) }.getOrNull()?.optJSONObject("params")
                        val padVo = params?.optJSONObject("padVo")
                        val summary = params?.optString("summary")
                        Logger.debug("onTextChage返回了---->", summary)
                        Logger.debug("onTextChage返回了 text---->", text)
                        val userChange = padVo?.optJSONObject("userChange")
                        // Only a payload with padVo updates the note structure; if spark does not
                        // exist yet, it is created with the current localId.
                        if (padVo != null) {
                            if (spark == null) {
                                spark = SparkTabBean()
                                spark?.localId = localId
                            }
                            spark?.padVo = padVo.toMap()
                            spark?.userChange = userChange?.toMap()
                            spark?.summary = summary
                            spark?.localId = localId
                            Logger.debug(logTag, "onTextChange-padVo:" + sGson.toJson(spark))
                        }
                        spark?.updateTime = System.currentTimeMillis()
                        // body is emptied on every change, so the note content is carried by padVo
                        // and summary.
                        spark?.body = ""
                        // Example: configure with content "hello" calls this with non-JSON text,
                        // so spark gets no padVo, but outside chat "hello" still becomes the
                        // stored draft; once a note has a savedId, only onAutoSaveChanged is
                        // called.
                        if (savedId.isNullOrEmpty()) {
                            if (!isFromChat) {
                                DBManager.addOrUpdateSetting("TODO_CREATE_DIALOG_INPUT_CONTENT", text)
                                persistSparkLocal()
                            }
                        } else {
                            onAutoSaveChanged(isAutoSave = true)
                        }
                    }

                    override fun onRedoUndo(redoUndoStatusParam: String) {
                    }

                    override fun onDecorationChange(types: List<RichEditor.Type>) {
                        Logger.debug(logTag, "onDecorationChange")
                    }

                    override fun onAfterInitialLoad(isReady: Boolean) {
                        Logger.debug(logTag, "onAfterInitialLoad")
                    }

                    override fun onGetMemoColumn(memoColumnList: String?) {
                    }

                    override fun onWebviewHtmlOut(outputHtml: String?) {
                    }

                    override fun onWebviewOpenOutput(outputContent: String?) {
                        Logger.debug(logTag, "onWebviewOpenOutput:" + outputContent)
                    }

                    override fun onProcessHtmlToText(text: String?) {
                        Logger.debug(logTag, "onProcessHtmlToText")
                        // This delayed result is what removeEmptyNote checks to decide whether a
                        // saved note is blank.
                        plainText = text
                    }

                    override fun onWebviewNoteRow(noteRow: String?) {
                    }

                })
            }
        }

        /**
         * 切换到相邻的便签
         */
        fun navigateSibling(isToNext: Boolean) {
            // Only one load runs at a time: isBusy blocks re-entry and stays set until
            // loadSparkDetail's callbacks clear it.
            if (isBusy) return
            if (noteIds.isNullOrEmpty()) return
            // Tracking runs before the busy flag is raised and records the id being left, which is
            // null on the new-note page.
            Analytics.trackSwitchNote(mutableMapOf<String, Any?>("noteId" to savedId))
            isBusy = true
            // From the new-note page, either direction opens the first id in noteIds.
            if (savedId.isNullOrEmpty()) {
                noteIds?.firstOrNull()?.let {
                    loadSparkDetail(it, isToNext)
                    return
                }
            } else {
                // For a saved note, its position in noteIds picks the neighbour. Example: with
                // noteIds [a, b, c] and savedId b, next loads c and previous loads a.
                val last = noteIds?.lastIndex ?: 0
                noteIds?.forEachIndexed { index, s ->
                    if (savedId == s) {
                        if (isToNext) {
                            if (index < last) {
                                // 不是最后一个元素时 加载下一个
                                noteIds?.get(index + 1)?.let {
                                    loadSparkDetail(it, isToNext, true)
                                    // This `return` leaves navigateSibling entirely, not just the
                                    // loop, so `isBusy` stays true until loadSparkDetail's
                                    // callback clears it. The other load paths return the same way;
                                    // paths that start no load reach the reset at 940.
                                    return
                                }
                            }
                        } else {
                            // At index 0 "previous" has nowhere to go, so a toast is shown and the
                            // flag is cleared.
                            if (index == 0) {
                                // 已经是第一个 提示没有更多
                                showToast(R.string.spark_create_next_empty_tips)
                                isBusy = false
                                return
                            }
                            noteIds?.get(index - 1)?.let {
                                loadSparkDetail(it, isToNext, true)
                                return
                            }
                        }
                    }
                }
            }
            // This is reached when no `return` fired. That covers a saved note that is last in
            // `noteIds` with `isToNext` and a `savedId` not found in the list.
            isBusy = false
        }

        /**
         * Skipped while a load is running and for chat quick creation. With no id list yet, the
         * ids are fetched first and navigation runs only if the fetch reports a non-empty list.
         */
        fun navigateNote(isToNext: Boolean) {
            if (!isBusy && !isFromChat) {
                if (noteIds == null) {
                    loadQuickCreateIds(true) { success ->
                        if (success) navigateSibling(isToNext)
                    }
                    return
                }
                navigateSibling(isToNext)
            }
        }

        fun loadQuickCreateIds(init: Boolean = false, callback: (Boolean) -> Unit = {}) {
            // In chat mode nothing is fetched; the current spark is pushed to the editor after
            // 1000 ms instead, and the callback is never called.
            if (isFromChat) {
                mContentEt.postDelayed({
                    pushSparkToEditor()
                }, 1000)
                return
            }
            // When offline the callback is not called either, so a waiting navigateNote does
            // nothing.
            if (!isCheckNetworkToast(false)) {
                activity.dismissLoadingDialog()
                return
            }
            ApiManager.INSTANCE.getQuickCreateIds(object : ApiCallback<BaseDataBean<SparkQuickCreate?>>() {
                override fun onFailed(throwable: Throwable) {
                    activity.dismissLoadingDialog()
                    // A failure toast is shown only for the init fetch while the dialog is active;
                    // the callback always receives false.
                    if (init && isActive) showToastFailed(throwable)
                    callback(false)
                }

                override fun onSuccess(data: BaseDataBean<SparkQuickCreate?>) {
                    activity.dismissLoadingDialog()
                    // A response that arrives after dismiss, or before configure sets isActive, is
                    // dropped without calling the callback.
                    if (!isActive) return
                    // The list is cleared before ids are added, so overlapping fetches from
                    // configure and navigateNote leave no duplicate ids.
                    if (noteIds == null) noteIds = mutableListOf() else noteIds?.clear()
                    val ids = data.data?.noteIds ?: mutableListOf()
                    val noData = ids.isEmpty()
                    if (!noData) {
                        // The two dots are created only when ids exist; they start on dot 0 and
                        // are then moved to dot 1.
                        mIndictator.visibility = setGone(true)
                        mIndictator.createIndicators(2, 0)
                        // 选中指示灯
                        selectIndicator(1)
                    }
                    noteIds?.addAll(ids)
                    callback(!noteIds.isNullOrEmpty())
                }
            }, activity)
        }

        /**
         * 配置弹窗参数
         */
        fun configure(
            saveBtnName: String? = null,
            taskType: Int = 0,
            isShowSaved: Boolean = false,
            isDirectSend: Boolean = false,
            defaultTime: Long = 0,
            isBackGroundLevel: Boolean = true,
            sparkCreateAlertDialog: SparkCreateDialog? = null,
            isChatGroup: Boolean = false,
            isFromChatcToNewSpark: Boolean = false,
            createdResult: (SparkSaveReq) -> Unit = {},
            content: String? = null,
            onDismiss: () -> Unit = {}
        ): SparkCreateDialogBuilder {
            // Every call resets the per-session flags and note state, so the values left by the
            // previous session do not carry over.
            this.sparkCreateDialog = sparkCreateAlertDialog
            this.ready = true
            this.timePickerShown = false
            this.isSaving = false
            this.isBusy = false
            this.taskType = taskType
            this.showSaved = isShowSaved
            // isFromChat is assigned before it is read below, for the detail icon and inside
            // loadQuickCreateIds.
            this.isFromChat = isFromChatcToNewSpark
            this.isChatGroup = isChatGroup
            this.directSend = isDirectSend
            this.onCreated = createdResult
            this.isBackground = isBackGroundLevel
            this.onDismiss = onDismiss
            noteIds?.clear()
            noteIds = null
            plainText = null
            reminder = null
            savedId = null
            spark = null
            // Must be true before the id response arrives, or loadQuickCreateIds discards it.
            isActive = true
            mIndictator.visibility = setGone(false)
            disableIndicatorAnimation()
            mGoToDetailIv.visibility = (setGone(!isFromChat))
            // Each session gets a new localId, which keys the local cache and the handoff to the
            // detail screen.
            localId = WebSocketUtil.getUUID()

            // Without a name the button keeps its current text.
            if (saveBtnName.isNullOrEmpty().not()) {
                mSendTv.text = saveBtnName
            }

            /*
            * 获取快捷便签
            * */
            loadQuickCreateIds()

            // defaultTime of 0 or less zeroes the existing alert in place; a positive value
            // replaces alert with a bean that starts at defaultTime and has no end.
            if (defaultTime <= 0L) {
                alert.startTime = 0
                alert.endTime = 0
                mTimeIv.isSelected = false
                mTimeTv.setTextColor(
                    ContextCompat.getColorStateList(
                        activity,
                        R.color.font_gray
                    )
                )
            } else {
                //获取选择的时间并保存
                alert = AlertBean().apply {
                    startTime = defaultTime
                }
                mTimeTv.text = RelativeTimeText.formatTimeSpan(
                    ownerActivity,
                    alert.startTime,
                    alert.endTime,
                )
                mTimeIv.isSelected = true
                mTimeTv.setTextColor(
                    ContextCompat.getColorStateList(
                        activity,
                        R.color.base_color
                    )
                )
            }
            // The label is set again after either branch, so formatTimeSpan decides the text shown
            // right after configure.
            mTimeTv.text = RelativeTimeText.formatTimeSpan(
                ownerActivity,
                alert.startTime,
                alert.endTime,
            )
            mContentEt.focusEditor(true)
            // 待办数据继承
            val text = DBManager.getSetting("TODO_CREATE_DIALOG_INPUT_CONTENT") // 待办输入框草稿
            // The stored draft is loaded first; a non-blank content argument then replaces it.
            mContentEt.html = text
            mSendTv.isEnabled = text.isNotEmpty()

            //设置content
            if (content != null && content.trim().isNotEmpty()) {
                // content is trimmed before use, and onTextChange is called by hand so the draft,
                // spark and send state follow the new content.
                mContentEt.html = content.trim()
                mContentEt.processHtmlToText()
                mContentEt.focusEditor()
                mSendTv.isEnabled = content.isNotEmpty()
                // 这里要调用formattingDialog?.mListener?.onTextChange
                formattingDialog?.mListener?.onTextChange(content.trim())
            }

            // Keyboard, focus and minimum height are applied 300 ms later, after the content set
            // above.
            mContentEt.postDelayed({
                focusEditorOnShow()
            }, 300)

            return this
        }

        // 接收的事件推送
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun actionEvent(event: ActionEvent) {
            // Runs on the main thread through EventBus and handles only CODE_MEMO_SAVE; event.info
            // must be a JSONObject or the cast throws, and the payload is info.data while the
            // top-level id selects the command.
            if (event.eventType == ActionEvent.EventCode.CODE_MEMO_SAVE) {
                val dataJson = event.info as JSONObject
                val infoData = dataJson.optJSONObject("info")?.optJSONObject("data")
                val cid = dataJson.optInt("id")

                // MEMO_SAVE1 payloads are always forwarded to the editor as
                // MEMO_ACTIION_NOTE_SAVE.
                if (cid == MemoCmdIdTypeEnum.MEMO_SAVE1.typeCode) {
                    //Web自动push回来
                    val map: MutableMap<String, Any?> = mutableMapOf()
                    map["id"] = UUID.randomUUID().toString()
                    map["type"] = 0
                    map["cmdId"] = JsCommand.MEMO_ACTIION_NOTE_SAVE.cmdId
                    val paramsMap: MutableMap<String, Any?> = mutableMapOf()
                    // infoData is passed through Gson into a plain Map so it serializes as a
                    // nested object inside params.
                    paramsMap["data"] = sGson.fromJson(infoData.toString(), Map::class.java)
                    map["params"] = paramsMap
                    val jsonParams = sGson.toJson(map)
                    mContentEt.androidCallJs(JsCommand.MEMO_ACTIION_NOTE_SAVE.cmdId, jsonParams)
                } else if (cid == MemoCmdIdTypeEnum.MEMO_SAVE2.typeCode) {
                    //更新 push
                    val curPadId = spark?.padVo?.get("padId")?.toString()?.trim()
                        ?.replace("^\"|\"$".toRegex(), "")//当前的
                    // One leading and one trailing double quote are stripped from the current
                    // padId, so a stored "\"p1\"" compares equal to a pushed p1.
                    val pushPadId =
                        infoData?.optString("padId")?.trim()//推送过来的具体的笔记（padId是笔记详情文档的Id）

                    Logger.debug(
                        logTag,
                        "curPadId:" + curPadId + " pushPadId:" + pushPadId
                    )
                    // Update pushes for any other note are ignored.
                    if (curPadId == pushPadId) {
                        val map: MutableMap<String, Any?> = mutableMapOf()
                        map["id"] = UUID.randomUUID().toString()
                        map["type"] = 0
                        map["cmdId"] = JsCommand.MEMO_ACTIION_NOTE_SAVE2.cmdId
                        val paramsMap: MutableMap<String, Any?> = mutableMapOf()
                        paramsMap["data"] = sGson.fromJson(infoData.toString(), Map::class.java)
                        map["params"] = paramsMap
                        val jsonParams = sGson.toJson(map)
                        mContentEt.androidCallJs(JsCommand.MEMO_ACTIION_NOTE_SAVE2.cmdId, jsonParams)
                    } else {
                        Logger.debug(logTag, "推送过来的padId和当前的padId不一致 不更新 return了")
                    }
                }
            }
        }

        /**
         * isAutoSave suppresses the offline toast, the empty check, the button lock, the loading
         * dialog and all UI work after the response; for auto-saves only savedId, isSaving and
         * noteIds are updated.
         */
        fun saveSpark(isAutoSave: Boolean = false, isNewSparkFromChatC: Boolean = false) {
            Logger.error(logTag, "自动保存了吗-------->$isAutoSave")
            if (!isCheckNetworkToast(!isAutoSave)) {
                return
            }
            // 保存的正文内容
            val contents =
                if (isAutoSave) spark?.summary else spark?.summary.toString().trim()
                    .replace("\n".toRegex(), "<br/>")
            // 内容为空时不保存
            if (!isAutoSave && spark?.summary?.isEmpty() == true) {
                return
            }
            // 保存期间禁用发送按钮
            if (!isAutoSave) mSendTv.isEnabled = false
            // Manual saves send the summary trimmed with line breaks turned into <br/>, auto-saves
            // send it unchanged; the request is built now from current state, so callers may clear
            // the editor right after this returns.
            val req = SparkSaveReq().apply {
                id = savedId
                localId = this@SparkCreateDialogBuilder.localId
                body = contents
                title = this@SparkCreateDialogBuilder.title
                this.alert = (this@SparkCreateDialogBuilder.alert)
                labels = spark?.labels ?: arrayListOf()
                padVo = spark?.padVo
                if (isNewSparkFromChatC) {
                    // 如果要私聊转换
                    userChange = spark?.userChange
                    manual = true
                }
                // 保存标签
                this.labelIds.clear()
                this.labelIds.clear()
                // labelIds is rebuilt from the label objects, skipping labels whose id is null.
                this.labels.forEach { it.id?.let { labelId -> this.labelIds.add(labelId) } }
            }
            // Group chat quick creation never calls the server: the request goes straight to
            // onCreated and the draft is removed.
            if (isFromChat && isChatGroup) {
                // 如果是群组私聊 直接回传spark
                onCreated(req)
                DBManager.removeSetting("TODO_CREATE_DIALOG_INPUT_CONTENT")
                clearDraft()
                finishEditing()
                return
            }
            // Saves of an existing note always go ahead; a new note goes ahead only when no save
            // is in flight, and otherwise this call is dropped.
            if (!savedId.isNullOrEmpty() || !isSaving) {
                isSaving = true
            } else {
                return
            }
            if (isAutoSave.not()) activity.showLoadingDialogDefaults()
            // The account's smartLabels setting is sent as generateTags on every server save.
            req.generateTags = AccountManager.getInstance().smartLabels
            ApiManager.INSTANCE.saveSparks(
                req,
                object : ApiCallback<BaseDataBean<SparkTabBean>>() {
                    // isSaving is cleared on every failure so the next save can run; auto-save
                    // failures show nothing.
                    override fun onFailed(throwable: Throwable) {
                        isSaving = false
                        if (isAutoSave) return
                        mSendTv.isEnabled = true
                        activity.dismissLoadingDialog()
                        // The server message is toasted only when isCheckNetworkToast(true) passes
                        // and the message is not empty.
                        if (isCheckNetworkToast(true) && !TextUtils.isEmpty(throwable.message)) {
                            showToast(throwable.message)
                        }
                    }

                    override fun onSuccess(data: BaseDataBean<SparkTabBean>) {
                        // The stored draft is removed only when a manual save created a new note.
                        if (savedId.isNullOrEmpty() && !isAutoSave) {
                            // 非自动保存 重置输入框信息
                            DBManager.removeSetting("TODO_CREATE_DIALOG_INPUT_CONTENT")
                        }
                        // savedId takes the server id, or "" when none comes back, which the
                        // isNullOrEmpty checks still treat as create mode.
                        savedId = data.data?.id ?: ""
                        isSaving = false
                        // 插入本地的笔记列表信息
                        noteIds?.apply {
                            // The new id is appended once to noteIds so swiping can reach it.
                            if (!contains(savedId)) {
                                savedId?.let { add(it) }
                            }
                        }
                        if (isAutoSave) return
                        showToastSuccess(R.string.toast_saved)
                        activity.dismissLoadingDialog()
                        // The id is refreshed and the tags re-read before req is handed to
                        // onCreated.
                        req.id = savedId
                        req.generateTags = AccountManager.getInstance().smartLabels
                        onCreated(req)
                        clearDraft()
                        finishEditing()
                        // Calendar sync receives a fresh bean with the new id, the returned
                        // summary as body, and the current alert.
                        SparkCalendarSync.syncSpark(activity, SparkTabBean().also {
                            it.id = savedId
                            it.body = data.data?.summary ?: ""
                            it.alert = alert
                        })
                    }
                }, activity
            )
        }

    }


}
