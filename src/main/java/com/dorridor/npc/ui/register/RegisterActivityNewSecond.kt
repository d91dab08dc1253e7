/*
 * Second registration step: it collects a first and last name and an optional avatar, then submits
 * the UserReq passed in the "data" intent extra. afterCreate reads that request, prefills the name
 * fields and wires the listeners through setListener. When the UI language is Chinese, the two
 * fields swap roles, and this affects both display and submit. The avatar comes from a gif fetched
 * at startup, a gallery pick returned to onActivityResult as request 1002, or a cropped file
 * delivered as a UCropIntentBean event. Each source updates headUrl and gifBean and redraws
 * through setHead. On continue, the names go back into userReq and loginRegist is called. On
 * success, the response is saved, the avatar is uploaded if one was chosen, and fetchOrgList hands
 * off to OrgListCallback.
 */
package com.dorridor.npc.ui.register

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics.RegisterTracker
import app.base.CombinedCallback
import app.binding.RegisterNewSecondBinding
import app.language.LanguageUtils
import app.profile.edit.ProfilePhotoEditDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.manager.UCropIntentBean
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginOrRegistResp
import com.dorridor.npc.api.bean.resp.LoginOrgInfo
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.user.GifBean
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AvatarPickerHelper
import com.dorridor.npc.util.GalleryPicker
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import org.greenrobot.eventbus.Subscribe
import app.glide.GlideImageEngine
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap
import com.tbruyelle.rxpermissions2.RxPermissions

class RegisterActivityNewSecond : BaseActivityBinding<RegisterNewSecondBinding>(), CombinedCallback {

    /**
     * start and parseUserReq share the "data" extra key; start returns without launching anything
     * when userReq is null.
     */
    object Navigator {
        fun start(context: Context, userReq: UserReq?) {
            userReq?: return
            val intent = Intent(context, RegisterActivityNewSecond::class.java)
            intent.putExtra("data", userReq)
            context.startActivity(intent)
        }

        /**
         * Casts without a null check, so the activity depends on the "data" extra holding a
         * UserReq; afterCreate calls this unconditionally.
         */
        fun parseUserReq(intent: Intent): UserReq = intent.getSerializableExtra("data") as UserReq
    }

    /**
     * Read in afterCreate, then mutated in place on submit with the typed names, the language id
     * and possibly the target token.
     */
    private var userReq: UserReq? = null


    /**
     * Holds the avatar source: a gif URL, a compressed gallery path or a cropped file path. While
     * it is non-empty, the text watchers stop redrawing the avatar, and after a successful
     * registration it is uploaded.
     */
    private var headUrl: String? = null//头像
    /**
     * Set by the startup gif fetch and cleared whenever a local image is chosen, so the upload
     * receives null for a local picture.
     */
    private var gifBean: GifBean? = null
    /**
     * RxPermissions bound to this activity; used to request album permission when the avatar is
     * tapped.
     */
    val viewModel: RxPermissions by lazy { RxPermissions(this) }
    /**
     * Holds the open crop dialog; the dialog's dismiss callback resets it to null.
     */
    private var uCropHelper: ProfilePhotoEditDialog? = null


    override fun afterCreate() {
        // The callback may deliver null; only a non-null gifUrl becomes headUrl and is shown in
        // ivImage.
        GalleryPicker.getHeadImgGif(this) {
            gifBean = it
            if (it?.gifUrl != null) {
                headUrl = gifBean?.gifUrl
                binding!!.ivImage.setUrls(UrlBean(gifBean?.gifUrl, ""))
            }
        }
        // When focused, the underline takes the token_Text_Deep colour, otherwise the divider
        // colour; the label is set to token_Text_Deep_60 in both cases.
        binding!!.etFirstName.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding!!.viewLineFirstName.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.token_Text_Deep
                        )
                    )
                } else {
                    binding!!.viewLineFirstName.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.token_Divide_Deep
                        )
                    )
                }
                binding!!.tvFirstName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.token_Text_Deep_60
                    )
                )
            }
        // Same focus styling as the first-name field, applied to the last-name underline and
        // label.
        binding!!.etLastName.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding!!.viewLineLastName.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.token_Text_Deep
                        )
                    )
                } else {
                    binding!!.viewLineLastName.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.token_Divide_Deep
                        )
                    )
                }
                binding!!.tvLastName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.token_Text_Deep_60
                    )
                )
            }

        // If either field held focus, clearing it runs the listener just installed, so both
        // underlines start in the divider colour.
        binding!!.etFirstName.clearFocus()
        binding!!.etLastName.clearFocus()

        userReq = Navigator.parseUserReq(intent)
        // In Chinese the first field is labelled and submitted as the family name and the second
        // as the given name; the submit handler applies the same swap when copying the text back.
        if (LanguageUtils.isChinese()) {
            binding!!.tvFirstName.text = getString(R.string.contacts_last_name)
            binding!!.tvLastName.text = getString(R.string.contacts_first_name)
            binding!!.etFirstName.hint = getString(R.string.contacts_last_name_input_hint)
            //显示邮箱
            var email = userReq?.email
            if (!email.isNullOrEmpty()) {
                // Uses the whole string as the fallback, so a local part of "ann" gives "ann" and
                // text with no "@" is kept whole.
                email = email.substringBefore("@", email)
            }
            // An email that starts with "@" becomes empty here, so the hint is shown instead of a
            // prefill.
            if (!email.isNullOrEmpty()) {
                binding!!.etLastName.setText(email)
            } else {
                binding!!.etLastName.hint = getString(R.string.contacts_first_name_input_hint)
            }
            // A request that already has a first name overrides the email prefill: lastName goes
            // in the first field and firstName in the second, and both labels become visible in
            // the tip colour.
            if (userReq?.firstName.isNullOrEmpty().not()) {
                binding!!.tvFirstName.text = getString(R.string.contacts_last_name)
                binding!!.tvLastName.text = getString(R.string.contacts_first_name)
                binding!!.tvFirstName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_content_tip
                    )
                )
                binding!!.tvLastName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_content_tip
                    )
                )
                binding!!.tvFirstName.visibility = View.VISIBLE
                binding!!.tvLastName.visibility = View.VISIBLE
                binding!!.etFirstName.setText(userReq?.lastName)
                binding!!.etLastName.setText(userReq?.firstName)
            }
        } else {
            // Non-Chinese layout: the email prefill goes in the first field, and the second field
            // always gets the optional-entry hint.
            binding!!.tvFirstName.text = getString(R.string.contacts_first_name)
            binding!!.tvLastName.text = getString(R.string.contacts_last_name)
            //显示邮箱
            var email = userReq?.email
            if (!email.isNullOrEmpty()) {
                email = email.substringBefore("@", email)
            }
            if (!email.isNullOrEmpty()) {
                binding!!.etFirstName.setText(email)
            } else {
                binding!!.etFirstName.hint = getString(R.string.contacts_first_name_input_hint)
            }
            binding!!.etLastName.hint = getString(R.string.contacts_last_name_enter_option)
            // As in the Chinese branch, existing names replace the email prefill, but here
            // firstName goes in the first field.
            if (userReq?.firstName.isNullOrEmpty().not()) {
                binding!!.tvFirstName.text = getString(R.string.contacts_first_name)
                binding!!.tvLastName.text = getString(R.string.contacts_last_name)
                binding!!.tvFirstName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_content_tip
                    )
                )
                binding!!.tvLastName.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_content_tip
                    )
                )
                binding!!.tvFirstName.visibility = View.VISIBLE
                binding!!.tvLastName.visibility = View.VISIBLE
                binding!!.etFirstName.setText(userReq?.firstName)
                binding!!.etLastName.setText(userReq?.lastName)
            }
        }

        // Continue is enabled when either trimmed field has text; "  " plus "" leaves it disabled.
        // Both text watchers re-evaluate this rule on every edit.
        binding!!.tvSubmit.isEnabled =
            binding!!.etFirstName.text.toString().trim().isNotEmpty() ||
                binding!!.etLastName.text.toString().trim().isNotEmpty()


        binding!!.tvSubmit.setText(R.string.common_btn_continue)
        // ivBack is nullable on this binding; the close button takes its place and finishes the
        // screen.
        binding!!.layoutToolbar.ivBack?.visibility =View.GONE
        binding!!.layoutToolbar.btnClose.visibility =View.VISIBLE
        binding!!.layoutToolbar.btnClose.setOnClickListener {
            finish()
        }

        // setHead runs after the prefill so the default avatar can use the names already placed in
        // the fields.
        setListener()
        setHead() //默认头像
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // When the keyboard is shown, the listener scrolls down after layout and shrinks the
        // submit button's bottom margin to PX_100; ScrollView clamps the 10000 offset to the
        // bottom. When it hides, the view scrolls back to the top with a PX_300 margin.
        window.setOnKeyboardListener { shown, h ->
            if (shown) {
                binding!!.scrollView.post { binding!!.scrollView.scrollBy(0, 10000) }
                val layoutParams = binding!!.tvSubmit.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.PX_100)
                binding!!.tvSubmit.layoutParams = layoutParams
            } else {
                binding!!.scrollView.scrollTo(0, 0)

                val layoutParams = binding!!.tvSubmit.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.PX_300)
                binding!!.tvSubmit.layoutParams = layoutParams
            }
        }

        binding!!.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding!!.tvSubmit.isEnabled = binding!!.etFirstName.text.toString().trim()
                    .isNotEmpty() || binding!!.etLastName.text.toString().trim().isNotEmpty()
                // Redraws only while neither an image path nor a gif is set, so the generated
                // avatar follows the typed name.
                if (headUrl.isNullOrEmpty()) {
                    if (gifBean==null)setHead() //更换头像颜色
                }
            }
        })
        binding!!.etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding!!.tvSubmit.isEnabled = binding!!.etFirstName.text.toString().trim()
                    .isNotEmpty() || binding!!.etLastName.text.toString().trim().isNotEmpty()
                if (headUrl.isNullOrEmpty()) {
                    if (gifBean==null)setHead() //更换头像颜色
                }
            }
        })
        binding!!.tvAgreement.visibility = View.GONE
        binding!!.layoutToolbar.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding!!.layoutToolbar.viewBack?.setOnClickListener {
            finish()
        }
        binding!!.layoutToolbar.ivBack?.setOnClickListener {
            finish()
        }
        binding!!.ivImage?.setOnClickListener {
            // The album opens only when the permission emission is true; a denial does nothing.
            PermissionHelper.requestAlbumPermission(viewModel).doOnNext {
                if (!it) return@doOnNext //动态获取权限
                photoAlbum()
            }.subscribe()
        }
        binding!!.tvSubmit.setOnClickListener {
            RegisterTracker.trackContinueClick()
            // Everything below runs only when isCheckNetworkToast returns true.
            if (isCheckNetworkToast()){
                showLoadingDialog()
                // Copies the fields back using the same language-dependent mapping used for
                // display.
                userReq?.apply {
                    if (LanguageUtils.isChinese()) {
                        firstName = binding!!.etLastName.text.toString().trim()
                        lastName = binding!!.etFirstName.text.toString().trim()
                    } else {
                        firstName = binding!!.etFirstName.text.toString().trim()
                        lastName = binding!!.etLastName.text.toString().trim()
                    }
                }
                // Trimmed empty strings count as missing; with both names empty, the loading
                // dialog closes and a toast replaces the request.
                if ((userReq?.firstName.isNullOrEmpty() && userReq?.lastName.isNullOrEmpty())) {
                    dismissLoadingDialog()
                    showToast(getString(R.string.login_tips_input_empty))
                    return@setOnClickListener
                }

                userReq?.language = LanguageUtils.getLanguageId(this)
                // Copies the top-level token into target only when target exists and its token is
                // empty; a null target is left alone.
                if (userReq?.token.isNullOrEmpty().not() && userReq?.target?.token.isNullOrEmpty()) {
                    userReq?.target?.token=userReq?.token
                }

                val map = LinkedHashMap<String, String>()
                map["fNm"] = userReq?.firstName ?: ""
                map["lNm"] = userReq?.lastName ?: ""
                userReq?.let {
                    ApiManager.INSTANCE.loginRegist(it, object :
                        ApiCallback<BaseDataBean<LoginOrRegistResp>>(){
                        override fun onSuccess(response: BaseDataBean<LoginOrRegistResp>) {
                            dismissLoadingDialog()
                            // Code 0 is success; with code 0 but null data, only the loading
                            // dialog is dismissed. Any other code shows the server message.
                            if (response.code == 0) {
                                response.data?.let {
                                    EventTracker.getDefault().unregister(this)
                                    AccountManager.instance.saveLoginResponse(it)
                                    AccountManager.instance.setSubChatSuggest(false)
                                    AccountManager.instance.setLoginType(
                                        userReq?.findUserType ?: LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
                                    )
                                    AccountManager.instance.countryEn = userReq?.regionEn ?: ""
                                    if (!headUrl.isNullOrEmpty()) {
                                        // Passes gifBean, which is null when a local image
                                        // replaced the startup gif; headUrl is already known to be
                                        // non-empty here.
                                        AvatarPickerHelper.uploadHeadImageOrGif(headUrl?:return, false, true, gifBean)
                                    }
                                    // OrgListCallback posts the registration event with the org
                                    // count and creation flag built from this organization.
                                    fetchOrgList(it.latestOrg)
                                }
                            } else {
                                showToast(response.msg)
                            }
                        }

                        // Network or parse failure: the loading dialog closes and the error is
                        // shown as a toast; userReq keeps the typed names.
                        override fun onFailed(e: Throwable) {
                            dismissLoadingDialog()
                            showToastFailed(e)
                        }

                    }, this@RegisterActivityNewSecond)
                }
            }

        }
    }

    private val TAG = "RegisterActivityNewSecond"

    /**
     * 裁剪图片后返回路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventUCropFile(uCropUriBean: UCropIntentBean) {
        // Runs on the main thread for each crop intent event. When the intent is null, the
        // function returns before show33 runs and before uCropHelper is assigned. The back
        // callback swaps the gif for the local file and redraws.
        uCropHelper = ProfilePhotoEditDialog(this).apply {
            show33(uCropUriBean.intent ?: return, false,
                back = { filePath ->
                    gifBean = null  //本地的gif头像置空
                    headUrl = filePath
                    setHead()       //更换本地头像
                },
                dismiss = {
                    uCropHelper = null
                })
        }
    }

    override fun initBinding() {
        binding = RegisterNewSecondBinding.inflate(layoutInflater)
    }

    /**
     * Request 1002 matches photoAlbum's forResult; the first selected item's compressPath becomes
     * the avatar, and an empty selection changes nothing except clearing gifBean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == 1002) {
                gifBean = null  //本地的gif头像置空
                // 图片选择结果回调
                PictureSelector.obtainMultipleResult(data).firstOrNull()?.apply {
                    headUrl = compressPath
                    setHead() //本地头像
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from EventTracker when the screen is destroyed.
        EventTracker.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


//region 系统方法
    /**
     * 相册
     */
    fun photoAlbum() {
        // Opens the picker for a single image with gifs allowed and a 1:1 crop. Compression is on,
        // with minimumCompressSize 100. The camera entry is hidden while a VoIP call exists, and
        // the result returns to onActivityResult as 1002.
        PictureSelector.create(this@RegisterActivityNewSecond)
            .openGallery(PictureMimeType.ofImage())
            .setLanguage(LanguageUtils.getLanguage(this))
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isGif(true)
            .maxSelectNum(1)
            .isCamera(!VoipModule.INSTANCE.isExistCall())
            .isSaveCameraFolder(true)
            .isEnableCrop(true)
            .isCompress(true) //打开压缩
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .withAspectRatio(1, 1)  //裁剪比例
            .forResult(1002)

    }

    /**
     * 设置头像
     */
    fun setHead() {
        val firstName = binding!!.etFirstName.text.toString().trim()
        val lastName = binding!!.etLastName.text.toString().trim()
        // With no image and both names blank it returns without touching ivImage; otherwise it
        // passes headUrl and the result of firstName.orStr(lastName).
        if (!headUrl.isNullOrEmpty() || firstName.length > 0 || lastName.length > 0) {
            binding!!.ivImage.setUrls(UrlBean(headUrl,firstName.orStr(lastName)))
        }
    }


//endregion

//region 网络请求

    private fun fetchOrgList(orgInfo: LoginOrgInfo?) {
        // Called only after a successful registration, with the response's latestOrg, which may be
        // null.
        ApiManager.INSTANCE.getOrgList(OrgListCallback(orgInfo))
    }

//endregion
}
