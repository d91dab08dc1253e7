/*
 * A reusable bottom-sheet dialog for adding a custom AI prompt: the user types a title and prompt
 * text and picks an icon from a grid. On confirm it either sends a SparkAiSettingBean to the
 * server through promptAlter, or builds the bean and passes it to the caller's callback. The
 * constructor must run init first, because it inflates every view and creates mBottomSheetDialog,
 * which the later setup steps use. Each show11 call resets the per-opening state and shows the
 * sheet. Two text watchers keep the save button in step with the fields, and dismissing the sheet
 * clears the fields and the callback.
 */
package com.dorridor.npc.ui.sparks.dialog

import app.adapter.BaseModuleAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.PromptsManagementResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.note.resp.SparkAiSettingBean
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getVisibilityAnimBottomQuick
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.sparks.constant.SparkPromptTypeEnum
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.PromptIconHelper
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * 新增、编辑AI提示词弹框
 *
 * 包含功能：
 * - 对AI提示词添加、编辑进行相关处理
 * - 对应的编辑回调
 */
class AddPromptDialog(val activity: BaseActivity): BaseBottomSheetDialog() {

    /**
     * Its right text is the save button, so every enable or disable of that text gates saving.
     */
    private lateinit var toolBar: CommonDialogBar
    /**
     * Shows how many of the 700 allowed prompt characters remain, and only once fewer than 81 are
     * left.
     */
    private lateinit var countText: TextView
    private lateinit var describeEdit: ClearEditText
    private lateinit var editTextHint: TextView
    private lateinit var titleEdit: EditText
    /**
     * Set by show11 from oldDescribe and oldStr; the title watcher compares against them to tell
     * whether anything was edited.
     */
    private var initialDescribe: String? = null
    private var initialTitle: String? = null
    private lateinit var clearIcon: ImageView
    private lateinit var titleBottomLine: View

    private lateinit var topNoticeLayout: FrameLayout
    private lateinit var contentLayout: LinearLayout
    private lateinit var iconRecycler: RecyclerView
    /**
     * Items are drawable resource ids, and a cell's position in the list is the index that gets
     * saved.
     */
    private lateinit var iconAdapter: BaseModuleAdapter<Int>
    /**
     * Reset to 0 on every show11, so a new prompt starts on the first icon;
     * PromptIconHelper.getIconName turns it into the saved icon name.
     */
    private var selectedIconIndex = 0
    private lateinit var descriptionText: TextView
    private lateinit var scrollView: NestedScrollView
    /**
     * Gets the built bean in local mode and null after a server save; reset to a no-op on dismiss
     * so a later close cannot call an old caller.
     */
    private var callback: (SparkAiSettingBean?) -> Unit = { }
    /**
     * Decides in onRightTextClick whether confirming posts to the server or only hands the bean
     * back.
     */
    private var isRequest:Boolean = true

    /*显示内容部分*/
    private lateinit var contentText: TextView
    /**
     * Applied as the title's LengthFilter in show11, whose own default of 250 replaces this 32
     * whenever show11 runs.
     */
    private var maxLength: Int = 32
    private lateinit var contentScrollView: ScrollView
    /**
     * When false, the title watcher turns save off for a blank title.
     */
    private var isEmptyInput: Boolean = true
    /*显示编辑部分*/
    private lateinit var titleLayout: View
    /**
     * When true, the title watcher returns at once, and show11 shows the read-only content view
     * instead of the title input.
     */
    private var isEditDisabled: Boolean = false

    /**
     * Order matters: the lateinit views and mBottomSheetDialog are assigned in init, and the next
     * three calls read them.
     */
    init {
        init()
        initIconList()
        setListener()
        initInputStatus()
    }

    /**
     * 初始化prompt图标列表
     */
    private fun initIconList() {
        iconAdapter = object : BaseModuleAdapter<Int>(R.layout.item_spark_prompt_icon_add) {
            // Both the background and the icon are marked selected only for the selected position,
            // so their selector drawables show which cell is chosen.
            private fun bindIcon(holder: BaseViewHolder, icon: Int, position: Int) {
                val ivPrompt = holder.getView<ImageView>(R.id.iv_prompt)
                val ivBg = holder.getView<LinearLayout>(R.id.ll_prompt_icon_bg)
                ivBg.setBackgroundResource(R.drawable.prompt_bg_add_icon_radius_12_selector_bg)
                ivBg.isSelected = selectedIconIndex == position
                ivPrompt.setBackgroundResource(icon)
                ivPrompt.isSelected = selectedIconIndex == position
            }

            override fun mConvert(holder: BaseViewHolder, item: Int, position: Int) {
                bindIcon(holder, item, position)
            }
        }.apply {
            // Both the icon and its background are registered, so a tap anywhere in the cell
            // selects it.
            addChildClickViewIds(R.id.iv_prompt, R.id.ll_prompt_icon_bg)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_prompt -> {
                        // Marking the tapped view gives instant feedback, and notifyDataSetChanged
                        // rebinds every cell so the previously selected one clears.
                        selectedIconIndex = position
                        // 确保选中的图标是当前正在点击的图标
                        view.isSelected = true
                        iconAdapter.notifyDataSetChanged() // 更新列表以反映新的选中状态
                    }

                    R.id.ll_prompt_icon_bg -> {
                        selectedIconIndex = position
                        // 确保点击的背景是selected状态
                        view.isSelected = true
                        iconAdapter.notifyDataSetChanged() // 更新列表以反映新的选中状态
                    }
                }
            }
        }

        // Six columns: the 23 icons from show11 fill three full rows and put 5 icons in a fourth.
        iconRecycler.layoutManager = GridLayoutManager(activity, 6)
        iconRecycler.setHasFixedSize(true)
        iconRecycler.adapter = iconAdapter
    }
    /**
     * 监听/回调
     */
    private fun setListener() {
        // 清理
        clearIcon.setOnClickListener { onClearClick(it) }

        // 滚动
        scrollView.setOnTouchListener { view, event -> onScrollTouch(view, event) }

        // top bar
        toolBar.setOnClickBack { onBackClick(it) }
        toolBar.setOnClickRightTxt { onRightTextClick(it) }

        titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The branches below set save for the empty and unchanged cases, but the final check
            // overrides them whenever it is reached.
            override fun afterTextChanged(editable: Editable?) {
                if (isEditDisabled){
                    return
                }

                // Trimmed, so a title of only spaces counts as empty.
                val outStr = editable.toString().trim()

                // The clear icon shows only while the trimmed title has text.
                clearIcon.visibility = (!outStr.isNullOrEmpty()).setGone()
                // 是否允许设置为空
                if (!isEmptyInput && outStr.isNullOrEmpty()) {
                    // 不允许编辑为空
                    toolBar.setRightTextEnabled(false)
                } else if (outStr == initialTitle) {
                    // An untouched title turns save off, and the method stops here when the
                    // untrimmed prompt text also equals initialDescribe.
                    toolBar.setRightTextEnabled(false)
                    // An unchanged title keeps save off unless the prompt text was changed.
                    if (describeEdit.text?.toString() == initialDescribe) return
                } else {
                    toolBar.setRightTextEnabled(true)
                }

                // 当title和describe都不为空时可以点击
                val currentDescribe = describeEdit.text?.trim()
                val currentTitle = titleEdit.text?.trim()
                if (currentDescribe?.isEmpty() == true || currentTitle?.isEmpty() == true) {
                    toolBar.setRightTextEnabled(false)
                    return
                } else {
                    toolBar.setRightTextEnabled(true)
                    return
                }
            }

        })

        describeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The limit is counted on trimmed text, so leading and trailing spaces don't use
                // it up.
                val caStr = describeEdit.text?.trim().toString()
                val remainingChars = 700 - caStr.length

                // For example, 650 trimmed characters leave 50, so "50" is shown; 600 leave 100,
                // so the counter stays hidden.
                if (remainingChars < 81) {
                    countText.visibility = View.VISIBLE
                    countText.text = remainingChars.toString()
                } else {
                    countText.visibility = View.GONE
                }

                // 当title和describe都不为空时可以点击
                val currentDescribe = describeEdit.text?.trim()
                val currentTitle = titleEdit.text?.trim()
                if (currentDescribe?.isEmpty() == true || currentTitle?.isEmpty() == true) {
                    toolBar.setRightTextEnabled(false)
                    return
                } else {
                    toolBar.setRightTextEnabled(true)
                    return
                }
            }

        })

        // Runs on every way the sheet closes, including back, a local confirm and a successful
        // server save.
        mBottomSheetDialog.setOnDismissListener {
            onDismissReset(it)
        }
    }

    /**
     * 初始化页面显示
     *
     * @param oldStr 旧的Title
     * @param titleStr Top Title
     * @param hintStr Hint
     * @param oldDescribe 旧的describe
     * @param isSingleLine 是否单行
     * @param maxLength 最大字数
     * @param height Input框高度
     * @param saveStr 保存按钮文字
     * @param isShowBack 是否显示后退
     * @param isEmptyInput 是否允许为空
     * @param isRequest 是否网络请求
     */
    fun show11(
        oldStr: String? = null,
        titleStr: String? = null,
        hintStr: String? = null,
        editHint: String? = null,
        isSingleLine: Boolean = true,
        maxLength: Int = 250,
        height: Int = activity.resources.getDimensionPixelOffset(R.dimen.PX_88),
        saveStr: String? = null,
        isShowBack: Boolean = true,
        isEmptyInput: Boolean = false,
        isDisabledEdit: Boolean = false,
        faceBottomShow: Boolean = false,
        inputBottomAlert: String? = null,
        oldDescribe: String? = null,
        isRequest: Boolean = true,
        block: (SparkAiSettingBean?) -> Unit
    ) {
        // The same dialog object is reused for each opening, so state from a previous opening is
        // cleared here first.
        clearIcon.visibility = View.GONE
        this.isRequest = isRequest
        selectedIconIndex = 0

        this.callback = block
        initialTitle = oldStr
        initialDescribe = oldDescribe
        this.maxLength = maxLength
        this.isEmptyInput = isEmptyInput
        isEditDisabled = isDisabledEdit
        toolBar.setTitleText(titleStr ?: "")

        // 设置Hint状态
        editTextHint.text = hintStr

        titleEdit.apply {
            // Replaces any earlier filters; the filter is set before setText below, so a longer
            // oldStr is also cut to maxLength.
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength)
            )

        }

        // contentText mirrors the title for the read-only mode.
        if (oldStr != null) {
            titleEdit.setText(oldStr)
            contentText.text = oldStr
        }
        if (initialDescribe != null) {
            describeEdit.setText(oldDescribe)
        }
        // The 300 ms delay gives the sheet time to appear before the title takes the cursor and
        // the keyboard.
        titleEdit.postDelayed({
            focusTitle(isDisabledEdit)
        }, 300)
        toolBar.setRightText(saveStr ?: activity.getString(R.string.common_btn_done))
        toolBar.setShowBack(isShowBack)
        toolBar.setShowBackImg(R.drawable.ic_common_back)

        // Exactly one of the read-only content view and the title input is visible, chosen by
        // isDisabledEdit.
        contentScrollView.setVisibility(isDisabledEdit.setGone())
        titleLayout.setVisibility((!isDisabledEdit).setGone())

        // 如果是取消编辑，不可右侧编辑
        toolBar.setShowRight(!isDisabledEdit)

        if (faceBottomShow) {
            mBottomSheetDialog.showFaceBottom()
        } else {
            mBottomSheetDialog.show()
        }

        // The list order must stay as it is, because the selected position goes to
        // PromptIconHelper.getIconName; reordering would change the saved icon names.
        val iconList = arrayListOf(
            R.drawable.icon_prompt_selector_default,
            R.drawable.icon_prompt_selector_graphical,
            R.drawable.icon_prompt_selector_earth,
            R.drawable.icon_prompt_selector_curve,
            R.drawable.icon_prompt_selector_chart,
            R.drawable.icon_prompt_selector_note,
            R.drawable.icon_prompt_selector_palette,
            R.drawable.icon_prompt_selector_replace,
            R.drawable.icon_prompt_selector_polish ,
            R.drawable.icon_prompt_selector_spelling,
            R.drawable.icon_prompt_selector_summarize,
            R.drawable.icon_prompt_selector_tone,
            R.drawable.icon_prompt_selector_plan,
            R.drawable.icon_prompt_selector_shorter ,
            R.drawable.icon_prompt_selector_longer,
            R.drawable.icon_prompt_selector_list,
            R.drawable.icon_prompt_selector_project,
            R.drawable.icon_prompt_selector_outline,
            R.drawable.icon_prompt_selector_description,
            R.drawable.icon_prompt_selector_todo,
            R.drawable.icon_prompt_selector_reply,
            R.drawable.icon_prompt_selector_translate,
            R.drawable.icon_prompt_selector_explain,
        )
        iconAdapter.setList(iconList)

        // The setText calls above fire the watchers, which may turn save on, so it is turned off
        // again last: every opening starts with save disabled.
        toolBar.setRightTextEnabled(false)
    }
    /**
     * 关闭弹框后的清理工作
     */
    private fun onDismissReset(dialogInterface: DialogInterface?) {
        // Clearing here also fires both watchers, so the next show11 starts from empty fields.
        titleEdit.setText(null)
        describeEdit.setText(null)
        // Dropping the callback means an old caller's block is never run after this sheet closes.
        callback = { }
    }

    private fun focusTitle(isDisabledEdit:Boolean){

        // Puts the cursor after any prefilled title, or at 0 when the title is empty.
        val textLength = titleEdit.text?.length ?: 0

        titleEdit.setSelection(textLength)

        // In read-only mode the keyboard is hidden instead of shown.
        if (isDisabledEdit){
            RxKeyboardTool.hideSoftInput(titleEdit)
            return
        }


        RxKeyboardTool.showSoftInput(activity, titleEdit)
    }


    fun hideKeyboard(){

        SoftKeyBoardListener.hideSoftKeyboard(activity, scrollView)
    }
    /**
     * 初始化页面
     */
    @SuppressLint("MissingInflatedId")
    private fun init() {

        // Inflated with no parent; the view becomes the content of BottomSheetDialog2 below.
        val view = LayoutInflater.from(activity).inflate(R.layout.add_prompt_dialog, null)

        toolBar = view.findViewById(R.id.tool_bar)
        countText = view.findViewById(R.id.tv_count_content)
        descriptionText = view.findViewById(R.id.tv_prompt_discription)
        contentLayout = view.findViewById(R.id.ll_content)
        iconRecycler = view.findViewById(R.id.rv_prompt_icon)
        clearIcon = view.findViewById(R.id.iv_clear)
        titleBottomLine = view.findViewById(R.id.view_line_title_bottom)
        topNoticeLayout = view.findViewById(R.id.fl_top_notice)
        editTextHint = view.findViewById(R.id.tv_edit_text_hint)
        titleEdit = view.findViewById(R.id.et_prompt_title)
        describeEdit = view.findViewById(R.id.et_prompt_describe)
        scrollView = view.findViewById(R.id.nsv_scroll)
        contentText = view.findViewById(R.id.tv_content)
        titleLayout = view.findViewById(R.id.ll_title)
        contentScrollView = view.findViewById(R.id.sv_content)

        editTextHint.getVisibilityAnimBottomQuick(true)
        editTextHint.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
        // 初始禁用保存按钮
        toolBar.setRightTextEnabled(false)

        // setListener adds its dismiss listener to this instance, so it must exist before
        // setListener runs.
        mBottomSheetDialog = BottomSheetDialog2(activity, view)

    }

    /**
     * Hint状态初始化
     */
    private fun initInputStatus() {
        // Title输入框焦点监听器
        FocusStyleHelper.bindHintFocus(
            activity = activity,
            tvTitle = editTextHint,
            etText = titleEdit,
            viewLine = titleBottomLine,
            true,
            hintText = activity.getString(R.string.spark_detail_ai_edit_add_prompt_edit_hint)
        )

        // 描述输入框焦点监听器
        contentLayout.setEnabled(false)
        // contentLayout is passed as the line view, and it starts out disabled.
        FocusStyleHelper.bindFocusListener(
            activity = activity,
            tvTitle = descriptionText,
            etText = describeEdit,
            viewLine = contentLayout
        )

    }
    /**
     * 清理EditText
     * @param view 清理按钮
     */
    @SensorsDataInstrumented
    private fun onClearClick(view: View) {
        // Clearing fires the title watcher, and save is then turned off explicitly, since an empty
        // title cannot be saved.
        titleEdit.setText(null)
        toolBar.setRightTextEnabled(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * ScrollView滑动事件触发
     * @param event 滑动监听
     */
    private fun onScrollTouch(view: View, event: MotionEvent): Boolean {
        // ACTION_MOVE repeats while dragging, so each move posts another delayed keyboard hide.
        if (event.action == MotionEvent.ACTION_MOVE) {
            scrollView.postDelayed({
                hideKeyboard()
            }, 300)

        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        return false
    }
    /**
     * 返回按键
     */
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Dismissing fires onDismissReset, so the input is discarded.
        mBottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 右侧完成按钮
     * @param view 按钮
     */
    @SensorsDataInstrumented
    private fun onRightTextClick(view: View) {

        // 是否为网络请求
        if (isRequest) {
            savePrompt()
        } else {
            // Builds the same fields as savePrompt, but sends the bean only to the caller and
            // never to the server.
            val settingBean = SparkAiSettingBean()
            settingBean.name = titleEdit.text?.trim().toString()
            settingBean.description = describeEdit.text?.trim().toString()
            settingBean.type = SparkPromptTypeEnum.CUSTOM.typeCode
            settingBean.createTime = currentTimeAfterAdjust()
            settingBean.icon = PromptIconHelper.getIconName(selectedIconIndex)
            callback.invoke(settingBean)
            mBottomSheetDialog?.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    /**
     * 调用Prompt保存接口
     */
    private fun savePrompt() {
        // With no network the method stops before the loading dialog appears.
        if (!isCheckNetworkToast(true)) {
            return
        }

        // Every branch of the callback below closes this loading dialog again.
        activity.showLoadingDialogDefaults()
        val req = PromptsManagementResp()
        // The request carries only the newly built prompt.
        req.prompts?.clear()

        val newPrompt = SparkAiSettingBean()
        newPrompt.name = titleEdit.text?.trim().toString()
        newPrompt.description = describeEdit.text?.trim().toString()
        newPrompt.type = SparkPromptTypeEnum.CUSTOM.typeCode
        newPrompt.createTime = currentTimeAfterAdjust()
        newPrompt.icon = PromptIconHelper.getIconName(selectedIconIndex)

        req.prompts?.add(newPrompt)

        ApiManager.INSTANCE.promptAlter(req, object : ApiCallback<BaseBean>() {
            override fun onSuccess(data:  BaseBean) {
                activity.dismissLoadingDialog()
                // Passing null tells the caller the prompt was stored on the server rather than
                // handed over; the dismiss then clears the fields.
                callback.invoke(null)
                mBottomSheetDialog.dismiss()
            }

            // On failure the sheet stays open with its input kept, so the user can try again.
            override fun onFailed(throwable: Throwable) {
                activity.dismissLoadingDialog()
                throwable.showToastFailed()
            }
        }, activity)
    }
}
