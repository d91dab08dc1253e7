package com.dorridor.npc.util

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.VersionBean

/** The background version check: a newer version lights the new-version dot (event 11202). */
class CheckUpdateCallback : ApiCallback<BaseDataBean<VersionBean>>() {

    override fun onFailed(e: Throwable) {}

    override fun onSuccess(t: BaseDataBean<VersionBean>) {
        val bean = t.data ?: return
        if (!bean.hasUpdate()) return
        DBManager.addOrUpdateSetting("UPDATE_VERSION_IS_SHOW_TIP", bean.latestVersion ?: "1")
        EventTracker.post(ActionEvent.EventCode.CODE_CHECK_UPDATE_VERSION_CHANGED, true)
    }
}
