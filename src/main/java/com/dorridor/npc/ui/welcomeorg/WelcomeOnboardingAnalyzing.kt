package com.dorridor.npc.ui.welcomeorg

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.binding.WelcomeAnalyzingBinding
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.MemoryAdd
import com.dorridor.npc.entity.MemoryRole
import com.dorridor.npc.entity.Role
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.onboard.OnboardCreateTeamActivity
import loading.showLoadingDialogDefaults

/**
 * After the project website is given: the analysing steps run while the website's roles are
 * fetched, then the user picks a role and goes on to the onboarding chat.
 */
class WelcomeOnboardingAnalyzing : BaseActivityBinding<WelcomeAnalyzingBinding>() {

    companion object {
        private const val KEY_WEBSITE_ID = "websiteId"
        private const val STEP_DELAY = 600L

        fun start(context: Context, websiteId: String) {
            context.startActivity(Intent(context, WelcomeOnboardingAnalyzing::class.java).putExtra(KEY_WEBSITE_ID, websiteId))
        }
    }

    private var websiteId: String = ""
    private var roles: List<Role> = emptyList()
    private var selectedRole: Role? = null
    private var stepsDone = false
    private var rolesLoaded = false

    override fun initBinding() {
        binding = WelcomeAnalyzingBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        websiteId = intent.getStringExtra(KEY_WEBSITE_ID).orEmpty()
        val b = binding!!
        b.llSelectRole.visibility = View.GONE
        b.tvSubmit.isEnabled = false
        b.tvSubmit.setOnClickListener { if (!ClickGuard.isFastClick()) submit() }
        val steps = listOf(b.tvStep1, b.tvStep2, b.tvStep3, b.tvStep4, b.tvStep5)
        steps.forEach { it.visibility = View.INVISIBLE }
        steps.forEachIndexed { i, step ->
            b.root.postDelayed({
                if (isDestroy()) return@postDelayed
                step.visibility = View.VISIBLE
                if (i == steps.lastIndex) {
                    stepsDone = true
                    showRoles()
                }
            }, STEP_DELAY * (i + 1))
        }
        loadRoles()
    }

    private fun loadRoles() {
        ApiManager.INSTANCE.getProjectWebsiteRole(mapOf("websiteId" to websiteId), object : ApiCallback<BaseDataBean<MemoryRole?>?>() {
            override fun onSuccess(t: BaseDataBean<MemoryRole?>?) {
                roles = t?.data?.roles.orEmpty()
                rolesLoaded = true
                showRoles()
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                rolesLoaded = true
                showRoles()
            }
        }, this)
    }

    /** The role choice shows once the steps have run and the roles have loaded; without roles the user may go on at once. */
    private fun showRoles() {
        val b = binding ?: return
        if (!stepsDone || !rolesLoaded) return
        b.llAnalyzingStep.visibility = View.GONE
        b.llSelectRole.visibility = View.VISIBLE
        b.flexboxRoles.removeAllViews()
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        roles.forEach { role ->
            b.flexboxRoles.addView(TextView(this).apply {
                text = role.name
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { selectRole(role) }
            })
        }
        b.tvSubmit.isEnabled = roles.isEmpty()
    }

    private fun selectRole(role: Role) {
        val b = binding ?: return
        selectedRole = role
        for (i in 0 until b.flexboxRoles.childCount) {
            val tv = b.flexboxRoles.getChildAt(i) as TextView
            tv.setTypeface(null, if (roles.getOrNull(i) == role) Typeface.BOLD else Typeface.NORMAL)
        }
        b.tvSubmit.isEnabled = true
    }

    private fun submit() {
        val role = selectedRole ?: return openChat()
        showLoadingDialogDefaults()
        val map = mutableMapOf<String, Any>("websiteId" to websiteId, "role" to role.name.orEmpty())
        role.id?.let { map["roleId"] = it }
        ApiManager.INSTANCE.postProjectMemoryUpdate(map, object : ApiCallback<BaseDataBean<MemoryAdd>>() {
            override fun onSuccess(t: BaseDataBean<MemoryAdd>) {
                dismissLoadingDialog()
                openChat()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }
        }, this)
    }

    private fun openChat() {
        OnboardCreateTeamActivity.APIs.actionStart(this)
        finish()
    }
}
