package com.dorridor.npc.ui.followups

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.weight.image.CombineImageLayout
import com.google.android.gms.maps.MapView

/**
 * Binds the parts of a follow-up row (list and detail sheet) that come from its message and its chat.
 */
object FollowUpsMsgViewHolder {

    /** Picture or video: its thumbnail (or the picture itself) in the media card. */
    fun bindMedia(context: Context, holder: BaseViewHolder, item: FollowUpsModel, msgData: DBMessage) {
        holder.setGone(R.id.cv_media, false)
        val file = msgData.file
        ImageLoader.loadImage(
            context = context,
            url = file?.thumbnail.takeUnless { it.isNullOrEmpty() } ?: file?.localPath ?: file?.source,
            imageView = holder.getView<ImageView>(R.id.iv_img)
        )
    }

    /** Location: the row's map card, returned so the list can release it. */
    fun bindMapView(context: Context, holder: BaseViewHolder, item: FollowUpsModel, msg: DBMessage): MapView {
        holder.setGone(R.id.cv_map_view, false)
        return holder.getView<MapView>(R.id.map_view)
    }

    /** The title, or for an e-mail flag without one, its address. */
    fun getTitleText(context: Context, item: FollowUpsModel): CharSequence {
        val title = item.title.orEmpty()
        if (title.isEmpty() && item.isEmailFlag) return item.mailAddress.orEmpty()
        return title
    }

    fun getTitleColorRes(item: FollowUpsModel): Int {
        return if (item.isCompleted) R.color.token_Text_Deep_30 else R.color.token_Text_Primary
    }

    /** The chat the follow-up came from: its avatars, its channel icon and its name (the address for e-mail). */
    fun bindRoomInfo(context: Context, ivHead: CombineImageLayout, ivThird: ImageView, tvChat: TextView, item: FollowUpsModel) {
        val room = item.room
        val avatars = room?.avatars.orEmpty()
        ivHead.setUrls(if (avatars.size > 1) UrlBean(url = avatars.toMutableList()) else UrlBean(url = avatars.firstOrNull()))
        val icon = room?.channelIconUrl
        ivThird.visibility = if (icon.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        if (!icon.isNullOrEmpty()) ImageLoader.loadImage(context = context, url = icon, imageView = ivThird)
        tvChat.text = if (item.isEmailFlag && room == null) item.mailAddress.orEmpty() else room?.name.orEmpty()
    }
}
