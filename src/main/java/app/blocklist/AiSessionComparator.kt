/*
 * Orders ThirdPartySession rows for the AI-chat list by passing their pinYinSort keys to
 * ComparatorUtil.compare.
 */
package app.blocklist

import com.dorridor.npc.entity.thirdparty.ThirdPartySession
import comparison.ComparatorUtil

class AiSessionComparator : Comparator<ThirdPartySession> {
    override fun compare(session1: ThirdPartySession, session2: ThirdPartySession): Int {
        return ComparatorUtil.compare(session1.pinYinSort, session2.pinYinSort)
    }
}
