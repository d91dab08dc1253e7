/*
 * Carries one call's ids, display text, type codes and an optional command of relations; every
 * field is nullable and defaults to null.
 */
package com.dorridor.npc.voip.module

import java.io.Serializable

data class CallBean(
 var sessionId: String? = null,
 var callRecordId: String? = null,
 var launchUserId: String? = null,
 var launchDeviceId: String? = null,
 var description: String? = null,
 var title: String? = null,
 var name: String? = null,
 var cover: MutableList<String>? = null,
 var taskType: Int? = null,
 var relatedId: String? = null,
 var screenType: Int? = null,
 var callType: Int? = null,
 var timestamp: Long? = null,
 var command: CommandBean? = null
) : Serializable {

    data class CommandBean(
     var relationList: MutableList<RelationBean>? = null,
    ) : Serializable

    /**
     * Not a data class, so CallBean and CommandBean equality matches only identical RelationBean
     * instances.
     */
    class RelationBean(
     var title: String? = null,
     var type: Int? = null
    ) : Serializable
}
