/*
 * RecyclerView set-up helpers over BRV's utils: a linear list in the given orientation, then its adapter.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

fun RecyclerView.setupRvConfig(orientation: Int = RecyclerView.VERTICAL): RecyclerView = linear(orientation)

fun RecyclerView.bindAdapter(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = setup(block)
