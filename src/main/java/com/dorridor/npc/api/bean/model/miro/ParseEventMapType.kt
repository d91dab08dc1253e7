/*
 * Gson TypeToken subclass that captures Map<String, *> so the generic type survives erasure.
 */
package com.dorridor.npc.api.bean.model.miro

import com.google.gson.reflect.TypeToken

class ParseEventMapType: TypeToken<Map<String, *>>() {
}
