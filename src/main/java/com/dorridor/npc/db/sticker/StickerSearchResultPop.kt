/*
 * Shows a popup with a horizontal row of sticker search results above an anchor view and passes
 * the tapped sticker to a callback. The constructor builds the binding, adapter and scroll
 * listener before the popup, so show() works at once. Each show() swaps in the callback and models
 * and starts a 5-second auto-dismiss timer that dragging cancels and idling restarts.
 */
package com.dorridor.npc.db.sticker

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerSearchResultBinding
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.pop.CommonPopupWindow
import java.util.concurrent.TimeUnit
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class StickerSearchResultPop(private val context: Activity) : IBinding<StickerSearchResultBinding> {

    companion object {
        private const val STICKER_SEARCH_RESULT_POP_DISMISS_TIMER = 5000L
        private const val STICKER_SEARCH_RESULT_POP_DISMISS = "sticker_search_result_pop_dismiss"
    }

    override var binding: StickerSearchResultBinding? = null

    private var mCommonPopupWindow: CommonPopupWindow

    /**
     * A no-op until show() stores the caller's callback, which each later show() replaces.
     */
    private var mBlock: ((DBEmojiPack) -> Unit) = { _ -> }

    private var mAdapter: BindingAdapter? = null

    init {
        initBinding()
        setAdapter()
        initListener()

        // This is built last because contentView needs binding.root; the height is fixed, while
        // show() sets the list's width.
        mCommonPopupWindow = CommonPopupWindow.Builder(context)
            .contentView(binding!!.root)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, context.resources.getDimensionPixelOffset(R.dimen.PX_200))
            .animStyle(R.style.popwin_anim_style_alpha)
            .outsideTouchable(false)
            .focusable(false)
            .build()
    }

    override fun initBinding() {
        binding = StickerSearchResultBinding.inflate(context.layoutInflater)
    }


    override fun hideBinding() {
        super.hideBinding()
    }

    /**
     * Width grows with the result count: 1 gives PX_168, 2 gives PX_312, and 0 or 3 or more give
     * PX_340.
     */
    private fun getRvWidth(size: Int): Int {
        return when (size) {
            1 -> context.resources.getDimensionPixelOffset(R.dimen.PX_168)
            2 -> context.resources.getDimensionPixelOffset(R.dimen.PX_312)
            else -> context.resources.getDimensionPixelOffset(R.dimen.PX_340)
        }
    }

    private fun initListener() {
        binding!!.rvStickerSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging stops the countdown and idling restarts the full delay, so the popup is
                // not closed while it is being scrolled; the settling state is ignored.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> cancelStickerPopDismissTimer()
                    RecyclerView.SCROLL_STATE_IDLE -> startStickerPopDismissTimer()
                }
            }
        })
    }

    private fun setAdapter() {
        mAdapter = binding!!.rvStickerSearchResult.linear(RecyclerView.HORIZONTAL).setup {
            addType<DBEmojiPack>(R.layout.item_sticker_search_result)

            onBind {
                if (getModel<Any>() is DBEmojiPack) {
                    ImageLoader.load(context, (getModel<Any>() as DBEmojiPack).getStickerUrl(true), findView<ImageFilterView>(R.id.iv_sticker_search_result))
                }
            }

            onClick(R.id.iv_sticker_search_result) {
                if (getModel<Any>() is DBEmojiPack) {
                    mBlock((getModel<Any>() as DBEmojiPack))
                    // This closes the window directly rather than through dismiss(), so the timer
                    // stays scheduled and later finds the popup no longer showing.
                    mCommonPopupWindow.dismiss()
                }
            }
        }
    }

    fun show(anchor: View, stickers: List<DBEmojiPack>, block: (DBEmojiPack) -> Unit) {
        mBlock = block

        // The width is set before the models are swapped, and scrolling to 0 clears any offset
        // left by the previous results.
        binding!!.rvStickerSearchResult.layoutParams.width = getRvWidth(stickers.size)
        mAdapter?.models = stickers
        binding!!.rvStickerSearchResult.scrollToPosition(0)

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // With NO_GRAVITY and x of 0 the popup sits at the window's left edge, shifted up by
        // PX_180 from the anchor's top on screen.
        mCommonPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - context.resources.getDimensionPixelOffset(R.dimen.PX_180))

        startStickerPopDismissTimer()
    }

    fun dismiss() {
        cancelStickerPopDismissTimer()

        // Both callers and the timer reach this, possibly after a click has already closed the
        // popup, so it only closes a window that is still showing.
        if (mCommonPopupWindow.isShowing) {
            mCommonPopupWindow.dismiss()
        }
    }

    private fun startStickerPopDismissTimer() {
        // Cancelling first keeps one pending job under the key, so each call restarts the full
        // 5000 ms instead of stacking timers.
        cancelStickerPopDismissTimer()

        TimerManager.scheduleDelayed(STICKER_SEARCH_RESULT_POP_DISMISS, STICKER_SEARCH_RESULT_POP_DISMISS_TIMER, {
            dismiss()
        }, timeUnit = TimeUnit.MILLISECONDS)
    }

    private fun cancelStickerPopDismissTimer() {
        TimerManager.cancel(STICKER_SEARCH_RESULT_POP_DISMISS)
    }
}
