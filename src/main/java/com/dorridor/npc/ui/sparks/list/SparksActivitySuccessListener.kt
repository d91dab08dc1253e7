/*
 * Guide-dialog success listener that deliberately ignores every result it receives.
 */
package com.dorridor.npc.ui.sparks.list

import app.base.OnSuccessListener

class SparksActivitySuccessListener : OnSuccessListener<Any> {
    override fun onSuccessListener(mObj: Any) {
        // 空方法体，不执行任何操作
    }
}
