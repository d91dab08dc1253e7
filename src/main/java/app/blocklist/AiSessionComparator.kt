package app.blocklist

import com.dorridor.npc.entity.thirdparty.ThirdPartySession
import comparison.ComparatorUtil

class AiSessionComparator : Comparator<ThirdPartySession> {
    override fun compare(p1: ThirdPartySession, p2: ThirdPartySession): Int {
        // Orders by pinyin sort key, matching TankaSessionComparator.
        return ComparatorUtil.compare(p1.pinYinSort, p2.pinYinSort)
    }
}
