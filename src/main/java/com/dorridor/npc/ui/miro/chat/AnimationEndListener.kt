/*
 * Animator listener that runs the given lambda when an animation ends. Start, cancel and repeat do
 * nothing, though a cancelled animator still reports its end.
 */
package com.dorridor.npc.ui.miro.chat

import android.animation.Animator

class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
