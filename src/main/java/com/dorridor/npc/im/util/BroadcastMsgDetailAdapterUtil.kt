/*
 * Sets up and fills the read-status rows of a broadcast message detail list built on a BRV
 * BindingAdapter. addBroadcastMsgDetailReadType maps GroupIndex models to a section-title layout
 * and ReceiverUser models to a receiver layout, and it must be called before onBindReadAdapter
 * runs. The bind method then branches on the model type held by the view holder. A title row shows
 * only its text. A receiver row shows a head image and name, and under them either the friend's
 * about text or the receiver's phone numbers, depending on whether the receiver is registered.
 */
package com.dorridor.npc.im.util

import android.content.Context
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.db.entity.broadcast.BroadcastMessage
import com.dorridor.npc.db.entity.broadcast.ReceiverUser
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.extension.getShowGroupName
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.view.ClickImageView
import com.dorridor.npc.weight.image.CombineImageLayout

object BroadcastMsgDetailAdapterUtil {

    /**
     * 广播消息详情添加布局 - 已读类型数据
     *
     */
    fun addBroadcastMsgDetailReadType(bindingAdapter: BindingAdapter) {

        bindingAdapter.addType<GroupIndex>(R.layout.item_broadcast_msg_info_group_index)

        bindingAdapter.addType<ReceiverUser>(R.layout.item_broadcast_msg_info_receiver_user)

    }

    /**
     * 广播消息详情布局 - 已读类型数据绑定
     */
    fun onBindReadAdapter(
        holder: BindingAdapter.BindingViewHolder,
        broadcastMsgInfo: BroadcastMessage?,
        context: Context,
    ) {
        when (val model = holder.getModel<Any?>()) {
            is GroupIndex -> {
                holder.findView<TextView>(R.id.tv_title).text = model.title
            }

            is ReceiverUser -> {
                // Registration is read as isUnRegistered == 0, and the skip icon's visibility is
                // derived from that same test.
                holder.findView<ClickImageView>(R.id.iv_skip).visibility = setGone(model.isUnRegistered == 0)
                val isRegistered: Boolean = model.isUnRegistered == 0

                // The head layout is told the registration state before its image URLs are set.
                holder.findView<CombineImageLayout>(R.id.iv_head)
                    .setRegistered(isRegistered)
                    .setUrls(model.friendInfo.getShowHead())

                holder.findView<TextView>(R.id.tv_name).text =
                    model.friendInfo.getShowGroupName(context = context)

                holder.findView<TextView>(R.id.tv_about).apply {
                    // Registered receivers show the friend's about text, and the row is hidden
                    // when that text is null or empty; unregistered receivers show their phone
                    // numbers instead.
                    if (isRegistered) {
                        val about = model.friendInfo?.about
                        visibility = com.dorridor.npc.extension.setGone(!about.isNullOrEmpty())
                        val showContact = model.friendInfo?.about
                        text = showContact
                    } else {
                        val phones = model.phones
                        visibility = com.dorridor.npc.extension.setGone(!phones.isNullOrEmpty())
                        var contentSF: CharSequence? = null
                        var destSB: StringBuilder? = null
                        // Phone numbers are joined with ", ", for example ["123", "456"] gives
                        // "123, 456". While the text built so far is empty, each new entry starts
                        // a fresh builder, so leading empty strings are dropped: ["", "a", "b"]
                        // gives "a, b".
                        for (textInfo in model.phones!!) {
                            if (contentSF == null || contentSF.isEmpty()) {
                                destSB = StringBuilder(textInfo)
                                contentSF = destSB
                            } else {
                                if (contentSF != null) {
                                    destSB?.append(", ")
                                }
                                if (contentSF != null) {
                                    destSB?.append(textInfo)
                                }
                            }
                        }
                        text = contentSF.toString()
                    }
                }
            }

        }
    }


}
