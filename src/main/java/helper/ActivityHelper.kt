package helper

import android.app.Activity

/** Helper bound to the screen it serves (held lazily by the search screen). */
class ActivityHelper(val activity: Activity)
