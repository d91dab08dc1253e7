package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseDataBean
import com.google.gson.JsonArray

/** The calls going on in the user chats (by chat): an empty map when none or on failure. */
class FindCallingCallback(private val block: (MutableMap<String, JsonArray>) -> Unit) : ApiCallback<BaseDataBean<MutableMap<String, JsonArray>>>() {

    override fun onFailed(e: Throwable) {
        block(mutableMapOf())
    }

    override fun onSuccess(t: BaseDataBean<MutableMap<String, JsonArray>>) {
        block(t.data ?: mutableMapOf())
    }
}
