package app.blocklist

import com.dorridor.npc.entity.thirdparty.ThirdPartySession
import comparison.ComparatorUtil

class TankaSessionComparator : Comparator<ThirdPartySession> {
    override fun compare(p1: ThirdPartySession, p2: ThirdPartySession): Int {
        // Orders by pinyin sort key, the same rule AiSessionComparator uses.
        return ComparatorUtil.compare(p1.pinYinSort, p2.pinYinSort)
    }
}
