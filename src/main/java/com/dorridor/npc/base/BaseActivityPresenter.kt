package com.dorridor.npc.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Presenter of a screen; holds the screen weakly, so activity is null once it is collected. It
 * observes the screen's lifecycle, so a presenter can act on onDestroy and the like.
 */
open class BaseActivityPresenter<A : Activity>(activity: A) : DefaultLifecycleObserver {
    private val activityRef = WeakReference(activity)

    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    val activity: A?
        get() = activityRef.get()
}
