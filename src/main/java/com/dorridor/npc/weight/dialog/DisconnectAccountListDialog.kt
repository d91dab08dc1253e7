/*
 * Lists accounts by address in a bottom sheet and passes the tapped account to onAccountSelected
 * before closing. Callers fill the sheet through the accounts property, whose setter pushes each
 * new list into the adapter. The constructor only builds an empty list view and wires the clicks.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.entity.mindthread.Account
import decoration.DividerDecoration

class DisconnectAccountListDialog(context: Context) : BaseBottomDialog(context) {
    /**
     * The default does nothing, so a tap with no handler set just closes the sheet.
     */
    var onAccountSelected: (Account) -> Unit = {}

    private lateinit var mRvMore: RecyclerView
    private lateinit var mTvCancel: TextView
    private lateinit var mAdapterAccouts: BaseModuleAdapter<Account>

    /**
     * The initializer writes the backing field directly, not through the setter, so nothing
     * touches mAdapterAccouts before init assigns it. The adapter stays empty until a list is
     * assigned after construction.
     */
    var accounts: List<Account> = mutableListOf()
        set(value) {
            field = value
            mAdapterAccouts.setList(value)
        }

    /**
     * Order matters: initRecyclerView needs the views from initView and creates the adapter that
     * setListener registers on.
     */
    init {
        initView()
        initRecyclerView()
        setListener()
    }

    private fun initView() {
        mRvMore = mView.findViewById(R.id.rv_more)
        mTvCancel = mView.findViewById(R.id.tv_chat_list_more_cancel)
    }

    private fun initRecyclerView() {
        mAdapterAccouts = DisconnectAccountAdapter(R.layout.item_chat_list_more)
        mRvMore.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerDecoration(
                    context, DividerDecoration.verticalOrientation(),
                    context.resources.getDimension(R.dimen.PX_1).toInt(),
                    ContextCompat.getColor(context, R.color.dialog_line)
                )
            )
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapterAccouts
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_mind_thread_disconnect_account

    private fun setListener() {
        mTvCancel.setOnClickListener {
            mBottomSheetDialog.cancel()
        }
        mAdapterAccouts.setOnItemClickListener { _, _, position ->
            onAccountSelected(mAdapterAccouts.data[position])
            mBottomSheetDialog.cancel()
        }
    }

    class DisconnectAccountAdapter(layoutResId: Int) : BaseModuleAdapter<Account>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: Account, position: Int) {
            // A null address shows as empty text.
            holder.setText(R.id.tv_chat_list_more, data.address ?: "")
            // Both branches set the color on every bind, so a recycled row never keeps another
            // row's color. Position 0 gets token_Text_Secondary and every later row gets
            // token_Text_Brand.
            if (position == 0) {
                holder.setTextColor(R.id.tv_chat_list_more, ContextCompat.getColor(context, R.color.token_Text_Secondary))
            } else {
                holder.setTextColor(R.id.tv_chat_list_more, ContextCompat.getColor(context, R.color.token_Text_Brand))
            }
        }
    }
}
