/*
 * Gson TypeToken subclass that captures Map<String, Any> for parsing despite type erasure.
 */
package com.dorridor.npc.api.bean.model.miro

import com.google.gson.reflect.TypeToken

class ParseHeavyProRunInputMapType: TypeToken<Map<String, Any>>() {
}
