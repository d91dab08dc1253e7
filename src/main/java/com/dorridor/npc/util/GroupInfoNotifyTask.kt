/*
 * Hands the listener a GroupResp built from an already stored group, and skips the call when the
 * weakly held listener is gone.
 */
package com.dorridor.npc.util

import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.extension.toGroupResp
import java.lang.ref.WeakReference

internal fun groupInfoNotifyTask(
    weakBlock: WeakReference<(GroupResp) -> Unit>,
    oldDBGroup: DBGroup
) {
    weakBlock.get()?.invoke(oldDBGroup.toGroupResp())
}
