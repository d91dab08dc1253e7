/*
 * When an animation ends, and the fragment is still alive, waits one second and restarts the
 * animator it was given. With at most one card in the list, each restart also slides the
 * empty-state mark-all-read card left and shrinks it. With more cards it asks the background
 * fragment to play its swipe guide out instead.
 */
package com.dorridor.npc.ui.thirdparty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.binding.ThirdChatChannelBinding

/**
 * 卡片缩放动画监听器
 */
class ScaleAnimatorListener(
    private val fragment: ThirdChatChannelFragment,
    private val animator: ObjectAnimator,
    private val scale: Float
) : AnimatorListenerAdapter() {

    @Suppress("MagicNumber")
    override fun onAnimationEnd(animation: Animator) {
        // Stops here once the fragment is destroyed, so no view work and no delayed restart is
        // scheduled.
        if (fragment.isDestroy()) {
            return
        }
        val mBinding = fragment.binding!! as ThirdChatChannelBinding
        // The destroyed check is repeated inside playScaleAnimations because the fragment can be
        // destroyed during this 1000 ms delay.
        mBinding.swipeRoot.postDelayed({ playScaleAnimations(fragment, animator, scale) }, 1000)
    }

    companion object {
        @Suppress("MagicNumber")
        private fun playScaleAnimations(
            fragment: ThirdChatChannelFragment,
            animator: ObjectAnimator,
            scale: Float
        ) {
            if (!fragment.isDestroy()) {
                animator.start()
                // Covers both an empty list and a single card.
                if (fragment.mCardChatInfoList.size <= 1) {
                    val mBinding = fragment.binding!! as ThirdChatChannelBinding
                    // Moves from 0 to -scale, so scale is a distance in pixels: with scale 120 the
                    // card container ends 120 px left of its start.
                    val translationXAnimator = ObjectAnimator.ofFloat(
                        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardContainer, "translationX", 0f,
                        -scale
                    ).apply {
                        duration = 500
                    }
                    // Reset to full size first, because scale animators given only an end value
                    // start from the current value; this makes every replay shrink from 1 to 0.2.
                    mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView.scaleX = 1f
                    mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView.scaleY = 1f
                    val scaleXAnimator = ObjectAnimator.ofFloat(
                        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView, "scaleX",
                        0.2f
                    ).apply {
                        duration = 500
                    }
                    val scaleYAnimator = ObjectAnimator.ofFloat(
                        mBinding.layoutThirdChatChannelEmpty.thirdChatNext.cardView, "scaleY",
                        0.2f
                    ).apply {
                        duration = 500
                    }
                    // All three animators last 500 ms and run together, so the slide and the
                    // shrink finish at the same moment.
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(translationXAnimator, scaleXAnimator, scaleYAnimator)
                    animatorSet.start()
                } else {
                    fragment.backgroundFragment?.playSwipeGuideOut()
                }
            }
        }
    }
}
