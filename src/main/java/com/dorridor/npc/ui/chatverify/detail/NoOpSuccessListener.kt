/*
 * Implements OnSuccessListener with an empty callback, so any success result is ignored.
 */
package com.dorridor.npc.ui.chatverify.detail

import app.base.OnSuccessListener

class NoOpSuccessListener : OnSuccessListener<Any> {
    override fun onSuccessListener(mObj: Any) {
    }
}
