package com.dorridor.npc.common.view.image.extension.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorridor.npc.common.view.databinding.ViewImageViewrBinding
import com.dorridor.npc.common.view.image.core.DraggableImageView
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo
import com.dorridor.npc.common.view.image.listener.OnDraggableImageOperatorListener

/**
 * A full-screen gallery of images and videos: pages that swipe sideways, "n/total" at the top,
 * fading in when shown and out when closed. The host screen supplies downloads and actions
 * through OnDraggableImageOperatorListener.
 */
class DraggableImageGalleryViewer(context: Context) : FrameLayout(context) {

    interface ActionListener {
        fun close()
    }

    private val binding = ViewImageViewrBinding.inflate(LayoutInflater.from(context), this)
    private val items = mutableListOf<DraggableImageInfo>()
    private val pages = HashMap<Int, DraggableImageView>()
    private var actionListener: ActionListener? = null
    var operatorListener: OnDraggableImageOperatorListener? = null
        private set
    var navigationBarHeight = 0
        private set
    var showSaveBtn = false
        private set
    var showMoreBtn = false
        private set
    var showEditBtn = false
        private set
    var showMoreMenu = false
        private set
    private var hidePage = false
    private var topBottomShown = true

    /** The id and message id of the item on screen. */
    val currentId: String? get() = items.getOrNull(binding.mImageViewerViewPage.currentItem)?.id
    val currentMsgId: String? get() = items.getOrNull(binding.mImageViewerViewPage.currentItem)?.msgId

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = DraggableImageView(context, this@DraggableImageGalleryViewer)
            page.bind(items[position], position)
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            pages[position] = page
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (obj as DraggableImageView).release()
            container.removeView(obj)
            if (pages[position] === obj) pages.remove(position)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    init {
        binding.mImageViewerViewPage.adapter = adapter
        binding.mImageViewerViewPage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pages.values.forEach { it.pauseVideo() }
                updateIndicator()
            }
        })
    }

    fun setNavigationBarHeight(height: Int) { navigationBarHeight = height }
    fun setShowSaveBtn(show: Boolean) { showSaveBtn = show }
    fun setShowMoreBtn(show: Boolean) { showMoreBtn = show }
    fun setShowEditBtn(show: Boolean) { showEditBtn = show }
    fun setShowMoreMenu(show: Boolean) { showMoreMenu = show }

    /** Hides the "n/total" indicator. */
    fun setHidePage(hide: Boolean) {
        hidePage = hide
        updateIndicator()
    }

    fun setActionListener(listener: ActionListener?) { actionListener = listener }

    fun setOnDraggableImageOperatorListener(listener: OnDraggableImageOperatorListener?) { operatorListener = listener }

    /** Shows [list], opened at [position], fading in. */
    fun showImagesWithAnimator(list: List<DraggableImageInfo>, position: Int) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        binding.mImageViewerViewPage.setCurrentItem(position.coerceIn(0, (items.size - 1).coerceAtLeast(0)), false)
        updateIndicator()
        alpha = 0f
        animate().alpha(1f).setDuration(ANIM_MS).start()
    }

    /** Fades out, then tells the action listener to close; true when it animates. */
    fun closeWithAnimator(): Boolean {
        pages.values.forEach { it.pauseVideo() }
        animate().alpha(0f).setDuration(ANIM_MS).withEndAction { actionListener?.close() }.start()
        return true
    }

    /** Shows or hides the bars of every page (the host decides, after a tap on [currentPosition]). */
    fun extShowHideTopBottom(currentPosition: Int, isShowTopBottom: Boolean) {
        pages.values.forEach { it.showTopBottom(isShowTopBottom) }
        topBottomShown = isShowTopBottom
        updateIndicator()
    }

    /** Binds every page again (after a lock was opened, say). */
    fun notity(refresh: Boolean) {
        if (refresh) adapter.notifyDataSetChanged()
    }

    fun getItem(id: String?): DraggableImageInfo? = items.firstOrNull { it.id == id }

    private fun pageOf(id: String?): DraggableImageView? = getItem(id)?.draggableImageView

    fun freshProgress(id: String?, progress: Int) = freshProgress(id, progress.toFloat())

    /** Download progress of [id]'s file, in percent. */
    fun freshProgress(id: String?, progress: Float) {
        val item = getItem(id) ?: return
        item.isProgressing = progress < 100f
        item.progress = progress
        pageOf(id)?.setProgress(progress)
    }

    fun freshDownFail(id: String) {
        getItem(id)?.isProgressing = false
        pageOf(id)?.showDownFail()
    }

    fun freshComplete(id: String, path: String) {
        val item = getItem(id) ?: return
        item.filePath = path
        item.isProgressing = false
        pageOf(id)?.complete(path)
    }

    /** The message [msgId] changed: its pages are bound again. */
    fun refreshMediaAdapterByMsgId(msgId: String) {
        if (items.any { it.msgId == msgId || it.id == msgId }) adapter.notifyDataSetChanged()
    }

    fun onPause() {
        pages.values.forEach { it.pauseVideo() }
    }

    fun onResume() {}

    fun onDestroy() {
        pages.values.forEach { it.release() }
        pages.clear()
    }

    private fun updateIndicator() {
        val tv = binding.mImageViewerTvIndicator
        tv.visibility = if (hidePage || items.size <= 1 || !topBottomShown) View.GONE else View.VISIBLE
        tv.text = "${binding.mImageViewerViewPage.currentItem + 1}/${items.size}"
    }

    companion object {
        private const val ANIM_MS = 200L
    }
}
