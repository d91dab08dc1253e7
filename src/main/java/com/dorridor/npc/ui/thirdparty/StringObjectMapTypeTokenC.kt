/*
 * Gson type token for a string-keyed map with nullable values.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeTokenC : TypeToken<MutableMap<String?, Any?>>()
