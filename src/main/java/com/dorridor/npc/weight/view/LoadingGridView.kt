/*
 * Shows a two-column vertical staggered grid of eight identical item_loading_grid cells inside the
 * inflated layout_searching layout. Construction first inflates the layout and looks up the
 * RecyclerView. setupRecyclerView then attaches a LoadingAdapter fed with the integers 0 through
 * 7, and its binding leaves every cell exactly as inflated.
 */
package com.dorridor.npc.weight.view

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R

class LoadingGridView : LinearLayout {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BaseModuleAdapter<Int>

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Builds [0, 1, ..., 7]. The adapter never reads the values, so only the count matters: it
     * sets how many grid cells appear.
     */
    private fun getDataList(): List<Int> {
        val imgList = ArrayList<Int>()
        for (i in 0 until 8) {
            imgList.add(i)
        }
        return imgList
    }

    fun initView() {
        inflate(context, com.dorridor.npc.R.layout.layout_searching, this)
        recyclerView = findViewById(com.dorridor.npc.R.id.rv_searching)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        setupRecyclerView()
    }

    /**
     * Must run after initView, because recyclerView is lateinit and is first assigned there. With
     * nested scrolling off, the list does not dispatch nested scroll events to a parent.
     * setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
     */
    fun setupRecyclerView() {
        adapter = LoadingAdapter(R.layout.item_loading_grid)
        recyclerView.isNestedScrollingEnabled = false
        adapter.setList(getDataList())
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
        init(context, attrs)
    }

    class LoadingAdapter(layoutResId: Int) : BaseModuleAdapter<Int>(layoutResId) {
        /**
         * Binds nothing, so each cell shows item_loading_grid as inflated, whatever the item or
         * position.
         */
        override fun mConvert(holder: BaseViewHolder, item: Int, position: Int) {
        }
    }
}
