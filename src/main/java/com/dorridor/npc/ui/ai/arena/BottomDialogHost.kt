// A bottom sheet holding the arena create form for one chat.
package com.dorridor.npc.ui.ai.arena

import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class BottomDialogHost(private val activity: BaseActivity) {

    /**
     * Shows the form for chat [relatedId] of [taskType], prefilled with [topic]. [block] gets true
     * once an arena is going on in the chat (made now, or one already there), false when the sheet
     * closes without one. [roomId] names a room to start, when there is one.
     */
    fun show(relatedId: String?, taskType: Int, topic: String?, roomId: String? = null, block: (Boolean) -> Unit) {
        val createView = AiArenaCreateView(activity)
        val dialog = BottomSheetDialog2(activity, createView, null, true)
        var done = false
        createView.setup(relatedId, taskType, topic, {
            done = true
            dialog.dismiss()
            block(true)
        }, { code ->
            if (code.toIntOrNull() == WSRespTypeEnum.AREAN_ROOM_EXIST.typeCode) {
                done = true
                dialog.dismiss()
                block(true)
            }
        }, roomId)
        dialog.setOnDismissListener { if (!done) block(false) }
        dialog.show()
    }
}
