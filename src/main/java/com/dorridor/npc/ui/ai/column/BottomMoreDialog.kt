/*
 * Wraps an inflated layout in a non-draggable bottom sheet that leaves the screen behind it
 * undimmed, and passes item clicks from its VelmeVelLayout to a callback the caller can swap. All
 * view setup happens while the object is built. isMenuShowing and dismissIfShowing then work on
 * the sheet stored in mBottomSheetDialog, and showMenu connects the click forwarding.
 */
package com.dorridor.npc.ui.ai.column

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import app.velmevel.VelmeVelBean
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.ui.toolbar.MenuEnum
import com.dorridor.npc.ui.output.weight.MirroredMaterialShapeDrawable
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.recyclerview.VelmeVelLayout

class BottomMoreDialog(val activity: BaseActivity) : BaseBottomSheetDialog() {
    lateinit var velmeVelLayout: VelmeVelLayout
    /**
     * Starts as a no-op. Clicks read this property when they happen, so assigning a new lambda at
     * any time takes effect on the next click.
     */
    var itemClickListener: (VelmeVelBean) -> Unit = {}

    init {
        init()
    }

    /**
     * Runs from the init block, so velmeVelLayout and mBottomSheetDialog are both set once the
     * constructor returns.
     */
    private fun init() {
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_column_bottom_more, null)
        velmeVelLayout = dialogView.findViewById(R.id.im_c_bottom_extend_layout)
        velmeVelLayout.setItemBgDrawable(R.drawable.ai_chat_bottom_more_bg)
        val viewGroup = dialogView.findViewById<View>(R.id.bg_editor)
        val bgDrawable = MirroredMaterialShapeDrawable(activity)
        viewGroup.background = bgDrawable
        val bottomSheetDialog = BottomSheetDialog2(activity, dialogView, null, true)
        bottomSheetDialog.setDraggable(false)
        // Keep the content behind the sheet undimmed
        bottomSheetDialog.window?.run {
            clearFlags(FLAG_DIM_BEHIND)
        }
        mBottomSheetDialog = bottomSheetDialog
    }

    private fun setupItemClickListener() {
        velmeVelLayout.setOnItemClickListener(object :
            VelmeVelLayout.OnItemClickListener2 {
            override fun onClick(menuItem: VelmeVelBean) {
                itemClickListener(menuItem)
            }
        })
    }

    fun dismissIfShowing() {
        // This check means dismiss is only called on a sheet that is actually showing.
        if (isMenuShowing()) {
            mBottomSheetDialog.dismiss()
        }
    }

    fun isMenuShowing(): Boolean {
        return mBottomSheetDialog.isShowing
    }

    /**
     * Click forwarding is connected here and not in init, so items report clicks only after
     * showMenu has been called at least once.
     */
    fun showMenu(menuEnumList: List<MenuEnum>) {
        setupItemClickListener()
    }
}
