/*
 * The onboarding list of the welcome page: its lines (Item: text, highlighted or not) shown through an
 * IndicatorAdapter.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboard.IndicatorAdapter

class WelcomeOnboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    data class Item(val text: String, val isHighlighted: Boolean = false)

    private val indicatorAdapter = IndicatorAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = indicatorAdapter
    }

    fun setItems(items: List<Item>) = indicatorAdapter.setItems(items)
}
