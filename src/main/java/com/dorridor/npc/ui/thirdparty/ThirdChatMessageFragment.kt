package com.dorridor.npc.ui.thirdparty

import android.animation.Animator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorridor.npc.api.bean.model.thirdparty.ThirdPartyRoomMemberResponse
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MainContentTypeEnum
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives room members and owns the long-press release animation that opens the chat menu.
 */
class ThirdChatMessageFragment : Fragment() {

    inner class RoomMembersCallback: ApiCallback<BaseDataBean<ThirdPartyRoomMemberResponse>>() {

        override fun onFailed(error: Throwable) {
            Logger.d(TAG, error.message.toString())
        }

        /**
         * Replaces the member list only when the response body is present; a null body leaves the
         * previous members untouched.
         */
        override fun onSuccess(data: BaseDataBean<ThirdPartyRoomMemberResponse>) {
            val response = data.data
            if (response != null) {
                // Reset before reading the list, so a null or empty member list leaves members
                // empty rather than stale.
                members = ArrayList() // 清空原有数据
                response.members?.let { membersList ->
                    if (membersList.isNotEmpty()) {
                        members?.addAll(membersList)
                    }
                }
            }
        }

    }

    /**
     * Once the press-down scale ends, scales cropView back to 1 over 100 ms after a 100 ms delay,
     * and opens the long-press menu as that restore starts.
     */
    inner class LongPressScaleListener constructor(private val cropView: View, private val view: View, private val longBean: DBMessage, private val itemTypeEnum: Ref.ObjectRef<MainContentTypeEnum>):
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            cropView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            getChatFragment()?.setMLongPressing(false)
                            // itemTypeEnum is read here rather than at construction, so the latest
                            // value in the ref is used.
                            getChatFragment()?.showLongPressMenu(cropView, view, longBean, itemTypeEnum.element)

                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .setStartDelay(100)
                .start()

        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

}
