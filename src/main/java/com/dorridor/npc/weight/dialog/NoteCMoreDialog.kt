/*
 * Shows a bottom sheet listing NoteCMoreEnum actions and passes the tapped one to listener. The
 * constructor finds views in mView, builds the adapter over every enum value, then wires the
 * cancel and item clicks, each of which closes the sheet. The caller sets pieceType and listener
 * before calling show(), which drops NOTE_C_GO_ALL from the list each time it opens.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.enums.NoteCMoreEnum
import com.dorridor.npc.enums.PieceTypeEnum
import decoration.DividerDecoration

class NoteCMoreDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Read when rows are bound, not at construction. Because show() calls notifyDataSetChanged, a
     * value set before show() is applied.
     */
    var pieceType: PieceTypeEnum? = null
    /**
     * Nullable: with no listener, an item tap still closes the sheet.
     */
    var listener: OnSuccessListener<NoteCMoreEnum>? = null

    lateinit var mRvMore: RecyclerView
    lateinit var mTvCancel: TextView
    lateinit var mAdapterMore: BaseModuleAdapter<NoteCMoreEnum>

    init {
        initViews()
        initAdapter()
        setListener()
    }

    private fun initViews() {
        mRvMore = mView.findViewById(R.id.rv_more)
        mTvCancel = mView.findViewById(R.id.tv_chat_list_more_cancel)
        mTvCancel.textSize = 18F
    }

    private fun initAdapter() {

        mAdapterMore = object :
            BaseModuleAdapter<NoteCMoreEnum>(R.layout.item_chat_list_more) {
            override fun mConvert(holder: BaseViewHolder, item: NoteCMoreEnum, position: Int) {
                // Gives each row the same 18sp size set on the cancel text in initViews.
                holder.getView<TextView>(R.id.tv_chat_list_more)?.textSize = 18F
                // Notes are moved to the trash instead of being deleted directly
                if (pieceType == PieceTypeEnum.PIECE_TYPE_NOTE) {
                    holder.setText(
                        R.id.tv_chat_list_more,
                        context.resources.getString(R.string.note_move_to_trash)
                    )
                } else {
                    holder.setText(R.id.tv_chat_list_more, item.stringRes)
                }

                // Only NOTE_C_DELETE gets next_count_bg_color. Every other entry, including the
                // relabelled note rows, uses base_color.
                when (item) {
                    NoteCMoreEnum.NOTE_C_DELETE ->
                        holder.setTextColor(
                            R.id.tv_chat_list_more,
                            ContextCompat.getColor(context, R.color.next_count_bg_color)
                        )
                    else -> holder.setTextColor(
                        R.id.tv_chat_list_more,
                        ContextCompat.getColor(context, R.color.base_color)
                    )
                }
            }
        }

        // Starts with all enum values in declaration order; show() later removes NOTE_C_GO_ALL.
        mAdapterMore.setList(NoteCMoreEnum.values().toList())
        mRvMore.setHasFixedSize(true)
        // Draws a divider between rows, PX_1 thick after conversion to whole pixels, in the parsed
        // fixed color.
        val decoration = DividerDecoration(
            mRvMore.context,
            DividerDecoration.defaultOrientation(),
            mRvMore.context.resources.getDimension(R.dimen.PX_1).toInt(),
            Color.parseColor("#E9E9E9")
        )
        mRvMore.addItemDecoration(decoration)
        mRvMore.layoutManager = LinearLayoutManager(mRvMore.context)
        mRvMore.adapter = mAdapterMore
    }

    private fun setListener() {
        mTvCancel.setOnClickListener {
            mBottomSheetDialog.cancel()
        }
        mAdapterMore.setOnItemClickListener { adapter, view, position ->
            listener?.onSuccessListener(mAdapterMore.data[position])
            mBottomSheetDialog.cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_list_more_n
    }

    override fun show() {
        super.show()
        // Runs after super.show() on every open. The list is filled only once, so from the second
        // open on the entry is already gone. notifyDataSetChanged still rebinds the rows so that a
        // changed pieceType takes effect.
        mAdapterMore.remove(NoteCMoreEnum.NOTE_C_GO_ALL)
        mAdapterMore.notifyDataSetChanged()
    }


}
