package httplog

import com.dorridor.npc.util.AppConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends HTTP log lines to one file a day under AppConfig.httpLogDirPath.
 */
object LogHelper {

    @Synchronized
    fun log(message: String) {
        try {
            val dir = File(AppConfig.httpLogDirPath)
            if (!dir.exists()) dir.mkdirs()
            val now = Date()
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            File(dir, "http-$day.log").appendText("$time $message\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
