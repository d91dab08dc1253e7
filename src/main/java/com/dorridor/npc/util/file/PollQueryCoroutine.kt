package com.dorridor.npc.util.file

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorridor.npc.base.BaseActivity
import java.io.File

/**
 * Wraps [pollLoopCoroutine] within a lifecycle-aware scope so the polling
 * automatically stops when the activity is stopped or destroyed.
 *
 * 将 [pollLoopCoroutine] 包在生命周期感知的作用域中，确保页面停止或销毁时轮询自动停止。
 */
internal suspend fun pollQueryCoroutine(
    activity: BaseActivity,
    localId: String,
    uri: Uri,
    file: File,
) {
    // Suspends until the activity is destroyed; polling restarts from scratch each time the
    // activity returns to STARTED.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        pollLoopCoroutine(activity, localId, uri, file)
    }
}
