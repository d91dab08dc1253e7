/*
 * Ends the archive flow on screen by dismissing the loader, showing the archived toast and leaving
 * select mode; the emitted Boolean is ignored, and a closing activity skips all three.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.R
import com.dorridor.npc.extension.showToastSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class ArchiveResultCollector(
    private val activity: OrganizationTagHomeActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (activity.isFinishing) {
            return
        }
        activity.dismissLoadingDialog()
        showToastSuccess(activity.getString(R.string.archived))
        activity.exitSelectMode()
    }
}
