/*
 * Holds one shared, lazily created chat info value that callers set directly and reset to null
 * through clearChatInfoData.
 */
package com.dorridor.npc.im.helper

import com.dorridor.npc.entity.ChatInfoData

class GlobalSendHelper {
    var chatInfoData: ChatInfoData? = null
    
    companion object{
        val INSTANCE: GlobalSendHelper by lazy { GlobalSendHelper() }
    }
    
    fun clearChatInfoData(){
        chatInfoData = null
    }
}
