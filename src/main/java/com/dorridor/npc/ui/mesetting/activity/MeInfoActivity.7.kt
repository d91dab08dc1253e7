package com.dorridor.npc.ui.mesetting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MeInfoBinding
import com.google.android.flexbox.FlexboxLayout
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.util.AccountManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    var userId: String? = null
    var rolePurpose: RolePurpose? = null
    // 存储每个文本框是否为主要文本框的映射
    val textViewFlags = mutableMapOf<TextView, Boolean>()
    // 存储每个文本框的原始值映射
    val textViewValues = mutableMapOf<TextView, String>()
    // 存储每个文本框对应的portrait映射
    val textViewPortraits = mutableMapOf<TextView, Portrait>()
    // 记录标签中是否已经有正在编辑的输入框
    var editable = true

    /**
     * initView registers the observers before loadRolePurpose starts the request. Labels are
     * rebuilt from whatever rolePurpose holds when results arrive.
     */
    override fun afterCreate() {
        val userId = intent.getStringExtra("userId")
        this.userId = userId
        binding!!.titleBar.backButton.visibility = View.VISIBLE
        binding!!.initialHiddenView.visibility = View.GONE
        initView()
        setListener()
        loadRolePurpose()
        if (!isOwnProfile()) {
            // Runs while rolePurpose may still be null. For another user that hides the label area
            // until a result rebuilds it.
            disableEditing()
        } else {
            binding!!.ownerActionView.visibility = View.VISIBLE
        }
    }

    var jobResponsibilitiesText: String = ""
    var lastText: String = ""
    fun disableEditing() {
        disableButtonsForOtherUser()
        binding!!.titleBar.backButton.visibility = View.VISIBLE
        // etTarget and etContext were already made non-focusable in initView, so only etRole needs
        // disabling here.
        binding!!.etRole.isEnabled = false
        binding!!.etRole.isFocusable = false
        binding!!.etRole.isClickable = false
        binding!!.etRole.isFocusableInTouchMode = false
        binding!!.ownerActionView.visibility = View.GONE
        binding!!.ownerOnlyView.visibility = View.GONE
        refreshLabels()
    }

    private fun initView() {
        val mUser = AccountManager.getInstance()

        // Uses the same rule as isOwnProfile: with no userId, or the current account's id, the
        // own-profile title is shown.
        val isOtherSAguess = userId.isNullOrEmpty() || userId == mUser.getUserId()
        MLog.json(mUser)
        if (isOtherSAguess) {
            binding!!.titleBar.tvTitle.text = getString(R.string.ai_userinfo_info)
        } else {
            binding!!.titleBar.tvTitle.text = getString(R.string.ai_userinfo_title_other)
        }


        // 根据标签是否为空来设置 flexboxLabel 的显示/隐藏
        val hasLabels = rolePurpose?.portraits?.isNotEmpty() == true
        // initView runs before any load, so rolePurpose is usually still null here and the label
        // area starts hidden.
        binding!!.flexboxLabel.visibility = if (hasLabels) View.VISIBLE else View.GONE

        binding!!.etRole.setText(rolePurpose?.jobResponsibilities?.req?.role ?: "")
        binding!!.etTarget.setText(rolePurpose?.jobResponsibilities?.req?.target ?: "")
        binding!!.etContext.setText(rolePurpose?.jobResponsibilities?.req?.context ?: "")
        setSupportActionBar(binding!!.titleBar.vToolbar)

        // 设置文本框为只读模式
        listOf(binding!!.etRole, binding!!.etTarget, binding!!.etContext).forEach { editText ->
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.isClickable = false
        }
        
        // 创建ViewTreeObserver用于监听键盘高度变化
        val rootView = binding!!.root
        // This flag lives in the listener's closure, so it keeps its value between layout
        // callbacks.
        var isKeyboardShowing = false
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            // Whatever the visible frame does not cover at the bottom is taken as keyboard height.
            // For example, with a root height of 2400 and a frame bottom of 1600, the height is
            // 800, which exceeds 2400 × 0.15 = 360, so the keyboard counts as showing.
            val keyboardHeight = screenHeight - rect.bottom

            // 判断键盘是否显示
            val isShowing = keyboardHeight > screenHeight * 0.15
            // Only a change of state acts, and only the shown-to-hidden change runs the
            // empty-input check. Repeated layout passes with the keyboard still up do nothing.
            if (isShowing != isKeyboardShowing) {
                isKeyboardShowing = isShowing
                if (!isShowing) {
                    // 键盘收起，检查是否有正在编辑的输入框
                    checkEmptyEditTextOnKeyboardHide()
                }
            }
        }
        
        getViewModel().lazyBusinessResult.observe(this) {
            if (!it.success) {
                // A failed lazyBusiness call resets etRole to the text captured when the request
                // was sent.
                binding!!.etRole.setText(jobResponsibilitiesText)
            }
        }
        // Each result replaces all three fields and rolePurpose, then rebuilds the labels. The
        // root only becomes visible once a result arrives.
        getViewModel().rolePurpose.observe(this) {
            binding!!.getRoot().visibility = View.VISIBLE
            binding!!.etRole.setText(it?.jobResponsibilities?.req?.role ?: "")
            binding!!.etTarget.setText(it?.jobResponsibilities?.req?.target ?: "")
            binding!!.etContext.setText(it?.jobResponsibilities?.req?.context ?: "")
            this.rolePurpose = it
            refreshLabels()
        }
    }

    fun loadRolePurpose() {
        getViewModel().getRolePurpose(userId)
    }

    @SuppressLint("SuspiciousIndentation")
    fun refreshLabels() {
        val flexboxLabel = binding!!.flexboxLabel

        // 清空现有的标签视图
        flexboxLabel.removeAllViews()
        // 清空文本框标志映射和值映射
        textViewFlags.clear()
        // The maps are keyed by view instances, so they are cleared together with removeAllViews.
        // That way they only ever refer to the labels on screen.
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
                // Another user with no portraits gets no label area at all, not even an add
                // button.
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
                wrapperLayout.addView(alertTextView)
            }
                
            // 第二行：创建"添加"按钮
            val initialAddText = getString(R.string.common_btn_add)
            val addButton = (createTextView(initialAddText, false, showAddIcon = true) as TextView).apply {
                // 确保按钮可点击
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            textViewFlags[addButton] = false
            // 保存添加按钮的原始值（设置为"添加"）
            textViewValues[addButton] = getString(R.string.common_btn_add)
            // 标记为"添加"按钮
            addButton.tag = mapOf("isAddButton" to true, "originalText" to getString(R.string.common_btn_add))
            addButton.setOnClickListener { view ->
                onTextViewClicked(view as TextView)
            }
            addButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            wrapperLayout.addView(addButton)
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
        // Views are added in filtered order with the add button last, so index matches the child
        // position in flexboxLabel. Portraits with from == 1 appear only once accepted.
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
                // Each label's click carries its own portrait, original trimmed content and
                // position, so edits can be matched to the right portrait.
                textView.setOnClickListener { view ->
                    onPortraitAcceptClick(portrait, from, this@MeInfoActivity, content, index, flexboxLabel, textView, view)
                }
            } else {
                // 他人页面禁用点击
                textView.isClickable = false
            }

            flexboxLabel.addView(textView)
        }

        // 只有自己的页面才能添加标签
        if (isOwnProfile()) {
            // 创建 "添加" 按钮
            val initialAddText2 = resources.getString(R.string.common_btn_add)
            val addButton = createTextView(initialAddText2, false, showAddIcon = true) as TextView
            textViewFlags[addButton] = false
            // 保存添加按钮的原始值（设置为"添加"）
            textViewValues[addButton] = resources.getString(R.string.common_btn_add)
            // 标记为"添加"按钮
            addButton.tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
            addButton.setOnClickListener { view ->
                onTextViewClicked(addButton)
            }

            // On the own profile the add button is always the last child. onTextViewClicked relies
            // on that position.
            flexboxLabel.addView(addButton)
        }
    }

    private fun setListener() {
        val emptyPersonaText = getString(R.string.empty_persona)
        lastText = emptyPersonaText
        binding!!.titleBar.backButton.setOnClickListener {
            finish()
        }
        // Runs 3 s after typing stops. Blank text and the empty-persona placeholder never trigger
        // a request.
        binding!!.etRole.addDebounceTextWatcher(3000) { text ->
            if (text.isNotBlank() && text != emptyPersonaText) {
                // Captured just before the request. A failed result writes this trimmed text back
                // into etRole.
                jobResponsibilitiesText = binding!!.etRole.text.toString().trim()
                getViewModel().lazyBusiness(this, text, userId, lastText, binding!!.etRole)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun createTextView(text: String, isPrimary: Boolean, showAddIcon: Boolean = false, useDashedBorder: Boolean = false): View {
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
                        applyGradientText(this)
                    }
                }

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
            val lp = context.resources.getDimensionPixelSize(R.dimen.PX_10)
            val element = context.resources.getDimensionPixelSize(R.dimen.PX_65)
            

            // 创建圆角背景，使用GradientDrawable确保圆角正确显示
            val backgroundDrawable = GradientDrawable().apply {
                // The corner radius uses the PX_10 dimension, applied to all four corners.
                val radiusPx = lp.toFloat()
                cornerRadius = radiusPx
                // 确保背景可绘制
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    setUseLevel(false)
                }
                if (useDashedBorder) {
                    // The stroke width is 1dp converted with the system density, not the
                    // activity's resources.
                    setStroke((1 * android.content.res.Resources.getSystem().displayMetrics.density).toInt(), ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep_50))
                }
            }
            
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

    @SuppressLint("SuspiciousIndentation")
    fun onTextViewClicked(textView: TextView) {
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
        
        if (textViewIndex < 0) return

        val currentDisplayText = textView.text.toString()
        val isPrimary = textViewFlags[textView] ?: false
        val addButtonText = resources.getString(R.string.common_btn_add)
        // 获取原始文本："添加"按钮的原始值是"添加"，其他从 textViewValues 中获取
        val originalText = if (currentDisplayText == addButtonText) {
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
                setText("")
                hint = getString(R.string.ai_userinfo_ai_enter_tag)
                setHintTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep_50))
            } else {
                setText(currentDisplayText)
            }
            setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
            textSize = 13f
            background = null
            // Single line with IME_ACTION_DONE, so the Done key reaches onEditorAction instead of
            // inserting a newline.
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

        val elementSize = resources.getDimensionPixelSize(R.dimen.PX_65)
        // 创建包含输入框和关闭图标的 LinearLayout 容器，否则只显示普通的输入框
        val displayView = if (useChipContainer) {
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
                editText.minWidth = (30 * resources.displayMetrics.density).toInt()
                // The cap subtracts the chip's horizontal padding (PX_12 on each side), the 14dp
                // close icon, its PX_4 and 5dp margins, the chip's PX_8 margins on each side and
                // twice PX_48 from the screen width. For example, on a 1080px screen at density 3
                // the dp terms come to 42px and 15px, so maxWidth = 1080 - 2·PX_12 - 42 - PX_4 -
                // 15 - 2·PX_8 - 2·PX_48.
                editText.maxWidth = resources.displayMetrics.widthPixels - (resources.getDimensionPixelSize(R.dimen.PX_12) * 2) -
                        (14 * resources.displayMetrics.density).toInt() - resources.getDimensionPixelSize(R.dimen.PX_4) -
                        (5 * resources.displayMetrics.density).toInt() - (resources.getDimensionPixelSize(R.dimen.PX_8) * 2) -
                        (resources.getDimensionPixelSize(R.dimen.PX_48) * 2)
                editText.layoutParams = editTextLayoutParams
                
                // 添加文本变化监听器，实时更新输入框大小和位置
                editText.addTextChangedListener(object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: android.text.Editable?) {
                        // 强制重新测量和布局
                        (this@apply as? android.view.View)?.post {
                            // 通知父容器重新布局
                            var parent = (this@apply as? android.view.View)?.parent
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
                addView(editText)

                // 添加关闭图标（点击后删除标签）
                val deleteIcon = ImageView(context).apply {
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
            editText.background = ContextCompat.getDrawable(this@MeInfoActivity, R.drawable.bg_chip_edit)
            editText.minimumHeight = elementSize
            editText
        }
        
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.PX_8)
        
        // 获取原始portrait对象（如果有）
        val originalPortrait = textViewPortraits[textView]
        
        // 处理中的状态标志
        val isHandlingEditorAction = false // 标记是否正在处理回车键，防止重复触发
        val isDeleting = false // 标记是否正在删除，防止重复处理
        val isSubmitting = false // 标记是否正在提交，防止重复处理

        // Context for the editor-action, focus and delete handlers, kept on the view that replaced
        // the label. The Boolean flags start false here.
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
        displayView.tag = tagMap
        
        // 如果是输入框，也添加 tag 以便在回车键处理函数中获取原始信息
        if (displayView is EditText) {
            displayView.tag = tagMap
        }
        
        // 替换 TextView：如果父容器是带提示文本的 LinearLayout，只在该容器中替换
        if (parentLayout is LinearLayout && parentLayout != flexboxLabel) {
            // 检查父容器是否有提示文本（用于判断是否是 portraits 为空的情况）
            var hasAlertText = false
            // The empty-state wrapper is recognised by its first child holding exactly the alert
            // string. If that text or its position changes, clicks fall through to the flexbox
            // replacement path.
            if (parentLayout.childCount > 0) {
                val firstChild = parentLayout.getChildAt(0)
                if (firstChild is TextView && firstChild.text.toString() == getString(R.string.ai_userinfo_label_alert)) {
                    hasAlertText = true
                }
            }
            
            if (hasAlertText) {
                // portraits 为空的情况：只替换标签，保留提示文本
                val textViewIndexInParent = parentLayout.indexOfChild(textView)
                if (textViewIndexInParent >= 0) {
                    // Only the button is swapped, at its own index inside the wrapper, so the
                    // alert line stays above the input.
                    parentLayout.removeViewAt(textViewIndexInParent)
                    // 设置输入框的布局参数，包裹内容宽度，固定高度
                    displayView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        elementSize
                    )
                    parentLayout.addView(displayView, textViewIndexInParent)
                    
                    // 确保输入框可以获取焦点
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.isEnabled = true
                    editText.isClickable = true
                    // 延迟100ms获取焦点并显示键盘，确保View已经添加到布局中
                    editText.postDelayed({
                        focusAndShowKeyboardIfAlive(editText)
                    }, 100)
                } else {
                    // 如果找不到，回退到原来的方式，设置输入框的布局参数，包裹内容宽度，固定高度
                    val layoutParams = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        elementSize
                    ).apply {
                        setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
                    }
                    displayView.layoutParams = layoutParams
                    // Fallback path: the whole child at textViewIndex in flexboxLabel is replaced.
                    flexboxLabel.removeViewAt(textViewIndex)
                    flexboxLabel.addView(displayView, textViewIndex)
                    
                    // 确保输入框可以获取焦点
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.isEnabled = true
                    editText.isClickable = true
                    // 延迟100ms显示键盘
                    editText.postDelayed({
                        showKeyboardIfAlive(editText)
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
            displayView.layoutParams = layoutParams
            flexboxLabel.removeViewAt(textViewIndex)
            flexboxLabel.addView(displayView, textViewIndex)
        }
        
        // 输入框获取焦点并显示键盘
        editText.post {
            focusAndShowKeyboardNow(editText)
        }

        // 处理输入框的回车键
        editText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(editText, this@MeInfoActivity, flexboxLabel, view, actionId, event)
        }

        // 当输入框失去焦点时，保存标签
        editText.setOnFocusChangeListener { view, hasFocus ->
            onEditFocusChanged(editText, this@MeInfoActivity, flexboxLabel, view, hasFocus)
        }
    }

    /**
     * 检查当前页面是否为自己的页面
     * @return true 表示是自己的页面，有编辑权限；false 表示是他人页面，无编辑权限
     */
    fun isOwnProfile(): Boolean {
        // A null or empty userId means the current account's own page. The same rule decides the
        // title in initView and whether editing is allowed.
        return userId.isNullOrEmpty() || userId == AccountManager.getInstance().getUserId()
    }

    /**
     * 设置标签文字为常规样式：16sp、字间距 -2.5%，并重新应用渐变色
     */
    fun isNormalState(overlay: TextView?) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // For these event types the stored header URL is refreshed from the account, and the
            // view is set up again.
            10010,
            10023,
            10012,
            10013 -> {
                DBManager.changeMyHeaderUrl(
                    AccountManager.getInstance().getHeadImgThumbnailUrl(),
                    AccountManager.getInstance().getUserId()
                )
                initView()
            }
        }
    }

    fun normalizeNewlines(text: String?): String? {
        // Every run of one or more newlines becomes exactly one blank line. For example,
        // "a\nb\n\n\nc" becomes "a\n\nb\n\nc". A null input returns null.
        return text?.replace(Regex("\n+"), "\n\n")
    }

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // The extra is left out when userId is null or empty, so the opened page reads null
            // and treats itself as the own profile.
            if (!userId.isNullOrEmpty()) {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }
    }
}
