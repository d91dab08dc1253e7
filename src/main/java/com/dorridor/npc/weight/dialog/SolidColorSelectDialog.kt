/*
 * Shows a bottom sheet with a grid of solid background colors taken from a string array resource,
 * plus a preview strip that shows the picked color and the current time. showSolidColorSheet reads
 * the stored settings to mark the current swatch and records it as savedColor. Tapping a swatch
 * updates the strip, moves the check mark, and enables the confirm text only when the pick differs
 * from savedColor. Confirming stores the color, deletes any stored background image file along
 * with its setting, and dismisses the sheet. The constructor runs init, setAdapter and setListener
 * in that order because each step uses views or the adapter made by the step before.
 */
package com.dorridor.npc.weight.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.SolidColorBean
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter

class SolidColorSelectDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var rvSolidColors: RecyclerView
    private lateinit var topSolidColorLayout: RelativeLayout
    private lateinit var timeText: TextView
    private lateinit var toolbar: CommonDialogBar
    /**
     * Stays null until a swatch is tapped, and while it is null the confirm text does nothing.
     */
    private var selectedColor: String? = null
    /**
     * The value taps are compared against. It can hold a stored color, a stored image path, or the
     * first array color used as a fallback.
     */
    private var savedColor = ""
    private val previewDialog: BackgroundPreviewDialog by lazy { createPreviewDialog() }

    private lateinit var adapter: SolidColorAdapter

    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_solid_colors, null)
        toolbar = layout.findViewById(R.id.tool_bar)
        topSolidColorLayout = layout.findViewById(R.id.rl_top_solid_color)
        timeText = layout.findViewById(R.id.tv_time1)
        rvSolidColors = layout.findViewById(R.id.rv_solid_colors)
        mBottomSheetDialog = BottomSheetDialog2(activity, layout)
    }

    private fun createPreviewDialog(): BackgroundPreviewDialog {
        return BackgroundPreviewDialog(activity)
    }

    private fun setAdapter() {
        adapter = SolidColorAdapter(R.layout.item_dialog_solid_color)
        // Three swatches per row.
        rvSolidColors.layoutManager = GridLayoutManager(activity, 3)
        rvSolidColors.setHasFixedSize(true)
        rvSolidColors.adapter = adapter
        // Each array entry becomes one bean. Entries must be valid for Color.parseColor, because
        // both the adapter and the tap handler parse them.
        val beans =
            activity.resources.getStringArray(R.array.dsc_array_solid_colors).map { SolidColorBean(it) }
        adapter.setList(beans)
    }

    private fun setListener() {
        toolbar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        toolbar.setOnClickRightTxt {
            val color = selectedColor ?: return@setOnClickRightTxt
            // The write sequence matches BackgroundPreviewDialog's solid-color branch, so a color
            // and an image are never both left stored.
            DBManager.addOrUpdateSetting("chat_background_color_new_v2", color)
            val oldBkPath = DBManager.getSetting("chat_background_image_v2")
            if (!oldBkPath.isNullOrEmpty()) {
                // 删除图片背景
                RxFileTool.deleteFile(oldBkPath)
            }
            DBManager.removeSetting("chat_background_image_v2")
            mBottomSheetDialog.dismiss()
        }
        adapter.setOnItemClickListener { _, _, position ->
            topSolidColorLayout.setBackgroundColor(Color.parseColor(adapter.data[position].colorsStr))
            timeText.text = TimeFormatUtil.formatAmPmTime(System.currentTimeMillis())
            selectedColor = adapter.data[position].colorsStr
            // Exactly one bean ends up selected. The full refresh rebinds every cell so the old
            // check mark disappears.
            adapter.data.forEachIndexed { i, bean ->
                bean.isSelected = i == position
            }
            adapter.notifyDataSetChanged()
            // Picking the color that is already saved disables confirm again.
            if (savedColor == selectedColor) {
                toolbar.setRightTextEnabled(false)
            } else {
                toolbar.setRightTextEnabled(true)
            }
        }
    }

    class SolidColorAdapter(layoutResId: Int) : BaseModuleAdapter<SolidColorBean>(layoutResId) {
        /**
         * Each cell is painted with its color, and the check icon is hidden unless the bean is
         * selected.
         */
        override fun mConvert(holder: BaseViewHolder, data: SolidColorBean, position: Int) {
            holder.setBackgroundColor(R.id.rl_solid_color, Color.parseColor(data.colorsStr))
                .setGone(R.id.iv_checked, !data.isSelected)
        }
    }

    fun showSolidColorSheet(isShowSheetIcon: Boolean) {
        mBottomSheetDialog.show()
        toolbar.setShowSheetBar(isShowSheetIcon)
        // Confirm starts disabled each time the sheet opens, until a different color is tapped.
        toolbar.setRightTextEnabled(false)
        val oldBkColor = DBManager.getSetting("chat_background_color_new_v2")
        savedColor = oldBkColor ?: ""
        // When no color is stored, the image path is used instead. If there is no image either,
        // the first swatch is marked as the default. If there is an image path, it matches no
        // swatch, so none is marked.
        if (oldBkColor.isNullOrEmpty()) {
            val oldBkImagePath = DBManager.getSetting("chat_background_image_v2")
            savedColor = oldBkImagePath ?: ""
            adapter.data.forEachIndexed { index, it ->
                it.isSelected = if (savedColor.isEmpty()) {
                    index == 0
                } else {
                    false
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.also {
                // map with apply changes the existing beans in place and passes them back to
                // setList. A bean is marked only when its string equals savedColor exactly, so
                // "#ffffff" does not match "#FFFFFF".
                it.map { item ->
                    item.apply {
                        isSelected = item.colorsStr == savedColor
                    }
                }.let {
                    adapter.setList(it)
                }
            }
        }
        // An empty value means neither setting exists. Falling back to the first entry keeps the
        // strip in step with the pre-marked first swatch, and tapping that swatch leaves confirm
        // disabled.
        if (savedColor.isEmpty()) {
            savedColor = activity.resources.getStringArray(R.array.dsc_array_solid_colors)[0]
        }
        // savedColor can be an image path, which parseColor rejects. The exception is caught, so
        // the strip keeps its previous background.
        try {
            topSolidColorLayout.setBackgroundColor(
                Color.parseColor(
                    savedColor.orStr(
                        "#EDEFF3"
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Refreshed on every open so the sample time is current.
        timeText.text = TimeFormatUtil.formatAmPmTime(System.currentTimeMillis())
    }
}
