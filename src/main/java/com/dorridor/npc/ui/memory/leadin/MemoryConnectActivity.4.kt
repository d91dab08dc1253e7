package com.dorridor.npc.ui.memory.leadin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.openBrowser
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setNoDoubleClickListenner
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.MemoryConnectBinding
import io.realm.RealmResults
import jl.AuthScopeEnum
import app.adapter.BaseModuleAdapter
import app.blocklist.SelectRoomDialog
import auth.MemoryAuthType
import sl.ThirdAiTypeEnum
import app.data.AuthConnectAccount
import guide.AppPickerDialog

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {
    private var connectState = 0

    private var isAuthorized = false

    private var pendingPermissions: List<String>? = null

    private lateinit var mMemoryAuthType: MemoryAuthType

    private var authApps: RealmResults<DBMemoryAuthApp>? = null

    // Set when the user is sent to the system settings to grant a permission
    private var isGoToSetting = false

    private var aiAssistant: DBAiAssistant? = null
    private var anchorView: View? = null

    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    private var accountList: MutableList<AuthConnectAccount>? = null

    private var selectedPosition = 0

    // Set when the auth page was opened in the external browser
    private var isOpenedBrowser = false

    private var isLoading = false

    private val logTag: String

    private val dialog by lazy(LazyThreadSafetyMode.NONE) {
        AppPickerDialog(this).apply {
            setSuccessListener { actionId, data ->
            }
        }
    }

    /**
     * If the extra is absent, this defaults to false. It is read lazily, on first access.
     */
    private val isAutoFinishAfterLink by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("EXTRAS_IS_AUTO_FINISH_AFTER_LINK", false)
    }

    private val selectRoomDialog by lazy(LazyThreadSafetyMode.NONE) {
        SelectRoomDialog(this)
    }

    private val permissionRequestCode: Int
    private val signInRequestCode: Int

    private val gmailAppName: String
    private val googleDriveAppName: String
    private val notionAppName: String
    private val outlookAppName: String
    private val authUrl: String
    private val connectAppName: String

    private val authRequestCode: Int
    private val authRequestCodeSecondary: Int

    private val connectedHint: String

    private val secondSignInRequestCode: Int
    private val authRequestCodeTertiary: Int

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

        binding!!.layoutConnectDigest.btnAuth.setOnClickListener {
            openAppAuthPage()
        }

        binding!!.tvSyncContacts.setOnClickListener {
            requestContactsPermission()
        }

        binding!!.vDivider.visibility = (mMemoryAuthType == MemoryAuthType.SLACK).setGone()
        binding!!.toolBar.setRightImageRes(R.drawable.ic_question)
        // The right-hand question button appears only when the auth type sets isShowIssue. Tapping
        // it opens the issue chat for that type.
        binding!!.toolBar.setShowRight(mMemoryAuthType.isShowIssue)
        binding!!.toolBar.setOnClickRight {
            chatWithIssueAssistant()
        }

        binding!!.llGoogleConnect.setOnClickListener {
            connectGoogle()
        }
    }

    /**
     * The status is refreshed only on success. On failure the returned code is ignored.
     */
    private fun authorizeApp(appName: String) {
        ChannelAuthManager.authorize(this, appName) { isSuccess, code ->
            if (isSuccess) {
                refreshAuthStatus()
            }
        }
    }

    /**
     * If the permission is already granted, contacts load at once and no request is made. If the
     * user denies the request, nothing happens.
     */
    private fun requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
            return
        }
        mRxPermissions.q("android.permission.READ_CONTACTS")
            .doOnNext { granted ->
                if (granted) {
                    loadContacts()
                }
            }
            .subscribe()
    }

    /**
     * The list is reused and cleared first, so repeated calls always show exactly one entry: the
     * signed-in user with the ALL scope and its current sync flag.
     */
    private fun showConnectedAccount() {
        if (accountList == null) {
            accountList = ArrayList()
        } else {
            accountList?.clear()
        }

        accountList?.add(
            AuthConnectAccount(
                AccountManager.instance.myUsername,
                AccountManager.instance.myEmail,
                AccountManager.instance.myImageUrl,
                AuthScopeEnum.ALL.typeCode,
                AccountManager.instance.isSync
            )
        )

        binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
        binding!!.llConnectedAccount.visibility = View.VISIBLE
        accountAdapter?.setList(accountList)
    }

    private fun connectGoogle() {
        // If checkGoogleServices returns false, this does nothing.
        if (GoogleMapUtil.checkGoogleServices(this)) {
            signInGoogle()
        }
    }

    private fun signInGoogle() {
        val client = getGoogleSignInClient() ?: return
        // An account is still signed in: clear it first, then start a new sign-in
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.A().addOnCompleteListener {
                startActivityForResult(client.signInIntent, signInRequestCode)
            }
            return
        }
        val intent = client.signInIntent
        startActivityForResult(intent, signInRequestCode)
    }

    /**
     * Only DEEPSEEK and CHATGPT have an issue chat. For any other type this returns before
     * tracking the event or finishing the screen.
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
            chatTitle = chatTitle,
            systemTypeCode = SystemTypeEnum.THIRD_CHAT.typeCode,
            channelType = channelType
        )
        // The event is recorded and the screen closed only after the chat has been opened.
        EventTracker.track(50007)
        finish()
    }

    private fun connectGoogleAccount() {
        // If checkGoogleServices returns false, this does nothing.
        if (GoogleMapUtil.checkGoogleServices(this)) {
            signInGoogleAccount()
        }
    }

    /**
     * This is an information-only dialog: it has no cancel button, and confirming only closes it.
     */
    private fun showClearDataHint() {
        PopupDialog(this, binding!!.llRoot).show(
            content = getString(R.string.memory_unconnect_clear_data_hint),
            confirmText = getString(R.string.memory_okey),
            cancelText = null,
            isRightConfirm = true,
            onConfirm = {}
        )
    }

    /**
     * This flow matches signInGoogle but reports under secondSignInRequestCode, so each result can
     * be traced back to the flow that started it.
     */
    private fun signInGoogleAccount() {
        val client = getGoogleSignInClient() ?: return
        // An account is still signed in: clear it first, then start a new sign-in
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.A().addOnCompleteListener {
                startActivityForResult(client.signInIntent, secondSignInRequestCode)
            }
            return
        }
        val intent = client.signInIntent
        startActivityForResult(intent, secondSignInRequestCode)
    }

    /**
     * A null or empty URL opens nothing and leaves isOpenedBrowser unchanged. The flag is set
     * before the browser opens.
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
     * unconnect runs only on confirm. Cancel closes the dialog and changes nothing.
     */
    private fun showUnconnectDialog() {
        val content = getDisconnectWarning()
        PopupDialog(this, binding!!.llRoot).show(
            content = content,
            confirmText = getString(R.string.memory_unconnect),
            cancelText = getString(R.string.common_btn_cancel),
            isRightConfirm = true,
            confirmColor = R.color.base_red,
            onConfirm = { unconnect() },
            onCancel = {}
        )
    }

    /**
     * The extra keys written here must match the keys this activity reads back from its intent.
     */
    companion object {
        /**
         * oldAuthStatus and isHideOpenLinkApp both default to false when the caller leaves them
         * out.
         */
        fun start(context: Context, authType: Int, oldAuthStatus: Boolean = false, isHideOpenLinkApp: Boolean = false) {
            val intent = Intent(context, MemoryConnectActivity::class.java)
            intent.putExtra("EXTRAS_AUTH_TYPE", authType)
            intent.putExtra("EXTRAS_AUTH_STATUS", oldAuthStatus)
            intent.putExtra("EXTRAS_IS_HIDE_OPEN_LINK_APP", isHideOpenLinkApp)
            context.startActivity(intent)
        }
    }
}
