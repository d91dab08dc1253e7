package com.dorridor.npc.api.manager

import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

/** The sharded uploads of large files, by localId; cancelUpload stops the one of a key. */
class LargeFileUploadManager {

    private val uploadMap = ConcurrentHashMap<String, Disposable>()

    fun cancelUpload(key: String?) {
        if (key == null) return
        uploadMap.remove(key)?.dispose()
    }

    companion object {
        val INSTANCE: LargeFileUploadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LargeFileUploadManager() }
    }
}
