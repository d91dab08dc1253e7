package com.dorridor.npc.enums

/** description: memo 配置 memo信息类型*/
enum class MemoTypeEnum(val typeCode: Int, desc: String) {
    /**
     * typeCode 1 selects the memo_v1 format, 2 the memo_v2 format.
     */
    MEMO_V1(1, "老版本memo_v1"),
    MEMO_V2(2, "新版本memo_v2"),
}
