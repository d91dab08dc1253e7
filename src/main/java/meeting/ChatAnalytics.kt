package meeting

import com.dorridor.npc.R

/** The review status of a meeting summary (its status code), with the label and colours of its badge. */
enum class ChatAnalytics(
    val typeCode: Int,
    val typeNameRes: Int,
    val typeBackGroundResId: Int,
    val textColorResId: Int
) {
    PENDING_REVIEW(1, R.string.zoom_status_pending_review, R.drawable.bg_zoom_status_pending, R.color.token_Red),
    APPROVED(2, R.string.zoom_status_approved, R.drawable.bg_zoom_status_approved, R.color.token_Green2),
    VIEWER(3, R.string.zoom_status_viewer, R.drawable.bg_zoom_status_viewer, R.color.token_Text_Secondary)
}
