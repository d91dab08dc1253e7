package com.dorridor.npc.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.api.bean.req.GroupSetReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback

/*
 * The activity on top of the stack, and the app's page in the system settings.
 */

/** The activity on top, or null when none is open. */
fun getCurrentActivity(): Activity? = RxActivityTool.currentActivity()

/** Opens this app's details page of the system settings (to grant a permission there). */
fun Activity?.goToSetting() {
    val activity = this ?: return
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}

@JvmName("goToSettingOf")
fun goToSetting(activity: Activity?) = activity.goToSetting()

/** Sends a friend setting (favourite, mute, sticky, hide …) of [req]; [callback] gets whether it went through. */
fun BaseActivity.setFriend(req: GroupSetReq, callback: (Boolean) -> Unit = {}) {
    ApiManager.INSTANCE.setFriend(req, object : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) = callback(true)

        override fun onFailed(e: Throwable) = callback(false)
    }, this)
}
