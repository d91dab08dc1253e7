package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.ui.mesetting.dialog.EditDialog
import app.adapter.BaseModuleAdapter
import app.binding.MeInfoBinding

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    private var rolePurpose: RolePurpose? = null

    private var adapter: BaseModuleAdapter<Portrait>? = null

    //記錄輸入框的狀態
    private val textViewFlags = mutableMapOf<TextView, Boolean>()

    private val textViewValues = mutableMapOf<TextView, String>()

    private val textViewPortraits = mutableMapOf<TextView, Portrait>()

    var editable = true
  private var jobResponsibilitiesText: String = ""
    companion object {

        @JvmStatic
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // The extra is omitted for null or empty ids, so the receiver sees no "userId" rather
            // than an empty string.
            if (!userId.isNullOrEmpty()) {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun focusInputOnClick(activity: MeInfoActivity, view: View) {
            // Moving focus to the toolbar takes it off whichever input holds it.
            activity.binding!!.toolBar.requestFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun setAdapterList(activity: MeInfoActivity, list: MutableList<Portrait>?) {
            // List updates that arrive after the activity is finishing or destroyed are dropped.
            if (activity.isFinishing || activity.isDestroyed) return
            activity.adapter?.setList(list)
        }

        @JvmStatic
        fun onResponsibilitiesFocusChange(activity: MeInfoActivity, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                activity.startEditing(
                    activity.binding!!.etAiInsightResponsibilities,
                    activity.binding!!.llBtnAiInsightResponsibilities
                )

                // 获取焦点时隐藏其他区域
                activity.binding!!.viewLineRealName.visibility = View.GONE
                activity.binding!!.etFirstName.visibility = View.GONE

                activity.updateButtonIconPublic(
                    activity.binding!!.etAiInsightResponsibilities,
                    activity.binding!!.tvDoneAiInsightResponsibilities
                )
            } else {
                // 失去焦点：仅在按钮区域可见时结束编辑
                if (activity.binding!!.llBtnAiInsightResponsibilities.visibility == View.VISIBLE) {
                    activity.finishEditing(
                        activity.binding!!.etAiInsightResponsibilities,
                        activity.binding!!.llBtnAiInsightResponsibilities
                    )
                    activity.binding!!.viewLineRealName.visibility = View.VISIBLE
                    activity.binding!!.etFirstName.visibility = View.VISIBLE

                    // 去掉左右间距
                    (activity.binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                        params.leftMargin = 0
                        params.rightMargin = 0

                        activity.binding!!.etLastName.layoutParams = params
                    }
                }
            }
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun focusResponsibilitiesOnClick(activity: MeInfoActivity, view: View) {
            // 获取焦点
            activity.binding!!.etAiInsightResponsibilities.requestFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun limitEditTextHeight(editText: EditText, maxHeightDp: Int) {
            // 设置高度为WRAP_CONTENT，让内容决定实际高度
            val params = editText.layoutParams
            // Params are null before the view has a parent. In that case only the max height is
            // applied.
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                editText.layoutParams = params
            }
            // 限制最大高度
            editText.maxHeight = maxHeightDp
            editText.requestLayout()
        }

        @JvmStatic
        fun onScrollableTouch(editText: EditText, v: View, event: MotionEvent): Boolean {
            // DOWN always claims the gesture from the parent. MOVE hands it back only when the
            // text can scroll neither up nor down, and UP or CANCEL release it.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时，阻止父滚动视图拦截触摸事件
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // 判断是否可以垂直滚动
                    if (editText.canScrollVertically(-1) || editText.canScrollVertically(1)) {
                        // 有更多内容，阻止父视图拦截
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 无法滚动，允许父滚动视图接管
                        v.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 抬起/取消时，恢复父视图拦截
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // 返回 false，保持 EditText 默认的触摸行为
            return false
        }

        @JvmStatic
        fun focusAndShowKeyboard(editText: EditText) {
            editText.requestFocus()
            // 显示键盘
            SoftKeyBoardListener.showSoftKeyBoard(editText)
        }

        /** Tag 文本项 */
        @SensorsDataInstrumented
        @JvmStatic
        fun onTextViewClicked(activity: MeInfoActivity, view: View) {
            // Fast repeat clicks are still reported to tracking but do nothing else.
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            activity.editLabel(view as TextView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Tag "Accept" 按钮
         */
        @SensorsDataInstrumented
        @JvmStatic
        fun onPortraitAcceptClick(
            portrait: Portrait,
            keyboard: Int,
            activity: MeInfoActivity,
            text: String?,
            index: Int,
            tags: FlexboxLayout,
            view: TextView,
            view1: View
        ) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                return
            }

            val accepted = portrait.accepted

            // keyboard == 1 on a not-yet-accepted portrait marks it accepted and re-adds it with
            // the flag false. Every other case, including an already accepted portrait, opens the
            // label editor.
            if (keyboard == 1 && !accepted) {
                portrait.accepted = true
                activity.addPortrait(portrait, text, index, false, tags)
            } else {
                activity.editLabel(view)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }

        /**
         * 删除编辑框按钮
         */
      @SensorsDataInstrumented
      @JvmStatic
      fun onDeleteClick(
        et: EditText,
        activity: MeInfoActivity,
        btnIcon: ImageView,
        flexboxLayout: FlexboxLayout,
        btn: View
      ) {

        val parent = et.parent as? ViewGroup
        // The state map may sit on the EditText or on its parent, and the EditText's own tag wins.
        // If neither tag is a map, tag is null and every flag step below is skipped.
        val tag = et.tag as? MutableMap<String, Any?> ?: parent?.tag as? MutableMap<String, Any?>
        // The deleting flag is set before focus is cleared further down.
        tag?.set("isDeleting", true)

        val isLastAddButton = tag?.get("isLastAddButton") as? Boolean ?: false
        if (isLastAddButton) {
          // Without a stored index only the click is tracked and nothing is removed or restored.
          val insertIndex = tag?.get("textViewIndex") as? Int ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(btn)
            return
          }
          val isPrimary = tag?.get("isPrimary") as? Boolean ?: false
          val portrait = tag?.get("portrait") as? Portrait
          // The token is read before clearFocus, and the keyboard hide uses this captured value.
          val windowToken = et.windowToken
          et.clearFocus()
          windowToken?.let {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it, 0)
          }
          activity.addTagView(insertIndex, btnIcon.resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
          // The keyboard is hidden a second time 100 ms later. The runnable may run after the
          // activity starts finishing, so it goes through the lifecycle-guarded helper.
          activity.binding!!.root.postDelayed({ hideKeyboardIfActive(activity) }, 100)
        } else {
          activity.handleTagEdit(et, deleteItem = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn)
      }

        @SensorsDataInstrumented
        @JvmStatic
        fun onPlainTextViewClick(activity: MeInfoActivity, view: TextView, view1: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                return
            }
            activity.editLabel(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view1)
        }

        @JvmStatic
        fun hideKeyboardIfActive(activity: MeInfoActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }
        }

        @JvmStatic
        fun focusAndShowKeyboardIfAlive(activity: MeInfoActivity, editText: EditText) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                editText.requestFocus()
                // The cursor goes to the end of the existing text before the keyboard opens.
                editText.setSelection(editText.text.length)
                SoftKeyBoardListener.showSoftKeyBoard(editText)
            }
        }

        @JvmStatic
        fun refreshFlexLayout(activity: MeInfoActivity, flexboxLayout: FlexboxLayout) {
            activity.ensureAddButton(flexboxLayout)
        }

        @JvmStatic
        fun showKeyboardIfAlive(activity: MeInfoActivity, editText: EditText) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                SoftKeyBoardListener.showSoftKeyBoard(editText)
            }
        }

        @JvmStatic
        fun refreshAllInputs(activity: MeInfoActivity) {
            activity.clearFocusAndHideKeyboard()
        }

        @JvmStatic
        fun applyGradientText(view: TextView) {
            val text = view.text.toString()
            // The gradient spans the measured width of the text at call time. Characters past that
            // width take the end colour (CLAMP), so the shader has to be reapplied after the text
            // changes.
            val textWidth = view.paint.measureText(text)
            val shader = LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(Color.parseColor("#25D8BE"), Color.parseColor("#005EFF")),
                null, Shader.TileMode.CLAMP
            )
            view.paint.shader = shader
            view.invalidate()
        }

        @JvmStatic
        fun focusAndShowKeyboardNow(editText: EditText) {
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            SoftKeyBoardListener.showSoftKeyBoard(editText)
        }

        @JvmStatic
        fun resetEditors(activity: MeInfoActivity) {
            activity.loadRolePurpose()
        }

        @JvmStatic
        fun createDialog(activity: MeInfoActivity): EditDialog {
            return EditDialog(activity)
        }

        /**
         * Tag 输入框
         */
        @JvmStatic
        fun onEditorAction(
        et: EditText,
        activity: MeInfoActivity,
        flexboxLayout: FlexboxLayout,
        btn: TextView,
        actionId: Int,
        keyboard: KeyEvent?
      ): Boolean {

        // Only IME Done, IME Next, or a hardware Enter key-down are handled. Enter key-up and
        // every other action return false, so one Enter press submits once and the default editor
        // handling runs for the rest.
        if (actionId != EditorInfo.IME_ACTION_DONE &&
          actionId != EditorInfo.IME_ACTION_NEXT &&
          (keyboard == null || keyboard.keyCode != KeyEvent.KEYCODE_ENTER || keyboard.action != KeyEvent.ACTION_DOWN)) {
          return false
        }

        val parent = et.parent as? ViewGroup
        val tag = et.tag as? MutableMap<String, Any?> ?: parent?.tag as? MutableMap<String, Any?>
        val isLastAddButton = tag?.get("isLastAddButton") as? Boolean ?: false

        // 防止重复触发
        if (tag?.get("isSubmitting") as? Boolean == true) return true

        // 标记正在处理中
        tag?.set("isHandlingEditorAction", true)

        if (isLastAddButton) {
          val content = et.text.toString().trim()
          // Without a stored insert index the action is not consumed. The isHandlingEditorAction
          // flag set above stays true.
          val insertIndex = tag?.get("textViewIndex") as? Int ?: return false
          val isPrimary = tag?.get("isPrimary") as? Boolean ?: false
          val portrait = tag?.get("portrait") as? Portrait
          // Empty input, or input equal to the "add" label, counts as no entry. The add button is
          // put back at the same index instead of submitting.
          if (content.isNotEmpty() && content != activity.resources.getString(R.string.common_btn_add)) {
            // isSubmitting is set before submitTagInput, so a second Done or Enter arriving
            // meanwhile is swallowed by the check above.
            tag?.set("isSubmitting", true)
            activity.submitTagInput(et, tag, parent ?: et)
          } else {
            activity.addTagView(insertIndex, activity.resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
          }

        } else {
          activity.handleTagEdit(et)

        }
        return true
      }
    }
}
