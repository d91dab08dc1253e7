/*
 * Abstract base for binding-backed fragments. It reads session values from the arguments, hides
 * the keyboard on resume and sets an empty view's top padding after layout. onCreate copies four
 * argument keys into properties that only this class can set. onResume and onViewCreated apply the
 * keyboard and padding behaviours, and each is guarded by a public flag that subclasses can turn
 * off. EventBus registration goes through mIsRegisterEventBus, which is backed by a private field
 * that defaults to true, and baseActionEvent receives ActionEvent on the main thread.
 */
package ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseFragmentBinding
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.weight.view.CommonEmptyView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseToolbarFragment<T : ViewBinding> : BaseFragmentBinding<T>() {

    var sessionId: String? = null
        private set
    var sessionType: Int = 0
        private set
    var subType: Int = 0
        private set
    var channelType: Int = 0
        private set
    private val TAG: String = "BaseToolbarFragment"
    val maxCount: Int = 20

    private var registerEventBus = true
    /**
     * 视图创建后是否调整空视图的上边距
     */
    var adjustEmptyPadding = true

    /**
     * onResume的时候是否隐藏键盘
     *
     */
    var hideKeyboardOnResume = true

    /**
     * 是否注册Evnetbus
     */
    override var mIsRegisterEventBus: Boolean
        get() {
            return registerEventBus
        }
        set(mIsRegisterEventBus) {
            registerEventBus = mIsRegisterEventBus
        }

    /**
     * 用于EventBus 接收actionEvent 等消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseActionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {

            else -> {

            }
        }
    }

    fun isDestroy(): Boolean {
        // Returns true when there is no activity, when the activity is finishing, or when the
        // fragment's view is null.
        return activity == null || activity != null && activity!!.isFinishing || activity != null && view == null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing key leaves sessionId null and each Int at 0; the values are set before
        // super.onCreate runs.
        arguments?.let {
            sessionId = it.getString("extra_session_id")
            sessionType = it.getInt("extra_session_type", 0)
            subType = it.getInt("extra_sub_type", 0)
            channelType = it.getInt("extra_channel_type", 0)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (hideKeyboardOnResume) {
            activity?.let { SoftKeyBoardListener.hideSoftKeyboard(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read here, so a subclass must change it before onViewCreated for the change
        // to take effect.
        if (adjustEmptyPadding) {
            // Posting defers the adjustment until the view has been attached and measured.
            view.post {
                this.adjustEmptyViewPadding()
            }
        }


    }

    /**
     * 调整空视图的上边距
     */
    private fun adjustEmptyViewPadding() {
        val emptyView = binding?.root?.findViewById<View>(R.id.empty_view)
        if (emptyView is CommonEmptyView) {
            val newPadding = resources.getDimensionPixelOffset(R.dimen.PX_88) * 2
            // Top padding is a quarter of the screen height minus twice PX_88. For example, with a
            // 2400 px screen and PX_88 resolving to 88 px, this gives 600 - 176 = 424. A short
            // screen can make the result negative.
            emptyView.setPaddingTop((DisplayUtils.getScreenHeight(requireContext()) / 4 - newPadding))
        }
    }

}
