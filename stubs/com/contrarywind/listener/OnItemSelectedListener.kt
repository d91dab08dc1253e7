// Replaces WheelView's OnItemSelectedListener (com.contrarywind, not served here).
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
