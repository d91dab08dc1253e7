package com.dorridor.npc.ui.memory.leadin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import binding.MemoryConnectBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.entity.DBAiAssistant
import com.dorridor.npc.db.entity.memory.DBMemoryAuthApp
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.TimerManager
import io.realm.RealmResults
import loading.showLoadingDialog
import memoryauth.MemoryAuthType

class MemoryConnectActivity : BaseActivityBinding<MemoryConnectBinding>() {

    /**
     * Must be set before refreshAppList or onDestroy runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMemoryAuthType: MemoryAuthType
    var authStatus: Boolean = false

    // Tag, request codes, app names and the timer key are assigned in the init block.
    val TAG: String
    val connectRequestCode: Int
    val authRequestCode: Int
    val confluenceRequestCode: Int
    val requestOutlookAuth: Int
    val authRequestCode2: Int
    val altRequestCode: Int
    val logOnlyRequestCode: Int
    val signInRequestCode: Int
    val linkRequestCode: Int
    val altRequestCode2: Int
    val alternateRequestCode: Int
    val authRequestCode3: Int
    val dropboxRequestCode: Int
    val extraAuthRequestCode: Int
    val extraAuthRequestCode2: Int

    var aiAssistant: DBAiAssistant? = null
    var authApps: RealmResults<DBMemoryAuthApp>? = null
    val sharedAuthAppName: String
    val appNameConfluence: String
    val appNameOutlook: String
    val appNameNotion: String
    val appNameGoogleDrive: String
    val authAppName: String
    val authUrl: String

    var hasPendingAuth = false
    companion object {
        private const val EXTRAS_AUTH_TYPE = "EXTRAS_AUTH_TYPE"
        private const val EXTRAS_AUTH_STATUS = "EXTRAS_AUTH_STATUS"
        private const val EXTRAS_IS_HIDE_OPEN_LINK_APP = "EXTRAS_IS_HIDE_OPEN_LINK_APP"

        /**
         * The auth type travels as an Int extra; oldAuthStatus and isHideOpenLinkApp default to
         * false when not given.
         */
        fun start(context: Context, authType: Int, oldAuthStatus: Boolean = false, isHideOpenLinkApp: Boolean = false) {
            val intent = Intent(context, MemoryConnectActivity::class.java)
                .putExtra(EXTRAS_AUTH_TYPE, authType)
                .putExtra(EXTRAS_AUTH_STATUS, oldAuthStatus)
                .putExtra(EXTRAS_IS_HIDE_OPEN_LINK_APP, isHideOpenLinkApp)
            context.startActivity(intent)
        }
    }

    /**
     * Always asks for the Notion auth URL and opens the app name passed to the callback.
     */
    fun promptForAppName() {
        requestAuthUrl(
            appNameNotion
        ) { appName ->
            openAuthWebAppC(appName)
        }
    }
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
            // Int.MAX_VALUE lifts the line limit so the full hint shows while unconnected; once
            // connected it is capped at 3 lines.
            getBinding()!!.tvContent.maxLines = Int.MAX_VALUE
            getBinding()!!.tvConnectMore.visibility = View.GONE
            getBinding()!!.cvManageRange.visibility = View.GONE
        }
        getBinding()!!.tvConnect.setText(if (isAuthValid) R.string.memory_unconnect else R.string.memory_connect)
        getBinding()!!.tvConnect.setTextColor(ContextCompat.getColor(this, if (isAuthValid) R.color.base_red else R.color.white))
        if (isAuthValid) {
            // The extra link is shown only while no auth is pending; the when below may still hide
            // it for types with no link label.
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

        // Placed after the connected and unconnected branches so the digest layout overrides
        // whatever visibility they set.
        if (mMemoryAuthType == MemoryAuthType.WEB_DIGEST) {
            getBinding()!!.layoutConnectDigest.root.visibility = setGone(true)
            getBinding()!!.tvConnectLink.visibility = setGone(false)
            getBinding()!!.tvConnect.visibility = setGone(false)
            getBinding()!!.llUnlimitedHint.visibility = setGone(false)
        }
        // Auth apps are loaded only for the system calendar, and only once it is connected.
        if (mMemoryAuthType == MemoryAuthType.CALENDAR_SYSTEM && isAuthValid) loadAuthApps()
    }

    /**
     * Request codes not listed here do nothing.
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
            altRequestCode2 -> {
                showAppPicker(appNameNotion)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK get no handling here, so any loading dialog already showing
        // is left as it is.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == authRequestCode3){
                val authCode = data?.getStringExtra("auth_code")
                // With no result Intent, success defaults to false, so the branch ends by
                // dismissing the loading dialog.
                val success = data?.getBooleanExtra("success", false) ?: false
                // Only a null or empty code is logged as is; any real code is written as "***", so
                // the code itself never reaches the log.
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                // A returned auth code takes priority over the success flag; success alone falls
                // back to connecting with defaults.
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
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResultWithAltApp(task)
            } else if(requestCode == linkRequestCode){
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResultWithDefaultApp(task)
            }else if (requestCode == logOnlyRequestCode) {
                // This request code is only logged; nothing is saved and no dialog is touched.
                val authCode = data?.getStringExtra("auth_code")
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")

            } else if(requestCode == authRequestCode2){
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
                    // Unlike the other branches, this one has no else: an OK result with neither
                    // code nor success changes nothing.
                    showLoadingDialog()
                    // The code is not saved here; onRequestResult runs one second later on the
                    // main thread, and the loading dialog stays up until then.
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
else if (requestCode == confluenceRequestCode || requestCode == requestOutlookAuth || requestCode == altRequestCode2 || requestCode == extraAuthRequestCode || requestCode == extraAuthRequestCode2 || requestCode == linkRequestCode) {
                val authCode = data?.getStringExtra("auth_code")
                val success = data?.getBooleanExtra("success", false) ?: false
                Logger.log(TAG, "auth_code:${if (authCode.isNullOrEmpty()) authCode else "***"}")
                if (!authCode.isNullOrEmpty()) {
                    showLoadingDialog()
                    // These request codes do not save the code here; the screen is refreshed one
                    // second later through refreshIfAlive.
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

    override fun onDestroy() {
        super.onDestroy()
        // The timer is keyed by authUrl, so it must be cancelled with that same key.
        TimerManager.cancel(authUrl)
        EventTracker.track(90023)
        // Change listeners are removed and the references cleared so the Realm results and
        // assistant no longer call back into a destroyed activity.
        authApps?.removeAllChangeListeners()
        authApps = null
        aiAssistant?.removeAllChangeListeners()
        aiAssistant = null
        // The extra event is tracked only for Gmail and Outlook, and only when authStatus is true
        // at destroy time.
        when (mMemoryAuthType) {
            MemoryAuthType.GMAIL -> {
                if (authStatus) {
                    EventTracker.track(99010)
                }
            }

            MemoryAuthType.OUTLOOK -> {
                if (authStatus) {
                    EventTracker.track(99010)
                }
            }

            else -> {}
        }
    }

    var connected = false
    /**
     * connected is set on every pause, whatever the outcome of the auth flow.
     */
    override fun onPause() {
        super.onPause()
        connected = true
    }
}
