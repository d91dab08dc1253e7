// Replaces WheelView's adapter types (com.contrarywind, not served here): the items a WheelView shows.
package com.contrarywind.adapter

interface WheelAdapter<T> {
    fun getItemsCount(): Int
    fun getItem(index: Int): T?
    fun indexOf(o: T?): Int
}

/** A wheel adapter over a list. */
open class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): T? = items.getOrNull(index)
    override fun indexOf(o: T?): Int = items.indexOf(o)
}
