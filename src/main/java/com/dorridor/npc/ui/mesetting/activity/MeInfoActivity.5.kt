package com.dorridor.npc.ui.mesetting.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.extension.showToast
import app.binding.MeInfoBinding
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import java.util.LinkedHashMap

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    private var rolePurpose: RolePurpose? = null
    private var adapter: BaseModuleAdapter<Portrait>? = null

    private val mapViewStateSave = LinkedHashMap<TextView, Boolean>()

    private val mapStrSave = LinkedHashMap<TextView, String>()

    private val mapBeanPortraitSave = LinkedHashMap<TextView, Portrait>()

    private var isEditable = true

    private var responsibilities = ""
    private var key_responsibilities = ""

    companion object {

        fun start(context: Context, id: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // The extra is left out for a null or empty id, so the started screen sees no "userId"
            // at all rather than an empty string.
            if (!id.isNullOrEmpty()) {
                intent.putExtra("userId", id)
            }
            context.startActivity(intent)
        }
    }

    private fun rejectAssistantPortrait(portrait: Portrait, position: Int) {
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.getAssistantPortraitDelete(mutableMapOf<String, Any>().apply { put("id", portrait.id) }, object : ApiCallback<BaseBean> {
            override fun onSuccess(result: BaseBean) {
                // The loading dialog is dismissed on both success and failure, so it never stays
                // open once the request returns.
                dismissLoadingDialog()
                // After a successful delete the editors are reset rather than the single row being
                // removed.
                resetEditors(this@MeInfoActivity)
            }

            override fun onFailed(error: Throwable) {
                dismissLoadingDialog()
                // Falls back to a fixed text when the error carries no message.
                showToast(error.message ?: "Reject failed")
            }
        }, this)
    }

    private fun finishAiContentEditing(editText: EditText, doneButton: View) {
        when (editText.id) {
            R.id.et_ai_insight_responsibilities -> {
                // The wrapper is restyled only while it is shown; a hidden wrapper keeps whatever
                // background, padding and margins it had.
                if (binding!!.layoutAiInsightResponsibilities.visibility == View.VISIBLE) {
                    binding!!.layoutAiInsightResponsibilities.background = ContextCompat.getDrawable(this, R.drawable.bg_ai_tag_item_input)
                    binding!!.layoutAiInsightResponsibilities.setPadding(
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16),
                        resources.getDimensionPixelSize(R.dimen.PX_16)
                    )
                    val layoutParams = binding!!.layoutAiInsightResponsibilities.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val editTextData = binding!!.layoutAiInsightResponsibilities.tag
                        // 恢复原始的左右margin值
                        val originalMarginLeft = (editTextData as? MutableMap<*, *>)?.get("originalMarginLeft") as? Int
                        val originalMarginRight =
                            (editTextData as? MutableMap<*, *>)?.get("originalMarginRight") as? Int
                        // The saved margins are used only when both are Ints in the tag map; a tag
                        // that is not a map, or holds only one of them, falls back to 0 on both
                        // sides.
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

        editText.background = null
        editText.setPadding(0, 0, 0, 0)
        // With no line or height limit, no movement method and no scrolling, the finished text
        // shows at full length instead of scrolling inside the field.
        editText.maxLines = Int.MAX_VALUE
        editText.maxHeight = Int.MAX_VALUE
        editText.movementMethod = null
        editText.isVerticalScrollBarEnabled = false
        editText.isScrollContainer = false
        editText.setOnTouchListener(null)
        val layoutParams = editText.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val editTextData = editText.tag
            // 恢复原始的左右margin值
            val originalMarginLeft = (editTextData as? MutableMap<*, *>)?.get("originalMarginLeft") as? Int
            val originalMarginRight =
                (editTextData as? MutableMap<*, *>)?.get("originalMarginRight") as? Int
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
        doneButton.visibility = View.GONE
        // The keyboard is hidden and focus cleared before the layout refresh, which is posted so
        // it runs after the new padding and margins have been laid out.
        SoftKeyBoardListener.hideSoftKeyboard(this)
        editText.clearFocus()
        editText.post { refreshLayout(editText) }
    }

    private fun bindListeners() {
        binding!!.etJob.setOnFocusChangeListener { view, hasFocus -> onJobFocusChange(this@MeInfoActivity, view, hasFocus) }
        binding!!.etJob.setOnClickListener { view -> onJobEditClick(this@MeInfoActivity, view) }
        binding!!.etKey.setOnFocusChangeListener { view, hasFocus -> onKeyFocusChange(this@MeInfoActivity, view, hasFocus) }
        binding!!.etKey.setOnClickListener { view -> onKeyEditClick(this@MeInfoActivity, view) }
        binding!!.etAiMainResults.setOnFocusChangeListener { view, hasFocus -> onAiMainFocusChange(this@MeInfoActivity, view, hasFocus) }
        binding!!.etAiMainResults.setOnClickListener { view -> focusInputOnClick(this@MeInfoActivity, view) }
        binding!!.etAiMainResults.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // onEditDone runs on text changes only while the done button row is shown, i.e.
                // while this field is being edited.
                if (binding!!.layoutDoneAiMainResults.visibility == View.VISIBLE) onEditDone(this@MeInfoActivity, binding!!.etAiMainResults, binding!!.tvDoneAiMainResults)
            }
        })
        binding!!.etAiInsightResponsibilities.setOnFocusChangeListener { view, hasFocus ->
            onResponsibilitiesFocusChange(
                this@MeInfoActivity,
                view,
                hasFocus
            )
        }
        binding!!.etAiInsightResponsibilities.setOnClickListener { view -> focusAiInsightInput(this@MeInfoActivity, view) }
        binding!!.etAiInsightResponsibilities.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding!!.layoutDoneAiInsightResponsibilities.visibility == View.VISIBLE) onEditDone(this@MeInfoActivity, binding!!.etAiInsightResponsibilities, binding!!.tvDoneAiInsightResponsibilities)
            }
        })
        bindClickListeners()
    }

    private fun animateCollapse(view: View, duration: Long) {
        if (view.visibility != View.VISIBLE) {
            return
        }

        val initialHeight = view.height
        // A view not yet laid out reports height 0, so it is measured at its current width with
        // unbounded height to find the height to collapse from.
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

        // Nothing to animate, e.g. an empty view that measures 0 tall, so it is hidden at once and
        // no animator starts.
        if (finalInitialHeight <= 0) {
            view.visibility = View.GONE
            return
        }

        // Get current layout params and set explicit height
        val params = view.layoutParams
        // Saved before it is replaced by an explicit pixel height, so the listener below can
        // restore WRAP_CONTENT or MATCH_PARENT once the view is gone.
        val originalHeight = params.height
        // Replace wrap_content / match_parent with an explicit height so it can be animated
        if (originalHeight == ViewGroup.LayoutParams.WRAP_CONTENT ||
            originalHeight == ViewGroup.LayoutParams.MATCH_PARENT
        ) {
            params.height = finalInitialHeight
            view.layoutParams = params
        }

        // Create animator for height
        val heightAnimator = ValueAnimator.ofInt(finalInitialHeight, 0)
        // The same params object is changed on every frame and reassigned, so each frame asks for
        // a new layout at the animated height.
        heightAnimator.addUpdateListener { animation ->
            params.height = animation.animatedValue as Int
            view.layoutParams = params
            view.alpha = 1f - (animation.animatedFraction)
        }

        // Add alpha animation for smooth fade-out
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)
        animatorSet.duration = duration

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Both end and cancel put back the saved height and full alpha, so a view shown again
            // later is not stuck at 0 height or fully transparent.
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

    private fun loadRecommendedTagsList() {
        val recycler = binding!!.rvAiRecommendedTags
        val wrapper = binding!!.llAiRecommendedTags
        val count = binding!!.tvAiRecommendedTagsCount
        val recommended =
            (rolePurpose?.portraits ?: emptyList()).filter { it.from == 1 && !it.accepted }
        // The count is set before the empty check, so it reads 0 even though the section is then
        // hidden.
        count.text = recommended.size.toString()

        if (recommended.isEmpty()) {
            wrapper.visibility = View.GONE
            return
        }
        wrapper.visibility = View.VISIBLE

        // The adapter and the recycler setup are made only once; later calls reuse them and only
        // submit the new list.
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
                        // Rapid repeated taps are dropped so one accept or reject does not fire
                        // several times.
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        onPortraitAction(this@MeInfoActivity, item, pos)
                    }
                    reject.setOnClickListener {
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        onPortraitRemove(this@MeInfoActivity, item, pos)
                    }
                }
            }

            recycler.layoutManager = LinearLayoutManager(this)
            recycler.adapter = adapter
            // The recycler sits inside another scrolling container, so its own nested scrolling is
            // turned off.
            recycler.isNestedScrollingEnabled = false

            // Keep the list and its children from taking focus
            recycler.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            recycler.isFocusable = false
            recycler.isFocusableInTouchMode = false
        }
        // Posted so the list is handed over after the recycler has been laid out.
        recycler.post { submitListWhenVisible(this@MeInfoActivity, recycler, recommended) }
    }
}
