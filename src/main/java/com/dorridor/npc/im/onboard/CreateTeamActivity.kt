/*
 * Lets the user create an organization from a name and an optional square-cropped logo, then
 * switches to it and opens the chat list. Typing a name enables the continue button and redraws
 * the avatar preview through setHead. A logo tap asks for album permission and opens a
 * single-image 1:1 crop picker. The crop result arrives as a UCropIntentBean event and sets
 * mLocalHeadPath. Upload-progress ActionEvents drive the loading dialog and set mHeadUrl, and
 * requestCreateOrg later sends mHeadUrl together with the trimmed name and a colour derived from
 * that name.
 */
package com.dorridor.npc.im.onboard

import app.base.SystemBarStyle
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.manager.UCropIntentBean
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.anim.ViewAlphaUtil
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.util.ColorHash
import com.dorridor.npc.util.KeyboardUtil
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.voip.module.VoipModule
import app.binding.CreateTeamBinding
import app.glide.GlideImageEngine
import org.greenrobot.eventbus.Subscribe
import com.tbruyelle.rxpermissions2.RxPermissions
import image.CropResultHandler
import app.language.LanguageUtils
import loading.showLoading
import org.greenrobot.eventbus.ThreadMode
import analytics.AgentTracker

class CreateTeamActivity :
    BaseActivityBinding<CreateTeamBinding>(), SystemBarStyle {

    /**
     * Entry point for other screens; it starts the activity with a plain intent that carries no
     * extras.
     */
    object APIs {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CreateTeamActivity::class.java))
        }
    }

    // 本地头像图片路径
    private var mLocalHeadPath: String? = null

    // 服务器头像地址
    private var mHeadUrl: String? = null
    /**
     * Resolved once from the application context when the instance is built; getStatusBarColor
     * returns this value until setStatusBarColor replaces it.
     */
    private var statusBarColor: Int = ContextCompat.getColor(App.getAppContext(), R.color.token_Surface_Primary)
    /**
     * Holds a colour resource id, not a resolved colour value as statusBarColor does.
     */
    private var navBarColorRes: Int = R.color.token_Surface_Primary

    override fun afterCreate() {
        initListener()
    }

    override fun getNavBarColorRes(): Int {
        return this.navBarColorRes
    }

    override fun getStatusBarColor(): Int {
        return this.statusBarColor
    }

    override fun initBinding() {
        setBinding(CreateTeamBinding.inflate(layoutInflater))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initKeyboardListener()
    }

    override fun setNavBarColorRes(navBarColorRes: Int) {
        this.navBarColorRes = navBarColorRes
    }

    override fun setStatusBarColor(statusBarColor: Int) {
        this.statusBarColor = statusBarColor
    }

    private fun initKeyboardListener() {
        // Only the keyboard-hidden transition acts, and the second callback argument is ignored.
        window.setOnKeyboardListener { isKeyboardShowing, _ ->
            if (!isKeyboardShowing) {
                KeyboardUtil.hideKeyboard(binding!!.teamNameInput)
            }
        }
    }

    private fun initListener() {
        binding!!.toolbar.apply {
            setOnClickBack {
                finish()
            }
        }
        // 默认头像
        binding!!.defaultPhotoLayout.apply {
            setOnClickListener {
                // Forwards to setLogoLayout so both views go through the same fast-click check and
                // permission flow.
                binding!!.setLogoLayout.performClick()
            }
        }
        // logo更换控件
        binding!!.setLogoLayout.apply {
            setOnClickListener {
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }
                ViewAlphaUtil.imageViewAlpha(it)
                // The permission stream emits a Boolean, and the gallery opens only on true; a
                // denial does nothing, and the subscription has no error handler.
                PermissionHelper.requestAlbumPermission(RxPermissions(this@CreateTeamActivity))
                    .doOnNext {
                        if (it) {
                            photoAlbum()
                        }
                    }
                    .subscribe()
            }
        }
        binding!!.continueButton.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            requestCreateOrg()
        }
        binding!!.teamNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text disables the button, so "   " keeps it off; setHead runs on every
                // change so the preview follows the name.
                binding!!.continueButton.isEnabled = !s.isNullOrBlank()
                setHead()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Focus switches the label and underline between the brand or pressed colours and the
        // secondary or divider colours.
        binding!!.teamNameInput.setOnFocusChangeListener { _, hasFocus ->
            binding!!.teamNameText.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (hasFocus) R.color.token_Text_Brand else R.color.token_Text_Secondary
                )
            )
            binding!!.inputBottomLine.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (hasFocus) R.color.token_Border_Pressed else R.color.token_Divide_Primary
                )
            )
        }
    }

    private fun photoAlbum() {
        // The camera entry in the picker is offered only while VoipModule reports no existing
        // call.
        val isCamera = !VoipModule.INSTANCE.isExistCall()
        // Single selection with direct return, a forced 1:1 crop and compression above the 100
        // threshold; the crop output is consumed by actionEventUCropFile.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setLanguage(LanguageUtils.getPictureResId(this))
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)//单选&&单图&&单直接返回
            .maxSelectNum(1)
            .isCamera(isCamera)
            .isSaveCameraFolder(true)
            .isEnableCrop(true)
            .isCompress(true)
            .minimumCompressSize(100)
            .imageEngine(GlideImageEngine.getInstance())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .withAspectRatio(1, 1)
            .forResult(10003)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventUCropFile(uCropUriBean: UCropIntentBean) {
        // Passes the current setLogoText text as the name; the callback stores the returned local
        // path and redraws the preview, but leaves mHeadUrl unset.
        CropResultHandler(this)
            .handleCropResult(
                uCropUriBean.intent,
                isCompress = true,
                name = binding!!.setLogoText.text?.toString(),
                onResult = {
                    mLocalHeadPath = it
                    setHead()
                }
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        // Tracks the avatar upload: the loading dialog opens on start and closes on success or
        // failure, and any other event type is ignored.
        when (actionEvent.eventType) {
            // 请求开始
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOADING -> {
                showLoading()
            }

            // 请求成功，取回头像地址
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_SUCCESS -> {
                dismissLoadingDialog()
                // iconUrl is taken only when info is an EnterPriseBean; otherwise mHeadUrl keeps
                // its earlier value.
                if (actionEvent.info != null && actionEvent.info is EnterPriseBean) {
                    mHeadUrl = (actionEvent.info as EnterPriseBean).iconUrl
                }
            }

            // 请求失败
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_FAILED -> {
                dismissLoadingDialog()
            }
        }

    }

    private fun requestCreateOrg() {
        // Returns at once when the network check fails, before any loading dialog appears.
        if (!isCheckNetworkToast()) return
        val orgName = binding!!.teamNameInput.text?.trim()?.toString()
        // The name is trimmed first, so " Acme " is sent as "Acme" and a whitespace-only name
        // returns without a request.
        if (orgName.isNullOrEmpty()) return
        showLoading()
        val param: MutableMap<String, Any?> = mutableMapOf()
        param["name"] = orgName
        // Null when no upload has succeeded; the key is still put into the map.
        param["iconUrl"] = mHeadUrl
        // The colour is computed from the trimmed name, so it matches the sent name rather than
        // the raw input.
        param["iconDominantColor"] = ColorHash.pickColor(orgName)
        ApiManager.INSTANCE.createOrg(param, object :
            ApiCallback<BaseDataBean<EnterPriseBean>>() {
            // A failure closes the loading dialog, shows the error as a toast and reports the
            // create attempt together with the error.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
                AgentTracker.trackJoinOrg(JoinOrgTypeEnum.JOIN_TYPE_CREATE, e)
            }

            override fun onSuccess(t: BaseDataBean<EnterPriseBean>) {
                dismissLoadingDialog()
                // Only the first member is used; if data or members is null, the method returns
                // with the dialog closed and the screen left open.
                val member = t.data?.members?.get(0) ?: return
                val memberJsonObject = SparkFileHelper.memberToJson(member)
                val orgId = t.data?.members?.get(0)?.orgInfo?.id ?: return
                // The member JSON is written under orgId before switchOrg runs; only then does the
                // chat list open and this screen finish.
                DBOrganizationManager.updateOrgInfo(
                    orgId,
                    memberJsonObject
                ) //创建的时候已经有orgID，需要存存到OrgDb
                OrganizationManager.getInstance().switchOrg(t.data?.members?.get(0)?.orgInfo?.id)
                ChatListActivity.IntentHelper.startChatList(this@CreateTeamActivity)
                AgentTracker.trackJoinOrg(JoinOrgTypeEnum.JOIN_TYPE_CREATE)
                finish()
            }
        }, this)
    }

    /**
     * Picks one of three preview states. Because && binds tighter than ||, the outer test is "name
     * non-empty OR local path non-empty". A local path shows that image in imageLayout. A name
     * alone shows userPhoto with the name. Neither restores the set-logo icon over the default
     * background drawable. For example, an empty name with path "/a.jpg" takes the first branch.
     */
    private fun setHead() {
        val userName = binding!!.teamNameInput.text?.trim()?.toString()
        if (userName != null && userName.isNotEmpty() || mLocalHeadPath != null && mLocalHeadPath!!.isNotEmpty()) {
            if (mLocalHeadPath != null && mLocalHeadPath!!.isNotEmpty()) {
                binding!!.teamLogo.visibility = setGone(true)
                binding!!.userPhoto.visibility = setGone(false)
                binding!!.imageLayout.setSingleUrl(
                    UrlBean(
                        mLocalHeadPath,
                        userName,
                        isCircle = true
                    )
                )
            } else {
                binding!!.teamLogo.visibility = setGone(false)
                binding!!.userPhoto.visibility = setGone(true)
                binding!!.userPhoto.setSingleUrl(
                    UrlBean(
                        mLocalHeadPath,
                        userName,
                        isCircle = true
                    )
                )
                binding!!.imageLayout.visibility = setGone(true)
                binding!!.imageLayout.setSingleUrl(UrlBean(mLocalHeadPath, userName, isCircle = true))
            }
            // Clearing the background means the set-logo frame no longer shows once a name or
            // image exists.
            binding!!.setLogoLayout.background = null
        } else {
            binding!!.teamLogo.setImageResource(R.drawable.icon_create_team_set_logo)
            binding!!.teamLogo.visibility = setGone(true)
            binding!!.userPhoto.visibility = setGone(false)
            // 背景色
            binding!!.imageLayout.setSingleUrl(
                UrlBean(
                    R.drawable.bg_create_team_default,
                    userName,
                    isCircle = true
                )
            )
        }
    }

}
