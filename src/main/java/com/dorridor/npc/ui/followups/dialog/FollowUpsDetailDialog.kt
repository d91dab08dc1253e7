/*
 * Shows one follow-up item in a bottom sheet, with its title, description, linked conversation,
 * flag state and the names of people who completed or deleted it, and lets the user change the
 * flag, complete or reopen it, delete it, or open its source. Construction inflates the binding
 * and wires every click listener; bindAndShow or showWith then stores the model and the caller's
 * handlers, runs initData and shows the sheet. initData fills the text, then refreshViews derives
 * visibility from isCompleted, flagStyleType and operateReferList, and a one-shot layout listener
 * measures each name line to decide whether its show-more toggle appears. Network actions show a
 * loading dialog, call ApiManager and, on success, call the matching handler and dismiss the
 * sheet. Complete and reopen also update the shared model object in place.
 */
package com.dorridor.npc.ui.followups.dialog

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsCompleteResp
import com.dorridor.npc.api.bean.model.flags.FollowUpsModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.followups.FollowUpsMsgViewHolder
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.SpanTextHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

import app.binding.FollowupsDetailBinding

import status.OperateStatusEnum

import app.base.BottomDialogBinding

import followups.ui.FlagSortPopup

/**
 * Bottom dialog showing the details of a FollowUps item
 */
class FollowUpsDetailDialog(
    private val activity: BaseActivity
) : BaseBottomSheetDialog(), BottomDialogBinding<FollowupsDetailBinding> {

    /**
     * Set by initBinding before init runs. Every view access below uses binding!!, so it must be
     * non-null whenever a method here is called.
     */
    override var binding: FollowupsDetailBinding? = null
    /**
     * The same object the caller passed in, not a copy. Completing, reopening and flag changes
     * mutate it directly, so the caller's reference sees those changes.
     */
    private var followUps: FollowUpsModel? = null //关联会话信息
    /**
     * True means the completed-by line is limited to collapsedMaxLines. showWith resets it to
     * true; bindAndShow leaves the previous value.
     */
    private var isCompleteCollapsed: Boolean = true //详情折叠
    private var isDeleteCollapsed: Boolean = true //详情折叠
    /**
     * Filled in only after layout by isReadMoreEnabled. It decides whether the toggle under each
     * name line is visible at all.
     */
    private var isCompleteEllipsized = false //内容是否可以展开折叠
    private var isDeleteEllipsized = false  //内容是否可以展开折叠
    private val logTag = "FollowUpsDetailsDialog"
    /**
     * Line limit while collapsed. isReadMoreEnabled also uses it as the threshold for showing the
     * toggle.
     */
    private val collapsedMaxLines = 6
    /**
     * initBinding must come first, because init dereferences binding to attach listeners.
     */
    init {
        initBinding()
        init()
    }

    /**
     * Returns without any loading dialog or message when msgId is null or empty. On failure the
     * sheet stays open with an error toast. On success onDelete runs before the sheet is
     * dismissed.
     */
    private fun deleteFollowUp(model: FollowUpsModel) {
        val msgId = model.msgId.orEmpty()
        if (msgId.isEmpty()) return

        showLoadingDialogDefaults()
        val params = mutableMapOf<String, Any>()
        // The endpoint takes a list under msgIds, so the single id is wrapped; it is known to be
        // non-empty here.
        val values = listOf(model.msgId)
        params["msgIds"] = values
        ApiManager.INSTANCE.followUpsBadResponse(
            params,
            object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(bean: BaseBean) {
                    dismissLoadingDialog()
                    onDelete(model)
                    dismissSheet()
                }
            },
            activity
        )
    }

    /**
     * Lazy, so the popup is built on the first flag tap, after binding exists, and reused for
     * later taps; it is anchored to the sheet's root view.
     */
    private val flagStylePopup by lazy {
        FlagSortPopup(
            activity,
            binding!!.rootView
        )
    }


    /**
     * Ignores rapid repeat taps and returns when offline. Deletion only starts from the
     * confirmation menu's delete item, never from this tap directly.
     */
    private fun onDeleteClick(view: View) {
        if (ClickGuard.isFastClick() || !isCheckNetworkToast()) {
            return
        }

        BaseBottomMenuDialog.Builder(activity)
            .setTitle(activity.getString(R.string.sure_to_delete_followup))
            .setMenu1(activity.getString(R.string.common_btn_delete))
            .setMenu1TextColor(R.color.token_Alert_Danger)
            .setMenu1Unit { confirmDelete() }
            .create()
            .show()
    }

    /**
     * Assumes a model was set by a show call; followUps!! throws otherwise.
     */
    private fun confirmDelete() {
        deleteFollowUp(followUps!!)
    }

    /**
     * One button serves both directions: a completed item is reopened through the server, any
     * other is completed through the server.
     */
    private fun onCompleteToggleClick(view: View) {
        if (ClickGuard.isFastClick() || !isCheckNetworkToast()) {
            return
        }

        if (followUps!!.isCompleted) {
            cancelComplete()
        } else {
            completeFollowUp()
        }
    }





    /**
     * Flips between the collapsed and full-length states of the completed-by line; no network
     * check, since it is purely local.
     */
    private fun onCompleteTextToggleClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }

        if (isCompleteCollapsed) {
            setCompleteTextCollapsed(false)
        } else {
            setCompleteTextCollapsed(true)
        }
    }





    /**
     * Same toggle as above, for the deleted-by line.
     */
    private fun onDeleteTextToggleClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }

        if (isDeleteCollapsed) {
            setDeleteTextCollapsed(false)
        } else {
            setDeleteTextCollapsed(true)
        }
    }








    /**
     * Passes the model as is, possibly null, to the caller's handler.
     */
    private fun onGotoSourceClick(view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }

        onGotoSource(followUps)
    }

    /**
     * Each handler defaults to a no-op, so events before the first show do nothing. Both show
     * methods replace all five.
     */
    private var onChangeFlag: (FollowUpsModel) -> Unit = ::ignoreChangeFlag
    private var onComplete: (FollowUpsModel?) -> Unit = ::ignoreComplete
    private var onCancelComplete: (FollowUpsModel?) -> Unit = ::ignoreCancelComplete
    private var onDelete: (FollowUpsModel) -> Unit = ::ignoreDelete
    private var onGotoSource: (FollowUpsModel?) -> Unit = ::ignoreGotoSource

    private fun ignoreChangeFlag(model: FollowUpsModel) {

    }

    private fun ignoreComplete(model: FollowUpsModel?) {

    }

    private fun ignoreCancelComplete(model: FollowUpsModel?) {

    }

    private fun ignoreDelete(model: FollowUpsModel) {

    }

    private fun ignoreGotoSource(model: FollowUpsModel?) {

    }

    private fun onSheetDismiss(di: DialogInterface) {
    }

    /**
     * Toolbar back closes the sheet without calling any handler.
     */
    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * Tapping the completed card goes straight to cancelComplete, with no confirmation step.
     */
    private fun onCancelCompleteClick(view: View) {
        if (ClickGuard.isFastClick() || !isCheckNetworkToast()) {
            return
        }

        cancelComplete()
    }

    private fun onFlagClick(view: View) {
        if (ClickGuard.isFastClick() || !isCheckNetworkToast()) {
            return
        }
        showFlagStylePopup(view)
    }

    /**
     * Creates the sheet, cancelable, and attaches one listener per interactive view.
     */
    private fun init() {
        mBottomSheetDialog = initBottomDialog(activity, true)
        binding!!.toolBar.setOnClickBack { view -> onCloseClick(view) }
        binding!!.infoCompleteCard.setOnClickListener { view -> onCancelCompleteClick(view) }
        binding!!.flagIcon.setOnClickListener { view -> onFlagClick(view) }
        binding!!.deleteLayout.setOnClickListener { view -> onDeleteClick(view) }
        binding!!.completeLayout.setOnClickListener { view -> onCompleteToggleClick(view) }
        binding!!.completeReadMore.setOnClickListener { view -> onCompleteTextToggleClick(view) }
        binding!!.deleteReadMore.setOnClickListener { view -> onDeleteTextToggleClick(view) }
        binding!!.roomInfoLayout.setOnClickListener { view -> onGotoSourceClick(view) }
        mBottomSheetDialog.setOnDismissListener { di -> onSheetDismiss(di) }


    }

    /**
     * Does nothing when no model is set. Title and description views are hidden when their text is
     * empty.
     */
    private fun initData() {
        val model = followUps ?: return
        val content = model.description.orEmpty()
        val title = followUps?.title.orEmpty()
        binding!!.titleText.text = title
        binding!!.contentText.text = content
        binding!!.titleText.visibility = setGone(title.isNotEmpty())
        binding!!.contentLayout.visibility = setGone(content.isNotEmpty())

        // 非邮件标记且没有关联会话时隐藏会话信息
        val hideRoomInfo = followUps!!.isEmailFlag.not() && followUps!!.room == null
        binding!!.roomInfoLayout.visibility = setGone(hideRoomInfo.not())
        if (hideRoomInfo.not()) {
            FollowUpsMsgViewHolder.bindRoomInfo(
                activity,
                binding!!.headImage,
                binding!!.thirdIcon,
                binding!!.chatText,
                followUps!!
            )
        }
        // Must run before the checks below, because refreshViews decides whether each name line is
        // visible and sets its text.
        refreshViews()

        //处理详情折叠状态
        if (binding!!.infoCompleteText.visibility == View.VISIBLE) {
            binding!!.infoCompleteText.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.infoCompleteText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // When the text fits, the toggle stays hidden and maxLines is left as the
                    // layout set it.
                    isCompleteEllipsized = isReadMoreEnabled(binding!!.infoCompleteText)
                    if (isCompleteEllipsized) {
                        setCompleteTextCollapsed(true)
                    } else {
                        binding!!.completeReadMore.visibility = setGone(false)
                    }
                }
            })
        } else {
            // A hidden name line never needs a toggle.
            binding!!.completeReadMore.visibility = setGone(false)
        }
        if (binding!!.infoDeleteText.visibility == View.VISIBLE) {
            binding!!.infoDeleteText.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding!!.infoDeleteText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    isDeleteEllipsized = isReadMoreEnabled(binding!!.infoDeleteText)
                    if (isDeleteEllipsized) {
                        setDeleteTextCollapsed(true)
                    } else {
                        binding!!.deleteReadMore.visibility = setGone(false)
                    }
                }
            })
        } else {
            binding!!.deleteReadMore.visibility = setGone(false)
        }



    }

    /**
     * Choosing UN_FLAG completes the item only locally, through markCompleteLocally, with no
     * server call. Any other style stores its typeCode, swaps the icon and tells onChangeFlag, and
     * the sheet stays open.
     */
    private fun onFlagStyleSelected(flagStyle: FlagStyleTypeEnum) {
        if (flagStyle == FlagStyleTypeEnum.UN_FLAG) {
            markCompleteLocally()
        } else {
            followUps!!.flagStyleType = flagStyle.typeCode
            binding!!.flagIcon.setImageResource(
                FlagStyleTypeEnum.getIconResId(
                    followUps!!.flagStyleType,
                    followUps!!.isAiSource
                )
            )
            onChangeFlag(followUps!!)
        }

    }

    /**
     * Reopens on the server. On success it clears isCompleted, stamps updateTime with the device
     * clock, drops the current user's operator entry and applies any new link. Then it refreshes,
     * calls onCancelComplete and closes. On failure only a toast is shown.
     */
    private fun cancelComplete() {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()

        val params = mutableMapOf<String, Any>()
        val values = listOf(followUps!!.msgId)
        params["msgIds"] = values

        ApiManager.INSTANCE.followCancelComplete(params, object :
            ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
                followUps!!.isCompleted = false
                followUps!!.updateTime = System.currentTimeMillis()
                followUps!!.operateReferList?.let {
                    // Only the first entry whose id matches the signed-in user is removed, which
                    // takes that user's name out of the completed-by line.
                    val user = it.find { i -> i.id == AccountManager.getInstance().userId }
                    if (user != null) {
                        followUps!!.operateReferList?.remove(user)
                    }
                }

                // When newLinks is null or empty, link and newLink stay unchanged. Otherwise the
                // first entry's newLink sets both fields.
                bean.data?.newLinks?.let { links ->
                    val linkModel = links.firstOrNull()
                    if (linkModel != null) {
                        followUps?.link = linkModel.newLink
                        followUps?.newLink = linkModel.newLink
                    }
                }


                // Views are refreshed before the handler runs and the sheet closes, so the model
                // and views agree when the caller reacts.
                refreshViews()
                dismissLoadingDialog()
                onCancelComplete(followUps)
                dismissSheet()
            }

        }, activity)
    }

    /**
     * Sends msgId only when it is non-null, along with flagType. On success it applies any new
     * link, then markCompleteLocally, which also dismisses the sheet.
     */
    private fun completeFollowUp() {
        if (!isCheckNetworkToast()) return
        showLoadingDialogDefaults()

        val params = mutableMapOf<String, Any>()
        followUps!!.msgId?.let { params["msgId"] = it }
        params["flagType"] = followUps!!.flagType
        ApiManager.INSTANCE.followComplete(params, object :
            ApiCallback<BaseDataBean<FollowUpsCompleteResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(bean: BaseDataBean<FollowUpsCompleteResp>) {
                bean.data?.newLinks?.let { links ->
                    val linkModel = links.firstOrNull()
                    if (linkModel != null) {
                        followUps?.link = linkModel.newLink
                        followUps?.newLink = linkModel.newLink
                    }
                }
                markCompleteLocally()
                dismissLoadingDialog()
            }

        }, activity)
    }

    /**
     * Sets isCompleted and refreshes, then notifies onComplete and closes. It leaves
     * operateReferList untouched, so operator names do not change here.
     */
    fun markCompleteLocally() {
        followUps!!.isCompleted = true
        refreshViews()
        onComplete(followUps)
        dismissSheet()
    }

    fun dismissSheet() {
        mBottomSheetDialog?.dismiss()
    }

    /** Shows the follow-up's details; the handlers hear what the user does with it here. */
    fun showWith(
        model: FollowUpsModel,
        onChangeFlag: (FollowUpsModel) -> Unit,
        onComplete: (FollowUpsModel?) -> Unit,
        onCancelComplete: (FollowUpsModel?) -> Unit,
        onDelete: (FollowUpsModel) -> Unit,
        onGotoSource: (FollowUpsModel?) -> Unit,
    ) {
        // Unlike bindAndShow, this resets both lines to collapsed before data is bound.
        followUps = model
        this.onChangeFlag = onChangeFlag
        this.onComplete = onComplete
        this.onCancelComplete = onCancelComplete
        this.onDelete = onDelete
        this.onGotoSource = onGotoSource
        isCompleteCollapsed = true
        isDeleteCollapsed = true
        initData()
        mBottomSheetDialog.show()
    }


    /**
     * 计算 TextView 中文本在当前宽度下的实际显示行数。
     * 注意：此方法不考虑 maxLines 限制，只计算文本自然换行所需的行数。
     *
     * @param textView 要计算行数的 TextView
     * @return 显示的行数，如果文本为空则返回0。
     */
    fun countDisplayedLines(textView: TextView): Int {
        // Estimates lines by dividing each paragraph's measured width by the available width.
        // Example: with 300 px available, a 700 px paragraph counts ceil(2.33) = 3 lines, and
        // "a\n\nb" counts its empty middle paragraph as one. Word breaks are ignored, so real
        // wrapping can need more lines.
        val text = textView.text.toString()

        if (text.isEmpty()) {
            return 0
        }

        val paint = textView.paint
        // 计算 TextView 实际可用于文本绘制的宽度
        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

        // An unlaid-out view, with width at or below its padding, is reported as one line.
        if (availableWidth <= 0) {
            // 如果宽度不正确（例如 TextView 未布局），返回 1 作为默认值。
            return 1
        }

        var lineCount = 0
        // 将文本按换行符分割，确保每个段落都被考虑
        val paragraphs = text.split('\n')

        for (paragraph in paragraphs) {
            if (paragraph.isEmpty()) {
                lineCount++ // 空行也算一行
                continue
            }
            val paragraphWidth = paint.measureText(paragraph)
            // 计算当前段落需要多少行。至少算一行。
            lineCount += Math.max(1, Math.ceil(paragraphWidth.toDouble() / availableWidth).toInt())
        }

        return lineCount
    }

    /**
     * 判断文本是否需要“展开更多”按钮。
     * 此方法通过比较 StaticLayout 计算出的行数与折叠行数来确定。
     *
     * @param textView 要判断的 TextView
     * @return 如果文本需要展开更多，则返回 true；否则返回 false。
     */
    fun isReadMoreEnabled(textView: TextView): Boolean {
        // Width comes from the laid-out width minus padding, else the measured width minus
        // padding, else the screen width minus the PX_60 dimension. The StaticLayout has no line
        // limit, so its count is natural wrapping. Example: 7 lines > 6 shows the toggle. At
        // exactly 6 lines, the last line's ellipsis count decides.
        var isShowReadMore = true
        var staticLayout: StaticLayout? = null
        try {
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
            val layoutWidth = if (availableWidth > 0) {
                availableWidth
            } else if (textView.measuredWidth > 0) { // 确保 measuredWidth 也大于0
                textView.measuredWidth - textView.paddingLeft - textView.paddingRight
            } else {
                DisplayUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.PX_60)
            }
            Logger.debug(logTag,"isEnabledReadMoreEnabled: availableWidth:$availableWidth, measuredWidth:${textView.measuredWidth}, layoutWidth:$layoutWidth")

            // 如果 layoutWidth 无效，则无法创建 StaticLayout
            if (layoutWidth > 0) {
                staticLayout =
                    StaticLayout.Builder.obtain(textView.text, 0, textView.text.length, textView.paint, layoutWidth).build()
                isShowReadMore = staticLayout.lineCount > collapsedMaxLines
                if(isShowReadMore.not() && staticLayout.lineCount == collapsedMaxLines){
                    isShowReadMore = staticLayout.getEllipsisCount(staticLayout.lineCount - 1) > 0
                }
            } else {
                // Reached only when the measured-width branch leaves no positive width; the toggle
                // is then hidden.
                staticLayout = null
                isShowReadMore = false
            }
        } catch (th: Throwable) {
            // The fallback compares against the view's current maxLines rather than
            // collapsedMaxLines.
            Logger.error(logTag,"StaticLayout获取显示行数失败", th)
            // StaticLayout 计算失败时回退到 countDisplayedLines
            val displayedLines = countDisplayedLines(textView)
            // 比较实际显示的行数 (displayedLines) 与 maxLines
            // 如果实际显示行数超过了 maxLines，则需要“展开更多”。
            isShowReadMore = displayedLines > textView.maxLines
        }

        Logger.debug(logTag,"isEnabledReadMoreEnabled: lineCount:${staticLayout?.lineCount} maxLines:${textView.maxLines} isShowReadMore:$isShowReadMore")
        return isShowReadMore
    }


    /**
     * Does nothing without a model. The completed card and the flag icon are mutually exclusive.
     */
    fun refreshViews() {
        if (followUps == null) {
            return
        }

        //是否会话已标记完成 如果是 那么只显示already completed:
        if (followUps!!.isCompleted || followUps!!.flagStyleType == FlagStyleTypeEnum.UN_FLAG.typeCode) {
            binding!!.infoCompleteCard.visibility = setGone(true)
            binding!!.flagIcon.visibility = setGone(false)
        } else {
            binding!!.flagIcon.visibility = setGone(true)
            binding!!.infoCompleteCard.visibility = setGone(false)
            binding!!.flagIcon.setImageResource(
                FlagStyleTypeEnum.getIconResId(
                    followUps!!.flagStyleType, followUps!!.isAiSource
                )
            )
        }
        binding!!.completeIcon.setImageResource(if (followUps!!.isCompleted) R.drawable.ic_follow_cancel_complete else R.drawable.ic_complete_white)
        binding!!.completeText.setText(if (followUps!!.isCompleted) R.string.followup_detail_reopen else R.string.followup_complete)

        //处理会话详情
        val operateList = followUps!!.operateReferList
        // UNFLAG entries feed the completed-by line and REJECT entries the deleted-by line. A null
        // list yields null, which the checks below treat as empty.
        val completeList = operateList?.filter { item ->  item.operateStatus == OperateStatusEnum.UNFLAG.typeCode}?.toList()
        val deleteList = operateList?.filter { item ->  item.operateStatus == OperateStatusEnum.REJECT.typeCode}?.toList()
        val paddingPx = activity.resources.getDimension(R.dimen.PX_40)

        val hasComplete = completeList.isNullOrEmpty().not()
        if (hasComplete) {
            binding!!.infoCompleteText.visibility = setGone(true)
            val nameBuilder = StringBuilder()
            // Names are joined by a bare comma with no space, e.g. "Ann,Bo". Null names come out
            // as "null".
            completeList!!.forEachIndexed { index, user ->
                nameBuilder.append(user.name)
                if (index != completeList.size - 1) {
                    nameBuilder.append(",")
                }
            }
            val infoBuilder = SpannableStringBuilder()
            // 标签后接操作人名称
            val labelText = activity.getString(R.string.followup_complete)
            // The styled label comes first, then one space, then the names.
            SpanTextHelper.appendLabel(infoBuilder, labelText, activity)
            infoBuilder.append(" ").append(nameBuilder)
            binding!!.infoCompleteText.text = infoBuilder
        } else {
            binding!!.infoCompleteText.visibility = setGone(false)
        }
        val hasDelete = deleteList.isNullOrEmpty().not()
        if (hasDelete) {
            binding!!.infoDeleteText.visibility = setGone(true)
            val nameBuilder = StringBuilder()
            deleteList!!.forEachIndexed { index, user ->
                nameBuilder.append(user.name)
                if (index != deleteList.size - 1) {
                    nameBuilder.append(",")
                }
            }
            val infoBuilder = SpannableStringBuilder()
            val labelText = activity.getString(R.string.common_btn_delete)
            SpanTextHelper.appendLabel(infoBuilder, labelText, activity)
            infoBuilder.append(" ").append(nameBuilder)
            binding!!.infoDeleteText.text = infoBuilder
        } else {
            binding!!.infoDeleteText.visibility = setGone(false)
        }


        // The divider shows only when at least one name line is shown.
        binding!!.lineView.visibility = setGone(hasComplete || hasDelete)
    }

    /**
     * The parameter means "collapsed". The toggle is visible only if the text was found to
     * overflow. Collapsed caps the text at collapsedMaxLines with "show more"; expanded lifts the
     * cap with "hide more".
     */
    private fun setCompleteTextCollapsed(isShow: Boolean) {
        isCompleteCollapsed = isShow
        binding!!.completeReadMore.visibility = setGone(isCompleteEllipsized)
        if (isCompleteCollapsed) {
            binding!!.completeReadMore.setText(R.string.common_show_more)
            binding!!.infoCompleteText.maxLines = collapsedMaxLines
        } else {
            binding!!.completeReadMore.setText(R.string.followup_hide_more)
            binding!!.infoCompleteText.maxLines = Integer.MAX_VALUE

        }
    }

    /**
     * Same behavior as setCompleteTextCollapsed, for the deleted-by line.
     */
    private fun setDeleteTextCollapsed(isShow: Boolean) {
        isDeleteCollapsed = isShow
        binding!!.deleteReadMore.visibility = setGone(isDeleteEllipsized)
        if (isDeleteCollapsed) {
            binding!!.deleteReadMore.setText(R.string.common_show_more)
            binding!!.infoDeleteText.maxLines = collapsedMaxLines
        } else {
            binding!!.deleteReadMore.setText(R.string.followup_hide_more)
            binding!!.infoDeleteText.maxLines = Integer.MAX_VALUE
        }
    }

    private fun showFlagStylePopup(view: View) {
        // Popup height is estimated as one PX_88 row per FlagStyleTypeEnum entry.
        val popHeight = FlagStyleTypeEnum.entries.size * activity.resources.getDimensionPixelSize(R.dimen.PX_88)
        val outLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(outLocation)
        val viewTop = outLocation[1]

        val ScreenHeight = DisplayUtils.getScreenHeight(activity)
        // Example: viewTop 1800, popHeight 500 and screen height 2000 give 2300 > 2000. The popup
        // then opens above the icon at 1800 − 500 − icon height − PX_50; otherwise it opens just
        // below the icon.
        val y = if (viewTop + popHeight > ScreenHeight) {
            //下方不足以显示
            viewTop - popHeight - view.height - activity.resources.getDimensionPixelOffset(R.dimen.PX_50)
        } else {
            viewTop + view.height - activity.resources.getDimensionPixelOffset(R.dimen.PX_50)
        }
        Logger.debug(
            logTag,
            "showFlagStyleSelectPop: category:${followUps!!.category} popHeight:$popHeight viewTop:$viewTop ScreenHeight:$ScreenHeight"
        )
        // The complete option is hidden in this popup, and the chosen style goes to
        // onFlagStyleSelected.
        flagStylePopup.show(
            followUps!!,
            top = y,
            right = activity.resources.getDimensionPixelOffset(R.dimen.PX_30),
            isWindowDark = false,
            isHideComplete = true,
            block = {
                onFlagStyleSelected(it)
            })
    }

    override fun hideBinding() {
        // The super<BottomDialogBinding> qualifier selects that interface's implementation
        // explicitly.
        super<BottomDialogBinding>.hideBinding()
    }

    override fun initBinding() {
        // Inflated without a parent, using the activity's inflater.
        binding = FollowupsDetailBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * A null model shows nothing and leaves the previous handlers in place. Collapse flags are not
     * reset here, unlike showWith.
     */
    fun bindAndShow(
        followUps: FollowUpsModel?,
        onChangeFlag: (FollowUpsModel) -> Unit,
        onComplete: (FollowUpsModel?) -> Unit,
        onCancelComplete: (FollowUpsModel?) -> Unit,
        onDelete: (FollowUpsModel) -> Unit,
        gotoSource: (FollowUpsModel?) -> Unit,
    ) {
        if(followUps == null){
            return
        }
        this.followUps = followUps
        this.onChangeFlag = onChangeFlag
        this.onComplete = onComplete
        this.onCancelComplete = onCancelComplete
        this.onDelete = onDelete
        this.onGotoSource = gotoSource
        initData()
        mBottomSheetDialog.show()
    }

    override fun initBottomDialog(activity: BaseActivity, isCancel: Boolean): BottomSheetDialog2 {
        // Delegates sheet creation to BottomDialogBinding's implementation, again chosen by
        // qualified super.
        return super<BottomDialogBinding>.initBottomDialog(activity, isCancel)
    }

}
