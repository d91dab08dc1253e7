/*
 * Gson type token that keeps the Map<String, String> type arguments, which a plain class literal
 * loses.
 */
package com.dorridor.npc.ui.miro.chat

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
