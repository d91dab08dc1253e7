/*
 * Shows a bottom sheet where the user types a reason for joining an organization and submits it to
 * the server. Construction inflates the layout, wraps it in a BottomSheetDialog2 and wires every
 * listener once. After that, show or show13 stores the org id and a success callback and opens the
 * sheet. A spacer below the input is resized to the keyboard height, and a counter shows how many
 * of 250 characters remain. A successful submit logs an event, runs the callback, then dismisses
 * the sheet, which clears the input.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetBase
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * 申请加入原因页
 */
class TeamJoinReasonDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var mView: View
    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mContentEt: EditText
    private lateinit var mCountTv: TextView
    private lateinit var mSubmitTv: TextView
    /**
     * Spacer under the content. Its height follows the soft keyboard and falls back to PX_80 when
     * the keyboard is hidden.
     */
    private lateinit var mSoftView: View
    /**
     * Set by show or show13 and sent as orgId; a null value becomes an empty string in the
     * request.
     */
    private var orgId: String? = null
    /**
     * Enforced by the input filter and used as the denominator in the counter text.
     */
    private val maxLength = 250
    /**
     * A no-op default, replaced by whatever callback show or show13 receives.
     */
    private var onSubmit: (orgId: String?) -> Unit = ::ignoreSubmit

    init {
        init()
    }

    private fun ignoreSubmit(orgId: String?) = Unit

    fun show(orgId: String?, onSubmit: (orgId: String?) -> Unit) {
        this.orgId = orgId
        this.onSubmit = onSubmit
        mBottomSheetDialog.show()
    }


    /**
     * Returns early when isCheckNetworkToast reports no network. Otherwise it hides the keyboard
     * and sends orgId with the trimmed text. On failure the sheet stays open with the text intact,
     * so the user can submit again.
     */
    private fun submitReason() {
        if (!isCheckNetworkToast()) {
            return
        }
        mContentEt.clearFocus()
        SoftKeyBoardListener.hideSoftKeyboard(activity, mContentEt)
        val reason = mContentEt.text.toString().trim()


        val map = mutableMapOf<String, Any>(
            "orgId" to (orgId ?: ""),
            "reason" to reason
        )
        showLoadingDialogDefaults()

        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        ApiManager.INSTANCE.joinTeamReason(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED, orgId)
                // The callback runs before the dismiss. The dismiss listener then wipes the input.
                onSubmit.invoke(orgId)
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

    private fun init() {
        mView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_join_request_reason, null)
        mToolBar = mView.findViewById(R.id.tool_bar)
        mContentEt = mView.findViewById(R.id.et_content)
        mCountTv = mView.findViewById(R.id.tv_count)
        mSubmitTv = mView.findViewById(R.id.tv_submit)
        mSoftView = mView.findViewById(R.id.view_soft)
        mBottomSheetDialog =
            BottomSheetDialog2(activity, mView, null, true)
        mBottomSheetDialog.setOnDragListener(object : BottomSheetBase.OnDragListener {
            override fun onStateChanged(newState: Int) = Unit

            override fun onSlide(slideOffset: Float, topMargin: Int) = Unit
            override fun onTopMarginChanged(topMargin: Int) = Unit

            // Resets the spacer to PX_80, the same height onKeyboardChanged uses when the keyboard
            // is hidden.
            override fun onKeyboardHidden() {
                val params =
                    mSoftView.layoutParams as LinearLayout.LayoutParams
                params.height = activity.resources.getDimensionPixelSize(R.dimen.PX_80)
                mSoftView.layoutParams = params
            }
        })
        setListener()
    }

    private fun setListener() {
        mToolBar.setOnClickRightImg {
            mBottomSheetDialog.dismiss()
        }
        // Keyboard visibility and height reported by the activity window drive the sheet's
        // expansion and the spacer height.
        activity.window.setOnKeyboardListener { isShow, height ->
            onKeyboardChanged(isShow, height)
        }

        mContentEt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onContentFocusChange(v, hasFocus)
        }
        // The filter caps the raw text at 250 characters. The counter uses the trimmed length, so
        // leading and trailing spaces count toward the cap but not the counter.
        mContentEt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        mContentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so whitespace-only input counts as empty: the counter hides
                // and the bottom padding drops to padding_Normal. Otherwise PX_56 is used. For
                // example, typing hello shows 245/250.
                val inputString = s.toString().trim()
                mContentEt.setPaddingBottom(
                    activity.resources.getDimensionPixelOffset(
                        if (inputString.isNotEmpty()) R.dimen.PX_56 else R.dimen.padding_Normal
                    )
                )
                mCountTv.isInvisible = inputString.isEmpty()
                mCountTv.text = "${maxLength - inputString.length}/$maxLength"
            }
        })
        mSubmitTv.setOnClickListener {
            onSubmitClick(it)
        }
        mBottomSheetDialog.setOnDismissListener {
            onDialogDismiss(it)
        }
    }

    private fun onKeyboardChanged(isShow: Boolean, height: Int) {
        // A visible keyboard first expands a collapsed sheet, then the spacer takes the reported
        // keyboard height. For example, it is 800 px while an 800 px keyboard is shown and PX_80
        // once the keyboard is hidden.
        if (isShow && !mBottomSheetDialog.isExpanded()) {
            mBottomSheetDialog.setExpanded(true)
        }
        val params =
            mSoftView.layoutParams as LinearLayout.LayoutParams
        params.height = if (isShow) {
            height
        } else {
            activity.resources.getDimensionPixelSize(R.dimen.PX_80)
        }
        mSoftView.layoutParams = params
    }

    private fun onContentFocusChange(view: View?, hasFocus: Boolean) {
        // Copies focus into the view's selected state.
        mContentEt.isSelected = hasFocus
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        // Hides the keyboard and clears the text. setText fires the watcher, which hides the
        // counter and resets the bottom padding before the sheet is reused.
        mContentEt.clearFocus()
        SoftKeyBoardListener.hideSoftKeyboard(activity, mContentEt)
        mContentEt.setText("")
        mCountTv.text = "0"
    }

    private fun showKeyboard() {
        SoftKeyBoardListener.showSoftKeyBoard(mContentEt)
    }

    private fun onSubmitClick(it: View) {
        // Taps that ClickGuard flags as fast repeats are ignored, so only the first tap starts a
        // request.
        if (ClickGuard.isFastClick()) {
            return
        }
        submitReason()
    }

    /**
     * Same as show, except that when the sheet is already expanded after show(), the keyboard is
     * raised 300 ms later through a post on mView. A sheet that is not expanded gets no keyboard.
     */
    fun show13(orgId: String?, onSubmit: (orgId: String?) -> Unit) {
        this.orgId = orgId
        this.onSubmit = onSubmit
        mBottomSheetDialog.show()
        if (mBottomSheetDialog.isExpanded()) {
            mView.postDelayed({
                showKeyboard()
            }, 300)
        }
    }
}
