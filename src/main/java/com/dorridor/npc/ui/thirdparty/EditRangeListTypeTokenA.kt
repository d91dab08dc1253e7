/*
 * Gson type token capturing MutableList<EditRangeBean> for generic deserialization.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.entity.EditRangeBean

class EditRangeListTypeTokenA : TypeToken<MutableList<EditRangeBean>>()
