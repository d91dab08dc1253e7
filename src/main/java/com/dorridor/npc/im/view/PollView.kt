/*
 * Renders a chat poll message: the topic, a single- or multiple-choice hint, one row per option,
 * and a line with the count of people who voted. Each option row has a progress bar, a vote count
 * and a horizontal strip of overlapping voter avatars. Each constructor inflates the layout and
 * builds the option adapter, but nothing appears until showPollView stores the poll, session,
 * sender flag, payload and width and then refreshes the rows and the count line. isEnded is
 * checked again on every bind and every tap. It decides whether select icons show and whether taps
 * reach the PollOptionClickListener.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import app.log.Logger
import com.dorridor.npc.db.entity.IPollOption
import com.dorridor.npc.db.entity.IPollSelectUser
import com.dorridor.npc.db.entity.PollInfo
import com.dorridor.npc.db.entity.PollOption
import com.dorridor.npc.db.entity.PollSelectUser
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.image.CombineImageLayout

/**
 * 投票消息界面类
 */
class PollView : FrameLayout {

    private lateinit var mRvOption: RecyclerView

    private lateinit var mTvSelectType: TextView

    private lateinit var mTvTopic: TextView

    private lateinit var mTvPollCount: TextView

    private lateinit var mVPollCountLine: View

    /**
     * The poll being shown. If the poll passed to showPollView is Realm-managed, this holds a
     * detached copy instead.
     */
    private var mPollInfo: PollInfo? = null
    private lateinit var mAdapter: BindingAdapter
    private var mListener:PollOptionClickListener? = null
    private var mSessionId: String? = null
    /**
     * Width of the poll view in pixels. The default 0 means unknown, and getShowCount then falls
     * back to fixed slot counts.
     */
    private var mPollViewW: Int = 0
    private var mSendByMe: Boolean = false
    /**
     * Any non-blank value makes isEnded return true, even when the poll's own voteEnded flag is
     * false.
     */
    private var mPayload: String? = null

    /**
     * Works out how many avatar slots fit in one option row. It subtracts PX_70 from the width,
     * subtracts PX_64 more while the poll is open (room for the select icon), and divides by the
     * PX_38 slot width. For example, if those dimens were 70, 64 and 38 px and the width 600, an
     * open poll gives (600-70-64)/38 = 12. Without a width it returns 11 when ended and 9 when
     * open.
     */
    private fun getShowCount(): Int {
        return if (mPollViewW > 0) {
            val showHeadAll = mPollViewW - context.resources.getDimensionPixelOffset(R.dimen.PX_70)
            val showHeadCount = if (isEnded()) showHeadAll else {
                showHeadAll - context.resources.getDimensionPixelOffset(R.dimen.PX_64)
            }
            showHeadCount / context.resources.getDimensionPixelOffset(R.dimen.PX_38)
        } else {
            if (isEnded()) 11 else 9
        }
    }

    /**
     * All three constructors keep this order, because setAdapter reads mRvOption, which is only
     * assigned in init.
     */
    constructor(context: Context) : super(context) {
        init()
        setAdapter()
        setListener()
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
        setAdapter()
        setListener()
        initialize(context, attrs)
    }

    /**
     * Inflates the layout into this frame and caches the child views. It must run before anything
     * touches the lateinit fields.
     */
    private fun init() {
        View.inflate(context, R.layout.layout_poll_view, this)
        mRvOption = findViewById(R.id.rv_poll_option)
        mTvSelectType = findViewById(R.id.tv_select_type)
        mTvTopic = findViewById(R.id.tv_poll_topic)
        mTvPollCount = findViewById(R.id.tv_poll_count)
        mVPollCountLine = findViewById(R.id.v_poll_count_line)
    }

    /**
     * Only showPollView calls this, after mPollInfo is set. When the option count equals the
     * number of rows already shown, the list is swapped in place and a range change is sent, so
     * existing rows rebind. Otherwise a new list is assigned.
     */
    private fun initView(){
        mTvTopic.text = mPollInfo?.voteTopic?.trim()
        if(mAdapter.models?.size == mPollInfo?.optionList?.size){
            mAdapter.mutable.clear()
            mAdapter.mutable.addAll(mPollInfo?.optionList ?: ArrayList())
            mAdapter.notifyItemRangeChanged(0,mPollInfo?.optionList?.size?:0)
        }else{
            mAdapter.models = mPollInfo?.optionList
        }
        mTvSelectType.setText(if(mPollInfo?.isMultipleAnswer == true) R.string.poll_select_one_or_more else R.string.poll_select_one)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {}

    private fun setAdapter() {
        // With no item animator, rebinding rows in place on every refresh plays no change
        // animation.
        mRvOption.itemAnimator = null
        mAdapter = mRvOption.linear().setup {

            //投票选项适配器
            addType<IPollOption> (R.layout.item_poll_view)

            onBind {
                val model: PollOption = when (val any = getModel<Any?>()) {
                    is PollOption -> any
                    else -> return@onBind
                }
                // Read at bind time, so it reflects the mPollInfo and mPayload present when the
                // row binds.
                val isEnd = isEnded()

                val ivSelect = findView<ImageView>(R.id.iv_poll_view_select)
                // The select icon is hidden once the poll has ended. Otherwise it shows as
                // selected when myVoteOptionIds contains this option's number.
                ivSelect.visibility = (!isEnd).setGone()
                if (!isEnd) {
                    ivSelect.setImageResource(
                        (if (mPollInfo?.myVoteOptionIds?.contains(model.optionNumber) == true) {
                            SelectStatusEnum.SELECTED
                        } else {
                            SelectStatusEnum.UNSELECTED_NO_BG
                        }).iconId
                    )
                }

                //投票选项
                findView<TextView>(R.id.tv_poll_option).text = model.optionDesc

                if (mPollInfo?.isVotedByMe == true) {}

                //投票进度
                val sbPollOption = findView<ProgressBar>(R.id.sb_poll_option)
                // A null maxSelectCount makes the max 0.
                sbPollOption.max = mPollInfo?.maxSelectCount ?: 0
                sbPollOption.progress = model.optionVotedCount

                //投票数量
                findView<TextView>(R.id.tv_poll_option_vote_count).text = "${model.optionVotedCount}"

                val llHead = findView<LinearLayout>(R.id.ll_poll_option_vote_user)
                val showHeadIdData = ArrayList<Any>()
                val showPersonCount = getShowCount()
                Logger.d("测试投票数量", showPersonCount.toString())
                // With more voters than slots, the row holds the first showPersonCount-1 voters
                // plus a "more" drawable id, so it never exceeds the slot count. For example, 12
                // voters and 9 slots give 8 avatars plus the more icon.
                if (model.selectedUserInfos.size > showPersonCount) {
                    showHeadIdData.addAll(model.selectedUserInfos.take(showPersonCount - 1))
                    showHeadIdData.add(R.drawable.icon_poll_option_head_more)
                } else {
                    showHeadIdData.addAll(model.selectedUserInfos)
                }

                llHead.visibility = showHeadIdData.isNotEmpty().setGone()

                // The nested avatar adapter is rebuilt only when the new list differs from the one
                // the strip already shows.
                if (showHeadIdData.isNotEmpty()) {
                    val rvHead = findView<RecyclerView>(R.id.rv_poll_option_voted_head)
                    rvHead.tag = model.optionDesc
                    // equal can become true only at the last index. Every earlier match sets it to
                    // false, and any mismatch breaks out, so equal stays false.
                    var equal = false
                    if (rvHead.adapter != null) {
                        val tempAdapter = rvHead.adapter as BindingAdapter
                        if (tempAdapter.models?.size == showHeadIdData.size) {
                            tempAdapter.models?.run {
                                // the head list only counts as unchanged when every item matches up to the last one
                                for (i in this.indices) {
                                    val shownHead = this[i]
                                    val current = showHeadIdData[i]
                                    // Two voters match when their userId values match. Any other
                                    // pair must be of the same class and sit at the last index,
                                    // otherwise the loop stops.
                                    equal = if (shownHead is PollSelectUser && current is PollSelectUser) {
                                        if (shownHead.userId == current.userId) {
                                            i == this.size - 1
                                        } else {
                                            break
                                        }
                                    } else {
                                        if (shownHead?.javaClass == current.javaClass && i == this.size - 1) {
                                            true
                                        } else {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // setup installs a new adapter with the new list. Because rows are recycled,
                    // the strip may still hold the adapter built for another option.
                    if (!equal) {
                        rvHead.setHasFixedSize(true)
                        rvHead.itemAnimator = null
                        rvHead.linear(RecyclerView.HORIZONTAL).setup {
                            // Voters and the Int drawable id for the "more" icon share one item
                            // layout. The bind code below tells them apart by type.
                            addType<IPollSelectUser>(R.layout.item_poll_view_option_voted_head)
                            addType<Int>(R.layout.item_poll_view_option_voted_head)

                            onBind {
                                // This inner model is one avatar item and shadows the option model
                                // of the enclosing row.
                                val model = getModel<Any?>() ?: return@onBind
                                if (model is PollSelectUser) {
                                    val combineHead =
                                        findView<CombineImageLayout>(R.id.iv_option_head)
                                    val viewName = model.fullName.getViewName(
                                        mSessionId,
                                        model.userId
                                    )
                                    val viewHead = model.headImgUrl.getViewHead(
                                        mSessionId,
                                        model.userId
                                    )
                                    combineHead.showHead(
                                        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                                        UrlBean(
                                            viewHead,
                                            viewName,
                                        )
                                    )

                                    val fl = findView<CustomCardView>(R.id.fl_option_head)
                                    val params = fl.layoutParams as RecyclerView.LayoutParams
                                    // The first avatar has no start margin. Each later avatar
                                    // overlaps the previous one by PX_10.
                                    params.marginStart =
                                        if (modelPosition == 0) 0 else -context.resources.getDimensionPixelOffset(
                                            R.dimen.PX_10
                                        )
                                    fl.layoutParams = params
                                    // Earlier items are raised above later ones. For example,
                                    // three items get Z values 3, 2 and 1.
                                    fl.translationZ = modelCount.toFloat() - modelPosition.toFloat()
                                    // The card background follows the message bubble: the outgoing
                                    // color when the message was sent by me, white otherwise.
                                    if (mSendByMe) {
                                        fl.setCardBackgroundColor(ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                this@PollView.context,
                                                R.color.chat_out_bg_color
                                            )
                                        ))
                                    } else {
                                        fl.setCardBackgroundColor(ColorStateList.valueOf(
                                            (Color.WHITE)
                                        ))

                                    }

                                } else {
                                    // This is the "more" drawable id, passed to showHead as it is.
                                    // It always takes the overlap margin, since it is never first.
                                    findView<CombineImageLayout>(R.id.iv_option_head).showHead(
                                        TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
                                        model
                                    )

                                    val fl = findView<CustomCardView>(R.id.fl_option_head)
                                    val params = fl.layoutParams as RecyclerView.LayoutParams
                                    params.marginStart =
                                        -context.resources.getDimensionPixelOffset(R.dimen.PX_10)
                                    fl.layoutParams = params
                                    fl.translationZ = modelCount.toFloat() - modelPosition.toFloat()

                                    if (mSendByMe) {
                                        fl.setCardBackgroundColor(ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                this@PollView.context,
                                                R.color.chat_out_bg_color
                                            )
                                        ))
                                    } else {
                                        fl.setCardBackgroundColor(ColorStateList.valueOf(
                                            (Color.WHITE)
                                        ))

                                    }
                                }
                            }

                            // model here is the option row captured when this strip adapter was
                            // created, so tapping an avatar reports that option's number. Taps are
                            // ignored once the poll has ended.
                            onFastClick(R.id.fl_option_head) {
                                if (isEnded()) return@onFastClick
                                mListener?.onClick(model.optionNumber)
                            }
                            onLongClick(R.id.fl_option_head) {
                                mListener?.onLongClick()
                            }
                        }.models = showHeadIdData
                    }
                }
            }
            // Tapping the select icon does nothing once the poll has ended. Otherwise it reports
            // the tapped option's optionNumber to the listener.
            onFastClick(R.id.iv_poll_view_select) {
                if (isEnded()) return@onFastClick
                val model: PollOption = when (val any = getModel<Any?>()) {
                    is PollOption -> any
                    else -> return@onFastClick
                }
                mListener?.onClick(model.optionNumber)
            }
            // A tap on the row body is not reported to the listener. It triggers callOnClick on
            // parent instead.
            onFastClick(R.id.ll_poll_option) {
                (parent as View).callOnClick()
            }
            // A long press on the row body or on an avatar reaches the same onLongClick, with no
            // option information.
            onLongClick(R.id.ll_poll_option) {
                mListener?.onLongClick()
            }
        }
    }

    private fun setListener() {

    }

    /**
     * The poll counts as ended when voteEnded is true or when the payload is non-blank.
     */
    private fun isEnded(): Boolean {
        return if(mPollInfo?.voteEnded == true || mPayload != null && mPayload?.isNotBlank() == true) true else false
    }

    /**
     * The count text and its divider appear only for a polledCount above 0. A null or zero count
     * clears the text and hides both views.
     */
    private fun setPollCountView() {
        //已参与投票人数
        if ((mPollInfo?.polledCount ?: 0) > 0) {
            mTvPollCount.text = context.getString(R.string.polled_count,mPollInfo?.polledCount?.toString() ?: "0")
            mTvPollCount.isVisible = true
            mVPollCountLine.isVisible = true
        } else {
            mTvPollCount.text = ""
            mTvPollCount.isVisible = false
            mVPollCountLine.isVisible = false
        }
    }

    /**
     * 点击监听
     */
    interface PollOptionClickListener {
        /**
         * 点击监听
         * @param clickNumber 选择次序
         */
        fun onClick(clickNumber: String?)

        /**
         * 长按监听
         */
        fun onLongClick()
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setPollOptionClickListener(clickListener: PollOptionClickListener) {
        mListener = clickListener
    }

    /**
     * A null poll or an empty option list returns early and leaves the earlier content shown. All
     * fields are set before initView and setPollCountView because binds read them. A managed Realm
     * object is copied out, and if getRealmInstance returns null, mPollInfo becomes null. Passing
     * no width makes getShowCount use its fixed fallback counts.
     */
    fun showPollView(pollInfo: PollInfo?, sessionId: String?, sendByMe: Boolean, payload: String? , pollViewW: Int = 0) {
            if (pollInfo?.optionList.isNullOrEmpty()) return
            mPollViewW = pollViewW
            mPollInfo = if(pollInfo?.isManaged == true) getRealmInstance()?.copyFromRealm(pollInfo) else pollInfo
            mSessionId = sessionId
            mSendByMe = sendByMe
            mPayload = payload
            initView()
            setPollCountView()
    }
}
