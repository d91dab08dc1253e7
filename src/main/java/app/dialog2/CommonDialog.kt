/*
 * Builds and shows a centered alert dialog from one of several inflated layouts. The Builder
 * inflates a layout in createView, looks up the title image, title, message and button views in
 * it, and apply fills in their text, visibility and callbacks. build hands the Builder to
 * CommonDialog, which copies those settings and wires each button found in the layout to the
 * matching callback. onCreate installs the view, sizes and dims the window, and blocks the back
 * key when the dialog is not cancelable. createView must run before apply or build, because both
 * read the Builder's lateinit view fields.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog

import com.luck.picture.lib.tools.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.extension.setGone

/**
 * Buttons never dismiss the dialog on their own; the ok and cancel callbacks receive the Dialog so
 * the caller can dismiss it. Every button click runs the stored callback first and then reports
 * the view to the analytics helper.
 */
class CommonDialog : AppCompatDialog {
    /**
     * These callbacks are read when a click happens, not when the listener is bound, so assigning
     * a new lambda after build still changes what the button does.
     */
    var onCancel: (Dialog) -> Unit = { defaultCancelHandler(it) }
    var onOk: (Dialog) -> Unit = { defaultOkHandler(it) }
    var onMiddle: () -> Unit = { defaultMiddleHandler() }
    var onDismiss: () -> Unit = { defaultDismissHandler() }
    /**
     * Kept separately from the Dialog's own context because onCreate uses it for screen width and
     * resources.
     */
    private var context: Context
    var titleImgResId: Int = 0
    var gravity: Int = 0
    /**
     * Controls two things in onCreate: whether a touch outside cancels the dialog, and whether the
     * back key is consumed.
     */
    private var cancelable = false
    @set:JvmName("setContentViewValue")
    lateinit var contentView: View


    /**
     * Used by build when the Builder has no theme set. It copies every setting from the Builder
     * and binds the clicks, so createView must already have run or reading builder.view throws.
     */
    constructor(builder: Builder) : super(builder.context) {
        context = builder.context
        titleImgResId = builder.titleImgResId
        gravity = builder.gravity
        cancelable = builder.isCancelable
        contentView = builder.view
        onCancel = builder.cancelAction
        onOk = builder.okAction
        onMiddle = builder.middleAction
        onDismiss = builder.dismissAction
        bindClicks(builder)
    }

    /**
     * Same copy as the public constructor, but passes resStyle to the superclass as the dialog
     * theme. Only build can reach it.
     */
    private constructor(builder: Builder, resStyle:Int) : super(builder.context, resStyle) {
        context = builder.context
        titleImgResId = builder.titleImgResId
        gravity = builder.gravity
        cancelable = builder.isCancelable
        contentView = builder.view
        onCancel = builder.cancelAction
        onOk = builder.okAction
        onMiddle = builder.middleAction
        onDismiss = builder.dismissAction
        bindClicks(builder)
    }

    private fun defaultCancelHandler(dialog: Dialog) {}

    private fun defaultOkHandler(dialog: Dialog) {}

    private fun defaultMiddleHandler() {}

    private fun defaultDismissHandler() {}

    private fun isBackKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean{
        // Swallow the back key so the dialog can't be dismissed with it
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * Forwards the platform dismiss event to the replaceable onDismiss callback, so reassigning
     * onDismiss later still takes effect.
     */
    private fun onDismissed(dialog:CommonDialog, dialogInterface: DialogInterface) {
        dialog.onDismiss()
    }

    @SensorsDataInstrumented
    private fun onCancelClick(dialog:CommonDialog, view: View) {
        dialog.onCancel(dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMiddleClick(dialog:CommonDialog, view: View) {
        dialog.onMiddle()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onOkClick(dialog:CommonDialog, view: View) {
        dialog.onOk(dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The got-it button shares onOk with the ok button, so a chat layout gives both buttons the
     * same action.
     */
    @SensorsDataInstrumented
    private fun onGotItClick(dialog:CommonDialog, view: View) {
        dialog.onOk(dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The close icon shares onCancel with the cancel button.
     */
    @SensorsDataInstrumented
    private fun onCloseClick(dialog:CommonDialog, view: View) {
        dialog.onCancel(dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Any button the layout did not provide is null here and gets no listener. closeButton and
     * gotItButton are only set for fromChat builders, and middleButton only for the vertical and
     * line layouts.
     */
    private fun bindClicks(builder: Builder) {
        builder.closeButton?.setOnClickListener {
            onCloseClick(this, it)
        }
        builder.gotItButton?.setOnClickListener {
            onGotItClick(this, it)
        }
        builder.okButton?.setOnClickListener {
            onOkClick(this, it)
        }
        builder.middleButton?.setOnClickListener {
            onMiddleClick(this, it)
        }
        builder.cancelButton?.setOnClickListener {
            onCancelClick(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // contentView was inflated with a null parent, so its own size is decided by the window
        // width set below.
        setContentView(contentView)
        setCanceledOnTouchOutside(cancelable)

        val window = window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // getDimension returns a Float, and toInt truncates the result. For example, a 1080 px
        // screen and a dimension of 100.5 px gives 979.5, which becomes 979.
        wlp.width =
            (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.PX_126)).toInt()
        window.attributes = wlp
        //设置蒙版透明度
        window.setDimAmount(0.3f)//0.0f完全透明，1.0f完全不透明

        // When cancelable is true, no key listener is set, so the back key is left to the dialog's
        // default handling.
        if (!cancelable) {
            setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent ->
                // Swallow the back key so the dialog can't be dismissed with it
                isBackKey(dialogInterface, keyCode, keyEvent)
            }
        }
        setOnDismissListener { dialogInterface -> onDismissed(this, dialogInterface) }
    }


    /**
     * With fromChat true, createView defaults to the chat layout and also looks up the got-it and
     * close views.
     */
    class Builder(val context: Context, private val fromChat: Boolean = false) {
        var titleImgResId = 0
        var gravity = 0
        private var cancelable = false
        /**
         * -1 means no theme was chosen, and build then uses the unthemed constructor.
         */
        private var resStyle = -1

        var cancelAction: (Dialog) -> Unit = { noopCancelCallback(it) }
        var okAction: (Dialog) -> Unit = { noopOkCallback(it) }
        var middleAction: () -> Unit = { noopMiddleCallback() }
        var dismissAction: () -> Unit = { noopDismissCallback() }

        var middleButton: TextView? = null
        var cancelButton: TextView? = null
        var okButton: TextView? = null
        var gotItButton: TextView? = null
        var closeButton: ImageView? = null

        /**
         * These are only set by createView, so apply throws if it is called first.
         */
        lateinit var titleImage: ImageView
        lateinit var titleText: TextView
        lateinit var contentText: TextView
        lateinit var view: View
        val isCancelable: Boolean
            get() = cancelable

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setResStyle(resStyle: Int): Builder {
            this.resStyle = resStyle
            return this
        }

        private fun defaultCancelCallback(dialog: Dialog) {

        }


        private fun defaultMiddleCallback() {

        }

        private fun defaultOkCallback(dialog: Dialog) {

        }

        private fun defaultDismissCallback() {

        }

        /**
         * Callbacks and texts are applied in one pass. Each text is written only when its string
         * is non-empty, so a null or empty value leaves the layout's own text in place. The isShow
         * flags are applied last and can only hide a view.
         */
        fun apply(
            titleStr: String? = null,
            @DrawableRes titleImgResId: Int = 0,
            contentStr: CharSequence? = null,
            gotItBtnStr: String? = null,
            okBtnStr: String? = null,
            okMiddleStr: String? = null,
            cancelBtnStr: String? = context.getString(R.string.common_btn_cancel),
            contentCenter: Boolean = false,
            isAutoCloseDialog: Boolean = true,
            isShowGotIt: Boolean = true,
            isShowOk: Boolean = true,
            isShowMiddle: Boolean = true,
            isShowCancel: Boolean = true,
            @ColorInt okBtnColor: Int? = null,
            okUnit: (Dialog) -> Unit = { defaultCancelCallback(it)},
            middleUnit:() -> Unit = { defaultMiddleCallback() },
            cancelUnit: (Dialog) -> Unit = { defaultOkCallback(it) },
            onDismiss: () -> Unit = { defaultDismissCallback() },
        ): Builder {

            okAction = okUnit
            middleAction = middleUnit
            cancelAction = cancelUnit
            dismissAction = onDismiss


            titleText.text = titleStr
            contentText.text = contentStr
            if (contentCenter) {
                contentText.gravity = Gravity.CENTER_HORIZONTAL
            }
            // This makes links in contentStr clickable, for example spans inside a CharSequence.
            contentText.movementMethod = LinkMovementMethod.getInstance()
            if (!TextUtils.isEmpty(okBtnStr)) {
                okButton?.text = okBtnStr
                okBtnColor?.also {
                    okButton?.setTextColor(it)
                }
            }
            if(titleImgResId != 0){
                titleImage.setImageResource(titleImgResId)
            }
            if (!TextUtils.isEmpty(cancelBtnStr)) {
                cancelButton?.text = cancelBtnStr
            }
            if (!TextUtils.isEmpty(okMiddleStr)) {
                middleButton?.text = okMiddleStr
            }

            // Visibility is computed by setGone from whether each value is present. For example,
            // okMiddleStr = null hides the middle button even when isShowMiddle is true.
            titleImage.visibility = setGone(titleImgResId != 0)
            titleText.visibility = setGone(!TextUtils.isEmpty(titleStr))
            contentText.visibility = setGone(!TextUtils.isEmpty(contentStr))
            cancelButton?.visibility = setGone(!TextUtils.isEmpty(cancelBtnStr))
            middleButton?.visibility = setGone(!TextUtils.isEmpty(okMiddleStr))
            gotItButton?.visibility = setGone(isShowGotIt)
            // gotItBtnStr is written even when it is null, unlike the other button texts.
            if (isShowGotIt) {
                gotItButton?.text = gotItBtnStr
            }

            // The ok button has no emptiness check, so only isShowOk false hides it.
            if (!isShowOk) {
                okButton?.visibility = setGone(false)
            }

            if (!isShowMiddle) {
                middleButton?.visibility = setGone(false)
            }

            if (!isShowCancel) {
                cancelButton?.visibility = setGone(false)
            }

            return this
        }

        /**
         * A null resView falls back to the chat or standard alert layout, depending on fromChat.
         * The bt_right, bt_left, iv_title, tv_title and tv_msg ids are looked up in whichever
         * layout is inflated.
         */
        fun createView(resView: Int?): Builder {

            if(fromChat){
                view = LayoutInflater.from(context).inflate(resView ?: R.layout.ms_dialog_alert_new_from_chat_a, null)
                gotItButton = view.findViewById(R.id.tv_got_it)
                closeButton = view.findViewById(R.id.iv_close)
            }else {
                view = LayoutInflater.from(context).inflate(resView ?: R.layout.ms_dialog_alert_new, null)
            }
            okButton = view.findViewById(R.id.bt_right)
            //Only the vertical and line layouts have a middle button.
            if(resView != null && resView == R.layout.ms_dialog_alert_new_vertical){
                middleButton = view.findViewById(R.id.bt_middle)
            }else if(resView != null && resView == R.layout.ms_dialog_alert_new_line){
                middleButton = view.findViewById(R.id.bt_middle)
            }
            cancelButton = view.findViewById(R.id.bt_left)
            titleImage = view.findViewById(R.id.iv_title)
            titleText = view.findViewById(R.id.tv_title)
            contentText = view.findViewById(R.id.tv_msg)
            return this
        }

        /** createView, under the parameter name the broadcast composer's sent dialog passes. */
        fun createView(layoutRes: Int): Builder = createView(resView = layoutRes)

        /** The vertical form (ms_dialog_alert_new_vertical): image, title, hint, a tips button over the confirm button. */
        fun setNewVertical(
            title: String?, @DrawableRes imgRes: Int, hint: CharSequence?, tipsBtnTxt: String?, confirmBtnTxt: String?,
            onClickTips: () -> Unit, onClickConfirm: () -> Unit
        ): Builder = apply(
            titleStr = title, titleImgResId = imgRes, contentStr = hint, okBtnStr = confirmBtnTxt, okMiddleStr = tipsBtnTxt,
            cancelBtnStr = null, isShowGotIt = false, okUnit = { onClickConfirm() }, middleUnit = onClickTips
        )

        private fun noopCancelCallback(dialog: Dialog) {}
        private fun noopMiddleCallback() {}
        private fun noopOkCallback(dialog: Dialog) {}
        private fun noopDismissCallback() {}

        /**
         * resStyle selects between the two constructors. Either one reads view, so createView must
         * come first.
         */
        fun build(): CommonDialog {
            return if(resStyle != -1){
                CommonDialog(this,resStyle)
            }else{
                CommonDialog(this)
            }

        }

    }
}
