package com.dorridor.npc.extension

import androidx.recyclerview.widget.RecyclerView

/*
 * Lists and list adapters.
 */

/** At most the first length items, as a new list (empty for null). */
fun <T> List<T>?.subListLength(length: Int): MutableList<T> = this?.take(length.coerceAtLeast(0))?.toMutableList() ?: mutableListOf()

/** At most length items starting at from (fewer at the end of the list, none past it). */
fun <T> List<T>?.subListLength(from: Int, length: Int): MutableList<T> = this?.drop(from.coerceAtLeast(0)).subListLength(length)

/** Payload that tells the adapter's item animator not to animate the change. */
const val NO_ANIM_PAYLOAD = "no_anim"

/** Rebinds every item without the change animation. */
fun RecyclerView.Adapter<*>?.notifyAllNoAnim() {
    this ?: return
    notifyItemRangeChanged(0, itemCount, NO_ANIM_PAYLOAD)
}

@JvmName("notifyAllNoAnimOf")
fun notifyAllNoAnim(adapter: RecyclerView.Adapter<*>?) = adapter.notifyAllNoAnim()

/** The names joined into one title, e.g. "Ann, Bob". */
fun List<String?>.getContactTitle(): String = filterNot { it.isNullOrEmpty() }.joinToString(", ")
