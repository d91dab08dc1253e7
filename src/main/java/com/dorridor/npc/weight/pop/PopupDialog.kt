/*
 * Centred confirmation card over an activity: an optional icon and title, a message (and a second one), and
 * a left button (cancel) and a right button (the action), or only one of them, or a close icon. A button
 * click dismisses the card (unless autoDismiss is off) and runs its callback.
 *
 * Its callers name the same few choices in many ways (confirmText / okText / positiveStr ..., onConfirm /
 * okClick / callBackOk ...); show, showDialog, showConfirm, showConfirmDialog, showPopup and showTipsPopup
 * accept each caller's names and hand them to one present().
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

class PopupDialog @JvmOverloads constructor(
    private val activity: Activity,
    private val anchorView: View? = null
) {

    private var dialog: Dialog? = null

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }

    fun getView(): View? = anchorView

    private fun color(res: Int): Int = ContextCompat.getColor(activity, res)

    private fun present(
        title: String?, iconRes: Int, message: String?, message2: String?, titleGravity: Int, contentGravity: Int,
        leftText: String?, leftColor: Int, onLeft: (() -> Unit)?,
        rightText: String?, rightColor: Int, rightBg: Int, onRight: (() -> Unit)?,
        cancelable: Boolean, showClose: Boolean, onDismiss: (() -> Unit)?, autoDismiss: Boolean = true
    ) {
        if (activity.isFinishing) return
        dialog?.dismiss()
        val dp = activity.resources.displayMetrics.density
        val d = Dialog(activity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * dp).toInt(), (20 * dp).toInt(), (20 * dp).toInt(), (16 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 16 * dp
                setColor(Color.WHITE)
            }
        }
        fun text(s: CharSequence, sizeSp: Float, colorRes: Int, gravity: Int, bold: Boolean = false) = TextView(activity).apply {
            text = s
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(color(colorRes))
            this.gravity = gravity
            paint.isFakeBoldText = bold
        }
        if (iconRes != 0) {
            card.addView(ImageView(activity).apply { setImageResource(iconRes) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    bottomMargin = (12 * dp).toInt()
                })
        }
        if (!title.isNullOrEmpty()) card.addView(text(title, 17f, R.color.token_Text_Primary, titleGravity, true))
        for (m in listOf(message, message2)) {
            if (!m.isNullOrEmpty()) card.addView(text(m, 14f, R.color.token_Text_Secondary, contentGravity),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = (8 * dp).toInt()
                })
        }
        val buttons = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
        fun button(label: String, textColor: Int, bg: Int, click: (() -> Unit)?) {
            val tv = text(label, 16f, R.color.token_Text_Primary, Gravity.CENTER, true)
            tv.setTextColor(textColor)
            if (bg != 0) tv.setBackgroundResource(bg)
            tv.setPadding(0, (12 * dp).toInt(), 0, (12 * dp).toInt())
            tv.setOnClickListener {
                if (autoDismiss) d.dismiss()
                click?.invoke()
            }
            buttons.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        if (!leftText.isNullOrEmpty()) button(leftText, leftColor, 0, onLeft)
        if (!rightText.isNullOrEmpty()) button(rightText, rightColor, rightBg, onRight)
        if (buttons.childCount > 0) card.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = (16 * dp).toInt() })
        val root = FrameLayout(activity)
        root.addView(card, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        if (showClose) {
            root.addView(ImageView(activity).apply {
                setImageResource(R.drawable.ic_common_close)
                setPadding((12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt())
                setOnClickListener { d.dismiss() }
            }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        }
        d.setContentView(root)
        d.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout((activity.resources.displayMetrics.widthPixels * 0.8f).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        d.setCancelable(cancelable)
        d.setCanceledOnTouchOutside(cancelable)
        d.setOnDismissListener { onDismiss?.invoke() }
        dialog = d
        d.show()
    }

    private fun resColor(res: Int?, fallback: Int): Int = if (res != null && res != 0) color(res) else color(fallback)

    /** text: the title when a message is given as well, otherwise the message. */
    fun show(
        text: String? = null, iconRes: Int = 0,
        title: String? = null, content: String? = null, message: String? = null, msg: String? = null,
        showContent: String? = null, tipContent: String? = null, iconResId: Int = 0,
        important: String? = null, content2: String? = null, goneContent2: Boolean = false,
        contentGravity: Int = Gravity.CENTER,
        confirmText: String? = null, okText: String? = null, okBtnText: String? = null, confirmBtnName: String? = null,
        confirmBtn: String? = null, positiveStr: String? = null, positiveBtnText: String? = null,
        positiveText: String? = null, btnRightText: String? = null, button1Text: String? = null,
        rightString: String? = null, btnLeft: String? = null, leftText: String? = null, confirm: String? = null,
        tipText: String? = null,
        cancelText: String? = activity.getString(R.string.common_btn_cancel), cancelBtnText: String? = null,
        cancelBtnName: String? = null, cancelBtn: String? = null, negativeStr: String? = null,
        negativeBtnText: String? = null, button2Text: String? = null, leftString: String? = null,
        btnRight: String? = null, rightText: String? = null,
        isShowCancel: Boolean = true, showCancel: Boolean = true, showNegativeButton: Boolean = true,
        isSingleButton: Boolean = false, singleButton: Boolean = false, showConfirm: Boolean = true,
        cancelable: Boolean = true, isCancelable: Boolean = true, isCancelTouch: Boolean = true,
        isBackgroundOut: Boolean = true, isAllowDismiss: Boolean = true, isClickBackExit: Boolean = true,
        isShowCloseBtn: Boolean = false,
        confirmColor: Int = 0, confirmTextColor: Int = 0, positiveBtnTextColorResId: Int = 0, rightTextColor: Int? = null,
        tipColor: Int = 0, leftColorRes: Int = 0, confirmBackground: Int = 0,
        isRedBtnRight: Boolean = false, isTitleColorRed: Boolean = false, isRightConfirm: Boolean = true,
        isNormalSize: Boolean = true, isDividingMargin: Boolean = false, isCache: Boolean = false,
        autoDismiss: Boolean = true,
        onConfirm: (() -> Unit)? = null, okClick: (() -> Unit)? = null, onConfirmClick: (() -> Unit)? = null,
        onPositiveClick: (() -> Unit)? = null, btnRightCallBack: (() -> Unit)? = null, callback1: (() -> Unit)? = null,
        callbackSync: (() -> Unit)? = null, clickRightUnit: (() -> Unit)? = null, onClickConfirmListener: (() -> Unit)? = null,
        onConfirmButtonCallback: (() -> Unit)? = null, positiveListener: (() -> Unit)? = null, tv1Click: (() -> Unit)? = null,
        onTipClick: (() -> Unit)? = null, onClickCall: (() -> Unit)? = null, end: (() -> Unit)? = null,
        importantAction: (() -> Unit)? = null,
        onLeftClick: (() -> Unit)? = null, onDone: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null, onCancelClick: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null,
        btnLeftCallBack: (() -> Unit)? = null, callback2: (() -> Unit)? = null, callbackCancel: (() -> Unit)? = null,
        onClickCancelListener: (() -> Unit)? = null, onCancelButtonCallback: (() -> Unit)? = null,
        tv2Click: (() -> Unit)? = null, cancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null, dismissListener: (() -> Unit)? = null
    ) {
        val body = content ?: message ?: msg ?: showContent ?: tipContent
        val heading = title ?: if (body != null) text else null
        val mainText = body ?: if (title != null) text else if (heading == null) text else null
        // the action: on the right unless the caller names it the left button
        val leftIsAction = btnLeft != null || leftText != null || (leftString != null && rightString == null)
        val actionText = confirmText ?: okText ?: okBtnText ?: confirmBtnName ?: confirmBtn ?: positiveStr ?: positiveBtnText
            ?: positiveText ?: btnRightText ?: button1Text ?: confirm ?: tipText ?: important
            ?: (if (leftIsAction) btnLeft ?: leftText ?: leftString else rightString)
            ?: if (body != null && heading == null && title == null) activity.getString(R.string.common_btn_ok) else null
        val onAction = onConfirm ?: okClick ?: onConfirmClick ?: onPositiveClick ?: btnRightCallBack ?: callback1
            ?: callbackSync ?: clickRightUnit ?: onClickConfirmListener ?: onConfirmButtonCallback ?: positiveListener
            ?: tv1Click ?: onTipClick ?: onClickCall ?: end ?: importantAction ?: onLeftClick ?: onDone
        val single = isSingleButton || singleButton || !isShowCancel || !showCancel || !showNegativeButton || important != null
        val otherText = if (single) null else (if (leftIsAction) btnRight ?: rightText ?: rightString else leftString)
            ?: cancelBtnText ?: cancelBtnName ?: cancelBtn ?: negativeStr ?: negativeBtnText ?: button2Text ?: cancelText
        val onOther = onCancel ?: onCancelClick ?: onNegativeClick ?: btnLeftCallBack ?: callback2 ?: callbackCancel
            ?: onClickCancelListener ?: onCancelButtonCallback ?: tv2Click ?: cancel
        val red = isRedBtnRight || isTitleColorRed
        val colorRes = listOf(confirmColor, confirmTextColor, positiveBtnTextColorResId, rightTextColor ?: 0, tipColor, leftColorRes)
            .firstOrNull { it != 0 } ?: if (red) R.color.base_red else R.color.base_color
        val action = if (showConfirm) actionText else null
        val actionColor = color(colorRes)
        val otherColor = resColor(0, R.color.token_Text_Primary)
        val canCancel = cancelable && isCancelable && isCancelTouch && isBackgroundOut && isAllowDismiss && isClickBackExit
        val dismissCb = onDismiss ?: dismissListener
        if (leftIsAction || !isRightConfirm) {
            present(heading, if (iconRes != 0) iconRes else iconResId, mainText, if (goneContent2) null else content2,
                Gravity.CENTER, contentGravity, action, actionColor, onAction, otherText, otherColor, 0, onOther,
                canCancel, isShowCloseBtn, dismissCb, autoDismiss)
        } else {
            present(heading, if (iconRes != 0) iconRes else iconResId, mainText, if (goneContent2) null else content2,
                Gravity.CENTER, contentGravity, otherText, otherColor, onOther, action, actionColor, confirmBackground, onAction,
                canCancel, isShowCloseBtn, dismissCb, autoDismiss)
        }
    }

    fun showDialog(
        title: String? = null, iconRes: Int = 0, header: String? = null, content: String? = null, message: String? = null,
        confirmText: String? = null, buttonOk: String? = null, btnCenter: String? = null,
        cancelText: String? = activity.getString(R.string.common_btn_cancel),
        isSingleButton: Boolean = false, cancelable: Boolean = true, isCancelable: Boolean = true,
        checkNetwork: Boolean = false,
        onConfirm: (() -> Unit)? = null, callBackOk: (() -> Unit)? = null, onCenterCallback: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null, callBackCancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null, dismissCallback: (() -> Unit)? = null, onCreated: (() -> Unit)? = null
    ) {
        val single = isSingleButton || btnCenter != null
        show(
            title = header ?: title, iconRes = iconRes, content = content ?: message,
            confirmText = confirmText ?: buttonOk ?: btnCenter ?: (if (single) cancelText else null),
            cancelText = if (single) null else cancelText, isSingleButton = single,
            cancelable = cancelable && isCancelable,
            onConfirm = {
                if (checkNetwork && !isNetworkConnected()) return@show
                (onConfirm ?: callBackOk ?: onCenterCallback)?.invoke()
            },
            onCancel = onCancel ?: callBackCancel, onDismiss = onDismiss ?: dismissCallback
        )
        onCreated?.invoke()
    }

    private fun isNetworkConnected(): Boolean {
        val cm = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    fun showConfirm(
        title: String? = null, gravity: Int = Gravity.CENTER, content: String? = null, message: String? = null,
        okText: String? = null, positiveText: String? = null, negativeText: String? = activity.getString(R.string.common_btn_cancel),
        showCancel: Boolean = true, showBtnPair: Boolean = true,
        positiveTextColorResId: Int = 0, positiveBgResId: Int = 0,
        onOK: (() -> Unit)? = null, onPositiveClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null, onNeutralClick: (() -> Unit)? = null
    ) {
        // onNeutralClick runs only when this dialog closes other than through one of its buttons.
        var closedByButton = false
        show(
            title = title, content = content ?: message, contentGravity = gravity,
            confirmText = okText ?: positiveText, cancelText = negativeText, showCancel = showCancel && showBtnPair,
            confirmColor = positiveTextColorResId, confirmBackground = positiveBgResId,
            autoDismiss = false,
            onConfirm = { closedByButton = true; dismiss(); (onOK ?: onPositiveClick)?.invoke() },
            onCancel = { closedByButton = true; dismiss(); (onCancel ?: onNegativeClick)?.invoke() },
            onDismiss = { if (!closedByButton) onNeutralClick?.invoke() }
        )
    }

    /** The positional order: title, icon, sub title, content, confirm, cancel, then the flags and callbacks. */
    fun showConfirmDialog(
        title: String? = null, iconRes: Int = 0, subTitle: String? = null, content: String? = null,
        confirmText: String? = null, cancelText: String? = activity.getString(R.string.common_btn_cancel),
        isSingleButton: Boolean = false, isRedConfirm: Boolean = false, isCancelable: Boolean = true,
        isShowClose: Boolean = false, isTitleLeft: Boolean = false, keepOnConfirm: Boolean = false,
        confirmColor: Int? = null, confirmBg: Int? = null, contentColor: Int? = null,
        confirmCallback: (() -> Unit)? = null, cancelCallback: (() -> Unit)? = null, dismissCallback: (() -> Unit)? = null,
        titleGravity: Int = Gravity.CENTER, message: String? = null, sureBtnText: String? = null,
        cancelBtnText: String? = null, isDismissOnTouchOutside: Boolean = true, sureTilColor: Int = 0, sureBtnBg: Int = 0,
        confirm: String? = null, cancel: String? = null,
        sureInvoke: (() -> Unit)? = null, cancelInvoke: (() -> Unit)? = null, dismissInvoke: (() -> Unit)? = null,
        okFun: (() -> Unit)? = null, cancelFun: (() -> Unit)? = null
    ) = present(
        title ?: subTitle, iconRes, content ?: message, null, if (isTitleLeft) Gravity.START else titleGravity, Gravity.CENTER,
        if (isSingleButton) null else cancelBtnText ?: cancel ?: cancelText, color(R.color.token_Text_Primary),
        { if (keepOnConfirm) dismiss(); (cancelCallback ?: cancelInvoke ?: cancelFun)?.invoke() },
        confirmText ?: sureBtnText ?: confirm,
        resColor(confirmColor?.takeIf { it != 0 } ?: sureTilColor, if (isRedConfirm) R.color.base_red else R.color.base_color),
        confirmBg ?: sureBtnBg, confirmCallback ?: sureInvoke ?: okFun,
        isCancelable && isDismissOnTouchOutside, isShowClose, dismissCallback ?: dismissInvoke, !keepOnConfirm
    )

    fun showPopup(
        title: String? = null, iconRes: Int = 0, content: String? = null, message: String? = null,
        content2: String? = null, showContent2: Boolean = true,
        confirmText: String? = null, okText: String? = null, rightText: String? = null,
        cancelText: String? = activity.getString(R.string.common_btn_cancel), leftText: String? = null,
        showClose: Boolean = false, isCancelableOutside: Boolean = true, disMiss: Boolean = true,
        onConfirm: (() -> Unit)? = null, confirmCallback: (() -> Unit)? = null, okAction: (() -> Unit)? = null,
        rightFun: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null, cancelCallback: (() -> Unit)? = null, cancelAction: (() -> Unit)? = null,
        leftFun: (() -> Unit)? = null
    ) = present(
        title, iconRes, content ?: message, if (showContent2) content2 else null, Gravity.CENTER, Gravity.CENTER,
        leftText ?: cancelText, color(R.color.token_Text_Primary), onCancel ?: cancelCallback ?: cancelAction ?: leftFun,
        rightText ?: confirmText ?: okText, color(R.color.base_color), 0, onConfirm ?: confirmCallback ?: okAction ?: rightFun,
        isCancelableOutside && disMiss, showClose, null
    )

    /** A notice with a picture: title, image, heading line, one action and a cancel. */
    fun showTipsPopup(
        title: String? = null, img: Int = 0, head: String? = null, rightText: String? = null,
        rightCancel: String? = activity.getString(R.string.common_btn_cancel), isCancelable: Boolean = true,
        successCallback: (() -> Unit)? = null, errorCallback: (() -> Unit)? = null
    ) = present(
        title, img, head, null, Gravity.CENTER, Gravity.CENTER,
        rightCancel, color(R.color.token_Text_Primary), errorCallback,
        rightText, color(R.color.base_color), 0, successCallback, isCancelable, false, null
    )
}
