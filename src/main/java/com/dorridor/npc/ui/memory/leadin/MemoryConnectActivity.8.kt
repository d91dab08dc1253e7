package com.dorridor.npc.ui.memory.leadin

import app.data.AuthConnectAccount
import app.adapter.BaseModuleAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import binding.MemoryConnectBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.weight.pop.PopupDialog
import guide.FirstGuideDialog
import io.realm.RealmResults
import loading.showLoadingDialog
import memory.ChatModuleType
import memory.MemoryAuthType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    companion object {
        private const val EXTRAS_AUTH_TYPE: String = "EXTRAS_AUTH_TYPE"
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

    private val logTag: String = "MemoryConnectActivity"

    private lateinit var memoryAuthType: MemoryAuthType

    private var hasPendingAuth = false

    private var authApps: RealmResults<DBMemoryAuthApp>? = null

    private var aiAssistant: DBAiAssistant? = null

    private var accountAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    private var pluginAdapter: BaseModuleAdapter<AuthConnectAccount>? = null

    private var accountList: MutableList<AuthConnectAccount>? = null

    /**
     * Every assignment refreshes the tips, even when the value does not change.
     */
    var connected = false
        set(value) {
            field = value
            refreshTips()
        }

    /**
     * The dialog is created on first access, so a screen that never shows the guide never builds
     * it.
     */
    private val dialog by lazy {
        return@lazy FirstGuideDialog(this)
    }

    fun getAuthHelper(): FirstGuideDialog {
        return dialog
    }

    override fun afterCreate() {
        // The flag is stored before the guide is shown, so later launches skip the guide even if
        // this screen closes before it ends.
        val key = DBManager.getSetting("GUIDE_THIRDPARTY_DIALOG")
        if (key.isNullOrEmpty()) {
            DBManager.addOrUpdateSetting(
                "GUIDE_THIRDPARTY_DIALOG",
                "1"
            )
            getAuthHelper().showGuide(ChatModuleType.THIRD_PARTY.typeCode) {}
        }
        // A missing extra reads as 0. A type that fromType cannot map closes the screen at once,
        // and the early return keeps later code from reading the unset lateinit memoryAuthType.
        val authType = intent.getIntExtra(EXTRAS_AUTH_TYPE, 0)
        val type = MemoryAuthType.fromType(authType)
        if (type == null) {
            finish()
            return
        }
        memoryAuthType = type

        connected = intent.getBooleanExtra(EXTRAS_AUTH_STATUS, false)
        hasPendingAuth = intent.getBooleanExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, false)

        // Types outside this list take their state from stored auth apps. If observeMemoryAuthApps
        // leaves authApps null, the screen closes before any view is built.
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

        connectWithDefaults()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        Logger.log(logTag, "eventType:${event.eventType}  info${event.info}")
        when (event.eventType) {
            // The flag is true only when info is a String equal to the Dropbox app name; any other
            // payload, null included, passes false.
            99023 -> {
                connectWithDefaults(event.info as? String == MemoryAuthType.DROPBOX.appName)
            }

            // removes the email account whose address is carried in event.info
            99005 -> {
                // Only the two email types handle account removal; other types ignore this event.
                if (memoryAuthType != MemoryAuthType.GMAIL && memoryAuthType != MemoryAuthType.OUTLOOK) {
                    return
                }
                if ((event.info is String).not()) {
                    return
                }
                val eventAccount = event.info as? String
                // Only the first account with a matching address is removed. Once the list is
                // empty, connected becomes false.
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
     * A null item does nothing. Confirming passes the same account as both arguments.
     */
    fun showUnbindDialog(item: AuthConnectAccount?) {
        if (item == null) {
            return
        }
        val mDialog = PopupDialog(this, getBinding()!!.llRoot)
        mDialog.show(
            tipContent = getDisconnectWarning(item.address),
            leftText = getString(R.string.memory_unconnect),
            rightText = getString(R.string.common_btn_cancel),
            singleButton = true,
            leftColorRes = R.color.base_red,
            onDone = {
                postAuthCallback(this, item, item)
            },
            onCancel = {
            }
        )
    }

    /**
     * Despite its name, this calls the unbind endpoint for the named app. A failure only hides the
     * loading dialog and shows a toast, so local state stays as it was.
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
                // These two chat apps also reset their new-session time to 0 and clear their
                // flagged messages.
                if (name == MemoryAuthType.DEEPSEEK.appName) {
                    ChatMsgModule.INSTANCE.freshThirdAINewSessionTime(ChannelTypeEnum.DEEPSEEK.type, 0L)
                    DBThirdPartChatManager.clearFlagThirdMessage(ChannelTypeEnum.DEEPSEEK.type)
                } else if (name == MemoryAuthType.CHATGPT.appName) {
                    ChatMsgModule.INSTANCE.freshThirdAINewSessionTime(ChannelTypeEnum.CHATGPT.type, 0L)
                    DBThirdPartChatManager.clearFlagThirdMessage(ChannelTypeEnum.CHATGPT.type)
                }
                getBinding()!!.llConnectedAccount.visibility = View.GONE

                // A name with no matching channel type leaves session and third-party data
                // untouched.
                val channelType = ChannelTypeEnum.getChannelTypeByAppName(name)
                channelType?.let {
                    DBManager.updateDBSessionByConnectStatus(it.type, ConnectStatus.UNCONNECTED.status)
                    DBThirdPartChatManager.clearThirdPartyData(it.type)
                }

            }
        }, this)
    }

    /**
     * The adapter and layout manager are set up on the first call only; later calls just replace
     * the list.
     */
    fun showPluginList(pluginList: List<AuthConnectAccount>) {
        if (pluginAdapter == null) {
            val webDigestAdapter = WebDigestAdapter(R.layout.item_connect_web_digest)
            webDigestAdapter.addChildClickViewIds(R.id.tv_copy_chrome)
            webDigestAdapter.setOnItemChildClickListener { adapter, view, position ->
                onPluginChildClick(webDigestAdapter, adapter, view, position)
            }
            pluginAdapter = webDigestAdapter
            val recyclerView = getBinding()!!.includeWebDigest.rvPlugin
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = pluginAdapter
        }
        pluginAdapter?.setList(pluginList)
    }

    fun bindWebDigest() {
        // Without a network, the check shows its own toast and no request is sent.
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog(this)
        ApiManager.INSTANCE.webDigestBind(object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                dismissLoadingDialog()
                finish()
            }
        }, this)
    }

    fun unbindWebDigest() {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialog(this)
        ApiManager.INSTANCE.webDigestUnbind(object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseBean) {
                this@MemoryConnectActivity.setSyncing(false)
                // The local account list is emptied before connectWithDefaults runs again.
                accountList?.clear()
                connectWithDefaults()
            }
        }, this)
    }

}
