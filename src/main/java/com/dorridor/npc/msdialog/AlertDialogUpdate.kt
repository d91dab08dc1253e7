/*
 * Builds an alert dialog with an optional title, an optional message and up to two buttons, all
 * inside one data-bound layout. Each setter writes text and style straight into the bound views
 * and raises a flag. show() then runs applyLayout, which reads those flags together with the
 * shared Config to pick visibility, backgrounds, the divider and the width. The Config supplies
 * the defaults and is read at call time. Config-changing calls must therefore come before the
 * setters or show() that depend on them.
 */
package com.dorridor.npc.msdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.MsDialogAlertBinding
import app.screen.DensityUtils
import screen.ScreenUtil
import java.io.Serializable

class AlertDialogUpdate(val mContext: Context,
                        val config: Config) : Dialog(mContext, R.style.AlertDialogStyle) {
    /**
     * Inflated once in init and never replaced, so every setter and applyLayout work on the same
     * view instances.
     */
    val binding: MsDialogAlertBinding

    /**
     * Builds a default Config from the same context, so all defaults come from resources at
     * construction time.
     */
    constructor(mContext: Context) : this(mContext, Config(mContext))

    init {
        // Inflated with no parent and not attached, then installed as the content view. Every
        // optional part starts hidden, so only what the setters enable becomes visible after
        // applyLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.ms_dialog_alert, null, false)
        binding.textSubtitle.visibility = View.GONE
        binding.textTitle.visibility = View.GONE
        binding.listRecycler.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.textPrimary.visibility = View.GONE
        binding.textSecondary.visibility = View.GONE
        setContentView(binding.root)
    }

    /**
     * Only stores the drawable. It reaches layoutHeader in applyLayout, so a call made after
     * show() takes effect on the next show().
     */
    fun withDialogBackground(@DrawableRes bgResId: Int): AlertDialogUpdate {
        this.config.dialogBg = ContextCompat.getDrawable(context, bgResId)
        return this
    }

    /**
     * Back-press cancelling and outside-touch cancelling always follow the same flag.
     */
    fun withCancelable(cancelable: Boolean): AlertDialogUpdate {
        this.setCancelable(cancelable)
        this.setCanceledOnTouchOutside(cancelable)
        return this
    }

    /**
     * Stored only and painted in applyLayout.
     */
    fun withDividerColor(@ColorInt dividerColor: Int): AlertDialogUpdate {
        this.config.dividerColor = dividerColor
        return this
    }

    /**
     * Runs from show(). The width ratio is applied again here, and dividerWidth is used as the
     * divider's layout height in pixels. In the title and message cases, the title only shows
     * textSubtitle, the message only shows textTitle, and both show both.
     */
    fun applyLayout() {
        ScreenUtil.setDialogWidthRatio(this, binding.root, config.scaleWidth)
        binding.layoutHeader.background = config.dialogBg
        binding.dividerView.setBackgroundColor(config.dividerColor)
        val dividerLP = binding.dividerView.layoutParams
        dividerLP.height = config.dividerWidth
        binding.dividerView.layoutParams = dividerLP
        // With neither a title nor a message, the title view shows defNullText so the dialog is
        // not empty.
        if (!hasTitle && !hasMessage) {
            binding.textSubtitle.text = config.defNullText
            binding.textSubtitle.visibility = View.VISIBLE
        }
        // textSubtitle holds the title and textTitle holds the message. This line also keeps the
        // placeholder visible when neither was set.
        binding.textSubtitle.visibility = if (hasTitle || !hasMessage) View.VISIBLE else View.GONE
        binding.textTitle.visibility = if (hasMessage) View.VISIBLE else View.GONE

        // 判断两个按钮
        if (!hasLeftButton && !hasRightButton) {
            binding.dividerView.visibility = View.GONE
        } else {
            // The divider appears whenever at least one button was set.
            binding.dividerView.visibility = View.VISIBLE
        }
        // Right button only: textPrimary stays hidden from init and textSecondary gets rightBtnBg.
        if(hasRightButton && !hasLeftButton){
            binding.textSecondary.visibility = View.VISIBLE
            binding.textSecondary.background = config.rightBtnBg
        }
        // Left button only: textPrimary gets the single-button background.
        if(!hasRightButton && hasLeftButton){
            binding.textPrimary.visibility = View.VISIBLE
            binding.textPrimary.setBackground(config.singleBtnBg)
        }

        // Both buttons: textPrimary keeps the background from its layout, and only textSecondary
        // is restyled.
        if (hasLeftButton && hasRightButton) {
            binding.textPrimary.visibility = View.VISIBLE
            binding.textSecondary.visibility = View.VISIBLE
            binding.textSecondary.setBackground(config.rightBtnBg)
        }


    }


    /**
     * Set by the setters and read in applyLayout. Nothing clears them, so content once set stays
     * shown on every later show().
     */
    private var hasTitle = false
    private var hasMessage = false
    private var hasRightButton = false
    private var hasLeftButton = false

    /**
     * Fills textPrimary. The textColor default reads config.leftBtnColor when the call is made,
     * not at show().
     */
    fun setLeftButton(text: CharSequence?,
                      listener: View.OnClickListener? = null,
                      @ColorInt textColor: Int = config.leftBtnColor,
                      spSize: Float = 0f,
                      isBold: Boolean = false,
                      isForce: Boolean = false
    ): AlertDialogUpdate {
        hasLeftButton = true
        // A null text shows defNullText instead.
        binding.textPrimary.text = if(text == null) config.defNullText else text
        binding.textPrimary.setTextColor(textColor)
        // A positive spSize is applied as raw pixels, so 36f gives 36 px. Otherwise
        // config.leftBtnTextSizeSp goes through the textSize setter, which treats it as sp, so the
        // default 18f gives 18 sp.
        if(spSize > 0){
            binding.textPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, spSize)
        }else{
            binding.textPrimary.textSize = config.leftBtnTextSizeSp
        }
        val typeFaceStyle = if (isBold) Typeface.BOLD else Typeface.NORMAL
        // Keeps the current typeface family and changes only bold or normal style.
        binding.textPrimary.setTypeface(binding.textPrimary.typeface, typeFaceStyle)
        // The listener runs first, then the dialog dismisses unless isForce is true. The click is
        // tracked last.
        binding.textPrimary.setOnClickListener {
            listener?.onClick(it)
            if (!isForce) {
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this

    }


    /**
     * Fills textSecondary. Every argument is required, and a null isForce behaves like false.
     */
    fun setRightButton(text: CharSequence?,
                       listener: View.OnClickListener?,
                       @ColorInt textColor: Int,
                       spSize: Float,
                       isBold: Boolean,
                       isForce: Boolean?): AlertDialogUpdate {
        hasRightButton = true
        binding.textSecondary.text = if(text == null) config.defNullText else text
        binding.textSecondary.setTextColor(textColor)
        if(spSize > 0){
            binding.textSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, spSize)
        }else{
            binding.textSecondary.textSize = config.rightBtnTextSizeSp
        }
        val typeFaceStyle = if (isBold) Typeface.BOLD else Typeface.NORMAL
        binding.textSecondary.setTypeface(binding.textSecondary.typeface, typeFaceStyle)
        binding.textSecondary.setOnClickListener {
            // When isCheckNetworkToast() returns false, the click is only tracked. The listener is
            // not called and the dialog stays open.
            if (!isCheckNetworkToast()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            listener?.onClick(it)
            // Both null and false dismiss the dialog, and only true keeps it open.
            if (isForce != true) {
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return this
    }

    /**
     * Not chainable. The drawable is read in applyLayout, so the call must come before show().
     */
    fun setRightButtonBackground(@DrawableRes resId: Int) {
        this.config.rightBtnBg = ContextCompat.getDrawable(context, resId)
    }


    /**
     * 设置弹窗的宽度 占屏幕的比例
     * @param scWidth Double
     */
    fun withScaleWidth(scWidth: Double): AlertDialogUpdate {
        // Applies the width immediately and also stores it, so applyLayout applies the same ratio
        // again on show().
        this.config.scaleWidth = scWidth
        ScreenUtil.setDialogWidthRatio(this, binding.root, scWidth)
        return this
    }

    /**
     * Fills textTitle, the message view. The color default is read from config when the call is
     * made.
     */
    fun setMessage(message: CharSequence?,
                   @ColorInt textColor: Int = config.messageColor,
                   spSize: Float = 0f,
                   isBold: Boolean = false,
                   gravity: Int = Gravity.CENTER,
                   titlePaddingTop: Int = 0): AlertDialogUpdate {
        hasMessage = true
        var titlePaddingTopRes = titlePaddingTop
        binding.textTitle.text = if(message == null) config.defNullText else message
        binding.textTitle.setTextColor(textColor)
        binding.textTitle.gravity = gravity
        if(spSize > 0){
            binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, spSize)
        }else{
            binding.textTitle.textSize = config.messageTextSizeSp
        }
        val typeFaceStyle = if (isBold) Typeface.BOLD else Typeface.NORMAL
        binding.textTitle.setTypeface(binding.textTitle.typeface, typeFaceStyle)
        // Lets clickable spans in the message react to taps.
        binding.textTitle.movementMethod = LinkMovementHelper.getInstance()
        // A top padding of zero or less falls back to config.messagePaddingTop, so 0 uses the
        // config value and 30 gives 30 px. Left, right and bottom always come from config.
        if (titlePaddingTopRes <= 0) {
            titlePaddingTopRes = config.messagePaddingTop
        }
        binding.textTitle.setPadding(
            config.messagePaddingLeft,
            titlePaddingTopRes,
            config.messagePaddingRight,
            config.messagePaddingBottom
        )

        return this
    }

    /**
     * Fills textSubtitle, the title view. It uses the same size rule as the buttons: a positive
     * spSize is pixels, otherwise the config value is sp.
     */
    fun setTitleView(title: CharSequence?,
                     @ColorInt textColor: Int = config.titleColor,
                     spSize: Float = 0f,
                     isBold: Boolean = false,
                     titlePaddingTop: Int = 0): AlertDialogUpdate {
        hasTitle = true
        binding.textSubtitle.text = if(title == null) config.defNullText else title
        binding.textSubtitle.setTextColor(textColor)
        if(spSize > 0){
            binding.textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, spSize)
        }else{
            binding.textSubtitle.textSize = config.titleTextSizeSp
        }

        var pT : Int = 0
        // A non-positive titlePaddingTop falls back to config.titlePaddingTop, and a positive one
        // is used as pixels.
        if (titlePaddingTop <= 0) {
            pT = config.titlePaddingTop

        } else {
            pT = titlePaddingTop
        }


        binding.textSubtitle.setPadding(
            config.titlePaddingLeft,
            pT,
            config.titlePaddingRight,
            config.titlePaddingBottom
        )
        val typeFaceStyle = if (isBold) Typeface.BOLD else Typeface.NORMAL
        binding.textSubtitle.setTypeface(binding.textSubtitle.typeface, typeFaceStyle)
        return this
    }

    /**
     * Sets the window title through super and also fills the visible title view with default
     * styling.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setTitleView(title)
    }

    /**
     * applyLayout must run before super.show() so that every flag and config change made so far is
     * reflected. Setter calls made while the dialog is showing do not change visibility until the
     * next show().
     */
    override fun show() {
        applyLayout()
        super.show()
    }

    /**
     * Every default is computed once from the context when the Config is built. Changing
     * scaleWidth later does not recompute the fields derived from it.
     */
    open class Config(var context: Context) : Serializable{

        //弹窗宽度占屏幕宽度的比例
        var scaleWidth = 0.75 // 表示弹窗在宽度方向的占比是0.75
        //——————————————————————————————弹窗内的文字类信息相关属性设置----Begin----—————————————————————————————————//
        var defNullText = "null"

        /**************标题图片相关属性设置  begin**************/
        var titleImgWidth = (DisplayUtils.getScreenWidth(context) * scaleWidth).toInt() // 标题图片宽度
        /**
         * Pixel height read from the dimension resource.
         */
        var titleImgHeight = context.resources.getDimensionPixelOffset(R.dimen.PX_260) // 标题图片高度
        var titleImgMarginTop = 0
        /**************标题相关属性设置  begin**************/
        var titleTextSizeSp = 18f //标题的字体大小
        /**
         * Default title color for setTitleView.
         */
        var titleColor = ContextCompat.getColor(context, R.color.common_font_33)
        /**
         * Title paddings are used by setTitleView. Left, right and bottom always come from here,
         * while top is only the fallback.
         */
        var titlePaddingLeft = DensityUtils.dpToPxExt(15F, context)
        var titlePaddingTop = DensityUtils.dpToPxExt(22F,context)
        var titlePaddingRight = DensityUtils.dpToPxExt(15F, context)
        var titlePaddingBottom = DensityUtils.dpToPxExt(0F, context)
        /*************内容体相关属性设置  begin**************/
        var messageTextSizeSp = 14f
        var messageColor = ContextCompat.getColor(context, R.color.common_font_33)
        /**
         * Message paddings used by setMessage. Left, right and bottom always apply, while top is
         * only the fallback.
         */
        var messagePaddingLeft = DensityUtils.dpToPxExt(40f, context)
        var messagePaddingTop = DensityUtils.dpToPxExt(12f, context)
        var messagePaddingRight = DensityUtils.dpToPxExt(24f, context)
        var messagePaddingBottom = DensityUtils.dpToPxExt(40f, context)
        var bottomViewHeight = DensityUtils.dpToPxExt(24f, context)
        /**************内容体相关属性设置  end**************/
        //——————————————————————————————弹窗内的文字类信息相关属性设置----END----—————————————————————————————————//


        /**************弹窗背景相关属性设置  begin**************/
        var dialogBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.ms_terms_alert_dialog_bg)


        /*单个按钮背景*/
        var singleBtnBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.ms_sel_alert_dialog_single)

        /**************弹窗按钮相关属性设置  begin**************/
        /**
         * 左按钮文字样式相关属性
         */
        var leftBtnTextSizeSp = 18f
        /**
         * Default text color for setLeftButton when none is passed.
         */
        var leftBtnColor = ContextCompat.getColor(context, R.color.base_color)


        /**
         * 右按钮文字样式相关属性
         */
        var rightBtnTextSizeSp = 18f
        var rightBtnColor = ContextCompat.getColor(context, R.color.ms_def_right_color)

        /**************弹窗按钮相关属性设置  end**************/

        /**************右侧按钮背景相关属性设置  begin**************/
        var rightBtnBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.focus_bg_next)


        /**************弹窗分割线颜色宽度相关属性设置  begin**************/
        var dividerWidth = 1
        /**
         * Parsed once per Config and painted on the divider in applyLayout, whose height comes
         * from dividerWidth.
         */
        var dividerColor = Color.parseColor("#C9C9C9")


    }

}
