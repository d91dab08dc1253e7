/*
 * Forward callback whose success handler is empty, so a completed forward causes no follow-up
 * here.
 */
package com.dorridor.npc.ui.search

import app.base.ForwardCallback

class ForwardSuccessListener : ForwardCallback {
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {}
}
