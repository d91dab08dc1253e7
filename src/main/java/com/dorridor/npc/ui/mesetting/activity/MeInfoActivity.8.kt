package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RoleMission
import app.binding.MeInfoBinding
import loading.showLoadingDialog

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            userId?.takeIf { it.isNotEmpty() }?.let {
                intent.putExtra("userId", it)
            }
            context.startActivity(intent)
        }
    }

    var userId: String? = null
    private val textViewFlags: MutableMap<TextView, Boolean> = mutableMapOf()
    private val textViewValues: MutableMap<TextView, String> = mutableMapOf()
    private val textViewPortraits: MutableMap<TextView, Portrait> = mutableMapOf()
    private var editable: Boolean = true
    private var jobResponsibilitiesText: String = ""
    private var keyResponsibilitiesText: String = ""
    private fun submitPortrait(portrait: Portrait?, content: String, textViewIndex: Int, isPrimary: Boolean, flexboxLayout: FlexboxLayout, addData: MutableMap<String, Any>?) {
        val requestBody = mutableMapOf<String, Any?>().apply {
            // A missing or blank id leaves "id" out of the request body entirely.
            portrait?.id?.takeIf { it.isNotBlank() }?.let { put("id", portrait.id) }
            put("content", content)
            put("accept", true)
        }
        ApiManager.INSTANCE.getAssistantPortraitUpdate(requestBody, object : ApiCallback<BaseDataBean<Portrait>>() {
            override fun onSuccess(t: BaseDataBean<Portrait>) {
                dismissLoadingDialog()
                // The submitting flag is cleared on both success and failure, so the caller can
                // submit again either way.
                addData?.set("isSubmitting", false)

                // The tag is rebuilt from local values, not the server's portrait. Only the id
                // comes from the response, with an empty string if data is null.
                addTextView(
                    this@MeInfoActivity,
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

                val currentPortraits = getRolePurpose(this@MeInfoActivity)?.portraits
                // With role-purpose portraits present, the tag layout is refreshed. Otherwise the
                // editors are reset.
                if (currentPortraits?.isNotEmpty() == true) {
                    refreshFlexLayout(this@MeInfoActivity, flexboxLayout)
                } else {
                    resetEditors(this@MeInfoActivity)
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                addData?.set("isSubmitting", false)
            }
        }, this@MeInfoActivity)
    }

    /**
     * Whitespace-only input counts as empty, so the button stays disabled.
     */
    private fun updateDoneButton(editText: EditText, doneButton: TextView) {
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
    private fun addTagView(textViewIndex: Int, finalText: String, portrait: Portrait?, isPrimary: Boolean, wasAddButton: Boolean, flexboxLayout: FlexboxLayout) {
        // This mutates the caller's portrait in place. Editing an existing tag marks it as
        // user-sourced (from = 0) and accepted.
        portrait?.apply {
            this.content = finalText
            if (!wasAddButton) {
                this.from = 0
                this.accepted = true
            }
        }

        // When an add button receives real text, the tag is forced to non-primary and not pending;
        // while the text still equals the add label, it stays pending.
        val finalIsPrimary = if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) false else isPrimary
        val finalIsPendingSubmission = if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) false else (finalText == resources.getString(R.string.common_btn_add))
        // A tag counts as recommended only if it came from source 1, is not yet accepted, and was
        // not created from an add button.
        val isRecommended = portrait?.let { 
            (it.from == 1) && !it.accepted && !wasAddButton 
        } ?: false
        // With a portrait, the add icon follows the recommended check. Without one, it follows the
        // pending flag, so only an unfilled add button shows the icon.
        val textView = createTagView(
            finalText,
            finalIsPrimary,
            portrait?.let { 
                (it.from == 1) && !it.accepted && !wasAddButton 
            } ?: finalIsPendingSubmission,
            isRecommended
        ) as TextView
        textViewFlags[textView] = finalIsPrimary
        textViewValues[textView] = finalText
        portrait?.let { textViewPortraits[textView] = it }
        if (isOwnProfile()) {
            textView.setOnClickListener {
                onPortraitClick(portrait, this@MeInfoActivity, finalText, textViewIndex, isPrimary, flexboxLayout, finalText, textView, it)
            }
        } else {
            textView.isClickable = false
        }
        val scrollView = binding?.scrollView
        // The scroll offset is captured before the view swap and restored after the next layout
        // pass, so replacing the tag does not make the page jump.
        val scrollY = scrollView?.scrollY ?: 0
        // textViewIndex must be a valid child index, or removeViewAt throws. The new view takes
        // exactly the slot of the old one.
        flexboxLayout.removeViewAt(textViewIndex)
        flexboxLayout.addView(textView, textViewIndex)
        clearFocusAndHideKeyboard()
        scrollView?.post {
            scrollToPosition(scrollView, scrollY)
        }
        // Focusability is restored after a short delay, once the keyboard has been hidden by the
        // line above.
        binding?.etJobResponsibilitiesContent?.postDelayed({ makeFieldsFocusable(this) }, 200)
        if (wasAddButton && finalText != resources.getString(R.string.common_btn_add)) {
            val hasAddAtEnd = flexboxLayout.getChildAt(flexboxLayout.childCount - 1).let {
                (it is TextView) && (it.text.toString() == resources.getString(R.string.common_btn_add))
            }
            // A focused editor tagged as an add button also counts as an existing add button
            val hasAddAtEnd2 = (0 until flexboxLayout.childCount).any { index ->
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
            // A trailing add button is appended only if none is already last, no focused editor is
            // tagged as an add button, and the profile is the user's own.
            if (!hasAddAtEnd && !hasAddAtEnd2 && isOwnProfile()) {
                flexboxLayout.addView(createTagView(resources.getString(R.string.common_btn_add), false, true).apply {
                    this as TextView
                    textViewFlags[this] = false
                    textViewValues[this] = resources.getString(R.string.common_btn_add)
                    tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
                    setOnClickListener { onTagTextClick(this@MeInfoActivity, this, it) }
                })
            }
        }
    }

    private fun loadRoleMission() {
        showLoadingDialog(this)

        ApiManager.INSTANCE.getAssistantRoleMission(mutableMapOf<String, Any>().apply {
            // binding must be set before this runs, or the !! throws.
            put("content", binding!!.etJobResponsibilitiesContent.text.toString())
        }, object : ApiCallback<BaseDataBean<RoleMission>>() {
            override fun onSuccess(t: BaseDataBean<RoleMission>) {
                dismissLoadingDialog()
                // A null or missing content in the response is passed to formatText as null.
                binding!!.etJobResponsibilitiesContent.setText(formatText(this@MeInfoActivity, t.data?.content?.trim()))
                binding!!.etJobResponsibilitiesContent.post {
                    binding!!.etJobResponsibilitiesContent.requestLayout()
                }

                // Runs the editor's done action so the generated text is handled as if the user
                // had confirmed it.
                onEditorAction(this@MeInfoActivity, binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }
        }, this)
    }

    override fun initBinding() {
        binding = MeInfoBinding.inflate(layoutInflater)
    }
    /**
     * Guarantees at most one add button on the user's own profile. Nothing is added while a
     * focused editor is tagged as an add button or the last child already shows the add label.
     */
    private fun ensureAddButton(flexboxLayout: FlexboxLayout) {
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
        
        if (!hasAddButton) {
            // Both branches build the same add button. They differ only in the click handler:
            // remove when other tags exist, delete when the layout is empty.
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
                addButton.setOnClickListener { onTagRemoveClick(this@MeInfoActivity, addButton, it) }
                flexboxLayout.addView(addButton)
            } else {
                val addButton = createTagView(resources.getString(R.string.common_btn_add), false, true) as TextView
                textViewFlags[addButton] = false
                textViewValues[addButton] = resources.getString(R.string.common_btn_add)
                addButton.tag = mapOf("isAddButton" to true, "originalText" to resources.getString(R.string.common_btn_add))
                addButton.setOnClickListener { onTagDeleteClick(this@MeInfoActivity, addButton, it) }
                flexboxLayout.addView(addButton)
            }
        }
    }
    /**
     * Background precedence is dashed border, then add button, then primary, then normal. A tag
     * whose text equals the add label is always styled as an add button.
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
            val isAddButton = text == resources.getString(R.string.common_btn_add)
            if (isAddButton) {
                setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.token_Text_Brand))
            } else {
                setTextColor(ContextCompat.getColor(this@MeInfoActivity, R.color.Brand_Deep))
            }
            gravity = Gravity.CENTER_VERTICAL
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            background = ContextCompat.getDrawable(this@MeInfoActivity, when {
                useDashedBorder -> R.drawable.bg_ai_insight_box_gradient_flexbox
                isAddButton -> R.drawable.bg_skill_tag_add
                isPrimary -> R.drawable.bg_skill_tag_primary
                else -> R.drawable.bg_skill_tag_normal
            })

            isClickable = true
            isFocusable = true

            if (showAddIcon) {
                val withIcon = ContextCompat.getDrawable(this@MeInfoActivity, R.drawable.user_info_add)
                withIcon?.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawables(null, null, withIcon, null)
                compoundDrawablePadding = iconTextPadding
            }

            val heightPixelSize = this@MeInfoActivity.resources.getDimensionPixelSize(R.dimen.PX_65)
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPixelSize).apply {
                val margin = this@MeInfoActivity.resources.getDimensionPixelSize(R.dimen.PX_8)
                setMargins(margin, margin, margin, margin)
            }

            // Min and max height are pinned to the layout height, together with single-line
            // ellipsizing, so every tag keeps the same row height.
            minHeight = heightPixelSize
            maxHeight = heightPixelSize
        }
    }
}
