/*
 * Builds an alert dialog from a data-binding layout whose title, message, icon image and two
 * buttons all start hidden. Setters record what was supplied in the has flags, and show turns
 * those flags into visibility just before the dialog appears. The window width is set relative to
 * the screen once, in the constructor.
 */
package com.evvilio.msdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.binding.ButtonInputBinding
import screen.ScreenUtil

import com.dorridor.npc.R

class AlertEditDialog(
    private val mContext: Context
) : Dialog(mContext, R.style.AlertDialogStyle) {
    private val binding: ButtonInputBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.ms_dialog_alert_edit, null, false)
    private val rootView = lazy { binding.root } //Lazy

    /**
     * These flags are read only by updateButtons, so a change takes effect at the next show call.
     */
    private var hasTitle  = false   //提供标题       默认 false
    private var hasMessage   = false   //提供内容       默认 false

    private var hasCancel   = false   //提供取消选项   默认 false
    private var hasConfirm   = false   //提供确定选项   默认 false

    init {
        with(binding) {
            this.contentText.visibility = View.GONE    // 提示/标题
            this.labelText.visibility = View.GONE    // 内容
            this.iconImage.visibility = View.GONE    // 分割线
            this.buttonFirst.visibility = View.GONE    // 选项1 取消
            this.buttonSecond.visibility = View.GONE    // 选项2 确定
        }
        setContentView(binding.root)
        ScreenUtil.setDialogWidthRatio(this, binding.root, 0.85)
    }

    /**
     * Sends the platform title to the layout's own text view, with the default colour, 18sp size
     * and normal weight.
     */
    override fun setTitle(title: CharSequence?) {
        /*
            不使用默认的 title 显示位置
         */
        setTitleAppearance(title, isBold = false)
    }

    /**
     * Marks the title as present, styles contentText, and returns the dialog so calls can be
     * chained before show.
     */
    fun setTitleAppearance(title: CharSequence?,
                           @ColorInt color: Int = ContextCompat.getColor(mContext, R.color.common_font_33),
                           spSize: Float = 18F,
                           isBold: Boolean = false): AlertEditDialog {
        hasTitle = true
        binding.contentText.also { textView ->
            textView.text = title
            textView.setTextColor(color)
            textView.textSize = spSize
            // Passing the current typeface keeps its family and only switches the style between
            // bold and normal.
            if (isBold) textView.setTypeface(textView.typeface, Typeface.BOLD)
            else textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
        return this
    }

    //--------------------- 显示内容、按钮 及其 点击事件 ---------------------
    private fun updateButtons() {
        val binding = binding
        if (!hasTitle && !hasMessage) {
            binding.contentText.text = ""
            binding.contentText.visibility = View.VISIBLE
        }
        binding.contentText.visibility =  if (hasTitle || !hasMessage) View.VISIBLE else View.GONE
        binding.labelText.visibility = if (hasMessage) View.VISIBLE else View.GONE

        /*当没有左右选项时，按照默认 确定选项 处理*/
        if (!hasConfirm && !hasCancel) {
            binding.buttonSecond.text = "确定"
            binding.buttonSecond.visibility = View.VISIBLE
            binding.buttonSecond.setBackgroundResource(R.drawable.ms_sel_alert_dialog_single)
            binding.buttonSecond.setOnClickListener { dismiss() }
        }
        /*只有确定选项，则用右按钮显示*/
        if (hasConfirm && !hasCancel) {
            binding.buttonSecond.visibility = View.VISIBLE
            binding.buttonSecond.setBackgroundResource(R.drawable.ms_sel_alert_dialog_single)
        }
        /*只有取消选项，则用左按钮显示*/
        if (!hasConfirm && hasCancel) {
            binding.buttonFirst.visibility = View.VISIBLE
            binding.buttonFirst.setBackgroundResource(R.drawable.ms_sel_alert_dialog_single)
        }
        /*显示 左右*/
        if (hasConfirm && hasCancel) {
            binding.buttonSecond.visibility = View.VISIBLE
            binding.buttonSecond.setBackgroundResource(R.drawable.ms_sel_alert_dialog_right)
            binding.buttonFirst.visibility = View.VISIBLE
            binding.buttonFirst.setBackgroundResource(R.drawable.ms_sel_alert_dialog_left)
            binding.iconImage.visibility = View.VISIBLE
        }
    }

    override fun show() {
        // updateButtons must run before super.show so the visibility it sets is already in place
        // when the dialog first appears.
        updateButtons()
        super.show()
    }
}
