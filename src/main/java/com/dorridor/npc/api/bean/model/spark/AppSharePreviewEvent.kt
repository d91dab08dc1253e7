/*
 * Event data for a share preview, carrying an app type, optional preview files and text, size, an
 * error message and owner ids.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.AccountManager

/**
 * The default orgId and userId come from the manager singletons each time a constructor call
 * leaves them out.
 */
data class AppSharePreviewEvent(
    val appType: Int,
    var fileList: List<AppPreviewFileBean>? = null,
    var title: String? = null,
    var content: String? = null,
    var fileSize: Long? = null,
    var errorMsg: String? = null,
    var isSelectExistMemo: Boolean = false,
    // Defaults to the current organization and the signed-in user
    var orgId: String? = OrganizationManager.Companion.getInstance().getCurrentOrgId(),
    var userId: String? = AccountManager.Companion.getInstance().getUserId(),
)
