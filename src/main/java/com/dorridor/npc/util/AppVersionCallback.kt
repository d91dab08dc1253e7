package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.entity.VersionBean

/** The newest app version from the server (for an update check the user asked for, or the automatic one); null when unknown. */
class AppVersionCallback(private val isManualUpdate: Boolean, private val block: (VersionBean?) -> Unit) : ApiCallback<BaseDataBean<VersionBean>>() {

    override fun onFailed(e: Throwable) {
        block(null)
    }

    override fun onSuccess(t: BaseDataBean<VersionBean>) {
        block(t.data)
    }
}
