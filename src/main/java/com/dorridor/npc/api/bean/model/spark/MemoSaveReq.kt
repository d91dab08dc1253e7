package com.dorridor.npc.api.bean.model.spark

/**
 *     data ：
 *                 traceId traceId  是     string
 *                     备忘录id
 *                 fullName fullName  是     string
 *                     行程名称
 *                 checkModifyTime checkModifyTime  是     boolean
 *                     是否检查备忘录更新时间 true 是
 */

data class MemoSaveReq(
    var traceId: String?=null,
    var fullName: String?=null,
    var checkModifyTime:Boolean=true,
    var notes:MutableList<SparkTabBean> = mutableListOf()
)
