package com.dorridor.npc.base

import android.app.Activity
import java.lang.ref.WeakReference

/** Presenter of a screen; holds the screen weakly, so activity is null once it is collected. */
open class BaseActivityPresenter<A : Activity>(activity: A) {
    private val activityRef = WeakReference(activity)

    val activity: A?
        get() = activityRef.get()
}
