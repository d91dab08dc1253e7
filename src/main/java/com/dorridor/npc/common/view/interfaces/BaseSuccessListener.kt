package com.dorridor.npc.common.view.interfaces

/** Called once the action it is handed to has succeeded (or the dialog is dismissed). */
interface BaseSuccessListener {
    fun onSuccessListener()
}
