/*
 * Builds the settings screen: a header with avatar, name and email, a plan and credit block, and
 * rows that open dialogs, pay screens, a version check, logout and account deletion. initBinding
 * inflates the binding, and every other member reads it through !!, so none of them may run before
 * it. afterCreate wires the listeners, insets and update badge and requests VIP info. onResume and
 * CODE_MIRO_PAY_VIP_INFO events both rerun initData for the plan block. The dialogs are lazy, so
 * each is built on first use, after the binding exists.
 */
package com.dorridor.npc.ui.miro.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.ActivitySettingsBinding
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toFormattedPrice
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayManageSubscriptionActivity
import com.dorridor.npc.ui.pay.PayUpgradeToProActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import app.base.FullScreenBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plan.PlanType
import app.profile.edit.EditProfileSheet
import app.chat.tasks.ToastHelper
import com.dorridor.npc.core.EventTracker

/**
 * 设置
 */
class SettingsActivity : BaseActivityBinding<ActivitySettingsBinding>(), FullScreenBar {

    companion object Launcher {
        /**
         * Plain entry point with no extras; the screen reads everything it shows from
         * AccountManager and GlobalPayManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    /**
     * Lazy because it needs binding!!.rootLayout, which only exists after initBinding; building it
     * eagerly at construction would throw.
     */
    private val rootHelper by lazy { DeleteAccountConfirmPopup(this, binding!!.rootLayout) }

    private val dialog by lazy { DeleteAccountDialog(this) }

    /**
     * Lazy also because resultLauncher is declared below it; when this is first read,
     * resultLauncher has already been initialized.
     */
    private val avatarPicker by lazy { FeedbackDialog(this, resultLauncher) }

    private val menuDialog by lazy { AboutDialog(this) }

    private val loadingHelper: EditProfileSheet by lazy {
        EditProfileSheet(this)
    }

    private var tapCount = 0

    /**
     * Registered in a property initializer so it runs during construction, as androidx requires
     * registration before the activity is started. Only a RESULT_OK result carrying non-null data
     * reaches avatarPicker.onImagePicked; cancelled or empty results are dropped.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                avatarPicker.onImagePicked(it)
            }
        }
    }

    /**
     * Reads plan type and credit balance fresh on each call. upgradeText and detailsText get
     * opposite flags from the same FREE comparison, so the two always reflect complementary plan
     * states.
     */
    private fun initData() {
        binding!!.payNameText.text = PlanType.getDisplayName(this, GlobalPayManager.instance.getPlanType().code)
        binding!!.creditText.text = GlobalPayManager.instance.getCreditBalance().toString().toFormattedPrice()

        binding!!.upgradeText.visibility = (GlobalPayManager.instance.getPlanType() == PlanType.FREE).setGone()
        binding!!.detailsText.visibility = (GlobalPayManager.instance.getPlanType() != PlanType.FREE).setGone()
        binding!!.payLayout.visibility = GlobalPayManager.instance.isPayFunctionEnabled().setGone()
    }

    private fun initView() {
        // The header label falls back to the email through orStr when fullName gives nothing,
        // whereas refreshAvatar passes fullName alone.
        binding!!.headImage.setUrls(UrlBean(AccountManager.getInstance().headImgThumbnailUrl, AccountManager.getInstance().fullName.orStr(AccountManager.getInstance().email)))
        binding!!.headImage.setHeadBackgroundColor(ContextCompat.getColor(this, R.color.me_setting_head_color))

        binding!!.nameText.text = AccountManager.getInstance().fullName
        binding!!.emailText.text = AccountManager.getInstance().email

        binding!!.versionText.text = getString(R.string.me_setting_version, "V" + RxAppTool.getAppVersionName(this))
        // Counts taps across the screen's lifetime: taps 1 to 19 do nothing, tap 20 shows the
        // fixed toast and resets the count, so tap 40 shows it again.
        binding!!.logoImage.setOnClickListener {
            tapCount++
            if (tapCount >= 20) {
                tapCount = 0
                "260513001 Miro".showToast()
            }
        }
        // Avatar and name rows open the same sheet, and its callback refreshes the header once the
        // sheet reports back.
        binding!!.headImage.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            loadingHelper.show {
                refreshAvatar()
            }
        }
        binding!!.nameLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            loadingHelper.show {
                refreshAvatar()
            }
        }
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.aboutLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            menuDialog.show()
        }
        binding!!.feedbackLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            avatarPicker.show()
        }
        binding!!.signOutLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            showLogoutConfirm()
        }
        binding!!.updateLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // The callback only toasts the changelog when a result exists and reports no update.
            // The three steps after it run right after the request is issued, whatever its
            // outcome: they clear the stored tip flag, hide the badge and broadcast that the badge
            // is gone.
            ApiRequestUtil.checkAppVersion(true) { bean ->
                if (bean != null) {
                    if (!bean.hasUpdate()) {
                        bean.changelog.showToast()
                    }
                }
            }
            DBManager.removeSetting("UPDATE_VERSION_IS_SHOW_TIP")
            binding!!.newVersionImage.visibility = false.setGone()
            EventTracker.post(ActionEvent.EventCode.CODE_CHECK_UPDATE_VERSION_CHANGED, false)
        }
        binding!!.deleteAccountLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Chains the two confirmations: DeleteAccountDialog is shown only from the callback of
            // the first popup.
            rootHelper.show({
                dialog.show()
            })
        }
        // Both plan buttons lead to the same screen with the same tracking tag; only one is
        // visible at a time.
        binding!!.upgradeText.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            PayUpgradeToProActivity.start(this)
            EventTracker.trackSubscription("setting")
        }
        binding!!.detailsText.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            PayUpgradeToProActivity.start(this)
            EventTracker.trackSubscription("setting")
        }
        binding!!.creditsLayout.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            PayManageSubscriptionActivity.start(this)
        }
    }

    fun showLogoutConfirm() {
        // Without network the menu is never built, so a logout request can't be sent offline.
        if (!isCheckNetworkToast()) return
        BaseBottomMenuDialog.Builder(this)
            .setTitle(getString(R.string.miro_logout_confirm))
            .setMenu1(getString(R.string.me_setting_logout))
            .setMenu1TextColor(R.color.token_Red)
            .setMenu1Unit {
                ApiRequestUtil.postLogout(this)
            }
            .create()
            .show()
    }

    /**
     * Rereads AccountManager rather than taking data from the event, so it shows whatever the
     * account holds when it is called.
     */
    fun refreshAvatar() {
        binding!!.headImage.setUrls(UrlBean(AccountManager.getInstance().headImgThumbnailUrl, AccountManager.getInstance().fullName))
        binding!!.nameText.text = AccountManager.getInstance().fullName
    }

    /**
     * Runs on the main thread because it touches views. Event types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_UPDATE_USER_AVATAR, ActionEvent.EventCode.CODE_UPDATE_USER_NAME -> {
                refreshAvatar()
            }
            ActionEvent.EventCode.CODE_MIRO_PAY_VIP_INFO -> {
                initData()
            }
        }
    }

    override fun initBinding() {
        binding = ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initView()

        binding!!.rootLayout.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.rootLayout.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
        // The badge shows only while the stored setting is non-empty; the update row clears it.
        binding!!.newVersionImage.visibility = DBManager.getSetting("UPDATE_VERSION_IS_SHOW_TIP").isNotEmpty().setGone()

        ToastHelper.fetchPayVipInfo()
    }

    override fun onResume() {
        super.onResume()
        // Rerun on each resume so that plan or credit changes made on the pay screens show up on
        // return.
        initData()
    }

    /**
     * Applies the same status and navigation bar insets as afterCreate, so either path leaves the
     * root padded identically.
     */
    override fun setContentViewPadding() {
        binding!!.rootLayout.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        binding!!.rootLayout.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(this))
    }
}
