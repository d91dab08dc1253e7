package com.dorridor.npc.ui

import android.animation.ObjectAnimator
import app.binding.ActivityAnimatorBinding
import com.dorridor.npc.base.BaseActivityBinding

/**
 * Demo screen (from the common-view demo hub): tapping the view plays a turn and fade.
 */
class AnimatorActivity : BaseActivityBinding<ActivityAnimatorBinding>() {

    override fun initBinding() {
        binding = ActivityAnimatorBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        val view = binding!!.viewAnimator
        view.setOnClickListener {
            ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(600).start()
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f).setDuration(600).start()
        }
    }
}
