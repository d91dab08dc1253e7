/*
 * Asks for a channel's two-step password after code verification reports that one is required.
 * showWithAuthCode needs a non-empty code; it disables continue, stores the code, sets the title
 * and shows the sheet. A text watcher enables continue only while the input is not blank.
 * Submitting sends the app name, stored code and trimmed password to
 * ChannelAuthManager.verifyPassword. Success closes all dialogs, a PASSWD_ERROR response shows an
 * error row and recolors the underline for 3000 ms, and other failures change nothing on screen.
 */
package com.dorridor.npc.ui.memory.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.TwoStepVerificationBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class TwoStepPasswordDialog(val activity: BaseActivity) : BaseBottomSheetDialog(),
    IBinding<TwoStepVerificationBinding> {

    override var binding: TwoStepVerificationBinding? = null
    private var authCode: String? = null
    private var channelType: ChannelTypeEnum = ChannelTypeEnum.TELEGRAM

    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.getRoot())
        initListener()
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack(::onCloseClick)
        binding!!.btnContinue.setOnClickListener(::onSubmitClick)
        // Colors the underline base_color while the field has focus and token_Divide_Primary
        // otherwise.
        binding!!.etTwoStepPassword.setOnFocusChangeListener(::onPasswordFocusChanged)
        binding!!.etTwoStepPassword.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Blank text such as "   " keeps the button disabled, and typing any non-space
                // character enables it.
                binding!!.btnContinue.isEnabled = !s.isNullOrBlank()
            }
        })
        // While the keyboard is open, the phone row gets PX_32 top padding and no bottom padding,
        // and the title gets PX_30. When it closes, these go back to PX_162, PX_24 and PX_80.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                binding!!.llPhoneNumber.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_32))
                binding!!.llPhoneNumber.setPaddingBottom(0)
                binding!!.tvTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_30))
            }

            override fun keyBoardHide(height: Int) {
                binding!!.llPhoneNumber.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_162))
                binding!!.llPhoneNumber.setPaddingBottom(activity.resources.getDimensionPixelOffset(R.dimen.PX_24))
                binding!!.tvTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_80))
            }

        })
    }

    private fun submitPassword() {
        // Trimmed like the code in TelegramCodeDialog, and null when the field has no text.
        val password = binding!!.etTwoStepPassword.text?.trim()?.toString()
        ChannelAuthManager.verifyPassword(
            activity, channelType.appName, authCode, password
        ) { success, throwable ->
            if (success) {
                binding!!.llInvalidHint.visibility = View.INVISIBLE
                GlobalStatusHelper.INSTANCE.updateAuthTime(channelType.type)
                EventTracker.track(ActionEvent.EventCode.CODE_MEMORY_CONNECT_REFRESH)
                activity.cancelAllDialog()
                // Stops here so a successful result never reaches the error handling below.
                return@verifyPassword
            }
            // Only a wrong-password ApiException shows the hint. Any other error leaves the screen
            // unchanged, with no toast.
            if (throwable is ApiException && throwable.code == WSRespTypeEnum.PASSWD_ERROR.typeCode) {
                binding!!.llInvalidHint.visibility = View.VISIBLE
                binding!!.tvErrorHint.text = activity.getString(R.string.memory_connect_two_step_verification_error_hint)
                binding!!.viewLinePwdBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        activity, R.color.next_count_bg_color
                    )
                )
                // Each failure posts its own clear after 3000 ms, using the hint view's handler.
                binding!!.tvErrorHint.postDelayed({ clearPasswordError() }, 3000)
            }
        }
    }

    private fun clearPasswordError() {
        // The delayed clear can run after the activity is gone, so it returns early instead of
        // touching views.
        if (activity.isDestroyed) return
        binding!!.llInvalidHint.visibility = View.INVISIBLE
        // Resets the underline to base_color, the same color the focus listener uses for a focused
        // field.
        binding!!.viewLinePwdBottom.setBackgroundColor(
            ContextCompat.getColor(
                activity, R.color.base_color
            )
        )
    }

    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onSubmitClick(view: View) {
        if (ClickGuard.isFastClick()) return
        submitPassword()
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        binding!!.viewLinePwdBottom.setBackgroundColor(
            ContextCompat.getColor(
                activity, if (hasFocus) R.color.base_color else R.color.token_Divide_Primary
            )
        )
    }

    private fun setChannelView(channelTypeEnum: ChannelTypeEnum) {
        channelType = channelTypeEnum
        binding!!.tvTitle.text =
            activity.getString(R.string.memory_connect_tanka_to_, activity.getString(channelTypeEnum.nameStr))
        when (channelTypeEnum) {
            ChannelTypeEnum.TELEGRAM -> binding!!.ivTitle.setImageResource(R.drawable.icon_connect_tanka_to_telegram)
            else -> {}
        }
    }

    fun showWithAuthCode(channelTypeEnum: ChannelTypeEnum, code: String?) {
        // A null or empty code returns without showing, since verifyPassword needs the code from
        // the previous step.
        if (code.isNullOrEmpty()) return
        // Starts disabled because the text watcher only updates the button when the text changes.
        binding!!.btnContinue.isEnabled = false
        authCode = code
        setChannelView(channelTypeEnum)
        mBottomSheetDialog.show()
    }

    override fun initBinding() {
        binding = TwoStepVerificationBinding.inflate(activity.layoutInflater)
    }

}
