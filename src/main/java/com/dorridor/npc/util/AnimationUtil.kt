package com.dorridor.npc.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

/**
 * Small view animations: fades, a scale pulse, a full turn, and showing or hiding a view by
 * sliding it in from or out to one side.
 */
object AnimationUtil {

    private const val DEFAULT_DURATION = 300L

    fun animateAlphaIn(view: View?, startAlpha: Float = 0f, endAlpha: Float = 1f, duration: Long = DEFAULT_DURATION) {
        view ?: return
        view.alpha = startAlpha
        view.animate().alpha(endAlpha).setDuration(duration).start()
    }

    fun animateAlphaOut(view: View?, startAlpha: Float = 1f, endAlpha: Float = 0f, duration: Long = DEFAULT_DURATION) =
        animateAlphaIn(view, startAlpha, endAlpha, duration)

    /** Grows the view to scale and back. */
    fun animateScale(view: View?, scale: Float, duration: Long) {
        view ?: return
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
        }.start()
    }

    fun rotate360(view: View?) {
        view ?: return
        view.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
        })
    }

    fun visibilityAlpha(view: View?, isVisibility: Boolean, duration: Long? = null) {
        view ?: return
        val anim = if (isVisibility) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        show(view, isVisibility, anim, duration)
    }

    fun visibilityBottom(view: View?, isVisibility: Boolean, duration: Long? = null) =
        slide(view, isVisibility, 0f, 1f, duration)

    fun visibilityBottomQuick(view: View?, isVisibility: Boolean, duration: Long? = null) =
        slide(view, isVisibility, 0f, 1f, duration ?: DEFAULT_DURATION / 2)

    fun visibilityTop(view: View?, isVisibility: Boolean, isAddHideAnim: Boolean = true, duration: Long? = null) {
        if (!isVisibility && !isAddHideAnim) {
            view?.visibility = View.GONE
            return
        }
        slide(view, isVisibility, 0f, -1f, duration)
    }

    fun visibilityLeft(view: View?, isVisibility: Boolean, duration: Long? = null) = slide(view, isVisibility, -1f, 0f, duration)

    fun visibilityRight(view: View?, isVisibility: Boolean, duration: Long? = null) = slide(view, isVisibility, 1f, 0f, duration)

    /** Slides in from (or out to) dx, dy times the view's own size. */
    private fun slide(view: View?, isVisibility: Boolean, dx: Float, dy: Float, duration: Long?) {
        view ?: return
        val anim = if (isVisibility) {
            TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0f)
        } else {
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dx,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dy)
        }
        show(view, isVisibility, anim, duration)
    }

    private fun show(view: View, isVisibility: Boolean, anim: Animation, duration: Long?) {
        if ((view.visibility == View.VISIBLE) == isVisibility) return
        anim.duration = duration ?: DEFAULT_DURATION
        view.clearAnimation()
        view.startAnimation(anim)
        view.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }
}
