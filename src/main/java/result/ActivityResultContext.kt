package result

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

/**
 * @receiver 执行 ActivityResultCaller 的返回结果回调，它只能是 Activity 或 Fragment
 * @return 返回 [Activity] 或 Fragment 的 [Context]
 * @throws IllegalArgumentException
 */
internal val ActivityResultCaller.context: Context
    get() = when (this) {
        is Activity -> this
        is Fragment -> requireContext()
        else -> throw IllegalArgumentException("The constructor's ActivityResultCaller argument must be Activity or Fragment.")
    }
