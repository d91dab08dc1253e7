/*
 * On success, calls N0 on the activity's participant dialog, then scrolls the timeline to its end.
 */
package com.dorridor.npc.im.timeline

import com.dorridor.npc.common.view.interfaces.BaseSuccessListener

class TimelineSelectParticipantsListener(timelineActivity: TimelineActivity) : BaseSuccessListener {
    private var context = timelineActivity
    override fun onSuccessListener() {
        context.mSelectParticipantsDialog.dismissDialog()
        context.scrollToEnd()
    }
}
