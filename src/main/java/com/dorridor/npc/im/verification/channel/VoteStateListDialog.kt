/*
 * Bottom-sheet picker for a vote state, listing every VerificationStateEnum value. Construction
 * inflates the layout, wires the toolbar and adapter, and creates the dialog once. show() then
 * sets the preselected state and callback, opens the sheet and reloads the list. Tapping a row
 * only moves the highlighted selection; the right toolbar action hands the current selection to
 * the callback and closes the sheet.
 */
package com.dorridor.npc.im.verification.channel

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import app.adapter.BaseModuleAdapter
import com.dorridor.npc.im.verification.constants.VerificationStateEnum
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class VoteStateListDialog(private val activity: BaseActivity) {

    /**
     * Row currently marked; starts as the state given to show() and can stay null if the user
     * confirms without tapping a row.
     */
    private var mSelectedContent:VerificationStateEnum?=null
    private lateinit var mAdapter:BaseModuleAdapter<VerificationStateEnum>
    /**
     * Assigned only in show(); the right toolbar action reads it, so that action must not run
     * before the first show() call or a lateinit access error is thrown.
     */
    private lateinit var mOnSelected:(VerificationStateEnum?)->Unit
    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var mToolbar:CommonDialogBar
    private lateinit var mDataRv:RecyclerView

    init {
        init()
    }

    //初始化
    private fun init(){
        val contentView=LayoutInflater.from(activity).inflate(R.layout.dialog_vote_state_list,null)

        mToolbar=contentView.findViewById(R.id.tool_bar)
        mDataRv=contentView.findViewById(R.id.rv_data)

        mToolbar.setOnClickBack { dismiss() }
        mToolbar.setOnClickRightTxt {
            // Confirming delivers whatever is selected, including null when nothing was
            // preselected or tapped.
            mOnSelected.invoke(mSelectedContent)
            dismiss()
        }

        mAdapter=object :BaseModuleAdapter<VerificationStateEnum>(R.layout.item_common_list_dialog){
            override fun mConvert(holder: BaseViewHolder, data: VerificationStateEnum, pos: Int) {
                // Only the first character is uppercased, e.g. "voting" becomes "Voting".
                holder.setText(R.id.tv_content,activity.getString(data.strRes).replaceFirstChar { it.uppercaseChar() })
                holder.setVisible(R.id.iv_selected,mSelectedContent==data)
                holder.setVisible(R.id.view_line,false)
                // Both colour branches are needed because holders are recycled, so a row that lost
                // the selection must be reset to black.
                if (mSelectedContent==data){
                    holder.setTextColorRes(R.id.tv_content,R.color.base_color)
                }else {
                    holder.setTextColorRes(R.id.tv_content,R.color.black)
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectedContent=mAdapter.getItem(position)
            // The whole list is redrawn because both the previously selected row and the new one
            // change.
            mAdapter.notifyDataSetChanged()
        }
        mDataRv.layoutManager=LinearLayoutManager(activity)
        mDataRv.adapter=mAdapter

        mBottomSheetDialog = BottomSheetDialog2(activity, contentView, null, true)
    }

    fun dismiss(){
        mBottomSheetDialog.dismiss()
    }

    fun isShow():Boolean{
        return if (mBottomSheetDialog.isShowing) true else false
    }

    //显示
    fun show(state: VerificationStateEnum?,onSelected:(VerificationStateEnum?)->Unit){
        mSelectedContent=state
        mOnSelected=onSelected
        mBottomSheetDialog.showDialog()
        // mSelectedContent is already set by this point, so rows bind with the preselected state
        // highlighted.
        mAdapter.setList(VerificationStateEnum.values().toList())

        mToolbar.setTitleText(activity.getString(R.string.vote_votes_state).replaceFirstChar { it.uppercaseChar() })
    }
}
