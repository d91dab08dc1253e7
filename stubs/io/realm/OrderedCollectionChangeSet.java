/* Replacement for Realm's io.realm API: an in-memory store, since Realm's native core cannot load on a JVM. */
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * How a results list changed since its listeners last heard of it: deletions are indices in the
 * old list, insertions and changes indices in the new one. A moved object counts as a deletion
 * and an insertion.
 */
public class OrderedCollectionChangeSet {
    private final Range[] deletions;
    private final Range[] insertions;
    private final Range[] changes;

    private OrderedCollectionChangeSet(Range[] deletions, Range[] insertions, Range[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public Range[] getDeletionRanges() {
        return deletions;
    }

    public Range[] getInsertionRanges() {
        return insertions;
    }

    public Range[] getChangeRanges() {
        return changes;
    }

    /** The change set of a first load: nothing to report against. */
    static OrderedCollectionChangeSet initial() {
        return new OrderedCollectionChangeSet(new Range[0], new Range[0], new Range[0]);
    }

    /**
     * Compares two snapshots (objects and their field prints); null when nothing changed. The
     * objects kept in place are the longest run that stays in the same order.
     */
    static OrderedCollectionChangeSet diff(List<?> old, List<?> oldPrints, List<?> now, List<?> nowPrints) {
        IdentityHashMap<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < old.size(); i++) oldIndex.put(old.get(i), i);
        int n = now.size();
        int[] from = new int[n];
        for (int j = 0; j < n; j++) {
            Integer i = oldIndex.get(now.get(j));
            from[j] = i == null ? -1 : i;
        }
        // Longest increasing run of old indices, by patience sorting.
        int[] tails = new int[n], prev = new int[n];
        int len = 0;
        for (int j = 0; j < n; j++) {
            if (from[j] < 0) continue;
            int lo = 0, hi = len;
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (from[tails[mid]] < from[j]) lo = mid + 1; else hi = mid;
            }
            prev[j] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = j;
            if (lo == len) len++;
        }
        boolean[] keptOld = new boolean[old.size()], keptNew = new boolean[n];
        for (int j = len > 0 ? tails[len - 1] : -1; j >= 0; j = prev[j]) {
            keptNew[j] = true;
            keptOld[from[j]] = true;
        }
        List<Integer> deleted = new ArrayList<>(), inserted = new ArrayList<>(), changed = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) if (!keptOld[i]) deleted.add(i);
        for (int j = 0; j < n; j++) {
            if (!keptNew[j]) inserted.add(j);
            else if (!nowPrints.get(j).equals(oldPrints.get(from[j]))) changed.add(j);
        }
        if (deleted.isEmpty() && inserted.isEmpty() && changed.isEmpty()) return null;
        return new OrderedCollectionChangeSet(ranges(deleted), ranges(inserted), ranges(changed));
    }

    private static Range[] ranges(List<Integer> indices) {
        List<Range> out = new ArrayList<>();
        for (int k = 0; k < indices.size(); ) {
            int start = indices.get(k), end = k;
            while (end + 1 < indices.size() && indices.get(end + 1) == indices.get(end) + 1) end++;
            out.add(new Range(start, end - k + 1));
            k = end + 1;
        }
        return out.toArray(new Range[0]);
    }

    public static class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }

        @Override
        public String toString() {
            return "startIndex: " + startIndex + ", length: " + length;
        }
    }
}
