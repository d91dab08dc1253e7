/*
 * Shows a full-screen account-deletion confirmation with the current email from AccountManager and
 * OK and Cancel actions. Views are inflated and listeners bound at construction, but
 * mCommonPopupWindow is created only in show(), so the buttons must not run before show(). show()
 * darkens the window, stores the callbacks, turns off the activity's touch dispatch when it is a
 * BaseActivity, and centres the popup over mParent. Dismissal, or a failure to display, turns
 * dispatch back on through onPopupDismissed.
 */
package com.dorridor.npc.ui.miro.settings

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.setWindowDark
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.pop.CommonPopupWindow

class DeleteAccountConfirmPopup(
    private val activity: Activity,
    private val mParent: View
) {
    private lateinit var mView: View

    private lateinit var mTvOK: TextView

    private lateinit var mTvCancel: TextView

    private lateinit var mFlShade: FrameLayout

    private lateinit var mCommonPopupWindow: CommonPopupWindow

    private var autoDismiss: Boolean = true
    private var cancelEnabled: Boolean = true

    /**
     * These callbacks start as no-ops; show() replaces onOk and onCancel with the caller's
     * lambdas.
     */
    private var onOk: () -> Unit = { }

    private var onCancel: () -> Unit = { }

    private var onDismiss: () -> Unit = { }

    init {
        initViews()
        bindListeners()
    }

    private fun initViews() {
        val layoutInflater = LayoutInflater.from(activity)
        // The layout is inflated with no parent; the popup later gives it MATCH_PARENT size in
        // both directions.
        mView = layoutInflater.inflate(R.layout.pop_delete_account_confirm, null)
        mFlShade = mView.findViewById(R.id.fl_shade)
        mTvOK = mView.findViewById(R.id.tv_ok)
        mTvCancel = mView.findViewById(R.id.tv_cancel)
        val email = mView.findViewById<TextView>(R.id.tv_email)
        email.text = AccountManager.getInstance().getEmail()
    }

    private fun bindListeners() {
        mTvCancel.setOnClickListener {
            // The callback runs before dismiss, so the caller's action happens before the dismiss
            // listener and onDismiss.
            onCancel()
            if (autoDismiss) {
                mCommonPopupWindow.dismiss()
            }
        }
        mTvOK.setOnClickListener {
            onOk()
            if (autoDismiss) {
                mCommonPopupWindow.dismiss()
            }
        }
        // Tapping the shaded area outside the card counts as cancel
        mFlShade.setOnClickListener {
            // A shade tap cancels only when both cancelEnabled and autoDismiss are true; otherwise
            // it does nothing.
            if (cancelEnabled && autoDismiss) {
                onCancel()
                mCommonPopupWindow.dismiss()
            }
        }
    }

    /**
     * This runs from the dismiss listener and from the show() failure path, undoing the
     * touch-dispatch change made in show().
     */
    private fun onPopupDismissed() {
        onDismiss()
        if (activity is BaseActivity) {
            activity.setIsOffDispatchTouchEvent(false)
        }
    }

    fun show(okUnit: () -> Unit = {}, cancelUnit: () -> Unit = {}) {
        activity.window.setWindowDark()
        this.onOk = okUnit
        this.onCancel = cancelUnit

        if (activity is BaseActivity) {
            activity.setIsOffDispatchTouchEvent(true)
        }

        // Each show() builds a new non-focusable popup window with background level 0.7f, bound to
        // the one inflated view.
        mCommonPopupWindow = CommonPopupWindow.Builder(activity)
            .setView(mView)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.picker_view_scale_anim)
            .setBackgroundLevel(0.7f)
            .setOutsideTouchable(true)
            .setFocusable(false)
            .create()
        mCommonPopupWindow.setClippingEnabled(false)
        mCommonPopupWindow.setOnDismissListener {
            onPopupDismissed()
        }
        // When showAtLocation throws, the catch runs the dismissal cleanup so the activity's touch
        // dispatch is not left turned off.
        try {
            mCommonPopupWindow.showAtLocation(
                mParent,
                Gravity.CENTER,
                0,
                0
            )
        } catch (e: Exception) {
            onPopupDismissed()
        }
    }
}
