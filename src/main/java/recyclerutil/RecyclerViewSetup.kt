/*
 * RecyclerView set-up helpers over BRV's utils (com.drake.brv.utils): the same calls as plain functions of an
 * object for callers that name them so, and the models as getModels / setModels, a grid as lm.
 */
package recyclerutil

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

object RecyclerViewSetup {

    fun linear(rv: RecyclerView): RecyclerView = rv.linear()

    fun grid(rv: RecyclerView, spanCount: Int): RecyclerView = rv.grid(spanCount)

    fun divider(rv: RecyclerView, block: DefaultDecoration.() -> Unit): RecyclerView = rv.divider(block)

    fun setup(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = rv.setup(block)

    fun getBindingAdapter(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
}

fun RecyclerView.getModels(): List<Any?>? = models

fun RecyclerView.setModels(list: List<Any?>?) {
    models = list
}

/** A grid of spanCount columns. */
fun RecyclerView.lm(spanCount: Int = 1): RecyclerView = grid(spanCount)
