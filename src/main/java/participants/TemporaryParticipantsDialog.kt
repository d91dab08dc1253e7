/*
 * Shows a bottom sheet for picking a temporary participant duration from the
 * GroupParticipantsTypeEnum entries other than REGULAR, with a 1 to 150 day wheel in the list
 * footer for the custom entry. The constructor inflates the views and wires the toolbar, list
 * adapter and wheel once. show then seeds selectedType, refreshes the list and wheel position, and
 * opens the sheet. Row taps update selectedType and redraw every row, and wheel scrolls write the
 * chosen day count into the DAY_CUSTOM entry. Confirm passes selectedType to the callback given to
 * show, then dismisses.
 */
package participants

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.view.WheelView
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.GroupParticipantsTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import app.adapter.BaseModuleAdapter
import com.contrarywind.adapter.ArrayWheelAdapter

@SuppressLint("NotifyDataSetChanged")
class TemporaryParticipantsDialog(
    private val activity: BaseActivity,
) {
    private var onDismiss: () -> Unit = { }
    /**
     * Set only by show, so confirm works only after show has been called.
     */
    private lateinit var onSelected: (GroupParticipantsTypeEnum) -> Unit

    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolBar: CommonDialogBar
    private lateinit var dataRv: RecyclerView
    private lateinit var adapter: BaseModuleAdapter<GroupParticipantsTypeEnum>

    private lateinit var daysWv: WheelView
    /**
     * Read by the row binder to mark the selected row and to decide whether the custom row's day
     * label shows.
     */
    private var selectedType: GroupParticipantsTypeEnum = GroupParticipantsTypeEnum.DAY_1

    init {
        setupViews()
    }

    /**
     * Maps a wheel position to its day label and stores that count as the DAY_CUSTOM entry's
     * expireValue, then redraws only that row; for example, position 29 reads "30" and stores 30.
     * Enum constants are single instances, so the value stays on DAY_CUSTOM for later show calls
     * and for any other reader of the enum.
     */
    private fun updateCustomExpire(dayData: MutableList<String>, position: Int) {
        val selectDay = dayData[position].toInt()
        // If the list has no DAY_CUSTOM row yet, as before updateItemList fills it, nothing is
        // written.
        val customIndex = adapter.data.indexOfFirst { it == GroupParticipantsTypeEnum.DAY_CUSTOM }
        if (customIndex != -1) {
            adapter.data[customIndex].expireValue = selectDay
            adapter.notifyItemChanged(customIndex)
        }
    }

    private fun setupDaysWheel() {
        daysWv.setCyclic(false)
        daysWv.setDividerColor(ContextCompat.getColor(activity, R.color.transparent))
        daysWv.requestLayout()

        // Keep the parent list from intercepting scroll gestures on the wheel
        daysWv.setOnTouchListener { v, event -> handleWheelTouch(v, event) }

        // Labels run from "1" to "150", so wheel index i always means i + 1 days; updateItemList
        // relies on this offset.
        val dayData = mutableListOf<String>()
        for (it in 1..150) {
            dayData.add(it.toString())
        }
        daysWv.adapter = ArrayWheelAdapter(dayData)
        daysWv.setOnItemSelectedListener { updateCustomExpire(dayData, it) }
    }

    private fun setupViews() {
        val dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_temporary_participants, null)
        toolBar = dialogView.findViewById(R.id.tool_bar)
        dataRv = dialogView.findViewById(R.id.rv_data)

        toolBar.showRightTxt()
        toolBar.setOnClickRightTxt { onConfirmClick() }
        toolBar.setOnClickBack { onBackClick() }
        adapter = object : BaseModuleAdapter<GroupParticipantsTypeEnum>(
            R.layout.item_temporary_participants
        ) {
            override fun mConvert(
                holder: BaseViewHolder, data: GroupParticipantsTypeEnum, position: Int
            ) {
                if (data == GroupParticipantsTypeEnum.DAY_CUSTOM) {
                    holder.setText(R.id.tv_name, R.string.time_repeat_custom)
                } else {
                    holder.setText(R.id.tv_name, GroupParticipantsTypeEnum.getNameResId(activity, data))
                }
                val tvRightDay = holder.getView<TextView>(R.id.tv_right_day)
                // The day label's visibility comes from setGone, given whether this row is
                // DAY_CUSTOM and is also the selected type.
                tvRightDay.visibility = setGone(data == GroupParticipantsTypeEnum.DAY_CUSTOM && selectedType == GroupParticipantsTypeEnum.DAY_CUSTOM)

                // Uses the singular string only for 1 or below; for example, 1 gets the day form
                // and 7 the days form.
                if (data.expireValue > 1) {
                    tvRightDay.text = activity.getString(
                        R.string.group_join_set_participant_temp_item_days, data.expireValue.toString()
                    )
                } else {
                    tvRightDay.text = activity.getString(
                        R.string.group_join_set_participant_temp_item_day, data.expireValue.toString()
                    )
                }
                val ivSel = holder.getView<ImageView>(R.id.iv_sel)
                ivSel.isSelected = selectedType == data
            }
        }
        val footer = LayoutInflater.from(activity).inflate(R.layout.layoute_temporary_participants_footer, null)
        daysWv = footer.findViewById(R.id.day_wv)
        setupDaysWheel()

        // The footer sits after the rows, so the wheel appears below the list.
        adapter.addFooterView(footer)
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        dataRv.layoutManager = LinearLayoutManager(activity)
        dataRv.adapter = adapter
        bottomSheetDialog = BottomSheetDialog2(activity, dialogView).apply {
            setOnDismissListener { onDialogDismiss(it) }
        }
    }

    fun updateItemList() {
        // REGULAR is left out, which is why show maps it to DAY_1.
        val newData = GroupParticipantsTypeEnum.entries.filter { it != GroupParticipantsTypeEnum.REGULAR }
        if (selectedType == GroupParticipantsTypeEnum.DAY_CUSTOM) {
            // Turns a day count into a wheel index by subtracting one, so 14 days selects index
            // 13. For other types, the wheel is set to DAY_CUSTOM's stored value so it opens there
            // if custom is picked later.
            daysWv.setCurrentItem(selectedType.expireValue - 1)
        } else {
            daysWv.setCurrentItem(GroupParticipantsTypeEnum.DAY_CUSTOM.expireValue - 1)
        }
        adapter.setList(newData)
    }

    private fun handleWheelTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event to the wheel's own scrolling. Only the parent's
        // interception is toggled: blocked on down and move, released on up.
        return false
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        onDismiss()
    }

    private fun onItemClick(position: Int) {
        selectedType = adapter.getItem(position)
        // A full refresh is needed because both the old and the new selected rows change their
        // check mark and day label.
        adapter.notifyDataSetChanged()
        daysWv.visibility = setGone(selectedType == GroupParticipantsTypeEnum.DAY_CUSTOM)
    }

    private fun onBackClick() {
        bottomSheetDialog.dismiss()
    }

    private fun onConfirmClick() {
        onSelected(selectedType)
        bottomSheetDialog.dismiss()
    }

    fun show(selectTemporaryTypeEnum: GroupParticipantsTypeEnum, onSelected: (GroupParticipantsTypeEnum) -> Unit) {
        this.onSelected = onSelected
        // REGULAR has no row in this dialog, so it falls back to DAY_1.
        this.selectedType = if (selectTemporaryTypeEnum == GroupParticipantsTypeEnum.REGULAR){
            GroupParticipantsTypeEnum.DAY_1
        } else {
            selectTemporaryTypeEnum
        }
        updateItemList()
        // Sets the wheel's visibility to match the seeded selection, as onItemClick does for later
        // taps.
        daysWv.visibility = setGone(selectedType == GroupParticipantsTypeEnum.DAY_CUSTOM)
        bottomSheetDialog.show()
    }
}
