/*
 * Runs one memory source's connection screen, chosen by the auth type in the start intent, and
 * drives its connect and disconnect flows. afterCreate resolves the MemoryAuthType and finishes if
 * none matches. For types outside its server-only list it also observes the stored auth app, then
 * wires the views and calls connectWithDefaults, which goes through checkEmailAuthStatus to
 * handleAuthInfo, where each type's JSON fills accountList, authStatus and the views. Connect
 * flows fetch an auth URL with requestAuthUrl and open it in AuthWebViewActivity or the browser
 * under separate request codes, and onActivityResult sends a returned code to saveAuthCode or
 * rereads the status. Disconnects go through connectToApp, openAuthPage or unbindDevice, and
 * status changes end in setAuthUpdated, which redraws through refreshAppList; the WhatsApp status
 * poll runs every 3 seconds under authUrl until onDestroy cancels it.
 */
package com.dorridor.npc.ui.memory.leadin

import com.dorridor.npc.util.LinkUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.common.view.image.extension.glide.GlideHelper
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast
import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener
import app.binding.MemoryConnectBinding
import app.data.AuthConnectAccount
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.webview.AuthWebViewActivity
import app.blocklist.BlockListDialog
import io.realm.RealmChangeListener
import io.realm.RealmResults
import auth.MemoryAuthType
import permission.PermissionSettingDialog
import android.app.Dialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getChatInfoData
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.ui.memory.dialog.DirSelectDialog
import com.dorridor.npc.ui.memory.dialog.DriveAuthDialog
import com.dorridor.npc.ui.sparks.detail.CalendarActivity
import app.dialog2.CommonDialog
import kotlin.jvm.internal.Ref
import com.dorridor.npc.weight.dialog.LoadingDialog
import app.blocklist.SelectRoomDialog
import tracking.MemoryTrackingHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setNoDoubleClickListenner
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.pop.PopupDialog
import jl.AuthScopeEnum
import sl.ThirdAiTypeEnum
import analytics.AgentTracker
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.util.ApiRequestUtil
import replytype.AccountSourceType
import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import app.log.Logger
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.LinkMovementHelper
import delegate.LazyDelegate
import android.Manifest
import android.os.Build
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.memory.dialog.ChannelConnectDialog
import loading.showLoadingDialog
import app.dialog.ConnectTipDialog
import app.dialog.GoitTipDialog
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import guide.FirstGuideDialog
import chatmodule.ChatModuleType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorridor.npc.util.TimerManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.dorridor.npc.im.GlobalStatusHelper

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    /**
     * Binds an account's name and loads its head image into iv_web through GlideHelper, with
     * R.color.transparent as the last argument; no other field of the item is shown in this row.
     */
    class WebAdapter(layoutResId: Int) :
        BaseModuleAdapter<AuthConnectAccount>(layoutResId) {
        override fun mConvert(
            holder: BaseViewHolder,
            item: AuthConnectAccount,
            position: Int
        ) {
            holder.setText(R.id.tv_web_name, item.name)
            GlideHelper.load(
                context,
                item.headImgUrl,
                holder.getView(R.id.iv_web),
                R.color.transparent
            )
        }
    }

    /**
     * Handles the reply to the authSaveCode request that saveAuthCode sends. headerTitle holds the
     * app name passed by saveAuthCode, and onSuccess compares it with the text of the activity's
     * title view. On a match the reread waits 1 second, otherwise it runs at once. Both paths call
     * connectWithDefaults(true), so handleAuthInfo treats the reply as a fresh auth, and the room
     * selector opens after it.
     */
    class EmailAuthCallback(
        private val headerTitle: String,
        private val activity: MemoryConnectActivity
    ) : ApiCallback<BaseBean>() {
        /**
         * A failed save only dismisses the loading dialog and shows a toast; authStatus and the
         * views keep their previous state.
         */
        override fun onFailed(e: Throwable) {
            activity.dismissLoadingDialog()
            showToast(activity.getString(R.string.toast_email_auth_failed))
        }

        /**
         * The loading dialog opened by saveAuthCode is not dismissed here. The reread that follows
         * shows it again and dismisses it when its own reply arrives.
         */
        override fun onSuccess(t: BaseBean) {
            val currentTitle = activity.headerTitle
            if (headerTitle == currentTitle) {
                val activityBinding = activity.binding!!
                activityBinding.tvConnect.postDelayed({
                    refreshIfAlive(activity)
                }, 1000)
            } else {
                activity.connectWithDefaults(true)
            }
        }

        /**
         * The delayed path can fire after the user has left the screen, so isDestroy is checked
         * before the activity is touched.
         */
        private fun refreshIfAlive(activity: MemoryConnectActivity) {
            if (activity.isDestroy()) return
            activity.connectWithDefaults(true)
        }
    }

    class EmptySuccessListener : OnSuccessListener<Any> {
        override fun onSuccessListener(mObj: Any) {
        }
    }

    companion object {
        private const val EXTRAS_AUTH_TYPE = "EXTRAS_AUTH_TYPE"
        private const val EXTRAS_AUTH_STATUS = "EXTRAS_AUTH_STATUS"
        private const val EXTRAS_IS_HIDE_OPEN_LINK_APP = "EXTRAS_IS_HIDE_OPEN_LINK_APP"

        /**
         * Packs the three extras that afterCreate reads. authType goes through
         * MemoryAuthType.fromType, and the screen finishes when no type matches. oldAuthStatus
         * becomes the connected flag that the first onResume checks. isHideOpenLinkApp becomes
         * hasPendingAuth, which refreshAppList uses to set the view-link button's visibility while
         * connected.
         */
        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            val intent = Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra(EXTRAS_AUTH_TYPE, authType)
                putExtra(EXTRAS_AUTH_STATUS, oldAuthStatus)
                putExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, isHideOpenLinkApp)
            }
            context.startActivity(intent)
        }
    }

    private val logTag: String = "MemoryConnectActivity"

    private val defaultSize: Int = 10

    /**
     * Set once in afterCreate, through the memoryAuthType property, before initView. The views,
     * dispatchers and server callbacks all read it, so anything that runs before that assignment
     * hits the lateinit access error.
     */
    private lateinit var mMemoryAuthType: MemoryAuthType

    /**
     * Realm results for the current type. Only observeAuthApps assigns them, and afterCreate calls
     * it only for types outside its server-only list, so for the listed types this stays null.
     * isAuthValid reads the auth flag of the first entry, and onDestroy removes the listeners and
     * drops the reference.
     */
    private var authApps: RealmResults<DBMemoryAuthApp>? = null

    /**
     * Set true by openAppSettings just before the system settings page opens.
     */
    private var isGoToSetting: Boolean = false

    /**
     * Released in onDestroy, which removes its change listeners before dropping the reference.
     */
    private var aiAssistant: DBAiAssistant? = null

    /**
     * The footer row under the account list. setupAdapter inflates it hidden and attaches it only
     * for Gmail, Outlook and the Google, Outlook and Zoom calendars. refreshTips sets its
     * visibility from the account count, and the adapter reads that visibility to decide the last
     * row's divider. Tapping it runs onAuthButtonClick, the same entry as the connect button.
     */
    private var anchorView: View? = null

    /**
     * Rebuilt by every setupAdapter call and bound to rvAccount there. refreshTips, loadAuthApps,
     * showConnectedAccount and several handleAuthInfo branches give it accountList, and
     * unbindDevice removes single rows from it directly.
     */
    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    /**
     * The accounts of the current type as last parsed or edited on the device. handleAuthInfo's
     * branches clear or create it before adding the server's accounts. connectToApp removes
     * entries by id and the unbind event by address, and loadAuthApps inserts this device. Its
     * size drives refreshTips and the stop condition of the WhatsApp poll.
     */
    private var accountList: MutableList<AuthConnectAccount>? = null

    /**
     * The server's "month" value for the mail and calendar types. optInt gives 0 when the field is
     * absent.
     */
    private var month: Int = 0

    /**
     * Passed as fromDialog when onResume rereads a Dropbox status, so a true value opens the room
     * selector. Both outcomes of checkEmailAuthStatus set it back to false.
     */
    private var isPolling = false

    /**
     * Its value is false. getFeatureEnabled returns it, and shouldReturnResult and
     * isConnectionReady return getFeatureEnabled, so every branch that sets RESULT_OK after one of
     * those checks follows this value.
     */
    private val authorizationPending: Lazy<Boolean> = lazy { false }

    private val authFlowState by lazy { createAuthFlowState() }

    /**
     * A FirstGuideDialog separate from dialog. getFirstGuideDialog returns this one, while
     * getAuthHelper, which afterCreate uses for the guide, returns dialog.
     */
    private val authHelper: Lazy<FirstGuideDialog> = lazy { FirstGuideDialog(this) }

    /**
     * The room selector that onEditRangeClick opens for types other than Gmail and Outlook, and
     * that onSelectRangeClick opens for types other than those two and the Drive family.
     * getEmailAuthDialog uses the separate dialogScope instance.
     */
    private val manageRangeDialog by lazy { SelectRoomDialog(this) }

    private val linkHelper by lazy { createLinkHelper() }

    // The auth flow's state is whether an authorization is pending; links go through LinkUtils.
    private fun createAuthFlowState() = authorizationPending
    private fun createLinkHelper() = LinkUtils

    private val authWebRequestCode: Int = 102

    private val googleSignInRequestCode: Int = 100

    private val rcSignIn: Int = 101

    /**
     * App names read from MemoryAuthType when the activity is constructed. They are the keys
     * passed to requestAuthUrl, connectToApp and saveAuthCode, and init copies several of them
     * into the aliases that onActivityResult saves codes under.
     */
    private val gmailAppName: String = MemoryAuthType.GMAIL.appName

    private val outlookAppName: String = MemoryAuthType.OUTLOOK.appName

    private val confluenceAppName: String = MemoryAuthType.CONFLUENCE.appName

    private val evernoteAppName: String = MemoryAuthType.EVERNOTE.appName

    private val notionAppName: String = MemoryAuthType.NOTION.appName

    private val outlookCalendarAppName: String = MemoryAuthType.OUTLOOK_CALENDAR.appName

    private val calendlyAppName: String = MemoryAuthType.CALENDLY.appName

    private val zoomCalendarAppName: String = MemoryAuthType.ZOOM_CALENDAR.appName

    private val googleCalendarAppName: String = MemoryAuthType.GOOGLE_CALENDAR.appName

    private val googleDriveAppName: String = MemoryAuthType.GOOGLE_DRIVE.appName

    private val memoringAppName: String = MemoryAuthType.MEMORING.appName

    private var authType: Int = 0

    /**
     * Whether the current type reads as connected. setAuthUpdated is its only writer and redraws
     * the header at once. handleAuthInfo's branches read it right after setting it, and
     * isAuthValid, onWebDigestClick, authenticate, isLogged and onDestroy read it later.
     */
    private var authStatus: Boolean = false

    private var isHideOpenLinkApp: Boolean = false

    /**
     * The last status reply's space-separated "scope" string, split into a list. buildSignInClient
     * turns it into Google sign-in scopes and returns null while it is null, so Google sign-in and
     * sign-out do nothing until a reply carrying a scope field has arrived. Example: "s1 s2"
     * becomes [s1, s2].
     */
    private var pendingPermissions: List<String>? = null

    private val requestCode103: Int = 103

    private val requestCode104: Int = 104

    private val requestCode105: Int = 105

    private val requestCode106: Int = 106

    private val whatsappAuthLoopKey: String = "loop_request_whatsapp_auth_status"

    private val requestCode107: Int = 107

    private val requestCode113: Int = 113

    private val googleAccountSignInRequestCode: Int = 108

    private val authLinkRequestCode: Int = 111

    private val webAuthRequestCode: Int = 109

    private val assistantSelectionRequestCode: Int = 110

    private val requestCode111: Int = 111

    /**
     * The first onResume sees the EXTRAS_AUTH_STATUS value. After that, onPause sets it true
     * before each resume and onResume clears it, so every return to the screen rereads the status
     * for web digest, WhatsApp, Dropbox and the system calendar. The unbind event also sets it
     * from whether any accounts remain.
     */
    private var connected: Boolean = false

    private var linkedAccountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    /**
     * Failures are ignored. On success a state of 1 marks the type connected and any other value
     * disconnected, through setAuthUpdated.
     */
    private fun onConnectStateResult(success: Boolean, state: Int) {
        if (success) {
            updateConnectState(state == 1)
        }
    }

    /**
     * loadContacts and startContactSync both call this with true, so the granted branch marks
     * contacts connected in MemoryCacheManager and shows the toast without checking the permission
     * again. On false, the settings dialog appears only when shouldShowRequestPermissionRationale
     * returns false; otherwise a denial does nothing.
     */
    private fun onContactsPermissionResult(granted: Boolean) {
        if (granted) {
            MemoryCacheManager.instance.onContactsConnected()
            showToastSuccess(R.string.memory_connected)
            if (shouldReturnResult()) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
            // Permission permanently denied: offer to open the system settings
            val permissionDialog = PermissionSettingDialog(this)
            val title = getString(
                R.string.permission_allowed_title,
                getString(R.string.permission_name_contact)
            )
            val content = getString(
                R.string.permission_allowed_content,
                getString(R.string.permission_name_contact)
            )
            permissionDialog.show(title, content, onConfirm = { openAppSettings() })
        }
    }

    private fun openAppSettings() {
        isGoToSetting = true
        goToSetting()
    }

    /**
     * Once the sign-out task completes, whatever its result, the sign-in intent starts under
     * googleSignInRequestCode; the task is not inspected.
     */
    private fun onGoogleSignOutComplete(client: GoogleSignInClient, task: Task<*>) {
        startActivityForResult(client.signInIntent, googleSignInRequestCode)
    }

    /**
     * Same as onGoogleSignOutComplete, but the sign-in starts under
     * googleAccountSignInRequestCode.
     */
    private fun onGoogleAccountSignOutComplete(client: GoogleSignInClient, task: Task<*>) {
        startActivityForResult(client.signInIntent, googleAccountSignInRequestCode)
    }

    /**
     * A null or empty URL is dropped without feedback; otherwise the page opens under
     * webAuthRequestCode.
     */
    private fun onWebAuthUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, webAuthRequestCode)
        }
    }

    /**
     * Picks the disconnect call for the type once the user has confirmed. unbindApp goes through
     * connectToApp with no account id, so the whole app is unbound, and revokeAuth goes through
     * openAuthPage. The system calendar uses unbindDevice(null), and contacts are only reset in
     * MemoryCacheManager on the device. After a successful unbind, Gmail and Google Calendar also
     * sign out of Google, which needs pendingPermissions to build the client.
     */
    private fun onDisconnectConfirm() {
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.TELEGRAM,
            MemoryAuthType.SLACK,
            MemoryAuthType.TITA,
            MemoryAuthType.DEEPSEEK,
            MemoryAuthType.CHATGPT -> revokeAuth(mMemoryAuthType.appName)
            MemoryAuthType.DROPBOX -> unbindApp(MemoryAuthType.DROPBOX.appName)
            MemoryAuthType.CALENDAR_SYSTEM -> disconnectSystemCalendar()
            MemoryAuthType.GMAIL -> unbindApp(gmailAppName, onResult = { success ->
                if (success) {
                    clearGoogleSignIn()
                }
            })
            MemoryAuthType.OUTLOOK -> unbindApp(outlookAppName)
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES -> revokeAuth(googleDriveAppName)
            MemoryAuthType.CONTACTS_SYSTEM -> {
                MemoryCacheManager.instance.onContactsDisconnected()
                refreshConnectState()
                showToastSuccess(R.string.third_app_disconnected)
            }
            MemoryAuthType.CONFLUENCE -> unbindApp(confluenceAppName)
            MemoryAuthType.EVERNOTE -> unbindApp(evernoteAppName)
            MemoryAuthType.NOTION -> unbindApp(notionAppName)
            MemoryAuthType.GOOGLE_CALENDAR -> unbindApp(googleCalendarAppName, onResult = { success ->
                if (success) {
                    clearGoogleSignIn()
                }
            })
            // Outlook Calendar unbinds under outlookCalendarAppName.
            MemoryAuthType.OUTLOOK_CALENDAR -> unbindApp(outlookCalendarAppName)
            MemoryAuthType.CALENDLY -> unbindApp(calendlyAppName)
            MemoryAuthType.ZOOM_CALENDAR -> unbindApp(zoomCalendarAppName)
            else -> revokeAuth(mMemoryAuthType.appName)
        }
    }

    /**
     * Operator precedence makes this id == null || (id is this device && READ_CALENDAR not
     * granted). A null id is always dropped, this device's entry is dropped only while the
     * permission is missing, and other devices' entries are kept. Example: with the permission
     * granted, this device's entry returns false and stays in the list.
     */
    private fun isInvalidCalendarAccount(account: AuthConnectAccount): Boolean {
        return account.id == null || account.id == DeviceIdProvider.getDeviceId(App.getAppContext())
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Ordinals not listed here do nothing, but the click is still tracked. The numbers are enum
     * positions, so reordering the MemoryAuthType entries changes which flow each type gets here,
     * as it does in onViewChatClick, onManageClick, handleAuthStatus and refreshAppList.
     */
    @SensorsDataInstrumented
    private fun onConnectClick(view: View) {
        // Dispatches on the enum's declaration position
        when (mMemoryAuthType.ordinal) {
            3 -> connectContacts()
            4 -> startWebAuth()
            11 -> startLinkAuth()
            10 -> startWebAuth()
            9 -> startAppAuth()
            25 -> connectCurrentApp()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * getMemoryAuthApp may return null, which afterCreate treats as a reason to finish. Every
     * Realm change to those results redraws the header through refreshAppList, so a change to the
     * stored auth flag shows without a server read.
     */
    private fun observeAuthApps() {
        val memoryAuthApp = DBMemoryManager.getMemoryAuthApp(mMemoryAuthType.authType)
        authApps = memoryAuthApp
        memoryAuthApp?.addChangeListener(RealmChangeListener<RealmResults<DBMemoryAuthApp>> {
            refreshAuthApps()
        })
    }

    /**
     * Null or empty URLs are dropped; the page's result returns under authWebRequestCode.
     */
    private fun onAuthUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authWebRequestCode)
        }
    }

    /**
     * startLinkAuth opens its page here, and the result returns under authLinkRequestCode.
     */
    private fun onAuthLinkUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authLinkRequestCode)
        }
    }

    /**
     * Undoes the three-line cap that refreshAppList puts on the hint while connected, and hides
     * the "more" button that offered the full text.
     */
    @SensorsDataInstrumented
    private fun onExpandHintClick(view: View) {
        binding!!.tvConnectMore.visibility = View.GONE
        binding!!.tvContent.maxLines = Int.MAX_VALUE
        binding!!.tvContent.setText(mMemoryAuthType.hintResId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAuthUrlRetry(url: String?) {
        if (!url.isNullOrEmpty()) {
            AuthWebViewActivity.Launcher.startForResult(this, url, authWebRequestCode)
        }
    }

    private fun clickConnectLayout() {
        binding!!.tvConnect.performClick()
    }

    /**
     * Opens the range picker in mode 1. Gmail and Outlook use BlockListDialog with emailType 1 for
     * Gmail and 2 for Outlook. The Drive family opens the picker web page at authCodeOrigin, which
     * is empty until a connected Drive reply has arrived. Every other type uses manageRangeDialog.
     */
    private fun onSelectRangeClick() {
        when (mMemoryAuthType) {
            MemoryAuthType.GMAIL,
            MemoryAuthType.OUTLOOK -> {
                val emailType = when (mMemoryAuthType.authType) {
                    MemoryAuthType.GMAIL.authType -> 1
                    MemoryAuthType.OUTLOOK.authType -> 2
                    else -> 0
                }
                BlockListDialog.newInstance("select_email", 1, emailType, getString(R.string.auth_email_manage_range))
                    .show(supportFragmentManager, "SelectEmailDialog")
            }
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES -> SupportJsBridgeWebActivity.JsBridgeWebLauncher.start(this, authCodeOrigin, false)
            else -> manageRangeDialog.show(mMemoryAuthType, 1, getString(R.string.auth_email_manage_range))
        }
    }

    private fun clickManageLayout() {
        binding!!.tvManage.performClick()
    }

    /**
     * The same split as onSelectRangeClick, but in mode 2 and without a separate Drive branch, so
     * the Drive types get manageRangeDialog here.
     */
    private fun onEditRangeClick() {
        if (mMemoryAuthType.authType != MemoryAuthType.OUTLOOK.authType
            && mMemoryAuthType.authType != MemoryAuthType.GMAIL.authType
        ) {
            manageRangeDialog.show(mMemoryAuthType, 2, getString(R.string.auth_email_manage_range))
            return
        }
        val emailType = when (mMemoryAuthType.authType) {
            MemoryAuthType.GMAIL.authType -> 1
            MemoryAuthType.OUTLOOK.authType -> 2
            else -> 0
        }
        BlockListDialog.newInstance("select_email", 2, emailType, getString(R.string.auth_email_manage_range))
            .show(supportFragmentManager, "SelectEmailDialog")
    }

    /**
     * A successful unbind rereads the status without the loading dialog; a failure changes
     * nothing.
     */
    private fun onUnbindResult(success: Boolean) {
        if (success) {
            reloadAuthState()
        }
    }

    /**
     * Set to 1 each time onAuthButtonClick starts a connect flow. A valid connection returns
     * before it is set.
     */
    var authStatusCode: Int = -1

    /**
     * Drive's pickerUrl from the last connected googleDrive reply. onSelectRangeClick,
     * onManageClick and handleAuthStatus pass it on, so before such a reply they receive an empty
     * string.
     */
    var authCodeOrigin: String = ""

    var mAuthApps: RealmResults<DBMemoryAuthApp>? = null

    var emptyView: View? = null

    val tag: String

    override val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    @get:JvmName("driveAuthDialogProperty")
    val driveAuthDialog by lazy { DriveAuthDialog(this) }

    val requestCode: Int

    val authRequestCode: Int

    val extraRequestCodeB: Int

    /** 展开/收起 */
    @SensorsDataInstrumented
    fun onOpenClick(view: View) {
        // Toggles llExpand whichever row was tapped. togglePermissionExpand and
        // togglePermissionToAi both route here, so both rows open and close the same section. When
        // opening, the scroll is posted so that it runs after llExpand has been laid out and has
        // its height.
        if (binding!!.llExpand.visibility == View.VISIBLE) {
            binding!!.llExpand.animVisibilityAlpha(false)
            binding!!.ivDownUp.setImageResource(R.drawable.arrow_down)
            binding!!.llManageUpDown.setBackgroundResource(R.drawable.link_connect_icon_bg)
        } else {
            binding!!.llExpand.animVisibilityAlpha(true)
            binding!!.ivDownUp.setImageResource(R.drawable.arrow_up)
            binding!!.llManageUpDown.setBackgroundResource(R.drawable.link_connect_icon_bg_top)
            binding!!.llExpand.post { scrollToExpandedBottom() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun scrollToExpandedBottom() {
        // 平滑滚动到底部（使用 llExpand 的高度作为滚动距离）
        binding!!.scrollView.smoothScrollTo(0, binding!!.llExpand.height)
    }

    /**
     * Confluence and Slack open their pages here under authRequestCode (122). For that code,
     * onActivityResult opens the Slack room picker 1 second after a returned code, or rereads with
     * the selector on a bare success.
     */
    fun openAuthUrl2(c: String?) {
        if (c.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, c, authRequestCode)
    }

    @SensorsDataInstrumented
    fun onSkippedClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Dismisses whatever dialog the ref holds at call time; the dialog argument is not read.
     */
    fun dismissRefDialog(dialogRef: Ref.ObjectRef<CommonDialog?>, dialog: Dialog) {
        dialogRef.element?.dismiss()
    }

    /**
     * The connect button's single entry. A valid connection opens the disconnect confirmation;
     * otherwise authStatusCode becomes 1 and the type's connect flow starts. The click is tracked
     * on both paths, and types without a branch only get the tracking.
     */
    @SensorsDataInstrumented
    fun onAuthButtonClick(view: View) {
        if (isAuthValid()) {
            showUnconnectPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        authStatusCode = 1
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP -> showGuideDialog()
            MemoryAuthType.DROPBOX -> connectDropbox()
            MemoryAuthType.CALENDAR_SYSTEM -> requestCalendarPermission()
            MemoryAuthType.GMAIL -> checkGoogleAndSignIn()
            MemoryAuthType.OUTLOOK -> connectMailApp()
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES -> openAuthUrl()
            MemoryAuthType.CONTACTS_SYSTEM -> requestContactsPermission()
            MemoryAuthType.TELEGRAM -> showTelegramDialog()
            MemoryAuthType.SLACK -> connectSlackApp()
            // connectContactsApp requests Confluence's auth URL and opens it under
            // authRequestCode.
            MemoryAuthType.CONFLUENCE -> connectContactsApp()
            // openPrivacyPage requests Evernote's auth URL and opens it under evernoteRequestCode.
            MemoryAuthType.EVERNOTE -> openPrivacyPage()
            // promptForAppName requests Notion's auth URL and opens it under notionRequestCode.
            MemoryAuthType.NOTION -> promptForAppName()
            MemoryAuthType.GOOGLE_CALENDAR -> checkGoogleServicesForLink()
            MemoryAuthType.OUTLOOK_CALENDAR -> connectCalendarApp()
            // connectNotesApp opens Calendly's page under altRequestCode, and openCalendarSettings
            // on the next branch opens Zoom Calendar's page under extraAuthRequestCode.
            MemoryAuthType.CALENDLY -> connectNotesApp()
            MemoryAuthType.ZOOM_CALENDAR -> openCalendarSettings()
            MemoryAuthType.DEEPSEEK -> bindDeepSeek()
            MemoryAuthType.CHATGPT -> showChatGptDialog()
            // openAgreementPage opens the terms URL in WebViewActivity, so no auth result comes
            // back from it.
            MemoryAuthType.MEMORING -> openAgreementPage()
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The chat opened depends on mMemoryAuthType, which is DEEPSEEK when onPermissionGranted calls
     * this. chatWithIssueAssistant also finishes the screen, and the tap is then logged under the
     * DeepSeek name.
     */
    fun copyDeepSeekName() {
        openChatWithAiAssistant()
        MemoryTrackingHelper.tappedAddMore(getString(MemoryAuthType.DEEPSEEK.nameResId))
    }

    /**
     * A true ClickGuard.hit() drops the click, though it is still tracked. A connected web digest
     * is unbound and an unconnected one is bound.
     */
    @SensorsDataInstrumented
    fun onWebDigestClick(view: View) {
        if (ClickGuard.hit()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (authStatus) {
            unbindWebDigest()
        } else {
            bindWebDigest()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun copyChatGptName() {
        openChatWithAiAssistant()
        MemoryTrackingHelper.tappedAddMore(getString(MemoryAuthType.CHATGPT.nameResId))
    }

    /**
     * Chat types open the session stored for their channel, and chatToInfo gets null when there is
     * none. Calendar types open CalendarActivity with a number for each type. The 15 and 16 branch
     * opens the AI assistant chat through chatWithIssueAssistant, which also finishes the screen.
     */
    @SensorsDataInstrumented
    fun onViewChatClick(view: View) {
        // 按 MemoryAuthType 的序号分支
        when (mMemoryAuthType.ordinal) {
            7 -> {
                val session = DBManager.getDBSessionsByChannelType(ChannelTypeEnum.WHATSAPP.type)
                chatToInfo(session?.getChatInfoData())
            }
            1 -> CalendarActivity.Launcher.start(this, 2)
            3 -> {
                val session = DBManager.getDBSessionBySystem(
                    TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                    SystemTypeEnum.UNREAD_EMAILS.typeCode
                )
                chatToInfo(session?.getChatInfoData())
            }
            4 -> {
                val session = DBManager.getDBSessionBySystem(
                    TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
                    SystemTypeEnum.UNREAD_EMAILS.typeCode
                )
                chatToInfo(session?.getChatInfoData())
            }
            12 -> {
                val session = DBManager.getDBSessionsByChannelType(ChannelTypeEnum.TELEGRAM.type)
                chatToInfo(session?.getChatInfoData())
            }
            6 -> {
                val session = DBManager.getDBSessionsByChannelType(ChannelTypeEnum.SLACK.type)
                chatToInfo(session?.getChatInfoData())
            }
            11 -> CalendarActivity.Launcher.start(this, 4)
            10 -> CalendarActivity.Launcher.start(this, 3)
            9 -> CalendarActivity.Launcher.start(this, 5)
            25 -> CalendarActivity.Launcher.start(this, 6)
            // Opens a fixed organization chat titled with the name_apps_tita string and using the
            // TIKA sub-type code.
            17 -> {
                val taskTypeCode = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                val typeCode = SystemTypeEnum.TIKA.typeCode
                chatToInfo(
                    "67d9115239cd37e9f1119d80",
                    taskTypeCode,
                    title = getString(R.string.name_apps_tita),
                    subTaskTypeEnum = typeCode
                )
            }
            15, 16 -> openChatWithAiAssistant()
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onEmailIssueClick(view: View) {
        showEmailIssueDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Ordinals not listed fall to the room selector from getEmailAuthDialog, opened in mode 1 for
     * the current type.
     */
    @SensorsDataInstrumented
    fun onManageClick(view: View) {
        // 按 MemoryAuthType 的序号分支
        when (mMemoryAuthType.ordinal) {
            22 -> DirSelectDialog(this).showFor(mMemoryAuthType)
            18, 19, 20, 21 -> SupportJsBridgeWebActivity.JsBridgeWebLauncher.start(this, authCodeOrigin, false)
            else -> getEmailAuthDialog().show(mMemoryAuthType, 1, getString(R.string.auth_email_manage_range))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Delays dispatchAuthByType by 300 ms; showUnbindDialog passes the same account as both
     * arguments.
     */
    fun postAuthCallback(account: AuthConnectAccount, calendarAccount: AuthConnectAccount) {
        binding!!.root.postDelayed({
            dispatchAuthByType(account, calendarAccount)
        }, 300L)
    }

    /**
     * Each branch disconnects on the server. connectToApp calls authUnBind, openAuthPage calls
     * unbindThirdParty, and unbindDevice unbinds the system calendar. Account-level types pass the
     * account's id so only that account goes; Dropbox and Notion pass none, which unbinds the
     * whole app. isDestroy is checked because this runs after a delay.
     */
    fun dispatchAuthByType(account: AuthConnectAccount, calendarAccount: AuthConnectAccount) {
        if (isDestroy()) return
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP, MemoryAuthType.TELEGRAM, MemoryAuthType.SLACK -> connectToApp(mMemoryAuthType.appName, account.id)
            MemoryAuthType.DROPBOX -> connectToApp(MemoryAuthType.DROPBOX.appName)
            MemoryAuthType.CALENDAR_SYSTEM -> unbindDevice(calendarAccount.id)
            MemoryAuthType.GMAIL -> connectToApp(gmailAppName, account.id) { success -> onGmailAuthResult(success) }
            MemoryAuthType.OUTLOOK -> connectToApp(outlookAppName, account.id)
            MemoryAuthType.GOOGLE_DRIVE, MemoryAuthType.GOOGLE_DOCS, MemoryAuthType.GOOGLE_SHEETS, MemoryAuthType.GOOGLE_SLIDES -> openAuthPage(googleDriveAppName)
            MemoryAuthType.NOTION -> connectToApp(notionAppName)
            MemoryAuthType.GOOGLE_CALENDAR -> connectToApp(googleCalendarAppName, account.id) { success -> onGoogleCalendarAuthResult(success) }
            MemoryAuthType.OUTLOOK_CALENDAR -> connectToApp(outlookCalendarAppName, account.id)
            MemoryAuthType.CALENDLY -> connectToApp(calendlyAppName, account.id)
            MemoryAuthType.ZOOM_CALENDAR -> connectToApp(zoomCalendarAppName, account.id)
            MemoryAuthType.TITA -> openAuthPage(MemoryAuthType.TITA.appName)
            MemoryAuthType.DEEPSEEK -> openAuthPage(MemoryAuthType.DEEPSEEK.appName)
            MemoryAuthType.CHATGPT -> openAuthPage(MemoryAuthType.CHATGPT.appName)
            else -> openAuthPage(mMemoryAuthType.appName)
        }
    }

    /**
     * A true ClickGuard.hit() ignores the tap. Otherwise a tap on tv_copy_chrome copies the
     * plugin's url, opens it in the browser and shows the copied toast.
     */
    fun onItemChildClick(
        webAdapter: MemoryWebAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (!ClickGuard.hit()) {
            val entity = webAdapter.getItem(position)
            if (view.id == R.id.tv_copy_chrome) {
                RxClipboardTool.copyText(this, entity.url)
                openBrowser(entity.url)
                showToastSuccess(getString(R.string.toast_copied))
            }
        }
    }

    /**
     * Gmail 授权回调
     */
    fun onGmailAuthResult(isAuth: Boolean) {
        // connectToApp's success calls this after it has already removed the account and called
        // refreshAuthStatus. This adds another reread only when no accounts are left.
        if (isAuth && accountList.isNullOrEmpty()) {
            refreshAuthStatus()
        }
    }

    /**
     * Google Calendar 授权回调
     */
    fun onGoogleCalendarAuthResult(isAuth: Boolean) {
        // Same rule as onGmailAuthResult, for Google Calendar's account unbind.
        if (isAuth && accountList.isNullOrEmpty()) {
            refreshAuthStatus()
        }
    }

    /**
     * Guards a delayed call, so that authenticate does not run on a destroyed screen.
     */
    fun authenticateIfAlive() {
        if (isDestroy()) return
        authenticate()
    }

    fun noOpCallback() {
    }

    /**
     * The Drive family's auth page returns under extraRequestCodeB, which init sets equal to
     * alternateRequestCode (134), so onActivityResult saves a returned code under
     * appNameGoogleDrive.
     */
    fun openGoogleDocsUrl(c: String?) {
        if (c.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, c, extraRequestCodeB)
    }

    fun setAuthResult(isAuth: Boolean, bean: JSONObjectRespBean) {
        applyAuthState(isAuth, bean)
    }

    private var connectState = 0

    private var isAuthorized = false

    private var selectedPosition = 0

    // Set when the auth page was opened in the external browser
    private var isOpenedBrowser = false

    private var isLoading = false

    /**
     * The FirstGuideDialog that getAuthHelper returns; afterCreate shows the third-party guide
     * with it once.
     */
    private val dialog by lazy {
        return@lazy FirstGuideDialog(this)
    }

    /**
     * Read from the intent on first use. start does not put this extra, so it reads false for
     * screens launched through start. When true, a confirmed WhatsApp connection sets RESULT_OK
     * and closes the screen.
     */
    private val isAutoFinishAfterLink by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("EXTRAS_IS_AUTO_FINISH_AFTER_LINK", false)
    }

    private val selectRoomDialog by lazy(LazyThreadSafetyMode.NONE) {
        SelectRoomDialog(this)
    }

    private val permissionRequestCode: Int

    /**
     * Gmail's Google sign-in result returns under this code. onActivityResult sends it to
     * handleSignInResultWithAltApp, which saves the server auth code under gmailAppName.
     */
    private val signInRequestCode: Int = 1

    private val authUrl: String

    private val connectAppName: String

    private val authRequestCodeSecondary: Int

    private val connectedHint: String

    /**
     * Google Calendar's sign-in code (126). linkRequestCode equals it, so onActivityResult's
     * linkRequestCode branch handles the result and saves it under googleCalendarAppName.
     */
    private val secondSignInRequestCode: Int

    private val authRequestCodeTertiary: Int

    /**
     * Wires every click on the screen and reads mMemoryAuthType, so it must run after afterCreate
     * has set the type. The expand and range rows use setNoDoubleClickListenner, and the connect
     * button goes through connect to onAuthButtonClick.
     */
    private fun initView() {
        binding!!.tvConnect.setOnClickListener {
            connect()
        }

        binding!!.llManagePermissionExpand.setNoDoubleClickListenner(binding!!.llManagePermissionExpand) {
            togglePermissionExpand()
        }

        binding!!.llManageInTanka.setNoDoubleClickListenner(binding!!.llManageInTanka) {
            selectManageInTanka()
        }

        binding!!.llManagePermissionToAi.setNoDoubleClickListenner(binding!!.llManagePermissionToAi) {
            togglePermissionToAi()
        }

        binding!!.llManageToAi.setNoDoubleClickListenner(binding!!.llManageToAi) {
            selectManageToAi()
        }

        binding!!.llManageUpDown.setOnClickListener {
            showClearDataHint()
        }

        binding!!.toolBar.setOnClickBack {
            finish()
        }
        setupPrivacyText()

        binding!!.tvUnconnect.setOnClickListener {
            showUnconnectDialog()
        }

        // The web digest's auth button opens its page in the external browser, and onResume
        // rereads the status on return.
        binding!!.layoutConnectDigest.btnAuth.setOnClickListener {
            openAppAuthPage()
        }

        // Goes straight to the contacts permission flow, which counts contacts as connected once
        // the permission is granted.
        binding!!.tvSyncContacts.setOnClickListener {
            requestContactsPermission()
        }

        binding!!.vDivider.visibility = (mMemoryAuthType == MemoryAuthType.SLACK).setGone()
        binding!!.toolBar.setRightImageRes(R.drawable.ic_question)
        // The help icon's visibility follows the type's isShowIssue. Tapping it opens the
        // assistant chat, which only DeepSeek and ChatGPT have; for other types the tap does
        // nothing.
        binding!!.toolBar.setShowRight(mMemoryAuthType.isShowIssue)
        binding!!.toolBar.setOnClickRight {
            chatWithIssueAssistant()
        }

        // Starts the Gmail-style Google sign-in, whose result is saved under gmailAppName.
        binding!!.llGoogleConnect.setOnClickListener {
            connectGoogle()
        }

        binding!!.tvConnectMore.setOnClickListener { onExpandHintClick(it) }
        binding!!.tvConnectLink.setOnClickListener { onViewChatClick(it) }
        binding!!.tvManage.setOnClickListener { onManageClick(it) }
        binding!!.layoutConnectDigest.tvDigestAction.setOnClickListener { onWebDigestClick(it) }
    }

    /**
     * A success rereads the status without the loading dialog; a failure is silent.
     */
    private fun authorizeApp(appName: String) {
        ChannelAuthManager.authorize(this, appName) { isSuccess, code ->
            if (isSuccess) {
                refreshAuthStatus()
            }
        }
    }

    /**
     * With the permission already granted, contacts connect at once through loadContacts;
     * otherwise the system request runs and a grant does the same. A denial does nothing here,
     * because loadContacts passes true and never reaches the settings-dialog path.
     */
    private fun requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
            return
        }
        mRxPermissions.request("android.permission.READ_CONTACTS")
            .doOnNext { granted ->
                if (granted) {
                    loadContacts()
                }
            }
            .subscribe()
    }

    /**
     * Shows the signed-in user of this app as the only connected account. Tita, DeepSeek, ChatGPT
     * and onPermissionGranted use it, since their status branches parse no accounts. The list is
     * reused when it exists, so any earlier entries are cleared first.
     */
    private fun showConnectedAccount() {
        if (accountList == null) {
            accountList = ArrayList()
        } else {
            accountList?.clear()
        }

        accountList?.add(
            AuthConnectAccount(
                name = AccountManager.instance.myUsername,
                address = AccountManager.instance.myEmail,
                headImgUrl = AccountManager.instance.myImageUrl,
                mailType = AuthScopeEnum.ALL.typeCode
            )
        )

        binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
        binding!!.llConnectedAccount.visibility = View.VISIBLE
        accountAdapter?.setList(accountList)
    }

    /**
     * Sign-in starts only when GoogleMapUtil.checkGoogleServices reports Google services
     * available.
     */
    private fun connectGoogle() {
        if (GoogleMapUtil.checkGoogleServices(this)) {
            signInGoogle()
        }
    }

    /**
     * Returns without action when buildSignInClient gives null, that is before any reply has set
     * pendingPermissions.
     */
    private fun signInGoogle() {
        val client = getGoogleSignInClient() ?: return
        // An account is still signed in: clear it first, then start a new sign-in
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.signOut().addOnCompleteListener {
                startActivityForResult(client.signInIntent, signInRequestCode)
            }
            return
        }
        val intent = client.signInIntent
        startActivityForResult(intent, signInRequestCode)
    }

    /**
     * Only DeepSeek and ChatGPT have a chat id here; any other type returns before anything opens.
     * Opening the chat also tracks CODE_CHAT_A_TO_HOME and finishes this screen.
     */
    private fun chatWithIssueAssistant() {
        val chatId = when (mMemoryAuthType) {
            MemoryAuthType.DEEPSEEK -> "67bfd60c6ca56f20152d4074"
            MemoryAuthType.CHATGPT -> "67cfa8922c916f8cbd5fa6d3"
            else -> null
        }
        val chatTitle = when (mMemoryAuthType) {
            MemoryAuthType.DEEPSEEK -> getString(ThirdAiTypeEnum.DEEPSEEK.nameResId)
            MemoryAuthType.CHATGPT -> getString(ThirdAiTypeEnum.CHATGPT.nameResId)
            else -> null
        }
        val channelType = when (mMemoryAuthType) {
            MemoryAuthType.DEEPSEEK -> ChannelTypeEnum.DEEPSEEK.type
            MemoryAuthType.CHATGPT -> ChannelTypeEnum.CHATGPT.type
            else -> ChannelTypeEnum.TANKA.type
        }
        if (chatId == null) {
            return
        }
        chatToInfo(
            chatId,
            TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode,
            title = chatTitle,
            subTaskTypeEnum = SystemTypeEnum.THIRD_CHAT.typeCode,
            channelType = channelType
        )
        EventTracker.track(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME)
        finish()
    }

    /**
     * Google Calendar's sign-in path; the check on Google services is the same as in
     * connectGoogle.
     */
    private fun connectGoogleAccount() {
        if (GoogleMapUtil.checkGoogleServices(this)) {
            signInGoogleAccount()
        }
    }

    /**
     * Bound to llManageUpDown. It shows a notice with only a confirm button, whose action is
     * empty.
     */
    private fun showClearDataHint() {
        PopupDialog(this, binding!!.root).show(
            content = getString(R.string.memory_unconnect_clear_data_hint),
            confirmText = getString(R.string.memory_okey),
            cancelText = null,
            isRightConfirm = true,
            onConfirm = {}
        )
    }

    /**
     * Same as signInGoogle, but under secondSignInRequestCode, whose result is saved for Google
     * Calendar.
     */
    private fun signInGoogleAccount() {
        val client = getGoogleSignInClient() ?: return
        // An account is still signed in: clear it first, then start a new sign-in
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.signOut().addOnCompleteListener {
                startActivityForResult(client.signInIntent, secondSignInRequestCode)
            }
            return
        }
        val intent = client.signInIntent
        startActivityForResult(intent, secondSignInRequestCode)
    }

    /**
     * Fetches the auth URL for connectAppName, the web digest app, and opens it in the external
     * browser, setting isOpenedBrowser. No activity result returns from the browser, so the new
     * state is read by onResume's reread.
     */
    private fun openAppAuthPage() {
        requestAuthUrl(connectAppName) { url ->
            if (!url.isNullOrEmpty()) {
                isOpenedBrowser = true
                openBrowser(url)
            }
        }
    }

    /**
     * getDisconnectWarning is called without an address, so templates that take one get an empty
     * string. Confirming runs onDisconnectConfirm through unconnect.
     */
    private fun showUnconnectDialog() {
        val content = getDisconnectWarning()
        PopupDialog(this, binding!!.root).show(
            content = content,
            confirmText = getString(R.string.memory_unconnect),
            cancelText = getString(R.string.common_btn_cancel),
            isRightConfirm = true,
            confirmColor = R.color.base_red,
            onConfirm = { unconnect() },
            onCancel = {}
        )
    }

    // Applies the server's connection info for the current auth type to the state and the views.
    fun handleAuthInfo(
        isAuth: Boolean,
        bean: JSONObjectRespBean
    ) {
        // Each branch reads its own key from bean.data. A missing object leaves the type
        // disconnected through the == true comparisons, and isAuth only decides whether
        // AgentTracker gets a success report. Chat and file types rebuild accountList only while
        // connected, while mail and calendar types always rebuild it and then call refreshTips.
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP -> {
                // setAuthUpdated runs first, so the authStatus checks that follow see the new
                // value.
                setAuthUpdated(bean.data?.optJSONObject("whatsapp")?.optBoolean("connected") == true)
                if (authStatus) {
                    ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.LINK_CHAT_APP.typeName)
                }
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("WhatsApp")
                    }
                    // clear() returns Unit, so the elvis creates a new list only when accountList
                    // was null.
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }

                    bean.data?.optJSONObject("whatsapp")?.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.WHATSAPP.typeCode,
                                    headImgUrl = item.optString("headImgUrl")
                                )
                            )
                        }
                    }
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                    // Elvis binds tighter than >, so this reads (size ?: 0) > 0 and a null list
                    // counts as empty.
                    if (accountList?.size?:0 > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                        binding!!.tvHintManage.text = getString(R.string.auth_email_manage_range_tips1_chat, getString(MemoryAuthType.WHATSAPP.nameResId))
                        binding!!.tvHintManageToAi.text = getString(R.string.auth_email_manage_range_tips2_chat)
                    } else {
                        binding!!.cvManageRange.visibility = View.GONE
                    }
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            // accountList is replaced only when the server sends at least one account. An empty or
            // missing array keeps the previous list, which then decides isContainAddress.
            MemoryAuthType.WEB_DIGEST -> {
                bean.data?.optJSONObject("webDigest")?.let { webDigest ->
                    setAuthUpdated(webDigest.optBoolean("connected") == true)
                    webDigest.optJSONArray("accountList")?.let { accountList ->
                        if (accountList.length() > 0) {
                            // Inside this lambda accountList names the JSON array, so the field is
                            // reached as this.accountList.
                            this.accountList = mutableListOf()
                        }
                        for (i in 0 until accountList.length()) {
                            val item = accountList.optJSONObject(i)
                            this.accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address")
                                )
                            )
                        }
                    }
                    // The plugin list is built fresh from each reply and handed to showPluginList
                    // only in the disconnected branch.
                    val pluginList = mutableListOf<AuthConnectAccount>()
                    webDigest.optJSONArray("pluginList")?.let { plugins ->
                        for (i in 0 until plugins.length()) {
                            val item = plugins.optJSONObject(i)
                            pluginList.add(
                                AuthConnectAccount(
                                    name = item.optString("name"),
                                    headImgUrl = item.optString("headImgUrl"),
                                    url = item.optString("url")
                                )
                            )
                        }
                    }
                    if (authStatus) {
                        binding!!.layoutConnectDigest.tvDigestAction.setVisibility(setGone(true))
                        binding!!.layoutConnectDigest.llPlugins.setVisibility(setGone(false))
                        binding!!.layoutConnectDigest.tvDigestAction.setText(R.string.memory_unconnect)
                    } else {
                        // True when any kept account has a non-empty address. It and an empty
                        // pluginList both set the plugin area's visibility, and it alone sets the
                        // relink action's visibility.
                        val isContainAddress =if(this.accountList?.any{!it.address.isNullOrEmpty()}==true) true else false
                        showPluginList(pluginList)
                        binding!!.layoutConnectDigest.llPlugins.setVisibility(
                            setGone(
                                !(isContainAddress ||
                                        pluginList.isEmpty())
                            )
                        )
                        binding!!.layoutConnectDigest.tvDigestAction.setVisibility(setGone(isContainAddress))
                        binding!!.layoutConnectDigest.tvDigestAction.setText(R.string.digest_relink)
                    }

                }
            }

            // Like WhatsApp, but with the Dropbox sync tip and the folder row. A disconnected
            // reply also hides the folder, tips and account rows and shows the connect button.
            MemoryAuthType.DROPBOX -> {
                setAuthUpdated(bean.data?.optJSONObject("dropbox")?.optBoolean("connected") == true)
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Dropbox")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }
                    bean.data?.optJSONObject("dropbox")?.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.DROPBOX.typeCode,
                                    headImgUrl = item.optString("headImgUrl")
                                )
                            )
                        }
                    }
                    binding!!.llTopTips.visibility = View.VISIBLE
                    binding!!.tvTopTips.setText(R.string.mindthread_dropbox_sync)
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                    binding!!.llFolderVisibleToAi.visibility =  setGone(!accountList.isNullOrEmpty())
                } else {
                    binding!!.llFolderVisibleToAi.visibility = View.GONE
                    binding!!.llTopTips.visibility = View.GONE
                    binding!!.llConnectedAccount.visibility = View.GONE
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
            }

            // The device list is rebuilt whether or not the type is connected. A missing "type"
            // falls back to 1, and entries that fail isInvalidCalendarAccount are dropped before
            // display.
            MemoryAuthType.CALENDAR_SYSTEM -> {
                setAuthUpdated(bean.data?.optJSONObject("deviceCalendar")?.optBoolean("connected") == true)
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("deviceCalendar")?.optJSONArray("accountList")?.let { array ->
                    for (i in 0 until array.length()) {
                        val item = array.optJSONObject(i)
                        accountList?.add(
                            AuthConnectAccount(
                                id = item.optString("id"),
                                name = item.optString("name"),
                                address = item.optString("address"),
                                mailType = AccountSourceType.SYSTEM_CALENDAR.typeCode,
                                deviceType = item.optInt("type", 1),
                            )
                        )
                    }
                }
                // A null id is checked as an empty string. A true result from
                // checkCalendarAccounts shows the connect button even while devices are listed.
                if (MemoryCacheManager.getInstance().checkCalendarAccounts(this,accountList?.map{it.id?:""}) == true){
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
                accountList?.removeIf {
                    isInvalidCalendarAccount(it)
                }
                accountAdapter?.setList(accountList)
                // The header is a fixed English string, not a resource.
                binding!!.tvConnectedAccount.text = "Linked Device"
                if (accountList.isNullOrEmpty()) {
                    binding!!.llConnectedAccount.visibility = View.GONE
                } else {
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                }
            }

            // pendingPermissions and month are stored before the connected flag, so a Google
            // sign-in that follows uses this reply's scopes. refreshTips runs even when the gmail
            // object is absent, and then with an empty list.
            MemoryAuthType.GMAIL -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("gmail")?.let { gmail ->
                    pendingPermissions = gmail.optString("scope").split(" ").toMutableList()
                    month = gmail.optInt("month")
                    gmail.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.GMAIL.typeCode
                                )
                            )
                        }
                    }
                    setAuthUpdated(gmail.optBoolean("connected") == true)
                    if (authStatus) {
                        ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.CONNECT_EMAIL.typeName)
                    }
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Gmail")
                }
            }

            // Parsed the same way as Gmail, under the "outlook" key and with the Outlook source
            // type.
            MemoryAuthType.OUTLOOK -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("outlook")?.let { outlook ->
                    pendingPermissions = outlook.optString("scope").split(" ").toMutableList()
                    month = outlook.optInt("month")
                    outlook.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.OUTLOOK.typeCode
                                )
                            )
                        }
                    }
                    setAuthUpdated(outlook.optBoolean("connected") == true)
                    if (authStatus) {
                        ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.CONNECT_EMAIL.typeName)
                    }
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Outlook")
                }
            }

            // authCodeOrigin and the scopes are refreshed only while connected, so a disconnected
            // reply keeps the previous picker URL. mailType follows the exact Drive-family member
            // being shown.
            MemoryAuthType.GOOGLE_DRIVE, MemoryAuthType.GOOGLE_DOCS, MemoryAuthType.GOOGLE_SHEETS, MemoryAuthType.GOOGLE_SLIDES -> {
                setAuthUpdated(bean.data?.optJSONObject("googleDrive")?.optBoolean("connected") == true)
                if (authStatus) {

                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Google Drive")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }
                    bean.data?.optJSONObject("googleDrive")?.let {gDrive ->
                        authCodeOrigin = gDrive.optString("pickerUrl")
                        pendingPermissions = gDrive.optString("scope").split(" ").toMutableList()
                        gDrive.optJSONArray("accountList")?.let { array ->
                            for (i in 0 until array.length()) {
                                val item = array.optJSONObject(i)
                                accountList?.add(
                                    AuthConnectAccount(
                                        id = item.optString("id"),
                                        name = item.optString("name"),
                                        address = item.optString("address"),
                                        mailType = when (mMemoryAuthType) {
                                            MemoryAuthType.GOOGLE_DRIVE -> AccountSourceType.GOOGLE_DRIVE.typeCode
                                            MemoryAuthType.GOOGLE_DOCS -> AccountSourceType.GOOGLE_DOCS.typeCode
                                            MemoryAuthType.GOOGLE_SHEETS -> AccountSourceType.GOOGLE_SHEETS.typeCode
                                            MemoryAuthType.GOOGLE_SLIDES -> AccountSourceType.GOOGLE_SLIDES.typeCode
                                            else -> AccountSourceType.GOOGLE_DRIVE.typeCode
                                        },
                                        headImgUrl = item.optString("headImgUrl")
                                    )
                                )
                            }
                        }
                    }
                    binding!!.llTopTips.visibility = View.VISIBLE
                    binding!!.tvTopTips.setText(R.string.google_sync_recent_files)
                    binding!!.layoutConnectGoogleDrivePrompt.llIssueTips.visibility = View.GONE
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                } else {
                    binding!!.llTopTips.visibility = View.GONE
                    binding!!.llConnectedAccount.visibility = View.GONE
                    binding!!.layoutConnectGoogleDrivePrompt.llIssueTips.visibility = View.VISIBLE
                    binding!!.layoutConnectGoogleDrivePrompt.tvIssueTips.setText(mMemoryAuthType.issueTipsResId)
                }
            }

            // Same flow as WhatsApp under the "telegram" key, plus the scopes, with the range hint
            // naming Telegram.
            MemoryAuthType.TELEGRAM -> {
                setAuthUpdated(bean.data?.optJSONObject("telegram")?.optBoolean("connected") == true)
                if (authStatus) {
                    ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.LINK_CHAT_APP.typeName)
                }
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Telegram")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }

                    bean.data?.optJSONObject("telegram")?.let {telegram ->
                        pendingPermissions = telegram.optString("scope").split(" ").toMutableList()
                        telegram.optJSONArray("accountList")?.let { array ->
                            for (i in 0 until array.length()) {
                                val item = array.optJSONObject(i)
                                accountList?.add(
                                    AuthConnectAccount(
                                        id = item.optString("id"),
                                        name = item.optString("name"),
                                        address = item.optString("address"),
                                        mailType = AccountSourceType.TELEGRAM.typeCode,
                                        headImgUrl = item.optString("headImgUrl")
                                    )
                                )
                            }
                        }
                    }
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                    if (accountList?.size?:0 > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                        binding!!.tvHintManage.text = getString(R.string.auth_email_manage_range_tips1_chat, getString(MemoryAuthType.TELEGRAM.nameResId))
                        binding!!.tvHintManageToAi.text = getString(R.string.auth_email_manage_range_tips2_chat)
                    } else {
                        binding!!.cvManageRange.visibility = View.GONE
                    }
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            // Same flow as Telegram under the "slack" key.
            MemoryAuthType.SLACK -> {
                setAuthUpdated(bean.data?.optJSONObject("slack")?.optBoolean("connected") == true)
                if (authStatus) {
                    ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.LINK_CHAT_APP.typeName)
                }
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Slack")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }

                    bean.data?.optJSONObject("slack")?.let {slack ->
                        pendingPermissions = slack.optString("scope").split(" ").toMutableList()
                        slack.optJSONArray("accountList")?.let { array ->
                            for (i in 0 until array.length()) {
                                val item = array.optJSONObject(i)
                                accountList?.add(
                                    AuthConnectAccount(
                                        id = item.optString("id"),
                                        name = item.optString("name"),
                                        address = item.optString("address"),
                                        mailType = AccountSourceType.SLACK.typeCode,
                                        headImgUrl = item.optString("headImgUrl")
                                    )
                                )
                            }
                        }
                    }
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                    if (accountList?.size?:0 > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                        binding!!.tvHintManage.text = getString(R.string.auth_email_manage_range_tips1_chat, getString(MemoryAuthType.SLACK.nameResId))
                        binding!!.tvHintManageToAi.text = getString(R.string.auth_email_manage_range_tips2_chat)
                    } else {
                        binding!!.cvManageRange.visibility = View.GONE
                    }
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            // Confluence keeps only the status and the scopes; with the safe calls the scopes
            // become null when the object or field is missing.
            MemoryAuthType.CONFLUENCE -> {
                setAuthUpdated(bean.data?.optJSONObject("confluence")?.optBoolean("connected") == true)
                pendingPermissions = bean.data?.optJSONObject("confluence")?.optString("scope")?.split(" ")?.toMutableList()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Confluence")
                }
            }

            // Same as Confluence, under the "evernote" key.
            MemoryAuthType.EVERNOTE -> {
                setAuthUpdated(bean.data?.optJSONObject("evernote")?.optBoolean("connected") == true)
                pendingPermissions = bean.data?.optJSONObject("evernote")?.optString("scope")?.split(" ")?.toMutableList()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Evernote")
                }
            }

            // Rebuilds the account list only while connected, as the chat types do, but shows no
            // range card.
            MemoryAuthType.NOTION -> {
                setAuthUpdated(bean.data?.optJSONObject("notion")?.optBoolean("connected") == true)
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Notion")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }

                    bean.data?.optJSONObject("notion")?.let {notion ->
                        pendingPermissions = notion.optString("scope").split(" ").toMutableList()
                        notion.optJSONArray("accountList")?.let { array ->
                            for (i in 0 until array.length()) {
                                val item = array.optJSONObject(i)
                                accountList?.add(
                                    AuthConnectAccount(
                                        id = item.optString("id"),
                                        name = item.optString("name"),
                                        address = item.optString("address"),
                                        mailType = AccountSourceType.NOTION.typeCode,
                                        headImgUrl = item.optString("headImgUrl")
                                    )
                                )
                            }
                        }
                    }
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            // Parsed like Gmail under the "googleCalendar" key: the scopes and month are set
            // before the connected flag, and refreshTips then hides the calendar-specific blocks.
            MemoryAuthType.GOOGLE_CALENDAR -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("googleCalendar")?.let { gmail ->
                    pendingPermissions = gmail.optString("scope").split(" ").toMutableList()
                    month = gmail.optInt("month")
                    gmail.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.OUTLOOK.typeCode
                                )
                            )
                        }
                    }
                    setAuthUpdated(gmail.optBoolean("connected") == true)
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("GoogleCalendar")
                }
            }
            // Same as Google Calendar, under the "outlookCalendar" key.
            MemoryAuthType.OUTLOOK_CALENDAR -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("outlookCalendar")?.let { outlookCalendar ->
                    pendingPermissions = outlookCalendar.optString("scope").split(" ").toMutableList()
                    month = outlookCalendar.optInt("month")
                    outlookCalendar.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    mailType = AccountSourceType.OUTLOOK.typeCode
                                )
                            )
                        }
                    }
                    setAuthUpdated(outlookCalendar.optBoolean("connected") == true)
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("OutlookCalendar")
                }
            }
            // Same pattern under the "calendlyCalendar" key; rows carry a head image and no
            // mailType.
            MemoryAuthType.CALENDLY -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("calendlyCalendar")?.let { calendlyCalendar ->
                    pendingPermissions = calendlyCalendar.optString("scope").split(" ").toMutableList()
                    month = calendlyCalendar.optInt("month")
                    calendlyCalendar.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    headImgUrl = item.optString("headImgUrl")
                                )
                            )
                        }
                    }
                    setAuthUpdated(calendlyCalendar.optBoolean("connected") == true)
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("calendlyCalendar")
                }
            }

            // Same pattern under the "zoomCalendar" key.
            MemoryAuthType.ZOOM_CALENDAR -> {
                accountList?.clear() ?: run {
                    accountList = mutableListOf()
                }
                bean.data?.optJSONObject("zoomCalendar")?.let { zoomCalendar ->
                    pendingPermissions = zoomCalendar.optString("scope").split(" ").toMutableList()
                    month = zoomCalendar.optInt("month")
                    zoomCalendar.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i)
                            accountList?.add(
                                AuthConnectAccount(
                                    id = item.optString("id"),
                                    name = item.optString("name"),
                                    address = item.optString("address"),
                                    headImgUrl = item.optString("headImgUrl")
                                )
                            )
                        }
                    }
                    setAuthUpdated(zoomCalendar.optBoolean("connected") == true)
                }
                refreshTips()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("zoomCalendar")
                }
            }
            // Tita, DeepSeek and ChatGPT show this app's own user through showConnectedAccount
            // once connected.
            MemoryAuthType.TITA -> {
                setAuthUpdated(bean.data?.optJSONObject("tita")?.optBoolean("connected") == true)
                if (authStatus) {
                    showConnectedAccount()
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            MemoryAuthType.DEEPSEEK -> {
                setAuthUpdated(bean.data?.optJSONObject("deepseek")?.optBoolean("connected") == true)
                if (authStatus) {
                    showConnectedAccount()
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            MemoryAuthType.CHATGPT -> {
                setAuthUpdated(bean.data?.optJSONObject("chatgpt")?.optBoolean("connected") == true)
                if (authStatus) {
                    showConnectedAccount()
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
            }

            // Memoring's status is read under the "ring" key; a disconnected reply also shows the
            // connect button.
            MemoryAuthType.MEMORING -> {
                setAuthUpdated(bean.data?.optJSONObject("ring")?.optBoolean("connected") == true)
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("Memoring")
                    }
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }
                    bean.data?.optJSONObject("ring")?.let { ring ->
                        ring.optJSONArray("accountList")?.let { array ->
                            for (i in 0 until array.length()) {
                                val item = array.optJSONObject(i)
                                accountList?.add(
                                    AuthConnectAccount(
                                        id = item.optString("id"),
                                        name = item.optString("name"),
                                        address = item.optString("address"),
                                        mailType = AccountSourceType.MEMORING.typeCode,
                                        headImgUrl = item.optString("headImgUrl")
                                    )
                                )
                            }
                        }
                    }
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                } else {
                    binding!!.llConnectedAccount.visibility = View.GONE
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
            }

            else -> setAuthUpdated(false)
        }
    }

    /**
     * onResume checks it, and when it is true clears it and rereads the status without the loading
     * dialog.
     */
    private var isConnecting = false

    private val primaryDelegate: LazyDelegate

    private val secondaryDelegate: LazyDelegate

    private val calendarSignInRequestCode: Int

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, and the toast shows its
     * message. On success the server auth code goes to saveAuthCode under googleCalendarAppName,
     * which ignores a null or empty code.
     */
    fun handleSignInResultWithDefaultApp(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val authCode = account.serverAuthCode
            Logger.d(
                tag,
                "handleSignInResult: email:${account.email}"
            )
            saveAuthCode(authCode, googleCalendarAppName)
        } catch (e: ApiException) {
            Logger.e(tag, "handleSignInResult ERROR: ", e)
            showToast(e.message)
        }
    }

    /**
     * Same handling for Gmail's sign-in, with the code saved under gmailAppName.
     */
    fun handleSignInResultWithAltApp(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val authCode = account.serverAuthCode
            Logger.d(
                tag,
                "handleSignInResult: email:${account.email}"
            )
            saveAuthCode(authCode, gmailAppName)
        } catch (e: ApiException) {
            Logger.e(tag, "handleSignInResult ERROR: ", e)
            showToast(e.message)
        }
    }

    /**
     * Builds accountAdapter and its footer, then binds them to rvAccount. afterCreate calls it,
     * and so does loadAuthApps each time a valid system calendar redraws, replacing the adapter
     * and footer each time.
     */
    fun setupAdapter() {
        anchorView = LayoutInflater.from(this).inflate(R.layout.layout_auth_connect_account_footer, null)
        anchorView!!.visibility = false.setGone()
        anchorView!!.setOnClickListener { onAuthButtonClick(it) }

        accountAdapter = object : BaseModuleAdapter<AuthConnectAccount>(R.layout.item_auth_connect_account) {
            override fun mConvert(holder: BaseViewHolder, item: AuthConnectAccount, position: Int) {
                // BaseViewHolder.setGone hides the view when its flag is true, so the last row
                // loses its bottom line unless the footer is visible below it.
                holder.setGone(
                    R.id.view_bottom_line,
                    position == accountAdapter?.data?.lastIndex && anchorView?.visibility != View.VISIBLE
                )

                val ivAvatar = holder.getView<CombineImageLayout>(R.id.iv_head)
                val flDevice = holder.getView<ViewGroup>(R.id.fl_device)

                // System-calendar rows show a device icon in place of the avatar.
                val isDeviceItem = item.mailType == AccountSourceType.SYSTEM_CALENDAR.typeCode

                if (isDeviceItem) {
                    ivAvatar.visibility = View.GONE
                    flDevice.visibility = View.VISIBLE
                } else {
                    ivAvatar.visibility = View.VISIBLE
                    flDevice.visibility = View.GONE
                }

                // Rows with a head image URL switch the avatar into its auth mode before the URLs
                // are set.
                if (!item.headImgUrl.isNullOrEmpty()) {
                    ivAvatar.setAuth(true)
                }
                ivAvatar.setUrls(UrlBean(item.headImgUrl, item.name))

                // Phone-type addresses get a leading plus and are formatted. A null address
                // returns from mConvert here, which skips the name, action and device bindings for
                // that row.
                if (AccountSourceType.isPhoneNumberType(item.mailType)) {
                    val mailaddress = item.address ?: return
                    val withCountry = MessageTextUtils.ensurePlusPrefix(mailaddress)
                    val formattedPhone = MessageTextUtils.formatPhoneNumber(this@MemoryConnectActivity, withCountry)
                    holder.setText(R.id.tv_content, formattedPhone)
                } else {
                    holder.setText(R.id.tv_content, item.address)
                }

                holder.setText(R.id.tv_name, item.name)

                // The delete and more actions are hidden for Tita. Delete closes any open swipe
                // menu, then waits 300 ms and opens the unbind dialog only if the screen still
                // exists.
                holder.getView<LinearLayout>(R.id.ll_del).apply {
                    visibility = (mMemoryAuthType != MemoryAuthType.TITA).setGone()
                    setOnClickListener {
                        SwipeMenuView.getViewCache()?.closeMenu()
                        postDelayed({
                            if (!isDestroy()) {
                                showUnbindDialog(item)
                            }
                        }, 300)
                    }
                }

                holder.getView<LinearLayout>(R.id.ll_more).apply {
                    visibility = (mMemoryAuthType != MemoryAuthType.TITA).setGone()
                    setOnClickListener {
                        // isFastClick drops rapid repeat taps before the bottom menu opens.
                        if (ClickGuard.isFastClick()) {
                            return@setOnClickListener
                        }
                        BaseBottomMenuDialog.Builder(this@MemoryConnectActivity)
                            .setMenu1(getString(R.string.memory_unconnect)).setMenu1TextColor(R.color.common_btn_red)
                            .setMenu1Unit { showUnbindDialog(item) }.create().show()
                    }
                }

                // The "current" tag shows only on the system-calendar row whose id is this
                // device's id.
                holder.setGone(
                    R.id.tv_current,
                    mMemoryAuthType != MemoryAuthType.CALENDAR_SYSTEM ||
                        item.id != DeviceIdProvider.getDeviceId(App.getInstance())
                )

                if (mMemoryAuthType == MemoryAuthType.CALENDAR_SYSTEM) {
                    // A missing device type falls back to 1 before the icon is looked up.
                    val deviceTypeEnum = DeviceTypeEnum.getTypeEnum(item.deviceType ?: 1)
                    holder.setImageResource(R.id.iv_device, deviceTypeEnum.getDeviceIconResId())
                }
            }
        }

        // Only these five types get the footer row that refreshTips shows or hides.
        if (mMemoryAuthType in listOf(
                                MemoryAuthType.GMAIL,
                                MemoryAuthType.OUTLOOK,
                                MemoryAuthType.OUTLOOK_CALENDAR,
                                MemoryAuthType.ZOOM_CALENDAR,
                                MemoryAuthType.GOOGLE_CALENDAR
                            )
        ) {
            accountAdapter?.addFooterView(anchorView!!)
        }

        // With no item animator, setList redraws rows without change animations.
        binding!!.rvAccount.apply {
            layoutManager = LinearLayoutManager(this@MemoryConnectActivity)
            itemAnimator = null
            adapter = accountAdapter
        }
    }

    /**
     * Handles a finished connect by ordinal. While connected, the 3–4 and 5–7, 12–14 groups show
     * an informational popup and return, the 18–22 group goes on to the Drive auth dialog, and any
     * other ordinal shows the connected toast and returns. While disconnected, a failure toast
     * shows.
     */
    fun handleAuthStatus() {
        if (authStatus) {
            // Branches are grouped by the ordinal of MemoryAuthType
            when (mMemoryAuthType.ordinal) {
                3, 4 -> {
                    PopupDialog(
                        this@MemoryConnectActivity,
                        binding!!.root
                    ).show(
                        null,
                        0,
                        title = getString(R.string.authorization_email_inactive),
                        confirmText = getString(R.string.common_okay),
                        cancelText = null,
                        autoDismiss = true,
                        onClickCall = {}
                    )
                    return
                }
                5, 6, 7, 12, 13, 14 -> {
                    PopupDialog(
                        this@MemoryConnectActivity,
                        binding!!.root
                    ).show(
                        null,
                        0,
                        title = getString(R.string.authorization_messenger_inactive),
                        confirmText = getString(R.string.common_okay),
                        cancelText = null,
                        autoDismiss = true,
                        onClickCall = {}
                    )
                    return
                }
                18, 19, 20, 21, 22 -> {
                }
                else -> {
                    showToastSuccess(R.string.memory_connected)
                    // getFeatureEnabled returns authorizationPending's value, so whether RESULT_OK
                    // is set and the screen closes follows that value.
                    if (getFeatureEnabled()) {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    return
                }
            }
            // Only the 18–22 group reaches this; the Drive auth dialog receives the picker URL
            // held in authCodeOrigin.
            getDriveAuthDialog().showForAuthType(mMemoryAuthType, authCodeOrigin)
        } else {
            showToast(getString(R.string.toast_failed))
        }
    }

    /**
     * Makes the localized privacy and terms phrases in tvAgreement clickable by finding each
     * phrase's position in the text and attaching a span that opens its page. The builder starts
     * as a copy of the text, so positions found in the text are valid in the builder.
     */
    fun setupPrivacyText() {
        val builder = SpannableStringBuilder(binding!!.tvAgreement.text)
        val textPrivacyURL =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@MemoryConnectActivity,
                        AppConfig.privacyUrl,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(this@MemoryConnectActivity, R.color.token_Text_Secondary)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }
        val privacyTrack = getString(R.string.privacy_policy)
        val start = binding!!.tvAgreement.text.indexOf(privacyTrack)
        // The privacy span is skipped when its phrase is missing or would run past the end of the
        // builder.
        if (start > -1 && builder.length > start && builder.length >= start + privacyTrack.length) {
            builder.setSpan(
                textPrivacyURL,
                start,
                start + privacyTrack.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val textTerms =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.WebLauncher.start(
                        this@MemoryConnectActivity,
                        AppConfig.termsUrl,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(this@MemoryConnectActivity, R.color.token_Text_Secondary)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }

        val termsTrace = getString(R.string.privacy_terms_of_service)
        val startIndexTrace = binding!!.tvAgreement.text.indexOf(termsTrace)
        // A missing terms phrase returns here, before the builder is assigned to tvAgreement and
        // before the movement method is set, so the privacy span is not applied either.
        if (startIndexTrace == -1 || startIndexTrace + termsTrace.length > builder.length) {
            return
        }
        builder.setSpan(
            textTerms,
            startIndexTrace,
            startIndexTrace + termsTrace.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding!!.tvAgreement.text = builder

        binding!!.tvAgreement.movementMethod = LinkMovementHelper.getInstance()
    }

    private val agreementUrl: String = ""

    /**
     * Requests Confluence's auth URL and opens it under authRequestCode, the same code Slack uses.
     */
    fun connectContactsApp() {
        requestAuthUrl(confluenceAppName) { it ->
            openAuthUrl2(it)
        }
    }

    /**
     * Outlook's page returns under requestOutlookAuth. A returned code leads to a reread with the
     * room selector after 1 second; the code itself is not sent from onActivityResult.
     */
    fun connectMailApp() {
        requestAuthUrl(outlookAppName) { it ->
            openExternalAuthUrl(it)
        }
    }

    /**
     * Calendly's page returns under altRequestCode, whose returned code is saved under
     * sharedAuthAppName, which init sets to Calendly's app name.
     */
    fun connectNotesApp() {
        requestAuthUrl(calendlyAppName) { it ->
            openWebAuthUrl(it)
        }
    }

    /**
     * Outlook Calendar's page returns under extraAuthRequestCode, which rereads the status after a
     * returned code.
     */
    fun connectCalendarApp() {
        requestAuthUrl(outlookCalendarAppName) { it ->
            openOAuthUrl(it)
        }
    }

    /**
     * Uses Slack's channel-type app name. The result returns under authRequestCode and leads to
     * the Slack room picker.
     */
    fun connectSlackApp() {
        requestAuthUrl(ChannelTypeEnum.SLACK.appName) { it ->
            openAuthUrl2(it)
        }
    }

    /**
     * refreshAppList calls this whenever the system calendar reads as valid. It rebuilds the
     * adapter through setupAdapter, then puts this device first if no entry has its id. Example:
     * [B] with device id A becomes [A, B], while a list already holding A is left as it is.
     */
    fun loadAuthApps() {
        setupAdapter()
        if (accountList == null) {
            accountList = mutableListOf()
        }
        val deviceId = DeviceIdProvider.getDeviceId(App.getContext())
        val appNpcName = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        // The local device calendar is listed first, once
        if (accountList?.none { it.id == deviceId } == true) {
            accountList?.add(
                0,
                AuthConnectAccount(
                    id = deviceId,
                    name = appNpcName,
                    system = androidVersion,
                    sourceType = AccountSourceType.SYSTEM_CALENDAR.typeCode
                )
            )
        }
        accountAdapter?.setList(accountList)
        if (!accountList.isNullOrEmpty()) {
            binding!!.llConnectedAccount.visibility = setGone(true)
        } else {
            binding!!.llConnectedAccount.visibility = setGone(false)
        }
    }

    /**
     * Calls ApiManager's authUnBind for appName. An accountId removes one account, and null
     * removes the whole app. On success, the account-level mail and calendar types drop the
     * account locally, stay connected only while accounts remain and reread the status; other
     * types are marked disconnected. callback gets true on success and false on failure.
     */
    fun connectToApp(appName: String, accountId: String? = null, callback: (Boolean) -> Unit = {}) {
        showLoadingDialog()
        ApiManager.INSTANCE.authUnBind(appName, accountId, object : ApiCallback<BaseBean>() {
            override fun onSuccess(response: BaseBean) {
                if (mMemoryAuthType == MemoryAuthType.TELEGRAM) {
                    // Telegram keeps the loading dialog up a little longer
                    window.decorView.postDelayed({
                        if (!isDestroy) {
                            dismissLoadingDialog()
                        }
                    }, 1000)
                } else {
                    dismissLoadingDialog()
                }
                // A whole-app unbind passes null, which no parsed account id equals, so the list
                // stays as it is until the reread replaces it.
                if (mMemoryAuthType == MemoryAuthType.GMAIL
                    || mMemoryAuthType == MemoryAuthType.OUTLOOK
                    || mMemoryAuthType == MemoryAuthType.GOOGLE_CALENDAR
                    || mMemoryAuthType == MemoryAuthType.OUTLOOK_CALENDAR
                    || mMemoryAuthType == MemoryAuthType.CALENDLY
                    || mMemoryAuthType == MemoryAuthType.ZOOM_CALENDAR
                ) {
                    val removeAccount = accountList?.firstOrNull { it.id == accountId }
                    if (removeAccount != null) {
                        accountList?.remove(removeAccount)
                    }
                    // setSyncing forwards to setAuthUpdated. Example: removing one of two accounts
                    // leaves one, so the type stays connected.
                    setSyncing(!accountList.isNullOrEmpty())
                    refreshAuthStatus()
                } else {
                    setSyncing(false)
                }

                // The disconnect is reported with the localized title, and callback(true) runs
                // before the toast and the redraw.
                AgentTracker.trackAppsDisconnect(getString(mMemoryAuthType.titleResId))

                callback(true)

                showToastSuccess(R.string.third_app_disconnected)
                // These types hide the connected-account block at once instead of waiting for a
                // reread.
                if (mMemoryAuthType == MemoryAuthType.SLACK ||
                    mMemoryAuthType == MemoryAuthType.WHATSAPP ||
                    mMemoryAuthType == MemoryAuthType.TELEGRAM ||
                    mMemoryAuthType == MemoryAuthType.NOTION ||
                    mMemoryAuthType == MemoryAuthType.DROPBOX
                ) {
                    binding!!.llConnectedAccount.visibility = View.GONE
                }
                resetPermissionState()
            }

            // On failure the loading dialog closes, the error is shown and callback gets false;
            // the local list is not touched.
            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
                showToastFailed(throwable)
                callback(false)
            }
        }, this)
    }

    /**
     * Binds with an empty parameter map. Success goes to onPermissionGranted, which marks the type
     * connected and shows the go-to-chat tip.
     */
    fun bindDeepSeek() {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.deepSeekBind(
            mMemoryAuthType.appName,
            LinkedHashMap(),
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(response: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    onDeepSeekBound()
                }

                override fun onFailed(throwable: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(throwable)
                }
            },
            this
        )
    }

    /**
     * Handles the SYSTEM_CALENDAR and CONTACTS members: the calendar is bound on the server, and
     * contacts are scanned on the device and reported connected.
     */
    fun checkPermissionsAndConnect() {
        val permission = when (mMemoryAuthType) {
            MemoryAuthType.SYSTEM_CALENDAR -> Manifest.permission.READ_CALENDAR
            MemoryAuthType.CONTACTS -> Manifest.permission.READ_CONTACTS
            else -> null
        }

        // A missing permission returns silently; this method does not ask for it.
        if (permission != null && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        when (mMemoryAuthType) {
            MemoryAuthType.SYSTEM_CALENDAR -> bindSystemCalendar()
            MemoryAuthType.CONTACTS -> {
                MemoryCacheManager.getInstance().scanContacts()
                showToastSuccess(R.string.memory_connected)
                if (getFeatureEnabled()) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
            else -> {}
        }
    }

    /**
     * Returns when isCheckNetworkToast(true) is false. Both outcomes dismiss the loading dialog
     * that a caller may have shown.
     */
    fun bindSystemCalendar() {
        if (!isCheckNetworkToast(true)) {
            return
        }
        ApiManager.INSTANCE.bindSystemCalendar(object : ApiCallback<BaseBean>() {
            override fun onSuccess(data: BaseBean) {
                dismissLoadingDialog()
                showToastSuccess(R.string.memory_connected)
                MemoryCacheManager.getInstance().scanCalenderSources()
                // onSyncRequested marks the type connected right after the bind, without a status
                // read.
                onSyncRequested()
                if (isConnectionReady()) {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }

            override fun onFailed(throwable: Throwable) {
                dismissLoadingDialog()
                showToastFailed(throwable)
            }
        }, this@MemoryConnectActivity)
    }

    /**
     * The WhatsApp and Telegram dialogs take no callback, so their results come back through the
     * next status reread.
     */
    fun showTelegramDialog() {
        ChannelConnectDialog(this)
            .show(ChannelTypeEnum.TELEGRAM)
    }

    /**
     * The dialog's Boolean result goes to onWorkspaceResult, and true marks ChatGPT connected and
     * shows its tip.
     */
    fun showChatGptDialog() {
        ChannelConnectDialog(this).show(ChannelTypeEnum.CHATGPT) { workspaceId ->
            onWorkspaceResult(workspaceId, this)
        }
    }

    /**
     * The dialog is built first and then stored through also, so the got-it lambda, which runs
     * later, dismisses that same instance. setCancelable(false) leaves that button as the only way
     * out.
     */
    fun showEmailIssueDialog() {
        var dialog: Dialog? = null
        CommonDialog.Builder(this).setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new_vertical)
            .apply(
                titleStr = getString(R.string.memory_email_connection_issue_title),
                contentStr = getString(mMemoryAuthType.issueTipsResId),
                gotItBtnStr = getString(R.string.broadcast_got_it),
                cancelBtnStr = null,
                okUnit = { dialog?.dismiss() }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build().also { dialog = it }
            ?.show()
    }

    /**
     * A null or empty code does nothing and leaves any loading dialog as it is. Otherwise the code
     * is sent as "code", and EmailAuthCallback rereads the status.
     */
    fun saveAuthCode(authCode: String?, appName: String) {
        if (!authCode.isNullOrEmpty()) {
            val params = mutableMapOf<String, Any>()
            params["code"] = authCode
            showLoadingDialog()
            ApiManager.INSTANCE.authSaveCode(
                appName,
                params,
                EmailAuthCallback(appName, this),
                this
            )
        }
    }

    /**
     * Marks the type connected without a server read, shows this app's user as the account and
     * reports the connect. DeepSeek and ChatGPT each also get a tip dialog whose button opens the
     * assistant chat.
     */
    fun onPermissionGranted() {
        setAuthUpdated(true)
        refreshAppList()
        showConnectedAccount()
        AgentTracker.trackAppsConnect(mMemoryAuthType.appName)
        when (mMemoryAuthType) {
            MemoryAuthType.DEEPSEEK -> {
                GoitTipDialog(this).show(
                    getString(R.string.memory_connected),
                    R.drawable.ic_deepseek_connected,
                    getString(R.string.deepseek_connect_success_hint),
                    getString(R.string.deepseek_go_to_chat),
                    true, {
                        copyDeepSeekName()
                    })
            }

            MemoryAuthType.CHATGPT -> {
                ConnectTipDialog(this).show(
                    getString(R.string.memory_connected),
                    R.drawable.ic_deepseek_connected,
                    getString(R.string.chatgpt_connect_connection_success),
                    getString(R.string.deepseek_go_to_chat),
                    getString(R.string.chatgpt_connect_connection_troubleshoot),
                    true, {
                        copyChatGptName()
                    })
            }

            else -> {
            }
        }
    }

    /**
     * Every status change goes through here, so the header redraws in the same call.
     */
    fun setAuthUpdated(updated: Boolean) {
        authStatus = updated
        refreshAppList()
    }

    /**
     * Signs out only when an account is signed in and a client can be built, that is once
     * pendingPermissions is set.
     */
    fun signOutGoogle() {
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            buildSignInClient()?.signOut()
        }
    }

    /**
     * A property view over mMemoryAuthType, used by afterCreate to set the type and by the unbind
     * event to read it.
     */
    private var memoryAuthType: MemoryAuthType
        get() = mMemoryAuthType
        set(value) {
            mMemoryAuthType = value
        }

    /**
     * Filled from EXTRAS_IS_HIDE_OPEN_LINK_APP; refreshAppList uses it for the view-link button
     * while connected.
     */
    private var hasPendingAuth = false

    /**
     * Created on the first showPluginList call and reused after that.
     */
    private var pluginAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    fun getAuthHelper(): FirstGuideDialog {
        return dialog
    }

    /**
     * The guide shows once, because an empty setting is written as "1" before it is shown. The
     * type must be set before observeAuthApps, initView and refreshAppList read it, and
     * setupAdapter must create the adapter before connectWithDefaults' reply fills the list.
     */
    override fun afterCreate() {
        val key = DBManager.getSetting("GUIDE_THIRDPARTY_DIALOG")
        if (key.isNullOrEmpty()) {
            DBManager.addOrUpdateSetting(
                "GUIDE_THIRDPARTY_DIALOG",
                "1"
            )
            getAuthHelper().showGuide(ChatModuleType.THIRD_PARTY.typeCode) {}
        }
        // An absent extra gives 0. If fromType finds no type, the screen closes before any view is
        // set up.
        val authType = intent.getIntExtra(EXTRAS_AUTH_TYPE, 0)
        val type = MemoryAuthType.fromType(authType)
        if (type == null) {
            finish()
            return
        }
        memoryAuthType = type

        connected = intent.getBooleanExtra(EXTRAS_AUTH_STATUS, false)
        hasPendingAuth = intent.getBooleanExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, false)

        // The types listed here rely only on the server status. Every other type also needs stored
        // auth app results, and the screen closes when getMemoryAuthApp returns null.
        if (memoryAuthType != MemoryAuthType.GMAIL
            && memoryAuthType != MemoryAuthType.OUTLOOK
            && memoryAuthType != MemoryAuthType.SLACK
            && memoryAuthType != MemoryAuthType.CONFLUENCE
            && memoryAuthType != MemoryAuthType.NOTION
            && memoryAuthType != MemoryAuthType.DROPBOX
            && memoryAuthType != MemoryAuthType.WHATSAPP
            && memoryAuthType != MemoryAuthType.TELEGRAM
            && memoryAuthType != MemoryAuthType.EVERNOTE
            && memoryAuthType != MemoryAuthType.OUTLOOK_CALENDAR
            && memoryAuthType != MemoryAuthType.ZOOM_CALENDAR
            && memoryAuthType != MemoryAuthType.GOOGLE_CALENDAR
        ) {
            observeMemoryAuthApps()
            if (authApps == null) {
                finish()
                return
            }
        }

        initView()

        refreshAppList()

        setupAdapter()

        // Runs with fromDialog false, so the first load reports no auth success and opens no room
        // selector.
        connectWithDefaults()
    }

    /**
     * Runs on the main thread through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.log(logTag, "eventType:${event.eventType}  info${event.info}")
        when (event.eventType) {
            ActionEvent.EventCode.CODE_MEMORY_CONNECT_REFRESH -> {
                // fromDialog is true only when info is the Dropbox app name, and in that case the
                // room selector opens after the reread.
                connectWithDefaults(event.info as? String == MemoryAuthType.DROPBOX.appName)
            }

            // removes the email account whose address is carried in event.info
            ActionEvent.EventCode.CODE_UNREAD_EMAIL_UNBIND -> {
                if (memoryAuthType != MemoryAuthType.GMAIL && memoryAuthType != MemoryAuthType.OUTLOOK) {
                    return
                }
                // Only String info is matched, against account addresses, and only the first match
                // is removed. connected is then set from whether any accounts remain, and
                // refreshTips redraws the block without a server read.
                if ((event.info is String).not()) {
                    return
                }
                val eventAccount = event.info as? String
                if (!accountList.isNullOrEmpty()) {
                    val deletedAccount =
                        accountList?.firstOrNull { it.address == eventAccount }
                    deletedAccount?.let {
                        accountList?.remove(it)
                        connected = !accountList.isNullOrEmpty()
                        refreshTips()
                    }

                }
            }

            else -> {

            }
        }
    }

    /**
     * Null items are ignored. The warning names the account's address, and confirming goes through
     * postAuthCallback to dispatchAuthByType with that account.
     */
    fun showUnbindDialog(item: AuthConnectAccount?) {
        if (item == null) {
            return
        }
        val mDialog = PopupDialog(this, getBinding()!!.root)
        mDialog.show(
            tipContent = getDisconnectWarning(item.address),
            leftText = getString(R.string.memory_unconnect),
            rightText = getString(R.string.common_btn_cancel),
            singleButton = true,
            leftColorRes = R.color.base_red,
            onDone = {
                postAuthCallback(item, item)
            },
            onCancel = {
            }
        )
    }

    /**
     * Calls ApiManager's unbindThirdParty for name. On success the type is marked disconnected and
     * the account block hidden.
     */
    fun openAuthPage(name: String) {
        showLoadingDialog(this)
        ApiManager.INSTANCE.unbindThirdParty(name, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                this@MemoryConnectActivity.setSyncing(false)
                R.string.third_app_disconnected.showToastSuccess()
                // For the AI types, the new-session time is reset to 0 and their third-party
                // message flags are cleared.
                if (name == MemoryAuthType.DEEPSEEK.appName) {
                    ChatMsgModule.INSTANCE.freshThirdAINewSessionTime(ChannelTypeEnum.DEEPSEEK.type, 0L)
                    DBThirdPartChatManager.clearFlagThirdMessage(ChannelTypeEnum.DEEPSEEK.type)
                } else if (name == MemoryAuthType.CHATGPT.appName) {
                    ChatMsgModule.INSTANCE.freshThirdAINewSessionTime(ChannelTypeEnum.CHATGPT.type, 0L)
                    DBThirdPartChatManager.clearFlagThirdMessage(ChannelTypeEnum.CHATGPT.type)
                }
                getBinding()!!.llConnectedAccount.visibility = View.GONE

                // When name maps to a channel type, its stored sessions are marked unconnected and
                // its third-party data cleared; a name with no channel skips this step.
                val channelType = ChannelTypeEnum.getChannelTypeByAppName(name)
                channelType?.let {
                    DBManager.updateDBSessionByConnectStatus(it.type, ConnectStatus.UNCONNECTED.status)
                    DBThirdPartChatManager.clearThirdPartyData(it.type)
                }

            }
        }, this)
    }

    /**
     * The adapter and the RecyclerView setup are created only on the first call; later calls only
     * replace the list.
     */
    fun showPluginList(pluginList: List<AuthConnectAccount>) {
        if (pluginAdapter == null) {
            val webDigestAdapter = WebDigestAdapter(R.layout.item_connect_web_digest)
            webDigestAdapter.addChildClickViewIds(R.id.tv_copy_chrome)
            webDigestAdapter.setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(webDigestAdapter, adapter, view, position)
            }
            pluginAdapter = webDigestAdapter
            val recyclerView = getBinding()!!.layoutConnectDigest.rvPlugin
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = pluginAdapter
        }
        pluginAdapter?.setList(pluginList)
    }

    /**
     * A successful bind closes the screen without rereading the status.
     */
    fun bindWebDigest() {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog(this)
        ApiManager.INSTANCE.webDigestBind(object : ApiCallback<JSONObjectRespBean?>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: JSONObjectRespBean?) {
                dismissLoadingDialog()
                finish()
            }
        }, this)
    }

    /**
     * Success marks the type disconnected, empties accountList and rereads. The loading dialog
     * stays up, because the reread shows it again and dismisses it when its reply arrives.
     */
    fun unbindWebDigest() {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog(this)
        ApiManager.INSTANCE.webDigestUnbind(object : ApiCallback<BaseBean?>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean?) {
                this@MemoryConnectActivity.setSyncing(false)
                accountList?.clear()
                connectWithDefaults()
            }
        }, this)
    }

    /**
     * Shows the WhatsApp connect dialog and checks the status after 3 seconds. A failed or
     * not-yet-connected check then starts the 3-second poll in checkEmailAuthStatus.
     */
    fun showGuideDialog() {
        val dialog = ChannelConnectDialog(this)
        dialog.show(ChannelTypeEnum.WHATSAPP)
        binding!!.tvConnect.postDelayed({
            delayedCheckAuth()
        }, 3000L)
    }

    /**
     * The server-backed types return authStatus from inside the when, which skips the stored auth
     * check. The system calendar and contacts need both the permission and a first stored entry
     * with auth 1, and any other type needs only the stored flag. Example: contacts with the
     * permission granted but a stored auth of 0 read as not valid.
     */
    fun isAuthValid(): Boolean {
        val result = when (mMemoryAuthType) {
            MemoryAuthType.GMAIL,
            MemoryAuthType.OUTLOOK,
            MemoryAuthType.SLACK,
            MemoryAuthType.CONFLUENCE,
            MemoryAuthType.EVERNOTE,
            MemoryAuthType.NOTION,
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.OUTLOOK_CALENDAR,
            MemoryAuthType.GOOGLE_CALENDAR,
            MemoryAuthType.TELEGRAM,
            MemoryAuthType.DEEPSEEK,
            MemoryAuthType.CHATGPT,
            MemoryAuthType.TITA,
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES,
            MemoryAuthType.DROPBOX,
            MemoryAuthType.MEMORING,
            MemoryAuthType.WEB_DIGEST,
            MemoryAuthType.CALENDLY,
            MemoryAuthType.ZOOM_CALENDAR -> return authStatus

            // System channels also need the matching runtime permission
            MemoryAuthType.CALENDAR_SYSTEM -> {
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
            }

            MemoryAuthType.CONTACTS_SYSTEM -> {
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            }

            else -> {
                true
            }
        }
        // With no stored entry, channel is null, so those types read as not valid.
        val channel = authApps?.firstOrNull()

        return result && channel?.auth == 1
    }

    /**
     * A connected WhatsApp skips the reread; any other case rereads with refresh true, so without
     * the loading dialog.
     */
    fun authenticate() {
        if (mMemoryAuthType == MemoryAuthType.WHATSAPP && authStatus) {
            return
        }
        connectWithDefaults(refresh = true)
    }

    /**
     * Requests Zoom Calendar's auth URL and opens it under extraAuthRequestCode.
     */
    fun openCalendarSettings() {
        requestAuthUrl(zoomCalendarAppName) { openOAuthUrl(it) }
    }

    /**
     * Unbinds the system calendar on the server. Only another device's non-blank id is sent as
     * "deviceId"; null, blank or this device's own id sends an empty map. On success, the matching
     * row, if any, leaves both accountList and the adapter, and the account block hides when no
     * rows remain.
     */
    fun unbindDevice(c: String?) {
        if (!isCheckNetworkToast(true)) return
        val deviceId = mutableMapOf<String, Any>()
        // element is the id actually sent, or null when the request targets this device.
        val element = if (c != DeviceIdProvider.getDeviceId(App.getApp()) && c != null && !c.isBlank()) {
            deviceId["deviceId"] = c
            c
        } else null
        ApiManager.INSTANCE.unbindSystemCalendar(
            deviceId,
            object : ApiCallback<BaseBean>() {
                override fun onSuccess(t: BaseBean) {
                    dismissLoadingDialog()
                    // When the request targets this device, the local calendar cache is also
                    // removed and the connect button shown again.
                    if (element == null || element.isBlank()) {
                        MemoryCacheManager.getInstance().remove()
                        binding!!.tvConnect.visibility = View.VISIBLE
                    }
                    // disconnectSystemCalendar passes null, which matches no row id, so that path
                    // removes no row here.
                    val existingAccount = accountAdapter?.data?.firstOrNull { it.id == c }
                    existingAccount?.let {
                        accountList?.removeIf { it.id == existingAccount.id }
                        accountAdapter?.remove(it)
                    }
                    showToastSuccess(R.string.third_app_disconnected)
                    val size = accountAdapter?.itemCount ?: 0
                    if (size == 0) {
                        binding!!.llConnectedAccount.visibility = View.GONE
                    } else {
                        binding!!.llConnectedAccount.visibility = View.VISIBLE
                    }
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    showToastFailed(e)
                }
            },
            this@MemoryConnectActivity
        )
    }

    /**
     * Opens Dropbox's auth page in the external browser. onResume rereads the status on return,
     * passing isPolling as fromDialog.
     */
    fun connectDropbox() {
        requestAuthUrl(MemoryAuthType.DROPBOX.appName, AppConfig.getAuthSuccessUrl()) { openBrowserUrl(it) }
    }

    override fun initBinding() {
        binding = MemoryConnectBinding.inflate(layoutInflater)
    }

    fun connectMainApp() {
        requestAuthUrl(mainAppName) { openAuthPage(it) }
    }

    fun connectExtraApp() {
        requestAuthUrl(extraAppName) { openAuthPage(it) }
    }

    /**
     * Redraws the account area from accountList's size, and the when below then overrides parts of
     * it. The calendar types hide the top tips, the footer and the range card. Gmail and Outlook
     * show the range card with the mail hints when accounts exist, and WhatsApp, Slack and
     * Telegram with chat hints naming the type. All other types hide the card.
     */
    fun refreshTips() {
        val size = accountList?.size ?: 0
        binding!!.llConnectedAccount.visibility = (size > 0).setGone()
        binding!!.llTopTips.visibility = (size > 0).setGone()
        binding!!.tvTopTips.setText(R.string.memory_email_connection_tips)
        accountAdapter?.setList(accountList)
        anchorView?.let {
            // The upper bound is exclusive: with a defaultSize of 10, the anchor shows for one to
            // nine accounts and hides for none or ten and more.
            it.visibility = (size in 1 until defaultSize).setGone()
        }
        when (mMemoryAuthType) {
            MemoryAuthType.GOOGLE_CALENDAR,
            MemoryAuthType.OUTLOOK_CALENDAR,
            MemoryAuthType.CALENDLY,
            MemoryAuthType.ZOOM_CALENDAR -> {
                binding!!.llTopTips.visibility = View.GONE
                anchorView?.visibility = View.GONE
                binding!!.cvManageRange.visibility = false.setGone()
            }

            MemoryAuthType.GMAIL,
            MemoryAuthType.OUTLOOK -> {
                if (size > 0) {
                    if (size > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                        binding!!.tvHintManage.text = getString(R.string.auth_email_manage_range_tips1)
                        binding!!.tvHintManageToAi.text = getString(R.string.auth_email_manage_range_tips2)
                        return
                    }
                    binding!!.cvManageRange.visibility = View.GONE
                    return
                }
                binding!!.cvManageRange.visibility = false.setGone()
                return
            }

            // The chat hint's first line names the current type through nameResId.
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.SLACK,
            MemoryAuthType.TELEGRAM -> {
                if (size > 0) {
                    if (size > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                    } else {
                        binding!!.cvManageRange.visibility = View.GONE
                    }
                    binding!!.tvHintManage.text = getString(
                        R.string.auth_email_manage_range_tips1_chat,
                        getString(mMemoryAuthType.nameResId)
                    )
                    binding!!.tvHintManageToAi.text = getString(R.string.auth_email_manage_range_tips2_chat)
                    return
                }
                binding!!.cvManageRange.visibility = false.setGone()
                return
            }

            else -> {
                binding!!.cvManageRange.visibility = false.setGone()
                return
            }
        }
    }

    // Tag, request codes, app names and the timer key are assigned in the init block.
    val TAG: String

    val connectRequestCode: Int

    val confluenceRequestCode: Int

    val requestOutlookAuth: Int

    val authRequestCode2: Int

    val altRequestCode: Int

    val logOnlyRequestCode: Int

    val linkRequestCode: Int

    val notionRequestCode: Int

    val alternateRequestCode: Int

    val evernoteRequestCode: Int

    val dropboxRequestCode: Int

    val extraAuthRequestCode: Int

    val extraAuthRequestCode2: Int

    val sharedAuthAppName: String

    val appNameConfluence: String

    val appNameOutlook: String

    val appNameNotion: String

    val appNameGoogleDrive: String

    val authAppName: String

    init {
        tag = logTag
        TAG = logTag
        // The WhatsApp status poll runs under this key.
        authUrl = whatsappAuthLoopKey
        // the web digest's auth button (openAppAuthPage) asks for the web digest's own auth page
        connectAppName = MemoryAuthType.WEB_DIGEST.appName
        connectedHint = ""
        primaryDelegate = object : LazyDelegate {}
        secondaryDelegate = object : LazyDelegate {}
        // Each web or sign-in flow has its own code, so onActivityResult can tell its result apart.
        requestCode = 120
        permissionRequestCode = 121
        authRequestCode = 122
        authRequestCodeSecondary = 123
        authRequestCodeTertiary = 124
        calendarSignInRequestCode = 125
        secondSignInRequestCode = 126
        // linkRequestCode shares 126 with secondSignInRequestCode, so Google Calendar's sign-in
        // result reaches onActivityResult's linkRequestCode branch.
        linkRequestCode = secondSignInRequestCode
        connectRequestCode = 127
        confluenceRequestCode = 128
        requestOutlookAuth = 129
        authRequestCode2 = 130
        altRequestCode = 131
        logOnlyRequestCode = 132
        notionRequestCode = 133
        alternateRequestCode = 134
        // extraRequestCodeB equals alternateRequestCode (134), so the Drive page opened by
        // openGoogleDocsUrl is handled by the alternateRequestCode branch.
        extraRequestCodeB = alternateRequestCode
        evernoteRequestCode = 135
        dropboxRequestCode = 136
        extraAuthRequestCode = 137
        extraAuthRequestCode2 = 138
        // The aliases that onActivityResult saves codes under: sharedAuthAppName is Calendly and
        // authAppName is Evernote.
        sharedAuthAppName = calendlyAppName
        appNameConfluence = confluenceAppName
        appNameOutlook = outlookAppName
        appNameNotion = notionAppName
        appNameGoogleDrive = googleDriveAppName
        authAppName = evernoteAppName
    }

    /**
     * Requests Notion's auth URL and opens it under notionRequestCode; the lambda's parameter
     * holds the returned URL.
     */
    fun promptForAppName() {
        requestAuthUrl(
            appNameNotion
        ) { appName ->
            openAuthWebAppC(appName)
        }
    }

    /**
     * Redraws the header from isAuthValid: logo, title and hint from the type, then the link icon,
     * status text and the connect button's text, color and background, with red disconnect styling
     * when valid. While valid the hint is capped at three lines and the view-link label is chosen
     * by ordinal. While invalid, the range card, tips and folder row are hidden, and the Drive
     * family shows its issue prompt.
     */
    fun refreshAppList() {
        val isAuthValid = isAuthValid()
        getBinding()!!.tvConnect.visibility = setGone(!isAuthValid)
        getBinding()!!.ivLogo.setImageResource(mMemoryAuthType.iconResId)
        getBinding()!!.tvTitle.setText(mMemoryAuthType.nameResId)
        getBinding()!!.ivLink.setImageResource(
            if (isAuthValid) R.drawable.ic_memory_add_link_ok else R.drawable.ic_memory_add_link_un
        )
        getBinding()!!.tvLink.setText(if (isAuthValid) R.string.mindthread_status_connected else R.string.memory_unconnect_status)
        getBinding()!!.tvContent.setText(mMemoryAuthType.hintResId)
        if (isAuthValid) {
            getBinding()!!.tvContent.maxLines = 3
            getBinding()!!.tvConnectMore.visibility = View.VISIBLE
        } else {
            getBinding()!!.tvContent.maxLines = Int.MAX_VALUE
            getBinding()!!.tvConnectMore.visibility = View.GONE
            getBinding()!!.cvManageRange.visibility = View.GONE
        }
        getBinding()!!.tvConnect.setText(if (isAuthValid) R.string.memory_unconnect else R.string.memory_connect)
        getBinding()!!.tvConnect.setTextColor(ContextCompat.getColor(this, if (isAuthValid) R.color.base_red else R.color.white))
        // The view-link button's visibility follows hasPendingAuth; ordinals without a label hide
        // it.
        if (isAuthValid) {
            getBinding()!!.tvConnectLink.visibility = setGone(!hasPendingAuth)
            getBinding()!!.tvConnect.setBackgroundResource(R.drawable.common_btn_red_stroke_circle)

            // Cases are MemoryAuthType ordinals.
            when (mMemoryAuthType.ordinal) {
                1,
                9,
                10,
                11, 25 -> {
                    getBinding()!!.tvConnectLink.setText(getString(R.string.mindthread_view_calendar))
                }
                3,
                4 -> {
                    getBinding()!!.tvConnectLink.setText(getString(R.string.mindthread_view_unread_emails))
                }
                6,
                7,
                12 -> {
                    getBinding()!!.tvConnectLink.setText(getString(R.string.mindthread_view_unread_messages))
                }
                17 -> {
                    getBinding()!!.tvConnectLink.setText(getString(R.string.mindthread_view_tita))
                }
                15,
                16 -> {
                    getBinding()!!.tvConnectLink.setText(getString(R.string.deepseek_go_to_chat))
                    getBinding()!!.llUnlimitedHint.visibility = setGone(false)
                }
                else -> getBinding()!!.tvConnectLink.visibility = View.GONE
            }
        } else {
            // The Drive issue prompt shows only for Drive-family types, with that type's
            // issueTipsResId.
            getBinding()!!.llFolderVisibleToAi.visibility = setGone(false)
            getBinding()!!.llTopTips.visibility = View.GONE
            getBinding()!!.tvConnect.setBackgroundResource(R.drawable.common_btn_brand_ripple)
            getBinding()!!.tvConnectLink.visibility = View.GONE
            val isGoogleDrive = mMemoryAuthType.isGoogleDrive
            getBinding()!!.layoutConnectGoogleDrivePrompt.root.visibility = setGone(isGoogleDrive)
            if (isGoogleDrive) {
                getBinding()!!.layoutConnectGoogleDrivePrompt.tvIssueTips.setText(
                    mMemoryAuthType.issueTipsResId
                )
            }
        }

        // Web digest sets these four visibilities after the connection-based ones, so its own
        // layout decides the screen.
        if (mMemoryAuthType == MemoryAuthType.WEB_DIGEST) {
            getBinding()!!.layoutConnectDigest.root.visibility = setGone(true)
            getBinding()!!.tvConnectLink.visibility = setGone(false)
            getBinding()!!.tvConnect.visibility = setGone(false)
            getBinding()!!.llUnlimitedHint.visibility = setGone(false)
        }
        // A valid system calendar reloads its device list, which also rebuilds the adapter.
        if (mMemoryAuthType == MemoryAuthType.CALENDAR_SYSTEM && isAuthValid) loadAuthApps()
    }

    /**
     * Maps a request code to the app whose room picker opens, and codes not listed do nothing.
     * onActivityResult reaches this only from its authRequestCode branch, so in practice it opens
     * the Slack picker.
     */
    fun dispatchAppConnect(requestCode: Int) {
        when (requestCode) {
            authRequestCode -> showAppPicker(ChannelTypeEnum.SLACK.appName)
            confluenceRequestCode -> {
                    showAppPicker(appNameConfluence)
            }
            requestOutlookAuth -> {
                showAppPicker(appNameOutlook)
            }
            notionRequestCode -> {
                showAppPicker(appNameNotion)
            }
        }
    }

    /**
     * Only RESULT_OK is handled, and the first matching branch wins. Each web branch reads
     * "auth_code" and "success": a non-empty code is saved or followed by a reread, a bare success
     * rereads with the room selector, and otherwise the loading dialog closes. The log masks the
     * code as *** whenever it is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Evernote's page saves a returned code under authAppName, which init sets to
            // Evernote's app name.
            if(requestCode == evernoteRequestCode){
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    saveAuthCode(authCode,authAppName)
                }else if (success) {
                    connectWithDefaults(true)
                }else{
                    dismissLoadingDialog()
                }
            }else if(requestCode == alternateRequestCode){
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    saveAuthCode(authCode,appNameGoogleDrive)
                }else if (success) {
                    connectWithDefaults(true)
                }else{
                    dismissLoadingDialog()
                }
            }
            else if (requestCode == signInRequestCode) {
                // Gmail's sign-in result is read through GoogleSignIn and saved for Gmail.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResultWithAltApp(task)
            } else if(requestCode == linkRequestCode){
                // Google Calendar's sign-in, through linkRequestCode's shared value, is saved for
                // Google Calendar.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResultWithDefaultApp(task)
            }else if (requestCode == logOnlyRequestCode) {
                val authCode = data?.getStringExtra("auth_code")
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")

            } else if(requestCode == authRequestCode2){
                // authRequestCode2 and altRequestCode both save under sharedAuthAppName, the
                // Calendly app.
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    saveAuthCode(authCode,sharedAuthAppName)
                }else if (success) {
                    connectWithDefaults(true)
                }else{
                    dismissLoadingDialog()
                }
            }else if (requestCode == altRequestCode) {
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    saveAuthCode(authCode,sharedAuthAppName)
                } else if (success) {
                    connectWithDefaults(true)
                }else{
                    dismissLoadingDialog()
                }
            } else if (requestCode == authRequestCode) {
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    // A returned code is not saved here. After 1 second, dispatchAppConnect opens
                    // the Slack room picker, and a bare success rereads the status instead.
                    showLoadingDialog()
                    getBinding()!!.tvConnect.postDelayed(
                        { onRequestResult(requestCode) }, 1000
                    )
                } else if (success) {
                    showLoadingDialog()
                    connectWithDefaults(true)
                }
            } else if (requestCode == dropboxRequestCode) {
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    saveAuthCode(authCode,MemoryAuthType.DROPBOX.appName)
                }else if (success) {
                    connectWithDefaults(true)
                }else{
                    dismissLoadingDialog()
                }
            }
else if (requestCode == confluenceRequestCode || requestCode == requestOutlookAuth || requestCode == notionRequestCode || requestCode == extraAuthRequestCode || requestCode == extraAuthRequestCode2 || requestCode == linkRequestCode) {
                // A returned code is not sent from here. The status is reread with the room
                // selector after 1 second, skipped if the screen is destroyed by then, and a bare
                // success rereads at once.
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    showLoadingDialog()
                    getBinding()!!.tvConnect.postDelayed(
                        { refreshIfAlive() },
                        1000
                    )
                } else if (success) {
                    showLoadingDialog()
                    connectWithDefaults(true)
                }
            }
        }
    }

    /**
     * Stops the WhatsApp poll under authUrl and removes the Realm listeners before dropping the
     * references.
     */
    override fun onDestroy() {
        super.onDestroy()
        TimerManager.cancel(authUrl)
        // This event is tracked on every destroy, whatever the outcome.
        EventTracker.track(ActionEvent.EventCode.CODE_MEMORY_THIRD_PARTY_AUTH_SUCCESS)
        authApps?.removeAllChangeListeners()
        authApps = null
        aiAssistant?.removeAllChangeListeners()
        aiAssistant = null
        // A connected Gmail or Outlook also tracks the unread-email detail refresh event.
        when (mMemoryAuthType) {
            MemoryAuthType.GMAIL -> {
                if (authStatus) {
                    EventTracker.track(ActionEvent.EventCode.CODE_UNREAD_EMAIL_DETAIL_FRESH)
                }
            }

            MemoryAuthType.OUTLOOK -> {
                if (authStatus) {
                    EventTracker.track(ActionEvent.EventCode.CODE_UNREAD_EMAIL_DETAIL_FRESH)
                }
            }

            else -> {}
        }
    }

    /**
     * Marks the screen as left, so the next onResume rereads the status for the types it lists.
     */
    override fun onPause() {
        super.onPause()
        connected = true
    }

    private val dialogScope: Lazy<SelectRoomDialog> = lazy { SelectRoomDialog(this) }

    private fun getFeatureEnabled(): Boolean {
        return authorizationPending.value
    }

    /**
     * checkDissolved rereads the status on every resume, with the loading dialog, and that
     * includes the first resume after afterCreate's own read. The connected branch adds a reread
     * for the type: web digest with refresh true, WhatsApp and the system calendar plain, and
     * Dropbox with isPolling as fromDialog.
     */
    override fun onResume() {
        super.onResume()
        checkDissolved()
        if (isConnecting) {
            isConnecting = false
            refreshAuthState()
        }
        if (connected) {
            when (mMemoryAuthType) {
                MemoryAuthType.WEB_DIGEST, MemoryAuthType.WHATSAPP -> checkEmailAuthStatus(
                    refresh = mMemoryAuthType == MemoryAuthType.WEB_DIGEST
                )

                MemoryAuthType.DROPBOX -> checkEmailAuthStatus(
                    fromDialog = isPolling
                )

                MemoryAuthType.CALENDAR_SYSTEM -> checkEmailAuthStatus()

                else -> {}
            }
        }
        connected = false
    }

    /**
     * Asks ApiManager for appName's auth URL, with authSuccessUrl as the return page. The callback
     * runs only on success and gets the "url" field, or an empty string when it is absent. A
     * failure closes the loading dialog and shows the error.
     */
    private fun requestAuthUrl(appName: String, authSuccessUrl: String = AppConfig.getAuthSuccessUrl(), callback: (String) -> Unit) {
        showLoadingDialog()
        ApiManager.INSTANCE.getAuthMetaDataUrl(appName, authSuccessUrl, object :
            ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(bean: JSONObjectRespBean) {
                dismissLoadingDialog()
                callback.invoke(bean.data?.optString("url") ?: "")
            }
        }, this)
    }

    /**
     * Confirming binds the device calendar on the server; cancel does nothing.
     */
    private fun showCalendarSyncPopup() {
        PopupDialog(this, binding!!.root).show(
            title = getString(R.string.memory_calendar_sync),
            content = getString(R.string.memory_calendar_sync_permission),
            confirmText = getString(R.string.common_btn_sync),
            cancelText = getString(R.string.common_btn_cancel),
            showCancel = true,
            onConfirm = { startCalendarSync() },
            onCancel = { }
        )
    }

    /**
     * The central status read behind every reread wrapper. It returns at once when
     * isCheckNetworkToast(true) is false. A failure for any type other than WhatsApp shows the
     * error and closes the screen. A disconnected WhatsApp keeps polling every 3 seconds for as
     * long as the screen exists.
     */
    private fun checkEmailAuthStatus(fromDialog: Boolean = false, refresh: Boolean = false) {
        if (!isCheckNetworkToast(true)) {
            return
        }
        // refresh true neither shows nor dismisses the loading dialog.
        if (!refresh) showLoadingDialog()
        ApiManager.INSTANCE.getEmailAuthStatus(object :
            ApiCallback<JSONObjectRespBean>() {
            // Each poll retry calls with default arguments, so fromDialog and refresh are false
            // and the loading dialog shows on every attempt.
            fun retryAfterFailure() {
                if (isDestroy()) return
                checkEmailAuthStatus()
            }
            override fun onFailed(e: Throwable) {
                isPolling = false
                if (!refresh) dismissLoadingDialog()
                if (mMemoryAuthType == MemoryAuthType.WHATSAPP) {
                    // Keep polling the WhatsApp auth status every 3 seconds
                    TimerManager.cancel(authUrl)
                    // The poll is cancelled before each start, so at most one interval runs under
                    // the authUrl key.
                    TimerManager.startInterval(
                        disposableKey = authUrl,
                        milliseconds = 3000L,
                        block = { retryAfterFailure() })
                } else {
                    showToastFailed(e)
                    finish()
                }
            }

            fun retryAfterSuccess() {
                if (isDestroy()) return
                checkEmailAuthStatus()
            }
            override fun onSuccess(bean: JSONObjectRespBean) {
                isPolling = false
                if (!refresh) dismissLoadingDialog()
                // fromDialog is passed as handleAuthInfo's isAuth, so success reports happen only
                // on rereads requested with fromDialog true, and the same flag opens the room
                // selector.
                handleEmailAuthStatus(fromDialog, bean)
                if (fromDialog) toShowSelectRoom(true)

                if (mMemoryAuthType == MemoryAuthType.WHATSAPP) {
                    TimerManager.cancel(authUrl)
                    if (isLogged != 1 || !connectWhatsAppDefaultSeatIfReady()) {
                        // Not connected yet: check again in 3 seconds
                        TimerManager.startInterval(
                            disposableKey = authUrl,
                            milliseconds = 3000L,
                            block = { retryAfterSuccess() })
                        return
                    }
                    // Connected with at least one account: the poll stays cancelled, the header
                    // redraws, open dialogs are cancelled and the auth time is recorded for the
                    // WhatsApp channel.
                    updateActivityTitle(0)
                    showToastSuccess(R.string.memory_connected)
                    cancelAllDialog()
                    GlobalStatusHelper.INSTANCE.updateAuthTime(ChannelTypeEnum.WHATSAPP.type)
                    // isAutoFinishAfterLink decides whether the screen returns RESULT_OK and
                    // closes.
                    if (fromOfficialToWhatsAppSetupFlow()) {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            }
        }, this)
    }

    /**
     * Builds the disconnect confirmation text. Most types use the one template with the type's
     * name and the address, which is an empty string when no address is given. The system
     * calendar, contacts, Confluence and Evernote use fixed strings, and any type not listed gets
     * an empty string.
     */
    private fun getDisconnectWarning(emailAddress: String? = null): String {
        val _email = emailAddress ?: ""
        return when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP,
            MemoryAuthType.GOOGLE_DRIVE,
            MemoryAuthType.GOOGLE_DOCS,
            MemoryAuthType.GOOGLE_SHEETS,
            MemoryAuthType.GOOGLE_SLIDES,
            MemoryAuthType.TELEGRAM,
            MemoryAuthType.SLACK,
            MemoryAuthType.GOOGLE_CALENDAR,
            MemoryAuthType.OUTLOOK_CALENDAR,
            MemoryAuthType.CALENDLY,
            MemoryAuthType.ZOOM_CALENDAR,
            MemoryAuthType.MEMORING -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(mMemoryAuthType.nameResId),
                    _email,
                )
            }

            MemoryAuthType.DROPBOX -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(mMemoryAuthType.nameResId),
                    _email
                )
            }

            MemoryAuthType.CALENDAR_SYSTEM -> {
                getString(R.string.disconnect_calender_disconnect_warning)
            }

            MemoryAuthType.GMAIL -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(MemoryAuthType.GMAIL.nameResId),
                    _email
                )
            }

            MemoryAuthType.OUTLOOK -> {
                getString(
                    R.string.disconnect_im_disconnect_warning,
                    getString(MemoryAuthType.OUTLOOK.nameResId),
                    _email
                )
            }

            MemoryAuthType.CONTACTS_SYSTEM -> getString(R.string.memory_unconnect_contacts_hint)
            MemoryAuthType.CONFLUENCE -> getString(R.string.memory_unconnect_outlook_hint)
            MemoryAuthType.EVERNOTE -> getString(R.string.memory_unconnect_evernote_hint)
            MemoryAuthType.NOTION -> getString(
                R.string.disconnect_im_disconnect_warning,
                getString(mMemoryAuthType.nameResId),
                _email
            )

            // Tita, DeepSeek and ChatGPT share one disconnect hint.
            MemoryAuthType.TITA,
            MemoryAuthType.DEEPSEEK,
            MemoryAuthType.CHATGPT,
            -> getString(R.string.deepseek_disconnect_hint)

            else -> ""
        }
    }

    /**
     * A denial does nothing, so the sync popup appears only once the permission is held.
     */
    private fun requestCalendarPermission() {
        if (ContextCompat.checkSelfPermission(
                this@MemoryConnectActivity,
                "android.permission.READ_CALENDAR"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showCalendarSyncPopup()
        } else {
            mRxPermissions
                .request("android.permission.READ_CALENDAR")
                .doOnNext {
                    if (it) {
                        showCalendarSyncPopup()
                    }
                }.subscribe()
        }
    }

    /**
     * Returns null while pendingPermissions is null or has no first entry. The first scope is
     * required, and the rest become additional scopes. Example: [a, b, c] requests a with b and c,
     * while [a] requests only a.
     */
    private fun buildSignInClient(): GoogleSignInClient? {
        val perms = pendingPermissions ?: return null
        val firstScope = perms.firstOrNull()?.let { Scope(it) } ?: return null
        val additionalScopes = perms
            .takeIf { it.size > 1 }
            ?.subList(1, perms.size)
            ?.map { Scope(it) }
            ?.toMutableList()

        // Requests the email and a server auth code for server_client_id; the true argument forces
        // a code that can be exchanged for a refresh token.
        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestServerAuthCode(getString(R.string.server_client_id), true)
            .let { builder ->
                if (additionalScopes.isNullOrEmpty()) {
                    builder.requestScopes(firstScope)
                } else {
                    builder.requestScopes(firstScope, *additionalScopes.toTypedArray())
                }
            }
            .build()

        return GoogleSignIn.getClient(this, options)
    }

    private fun getDriveAuthDialog(): DriveAuthDialog = driveAuthDialog

    fun getFirstGuideDialog(): FirstGuideDialog = authHelper.value

    /**
     * Confirming counts contacts as connected through onContactsPermissionResult(true); cancel
     * does nothing.
     */
    private fun showContactSyncPopup() {
        PopupDialog(this, binding!!.root).show(
            title = getString(R.string.memory_contact_sync),
            content = getString(R.string.memory_contact_sync_permission),
            confirmText = getString(R.string.common_btn_sync),
            cancelText = getString(R.string.common_btn_cancel),
            showCancel = true,
            onConfirm = { startContactSync() },
            onCancel = { }
        )
    }


    // Members the pieces of this class call, over the functions and fields above.
    /** The screen title when a request started, to tell whether the screen changed meanwhile. */
    val headerTitle: String get() = binding?.tvTitle?.text?.toString() ?: ""

    /** Reads the auth status again; fromDialog opens the room selector after it. */
    fun connectWithDefaults(fromDialog: Boolean = false, refresh: Boolean = false) =
        checkEmailAuthStatus(fromDialog = fromDialog, refresh = refresh)

    /**
     * refreshAuthStatus, reloadAuthState and refreshAuthState are the same reread without the
     * loading dialog; delayedCheckAuth rereads with it.
     */
    private fun refreshAuthStatus() = checkEmailAuthStatus(refresh = true)

    private fun reloadAuthState() = checkEmailAuthStatus(refresh = true)

    private fun refreshAuthState() = checkEmailAuthStatus(refresh = true)

    private fun delayedCheckAuth() = checkEmailAuthStatus()

    /**
     * The delayed rereads from onActivityResult run 1 second later, so isDestroy is checked first.
     */
    private fun refreshIfAlive() {
        if (isDestroy()) return
        connectWithDefaults(true)
    }

    /**
     * updateConnectState and setSyncing set authStatus straight from their argument and redraw.
     */
    private fun updateConnectState(connected: Boolean) = setAuthUpdated(connected)

    private fun setSyncing(syncing: Boolean) = setAuthUpdated(syncing)

    /**
     * refreshConnectState, refreshAuthApps and resetPermissionState only redraw the header from
     * the current state.
     */
    private fun refreshConnectState() = refreshAppList()

    private fun refreshAuthApps() = refreshAppList()

    private fun observeMemoryAuthApps() = observeAuthApps()

    private fun shouldReturnResult(): Boolean = getFeatureEnabled()

    private fun isConnectionReady(): Boolean = getFeatureEnabled()

    private fun fromOfficialToWhatsAppSetupFlow(): Boolean = isAutoFinishAfterLink

    private fun applyAuthState(isAuth: Boolean, bean: JSONObjectRespBean) = handleAuthInfo(isAuth, bean)

    private fun handleEmailAuthStatus(isAuth: Boolean, bean: JSONObjectRespBean) = handleAuthInfo(isAuth, bean)

    /** WhatsApp counts as logged in once its status reads connected. */
    private val isLogged: Int get() = if (authStatus) 1 else 0

    /**
     * Reads only whether any accounts exist. Together with isLogged it ends the WhatsApp poll once
     * the status is connected with at least one account.
     */
    private fun connectWhatsAppDefaultSeatIfReady(): Boolean = !accountList.isNullOrEmpty()

    /**
     * Opens the dialogScope room selector for the current type in mode 1.
     */
    private fun toShowSelectRoom(show: Boolean) {
        if (show) getEmailAuthDialog().show(mMemoryAuthType, 1, getString(R.string.auth_email_manage_range))
    }

    /** Disconnects the whole app on the server. */
    private fun unbindApp(appName: String, onResult: (Boolean) -> Unit = {}) = connectToApp(appName, null, onResult)

    /**
     * Goes through openAuthPage, which unbinds the app with unbindThirdParty.
     */
    private fun revokeAuth(appName: String) = openAuthPage(appName)

    /** A null device id unbinds this device's calendar. */
    private fun disconnectSystemCalendar() = unbindDevice(null)

    /**
     * Google sign-out needs pendingPermissions to build a client, so it does nothing before a
     * reply has set them.
     */
    private fun clearGoogleSignIn() = signOutGoogle()

    private fun getGoogleSignInClient(): GoogleSignInClient? = buildSignInClient()

    private fun checkGoogleAndSignIn() = connectGoogle()

    private fun checkGoogleServicesForLink() = connectGoogleAccount()

    private fun showUnconnectPopup() = showUnconnectDialog()

    private fun unconnect() = onDisconnectConfirm()

    /**
     * Passes true, so contacts count as connected without checking the permission again.
     */
    private fun loadContacts() = onContactsPermissionResult(true)

    /** The Drive family's auth page; its result is saved under the Drive app. */
    private fun openAuthUrl() = requestAuthUrl(googleDriveAppName) { openGoogleDocsUrl(it) }

    /** Evernote's auth page; its result is saved under authAppName. */
    private fun openPrivacyPage() = requestAuthUrl(evernoteAppName) { url ->
        if (url.isNotEmpty()) AuthWebViewActivity.start(this, url, evernoteRequestCode)
    }

    /**
     * Each of these openers drops an empty URL and picks the code its result returns under:
     * requestOutlookAuth here, then altRequestCode, extraAuthRequestCode and notionRequestCode.
     */
    private fun openExternalAuthUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, url, requestOutlookAuth)
    }

    private fun openWebAuthUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, url, altRequestCode)
    }

    private fun openOAuthUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, url, extraAuthRequestCode)
    }

    private fun openAuthWebAppC(url: String?) {
        if (url.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, url, notionRequestCode)
    }

    /**
     * No activity result returns from the browser; onResume's reread picks up the new state.
     */
    private fun openBrowserUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        isOpenedBrowser = true
        openBrowser(url)
    }

    /** The connect button: disconnects a valid connection, else starts the type's auth. */
    private fun connect() = onAuthButtonClick(binding!!.tvConnect)

    private fun togglePermissionExpand() = onOpenClick(binding!!.llManagePermissionExpand)

    private fun selectManageInTanka() = onSelectRangeClick()

    private fun selectManageToAi() = onEditRangeClick()

    /** An auth page's result: its app's rooms are offered for selection. */
    private fun onRequestResult(requestCode: Int) = dispatchAppConnect(requestCode)

    /**
     * Looks up the type by app name, and an unknown name falls back to the current type.
     */
    private fun showAppPicker(appName: String) {
        val type = MemoryAuthType.entries.firstOrNull { it.appName == appName } ?: mMemoryAuthType
        getEmailAuthDialog().show(type, 1, getString(R.string.auth_email_manage_range))
    }

    /** The calendar sync the popup offers: the device calendar is bound. */
    private fun startCalendarSync() = bindSystemCalendar()

    private fun startContactSync() = onContactsPermissionResult(true)

    /**
     * Marks the type connected at once, without waiting for a status read.
     */
    private fun onSyncRequested() = setSyncing(true)

    private fun resetPermissionState() = refreshAppList()

    private fun updateActivityTitle(state: Int) = refreshAppList()

    /** DeepSeek bound: connected, with its tip. */
    private fun onDeepSeekBound() = onPermissionGranted()

    /**
     * dialogScope's room selector, a separate instance from manageRangeDialog and
     * selectRoomDialog.
     */
    private fun getEmailAuthDialog() = dialogScope.value

    // The connect flows onConnectClick dispatches to, over the openers above.
    private fun connectContacts() = requestContactsPermission()

    /**
     * onConnectClick's web flows use the current type's app name. startWebAuth returns under
     * altRequestCode and startLinkAuth under authLinkRequestCode.
     */
    private fun startWebAuth() = requestAuthUrl(mMemoryAuthType.appName) { openWebAuthUrl(it) }

    private fun startLinkAuth() = requestAuthUrl(mMemoryAuthType.appName) { onAuthLinkUrl(it) }

    private fun startAppAuth() = openAppAuthPage()

    /**
     * Goes through connectToApp, which calls authUnBind for the current app with no account id.
     */
    private fun connectCurrentApp() = connectToApp(mMemoryAuthType.appName)

    /** The app names connectMainApp and connectExtraApp authorise: this screen's source and its connect app. */
    private val mainAppName: String get() = mMemoryAuthType.appName

    private val extraAppName: String get() = connectAppName

    /** Opens the terms page that the agreement text links to. */
    private fun openAgreementPage() = WebViewActivity.WebLauncher.start(this, AppConfig.termsUrl)

    /** The AI source's assistant chat. */
    private fun openChatWithAiAssistant() = chatWithIssueAssistant()

    private fun togglePermissionToAi() = onOpenClick(binding!!.llManagePermissionToAi)

    /** The ChatGPT connect dialog's result: a key the server took is a connection, shown with its tip. */
    private fun onWorkspaceResult(isRequested: Boolean, activity: MemoryConnectActivity) {
        if (isRequested) activity.onPermissionGranted()
    }

    /** On return to the screen, reads again whether the connection still stands. */
    private fun checkDissolved() = delayedCheckAuth()
}
