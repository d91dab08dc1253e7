/*
 * Serializable record holding a mutable list, a title and an optional object, plus a settable item
 * position.
 */
package app.archive

import java.io.Serializable
import com.drake.brv.item.ItemPosition

data class  TransferRecordData(var indexList:MutableList<Any> = mutableListOf<Any>(),
                               var title:String ="", var obj:Any? =null): Serializable, ItemPosition {
    override var itemPosition = 0
}
