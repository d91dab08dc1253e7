/*
 * Shows either one large head or a pair of group heads in a FrameLayout inflated from
 * layout_combine_image_layout, with the isGroup flag choosing between them. Flag setters return
 * the view so calls can be chained, and the flags read by updateHeads take effect only on its next
 * call. setRound, setBorderColor and setHeadBackgroundColor change the views at once. setUrls and
 * its aliases turn a UrlBean, an iterable or a plain value into a list of UrlBean and pass it to
 * updateHeads, which sets visibility, may drop the logged-in user's own head, and loads up to two
 * heads.
 */
package com.dorridor.npc.weight.image

import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.LoginUserHelper

/**
 * @Description:     头像布局：包含一个大头像和一个小头像布局，由 group 控制展示哪一个
 */
class CombineImageLayout : FrameLayout {

    //头像布局相关
    private lateinit var singleHeadCard: CustomCardView
    private lateinit var groupHeadCard1: CustomCardView
    private lateinit var groupHeadCard2: CustomCardView
    private lateinit var singleHeadView: CircleHeadView
    private lateinit var groupHeadView1: CircleHeadView
    private lateinit var groupHeadView2: CircleHeadView


    //组头像背景
    lateinit var groupHeadFrame1 : FrameLayout
    /**
     * Chooses between the single card and the two group cards; it is set from the head_group
     * attribute, by setGroup, and by setUrls for UrlBean and iterable input.
     */
    private var isGroup = false
    private var isStyleReset = false
    private var groupImage = false
    private var clickable = false
    private var resolveFlashBug = false
    private var isAuth = false
    private var onlyPlayOneCountGif = false
    /**
     * Passed only to the single head's loadHead; group heads always get false here.
     */
    private var registered: Boolean = true
    /**
     * When true, a single head loaded from one url gets a PX_1 margin on each side; an empty list
     * always gets zero margins.
     */
    private var needPadding = true
    private var orgLogo = false
    private var showDefault = false
    private var showOnlineStatus = false
    private var showStatusBorder = false

    /**
     * Without attributes, isGroup keeps its default of false.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * Views are inflated before attributes are read, so the lateinit view fields exist before any
     * setter or updateHeads touches them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
        readAttributes(context, attrs)
    }

    /**
     * 过滤掉与当前登录用户头像地址相同的项
     */
    fun filterDefaultUrls(urls: List<UrlBean>): List<UrlBean> {
        // Only entries whose url is a String of at least five characters are compared with the
        // logged-in user's thumbnail and photo URLs; all other entries, including non-string urls,
        // are kept in order. For example [A, own photo, B] becomes [A, B].
        return buildList {
            for (urlBean in urls) {
                if (urlBean.url is String && urlBean.url.length >= 5) {
                    val headImgThumbnailUrl =
                        LoginUserHelper.instance.headImgThumbnailUrl
                    val headPhotoUrl = LoginUserHelper.instance.headPhotoUrl
                    if (urlBean.url == headImgThumbnailUrl || urlBean.url == headPhotoUrl) {
                        continue
                    }
                }
                add(urlBean)
            }
        }
    }

    fun resetHeadImages() {
        singleHeadView.setImageResource(R.drawable.icon_common_head_default)
        groupHeadView1.setImageResource(R.drawable.icon_common_head_default)
        groupHeadView2.setImageResource(R.drawable.icon_common_head_default)
    }

    /**
     * 设置头像 urlbean 组长度如果超过2，最多只显示前二个头像
     */
    fun updateHeads(urls: List<UrlBean>) {
        // The local copy of the flag shadows the field for this whole pass.
        val isGroup = isGroup
        // Through setGone, the single card follows !isGroup and every group card, view and frame
        // follows isGroup, so only one layout is shown.
        singleHeadCard.visibility = (!isGroup).setGone()
        groupHeadCard1.visibility = isGroup.setGone()
        groupHeadCard2.visibility = isGroup.setGone()
        groupHeadView1.visibility = isGroup.setGone()
        groupHeadView2.visibility = isGroup.setGone()
        groupHeadFrame1.visibility = isGroup.setGone()
        // Filtering happens only in group mode with more than two urls, so one's own head stays in
        // a two-person group. Three urls with one matching the user's photo leave two, shown side
        // by side; if two of three match, one remains and the second slot gets the placeholder.
        val list =
            urls.takeIf { isGroup && it.size > 2 }?.let { filterDefaultUrls(it) } ?: urls
        when (list.size) {
            // With no heads, each shown slot still gets its auth and gif flags and a load with an
            // empty UrlBean.
            0 -> {
                if (isGroup) {
                    groupHeadView1.setAuthHeader(isAuth)
                    groupHeadView2.setAuthHeader(isAuth)
                    groupHeadView1.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    groupHeadView2.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    groupHeadView1.loadHead(UrlBean(), false, false, 0, resolveFlashBug)
                    groupHeadView2.loadHead(UrlBean(), false, false, 0, resolveFlashBug)
                } else {
                    singleHeadView.setAuthHeader(isAuth)
                    singleHeadView.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    singleHeadView.loadHead(UrlBean(), false, registered, 0, resolveFlashBug)
                    // Zero margins are set for the empty single head; the one-url case below may
                    // add padding instead.
                    if (singleHeadView.layoutParams is MarginLayoutParams) {
                        val layoutParams = singleHeadView.layoutParams as MarginLayoutParams
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = 0
                        layoutParams.topMargin = 0
                        layoutParams.bottomMargin = 0
                    }
                }
            }

            1 -> {
                if (isGroup) {
                    groupHeadView1.setAuthHeader(isAuth)
                    groupHeadView1.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    groupHeadView1.loadHead(list[0], false, false, 0, resolveFlashBug)
                    groupHeadView2.setAuthHeader(isAuth)
                    groupHeadView2.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    // With only one group url, the second slot shows the bg_un_register_head
                    // placeholder.
                    groupHeadView2.loadHead(
                        UrlBean(
                            placeHolder = R.drawable.bg_un_register_head
                        ),
                        false,
                        false,
                        0,
                        resolveFlashBug
                    )
                } else {
                    singleHeadView.setAuthHeader(isAuth)
                    singleHeadView.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                    singleHeadView.loadHead(list[0], false, registered, 0, resolveFlashBug)
                    if (singleHeadView.layoutParams is MarginLayoutParams) {
                        // PX_1 is resolved to whole pixels by getDimensionPixelOffset and then
                        // applied to all four sides.
                        val pd = if (needPadding) {
                            resources.getDimensionPixelOffset(R.dimen.PX_1)
                        } else 0
                        val layoutParams = singleHeadView.layoutParams as MarginLayoutParams
                        layoutParams.marginStart = pd
                        layoutParams.marginEnd = pd
                        layoutParams.topMargin = pd
                        layoutParams.bottomMargin = pd
                    }
                }
            }

            else -> {
                // Two or more urls: only the first two are loaded, into the group views, whatever
                // isGroup is; further entries are ignored.
                groupHeadView1.setAuthHeader(isAuth)
                groupHeadView2.setAuthHeader(isAuth)
                groupHeadView1.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                groupHeadView2.setIsAIAvatarOnlyPlayOneCountGif(onlyPlayOneCountGif)
                groupHeadView1.loadHead(list[0], false, false, 0, resolveFlashBug)
                groupHeadView2.loadHead(list[1], false, false, 0, resolveFlashBug)
            }
        }
    }

    fun initViews() {
        // Inflating with this view as parent adds the children here, so the findViewById calls
        // below can resolve them.
        inflate(context, R.layout.layout_combine_image_layout, this)
        singleHeadCard = findViewById(R.id.cv_single_head)
        groupHeadCard1 = findViewById(R.id.cv_group_head1)
        groupHeadCard2 = findViewById(R.id.cv_group_head2)
        singleHeadView = findViewById(R.id.iv_single_head)
        groupHeadView1 = findViewById(R.id.iv_group_head1)
        groupHeadView2 = findViewById(R.id.iv_group_head2)
        groupHeadFrame1 = findViewById(R.id.fl_group_head1)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // head_group falls back to the current field value; recycle releases the TypedArray and
        // must come after the last read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CombineImageLayout)
        isGroup = ta.getBoolean(R.styleable.CombineImageLayout_head_group, isGroup)
        isStyleReset = false
        ta.recycle()
    }

    /**
     * Both this getter and isAuth return the flag set by setAuth or setThirdChannel.
     */
    fun isAuthHeader(): Boolean {
        return isAuth
    }

    fun isAuth(): Boolean = isAuth

    /** An organization logo: a single UrlBean head is then drawn in the organization colours. */
    fun setOrgLogo(isOrgLogo: Boolean): CombineImageLayout {
        this.orgLogo = isOrgLogo
        return this
    }

    fun setAuth(isAuth: Boolean): CombineImageLayout {
        this.isAuth = isAuth
        return this
    }

    /**
     * Applies only to the single head view, immediately.
     */
    fun setHeadBackgroundColor(@ColorInt color:Int):CombineImageLayout{
        singleHeadView.setHeadsetBackgroundColor(color)
        return this
    }

    /** A one-dp ring of color drawn around the head. */
    fun setBorderColor(@ColorInt color: Int): CombineImageLayout {
        // The foreground is drawn over the child heads; stroke width is the display density
        // truncated to whole pixels with a floor of 1, so density 2.75 gives 2 px and 0.75 gives 1
        // px.
        foreground = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(maxOf(1, resources.displayMetrics.density.toInt()), color)
        }
        return this
    }

    fun setDimenRes(@DimenRes dimenRes: Int): CombineImageLayout {
        return this
    }

    fun setOnlyPlayOneCountGif(isAIAvatarOnlyPlayOneCountGif: Boolean): CombineImageLayout {
        onlyPlayOneCountGif = isAIAvatarOnlyPlayOneCountGif
        return this
    }

    fun setGroupImage(isGroupImg: Boolean): CombineImageLayout {
        groupImage = isGroupImg
        return this
    }

    /**
     * Only stores the flag; visibility changes on the next updateHeads, and setUrls may override
     * it.
     */
    fun setGroup(isGroupImg: Boolean): CombineImageLayout {
        isGroup = isGroupImg
        return this
    }

    fun setNeedPadding(isNeedPadding: Boolean): CombineImageLayout {
        this.needPadding = isNeedPadding
        return this
    }

    fun setRegistered(isRegist: Boolean): CombineImageLayout {
        registered = isRegist
        return this
    }

    fun setResolveFlashBug(isResolveFlashBug: Boolean): CombineImageLayout {
        this.resolveFlashBug = isResolveFlashBug
        return this
    }

    /** Round (circle) heads, or square ones when false; applied at once to all three head views. */
    fun setRound(isRound: Boolean): CombineImageLayout {
        // roundPercent 1f gives full rounding and 0f none; it is set on all three views whether or
        // not they are shown.
        val percent = if (isRound) 1f else 0f
        singleHeadView.roundPercent = percent
        groupHeadView1.roundPercent = percent
        groupHeadView2.roundPercent = percent
        return this
    }

    fun avatarCircle(isCircle: Boolean): CombineImageLayout = setRound(isCircle)

    /** With no url at all, the default head drawable is shown. */
    fun setShowDefault(isShowDefault: Boolean): CombineImageLayout {
        showDefault = isShowDefault
        return this
    }

    /** A third-party channel head carries the auth mark, as third-party sessions do. */
    fun setThirdChannel(isThirdChannel: Boolean): CombineImageLayout = setAuth(isThirdChannel)

    /** A gif head is loaded as a gif. */
    fun setSupportGif(isSupportGif: Boolean): CombineImageLayout = setOnlyPlayOneCountGif(isSupportGif)

    fun showOnlineStatus(isShow: Boolean): CombineImageLayout {
        showOnlineStatus = isShow
        return this
    }

    fun showStatusBorder(isShow: Boolean): CombineImageLayout {
        showStatusBorder = isShow
        return this
    }

    /** Members' heads: two or more in group mode, one as a single head. */
    fun setMemberAvatars(urls: List<String?>?) {
        // More than one url goes to setUrls as a list; null, empty or one url forces single mode
        // and passes the first url or null, which setUrls turns into the default head when
        // showDefault is set.
        if (urls != null && urls.size > 1) setUrls(urls) else setGroup(false).setUrls(urls?.firstOrNull())
    }

    fun show(url: Any?) = setUrls(url)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dims to 0.3 on press and restores on release only when clickable, while cancel always
        // restores full alpha. The event still goes to FrameLayout's own handling, whose result is
        // returned.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (clickable) {
                    alpha = 0.3f
                }
            }

            MotionEvent.ACTION_UP -> {
                if (clickable) {
                    alpha = 1f
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                alpha = 1f
            }
        }
        return super.onTouchEvent(event)
    }


    // The same, under the names the bubble and room screens call it by.
    fun setImage(url: Any?) = setUrls(url)
    fun setHeadUrls(url: Any?) = setUrls(url)

    //url 支持普通字符串，当响应url对象，响应list对象
    fun setUrls(url: Any?) {
        // Dispatches on the runtime type: a UrlBean, an iterable, or any other value including
        // null and plain strings.
        when (url) {
            is UrlBean -> {
                // A UrlBean whose url is itself iterable is treated as a group, and each element
                // becomes its own UrlBean.
                if (url.url is MutableIterable<*>) {
                    setGroup(true)
                    url.url.run {
                        updateHeads(this.map { headUrl ->
                            UrlBean(
                                url = headUrl
                            )
                        })
                    }
                } else {
                    setGroup(false)
                    // With orgLogo on and a bean not already marked as an org head, a new bean is
                    // built with isOrg = true, taking url, content as name, defaultImageResId and
                    // showName from the original.
                    updateHeads(listOf(if (orgLogo && !url.isOrgHead) UrlBean(url = url.url, name = url.content, resDefaultPic = url.defaultImageResId, isOrg = true, showName = url.showName) else url))
                }
            }

            is MutableIterable<*> -> {
                // Any other iterable switches to group mode; its elements are wrapped as they are,
                // nulls included.
                setGroup(true)
                url.run {
                    updateHeads(this.map { headUrl ->
                        UrlBean(
                            url = headUrl
                        )
                    })
                }
            }

            else -> {
                // Plain values go through setSingleUrl, which leaves isGroup unchanged, so in
                // group mode one url fills the first group slot and the second shows the
                // placeholder. null with showDefault loads the default head resource rather than a
                // bean with a null url.
                setSingleUrl(if (url == null && showDefault) UrlBean(resDefaultPic = R.drawable.icon_common_head_default) else UrlBean(url = url))
            }
        }
    }

    /**
     * Wraps one bean as a one-item list for updateHeads; the mode stays whatever isGroup already
     * is.
     */
    fun setSingleUrl(urlBean: UrlBean) {
        updateHeads(listOf(urlBean))
    }

}
