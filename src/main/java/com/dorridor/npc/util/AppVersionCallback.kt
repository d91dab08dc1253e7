package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.entity.VersionBean
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.ui.TransparentUpdateVersionActivity

/** The newest app version from the server (for an update check the user asked for, or the automatic one); null when unknown. */
class AppVersionCallback(private val isManualUpdate: Boolean, private val block: (VersionBean?) -> Unit) : ApiCallback<BaseDataBean<VersionBean>>() {

    override fun onFailed(e: Throwable) {
        block(null)
    }

    override fun onSuccess(t: BaseDataBean<VersionBean>) {
        // A newer version opens the update screen over the current one.
        val bean = t.data
        val activity = getCurrentActivity() as? BaseActivity
        if (bean != null && bean.hasUpdate() && activity != null) {
            TransparentUpdateVersionActivity.UpdateState.start(activity, bean, isManualUpdate)
        }
        block(bean)
    }
}
