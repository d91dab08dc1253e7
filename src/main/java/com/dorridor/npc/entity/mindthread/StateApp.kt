/*
 * Describes one app: its accounts, name, plugin URL and connection flag.
 */
package com.dorridor.npc.entity.mindthread

data class StateApp(
    var accountList: List<Account> = ArrayList(),
    var appName: String = "",
    var pluginUrl: String = "",
    var connected: Boolean = false
)
