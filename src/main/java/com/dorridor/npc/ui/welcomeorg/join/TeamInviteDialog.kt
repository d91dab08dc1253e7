/*
 * Shows a bottom dialog that asks the user to confirm joining an organization. It displays the
 * organization's icon, its name in bold, the member count and a horizontal row of member heads.
 * The constructor builds the dialog, the adapter and the click handlers once. Callers must then
 * use show(bean, block), which stores the bean and the join callback, fills the views and displays
 * the dialog. Tapping join dismisses the dialog and runs the stored callback; the back button only
 * dismisses it.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.graphics.Bitmap
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.SpanBuilder
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.weight.dialog.base.CommonBottomMarginDialog
import com.dorridor.npc.weight.image.CircleHeadView
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import app.adapter.BaseModuleAdapter
import app.base.CardDialogBinding
import app.binding.DialogJoinTeamBinding
import app.util.BitmapHelper
import java.io.ByteArrayOutputStream

/**
 * 加入团队确认页
 */
class TeamInviteDialog(private val activity: BaseActivity) : CommonBottomMarginDialog(activity),
    CardDialogBinding<DialogJoinTeamBinding> {

    /**
     * Every method here dereferences this with !!, so it must be non-null by the time setupAdapter
     * and bindClickListeners run.
     */
    override var binding: DialogJoinTeamBinding? = null

    private lateinit var mAdapterUsers: BaseModuleAdapter<Member>
    /**
     * Set only in show(bean, block); the adapter reads it while binding rows, and rows exist only
     * after show has supplied a list.
     */
    private lateinit var mEnterPriseBean: EnterPriseBean
    /**
     * Defaults to a no-op, so a join tap before show(bean, block) does nothing.
     */
    private var joinBlock: () -> Unit = ::ignoreJoin

    /**
     * Order matters: setupAdapter and bindClickListeners read binding, so they run after the card
     * dialog is set up.
     */
    init {
        mBottomMarginDialog = initCardDialog(activity, className)
        setupAdapter()
        bindClickListeners()
    }

    private fun ignoreJoin() = Unit

    private fun setupAdapter() {
        mAdapterUsers =
            object :
                BaseModuleAdapter<Member>(R.layout.item_sparkc_share_users) {
                override fun mConvert(holder: BaseViewHolder, data: Member, position: Int) {
                    val head = holder.getView<CombineImageLayout>(R.id.iv_head)
                    val layout = holder.getView<LinearLayout>(R.id.ll_header)
                    val params =
                        LinearLayout.LayoutParams(
                            context.resources.getDimensionPixelOffset(R.dimen.PX_40),
                            context.resources.getDimensionPixelOffset(R.dimen.PX_40)
                        )
                    // The first head has no start margin; each later head gets a start margin of
                    // the PX_15_ dimension.
                    if (position == 0) {
                        params.setMargins(0, 0, 0, 0)
                    } else {
                        params.setMargins(
                            context.resources.getDimensionPixelOffset(R.dimen.PX_15_),
                            0,
                            0,
                            0
                        )
                    }
                    layout.layoutParams = params
                    head.setUrls(UrlBean(data.headImgUrl, data.fullName))
                    // Earlier heads get a larger z so they draw above later ones: with 3 members
                    // the values are 3, 2 and 1. With no member list the value is 0.
                    layout.translationZ =
                        mEnterPriseBean.members?.let { (it.size - position).toFloat() }
                            ?: 0f
                }
            }
        binding!!.rvUsers.layoutManager =
            LinearLayoutManagerWrapper(activity, RecyclerView.HORIZONTAL, false)
        binding!!.rvUsers.adapter = mAdapterUsers
    }

    private fun bindEnterpriseInfo(){
        val urls = UrlBean(mEnterPriseBean.iconUrl, mEnterPriseBean.name, R.drawable.icon_org_default, isOrg = true)
        val size = CircleHeadView.needPadding(urls)
        binding!!.ivTitleImg.setNeedPadding(size).setGroup(false).setAuth(
            binding!!.ivTitleImg.isAuthHeader()
        ).setUrls(urls)
        binding!!.tvTitleTeam.text =
            SpanBuilder.create(activity.getString(R.string.invite_team))
                .append(" " + (mEnterPriseBean.name ?: ""))
                .bold().build()
        // The singular string is picked when memberCount is 1. Both strings receive the count as a
        // text argument, which is null when memberCount is null.
        binding!!.tvContent.text = activity.getString(
            if (mEnterPriseBean.memberCount == 1)
                R.string.join_org_mebers_count_
            else
                R.string.join_org_mebers_count, mEnterPriseBean.memberCount?.toString()
        )
        // Five or more members show only the first five plus one extra tile. For example, 8
        // members give 6 tiles, and the last tile has no name and uses the more-icon drawable as
        // its image.
        if ((mEnterPriseBean.members?.size ?: 0) >= 5) {
            val list = ArrayList<Member>()
            list.addAll(mEnterPriseBean.members!!.subList(0, 5))
            val member = Member()
            val d = ContextCompat.getDrawable(activity, R.drawable.share_users_more)
            // The conversion result is forced with !!, so a null drawable or a failed conversion
            // throws here.
            val bitmap = BitmapHelper.drawableToBitmap(d)!!
            val url = bitmapToUri(bitmap)
            member.headImgUrl = url ?: ""
            list.add(member)
            mAdapterUsers.setList(list)
        } else {
            mAdapterUsers.setList(mEnterPriseBean.members)
        }
    }

    private fun bindClickListeners() {
        binding!!.run {
            toolBar.setOnClickBack {
                dismiss()
            }
            tvJoin.setOnClickListener {
                onJoinClick(it)
            }
        }
    }

    /**
     * Taps that ClickGuard flags as fast repeats are dropped. The dialog is dismissed before the
     * stored callback runs.
     */
    private fun onJoinClick(it: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        dismiss()

        joinBlock.invoke()
    }




    override fun initBinding() {
        binding = DialogJoinTeamBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Compresses the bitmap to PNG, Base64-encodes the bytes and prefixes a PNG data-URI header,
     * so the image can be used where a head image URL is expected. It never actually returns null.
     */
    fun bitmapToUri(bitmap: Bitmap): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val base64String = Base64.encodeToString(byteArray, Base64.DEFAULT)
        return "data:image/png;base64,$base64String"
    }

    /**
     * Binds the data before showing, so the dialog opens already filled. Any dialog registered
     * under this class's simple name is cancelled first.
     */
    fun show(enterPriseBean: EnterPriseBean, joinBlock: () -> Unit) {
        this.joinBlock = joinBlock
        this.mEnterPriseBean = enterPriseBean
        bindEnterpriseInfo()
        if (activity.isExistDialog(TeamInviteDialog::class.simpleName)) {
            activity.cancelDialogByTag(TeamInviteDialog::class.simpleName)
        }
        show()
    }
}
