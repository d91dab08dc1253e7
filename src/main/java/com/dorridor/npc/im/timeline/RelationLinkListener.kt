/*
 * When its success callback fires, routes a relation's link through SchemaRouter, and skips any
 * link the router reports as not routable.
 */
package com.dorridor.npc.im.timeline

import app.base.OnSuccessListener
import com.dorridor.npc.db.Message
import com.dorridor.npc.schema.SchemaRouter

class RelationLinkListener : OnSuccessListener<Message.RelationData> {
    override fun onSuccessListener(t: Message.RelationData) {
        if (SchemaRouter.isRoutable(t.link)) {
            SchemaRouter.route(t.link)
        }
    }
}
