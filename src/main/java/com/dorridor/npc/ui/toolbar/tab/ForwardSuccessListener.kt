/*
 * Forward-success callback for the forward dialog; its handler does nothing.
 */
package com.dorridor.npc.ui.toolbar.tab

import app.base.ForwardCallback

/**
 * 转发成功回调
 */
class ToolbarForwardCallback : ForwardCallback{
    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
    }
}
