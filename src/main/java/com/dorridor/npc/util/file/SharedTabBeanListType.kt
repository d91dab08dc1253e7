/*
 * Gson type token that captures List<SparkTabBean> for deserializing shared tab lists.
 */
package com.dorridor.npc.util.file

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.api.bean.model.spark.SparkTabBean

class SharedTabBeanListType : TypeToken<List<SparkTabBean>>()
