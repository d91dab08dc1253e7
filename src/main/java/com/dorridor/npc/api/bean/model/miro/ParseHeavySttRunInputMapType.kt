/*
 * Gson TypeToken subclass whose Map<String, Any> type argument stays readable at runtime.
 */
package com.dorridor.npc.api.bean.model.miro

import com.google.gson.reflect.TypeToken

class ParseHeavySttRunInputMapType: TypeToken<Map<String, Any>>() {
}
