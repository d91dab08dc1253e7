package result

import android.content.Context
import androidx.activity.result.ActivityResultCaller

/** The Context of an Activity or Fragment that launches for results (see ActivityResultCaller.context). */
fun contextOf(caller: ActivityResultCaller): Context = caller.context
