/*
 * Serializable bot message holding an Int type and an optional action with a summary, links, a
 * tag, a condition and buttons. Every nested class is also Serializable, so the whole tree can go
 * through java.io serialization.
 */
package com.dorridor.npc.db

import java.io.Serializable

data class BotMsg(
    /**
     * 当前agent的类型
     */
    val botType: Int =0,
    /**
     * 动作
     */
    val botAction: BotAction?=null,
): Serializable {
    /**
     * Lists default to new empty ArrayLists, so an unset list is empty rather than null; the other
     * fields default to null.
     */
    class BotAction(
        val summary: String?=null,
        val links:List<BotLinks> = ArrayList(),
        val tag:BotTag?=null,
        val condition:String?=null,
        val buttons:List<BotButton> = ArrayList(),
    ):Serializable

    /**
     * 跳转链接
     */
    class BotLinks (
        val title: String?=null,
        val link: String?=null,
    ):Serializable

    class BotButton (
        val type:Int=0,
        val title: String?=null
    ):Serializable


    /**
     * 自定义标签
     */
    class BotTag (
        val type:Int=0,
        val title: String?=null,
        val defaultVal:String?=null,
        val value:String?=null,
    ):Serializable
}
