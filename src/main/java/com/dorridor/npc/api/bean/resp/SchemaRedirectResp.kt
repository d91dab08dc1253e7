package com.dorridor.npc.api.bean.resp

/**
 * schema 跳转 resp
 */
data class SchemaRedirectResp (
    val id: String,
    val type:Int,
    val action :String,
    val schema : String
)
