/*
 * Lays out a group-call grid of up to ten participant tiles, each made of a video container, an
 * avatar image and loading, voice and bad-network overlays, all inflated from one layout.
 * showStream is the entry point: setViewStyle first picks which tile rows and columns are shown
 * for the member count and hides every spacer, then setGroupData binds each member to a fixed tile
 * and re-shows the spacers that count needs. Binding tags every view of a tile with "userId,size".
 * The later fresh and set methods find a tile's views by rebuilding that same string, so they only
 * reach members bound by the latest showStream with the same size. The overlays stay hidden while
 * VoipModule reports picture-in-picture mode.
 */
package com.dorridor.npc.voip.ui

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.voip.module.GroupCallBean
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.module.listener.GroupCallLongClickListener
import com.dorridor.npc.weight.image.SuperImageView

/**
 * Custom LinearLayout whose three constructors all call init, so every instance has its child
 * views inflated and cached before any public method runs.
 */
class GroupCallViewLayout: LinearLayout {

    private val TAG = "GroupCallViewLayout"

    /**
     * Root of the inflated layout; the padding setters at the end of the class act on it rather
     * than on this view.
     */
    private lateinit var mRootLl: LinearLayout
    private lateinit var mLlFirstColumn: LinearLayout
    private lateinit var mLlSecondColumn: LinearLayout
    private lateinit var mLlTitle: LinearLayout
    private lateinit var mRlStream1: RelativeLayout
    private lateinit var mRlStream2: RelativeLayout
    private lateinit var mRlStream3: RelativeLayout
    private lateinit var mRlStream4: RelativeLayout
    private lateinit var mRlStream5: RelativeLayout
    private lateinit var mRlStream6: RelativeLayout
    private lateinit var mRlStream7: RelativeLayout
    private lateinit var mRlStream8: RelativeLayout
    private lateinit var mRlStream9: RelativeLayout
    private lateinit var mRlStream10: RelativeLayout
    // 视频控件
    private lateinit var mFlStream1: FrameLayout
    private lateinit var mFlStream2: FrameLayout
    private lateinit var mFlStream3: FrameLayout
    private lateinit var mFlStream4: FrameLayout
    private lateinit var mFlStream5: FrameLayout
    private lateinit var mFlStream6: FrameLayout
    private lateinit var mFlStream7: FrameLayout
    private lateinit var mFlStream8: FrameLayout
    private lateinit var mFlStream9: FrameLayout
    private lateinit var mFlStream10: FrameLayout
    /**
     * Video containers, searched by tag in freshVideoView and setVideoStatus.
     */
    private lateinit var mFlStreamList: MutableList<FrameLayout>
    private lateinit var mCilStream1: SuperImageView
    private lateinit var mCilStream2: SuperImageView
    private lateinit var mCilStream3: SuperImageView
    private lateinit var mCilStream4: SuperImageView
    private lateinit var mCilStream5: SuperImageView
    private lateinit var mCilStream6: SuperImageView
    private lateinit var mCilStream7: SuperImageView
    private lateinit var mCilStream8: SuperImageView
    private lateinit var mCilStream9: SuperImageView
    private lateinit var mCilStream10: SuperImageView
    /**
     * Avatar views, searched by tag in setHeadImg and setVideoStatus.
     */
    private lateinit var mCilStreamList: MutableList<SuperImageView>

    private lateinit var mIvStream1Voice: ImageView
    private lateinit var mIvStream2Voice: ImageView
    private lateinit var mIvStream3Voice: ImageView
    private lateinit var mIvStream4Voice: ImageView
    private lateinit var mIvStream5Voice: ImageView
    private lateinit var mIvStream6Voice: ImageView
    private lateinit var mIvStream7Voice: ImageView
    private lateinit var mIvStream8Voice: ImageView
    private lateinit var mIvStream9Voice: ImageView
    private lateinit var mIvStream10Voice: ImageView
    private lateinit var mIvStream1Net: ImageView
    private lateinit var mIvStream2Net: ImageView
    private lateinit var mIvStream3Net: ImageView
    private lateinit var mIvStream4Net: ImageView
    private lateinit var mIvStream5Net: ImageView
    private lateinit var mIvStream6Net: ImageView
    private lateinit var mIvStream7Net: ImageView
    private lateinit var mIvStream8Net: ImageView
    private lateinit var mIvStream9Net: ImageView
    private lateinit var mIvStream10Net: ImageView

    /**
     * Voice icons, searched by tag in setMute and setSpeak and hidden all at once by hideAllMute.
     */
    private lateinit var mIvStreamVoiceList: MutableList<ImageView>
    /**
     * Bad-network icons, searched by tag in freshNetStatus.
     */
    private lateinit var mIvNetStatusList: MutableList<ImageView>
    private lateinit var mIvStream1Loading: ImageView
    private lateinit var mIvStream2Loading: ImageView
    private lateinit var mIvStream3Loading: ImageView
    private lateinit var mIvStream4Loading: ImageView
    private lateinit var mIvStream5Loading: ImageView
    private lateinit var mIvStream6Loading: ImageView
    private lateinit var mIvStream7Loading: ImageView
    private lateinit var mIvStream8Loading: ImageView
    private lateinit var mIvStream9Loading: ImageView
    private lateinit var mIvStream10Loading: ImageView
    /**
     * Loading overlays, searched by tag in setLoading.
     */
    private lateinit var mIvStreamLoadingList: MutableList<ImageView>

    /**
     * Spacer views between tiles; setViewStyle hides all of them and setGroupData shows the subset
     * each member count needs.
     */
    private lateinit var mSpace10Left: View
    private lateinit var mSpace1Bottom: View
    private lateinit var mSpace2Bottom: View
    private lateinit var mSpace3Bottom: View
    private lateinit var mSpace5Bottom: View
    private lateinit var mSpace6Bottom: View
    private lateinit var mSpace7Bottom: View
    private lateinit var mSpace5Left: View

    /**
     * Called with the pressed view and the userId parsed from its tag; while null, long presses
     * are still consumed but nothing is called.
     */
    private var mOnGroupCallLongClickListener: GroupCallLongClickListener? = null
    /**
     * Member whose remote view is never moved into a tile by setGroupCallBean or freshVideoView;
     * replaced on every showStream call.
     */
    private var mSingleCallUserId: String? = null

    /**
     * Read at click time by every tile's click listener, so replacing it through
     * setOnClickListener also affects tiles already bound; defaults to a no-op.
     */
    private var mClickBlock: () -> Unit = {}
    private var mShowMemberSize = 0

    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Inflates the layout into this view and caches every child; all lateinit fields are assigned
     * here, so no other method may run before it returns.
     */
    private fun init() {
        View.inflate(context, R.layout.layout_group_call_view, this)
        mRootLl = findViewById(R.id.ll_root)
        mLlFirstColumn = findViewById(R.id.ll_first_column)
        mLlSecondColumn = findViewById(R.id.ll_second_column)
        mLlTitle = findViewById(R.id.ll_title)
        mRlStream1 = findViewById(R.id.rl_stream1)
        mRlStream2 = findViewById(R.id.rl_stream2)
        mRlStream3 = findViewById(R.id.rl_stream3)
        mRlStream4 = findViewById(R.id.rl_stream4)
        mRlStream5 = findViewById(R.id.rl_stream5)
        mRlStream6 = findViewById(R.id.rl_stream6)
        mRlStream7 = findViewById(R.id.rl_stream7)
        mRlStream8 = findViewById(R.id.rl_stream8)
        mRlStream9 = findViewById(R.id.rl_stream9)
        mRlStream10 = findViewById(R.id.rl_stream10)
        mFlStream1 = findViewById(R.id.fl_stream1)
        mFlStream2 = findViewById(R.id.fl_stream2)
        mFlStream3 = findViewById(R.id.fl_stream3)
        mFlStream4 = findViewById(R.id.fl_stream4)
        mFlStream5 = findViewById(R.id.fl_stream5)
        mFlStream6 = findViewById(R.id.fl_stream6)
        mFlStream7 = findViewById(R.id.fl_stream7)
        mFlStream8 = findViewById(R.id.fl_stream8)
        mFlStream9 = findViewById(R.id.fl_stream9)
        mFlStream10 = findViewById(R.id.fl_stream10)
        // One corner radius, read from the PX_8 dimension and truncated to whole pixels, is shared
        // by all ten video containers.
        val streamRadius = resources.getDimension(R.dimen.PX_8).toInt()
        setCornerRadiusSurfaceView(mFlStream1, streamRadius)
        setCornerRadiusSurfaceView(mFlStream2, streamRadius)
        setCornerRadiusSurfaceView(mFlStream3, streamRadius)
        setCornerRadiusSurfaceView(mFlStream4, streamRadius)
        setCornerRadiusSurfaceView(mFlStream5, streamRadius)
        setCornerRadiusSurfaceView(mFlStream6, streamRadius)
        setCornerRadiusSurfaceView(mFlStream7, streamRadius)
        setCornerRadiusSurfaceView(mFlStream8, streamRadius)
        setCornerRadiusSurfaceView(mFlStream9, streamRadius)
        setCornerRadiusSurfaceView(mFlStream10, streamRadius)
        // Tiles are added as 1,5,2,6,3,7,4,8,9,10 in every per-tile list but the network one; the
        // lists are only searched with find by tag, so the order matters only when two views hold
        // the same tag, and then the earlier one wins.
        mFlStreamList = mutableListOf()
        mFlStreamList.add(mFlStream1)
        mFlStreamList.add(mFlStream5)
        mFlStreamList.add(mFlStream2)
        mFlStreamList.add(mFlStream6)
        mFlStreamList.add(mFlStream3)
        mFlStreamList.add(mFlStream7)
        mFlStreamList.add(mFlStream4)
        mFlStreamList.add(mFlStream8)
        mFlStreamList.add(mFlStream9)
        mFlStreamList.add(mFlStream10)

        mCilStream1 = findViewById(R.id.cil_stream1)
        mCilStream2 = findViewById(R.id.cil_stream2)
        mCilStream3 = findViewById(R.id.cil_stream3)
        mCilStream4 = findViewById(R.id.cil_stream4)
        mCilStream5 = findViewById(R.id.cil_stream5)
        mCilStream6 = findViewById(R.id.cil_stream6)
        mCilStream7 = findViewById(R.id.cil_stream7)
        mCilStream8 = findViewById(R.id.cil_stream8)
        mCilStream9 = findViewById(R.id.cil_stream9)
        mCilStream10 = findViewById(R.id.cil_stream10)
        mCilStreamList = mutableListOf()
        mCilStreamList.add(mCilStream1)
        mCilStreamList.add(mCilStream5)
        mCilStreamList.add(mCilStream2)
        mCilStreamList.add(mCilStream6)
        mCilStreamList.add(mCilStream3)
        mCilStreamList.add(mCilStream7)
        mCilStreamList.add(mCilStream4)
        mCilStreamList.add(mCilStream8)
        mCilStreamList.add(mCilStream9)
        mCilStreamList.add(mCilStream10)
        mIvStream1Voice = findViewById(R.id.iv_stream1_voice)
        mIvStream2Voice = findViewById(R.id.iv_stream2_voice)
        mIvStream3Voice = findViewById(R.id.iv_stream3_voice)
        mIvStream4Voice = findViewById(R.id.iv_stream4_voice)
        mIvStream5Voice = findViewById(R.id.iv_stream5_voice)
        mIvStream6Voice = findViewById(R.id.iv_stream6_voice)
        mIvStream7Voice = findViewById(R.id.iv_stream7_voice)
        mIvStream8Voice = findViewById(R.id.iv_stream8_voice)
        mIvStream9Voice = findViewById(R.id.iv_stream9_voice)
        mIvStream10Voice = findViewById(R.id.iv_stream10_voice)
        mIvStream1Net = findViewById(R.id.iv_stream1_net)
        mIvStream2Net = findViewById(R.id.iv_stream2_net)
        mIvStream3Net = findViewById(R.id.iv_stream3_net)
        mIvStream4Net = findViewById(R.id.iv_stream4_net)
        mIvStream5Net = findViewById(R.id.iv_stream5_net)
        mIvStream6Net = findViewById(R.id.iv_stream6_net)
        mIvStream7Net = findViewById(R.id.iv_stream7_net)
        mIvStream8Net = findViewById(R.id.iv_stream8_net)
        mIvStream9Net = findViewById(R.id.iv_stream9_net)
        mIvStream10Net = findViewById(R.id.iv_stream10_net)

        mIvStreamVoiceList = mutableListOf()
        mIvStreamVoiceList.add(mIvStream1Voice)
        mIvStreamVoiceList.add(mIvStream5Voice)
        mIvStreamVoiceList.add(mIvStream2Voice)
        mIvStreamVoiceList.add(mIvStream6Voice)
        mIvStreamVoiceList.add(mIvStream3Voice)
        mIvStreamVoiceList.add(mIvStream7Voice)
        mIvStreamVoiceList.add(mIvStream4Voice)
        mIvStreamVoiceList.add(mIvStream8Voice)
        mIvStreamVoiceList.add(mIvStream9Voice)
        mIvStreamVoiceList.add(mIvStream10Voice)

        mIvStream1Loading = findViewById(R.id.iv_stream1_loading)
        mIvStream2Loading = findViewById(R.id.iv_stream2_loading)
        mIvStream3Loading = findViewById(R.id.iv_stream3_loading)
        mIvStream4Loading = findViewById(R.id.iv_stream4_loading)
        mIvStream5Loading = findViewById(R.id.iv_stream5_loading)
        mIvStream6Loading = findViewById(R.id.iv_stream6_loading)
        mIvStream7Loading = findViewById(R.id.iv_stream7_loading)
        mIvStream8Loading = findViewById(R.id.iv_stream8_loading)
        mIvStream9Loading = findViewById(R.id.iv_stream9_loading)
        mIvStream10Loading = findViewById(R.id.iv_stream10_loading)

        mSpace10Left = findViewById(R.id.space_10_left)
        mSpace1Bottom = findViewById(R.id.space_1_bottom)
        mSpace2Bottom = findViewById(R.id.space_2_bottom)
        mSpace3Bottom = findViewById(R.id.space_3_bottom)
        mSpace5Bottom = findViewById(R.id.space_5_bottom)
        mSpace6Bottom = findViewById(R.id.space_6_bottom)
        mSpace7Bottom = findViewById(R.id.space_7_bottom)
        mSpace5Left = findViewById(R.id.space_5_left)

        mIvStreamLoadingList = mutableListOf()
        mIvStreamLoadingList.add(mIvStream1Loading)
        mIvStreamLoadingList.add(mIvStream5Loading)
        mIvStreamLoadingList.add(mIvStream2Loading)
        mIvStreamLoadingList.add(mIvStream6Loading)
        mIvStreamLoadingList.add(mIvStream3Loading)
        mIvStreamLoadingList.add(mIvStream7Loading)
        mIvStreamLoadingList.add(mIvStream4Loading)
        mIvStreamLoadingList.add(mIvStream8Loading)
        mIvStreamLoadingList.add(mIvStream9Loading)
        mIvStreamLoadingList.add(mIvStream10Loading)

        // Filled in numeric order, unlike the other per-tile lists.
        mIvNetStatusList = mutableListOf()
        mIvNetStatusList.add(mIvStream1Net)
        mIvNetStatusList.add(mIvStream2Net)
        mIvNetStatusList.add(mIvStream3Net)
        mIvNetStatusList.add(mIvStream4Net)
        mIvNetStatusList.add(mIvStream5Net)
        mIvNetStatusList.add(mIvStream6Net)
        mIvNetStatusList.add(mIvStream7Net)
        mIvNetStatusList.add(mIvStream8Net)
        mIvNetStatusList.add(mIvStream9Net)
        mIvNetStatusList.add(mIvStream10Net)
    }


    // Clips the stream container to rounded corners
    private fun setCornerRadiusSurfaceView(container: View?, radius: Int) {
        // The outline is built from the view's width and height at the time it is queried, with
        // the radius in pixels; a null container leaves nothing changed.
        container?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        container?.clipToOutline = true
    }

    /**
     * Binds one member to one tile: tags its five views, chooses between video and avatar, and
     * sets the overlays. Video is shown only when the member has video enabled and a remote view,
     * so isVideoEnable true with remoteView null still shows the avatar.
     */
    private fun setGroupCallBean(flStreamView: ViewGroup, cilStreamView: SuperImageView, ivStreamLoadingView: ImageView, ivStreamVoiceView: ImageView, data: GroupCallBean, size: Int, ivStreamNet: ImageView) {
        // The tag joins userId and member count, so user "a" in a 4-person grid gives "a,4". Tiles
        // skipped by setGroupData keep their older tags, and the size part stops those tags from
        // matching lookups made for a different count.
        val tag = "${data.userId},$size"
        flStreamView.tag = tag
        cilStreamView.tag = tag
        ivStreamLoadingView.tag = tag
        ivStreamVoiceView.tag = tag
        ivStreamNet.tag = tag
        val isShowVideo = data.isVideoEnable && data.remoteView != null

        // Runs after the next layout pass so the avatar's measured width and height can be passed
        // to UrlBean; the work is skipped when the hosting Activity is finishing.
        cilStreamView.post {
            if (context is Activity) {
                if ((context as Activity).isFinishing) return@post
            }
            // The avatar takes !isShowVideo and the video container below takes isShowVideo, so a
            // tile switches between face and stream.
            cilStreamView.visibility = (!isShowVideo).setGone()
            cilStreamView.scaleType = ImageView.ScaleType.CENTER_CROP
            val w = cilStreamView.width
            val h = cilStreamView.height
            var headImgUrl = data.headUrl
            // With no head URL on the bean, the URL is looked up in the local database by
            // relatedId concatenated with userId, plus the organisation id from VoipModule; a
            // missing row leaves it null.
            if (headImgUrl == null) {
                headImgUrl = DBManager.getDBGroupUserById(data.relatedId + data.userId, VoipModule.INSTANCE.tOrgId, false)?.headImgUrl
            }
            // The measured size is passed only when both sides are positive; otherwise the bean is
            // built without dimensions.
            val bean = if (w > 0 && h > 0) UrlBean(headImgUrl, data.fullName, R.color.black, w, h)
                else UrlBean(headImgUrl, data.fullName, R.color.black)
            cilStreamView.bindUrl(bean)
            // Clicks on the avatar or on the video container both call whatever mClickBlock holds
            // at that moment.
            cilStreamView.setOnClickListener {
                mClickBlock.invoke()
            }
            cilStreamView.setOnLongClickListener { longClickView ->
                mOnGroupCallLongClickListener?.apply {
                    // The userId is parsed from the tag at press time, so rebinding the tile to
                    // another member redirects the callback. A tile without a tag returns false
                    // and leaves the press unconsumed; every other press returns true, even when
                    // no listener is set.
                    val userId = cilStreamView.tag?.toString()?.split(",")?.get(0) ?: return@setOnLongClickListener false
                    onLongClickListener(longClickView, userId)
                }
                true
            }
            // The avatar's own loading state follows data.isLoading but is forced off in
            // picture-in-picture mode; it is set only here, not in setLoading.
            cilStreamView.setIsLoading(!VoipModule.INSTANCE.mIsInPictureInPictureMode && data.isLoading)
        }

        flStreamView.visibility = isShowVideo.setGone()
        flStreamView.setOnLongClickListener { longClickView ->
            mOnGroupCallLongClickListener?.apply {
                val userId = longClickView.tag?.toString()?.split(",")?.get(0) ?: return@setOnLongClickListener false
                onLongClickListener(longClickView, userId)
            }
            true
        }
        flStreamView.setOnClickListener {
            mClickBlock.invoke()
        }
        val remoteView = data.remoteView
        if (remoteView != null) {
            // The member's SurfaceView is moved into this container for everyone except
            // mSingleCallUserId; for that member the container's visibility above still follows
            // isShowVideo.
            if (data.userId != mSingleCallUserId) setStreamView(flStreamView, remoteView)
        }
        val fullName = data.fullName
        val isLoading = data.isLoading
        // The loading, voice and network overlays share one rule: they stay hidden in
        // picture-in-picture mode whatever the member's state.
        ivStreamLoadingView.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isLoading).setGone()
        // The loading view's drawable must be an AnimationDrawable or this cast throws; stop is
        // called when not loading so a reused tile does not keep animating.
        val animationDrawable = ivStreamLoadingView.drawable as AnimationDrawable
        if (isLoading) {
            animationDrawable.start()
        } else {
            animationDrawable.stop()
        }

        // One icon serves both states: it is shown when the member speaks or is muted, and the
        // mute image wins, so isSpeak and isMute both true shows call_mute.
        ivStreamVoiceView.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && (data.isSpeak || data.isMute)).setGone()
        if (data.isMute) {
            ivStreamVoiceView.setImageResource(R.drawable.call_mute)
        } else {
            ivStreamVoiceView.setImageResource(R.mipmap.call_conversation)
        }

        val isNetBad = data.isNetBad
        ivStreamNet.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isNetBad).setGone()
    }

    /**
     * Maps list positions to fixed tiles for each member count and shows the spacers that count
     * needs; it relies on setViewStyle having hidden every spacer first. Counts with no branch,
     * such as 0, 1 or more than 8, bind no tile at all. For 4 members, positions 0 to 3 go to
     * tiles 1, 5, 2 and 6.
     */
    private fun setGroupData(groupCallBeanList: List<GroupCallBean>) {
        when(groupCallBeanList.size) {
            // Three members use tiles 9, 10 and 1 and the left spacer of tile 10, while
            // setViewStyle shows the title row for this count only.
            3 -> {
                this.setGroupCallBean(mFlStream9, mCilStream9, mIvStream9Loading, mIvStream9Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream9Net)
                this.setGroupCallBean(mFlStream10, mCilStream10, mIvStream10Loading, mIvStream10Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream10Net)
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream1Net)
                mSpace10Left.visibility = View.VISIBLE
            }
            2 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream2Net)
                mSpace1Bottom.visibility = View.VISIBLE
            }
            // From four members on, positions fill tiles in the order 1,5,2,6,3,7,4,8; each larger
            // count adds the next tile in that order and more spacers.
            4 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream5, mCilStream5, mIvStream5Loading, mIvStream5Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream5Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream2Net)
                this.setGroupCallBean(mFlStream6, mCilStream6, mIvStream6Loading, mIvStream6Voice, groupCallBeanList[3], groupCallBeanList.size, mIvStream6Net)
                mSpace1Bottom.visibility = View.VISIBLE
                mSpace5Bottom.visibility = View.VISIBLE
                mSpace5Left.visibility = View.VISIBLE
            }
            5 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream5, mCilStream5, mIvStream5Loading, mIvStream5Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream5Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream2Net)
                this.setGroupCallBean(mFlStream6, mCilStream6, mIvStream6Loading, mIvStream6Voice, groupCallBeanList[3], groupCallBeanList.size, mIvStream6Net)
                this.setGroupCallBean(mFlStream7, mCilStream7, mIvStream7Loading, mIvStream7Voice, groupCallBeanList[4], groupCallBeanList.size, mIvStream7Net)
                mSpace1Bottom.visibility = View.VISIBLE
                mSpace5Bottom.visibility = View.VISIBLE
                mSpace6Bottom.visibility = View.VISIBLE
                mSpace5Left.visibility = View.VISIBLE
            }
            6 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream5, mCilStream5, mIvStream5Loading, mIvStream5Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream5Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream2Net)
                this.setGroupCallBean(mFlStream6, mCilStream6, mIvStream6Loading, mIvStream6Voice, groupCallBeanList[3], groupCallBeanList.size, mIvStream6Net)
                this.setGroupCallBean(mFlStream3, mCilStream3, mIvStream3Loading, mIvStream3Voice, groupCallBeanList[4], groupCallBeanList.size, mIvStream3Net)
                this.setGroupCallBean(mFlStream7, mCilStream7, mIvStream7Loading, mIvStream7Voice, groupCallBeanList[5], groupCallBeanList.size, mIvStream7Net)
                mSpace1Bottom.visibility = View.VISIBLE
                mSpace2Bottom.visibility = View.VISIBLE
                mSpace5Bottom.visibility = View.VISIBLE
                mSpace6Bottom.visibility = View.VISIBLE
                mSpace5Left.visibility = View.VISIBLE
            }
            7 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream5, mCilStream5, mIvStream5Loading, mIvStream5Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream5Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream2Net)
                this.setGroupCallBean(mFlStream6, mCilStream6, mIvStream6Loading, mIvStream6Voice, groupCallBeanList[3], groupCallBeanList.size, mIvStream6Net)
                this.setGroupCallBean(mFlStream3, mCilStream3, mIvStream3Loading, mIvStream3Voice, groupCallBeanList[4], groupCallBeanList.size, mIvStream3Net)
                this.setGroupCallBean(mFlStream7, mCilStream7, mIvStream7Loading, mIvStream7Voice, groupCallBeanList[5], groupCallBeanList.size, mIvStream7Net)
                this.setGroupCallBean(mFlStream8, mCilStream8, mIvStream8Loading, mIvStream8Voice, groupCallBeanList[6], groupCallBeanList.size, mIvStream8Net)
                mSpace1Bottom.visibility = View.VISIBLE
                mSpace2Bottom.visibility = View.VISIBLE
                mSpace5Bottom.visibility = View.VISIBLE
                mSpace6Bottom.visibility = View.VISIBLE
                mSpace7Bottom.visibility = View.VISIBLE
                mSpace5Left.visibility = View.VISIBLE
            }
            8 -> {
                this.setGroupCallBean(mFlStream1, mCilStream1, mIvStream1Loading, mIvStream1Voice, groupCallBeanList[0], groupCallBeanList.size, mIvStream1Net)
                this.setGroupCallBean(mFlStream5, mCilStream5, mIvStream5Loading, mIvStream5Voice, groupCallBeanList[1], groupCallBeanList.size, mIvStream5Net)
                this.setGroupCallBean(mFlStream2, mCilStream2, mIvStream2Loading, mIvStream2Voice, groupCallBeanList[2], groupCallBeanList.size, mIvStream2Net)
                this.setGroupCallBean(mFlStream6, mCilStream6, mIvStream6Loading, mIvStream6Voice, groupCallBeanList[3], groupCallBeanList.size, mIvStream6Net)
                this.setGroupCallBean(mFlStream3, mCilStream3, mIvStream3Loading, mIvStream3Voice, groupCallBeanList[4], groupCallBeanList.size, mIvStream3Net)
                this.setGroupCallBean(mFlStream7, mCilStream7, mIvStream7Loading, mIvStream7Voice, groupCallBeanList[5], groupCallBeanList.size, mIvStream7Net)
                this.setGroupCallBean(mFlStream4, mCilStream4, mIvStream4Loading, mIvStream4Voice, groupCallBeanList[6], groupCallBeanList.size, mIvStream4Net)
                this.setGroupCallBean(mFlStream8, mCilStream8, mIvStream8Loading, mIvStream8Voice, groupCallBeanList[7], groupCallBeanList.size, mIvStream8Net)
                mSpace1Bottom.visibility = View.VISIBLE
                mSpace2Bottom.visibility = View.VISIBLE
                mSpace3Bottom.visibility = View.VISIBLE
                mSpace5Bottom.visibility = View.VISIBLE
                mSpace6Bottom.visibility = View.VISIBLE
                mSpace7Bottom.visibility = View.VISIBLE
                mSpace5Left.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Moves a SurfaceView into parentView at full size. A view can have only one parent, so it is
     * first detached by clearing all children of its current parent, which also removes any other
     * views there. parentView is then emptied so it holds only this stream, even when it was
     * already the parent.
     */
    private fun setStreamView(parentView: ViewGroup, streamView: SurfaceView) {
        streamView.parent?.apply { (this as ViewGroup).removeAllViews() }
        if (parentView.childCount > 0) parentView.removeAllViews()
        parentView.addView(streamView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows or hides tile containers by member count and hides every spacer; tiles 1, 9 and 10 are
     * not touched here. For 5 members the booleans are true for the second column and tiles 2, 5,
     * 6 and 7, and false for the title and tiles 3, 4 and 8, which matches the five tiles
     * setGroupData fills.
     */
    private fun setViewStyle(streamSize: Int) {
        mShowMemberSize = streamSize
        mLlSecondColumn.visibility = (streamSize > 3).setGone()
        mLlTitle.visibility = (streamSize == 3).setGone()
        mRlStream2.visibility = (streamSize == 2 || streamSize > 3).setGone()
        mRlStream3.visibility = (streamSize > 5).setGone()
        mRlStream4.visibility = (streamSize > 7).setGone()
        mRlStream5.visibility = (streamSize > 3).setGone()
        mRlStream6.visibility = (streamSize > 3).setGone()
        mRlStream7.visibility = (streamSize > 4).setGone()
        mRlStream8.visibility = (streamSize > 6).setGone()

        // All spacers are hidden here so setGroupData can switch on only those for the new count;
        // calling setGroupData without this first would leave spacers from an earlier count.
        mSpace10Left.visibility = View.GONE
        mSpace1Bottom.visibility = View.GONE
        mSpace2Bottom.visibility = View.GONE
        mSpace3Bottom.visibility = View.GONE

        mSpace5Bottom.visibility = View.GONE
        mSpace6Bottom.visibility = View.GONE
        mSpace7Bottom.visibility = View.GONE
        mSpace5Left.visibility = View.GONE
    }

    /**
     * Full redraw: stores the single-call user, then lays out and binds, in that order. The size
     * of this list becomes the size part of every tag, so later per-user updates must pass the
     * same count.
     */
    fun showStream(groupCallBeanList: MutableList<GroupCallBean>, singleCallUserId: String?) {
        mSingleCallUserId = singleCallUserId
        setViewStyle(groupCallBeanList.size)
        setGroupData(groupCallBeanList)
    }

    /**
     * Toggles one member's bad-network icon; nothing happens when no net view carries
     * "userId,size", for example when the size differs from the last showStream.
     */
    fun freshNetStatus(userId: String, isNetBad: Boolean, size: Int) {
        mIvNetStatusList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isNetBad).setGone()
        }
    }

    /**
     * Updates one tile when a member's video state changes: swaps avatar and video container
     * through setVideoStatus, then moves the remote view in when video is shown and the member is
     * not mSingleCallUserId. A null userId skips everything.
     */
    fun freshVideoView(groupCallBean: GroupCallBean, size: Int) {
        val isShowVideo = groupCallBean.isVideoEnable && groupCallBean.remoteView != null
        groupCallBean.userId?.apply {
            setVideoStatus(this, isShowVideo, size)
            if (isShowVideo && this != mSingleCallUserId) {
                mFlStreamList.find {
                    it.tag == "${groupCallBean.userId},$size"
                }?.apply {
                    // apply is inline, so a null remote view here returns from freshVideoView
                    // itself.
                    setStreamView(this, groupCallBean.remoteView ?: return)
                }
            }
        }
    }

    /**
     * Hides every voice icon in all ten tiles, tagged or not; speaking icons go too, since
     * speaking and mute share one view.
     */
    fun hideAllMute() {
        mIvStreamVoiceList.forEach {
            it.visibility = false.setGone()
        }
    }

    /**
     * Rebinds one member's avatar with the same database fallback as setGroupCallBean, but never
     * with the measured size.
     */
    fun setHeadImg(userId: String, user: GroupCallBean, size: Int) {
        mCilStreamList.find {
            it.tag == "$userId,$size"
        }?.apply {
            var headImgUrl = user.headUrl
            if (headImgUrl == null) {
                headImgUrl = DBManager.getDBGroupUserById(user.relatedId + user.userId, VoipModule.INSTANCE.tOrgId, false)?.headImgUrl
            }
            this.bindUrl(UrlBean(headImgUrl,
                    user.fullName,
                    R.color.black
            ))
        }
    }

    /**
     * Shows or hides one member's loading overlay and starts or stops its animation; the drawable
     * must again be an AnimationDrawable.
     */
    fun setLoading(userId: String, isLoading: Boolean, size: Int) {
        mIvStreamLoadingList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isLoading).setGone()
            val animationDrawable = this.drawable as AnimationDrawable
            if (isLoading) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
    }

    /**
     * Always switches the shared voice icon to the mute image, with visibility following isMute
     * alone; unmuting therefore hides the icon even for a speaking member until setSpeak shows it
     * again.
     */
    fun setMute(userId: String, isMute: Boolean, size: Int) {
        mIvStreamVoiceList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.setImageResource(R.drawable.call_mute)
            this.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isMute).setGone()
        }
    }

    /**
     * 开关视频
     */
    fun setVideoStatus(userId: String, isShowVideo: Boolean, size: Int) {
        // The avatar gets !isShowVideo and the video container gets isShowVideo, and
        // picture-in-picture mode does not affect either; the avatar's crop mode is reset as well.
        mCilStreamList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            this.visibility = (!isShowVideo).setGone()
        }

        mFlStreamList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.visibility = isShowVideo.setGone()
        }
    }

    /**
     * Mirror of setMute for the speaking image, on the same view: after setMute(u, true, 4), a
     * call to setSpeak(u, false, 4) leaves the icon hidden even though the member is still muted.
     */
    fun setSpeak(userId: String, isSpeak: Boolean, size: Int) {
        mIvStreamVoiceList.find {
            it.tag == "$userId,$size"
        }?.apply {
            this.setImageResource(R.mipmap.call_conversation)
            this.visibility = (!VoipModule.INSTANCE.mIsInPictureInPictureMode && isSpeak).setGone()
        }
    }

    /**
     * Overloads View.setOnClickListener with a block stored in mClickBlock; nothing is registered
     * on this layout itself, and only the tiles' bind-time listeners read the block when clicked.
     */
    fun setOnClickListener(block: () -> Unit) {
        mClickBlock = block
    }

    /**
     * Stores the callback read by the tiles' long-press listeners; as with clicks, tiles bound
     * earlier pick it up at press time.
     */
    fun setOnLongClickListener(groupCallLongClickListener: GroupCallLongClickListener) {
        mOnGroupCallLongClickListener = groupCallLongClickListener
    }

    /**
     * Pads the inflated root rather than this view, through the project's setPaddingBottom
     * extension.
     */
    fun setPaddingBottomByRootView(paddingBottom: Int) {
        mRootLl.setPaddingBottom(paddingBottom)
    }

    /**
     * Pads the inflated root rather than this view, through the project's setPaddingTop extension.
     */
    fun setPaddingTopByRootView(paddingTop: Int) {
        mRootLl.setPaddingTop(paddingTop)
    }
}
