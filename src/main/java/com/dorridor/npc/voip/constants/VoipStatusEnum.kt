/*
 * Defines call states as a numeric code plus a Chinese description. The codes skip 5, so a lookup
 * by code cannot assume the values are contiguous.
 */
package com.dorridor.npc.voip.constants

/**
 * 0默认状态
 * 1: 等待接听:拨打方或接听方,刚开始的状态
 * 2: 接听:接听方点击了接听，处于等待连接成功的状态中
 * 3: 双方连接成功，通话中
 * 4: 通话结束:对方断开了连接或自己断开了连接
 * 6: 未接听
 * 7: 拒绝接听
 * 8: 取消通话
 */
enum class VoipStatusEnum(val typeCode:Int,val explain:String) {
    NONE(0,""),
    WAIT_ANSWER(1,"等待接听:拨打方或接听方,刚开始的状态"),
    ANSWER(2,"接听:接听方点击了接听，处于等待连接成功的状态中"),
    TALKING(3,"通话中：双方连接成功"),
    END(4,"通话结束:对方断开了连接或自己断开了连接"),
    NO_ANSWER(6,"未接听"),
    REJECT(7,"拒绝接听"),
    CANCEL(8,"取消通话"),

}
