/*
 * Shows a bottom sheet where the user picks a chat background colour from a string-array resource
 * laid out in a three-column grid, previews it in a header that also shows the current time, and
 * saves it. The constructor runs init, setAdapter and setListener in that order, because the later
 * two use views and the sheet that init creates. Each time the sheet is shown, the saved colour is
 * read into originalColor. Tapping a cell updates the preview, marks only that bean as selected,
 * and enables the toolbar's right text only when the pick differs from the saved colour. The right
 * text saves the colour, deletes any stored background image, and closes the sheet.
 */
package com.dorridor.npc.weight.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.SolidColorBean
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter

class SolidColorDialog(
    private val activity: BaseActivity,
) : BaseBottomSheetDialog() {

    private lateinit var toolbar: CommonDialogBar
    private lateinit var rvSolidColors: RecyclerView
    private lateinit var rlTopSolidColor: RelativeLayout
    private lateinit var tvTime: TextView

    /**
     * Stays null until a cell is tapped; onRightTxtClick returns early while it is null, so saving
     * without a pick writes nothing.
     */
    private var selectedColor: String? = null

    private lateinit var adapter: SolidColorAdapter

    /**
     * Compared with selectedColor to enable the save text. For example, if the saved colour and
     * the tapped colour are the same string, the text is disabled.
     */
    private var originalColor = ""

    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        val v: View = LayoutInflater.from(activity).inflate(R.layout.dialog_solid_colors, null)
        toolbar = v.findViewById(R.id.tool_bar)

        rlTopSolidColor = v.findViewById(R.id.rl_top_solid_color)
        tvTime = v.findViewById(R.id.tv_time1)
        rvSolidColors = v.findViewById(R.id.rv_solid_colors)
        mBottomSheetDialog = BottomSheetDialog2(activity, v)
        // With both calls set to false, neither the back key nor an outside tap closes the sheet,
        // so only the toolbar's back or save action dismisses it.
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        mBottomSheetDialog.setCancelable(false)

        val window = mBottomSheetDialog.window
        if (window != null) {
            // Let touches outside the dialog pass through and be reported as outside touches
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            )
        }

        v.isFocusable = true
        v.isFocusableInTouchMode = true

        // The show listener must be registered at this point so that onShow, which refreshes
        // originalColor, runs on every show.
        bindShowListener()
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onRightTxtClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (selectedColor == null) return
        DBManager.addOrUpdateSetting(
            "chat_background_color_new_v2",
            selectedColor!!
        )
        // The image file is deleted before its setting is removed, because the file path is read
        // from that setting.
        DBManager.getSetting("chat_background_image_v2")?.takeIf { it.isNotEmpty() }?.let {
            RxFileTool.deleteFile(it)
        }
        DBManager.removeSetting("chat_background_image_v2")
        mBottomSheetDialog.dismiss()
    }

    private fun onColorItemClick(ba: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Color.parseColor throws on a string it cannot parse, so every entry in the colour array
        // must be a valid colour string.
        rlTopSolidColor.setBackgroundColor(Color.parseColor(adapter.data[position].colorsStr))
        tvTime.text = TimeFormatUtil.formatAmPmTime(System.currentTimeMillis())
        selectedColor = adapter.data[position].colorsStr
        // Clears every other flag so that at most one bean is selected, and the full rebind that
        // follows moves the check mark.
        adapter.data.forEachIndexed { index, solidColorBean ->
            solidColorBean.isSelected = (index == position)
        }
        adapter.notifyDataSetChanged()
        toolbar.setRightTextEnabled(originalColor != selectedColor)
    }

    private fun setAdapter() {
        adapter = SolidColorAdapter(R.layout.item_dialog_solid_color)
        rvSolidColors.layoutManager = GridLayoutManager(activity, 3)
        rvSolidColors.setHasFixedSize(true)
        rvSolidColors.adapter = adapter
        // Each array string becomes one bean, so the grid follows the array order and starts with
        // nothing selected.
        adapter.setList(
            activity.resources.getStringArray(R.array.dsc_array_solid_colors).map {
                SolidColorBean(it)
            }
        )
    }

    private fun setListener() {
        toolbar.setOnClickBack { onBackClick(it) }
        toolbar.setOnClickRightTxt { onRightTxtClick(it) }
        adapter.setOnItemClickListener { ba, v, position ->
            onColorItemClick(ba, v, position)
        }
    }

    private fun onShow(@Suppress("UNUSED_PARAMETER") dia: DialogInterface) {
        // Read on every show, so a colour saved since the last one counts as unchanged.
        originalColor = DBManager.getSetting("chat_background_color_new_v2")
        val window = mBottomSheetDialog.window
        if (window != null) {
            val decor = window.decorView
            // A new touch listener is set on each show and replaces the previous one; it returns
            // false, so touches still reach the views.
            decor?.setOnTouchListener { v, event -> return@setOnTouchListener onTouchFocus(v, event) }
        }
    }

    private fun onTouchFocus(@Suppress("UNUSED_PARAMETER") v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            mBottomSheetDialog.currentFocus
        }
        return false // 不拦截，往下传
    }

    private fun bindShowListener() {
        mBottomSheetDialog.setOnShowListener { dia -> onShow(dia) }
    }

    class SolidColorAdapter(
        layoutResId: Int,
    ) : BaseModuleAdapter<SolidColorBean>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: SolidColorBean, position: Int) {
            // The check icon is hidden unless this bean is the selected one.
            holder.setBackgroundColor(R.id.rl_solid_color, Color.parseColor(data.colorsStr))
                .setGone(R.id.iv_checked, !data.isSelected)
        }
    }

}
