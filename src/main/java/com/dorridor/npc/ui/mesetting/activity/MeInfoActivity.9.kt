package com.dorridor.npc.ui.mesetting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager
import app.adapter.BaseModuleAdapter
import loading.showLoadingDialogDefaults
import app.binding.MeInfoBinding

class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {

    /**
     * This stays null until loadRolePurpose succeeds.
     */
    private var rolePurpose: RolePurpose? = null
    private var adapter: BaseModuleAdapter<Portrait>? = null
    private var userId: String? = null

    // 映射关系：TextView -> 是否显示添加按钮
    private val textViewAddButtonMap = mutableMapOf<TextView, Boolean>()

    // 映射关系：TextView -> 标签文本值
    private val textViewTextMap = mutableMapOf<TextView, String>()

    // 映射关系：TextView -> Portrait对象
    private val textViewPortraitMap = mutableMapOf<TextView, Portrait>()

    private var isEditable = true

    private var roleMissionText = ""

    private var responsibilityText = ""

    private var achievementText = ""

    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // The extra is added only for a non-empty id. Null and "" both leave it out.
            userId?.takeIf { it.isNotEmpty() }?.let {
                intent.putExtra("userId", userId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Focusability is dropped before clearFocus, so the released focus cannot move to another of
     * these four fields.
     */
    fun clearFocusAndHideKeyboard() {
        binding?.etRoleMission?.setFocusable(false)
        binding?.etJobResponsibilities?.setFocusable(false)
        binding?.etKeyResponsibilities?.setFocusable(false)
        binding?.etAiMainResults?.setFocusable(false)
        binding?.etRoleMission?.clearFocus()
        binding?.etJobResponsibilities?.clearFocus()
        binding?.etKeyResponsibilities?.clearFocus()
        binding?.etAiMainResults?.clearFocus()
        SoftKeyBoardListener.hideSoftKeyboard(this)
    }

    /**
     * This makes the four fields read-only by switching off focus, touch focus, enabled and
     * clickable, and hides the add icon and the clear button. The binding must already be set.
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
     * 绑定点击事件监听器
     */
    fun bindClickListeners() {
        binding!!.run {
            tvJobResponsibilities.setOnClickListener { onJobResponsibilitiesClick(this@MeInfoActivity, it) }
            tvReset.setOnClickListener { onResetClick(this@MeInfoActivity, it) }
            tvKeyResponsibilitiesTitle.setOnClickListener { onKeyResponsibilitiesClick2(this@MeInfoActivity, it) }
            tvKeyResponsibilities.setOnClickListener { onKeyResponsibilitiesClick(this@MeInfoActivity, it) }
            tvAiMainResults.setOnClickListener { onAiMainResultsClick(this@MeInfoActivity, it) }
            tvAiMainResultsEnabled.setOnClickListener { onAiMainResultsClickEnabled(this@MeInfoActivity, it) }
            tvTracked.setOnClickListener { onClickTracked(it) }
            tvAiInsight.setOnClickListener { onAiInsightClick(this@MeInfoActivity, it) }
            tvAiInsightEnabled.setOnClickListener { onAiInsightClickEnabled(this@MeInfoActivity, it) }

        }
    }


    @SuppressLint("SuspiciousIndentation")
    fun handleTagEdit(editText: EditText, deleteItem: Boolean) {

        // 从标签数据中获取原始文本和状态
        val tagData = (editText.parent as? View ?: editText).tag as? Map<*, *>
        // If the tag lacks originalText or textViewIndex, the edit is dropped with no change and
        // no request.
        val originalText = tagData?.get("originalText") as? String ?: return
        val isPrimary = tagData?.get("isPrimary") as? Boolean ?: false
        val index = tagData?.get("textViewIndex") as? Int ?: return
        tagData?.get("showAddIcon")
        val introductionBean = tagData?.get("portrait") as? Portrait

        val inputText = editText.text.toString().trim()
        val fb: FlexboxLayout = binding!!.flexboxLabel
        if (deleteItem) {
            // 删除模式
            showLoadingDialogDefaults()

            val params = mutableMapOf<String, Any?>()
            params["id"] = introductionBean?.id

            ApiManager.INSTANCE.getAssistantPortraitDelete(params, object : ApiCallback<BaseBean>() {
                override fun onSuccess(data: BaseBean) {
                    dismissLoadingDialog()
                    val scrollView = getBinding()?.nsvContent
                    // The vertical offset is saved before the view is removed, because the removal
                    // and the refresh can change the layout.
                    val scrollX = scrollView?.getScrollY() ?: 0

                    // The stored textViewIndex must still match this tag's child position in the
                    // flexbox, because the view is removed by position and not by reference.
                    fb.removeViewAt(index)
                    introductionBean?.let { portrait ->
                        textViewPortraitMap.entries.removeAll { it.value == portrait }
                    }

                    // 检查标签是否已全部删除（为空或只剩添加按钮）
                    val childCount = fb.childCount
                    // The label area counts as empty when it has no children, or only one TextView
                    // whose text equals the add-button string.
                    val needAddButton = childCount == 0 ||
                            (childCount == 1 && fb.getChildAt(0) is TextView &&
                                    (fb.getChildAt(0) as TextView).text.toString() == resources.getString(R.string.common_btn_add))

                    if (needAddButton) {
                        // Portraits are emptied before onReset runs, so the reset sees no
                        // portraits.
                        rolePurpose?.portraits = listOf()
                        onReset(this@MeInfoActivity)
                    }
                    refreshAllInputs(this@MeInfoActivity)


                    // 恢复滚动位置
                    scrollView?.let { view ->
                        view.post {
                            // Posted so the scroll runs after the pending relayout; scrolling
                            // right away would use the old layout.
                            view.scrollTo(0, scrollX)
                        }
                    }

                    // 删除后重新启用焦点
                    getBinding()?.etRoleMission?.postDelayed({
                        // This runs 200 ms later and may fire after the screen started closing, so
                        // views are touched only while the activity is alive.
                        if (!isFinishing && !isDestroyed) {
                            // This restores the focusability that clearFocusAndHideKeyboard
                            // switched off.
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
            // Delete mode ends here and never falls through to the edit path.
            return
        }

        // 编辑模式
        val finalText = if (inputText.isEmpty()) originalText else inputText

        // A tag tied to an existing Portrait goes through addPortrait. Otherwise addTag is called
        // with a null portrait.
        if (introductionBean != null) {
            addPortrait(this, introductionBean, finalText, index, isPrimary, fb)
            return
        }

        addTag(index, finalText, introductionBean, isPrimary, false, fb)
    }

    fun loadRolePurpose() {
        val params = mutableMapOf<String, Any?>()
        params["roleMission"] = true
        params["responsibility"] = true
        params["portrait"] = true
        params["achievement"] = true
        params["improvementSuggestionUnreadCount"] = true
        params["improvementSuggestionCount"] = true
        // userId is sent only when it is non-empty. Otherwise the key is absent from the request.
        if (userId.isNullOrEmpty().not()) {
            params["userId"] = userId
        }

        ApiManager.INSTANCE.getAssistantRolePurpose(
            params,
            object : ApiCallback<BaseDataBean<RolePurpose>>() {
                override fun onSuccess(data: BaseDataBean<RolePurpose>) {
                    rolePurpose = data.data
                    onRefresh(this@MeInfoActivity)
                    // On success the content is shown and the error layout hidden. A failure does
                    // the reverse.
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


    fun ignoreAiSuggestion(aiSuggestion: String) {
        // The loading dialog is dismissed on both success and failure.
        showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any?>()
        params["userId"] = AccountManager.getInstance().getUserId()
        params["orgId"] = OrganizationManager.getInstance().getCurrentOrganization()?.organizationId
        ApiManager.INSTANCE.getAssistantAchievementIgnore(
            params,
            object : ApiCallback<BaseDataBean<Responsibility>>() {
                override fun onSuccess(data: BaseDataBean<Responsibility>) {
                    dismissLoadingDialog()
                    if (data?.data?.suggestion.isNullOrEmpty().not()) {
                        getBinding()!!.llAiMainResults.visibility = View.VISIBLE
                    } else {
                        getBinding()!!.llAiMainResults.showSection()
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
