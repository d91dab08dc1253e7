/*
 * Maps each chat message type to a layout resource and an item view class, and finds the layout
 * for a numeric type. The constructor registers two entries, and the lookup scans the list in
 * insertion order, falling back to an unsupported-message layout when nothing matches.
 */
package app.chat.itemmap

import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.miro.itemview.resp.MiroRespTextOCIView

class ChatItemRegistry {

    /**
     * The list is public and mutable, and register never checks for duplicates. When a type is
     * registered twice, the earlier entry keeps winning the lookup.
     */
    val registrations = mutableListOf<ItemRegistration>()

    data class ItemRegistration(
        val typeEnum: MiroChatFragment.MessageType,
        val layoutId: Int,
        val itemViewClazz: Class<out View?>
    ) {
        // Compares the same three fields the data class would use, so two registrations built from
        // equal arguments are equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemRegistration) return false

            if (typeEnum != other.typeEnum) return false
            if (layoutId != other.layoutId) return false
            if (itemViewClazz != other.itemViewClazz) return false

            return true
        }

        // Combines the fields with the usual multiply-by-31 scheme, in the same order that equals
        // checks them, so equal registrations hash alike.
        override fun hashCode(): Int {
            var result = typeEnum.hashCode()
            result = 31 * result + layoutId.hashCode()
            result = 31 * result + itemViewClazz.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(typeEnum=$typeEnum, layoutId=$layoutId, itemViewClazz=$itemViewClazz)"
        }
    }

    fun register(typeEnum: MiroChatFragment.MessageType, layoutId: Int, clazz: Class<out View?>) {
        registrations.add(ItemRegistration(typeEnum, layoutId, clazz))
    }

    init {
        register(
            MiroChatFragment.MessageType.User_Message,
            R.layout.item_layout_ociv_s_text,
            MiroRespTextOCIView::class.java
        )
        register(
            MiroChatFragment.MessageType.AI_MESSAGE,
            R.layout.item_layout_ociv_r_text,
            MiroRespTextOCIView::class.java
        )
    }

    /**
     * Matches on the enum's numeric type field, not on the enum itself. An int that no registered
     * type carries returns the unsupported-message layout.
     */
    fun getLayoutIdForType(type: Int): Int {
        return registrations.firstOrNull { it.typeEnum.type == type }?.layoutId ?: R.layout.item_memory_generate_ai_chat_unsupported_msg
    }

}
