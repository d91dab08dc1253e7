package com.dorridor.npc.extension

import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import com.dorridor.npc.im.timeline.TopicTitleModel

/*
 * Expandable lists of BindingAdapter.
 */

/** Expands every topic title of the list. */
fun BindingAdapter.expandAllTitle() {
    var i = 0
    while (i < modelCount) {
        val model = getModelOrNull<Any>(i)
        if (model is TopicTitleModel && !model.itemExpand) expand(i)
        i++
    }
}

/** Collapses every topic title of the list. */
fun BindingAdapter.collapseAllTitle() {
    for (i in modelCount - 1 downTo 0) {
        val model = getModelOrNull<Any>(i)
        if (model is TopicTitleModel && model.itemExpand) collapse(i)
    }
}

/** The position of the expanded item whose sublist holds the item at position, or -1. */
fun BindingAdapter.findParentPosition(position: Int): Int {
    val child = getModelOrNull<Any>(position) ?: return -1
    for (i in position - 1 downTo 0) {
        val model = getModelOrNull<Any>(i)
        if (model is ItemExpand && model.itemSublist?.any { it === child } == true) return i
    }
    return -1
}

/** The models with the sublists of expanded items spliced in after them, at every depth. */
fun List<Any?>.flatModels(): MutableList<Any?> {
    val out = mutableListOf<Any?>()
    forEach { model ->
        out.add(model)
        if (model is ItemExpand && model.itemExpand) model.itemSublist?.let { out.addAll(it.flatModels()) }
    }
    return out
}
