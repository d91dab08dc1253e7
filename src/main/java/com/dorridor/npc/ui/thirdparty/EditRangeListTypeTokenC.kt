/*
 * Gson type token keeping the EditRangeBean list element type.
 */
package com.dorridor.npc.ui.thirdparty

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.entity.EditRangeBean

class EditRangeListTypeTokenC : TypeToken<MutableList<EditRangeBean>>()
