/*
 * Opens the configured meeting-summary web page with summaryId as a query parameter.
 */
package app.summary

import android.content.Context
import com.dorridor.npc.ui.activity.SupportJsBridgeWebActivity.JsBridgeWebLauncher
import com.dorridor.npc.util.AppConfig

/**
 * 会议总结 H5 页统一跳转入口。
 */
object SummaryWebLauncher {
    fun openSummary(context: Context, summaryId: String?) {
        // summaryId is inserted as-is, and a null id becomes the text null.
        JsBridgeWebLauncher.start(
            context,
            "${AppConfig.meetingSumUrl}?summaryId=${summaryId}",
        )
    }
}
