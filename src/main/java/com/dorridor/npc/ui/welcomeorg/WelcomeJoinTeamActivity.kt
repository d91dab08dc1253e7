/*
 * Shows a new user's pending organization invitations as swipeable cards, lets them accept or
 * decline one, and offers a form to create a new organization instead. Cards come from
 * fetchOrgCards, which can add an invite code read from the clipboard; the result is stored in
 * mDBOrganizations and drawn by refreshFromCreate through the pager adapter, which reads that same
 * list. isCreateMode blocks refreshFromCreate, so background fetches cannot pull the user off the
 * create form. An observer on the organization list and a delayed config check, keyed by TIMEKEY,
 * can pick an organization and close every welcome screen. The create form's title intro animation
 * runs at most once per activity.
 */
package com.dorridor.npc.ui.welcomeorg

import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import analytics.AgentTracker
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isSaveCameraFolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.manager.UCropIntentBean
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.common.view.anim.ViewAlphaUtil
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard.AppRouteChecker
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.onboard.CreateTeamActivity
import com.dorridor.npc.organization.InviteInfoRepository
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.welcomeorg.join.JoinATeamActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ClipboardHelper
import com.dorridor.npc.util.ColorHash
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.pop.PopupDialog
import app.profile.edit.ProfilePhotoEditDialog
import app.binding.WelcomeJoinTeamBinding
import ui.dialog.MeSettingMinDialog
import app.glide.GlideImageEngine
import terms.InviteJoinManager
import app.language.LanguageUtils
import loading.showLoadingDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import screen.ScreenUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WelcomeJoinTeamActivity : BaseActivityBinding<WelcomeJoinTeamBinding>() {

    override var mIsRegisterEventBus: Boolean = true
    private val myTag = "MyWelcomeJoinTeamActivity"
    private val TIMEKEY = "KEY_WELCOME_TIME_CHECK_TEAM_JOINED"
    private var mDBOrganizations: MutableList<EnterPriseBean> = mutableListOf()
    private val mInviteCodes: MutableList<String> = mutableListOf()

    /**
     * Built lazily, so the dialog is only created the first time the toolbar's right button is
     * tapped.
     */
    private val getSupervisorDialog by lazy { MeSettingMinDialog(this) }

    override fun initBinding() {
        binding = WelcomeJoinTeamBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main thread, so each branch may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL -> {
                finish()
            }
            ActionEvent.EventCode.CODE_JOIN_APPLY_INFO -> {
                showBlankInviteInfo()
            }
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                // mNeedFetchOrgCards is set only when a fetch was skipped offline or failed, so a
                // reconnect retries only in that case.
                if (mNeedFetchOrgCards) {
                    mNeedFetchOrgCards = false
                    fetchOrgCards()
                }
            }
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOADING -> {
                showLoadingDialog()
            }
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_SUCCESS -> {
                dismissLoadingDialog()
                val enterPriseBean = event.info
                if (enterPriseBean != null && enterPriseBean is EnterPriseBean) {
                    // teamLogoUrl holds the uploaded logo address that requestCreateOrg sends as
                    // iconUrl. It is separate from logoUrl, which only drives the preview.
                    teamLogoUrl = enterPriseBean.iconUrl
                }
            }
            ActionEvent.EventCode.CODE_UPDATE_ORG_AVATAR_UPLOAD_FAILED -> {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Read from the intent and cleared on the first onResume, so the double fetch it triggers
     * happens only once.
     */
    private var mIsSourceMain = false
    /**
     * Null until the first setAllowCreateOrg call, so that first call always updates the views.
     */
    private var mAllowCreateOrganizationCache: Boolean? = null

    override fun afterCreate() {
        // initView fills the name field before initListener attaches the TextWatcher, which is why
        // initView updates the button and preview itself. setAllowCreateOrg runs last with the
        // intent value, which defaults to true.
        mIsSourceMain = intent.getBooleanExtra("EXTRAS_IS_SOURCE_MAIN", false)
        val iAllowCreateOrganization = intent.getBooleanExtra("EXTRAS_IS_ALLOW_CREATE_ORGANIZATION", true)
        initView()
        initListener()
        loadOrgListObserver()
        setAllowCreateOrg(iAllowCreateOrganization)
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickRight {
            getSupervisorDialog.show()
        }

        // 创建组织／项目
        binding!!.llCreate.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            CreateTeamActivity.APIs.actionStart(this)
            AgentTracker.Events.trackWelcomeClick("Create")
        }

        // 加入组织／项目
        binding!!.llJoin.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // mInviteCodes is passed as it stands; nothing in this class adds to it.
            JoinATeamActivity.start(this@WelcomeJoinTeamActivity, mInviteCodes)
            AgentTracker.Events.trackWelcomeClick("Join")
        }

        // 拒绝
        binding!!.ivRejectJoin.setOnClickListener {
            // A card with no inviteId is one built from a clipboard invite code. Declining it only
            // clears the clipboard and updates the local layout, with no server call.
            val item = mDBOrganizations.getOrNull(mCurrentPosition)
            if (item?.inviteId.isNullOrEmpty()) {
                ClipboardHelper.clearClipboard()
                showBlankInviteInfo()
                return@setOnClickListener
            }
            // The dialog is created on the first decline and then reused, so joinOrgByEnterprise
            // can dismiss this same instance.
            if (popupDialog == null) {
                popupDialog = PopupDialog(this, binding!!.llParent)
            }
            popupDialog?.show(
                msg = getString(R.string.decline_joinorg_sure),
                confirm = getString(R.string.vopi_btn_decline),
                cancelText = getString(R.string.common_btn_cancel),
                showCancel = true,
                showConfirm = true,
                confirmColor = R.color.token_Alert_Danger,
                onConfirm = {
                    joinOrgByEnterprise(item)
                },
                onCancel = {}
            )
        }

        // 接受
        binding!!.ivAcceptJoin.setOnClickListener {
            Logger.i("当前页accpet: $mCurrentPosition", "  :${mDBOrganizations.getOrNull(mCurrentPosition)?.name}")

            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            if (!isCheckNetworkToast()) {
                return@setOnClickListener
            }

            showLoadingDialog()
            val targetMember = mDBOrganizations.getOrNull(mCurrentPosition)
            // The join type depends on the card's source: a card without an inviteId came from an
            // invite code, and any other card is treated as a phone invite.
            val joinType = if (targetMember?.inviteId.isNullOrEmpty())
                JoinOrgTypeEnum.JOIN_TYPE_INVITE_CODE.typeCode
            else
                JoinOrgTypeEnum.JOIN_TYPE_PHONE.typeCode
            InviteJoinManager.joinOrgFlow(
                activity = this,
                joinType = joinType,
                inviteId = targetMember?.inviteId,
                inviteCode = targetMember?.inviteCode,
                orgId = targetMember?.orgId,
                onSuccess = {
                    ClipboardHelper.clearClipboard()
                    showBlankInviteInfo()
                }
            )
        }

        // 新组织／项目
        binding!!.llJoinOtherTeam.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // Setting isCreateMode makes refreshFromCreate return early, so cards that arrive
            // later do not replace the create form until back is pressed.
            isCreateMode = true
            binding!!.toolBar.setShowBack(true)
            binding!!.tvTopHint.visibility = setGone(true)
            binding!!.llInvitation.visibility = setGone(false)
            binding!!.llCreateTeam.animVisibilityAlpha(true)
        }

        // 设置默认头像
        binding!!.rlDefaultPhoto.setOnClickListener {
            // Forwarding the click makes the default photo use the same fast-click guard and
            // permission flow as the logo button.
            binding!!.llSetLogo.performClick()
        }

        // 设置logo
        binding!!.llSetLogo.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            ViewAlphaUtil.imageViewAlpha(it)
            // The gallery opens only if permission is granted. The cropped result comes back later
            // through actionEventUCropFile.
            PermissionHelper.requestPhotoPermission(RxPermissions(this)).doOnNext {
                if (it) {
                    photoAlbum()
                }
            }.subscribe()

        }

        // 点击创建组织／项目
        binding!!.tvContinue.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            requestCreateOrg()
        }
        // 名称变化
        binding!!.etTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                // A name made only of spaces keeps Continue disabled. requestCreateOrg trims the
                // name and rejects it if empty.
                binding!!.tvContinue.isEnabled = !charSequence.isNullOrBlank()
                setHead()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding!!.etTeamName.setOnFocusChangeListener { v, hasFocus ->
            binding!!.tvTeamName.setTextColor(
                ContextCompat.getColor(
                    this, if (hasFocus) {
                        R.color.token_Text_Brand
                    } else {
                        R.color.token_Text_Secondary
                    }
                )
            )
            binding!!.vInputBottomLine.setBackgroundColor(
                ContextCompat.getColor(
                    this, if (hasFocus) {
                        R.color.token_Border_Pressed
                    } else {
                        R.color.token_Divide_Primary
                    }
                )
            )
        }

    }

    private fun initView() {
        val text = AccountManager.instance.email?.substringAfter("@") ?: ""
        if (text.isNotEmpty()) {
            binding!!.etTeamName.setText(getString(R.string.organization_name_input, text))
            binding!!.tvContinue.isEnabled = !text.isNullOrBlank()
            setHead()
        }
    }

    private var mCreateOrgStartTime = 0L

    fun loadOrgListObserver() {
        OrganizationManager.instance.orgListLiveData.observe(this) { list ->
            if (OrganizationManager.instance.hasCreatedOrg == true || isDestroy()) {
                Logger.i(myTag, "addTeamListener filter")
            } else {
                // While a create request started less than 30000 ms ago is pending, list updates are
                // ignored. A start time of 0 means no create is pending, so updates are applied.
                if (mCreateOrgStartTime > 0 && System.currentTimeMillis() - mCreateOrgStartTime < 30000) {
                    Logger.i(myTag, "addTeamListener filter")
                } else {
                    Logger.i(myTag, "addTeamListener allowCreateOrganization:${AccountManager.instance.isAllowCreateOrganization} orgList = $list")
                    setAllowCreateOrg(AccountManager.instance.isAllowCreateOrganization)
                    if (!list.isNullOrEmpty()) {
                        val lastOrgId = OrganizationManager.instance.currentOrgId
                        // A new organization is picked only when no current org id is set or the
                        // database has no current organization record.
                        if (lastOrgId.isNullOrEmpty() || DBOrganizationManager.getCurrentOrg() == null) {
                            val chooseOrgId = DBOrganizationManager.getLastOnlineOrgId(OrganizationManager.instance.currentOrgId)
                            // If the chosen id matches the current one, the screen stays open.
                            // Otherwise the timer is stopped first, so no delayed check runs while
                            // the activity finishes. The broadcast closes the other welcome
                            // screens, and this one finishes too.
                            if (chooseOrgId != OrganizationManager.instance.currentOrgId) {
                                OrganizationManager.instance.setOrgId(chooseOrgId)
                                TimerManager.cancel(this.TIMEKEY)
                                EventTracker.postEvent(ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL)
                                finish()
                            }
                        }


                    }
                }
            }
        }


        // Starts an immediate config check plus a delayed one, alongside the observer.
        startCheckOrgList()
    }

    fun onCheckOrgList() {
        // The callback is async, so it checks isDestroy before touching the binding.
        InviteInfoRepository.fetchOrgConfig {
            if (isDestroy()) {
                return@fetchOrgConfig
            }
            setAllowCreateOrg(AccountManager.instance.isAllowCreateOrganization)
        }
    }


    /**
     * @param allow 是否允许创建组织/项目，为 false 时隐藏创建与加入入口
     */
    fun setAllowCreateOrg(allow: Boolean) {
        // Repeating a value is a no-op, so the frequent config checks do not relayout or log again
        // when nothing changed.
        if (mAllowCreateOrganizationCache != null && mAllowCreateOrganizationCache == allow) {
            return
        }
        mAllowCreateOrganizationCache = allow
        Logger.i(myTag, "freshCreateATeam:${mAllowCreateOrganizationCache}")
        // The create and join entries are always shown or hidden together, based on the same flag.
        binding!!.llCreate.setVisibility(setGone(mAllowCreateOrganizationCache!!))

        binding!!.llJoin.setVisibility(setGone(mAllowCreateOrganizationCache!!))


    }

    fun fetchOrgCards() {
        // Offline, the layout is still refreshed from the cards already held. The flag lets the
        // CODE_NET_CONNECT_OK event retry later.
        if (!isCheckNetworkToast(false)) {
            mNeedFetchOrgCards = true
            dismissLoadingDialog()
            refreshFromCreate()
            return
        }
        val clipText = ClipboardHelper.readClipboardText()
        val clipRawContent = clipText
        Logger.i(myTag, "剪切板读取到的内容:$clipRawContent")
        var inviteCode: String? = ""
        // The clipboard is parsed for an invite code only when it holds text.
        if (clipText != null && clipText.length > 0) {
            inviteCode = ClipboardHelper.parseInviteCode()
        }
        // If no invite code was found, the clipboard text goes to SchemaRouter.route instead. The
        // third argument is false.
        if (inviteCode.isNullOrEmpty()) {
            SchemaRouter.route(clipText, this, false)
        }

        val requestParam = mutableMapOf<String, Any>()
        // The inviteCode key is sent only for a non-empty code. With an empty map, the server
        // returns only invitations tied to the account.
        if (inviteCode!!.length > 0) {
            requestParam["inviteCode"] = inviteCode
        }
        Logger.i(myTag, "剪切板读取到的 inviteCode:${inviteCode}")

        ApiManager.INSTANCE.getOrgCards(requestParam, object : ApiCallback<BaseListBean<EnterPriseBean>>() {
            override fun onFailed(t: Throwable) {
                dismissLoadingDialog()
                // On failure, the old cards are kept and marked for a retry on reconnect.
                mNeedFetchOrgCards = true
                Logger.e(myTag, "API请求失败: ${t.message}")
                runOnUiThread {
                    refreshFromCreate()
                }
            }

            override fun onSuccess(response: BaseListBean<EnterPriseBean>) {
                dismissLoadingDialog()
                mNeedFetchOrgCards = false

                // A successful response replaces the whole list, so a card that no longer exists
                // on the server disappears even when the response is empty.
                mDBOrganizations.clear()

                if (response.data.isNotEmpty()) {
                    mDBOrganizations.addAll(response.data)
                    Logger.i(myTag, "API返回数据成功: count=${response.data.size}")
                    response.data.forEachIndexed { index, enterPriseBean ->
                        Logger.i(myTag, "数据[$index]: orgId=${enterPriseBean.orgId}, name=${enterPriseBean.name}, memberCount=${enterPriseBean.memberCount}")
                    }
                } else {
                    Logger.i(myTag, "API返回数据为空")
                }

                // With no cards, create mode is turned off so the refresh below shows the create
                // layout rather than returning early.
                if (mDBOrganizations.isEmpty()) {
                    isCreateMode = false
                }

                // The refresh is posted to the UI thread because the callback's thread is not
                // fixed here.
                runOnUiThread {
                    refreshFromCreate()
                }
            }

        }.apply { mIsShowToastMsg = false }, this)

    }

    private var mNeedFetchOrgCards = false

    override fun onResume() {
        super.onResume()

        // The back listener is set again on each resume. With cards present, it toggles between
        // the card page (tag "home_icon") and the create form (tag "back_icon"), and isInCardsPage
        // reads those tags. With no cards, it only clears isCreateMode.
        binding!!.toolBar.setOnClickBack {
            isCreateMode = false
            if (mDBOrganizations.isNotEmpty()) {
                if (isInCardsPage()) {
                    binding!!.toolBar.setShowBackImg(R.drawable.ic_common_back)
                    binding!!.toolBar.getMBackIv().tag = "back_icon"
                    showInvitationOnly()
                    binding!!.tvTopHint.visibility = setGone(true)

                    // The create form appears 200 ms after the cards are hidden. The check guards
                    // against the activity closing in the meantime.
                    binding!!.root.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            binding?.llCreateTeam?.visibility = View.VISIBLE
                            switchLayout(false)
                        }
                    }, 200)
                } else {
                    refreshLayoutState()
                    binding!!.toolBar.setShowBackImg(R.drawable.shadow_join_back_home)
                    binding!!.toolBar.getMBackIv().tag = "home_icon"
                    binding!!.tvTopHint.visibility = setGone(false)
                    switchLayout(true)
                }
            }
        }
        Logger.i(myTag, "onResume mIsSourceMain:$mIsSourceMain")
        if (mIsSourceMain) {
            mIsSourceMain = false
            // Coming from the main screen, the cards are fetched right away and fetched again 500
            // ms later, behind a loading dialog.
            showLoadingDialog()
            binding!!.root.postDelayed({
                if (isFinishing || isDestroyed) {
                    return@postDelayed
                }

                fetchOrgCards()
            }, 500)

            fetchOrgCards()
        } else {
            // On other resumes there is a single fetch after a 200 ms delay, so tapping back from
            // a join or create screen also refreshes the cards.
            binding!!.root.postDelayed({
                if (isFinishing || isDestroyed) {
                    return@postDelayed
                }

                fetchOrgCards()
            }, 200)
        }
    }

    override fun onBackPressed() {
        // Back first leaves create mode and returns to the cards. The system back runs only when
        // create mode is off.
        if (isCreateMode) {
            isCreateMode = false
            refreshFromCreate()
        } else {
            super.onBackPressed()
        }
    }

    var isCreateMode = false

    // 根据是否有邀请刷新页面布局
    private fun refreshFromCreate() {
        // Skipped in create mode, so a fetch cannot hide the form the user is filling in.
        if (isCreateMode) {
            return
        }
        val isEmpty = mDBOrganizations.isEmpty()
        val hasInvitations = !isEmpty
        Logger.i(myTag, "freshView: mDBOrganizations.size=${mDBOrganizations.size}, hasInvitations=$hasInvitations")
        binding!!.llInvitation.visibility = setGone(hasInvitations)
        binding!!.tvTopHint.visibility = setGone(isEmpty)
        if (!isEmpty) {
            // With cards present, initViewPager runs here through refreshLayoutState and again at
            // the end of this method. The second call finds the same count and only notifies the
            // adapter.
            refreshLayoutState()
        } else {
            showInvitationOnly()
        }
        if (!isEmpty) {
            setToolBarShowBack(true)
            binding!!.toolBar.setShowBackImg(R.drawable.shadow_join_back_home)
            binding!!.toolBar.getMBackIv().tag = "home_icon"
            switchLayout(true)
        } else {
            setToolBarShowBack(false)
            // With no cards, the path depends on the intro animation. If it already finished, the
            // create title and form are shown at once. While it is running, nothing is changed,
            // because hideTitleLayout will show them. If it has not started, the welcome title is
            // shown and the animation starts after 100 ms.
            if (isAnimationStarted) {
                if (!layoutBusy) {
                    binding?.llTitleWelcome?.visibility = View.GONE
                    binding?.llTitleCreateTeam?.visibility = View.VISIBLE
                    binding?.llCreateTeam?.visibility = View.VISIBLE
                    switchLayout(false)
                }
            } else {
                switchLayout(true)
                binding!!.root.postDelayed({
                    if (!isFinishing && !isDestroyed) {
                        startAnimationSequence()
                    }
                }, 100)
            }
        }
        if (!isEmpty) {
            Logger.i(myTag, "再次确认ViewPager初始化")
            initViewPager()
        }
    }

    fun refreshLayoutState() {
        binding!!.llCreateTeam.visibility = View.GONE
        binding!!.llInvitation.visibility = View.VISIBLE
        binding!!.tvTopHint.visibility = View.GONE
        Logger.i(myTag, "显示邀请信息，初始化ViewPager")

        initViewPager()

    }

    fun showInvitationOnly() {
        binding!!.llInvitation.visibility = setGone(false)
    }

    fun requestCreateOrg() {
        if (!isCheckNetworkToast()) {
            return
        }
        val enterpriseName = binding!!.etTeamName.text?.trim()?.toString()
        if (enterpriseName.isNullOrEmpty()) {
            return
        }
        // Recording the start time makes the list observer ignore updates for the next 30000 ms,
        // so the new organization cannot trigger the observer's own org switch while this request
        // is in flight.
        mCreateOrgStartTime = System.currentTimeMillis()
        TimerManager.cancel(TIMEKEY)
        showLoadingDialog()

        val paramMap = mutableMapOf<String, Any?>()
        paramMap["name"] = enterpriseName
        // iconUrl is null unless a logo upload succeeded. The dominant color is derived from the
        // name alone, so the same name always gets the same color.
        paramMap["iconUrl"] = teamLogoUrl
        paramMap["iconDominantColor"] = ColorHash.fromText(enterpriseName)

        ApiManager.INSTANCE.createOrg(paramMap, object : ApiCallback<BaseDataBean<EnterPriseBean>>() {
            override fun onFailed(t: Throwable) {

                // Resetting the start time to 0 lets the observer act on list updates again, and
                // the config checks are restarted.
                mCreateOrgStartTime = 0L
                dismissLoadingDialog()
                showToastFailed(t)
                AgentTracker.Events.trackJoinOrg(JoinOrgTypeEnum.JOIN_TYPE_CREATE, t)
                startCheckOrgList()

            }

            override fun onSuccess(response: BaseDataBean<EnterPriseBean>) {

                OrganizationManager.instance.hasCreatedOrg = true

                dismissLoadingDialog()
                // The first member entry carries the organization info. If it or its org id is
                // missing, the method returns after the loading dialog is dismissed, leaving the
                // user on this screen with hasCreatedOrg already set.
                val member = response.data?.members?.get(0) ?: return
                val json = SparkFileHelper.toJson(member)
                val orgId = response.data?.members?.get(0)?.orgInfo?.id ?: return
                // The member JSON is stored under the org id before that id is made current, so
                // the local record exists when the switch happens.
                DBOrganizationManager.updateOrgInfo(orgId, json)
                OrganizationManager.instance.setOrgId(response.data?.members?.get(0)?.orgInfo?.id)
                AgentTracker.Events.trackJoinOrg(JoinOrgTypeEnum.JOIN_TYPE_CREATE)
                WelcomeOnboardingGuide.launch(this@WelcomeJoinTeamActivity)
                finish()
            }
        }, this)
    }

    private var logoUrl: String? = null

    private var teamLogoUrl: String? = null

    /**
     * Draws the logo preview in three cases. If a cropped logo exists, it is shown in ivImage. If
     * only a name exists, the name is passed with a null url. If neither exists, the default
     * drawables are shown and the method returns before clearing llSetLogo's background.
     */
    private fun setHead() {
        val userName = binding!!.etTeamName.text?.trim()?.toString()
        if (!userName.isNullOrEmpty() || !logoUrl.isNullOrEmpty()) {
            if (!logoUrl.isNullOrEmpty()) {
                binding!!.ivTeamLogo.visibility = setGone(true)
                binding!!.ivUserPhoto.visibility = setGone(false)
                binding!!.ivImage.setSingleUrl(UrlBean(logoUrl, userName, isTeam = true))
            } else {
                binding!!.ivTeamLogo.visibility = setGone(false)
                binding!!.ivUserPhoto.visibility = setGone(true)
                binding!!.ivUserPhoto.setSingleUrl(UrlBean(logoUrl, userName, isTeam = true))
                binding!!.ivImage.visibility = setGone(true)
                binding!!.ivImage.setSingleUrl(UrlBean(logoUrl, userName, isTeam = true))
            }


        } else {
            binding!!.ivTeamLogo.setImageResource(R.drawable.icon_create_team_set_logo)
            binding!!.ivTeamLogo.visibility = setGone(true)
            binding!!.ivUserPhoto.visibility = setGone(false)
            binding!!.ivImage.setSingleUrl(UrlBean(R.drawable.bg_create_team_default, userName, isTeam = true))
            return
        }
        binding!!.llSetLogo.background = null
    }

    private fun photoAlbum() {
        // The camera option is offered only when no call is in progress. Selection is limited to
        // one image with a square crop.
        val camera = !VoipModule.INSTANCE.isExistCall()
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).setLanguage(
            LanguageUtils.getPictureResId(this)
        ).theme(R.style.picture_default_style).selectionMode(
            1
        ).isSingleDirectReturn(true).maxSelectNum(1).isCamera(camera).isSaveCameraFolder(
            true
        ).isEnableCrop(
            true
        ).isCompress(true).minimumCompressSize(100).imageEngine(GlideImageEngine.getInstance())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).withAspectRatio(1, 1).forResult(10003)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEventUCropFile(uCropUriBean: UCropIntentBean) {
        val dialog = ProfilePhotoEditDialog(this)
        dialog.showCropDialog(intent = uCropUriBean.intent, isTeamLogo = true, teamName = binding!!.etTeamName.text?.trim()?.toString(), onFinish = {
            logoUrl = it
            setHead()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the shared timer key stops a pending delayed check from running after the
        // activity is gone.
        TimerManager.cancel(TIMEKEY)
    }

    // 延迟检查组织列表
    fun startCheckOrgList() {
        onCheckOrgList()
        // Cancelling before scheduling leaves at most one pending delayed check under TIMEKEY. The
        // delayed check runs 5000 ms later on the UI thread, and only while the app is in the
        // foreground.
        TimerManager.cancel(TIMEKEY)
        TimerManager.startDelayed(TIMEKEY, 5000L, {
            runUIThread {
                if (App.isForeground()) {
                    Logger.i(myTag, "addTeamListener interval")
                    onCheckOrgList()
                }
            }
        })
    }

    var popupDialog: PopupDialog? = null

    fun showBlankInviteInfo() {
        // When the only card is a clipboard card (no inviteId), it is dropped locally and the
        // create layout is shown without a request. In every other case, the cards are fetched
        // again.
        if (mDBOrganizations.size == 1 && mDBOrganizations[0].inviteId.isNullOrEmpty()) {
            mDBOrganizations.removeAt(0)
            binding!!.llInvitation.visibility = View.GONE
            binding!!.tvTopHint.visibility = View.VISIBLE
            binding?.llCreateTeam?.visibility = View.VISIBLE
            binding!!.toolBar.getMBackIv().visibility = View.GONE
            // startAnimationSequence posts its first step, so the title visibility set just below
            // is overridden once the animation begins. If the animation has already run, these
            // lines stay in effect and show the create title.
            startAnimationSequence()
            binding?.llTitleWelcome?.visibility = View.GONE
            binding?.llTitleCreateTeam?.visibility = View.VISIBLE
            return
        }
        fetchOrgCards()
    }

    /**
     * 拒绝组织／项目邀请
     */
    fun joinOrgByEnterprise(mEnterprseBean: EnterPriseBean?) {
        val requestParams = mutableMapOf<String, Any>()
        // A card without an inviteId is not sent to the server. It is dropped through
        // showBlankInviteInfo, the clipboard is cleared, and the dialog is closed.
        if (mEnterprseBean?.inviteId.isNullOrEmpty()) {
            requestParams["inviteCode"] = mEnterprseBean?.inviteCode ?: ""
            showBlankInviteInfo()
            ClipboardHelper.clearClipboard()
            popupDialog?.dismiss()
            return
        } else {
            requestParams["inviteId"] = mEnterprseBean?.inviteId ?: ""
        }

        // After the server declines the invite, the cards are fetched again so the declined one
        // disappears.
        InviteInfoRepository.declineInvite(requestParams, this) {
            fetchOrgCards()
        }
    }

    private fun setHeadAnimationStep() {
        val screenHeight = ScreenUtil.getScreenHeight(this)

        binding?.llTitleCreateTeam?.visibility = View.GONE
        binding?.llCreateTeam?.visibility = View.GONE

        val titleLocation = IntArray(2)
        binding?.llTitleWelcome?.getLocationOnScreen(titleLocation)
        val titleTop = titleLocation[1]

        val centerYStageAB = screenHeight / 2f
        // Moves the welcome title so its center sits at the screen's vertical center, then
        // animates it back to its layout position. For example, a 2000 px screen, a 100 px title
        // and a 300 px top give 1000 − 50 − 300 = 650 px of downward offset.
        val stageCStartY = centerYStageAB - (binding?.llTitleWelcome?.height ?: 0) / 2f - titleTop
        binding?.llTitleWelcome?.translationY = stageCStartY
        binding?.llTitleWelcome?.visibility = View.VISIBLE
        binding?.llTitleWelcome?.alpha = 1f
        // The chain is a 1000 ms slide, then a 100 ms fade in fadeOutTitle, then hideTitleLayout.
        binding?.llTitleWelcome?.animate()?.translationY(0f)?.setDuration(1000)?.setInterpolator(AccelerateDecelerateInterpolator())?.withEndAction {
            fadeOutTitle()
        }?.start()
    }

    private fun fadeOutTitle() {
        binding?.llTitleWelcome?.animate()?.alpha(0f)?.setDuration(100)?.setInterpolator(AccelerateDecelerateInterpolator())?.withEndAction {
            hideTitleLayout()
        }?.start()
    }

    private fun hideTitleLayout() {
        binding?.llTitleWelcome?.visibility = View.GONE

        binding?.llTitleCreateTeam?.visibility = View.VISIBLE
        binding?.llTitleCreateTeam?.alpha = 1f
        // Clearing layoutBusy before switchLayout(false) makes that call show the create title
        // rather than hide it.
        layoutBusy = false
        binding?.llCreateTeam?.visibility = View.VISIBLE
        switchLayout(false)
    }

    private fun showTitleLayoutDelayed() {
        binding?.llTitleWelcome?.visibility = View.VISIBLE
    }


    private var layoutBusy = false
    private var isAnimationStarted = false

    fun startAnimationSequence() {
        // isAnimationStarted is never reset here, so the intro plays at most once per activity.
        if (layoutBusy || isAnimationStarted) {
            return
        }
        layoutBusy = true
        isAnimationStarted = true
        // Posting to the toolbar defers the first step until after layout, so the title's height
        // and screen position are measured.
        binding?.toolBar?.post {
            setHeadAnimationStep()
        }
    }

    fun switchLayout(showWelcomeTitle: Boolean) {
        Logger.i(myTag, "switchLayout: showWelcomeTitle=$showWelcomeTitle")
        if (showWelcomeTitle) {
            binding?.llTitleWelcome?.translationY = 0f
            binding?.llTitleWelcome?.alpha = 1f
            // The welcome title is reset and kept INVISIBLE for 150 ms, which holds its space in
            // the layout before it reappears.
            binding?.llTitleWelcome?.visibility = View.INVISIBLE

            binding?.llTitleWelcome?.postDelayed({
                showTitleLayoutDelayed()
            }, 150)
            binding?.llTitleCreateTeam?.visibility = View.GONE
        } else {
            binding?.llTitleCreateTeam?.translationY = 0f
            binding?.llTitleCreateTeam?.alpha = 1f
            // While the intro runs, the create title stays hidden, and hideTitleLayout shows it
            // when the fade ends.
            if (layoutBusy) {
                binding?.llTitleCreateTeam?.visibility = View.GONE
            } else {
                binding?.llTitleCreateTeam?.visibility = View.VISIBLE
                binding?.llTitleWelcome?.visibility = View.GONE
            }
        }
    }

    fun setToolBarShowBack(show: Boolean) {
        binding!!.toolBar.setShowBack(show)
        if (show) {
            binding!!.toolBar.setShowBackImg(R.drawable.shadow_join_back_home)
        }
    }

    /**
     * mInvitationCount is the card count at the last adapter build, and initViewPager compares it
     * to decide whether to rebuild.
     */
    private var mPagerAdapter: InvitationPagerAdapter? = null

    /**
     * Index of the selected card, used by accept and decline. It is updated only in
     * onPageSelected.
     */
    private var mCurrentPosition = 0
    private var mInvitationCount = 0

    private fun initViewPager() {
        Logger.i(myTag, "initViewPager: mDBOrganizations.size=${mDBOrganizations.size}, mInvitationCount=$mInvitationCount")

        // A rebuild happens only when the card count changes. A refresh that swaps entries but
        // keeps the same size keeps the existing adapter and only notifies it.
        if (mPagerAdapter != null && mInvitationCount == mDBOrganizations.size) {
            mPagerAdapter?.notifyDataSetChanged()
            Logger.i(myTag, "ViewPager已存在，无需重新初始化")
            return
        }

        if (mDBOrganizations.isNotEmpty()) {
            Logger.i(myTag, "创建ViewPager适配器")
            mPagerAdapter = InvitationPagerAdapter(supportFragmentManager)
            binding!!.vpInvitation.adapter = mPagerAdapter

            binding!!.vpInvitation.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    mCurrentPosition = position
                    binding!!.customIndicator.setCurrentIndex(position)
                    val currentPage = position + 1
                    val totalPages = mPagerAdapter?.count
                    // Shows the 1-based page: selecting position 1 of 3 cards gives "2/3".
                    binding!!.tvIndicator.text = "${currentPage}/${totalPages}"
                    Logger.i(myTag, "页面切换: position=$position, currentPage=$currentPage, totalPages=$totalPages")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            binding!!.tvIndicator.text = "1/${mDBOrganizations.size}"
            binding!!.customIndicator.setCurrentIndex(0)
            // The dot indicator receives true only when there is more than one card.
            binding!!.customIndicator.setVisibility(setGone(mDBOrganizations.size > 1))
            mInvitationCount = mDBOrganizations.size
            Logger.i(myTag, "ViewPager初始化完成: count=${mPagerAdapter?.count}")
        } else {
            Logger.i(myTag, "数据为空，跳过ViewPager初始化")
        }
    }

    fun isInCardsPage(): Boolean {
        // Returns true only when the back button shows an image tagged "home_icon", the tag set
        // while cards are on screen.
        if (binding!!.toolBar.isShowBackImg()) {
            val currentTag = binding!!.toolBar.getMBackIv().tag
            val result = currentTag == "home_icon"
            Logger.i(myTag, "isInCardsPage: currentTag=$currentTag, 结果=$result")
            return result
        }
        Logger.i(myTag, "isInCardsPage: 左边按钮不是图标模式")
        return false
    }

    override fun finish() {
        super.finish()
        // Cancelling the title animation on finish means its end actions (fade, then
        // hideTitleLayout) do not run, since ViewPropertyAnimator skips withEndAction on cancel.
        binding?.llTitleWelcome?.animate()?.cancel()
    }

    /**
     * The adapter reads mDBOrganizations directly, so its contents follow the list. The flag value
     * 1 is FragmentStatePagerAdapter's resume-only-current-fragment behavior.
     */
    inner class InvitationPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int {
            val count = mDBOrganizations.size
            Logger.i(myTag, "ViewPager count: $count")
            return count
        }

        override fun getItem(position: Int): Fragment {
            // An index beyond the list returns an empty Fragment instead of throwing, for example
            // after the list shrinks before the pager updates.
            if (position < mDBOrganizations.size) {
                val item = mDBOrganizations[position]
                Logger.i(myTag, "创建Fragment: position=$position, orgName=${item.name}")
                return InvitationFragment.newInstance(item)
            } else {
                Logger.e(myTag, "无效的position: $position, mDBOrganizations.size=${mDBOrganizations.size}")
                return Fragment()
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // -2 is PagerAdapter.POSITION_NONE. Returning it makes every page rebuild on
            // notifyDataSetChanged, so a refresh that keeps the count but changes the entries
            // still shows fresh cards.
            return -2
        }
    }

    companion object

}
