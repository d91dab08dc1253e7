/*
 * Periodically logs the version number and on-disk file size of one Realm from a background
 * coroutine. startMonitoring launches a single loop on the IO dispatcher. That loop reads the
 * version through reflection into Realm's internal fields and logs only when the value changes.
 * stopMonitoring cancels the loop and clears the shared job so monitoring can be started again.
 */
package com.dorridor.npc.db.monitor

import app.log.Logger
import io.realm.Realm
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object RealmMonitor {
    private val TAG = "RealmMonitor"
    private var monitorJob: Job? = null
    
    /**
     * Walks sharedRealm, then versionID, then version by reflection; any missing field or access
     * failure yields -1 instead of throwing.
     */
    private fun getRealmVersion(realm: Realm): Long {
        return try {
            val realmField = Realm::class.java.getDeclaredField("sharedRealm")
            realmField.isAccessible = true
            val sharedRealm = realmField.get(realm)
            val versionIDField = sharedRealm.javaClass.getDeclaredField("versionID")
            versionIDField.isAccessible = true
            val versionID = versionIDField.get(sharedRealm)
            val versionField = versionID.javaClass.getDeclaredField("version")
            versionField.isAccessible = true
            versionField.getLong(versionID)
        } catch (e: Exception) {
            -1L
        }
    }
    
    fun startMonitoring(realm: Realm, intervalMs: Long = 3000L) {
        // Only one loop runs at a time; later calls are ignored until stopMonitoring clears the
        // job, even if the loop already ended after an exception.
        if (monitorJob != null) return
        
        val config = realm.configuration
        val realmFile = File(config.path)
        
        monitorJob = CoroutineScope(Dispatchers.IO).launch {
            // Starts at 0, so the first reading is logged unless it is also 0; a failed read of -1
            // is logged once, like any other version.
            var lastVersion = 0L
            while (isActive) {
                try {
                    val currentVersion = getRealmVersion(realm)
                    val fileSizeMB = realmFile.length() / (1024f * 1024f)
                    
                    if (currentVersion != lastVersion) {
                        Logger.d(TAG, "📊 Realm version=$currentVersion, fileSize=${String.format("%.2f", fileSizeMB)} MB")
                        lastVersion = currentVersion
                    }
                    
                    delay(intervalMs)
                } catch (e: Exception) {
                    e.printStackTrace()
                    break
                }
            }
        }
    }
    
    fun stopMonitoring() {
        monitorJob?.cancel()
        monitorJob = null
    }
}
