/*
 * Numbers the commands the memo page can receive, such as save confirmations and notices of title
 * or content updates, with codes from 1001 to 1007.
 */
package com.dorridor.npc.enums

/** description: memo 收到的指令定义 */
enum class MemoCmdIdTypeEnum(val typeCode: Int, desc: String) {
    /**
     * Codes need not be consecutive: 1003 has no constant.
     */
    MEMO_SAVE1(1001, "通知js清楚计时器 主动保存成功"),
    MEMO_SAVE2(1002, "通知js清楚计时器 被动保存成功"),
    MEMO_SAVE3(1004, "title和标签协同回调"),
    MEMO_SAVE4(1005, "代替之前的upload接口冲突逻辑"),
    MEMO_SAVE5(1006, "通知memoA对应条目内容更新"),
    MEMO_SAVE6(1007, "通知memoA对应条目title更新"),
}
