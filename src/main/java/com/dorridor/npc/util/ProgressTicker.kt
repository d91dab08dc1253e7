/*
 * Reads the player's position and duration as whole seconds by integer division by 1000, e.g.
 * 61500 becomes 61, or 0 with no player, then clears holder state and passes the second tickCount
 * result to each listener.
 */
package com.dorridor.npc.util

class ProgressTicker(private val holder: AppSettingsHolder) {
    fun tick() {
        val position = holder.getPlayer()?.currentPosition ?: 0
        val duration = holder.getPlayer()?.duration ?: 0
        val pSec = if (position == 0) 0 else position / 1000
        val dSec = if (duration == 0) 0 else duration / 1000
        holder.clearState()

        holder.tickCount()
        holder.progressText()
        val current = holder.tickCount()
        // 直接ループしてコールバック
        holder.getListeners().forEach { listener ->
            listener.onProgress(
                current,
                pSec,
                dSec,
                holder.progressText()
            )
        }
    }
}
