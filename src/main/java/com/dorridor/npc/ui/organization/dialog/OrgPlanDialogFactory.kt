/*
 * Builds a full-screen bottom-sheet dialog that shows plan details on two pager tabs, with the tab
 * buttons kept in step with the pager. afterCreate runs setup in a fixed order: it reads the
 * default tab from arguments and sizes the window, then sets the tab texts and click listeners,
 * attaches the pager adapter and jumps to that tab, marks the tab button, and finally configures
 * the sheet behavior. Button clicks move the pager, and swipes reach the buttons through the page
 * listener, so both paths meet in updateTabSelection. A sheet callback stops the sheet from being
 * dragged closed, and onDestroyView removes it.
 */
package com.dorridor.npc.ui.organization.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.DialogMyPlanBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.weight.dialog.base.BaseDialogFragment

class OrgPlanDialogFactory : BaseDialogFragment<DialogMyPlanBinding>() {


    companion object {
        private const val ARG_DEFAULT_TAB = "default_tab"

        /**
         * The tab index is stored in arguments so it is still there when the fragment is
         * recreated; afterCreate reads it back, with 0 for the Free page and 1 for the Plus page.
         */
        fun newInstance(defaultTab: Int): OrgPlanDialogFactory {
            val fragment = OrgPlanDialogFactory()
            val args = Bundle()
            args.putInt(ARG_DEFAULT_TAB, defaultTab)
            fragment.arguments = args
            return fragment
        }
    }

    private var selectedTab = 1 // 默认选中第二个 Tab（PlusPlan）

    /**
     * BottomSheet 被下拉或隐藏时，恢复为展开状态
     */
    private inner class SheetStateCallback(private val behavior: BottomSheetBehavior<View>) :
        BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Together the two overrides push the sheet back to expanded whenever it slides below
         * expanded or reaches hidden. Dragging down therefore never closes it, and closing happens
         * only through the close button's dismiss.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 当状态变为 STATE_HIDDEN 时，强制改回 STATE_EXPANDED
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset < 0 表示正在向下滑出，恢复为展开状态
            if (slideOffset < 0f) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Assigned in setupViewPager; it must not be read before afterCreate has reached that step.
     */
    private lateinit var pagerAdapter: PlanPagerAdapter
    /**
     * Kept so the same instance can be removed both when setupBottomSheet runs again and in
     * onDestroyView.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    // 两个 Tab：Free、Plus
    // 第二个参数 1：只有当前页面进入 RESUMED 状态
    class PlanPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, 1) {
        override fun getCount(): Int = 2
        override fun getItem(position: Int): Fragment {
            // getCount limits the pager to positions 0 and 1, so the fallback branch is not
            // reached by the pager itself.
            return when (position) {
                0 -> PlanFeatureFragment.create()
                1 -> PlusPlanFragment.newInstance()
                else -> PlanFeatureFragment.create() // 默认使用 PlanFeatureFragment
            }
        }
    }

    /**
     * 设置 BottomSheetDialog 行为
     */
    private fun setupBottomSheet() {
        // Nothing is configured if there is no dialog or it is not a BottomSheetDialog, so the
        // sheet keeps its default behavior.
        val dialogView = dialog ?: return
        if (dialogView is BottomSheetDialog) {
            val bottomSheetView =
                dialogView.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetView != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetView)
                behavior.isHideable = false
                behavior.isDraggable = false
                behavior.skipCollapsed = true

                // 移除之前的 callback
                sheetCallback?.let { behavior.removeBottomSheetCallback(it) }

                // 添加新的 callback
                sheetCallback = SheetStateCallback(behavior)
                // The old callback is removed first, so repeated setup never leaves two callbacks
                // forcing the state.
                behavior.addBottomSheetCallback(sheetCallback!!)
            }
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onFreeTabClick() {
        switchTab(0)
    }

    private fun onPlusTabClick() {
        switchTab(1)
    }

    /**
     * 根据 selectedTab 恢复 Tab 选中状态
     */
    private fun restoreSelectedTab() {
        // 更新 Tab 选中状态
        updateTabSelection(selectedTab)
    }

    private fun setupViewPager() {
        // childFragmentManager makes the page fragments children of this dialog, so their
        // lifecycle follows it.
        pagerAdapter = PlanPagerAdapter(childFragmentManager)
        binding!!.viewPager.adapter = pagerAdapter

        // 设置初始 Tab（在 adapter 设置完成后）
        binding!!.viewPager.currentItem = selectedTab

        // ViewPager 变化监听
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Setting currentItem to the page already shown does not fire this, which is why
                // switchTab also calls updateTabSelection directly.
                updateTabSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun switchTab(position: Int) {
        binding!!.viewPager.currentItem = position
        updateTabSelection(position)
    }

    private fun updateTabSelection(position: Int) {
        // Both buttons are cleared before one is set, so exactly one is selected for 0 or 1 and
        // neither for any other index.
        binding!!.btnTabFree.isSelected = false
        binding!!.btnTabPlus.isSelected = false

        when (position) {
            0 -> binding!!.btnTabFree.isSelected = true
            1 -> binding!!.btnTabPlus.isSelected = true
        }
    }

    private fun initListener() {
        binding!!.cvClose.setOnClickListener { onCloseClick() }
        binding!!.btnTabFree.setOnClickListener { onFreeTabClick() }
        binding!!.btnTabPlus.setOnClickListener { onPlusTabClick() }
    }

    private fun initView() {
        // 设置 Tab 文本
        binding!!.btnTabFree.text = getString(R.string.payment_free)
        binding!!.btnTabPlus.text = getString(R.string.payment_plus)
        // 初始化标题
        binding!!.tvTitle.text = getString(R.string.payment_plan_details)
        val hostActivity = activity
        // The team and enterprise names overwrite the texts set just above, so they are what the
        // buttons finally show.
        val free_tab_name = hostActivity?.getString(R.string.payment_team_team)
        binding!!.btnTabFree.text = free_tab_name
        // 设置企业版 tab 名
        val plus_tab_name = hostActivity?.getString(R.string.payment_team_enterprise)
        binding!!.btnTabPlus.text = plus_tab_name
    }

    override fun initBinding() {
        binding = DialogMyPlanBinding.inflate(layoutInflater)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        // 获取启动时的默认 Tab 参数
        selectedTab = arguments?.getInt(ARG_DEFAULT_TAB, 1) ?: 1
        Logger.log("MyPlanFragment", "默认选中Tab: $selectedTab")

        dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Filling the window lets the sheet take the whole screen height.
        dialog?.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.MATCH_PARENT
        )




        // 初始化视图（不设置 ViewPager，延迟到 setupViewPager 之后）
        initView()

        // 设置监听器
        initListener()

        // 设置 ViewPager 和 Adapter
        setupViewPager()

        // 根据默认 Tab 参数恢复 Tab 选中状态
        restoreSelectedTab()

        // 设置 BottomSheet 行为
        setupBottomSheet()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 移除 callback
        if (dialog is BottomSheetDialog) {
            // The behavior is not stored, so the sheet view is looked up again to detach the
            // callback before the reference is dropped.
            val dialogView = dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)
            dialogView?.let {
                sheetCallback?.let { callback ->
                    BottomSheetBehavior.from(it).removeBottomSheetCallback(callback)
                }
            }
        }
        sheetCallback = null
    }

}
