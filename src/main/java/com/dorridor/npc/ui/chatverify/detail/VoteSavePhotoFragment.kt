/*
 * Builds a vote's header, quoted messages, vote, verification and execution views and its comments
 * into one list, captures the content as a bitmap, and saves that bitmap as a JPEG once storage
 * permission is granted. The vote comes through a companion field that newInstance sets and
 * onDestroy clears. initData hides the root, shows a loading dialog and schedules
 * captureEntireScrollView for one second later. That capture stores the screenshot, then narrows
 * the card by horizontalMargin on each side, reflows the quotes, and refreshContent rebinds the
 * views and dismisses the dialog. Tapping save requests storage permission; each granted result
 * writes the stored screenshot to the pictures directory.
 */
package com.dorridor.npc.ui.chatverify.detail

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showName
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.PermissionHelper
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.ui.chatverify.vote.BaseVerifyQuoteFragment

import app.adapter.BaseModuleAdapter
import app.binding.FragmentVoteSavePhotoBinding
import navbar.NavBarHelper

import recurrence.RelativeTimeText

class VoteSavePhotoFragment : BaseVerifyQuoteFragment<FragmentVoteSavePhotoBinding>() {
    override fun initBinding() {
        binding = FragmentVoteSavePhotoBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * This field is shared across instances, and onDestroy nulls it, so a fragment recreated
         * without newInstance sees null and initData returns at once.
         */
        var vote: DBVote? = null

        fun newInstance(detailResp: DBVote?): VoteSavePhotoFragment {
            vote = detailResp
            return VoteSavePhotoFragment()
        }
    }

    lateinit var mVoteDetailVoteView: VoteDetailVoteView
    lateinit var mVoteDetailVerificationView: VoteDetailVerificationView
    lateinit var mVoteDetailExecutionView: VoteDetailExecutionView
    lateinit var mAdapter: BaseModuleAdapter<DBMessageInner>
    /**
     * Set in afterCreate. After the capture it becomes cvContent's start and end margin, and twice
     * this value is taken off the quote level.
     */
    var horizontalMargin: Int = 0
    /**
     * Set by captureEntireScrollView. It stays null if the capture threw OutOfMemoryError, and
     * onDestroy recycles it.
     */
    var screenshot: Bitmap? = null

    override fun afterCreate(savedInstanceState: Bundle?) {
        setEditable(true)
        horizontalMargin = resources.getDimensionPixelSize(R.dimen.PX_74)
        // The quote level starts as the screen width minus padding_Large on both sides, e.g. 1080
        // − 2×32 = 1016.
        setQuoteLevel(DisplayUtils.getScreenWidth(requireContext()) - resources.getDimensionPixelSize(R.dimen.padding_Large) * 2)

        // Order matters here: initData fills the three detail views and mAdapter, and initAdapter
        // creates them first.
        initView()
        initAdapter()
        initData()
    }

    /**
     * 初始化 RecyclerView Adapter
     */
    private fun initAdapter() {
        mVoteDetailVoteView = VoteDetailVoteView(requireContext())
        mVoteDetailVerificationView = VoteDetailVerificationView(requireContext())
        mVoteDetailExecutionView = VoteDetailExecutionView(requireContext())

        mAdapter = object : BaseModuleAdapter<DBMessageInner>(R.layout.item_vote_detail_comment) {
            override fun mConvert(holder: BaseViewHolder, data: DBMessageInner, position: Int) {
                // tv_title is gone on every row whose position is above 0, so it shows only on the
                // first comment.
                holder.setGone(R.id.tv_title, position > 0)
                // A contact in the local database supplies the avatar and name; otherwise the
                // message's own head image URL and sender name are used.
                val dbContact = DBManager.getDBContactById(data.senderId)
                if (dbContact != null) {
                    holder.getView<CombineImageLayout>(R.id.iv_avatar).showHead(dbContact)
                    holder.setText(R.id.tv_name, dbContact.showName)
                } else {
                    val url = UrlBean(data.headImgUrl, data.senderName)
                    holder.getView<CombineImageLayout>(R.id.iv_avatar).setUrls(url)
                    holder.setText(R.id.tv_name, data.senderName)
                }
                holder.setText(
                    R.id.tv_time,
                    RelativeTimeText.formatEventRange(requireActivity(), data.createTime, null)
                )
                holder.setText(R.id.tv_content, data.content)
            }
        }
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_vote_save_photo_no, null)
        headerView.findViewById<TextView>(R.id.tv_title).text = "No.${vote?.voteVrfNo}"
        // Looks up the creator's contact name by createBy; when there is none, an empty string
        // goes into the creator text.
        val dbContactByName: String? = DBContactsManage.getDBContactByName(vote?.createBy)
        headerView.findViewById<TextView>(R.id.tv_create_by).text = getString(
            R.string.vote_create_time,
            TimeFormatUtil.formatDatePattern(vote?.createTime, "MM/dd/yyyy"),
            dbContactByName ?: ""
        )
        // These indexes fix the order above the comment rows: number and creator header, quotes,
        // vote, verification, execution.
        mAdapter.addHeaderView(headerView, 0)
        mAdapter.addHeaderView(createQuoteView(), 1)
        mAdapter.addHeaderView(mVoteDetailVoteView, 2)
        mAdapter.addHeaderView(mVoteDetailVerificationView, 3)
        mAdapter.addHeaderView(mVoteDetailExecutionView, 4)

        binding!!.rvVerify.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding!!.rvVerify.adapter = mAdapter
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        if (vote == null) {
            return
        }
        // The list is cleared before refilling so a repeated call does not duplicate quotes. Each
        // quote takes the vote's type, or 1 when that type is null.
        quoteMessages.clear()
        vote?.quotedMessages?.forEach {
            quoteMessages.add(it.toMessage().apply {
                voteType = vote?.type ?: 1
            })
        }
        showAllQuotes()

        // 更新视图
        vote?.let {
            mVoteDetailVoteView.setVote(it, true)
            mVoteDetailVerificationView.setVote(it, true)
            mVoteDetailExecutionView.bindVote(it, true)
        }

        mAdapter.setList(vote?.comments)
        // The root stays invisible under the loading dialog until the delayed capture shows it.
        // The 1000 ms delay lets the list lay out before it is drawn to a bitmap.
        binding!!.root.visibility = View.INVISIBLE

        showLoadingDialog()
        binding!!.rvVerify.postDelayed({ captureEntireScrollView() }, 1000)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // The top padding is 0 in multi-window mode or when the activity says not to pad;
        // otherwise it is the status bar height. The cast requires the host to be
        // VoteDetailToPhotoActivity.
        val statusBarHeight = if (requireActivity().isInMultiWindowMode) 0 else if ((activity as VoteDetailToPhotoActivity).isSetPaddingTop()) GlobalStatusHelper.INSTANCE.getStatusBarH(requireContext()) else 0
        binding!!.root.setPaddingTop(statusBarHeight)

        // 动态设置 NavigationBar 底部 padding
        binding!!.tvSave.post { updateBottomPadding() }

        binding!!.root.setOnClickListener {
            activity?.finish()
        }
        binding!!.tvSave.setOnClickListener {
            // Fast repeat taps are dropped, so one tap starts one permission request.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            requestStoragePermission()
        }
        binding!!.markView.text = AccountManager.instance.email
    }

    /**
     * 动态更新底部 padding
     */
    private fun updateBottomPadding() {
        if (isDestroyed) return
        // With the nav bar shown, e.g. height 48 and tvSave 120, llBottom gets 48 and rvVerify
        // 168, so the last row clears the save bar.
        val padding = if (GlobalStatusHelper.INSTANCE.isShowNavBar) NavBarHelper.getNavigationBarHeight(activity as BaseActivity) else 0
        binding!!.llBottom.setPaddingBottom(padding)
        binding!!.rvVerify.setPaddingBottom(padding + binding!!.tvSave.height)
    }

    fun requestStoragePermission() {
        // Each permission result the stream emits goes to saveCapturedImage.
        PermissionHelper.requestStoragePermission((activity as BaseActivity).mRxPermissions)
            .doOnNext(::saveCapturedImage)
            .subscribe()
    }

    private fun saveCapturedImage(grant: Boolean) {
        if (grant) {
            // The file goes in the pictures directory and its name is built from "vote" and the
            // vote number, with a .jpg ending.
            val filePath = ImageSaver.buildFilePath(AppConfig.picturesDirPath, "vote", vote?.voteVrfNo, true, ".jpg")

            ImageSaver.saveBitmap(activity as BaseActivity, screenshot, filePath, true, true)
        }
    }

    /**
     * 捕获整个 NestedScrollView 为单个 Bitmap
     */
    private fun captureEntireScrollView() {
        // This runs a second after initData and may find the fragment already destroyed; without
        // this check, binding!! below would be used on a gone view.
        if (isDestroyed) return
        binding!!.root.visibility = View.VISIBLE
        try {
            screenshot = FocusStyleHelper.captureScrollView(binding!!.svContent)
        } catch (e: OutOfMemoryError) {
            Logger.d("MyVoteDetailToPhotoActivity", "captureEntireScrollView OutOfMemoryError: ${e.message}")
        }
        (binding!!.cvContent.layoutParams as FrameLayout.LayoutParams).apply {
            // Margins are added only after capture, so the saved image keeps the full width while
            // the on-screen card narrows.
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
        }.let {
            binding!!.cvContent.layoutParams = it
        }

        // The quote level shrinks by both margins to match the narrower card, e.g. 1016 − 2×60 =
        // 896.
        setQuoteLevel(getQuoteLevel() - horizontalMargin * 2)
        refreshQuoteList()

        // Posted so the rebind runs after the new margins have been laid out.
        binding!!.cvContent.post { refreshContent() }
    }

    private fun refreshContent() {
        if (isDestroyed) return
        mAdapter.notifyDataSetChanged()
        mVoteDetailVoteView.refreshOptions()
        mVoteDetailVerificationView.refreshAdapter()
        // The loading dialog shown in initData is dismissed only after the views have been
        // refreshed at the new width.
        mVoteDetailExecutionView.requestLayout()
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the shared vote and frees the bitmap; after recycle it cannot be saved.
        vote = null
        screenshot?.recycle()
        screenshot = null
    }
}
