/*
 * Shows a vertical list of sixteen rows, each inflated from one item layout with nothing bound.
 * The layout comes from the item_layout attribute, falling back to item_searching, and a later
 * setItemLayout call rebuilds the adapter with a new one.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.dorridor.npc.R

class SearchingView : LinearLayout {
    /**
     * This constructor skips parseAttributes, so the view has no adapter until setItemLayout is
     * called.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
        parseAttributes(context, attrs)
    }

    /**
     * This is the fallback that parseAttributes keeps when the attribute is absent.
     */
    private var itemLayout = R.layout.item_searching

    private lateinit var mRvSearching: RecyclerView
    private lateinit var mAdapter: BaseModuleAdapter<Int>
    /**
     * The range 0..15 is inclusive, giving 16 items. The values are never bound, so only their
     * count matters.
     */
    private fun getDataList(): MutableList<Int> {
        val list = mutableListOf<Int>()
        for (i in 0..15) {
            list.add(i)
        }
        return list
    }

    /**
     * Every call builds a new adapter, fills it with the 16 items and swaps it into the recycler,
     * which gets a vertical LinearLayoutManager.
     */
    private fun setAdapter(itemLayout: Int) {
        mAdapter = SearchingAdapter(itemLayout).apply {
            isNestedScrollingEnabled = false
            setList(getDataList())
        }
        mRvSearching.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }

    fun initView() {
        inflate(context, R.layout.layout_searching, this)
        mRvSearching = findViewById(R.id.rv_searching)
    }

    /**
     * This can be called at any time after construction, and each call replaces the current
     * adapter with one built on the new layout.
     */
    fun setItemLayout(itemLayout: Int) {
        this.itemLayout = itemLayout
        setAdapter(itemLayout)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchingView)
        // getResourceId returns the current itemLayout when the attribute is not set.
        itemLayout = typedArray.getResourceId(R.styleable.SearchingView_item_layout, itemLayout)
        typedArray.recycle()
        setAdapter(itemLayout)
    }

}
