/*
 * Gson type token that captures List<DBMemoTag> for deserializing memo tag lists.
 */
package com.dorridor.npc.util.file

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.db.entity.memo.DBMemoTag

class MemoTagListType : TypeToken<List<DBMemoTag>>()
