package com.dorridor.npc.ui.mesetting.activity

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.binding.MeInfoBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.entity.assistant.RolePurpose

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {
    companion object

    var rolePurpose: RolePurpose? = null
    var jobResponsibilitiesText: String = ""
    var keyResponsibilitiesText: String = ""
    var aiInsightResponsibilitiesText: String = ""
    var aiMainResultsText: String = ""

    /**
     * The badge is updated first, then each section is rebound from the current rolePurpose.
     * Calling this with a null rolePurpose shows the empty-state hints.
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
        refreshRecommendedTags()
        refreshLabels()
        bindRoleMission()
        bindResponsibility()
        bindAchievement()
    }

    fun bindRoleMission() {
        // Content that is only whitespace counts as missing. The hint wording depends on whether
        // this is the user's own profile.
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

    fun setupEditText(
        editText: EditText,
        buttonContainer: View
    ) {
        // Snapshots the field's current text when editing starts. Ids not listed here are not
        // recorded.
        when (editText.id) {
            R.id.et_job_responsibilities_content -> jobResponsibilitiesText = editText.text.toString()
            R.id.et_key_responsibilities -> keyResponsibilitiesText = editText.text.toString()
            R.id.et_ai_insight_responsibilities -> aiInsightResponsibilitiesText = editText.text.toString()
            R.id.et_ai_main_results -> aiMainResultsText = editText.text.toString()
        }

        // The original margins are kept in the view tag so they can be restored later.
        if (editText.id == R.id.et_ai_insight_responsibilities) {
            // The AI background is removed while editing. bindResponsibility and bindAchievement
            // set it again when they run.
            binding!!.containerAiInsight.background = null
            binding!!.containerAiInsight.layoutParams?.let { lp ->
                val mlp = lp as? ViewGroup.MarginLayoutParams
                if (mlp != null) {
                    val tag = (binding!!.containerAiInsight.tag as? MutableMap<String, Any?>) ?: mutableMapOf()
                    // Original margins are recorded only on the first call, so calling this again
                    // while the negative margins are applied does not overwrite the saved values.
                    if (!tag.containsKey("originalMarginLeft")) {
                        tag["originalMarginLeft"] = mlp.leftMargin
                        tag["originalMarginRight"] = mlp.rightMargin
                        binding!!.containerAiInsight.tag = tag
                    }
                    // The container extends PX_16 past each side of its parent while editing.
                    // Nothing changes if its layout params are not MarginLayoutParams.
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
            // Same first-call-only rule as the containers. The edit field and its container each
            // keep their own map under the same keys.
            if (!tag.containsKey("originalMarginLeft")) {
                tag["originalMarginLeft"] = lp.leftMargin
                tag["originalMarginRight"] = lp.rightMargin
                editText.tag = tag
            }
            // The field sits flush inside the widened container. Its original margins stay in its
            // tag.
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

        // A height of 290 dp converted to pixels. For example, at density 3.0 this is 870 px.
        val maxHeightPx = (290 * resources.displayMetrics.density).toInt()
        // Deferred to the view's queue so the limit is applied after the current layout changes.
        // It is queued before the focus request below, so it runs first.
        editText.post {
            limitEditTextHeight(editText, maxHeightPx)
        }

        // Multi-line plus scrolling movement lets text beyond the height limit scroll inside the
        // field.
        editText.isSingleLine = false
        editText.movementMethod = ScrollingMovementMethod.getInstance()
        editText.isVerticalScrollBarEnabled = true
        editText.isScrollContainer = true

        editText.setOnTouchListener { view, event ->
            onScrollableTouch(editText, view, event)
        }

        buttonContainer.visibility = View.VISIBLE

        editText.post { focusAndShowKeyboard(editText) }
    }

    fun bindResponsibility() {
        if (!rolePurpose?.responsibility?.suggestion.isNullOrEmpty()) {
            binding!!.containerAiInsight.visibility = View.VISIBLE
            binding!!.tvAiInsightSuggestion.text = normalizeNewlines(
                rolePurpose?.responsibility?.suggestion?.trim() ?: ""
            )
            applyLabelStyle(binding!!.tvAiInsightHeader)

            // The background is reapplied on each bind because setupEditText sets it to null.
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

    fun bindAchievement() {
        if (!rolePurpose?.achievement?.suggestion.isNullOrEmpty()) {
            binding!!.containerAiResults.visibility = View.VISIBLE
            binding!!.tvAchievementSuggestion.text =
                normalizeNewlines(rolePurpose?.achievement?.suggestion?.trim() ?: "")
            applyLabelStyle(binding!!.tvAiResultTitle)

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

        if (rolePurpose?.achievement?.content?.trim().isNullOrEmpty()) {
            // The text is cleared so that the hint is visible instead of earlier content.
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

        // When both suggestion and content are blank after trimming, the container and the hint
        // group are both hidden. This overrides the visibility set above when the suggestion is
        // only whitespace.
        if (rolePurpose?.achievement?.suggestion?.trim().isNullOrEmpty()&& rolePurpose?.achievement?.content?.trim().isNullOrEmpty()) {
            binding!!.containerAiResults.visibility = View.GONE
            binding!!.groupAchievementHint.visibility = View.GONE
        }
        binding!!.acceptAchievementButton.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_accept_button_gradient)
    }
}
