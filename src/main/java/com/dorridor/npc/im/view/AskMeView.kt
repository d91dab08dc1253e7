/*
 * Displays a linear list of prompt strings and reports which one the user taps. Each constructor
 * inflates the layout and then builds the adapter on the RecyclerView it found, so setAdapter must
 * run after init. showAskMeView hides the view when it gets nothing and otherwise replaces the
 * adapter's models. Taps on an item's text go to the listener set through
 * setOnPromptClickListener.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.OnSuccessListener
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.extension.setGone
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class AskMeView : FrameLayout {

    private lateinit var mRvAskMe: RecyclerView
    private lateinit var mAdapter: BindingAdapter
    /**
     * Stays null until a listener is set, and taps made before then are dropped.
     */
    private var mPromptClickListener: OnSuccessListener<String>? = null

    constructor(context: Context) : super(context) {
        init()
        setAdapter()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setAdapter()
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        setAdapter()
        initialize(context, attrs)
    }

    private fun init() {
        inflate(context, R.layout.layout_ask_me_view, this)
        mRvAskMe = findViewById(R.id.rv_ask_me)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
    }

    private fun setAdapter() {
        val recyclerView = mRvAskMe.linear()
        mAdapter = recyclerView.setup {
            addType<String>(R.layout.item_ask_me_view)
            onBind {
                // A row whose model is not a String keeps its inflated text unchanged.
                val itemModel = getModelOrNull<String>()
                if (itemModel != null) {
                    val tvAskMe = findView<TextView>(R.id.tv_ask_me_item)
                    tvAskMe.text = itemModel
                }
            }
            onFastClick(R.id.tv_ask_me_item) {
                val itemModel = getModelOrNull<String>()
                if (itemModel != null) {
                    mPromptClickListener?.onSuccessListener(itemModel)
                }
            }
        }
    }

    fun setOnPromptClickListener(promptClickListener: OnSuccessListener<String>) {
        mPromptClickListener = promptClickListener
    }

    fun showAskMeView(list: List<String>?) {
        // For a null or empty list, the early return leaves the previous models in the adapter;
        // only a non-empty list replaces them.
        val isEmpty = list.isNullOrEmpty()
        visibility = (!isEmpty).setGone()
        if (isEmpty) return
        mAdapter.models = list
    }
}
