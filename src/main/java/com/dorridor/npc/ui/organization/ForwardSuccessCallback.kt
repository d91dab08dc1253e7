/*
 * Implements ForwardCallback with a success handler that takes no action.
 */
package com.dorridor.npc.ui.organization

import app.base.ForwardCallback

class ForwardSuccessCallback:ForwardCallback {
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        // Nothing to do once forwarding succeeds
    }
}
