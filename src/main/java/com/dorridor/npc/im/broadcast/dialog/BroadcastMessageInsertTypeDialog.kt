/*
 * Shows a bottom sheet that lists every InsertTypeEnum value, lets the user pick one, and passes
 * that pick plus a caller-supplied id to the confirm listener. Construction inflates the views,
 * wraps them in the sheet, binds the list and then wires the toolbar, in that order. The current
 * choice is held in mSelectInsertTypeEnum and written only through setMSelectInsertTypeEnum, which
 * keeps the hint and the confirm button in step with it. show() seeds the choice and dismissal
 * clears it.
 */
package com.dorridor.npc.im.broadcast.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.BaseSuccessListener
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.base.OnSuccessListener

/**
 * @Description 选择插入类型dialog
 */
class BroadcastMessageInsertTypeDialog(
    private val activity: BaseActivity
) :
    BaseBottomSheetDialog() {

    /**
     * A null value means nothing is chosen, and in that state the right toolbar button is
     * disabled.
     */
    private var mSelectInsertTypeEnum: InsertTypeEnum? = null

    private lateinit var mToolBar: CommonDialogBar
    private lateinit var mRvInsertType: RecyclerView
    private lateinit var mTvBottomHint: TextView

    private var mConfirmListener: OnSuccessListener<ConfirmData>? = null

    private var mOnDismissListener: BaseSuccessListener? = null

    private lateinit var mAdapter: BindingAdapter

    /**
     * An opaque id passed into show() and echoed back unchanged in ConfirmData. It is cleared on
     * every dismiss.
     */
    private var mOldSelectedId: String? = null

    /**
     * The order is required: setAdapter and setListener use the views and mBottomSheetDialog that
     * init() creates.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        val contentView =
            LayoutInflater.from(activity)
                .inflate(R.layout.dialog_broadcast_message_insert_type, null)
        mToolBar = contentView.findViewById(R.id.tool_bar)
        mRvInsertType = contentView.findViewById(R.id.rv_insert_type)
        mTvBottomHint = contentView.findViewById(R.id.tv_insert_type_bottom_hint)
        // show(), dismiss() and the dismiss listener all act on this sheet.
        mBottomSheetDialog =
            BottomSheetDialog2(
                activity = activity,
                view = contentView
            )
    }

    private fun setAdapter() {
        mAdapter = mRvInsertType.linear().setup {
            addType<InsertTypeEnum>(R.layout.item_insert_type)

            onBind {
                val item = this.getModelOrNull<InsertTypeEnum>() ?: return@onBind

                this.findView<TextView>(R.id.tv_insert_type).setText(item.typeStr)
                // A row is marked by comparing typeCode rather than object identity.
                val selected = mSelectInsertTypeEnum
                this.findView<ImageView>(R.id.iv_selected).visibility =
                    setGone(selected != null && selected.typeCode == item.typeCode)
                // The divider's visibility depends on whether this is the last model. With 3
                // models, positions 0 and 1 differ from position 2.
                this.findView<View>(R.id.v_bottom_line).visibility =
                    setGone(modelPosition != modelCount - 1)
            }

            onFastClick(R.id.ll_insert_type) {// 选择插入格式
                val item = this.getModelOrNull<InsertTypeEnum>() ?: return@onFastClick

                setMSelectInsertTypeEnum(item)
                // A full refresh is needed so the previously ticked row is rebound as well as the
                // new one.
                mAdapter.notifyDataSetChanged()
            }
        }
        // One row per enum value, in declaration order.
        mAdapter.models =
            InsertTypeEnum.values().toList()
    }

    private fun setListener() {
        mToolBar.setOnClickBack {
            // 返回
            mBottomSheetDialog.dismiss()
        }

        mToolBar.setOnClickRightTxt {
            val oldSelectedId = mOldSelectedId
            // Confirm is ignored while nothing is selected. Both values are read before dismiss(),
            // because the dismiss listener clears them.
            val item = mSelectInsertTypeEnum ?: return@setOnClickRightTxt

            mConfirmListener?.onSuccessListener(ConfirmData(oldSelectedId, item))
            mBottomSheetDialog.dismiss()
        }

        // This runs for every way the sheet closes, so the next show() starts only from what it is
        // given.
        mBottomSheetDialog.setOnDismissListener {
            mOldSelectedId = null
            setMSelectInsertTypeEnum(null)

            mOnDismissListener?.onSuccessListener()
        }
    }

    private fun setMSelectInsertTypeEnum(value: InsertTypeEnum?) {
        mSelectInsertTypeEnum = value

        // Hint visibility and the confirm button's enabled state are both derived from value.
        // Together they follow every selection change.
        mTvBottomHint.visibility = setGone(value?.bottomHint != null)
        mToolBar.setRightTextEnabled(value != null)

        // If the type has no hint, the previous text is left in the view.
        value?.bottomHint?.let { mTvBottomHint.setText(it) }
    }

    fun setOnConfirmListener(listener: OnSuccessListener<ConfirmData>) {
        mConfirmListener = listener
    }

    fun setOnDismissListener(listener: BaseSuccessListener) {
        mOnDismissListener = listener
    }

    fun show(
        oldId: String? = null,
        oldInsertTypeEnum: InsertTypeEnum? = null,
        isShowBack: Boolean = false
    ) {
        // The selection is set before notifyDataSetChanged so that the rows bind against the
        // seeded type.
        mToolBar.setRootOrChildBackStyle(isShowBack)

        setMSelectInsertTypeEnum(oldInsertTypeEnum)
        mOldSelectedId = oldId
        mAdapter.notifyDataSetChanged()
        mBottomSheetDialog.show()
    }
}
