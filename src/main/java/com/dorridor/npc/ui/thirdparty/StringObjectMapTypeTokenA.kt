/*
 * Gson type token for a map of nullable string keys to values.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeTokenA : TypeToken<MutableMap<String?, Any?>>()
