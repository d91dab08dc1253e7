/*
 * Item data with a code, label, icon, black default text color and mutable enabled flag.
 */
package app.velmevel

import android.graphics.Color

data class ChatMsgVelmeVelBean(
    val typeCode : Int,
    val typeStr : String,
    val typeIcon : Int,
    val textColor : Int = Color.parseColor("#000000"),
    var itemIsEnable : Boolean = true
)
