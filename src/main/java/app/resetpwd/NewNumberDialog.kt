/*
 * Runs a bottom sheet where the user enters a new phone number, formats it as it is typed, and on
 * submit checks it before showing a confirmation step. The constructor builds the views first and
 * then attaches listeners, because every listener touches the lateinit views or
 * mBottomSheetDialog. The TextWatcher shares previousText and pendingText across its three
 * callbacks for each edit. On submit, the region code and the digits are joined and checked
 * locally, then checked with the server. If the number is free and the user confirms, the sheets
 * in the flow are cancelled and a success dialog is shown.
 */
package app.resetpwd

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.User
import com.dorridor.npc.entity.RegionCodeBean
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.getNoBlankStr
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.dialog.region.RegionCodeDialog
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import loading.showLoading

/**
 * Holds the activity, which is used for inflating views, keyboard control, the loading indicator
 * and the network callback.
 */
class NewNumberDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private lateinit var toolbar: CommonDialogBar
    private lateinit var llCodeName: LinearLayout
    private lateinit var tvCodeNumber: TextView
    private lateinit var etPhone: ClearEditText
    private lateinit var viewChangeNumberBottom: View

    /**
     * Lazy, so the PhoneNumberUtil instance is created only on the first submit.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(activity)
    }

    /**
     * The setter copies the code into tvCodeNumber, so assignments are only safe after init() has
     * bound that view, and assigning null clears the label.
     */
    private var selectedRegion: RegionCodeBean? = null
        set(value) {
            field = value
            tvCodeNumber.text = value?.code
        }

    private val regionDialog: RegionCodeDialog by lazy {
        RegionCodeDialog(activity, true)
    }

    val userHelper: NewNumberConfirmDialog by lazy {
        NewNumberConfirmDialog(activity)
    }

    private val userHelperB: NewNumberConfirmDialog by lazy {
        NewNumberConfirmDialog(activity)
    }

    val changeNumberHelper: ChangePhoneSuccessDialog by lazy {
        ChangePhoneSuccessDialog(activity)
    }

    /**
     * For each edit, beforeTextChanged stores the old text and clears pendingText, onTextChanged
     * may set pendingText, and afterTextChanged reads both.
     */
    private var previousText: String = ""
    private var pendingText: String? = null

    init {
        init()
        setListener()
        initInputStatus()
    }

    private fun init() {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_new_number, null)
        toolbar = contentView.findViewById(R.id.tool_bar)
        llCodeName = contentView.findViewById(R.id.ll_code)
        tvCodeNumber = contentView.findViewById(R.id.tv_code_number)
        etPhone = contentView.findViewById(R.id.cet_phone_number)
        viewChangeNumberBottom = contentView.findViewById(R.id.view_change_number_bottom)

        // The flow id must match the string passed to cancelDialogByFlowId in checkPhoneExists, or
        // confirmation will not close this sheet.
        val dialog = BottomSheetDialog2(activity, contentView, cancelable = true)
        dialog.setFlowId("changeNumberFlowId")
        mBottomSheetDialog = dialog

    }



    private fun initInputStatus() {
        // The underline under the input uses the deep text color while focused and the divider
        // color otherwise.
        etPhone.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewChangeNumberBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Text_Deep))
            } else {
                viewChangeNumberBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.token_Divide_Primary))
            }
        }

    }

    private fun showKeyboard() {
        RxKeyboardTool.showSoftInput(activity, etPhone)
    }

    /**
     * Runs on every showDialog, so a region picked earlier is replaced by the device-derived one.
     * If the device code is not handled as the default, the saved list is searched by
     * case-insensitive country, and the default is used when nothing matches.
     */
    private fun initView() {
        val countryCode = DeviceInfoUtils.getCountryCode(activity)
        if (RegionCodeBean.isGetDefaultRegionCode(countryCode)) {
            selectedRegion = RegionCodeBean.defaultRegionCodeBean
        } else {
            selectedRegion = ImageSaver.getRegionCodeList(activity).find { it.country.equals(countryCode, true) }
            if (selectedRegion == null) {
                selectedRegion = RegionCodeBean.defaultRegionCodeBean
            }
        }
        // This is posted because showDialog only shows the sheet after initView returns, so an
        // immediate request would come before the dialog is visible.
        etPhone.postDelayed({
            showKeyboard()
        }, 200)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }

        toolbar.setOnClickRightTxt {
            validateAndSubmit()
        }

        llCodeName.setOnClickListener {
            regionDialog.showWithCallback {
                selectedRegion = it
            }
        }

        // The keyboard's Next action submits just like the toolbar's right text, and returning
        // true consumes the action.
        etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                validateAndSubmit()
                true
            } else {
                false
            }
        }

        etPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val current = s?.toString() ?: ""
                previousText = current
                pendingText = null
            }

            // Backspace over a single space also removes the digit before it. Example: previous
            // "12 34" with the cursor after the space gives start=2, before=1 and count=0. The
            // editor holds "1234", pendingText becomes "134", and the cursor moves to 1.
            // Out-of-range indexes, such as deleting a space at position 0 (newStart -1), throw
            // and are swallowed, so the plain deletion stands.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // 逻辑：删除的是空格时，同时删除空格前的字符，并把光标移到删除位置。
                    if (count == 0 &&
                        previousText.isNotEmpty() &&
                        previousText.substring(start, start + before) == " " &&
                        s != null &&
                        s.isNotEmpty()
                    ) {
                        val newStart = start - before
                        pendingText = s.removeRange(newStart, start).toString()
                        etPhone.setSelection(newStart)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            // An empty pendingText is ignored and the editor's own text is used. The equality
            // check also skips the send-button update when the text did not change.
            override fun afterTextChanged(s: Editable?) {
                val inputText = when {
                    // 逻辑：删除空格时使用修正后的文本。
                    pendingText != null && pendingText!!.isNotEmpty() -> pendingText!!
                    else -> s?.toString() ?: ""
                }

                // 逻辑：只有在输入内容发生变化时才进行格式化，避免重复触发。
                if (previousText == inputText) return

                formatPhone(inputText)
                toolbar.setRightTextEnabled(inputText.isNotBlank())
            }
        })

        // Clearing the text runs the watcher with an empty string, which disables the send button
        // for the next showing.
        mBottomSheetDialog.setOnDismissListener {
            etPhone.setText(null)
        }
    }

    private fun formatPhone(phoneNum: String?) {
        if (phoneNum == null) return
        // selectedRegion may be null here, in which case a null country is passed to the
        // formatter.
        val formatted = MessageTextUtils.formatPhoneAsYouType(activity, phoneNum, selectedRegion?.country)
        MessageTextUtils.setFormattedText(etPhone, formatted)
    }

    /**
     * 逻辑：校验所选区号与输入的号码，通过后查询该号码是否已被使用。
     */
    private fun validateAndSubmit() {
        // Only NumberParseException is caught, so any other exception from validation propagates
        // to the click or editor listener.
        try {
            val code = selectedRegion?.code  // 如 +60
            // Example: code "+60" with input "12 345 6789" gives fullPhone "+60123456789".
            val numberInput = etPhone.text.toString().trim().replace(" ", "")
            val fullPhone = "$code$numberInput"

            val isValid = MessageTextUtils.isValidPhoneLength(
                phoneNumberUtil,
                selectedRegion?.code,
                fullPhone
            )

            if (!isValid) {
                showToast(R.string.toast_invalid_phone_number)
                return
            }

            // Both sides go through getNoBlankStr before comparing, so spacing differences do not
            // hide a match with the account's current number.
            if (fullPhone.getNoBlankStr() == AccountManager.instance.cellphone.getNoBlankStr()) {
                showToast(R.string.me_setting_bind_mobile_repeat)
                return
            }

            checkPhoneExists(fullPhone, LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode)

        } catch (e: NumberParseException) {
            e.printStackTrace()
        }
    }

    fun checkPhoneExists(
        phone: String,
        findUserType: Int
    ) {
        // If the network check fails, the method returns before the keyboard is hidden or the
        // loading indicator is shown.
        if (!isCheckNetworkToast()) return
        RxKeyboardTool.hideSoftInput(etPhone)
        activity.showLoading()
        val reqBean = UserReq(cellphone = phone, findUserType = findUserType)
        ApiManager.INSTANCE.getUserExists(reqBean, object : ApiCallback<BaseDataBean<User?>?>() {
            override fun onSuccess(result: BaseDataBean<User?>?) {
                // Both callbacks dismiss the loading indicator first, so it never outlives the
                // request.
                activity.dismissLoadingDialog()

                reqBean.exists = result?.data?.exists

                if (result?.data?.exists == true) {
                    showToast(R.string.contacts_exists_phone_tip)
                    return
                }

                // The old number is captured before confirmation. The account number is read again
                // when confirmation arrives, so the success dialog gets whatever value is held at
                // that time.
                val originalPhone = AccountManager.instance.cellphone
                userHelper.show(phone, true) { confirmed ->
                    if (confirmed) {
                        activity.cancelDialogByFlowId("changeNumberFlowId")
                        changeNumberHelper.showChangeSuccess(originalPhone, AccountManager.instance.cellphone)
                    } else {
                        // On decline the keyboard is requested again after the same 200 ms delay
                        // used when the sheet opens.
                        etPhone.postDelayed({
                            RxKeyboardTool.showSoftInput(activity, etPhone)
                        }, 200)
                    }
                }
            }

            override fun onFailed(error: Throwable) {
                activity.dismissLoadingDialog()
                // Errors are shown only when the network check passes and the message is
                // non-empty.
                if (isCheckNetworkToast() && error.message?.isNotEmpty() == true) {
                    showToast(error.message)
                }
            }

        }, activity)
    }

    /**
     * isShowBack picks the toolbar's back style. The send button's state comes from any leftover
     * text, the region and the delayed keyboard request are set up, and then the sheet is shown.
     */
    fun showDialog(isShowBack: Boolean) {
        toolbar.setRootOrChildBackStyle(isShowBack)
        //初始状态如果输入框没有输入数据，不允许点击发送
        val inputText = etPhone.text.toString()
        toolbar.setRightTextEnabled(inputText.isNotBlank())
        initView()
        mBottomSheetDialog.show()
    }

}
