/*
 * Shows a bottom card dialog confirming that the user has joined an organization. show() stores
 * the organization id, its name and a confirm callback, fills the icon and title, then displays
 * the dialog. The title gets a gradient shader only after layout, because the gradient needs the
 * measured text width. Tapping the confirm button dismisses the dialog, switches to the stored
 * organization, sends CODE_FINISH_WELCOME_ALL and runs the callback, in that order.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.weight.dialog.base.CommonBottomMarginDialog
import app.binding.JoinTeamSuccessBinding
import app.base.CardDialogBinding

class JoinSuccessDialog(private val activity: BaseActivity) : CommonBottomMarginDialog(activity), CardDialogBinding<JoinTeamSuccessBinding> {

    override var binding: JoinTeamSuccessBinding? = null

    private var orgId: String? = null
    private var orgName: String? = null
    private var onConfirm: () -> Unit = {}

    init {
        // bindClickListeners dereferences binding with !!, so binding must already be set when
        // this init block reaches that call, or construction throws.
        mBottomMarginDialog = initCardDialog(activity, className)
        bindClickListeners()
    }

    override fun initBinding() {
        binding = JoinTeamSuccessBinding.inflate(LayoutInflater.from(activity))
    }

    private fun bindClickListeners() {
        binding!!.apply {
            toolBar.setOnClickBack {
                dismiss()
            }
            tvGotIt.setOnClickListener {
                // Drops rapid repeat taps so the organization switch and the event are not fired
                // twice.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                dismiss()
                // orgId is whatever the last show() call passed; it stays null if show() was never
                // called.
                OrganizationManager.getInstance().switchOrganization(orgId)
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL)
                onConfirm()
            }
        }
    }

    /** 显示成功加入状态 */
    private fun showSuccessState() {
        binding!!.apply {
            ImageLoader.loadImage(activity,R.drawable.join_team_check, ivSuccessfully,1)
            tvTitle.text = activity.getString(R.string.onboard_join_team_success, this@JoinSuccessDialog.orgName)
            // 布局完成后再按文字宽度设置渐变
            tvTitle.post { applyGradientText() }
        }
    }

    private fun applyGradientText() {
        // Before layout the width is 0, which would collapse the gradient; this is why the call is
        // posted from showSuccessState.
        val width = binding!!.tvTitle.width.toFloat()
        val textSize = binding!!.tvTitle.textSize
        // The gradient runs diagonally from (0,0) to (width, textSize); null positions spread the
        // four colors evenly, and CLAMP repeats the edge colors beyond that line.
        val gradient = LinearGradient(
            0f, 0f, width, textSize,
            intArrayOf(
                Color.parseColor("#A2A6FF"),
                Color.parseColor("#00AAFF"),
                Color.parseColor("#13C2FF"),
                Color.parseColor("#7AEFFF")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding!!.tvTitle.paint.shader = gradient
        binding!!.tvTitle.invalidate()
    }

    fun show(orgId: String?, orgName: String?, block : () -> Unit) {
        this.orgId = orgId
        this.orgName = orgName
        this.onConfirm = block
        // The fields must be assigned first, because showSuccessState reads orgName when it
        // formats the title.
        showSuccessState()
        show()
    }
}
