/*
 * Gson type token keeping the nullable-key, nullable-value map type.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeTokenD : TypeToken<MutableMap<String?, Any?>>()
