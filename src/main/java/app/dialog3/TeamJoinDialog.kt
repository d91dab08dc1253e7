/*
 * Shows a bottom-anchored prompt dialog styled with AlertDialogStyle, whose texts and button
 * colour come from showDialog. Construction inflates the layout, applies the window sizing and
 * wires the buttons and the dismiss listener. showDialog then stores the callbacks, fills the
 * views, switches to the success layout, blocks the host activity's touch dispatch when it is a
 * BaseActivity, and shows the dialog. Every dismissal, by either button or any other way, goes
 * through onDismissed, which runs the dismiss callback and turns touch dispatch back on, so the
 * block set in showDialog is undone however the dialog closes.
 */
package app.dialog3

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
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
import com.luck.picture.lib.tools.ScreenUtils
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView

/**
 * 加入组队提示：公用弹窗
 */
class TeamJoinDialog(
    private val activity: Activity,
) : AppCompatDialog(activity, R.style.AlertDialogStyle) {

    private lateinit var contentView: View                // 内容视图
    private lateinit var gotItButton: TextView            // 知道了按钮
    private lateinit var teamInfoLayout: LinearLayout     // 队伍信息布局
    private lateinit var successAlertLayout: LinearLayout // 成功弹框布局
    private lateinit var successTitle: TextView           // 成功弹框标题
    private lateinit var successContent: TextView         // 成功弹框内容
    private lateinit var closeButton: ImageView           // 关闭按钮
    private lateinit var userList: SupportMaxRecyclerView // 头像列表
    private lateinit var titleImage: CombineImageLayout   // 标题图片
    private lateinit var titleText: TextView              // 标题文本
    private lateinit var contentText: TextView            // 内容文本

    private var members = mutableListOf<Member>()         // 成员

    /**
     * Callbacks start as no-ops and are replaced on each showDialog call, so handlers from an
     * earlier call do not survive a later one.
     */
    private var okAction: () -> Unit = {}            // 确定回调
    private var cancelAction: () -> Unit = {}        // 取消回调
    private var dismissAction: () -> Unit = {}       // 关闭回调

    /**
     * Views must be assigned before bindListeners, which reads the lateinit buttons.
     */
    init {
        initViews()
        bindListeners()
    }

    private fun bindListeners() {
        // 绑定弹框点击事件
        gotItButton.setOnClickListener { onOkClicked() }
        closeButton.setOnClickListener { onCloseClicked() }
        // 绑定弹框dismiss事件
        setOnDismissListener { onDismissed() }
    }

    private fun initViews() {
        // 使用布局加载器加载弹框xml
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_common_confirm_new_bottom, null)

        setContentView(contentView)
        // 获取各个子控件
        gotItButton = contentView.findViewById(R.id.btn_got_it)
        teamInfoLayout = contentView.findViewById(R.id.ll_team_info)
        successAlertLayout = contentView.findViewById(R.id.ll_success_alert)
        successTitle = contentView.findViewById(R.id.tv_success_title)
        successContent = contentView.findViewById(R.id.tv_success_content)
        closeButton = contentView.findViewById(R.id.iv_close)
        userList = contentView.findViewById(R.id.rv_users)
        titleImage = contentView.findViewById(R.id.iv_title_img)
        titleText = contentView.findViewById(R.id.tv_title_team)
        contentText = contentView.findViewById(R.id.tv_content)

        window?.apply {
            // 宽度为屏幕宽度减去PX_12
            val dw: Float = ScreenUtils.getScreenWidth(activity) - activity.resources.getDimension(R.dimen.PX_12)
            // Width is the screen width minus the PX_12 dimension in pixels, truncated by toInt;
            // for example, 1080 minus 24.5 gives 1055.
            setLayout(dw.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // 底部显示
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

            val params = attributes
            // With bottom gravity, y is an offset of 30 px up from the screen's bottom edge;
            // attributes is reassigned so the window applies the change.
            params.y = 30
            attributes = params
            // 背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 背景灰度
            setDimAmount(0.3f)
            // 点击外部不可取消
            setCanceledOnTouchOutside(false)
        }
        // 设置获取焦点
        contentView.apply {
            // Being focusable in touch mode lets the content view keep focus on touch devices too,
            // not only under key navigation.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    /**
     * 显示弹框
     */
    fun showDialog(
        titleStr: String? = null,
        iconUrl: String? = null,
        titleImgResId: Int = 0,
        contentStr: String? = null,
        okBtnStr: String? = null,
        cancelBtnStr: String? = activity.getString(R.string.common_btn_cancel),
        isShowOk: Boolean = true,
        @ColorRes okBtnTextColor: Int? = null,
        isShowTeamInfo: Boolean = false,
        joinType: Int? = null,
        okUnit: () -> Unit = {},
        cancelUnit: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        // 赋值确定回调、取消回调、dismiss回调
        okAction = okUnit
        cancelAction = cancelUnit
        dismissAction = onDismiss

        // 设置按钮文案
        if (!TextUtils.isEmpty(okBtnStr)) gotItButton.text = okBtnStr
        // 设置标题和内容文案
        titleText.text = titleStr
        contentText.text = contentStr


        // 设置按钮文案颜色
        if (okBtnTextColor != null) gotItButton.setTextColor(ContextCompat.getColor(activity, okBtnTextColor))
        // 隐藏队伍信息框，显示成功提示框
        teamInfoLayout.visibility = View.GONE
        // Each call hides the team info block and shows the success layout.
        successAlertLayout.visibility = View.VISIBLE
        // 关闭Activity的触摸事件分发
        if (activity is BaseActivity) activity.setIsOffDispatchTouchEvent(true)
        // 显示弹框
        show()
    }

    /**
     * 确定按钮点击事件
     */
    private fun onOkClicked() {
        // okAction runs while the dialog is still showing, and dismissAction follows through the
        // dismiss listener, so on OK both callbacks run in that order.
        okAction.invoke()
        // 关闭弹框
        dismiss()
    }

    /**
     * 弹框关闭事件
     */
    private fun onDismissed() {
        // 回调dismiss action
        dismissAction.invoke()
        // 恢复Activity的触摸事件分发
        if (activity is BaseActivity) activity.setIsOffDispatchTouchEvent(false)
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClicked() {
        // 成功弹框显示且按钮文案为“知道了”时，按确定处理
        if (successAlertLayout.visibility == View.VISIBLE && gotItButton.text == activity.getString(R.string.broadcast_got_it)) {
            okAction.invoke()
            dismiss()
        } else {
            dismiss()
        }
    }

}
