/*
 * Forms the middle link of a long-press animation chain. When the first animation on cropView
 * ends, it scales the view back to full size. It then passes the same fragment, views, message and
 * type holder on to LongPressStartListener, which opens the menu.
 */
package com.dorridor.npc.ui.ai.column

import android.animation.Animator
import android.view.View
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MainContentTypeEnum
import kotlin.jvm.internal.Ref

class LongPressEndListener(
    private val cropView: View,
    private val fragment: ColumnRoomFragment,
    private val view: View,
    private val longBean: DBMessage,
    private val itemTypeEnum: Ref.ObjectRef<MainContentTypeEnum>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Waits 100 ms and then restores scale 1 over 100 ms. The menu opens as soon as this
        // restore begins, not after it finishes.
        cropView.animate()
            .scaleX(1f).scaleY(1f).setDuration(100)
            .setListener(
                LongPressStartListener(
                    fragment,
                    cropView,
                    view,
                    longBean,
                    itemTypeEnum
                )
            ).setStartDelay(100)
            .start()
    }
}
