/*
 * When an animation ends, puts the mark-all-read card back to its idle look: restores its label
 * text and full scale, then re-enables swipe dragging. Nothing happens once the fragment is
 * destroyed.
 */
package com.dorridor.npc.ui.thirdparty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.binding.ThirdChatChannelBinding
import com.dorridor.npc.R

/**
 * 动画结束后恢复 「已读」式样
 */
class ReadAllAnimatorListener(private val fragment: ThirdChatChannelFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isDestroy()) {
            return
        }
        val mBinding = fragment.binding!! as ThirdChatChannelBinding
        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.markAllText.text = fragment.getString(
            R.string.email_channel_mark_all_as_read
        )
        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView.scaleX = 1f
        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView.scaleY = 1f
        // Dragging is skipped when there is no current fragment.
        fragment.mCurrentFragment?.setSwipeDraggingEnabled(true)
    }
}
