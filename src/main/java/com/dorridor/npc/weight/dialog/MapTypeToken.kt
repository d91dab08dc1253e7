package com.dorridor.npc.weight.dialog

import com.google.gson.reflect.TypeToken

/**
 * Gson 泛型支持
 */
class MapTypeToken : TypeToken<Map<String, Any>>()
