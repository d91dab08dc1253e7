/*
 * Builds a bottom sheet for inviting members with two panes, share-a-link and add-by-email, chosen
 * by tapping their tab texts. The init block inflates the binding before initView wraps its root
 * in BottomSheetDialog2, so that order must hold. show() resets to the share-link pane and opens
 * the sheet, and a successful email invite closes it. currentMode is the only pane state, and
 * switchMode ignores a tap on the tab that is already active.
 */
package com.dorridor.npc.ui.welcomeorg

import android.view.WindowManager
import app.binding.DialogInviteMemberBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.welcomeorg.view.AddByEmailView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class InviteMemberDialog (
    private val activity: BaseActivity
) : BaseBottomSheetDialog(),IBinding<DialogInviteMemberBinding> {

    private val modeShareLink = "SHARE_A_LINK"
    private val modeAddByEmail = "ADD_BY_EMAIL"

    private var currentMode = modeShareLink

    override var binding: DialogInviteMemberBinding? = null

    init {
        initBinding()
        initView()
    }

    private fun initView() {
        mBottomSheetDialog = BottomSheetDialog2(activity,binding!!.root)

        binding!!.run {
            toolBar.setOnClickBack { mBottomSheetDialog.dismiss() }
            shareLinkText.setOnClickListener {
                switchMode(modeShareLink)
            }
            addByEmailText.setOnClickListener {
                switchMode(modeAddByEmail)
            }
            emailView.setOnAddByEmailListener(object : AddByEmailView.OnAddByEmailListener {
                override fun onInviteSuccess() {
                    mBottomSheetDialog.dismiss()
                }
            })
        }
    }

    override fun hideBinding() {
        super<IBinding>.hideBinding()
    }

    override fun initBinding() {
        binding = DialogInviteMemberBinding.inflate(activity.layoutInflater)
    }

    fun show() {

        // currentMode survives between shows, so this reset only acts when the email pane was last
        // used; on the first show it returns early and the layout's initial visibility stays as
        // inflated.
        switchMode(modeShareLink)
        mBottomSheetDialog.show()
        binding!!.shareLinkView.hideKeyboardDelayed()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    private fun switchMode(mode: String) {
        if (currentMode == mode) {
            return
        }
        currentMode = mode

        // The selection indicator slides to x=0 for share-link and to the PX_330 dimension for
        // email, over 200 ms; any other mode string falls back to 0.
        val targetX = if (mode == modeShareLink) {
            0f
        } else if (mode == modeAddByEmail) {
            activity.resources.getDimension(R.dimen.PX_330)
        } else {
            0f
        }
        binding!!.apply {
            durationSelectedView.animate()
                .translationX(targetX)
                .setDuration(200)
                .start()

            shareLinkView.visibility = setGone(currentMode == modeShareLink)
            emailView.visibility = setGone(currentMode == modeAddByEmail)
        }
    }
}
