package app.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence of PatternEntry.
 */
public final class PatternGroup
{
    public final List<PatternEntry> entries;
    public final int flags;
    public final boolean flagged;

    /**
     * initialize a new instance with specified entries, flags, and flagged parameters
     */
    public PatternGroup(List<PatternEntry> ent, int flags, boolean flagged)
    {
        // Copies the caller's list, so later changes to that list do not alter this group.
        entries = new ArrayList<>(ent);
        this.flags = flags;
        this.flagged = flagged;
    }

    /**
     * Get the PatternEntry list used to initialize this instance
     *
     * @see #PatternGroup(List, int, boolean)
     * @return Current PatternEntry list used by this instance
     */
    public List<PatternEntry> getEntries()
    {
        return entries;
    }

    /**
     * Get the flags used to initialize this instance
     *
     * @see #PatternGroup(List, int, boolean)
     * @return Current flags used by this instance
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     * Determine if this instance has the same entries
     *
     * @param entries The list of PatternEntry to compare
     * @return true则此实例包含的是同样的列表，否则false
     */
    public boolean hasEntries(List<PatternEntry> entries)
    {
        // Order matters in this comparison, and a null argument gives false.
        return this.entries.equals(entries);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof PatternGroup))
            return false;
        PatternGroup patternGroup = (PatternGroup) obj;
        // flags is not compared, so groups that differ only in flags are equal. hashCode uses the
        // same two fields to stay consistent with this.
        return entries.equals(patternGroup.entries) && flagged == patternGroup.flagged;
    }

    @Override
    public int hashCode()
    {
        return entries.hashCode() ^ Boolean.valueOf(flagged).hashCode();
    }

    @Override
    public String toString()
    {
        return "{ " + entries + " }";
    }
}
