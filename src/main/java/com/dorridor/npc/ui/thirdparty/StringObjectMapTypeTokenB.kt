/*
 * Gson type token capturing MutableMap<String?, Any?> for runtime deserialization.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeTokenB : TypeToken<MutableMap<String?, Any?>>()
