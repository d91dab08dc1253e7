/*
 * Lets the signed-in user view, edit, save and share two free-text role entries: job
 * responsibilities and goal. The screen is driven by an integer mode: 0 shows saved text, 1 lets
 * the user tick entries to share, and 2 shows edit boxes. Each RoleTitleItem keeps saved text in
 * content and the live edit buffer in inputContent. A text watcher fills inputContent, saving
 * copies it into content, and sharing sends the ticked flags. Every mode switch goes through
 * setMode, which resets selection and button state and then rebinds the whole list, so each row's
 * widgets are rebuilt from editMode and the item fields.
 */
package com.dorridor.npc.ui.output.people

import android.app.Dialog
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.binding.MemoryPeopleRoleBinding
import app.dialog2.CommonDialog
import analytics.AgentTracker
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.Goal
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ToastUtils
import loading.showLoadingDialogDefaults

class MemoryPeopleRoleActivity:
    BaseActivityBinding<MemoryPeopleRoleBinding>() {
    private val logTag = "MemoryPeopleRoleActivity"
    /**
     * Read lazily from the launching intent and may be null; every read below falls back to an
     * empty string, and a successful save writes the new text back into this same object before it
     * is posted with the edit event.
     */
    private val goal: Goal? by lazy { intent.getSerializableExtra("goal") as? Goal }
    private lateinit var mAdapter: BindingAdapter
    /**
     * 0 is the initial view, 1 is preview/select and 2 is edit; the back button, the row bindings
     * and the delayed focus and scroll callbacks all branch on this value.
     */
    private var editMode = 0

    // 标志变量：记录是否有未保存的修改
    private var hasUnsavedChanges = false

    // 标题列表数据列表
    private val roleItems = mutableListOf<RoleTitleItem>()

    override fun initBinding() {
        binding = MemoryPeopleRoleBinding.inflate(layoutInflater)
    }

    /** 页面初始化后加载数据、绑定监听器和初始化列表。 */
    override fun afterCreate() {
        // Listeners are registered first, then the list is built, and the read mark is sent after
        // that; the header fields below do not depend on any of these steps.
        setListener()

        setAdapter()

        markGoalRead()

        // 设置用户头像
        binding!!.ivHead.setUrls(UrlBean(
            if (AccountManager.instance.headPhotoUrl.isNullOrEmpty())
                "${AccountManager.instance.firstName.firstOrNull() ?: ""}${AccountManager.instance.lastName.firstOrNull() ?: ""}"
            else AccountManager.instance.headPhotoUrl,
            AccountManager.instance.fullName
        ))

        // 设置用户名称
        binding!!.tvName.text = AccountManager.instance.fullName

        // 设置用户头衔
        val user = DBManager.getDBContactById(AccountManager.instance.userId)
        binding!!.tvUserTitle.text =  user?.title ?: ""
        // The title row's visibility follows whether the contact record has a non-blank title, so
        // a missing contact or a blank title takes the same branch.
        binding!!.tvUserTitle.visibility = (!user?.title.isNullOrBlank()).setGone()
    }

    /** 设置页面监听器。 */
    private fun setListener() {
        // 设置返回按钮点击事件
        binding!!.titleBar.setOnClickBack {
            // Back steps down one level at a time: from preview or edit it returns to mode 0, and
            // only from mode 0 does it close the screen.
            when (editMode) {
                //初始模式
                0 -> {
                    finish()
                }

                //预览模式
                1 -> {
                    setMode(0) // 切换回初始模式
                }

                //编辑模式
                2 -> {
                    // 判断是否有未保存的修改
                    if (hasUnsavedChanges) {
                        // Declared before assignment so the button lambdas can capture it and
                        // dismiss the dialog that contains them.
                        var dialog: Dialog? = null
                        dialog = CommonDialog.Builder(this)
                            .setCancelable(false)
                            .createView(R.layout.ms_dialog_alert_new)
                            .apply(
                                contentStr = getString( R.string.memories_unsaved_changes),  // 对话框内容
                                okBtnStr = getString(R.string.common_btn_yes),  // 右按钮文本
                                cancelBtnStr = getString(R.string.memories_continue_editing),  // 左按钮文本
                                okUnit = {
                                    dialog?.dismiss()
                                    setMode(0) // 切换回初始模式,
                                },
                                cancelUnit = {
                                    dialog?.dismiss()
                                }
                            )
                            .setResStyle(R.style.AlertDialogStyle)
                            .build()
                        dialog?.show()
                    } else {
                        setMode(0) // 切换回初始模式
                    }
                }
            }
        }// 设置发布按钮的点击事件，切换到预览模式
        binding!!.vSend
            .setOnClickListener {
                //判断roleItems 的小项是否有输入过数据，没有就提示
                var b = false
                // The check uses saved content, not inputContent, so unsaved typing does not
                // count; preview opens only when at least one saved entry has non-whitespace text.
                if (roleItems.isNotEmpty()) {
                    for (item in roleItems) {
                        if (item.content.isNotBlank()) {
                            b = true
                            break // 找到任一非空项即可提前退出循环
                        }
                    }
                }
                // 如果内容为空显示自定义Toast
                if(!b){
                    ToastUtils.showToast(
                        getString(R.string.output_people_empty_publish_toast)
                    )
                    return@setOnClickListener
                }
                AgentTracker.trackPreviewClick()
                setMode(1)
            }

        // 设置编辑按钮的点击事件，切换到编辑模式
        binding!!.vEdit.setOnClickListener {
            AgentTracker.trackEditClick()
            setMode(2)
            // 滚动到第一个项目并聚焦编辑框
            scrollToItem(0)
        }

        // 设置发布按钮的点击事件，分享所选内容
        binding!!.ivPublish.setOnClickListener {
            // 仅在按钮可用时分享
            if (binding!!.ivPublish.isEnabled) {
                AgentTracker.trackShareClick()
                sharePeopleAbout()
            }
        }

        // 设置保存按钮的点击事件，保存后切换到初始模式
        binding!!.ivEdit.setOnClickListener {
            // 仅在按钮可用时保存
            if (binding!!.ivEdit.isEnabled) {
                AgentTracker.trackSaveClick()
                savePeopleGoal()
            }
        }
    }

    /** 设置适配器和数据。 */
    private fun setAdapter() {
        // 初始化标题列表数据
        roleItems.add(
            RoleTitleItem(
                getString(R.string.output_people_define_your_role_content_res),
                goal?.jobResponsibilities?:"",
                goal?.jobResponsibilities?:""
            )
        )
        roleItems.add(
            RoleTitleItem(
                getString(R.string.output_people_define_your_role_content_goal),
                goal?.goal?:"",
                goal?.goal?:""
            )
        )
        // 初始化 RecyclerView 并设置适配器
        mAdapter = binding!!.recyclerView.linear().setup {
            // 添加 RoleTitleItem 类型的模型，并关联布局
            addType<RoleTitleItem>(R.layout.item_memory_people_role_title)
            // 绑定视图
            onBind {
                // 获取当前绑定的 RoleTitleItem 数据
                val item = getModelOrNull<Any>() as? RoleTitleItem ?: return@onBind
                // 设置标题文本
                findView<TextView>(R.id.tv_title).text = item.title
                findView<ImageView>(R.id.iv_icon).setImageResource(
                    if (modelPosition == 0) R.mipmap.ic_about_you_job else R.mipmap.ic_about_you_role
                )

                // --- 输入框 ---
                // ---------------- EditText setup ----------------
                val et = findView<EditText>(R.id.et_content)
                // The edit box is shown only in mode 2 and the preview group only outside it, so
                // each row shows exactly one of the two.
                val isSave = editMode == 2
                et.visibility = isSave.setGone()
                // 限制长度
                et.filters = arrayOf<InputFilter>(RoleInputFilter())

                // 1) 如果之前绑定过旧的 TextWatcher（用 tag 存储），先移除它
                (et.tag as? TextWatcher)?.let { old ->
                    et.removeTextChangedListener(old)
                    et.tag = null
                }

                // 2) 创建新的 TextWatcher 并保存引用为 tag（便于下次移除）
                val watcher = RoleTextWatcher(item, this@MemoryPeopleRoleActivity, et)
                // The watcher is attached before setText, so the setText call below runs through
                // it. If inputContent differs from content, inputContent is reset to the saved
                // text and the page is flagged as changed.
                et.addTextChangedListener(watcher)
                et.tag = watcher

                // 3) 更新视图显示（顺序：先设文本，再清除焦点）
                et.setText(item.content)
                // Clearing focus after each rebind means the keyboard target is chosen only by
                // focusEditText.
                et.clearFocus()
                // ---------------- end ----------------
                // RV预览
                findView<ViewGroup>(R.id.group_preview_content).let {
                    // 配置
                    it.visibility = isSave.not().setGone()
                    // 绑定点击
                    it.setOnClickListener {
                        // 判断当前模式，如果是初始模式，切换到编辑模式
                        if (editMode == 0) {
                            setMode(2) // 切换到编辑模式
                            // 执行滚动操作
                            scrollToItem(modelPosition)
                        }
                    }
                }
                // The preview shows each non-blank line as its own row, for example "a\n\n  \nb"
                // becomes ["a", "b"]; the same list decides the checkbox and the empty-hint
                // visibility below.
                val lines = item.content.split("\n").filter { it.isNotBlank() }
                // A fresh nested linear list is set up on every bind, and its models are replaced
                // with this row's lines.
                findView<RecyclerView>(R.id.rv_preview_content)
                    .linear()
                        .setup {
                        addType<String>(R.layout.item_memory_people_role)
                        onBind{
                            findView<TextView>(R.id.tv_content).text = getModelOrNull<Any>() as? String ?: ""
                        }
                    }
                    .models = lines

                // checkbox 配置
                findView<ImageView>(R.id.iv_select).let {
                    // 配置
                    it.isVisible = editMode == 1 && lines.isNotEmpty()
                    it.setImageResource(
                        if (item.isSelect) R.drawable.ic_sel_square_selected else R.drawable.ic_sel_square
                    )
                    // 绑定点击
                    it.setOnClickListener {
                        // Toggling changes the shared item, rebinds this row to redraw its box,
                        // and then recomputes the publish button from all items, so it stays
                        // enabled while any tick remains.
                        item.isSelect = !item.isSelect
                        this@setup.notifyItemChanged(modelPosition)
                        // 判断是否有选中项，更新 ivPublish 状态
                        val hasSelection = roleItems.any { it.isSelect }
                        binding!!.ivPublish.isEnabled = hasSelection
                        if(hasSelection){
                            binding!!.ivPublish.setImageResource(R.drawable.icon_memory_role_publish)
                        }else{
                            binding!!.ivPublish.setImageResource(R.drawable.icon_memory_role_publish_disabled)
                        }
                    }
                }

                //Content 配置
                if(lines.isNotEmpty()){
                    findView<RecyclerView>(R.id.rv_preview_content).isGone = false
                    findView<TextView>(R.id.tv_empty_hint).isGone = true
                }else{
                    findView<RecyclerView>(R.id.rv_preview_content).isGone = true
                    findView<TextView>(R.id.tv_empty_hint).isGone = false
                }

                // Hint 配置
                if(modelPosition == 0){
                    findView<TextView>(R.id.tv_empty_hint).hint = getString(R.string.output_people_responsibility_edit_empty_tip)
                    findView<EditText>(R.id.et_content).hint = getString(R.string.output_people_responsibility_edit_empty_tip)
                }else{
                    findView<TextView>(R.id.tv_empty_hint).hint = getString(R.string.output_people_goal_edit_empty_tip)
                    findView<EditText>(R.id.et_content).hint = getString(R.string.output_people_goal_edit_empty_tip)
                }
            }
        }

        // 设置数据模型
        mAdapter.models = roleItems
    }
    /** 设置页面模式（编辑、预览等）。 */
    fun setMode(mode: Int) {
        editMode = mode
        // All mode-specific controls are hidden and every tick cleared first, so each branch only
        // turns on what its mode needs; leaving preview therefore always drops the selection.
        binding!!.groupBottomOp.isGone = true

        roleItems.forEach { it.isSelect = false }
        binding!!.ivPublish.isGone = true
        binding!!.ivEdit.isGone = true

        when (editMode) {
            0 -> {
                binding!!.tvTitle.text = getString(R.string.output_people_define_your_role_title)
                binding!!.titleBar.setShowBackImg(R.drawable.ic_common_back)
                binding!!.groupBottomOp.isGone = false
            }

            // Preview starts with sharing disabled; the checkbox handler enables it once an item
            // is ticked.
            1 -> {
                binding!!.tvTitle.text = getString(R.string.output_people_recap_highlights_content_post)
                binding!!.ivPublish.isGone = false
                // 标题栏返回图标改为关闭图标
                binding!!.titleBar.setShowBackImg(R.drawable.ic_common_close_dialog)
                // 禁用
                binding!!.ivPublish.setImageResource(R.drawable.icon_memory_role_publish_disabled)
                binding!!.ivPublish.isEnabled = false

            }

            2 -> {
                binding!!.tvTitle.text = resources.getString(R.string.common_btn_edit)
                binding!!.titleBar.setShowBackImg(R.drawable.ic_common_close_dialog)
                binding!!.ivEdit.isGone = false
                // Entering edit mode clears the change flag and disables save, so back exits
                // without the confirm dialog until the user types.
                hasUnsavedChanges = false
                binding!!.ivEdit.isEnabled = false
                binding!!.ivEdit.setImageResource(R.drawable.icon_memory_role_save_disabled)
            }
        }
        // A full rebind is required because each row's edit box, preview group and checkbox
        // visibility are computed from editMode inside onBind.
        mAdapter.notifyDataSetChanged()
        // 通过 Window 延后收起键盘
        window.decorView.post {
            // 收起键盘
            RxKeyboardTool.hideSoftInput(this)
        }
    }
    /** 滚动到列表中指定位置并显示软键盘。 */
    private fun scrollToItem(position: Int) {
        // 延迟显示键盘，等待动画完成
        window.decorView.postDelayed({
            // 当前编辑框获取焦点
            focusEditText(position)
        }, 300)// 等待动画完成

        // 二次确保滚动位置
        window.decorView.postDelayed({
            scrollItemIntoView(position)
        }, 500)
    }
    /** 标记目标为已读。 */
    private fun markGoalRead() {
        // Sent only when the network check passes, with no toast; the callback ignores both
        // outcomes and suppresses its own messages, so a failure never reaches the user.
        if (!isCheckNetworkToast(showToast = false)) return
        ApiManager.INSTANCE.markPeopleRead(LinkedHashMap<String, Any>().apply {
            put("goalReadStatus", 1)
        }, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(t: JSONObjectRespBean) {
            }
        }.apply {
            mIsShowToastMsg = false
        }, this)
    }
    /** 保存用户输入的目标。 */
    fun savePeopleGoal() {
        // The keyboard is hidden before validation, so the toasts below are not covered by it.
        RxKeyboardTool.hideSoftInput(this)
        //检查网络
        if (!isCheckNetworkToast(showToast = true)) return
        // 判断限制
        if (roleItems.isNotEmpty()) {
            for (part in roleItems) {
                // The length is checked on inputContent for each entry, and the first entry over
                // 2500 characters stops the save before the loading dialog appears.
                if (part.inputContent.length > 2500) {
                    ToastUtils.showToast(getString(R.string.output_people_edit_limit_toast))
                    return
                }
            }
        }

        showLoadingDialogDefaults()
        ApiManager.INSTANCE.savePeopleGoal(
            LinkedHashMap<String, Any>().apply {
                // Both fields are always sent from the edit buffers, so an entry left unchanged is
                // sent with its current text.
                put("jobResponsibilities", roleItems.getOrNull(0)?.inputContent ?: "")
                put("goal", roleItems.getOrNull(1)?.inputContent ?: "")
            },
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                // After a successful save, the edit buffer becomes the saved text in both the list
                // item and the goal object. setMode(0) then rebinds the rows so the preview shows
                // the new text.
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    // 1. 将输入框内容写入content字段
                    roleItems.getOrNull(0)?.let { item ->
                        item.content = item.inputContent
                        goal?.jobResponsibilities = item.inputContent
                    }

                    roleItems.getOrNull(1)?.let { item ->
                        item.content = item.inputContent
                        goal?.goal = item.inputContent
                    }

                    // 2. 切换回初始模式
                    setMode(0)
                    // 携带目标发送事件 99051
                    EventTracker.post(ActionEvent.EventCode.CODE_MEMORY_PEOPLE_ROLE_EDIT, goal)
                }
            }, this
        )
    }
    /** 分享所选目标到“关于您的信息”。 */
    fun sharePeopleAbout() {
        RxKeyboardTool.hideSoftInput(this)
        //检查网络
        if (!isCheckNetworkToast(showToast = true)) return
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.sharePeopleAbout(
            LinkedHashMap<String, Any>().apply {
                // The request sends only the two tick flags, in the fixed index order, with no
                // text.
                put("withJobResponsibilities", roleItems.getOrNull(0)?.isSelect ?: false)
                put("withGoal", roleItems.getOrNull(1)?.isSelect ?: false)
            },
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }

                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    // Returning to mode 0 first clears the ticks and hides the publish button, and
                    // then the confirmation dialog is shown over the initial view.
                    setMode(0)

                    // Declared before assignment so the OK lambda can dismiss its own dialog.
                    var dialog: Dialog? = null
                    dialog = CommonDialog.Builder(this@MemoryPeopleRoleActivity)
                        .setCancelable(false)
                        .createView(R.layout.ms_dialog_alert_new_vertical)
                        .apply(
                            titleStr = getString(R.string.output_people_define_your_role_content_send_title),
                            contentStr = "Your selected content has been posted to the \"About You\" page in the Member section.",  // 对话框内容
                            okBtnStr = getString(R.string.broadcast_got_it),  // 右按钮文本
                            okUnit = { dialog?.dismiss() }
                        )
                        .setResStyle(R.style.AlertDialogStyle)
                        .build()
                    dialog?.show()
                }
            }, this
        )
    }
    /** 标题任务的数据类，包含标题、内容、输入内容和选中状态。 */
    data class RoleTitleItem(
        val title: String,             // 任务标题
        var content: String,           // 任务内容
        var inputContent: String,      // 输入内容
        var isSelect: Boolean = false  // 是否被选中
    )
    /** 聚焦到指定索引处的 EditText 并显示软键盘。 */
    private fun focusEditText(index: Int) {
        /**
         * This runs on a delay, so it re-checks that the screen is alive and still in edit mode
         * before touching views.
         */
        if (isDestroyed || isFinishing || editMode != 2) {
            return
        }

        /**
         * The adapter position is used as a child index of the list, which matches here because
         * both rows are laid out inside the scroll view.
         */
        val editText = binding!!.recyclerView.getChildAt(index).findViewById<EditText>(R.id.et_content)

        if (editText != null) {
            // Moves the cursor to the end of the existing text before the keyboard is shown for
            // this box.
            editText.setSelection(editText.length()) // 聚焦到文本末尾
            RxKeyboardTool.showSoftInput(this, editText) // 显示键盘
        }
    }


    /** 滚动项目到可视区域。 */
    private fun scrollItemIntoView(position: Int) {
        if (isDestroyed || isFinishing || editMode != 2) {
            return
        }

        val targetView = binding!!.recyclerView.getChildAt(position)
        // Example: child bottom 1800, scroll view height 1200 and list top 300 give 600 + 300 =
        // 900, so the view scrolls to 900 plus the PX_48 margin; a result of 0 or less means the
        // row already fits and nothing scrolls.
        val maxScroll = targetView.bottom - binding!!.scrollView.measuredHeight

        // 计算实际可滚动距离
        val scrollYInNestedScrollView = maxScroll + binding!!.recyclerView.top

        if (scrollYInNestedScrollView > 0) {
            binding!!.scrollView.smoothScrollTo(
                0,
                targetView.bottom - binding!!.scrollView.measuredHeight +
                        binding!!.recyclerView.top +
                        resources.getDimensionPixelOffset(R.dimen.PX_48) // 添加额外空间
            )
        }
    }
    /** 限制输入的自定义InputFilter，最大长度2500。 */
    private class RoleInputFilter : InputFilter {
        /**
         * Returning null keeps the input as typed, "" drops it, and a shorter subsequence keeps
         * only its start, so the box never goes over 2500 characters.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // This is the length left after removing the replaced range, for example 2490
            // characters with dstart 10 and dend 20 leave 2480.
            val currentLength = (dest?.length ?: 0) - (dend - dstart)
            val newLength = currentLength + (end - start)

            if (newLength > 2500) {
                // 计算可以接受的字符数
                val spaceLeft = 2500 - currentLength
                if (spaceLeft <= 0) {
                    // 已经达到最大长度，禁止输入
                    return "" // 拒绝所有输入
                } else {
                    // 部分输入，只接受能容纳的部分
                    return source?.subSequence(start, start + spaceLeft)
                }
            }
            return null // 接受输入
        }
    }
    /** 角色文本变化监听，用于更新输入内容和按钮状态。 */
    private class RoleTextWatcher(
        private val item: RoleTitleItem,
        private val activity: MemoryPeopleRoleActivity,
        private val editText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s.toString()
            // The guard skips no-op updates, such as setText with the text already held, so the
            // change flag is not set when nothing differs.
            if (item.inputContent != text) {
                item.inputContent = text
                activity.hasUnsavedChanges = true

                // Save becomes available once anything has changed and at least one entry, not
                // necessarily the edited one, has non-whitespace input.
                val hasUnsavedAndContent = activity.hasUnsavedChanges && activity.roleItems.any { it.inputContent.isNotBlank() == true }
                activity.binding?.ivEdit?.setImageResource(
                    if (hasUnsavedAndContent) R.drawable.icon_memory_role_save
                    else R.drawable.icon_memory_role_save_disabled
                )
                activity.binding?.ivEdit?.isEnabled = hasUnsavedAndContent
            }
        }
    }
}
