package com.dorridor.npc.voip.ui

import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.voip.module.GroupCallBean
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.image.SuperImageView

/**
 * 多人通话(9人及以上)的成员宫格：视频或头像、静音和加载状态
 */
class GroupCallAdapter : BaseModuleAdapter<GroupCallBean>(R.layout.item_group_call) {

    //单人模式显示的成员，其视频画面在单人页面，不在宫格中
    private var mSingleCallUserId: String? = null

    fun setSingleCallUserId(userId: String?) {
        mSingleCallUserId = userId
    }

    override fun mConvert(holder: BaseViewHolder, data: GroupCallBean, position: Int) {
        val isPip = VoipModule.INSTANCE.mIsInPictureInPictureMode
        val flStream = holder.getView<FrameLayout>(R.id.fl_stream)
        val remoteView = data.remoteView
        val isShowVideo = data.isVideoEnable && remoteView != null && data.userId != mSingleCallUserId
        flStream.removeAllViews()
        if (isShowVideo) {
            // A SurfaceView has one parent, so it leaves its old container first.
            (remoteView!!.parent as? ViewGroup)?.removeView(remoteView)
            flStream.addView(remoteView, FrameLayout.LayoutParams(-1, -1))
        }
        flStream.visibility = isShowVideo.setGone()
        holder.getView<SuperImageView>(R.id.cil_stream).apply {
            visibility = (!isShowVideo).setGone()
            bindUrl(UrlBean(data.headUrl ?: data.headImgUrl, data.fullName, R.color.black))
        }
        holder.getView<ImageView>(R.id.iv_stream_voice).apply {
            setImageResource(R.drawable.call_mute)
            visibility = (!isPip && data.isMute).setGone()
        }
        holder.getView<ImageView>(R.id.iv_stream_loading).apply {
            visibility = (!isPip && data.isLoading).setGone()
            (drawable as? AnimationDrawable)?.apply { if (data.isLoading) start() else stop() }
        }
    }
}
