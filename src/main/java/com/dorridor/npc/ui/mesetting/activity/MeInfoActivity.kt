/*
 * Shows a user's profile with an editable AI assistant section. The header (avatar, name, title,
 * about) comes from the signed-in account or from a stored contact. The role mission,
 * responsibilities, achievements and portrait tags all come from one role-purpose request:
 * loadRolePurpose stores the result in rolePurpose, and refreshAll rebuilds every section from it.
 * Accept, reject, delete and empty-list cases reload that data through resetEditors. Tags sit in a
 * FlexboxLayout; tapping one swaps it in place for an EditText whose tag map carries its index,
 * original text, portrait and guard flags. Done, focus loss or the close icon then submit, restore
 * or delete the tag, and addTagView or ensureAddButton put a plain tag view back while keeping one
 * trailing add button. The multi-line editors enter an edit mode in setupEditText, which saves
 * their margins in view tags, and leave it in finishAiContentEditing; editing is only offered when
 * isOwnProfile is true.
 */
package com.dorridor.npc.ui.mesetting.activity

import app.adapter.BaseModuleAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RolePurpose
import app.binding.MeInfoBinding
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.dorridor.npc.R
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import app.dialog.EditDialog
import android.annotation.SuppressLint
import androidx.core.widget.NestedScrollView
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.AboutEditDialog
import app.base.LoadingDialogHost
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.organization.OrganizationManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.base.BaseBean
import loading.showLoadingDialogDefaults
import java.util.LinkedHashMap
import android.text.method.ScrollingMovementMethod
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import com.dorridor.npc.entity.ActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.text.TextUtils
import com.dorridor.npc.entity.assistant.RoleMission
import loading.showLoadingDialog

/**
 * 编辑个人信息界面
 */
class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    /**
     * Static helpers that take the activity as an argument; most are click or focus handlers that
     * the instance listeners call. Helpers that run from a delayed post check isFinishing and
     * isDestroyed first, so a late callback never touches views of a closed screen.
     */
    companion object {
        /**
         * The userId extra is only put when it is non-empty. A null or empty id therefore opens
         * the caller's own profile, because isOwnProfile treats a missing userId as the current
         * account.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            if (!userId.isNullOrEmpty()) {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }

        /**
         * Target of the deferred refresh posted by updatePortraitList. The lifecycle check drops a
         * refresh that fires after the screen closed, and a null adapter turns the call into a
         * no-op.
         */
        @JvmStatic
        fun setAdapterList(activity: MeInfoActivity, list: MutableList<Portrait>?) {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.adapter?.setList(list)
        }

        /**
         * On focus gain the insight editor enters edit mode, viewLineRealName and etFirstName are
         * hidden, and the Done button is enabled or disabled from the current text. On focus loss
         * it only acts while the button row is still visible, which is the sign that edit mode is
         * open; finishAiContentEditing hides that row before clearing focus, so the focus loss it
         * causes does not run the restore a second time.
         */
        @JvmStatic
        fun onResponsibilitiesFocusChange(activity: MeInfoActivity, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                activity.setupEditText(
                    activity.binding!!.etAiInsightResponsibilities,
                    activity.binding!!.llBtnAiInsightResponsibilities
                )

                // 获取焦点时隐藏其他区域
                activity.binding!!.viewLineRealName.visibility = View.GONE
                activity.binding!!.etFirstName.visibility = View.GONE

                activity.updateDoneButton(
                    activity.binding!!.etAiInsightResponsibilities,
                    activity.binding!!.tvDoneAiInsightResponsibilities
                )
            } else {
                // 失去焦点：仅在按钮区域可见时结束编辑
                if (activity.binding!!.llBtnAiInsightResponsibilities.visibility == View.VISIBLE) {
                    // Leaving edit mode first, then showing the two hidden views again and zeroing
                    // etLastName's side margins, returns the header row to its read-only layout.
                    activity.finishAiContentEditing(
                        activity.binding!!.etAiInsightResponsibilities,
                        activity.binding!!.llBtnAiInsightResponsibilities
                    )
                    activity.binding!!.viewLineRealName.visibility = View.VISIBLE
                    activity.binding!!.etFirstName.visibility = View.VISIBLE

                    // 去掉左右间距
                    (activity.binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                        params.leftMargin = 0
                        params.rightMargin = 0

                        // Assigning layoutParams back to the view is what makes the zeroed margins
                        // take effect, because setLayoutParams requests a new layout while
                        // changing the object alone does not.
                        activity.binding!!.etLastName.layoutParams = params
                    }
                }
            }
        }

        /**
         * A tap only requests focus. The focus listener then does the edit-mode switch, so tapping
         * and focusing share one path and cannot open edit mode twice.
         */
        @SensorsDataInstrumented
        @JvmStatic
        fun focusResponsibilitiesOnClick(activity: MeInfoActivity, view: View) {
            // 获取焦点
            activity.binding!!.etAiInsightResponsibilities.requestFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Forces WRAP_CONTENT height so the text decides the height, then caps it with maxHeight.
         * Despite its name, the argument is applied as pixels; setupEditText passes 290 dp already
         * converted, for example 290 × 3.0 = 870 px on a density-3 screen. It is called from a
         * post so that layout params exist.
         */
        @JvmStatic
        fun limitEditTextHeight(editText: EditText, maxHeightDp: Int) {
            // 设置高度为WRAP_CONTENT，让内容决定实际高度
            val params = editText.layoutParams
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                editText.layoutParams = params
            }
            // 限制最大高度
            editText.maxHeight = maxHeightDp
            editText.requestLayout()
        }

        /**
         * Lets an editor inside the page's scroll view scroll its own text. On ACTION_DOWN the
         * parent is told not to intercept. On ACTION_MOVE interception stays blocked only while
         * the text can still scroll up or down, so at either end the page takes over. UP and
         * CANCEL hand control back. Returning false keeps the EditText's own cursor and selection
         * handling.
         */
        @JvmStatic
        fun onScrollableTouch(editText: EditText, v: View, event: MotionEvent): Boolean {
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

        /**
         * Posted from setupEditText, so focus is requested only after the view has been laid out
         * with its new padding and height cap.
         */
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
            // ClickGuard rejects a rapid repeat. The tracking call still runs on the rejected tap,
            // so every tap is recorded either way; the handlers below follow the same pattern.
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            activity.onTextViewClicked(view as TextView)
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
            clickedView: View
        ) {
            // Click handler that refreshLabels gives each portrait tag; refreshLabels passes
            // portrait.from as the keyboard argument.
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                return
            }

            // With from == 1 and not yet accepted, the portrait is marked accepted locally before
            // the request and submitted as a non-primary tag at its index. Every other portrait
            // opens the inline editor instead.
            val accepted = portrait.accepted

            if (keyboard == 1 && !accepted) {
                portrait.accepted = true
                activity.submitPortrait(portrait, text ?: "", index, false, tags)
            } else {
                activity.onTextViewClicked(view)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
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

        // The editor's map is looked up on the EditText first, then on its parent. In chip mode,
        // onTextViewClicked stores the map only on the container around the EditText.
        val parent = et.parent as? ViewGroup
        val tag = et.tag as? MutableMap<String, Any?> ?: parent?.tag as? MutableMap<String, Any?>
        // isDeleting is set before any focus change, so onTagEditFocusChanged ignores the focus
        // loss caused by clearFocus or by removing the view, and a delete is never also handled as
        // a save.
        tag?.set("isDeleting", true)

        // The trailing add slot has nothing stored on the server, so its editor is just replaced
        // by a plain add button at the same index. Any other tag goes through handleTagEdit in
        // delete mode, which sends the delete request.
        val isLastAddButton = tag?.get("isLastAddButton") as? Boolean ?: false
        if (isLastAddButton) {
          // Without a stored index the slot cannot be replaced, so the tap is only recorded.
          val insertIndex = tag?.get("textViewIndex") as? Int ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(btn)
            return
          }
          val isPrimary = tag?.get("isPrimary") as? Boolean ?: false
          val portrait = tag?.get("portrait") as? Portrait
          // The window token is read before clearFocus and used to close the keyboard through the
          // input method service directly.
          val windowToken = et.windowToken
          et.clearFocus()
          windowToken?.let {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it, 0)
          }
          activity.addTagView(insertIndex, btnIcon.resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
          // A second hide runs 100 ms later through hideKeyboardIfActive, which skips it if the
          // activity is finishing or destroyed by then.
          activity.binding!!.root.postDelayed({ hideKeyboardIfActive(activity) }, 100)
        } else {
          activity.handleTagEdit(et, deleteItem = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn)
      }

        /**
         * Click handler for the add buttons that addTagView and ensureAddButton append. Like the
         * others, it opens the inline editor unless ClickGuard reports a fast click.
         */
        @SensorsDataInstrumented
        @JvmStatic
        fun onPlainTextViewClick(activity: MeInfoActivity, view: TextView, clickedView: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                return
            }
            activity.onTextViewClicked(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }

        /**
         * Used as a delayed callback, so it checks the lifecycle before closing the keyboard.
         */
        @JvmStatic
        fun hideKeyboardIfActive(activity: MeInfoActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                SoftKeyBoardListener.hideSoftKeyboard(activity)
            }
        }

        /**
         * Used 100 ms after the editor is added to the empty-state wrapper. The cursor is moved to
         * the end so typing continues after the existing text.
         */
        @JvmStatic
        fun focusAndShowKeyboardIfAlive(activity: MeInfoActivity, editText: EditText) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                SoftKeyBoardListener.showSoftKeyBoard(editText)
            }
        }

        /**
         * Called after a successful submit while rolePurpose still has portraits, to make sure one
         * trailing add button exists.
         */
        @JvmStatic
        fun refreshFlexLayout(activity: MeInfoActivity, flexboxLayout: FlexboxLayout) {
            activity.ensureAddButton(flexboxLayout)
        }

        /**
         * Same steps as focusAndShowKeyboardIfAlive; used by the fallback path of
         * onTextViewClicked's empty-state branch.
         */
        @JvmStatic
        fun showKeyboardIfAlive(activity: MeInfoActivity, editText: EditText) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                editText.requestFocus()
                editText.setSelection(editText.text.length)
                SoftKeyBoardListener.showSoftKeyBoard(editText)
            }
        }

        /**
         * Runs after a tag delete. It clears focus on the main editors, makes them unfocusable,
         * and closes the keyboard.
         */
        @JvmStatic
        fun refreshAllInputs(activity: MeInfoActivity) {
            activity.clearFocusAndHideKeyboard()
        }

        /**
         * Paints the text with a horizontal two-colour gradient that spans exactly the measured
         * width of the current text, from x = 0 to x = textWidth. For example, text measuring 120
         * px gets a gradient over 0 to 120 px. CLAMP keeps the end colours past that range. The
         * width depends on the text and its size, so callers post this after they set both, and it
         * must be run again whenever either changes.
         */
        @JvmStatic
        fun applyGradientText(view: TextView) {
            val text = view.text.toString()
            val textWidth = view.paint.measureText(text)
            val shader = LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(Color.parseColor("#25D8BE"), Color.parseColor("#005EFF")),
                null, Shader.TileMode.CLAMP
            )
            view.paint.shader = shader
            view.invalidate()
        }

        /**
         * Focuses the editor, puts the cursor at the end and shows the keyboard without a
         * lifecycle check. onTextViewClicked posts it right after the editor is inserted.
         */
        @JvmStatic
        fun focusAndShowKeyboardNow(editText: EditText) {
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            SoftKeyBoardListener.showSoftKeyBoard(editText)
        }

        /**
         * Reloads the whole role-purpose response. refreshAll then rebuilds every section,
         * including the tag row, so any open tag editor is discarded.
         */
        @JvmStatic
        fun resetEditors(activity: MeInfoActivity) {
            activity.loadRolePurpose()
        }

        /**
         * Backs the lazy dialog field, so one EditDialog is built on first use and reused after
         * that.
         */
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

        // Only IME Done or Next, or a hardware Enter key-down, is handled. Anything else returns
        // false so the system applies its default. An Enter ACTION_UP also falls through, so one
        // key press is handled once.
        if (actionId != EditorInfo.IME_ACTION_DONE &&
          actionId != EditorInfo.IME_ACTION_NEXT &&
          (keyboard == null || keyboard.keyCode != KeyEvent.KEYCODE_ENTER || keyboard.action != KeyEvent.ACTION_DOWN)) {
          return false
        }

        val parent = et.parent as? ViewGroup
        val tag = et.tag as? MutableMap<String, Any?> ?: parent?.tag as? MutableMap<String, Any?>
        // The map comes from the EditText or its parent container, as in onDeleteClick.
        val isLastAddButton = tag?.get("isLastAddButton") as? Boolean ?: false

        // 防止重复触发
        if (tag?.get("isSubmitting") as? Boolean == true) return true

        // 标记正在处理中
        tag?.set("isHandlingEditorAction", true)

        // isHandlingEditorAction is set and not cleared in this method, so the focus loss that
        // follows when the editor is replaced is ignored by onTagEditFocusChanged. The Done path
        // alone decides the outcome.
        if (isLastAddButton) {
          val content = et.text.toString().trim()
          val insertIndex = tag?.get("textViewIndex") as? Int ?: return false
          val isPrimary = tag?.get("isPrimary") as? Boolean ?: false
          val portrait = tag?.get("portrait") as? Portrait
          // Real text in the trailing slot is submitted, with isSubmitting set so repeated Done
          // presses return early until submitPortrait's callback clears it. Empty text, or text
          // equal to the add label, puts the add button back. For example, "  " trims to "" and
          // restores the button.
          if (content.isNotEmpty() && content != activity.resources.getString(R.string.common_btn_add)) {
            tag?.set("isSubmitting", true)
            activity.submitTagInput(et, tag, parent ?: et)
          } else {
            activity.addTagView(insertIndex, activity.resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
          }

        } else {
          // Editors over existing tags are saved, or restored to their original text, by
          // handleTagEdit.
          activity.handleTagEdit(et)

        }
        // Returning true marks the action as consumed.
        return true
      }

        /**
         * Sends filepicker's text as the suggestion. updateResponsibility always reads the content
         * itself from etKeyResponsibilities.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onSaveContentClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    updateResponsibility(binding!!.filepicker.text.toString())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Dismisses the responsibility suggestion on the server; on success the insight panel
         * collapses.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onIgnoreClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    ignoreResponsibility()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Sends toolBar's text as the suggestion. updateAchievement always reads the content from
         * getPicker.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onUpdateAchievementClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    updateAchievement(binding!!.toolBar.text.toString())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Collapses the results panel at once, then sends the ignore request. If the server still
         * returns a suggestion, ignoreAiSuggestion shows the panel again.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onHideResultsClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    animateCollapse(binding!!.llAiMainResults, 300L)
                    ignoreAiSuggestion("")
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Cancels job-responsibility editing. The text saved by setupEditText when edit mode began
         * is restored, trimmed and with newline runs normalized, and edit mode is closed. The
         * relayout is posted so the height is measured after setText.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onJobResponsibilitiesClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    binding!!.etJobResponsibilitiesContent.run {
                        // The saved text was captured by setupEditText under this editor's id, so
                        // cancelling after several edits returns to the text seen on entry.
                        setText(normalizeNewlines(jobResponsibilitiesText.trim()))
                        post { refreshJobLayout(activity) }
                    }
                    finishAiContentEditing(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Posted after setText so the editor measures its new content.
         */
        @JvmStatic
        fun refreshJobLayout(activity: MeInfoActivity) {
            with(activity) {
                binding!!.etJobResponsibilitiesContent.requestLayout()
            }
        }

        /**
         * Sends the current job text to the role-mission endpoint; loadRoleMission replaces the
         * editor text with the returned content.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onResetClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    loadRoleMission()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Cancels key-responsibility editing the same way: restore the text saved on entry, then
         * leave edit mode.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun onKeyResponsibilitiesTitleClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    binding!!.etKeyResponsibilities.run {
                        setText(normalizeNewlines(keyResponsibilitiesText.trim()))
                        post { refreshKeyLayout(activity) }
                    }
                    finishAiContentEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        @JvmStatic
        fun refreshKeyLayout(activity: MeInfoActivity) {
            with(activity) {
                binding!!.etKeyResponsibilities.requestLayout()
            }
        }
    }

    /**
     * Whether each tag view is primary; read by onTextViewClicked and written by refreshLabels and
     * addTagView. Keys are view instances, so entries for views that addTagView replaces stay
     * until refreshLabels clears the map.
     */
    private val textViewFlags: MutableMap<TextView, Boolean> = mutableMapOf()
    /**
     * The text each tag view should restore to when its editor is left empty. An add button stores
     * the add label here.
     */
    private val textViewValues: MutableMap<TextView, String> = mutableMapOf()
    /**
     * The portrait behind each tag view. onTextViewClicked copies it into the editor's map so a
     * save can update the right id.
     */
    private val textViewPortraits: MutableMap<TextView, Portrait> = mutableMapOf()

    private var editable = true

    /**
     * These four fields hold an editor's text as it was when setupEditText put it into edit mode;
     * the cancel handlers write it back.
     */
    private var jobResponsibilitiesText: String = ""
    private var keyResponsibilitiesText: String = ""
    private var lastText: String = ""
    private var aiInsightResponsibilitiesText: String = ""
    private var aiMainResultsText: String = ""


    /**
     * Created once, on the first refresh that has recommendations, and reused for later lists.
     */
    private var adapter: BaseModuleAdapter<Portrait>? = null
    /**
     * The last successful server response. It is null until the first load succeeds, and every
     * bind method treats null as empty.
     */
    private var rolePurpose: RolePurpose? = null


    /**
     * Built on the first getEditDialog call.
     */
    private val dialog by lazy { createDialog(this) }

    override fun initBinding() {
        binding = MeInfoBinding.inflate(layoutInflater)
    }

    /**
     * Read from the intent in afterCreate. Null or empty means the signed-in user's own profile.
     */
    private var userId: String? = null

    /**
     * Saves key responsibilities with no suggestion and leaves edit mode right away. When the
     * response arrives, it replaces the editor text with the server's version.
     */
    @SensorsDataInstrumented
    fun onKeyResponsibilitiesDoneClick(view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        updateResponsibility(null)
        finishAiContentEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Cancels main-results editing. The text saved on entry is restored, edit mode ends, the name
     * views hidden on focus are shown again, and groupRealName's side margins are zeroed.
     */
    @SensorsDataInstrumented
    fun onAiMainResultsClick(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        binding!!.etAiMainResults.setText(normalizeNewlines(aiMainResultsText?.trim()))
        binding!!.etAiMainResults.post {
            binding!!.etAiMainResults.requestLayout()
        }
        finishAiContentEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
        binding!!.llRealName.visibility = View.VISIBLE
        binding!!.tvRealName.visibility = View.VISIBLE
        (binding!!.groupRealName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.groupRealName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Done for main results. Nothing happens while the Done button is disabled, which
     * updateDoneButton does when the trimmed text is empty. Otherwise edit mode ends and the typed
     * text is kept.
     */
    @SensorsDataInstrumented
    fun onAiMainResultsClickEnabled(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The enabled flag set by updateDoneButton decides whether there is anything to accept.
        if (!binding!!.tvDoneAiMainResults.isEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        finishAiContentEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
        binding!!.llRealName.visibility = View.VISIBLE
        binding!!.tvRealName.visibility = View.VISIBLE
        (binding!!.groupRealName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.groupRealName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Only records the tap; ClickGuard decides nothing else here.
     */
    @SensorsDataInstrumented
    fun onClickTracked(view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Cancels insight editing. The text saved on entry is restored, edit mode ends, and the header
     * views hidden on focus are shown again.
     */
    @SensorsDataInstrumented
    fun onAiInsightClick(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        binding!!.etAiInsightResponsibilities.setText(normalizeNewlines(aiInsightResponsibilitiesText?.trim()))
        binding!!.etAiInsightResponsibilities.post {
            binding!!.etAiInsightResponsibilities.requestLayout()
        }
        finishAiContentEditing(binding!!.etAiInsightResponsibilities, binding!!.llBtnAiInsightResponsibilities)
        binding!!.viewLineRealName.visibility = View.VISIBLE
        binding!!.etFirstName.visibility = View.VISIBLE
        (binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.etLastName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Done for insight responsibilities. It does nothing while the Done button is disabled, and
     * otherwise keeps the typed text.
     */
    @SensorsDataInstrumented
    fun onAiInsightClickEnabled(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (!binding!!.tvDoneAiInsightResponsibilities.isEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        finishAiContentEditing(binding!!.etAiInsightResponsibilities, binding!!.llBtnAiInsightResponsibilities)
        binding!!.viewLineRealName.visibility = View.VISIBLE
        binding!!.etFirstName.visibility = View.VISIBLE
        (binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.etLastName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Posted after leaving edit mode so the editor's new wrap height is measured.
     */
    fun requestEditTextLayout(text: EditText) {
        text.requestLayout()
    }

    /**
     * Focus on etJob opens edit mode for the job responsibilities content editor. Focus loss
     * closes it only while the button row is visible, so the clearFocus inside
     * finishAiContentEditing does not repeat the restore.
     */
    fun onJobFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
            return
        }
        if (binding!!.llBtnJobResponsibilities.visibility == View.VISIBLE) {
            finishAiContentEditing(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
        }
    }

    /**
     * Requests focus on the content editor; the focus listener does the rest.
     */
    @SensorsDataInstrumented
    fun onJobEditClick(v: View) {
        binding!!.etJobResponsibilitiesContent.requestFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Same focus pattern for the key responsibilities editor, driven by focus on etKey.
     */
    fun onKeyFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
            return
        }
        if (binding!!.llBtnKeyResponsibilities.visibility == View.VISIBLE) {
            finishAiContentEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
        }
    }

    /**
     * Height update step for a ValueAnimator built with ofInt; the animated value is cast to Int,
     * so a float animator would fail the cast.
     */
    fun animateHeight(params: ViewGroup.LayoutParams, view: View, animation: ValueAnimator) {
        params.height = animation.animatedValue as Int
        view.layoutParams = params
        view.requestLayout()
    }

    @SensorsDataInstrumented
    fun onKeyEditClick(v: View) {
        binding!!.etKeyResponsibilities.requestFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Main results follows the insight editor: on focus the name row and label are hidden and the
     * Done button state is refreshed. On loss, edit mode ends only while the button row is
     * visible.
     */
    fun onAiMainResultsFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
            binding!!.llRealName.visibility = View.GONE
            binding!!.tvRealName.visibility = View.GONE
            updateDoneButton(binding!!.etAiMainResults, binding!!.tvDoneAiMainResults)
            return
        }
        if (binding!!.llBtnAiMainResults.visibility == View.VISIBLE) {
            finishAiContentEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
            binding!!.llRealName.visibility = View.VISIBLE
            binding!!.tvRealName.visibility = View.VISIBLE
            (binding!!.groupRealName.layoutParams as? LinearLayout.LayoutParams)?.apply {
                leftMargin = 0
                rightMargin = 0
                binding!!.groupRealName.layoutParams = this
            }
        }
    }

    /**
     * 有输入框正在编辑时延迟刷新列表，避免打断输入
     */
    fun updatePortraitList(recyclerView: RecyclerView, list: List<Portrait>) {
        // Checks every direct ViewGroup child of llContent for a focused EditText anywhere beneath
        // it.
        val hasFocusedEditText = binding?.llContent?.let { container ->
            (0 until container.childCount).any { index ->
                val child = container.getChildAt(index)
                child is ViewGroup && child.findFocus() is EditText
            }
        } == true
        if (hasFocusedEditText) {
            // While an editor has focus the list is set 300 ms later through setAdapterList, which
            // does not check focus again. The update is therefore delayed at most once and never
            // dropped. The list is copied into a mutable list for the adapter.
            recyclerView.postDelayed({ setAdapterList(this, list.toMutableList()) }, 300L)
            return
        }
        adapter?.setList(list)
    }

    /**
     * Makes the main editors focusable again after clearFocusAndHideKeyboard set them unfocusable,
     * and marks llPhone, llTankaId, filepicker and toolBar focusable. addTagView posts it 200 ms
     * after each tag change, and the lifecycle check guards that delayed run.
     */
    private fun makeFieldsFocusable() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Ensure all layouts and views are focusable
        binding?.llPhone?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.llTankaId?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.filepicker?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.toolBar?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding?.etRoleMission?.apply { isFocusable = true; isFocusableInTouchMode = true }
        binding?.etJobResponsibilities?.apply { isFocusable = true; isFocusableInTouchMode = true }
        binding?.etKeyResponsibilities?.apply { isFocusable = true; isFocusableInTouchMode = true }
        binding?.etAiMainResults?.apply { isFocusable = true; isFocusableInTouchMode = true }
    }

    /**
     * Passed as the edit dialog's back callback.
     */
    private fun hideBanner() {
        binding?.banner?.visibility = View.GONE
    }

    /**
     * Posted after a tag swap so the page returns to the scroll offset captured before it.
     */
    private fun scrollToPosition(scrollView: NestedScrollView, y: Int) {
        scrollView.scrollTo(0, y)
    }

    // Called when a tag's edit field loses focus: an edited "add" slot is either submitted
    // or turned back into an add button, any other edit is saved.
    @Suppress("UNCHECKED_CAST")
    private fun onTagEditFocusChanged(text: EditText, flexboxLayout: FlexboxLayout, hasFocus: Boolean) {
        // Only focus loss matters here.
        if (hasFocus) return
        val buttonContainer = text.parent as? ViewGroup
        val data = text.tag as? MutableMap<String, Any?> ?: buttonContainer?.tag as? MutableMap<String, Any?>
        // If Done or delete already handled this editor, its focus loss is ignored, so the tag is
        // not submitted or restored twice.
        if ((data?.get("isHandlingEditorAction") as? Boolean) == true || (data?.get("isDeleting") as? Boolean) == true) return
        if (data != null && (data["isLastAddButton"] as? Boolean) == true) {
            val raw = text.text.toString().trim()
            val index = data["textViewIndex"] as? Int ?: return
            val isPrimary = data["isPrimary"] as? Boolean ?: false
            val portrait = data["portrait"] as? Portrait
            // The same rule as onEditorAction: real text is submitted, while empty text or the add
            // label brings back the add button. Unlike the Done path, isSubmitting is not set
            // first.
            if (raw.isNotEmpty() && raw != resources.getString(R.string.common_btn_add)) {
                submitTagInput(text, data, buttonContainer ?: text)
                return
            }
            addTagView(index, resources.getString(R.string.common_btn_add), portrait, isPrimary, true, flexboxLayout)
        } else {
            // For an existing tag, leaving the field saves the typed text, or restores the
            // original text if the field is empty, through handleTagEdit.
            handleTagEdit(text)
        }
    }

    /**
     * Click handler for tag views that addTagView creates. An unaccepted recommended portrait
     * (from == 1) is marked accepted and submitted at its position. Every other tag, including one
     * showing the add label, opens the inline editor.
     */
    private fun onTagClick(
        portrait: Portrait?,
        text: String,
        position: Int,
        isPrimary: Boolean,
        flexboxLayout: FlexboxLayout,
        tagText: String?,
        textView: TextView
    ) {
        if (ClickGuard.isFastClick()) {
            return
        }
        if (portrait != null && portrait.from == 1 && !portrait.accepted) {
            portrait.accepted = true
            submitPortrait(portrait, text, position, isPrimary, flexboxLayout)
        } else if (tagText == resources.getString(R.string.common_btn_add)) {
            onTextViewClicked(textView)
        } else {
            onTextViewClicked(textView)
        }
    }

    /**
     * The edit dialog opens only when the server reports at least one improvement suggestion, and
     * closing it hides the banner. A zero or missing count shows a toast instead.
     */
    private fun onSuggestionClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        // A missing rolePurpose counts as zero suggestions.
        if ((rolePurpose?.improvementSuggestionCount ?: 0) > 0) {
            getEditDialog().showEdit(back = { hideBanner() })
        } else {
            showToast(getString(R.string.ai_userinfo_suggest))
        }
    }

    /**
     * Forwards to llSupervisor, whose listener runs onSuggestionClick, so the avatar views open
     * the same suggestion path.
     */
    private fun onAvatarClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        binding!!.llSupervisor.performClick()
    }

    private fun onNameClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        binding!!.llSupervisor.performClick()
    }

    private fun onTitleClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        binding!!.llSupervisor.performClick()
    }

    private fun onBackClick() {
        if (ClickGuard.isFastClick()) {
            return
        }
        finish()
    }

    private fun onAboutClick() {
        binding!!.ivAboutEdit.performClick()
    }

    /**
     * Tapping edit is ignored on another user's profile.
     */
    private fun onEditProfileClick() {
        if (!isOwnProfile()) {
            return
        }
        if (ClickGuard.isFastClick()) {
            return
        }
        ProfileEditActivity.start(this)
    }

    /**
     * Opens the about dialog only on the user's own profile; the saved text goes to onAboutSaved.
     */
    private fun onEditAboutClick() {
        if (!isOwnProfile()) {
            return
        }
        if (ClickGuard.isFastClick()) {
            return
        }
        AboutEditDialog(this).show18 { onAboutSaved(it) }
    }

    /**
     * Stores the new about text in AccountManager and shows it in the header.
     */
    private fun onAboutSaved(about: String) {
        AccountManager.instance.about = about
        binding!!.tvAboutValue.text = about
    }

    private fun onJobResponsibilityClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        onTextViewClicked(textView)
    }

    private fun onKeyResponsibilityClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        onTextViewClicked(textView)
    }

    private fun onLabelClick(textView: TextView) {
        if (ClickGuard.isFastClick()) {
            return
        }
        onTextViewClicked(textView)
    }

    /**
     * Fills the header. The owner's data comes from AccountManager; another user's comes from the
     * stored contact for userId.
     */
    private fun initView() {
        if (isOwnProfile()) {
            binding!!.llSupervisor.visibility = View.VISIBLE
            val title = AccountManager.instance.title

            binding!!.tvTitle.text = title
            if (!title.isNullOrEmpty()) {
                binding!!.tvTitle.visibility = View.VISIBLE
            } else {
                binding!!.tvTitle.visibility = View.GONE
            }
            // Avatar preference: animated head URL, then static head URL, else a string made from
            // the first letters of first and last name, where an empty name adds nothing.
            val url = if (!AccountManager.instance.headGifPhotoUrl.isNullOrEmpty()) {
                AccountManager.instance.headGifPhotoUrl
            } else if (!AccountManager.instance.headPhotoUrl.isNullOrEmpty()) {
                AccountManager.instance.headPhotoUrl
            } else {
                "" + (AccountManager.instance.firstName.firstOrNull() ?: "") + (AccountManager.instance.lastName.firstOrNull() ?: "")
            }
            binding!!.ivAvatar.setUrls(UrlBean(url, AccountManager.instance.fullName))

            // The preferred name, when set, follows the full name in parentheses.
            binding!!.tvName.text = AccountManager.instance.run {
                if (!preferredName.isNullOrEmpty()) "$fullName ($preferredName)" else fullName
            }
            binding!!.tvAboutValue.text = AccountManager.instance.about.also {l->
                if (l.isEmpty()) {
                    binding!!.tvAboutValue.visibility = View.GONE

                } else {
                    binding!!.tvAboutValue.visibility = View.VISIBLE

                }
            }
        } else {
            binding!!.llSupervisor.visibility = View.GONE
            // If no contact is stored for userId, the header keeps its layout defaults.
            val contact = DBManager.getDBContactById(userId ?: AccountManager.instance.userId)
            if(contact != null) {
                binding!!.ivAvatar.showHead(contact)
                // The display name is the group display name, then the contact name, then empty.
                binding!!.tvName.text = contact.getShowGroupName(context = this) ?: contact.name ?: ""
                val title = contact.title
                binding!!.tvTitle.let { v -> v.text = title
                    if (title.isNullOrEmpty()) {
                        binding!!.tvTitle.visibility = View.GONE
                    } else {
                        binding!!.tvTitle.visibility = View.VISIBLE
                    }
                }
                binding!!.tvAboutValue.text = contact.about ?: ""
                if (contact.about.isNullOrEmpty()) {
                    binding!!.tvAboutValue.visibility = View.GONE
                } else {
                    binding!!.tvAboutValue.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Wires the header and suggestion buttons. The call at the end runs bindListeners, which in
     * turn calls bindClickListeners, so this single call wires every listener on the screen.
     */
    private fun setListener() {
        binding!!.llSupervisor.setOnClickListener { onSuggestionClick() }
        binding!!.tvEdit.setOnClickListener { onEditProfileClick() }
        binding!!.ivMyImgHead.setOnClickListener { onAvatarClick() }
        binding!!.handleEnterDialog.setOnClickListener { onAvatarClick() }
        binding!!.tvSupervisor.setOnClickListener { onBackClick() }
        binding!!.tvAbout.setOnClickListener { onAboutClick() }
        binding!!.tvLastName.setOnClickListener { onEditProfileClick() }
        binding!!.nestedScrollView.setOnClickListener { onEditAboutClick() }
        binding!!.supervisorPicker.setOnClickListener { view -> onSaveContentClick(this, view) }
        binding!!.refreshSupervisor.setOnClickListener { view -> onIgnoreClick(this, view) }
        binding!!.dismissCallback.setOnClickListener { view -> onUpdateAchievementClick(this, view) }
        binding!!.clearSupervisor.setOnClickListener { view -> onHideResultsClick(this, view) }
        // Must run after the views above are wired, because it adds the focus and text listeners
        // that drive edit mode.
        bindListeners()
    }

    /**
     * Sends getPicker's text as content, plus the suggestion when it is non-empty. On success, the
     * results panel collapses when no suggestion comes back and is shown otherwise. The editor
     * gets the returned content, or is cleared and given the owner or other-user hint. On failure
     * only the loading dialog is dismissed.
     */
    private fun updateAchievement(aiSuggestion: String?) {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any>()
        body["content"] = binding!!.getPicker.text.toString()
        if (!aiSuggestion.isNullOrEmpty()) {
            body["suggestion"] = aiSuggestion
        }
        ApiManager.INSTANCE.getAssistantAchievementUpdate(body, object : ApiCallback<BaseDataBean<Responsibility>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<Responsibility>) {
                dismissLoadingDialog()
                // A missing data object counts as no suggestion, so the panel collapses.
                if (t.data?.suggestion.isNullOrEmpty()) {
                    animateCollapse(binding!!.llAiMainResults, 300L)
                } else {
                    binding!!.llAiMainResults.visibility = View.VISIBLE
                }
                binding!!.getPicker.visibility = View.VISIBLE
                // Empty returned content clears the editor and shows the hint instead.
                if (t.data?.content.isNullOrEmpty()) {
                    binding!!.getPicker.setText("")
                    binding!!.getPicker.setHint(
                        if (isOwnProfile())
                            getString(R.string.ai_userinfo_result_hint)
                        else
                            getString(R.string.ai_userinfo_result_hint_other)
                    )
                } else {
                    binding!!.getPicker.setText(normalizeNewlines(t.data?.content?.trim()))
                }
            }
        }, this)
    }

    /**
     * Tells the server to ignore the responsibility suggestion for the current user and
     * organization. Any success collapses the insight panel, whatever the body holds.
     */
    private fun ignoreResponsibility() {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any?>()
        body["userId"] = AccountManager.get().userId
        body["orgId"] = OrganizationManager.get().currentOrganization?.organizationId
        ApiManager.INSTANCE.getAssistantResponseIgnore(body, object : ApiCallback<BaseDataBean<Responsibility?>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<Responsibility?>) {
                dismissLoadingDialog()
                // animateCollapse returns at once if the panel is already hidden.
                animateCollapse(binding!!.llAiInsightResponsibilities, 300L)
            }
        }, this)
    }

    /**
     * Saves etKeyResponsibilities' text, plus an optional suggestion. On success the editor shows
     * the server's content, and the insight panel stays visible only while a suggestion remains.
     */
    private fun updateResponsibility(aiSuggestion: String?) {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any>()
        // The content is read at call time. onKeyResponsibilitiesDoneClick calls this before
        // leaving edit mode, so the typed text is what gets sent.
        body["content"] = binding!!.etKeyResponsibilities.text.toString()
        if (!aiSuggestion.isNullOrEmpty()) {
            body["suggestion"] = aiSuggestion
        }
        ApiManager.INSTANCE.getAssistantResponseUpdate(body, object : ApiCallback<BaseDataBean<Responsibility>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }
            override fun onSuccess(t: BaseDataBean<Responsibility>) {
                dismissLoadingDialog()
                binding!!.etKeyResponsibilities.run {
                    setText(normalizeNewlines(t.data?.content?.trim()))
                    post { binding!!.etKeyResponsibilities.requestLayout() }
                }
                if (t.data?.suggestion.isNullOrEmpty()) {
                    animateCollapse(binding!!.llAiInsightResponsibilities, 300L)
                } else {
                    binding!!.llAiInsightResponsibilities.visibility = View.VISIBLE
                }
            }
        }, this)
    }

    /**
     * Returns the lazily built dialog, so every caller shares one instance.
     */
    private fun getEditDialog(): EditDialog {
        return dialog
    }

    /**
     * Accepts a recommendation from the recommended list. The id is only sent when it is not
     * blank; accept is always true. On success the portrait is marked accepted and the whole role
     * purpose is reloaded, which moves it from the recommended list into the tag row.
     */
    private fun acceptPortrait(b: Portrait, position: Int) {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any?>()
        // A blank id is left out, so the request carries only content and accept.
        if (!b.id.isBlank()) {
            body["id"] = b.id
        }
        body["content"] = b.content
        body["accept"] = true
        ApiManager.INSTANCE.getAssistantPortraitUpdate(body, object : ApiCallback<BaseDataBean<Portrait?>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // The failure toast uses the exception message, or a fixed fallback when the
                // message is null.
                e.message?.let {
                    showToast(it)
                } ?: showToast("Accept failed")
            }

            override fun onSuccess(t: BaseDataBean<Portrait?>) {
                dismissLoadingDialog()
                b.accepted = true
                resetEditors(this@MeInfoActivity)
            }
        }, this)
    }

    /**
     * Submits what was typed in a tag editor as a new tag at its index.
     */
    private fun submitTagInput(editText: EditText, tag: Map<*, *>?, container: View) {
        val flexboxLayout = binding!!.flexboxLabel
        // A tagged editor carries its own index; an untagged one is looked up in the flexbox.
        val position = if (tag != null) tag["textViewIndex"] as? Int else flexboxLayout.indexOfChild(container)
        // With no index found there is nothing to replace, so nothing happens.
        if (position != null) {
            val accept = tag?.get("isPrimary") as? Boolean ?: false
            val content = editText.text.toString().trim()
            // Empty text goes to handleTagEdit. For the trailing slot its originalText is the add
            // label and it has no portrait, so handleTagEdit puts the add button back.
            if (content.isEmpty()) {
                handleTagEdit(editText)
                return
            }
            // A null portrait means no id is sent, so the tag is created. The map is passed along
            // so submitPortrait can clear isSubmitting when the response arrives.
            submitPortrait(null, content, position, accept, flexboxLayout, tag as? MutableMap<String, Any?>)
        }
    }

    private val mapViewStateSave = LinkedHashMap<TextView, Boolean>()

    private val mapStrSave = LinkedHashMap<TextView, String>()

    private val mapBeanPortraitSave = LinkedHashMap<TextView, Portrait>()

    private var isEditable = true

    private var responsibilities = ""

    private var key_responsibilities = ""

    /**
     * Deletes a recommendation by id and reloads the role purpose on success; on failure it shows
     * the error message or a fixed fallback.
     */
    private fun rejectAssistantPortrait(portrait: Portrait, position: Int) {
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.getAssistantPortraitDelete(mutableMapOf<String, Any>().apply { put("id", portrait.id) }, object : ApiCallback<BaseBean>() {
            override fun onSuccess(result: BaseBean) {
                dismissLoadingDialog()
                resetEditors(this@MeInfoActivity)
            }

            override fun onFailed(error: Throwable) {
                dismissLoadingDialog()
                showToast(error.message ?: "Reject failed")
            }
        }, this)
    }

    /**
     * Returns an editor to read mode. For the insight and main-results editors, the matching
     * layout container first gets the input background and PX_16 padding back. Its margins are
     * restored from originalMarginLeft and originalMarginRight in its tag, or set to zero when
     * none were saved. Then the editor itself is reset.
     */
    private fun finishAiContentEditing(editText: EditText, doneButton: View) {
        when (editText.id) {
            R.id.et_ai_insight_responsibilities -> {
                if (binding!!.layoutAiInsightResponsibilities.visibility == View.VISIBLE) {
                    binding!!.layoutAiInsightResponsibilities.background = ContextCompat.getDrawable(this, R.drawable.bg_ai_tag_item_input)
                    binding!!.layoutAiInsightResponsibilities.setPadding(
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16)
                    )
                    // Only MarginLayoutParams carry side margins; other params are left alone.
                    val layoutParams = binding!!.layoutAiInsightResponsibilities.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val editTextData = binding!!.layoutAiInsightResponsibilities.tag
                        // 恢复原始的左右margin值
                        val originalMarginLeft = (editTextData as? MutableMap<*, *>)?.get("originalMarginLeft") as? Int
                        val originalMarginRight =
                            (editTextData as? MutableMap<*, *>)?.get("originalMarginRight") as? Int
                        // Both values must be present to restore; otherwise the container's
                        // margins fall back to zero.
                        if (originalMarginLeft != null && originalMarginRight != null) {
                            layoutParams.leftMargin = originalMarginLeft
                            layoutParams.rightMargin = originalMarginRight
                            binding!!.layoutAiInsightResponsibilities.layoutParams = layoutParams
                            (editTextData as? MutableMap<*, *>)?.remove("originalMarginLeft")
                            (editTextData as? MutableMap<*, *>)?.remove("originalMarginRight")
                        } else {
                            // 如果没有保存的原始值，使用默认值
                            layoutParams.leftMargin = 0
                            layoutParams.rightMargin = 0
                            binding!!.layoutAiInsightResponsibilities.layoutParams = layoutParams
                        }
                    }
                }
            }
            R.id.et_ai_main_results -> {
                if (binding!!.layoutAiMainResults.visibility == View.VISIBLE) {
                    binding!!.layoutAiMainResults.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_ai_tag_item_input)
                    binding!!.layoutAiMainResults.setPadding(
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16)
                    )
                    val layoutParams = binding!!.layoutAiMainResults.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val editTextData = binding!!.layoutAiMainResults.tag
                        // 恢复原始的左右margin值
                        val originalMarginLeft = (editTextData as? MutableMap<*, *>)?.get("originalMarginLeft") as? Int
                        val originalMarginRight =
                            (editTextData as? MutableMap<*, *>)?.get("originalMarginRight") as? Int
                        if (originalMarginLeft != null && originalMarginRight != null) {
                            layoutParams.leftMargin = originalMarginLeft
                            layoutParams.rightMargin = originalMarginRight
                            binding!!.layoutAiMainResults.layoutParams = layoutParams
                            (editTextData as? MutableMap<*, *>)?.remove("originalMarginLeft")
                            (editTextData as? MutableMap<*, *>)?.remove("originalMarginRight")
                        } else {
                            // 如果没有保存的原始值，使用默认值
                            layoutParams.leftMargin = 0
                            layoutParams.rightMargin = 0
                            binding!!.layoutAiMainResults.layoutParams = layoutParams
                        }
                    }
                }
            }
        }

        // These steps undo setupEditText: no edit background, no padding.
        editText.background = null
        editText.setPadding(0, 0, 0, 0)
        // Removing the line and height caps lets the read-only view grow to show the whole text
        // instead of the 290 dp box used in edit mode.
        editText.maxLines = Int.MAX_VALUE
        editText.maxHeight = Int.MAX_VALUE
        editText.movementMethod = null
        editText.isVerticalScrollBarEnabled = false
        editText.isScrollContainer = false
        // Dropping the touch listener ends the scroll interception that onScrollableTouch did in
        // edit mode.
        editText.setOnTouchListener(null)
        val layoutParams = editText.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val editTextData = editText.tag
            // 恢复原始的左右margin值
            val originalMarginLeft = (editTextData as? MutableMap<*, *>)?.get("originalMarginLeft") as? Int
            val originalMarginRight =
                (editTextData as? MutableMap<*, *>)?.get("originalMarginRight") as? Int
            // Margins saved by setupEditText are restored and their keys removed. setupEditText
            // only saves when the key is missing, so the next edit session records fresh values.
            // If none were saved, each side falls back to the PX_22 dimension.
            if (originalMarginLeft != null && originalMarginRight != null) {
                layoutParams.leftMargin = originalMarginLeft
                layoutParams.rightMargin = originalMarginRight
                editText.layoutParams = layoutParams
                (editTextData as? MutableMap<*, *>)?.remove("originalMarginLeft")
                (editTextData as? MutableMap<*, *>)?.remove("originalMarginRight")
            } else {
                // 如果没有保存的原始值，使用默认值
                layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.PX_22)
                layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.PX_22)
                editText.layoutParams = layoutParams
            }
        }
        // The button row is hidden before clearFocus. The focus listeners only finish editing
        // while that row is visible, so the focus loss caused here does not run this method again.
        doneButton.visibility = View.GONE
        SoftKeyBoardListener.hideSoftKeyboard(this)
        editText.clearFocus()
        // Posted so the new wrap height is measured after the params change.
        editText.post { requestEditTextLayout(editText) }
    }

    /**
     * Focus on etJob or etKey opens edit mode for the job or key responsibilities content. The
     * main-results and insight editors get their own focus, click and text listeners.
     */
    private fun bindListeners() {
        binding!!.etJob.setOnFocusChangeListener { view, hasFocus -> onJobFocusChange(view, hasFocus) }
        binding!!.etJob.setOnClickListener { view -> onJobEditClick(view) }
        binding!!.etKey.setOnFocusChangeListener { view, hasFocus -> onKeyFocusChange(view, hasFocus) }
        binding!!.etKey.setOnClickListener { view -> onKeyEditClick(view) }
        binding!!.etAiMainResults.setOnFocusChangeListener { view, hasFocus -> onAiMainResultsFocusChange(view, hasFocus) }
        binding!!.etAiMainResults.setOnClickListener { view -> binding!!.etAiMainResults.requestFocus(); SensorsDataAutoTrackHelper.trackViewOnClick(view) }
        binding!!.etAiMainResults.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Text watchers refresh the Done button only while its layout is visible, which is
            // during edit mode, so programmatic setText in read mode does not restyle it.
            override fun afterTextChanged(s: Editable?) {
                if (binding!!.layoutDoneAiMainResults.visibility == View.VISIBLE) updateDoneButton(binding!!.etAiMainResults, binding!!.tvDoneAiMainResults)
            }
        })
        binding!!.etAiInsightResponsibilities.setOnFocusChangeListener { view, hasFocus ->
            onResponsibilitiesFocusChange(
                this@MeInfoActivity,
                view,
                hasFocus
            )
        }
        binding!!.etAiInsightResponsibilities.setOnClickListener { view -> focusResponsibilitiesOnClick(this@MeInfoActivity, view) }
        binding!!.etAiInsightResponsibilities.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding!!.layoutDoneAiInsightResponsibilities.visibility == View.VISIBLE) updateDoneButton(binding!!.etAiInsightResponsibilities, binding!!.tvDoneAiInsightResponsibilities)
            }
        })
        bindClickListeners()
    }

    /**
     * Collapses a visible view to zero height while fading it out, then marks it GONE and restores
     * its original height and alpha so it can later be shown at full size. A view that is not
     * VISIBLE is left alone.
     */
    private fun animateCollapse(view: View, duration: Long) {
        if (view.visibility != View.VISIBLE) {
            return
        }

        // The declared height is kept so WRAP_CONTENT or MATCH_PARENT can be put back when the
        // animation ends.
        val originalHeight = view.layoutParams.height
        val initialHeight = view.height
        // A view not laid out yet is measured at its current width with unspecified height to find
        // a starting height.
        if (initialHeight == 0) {
            // If view hasn't been laid out yet, measure it
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = view.measuredHeight
            if (measuredHeight > 0) {
                // Set explicit height before animation
                val params = view.layoutParams
                params.height = measuredHeight
                view.layoutParams = params
            }
        }

        // Use the laid-out height, or the measured one if the view had no height yet
        val finalInitialHeight = if (initialHeight > 0) initialHeight else view.measuredHeight

        // With no measurable height there is nothing to animate, so the view is simply hidden.
        if (finalInitialHeight <= 0) {
            view.visibility = View.GONE
            return
        }

        // Get current layout params and set explicit height
        val params = view.layoutParams
        // Replace wrap_content / match_parent with an explicit height so it can be animated
        if (originalHeight == ViewGroup.LayoutParams.WRAP_CONTENT ||
            originalHeight == ViewGroup.LayoutParams.MATCH_PARENT
        ) {
            // The animator needs a concrete start. For example, a WRAP_CONTENT panel measuring 240
            // px gets height 240, animates 240 down to 0 over the given duration, and gets
            // WRAP_CONTENT back at the end.
            params.height = finalInitialHeight
            view.layoutParams = params
        }

        // Create animator for height
        val heightAnimator = ValueAnimator.ofInt(finalInitialHeight, 0)
        // Each frame writes the new height through layoutParams and fades alpha by the elapsed
        // fraction.
        heightAnimator.addUpdateListener { animation ->
            params.height = animation.animatedValue as Int
            view.layoutParams = params
            view.alpha = 1f - (animation.animatedFraction)
        }

        // Add alpha animation for smooth fade-out
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        // Height and alpha run together for one duration.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)
        animatorSet.duration = duration

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // End and cancel do the same restore, so a cancelled collapse still leaves the view
            // hidden at its original size and alpha.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // Restore original height
                params.height = originalHeight
                view.layoutParams = params
                view.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                view.visibility = View.GONE
                // Restore original height
                params.height = originalHeight
                view.layoutParams = params
                view.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Fills the recommended-tags list with portraits that are recommended (from == 1) and not yet
     * accepted.
     */
    private fun loadRecommendedTagsList() {
        val recycler = binding!!.rvAiRecommendedTags
        val wrapper = binding!!.llAiRecommendedTags
        val count = binding!!.tvAiRecommendedTagsCount
        // A null rolePurpose or portrait list yields an empty list.
        val recommended =
            (rolePurpose?.portraits ?: emptyList()).filter { it.from == 1 && !it.accepted }
        count.text = recommended.size.toString()

        // The count is shown even when it is zero; an empty list hides the whole section.
        if (recommended.isEmpty()) {
            wrapper.visibility = View.GONE
            return
        }
        wrapper.visibility = View.VISIBLE

        // The adapter and list setup happen once. Later refreshes only push a new list.
        if (adapter == null) {
            adapter = object : BaseModuleAdapter<Portrait>(R.layout.item_ai_recommended_tag) {
                override fun mConvert(holder: BaseViewHolder, item: Portrait, pos: Int) {
                    val text = holder.getView<TextView>(R.id.tv_tag_text)
                    val accept = holder.getView<ImageView>(R.id.iv_accept)
                    val reject = holder.getView<ImageView>(R.id.iv_reject)

                    // Show tag content only
                    text.text = item.content?.trim().orEmpty()

                    // Set listeners; rapid repeated clicks are ignored
                    accept.setOnClickListener {
                        // Accept and reject each reload the role purpose on success, and that
                        // reload refreshes this list.
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        acceptPortrait(item, pos)
                    }
                    reject.setOnClickListener {
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        rejectAssistantPortrait(item, pos)
                    }
                }
            }

            recycler.layoutManager = LinearLayoutManager(this)
            recycler.adapter = adapter
            recycler.isNestedScrollingEnabled = false

            // Keep the list and its children from taking focus
            recycler.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Blocking focus keeps the recycler and its rows from taking focus away from an open
            // editor.
            recycler.isFocusable = false
            recycler.isFocusableInTouchMode = false
        }
        // Posted, then handed to updatePortraitList, which waits while an editor elsewhere in the
        // content has focus.
        recycler.post { updatePortraitList(recycler, recommended) }
    }

    /**
     * Rebuilds every section from rolePurpose. The unread badge shows the count only when it is
     * above zero.
     */
    fun refreshAll() {
        // 刷新未读徽章
        if ((rolePurpose?.improvementSuggestionUnreadCount ?: 0) > 0) {
            binding!!.tvUnreadBadge.visibility = View.VISIBLE
            binding!!.tvUnreadBadge.text = rolePurpose?.improvementSuggestionUnreadCount?.toString()
        } else {
            binding!!.tvUnreadBadge.visibility = View.GONE
        }

        // 刷新各个区域
        loadRecommendedTagsList()
        // The tag row is rebuilt from scratch, which discards any open tag editor.
        refreshLabels()
        bindRoleMission()
        bindResponsibility()
        bindAchievement()
    }

    /**
     * Blank or missing mission content shows a hint that depends on whose profile this is;
     * otherwise the trimmed, newline-normalized content is shown.
     */
    fun bindRoleMission() {
        if (rolePurpose?.roleMission?.content?.trim().isNullOrEmpty()) {
            val hintRes = if (isOwnProfile()) {
                R.string.ai_userinfo_role_mission_alert
            } else {
                R.string.ai_userinfo_role_mission_alert_other
            }
            binding!!.tvRoleMissionContent.hint = getString(hintRes)
        } else {
            binding!!.tvRoleMissionContent.text = normalizeNewlines(
                (rolePurpose?.roleMission?.content ?: "").trim()
            )
        }
    }

    /**
     * Puts a multi-line editor into edit mode. It saves the current text for cancel, widens the
     * insight or results container by PX_16 on each side with its original margins kept in the
     * tag, zeroes the editor's margins, adds an edit background and padding, caps the height at
     * 290 dp, enables internal scrolling and touch handling, shows the button row, and focuses the
     * editor in a post.
     */
    fun setupEditText(
        editText: EditText,
        buttonContainer: View
    ) {
        // The text is captured per editor id; cancel writes it back.
        when (editText.id) {
            R.id.et_job_responsibilities_content -> jobResponsibilitiesText = editText.text.toString()
            R.id.et_key_responsibilities -> keyResponsibilitiesText = editText.text.toString()
            R.id.et_ai_insight_responsibilities -> aiInsightResponsibilitiesText = editText.text.toString()
            R.id.et_ai_main_results -> aiMainResultsText = editText.text.toString()
        }

        // The original margins are kept in the view tag so they can be restored later.
        if (editText.id == R.id.et_ai_insight_responsibilities) {
            // The container loses its background while editing, so only the editor's edit
            // background shows.
            binding!!.containerAiInsight.background = null
            binding!!.containerAiInsight.layoutParams?.let { lp ->
                val mlp = lp as? ViewGroup.MarginLayoutParams
                if (mlp != null) {
                    // The view's existing tag map is reused when present, otherwise a new one is
                    // created.
                    val tag = (binding!!.containerAiInsight.tag as? MutableMap<String, Any?>) ?: mutableMapOf()
                    // Originals are saved only once. Entering edit mode again before
                    // finishAiContentEditing removes them keeps the first values, not the
                    // already-changed ones.
                    if (!tag.containsKey("originalMarginLeft")) {
                        tag["originalMarginLeft"] = mlp.leftMargin
                        tag["originalMarginRight"] = mlp.rightMargin
                        binding!!.containerAiInsight.tag = tag
                    }
                    // Negative margins widen the container by the PX_16 dimension on both sides
                    // during editing.
                    mlp.leftMargin = -resources.getDimensionPixelSize(R.dimen.PX_16)
                    mlp.rightMargin = -resources.getDimensionPixelSize(R.dimen.PX_16)
                    binding!!.containerAiInsight.layoutParams = mlp
                }
            }
        } else if (editText.id == R.id.et_ai_main_results) {
            binding!!.containerAiResults.background = null
            binding!!.containerAiResults.layoutParams?.let { lp ->
                val mlp = lp as? ViewGroup.MarginLayoutParams
                if (mlp != null) {
                    val tag = (binding!!.containerAiResults.tag as? MutableMap<String, Any?>) ?: mutableMapOf()
                    if (!tag.containsKey("originalMarginLeft")) {
                        tag["originalMarginLeft"] = mlp.leftMargin
                        tag["originalMarginRight"] = mlp.rightMargin
                        binding!!.containerAiResults.tag = tag
                    }
                    mlp.leftMargin = -resources.getDimensionPixelSize(R.dimen.PX_16)
                    mlp.rightMargin = -resources.getDimensionPixelSize(R.dimen.PX_16)
                    binding!!.containerAiResults.layoutParams = mlp
                }
            }
        }

        (editText.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            val tag = (editText.tag as? MutableMap<String, Any?>) ?: mutableMapOf()
            // The editor's own margins follow the same save-once rule; finishAiContentEditing
            // removes these keys when it restores them.
            if (!tag.containsKey("originalMarginLeft")) {
                tag["originalMarginLeft"] = lp.leftMargin
                tag["originalMarginRight"] = lp.rightMargin
                editText.tag = tag
            }
            // Zero side margins let the edit background span the full width.
            lp.leftMargin = 0
            lp.rightMargin = 0
            editText.layoutParams = lp
        }

        editText.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_edit_mode_container)
        editText.setPadding(
            resources.getDimensionPixelSize(R.dimen.PX_16),
            resources.getDimensionPixelSize(R.dimen.PX_16),
            resources.getDimensionPixelSize(R.dimen.PX_16),
            resources.getDimensionPixelSize(R.dimen.PX_16)
        )

        // 290 dp converted to pixels and truncated, for example 290 × 2.75 = 797.5, giving 797 px.
        val maxHeightPx = (290 * resources.displayMetrics.density).toInt()
        // The cap is applied in a post so the editor's layout params are in place.
        editText.post {
            limitEditTextHeight(editText, maxHeightPx)
        }

        // Multi-line text with ScrollingMovementMethod makes text above the cap scroll inside the
        // editor.
        editText.isSingleLine = false
        editText.movementMethod = ScrollingMovementMethod.getInstance()
        editText.isVerticalScrollBarEnabled = true
        editText.isScrollContainer = true

        // The touch handler keeps the page from stealing vertical drags while the text can still
        // scroll.
        editText.setOnTouchListener { view, event ->
            onScrollableTouch(editText, view, event)
        }

        // A visible button row is what the focus listeners read as "edit mode open".
        buttonContainer.visibility = View.VISIBLE

        // Focus and keyboard are requested after layout.
        editText.post { focusAndShowKeyboard(editText) }
    }

    /**
     * The insight panel shows only when a suggestion exists, with a gradient header, the input
     * background and PX_16 padding. The responsibility content shows its text, or a hint chosen by
     * profile ownership.
     */
    fun bindResponsibility() {
        if (!rolePurpose?.responsibility?.suggestion.isNullOrEmpty()) {
            binding!!.containerAiInsight.visibility = View.VISIBLE
            binding!!.tvAiInsightSuggestion.text = normalizeNewlines(
                rolePurpose?.responsibility?.suggestion?.trim() ?: ""
            )
            // The gradient is measured from the header's current text.
            applyGradientText(binding!!.tvAiInsightHeader)

            binding!!.containerAiInsight.background =
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_ai_tag_item_input)

            binding!!.containerAiInsight.setPadding(
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16)
            )
        } else {
            binding!!.containerAiInsight.visibility = View.GONE
        }

        // Blank content shows the owner or other-user hint.
        if (rolePurpose?.responsibility?.content?.trim().isNullOrEmpty()) {
            val hintRes = if (isOwnProfile()) {
                R.string.ai_userinfo_responsibility_alert
            } else {
                R.string.ai_userinfo_responsibility_alert_other
            }
            binding!!.tvResponsibilityContent.hint = getString(hintRes)
        } else {
            binding!!.tvResponsibilityContent.text = normalizeNewlines(
                rolePurpose?.responsibility?.content?.trim() ?: ""
            )
        }

        binding!!.acceptResponsibilityButton.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_accept_button_gradient)
    }

    /**
     * Same layout as bindResponsibility for achievements. Unlike there, the content text is
     * cleared before the hint is set.
     */
    fun bindAchievement() {
        if (!rolePurpose?.achievement?.suggestion.isNullOrEmpty()) {
            binding!!.containerAiResults.visibility = View.VISIBLE
            binding!!.tvAchievementSuggestion.text =
                normalizeNewlines(rolePurpose?.achievement?.suggestion?.trim() ?: "")
            applyGradientText(binding!!.tvAiResultTitle)

            binding!!.containerAiResults.background =
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_ai_tag_item_input)

            binding!!.containerAiResults.setPadding(
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16),
                resources.getDimensionPixelSize(R.dimen.PX_16)
            )
        } else {
            binding!!.containerAiResults.visibility = View.GONE
        }

        // Blank content clears the text so the hint shows.
        if (rolePurpose?.achievement?.content?.trim().isNullOrEmpty()) {
            binding!!.tvAchievementContent.text = ""
            val hintRes = if (isOwnProfile()) {
                R.string.ai_userinfo_result_hint
            } else {
                R.string.ai_userinfo_result_hint_other
            }
            binding!!.tvAchievementContent.hint = getString(hintRes)
        } else {
            binding!!.tvAchievementContent.text =
                normalizeNewlines(rolePurpose?.achievement?.content?.trim() ?: "")
        }

        // When both suggestion and content are blank, the suggestion container and the hint group
        // are both hidden.
        if (rolePurpose?.achievement?.suggestion?.trim().isNullOrEmpty()&& rolePurpose?.achievement?.content?.trim().isNullOrEmpty()) {
            binding!!.containerAiResults.visibility = View.GONE
            binding!!.groupAchievementHint.visibility = View.GONE
        }
        binding!!.acceptAchievementButton.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_accept_button_gradient)
    }

    /**
     * Screen setup. The order matters: userId must be stored before initView and loadRolePurpose,
     * because both depend on isOwnProfile or userId.
     */
    override fun afterCreate() {
        // The extra is absent when the caller opened their own profile.
        val userId = intent.getStringExtra("userId")
        this.userId = userId
        binding!!.titleBar.backButton.visibility = View.VISIBLE
        binding!!.initialHiddenView.visibility = View.GONE
        // Listeners are wired before the data arrives; the bind methods fill content later.
        initView()
        setListener()
        loadRolePurpose()
        // Another user's profile gets read-only editors; the owner gets the owner action view.
        if (!isOwnProfile()) {
            disableEditing()
        } else {
            binding!!.ownerActionView.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the four main editors unfocusable, disabled and unclickable, and hides the add and
     * clear controls, so nothing on another user's profile can enter edit mode.
     */
    fun disableEditing() {
        binding!!.run {
            ivAdd2.visibility = View.GONE;
            etRoleMission.setFocusable(false)
            etRoleMission.setFocusableInTouchMode(false)
            etRoleMission.setEnabled(false)
            etRoleMission.setClickable(false)

            etJobResponsibilities.setFocusable(false)
            etJobResponsibilities.setFocusableInTouchMode(false)
            etJobResponsibilities.setEnabled(false)
            etJobResponsibilities.setClickable(false)

            etKeyResponsibilities.setFocusable(false)
            etKeyResponsibilities.setFocusableInTouchMode(false)
            etKeyResponsibilities.setEnabled(false)
            etKeyResponsibilities.setClickable(false)

            etAiMainResults.setFocusable(false)
            etAiMainResults.setFocusableInTouchMode(false)
            etAiMainResults.setEnabled(false)
            etAiMainResults.setClickable(false)

            tvClear.visibility = View.GONE
        }

    }

    /**
     * Requests every section plus both suggestion counts.
     */
    fun loadRolePurpose() {
        val params = mutableMapOf<String, Any?>()
        params["roleMission"] = true
        params["responsibility"] = true
        params["portrait"] = true
        params["achievement"] = true
        params["improvementSuggestionUnreadCount"] = true
        params["improvementSuggestionCount"] = true
        // userId is only sent when set, so a request without it is for the signed-in user.
        if (userId.isNullOrEmpty().not()) {
            params["userId"] = userId
        }

        // On success the response replaces rolePurpose, every section is rebuilt, and the content
        // replaces the error view. On failure the error view replaces the content.
        ApiManager.INSTANCE.getAssistantRolePurpose(
            params,
            object : ApiCallback<BaseDataBean<RolePurpose?>>() {
                // A null data field still counts as success; the bind methods then show empty
                // states.
                override fun onSuccess(data: BaseDataBean<RolePurpose?>) {
                    rolePurpose = data.data
                    refreshAll()
                    getBinding()!!.layoutLoadError.llLoadError.visibility = View.GONE
                    getBinding()!!.llContent.visibility = View.VISIBLE
                }

                override fun onFailed(e: Throwable) {
                    getBinding()!!.layoutLoadError.llLoadError.visibility = View.VISIBLE
                    getBinding()!!.llContent.visibility = View.GONE
                }

            },
            this@MeInfoActivity
        )
    }

    /**
     * Rebuilds the tag row and the three tag maps from rolePurpose. With no portraits, another
     * user's profile hides the row, while the owner sees a wrapper holding an alert line and an
     * add button. Otherwise each shown portrait becomes a tag view, and the owner also gets a
     * trailing add button.
     */
    @SuppressLint("SuspiciousIndentation")
    fun refreshLabels() {
        // Clearing the row and the maps together keeps them in step, since the maps are keyed by
        // the views being removed.
        val flexboxLabel = binding!!.flexboxLabel

        // 清空现有的标签视图
        flexboxLabel.removeAllViews()
        // 清空文本框标志映射和值映射
        textViewFlags.clear()
        textViewValues.clear()
        textViewPortraits.clear()
        // 重置编辑状态
        editable = true

        // 获取角色目的列表
        val portraits = rolePurpose?.portraits ?: emptyList()

        // 如果 portraits 为空：创建一个带"添加"按钮的文本框
        if (portraits.isEmpty()) {
            // 如果是他人页面且 portraits 为空，隐藏 flexboxLabel 并返回
            if (!isOwnProfile()) {
                // Another user with no portraits sees no tag row at all.
                flexboxLabel.visibility = View.GONE
                return
            }
            
            // 创建一个包装LinearLayout来管理标题和按钮的布局
            val wrapperLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.MATCH_PARENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                // 使该布局不可点击，避免抢焦点
                isClickable = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }

            // 检查是否有accepted为true的portrait
            val hasAcceptedPortrait = portraits.any { it.accepted == true }
            
            // 如果没有accepted为true的portrait，在第一行位置显示提示文本
            if (!hasAcceptedPortrait) {
                // 第一行：提示文本
                val alertTextView = TextView(this).apply {
                    text = getString(R.string.ai_userinfo_label_alert)
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.PX_12)
                    }
                    // 使该TextView不可点击，避免抢焦点
                    isClickable = false
                    isFocusable = false
                }
                // The list is empty in this branch, so the any() check above is false and the
                // alert line is always added above the button.
                wrapperLayout.addView(alertTextView)
            }
                
            // 第二行：创建"添加"按钮
            val initialAddText = getString(R.string.common_btn_add)
            // The button lives inside the wrapper, so onTextViewClicked finds it through its
            // parent and sees flexbox index 0, the last and only child.
            val addButton = (createTagView(initialAddText, false, showAddIcon = true) as TextView).apply {
                // 确保按钮可点击
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            // Editors are restored from textViewValues, so the add button's saved value is the add
            // label.
            textViewFlags[addButton] = false
            // 保存添加按钮的原始值（设置为"添加"）
            textViewValues[addButton] = getString(R.string.common_btn_add)
            // 标记为"添加"按钮
            addButton.tag = mapOf("isAddButton" to true, "originalText" to getString(R.string.common_btn_add))
            // The add button opens the inline editor directly, without ClickGuard.
            addButton.setOnClickListener { view ->
                onTextViewClicked(view as TextView)
            }
            addButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            wrapperLayout.addView(addButton)
            // The wrapper is the flexbox's only child in this state.
            flexboxLabel.addView(wrapperLayout)
            
            // 确保 flexboxLabel 是可见的
            flexboxLabel.visibility = View.VISIBLE
            return
        }
        
        // portraits 不为空
        // 确保 flexboxLabel 是可见的（因为 portraits 不为空）
        flexboxLabel.visibility = View.VISIBLE

        // 为每个 portrait 创建标签
        val validPortraits = portraits.filter {
            // 如果 from == 1，需要 accepted == true 才显示；如果 from != 1，无论 accepted 是什么都显示
            it.from != 1 || it.accepted == true
        }
        // Only portraits that are not recommendations (from != 1), or recommendations already
        // accepted, are shown. For example, with A (from 0), B (from 1, not accepted) and C (from
        // 1, accepted), A and C get indexes 0 and 1, and B appears only in the recommended list.
        // After removeAllViews each index matches the child's position in the flexbox.
        validPortraits.forEachIndexed { index, portrait ->
            val content = portrait.content?.trim() ?: ""
            val from = portrait.from
            val accepted = portrait.accepted

            // 创建文本框
            val textView = createTextView(content, false, false, false) as TextView
            // 记录标志和值
            textViewFlags[textView] = false
            textViewValues[textView] = content
            // 记录portrait
            textViewPortraits[textView] = portrait
            // 只有自己的页面才能编辑 portrait
            if (isOwnProfile()) {
                // Only the owner gets a click handler; on another profile the tags cannot be
                // clicked.
                textView.setOnClickListener { view ->
                    onPortraitAcceptClick(portrait, from, this@MeInfoActivity, content, index, flexboxLabel, textView, view)
                }
            } else {
                // 他人页面禁用点击
                textView.isClickable = false
            }

            // Tags are appended in order, so child positions match the indexes passed to the
            // handlers.
            flexboxLabel.addView(textView)
        }

        // 只有自己的页面才能添加标签
        if (isOwnProfile()) {
            // 创建 "添加" 按钮
            val initialAddText = resources.getString(R.string.common_btn_add)
            // The trailing add button lands at index validPortraits.size, after all tags.
            val addButton = createTagView(initialAddText, false, showAddIcon = true) as TextView
            textViewFlags[addButton] = false
            // 保存添加按钮的原始值（设置为"添加"）
            textViewValues[addButton] = resources.getString(R.string.common_btn_add)
            // 标记为"添加"按钮
            addButton.tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
            addButton.setOnClickListener { view ->
                onTextViewClicked(addButton)
            }

            // Always the last child, which onTextViewClicked uses to detect the trailing add slot.
            flexboxLabel.addView(addButton)
        }
    }

    /**
     * Builds a tag view in one of two forms. With showAddIcon it returns a LinearLayout chip
     * holding the label, so callers that cast the result to TextView must pass false, as
     * refreshLabels does. Otherwise it returns a TextView with a rounded background, an optional
     * thin border, PX_65 height and PX_8 margins.
     */
    @SuppressLint("SuspiciousIndentation")
    fun createTextView(text: String, isPrimary: Boolean, showAddIcon: Boolean = false, useDashedBorder: Boolean = false): View {
        // The chip has a fixed PX_65 height and PX_12 side padding.
        return if (showAddIcon) {
            // 创建带加号图标的 LinearLayout 容器
            LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = ContextCompat.getDrawable(context, R.drawable.bg_chip)
                setPadding(context.resources.getDimensionPixelSize(R.dimen.PX_12), 0, context.resources.getDimensionPixelSize(R.dimen.PX_12), 0)
                minimumHeight = context.resources.getDimensionPixelSize(R.dimen.PX_65)
                val size = context.resources.getDimensionPixelSize(R.dimen.PX_65)
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    size
                ).apply {
                    val margin = context.resources.getDimensionPixelSize(R.dimen.PX_8)
                    setMargins(margin, margin, margin, margin)
                }
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true

                // 创建 TextView
                val tvView = TextView(this@MeInfoActivity).apply {
                    this.text = text
                    textSize = 13f
                    setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
                    setPadding(0, 0, 0, 0)
                    background = null
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    // The label's text style is chosen by isPrimary.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // 根据 isPrimary 选择文字样式
                        val style = if (isPrimary) {
                            com.dorridor.npc.R.style.Label_Text_Primary
                        } else {
                            com.dorridor.npc.R.style.Label_Text_Default
                        }
                        setTextAppearance(style)
                    } else {
                        // 低版本：设置基本样式
                        setTextColor(ContextCompat.getColor(context, if (isPrimary) {
                            R.color.Brand_Default
                        } else {
                            R.color.Text_Default1
                        }))
                        try {
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                        } catch (e: Exception) {
                            // 忽略字体设置错误
                        }
                    }
                    // 应用渐变色
                    post {
                        // The gradient is applied in a post, after the text appearance is set, so
                        // it measures the final text.
                        applyGradientText(this)
                    }
                }

                // Text size is 13 sp in both cases.
                if (resources.displayMetrics.density < 1f){
                    tvView.textSize = 13f
                }
                addView(tvView)

                // 创建加号图标
                val addIcon = ImageView(context).apply {
                    val density = resources.displayMetrics.density
                    val size = (16 * density).toInt()
                    layoutParams = LinearLayout.LayoutParams(
                        size,
                        size
                    ).apply {
                        val startMargin = (0 * density).toInt()
                        val endMargin = (8 * density).toInt()
                        marginStart = startMargin
                        marginEnd = endMargin
                    }

                    setImageResource(R.drawable.ai_userinfo_add)
                    setColorFilter(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
                }
            }
        } else {
            // The corner radius comes from the PX_10 dimension and the fixed height from PX_65.
            val lp = resources.getDimensionPixelSize(R.dimen.PX_10)
            val element = resources.getDimensionPixelSize(R.dimen.PX_65)
            

            // 创建圆角背景，使用GradientDrawable确保圆角正确显示
            val backgroundDrawable = GradientDrawable().apply {
                val radiusPx = lp.toFloat()
                cornerRadius = radiusPx
                // 确保背景可绘制
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    setUseLevel(false)
                }
                if (useDashedBorder) {
                    // The border is 1 dp converted with the system display density, for example 3
                    // px at density 3.0.
                    setStroke((1 * android.content.res.Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep_50))
                }
            }
            
            // The plain form centres its text and uses the PX_24 dimension for side padding.
            TextView(this).apply {
                this.text = text
                textSize = 14f
                setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep_50))
                setPadding(context.resources.getDimensionPixelSize(R.dimen.PX_24), 0, context.resources.getDimensionPixelSize(R.dimen.PX_24), 0)
                background = backgroundDrawable
                gravity = Gravity.CENTER
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    element
                ).apply {
                    val margin = resources.getDimensionPixelSize(R.dimen.PX_8)
                    setMargins(margin, margin, margin, margin)
                }
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
                minimumHeight = element
            }
        }
    }

    /**
     * Swaps a tag view for an inline editor at the same position. The editor's map records what
     * Done, focus loss and delete need, and the listeners at the end route those events to
     * onEditorAction and onTagEditFocusChanged.
     */
    @SuppressLint("SuspiciousIndentation")
    fun onTextViewClicked(textView: TextView) {
        // The view is looked up directly in the flexbox first, then through its parent. In the
        // empty state the add button sits in a wrapper, whose index stands in for it.
        val flexboxLabel = binding!!.flexboxLabel
        
        // 先尝试在flexboxLabel中查找
        var textViewIndex = flexboxLabel.indexOfChild(textView)
        var parentLayout: ViewGroup? = null
        
        // 如果没找到，尝试在父LinearLayout中查找
        if (textViewIndex < 0) {
            val textViewParent = textView.parent
            if (textViewParent is ViewGroup) {
                parentLayout = textViewParent
                if (parentLayout != flexboxLabel) {
                    // TextView在父LinearLayout中，需要找到父LinearLayout在flexboxLabel中的位置
                    val parentIndex = flexboxLabel.indexOfChild(parentLayout)
                    if (parentIndex >= 0) {
                        // 使用父LinearLayout的位置
                        textViewIndex = parentIndex
                    }
                }
            }
        }
        
        // A view outside the flexbox cannot be replaced, so the tap does nothing.
        if (textViewIndex < 0) return

        val currentDisplayText = textView.text.toString()
        // Views missing from textViewFlags count as non-primary.
        val isPrimary = textViewFlags[textView] ?: false
        // The flags below depend on the position and the label. For example, with three tags and
        // an add button, four children: tapping the add button at index 3 makes it the last add
        // slot with the plus icon. Tapping the tag at index 1 gives an ordinary editor, and both
        // use the chip container. In the empty state the wrapper is child 0 of 1, so its add
        // button is also the last slot.
        val addButtonText = resources.getString(R.string.common_btn_add)
        // 获取原始文本："添加"按钮的原始值是"添加"，其他从 textViewValues 中获取
        val originalText = if (currentDisplayText == addButtonText) {
            // The add label restores to itself. Other tags restore from textViewValues, falling
            // back to what is shown.
            addButtonText
        } else {
            textViewValues[textView] ?: currentDisplayText
        }

        // 获取 flexboxLabel 的子视图数量，用于检查是否是最后一个标签
        val totalChildren = flexboxLabel.childCount
        // 最后一个标签或"添加"按钮时显示加号
        val shouldShowAddIcon = textViewIndex == totalChildren - 1 || currentDisplayText == addButtonText
        // "添加"按钮或最后一个标签按"添加"按钮处理
        val isAddButton = currentDisplayText == addButtonText || textViewIndex == totalChildren - 1
        // 判断点击的是最后一个"添加"按钮
        val isLastAddButton = textViewIndex == totalChildren - 1 && currentDisplayText == addButtonText
        // 非最后一个标签或"添加"按钮时，使用带关闭图标的容器
        val useChipContainer = !(textViewIndex >= totalChildren - 1 && !isAddButton)

        // 创建 EditText
        val editText = EditText(this).apply {
            // 如果是最后一个"添加"按钮，设置hint而不是text
            if (isLastAddButton) {
                // The trailing slot starts empty with a hint, so the add label is never edited or
                // submitted as text.
                setText("")
                hint = getString(R.string.ai_userinfo_ai_enter_tag)
                setHintTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep_50))
            } else {
                setText(currentDisplayText)
            }
            setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
            textSize = 13f
            background = null
            // Single line, no suggestions, and a Done action that onEditorAction handles.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            imeOptions = EditorInfo.IME_ACTION_DONE
            setSingleLine(true)
            gravity = Gravity.CENTER_VERTICAL
            // 确保EditText可以获取焦点
            isFocusable = true
            isFocusableInTouchMode = true
            isEnabled = true
            isClickable = true
        }

        // PX_65 keeps the editor chip the same height as the tag it replaces.
        val elementSize = resources.getDimensionPixelSize(R.dimen.PX_65)
        // 创建包含输入框和关闭图标的 LinearLayout 容器，否则只显示普通的输入框
        val displayView = if (useChipContainer) {
            // The chip holds the editor and a close icon.
            LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = ContextCompat.getDrawable(context, R.drawable.bg_chip_edit)
                setPadding(context.resources.getDimensionPixelSize(R.dimen.PX_12), 0, context.resources.getDimensionPixelSize(R.dimen.PX_12), 0)
                minimumHeight = elementSize
                val size = elementSize
                // 输入框的 LayoutParams：宽度包裹内容，高度固定
                val editTextLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    size
                )
                
                // 设置输入框的 padding，右边为关闭图标留空间
                editText.setPadding(
                    resources.getDimensionPixelSize(R.dimen.PX_12),
                    0,
                    resources.getDimensionPixelSize(R.dimen.PX_4),
                    0
                )
                // The editor is at least 30 dp wide.
                editText.minWidth = (30 * resources.displayMetrics.density).toInt()
                // The maximum width is the screen width minus the chip padding, the 14 dp close
                // icon and its margins, the chip's outer margins and twice the PX_48 dimension, so
                // a long tag stays within one flexbox line.
                editText.maxWidth = resources.displayMetrics.widthPixels - (resources.getDimensionPixelSize(R.dimen.PX_12) * 2) -
                        (14 * resources.displayMetrics.density).toInt() - resources.getDimensionPixelSize(R.dimen.PX_4) -
                        (5 * resources.displayMetrics.density).toInt() - (resources.getDimensionPixelSize(R.dimen.PX_8) * 2) -
                        (resources.getDimensionPixelSize(R.dimen.PX_48) * 2)
                // The editor's width wraps its text while its height stays fixed.
                editText.layoutParams = editTextLayoutParams
                
                // 添加文本变化监听器，实时更新输入框大小和位置
                editText.addTextChangedListener(object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // After each edit a relayout is posted. The walk up the parents, at most five
                    // levels, finds the FlexboxLayout and asks it to lay out again, so the chip
                    // moves to a new line as it grows. The chip is one level below the flexbox
                    // normally and two in the empty-state wrapper.
                    override fun afterTextChanged(s: android.text.Editable?) {
                        // 强制重新测量和布局
                        (this@apply as? android.view.View)?.post {
                            // 通知父容器重新布局
                            var parent = (this@apply as? android.view.View)?.parent
                            // levelsUp bounds the walk to five parents.
                            var levelsUp = 0
                            val maxLevels = 5  // 最多向上查找5层父容器
                            while (parent != null && levelsUp < maxLevels) {
                                if (parent is FlexboxLayout) {
                                    // 找到 FlexboxLayout，请求重新布局
                                    parent.requestLayout()
                                    break
                                }
                                parent = (parent as? android.view.View)?.parent
                                levelsUp++
                            }
                            (this@apply as? android.view.View)?.let { v ->
                                v.requestLayout()
                                v.invalidate()
                            }
                        }
                    }
                })
                // The editor goes in before the close icon, so the icon sits on its right.
                addView(editText)

                // 添加关闭图标（点击后删除标签）
                val deleteIcon = ImageView(context).apply {
                    // The close icon is 14 dp square, with the PX_4 dimension before it and 5 dp
                    // after it, matching the space subtracted from maxWidth.
                    val density = resources.displayMetrics.density
                    val size = (14 * density).toInt()
                    layoutParams = LinearLayout.LayoutParams(
                        size,
                        size
                    ).apply {
                        val startMargin = resources.getDimensionPixelSize(R.dimen.PX_4)
                        val endMargin = (5 * density).toInt()
                        marginStart = startMargin
                        marginEnd = endMargin
                    }

                    // Tapping the close icon deletes the tag or, for the trailing slot, restores
                    // the add button.
                    setImageResource(R.drawable.ai_userinfo_close)
                    setColorFilter(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
                    // 点击后删除标签
                    setOnClickListener { view ->
                        onDeleteClick(editText, this@MeInfoActivity, this, flexboxLabel, view)
                    }
                }
                addView(deleteIcon)
            }
        } else {
            // 只显示普通的输入框
            // 设置输入框的 padding
            editText.setPadding(
                resources.getDimensionPixelSize(R.dimen.PX_24),
                0,
                resources.getDimensionPixelSize(R.dimen.PX_24),
                0
            )
            // Plain form: the editor itself gets the chip background and height.
            editText.background = ContextCompat.getDrawable(this@MeInfoActivity, R.drawable.bg_chip_edit)
            editText.minimumHeight = elementSize
            editText
        }
        
        // The PX_8 margin matches the margins of the tag views.
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.PX_8)
        
        // 获取原始portrait对象（如果有）
        val originalPortrait = textViewPortraits[textView]
        
        // 处理中的状态标志
        val isHandlingEditorAction = false // 标记是否正在处理回车键，防止重复触发
        // These guard flags start false. Handlers set them in the map, not in these locals.
        val isDeleting = false // 标记是否正在删除，防止重复处理
        val isSubmitting = false // 标记是否正在提交，防止重复处理

        // Every handler reads this map: onEditorAction, onTagEditFocusChanged, onDeleteClick,
        // submitTagInput and handleTagEdit. It is mutable so the handlers can set the guard flags.
        val tagMap = mutableMapOf(
            "originalText" to originalText,
            "isPrimary" to isPrimary,
            "textViewIndex" to textViewIndex,
            "showAddIcon" to shouldShowAddIcon,
            "editText" to editText,
            "portrait" to originalPortrait, // 保存原始portrait
            "isAddButton" to isAddButton, // 标记是否是"添加"按钮
            "isLastAddButton" to isLastAddButton, // 标记点击的是最后一个"添加"按钮
            "isHandlingEditorAction" to isHandlingEditorAction, // 防止重复触发回车键的标志
            "isDeleting" to isDeleting, // 防止重复处理删除的标志
            "isSubmitting" to isSubmitting // 防止重复提交的标志
        )
        // The map goes on the outer view. In chip mode the handlers reach it through the editor's
        // parent.
        displayView.tag = tagMap
        
        // 如果是输入框，也添加 tag 以便在回车键处理函数中获取原始信息
        if (displayView is EditText) {
            // When the editor is the outer view, it carries the map itself.
            displayView.tag = tagMap
        }
        
        // 替换 TextView：如果父容器是带提示文本的 LinearLayout，只在该容器中替换
        if (parentLayout is LinearLayout && parentLayout != flexboxLabel) {
            // 检查父容器是否有提示文本（用于判断是否是 portraits 为空的情况）
            var hasAlertText = false
            // The empty-state wrapper is recognised by its first child showing the alert text.
            if (parentLayout.childCount > 0) {
                val firstChild = parentLayout.getChildAt(0)
                if (firstChild is TextView && firstChild.text.toString() == getString(R.string.ai_userinfo_label_alert)) {
                    hasAlertText = true
                }
            }
            
            // In the empty state only the add button inside the wrapper is replaced, keeping the
            // alert line above it.
            if (hasAlertText) {
                // portraits 为空的情况：只替换标签，保留提示文本
                val textViewIndexInParent = parentLayout.indexOfChild(textView)
                // The editor takes the button's position in the wrapper, with wrap width and PX_65
                // height.
                if (textViewIndexInParent >= 0) {
                    parentLayout.removeViewAt(textViewIndexInParent)
                    // 设置输入框的布局参数，包裹内容宽度，固定高度
                    displayView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        elementSize
                    )
                    parentLayout.addView(displayView, textViewIndexInParent)
                    
                    // 确保输入框可以获取焦点
                    editText.isFocusable = true
                    // Focus is requested 100 ms later, once the editor is attached.
                    editText.isFocusableInTouchMode = true
                    editText.isEnabled = true
                    editText.isClickable = true
                    // 延迟100ms获取焦点并显示键盘，确保View已经添加到布局中
                    editText.postDelayed({
                        focusAndShowKeyboardIfAlive(this@MeInfoActivity, editText)
                    }, 100)
                } else {
                    // 如果找不到，回退到原来的方式，设置输入框的布局参数，包裹内容宽度，固定高度
                    val layoutParams = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        elementSize
                    ).apply {
                        // If the button is not inside the wrapper, the whole wrapper at
                        // textViewIndex is replaced in the flexbox instead.
                        setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
                    }
                    displayView.layoutParams = layoutParams
                    // Removing and then adding at the same index keeps the editor where the tag
                    // was.
                    flexboxLabel.removeViewAt(textViewIndex)
                    flexboxLabel.addView(displayView, textViewIndex)
                    
                    // 确保输入框可以获取焦点
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.isEnabled = true
                    editText.isClickable = true
                    // 延迟100ms显示键盘
                    editText.postDelayed({
                        showKeyboardIfAlive(this@MeInfoActivity, editText)
                    }, 100)
                }
            } else {
                // 其他情况：设置输入框的布局参数，包裹内容宽度，固定高度
                val layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    elementSize
                ).apply {
                    setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
                }
                // Any other wrapper is replaced as a whole in the flexbox.
                displayView.layoutParams = layoutParams
                flexboxLabel.removeViewAt(textViewIndex)
                flexboxLabel.addView(displayView, textViewIndex)
            }
        } else {
            // 正常情况：父容器是 FlexboxLayout
            // 设置输入框的布局参数，包裹内容宽度，固定高度
            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                elementSize
            ).apply {
                setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
            }
            // Normal case: the editor replaces the tag directly in the flexbox.
            displayView.layoutParams = layoutParams
            // The index was taken before the swap, so it still points at the tag being replaced.
            flexboxLabel.removeViewAt(textViewIndex)
            flexboxLabel.addView(displayView, textViewIndex)
        }
        
        // 输入框获取焦点并显示键盘
        editText.post {
            // Focus and keyboard come in a post after insertion. Below, Done and Enter go to
            // onEditorAction and focus loss goes to onTagEditFocusChanged, and the guard flags in
            // the map keep those paths from handling the same editor twice.
            focusAndShowKeyboardNow(editText)
        }

        // 处理输入框的回车键
        editText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(editText, this@MeInfoActivity, flexboxLabel, view, actionId, event)
        }

        // 当输入框失去焦点时，保存标签
        editText.setOnFocusChangeListener { view, hasFocus ->
            onTagEditFocusChanged(editText, flexboxLabel, hasFocus)
        }
    }

    /**
     * 检查当前页面是否为自己的页面
     * @return true 表示是自己的页面，有编辑权限；false 表示是他人页面，无编辑权限
     */
    fun isOwnProfile(): Boolean {
        // For example, a null userId or the signed-in user's own id gives true; any other id gives
        // false.
        return userId.isNullOrEmpty() || userId == AccountManager.getInstance().getUserId()
    }

    /**
     * 设置标签文字为常规样式：16sp、字间距 -2.5%，并重新应用渐变色
     */
    fun isNormalState(overlay: TextView?) {
        // A null view is ignored; the gradient is applied again after the size change because it
        // depends on the measured text width.
        if (overlay != null) {
            // 设置字体大小为16sp
            overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // 设置字间距 -2.5%
            overlay.letterSpacing = -0.025f

            // 重新应用渐变色
            overlay.post {
                applyGradientText(overlay)
            }
        }
    }

    /**
     * Profile-change events for avatar, title, about or name refresh the stored header URL for the
     * signed-in user and rebuild the header. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR,
            ActionEvent.EventCode.CODE_UPDATE_USER_TITLE,
            ActionEvent.EventCode.CODE_UPDATE_USER_ABOUT,
            ActionEvent.EventCode.CODE_UPDATE_USER_NAME -> {
                // The stored contact row for the signed-in user gets the current thumbnail URL
                // before the header is rebuilt.
                DBManager.changeMyHeaderUrl(
                    AccountManager.getInstance().getHeadImgThumbnailUrl(),
                    AccountManager.getInstance().getUserId()
                )
                // initView reads AccountManager again, so the header shows the new values.
                initView()
            }
        }
    }

    /**
     * Every run of one or more newlines becomes exactly one blank line. For example, "a\nb\n\n\nc"
     * becomes "a\n\nb\n\nc". Null gives null.
     */
    fun normalizeNewlines(text: String?): String? {
        // The regex matches only \n, so a \r before a newline is kept as it is.
        return text?.replace(Regex("\n+"), "\n\n")
    }

    /**
     * Creates or updates a tag with accept set to true. On success the tag view at textViewIndex
     * becomes an accepted user tag built from the response id, isSubmitting is cleared, and the
     * add button is checked. If rolePurpose has no portraits, the whole role purpose is reloaded
     * instead so the empty-state layout is replaced.
     */
    private fun submitPortrait(portrait: Portrait?, content: String, textViewIndex: Int, isPrimary: Boolean, flexboxLayout: FlexboxLayout, addData: MutableMap<String, Any?>? = null) {
        val requestBody = mutableMapOf<String, Any?>().apply {
            // An existing non-blank id makes this an update; otherwise the request creates a tag.
            portrait?.id?.takeIf { it.isNotBlank() }?.let { put("id", portrait.id) }
            put("content", content)
            put("accept", true)
        }
        // The view at textViewIndex must still be the tag or editor being saved when the response
        // arrives, because addTagView replaces that child.
        ApiManager.INSTANCE.getAssistantPortraitUpdate(requestBody, object : ApiCallback<BaseDataBean<Portrait?>>() {
            override fun onSuccess(t: BaseDataBean<Portrait?>) {
                dismissLoadingDialog()
                // The flag is cleared in both outcomes so Done works again on this editor.
                addData?.set("isSubmitting", false)

                // A fresh portrait with from = 0 and accepted = true stands for the saved tag; the
                // id falls back to empty when the response has none.
                addTagView(
                    textViewIndex,
                    content,
                    Portrait(
                        accepted = true,
                        content = content,
                        createTime = System.currentTimeMillis(),
                        from = 0,
                        id = t.data?.id ?: "",
                        updateTime = System.currentTimeMillis(),
                    ),
                    isPrimary,
                    true,
                    flexboxLayout,
                )

                // An empty portrait list means the row still shows the empty-state wrapper, so a
                // full reload is needed to rebuild it.
                val currentPortraits = rolePurpose?.portraits
                if (currentPortraits?.isNotEmpty() == true) {
                    refreshFlexLayout(this@MeInfoActivity, flexboxLayout)
                } else {
                    resetEditors(this@MeInfoActivity)
                }
            }

            // On failure the editor stays in place with its text; only the flag and loading dialog
            // are reset.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                addData?.set("isSubmitting", false)
            }
        }, this@MeInfoActivity)
    }

    /**
     * Whitespace-only text counts as empty and disables Done; the onAi*Enabled handlers read
     * isEnabled to decide whether to act.
     */
    private fun updateDoneButton(editText: EditText, doneButton: TextView) {
        // For example, "  \n" trims to "" and leaves Done disabled.
        if (editText.text.toString().trim().isEmpty()) {
            doneButton.background = ContextCompat.getDrawable(this, R.drawable.bg_done_button_disabled)
            doneButton.setTextColor(Color.parseColor("#8794A6"))
            doneButton.isClickable = false
            doneButton.isEnabled = false
        } else {
            doneButton.background = ContextCompat.getDrawable(this, R.drawable.bg_done_button)
            doneButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            doneButton.isClickable = true
            doneButton.isEnabled = true
        }
    }

    /**
     * Replaces the child at textViewIndex with a plain tag view, wires its click for the owner,
     * keeps the scroll offset, and clears editor focus. When a real tag came from an add slot, it
     * appends a new add button if none exists. wasAddButton means the text came from the add flow.
     */
    private fun addTagView(textViewIndex: Int, finalText: String, portrait: Portrait?, isPrimary: Boolean, wasAddButton: Boolean, flexboxLayout: FlexboxLayout) {
        // The portrait's content follows the shown text. A direct edit of an existing tag also
        // turns it into an accepted user tag, with from = 0.
        portrait?.apply {
            this.content = finalText
            if (!wasAddButton) {
                this.from = 0
                this.accepted = true
            }
        }

        // Real text from the add flow is never primary.
        val finalIsPrimary = if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) false else isPrimary
        // pendingSubmission is true only when the text is the add label, which restores the add
        // button with its plus icon.
        val finalIsPendingSubmission = if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) false else (finalText == resources.getString(R.string.common_btn_add))
        // A tag is a recommendation only when its portrait has from == 1, is unaccepted, and did
        // not come from the add flow.
        val isRecommended = portrait?.let { 
            (it.from == 1) && !it.accepted && !wasAddButton 
        } ?: false
        // With a portrait, the icon shows only for an unaccepted recommendation. Without one it
        // follows pendingSubmission. For example, submitPortrait passes "Design" with wasAddButton
        // true: primary false, no icon, plain background. Restoring the slot with the add label
        // and a null portrait gives the add background and icon.
        val textView = createTagView(
            finalText,
            finalIsPrimary,
            portrait?.let { 
                (it.from == 1) && !it.accepted && !wasAddButton 
            } ?: finalIsPendingSubmission,
            isRecommended
        ) as TextView
        // The new view is registered in the maps so a later tap can restore and save it.
        textViewFlags[textView] = finalIsPrimary
        textViewValues[textView] = finalText
        portrait?.let { textViewPortraits[textView] = it }
        // Only the owner can tap the new tag.
        if (isOwnProfile()) {
            textView.setOnClickListener {
                onTagClick(portrait, finalText, textViewIndex, isPrimary, flexboxLayout, finalText, textView)
            }
        } else {
            textView.isClickable = false
        }
        // The scroll offset is captured before the swap and restored in a post, so the page stays
        // where it was.
        val scrollView = binding?.scrollView
        val scrollY = scrollView?.scrollY ?: 0
        // The child at textViewIndex is the editor or tag being replaced.
        flexboxLayout.removeViewAt(textViewIndex)
        flexboxLayout.addView(textView, textViewIndex)
        // The main editors are made unfocusable here; makeFieldsFocusable re-enables them 200 ms
        // later.
        clearFocusAndHideKeyboard()
        scrollView?.post {
            scrollToPosition(scrollView, scrollY)
        }
        // The delay is posted on an existing view so it runs after this swap settles.
        binding?.etJobResponsibilitiesContent?.postDelayed({ makeFieldsFocusable() }, 200)
        // After a real tag is created from an add slot, a new add button is needed at the end.
        if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) {
            // An empty flexbox has no last child, and the null then counts as no add button.
            val hasAddAtEnd = flexboxLayout.getChildAt(flexboxLayout.childCount - 1).let {
                (it is TextView) && (it.text.toString() == resources.getString(R.string.common_btn_add))
            }
            // A focused editor tagged as an add button also counts as an existing add button
            val hasFocusedAddEditor = (0 until flexboxLayout.childCount).any { index ->
                val child = flexboxLayout.getChildAt(index)
                if (child is ViewGroup) {
                    val focusedChild = child.findFocus()
                    if (focusedChild is android.widget.EditText) {
                        val parent = focusedChild.parent as? ViewGroup
                        val tag = focusedChild.tag as? MutableMap<*, *> ?: parent?.tag as? MutableMap<*, *>
                        val isLast = tag?.get("isLastAddButton") as? Boolean ?: false
                        val isMiddle = tag?.get("isAddButton") as? Boolean ?: false
                        isLast || isMiddle
                    } else false
                } else false
            }
            // No button is added when the last child already shows the add label, when a focused
            // editor is itself an add slot, or on another user's profile.
            if (!hasAddAtEnd && !hasFocusedAddEditor && isOwnProfile()) {
                flexboxLayout.addView(createTagView(resources.getString(R.string.common_btn_add), false, true).apply {
                    this as TextView
                    textViewFlags[this] = false
                    textViewValues[this] = resources.getString(R.string.common_btn_add)
                    tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
                    setOnClickListener { onPlainTextViewClick(this@MeInfoActivity, this, it) }
                })
            }
        }
    }

    /**
     * Sends the current job text to the role-mission endpoint. On success it replaces the editor
     * text with the returned content and leaves edit mode; on failure only the loading dialog is
     * dismissed.
     */
    private fun loadRoleMission() {
        showLoadingDialog(this)

        ApiManager.INSTANCE.getAssistantRoleMission(mutableMapOf<String, Any>().apply {
            put("content", binding!!.etJobResponsibilitiesContent.text.toString())
        }, object : ApiCallback<BaseDataBean<RoleMission>>() {
            override fun onSuccess(t: BaseDataBean<RoleMission>) {
                dismissLoadingDialog()
                binding!!.etJobResponsibilitiesContent.setText(normalizeNewlines(t.data?.content?.trim()))
                binding!!.etJobResponsibilitiesContent.post {
                    binding!!.etJobResponsibilitiesContent.requestLayout()
                }

                finishAiContentEditing(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }
        }, this)
    }

    /**
     * Makes sure the owner's tag row ends in one add button, without adding a second one while an
     * add slot is being edited.
     */
    private fun ensureAddButton(flexboxLayout: FlexboxLayout) {
        // Another user's row never gets an add button.
        if (!isOwnProfile()) return
        // A focused editor tagged as an add button also counts as an existing add button
        val hasAddButton = (0 until flexboxLayout.childCount).any { index ->
            val child = flexboxLayout.getChildAt(index)
            if (child is ViewGroup) {
                val focusedChild = child.findFocus()
                if (focusedChild is android.widget.EditText) {
                    val parent = focusedChild.parent as? ViewGroup
                    val tag = focusedChild.tag as? MutableMap<*, *> ?: parent?.tag as? MutableMap<*, *>
                    val isLast = tag?.get("isLastAddButton") as? Boolean ?: false
                    val isMiddle = tag?.get("isAddButton") as? Boolean ?: false
                    isLast || isMiddle
                } else false
            } else false
        }
        
        // No focused add editor exists, so the last child decides.
        if (!hasAddButton) {
            // A last child already showing the add label means nothing is added; otherwise a new
            // button is appended. An empty row always gets one.
            if (flexboxLayout.childCount > 0) {
                val lastChild = flexboxLayout.getChildAt(flexboxLayout.childCount - 1)
                if (lastChild is TextView) {
                    val lastText = lastChild.text.toString()
                    if (lastText == resources.getString(R.string.common_btn_add)) {
                        return
                    }
                }
                val addButton = createTagView(resources.getString(R.string.common_btn_add), false, true) as TextView
                textViewFlags[addButton] = false
                textViewValues[addButton] = resources.getString(R.string.common_btn_add)
                addButton.tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
                addButton.setOnClickListener { onPlainTextViewClick(this@MeInfoActivity, addButton, it) }
                flexboxLayout.addView(addButton)
            } else {
                val addButton = createTagView(resources.getString(R.string.common_btn_add), false, true) as TextView
                textViewFlags[addButton] = false
                textViewValues[addButton] = resources.getString(R.string.common_btn_add)
                addButton.tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
                addButton.setOnClickListener { onPlainTextViewClick(this@MeInfoActivity, addButton, it) }
                flexboxLayout.addView(addButton)
            }
        }
    }

    /**
     * Builds a single-line tag view, ellipsized at the end, with a fixed PX_65 height and PX_8
     * margins. It always returns a TextView, which is why callers cast the result.
     */
    private fun createTagView(text: String, isPrimary: Boolean, showAddIcon: Boolean, useDashedBorder: Boolean = false): View {
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.PX_24)
        resources.getDimensionPixelSize(R.dimen.PX_12)
        val iconSize = resources.getDimensionPixelSize(R.dimen.PX_28)
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen.PX_8)
        
        return TextView(this).apply {
            this.text = text
            textSize = 13f
            setMaxLines(1)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            // The add button is recognised only by its text matching the add label string.
            val isAddButton = text == resources.getString(R.string.common_btn_add)
            if (isAddButton) {
                setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.token_Text_Brand))
            } else {
                setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
            }
            gravity = Gravity.CENTER_VERTICAL
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            // Background precedence: a recommendation border first, then the add style, then
            // primary, then normal.
            background = ContextCompat.getDrawable(this@MeInfoActivity, when {
                useDashedBorder -> R.drawable.bg_ai_insight_box_gradient_flexbox
                isAddButton -> R.drawable.bg_skill_tag_add
                isPrimary -> R.drawable.bg_skill_tag_primary
                else -> R.drawable.bg_skill_tag_normal
            })

            isClickable = true
            isFocusable = true

            // The icon sits at the end of the text, sized to the PX_28 dimension with a PX_8 gap.
            if (showAddIcon) {
                val withIcon = ContextCompat.getDrawable(this@MeInfoActivity, R.drawable.user_info_add)
                withIcon?.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawables(null, null, withIcon, null)
                compoundDrawablePadding = iconTextPadding
            }

            // minHeight and maxHeight are both PX_65, so the height never changes with content.
            val heightPixelSize = this@MeInfoActivity.resources.getDimensionPixelSize(R.dimen.PX_65)
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPixelSize).apply {
                val margin = this@MeInfoActivity.resources.getDimensionPixelSize(R.dimen.PX_8)
                setMargins(margin, margin, margin, margin)
            }

            minHeight = heightPixelSize
            maxHeight = heightPixelSize
        }
    }

    // 映射关系：TextView -> 是否显示添加按钮
    private val textViewAddButtonMap = mutableMapOf<TextView, Boolean>()

    // 映射关系：TextView -> 标签文本值
    private val textViewTextMap = mutableMapOf<TextView, String>()

    // 映射关系：TextView -> Portrait对象
    private val textViewPortraitMap = mutableMapOf<TextView, Portrait>()

    private var roleMissionText = ""

    private var responsibilityText = ""

    private var achievementText = ""

    /**
     * The editors are made unfocusable before clearing focus, so the cleared focus cannot land
     * back on them. They stay unfocusable until makeFieldsFocusable or the delayed block in
     * handleTagEdit re-enables them.
     */
    fun clearFocusAndHideKeyboard() {
        // All four main editors follow the same order: unfocusable first, then cleared.
        binding?.etRoleMission?.setFocusable(false)
        binding?.etJobResponsibilities?.setFocusable(false)
        binding?.etKeyResponsibilities?.setFocusable(false)
        binding?.etAiMainResults?.setFocusable(false)
        // The keyboard is closed last, after no editor holds focus.
        binding?.etRoleMission?.clearFocus()
        binding?.etJobResponsibilities?.clearFocus()
        binding?.etKeyResponsibilities?.clearFocus()
        binding?.etAiMainResults?.clearFocus()
        SoftKeyBoardListener.hideSoftKeyboard(this)
    }

    /**
     * 绑定点击事件监听器
     */
    fun bindClickListeners() {
        // Wires the cancel, Done, reset and tracked buttons of the multi-line editors.
        binding!!.run {
            tvJobResponsibilities.setOnClickListener { onJobResponsibilitiesClick(this@MeInfoActivity, it) }
            tvReset.setOnClickListener { onResetClick(this@MeInfoActivity, it) }
            tvKeyResponsibilitiesTitle.setOnClickListener { onKeyResponsibilitiesTitleClick(this@MeInfoActivity, it) }
            tvKeyResponsibilities.setOnClickListener { onKeyResponsibilitiesDoneClick(it) }
            tvAiMainResults.setOnClickListener { onAiMainResultsClick(it) }
            tvAiMainResultsEnabled.setOnClickListener { onAiMainResultsClickEnabled(it) }
            tvTracked.setOnClickListener { onClickTracked(it) }
            tvAiInsight.setOnClickListener { onAiInsightClick(it) }
            tvAiInsightEnabled.setOnClickListener { onAiInsightClickEnabled(it) }

        }
    }

    /**
     * Saves, restores or deletes the tag behind an editor. The map is read from the editor's
     * parent when there is one, otherwise from the editor; without originalText or textViewIndex
     * nothing happens. Delete sends the portrait id and removes the child on success. Edit submits
     * when a portrait exists and otherwise swaps a plain tag back in.
     */
    @SuppressLint("SuspiciousIndentation")
    fun handleTagEdit(editText: EditText, deleteItem: Boolean = false) {

        // 从标签数据中获取原始文本和状态
        val tagData = (editText.parent as? View ?: editText).tag as? Map<*, *>
        // A missing original text means this editor was not opened by onTextViewClicked.
        val originalText = tagData?.get("originalText") as? String ?: return
        val isPrimary = tagData?.get("isPrimary") as? Boolean ?: false
        // A missing index means there is no position to update.
        val index = tagData?.get("textViewIndex") as? Int ?: return
        tagData?.get("showAddIcon")
        val introductionBean = tagData?.get("portrait") as? Portrait

        // The text is trimmed before any check, so whitespace-only input counts as empty.
        val inputText = editText.text.toString().trim()
        val fb: FlexboxLayout = binding!!.flexboxLabel
        // Delete mode sends the stored portrait id, which is null for a tag that was never saved.
        if (deleteItem) {
            // 删除模式
            showLoadingDialogDefaults()

            val params = mutableMapOf<String, Any?>()
            params["id"] = introductionBean?.id

            ApiManager.INSTANCE.getAssistantPortraitDelete(params, object : ApiCallback<BaseBean>() {
                override fun onSuccess(data: BaseBean) {
                    dismissLoadingDialog()
                    // The scroll offset is saved before the row changes and restored in a post.
                    val scrollView = getBinding()?.nsvContent
                    val scrollX = scrollView?.getScrollY() ?: 0

                    // The editor still sits at the index stored when it opened, so that child is
                    // removed.
                    fb.removeViewAt(index)
                    introductionBean?.let { portrait ->
                        textViewPortraitMap.entries.removeAll { it.value == portrait }
                    }

                    // 检查标签是否已全部删除（为空或只剩添加按钮）
                    val childCount = fb.childCount
                    // The row counts as emptied when nothing is left, or only one TextView showing
                    // the add label. For example, deleting the last tag leaves just the add
                    // button, so childCount is 1 and the check is true.
                    val needAddButton = childCount == 0 ||
                            (childCount == 1 && fb.getChildAt(0) is TextView &&
                                    (fb.getChildAt(0) as TextView).text.toString() == resources.getString(R.string.common_btn_add))

                    // An emptied row clears the cached portraits and reloads, so refreshLabels can
                    // build the empty-state layout.
                    if (needAddButton) {
                        rolePurpose?.portraits = listOf()
                        resetEditors(this@MeInfoActivity)
                    }
                    // Focus leaves the editors and the keyboard closes after every delete.
                    refreshAllInputs(this@MeInfoActivity)


                    // 恢复滚动位置
                    scrollView?.let { view ->
                        view.post {
                            view.scrollTo(0, scrollX)
                        }
                    }

                    // 删除后重新启用焦点
                    getBinding()?.etRoleMission?.postDelayed({
                        // After 200 ms, and only while the activity is alive, the main editors
                        // become focusable again.
                        if (!isFinishing && !isDestroyed) {
                            getBinding()?.etRoleMission?.setFocusable(true)
                            getBinding()?.etRoleMission?.setFocusableInTouchMode(true)
                            getBinding()?.etJobResponsibilities?.setFocusable(true)
                            getBinding()?.etJobResponsibilities?.setFocusableInTouchMode(true)
                            getBinding()?.etKeyResponsibilities?.setFocusable(true)
                            getBinding()?.etKeyResponsibilities?.setFocusableInTouchMode(true)
                            getBinding()?.etAiMainResults?.setFocusable(true)
                            getBinding()?.etAiMainResults?.setFocusableInTouchMode(true)
                        }
                    }, 200)
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                }
            }, this@MeInfoActivity)
            return
        }

        // 编辑模式
        val finalText = if (inputText.isEmpty()) originalText else inputText

        // The final text is the input, or the original text when the input is empty. A tag with a
        // portrait is saved on the server.
        if (introductionBean != null) {
            submitPortrait(introductionBean, finalText, index, isPrimary, fb)
            return
        }

        // Without a portrait there is nothing to save, so the text is swapped back in locally. For
        // the trailing slot the original text is the add label, so the add button returns.
        addTagView(index, finalText, introductionBean, isPrimary, false, fb)
    }

    /**
     * Tells the server to ignore the achievement suggestion for the current user and organization.
     * The results panel is shown again if a suggestion remains, otherwise collapsed; on failure
     * only the loading dialog is dismissed.
     */
    fun ignoreAiSuggestion(aiSuggestion: String) {
        showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any?>()
        params["userId"] = AccountManager.getInstance().getUserId()
        params["orgId"] = OrganizationManager.getInstance().getCurrentOrganization()?.organizationId
        ApiManager.INSTANCE.getAssistantAchievementIgnore(
            params,
            object : ApiCallback<BaseDataBean<Responsibility>>() {
                override fun onSuccess(data: BaseDataBean<Responsibility>) {
                    dismissLoadingDialog()
                    // A null response body counts as no suggestion, so the panel collapses.
                    if (data?.data?.suggestion.isNullOrEmpty().not()) {
                        getBinding()!!.llAiMainResults.visibility = View.VISIBLE
                    } else {
                        animateCollapse(getBinding()!!.llAiMainResults, 300L)
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                }
            },
            this
        )
    }
}
