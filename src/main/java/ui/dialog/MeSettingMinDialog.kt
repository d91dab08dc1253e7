/*
 * Builds a settings bottom sheet from one inflated layout and wires each row to a confirmation, a
 * child dialog, a chat, a web page or the app store. Construction inflates the views and creates
 * the sheet, then attaches the click listeners. show() opens the sheet and only then refreshes the
 * version text, registers the device-count observer and requests the device list. The observer is
 * removed again when the sheet is dismissed, so each show registers it afresh. Child dialogs held
 * in lazy fields are created on first use and reused afterwards, while the referral dialog is
 * built anew on every click.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.dialog.CommonContentBean
import app.dialog.ListDialog
import app.resetpwd.PrivacySecurityDialog
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProBeta
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.ui.mesetting.referral.ReferralDialog
import com.dorridor.npc.ui.mesetting.storage.StorageDialog
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.dialog.AboutDialog
import com.dorridor.npc.weight.dialog.DataStorageDialog
import com.dorridor.npc.weight.dialog.FeedbackDialog
import com.dorridor.npc.weight.dialog.HandleEnterDialog
import com.dorridor.npc.weight.dialog.LoggedInDevicesDialog
import com.dorridor.npc.weight.dialog.QrCodeDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * Zweck: Bottom Sheet Dialog mit den Einstellungen.
 *
 * Input: BaseActivity
 * Output: Einstellungen zu Datenschutz, Geraeten, Cache, Hilfe, Feedback, Einladung, Info, Bewertung und Logout.
 */
class MeSettingMinDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    /**
     * Holds the inflated layout once init() has run; the same view is also handed to the bottom
     * sheet.
     */
    private var rootView: View? = null
    private lateinit var toolbar: CommonDialogBar
    private lateinit var tvLogout: TextView
    private lateinit var tvDeviceCount: TextView
    private lateinit var tvVersionName: TextView
    private lateinit var scrollView: NestedScrollView

    private lateinit var llPrivacyAndSecurity: LinearLayout
    private lateinit var llDevices: LinearLayout
    private lateinit var llClearCache: LinearLayout
    private lateinit var llHelp: LinearLayout
    private lateinit var llFeedback: LinearLayout
    private lateinit var llInvite: LinearLayout
    private lateinit var llAboutUs: LinearLayout
    private lateinit var llRateUs: LinearLayout

    /**
     * Lazy dialogs are built on the first click that needs them and then reused, so state they
     * keep between openings persists for this sheet's lifetime.
     */
    val devicesDialog by lazy {
        LoggedInDevicesDialog(activity)
    }
    private val feedbackDialog by lazy {
        FeedbackDialog(activity)
    }
    private val pageDialog by lazy {
        QrCodeDialog(activity)
    }
    val privacyDialog by lazy {
        PrivacySecurityDialog(activity)
    }

    private val logoutDialog by lazy {
        HandleEnterDialog(activity)
    }

    val storageDialog by lazy {
        ListDialog(activity)
    }

    val aboutUsDialog by lazy {
        AboutDialog(activity)
    }

    val downloadDialog by lazy {
        DataStorageDialog(activity)
    }

    val clearCacheDialog by lazy {
        StorageDialog(activity)
    }

    /**
     * Shows the list size plus one, and "1" when the list is null or empty; for example, two
     * entries give "3".
     */
    private val deviceCountObserver = Observer<List<UserReq.DeviceInfo?>?> { data ->
        // 更新设备数量
        tvDeviceCount.text = if (data.isNullOrEmpty()) {
            "1"
        } else {
            "${data.size + 1}"
        }
    }

    /**
     * init() must run before setListener(), because the listeners use the lateinit views and
     * mBottomSheetDialog that init() assigns.
     */
    init {
        init()
        setListener()
    }

    private fun init() {
        // Inflated with a null parent because the view is handed straight to the bottom sheet
        // rather than attached to a container.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_me_setting_min, null)
        toolbar = view.findViewById(R.id.tool_bar)
        tvLogout = view.findViewById(R.id.tv_logout)
        tvDeviceCount = view.findViewById(R.id.tv_device_count)
        tvVersionName = view.findViewById(R.id.tv_version_name)
        scrollView = view.findViewById(R.id.nested_scroll_view)

        llPrivacyAndSecurity = view.findViewById(R.id.ll_privacy_and_security)
        llDevices = view.findViewById(R.id.ll_devices)
        llClearCache = view.findViewById(R.id.ll_clear_cache)
        llHelp = view.findViewById(R.id.ll_help)
        llFeedback = view.findViewById(R.id.ll_feedback)
        llInvite = view.findViewById(R.id.ll_invite_to_tanka)
        llAboutUs = view.findViewById(R.id.ll_about_us)
        llRateUs = view.findViewById(R.id.ll_rate_us)
        tvVersionName = view.findViewById(R.id.tv_version_name)

        this.rootView = view
        // isExpanded = true is passed so the sheet can open expanded rather than collapsed.
        mBottomSheetDialog = BottomSheetDialog2(activity, view, isExpanded = true)
    }

    /**
     * Runs on every show, so the version text and the device request are refreshed each time the
     * sheet opens.
     */
    private fun initView() {
        if (isProBeta()) {
            val version = RxAppTool.getAppVersionName(activity)
            // Beta builds append the version code in parentheses after the formatted version name,
            // for example "(42)" when the code is 42.
            tvVersionName.text =
                activity.getString(R.string.me_setting_version, version) + " (${RxAppTool.getAppVersionCode(activity)})"
        } else {
            val version = RxAppTool.getAppVersionName(activity)
            tvVersionName.text = activity.getString(R.string.me_setting_version, version)
        }
        // Resets the scroll position so a reopened sheet starts at the top.
        scrollView.scrollTo(0, 0)
        initObserver()
        // The fetched devices are expected to reach the sheet through deviceInfoLiveData, which
        // the observer registered just above watches.
        ApiRequestUtil.getDevice("MeSettingMinDialog")
    }

    /**
     * Called from the dismiss listener so the observer does not stay attached to the activity
     * after the sheet closes.
     */
    override fun removeObserver() {
        AccountManager.instance.deviceInfoLiveData.removeObserver(deviceCountObserver)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.cancel()
        }

        // 指定渠道隐藏退出登录按钮
        if (NativeHelper.INSTANCE.getCurrentChannelId() == "ProWelranexNoLogoutTest" || NativeHelper.INSTANCE.getCurrentChannelId() == "ProNoLogoutTest") {
            tvLogout.visibility = View.GONE
        }

        tvLogout.setOnClickListener {
            // Without a network connection the click ends here and no confirmation is shown.
            if (!isCheckNetworkToast()) return@setOnClickListener
            logoutDialog.showDialog(
                activity.getString(R.string.me_setting_hint_logout),
                activity.getString(R.string.me_setting_logout)
            ) {
                // Runs only after the user confirms; both the confirmation and the settings sheet
                // are then closed.
                ApiRequestUtil.postLogout(activity)
                logoutDialog.cancel()
                mBottomSheetDialog.cancel()
            }
        }

        llPrivacyAndSecurity.setOnClickListener {
            privacyDialog.showDialog()
        }

        llDevices.setOnClickListener {
            devicesDialog.show()
        }

        llClearCache.setOnClickListener {
            // The storage row opens a list dialog whose two entries come from getStorageItems().
            storageDialog.show(activity.getString(R.string.setting_data_storage), getStorageItems(), true, true, false)
        }

        llHelp.setOnClickListener {
            // Opens a chat using the account's bot key and the TASK_NPC task type code, then
            // closes the settings sheet.
            activity.chatToInfo(AccountManager.instance.getBotKey(), TaskTypeEnum.TASK_NPC.taskTypeCode)
            mBottomSheetDialog.cancel()
        }

        llFeedback.setOnClickListener {
            feedbackDialog.showFeedback()
        }

        llInvite.setOnClickListener {
            // Rapid repeated taps are dropped so several referral dialogs are not stacked.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // A new ReferralDialog is built on every accepted click and given the source label
            // "setting".
            ReferralDialog(activity).show("setting")
        }

        llAboutUs.setOnClickListener {
            aboutUsDialog.show(activity.getString(R.string.me_setting_about_us), getPrivacyItems().toMutableList(), true, true, false)
        }

        // 点击评分
        llRateUs.setOnClickListener {
            try {
                val uri = Uri.parse("market://details?id=" + RxAppTool.getAppPackageName(activity))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // FLAG_ACTIVITY_NEW_TASK launches the store page as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Any failure, such as no app handling the market: URI, becomes a toast and a
                // printed stack trace instead of a crash.
                showToast(activity.getString(R.string.toast_no_find_open_app))
                e.printStackTrace()
            }
        }

        // Dismissal covers back, toolbar back and programmatic cancel, so the observer is removed
        // on every close path.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
        }
    }

    /**
     * Each item pairs a label with a click action that opens the terms or privacy URL from
     * AppConfig in the in-app web view.
     */
    fun getPrivacyItems(): List<CommonContentBean> {
        val items = listOf(
            CommonContentBean(activity.getString(R.string.privacy_terms_of_service)) {
                WebViewActivity.WebLauncher.start(activity, AppConfig.getTermsUrl())
            },
            CommonContentBean(activity.getString(R.string.privacy_policy), null) {
                WebViewActivity.WebLauncher.start(activity, AppConfig.getPrivacyUrl())
            }
        )
        return items
    }

    /**
     * The first item opens the data storage dialog and the second the cache clearing dialog.
     */
    fun getStorageItems(): List<CommonContentBean> {
        val items = listOf(
            CommonContentBean(activity.getString(R.string.setting_data_storage_download)) {
                downloadDialog.show()
            },
            CommonContentBean(activity.getString(R.string.me_setting_clear_cache), null) {
                clearCacheDialog.show()
            }
        )
        return items
    }

    override fun initObserver() {
        // Observing with the activity as owner lets LiveData deliver the current device list at
        // once and stop when the activity is destroyed.
        AccountManager.instance.deviceInfoLiveData.observe(activity, deviceCountObserver)
    }

    fun show() {
        // The sheet is shown before initView(), so the version text and device count are filled in
        // while it is already visible.
        mBottomSheetDialog.show()
        initView()
    }
}
