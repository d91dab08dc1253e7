package com.dorridor.npc.ui.followups.dialog

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.api.bean.model.flags.FollowUpsFollowers
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

/**
 * Sheet of a follow-up's followers; the list closes it before it opens a follower's contact.
 */
class FollowersDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    init {
        mBottomSheetDialog = BottomSheetDialog2(activity, list, "FollowersDialog")
    }

    /**
     * Lists the followers (the title first when given); a tap closes the sheet and hands on the
     * follower's id. Without showSelfUserName the signed-in user is left out.
     */
    fun showFollowers(
        followers: List<FollowUpsFollowers>?,
        showSelfUserName: Boolean = true,
        forKnock: Boolean = false,
        title: String? = null,
        onSelected: (String) -> Unit,
    ) {
        val selfId = AccountManager.instance.getUserId()
        val rows = followers.orEmpty().filter { showSelfUserName || it.id != selfId }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size + if (title.isNullOrEmpty()) 0 else 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 36, 48, 36) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val tv = holder.itemView as TextView
                val index = if (title.isNullOrEmpty()) position else position - 1
                if (index < 0) {
                    tv.text = title
                    tv.setOnClickListener(null)
                    return
                }
                val follower = rows[index]
                tv.text = follower.name
                tv.setOnClickListener {
                    dismissDialog()
                    follower.id?.let(onSelected)
                }
            }
        }
        mBottomSheetDialog.show()
    }

    fun dismissDialog() {
        if (mBottomSheetDialog.isShowing) mBottomSheetDialog.dismiss()
    }
}
