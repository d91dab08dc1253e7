/*
 * Shows a response's poster images as a grid and passes taps on each image to callbacks supplied
 * by the host. bindData binds the row through getRow and picks one column for a single image or
 * two otherwise. It then hands the list to setupPosterList, which registers the item layout, draws
 * each image with rounded corners and a selected or unselected mark, and wires three click
 * handlers. The handlers read the view's callback fields only when a click happens, so callbacks
 * set after binding still apply; until then each callback does nothing.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOcivRPosterBinding
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import java.lang.reflect.Modifier
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

/**
 * 输出-海报视图
 */
class RPosterOCIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseRespOCIView<ItemOcivRPosterBinding>(context, attrs, defStyleAttr) {
    
    // 事件回调函数
    private var onClickItemImgBlock: (TopicResult) -> Unit = ::defaultOnClickBlock
    /**
     * Receives the pressed image view along with its model.
     */
    private var onLongClickItemImgBlock: (View, TopicResult) -> Unit = ::defaultOnLongClickBlock
    private var onSelectItemImgBlock: (TopicResult) -> Unit = ::defaultOnSelectBlock
    
    override fun createBinding(): ItemOcivRPosterBinding {
        return ItemOcivRPosterBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    /**
     * 设置单张 item 图片事件回调
     * 
     * @param onClickItemImgBlock 图片点击回调
     * @param onLongClickItemImgBlock 图片长按回调
     * @param onSelectItemImgBlock 图片选中回调
     */
    fun setItemImgCallbacks(
        onClickItemImgBlock: (TopicResult) -> Unit,
        onLongClickItemImgBlock: (View, TopicResult) -> Unit,
        onSelectItemImgBlock: (TopicResult) -> Unit
    ) {
        // All three callbacks are replaced together; none can be set alone.
        this.onClickItemImgBlock = onClickItemImgBlock
        this.onLongClickItemImgBlock = onLongClickItemImgBlock
        this.onSelectItemImgBlock = onSelectItemImgBlock
    }
    
    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        data.topicResultList?.let {
            if (it.isNotEmpty()) {
                // One result fills the width in a single column, while two or more, such as three,
                // lay out two per row. A null or empty list skips this whole step, so the grid
                // gets neither a layout nor models.
                binding.rvPoster.grid(if (data.topicResultList?.size == 1) 1 else 2)
                    .setup { setupPosterList(this@RPosterOCIView, it) }
                    .models = data.topicResultList
            }
        }
    }
    
    companion object {
        private fun defaultOnClickBlock(item: TopicResult) {
            // 默认空实现
        }
        
        private fun defaultOnLongClickBlock(view: View, item: TopicResult) {
            // 默认空实现
        }
        
        private fun defaultOnSelectBlock(item: TopicResult) {
            // 默认空实现
        }
        
        private fun BindingAdapter.setupPosterList(view: RPosterOCIView,
                                                   recyclerView: RecyclerView) {
            val layout = R.layout.item_memory_output_poster
            // 接口类型需单独注册
            if (Modifier.isInterface(TopicResult::class.java.modifiers)) {
                // An interface type must be registered with addInterfaceType so that implementing
                // classes match, while a concrete class maps directly in typePool; both paths
                // point to the same poster layout.
                TopicResult::class.java.addInterfaceType { layout }
            } else {
                typePool[TopicResult::class.java] = { layout }
            }
            onBind {
                getModelOrNull<TopicResult>()?.let { model ->
                    val img = findView<ImageView>(R.id.img)
                    val select = findView<ImageView>(R.id.iv_select)
                    if (model.isSelected) {
                        select.setImageResource(R.drawable.icon_memory_output_selected)
                    } else {
                        select.setImageResource(R.drawable.icon_memory_output_no_selected)
                    }
                    // The corner radius comes from a dimension resource and is converted to whole
                    // pixels.
                    ImageLoader.loadRoundImage(context, model.attachmentLink, img, view.resources.getDimensionPixelOffset(R.dimen.radius_Normal))
                }
            }
            
            // 点击事件
            onClick(R.id.img) {
                // If the row's model can't be read as TopicResult, the click is dropped without
                // calling back.
                view.onClickItemImgBlock.invoke(getModelOrNull<TopicResult>() ?: return@onClick)
            }
            
            // 长按事件
            onLongClick(R.id.img) {
                view.onLongClickItemImgBlock.invoke(findView(R.id.img), getModelOrNull<TopicResult>() ?: return@onLongClick)
            }
            
            // 选中事件
            onClick(R.id.iv_select) {
                view.onSelectItemImgBlock.invoke(getModelOrNull<TopicResult>() ?: return@onClick)
                // Rebinds every row so each select mark redraws from isSelected after the
                // callback; the model itself is not changed here.
                notifyDataSetChanged()
            }
        }
    }
    
    override fun canHandleBubbleLongClick(): Boolean = true
}
