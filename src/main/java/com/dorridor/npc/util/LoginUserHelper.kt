package com.dorridor.npc.util

/** The signed-in account: one class, AccountManager, under the name most of its callers use. */
typealias LoginUserHelper = AccountManager
