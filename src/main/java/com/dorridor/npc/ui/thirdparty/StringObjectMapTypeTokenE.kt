/*
 * Gson type token for a map whose declared values are non-null.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeTokenE : TypeToken<MutableMap<String?, Any>>()
