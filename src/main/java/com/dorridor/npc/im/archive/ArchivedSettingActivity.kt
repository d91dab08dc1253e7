/*
 * Settings screen with one switch that mirrors the account's enableArchivedSwitch and saves
 * changes to the server. Toggling disables the switch and shows a loading dialog until the request
 * ends. On success the new value is stored in the account. On failure the switch is reset to the
 * stored value without firing another save.
 */
package com.dorridor.npc.im.archive

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import app.binding.ActivityArchivedSettingBinding
import loading.showLoadingDialog

class ArchivedSettingActivity : BaseActivityBinding<ActivityArchivedSettingBinding>() {

    object APIs {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ArchivedSettingActivity::class.java))
        }
    }


    /**
     * Reads the locally stored flag, which changes only after a successful save, so on failure
     * this restores the value from before the toggle.
     */
    private fun initSwitch() {
        binding!!.keepArchivedSwitch.isChecked = AccountManager.current().enableArchivedSwitch
    }


    private fun saveNotifyEnableInfo(archiveSwitch: Boolean) {
        val userInfoPrivacyReq = UserInfoPrivacyReq()
        val userId = AccountManager.current().userId
        userInfoPrivacyReq.userId = userId
        // The request encodes the flag as 1 or 0: switching on sends archiveSwitch = 1.
        userInfoPrivacyReq.archiveSwitch = if (archiveSwitch) 1 else 0
        // Blocks further toggles while the request is in flight, so two saves cannot race.
        binding!!.keepArchivedSwitch.isEnabled = false
        showLoadingDialog()
        ApiManager.INSTANCE.savePrivacyUserInfo(
            userInfoPrivacyReq,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    binding!!.keepArchivedSwitch.isEnabled = true
                    // The listener is detached before initSwitch resets isChecked; otherwise that
                    // reset would call saveNotifyEnableInfo again and send the reverted value. It
                    // is attached again afterwards.
                    binding!!.keepArchivedSwitch.setOnCheckedChangeListener(null)
                    initSwitch()
                    binding!!.keepArchivedSwitch.setOnCheckedChangeListener { _, isChecked ->
                        saveNotifyEnableInfo(isChecked)
                    }
                    // Shows a toast only when the error carries a non-empty message.
                    if (!TextUtils.isEmpty(e.message)) showToast(e.message)
                }

                override fun onSuccess(t: BaseBean) {
                    dismissLoadingDialog()
                    binding!!.keepArchivedSwitch.isEnabled = true
                    // The local value is updated only after the server accepts it: a failed
                    // attempt to turn the switch on leaves it false, and the failure path shows it
                    // as off again.
                    AccountManager.current().enableArchivedSwitch = archiveSwitch
                }

            },
            this
        )
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            if (ClickGuard.appRouteChecker.isBlocked()) return@setOnClickBack
            finish()
        }

        binding!!.keepArchivedSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveNotifyEnableInfo(isChecked)
        }

    }

    override fun afterCreate() {
        // initSwitch runs before setListener so setting the initial checked state does not trigger
        // a save.
        initSwitch()
        setListener()
    }

    override fun initBinding() {
        binding = ActivityArchivedSettingBinding.inflate(layoutInflater)
    }
}
