package com.dorridor.npc.ui.memory.leadin

import android.content.Context
import android.content.Intent
import android.view.View
import app.adapter.BaseModuleAdapter
import analytics.AgentTracker
import auth.MemoryAuthType
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.msg.MsgColumnButtonEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.util.ApiRequestUtil
import databinding.MemoryConnectBinding
import io.realm.RealmResults
import app.data.AuthConnectAccount
import replytype.AccountSourceType

/**
 * This screen links one memory source. handleAuthInfo maps the server's per-source JSON into
 * authStatus, the account list and the views.
 */
class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    /**
     * Because this is lateinit, it must be assigned before handleAuthInfo runs. Otherwise the when
     * below throws UninitializedPropertyAccessException.
     */
    private lateinit var mMemoryAuthType: MemoryAuthType
    private var authStatus = false
    /**
     * This stays 0 until a mail or calendar branch reads "month". optInt also yields 0 when that
     * key is missing.
     */
    private var month = 0
    /**
     * This is null until a branch reads a scope. It then holds the space-split scope entries.
     */
    private var pendingPermissions: List<String>? = null
    /**
     * This is declared nullable but starts non-null. Each branch that rebuilds it recreates it if
     * it has become null.
     */
    private var accountList: MutableList<AuthConnectAccount>? = mutableListOf()
    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null
    private var authApps: RealmResults<DBMemoryAuthApp>? = null
    private var aiAssistant: DBAiAssistant? = null
    private var anchorView: View? = null
    private var authCodeOrigin: String? = null

    companion object {
        private const val EXTRAS_AUTH_TYPE: String = "EXTRAS_AUTH_TYPE"
        private const val EXTRAS_AUTH_STATUS: String = "EXTRAS_AUTH_STATUS"
        private const val EXTRAS_IS_HIDE_OPEN_LINK_APP: String = "EXTRAS_IS_HIDE_OPEN_LINK_APP"
        /**
         * The extras are written under the keys above. oldAuthStatus and isHideOpenLinkApp default
         * to false.
         */
        fun start(context: Context, authType: Int, oldAuthStatus: Boolean = false, isHideOpenLinkApp: Boolean = false) {
            Intent(context, MemoryConnectActivity::class.java).apply {
                putExtra(EXTRAS_AUTH_TYPE, authType)
                putExtra(EXTRAS_AUTH_STATUS, oldAuthStatus)
                putExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, isHideOpenLinkApp)
            }.also { context.startActivity(it) }
        }
    }

    // Applies the server's connection info for the current auth type to the state and the views.
    fun handleAuthInfo(
        isAuth: Boolean,
        bean: JSONObjectRespBean
    ) {
        // Each auth type reads its own key under bean.data. A missing object is handled as not
        // connected, or skipped, depending on the branch.
        when (mMemoryAuthType) {
            MemoryAuthType.WHATSAPP -> {
                // authStatus is read right after this call. A missing "whatsapp" object or
                // "connected" key counts as not connected.
                setAuthUpdated(bean.data?.optJSONObject("whatsapp")?.optBoolean("connected") == true)
                if (authStatus) {
                    // This is sent on every response with a connected status. The success event
                    // below also requires isAuth.
                    ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.LINK_CHAT_APP.typeName)
                }
                if (authStatus) {
                    if (isAuth) {
                        AgentTracker.reportAuthSuccess("WhatsApp")
                    }
                    // clear() returns Unit, never null, so the run block executes only when
                    // accountList is null. Otherwise the same list object is emptied and refilled.
                    accountList?.clear() ?: run {
                        accountList = mutableListOf()
                    }

                    bean.data?.optJSONObject("whatsapp")?.optJSONArray("accountList")?.let { array ->
                        for (i in 0 until array.length()) {
                            // optString returns "" for a missing key, so absent fields arrive as
                            // empty strings rather than null.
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
                    // binding!! requires the view binding to be set whenever a response is
                    // handled.
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                    // Parsed as (accountList?.size ?: 0) > 0, so a null list counts as zero
                    // accounts and hides the manage-range card.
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

            MemoryAuthType.WEB_DIGEST -> {
                // When the response has no "webDigest" object, nothing here runs, so authStatus
                // and every view keep their previous state.
                bean.data?.optJSONObject("webDigest")?.let { webDigest ->
                    setAuthUpdated(webDigest.optBoolean("connected") == true)
                    // The lambda parameter shadows the accountList field, so the field is reached
                    // as this.accountList throughout this block.
                    webDigest.optJSONArray("accountList")?.let { accountList ->
                        if (accountList.length() > 0) {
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
                    // This is built on every response but is passed to setPluginList only when not
                    // connected.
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
                        // When connected, the action shows the unconnect text and the plugin row
                        // receives setGone(false), without regard to addresses or plugins.
                        binding!!.layoutConnectDigest.tvDigestAction.setVisibility(setGone(true))
                        binding!!.layoutConnectDigest.llPlugins.setVisibility(setGone(false))
                        binding!!.layoutConnectDigest.tvDigestAction.setText(R.string.memory_unconnect)
                    } else {
                        // True when at least one parsed account carries a non-empty address.
                        val isContainAddress =if(this.accountList?.any{!it.address.isNullOrEmpty()}==true) true else false
                        setPluginList(pluginList)
                        // setGone gets false only when no account has an address and at least one
                        // plugin exists. For example, two accounts without an address and one
                        // plugin give false. One account with an address gives true, whatever the
                        // plugins.
                        binding!!.layoutConnectDigest.llPlugins.setVisibility(
                            setGone(
                                !(isContainAddress ||
                                        pluginList.isEmpty())
                            )
                        )
                        // The relink action gets the same flag as isContainAddress, so it mirrors
                        // the address check above.
                        binding!!.layoutConnectDigest.tvDigestAction.setVisibility(setGone(isContainAddress))
                        binding!!.layoutConnectDigest.tvDigestAction.setText(R.string.digest_relink)
                    }

                }
            }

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
                    // This passes true when the list has entries. A null list counts as empty.
                    binding!!.llFolderVisibleToAi.visibility =  setGone(!accountList.isNullOrEmpty())
                } else {
                    // When disconnected, the folder, tip and account rows are hidden and the
                    // connect button is shown.
                    binding!!.llFolderVisibleToAi.visibility = View.GONE
                    binding!!.llTopTips.visibility = View.GONE
                    binding!!.llConnectedAccount.visibility = View.GONE
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
            }

            // Unlike most branches, the device list here is rebuilt and shown whether or not the
            // status is connected.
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
                // == true treats a null result like false. tvConnect is only made visible here,
                // never hidden, so an earlier VISIBLE state persists. Ids that are null are passed
                // as "".
                if (MemoryCacheManager.getInstance().checkCalendarAccounts(this,accountList?.map{it.id?:""}) == true){
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
                // This runs after the calendar check, so checkCalendarAccounts still sees every
                // account the server listed. Only the filtered list reaches the adapter and
                // decides whether llConnectedAccount shows.
                accountList?.removeIf {
                    isAppUnauthorized(this, it)
                }
                accountAdapter?.setList(accountList)
                binding!!.tvConnectedAccount.text = "Linked Device"
                // A null list and a list emptied by the filter above both hide the account row.
                if (accountList.isNullOrEmpty()) {
                    binding!!.llConnectedAccount.visibility = View.GONE
                } else {
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                }
            }

            MemoryAuthType.GMAIL -> {
                // The list is emptied before parsing, whatever the connected flag says. If the
                // "gmail" object is missing, no accounts remain and authStatus keeps its previous
                // value, because setAuthUpdated is never called.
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
                    // The status is applied only after the account list, pendingPermissions and
                    // month have been filled from the same object.
                    setAuthUpdated(gmail.optBoolean("connected") == true)
                    if (authStatus) {
                        ApiRequestUtil.sendAiOnBoardingReport(this@MemoryConnectActivity, MsgColumnButtonEnum.CONNECT_EMAIL.typeName)
                    }
                }
                // This runs even when the "gmail" object is absent.
                refreshTips()
                // The success event needs isAuth as well as a connected status. The onboarding
                // report above needs only the status.
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Gmail")
                }
            }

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

            // All four Google file types read the same "googleDrive" object. Only mailType differs
            // between them.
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
                                            // The else arm is not reached here, because this
                                            // branch runs only for the four types listed above.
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
                    // The issue tips are hidden when connected and shown with type-specific text
                    // otherwise.
                    binding!!.layoutConnectGoogleDrivePrompt.llIssueTips.visibility = View.GONE
                    binding!!.tvConnectedAccount.text = resources.getString(R.string.auth_email_connected_account)
                    binding!!.llConnectedAccount.visibility = View.VISIBLE
                    accountAdapter?.setList(accountList)
                } else {
                    binding!!.llTopTips.visibility = View.GONE
                    binding!!.llConnectedAccount.visibility = View.GONE
                    binding!!.layoutConnectGoogleDrivePrompt.llIssueTips.visibility = View.VISIBLE
                    // The text comes from the current type's issueTipsResId, so each of the four
                    // Google types shows its own tip.
                    binding!!.layoutConnectGoogleDrivePrompt.tvIssueTips.setText(mMemoryAuthType.issueTipsResId)
                }
            }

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

            MemoryAuthType.CONFLUENCE -> {
                setAuthUpdated(bean.data?.optJSONObject("confluence")?.optBoolean("connected") == true)
                // The ?. chain leaves pendingPermissions null when the "confluence" object is
                // absent. Branches that assign it inside a let block keep the old value instead.
                pendingPermissions = bean.data?.optJSONObject("confluence")?.optString("scope")?.split(" ")?.toMutableList()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Confluence")
                }
            }

            MemoryAuthType.EVERNOTE -> {
                setAuthUpdated(bean.data?.optJSONObject("evernote")?.optBoolean("connected") == true)
                // Same rule as Confluence: a missing "evernote" object sets pendingPermissions to
                // null.
                pendingPermissions = bean.data?.optJSONObject("evernote")?.optString("scope")?.split(" ")?.toMutableList()
                if (isAuth && authStatus) {
                    AgentTracker.reportAuthSuccess("Evernote")
                }
            }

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

            // This follows the GMAIL flow but reads "googleCalendar" and sends no onboarding
            // report.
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
            // This follows the GMAIL flow but reads "outlookCalendar" and sends no onboarding
            // report.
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
            // Calendly and Zoom accounts are built without a mailType and read "headImgUrl"
            // instead.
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
            MemoryAuthType.TITA -> {
                setAuthUpdated(bean.data?.optJSONObject("tita")?.optBoolean("connected") == true)
                if (authStatus) {
                    // These types show the account row through showConnectedAccount and parse no
                    // account list.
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

            MemoryAuthType.MEMORING -> {
                // This type reads its data from the "ring" key.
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
                    // When disconnected, the connect button is shown alongside hiding the account
                    // row.
                    binding!!.tvConnect.visibility = View.VISIBLE
                }
            }

            else -> setAuthUpdated(false)
        }
    }
}
