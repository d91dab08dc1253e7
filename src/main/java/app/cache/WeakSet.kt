/*
 * Set that holds its elements only through weak references, so members can be garbage-collected
 * while still in it. Entries live in a concurrent hash set of references, so lookups and iteration
 * never throw while another thread adds or removes. add, retainAll and iteration purge references
 * whose targets are gone, and lookups compare each live referent with ==.
 */
package app.cache

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap

class WeakSet<T> : MutableSet<T> {

    private val refs = Collections.newSetFromMap(ConcurrentHashMap<WeakReference<T>, Boolean>())

    override fun add(element: T): Boolean {
        // Purges collected references before adding, so the backing set does not keep growing with
        // dead entries.
        refs.removeIf { it.get() == null }
        if (contains(element)) return false
        return refs.add(WeakReference(element))
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // add(item) comes before acc so the || never skips a call; the result is true if any
        // single add changed the set.
        return elements.fold(false) { acc, item -> add(item) || acc }
    }

    override fun clear() {
        refs.clear()
    }

    override fun contains(element: T): Boolean {
        if (refs.isEmpty()) return false
        return refs.any { it.get() == element }
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return true
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean {
        return refs.isEmpty()
    }

    override fun iterator(): MutableIterator<T> = WeakSetIterator(refs)

    override val size: Int
        get() = refs.size

    override fun remove(element: T): Boolean {
        return refs.removeIf { it.get() == element }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        return elements.fold(false) { acc, item -> remove(item) || acc }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        var updated = false
        val it = refs.iterator()
        while (it.hasNext()) {
            val current = it.next().get()
            // Cleared references are dropped together with live ones not found in elements.
            if (current == null || current !in elements) {
                it.remove()
                updated = true
            }
        }
        return updated
    }

    /**
     * Prefetches the next live element so hasNext can answer; after next, the prefetch waits for the
     * following hasNext or next, so remove still takes the returned element. Cleared references met
     * on the way are removed from the backing set.
     */
    private class WeakSetIterator<T>(refs: MutableSet<WeakReference<T>>) : MutableIterator<T> {
        private val iterator: MutableIterator<WeakReference<T>>
        private var current: T? = null
        private var returned = false

        init {
            iterator = refs.iterator()
            advance()
        }

        private fun advance() {
            returned = false
            while (iterator.hasNext()) {
                val next = iterator.next().get()
                if (next != null) {
                    current = next
                    return
                } else {
                    // the ref was collected, remove it
                    iterator.remove()
                }
            }
            current = null
        }

        override fun hasNext(): Boolean {
            if (returned) advance()
            return current != null
        }

        override operator fun next(): T {
            // Returns the prefetched value; the iterator stays on it until the next hasNext or next.
            if (returned) advance()
            val ret = current ?: throw NoSuchElementException()
            returned = true
            return ret
        }

        override fun remove() {
            // Only right after next: once hasNext has moved on, the element is no longer under it.
            check(returned)
            iterator.remove()
        }
    }
}
