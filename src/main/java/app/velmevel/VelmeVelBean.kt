/*
 * Item data whose default text color reads R.color.black from the app context at construction.
 */
package app.velmevel

import androidx.core.content.ContextCompat
import com.dorridor.npc.App
import com.dorridor.npc.R

data class VelmeVelBean(
    val typeCode : Int,
    val typeStr : String,
    val typeIcon : Int,
    val textColor : Int = ContextCompat.getColor(App.getContext(), R.color.black)
){

}
