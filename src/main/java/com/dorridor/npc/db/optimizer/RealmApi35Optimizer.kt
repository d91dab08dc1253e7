/*
 * Builds a Realm configuration whose compact-on-launch callback decides whether to compact the
 * file when the Realm is opened. The callback first logs total size, used size and usage. It
 * refuses compaction while the timestamp stored through MMKVManager is less than three days old.
 * Otherwise it picks a size floor and a usage ceiling from the file's size tier. When it answers
 * yes, it records the current time first, which starts the next three-day wait.
 */
package com.dorridor.npc.db.optimizer

import android.os.Build
import app.log.Logger
import com.dorridor.npc.db.mmkv.MMKVManager
import io.realm.RealmConfiguration

object RealmApi35Optimizer {
    
    private const val PREFS_NAME = "realm_compact_prefs"
    private const val KEY_LAST_COMPACT_TIME = "last_compact_time"
    private const val COMPACT_INTERVAL_DAYS = 3
    private const val COMPACT_INTERVAL_MILLIS = COMPACT_INTERVAL_DAYS * 24 * 60 * 60 * 1000L
    private val TAG = "RealmApi35Optimizer"
    
    /**
     * A stored value of 0 means no compaction has been recorded, so compaction is allowed;
     * otherwise the whole-day count is only logged, and the millisecond interval decides.
     */
    private fun canCompact(): Boolean {
        val prefs = MMKVManager.getInstance()
        val lastCompactTime = prefs.getLong(PREFS_NAME, 0L)
        
        if (lastCompactTime == 0L) {
            return true
        }
        
        val timeDiff = System.currentTimeMillis() - lastCompactTime
        val daysDiff = timeDiff / (24 * 60 * 60 * 1000)
        val canCompact = timeDiff >= COMPACT_INTERVAL_MILLIS
        
        Logger.log(TAG, "压缩检查: 距离上次压缩${daysDiff}天 ${if (canCompact) "可以" else "不可以"}压缩 (间隔要求:${COMPACT_INTERVAL_DAYS}天)")
        return canCompact
    }
    
    private fun updateLastCompactTime() {
        val prefs = MMKVManager.getInstance()
        prefs.putLong(PREFS_NAME, System.currentTimeMillis())
        Logger.log(TAG, "已更新压缩时间戳")
    }
    
    fun createOptimizedConfiguration(builder: RealmConfiguration.Builder): RealmConfiguration {
        builder.compactOnLaunch { totalBytes, usedBytes ->
            val ratio = usedBytes.toFloat() / totalBytes
            val totalMB = totalBytes / (1024 * 1024)
            val usedMB = usedBytes / (1024 * 1024)
            val usageRatio = String.format("%.1f", ratio * 100)
            
            val apiLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                "API35+"
            } else {
                "API<35"
            }
            Logger.log(TAG, "冷启动[$apiLabel] - 数据库状态: 总大小=${totalMB}MB, 已使用=${usedMB}MB, 使用率=${usageRatio}%")
            
            // 检查是否可以压缩（距离上次压缩是否超过3天）
            if (!canCompact()) {
                Logger.log(TAG, "数据库: 跳过压缩 (${COMPACT_INTERVAL_DAYS}天内已执行过压缩)")
                return@compactOnLaunch false
            }
            
            // Each total-size tier gives a minimum size the file must exceed and a used ratio it
            // must fall below. For example, a 40 MB file with 16 MB used has a ratio of 0.40. The
            // under-50 MB tier gives 30 MB and 0.50, so the file compacts, with an estimated 24 MB
            // freed.
            val (minSize, usageThreshold) = when {
                totalBytes < 50L * 1024 * 1024 -> 30 * 1024 * 1024 to 0.50f
                totalBytes < 100L * 1024 * 1024 -> 80 * 1024 * 1024 to 0.45f
                totalBytes < 200L * 1024 * 1024 -> 150 * 1024 * 1024 to 0.40f
                else -> 200 * 1024 * 1024 to 0.35f
            }
            val thresholdMB = minSize / (1024 * 1024)
            val thresholdRatio = String.format("%.0f", usageThreshold * 100)
            
            // Both conditions must hold; in the 50–100 MB tier the floor is 80 MB, so files
            // between 50 and 80 MB never compact.
            val shouldCompact = totalBytes > minSize && ratio < usageThreshold
            
            if (shouldCompact) {
                val estimatedFreeMB = ((1 - ratio) * totalBytes / 1024f / 1024f).toInt()
                Logger.log(TAG, "数据库压缩: 触发压缩，预计回收${estimatedFreeMB}MB (阈值=${thresholdMB}MB, 使用率<${thresholdRatio}%)")
                updateLastCompactTime()
            } else {
                Logger.log(TAG, "数据库: 跳过压缩 (阈值=${thresholdMB}MB, 使用率<${thresholdRatio}%)")
            }
            
            shouldCompact
        }
        
        return builder.build()
    }
}
