/*
 * Set that holds its elements only through weak references, so members can be garbage-collected
 * while still in it. Entries live in a synchronized hash set of references. add, retainAll and
 * iteration purge references whose targets are gone, and lookups compare each live referent with
 * ==.
 */
package app.cache

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException

class WeakSet<T> : MutableSet<T> {

    private val refs = Collections.synchronizedSet(HashSet<WeakReference<T>>())

    override fun add(element: T): Boolean {
        // Purges collected references before adding, so the backing set does not keep growing with
        // dead entries.
        refs.removeIf { it.get() == null }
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
     * Prefetches the next live element so hasNext can answer without touching the references
     * again; cleared references met on the way are removed from the backing set.
     */
    private class WeakSetIterator<T>(refs: MutableSet<WeakReference<T>>) : MutableIterator<T> {
        private val iterator: MutableIterator<WeakReference<T>>
        private var current: T? = null

        init {
            iterator = refs.iterator()
            advance()
        }

        private fun advance() {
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
            return current != null
        }

        override operator fun next(): T {
            // Returns the prefetched value and advances first, so the following hasNext is already
            // known.
            val ret = current ?: throw NoSuchElementException()
            advance()
            return ret
        }

        override fun remove() {
            iterator.remove()
        }
    }
}
