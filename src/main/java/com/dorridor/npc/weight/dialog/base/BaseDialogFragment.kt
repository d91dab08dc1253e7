/*
 * Builds bottom-sheet dialog fragments whose content comes from a binding made by initBinding and
 * cached as the root view. onCreate applies the dialog_fragment style and, when
 * mIsRegisterEventBus is set, registers with EventTracker.ErrorCodeLogger, which onDestroy undoes.
 * The show listener and a task posted 400 ms after the root is built both configure the sheet's
 * behavior, the latter adding HideOnCollapseCallback. Subclasses do their setup in afterCreate.
 */
package com.dorridor.npc.weight.dialog.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.extension.setWhiteNavigationBar
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.weight.dialog.LoadingDialog
import app.base.LoadingDialogHost
import navbar.NavBarHelper
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : BottomSheetDialogFragment(),
    LoadingDialogHost,
    IBinding<T> {
    /**
     * Cached content root; onCreateView returns it on later calls instead of building a new
     * binding.
     */
    private var mRootView: View? = null

    /**
     * Created on first use; requireActivity throws if the fragment is not attached at that moment.
     */
    override val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    override var binding: T? = null

    @JvmName("setBindingValue")
    fun setBinding(binding: T) {
        this.binding = binding
    }

    @JvmName("getBindingValue")
    fun getBinding(): T? = binding

    /**
     * 是否注册全局事件
     */
    open var mIsRegisterEventBus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (mIsRegisterEventBus) {
            EventTracker.ErrorCodeLogger.register(this)
        }
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.dialog_fragment
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On each show, looks up the sheet container and passes STATE_EXPANDED to its behavior;
        // the !! throws if no design_bottom_sheet view exists.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mRootView ?: initRootView(inflater, container)
    }

    private fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // requestWindowFeature must come before the dialog gets its content view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setWhiteNavigationBar(R.color.dialog_bg_color)
        // initBinding is expected to fill binding; if it stays null, the root and the returned
        // view are both null.
        initBinding()
        mRootView = binding?.root
        // After 400 ms, configures the sheet's behavior and adds HideOnCollapseCallback; if no
        // design_bottom_sheet view is found, nothing changes.
        mRootView?.postDelayed({
            val bottomSheetDialog = dialog as? BottomSheetDialog ?: return@postDelayed
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setHideable(true)
                behavior.setSkipCollapsed(true)
                behavior.addBottomSheetCallback(HideOnCollapseCallback(behavior))
            }
        }, 400)
        return mRootView
    }

    /**
     * Registered on the sheet's own behavior: when the sheet enters STATE_DRAGGING or
     * STATE_SETTLING it passes STATE_HIDDEN to that behavior, and every other state is ignored.
     */
    class HideOnCollapseCallback(
        private val behavior: BottomSheetBehavior<View>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING ->
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * 初始化layout后的操作
     */
    abstract fun afterCreate(savedInstanceState: Bundle?)

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so subclasses can use binding here.
        afterCreate(savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)

    }

    /**
     * Each tracked override calls super first, then reports the change to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same flag as in onCreate, so registration and unregistration stay paired as long as the
        // flag is unchanged.
        if (mIsRegisterEventBus) {
            EventTracker.ErrorCodeLogger.unregister(this)
        }
    }

    /**
     * 获取底部导航栏高度
     */
    fun getNavigationBarHeight(): Int {
        // Returns 0 when GlobalStatusHelper reports no visible nav bar; the cast throws if the
        // host is not a BaseActivity.
        return if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavBarHeight(activity as BaseActivity) else 0
    }
}
