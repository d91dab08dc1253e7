/*
 * Shows a flat list of VelmeVelBean items as horizontally scrolling pages, each page laid out
 * as a grid, with a row of dots that marks the current page. setData cuts the list into chunks of
 * pageSize, and the outer horizontal RecyclerView holds one row per chunk. Binding a row builds a
 * child adapter that lays its chunk out in a GridLayoutManager of spanCount columns. The child
 * adapter reads sizes, colors, enabled state and alpha straight from this layout's fields, so a
 * change to them only shows after refreshAdapterLater reposts a full redraw. The scroll listener
 * moves the dot selection only when a single page fills the view.
 */
package com.dorridor.npc.weight.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import app.adapter.BaseModuleAdapter
import app.velmevel.VelmeVelBean

/**
 * 分页显示底部扩展项的布局，带页码指示点
 */

class VelmeVelLayout : FrameLayout {
    //RecyclerView
    private lateinit var mRvVelmeVel: CustomInterceptRecyclerView

    //点容器
    private lateinit var mLlVelmeVelPoint: LinearLayout

    /**
     * Outer adapter: each item is one page, a list of at most pageSize beans.
     */
    private lateinit var mVelmeVelAdapter: BaseModuleAdapter<List<VelmeVelBean>>

    //每页大小
    private var pageSize = 8

    //一行显示数
    private var spanCount = 4

    //图片高度
    private var imgHeight = resources.getDimensionPixelOffset(R.dimen.PX_128)

    //图片padding
    private var imgPadding = resources.getDimensionPixelOffset(R.dimen.PX_40)

    //文字大小
    private var textSize = resources.getDimension(R.dimen.SP_22)

    //文字颜色
    private var textColor: ColorStateList? = ContextCompat.getColorStateList(context, R.color.Brand_Deep)

    // 文字和图片间的间距
    private var textPaddingTop = resources.getDimensionPixelOffset(R.dimen.PX_8)

    // 点的顶部间距
    private var pointPaddingTop = resources.getDimensionPixelOffset(R.dimen.PX_32)

    //点击事件回调接口
    private var clickListener: OnItemClickListener2? = null

    // 禁用状态
    private var itemEnable = true

    // 图标背景
    private var itemBgDrawable = -1

    // 透明显示
    private var showAlpha = false

    /**
     * 是否启用
     */
    private fun updateItemEnable(value:Boolean) {
        // Returning on an unchanged value avoids queuing a redundant full redraw of every page.
        if(itemEnable==value) return
        itemEnable = value

        //刷新适配器 等待recyclerView准备好之后刷新数据
        refreshAdapterLater()
    }

    /**
     * 透明显示
     */
    private fun updateShowAlpha(value: Boolean) {
        if(showAlpha==value) return
        showAlpha = value

        //刷新适配器 等待recyclerView准备好之后刷新数据
        refreshAdapterLater()
    }

    //当前选中的角标
    private var selectIndex = -1

    /**
     * 控制页码指示器
     * @param value 当前页码
     */
    private fun updateSelectIndex(value:Int) {
        // The dots are recolored before the field is stored, and an unchanged index does nothing
        // at all.
        if(selectIndex==value) return
        updatePointSelection(value)
        selectIndex = value
    }

    /**
     * 更新点
     * @param selectIndex 被选中的点的位置
     */
    private fun updatePointSelection(selectIndex:Int) {
        // Ignores indexes with no matching dot, such as -1 or any index before refreshPoints has
        // inflated the dots.
        if(selectIndex<0||selectIndex>=mLlVelmeVelPoint.childCount)return
        for (i in 0 until mLlVelmeVelPoint.childCount) {
            //获取子布局
            val childView = mLlVelmeVelPoint.getChildAt(i)
            //获取drawable设置颜色
            val drawable = childView.background as GradientDrawable
            drawable.setColor(ContextCompat.getColor(context, if (i == selectIndex) R.color.Brand_Deep else R.color.Brand_Deep_3))
        }
        // Pages are redrawn after the dots so both reflect the new selection.
        refreshAdapterLater()
    }



    constructor(context: Context) : super(context) {
        // This constructor has no attributes to parse, so the field defaults stay in effect.
        initViews()

        initAdapter()

        initScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()

        initAdapter()

        initScrollListener()

        // Attributes are read last because updateItemEnable posts a redraw of the adapter that
        // initAdapter created.
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()

        initAdapter()

        initScrollListener()

        parseAttributes(context, attrs)
    }


    private fun initViews(){
        // The views are looked up right after inflating, and initAdapter and initScrollListener
        // rely on both being set.
        inflate(context, R.layout.layout_bottom_extend, this)
        mLlVelmeVelPoint  = findViewById(R.id.ll_bottom_extend_point)
        mRvVelmeVel  = findViewById(R.id.rv_bottom_extend)
    }

    private fun refreshPoints(){
        // Old dots are cleared so that repeated setData calls don't pile them up.
        if(mLlVelmeVelPoint.childCount>0)mLlVelmeVelPoint.removeAllViews()
        mLlVelmeVelPoint.setPaddingTop(pointPaddingTop)
        // One dot per page, because the outer adapter's data size is the page count.
        for(i in 0 until mVelmeVelAdapter.data.size){
            inflate(context,R.layout.view_bottom_extend_point,mLlVelmeVelPoint)
        }
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?){
        // Each value falls back to its current default when the attribute is absent, and the array
        // is recycled once every read is done.
        val array = context.obtainStyledAttributes(attrs, R.styleable.VelmeVelLayout)
        pageSize  = array.getInt(R.styleable.VelmeVelLayout_page_size,pageSize)
        spanCount  = array.getInt(R.styleable.VelmeVelLayout_page_span_count,spanCount)
        imgHeight  = array.getDimensionPixelOffset(R.styleable.VelmeVelLayout_page_img_height,imgHeight)
        imgPadding  = array.getDimensionPixelOffset(R.styleable.VelmeVelLayout_page_img_padding,imgPadding)
        textSize  = array.getDimension(R.styleable.VelmeVelLayout_item_text_size,textSize)
        // The text color is replaced only when the attribute is present; otherwise Brand_Deep
        // stays.
        array.getColorStateList(R.styleable.VelmeVelLayout_item_text_color)?.let {
            textColor  = it
        }
        textPaddingTop  = array.getDimensionPixelOffset(R.styleable.VelmeVelLayout_item_text_padding_top,textPaddingTop)
        pointPaddingTop  = array.getDimensionPixelOffset(R.styleable.VelmeVelLayout_point_padding_top,pointPaddingTop)
        updateItemEnable(array.getBoolean(R.styleable.VelmeVelLayout_item_isEnable,itemEnable))
        array.recycle()
    }

    private fun refreshAdapterLater(){
        // Posting defers the redraw until the RecyclerView runs its message queue, so a change
        // made during construction or layout is applied later.
        mRvVelmeVel.post {
            notifyAdapterNoAnim()
        }
    }

    private fun notifyAdapterNoAnim(){
        mVelmeVelAdapter.notifyAllNoAnim()
    }

    private fun initAdapter(){
        // A fresh child adapter is built on every bind, so each page always picks up the layout's
        // current settings.
        mVelmeVelAdapter = object :BaseModuleAdapter<List<VelmeVelBean>>(R.layout.item_bottom_extend){
            override fun mConvert(holder: BaseViewHolder, data: List<VelmeVelBean>, position: Int) {
                val childAdapter = VelmeVelChildAdapter(this@VelmeVelLayout,R.layout.item_bottom_extend_child)
                childAdapter.addChildClickViewIds(R.id.iv_main_bottom_more,R.id.rl_content)
                // The index i is a position within this page, so data[i] is the bean tapped,
                // whether the tap landed on the icon or the content view.
                childAdapter.setOnItemChildClickListener { _, _, i ->
                    clickListener?.onClick(data[i])
                }
                childAdapter.setList(data)
                holder.getView<RecyclerView>(R.id.rv_bottom_extend_child).apply {
                    layoutManager = GridLayoutManager(context,spanCount)
                    setHasFixedSize(true)
                    adapter = childAdapter
                }
            }

        }
        mRvVelmeVel.apply {
            // Horizontal, with each outer item being one whole page.
            layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = mVelmeVelAdapter
        }

    }

    /**
     * 数据配置
     */
    fun setData(list:List<VelmeVelBean>){
        //数据分组并设置
        val group = ArrayList<MutableList<VelmeVelBean>>()
        for (item in list) {
            if(group.isEmpty()||group.last().size>=pageSize){
               group.add(mutableListOf(item))
            }else{
                group.last().add(item)
            }
        }
        mVelmeVelAdapter.setList(group)
        // Dot visibility depends only on whether there is more than one page.
        mLlVelmeVelPoint.visibility  = (group.size>1).setGone()

        //刷新页数指示点
        refreshPoints()
        // After new data the selection points at the first page.
        selectIndex = -1
        updateSelectIndex(0)
    }

    /**
     * 配置item背景
     */
    fun setItemBgDrawable( drawableId: Int) {
        // Only stored; it takes effect when pages are next bound, and values of zero or below
        // leave the icon background untouched.
        itemBgDrawable = drawableId
    }

    /**
     * 配置item状态
     */
    fun setItemEnable(enable: Boolean) {
        updateItemEnable(enable)
    }

    /**
     * 透明设置
     */
    fun setItemIsShowAlpha(isShowAlpha: Boolean) {
        updateShowAlpha(isShowAlpha)
    }

    /**
     * 点击拦截监听
     * @param onInterceptTouchEvent 返回事件
     */
    fun setOnInterceptTouchListener(onInterceptTouchEvent:( MotionEvent) -> Unit){
        // Hands the callback to the custom RecyclerView, which receives the touch events it
        // intercepts.
        mRvVelmeVel.setOnInterceptTouchListener { it?.let(onInterceptTouchEvent) }
    }

    /**
     * 设置点击监听
     */
    fun setOnItemClickListener( onVelmeVelClickListener: OnItemClickListener2) {
        this.clickListener = onVelmeVelClickListener
    }

    /**
     * 设置页码位置
     * @param pageIndex 页码从0开始
     */
    fun setPageIndex(pageIndex:Int){
        // Jumps without animation; pageIndex is a position in the outer adapter.
        mRvVelmeVel.scrollToPosition(pageIndex)
    }

    /**
     * Holds the outer layout so that each bind reads its settings as they are at that moment.
     */
    private class VelmeVelChildAdapter(val layout:VelmeVelLayout,layoutResId:Int): BaseModuleAdapter<VelmeVelBean>(layoutResId){
        override fun mConvert(holder: BaseViewHolder, data: VelmeVelBean, position: Int) {
                // Disabled-looking pages are drawn at 30% opacity when showAlpha is set.
                holder.itemView.alpha = if (layout.showAlpha) 0.3F else 1F

            val imageView = holder.getView<ImageView>(R.id.iv_main_bottom_more).apply {
                val layoutParams  = layoutParams
                // The icon is made square, with imgHeight used for both sides.
                layoutParams.height = layout.imgHeight
                layoutParams.width  = layout.imgHeight
                setLayoutParams(layoutParams)
                // The enabled flag lets state-based drawables and the ColorStateList text color
                // pick their disabled look.
                isEnabled = layout.itemEnable
                setImageResource(data.typeIcon)
            }
            holder.getView<TextView>(R.id.tv_main_bottom_more).apply {
                text = data.typeStr
                setTextSize(TypedValue.COMPLEX_UNIT_PX,this@VelmeVelChildAdapter.layout.textSize)
                isEnabled = this@VelmeVelChildAdapter.layout.itemEnable
                imageView.setPadding(this@VelmeVelChildAdapter.layout.imgPadding,this@VelmeVelChildAdapter.layout.imgPadding,this@VelmeVelChildAdapter.layout.imgPadding,this@VelmeVelChildAdapter.layout.imgPadding)
                setPaddingTop(this@VelmeVelChildAdapter.layout.textPaddingTop)
                setTextColor(this@VelmeVelChildAdapter.layout.textColor)
            }

            // The default of -1 fails this check, so the icon keeps its layout background.
            if(layout.itemBgDrawable>0)holder.getView<android.widget.ImageView>(R.id.iv_main_bottom_more).setBackgroundResource(layout.itemBgDrawable)


        }

    }

    /**
     * Declared as a fun interface so a caller can pass a lambda.
     */
    fun interface OnItemClickListener2{
        fun onClick(data: VelmeVelBean)
    }

    private fun initScrollListener(){
        mRvVelmeVel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // 获取第一个position和最后一个postion
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                //只有当第一个可见位置和最后一个可见位置相等时，才设置指示器的当前位置。
                if(firstPosition==lastPosition){
                    updateSelectIndex(firstPosition)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }
}
