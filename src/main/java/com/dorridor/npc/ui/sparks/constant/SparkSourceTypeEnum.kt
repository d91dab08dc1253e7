package com.dorridor.npc.ui.sparks.constant

/**
 * spark 的来源类型
 * **/
enum class SparkSourceTypeEnum(val typeCode: Int, val explain:String) {
    //category 2 share with me
    SHARED_WITH_ME(2,"Shared With Me"),

    //category 3 From Internet
    FROM_INTERNET(3,"From Internet"),
}
