/*
 * Shows a paged list of community organizations the user can ask to join. Pages of 20 come from
 * ApiManager by cursor and are rendered by the nested adapter below a header view. afterCreate
 * sets up the view, adapter and listeners, then starts the first load. loadData and freshEmptyView
 * share pageCursor and hasNext, which decide whether a result replaces or extends the list and
 * whether load-more stays enabled. Tapping a row with status 0 either sends a join request through
 * the view model or opens a confirm dialog, and an EventBus event marks a row as submitted after
 * an application is sent elsewhere.
 */
package com.dorridor.npc.ui.welcomeorg.join

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import app.binding.ActivityJoinCommunityTeamBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.JoinCommunityTeamModel
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BasePageBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingEnd
import com.dorridor.npc.extension.setPaddingStart
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.image.CombineImageLayout
import analytics.AgentTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import terms.InviteJoinManager

class JoinCommunityTeamActivity : BaseActivityBinding<ActivityJoinCommunityTeamBinding>() {
    /**
     * Null means the next load fetches the first page; each successful response stores the
     * server's cursor here, and the next request sends it back.
     */
    private var pageCursor: String? = null
    /**
     * Set only by successful responses that carry data, so it stays false until then;
     * freshEmptyView uses it to switch load-more on or off.
     */
    private var hasNext: Boolean = false
    private lateinit var mAdapter: BaseModuleAdapter<JoinCommunityTeamModel>
    private val viewModel by lazy { JoinCommunityTeamViewModel(this) }
    /**
     * Makes the base class register this activity with EventBus so actionEvent receives events.
     */
    override var mIsRegisterEventBus: Boolean = true

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, JoinCommunityTeamActivity::class.java)
            context.startActivity(intent)
            return
        }
    }

    override fun initBinding() {
        binding = ActivityJoinCommunityTeamBinding.inflate(layoutInflater)
        return
    }

    /**
     * Order matters: initAdapter must run before initData, because loadData reads the lateinit
     * mAdapter and would throw if it were not yet assigned.
     */
    override fun afterCreate() {
        initView()
        initAdapter()
        initListener()
        initData()
        return
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // When offline, no request is sent; the error state appears only if the list is still
        // empty.
        if (!isCheckNetworkToast()) {
            freshEmptyView(true)
            return
        }
        binding!!.layoutCommonShowData.emptyView.reset()
        // The spinner shows only while the list is empty, as on the first page; during load-more
        // the existing rows stay visible.
        binding!!.layoutCommonShowData.loadingView.visibility = setGone(mAdapter.data.isEmpty())
        val param = mutableMapOf<String, Any>()
        param["pageSize"] = 20
        if (null != pageCursor) {
            param["pageCursor"] = pageCursor!!
        }
        ApiManager.INSTANCE.getJoinCommunityOrgPage(param, object : ApiCallback<BasePageBean<JoinCommunityTeamModel>>() {
            override fun onFailed(e: Throwable) {
                freshEmptyView(true, e.message)
            }

            override fun onSuccess(t: BasePageBean<JoinCommunityTeamModel>) {
                val resData = t.data
                if (null != resData) {
                    // The cursor is checked here before being overwritten below, so a null cursor
                    // replaces the list and any other value appends the new page to it.
                    if (pageCursor == null) {
                        mAdapter.setList(resData.content)
                    } else {
                        mAdapter.addData(resData.content)
                    }
                    mAdapter.notifyDataSetChanged()
                    pageCursor = resData.pageCursor
                    hasNext = resData.hasNext
                }
                // Runs even when data is null, so the spinner and the load-more animation are
                // always cleared.
                freshEmptyView(false)
            }
        }, this)
    }

    private fun freshEmptyView(isFailed: Boolean, errorMsg: String? = null) {
        binding!!.layoutCommonShowData.refreshLayout.finishLoadMore()
        // After a failure, the previous hasNext is kept, so load-more stays available for a retry
        // if more pages were expected.
        binding!!.layoutCommonShowData.refreshLayout.setEnableLoadMore(hasNext)
        binding!!.layoutCommonShowData.loadingView.visibility = setGone(false)
        val dataEmpty = mAdapter.data.isEmpty()
        binding!!.layoutCommonShowData.rvData.visibility = setGone(dataEmpty.not())
        binding!!.layoutCommonShowData.emptyView.visibility = setGone(dataEmpty)
        // When rows are already shown, a failure only ends the load-more animation; the list is
        // not replaced by an error view.
        if (!dataEmpty) return
        if (isFailed) {
            binding!!.layoutCommonShowData.emptyView.showError(errorMsg)
            binding!!.layoutCommonShowData.emptyView.setIsShowRefreshBtn(true)
        } else {
            binding!!.layoutCommonShowData.emptyView.setIcon(R.drawable.ic_follow_ups_empty)
        }
    }

    private fun initAdapter() {
        mAdapter = JoinCommunityTeamAdapter(R.layout.item_join_community_team)
        val headerView = LayoutInflater.from(this).inflate(R.layout.head_join_community, null)
        mAdapter.addHeaderView(headerView)
        // Posted so the header has been measured; the spinner is pushed down by the header's
        // height so it appears below the header instead of behind it.
        headerView.post {
            binding!!.layoutCommonShowData.loadingView.setPaddingTop(headerView.measuredHeight)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickGuard.isProhibit()) return@setOnItemClickListener
            val item = adapter.getItem(position) as JoinCommunityTeamModel
            // 判断是否点击已经提交
            if (item.status != 0) {
                return@setOnItemClickListener // 已经提交状态不处理
            }
            if (item.needHandle) {
                // The callback receives the org id, and the row is found again by that id rather
                // than by the tapped position, so the update lands on the right row even if the
                // list changed while the request was running.
                viewModel.requestJoin(item.orgId) {
                    run {
                        val data = mAdapter.data
                        var index = -1
                        for ((i, p) in data.withIndex()) {
                            if (p.orgId == it) {
                                index = i
                                break
                            }
                        }
                        if (index == -1) return@run
                        val processBean = mAdapter.data[index]
                        processBean.status = JoinStatusEnum.SUBMITTED.typeCode
                        // Adapter positions count header views, so with one header, data index 2
                        // is refreshed at position 3.
                        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                        InviteJoinManager.showRequestSubmittedPopup(this, binding!!.llRoot)
                        // 提交入组申请
                        AgentTracker.Events.trackJoinOrg(
                            JoinOrgTypeEnum.JOIN_TYPE_ORG_COMMUNITY
                        )
                    }
                }
                return@setOnItemClickListener
            }
            // 提交入组申请
            val enterPriseBean = item.toEnterPriseBean() // 转换
            InviteJoinManager.showJoinConfirm(
                enterPriseBean, this, binding!!.llRoot, JoinOrgTypeEnum.JOIN_TYPE_ORG_COMMUNITY
            )
        }
        binding!!.layoutCommonShowData.rvData.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.layoutCommonShowData.rvData.adapter = mAdapter
        return
    }

    private fun initData() {
        pageCursor = null
        loadData()
        return
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        binding!!.layoutCommonShowData.emptyView.setRefreshBtnOnClick {
            // Retry requires both a non-rapid click and a network connection.
            if (!ClickGuard.isFastClick() && isCheckNetworkToast()) {
                // initData clears the cursor, so a retry reloads the first page and replaces the
                // list.
                initData()
            }
        }
        binding!!.layoutCommonShowData.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        return
    }

    private fun initView() {
        binding!!.layoutCommonShowData.rvData.setPaddingStart(resources.getDimensionPixelOffset(R.dimen.padding_Normal))
        binding!!.layoutCommonShowData.rvData.setPaddingEnd(resources.getDimensionPixelOffset(R.dimen.padding_Normal))
        // Pull-to-refresh is off, so loading only moves forward through load-more.
        binding!!.layoutCommonShowData.refreshLayout.setEnableRefresh(false)
        return
    }

    /**
     * Binds one organization per row; the row's status controls its background, which join
     * controls show and the label text.
     */
    class JoinCommunityTeamAdapter(layoutResId: Int) : BaseModuleAdapter<JoinCommunityTeamModel>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: JoinCommunityTeamModel, position: Int) {
            // Status 0 gets the selectable background and the pressed avatar background; any other
            // status gets the plain ones.
            val isNone = data.status == 0
            holder.setBackgroundResource(
                R.id.item_view,
                if (isNone) R.drawable.bg_white_selector_border_radius_normal else R.drawable.bg_white_border_radius_normal
            )
            // 名称信息
            holder.setText(R.id.tv_name, data.title)
            // 介绍信息
            holder.setText(R.id.tv_content, data.description)
            holder.setGone(R.id.tv_content, data.description.isNullOrEmpty())
            // 提交组件
            holder.setGone(R.id.tv_submitted, data.status == JoinStatusEnum.NONE.typeCode)
            holder.setGone(R.id.tv_join, data.status != JoinStatusEnum.NONE.typeCode)
            holder.setGone(R.id.iv_join, data.status != JoinStatusEnum.NONE.typeCode)
            // 提交的状态
            holder.setText(
                R.id.tv_submitted,
                if (data.status == JoinStatusEnum.JOINED.typeCode) R.string.onboarding_joined_status else R.string.common_btn_submitted
            )
            // 图标展示
            holder.getView<CombineImageLayout>(R.id.iv_logo).showHead(
                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, UrlBean(data.iconThumbnaiUrl, data.title)
            )
            // 成员展示
            holder.getView<JoinTeamUserItemView>(R.id.users_view).apply {
                setUsersBackground(if (isNone) R.drawable.pressed_white_a else R.color.transparent)
                // At most three display users are passed, together with the member count.
                setUsers(data.displayUsers?.take(3)?.toList(), data.members)
            }
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch the adapter and finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            // 关闭页面
            ActionEvent.EventCode.CODE_FINISH_WELCOME_ALL -> {
                finish()
            }

            // 申请已提交，刷新对应组织的状态
            ActionEvent.EventCode.CODE_JOIN_APPLY_REASON_SUBMITTED -> {
                // The event's info is used as an org id only when it is a String; any other type
                // is ignored.
                if (event.info is String) {
                    run {
                        val it = (event.info as String)
                        val data = mAdapter.data
                        var index = -1
                        for ((i, p) in data.withIndex()) {
                            if (p.orgId == it) {
                                index = i
                                break
                            }
                        }
                        if (index == -1) return@run
                        val processBean = mAdapter.data[index]
                        processBean.status = JoinStatusEnum.SUBMITTED.typeCode
                        // The whole list is redrawn here, so no header offset is needed.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
