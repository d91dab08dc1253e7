package com.dorridor.npc.ui.memory.leadin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.BaseModuleAdapter
import databinding.MemoryConnectBinding
import app.data.AuthConnectAccount
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.memory.dialog.ChannelConnectDialog
import com.dorridor.npc.ui.memory.util.MemoryCacheManager
import com.dorridor.npc.util.AppConfig
import io.realm.RealmResults
import auth.MemoryAuthType

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    companion object {
        private const val EXTRAS_AUTH_TYPE = "EXTRAS_AUTH_TYPE"
        private const val EXTRAS_AUTH_STATUS = "EXTRAS_AUTH_STATUS"
        private const val EXTRAS_IS_HIDE_OPEN_LINK_APP = "EXTRAS_IS_HIDE_OPEN_LINK_APP"

        fun start(
            context: Context,
            authType: Int,
            oldAuthStatus: Boolean = false,
            isHideOpenLinkApp: Boolean = false
        ) {
            val intent = Intent(context, MemoryConnectActivity::class.java)
            intent.putExtra(EXTRAS_AUTH_TYPE, authType)
            intent.putExtra(EXTRAS_AUTH_STATUS, oldAuthStatus)
            intent.putExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, isHideOpenLinkApp)
            context.startActivity(intent)
        }
    }

    /**
     * Must be set before isAuthValid, authenticate or refreshTips runs, or reading it throws.
     */
    private lateinit var mMemoryAuthType: MemoryAuthType
    private var authStatusCode: Int = 0
    private var authStatus: Boolean = false
    private var isConnecting = false
    private var authApps: RealmResults<DBMemoryAuthApp>? = null
    private var anchorView: View? = null
    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null
    private var accountList: MutableList<AuthConnectAccount>? = null

    fun showGuideDialog() {
        val dialog = ChannelConnectDialog(this)
        dialog.showChannel(ChannelTypeEnum.WHATSAPP)
        // Auth is rechecked 3000 ms after the guide opens, posted through the button's view so it
        // runs on the main thread.
        binding!!.tvConnect.postDelayed({
            delayedCheckAuth()
        }, 3000L)
    }

    fun isAuthValid(): Boolean {
        val result = when (mMemoryAuthType) {
            // The return here leaves isAuthValid at once, so these types are decided by authStatus
            // alone and never reach the authApps check below.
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
                // Other types pass this step but still need the first auth app to have auth equal
                // to 1.
                true
            }
        }
        // Only the first stored auth app is consulted; a null or empty result makes the check
        // false for every type that falls through to here.
        val channel = authApps?.firstOrNull()

        return result && channel?.auth == 1
    }

    fun authenticate() {
        // A WhatsApp channel that is already authorised is not connected again.
        if (mMemoryAuthType == MemoryAuthType.WHATSAPP && authStatus) {
            return
        }
        connectWithDefaults(flag2 = true)
    }

    fun openCalendarSettings() {
        requestAuthUrl(serviceUrl) { openGoogleDocsUrl(it) }
    }

    fun unbindDevice(c: String?) {
        if (!isCheckNetworkToast(true)) return
        val deviceId = mutableMapOf<String, Any>()
        // The deviceId entry is sent only for another device; a null, blank or local id leaves the
        // map empty and element null.
        val element = if (c != DeviceIdProvider.getDeviceId(App.getApp()) && c != null && !c.isBlank()) {
            deviceId["deviceId"] = c
            c
        } else null
        ApiManager.INSTANCE.unbindSystemCalendar(
            deviceId,
            object : ApiCallback<BaseBean>() {
                override fun onSuccess(t: BaseBean) {
                    // The loading dialog is closed on both success and failure.
                    dismissLoadingDialog()
                    // A null element means this device was unbound, so the local cache is cleared
                    // and the connect button is shown again.
                    if (element == null || element.isBlank()) {
                        MemoryCacheManager.getInstance().remove()
                        binding!!.tvConnect.visibility = View.VISIBLE
                    }
                    val existingAccount = accountAdapter?.data?.firstOrNull { it.id == c }
                    existingAccount?.let {
                        // Removed from accountList too, since refreshTips rebuilds the adapter
                        // from that list and would otherwise bring the row back.
                        accountList?.removeIf { it.id == existingAccount.id }
                        accountAdapter?.remove(it)
                    }
                    showToastSuccess(R.string.third_app_disconnected)
                    // The connected-account section hides once the last row is removed.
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

    fun refreshTips() {
        val size = accountList?.size ?: 0
        binding!!.llConnectedAccount.visibility = (size > 0).setGone()
        binding!!.llTopTips.visibility = (size > 0).setGone()
        binding!!.tvTopTips.setText(R.string.memory_email_connection_tips)
        accountAdapter?.setList(accountList)
        anchorView?.let {
            // The upper bound is exclusive: with an iconResId of 3, the anchor shows for one or
            // two accounts and hides for none or three.
            it.visibility = (size in 1 until iconResId).setGone()
        }
        // Calendar types hide the tips, the anchor and the range card whatever the account count.
        when (mMemoryAuthType) {
            MemoryAuthType.GOOGLE_CALENDAR,
            MemoryAuthType.OUTLOOK_CALENDAR,
            MemoryAuthType.CALENDLY,
            MemoryAuthType.ZOOM_CALENDAR -> {
                binding!!.llTopTips.visibility = View.GONE
                anchorView?.visibility = View.GONE
                binding!!.cvManageRange.visibility = false.setGone()
            }

            // Email types show the range card with the email hints only while at least one account
            // is connected.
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

            MemoryAuthType.WHATSAPP,
            MemoryAuthType.SLACK,
            MemoryAuthType.TELEGRAM -> {
                if (size > 0) {
                    if (size > 0) {
                        binding!!.cvManageRange.visibility = View.VISIBLE
                    } else {
                        binding!!.cvManageRange.visibility = View.GONE
                    }
                    // Chat types put the channel's display name into the hint.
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
}
