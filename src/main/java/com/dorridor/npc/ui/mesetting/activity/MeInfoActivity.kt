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

/**
 * 编辑个人信息界面
 */
class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // A null or empty userId adds no "userId" extra at all.
            if (!userId.isNullOrEmpty()) {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These maps are keyed by TextView instance, so each entry lives as long as that view is kept
     * in the map.
     */
    private val textViewFlags: MutableMap<TextView, Boolean> = mutableMapOf()
    private val textViewValues: MutableMap<TextView, String> = mutableMapOf()
    private val textViewPortraits: MutableMap<TextView, Portrait> = mutableMapOf()

    private var editable = true

    private var jobResponsibilitiesText: String = ""
    private var keyResponsibilitiesText: String = ""
    private var lastText: String = ""
    private var aiInsightResponsibilitiesText: String = ""
    private var aiMainResultsText: String = ""


    private var adapter: BaseModuleAdapter<Portrait>? = null
    private var rolePurpose: RolePurpose? = null


    /**
     * The dialog is built on first use, not when the activity is created.
     */
    private val dialog by lazy { createDialog() }

    override fun initBinding(): MeInfoBinding = MeInfoBinding.inflate(layoutInflater)

    private var userId: String? = null

    @SensorsDataInstrumented
    fun onKeyResponsibilitiesDoneClick(view: View) {
        // Every path reports the click to tracking exactly once, including clicks that are dropped
        // as too fast.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        updateKeyResponsibility()
        // The responsibility is updated before edit mode is left.
        finishEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onAiMainResultsClick(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // This replaces the edit with the stored AI text, trimmed and with normalized newlines.
        // The posted requestLayout runs after the new text is set.
        binding!!.etAiMainResults.setText(normalizeNewlines(aiMainResultsText?.trim()))
        binding!!.etAiMainResults.post {
            binding!!.etAiMainResults.requestLayout()
        }
        finishEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
        binding!!.llRealName.visibility = View.VISIBLE
        binding!!.tvRealName.visibility = View.VISIBLE
        (binding!!.groupRealName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.groupRealName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    fun onAiMainResultsClickEnabled(v: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // A disabled done button ignores the click, but the click is still tracked. Unlike
        // onAiMainResultsClick, the edited text is kept rather than replaced.
        if (!binding!!.tvDoneAiMainResults.isEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        finishEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
        binding!!.llRealName.visibility = View.VISIBLE
        binding!!.tvRealName.visibility = View.VISIBLE
        (binding!!.groupRealName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.groupRealName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    fun onClickTracked(view: View) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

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
        finishEditing(binding!!.etAiInsightResponsibilities, binding!!.llBtnAiInsightResponsibilities)
        binding!!.viewLineRealName.visibility = View.VISIBLE
        binding!!.etFirstName.visibility = View.VISIBLE
        (binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.etLastName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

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
        finishEditing(binding!!.etAiInsightResponsibilities, binding!!.llBtnAiInsightResponsibilities)
        binding!!.viewLineRealName.visibility = View.VISIBLE
        binding!!.etFirstName.visibility = View.VISIBLE
        (binding!!.etLastName.layoutParams as? LinearLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            binding!!.etLastName.layoutParams = this
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun requestEditTextLayout(text: EditText) {
        text.requestLayout()
    }

    fun onJobFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
            return
        }
        // The visible button row marks edit mode, so losing focus ends editing only once.
        if (binding!!.llBtnJobResponsibilities.visibility == View.VISIBLE) {
            finishEditing(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
        }
    }

    @SensorsDataInstrumented
    fun onJobEditClick(v: View) {
        binding!!.etJobResponsibilitiesContent.requestFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onKeyFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
            return
        }
        if (binding!!.llBtnKeyResponsibilities.visibility == View.VISIBLE) {
            finishEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
        }
    }

    fun animateHeight(params: ViewGroup.LayoutParams, view: View, animation: ValueAnimator) {
        // The animator must produce Int values, for example one built with ofInt; any other value
        // type makes this cast throw.
        params.height = animation.animatedValue as Int
        view.layoutParams = params
        view.requestLayout()
    }

    @SensorsDataInstrumented
    fun onKeyEditClick(v: View) {
        binding!!.etKeyResponsibilities.requestFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onAiMainResultsFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setupEditText(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
            // The real-name row stays hidden while AI main results are being edited. Every finish
            // path below shows it again.
            binding!!.llRealName.visibility = View.GONE
            binding!!.tvRealName.visibility = View.GONE
            updateDoneButton(binding!!.etAiMainResults, binding!!.tvDoneAiMainResults)
            return
        }
        if (binding!!.llBtnAiMainResults.visibility == View.VISIBLE) {
            finishEditing(binding!!.etAiMainResults, binding!!.llBtnAiMainResults)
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
        // Only direct children of llContent that are ViewGroups are searched for a focused
        // EditText, so an EditText that is itself a direct child does not count.
        val hasFocusedEditText = binding?.llContent?.let { container ->
            (0 until container.childCount).any { index ->
                val child = container.getChildAt(index)
                child is ViewGroup && child.findFocus() is EditText
            }
        } == true
        if (hasFocusedEditText) {
            // While an EditText has focus, the update is deferred 300 ms and goes through
            // setAdapterList instead of the adapter directly.
            recyclerView.postDelayed({ setAdapterList(list) }, 300L)
            return
        }
        // This does nothing while adapter is null.
        adapter?.setList(list)
    }
}
