/*
 * Converts a SparkTabBean into a SparkSaveReq by copying its text, source and time fields and
 * turning its labels into a list of label ids.
 */
package com.dorridor.npc.extension

import com.dorridor.npc.api.bean.model.spark.SparkSaveReq
import com.dorridor.npc.api.bean.model.spark.SparkTabBean

fun SparkTabBean.toSparkSaveReq(): SparkSaveReq {
    val req = SparkSaveReq()
    req.localId = this.localId
    req.title = this.title
    req.body = this.body
    req.sourceType = this.sourceType
    req.createTime = this.createTime
    req.modifyTime = this.modifyTime
    req.updateTime = this.updateTime
    // When labels is null or empty, labelIds keeps whatever SparkSaveReq starts with. Otherwise it
    // is replaced, and a null label id becomes an empty string.
    if ((this.labels?.size ?: 0) > 0) {
        req.labelIds.clear()
        this.labels?.forEach {
            req.labelIds.add(it.id ?: "")
        }
    }
    return req
}
