/*
 * Binds each DBMessage in a replies list to a row showing avatar, name, time and content. The
 * sender is looked up in the local contact table on every bind, and contact fields are preferred
 * over fields stored on the message. The name found is used both for the text and for the avatar
 * view.
 */
package com.dorridor.npc.im.broadcast.adapter

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.image.CombineImageLayout

/**
 * 消息回复列表
 *
 * @param layoutRes 布局文件
 * @param data 消息数据
 * @param mShowMaxInt 展示最大的条数，默认为 -1
 * @param lastLineBottomMargin 最后一条数据的底部间隙，默认为 0
 */
class BroadcastRepliesAdapter(
    @LayoutRes layoutRes: Int,
    data: MutableList<DBMessage>,
    private val mShowMaxInt: Int = -1,
    private val lastLineBottomMargin: Int = 0
) : BaseQuickAdapter<DBMessage, BaseViewHolder>(layoutRes, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, msg: DBMessage) {
        // 头像
        val dbContact = DBManager.getDBContactById(msg.senderId)
        // The candidates go to orStr in order: contact alias, contact name, message senderName.
        // When the sender has no local contact, the first two are null.
        val name = (dbContact?.alias).orStr(dbContact?.name, msg.senderName)
        holder.getView<CombineImageLayout>(R.id.iv_head).apply {
            // The avatar candidates follow the same order: contact thumbnail, full contact avatar,
            // then the message's headImgUrl. The resolved name is passed along with it.
            val imgUrl = (dbContact?.avatarThumbnail).orStr(dbContact?.avatar, msg.headImgUrl)
            setUrls(UrlBean(imgUrl,name))
        }
        //昵称
        holder.setText(R.id.tv_name, name)
        //发送时间
        holder.setText(
            R.id.tv_time, "${TimeFormatUtil.formatChatTime(
                context = context,
                timeStamp = msg.createTime
            )} ${TimeFormatUtil.formatDate(msg.createTime)}"
        )
        //内容
        holder.setText(R.id.tv_content, msg.content)
    }
}
