/*
 * Ties bot message types to numeric codes and dotted action strings; sub-types extend their
 * parent, like 111 "faq.but.feedback" under 110 "faq.but".
 */
package com.dorridor.npc.enums

enum class BotMsgTypeEnum(val typeCode:Int,val action:String,val description:String) {
    FAQ_LINK(100,"faq.link", "链接类型-faq返回答案采用链接"),
    FAQ_BUT(110,"faq.but", "按钮类型"),
    FAQ_BUT_FEEDBACK(111,"faq.but.feedback", "按钮类型-feedback发送邮件"),
    FAQ_SELECT(120,"faq.select", "select类型"),
    FAQ_SELECT_LANGUAGE(121,"faq.select.language", "select类型-机器人语言设置"),
}
