// Replaces BRV's BindingAdapter (com.drake.brv, not served here): a RecyclerView adapter over a list of models
// (with optional header and footer models) that picks each row's layout by the model's class, binds rows through
// onBind/onPayload, dispatches clicks on given view ids, expands and collapses ItemExpand models, and updates by diff.
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.listener.OnHoverAttachListener

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null

    /** Model class to layout of its row. */
    val typePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()
    /** Interface (or super class) to layout, for models whose own class is not in [typePool]. */
    val interfacePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    inline fun <reified M> addType(layout: Int) {
        if (java.lang.reflect.Modifier.isInterface(M::class.java.modifiers)) interfacePool[M::class.java] = { layout }
        else typePool[M::class.java] = { layout }
    }

    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        val b = block as Any.(Int) -> Int
        if (java.lang.reflect.Modifier.isInterface(M::class.java.modifiers)) interfacePool[M::class.java] = b
        else typePool[M::class.java] = b
    }

    fun Class<*>.addInterfaceType(block: Any.(Int) -> Int) {
        interfacePool[this] = block
    }

    private var onCreate: (BindingViewHolder.(Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(List<Any>) -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) { onCreate = block }
    fun onBind(block: BindingViewHolder.() -> Unit) { onBind = block }
    fun onPayload(block: BindingViewHolder.(payloads: List<Any>) -> Unit) { onPayload = block }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to false }
    }

    /** Like onClick, but taps within [clickThrottle] ms of the last handled one are dropped. */
    fun onFastClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to true }
    }

    /** onFastClick written on the view id: `R.id.x.onFastClick { }`. */
    fun Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(this, block = block)

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    var clickThrottle: Long = 500
    private var lastClickTime = 0L

    var itemDifferCallback: ItemDifferCallback = ItemDifferCallback.DEFAULT
    var onHoverAttachListener: OnHoverAttachListener? = null
    var expandAnimationEnabled = true
    private var animationType: AnimationType? = null

    fun setAnimation(type: AnimationType) {
        animationType = type
    }

    // ---- models, headers, footers

    private var _models: MutableList<Any?>? = null

    var models: List<Any?>?
        get() = _models
        set(value) {
            // the caller's ArrayList is kept, as the library does (callers fill it later and notify); expandable lists are flattened
            @Suppress("UNCHECKED_CAST")
            _models = if (value is ArrayList<*> && value.none { it is ItemExpand }) value as MutableList<Any?>
                else flat(value?.toMutableList() ?: return run { _models = null; notifyDataSetChanged() })
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }

    var headers: List<Any?> = ArrayList()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    var footers: List<Any?> = ArrayList()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size
    val modelCount: Int get() = _models?.size ?: 0

    fun isHeader(position: Int): Boolean = position in 0 until headerCount
    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount && position < itemCount
    fun isModel(position: Int): Boolean = !isHeader(position) && !isFooter(position)

    /** Expanded ItemExpand models bring their sublists (recursively) in after them. */
    private fun flat(list: MutableList<Any?>): MutableList<Any?> {
        val out = ArrayList<Any?>()
        list.forEachIndexed { i, m ->
            out.add(m)
            if (m is ItemExpand) {
                m.itemGroupPosition = i
                if (m.itemExpand) m.itemSublist?.let { out.addAll(flat(it.toMutableList())) }
            }
        }
        return out
    }

    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val data = mutable
        val added = flat(models.toMutableList())
        val at = if (index < 0 || index > data.size) data.size else index
        data.addAll(at, added)
        if (animation) notifyItemRangeInserted(headerCount + at, added.size) else notifyDataSetChanged()
    }

    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val old = ArrayList(_models ?: emptyList())
        val new = flat(newModels?.toMutableList() ?: ArrayList())
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int): Boolean {
                val a = old[o]; val b = new[n]
                return if (a == null || b == null) a == b else itemDifferCallback.areItemsTheSame(a, b)
            }
            override fun areContentsTheSame(o: Int, n: Int): Boolean {
                val a = old[o]; val b = new[n]
                return if (a == null || b == null) a == b else itemDifferCallback.areContentsTheSame(a, b)
            }
            override fun getChangePayload(o: Int, n: Int): Any? {
                val a = old[o]; val b = new[n]
                return if (a == null || b == null) null else itemDifferCallback.getChangePayload(a, b)
            }
        }, detectMoves)
        _models = new
        if (headerCount == 0) diff.dispatchUpdatesTo(this) else notifyDataSetChanged()
        commitCallback?.run()
    }

    /** The model at adapter [position] (headers, then models, then footers). */
    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return when {
            isHeader(position) -> headers[position]
            isFooter(position) -> footers[position - headerCount - modelCount]
            else -> _models!![position - headerCount]
        } as M
    }

    fun <M> getModelOrNull(position: Int): M? = try {
        @Suppress("UNCHECKED_CAST")
        (if (position in 0 until itemCount) getModel<Any?>(position) else null) as? M
    } catch (e: ClassCastException) { null }

    fun isHover(position: Int): Boolean = (getModelOrNull<Any>(position) as? ItemHover)?.itemHover == true

    // ---- expand / collapse of ItemExpand models (position is an adapter position)

    fun expand(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val model = getModelOrNull<ItemExpand>(position) ?: return 0
        if (model.itemExpand) return 0
        model.itemExpand = true
        val sub = model.itemSublist.orEmpty()
        if (sub.isEmpty()) { notifyItemChanged(position); return 0 }
        val flatSub = flat(sub.toMutableList())
        mutable.addAll(position - headerCount + 1, flatSub)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, flatSub.size)
        if (scrollTop) rv?.scrollToPosition(position)
        return flatSub.size
    }

    fun collapse(position: Int, depth: Int = 0): Int {
        val model = getModelOrNull<ItemExpand>(position) ?: return 0
        if (!model.itemExpand) return 0
        val count = visibleDescendants(model)
        model.itemExpand = false
        val from = position - headerCount + 1
        repeat(count) { mutable.removeAt(from) }
        notifyItemChanged(position)
        if (count > 0) notifyItemRangeRemoved(position + 1, count)
        return count
    }

    fun expandOrCollapse(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val model = getModelOrNull<ItemExpand>(position) ?: return 0
        return if (model.itemExpand) collapse(position, depth) else expand(position, scrollTop, depth)
    }

    private fun visibleDescendants(model: ItemExpand): Int {
        if (!model.itemExpand) return 0
        return model.itemSublist.orEmpty().sumOf { 1 + ((it as? ItemExpand)?.let { e -> visibleDescendants(e) } ?: 0) }
    }

    // ---- RecyclerView.Adapter

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw NoSuchElementException("model at $position is null")
        (model as? ItemPosition)?.itemPosition = position - headerCount
        typePool[model.javaClass]?.let { return it.invoke(model, position) }
        (typePool.entries + interfacePool.entries).firstOrNull { it.key.isInstance(model) }?.let { return it.value.invoke(model, position) }
        throw NoSuchPropertyException("no item type for ${model.javaClass.name} (addType)")
    }

    class NoSuchPropertyException(message: String) : RuntimeException(message)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), this)
        clickListeners.forEach { (id, listener) ->
            val view = if (holder.itemView.id == id) holder.itemView else holder.itemView.findViewById(id) ?: return@forEach
            view.setOnClickListener {
                if (listener.second) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClickTime < clickThrottle) return@setOnClickListener
                    lastClickTime = now
                }
                listener.first.invoke(holder, id)
            }
        }
        longClickListeners.forEach { (id, listener) ->
            val view = if (holder.itemView.id == id) holder.itemView else holder.itemView.findViewById(id) ?: return@forEach
            view.setOnLongClickListener { listener.invoke(holder, id); true }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
        animate(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val onPayload = onPayload
        if (payloads.isNotEmpty() && onPayload != null) {
            holder._data = getModel(position)
            onPayload.invoke(holder, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun animate(holder: BindingViewHolder) {
        val v = holder.itemView
        when (animationType ?: return) {
            AnimationType.ALPHA -> { v.alpha = 0f; v.animate().alpha(1f).setDuration(300).start() }
            AnimationType.SCALE -> { v.scaleX = 0.5f; v.scaleY = 0.5f; v.animate().scaleX(1f).scaleY(1f).setDuration(300).start() }
            AnimationType.SLIDE_BOTTOM -> { v.translationY = v.height.toFloat(); v.animate().translationY(0f).setDuration(300).start() }
            AnimationType.SLIDE_LEFT -> { v.translationX = -v.width.toFloat(); v.animate().translationX(0f).setDuration(300).start() }
            AnimationType.SLIDE_RIGHT -> { v.translationX = v.width.toFloat(); v.animate().translationX(0f).setDuration(300).start() }
        }
    }

    open inner class BindingViewHolder(itemView: View, val adapter: BindingAdapter) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        /** The model this row shows. */
        var _data: Any? = null
            internal set
        var viewBinding: ViewBinding? = null

        val modelPosition: Int get() = layoutPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <M> getModelOrNull(): M? = try {
            @Suppress("UNCHECKED_CAST")
            _data as? M
        } catch (e: ClassCastException) { null }

        /** The view binding of the row, made once by the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { if (it is B) return it }
            val b = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = b
            return b
        }

        /** The row's view of [id]; null (unchecked) where the row's layout has none, as the binders' `?.` and `?:` expect. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View?> findView(id: Int): V = itemView.findViewById<View>(id) as V

        fun expand(scrollTop: Boolean = false, depth: Int = 0): Int = adapter.expand(layoutPosition, scrollTop, depth)
        fun collapse(depth: Int = 0): Int = adapter.collapse(layoutPosition, depth)
        fun expandOrCollapse(scrollTop: Boolean = false, depth: Int = 0): Int =
            adapter.expandOrCollapse(layoutPosition, scrollTop, depth)

        /** Adapter position of the expanded model this row is in, or -1. */
        fun findParentPosition(): Int {
            for (p in layoutPosition - 1 downTo 0) {
                val m = adapter.getModelOrNull<ItemExpand>(p) ?: continue
                if (m.itemExpand && m.itemSublist?.contains(_data) == true) return p
            }
            return -1
        }
    }
}
