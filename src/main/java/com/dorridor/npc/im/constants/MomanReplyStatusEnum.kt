package com.dorridor.npc.im.constants

/**
 * des：moman 回复状态, 与服务端备注
 *     0=未回复，
 *     1=已回复-有内容，
 *     2=已回复-无内容，
 *     3=错误，
 *     4=思考中
 *     5=终止
 */
enum class MomanReplyStatusEnum(val typeCode: Int, val memo: String) {

    /** 客户端自定义的 typeCode, 对方正在输入 */
    CLIENT_TYPING(-1, "客户端状态：正在输入中..."),

    /** 未回复 */
    NONE(0, "未回复"),

    /** 已回复-有内容 */
    REPLY_EXIST_CONTENT(1, "已回复-有内容"),

    /** 已回复-无内容 */
    REPLY_NOT_EXIST_CONTENT(2, "已回复-无内容"),

    /** 错误 */
    REPLY_ERROR(3, "错误"),

    /** 思考中 */
    THINKING(4, "未回复-思考中"),

    /** 终止 */
    FORCE_STOP(5, "终止");
}
