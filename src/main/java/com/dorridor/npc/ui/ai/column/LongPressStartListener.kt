/*
 * Opens the long-press menu for a message when the scale-back animation on cropView starts. It
 * first clears the fragment's long-press flag.
 */
package com.dorridor.npc.ui.ai.column

import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MainContentTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LongPressStartListener(
    private val fragment: ColumnRoomFragment,
    private val cropView: View,
    private val view: View,
    private val longBean: DBMessage,
    private val itemTypeEnum: Ref.ObjectRef<MainContentTypeEnum>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Launching on Dispatchers.Main runs this work after the animator callback returns.
        // lifecycleScope drops the work if the fragment is destroyed before it runs.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.mLongPressing = false
            // The type is read from the shared Ref box only at this point, so any change made to
            // it after the listeners were built is still seen.
            fragment.showLongPressMenu(cropView, view, longBean, itemTypeEnum.element)
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
