/*
 * Shows a dialog anchored to the bottom of the screen for a team. It holds a title image and text,
 * then either a team panel with a row of member avatars or a success notice, and an OK button. The
 * constructor inflates the views, attaches the listeners and builds the avatar adapter. setup then
 * stores the callbacks, copies the enterprise's members and fills in the texts; once it has an
 * enterprise bean, it picks the panel, tints it and shows the dialog. setup turns on a
 * touch-dispatch flag on a BaseActivity host, and the dismiss listener resets that flag.
 */
package app.dialog3

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.layout.LinearLayoutManagerWrapper
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView
import app.adapter.BaseModuleAdapter
import app.util.BitmapHelper

import java.io.ByteArrayOutputStream

class TeamInfoDialog(private val activity: Activity) : AppCompatDialog(activity, R.style.AlertDialogStyle) {

    private lateinit var mView: View
    private lateinit var mIvTitleImg: CombineImageLayout
    private lateinit var mTvTitleTeam: TextView
    private lateinit var mTvOK: TextView
    private lateinit var mTvContent: TextView
    var cancelUnit: () -> Unit = { }
    /**
     * Runs when the OK button is tapped, before the dialog is dismissed; each setup call replaces
     * it.
     */
    var okUnit: () -> Unit = { }
    /**
     * Runs from the dismiss listener, so it fires after the OK button, after the close icon and on
     * any other dismissal.
     */
    var onDismiss: () -> Unit = { }
    private lateinit var ivClose: ImageView
    private lateinit var mTvSuccessTitle: TextView
    private lateinit var mTvSuccessContent: TextView
    /**
     * Set only when setup receives a non-null bean. The adapter, updateUsers and tintTeamInfo all
     * read it, so none of them may run before that.
     */
    private lateinit var mEnterPriseBean: EnterPriseBean
    private lateinit var ivIllustration: ImageView
    private lateinit var llTeamInfo: LinearLayout
    var joinType: Int? = null
    private lateinit var llSuccessAlert: LinearLayout
    private lateinit var rvUsers: SupportMaxRecyclerView
    private lateinit var mAdapterUsers: BaseModuleAdapter<Member>
    /**
     * The dialog's own copy of the members from the latest setup call, cleared and refilled each
     * time. updateUsers decides what to show from its size.
     */
    private var members: MutableList<Member> = mutableListOf()

    /**
     * initViews must run first, because bindListeners and the adapter rely on the views it looks
     * up.
     */
    init {
        initViews()
        bindListeners()
        initUsersAdapter()
    }

    private fun initUsersAdapter() {
        mAdapterUsers =
            object : BaseModuleAdapter<Member>(R.layout.item_sparkc_share_users) {
                override fun mConvert(holder: BaseViewHolder, data: Member, position: Int) {
                    val iv_head = holder.getView<CombineImageLayout>(R.id.iv_head)
                    val llHeader = holder.getView<LinearLayout>(R.id.ll_header)

                    // Each avatar sits in a square PX_40 box. The first box has no margin, and
                    // every later box gets PX_15_ as its left margin.
                    val layoutParams = LinearLayout.LayoutParams(
                        context.resources.getDimensionPixelOffset(R.dimen.PX_40),
                        context.resources.getDimensionPixelOffset(R.dimen.PX_40)
                    )
                    if (position == 0) {
                        layoutParams.setMargins(0, 0, 0, 0)
                    } else {
                        layoutParams.setMargins(
                            context.resources.getDimensionPixelOffset(R.dimen.PX_15_),
                            0,
                            0,
                            0
                        )
                    }
                    llHeader.layoutParams = layoutParams

                    // The Z value after this comes from the bean's member count, not from the
                    // shown list. With three members, positions 0, 1 and 2 get Z values 3, 2 and
                    // 1, so earlier avatars are drawn above later ones where they overlap.
                    iv_head.setUrls(
                        UrlBean(
                            data.headImgUrl, data.fullName
                        )
                    )
                    //修改叠层顺序
                    llHeader.translationZ = (mEnterPriseBean.members?.size?.minus(position)
                        ?: 0).toFloat()
                }
            }
        // Only the ll_header child is registered for clicks, and those taps are passed to
        // onUserItemChildClick.
        mAdapterUsers.addChildClickViewIds(R.id.ll_header)
        mAdapterUsers.setOnItemChildClickListener { adapter, view, position ->
            onUserItemChildClick(adapter, view, position)
        }
    }

    private fun onUserItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Sets up the horizontal avatar row. It reads mEnterPriseBean, so it must be called only after
     * setup has stored a bean.
     */
    private fun updateUsers() {
        rvUsers.layoutManager = LinearLayoutManagerWrapper(activity, LinearLayoutManager.HORIZONTAL, false)
        rvUsers.adapter = mAdapterUsers
        // The list set here is replaced just below by one built from members.
        mAdapterUsers.setList(mEnterPriseBean.members)
        rvUsers.visibility = View.VISIBLE
        // Above five members, the list shows the first five plus a sixth "more" item. Eight
        // members give six items. Up to five, the list is shown as it is.
        if(members.size > 5){
            val shownMembers = ArrayList<Member>()
            shownMembers.addAll(members.subList(0,5))
            // The extra item is a default-built Member with only its avatar URL set: the "more"
            // drawable, turned into a PNG data URL by bitmapToDataUrl.
            val member = Member()
            val drawable = activity.resources.getDrawable(R.drawable.share_users_more)
            val bitmap = BitmapHelper.drawableToBitmap(drawable)!!
            member.headImgUrl = bitmapToDataUrl(bitmap) ?: ""
            shownMembers.add(member)
            mAdapterUsers.setList(shownMembers)
        }else{
            mAdapterUsers.setList(members)
        }
    }

    private fun initViews() {
        val mInflater = LayoutInflater.from(activity)
        mView = mInflater.inflate(R.layout.pop_common_confirm_new_bottom, null)
        setContentView(mView)

        mTvOK = mView.findViewById(R.id.btn_got_it)
        llTeamInfo = mView.findViewById(R.id.ll_team_info)
        llSuccessAlert = mView.findViewById(R.id.ll_success_alert)
        mTvSuccessTitle = mView.findViewById(R.id.tv_success_title)
        mTvSuccessContent = mView.findViewById(R.id.tv_success_content)
        ivClose = mView.findViewById(R.id.iv_close)
        ivIllustration = mView.findViewById(R.id.iv_illustration)
        rvUsers = mView.findViewById(R.id.rv_users)
        mIvTitleImg = mView.findViewById(R.id.iv_title_img)
        mTvTitleTeam = mView.findViewById(R.id.tv_title_team)
        mTvContent = mView.findViewById(R.id.tv_content)

        val dialogWindow = window
        if (dialogWindow != null) {
            // The window width is the screen width minus PX_12. For example, a 1080-pixel screen
            // and a 24-pixel dimension give a 1056-pixel dialog.
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            val pxMargin = activity.resources.getDimension(R.dimen.PX_12)
            dialogWindow.setLayout(
                (screenWidth - pxMargin).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogWindow.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // With bottom gravity, lp.y lifts the window 30 pixels above the bottom edge.
            val lp = dialogWindow.attributes
            lp.y = 30
            dialogWindow.attributes = lp

            // The transparent window background lets the layout's own background show, and the 0.7
            // dim darkens the screen behind the dialog.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setDimAmount(0.7f)
            setCanceledOnTouchOutside(false)
        }
        mView.isFocusable = true
        mView.isFocusableInTouchMode = true
        mView.requestFocus()
    }

    private fun bindListeners() {
        // OK runs okUnit before dismiss, so the caller's callback always finishes before onDismiss
        // fires.
        mTvOK.setOnClickListener {
            okUnit()
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        // Every way of closing the dialog ends here. The caller's onDismiss runs first, and then a
        // BaseActivity host gets back the false value that setup changed to true.
        setOnDismissListener {
            onDismiss()
            if (activity is BaseActivity) {
                activity.setIsOffDispatchTouchEvent(false)
            }
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value of 100 has no effect. It
     * then puts a PNG data-URL header before the Base64 text, so the result can be stored where an
     * avatar URL is expected.
     */
    fun bitmapToDataUrl(bitmap: Bitmap): String? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT)
        return "data:image/png;base64,$encodedString"
    }

    /**
     * 按企业主色调设置团队信息区域的背景色
     */
    fun tintTeamInfo() {
        // parseColor needs a colour string it can read, such as "#RRGGBB". The alpha is then set
        // to 38 (0.15 × 255 = 38.25, cut to 38), which gives a faint tint. The panel background
        // must be a GradientDrawable, or the cast fails.
        var iconDominantColor = Color.parseColor(mEnterPriseBean.iconDominantColor)
        iconDominantColor = ColorUtils.setAlphaComponent(iconDominantColor, (0.15 * 255).toInt())
        val drawable = llTeamInfo.background as GradientDrawable
        drawable.setColor(iconDominantColor)
    }

    private fun Boolean.toVisibility(): Int {
        return if (this) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setup(
        titleStr: String? = null,
        iconUrl: String? = null,
        titleImgResId: Int = 0,
        contentStr: String? = null,
        okBtnStr: String? = null,
        cancelBtnStr: String = activity.getString(R.string.common_btn_cancel),
        isShowOk: Boolean = true,
        @ColorRes okBtnTextColor: Int? = null,
        enterPriseBean: EnterPriseBean? = null,
        isShowTeamInfo: Boolean = false,
        joinType: Int? = null,
        okUnit: () -> Unit = {},
        cancelUnit: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // The callbacks are replaced on every call, so a dialog that is set up several times keeps
        // only the latest ones.
        this.okUnit = okUnit
        this.cancelUnit = cancelUnit
        this.onDismiss = onDismiss
        this.joinType = joinType
        members.clear()
        // A null bean leaves members empty.
        members.addAll(enterPriseBean?.members ?: mutableListOf())
        //如果头像url存在则加载图片
        iconUrl?.let { url ->
            mIvTitleImg.setUrls(UrlBean(url, url, isCircle = true))
        }
        // An empty okBtnStr keeps the current button text.
        if (!TextUtils.isEmpty(okBtnStr)) {
            mTvOK.text = okBtnStr
        }
        mTvTitleTeam.text = titleStr
        mTvContent.text = contentStr
        // Without a bean, setup returns here. The texts and callbacks are set, but the button
        // colour, the panel choice, the touch flag, the tint and the show call are all skipped, so
        // the dialog does not appear.
        if (enterPriseBean != null) {
            mEnterPriseBean = enterPriseBean
        } else {
            return
        }
        okBtnTextColor?.let {
            mTvOK.setTextColor(ContextCompat.getColor(activity, okBtnTextColor))
        }
        // Only one of the team panel and the success notice is visible at a time, and only the
        // team branch builds the avatar row.
        if(isShowTeamInfo){
            llTeamInfo.visibility = View.VISIBLE
            llSuccessAlert.visibility = View.GONE
            updateUsers()
        }else{
            llTeamInfo.visibility = View.GONE
            llSuccessAlert.visibility = View.VISIBLE
        }
        mTvOK.visibility = isShowOk.toVisibility()
        // Paired with the dismiss listener, which sets this flag back to false.
        if (activity is BaseActivity) {
            activity.setIsOffDispatchTouchEvent(true)
        }
        // Tinting runs in both branches, even when the team panel is hidden, so the bean's colour
        // string must parse either way.
        tintTeamInfo()
        show()
    }
}
