/*
 * Shows a bottom sheet that lists the users taken from a voice or video call, one row per user
 * with a name and avatar. The constructor inflates the layout and builds the sheet, then wires the
 * adapter and toolbar in that order, because both use views found in init. showGroupMembers opens
 * the sheet and replaces the list. It also shows the right toolbar text only when more than one
 * user is present. Tapping an avatar opens a friend card unless the current chat's channel type is
 * a third AI. Tapping the right text passes a new GroupResp to whichever listener was registered.
 */
package com.dorridor.npc.weight.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.GroupResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.GroupUser
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.adapter.BaseModuleAdapter
import app.base.OnSuccessListener

/**
 * 群成员
 */
class VoipGroupMemberDialog(
    private val activity: BaseActivity,
) : BaseBottomSheetDialog() {

    private lateinit var toolbar: CommonDialogBar
    private lateinit var rvGroupMembers: RecyclerView
    private lateinit var adapter: GroupMemberAdapter

    private var joinGroupInfoListener: OnSuccessListener<GroupResp>? = null
    /**
     * Created lazily on the first avatar tap that reaches showCard, then reused for later taps.
     */
    private val friendCardDialog by lazy {
        createFriendCardDialog()
    }

    init {
        init()
        setAdapter()
        setListener()
    }

    fun dismiss() {
        mBottomSheetDialog?.dismiss()
    }

    fun setOnJoinGroupInfoListener(onJoinGroupInfoListener: OnSuccessListener<GroupResp>) {
        this.joinGroupInfoListener = onJoinGroupInfoListener
    }

    /**
     * The sheet is shown first and then filled. Each call replaces the previous list rather than
     * adding to it.
     */
    fun showGroupMembers(
        userListInVideoAudio: MutableList<GroupUser>
    ) {
        mBottomSheetDialog.show()
        initView()
        val groupUserCount = userListInVideoAudio.size
        // For example, one user hides the right text, while two or more users show it.
        toolbar.setShowRight(groupUserCount > 1)
        adapter.setList(userListInVideoAudio)
    }

    private fun initView() {
    }

    private fun createFriendCardDialog(): FriendCardDialog {
        return FriendCardDialog(activity)
    }

    /**
     * 群用户头像点击
     */
    private fun onMemberHeadClick(
        ba: GroupMemberAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            R.id.iv_user_head -> {
                if (!ChannelTypeEnum.isThirdAi(App.chatInfoData?.channelType)) {
                    // Rows with no userInfo or no userId are ignored without any message.
                    ba.data[position].userInfo?.userId?.let { friendCardDialog.showCard(it) }
                }
            }
        }
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun setAdapter() {
        adapter = GroupMemberAdapter(R.layout.item_dialog_group_info_user)
            .apply {
                // The avatar must be registered as a child click view, or the child click listener
                // below never fires for it.
                addChildClickViewIds(R.id.iv_user_head)
                setOnItemChildClickListener { ba, view, position ->
                    onMemberHeadClick(this, ba, view, position)
                }
            }
        rvGroupMembers.layoutManager = LinearLayoutManager(
            rvGroupMembers.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        rvGroupMembers.setHasFixedSize(true)
        rvGroupMembers.adapter = adapter
    }

    private fun setListener() {
        toolbar.setOnClickBack { onBackClick(it) }
        toolbar.setOnClickRightTxt { onRightTxtClick(it) }
    }

    private fun onRightTxtClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Sends a newly built, empty GroupResp rather than data from the list; nothing happens if
        // no listener was set.
        joinGroupInfoListener?.onSuccessListener(GroupResp())
    }

    private fun init() {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_voip_join_group, null)
        toolbar = view.findViewById(R.id.tool_bar)
        rvGroupMembers = view.findViewById(R.id.rv_group_member_list)

        // The class name string is passed as the dialog's name.
        mBottomSheetDialog = BottomSheetDialog2(
            mContext = activity,
            contentView = view,
            dialogName = VoipGroupMemberDialog::class.java.toString()
        )
    }

    class GroupMemberAdapter(
        layoutResId: Int,
    ) : BaseModuleAdapter<GroupUser>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: GroupUser, position: Int) {
            // 优先显示对群里多设置的备注，再者是对好友设置的备注，最后显示用户昵称
            val name = data.memberAlias
                ?: (data.userInfo?.alias
                    ?: data.userInfo?.fullName)
            val v = holder.setText(R.id.tv_user_name, name)
                .getView<CombineImageLayout>(R.id.iv_user_head)

            val headImg = data.userInfo?.headImgUrl
            // The avatar title is built only from alias and fullName, never from memberAlias, so
            // it can differ from the displayed name.
            val headTitle = data.userInfo?.alias.orStr(data.userInfo?.fullName)
            v.setSingleUrl(UrlBean(headImg, headTitle))
        }
    }

}
