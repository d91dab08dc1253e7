/*
 * A notification settings screen that keeps each switch in step with where its value is stored.
 * Sound, vibrate and the foreground-service switch write "1" or "0" strings to DBManager. The
 * emoji, inactive-organisation, mobile-silence and output-push switches go to the server through
 * savePrivacyFlags, and are reverted if the call fails. The quick-reply switch depends on the
 * overlay permission: requestOverlayPermission shows a dialog, and the actionEvent handler settles
 * the switch once a result arrives. afterCreate calls initView before setListener, so the starting
 * states are set while no listeners are attached. The battery-optimisation label is read again on
 * every resume.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.config.ConfigInfo
import com.dorridor.npc.entity.config.NotifySetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProBeta
import com.dorridor.npc.extension.isProdGoogle
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.OverlayPermissionSettings
import com.dorridor.npc.util.SnackBarUtilNew
import com.dorridor.npc.util.file.SparkFileHelper
import app.binding.NotificationsBinding
import app.dialog2.CommonDialog
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsActivity : BaseActivityBinding<NotificationsBinding>() {

    /**
     * 记录浮窗的开关状态
     */
    var overlayEnabled = false
    /**
     * Holds the overlay-permission dialog. requestOverlayPermission uses it to avoid opening a
     * second copy, and actionEvent uses it to dismiss the dialog once a result arrives.
     */
    var dialog: CommonDialog? = null

    /**
     * Pushes an observed Boolean into the quick-reply switch. CompoundButton only calls its
     * listener when the checked state actually changes.
     */
    val checkedObserver = Observer<Boolean> { checked ->
        binding!!.notifyQuickReplySwitch.isChecked = checked
    }

    private fun initView() {
        // Both values are stored as strings and default to "1", so an unset setting shows as on.
        // Integer.parseInt throws on any text that is not numeric.
        val muteOpenSound = DBManager.getSetting("chat_new_message_sound_type", "1")
        binding!!.soundSwitch.isChecked = Integer.parseInt(muteOpenSound) == 1
        val muteOpenVibrate = DBManager.getSetting("chat_new_message_vibrate_type", "1")
        binding!!.vibrateSwitch.isChecked = Integer.parseInt(muteOpenVibrate) == 1

        // These values are read from AccountManager. savePrivacyFlags updates them only after the
        // server accepts a change.
        binding!!.notifyQuickReplySwitch.isChecked = AccountManager.getInstance().previewFlag
        binding!!.emojiReactionSwitch.isChecked =
            AccountManager.getInstance().emojiPushFlag
        binding!!.receiveInactiveSwitch.isChecked =
            AccountManager.getInstance().crossOrgPushFlag
        binding!!.mobileSilenceSwitch.isChecked =
            AccountManager.getInstance().mobileSilenceFlag
        binding!!.workNotificationSwitch.isChecked =
            AccountManager.getInstance().outputPushFlag

        // The app name is formatted into the hint string.
        binding!!.ignoreBatteryOptHintText.text =
            getString(R.string.me_setting_notifications_ignore_battery_opt_hint, getString(R.string.app_name))
    }

    private fun setListener() {
        binding!!.toolbar.setOnClickBack { view: View? -> onBackClick(this, view) }
        binding!!.soundSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onSoundChanged(compoundButton, b) }
        binding!!.vibrateSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onVibrateChanged(compoundButton, b) }

        // The quick-reply switch is handled by the overlay-permission path, not by
        // savePrivacyFlags.
        binding!!.notifyQuickReplySwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onOverlaySwitchChanged(this, compoundButton, b) }

        binding!!.emojiReactionSwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onEmojiReactionChanged(this, compoundButton, b) }

        binding!!.receiveInactiveSwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onCrossOrgPushChanged(this, compoundButton, b) }
        binding!!.mobileSilenceSwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onMobileSilenceChanged(this, compoundButton, b) }
        binding!!.workNotificationSwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onOutputPushChanged(this, compoundButton, b) }

        // 常驻通知开关逻辑
        val isOpenForegroundService = DBManager.getSetting("IS_OPEN_FOREGROUND_SERVICE")
        // The switch is checked when the stored value is "1". On beta builds it is also checked
        // when nothing has been stored yet. For example, a beta build with no stored value starts
        // checked, while a stored "0" starts unchecked on every build. The state is set before the
        // listener is attached, so it is not written back.
        binding!!.foregroundServiceSwitch.isChecked =
            ("1" == isOpenForegroundService) || (isProBeta() && isOpenForegroundService.isNullOrEmpty())
        binding!!.foregroundServiceSwitch
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean -> onForegroundServiceChanged(compoundButton, b) }
        // Tapping the battery row opens the system page for this app, where the user can change
        // the setting. onResumeEvent refreshes the label when they come back.
        binding!!.ignoreBatteryOptGroup
            .setOnClickListener { view: View? -> onAppSettingsClick(this, view) }
    }

    private fun onBackClick(activity: NotificationsActivity, view: View?) {
        activity.finish()
    }

    /**
     * The "1"/"0" value written here is the same one initView parses on the next open.
     */
    private fun onSoundChanged(compoundButton: CompoundButton?, b: Boolean) {
        if (b) {
            DBManager.addOrUpdateSetting("chat_new_message_sound_type", "1")
        } else {
            DBManager.addOrUpdateSetting("chat_new_message_sound_type", "0")
        }
    }

    private fun onVibrateChanged(compoundButton: CompoundButton?, b: Boolean) {
        if (b) {
            DBManager.addOrUpdateSetting("chat_new_message_vibrate_type", "1")
        } else {
            DBManager.addOrUpdateSetting("chat_new_message_vibrate_type", "0")
        }
    }

    /**
     * Once the user toggles this switch, a value is stored, so the beta default in setListener no
     * longer applies.
     */
    private fun onForegroundServiceChanged(compoundButton: CompoundButton?, b: Boolean) {
        if (b) {
            DBManager.addOrUpdateSetting("IS_OPEN_FOREGROUND_SERVICE", "1")
        } else {
            DBManager.addOrUpdateSetting("IS_OPEN_FOREGROUND_SERVICE", "0")
        }
    }

    /**
     * If the new state equals overlayEnabled, the method calls updatePrivacyPreview with 0 and
     * returns without a loading dialog. Otherwise it shows a loading dialog. Turning the switch on
     * asks for the overlay permission, and turning it off calls updatePrivacyPreview with 0.
     */
    private fun onOverlaySwitchChanged(activity: NotificationsActivity, compoundButton: CompoundButton?, b: Boolean) {
        if (activity.overlayEnabled == b) {
            SnackBarUtilNew.updatePrivacyPreview(0, activity)
            return
        }
        activity.showLoadingDialogDefaults()
        if (b) {
            activity.requestOverlayPermission(activity)
        } else {
            SnackBarUtilNew.updatePrivacyPreview(0, activity)
        }
    }

    private fun onEmojiReactionChanged(activity: NotificationsActivity, compoundButton: CompoundButton?, b: Boolean) {
        // Offline, nothing is sent and the switch is reverted to its previous position.
        if (!isCheckNetworkToast(true)) {
            compoundButton?.isChecked = !b
            return
        }
        // Only the emoji argument is passed. The other flags stay null, so savePrivacyFlags leaves
        // their request fields and stored values alone.
        activity.savePrivacyFlags(enableEmojiReaction = b)
    }

    private fun onCrossOrgPushChanged(activity: NotificationsActivity, compoundButton: CompoundButton?, b: Boolean) {
        if (!isCheckNetworkToast(true)) {
            compoundButton?.isChecked = !b
            return
        }
        // Same pattern as the emoji switch, but only the inactive-organisation flag is sent.
        activity.savePrivacyFlags(enableReceiveNotificationsfromInactive = b)
    }

    private fun onMobileSilenceChanged(activity: NotificationsActivity, compoundButton: CompoundButton?, b: Boolean) {
        if (!isCheckNetworkToast(true)) {
            compoundButton?.isChecked = !b
            return
        }
        // Same pattern, but only the mobile-silence flag is sent.
        activity.savePrivacyFlags(enableMobileSilence = b)
    }

    private fun onOutputPushChanged(activity: NotificationsActivity, compoundButton: CompoundButton?, b: Boolean) {
        if (!isCheckNetworkToast(true)) {
            compoundButton?.isChecked = !b
            return
        }
        // Same pattern, but only the output-push flag is sent.
        activity.savePrivacyFlags(enableOutputPush = b)
    }

    /**
     * Builds the application-details settings intent for this package, with the package name taken
     * from the app context.
     */
    private fun onAppSettingsClick(activity: NotificationsActivity, view: View?) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", App.getAppContext().packageName, null)
        activity.startActivity(intent)
    }

    override fun afterCreate() {
        AccountManager.getInstance().previewFlag
        // initView has to run before setListener, so the starting switch states are set while no
        // listeners can fire and send requests.
        initView()
        setListener()

        // 电池优化设置项
        refreshBatteryOptStatus()
        // Captures the activity for the config callback below.
        val activity = this
        // 返回界面时刷新电池优化状态
        lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            onResumeEvent(
                source,
                event
            )
        })

        // 通知优化
        if (isProBeta()) {
            // Beta builds pass true to setGone directly. Other builds get the value from the
            // fetched config in applyNotifyConfig.
            binding!!.notifyOptimizationGroup.visibility = setGone(true)
        } else {
            SparkFileHelper.fetchConfigInfo { info: ConfigInfo? ->
                applyNotifyConfig(
                    activity,
                    info
                )
            }
        }

        // This applies only to production Google builds. Every other build leaves keepAliveGroup's
        // visibility as the layout sets it.
        if (isProdGoogle()) {
            binding!!.keepAliveGroup.visibility = setGone(false)
        }
    }

    /**
     * If the config is null, NOTIFY_Settings is null, or the flag is null, the value falls back to
     * false before it is passed to setGone.
     */
    private fun applyNotifyConfig(activity: NotificationsActivity, info: ConfigInfo?) {
        val notifySettings: NotifySetting? = info?.NOTIFY_Settings
        val showNotifyOptItems = notifySettings?.enableShowNotifyOptItems ?: false
        activity.binding!!.notifyOptimizationGroup.visibility = setGone(showNotifyOptItems)
    }

    /**
     * The observer receives every lifecycle event, but only ON_RESUME refreshes the label, for
     * example when the user returns from the system settings page.
     */
    private fun onResumeEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            refreshBatteryOptStatus()
        }
    }

    /**
     * Asks PowerManager again on each call, so the label shows the current exemption state instead
     * of a cached one.
     */
    fun refreshBatteryOptStatus() {
        binding!!.ignoreBatteryOptText.visibility = View.VISIBLE
        val powerManager =
            getSystemService(POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            binding!!.ignoreBatteryOptText.text =
                getString(R.string.me_setting_notifications_ignore_battery_opt_opened)
        } else {
            binding!!.ignoreBatteryOptText.text =
                getString(R.string.me_setting_notifications_ignore_battery_opt_no_opened)
        }
    }

    //region 隐私接口调用
    /**
     * 存储隐私接口参数
     */
    fun savePrivacyFlags(
        enableEmojiReaction: Boolean? = null, // false:不启用，true:启用
        enableReceiveNotificationsfromInactive: Boolean? = null, // false:不启用，true:启用
        enableMobileSilence: Boolean? = null, // false:不启用，true:启用
        enableOutputPush: Boolean? = null, // false:不启用，true:启用
    ) {
        // The request carries the current userId. Flag fields that are never assigned below are
        // left as the request type sets them.
        val req =
            UserInfoPrivacyReq()
        req.userId = AccountManager.getInstance().userId

        // When every argument is null there is nothing to send. The method then returns before any
        // loading dialog or network call.
        val noChange =
            enableEmojiReaction == null && enableReceiveNotificationsfromInactive == null && enableMobileSilence == null && enableOutputPush == null

        if (noChange) return

        // 如果 enableEmojiReaction 存在
        when (enableEmojiReaction) {
            // Each Boolean becomes 1 or 0, and null leaves the field untouched. For example,
            // savePrivacyFlags(enableMobileSilence = false) sets only mobileSilenceFlag = 0.
            true -> req.emojiPushFlag = 1
            false -> req.emojiPushFlag = 0
            else -> {}
        }

        // 如果 enableReceiveNotificationsfromInactive 存在
        when (enableReceiveNotificationsfromInactive) {
            true -> req.crossOrgPushFlag = 1
            false -> req.crossOrgPushFlag = 0
            else -> {}
        }

        // 如果 enableMobileSilence 存在
        when (enableMobileSilence) {
            true -> req.mobileSilenceFlag = 1
            false -> req.mobileSilenceFlag = 0
            else -> {}
        }

        // 如果 enableOutputPush 存在
        when (enableOutputPush) {
            true -> req.outputPushFlag = 1
            false -> req.outputPushFlag = 0
            else -> {}
        }

        // Both callbacks dismiss this loading dialog.
        showLoadingDialogDefaults()
        // Success stores the sent flags in AccountManager, which initView reads when the screen
        // opens again. A failure turns the sent switches back, with their listeners taken off
        // meanwhile (setListener puts them back), so the revert sends nothing.
        ApiManager.INSTANCE.savePrivacyUserInfo(req, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // Only the flags that were actually sent are copied into AccountManager. The
                // others keep their previous values.
                enableEmojiReaction?.let { AccountManager.getInstance().emojiPushFlag = it }
                enableReceiveNotificationsfromInactive?.let { AccountManager.getInstance().crossOrgPushFlag = it }
                enableMobileSilence?.let { AccountManager.getInstance().mobileSilenceFlag = it }
                enableOutputPush?.let { AccountManager.getInstance().outputPushFlag = it }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                with(binding!!) {
                    enableEmojiReaction?.let { emojiReactionSwitch.setOnCheckedChangeListener(null); emojiReactionSwitch.isChecked = !it }
                    enableReceiveNotificationsfromInactive?.let { receiveInactiveSwitch.setOnCheckedChangeListener(null); receiveInactiveSwitch.isChecked = !it }
                    enableMobileSilence?.let { mobileSilenceSwitch.setOnCheckedChangeListener(null); mobileSilenceSwitch.isChecked = !it }
                    enableOutputPush?.let { workNotificationSwitch.setOnCheckedChangeListener(null); workNotificationSwitch.isChecked = !it }
                }
                setListener()
                // A toast appears only when the error has a non-empty message. Otherwise the
                // switches are reverted without any message.
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, this)
    }
    //endregion

    //浮窗

    /**
     * 获取浮窗权限
     */
    fun requestOverlayPermission(activity: BaseActivity) {
        // Settings.canDrawOverlays reports whether this app may currently draw over other apps.
        if (!Settings.canDrawOverlays(activity)) { // 如果没有 Overlay 权限
            // While the dialog is already showing, a repeated request returns without doing
            // anything.
            if (dialog != null && dialog!!.isShowing) {
                return
            }
            // The dialog cannot be cancelled and does not close itself. The OK button leaves it
            // open while the user is in the overlay settings, and the actionEvent handler
            // dismisses it when a result arrives.
            dialog = CommonDialog.Builder(activity)
                .setCancelable(false)
                .createView(R.layout.ms_dialog_alert_new)
                .apply(
                    titleStr = activity.getString(R.string.xuanfuchuang_title),
                    contentStr = activity.getString(R.string.xuanfuchuang_content),
                    okBtnStr = activity.getString(R.string.common_btn_ok),
                    cancelBtnStr = activity.getString(R.string.common_btn_cancel),
                    isAutoCloseDialog = false,
                    okUnit = { dialog: Dialog ->
                        // 说明需要引导用户去设置界面开启权限
                        OverlayPermissionSettings.openOverlaySettings(activity)
                        App.setSkipForegroundCheck(true)
                    },
                    cancelUnit = { dialog: Dialog ->
                        dialog.dismiss()
                        binding!!.notifyQuickReplySwitch.isChecked = false
                        SnackBarUtilNew.updatePrivacyPreview(0, activity)
                    }
                ).setResStyle(R.style.AlertDialogStyle)
                .build()
            // show() is called through a safe call on the dialog just built.
            dialog?.show()
        } else {
            // 拥有权限
            SnackBarUtilNew.updatePrivacyPreview(1, activity)
        }
    }

    /**
     * Runs on the main thread, so the handlers can touch the dialog and the binding directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            // 浮窗权限已开启
            ActionEvent.EventCode.CODE_PREVIEW_FLAG_SUCCESS -> {
                // The permission was granted, so the dialog closes, preview 1 is reported and the
                // quick-reply switch is turned on.
                if (dialog != null) {
                    dialog?.dismiss()
                }
                SnackBarUtilNew.updatePrivacyPreview(1, this@NotificationsActivity)
                binding!!.notifyQuickReplySwitch.isChecked = true
            }

            // 浮窗权限未开启
            ActionEvent.EventCode.CODE_PREVIEW_FLAG_SET_NO -> {
                // The permission was refused, so the dialog closes, preview 0 is reported and the
                // quick-reply switch is turned off.
                if (dialog != null) {
                    dialog?.dismiss()
                }
                SnackBarUtilNew.updatePrivacyPreview(0, this@NotificationsActivity)
                binding!!.notifyQuickReplySwitch.isChecked = false
            }

            // This event only closes a dialog that is showing. It leaves the switch and the
            // preview flag as they are.
            ActionEvent.EventCode.CODE_PREVIEW_FLAG_CANCEL_DIALOG ->
                if (dialog != null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
        }
    }

    /**
     * Inflates the layout and passes it to setBinding. Every binding!! access in this class
     * depends on this having happened first.
     */
    override fun initBinding() {
        setBinding(NotificationsBinding.inflate(layoutInflater))
    }

    companion object
}
