/*
 * Gson type token for deserializing a MutableList of EditRangeBean.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.entity.EditRangeBean

class EditRangeListTypeTokenB : TypeToken<MutableList<EditRangeBean>>()
