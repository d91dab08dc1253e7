package com.dorridor.npc.util

/** The signed-in account: one class, AccountManager, under the name some callers use. */
typealias SessionHolder = AccountManager
