package chat.share

import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.base.BottomDialogBinding
import app.base.ChatCallback
import app.binding.MiroShareChatBinding
import com.tamsiree.rxkit.RxClipboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroShareResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.util.ShareMsgUtils
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog

/**
 * A bottom sheet that shows a chat's title and markdown content and lets the user copy or share a
 * link to it; the dialog and views are set up in the constructor, and showContent fills and shows
 * the sheet.
 */
class ShareLinkSheet(private val activity: BaseActivity) :
    BaseBottomSheetDialog(),
    BottomDialogBinding<MiroShareChatBinding>,
    ChatCallback {

    override var binding: MiroShareChatBinding? = null

    /**
     * Order matters: the dialog must exist before initView and setupWindow touch it, and binding
     * must already be set here because both dereference it with !!.
     */
    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initView()
        setupWindow()
    }

    private fun initListener() {
        binding!!.run {
            closeLayout.setOnClickListener { onCloseClick(it) }
            copyLinkLayout.setOnClickListener { onCopyClick(it) }
            shareLayout.setOnClickListener { onShareClick(it) }

            contentScroll.isNestedScrollingEnabled = true
            contentScroll.isSmoothScrollingEnabled = true
            contentText.isVerticalScrollBarEnabled = false
            // LinkMovementMethod makes links inside the rendered markdown tappable; the touch
            // listener below decides when the sheet itself may be dragged.
            contentText.movementMethod = LinkMovementMethod.getInstance()

            contentScroll.setOnTouchListener { view, event -> onScrollTouch(view, event) }
        }
    }


    private fun initView() {
        initListener()
        binding!!.contentLayout.setPaddingBottom(GlobalStatusHelper.INSTANCE.getNavBarH(activity))
    }

    /**
     * Link used by copy and share; null until showContent is given one or the request in
     * loadShareLink succeeds.
     */
    private var link: String? = null

    override fun initBinding() {
        binding = MiroShareChatBinding.inflate(activity.layoutInflater)
    }


    private fun getActivityResources() = activity.resources

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCopyClick(view: View) {
        if (ClickGuard.AppRouteChecker.check()) {
            return
        }
        // While the link request is pending or after it fails, link stays null and copying does
        // nothing.
        if (link.isNullOrEmpty()) {
            return
        }
        RxClipboardTool.copyText(activity, link)
        activity
            .getString(R.string.miro_toast_link_copy)
            .showToastSuccess()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onShareClick(view: View) {
        if (ClickGuard.AppRouteChecker.check()) {
            return
        }
        ShareMsgUtils.shareTxt(activity, link)
    }

    // Keeps the sheet from being dragged while the content can still scroll.
    private fun onScrollTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the ScrollView to handle every event itself. Example: with the
        // content scrolled partway down, DOWN and MOVE turn dragging off; on UP back at the top,
        // where it can no longer scroll up, dragging returns, so the next swipe down moves the
        // sheet.
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE-> {
                val canScrollUp = view.canScrollVertically(-1)
                val canScrollDown = view.canScrollVertically(1)

                // If the content fits without scrolling, both checks are false and draggability is
                // left as it was.
                if (canScrollUp || canScrollDown) {
                    mBottomSheetDialog.setDraggable(false)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!view.canScrollVertically(-1)) {
                    mBottomSheetDialog.setDraggable(true)
                }
            }
        }
        return false
    }

    private fun setupWindow() {
        mBottomSheetDialog.window?.apply {
            navigationBarColor = ContextCompat.getColor(activity, R.color.miro_dialog_bg)

            // With decor fitting turned off, the window no longer applies system insets, so the
            // listener below pads contentLayout by hand.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowCompat.getInsetsController(this, decorView)
                .isAppearanceLightNavigationBars = true
        }


        ViewCompat.setOnApplyWindowInsetsListener(binding!!.contentLayout) { view, insets ->
            applyNavBarPadding(view, insets)
        }
    }

    private fun applyNavBarPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Bottom padding is the navigation bar inset plus PX_32; for example, a 48 px bar and a
        // PX_32 of 32 px give 80 px.
        view.updatePadding(
            bottom = insets.bottom + getActivityResources().getDimensionPixelSize(R.dimen.PX_32),
        )

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    fun showContent(chatId: String?, title: String?, content: String?,link:String?=null) {
        // Without a network connection or a chat id, the sheet is not shown at all.
        if (!isCheckNetworkToast() || chatId.isNullOrEmpty()) {
            return
        }

        // A link passed in is used directly. Otherwise the previous link is cleared first, so an
        // earlier chat's link cannot be copied while this chat's request is in flight.
        if (!link.isNullOrEmpty()) {
            this.link = link
        } else {
            this.link = null
            loadShareLink(chatId)
        }
        binding!!.run {
            // The title from the room known to MiroRoomManager takes precedence; the title
            // argument is the fallback through orStr.
            titleText.text = MiroRoomManager.instance.findRoom(chatId)?.title.orStr(title)

            // Null content, or content that trims to the text "null" in any case, renders as empty
            // markdown.
            val markdownStr = (content ?: "").trim().let {
                if (it.equals("null", true)) "" else it
            }

            // The render width is the screen width minus twice PX_112; for example, a 1080 px
            // screen with a PX_112 of 112 px gives 856 px.
            val width = getActivityResources().getDimensionPixelSize(R.dimen.PX_112) * 2
            val renderWidth = DisplayUtils.getScreenWidth(activity) - width
            ChatRoomViewUtil.showMarkdown(activity, contentText, null, markdownStr, renderWidth)
        }

        // Dragging is re-enabled on every show because onScrollTouch may have left it off.
        mBottomSheetDialog.setDraggable(true)
        mBottomSheetDialog.show()
    }

    private fun loadShareLink(chatId: String) {
        val p = mutableMapOf<String, Any>()
        p["chatId"] = chatId

        ApiManager.INSTANCE.miroChatShare(p, object : ApiCallback<BaseDataBean<MiroShareResp>>() {
            override fun onSuccess(t: BaseDataBean<MiroShareResp>) {
                // The link is the shareId appended to AppConfig.shareUrl.
                link = "${AppConfig.shareUrl}${t.data?.shareId}"
            }

            // On failure, the loading dialog is dismissed, an error toast is shown and the sheet
            // is closed.
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

}
