package com.dorridor.npc.ui.memory.leadin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import app.data.AuthConnectAccount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getChatInfoData
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity
import com.dorridor.npc.ui.memory.dialog.DirSelectDialog
import com.dorridor.npc.ui.memory.dialog.DriveAuthDialog
import com.dorridor.npc.ui.sparks.detail.CalendarActivity
import com.dorridor.npc.webview.AuthWebViewActivity
import databinding.MemoryConnectBinding
import app.dialog2.CommonDialog
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import loading.LoadingDialog
import auth.MemoryAuthType
import app.blocklist.SelectRoomDialog
import tracking.MemoryTrackingHelper

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    var authStatusCode: Int = -1
    var authStatus: Boolean = false // 授权状态
    var pendingPermissions: MutableList<String>? = null
    var authCodeOrigin: String = ""
    lateinit var mMemoryAuthType: MemoryAuthType // 授权类型
    var mAuthApps: RealmResults<DBMemoryAuthApp>? = null
    var emptyView: View? = null
    var accountList: MutableList<AuthConnectAccount>? = null

    val tag: String
    val loadingDialog by lazy { LoadingDialog(this) }
    val driveAuthDialog by lazy { DriveAuthDialog(this) }
    val requestCode: Int
    val gmailAppName: String
    val outlookAppName: String
    val notionAppName: String
    val outlookCalendarAppName: String
    val calendlyAppName: String
    val zoomCalendarAppName: String
    val googleCalendarAppName: String
    val googleDriveAppName: String
    val secondaryAuthRequestCode: Int
    val authRequestCode: Int
    val extraRequestCodeB: Int

    companion object {
        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            // These extra keys must match the ones the activity reads back. Callers that omit the
            // flags get false for both.
            val intent = Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra("EXTRAS_AUTH_TYPE", authType)
                putExtra("EXTRAS_AUTH_STATUS", oldAuthStatus)
                putExtra("EXTRAS_IS_HIDE_OPEN_LINK_APP", isHideOpenLinkApp)
            }
            context.startActivity(intent)
        }
    }

    /** 展开/收起 */
    @SensorsDataInstrumented
    fun onOpenClick(view: View) {
        // The current visibility of llExpand is the only record of the expanded state. The arrow
        // and background are switched to match it.
        if (binding!!.llExpand.visibility == View.VISIBLE) {
            binding!!.llExpand.animVisibilityAlpha(false)
            binding!!.ivArrow.setImageResource(R.drawable.arrow_down)
            binding!!.llIcon.setBackgroundResource(R.drawable.link_connect_icon_bg)
        } else {
            binding!!.llExpand.animVisibilityAlpha(true)
            binding!!.ivArrow.setImageResource(R.drawable.arrow_up)
            binding!!.llIcon.setBackgroundResource(R.drawable.link_connect_icon_bg_top)
            // Posting defers the scroll until after the current pass, since llExpand's height can
            // still be zero straight after it is shown.
            binding!!.llExpand.post { scrollToExpandedBottom() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun scrollToExpandedBottom() {
        // 平滑滚动到底部（使用 llExpand 的高度作为滚动距离）
        binding!!.scrollView.smoothScrollTo(0, binding!!.llExpand.height)
    }

    fun openAuthUrl2(c: String?) {
        // Null or empty URLs open nothing. The three URL openers differ only in request code,
        // which tells apart the result that comes back.
        if (c.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, c, authRequestCode)
    }

    @SensorsDataInstrumented
    fun onSkippedClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun dismissRefDialog(dialogRef: Ref.ObjectRef<CommonDialog?>, dialog: Dialog) {
        // Only the dialog held in dialogRef is dismissed; the dialog argument is not touched. A
        // null element does nothing.
        dialogRef.element?.dismiss()
    }

    @SensorsDataInstrumented
    fun onAuthButtonClick(view: View) {
        // An already valid connection turns the button into disconnect. The click is tracked
        // before the early return so both paths log it.
        if (isAuthValid()) {
            showUnconnectPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // This is set for every type, including types that fall into the empty else branch and
        // start nothing.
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
            MemoryAuthType.CONFLUENCE -> connectContactsApp()
            MemoryAuthType.EVERNOTE -> openPrivacyPage()
            MemoryAuthType.NOTION -> promptForAppName()
            MemoryAuthType.GOOGLE_CALENDAR -> checkGoogleServicesForLink()
            MemoryAuthType.OUTLOOK_CALENDAR -> connectCalendarApp()
            MemoryAuthType.CALENDLY -> connectNotesApp()
            MemoryAuthType.ZOOM_CALENDAR -> openCalendarSettings()
            MemoryAuthType.DEEPSEEK -> bindDeepSeek()
            MemoryAuthType.CHATGPT -> showChatGptDialog()
            MemoryAuthType.MEMORING -> openAgreementPage()
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun copyDeepSeekName() {
        openChatWithAiAssistant()
        MemoryTrackingHelper.tappedAddMore(getString(MemoryAuthType.DEEPSEEK.nameResId))
    }

    @SensorsDataInstrumented
    fun onWebDigestClick(view: View) {
        // A hit means a repeated tap. It is still tracked but neither binds nor unbinds.
        if (ClickGuard.hit()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The current authStatus picks the direction, so this acts as a toggle between bound and
        // unbound.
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

    @SensorsDataInstrumented
    fun onViewChatClick(view: View) {
        // 按 MemoryAuthType 的序号分支
        when (mMemoryAuthType.ordinal) {
            // These case numbers are MemoryAuthType ordinals, so reordering or inserting enum
            // entries silently changes which screen each type opens. Ordinals 3 and 4 open the
            // same unread-emails system session, and 15 and 16 both open the AI assistant chat.
            7 -> {
                val session = DBManager.getDBSessionsByChannelType(ChannelTypeEnum.WHATSAPP.type)
                chatToInfo(session?.getChatInfoData())
            }
            1 -> CalendarActivity.start(this, 2)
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
            11 -> CalendarActivity.start(this, 4)
            10 -> CalendarActivity.start(this, 3)
            9 -> CalendarActivity.start(this, 5)
            25 -> CalendarActivity.start(this, 6)
            17 -> {
                val taskTypeCode = TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                val typeCode = SystemTypeEnum.TIKA.typeCode
                chatToInfo(
                    "67d9115239cd37e9f1119d80",
                    taskTypeCode,
                    name = getString(R.string.name_apps_tita),
                    systemType = typeCode
                )
            }
            15, 16 -> openChatWithAiAssistant()
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun openSecondaryAuthUrl(c: String?) {
        // Uses secondaryAuthRequestCode; otherwise the same as openAuthUrl2.
        if (c.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, c, secondaryAuthRequestCode)
    }

    @SensorsDataInstrumented
    fun onEmailIssueClick(view: View) {
        showEmailIssueDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onManageClick(view: View) {
        // 按 MemoryAuthType 的序号分支
        when (mMemoryAuthType.ordinal) {
            // Ordinal 22 opens the directory picker and 18 to 21 open authCodeOrigin in the web
            // page. Every other type falls through to the email range dialog, so a new enum entry
            // lands there unless it is listed here.
            22 -> DirSelectDialog(this).show(mMemoryAuthType)
            18, 19, 20, 21 -> SupportJsBridgeWebActivity.start(this, authCodeOrigin, false)
            else -> getEmailAuthDialog().show(mMemoryAuthType, 1, getString(R.string.auth_email_manage_range))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun postAuthCallback(account: AuthConnectAccount, calendarAccount: AuthConnectAccount) {
        // Dispatch runs 300 ms later on llContent's message queue. The activity may be finished by
        // then, which is why dispatchAuthByType checks isDestroy first.
        binding!!.llContent.postDelayed({
            dispatchAuthByType(account, calendarAccount)
        }, 300L)
    }

    fun dispatchAuthByType(account: AuthConnectAccount, calendarAccount: AuthConnectAccount) {
        if (isDestroy()) return
        when (mMemoryAuthType) {
            // The chat apps pass the account id. DROPBOX and NOTION connect without one.
            // CALENDAR_SYSTEM uses calendarAccount's id and unbinds the device instead of
            // connecting.
            MemoryAuthType.WHATSAPP, MemoryAuthType.TELEGRAM, MemoryAuthType.SLACK -> connectToApp(mMemoryAuthType.appName, account.id)
            MemoryAuthType.DROPBOX -> connectToApp(MemoryAuthType.DROPBOX.appName)
            MemoryAuthType.CALENDAR_SYSTEM -> unbindDevice(calendarAccount.id)
            // The callback refreshes the status only when this is the first connected account.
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

    fun onItemChildClick(
        webAdapter: MemoryWebAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Same repeat-tap guard, inverted. A guarded tap does nothing.
        if (!ClickGuard.hit()) {
            val entity = webAdapter.getItem(position)
            // Only the copy button is handled. It copies the URL, opens it in a browser, then
            // confirms with a toast.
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
        // The page is refreshed only when the grant succeeded and no account was listed before.
        // When accounts already exist, nothing is refreshed here.
        if (isAuth && accountList.isNullOrEmpty()) {
            refreshAuthStatus()
        }
    }

    /**
     * Google Calendar 授权回调
     */
    fun onGoogleCalendarAuthResult(isAuth: Boolean) {
        if (isAuth && accountList.isNullOrEmpty()) {
            refreshAuthStatus()
        }
    }

    fun authenticateIfAlive() {
        // Delayed callers may arrive after the activity is destroyed; then authenticate is
        // skipped.
        if (isDestroy()) return
        authenticate()
    }

    fun noOpCallback() {
    }

    fun openGoogleDocsUrl(c: String?) {
        // Uses extraRequestCodeB; otherwise the same as openAuthUrl2.
        if (c.isNullOrEmpty()) return
        AuthWebViewActivity.start(this, c, extraRequestCodeB)
    }

    fun setAuthResult(isAuth: Boolean, bean: JSONObjectRespBean) {
        applyAuthState(isAuth, bean)
    }
}
