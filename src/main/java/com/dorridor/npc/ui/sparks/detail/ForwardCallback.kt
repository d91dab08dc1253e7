/*
 * Closes the activity's chat-selection bottom sheet, if there is one, once a forward succeeds; the
 * session ids and id passed in are ignored.
 */
package com.dorridor.npc.ui.sparks.detail

import listener.OnForwardSuccessListener

class ForwardCallback(
    private val activity: SparkDetailActivity2
) : OnForwardSuccessListener {
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        activity.getSelectChats()?.dismissBottomSheet()
    }

}
