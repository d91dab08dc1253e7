// Starts a new arena discussion in a chat from the arena list.
package com.dorridor.npc.ui.ai.arena

import com.dorridor.npc.base.BaseActivity

class ArenaRoomStarter(private val activity: BaseActivity) {

    /** [block] gets true when an arena is now going on in the chat. */
    fun start(relatedId: String?, taskType: Int, roomId: String?, block: (Boolean) -> Unit) {
        BottomDialogHost(activity).show(relatedId, taskType, null, roomId, block)
    }
}
