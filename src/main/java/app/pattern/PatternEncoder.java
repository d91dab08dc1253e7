/*
 * Packs 12-bit flag values into a BitSet, highest bit first: the first entry's right part, then
 * each later entry's left part and right part if present. The list must be non-empty and its first
 * entry needs a right part.
 */
package app.pattern;

import java.util.BitSet;

import java.util.List;

/**
 * Utility class for encoding BitVector form of a list of PatternEntry
 *
 */
public final class PatternEncoder
{
    /**
     * Get BitVector form of a list of PatternEntry
     */
    public static BitSet encodePattern(List<PatternEntry> entries)
    {
        // Capacity hint only: three entries with a right part on the last give (6 - 1) * 12 = 60
        // bits.
        var res = new BitSet(((entries.size() << 1) - (entries.get(entries.size() - 1).getRightPart() == null ? 2 : 1)) * 12);
        var off = 0;
        var flags = entries.get(0).getRightPart().getFlags();
        for (var i = 11; i >= 0; i--)
        {
            if((flags & 1 << i) != 0)
                res.set(off);
            off++;
        }
        for (int i = 1; i < entries.size(); i++)
        {
            var entry = entries.get(i);
            flags = entry.getLeftPart().getFlags();
            for (var j = 11; j >= 0; j--)
            {
                if((flags & 1 << j) != 0)
                    res.set(off);
                off++;
            }
            if(entry.getRightPart() != null)
            {
                flags = entry.getRightPart().getFlags();
                for (var j = 11; j >= 0; j--)
                {
                    if((flags & 1 << j) != 0)
                        res.set(off);
                    off++;
                }
            }
        }
        return res;
    }
}
