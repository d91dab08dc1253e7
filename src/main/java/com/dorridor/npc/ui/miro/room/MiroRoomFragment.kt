/*
 * Helpers for the room fragment: function objects that return a fixed layout id whatever their
 * arguments, a comparator that puts the latest-pinned rooms first, and an animator listener that
 * opens the fragment's menu once its animation ends.
 */
package com.dorridor.npc.ui.miro.room

import android.animation.Animator
import androidx.cardview.widget.CardView
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.AiRoom
import app.log.Logger
import kotlin.jvm.internal.Ref

internal class NullReceiverLayoutFunction(
    private val layout: Int
) : (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so every call returns the id given at construction.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class AddInterfaceTypeLayoutFunction(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class NullReceiverLayoutFunctionAlt(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

internal class AddInterfaceTypeLayoutFunctionAlt(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}

// Orders rooms by pinnedAt, descending.
class PinnedAtComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Arguments are swapped for descending order, and rooms with a null pinnedAt sort after
        // pinned ones; a non-AiRoom element throws ClassCastException.
        return compareValues((rhs as AiRoom).pinnedAt, (lhs as AiRoom).pinnedAt)
    }
}

internal class ToolbarAnimatorListener(
    private val fragment: MiroRoomFragment,
    private val screenWidth: Int,
    private val view: CardView,
    private val position: Ref.IntRef,
    private val offset: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The guard stops resources from being read after the fragment is destroyed.
        if (fragment.isDestroyed) {
            return
        }
        
        Logger.log("ToolbarActivity", "screenWidth:$screenWidth x:${view.x}")
        // The shared position is read here, so later changes to it count. With position 100,
        // offset 20 and PX_32 resolving to 32, the menu opens at (152, 32).
        fragment.showMenuAt(
            position.element + offset + fragment.resources.getDimensionPixelSize(R.dimen.PX_32),
            fragment.resources.getDimensionPixelSize(R.dimen.PX_32)
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
