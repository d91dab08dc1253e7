/*
 * Shows an introductory bottom sheet for first-time security-key setup and hands off to a
 * SecurityKeyDialog. The constructor runs initView before bindListeners, because the listeners
 * attach to views that initView creates. showWithCallback shows the sheet and stores a callback.
 * Tapping next dismisses the sheet and opens the key dialog in first-set mode, and its completion
 * runs that callback. Every dismissal, including the one from next, writes true to shared
 * preferences under the current user's tankaId. Scrolling swaps which title row is visible.
 */
package com.dorridor.npc.weight.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.enums.SecurityKeyTypeEnum
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class SecurityKeySetupDialog(
    private val activity: BaseActivity,
) {
    private lateinit var tvNext: TextView
    private var onNext: () -> Unit = { noOpAction() }
    private lateinit var bottomSheetDialog: BottomSheetDialog2

    /**
     * It is created on first access, normally the first tap on next, so the success listener is
     * attached once.
     */
    val securityKeyDialog: SecurityKeyDialog by lazy {
        createSecurityKeyDialog()
    }

    private lateinit var tvTitleWhiteBg: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var rlTitle: RelativeLayout
    private lateinit var rlNoTitle: RelativeLayout
    private lateinit var viewSpaceTop: View
    private val helper: SetSecurityKeyDialog by lazy {
        createHelper()
    }

    init {
        initView()
        bindListeners()
    }

    private fun createHelper(): SetSecurityKeyDialog {
        return SetSecurityKeyDialog(activity)
    }

    private fun createSecurityKeyDialog(): SecurityKeyDialog {
        val securityKeyDialog = SecurityKeyDialog(activity)
        securityKeyDialog.setAnySuccessListener(SuccessListener())
        return securityKeyDialog
    }

    private fun noOpAction() {
    }


    private fun onBottomSheetDismiss(dialog: DialogInterface) {
        // The key is the user's tankaId, so the flag is stored per user.
        SharedPreferUtil.putBoolean(
            activity,
            LoginUserHelper.getInstance().tankaId,
            true
        )
    }

    private fun onClickNext(view: View) {
        bottomSheetDialog.dismiss()
        // The sheet is dismissed first, and the lambda passed here runs when the key dialog
        // reports completion.
        securityKeyDialog.showDialog(
            SecurityKeyTypeEnum.FIRST_SET_SECURITY_KEY.typeCode,
            ""
        ) {
            onNextDone()
        }
    }

    private fun onNextDone() {
        // The stored callback runs before the sheet is dismissed again.
        onNext()

        bottomSheetDialog.dismiss()
    }

    private fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Show the pinned title once scrolled down far enough
        if (scrollY >= 100) {
            rlTitle.visibility = View.VISIBLE
            viewSpaceTop.visibility = View.VISIBLE


            rlNoTitle.visibility = View.GONE
        } else {
            // For example, scrollY 150 shows the pinned title and the spacer, and 99 restores the
            // untitled row.
            rlNoTitle.visibility = View.VISIBLE

            rlTitle.visibility = View.GONE
            viewSpaceTop.visibility = View.GONE
        }
    }


    @SuppressLint("NewApi")
    fun initView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_set_security_key, null)

        tvNext = view.findViewById(R.id.tv_next)
        // The next button starts fully opaque and enabled, so nothing gates the hand-off.
        tvNext.alpha = 1f
        tvNext.isEnabled = true
        scrollView = view.findViewById(R.id.nestedscrollview)
        tvTitleWhiteBg = view.findViewById(R.id.tv_title_white_bg)

        rlTitle = view.findViewById(R.id.rl_on_tanka_title)
        rlNoTitle = view.findViewById(R.id.rl_on_tanka_no_title)


        viewSpaceTop = view.findViewById(R.id.view_space_top)


        bottomSheetDialog = BottomSheetDialog2(activity, view)
        bottomSheetDialog.setBackgroundColorRes(R.color.white)
    }

    fun bindListeners() {
        // A dismissal by any means, whether next or back, triggers the preference write.
        bottomSheetDialog.setOnDismissListener(::onBottomSheetDismiss)
        tvNext.setOnClickListener(::onClickNext)
        scrollView.setOnScrollChangeListener(::onScrollChange)
    }


    fun showWithCallback(block: () -> Unit) {
        bottomSheetDialog.show()
        // The block is replaced on each call, so only the latest one runs after setup completes.
        onNext = block
    }

    class SuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {

        }
    }
}
