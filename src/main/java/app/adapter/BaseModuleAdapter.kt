/*
 * Base adapter that forwards each bind to mConvert with a header-adjusted index, and mixes in the
 * up-fetch, load-more and drag modules.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseModuleAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, arrayListOf<T>()),
    UpFetchModule, LoadMoreModule, DraggableModule {
    override fun convert(holder: BaseViewHolder, item: T) {
        // Subtracting headerLayoutCount makes the index count from the first data row, so with one
        // header, adapter position 3 becomes 2.
        mConvert(holder, item, holder.adapterPosition - headerLayoutCount)
    }

    abstract fun mConvert(holder: BaseViewHolder, data: T, position: Int)
}
