/*
 * Vibrates the device for a duration or a pattern through the system Vibrator service, printing
 * and swallowing any exception. vibratePattern keeps the service in the vibrator field; vibrate2
 * and its alias vibrate do not.
 */
package com.dorridor.npc.util

import android.content.Context
import android.os.Vibrator

object VibratorUtils {
    var vibrator: Vibrator? = null

    /**
     * 在一个方法里面设置震动时间
     *
     * @param millisecond 单位 ms
     */
    @JvmStatic
    fun vibrate2(
        context: Context,
        millisecond: Int
    ) {
        try {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
                vibrate(millisecond.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun vibratePattern(
        context: Context,
        pattern: LongArray?,
        repeate: Int
    ) {
        try {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator!!.run {
                // Under the platform Vibrator API, repeate is the index in the pattern to loop
                // from, and -1 plays the pattern once.
                vibrate(pattern, repeate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun vibrate(context: Context, millisecond: Int) = vibrate2(context, millisecond)
}
