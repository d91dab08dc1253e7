/*
 * Shows a centered popup saying the user has already joined an organization, with its icon, name,
 * member count and a horizontal row of overlapping member avatars. The constructor inflates the
 * layout, wires the buttons and builds the avatar adapter. show() copies the members, fills the
 * texts, builds and displays the CommonPopupWindow, and only then binds the avatar list. The OK
 * button relies on popupWindow, which is assigned only inside show(), so show() must run before
 * any tap.
 */
package com.dorridor.npc.organization.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.extension.setWindowDark
import com.dorridor.npc.util.NightModeUtils
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.pop.CommonPopupWindow
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView

import java.io.ByteArrayOutputStream

import app.adapter.BaseModuleAdapter
import app.util.BitmapHelper

/**
 * mParent is only used as the anchor view passed to showAtLocation.
 */
class JoinedOrgPopup(private val activity: Activity, private val mParent: View) {
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var view: View
    private lateinit var okButton: TextView
    private lateinit var usersRecycler: SupportMaxRecyclerView
    private lateinit var cardView: CardView
    private lateinit var titleImage: CombineImageLayout
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    /**
     * Refilled on every show() call, including one with a null bean, and read by bindUsers to
     * choose what the adapter displays.
     */
    private val members: MutableList<Member> = arrayListOf()
    private lateinit var usersAdapter: BaseModuleAdapter<Member>
    private var onOk: () -> Unit = { }
    /**
     * Assigned only in show() when the bean is non-null; mConvert reads it, so no row may bind
     * before show() succeeds.
     */
    private lateinit var enterPriseBean: EnterPriseBean

    /**
     * initViews must run first, because initListeners uses okButton and cardView from the inflated
     * layout.
     */
    init {
        initViews()
        initListeners()
        initAdapter()
    }

    private fun initViews() {
        view = LayoutInflater.from(activity).inflate(R.layout.pop_common_joined_org, null)
        okButton = view.findViewById(R.id.tv_ok)
        usersRecycler = view.findViewById(R.id.rv_users)
        cardView = view.findViewById(R.id.cardview_root)
        titleImage = view.findViewById(R.id.iv_title_img)
        titleText = view.findViewById(R.id.tv_title)
        contentText = view.findViewById(R.id.tv_content)
    }

    private fun initAdapter() {
        usersAdapter = object : BaseModuleAdapter<Member>(R.layout.item_sparkc_share_users) {
            override fun mConvert(holder: BaseViewHolder, data: Member, position: Int) {
                val imgHead = holder.getView<CombineImageLayout>(R.id.iv_head)
                val layoutHead = holder.getView<LinearLayout>(R.id.ll_header)
                val lp = LinearLayout.LayoutParams(
                    context.resources.getDimensionPixelOffset(R.dimen.PX_40),
                    context.resources.getDimensionPixelOffset(R.dimen.PX_40)
                )
                // The first avatar gets no left margin and each later avatar gets a PX_15_ left
                // margin, so spacing only appears between avatars.
                if (position == 0) lp.setMargins(0, 0, 0, 0)
                else lp.setMargins(context.resources.getDimensionPixelOffset(R.dimen.PX_15_), 0, 0, 0)
                layoutHead.layoutParams = lp
                imgHead.setSingleUrl(UrlBean(data.headImgUrl, data.fullName))

                // Earlier avatars are drawn above the ones that follow them
                layoutHead.translationZ = (enterPriseBean.members?.size?.minus(position) ?: 0).toFloat()
            }
        }
        usersAdapter.addChildClickViewIds(R.id.ll_header)
        usersAdapter.setOnItemChildClickListener { _, _, _ ->
        }
    }

    private fun bindUsers() {
        usersRecycler.layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.HORIZONTAL, false)
        usersRecycler.adapter = usersAdapter
        usersAdapter.setList(enterPriseBean.members)
        usersRecycler.visibility = View.VISIBLE
        // With five or more members, show the first five followed by a "more" placeholder
        if (members.size >= 5) {
            // Example: 8 members gives 5 avatars plus the placeholder, so 6 items. Exactly 5
            // members also gives 6 items.
            val datas = arrayListOf<Member>()
            datas.addAll(members.subList(0, 5))
            val member = Member()
            // The !! throws if the drawable cannot be converted to a bitmap.
            val bitmap = BitmapHelper.drawableToBitmap(activity.resources.getDrawable(R.drawable.share_users_more))!!
            val dataUrl = bitmapToDataUri(bitmap)
            member.headImgUrl = dataUrl ?: ""
            datas.add(member)
            usersAdapter.setList(datas)
        } else {
            usersAdapter.setList(members)
        }
    }

    /**
     * Builds a PNG data URI so the placeholder image can go through the same URL-based avatar
     * loader. Base64.DEFAULT wraps lines, and the result is never actually null.
     */
    fun bitmapToDataUri(bitmap: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        val base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        return "data:image/png;base64,$base64"
    }

    private fun initListeners() {
        // An empty listener makes the card consume taps, so they are not treated as touches behind
        // the popup.
        cardView.setOnClickListener {
        }
        okButton.setOnClickListener {
            // The window is dismissed before onOk runs, so the callback sees the popup already
            // closed.
            popupWindow.dismiss()
            onOk()
        }
    }

    fun show(isHideShade: Boolean, enterPriseBean: EnterPriseBean?, onOk: () -> Unit) {
        this.onOk = onOk
        this.members.clear()
        // Members are replaced before the null check, so a null bean leaves the list empty and
        // returns without showing anything.
        this.members.addAll(enterPriseBean?.members ?: arrayListOf())
        if (enterPriseBean == null) return
        this.enterPriseBean = enterPriseBean
        (activity as? BaseActivity)?.setWindowDark()
        val memberCount = enterPriseBean?.memberCount ?: 0
        // Counts above 1 use one string resource, while 0 or 1 use the other.
        contentText.text = if (memberCount > 1) {
            activity.getString(R.string.join_org_mebers_count, memberCount.toString())
        } else {
            activity.getString(R.string.join_org_mebers_count_, memberCount.toString())
        }
        titleImage.setSingleUrl(UrlBean(enterPriseBean.iconUrl, enterPriseBean.iconUrl, isEntPic = true))
        titleText.text = activity.getString(R.string.invite_already_joined_org, enterPriseBean.name)
        (activity as? BaseActivity)?.setIsOffDispatchTouchEvent(true)
        popupWindow = CommonPopupWindow.Builder(activity)
                .setView(view)
                .setWidthAndHeight((ScreenUtils.getScreenWidth(activity) - activity.resources.getDimension(R.dimen.PX_126)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.picker_view_scale_anim)
                .setBackgroundDarkness(0.7f)
                .setFocusable(false)
                .setTouchable(true)
                .build()
        // Night mode or isHideShade resets the window alpha to 1, cancelling the 0.7 background
        // darkening.
        if (isHideShade || NightModeUtils.isNightMode(activity)) {
            popupWindow.controller.setWindowAlpha(1f)
        }
        // The dismiss listener undoes the touch flag set just above.
        popupWindow.setOnDismissListener { (activity as? BaseActivity)?.setIsOffDispatchTouchEvent(false) }
        popupWindow.isOutsideTouchable = true
        try {
            popupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            // If showing throws, the dimming and touch flag are rolled back, but bindUsers below
            // still runs.
            popupWindow.controller.setWindowAlpha(1f)
            (activity as? BaseActivity)?.setIsOffDispatchTouchEvent(false)
        }
        // Runs after the window is shown, filling the avatar row from the members copied at the
        // start of show().
        bindUsers()
    }
}
