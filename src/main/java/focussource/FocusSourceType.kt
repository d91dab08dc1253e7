package focussource

import com.dorridor.npc.R

/** The sources an AI answer can be focused on; typeCode is the uid of the source's range entry. */
enum class FocusSourceType(val typeCode: Int, val nameResId: Int) {
    CALENDAR(1, R.string.focus_source_calendar),
    VOTES(2, R.string.focus_source_votes),
    GMAIL(3, R.string.focus_source_gmail),
    OUTLOOK(4, R.string.focus_source_outlook)
}
