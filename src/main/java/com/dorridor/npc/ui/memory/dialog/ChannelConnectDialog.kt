/*
 * Collects either a phone number or an API key in a bottom sheet so the chosen channel can be
 * connected, and requests an auth code from the server. The init block inflates the binding, wraps
 * its root in the bottom sheet and wires the listeners, so every later step can dereference
 * binding. show() sets the layout for the channel type and attaches the phone formatter watcher,
 * which the dismiss listener removes again. The continue button runs requestAuthCode(), which
 * validates input and then, on success, opens a code dialog or reports back through the callback
 * and closes.
 */
package com.dorridor.npc.ui.memory.dialog

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ConnectWhatsappPhoneNumberBinding
import loading.showLoadingDialogDefaults
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.entity.RegionCodeBean
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.region.RegionCodeDialog
import com.dorridor.npc.weight.textView.LinkMovementHelper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/** 输入手机号界面 */
class ChannelConnectDialog(val activity: BaseActivity) : BaseBottomSheetDialog(), IBinding<ConnectWhatsappPhoneNumberBinding> {
	/**
	 * Receives true only after a successful CHATGPT request; it is replaced on every show() and is
	 * a no-op until then.
	 */
	private var blackCallback: (isRequestedCode: Boolean) -> Unit = {  }
	private var channelType: ChannelTypeEnum = ChannelTypeEnum.WHATSAPP
	/**
	 * Holds the field's text from just before the latest edit; the phone watcher uses it to spot
	 * deletions and to skip reformatting when the text has not changed.
	 */
	private var previousText: String?
	
	override var binding: ConnectWhatsappPhoneNumberBinding? = null
		/**
		 * This must run before the bottom sheet is built, because the sheet is created from the
		 * inflated root.
		 */
		override fun initBinding() {
			binding = ConnectWhatsappPhoneNumberBinding.inflate(activity.layoutInflater)
		}
	
	override fun hideBinding() {
		super.hideBinding()
	}
	
	private var selectedRegion: RegionCodeBean? = null
	
	/**
	 * The order matters: binding, then the sheet, then the listeners that read binding, then the
	 * region that writes into regionCodeText.
	 */
	init {
		initBinding()
		mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.root)
		initListener()
		initDefaultRegion()
		previousText = ""
	}
	
	/**
	 * A null region leaves the region code label empty and the selection null.
	 */
	private fun updateRegion(value: RegionCodeBean?) {
		selectedRegion = value
		binding!!.regionCodeText.text = value?.code
	}
	
	/**
	 * Reuses the same views for every channel, so each call resets titles, visibility and the
	 * callback before showing.
	 */
	fun show(channelTypeEnum: ChannelTypeEnum, black: (isRequestedCode: Boolean) -> Unit = {}) {
		channelType = channelTypeEnum
		val channelTypeString = activity.getString(channelTypeEnum.nameStr)
		binding!!.tvTitle.text = activity.getString(R.string.memory_connect_tanka_to_, channelTypeString)
		
		// CHATGPT swaps the phone row for a key field and adds a tappable link to the setup hint;
		// all other types only relabel the phone row.
		when(channelTypeEnum) {
			ChannelTypeEnum.CHATGPT -> {
				binding!!.tvHint.visibility = View.INVISIBLE
				binding!!.phoneInputLayout.visibility = View.GONE
				binding!!.keyInput.visibility = View.VISIBLE
				binding!!.setupHintText.visibility = View.VISIBLE
				binding!!.warningLayout.visibility = View.VISIBLE
				binding!!.phoneNumberText.setText(R.string.chatgpt_connect_key_title)
				binding!!.phoneIcon.setImageResource(R.drawable.ic_chatgpt_connect_key)
				binding!!.keyInput.hint = activity.getString(R.string.chatgpt_connect_key_placeholder)
				
				val rawText = activity.getString(R.string.chatgpt_connect_key_where_get_key)
				val url = activity.getString(R.string.chatgpt_connect_key_where_get_key_url)
				val spanText = SpannableStringBuilder(rawText)
				val clickSpan = object : ClickableSpan() {
					override fun onClick(widget: View) {
						activity.openBrowser(url)
					}
					
					override fun updateDrawState(ds: TextPaint) {
						ds.color = ContextCompat.getColor(activity, R.color.token_Text_Brand)
					}
				}
				
				// The link is applied only if the URL text appears literally inside the hint; for
				// example, a URL found at index 10 with length 15 is spanned over 10 to 25, and a
				// missing URL leaves plain text.
				val start = rawText.indexOf(url)
				if (start > -1 && spanText.length > start && spanText.length >= start + url.length) {
					spanText.setSpan(clickSpan, start, start + url.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
				binding!!.setupHintText.text = spanText
				binding!!.setupHintText.movementMethod = LinkMovementHelper.getInstance()
			}
			else -> binding!!.phoneNumberText.text = activity.getString(R.string.memory_phone_number_, channelTypeString)
		}
		
		when(channelTypeEnum) {
			ChannelTypeEnum.TELEGRAM -> binding!!.titleIcon.setImageResource(R.drawable.icon_connect_tanka_to_telegram)
			ChannelTypeEnum.WHATSAPP -> binding!!.titleIcon.setImageResource(R.drawable.icon_connect_tanka_to_whatsapp)
			ChannelTypeEnum.CHATGPT -> binding!!.titleIcon.setImageResource(R.drawable.icon_connect_tanka_to_chatgpt)
			else -> {}
		}
		
		// initView() clears the phone field before the watcher is added, so that clearing does not
		// trigger formatting; the dismiss listener removes the watcher, so repeated shows do not
		// stack it.
		this.blackCallback = black
		mBottomSheetDialog.show()
		initView()
		binding!!.etPhoneNumber.addTextChangedListener(phoneTextWatcher)
	}
	
	private fun initListener() {
		// Shrinks the hint and title padding while the keyboard is up and restores the larger
		// values when it hides.
		SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
			override fun keyBoardShow(height: Int, visibleHeight: Int) {
				binding!!.tvHint.setPaddingBottom(activity.resources.getDimensionPixelOffset(R.dimen.PX_32))
				binding!!.tvTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_30))
			}
			
			override fun keyBoardHide(height: Int) {
				binding!!.tvHint.setPaddingBottom(activity.resources.getDimensionPixelOffset(R.dimen.PX_160))
				binding!!.tvTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_80))
			}
		})
		
		binding!!.toolBar.setOnClickBack {
			mBottomSheetDialog.dismiss()
		}
		
		binding!!.continueButton.setOnClickListener {
			// Drops rapid repeat taps so that only one request is sent.
			if (ClickGuard.isFastClick()) return@setOnClickListener
			requestAuthCode()
		}
		
		binding!!.regionCodeLayout.setOnClickListener {
			RegionCodeDialog(activity).showWithCallback { updateRegion(it) }
		}
		
		binding!!.keyInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			
			// Any edit to the key clears the last error, and continue stays disabled while the
			// trimmed key is blank.
			override fun afterTextChanged(s: Editable?) {
				val key = s.toString().trim()
				binding!!.invalidHintLayout.visibility = View.GONE
				binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_color))
				binding!!.continueButton.isEnabled = !key.isBlank()
			}
		})
		
		binding!!.keyInput.setOnFocusChangeListener { _, hasFocus ->
			binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, if (hasFocus) R.color.base_color else R.color.token_Divide_Primary))
		}
		
		binding!!.etPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
			binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, if (hasFocus) R.color.base_color else R.color.token_Divide_Primary))
		}
		
		// Pairs with addTextChangedListener in show(), so each show adds exactly one watcher.
		mBottomSheetDialog.setOnDismissListener {
			binding!!.etPhoneNumber.removeTextChangedListener(phoneTextWatcher)
		}
	}
	
	private fun initView() {
		binding!!.etPhoneNumber.setText(null)
		binding!!.continueButton.isEnabled = false
	}
	
	/**
	 * Channels that isThirdAi accepts send the trimmed key; all others send the region code
	 * concatenated with the digits of the typed number, with spaces and other non-digits removed.
	 */
	fun requestAuthCode() {
		if (!isCheckNetworkToast()) return
		val params = mutableMapOf<String, Any>()
		if (ChannelTypeEnum.isThirdAi(channelType.type)) {
			params["apiKey"] = binding!!.keyInput.text?.trim().toString()
		} else {
			val phoneNumber = selectedRegion?.code + PhoneNumberUtil.normalizeDigitsOnly(binding!!.etPhoneNumber.text?.trim())
			if (phoneNumber.isEmpty()) return
			val phoneNumberUtil = PhoneNumberUtil.createInstance(activity)
			// An invalid length shows the inline error and returns before the loading dialog or
			// any request.
			if (!MessageTextUtils.isValidPhoneLength(phoneNumberUtil, selectedRegion?.code, phoneNumber)) {
				binding!!.invalidHintLayout.visibility = View.VISIBLE
				binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Alert_Danger))
				binding!!.errorHintText.text = activity.getString(R.string.toast_invalid_phone_number)
				return
			}
			params["phoneNumber"] = phoneNumber
		}
		// Both callback paths dismiss this loading dialog before doing anything else.
		activity.showLoadingDialogDefaults()
		object : ApiCallback<JSONObjectRespBean>() {
			// Key channels show the failure message inline under the field; phone channels show it
			// as a toast.
			override fun onFailed(e: Throwable) {
				activity.dismissLoadingDialog()
				if (ChannelTypeEnum.isThirdAi(channelType.type)) {
					binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Alert_Danger))
					binding!!.invalidHintLayout.visibility = View.VISIBLE
					binding!!.errorHintText.text = e.getFailedMsg()
				} else {
					e.showToastFailed()
				}
			}
			
			override fun onSuccess(bean: JSONObjectRespBean) {
				activity.dismissLoadingDialog()
				when(channelType) {
					ChannelTypeEnum.TELEGRAM -> {
						// Only the phone path puts phoneNumber in params, so this cast yields the
						// number sent for Telegram.
						GlobalStatusHelper.INSTANCE.resetTGCountdown(params["phoneNumber"] as? String)
						TelegramCodeDialog(activity).showDialog(channelType, params)
					}
					ChannelTypeEnum.WHATSAPP -> {
						// showAuthCode ignores a missing or empty code, so no dialog opens in that
						// case.
						val code = bean.data?.optString("code")
						showAuthCode(code)
					}
					ChannelTypeEnum.CHATGPT -> {
						blackCallback(true)
						mBottomSheetDialog.dismiss()
					}
					else -> {}
				}
				
			}
		}.also { it.mIsShowToastMsg = false }.run {
			// Inside run, this is the callback object, passed after mIsShowToastMsg was set to
			// false.
			ApiManager.INSTANCE.getThirdChatAuthCode(channelType.appName, params, this, activity)
		}
	}
	
	/**
	 * Matches the device country against the region list, ignoring case, and falls back to the
	 * default region when the country is empty or has no match.
	 */
	fun initDefaultRegion() {
		val defaultCountry = DeviceInfoUtils.getCountryCode(activity)
		if (defaultCountry.isEmpty()) {
			updateRegion(RegionCodeBean.defaultRegionCodeBean)
			return
		}
		
		// find returns null when nothing matches, so updateRegion(null) runs here and the check
		// below replaces it with the default.
		ImageSaver.getRegionCodes(activity).find { it.country.equals(defaultCountry, true) }.apply {
			updateRegion(this)
		}
		
		if (selectedRegion == null) {
			updateRegion(RegionCodeBean.defaultRegionCodeBean)
		}
	}
	
	fun showAuthCode(authCode: String?) {
		if (authCode.isNullOrEmpty()) return
		AuthCodeDialog(activity).show(authCode)
	}
	
	/**
	 * Text the watcher builds when a space is deleted; afterTextChanged uses it in place of the
	 * field's text.
	 */
	private var pendingText: String? = null
	private val phoneTextWatcher = object : TextWatcher {
		// Captures the text before each change and clears any earlier replacement.
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			previousText = s?.toString() ?: ""
			pendingText = null
		}
		
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			if (s.toString().isEmpty()) {
				binding!!.invalidHintLayout.visibility = View.GONE
				binding!!.phoneBottomLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_color))
			}
			
			try {
				// count 0 means characters were only removed; before is how many, starting at
				// start.
				if (count == 0 && previousText!!.isNotEmpty()) {
					// Backspacing over a formatting space also drops the character before it; with
					// "138 0013" and the space at index 3 removed, s is "1380013" and pendingText
					// becomes "13" + "0013" = "130013", with the cursor at 2.
					val deletedChar = previousText!!.substring(start, start + before)
					if (deletedChar == " ") {
						s?.let {
							if (it.isNotEmpty()) {
								pendingText = it.subSequence(0, start - before).toString() + it.subSequence(start, it.length).toString()
								binding!!.etPhoneNumber.setSelection(start - before)
							}
						}
					}
				}
			} catch (e: Exception){}
		}
		
		override fun afterTextChanged(s: Editable?) {
			// Returning when the text equals the pre-edit snapshot ends the loop started by
			// fillPhoneNumber rewriting the field, once formatting produces the same text again.
			val text = if(!pendingText.isNullOrEmpty()) pendingText else (s?.toString() ?: "")
			if(previousText == text) return
			fillPhoneNumber(text)
			binding!!.continueButton.isEnabled = !text.isNullOrBlank()
		}
	}
	
	/**
	 * Formats the number as typed for the selected region's country and writes it back together
	 * with the cursor position, which triggers the watcher again.
	 */
	fun fillPhoneNumber(phoneNum: String?) {
		if(phoneNum == null) return
		val formattedPhoneNum = MessageTextUtils.formatPhoneAsYouType(activity, phoneNum, selectedRegion?.country)
		MessageTextUtils.setTextAndSelection(binding!!.etPhoneNumber, formattedPhoneNum)
	}
}
