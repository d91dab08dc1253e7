/*
 * Describes one mail participant by name, address and avatar; the two client flags are nullable,
 * so an unset flag stays null rather than false.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailUser(var name:String? = null,
                     var address:String? = null,
                     var avatar:String? = null,
                     var isClientCcUser:Boolean? = null,
                     var isClientCcFirst:Boolean? = null
)
