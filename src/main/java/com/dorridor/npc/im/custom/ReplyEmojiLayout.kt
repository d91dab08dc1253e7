/*
 * Shows a message's reactions as a compact horizontal strip of emoji text, stacked commenter
 * avatars and overflow counts, with a separate total-sum label. setEmoji turns a DBMessage into a
 * mixed model list of String, comment-info and Int items. The BRV adapter built in initEmojiView
 * picks a layout for each model type and binds it. setEmoji stores mIsAuthHeader and mIsThirdApp
 * before it assigns models, so avatar binding reads the current message's values. Every clickable
 * part reports to the single listener kept by setOnClickListener.
 */
package com.dorridor.npc.im.custom

import analytics.Analytics
import android.annotation.SuppressLint
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.IMsgCommentInfo
import com.dorridor.npc.db.entity.MsgCommentInfos
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.isAuthHeader
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.image.CombineImageLayout

class ReplyEmojiLayout : CardView {
  /**
   * Cap on the emojis returned by getShowEmojiList.
   */
  private val showMaxEmojiCount = 3
  /**
   * Cap on avatars shown per emoji before an Int count item is appended.
   */
  private val showMaxUserCount = 3
  private lateinit var mRvReplyEmoji: RecyclerView
  private lateinit var mTvReplySum: TextView
  private lateinit var mAdapter: BindingAdapter

  /**
   * 是否需要显示emoji的动画
   */
  private var mIsAnim: Boolean = false
  /**
   * Receives every click in the strip; it is kept here instead of being attached to the card
   * itself.
   */
  private var mOnClickListener: OnClickListener? = null
  private var mIsAuthHeader = false
  private var mIsThirdApp = false
  /**
   * Number of distinct emoji strings in commentInfos; it is computed only when emojiInfos is
   * empty.
   */
  private var mEmojiTypeCount = 0

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * Order matters: init inflates the layout and resolves the lateinit views that initEmojiView and
   * setListener then use.
   */
  init {
    init()
    initEmojiView()
    setListener()
  }

  /**
   * 获取显示的Emoji list
   */
  private fun getShowEmojiList(msg: DBMessage): List<String> {
    val showEmojiList = mutableListOf<String>()
    //先加入自己的Emoji
    if (!msg.myCommentEmoji.isNullOrEmpty()) {
      showEmojiList.add(msg.myCommentEmoji!!)
    }
    // The own emoji goes first, then the others in emojiList order, skipping the own one, until
    // three are collected. Example: own "A" and emojiList [B, A, C, D] give [A, B, C]. The cap is
    // checked only inside this loop.
    for (emoji in msg.emojiList) {
      if (emoji != msg.myCommentEmoji) {
        showEmojiList.add(emoji!!)
        if (showEmojiList.size >= showMaxEmojiCount) {
          break
        }
      }
    }
    return showEmojiList
  }

  private fun init() {
    View.inflate(context, R.layout.layout_reply_emoji, this)
    mRvReplyEmoji = findViewById(R.id.rv_reply_emoji)
    mTvReplySum = findViewById(R.id.tv_reply_sum)
  }

  private fun initEmojiView() {
    mAdapter = mRvReplyEmoji.linear(RecyclerView.HORIZONTAL).setup {
      //只有Emoji的内容
      addType<String> { R.layout.item_im_c_reply_emoji }
      //设置头像并且增加Count
      addType<IMsgCommentInfo> { R.layout.item_reply_emoji_head }
      //仅增加Count
      addType<Int> { R.layout.item_common_circle_count }

      onBind {
        when (getModel<Any>()) {
          is String -> {
            val emojiText = findView<TextView>(R.id.tv_im_c_reply_emoji)
            val emoji = getModel<String>()
            emojiText.text = emoji
            // The flag is cleared on the first emoji that matches, so one setAnimEnable(true)
            // animates at most one emoji, and only one that is in AppConfig's reaction list.
            if (mIsAnim && AppConfig.getReactionEmojis().contains(emoji)) {
              mIsAnim = false
              val anim = AnimatorInflater.loadAnimator(context, R.animator.anim_emoji)
              anim.setTarget(emojiText)
              anim.start()
            }
          }
          is MsgCommentInfos -> {
            val commentInfos = getModel<MsgCommentInfos>()
            if (!commentInfos.isValid) return@onBind
            val headImgView = findView<CombineImageLayout>(R.id.iv_option_head)
            // Messages from a third-party channel skip the local contact lookup and use the name
            // and avatar carried by the comment.
            val contact = if (mIsThirdApp) {
              null
            } else {
              DBManager.getDBContactById(commentInfos.userId, needRequest = false)
            }
            // A valid local contact wins: its alias, falling back to its name, and its thumbnail,
            // falling back to avatars.
            val nickname = if ((contact != null) && contact.isValid) {
              contact.alias.orStr(contact.name)
            } else {
              commentInfos.fullName
            }

            val headUrl = if ((contact != null) && contact.isValid) {
              contact.avatarThumbnail.orStr(contact.avatars)
            } else {
              commentInfos.headImgUrl
            }

            headImgView.setAuth(mIsAuthHeader)
            headImgView.showHead(
              TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
              UrlBean(headUrl, nickname)
            )
            val headLayout = findView<FrameLayout>(R.id.fl_option_head)
            val layoutParams = headLayout.layoutParams as RecyclerView.LayoutParams
            // An avatar right after an emoji gets an 8px gap, while one after another item gets
            // -8px so the avatars overlap. This reads the previous model, and a missing one counts
            // as another item.
            layoutParams.marginStart =
              if (mAdapter.models?.getOrNull(modelPosition - 1) is String) {
                context.resources.getDimensionPixelOffset(R.dimen.PX_8)
              } else {
                -context.resources.getDimensionPixelOffset(R.dimen.PX_8)
              }
            headLayout.layoutParams = layoutParams
            // Earlier items sit higher. With 5 models, position 1 gets Z 4 and position 4 gets Z
            // 1, so each overlapping circle covers the one after it.
            headLayout.translationZ = (modelCount - modelPosition).toFloat()
          }
          is Int -> {
            findView<TextView>(R.id.tv_count).text = getModel<Int>().toString()
            val optionCount = findView<FrameLayout>(R.id.fl_option_count)
            val layoutParams = optionCount.layoutParams as RecyclerView.LayoutParams
            // The count bubble always overlaps the avatar before it by 8px.
            layoutParams.marginStart = -context.resources.getDimensionPixelOffset(R.dimen.PX_8)
            optionCount.layoutParams = layoutParams
            optionCount.translationZ = (modelCount - modelPosition).toFloat()
          }
        }

      }

      // Taps on an avatar, an emoji or a count all pass the row's item view to the stored
      // listener.
      onFastClick(R.id.fl_option_head) {
        mOnClickListener?.onClick(this.itemView)
      }

      onFastClick(R.id.tv_im_c_reply_emoji) {
        mOnClickListener?.onClick(this.itemView)
      }

      onFastClick(R.id.fl_option_count) {
        mOnClickListener?.onClick(this.itemView)
      }
    }
  }

  private fun setListener() {
    // Clicks also go to the Sensors auto-track helper.
    mTvReplySum.setOnClickListener {
      mOnClickListener?.onClick(it)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    mRvReplyEmoji.setOnClickListener {
      mOnClickListener?.onClick(it)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun clearData() {
    // Clears only when there are models to clear.
    if (mAdapter.models.orEmpty().isNotEmpty()) {
      mAdapter.mutable.clear()
      mAdapter.notifyDataSetChanged()
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setAnimEnable(isAnim: Boolean) {
    mIsAnim = isAnim
    // Rebinds every row so the String branch sees the new flag.
    mAdapter.notifyDataSetChanged()
  }

  fun setEmoji(msg: DBMessage) {
    // These are set before models are assigned because binding reads them.
    mIsAuthHeader = msg.isAuthHeader()
    mIsThirdApp = ChannelTypeEnum.isThirdChannel(msg.channelType)
    if (msg.emojiInfos.isEmpty()) {
      // With no grouped emojiInfos, the flat commentInfos are grouped by emoji string, and a null
      // emoji counts as "".
      val isInfos = msg.commentInfos.isValid
      if (!isInfos) {
        mTvReplySum.visibility = false.setGone()
        clearData()
        return
      }
      val emojis = msg.commentInfos.map { it.emoji.orEmpty() }.toSet()
      mEmojiTypeCount = emojis.size
      // Zero distinct emojis means commentInfos is valid but empty. That case is logged as a
      // warning with the sum and the raw json, then it falls through to the else branch.
      if (mEmojiTypeCount == 0) {
        Analytics.tracker.w(
          msg.sessionId,
          msg.sessionType,
          "setEmoji sum:${msg.sum} commentInfos:${msg.commentInfos.size} json:${msg.msgCommentInfo}"
        )
      }
      when (mEmojiTypeCount) {
        // Example: 5 comments all with "A" give [A, c1, c2, c3, 5].
        1 -> { //仅存在一个emoji，取第一个，最多取三个人头像，如果超过三个，再显示count
          val models = mutableListOf<Any>()
          models.add(emojis.first())
          models.addAll(msg.commentInfos.take(showMaxUserCount))
          if (msg.commentInfos.size > showMaxUserCount) {
            models.add(msg.commentInfos.size)
          }
          mTvReplySum.visibility = false.setGone()
          mAdapter.models = models
        }
        // Emojis keep their first-appearance order from toSet. Example: A from 4 users and B from
        // 1 user give [A, a1, a2, a3, 4, B, b1].
        2 -> { //存在两个emoji，每个emoji最多取三个人头像，如果其中有一个超过三个，则再显示count
          val models = mutableListOf<Any>()
          emojis.forEach { emoji ->
            models.add(emoji)
            val commentInfos = msg.commentInfos.filter {
              it.emoji.orEmpty() == emoji
            }
            models.addAll(commentInfos.take(showMaxUserCount))
            if (commentInfos.size > showMaxUserCount) {
              models.add(commentInfos.size)
            }
          }
          mTvReplySum.visibility = false.setGone()
          mAdapter.models = models
        }
        else -> {//存在多个emoji，直接显示前三个，和总共的数量
          // With three or more emoji types only emojis are listed, and the visibility of the sum
          // label depends on sum > 2.
          mTvReplySum.visibility = (msg.sum > 2).setGone()
          mTvReplySum.text = msg.sum.toString()
          mAdapter.models = getShowEmojiList(msg)
        }
      }
      return
    }
    // Server-grouped path: more than two groups shows the leading emojis plus the sum.
    if (msg.emojiInfos.size > 2) {
      mTvReplySum.visibility = true.setGone()
      mTvReplySum.text = msg.sum.toString()
      mAdapter.models = getShowEmojiList(msg)
    } else {
      mTvReplySum.visibility = false.setGone()
      val models = mutableListOf<Any>()
      // Each group adds its emoji if it is non-empty, up to three commenters, and its count when
      // that count exceeds three.
      msg.emojiInfos.forEach { emojiInfos ->
        if (!emojiInfos.emoji.isNullOrEmpty()) {
          models.add(emojiInfos.emoji.orEmpty())
        }
        if (emojiInfos.commentInfos.isNotEmpty()) {
          models.addAll(emojiInfos.commentInfos.take(showMaxUserCount))
        }
        if (emojiInfos.count > showMaxUserCount) {
          models.add(emojiInfos.count)
        }
      }
      mAdapter.models = models
    }
  }

  /**
   * Stores the listener instead of calling super, so the card gets no click handler of its own and
   * only the inner views report clicks.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    this.mOnClickListener = l
  }
}
