/*
 * Lets the user pick a chat font scale (SMALL, MEDIUM, LARGE or MAX) and previews it on sample
 * chat messages before saving it. afterCreate loads the stored level. initViews records the
 * layout's base text sizes and moves the SeekBar to that level. initClickListeners wires the
 * SeekBar and the level labels, which change fontScale and call updatePreview to redraw the cards,
 * SeekBar margins, preview text sizes and apply button. initViews must run before updatePreview,
 * because the base sizes stay 0 until it runs and updatePreview skips zero sizes.
 */
package com.dorridor.npc.ui.mesetting.chat_setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.base.FullScreenBar
import loading.showLoadingDialog
import app.binding.SettingFontSizeBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.TimeFormatUtil
import navbar.NavBarHelper

class SettingFontSizeScaleActivity :
    BaseActivityBinding<SettingFontSizeBinding>(),
    FullScreenBar {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingFontSizeScaleActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The working selection, changed by the SeekBar and the level labels; afterCreate reads it
     * from ChatSettingHelper again.
     */
    private var fontScale = ChatSettingHelper.loadFontScale()
    /**
     * The level stored when the activity opened; the apply button is enabled only while fontScale
     * differs from it, so moving back to this level disables the button again.
     */
    private val defaultScale = ChatSettingHelper.loadFontScale()

    // 记录 XML 中初始设置的基础字号，作为百分比基准
    private var contentMeBaseTextSize = 0f
    /**
     * Each base size stays 0 until initViews captures it, and updatePreview leaves any text whose
     * base is still 0 at its current size.
     */
    private var timeMeBaseTextSize = 0f
    private var contentOtherBaseTextSize = 0f
    private var timeOtherBaseTextSize = 0f

    override fun initBinding() {
        binding = SettingFontSizeBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initViews captures the unscaled text sizes, listeners are attached next,
     * and only then does updatePreview scale the text from those sizes.
     */
    override fun afterCreate() {
        // 初始化设置
        fontScale = ChatSettingHelper.loadFontScale()
        initViews()    // 内部调用 loadBackground()
        initClickListeners()
        // Runs once with the loaded level so the cards, margins, text sizes and disabled apply
        // button match the stored setting before any user input.
        updatePreview()
        // 全屏：底部 NavBar 占位
        val navBarHeight = if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavBarHeight(this) else 0
        // 全屏：状态栏占位
        binding!!.rootLayout.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        // Pads the bottom layout by the nav bar height only when GlobalStatusHelper reports the
        // nav bar as shown, otherwise by 0.
        binding!!.bottomLayout.setPaddingBottom(navBarHeight)
    }

    /**
     * 保存字体设置
     */
    private fun saveFontScale() {
        // The loading dialog opened here is dismissed in the finish override.
        showLoadingDialog()
        ChatSettingHelper.persistFontScale(fontScale)
        ChatSettingHelper.notifyChanged(this)
    }

    private fun loadBackground() {
        try {
            // Sets a solid colour, then loads a texture image into the same view; any exception is
            // printed and ignored, so the rest of the screen still sets up.
            binding!!.solidBackground.setBackgroundColor(Color.parseColor("#EDEFF3"))
            ImageLoader.loadImage(this, R.drawable.icon_bg_texture2, binding!!.solidBackground)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePreview() {
        val scale = fontScale.scale

        // A frame becomes INVISIBLE, keeping its space, when its own level is selected; at MEDIUM,
        // for example, only frame2 is hidden.
        binding!!.frame1.visibility = if (fontScale != FontScaleLevel.SMALL) View.VISIBLE else View.INVISIBLE
        binding!!.frame2.visibility = if (fontScale != FontScaleLevel.MEDIUM) View.VISIBLE else View.INVISIBLE
        binding!!.frame3.visibility = if (fontScale != FontScaleLevel.LARGE) View.VISIBLE else View.INVISIBLE
        binding!!.frame4.visibility = if (fontScale != FontScaleLevel.MAX) View.VISIBLE else View.INVISIBLE

        // 获取当前布局参数
        val layoutParams = binding!!.fontScaleSeekBar.layoutParams as FrameLayout.LayoutParams

        // 根据档位设置卡片颜色和 SeekBar 边距
        when (fontScale) {
            FontScaleLevel.SMALL -> {
                // Cards fill up to the selection: a card takes the brand colour when its level is
                // at or below the selected one, so LARGE colours card1 to card3 and leaves card4
                // normal.
                binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                // 左边距 0
                layoutParams.marginStart = 0
                layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.PX_12)
            }

            FontScaleLevel.MEDIUM -> {
                binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                // MEDIUM and LARGE both use a PX_8 start and a PX_12 end margin; only the two end
                // levels drop a margin to 0.
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.PX_8)
                layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.PX_12)
            }

            FontScaleLevel.LARGE -> {
                binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_font_size_normal))
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.PX_8)
                layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.PX_12)
            }

            FontScaleLevel.MAX -> {
                binding!!.card1.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card2.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card3.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                binding!!.card4.setCardBackgroundColor(ContextCompat.getColor(this, R.color.token_Text_Brand))
                // At MAX the start margin stays PX_8 while the end margin goes to 0, mirroring
                // SMALL.
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.PX_8)
                // 右边距 0
                layoutParams.marginEnd = 0
            }
        }
        // 重要：重新设置布局参数
        binding!!.fontScaleSeekBar.layoutParams = layoutParams

        // 使用绝对像素（px）设置字体大小，确保百分比缩放一致
        if (contentMeBaseTextSize > 0f) binding!!.contentMeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentMeBaseTextSize * scale)
        // Sizes are always computed from the captured base, not the current size, so switching
        // levels does not compound; a 30px base at a scale of 1.2 becomes 36px, and returning to a
        // scale of 1.0 restores 30px.
        if (timeMeBaseTextSize > 0f) binding!!.timeMeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeMeBaseTextSize * scale)
        if (contentOtherBaseTextSize > 0f) binding!!.contentOtherText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentOtherBaseTextSize * scale)
        if (timeOtherBaseTextSize > 0f) binding!!.timeOtherText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeOtherBaseTextSize * scale)

        // 更新按钮状态
        binding!!.applyButton.isEnabled = fontScale != defaultScale
    }

    private fun initClickListeners() {
        // SeekBar 拖动
        binding!!.fontScaleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags are handled; label clicks set progress from code, which reports
            // fromUser as false, so updatePreview does not run twice.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    fontScale = FontScaleLevel.fromProgress(progress)
                    updatePreview()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // 点击各档位切换（字+SeekBar同步）
        binding!!.smallText.setOnClickListener {
            // Tapping the level that is already selected does nothing.
            if (fontScale != FontScaleLevel.SMALL) {
                fontScale = FontScaleLevel.SMALL
                // Moves the thumb to match the label; SMALL, MEDIUM, LARGE and MAX use progress 0
                // to 3 here.
                binding!!.fontScaleSeekBar.progress = 0
                updatePreview()
            }
        }

        binding!!.mediumText.setOnClickListener {
            if (fontScale != FontScaleLevel.MEDIUM) {
                fontScale = FontScaleLevel.MEDIUM
                binding!!.fontScaleSeekBar.progress = 1
                updatePreview()
            }
        }

        binding!!.largeText.setOnClickListener {
            if (fontScale != FontScaleLevel.LARGE) {
                fontScale = FontScaleLevel.LARGE
                binding!!.fontScaleSeekBar.progress = 2
                updatePreview()
            }
        }

        binding!!.largestText.setOnClickListener {
            if (fontScale != FontScaleLevel.MAX) {
                fontScale = FontScaleLevel.MAX
                binding!!.fontScaleSeekBar.progress = 3
                updatePreview()
            }
        }

        // 保存
        binding!!.applyButton.setOnClickListener { saveFontScale() }
    }

    private fun initViews() {
        // Toolbar 返回
        binding!!.toolbar.setOnClickBack { finish() }

        // Both sample messages show the current time formatted by TimeFormatUtil.
        binding!!.timeMeText.text = TimeFormatUtil.formatDate(System.currentTimeMillis())
        binding!!.timeOtherText.text = TimeFormatUtil.formatDate(System.currentTimeMillis())

        // 初始化 SeekBar 进度（同步当前档位）
        binding!!.fontScaleSeekBar.progress = fontScale.index

        // 记录 XML 中初始设置的基础字号，作为百分比基准
        contentMeBaseTextSize = binding!!.contentMeText.textSize // 样式已定义快照
        // textSize returns pixels; these sizes must be captured before updatePreview scales the
        // text, or a scaled size would become the base and later changes would multiply it.
        timeMeBaseTextSize = binding!!.timeMeText.textSize // 样式已定义快照
        contentOtherBaseTextSize = binding!!.contentOtherText.textSize // 样式已定义快照
        timeOtherBaseTextSize = binding!!.timeOtherText.textSize // 样式已定义快照

        // 背景
        loadBackground()
    }

    /**
     * Dismisses the dialog from saveFontScale on every close path, including the toolbar back
     * action set in initViews.
     */
    override fun finish() {
        dismissLoadingDialog()
        super.finish()
    }
}
