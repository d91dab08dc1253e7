/*
 * Builds a bottom formatting panel for a RichEditor inside a CommonPopupWindow and keeps its
 * buttons in step with the editor. The constructor inflates the layout, binds the views and wires
 * the click handlers. init then attaches the editor and listener and registers the editor
 * callbacks, and show and close open and dismiss the popup. Button clicks send commands to the
 * editor and update local state: heading level, style bits, list kind, alignment and indent bits.
 * The editor's decoration callback rebuilds that state from the reported types and repaints every
 * button, while the other editor callbacks are forwarded to OnFormattingCommonViewListener.
 */
package com.dorridor.npc.view.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.util.BitFlags
import com.dorridor.npc.weight.pop.CommonPopupWindow

import commands.JsCommand

/**
 * mParent serves only as the anchor for showAtLocation, and mActivity supplies the inflater,
 * resources and colours. Until init is called mEditor is null, so every editor call below is
 * skipped through ?. and clicks only change local state.
 */
class FormattingCommonDialog(private val mActivity: Activity, val mParent: View) {
    private val TAG = "FormattingCommonDialog"
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    private var mEditor: RichEditor? = null
    private lateinit var mLlFormatting: LinearLayout
    private lateinit var mLlTitleHeading: LinearLayout
    private lateinit var mLlSubheadingBody: LinearLayout
    private lateinit var mLlBius: LinearLayout
    private lateinit var mLlListAlign: LinearLayout
    private lateinit var mTvFontTitle: TextView
    private lateinit var mTvFontHeading: TextView
    private lateinit var mTvFontSubheading: TextView
    private lateinit var mTvFontBody: TextView
    private lateinit var mLlFontB: LinearLayout
    private lateinit var mLlFontI: LinearLayout
    private lateinit var mLlFontU: LinearLayout
    private lateinit var mLlFontS: LinearLayout
    private lateinit var mIvFontB: ImageView
    private lateinit var mIvFontI: ImageView
    private lateinit var mIvFontU: ImageView
    private lateinit var mIvFontS: ImageView
    private lateinit var mLlFontLeft: LinearLayout
    private lateinit var mLlFontCenter: LinearLayout
    private lateinit var mLlFontRight: LinearLayout
    private lateinit var mLlFontListBullets: LinearLayout
    private lateinit var mLlFontListNumber: LinearLayout
    private lateinit var mIvFontListBullets: ImageView
    private lateinit var mIvFontListNumber: ImageView
    private lateinit var mIvFontLeft: ImageView
    private lateinit var mIvFontCenter: ImageView
    private lateinit var mIvFontRight: ImageView
    private lateinit var ll_font_suojin_right: LinearLayout
    private lateinit var ll_font_suojin_left: LinearLayout
    /**
     * Holds the last decoration types reported by the editor. It stays null until the first
     * callback, and freshHeadingView checks it for INDENT only when it is non-null.
     */
    private var mTypes: List<RichEditor.Type>? = null
    /**
     * 标题
     */
    private var mFormattingH: Int = 1 // Body

    /**
     * 字体组件
     */
    private var mFormattingStyle: Long = 0

    /**
     * 缩进
     */
    private var mFormattingSuoJin: Long = 1L shl 2 // 引用
    /**
     * 字体列表
     */
    private var mFormattingList: Int = 0 // none
    /**
     * 对齐方式
     */
    private var mFormattingAlign: Int = 0 // left

    /**
     * Receives forwarded editor events and onClose; when it is null, those events are dropped.
     */
    var mListener: OnFormattingCommonViewListener? = null

    /**
     * Runs initView during construction, so all lateinit views and mCommonPopupWindow exist before
     * any public method can be called.
     */
    init {
        initView()
    }

    /**
     * Resets the heading to body (1), clears the style bits, and sets the list to none and the
     * alignment to left. It leaves mFormattingSuoJin and mTypes untouched, and it runs before the
     * decoration callback re-adds each reported type.
     */
    private fun clearAllStyle() {
        mFormattingH = 1
        mFormattingStyle = 0L
        mFormattingList = 0
        mFormattingAlign = 0
    }

    /**
     * 对齐方式
     */
    private fun freshAlignView() {
        // Alignment codes are 0 left, 1 center and 2 right; each value selects exactly one
        // container and icon pair, and any other value selects none.
        mLlFontLeft.isSelected = mFormattingAlign == 0
        mIvFontLeft.isSelected = mFormattingAlign == 0
        mLlFontCenter.isSelected = mFormattingAlign == 1
        mIvFontCenter.isSelected = mFormattingAlign == 1
        mLlFontRight.isSelected = mFormattingAlign == 2
        mIvFontRight.isSelected = mFormattingAlign == 2
    }

    /**
     * Repaints all four button groups from the current fields without sending anything to the
     * editor.
     */
    private fun freshAllStyle() {
        freshHeadingView()
        freshStyleView()
        freshListView()
        freshAlignView()
    }

    private fun freshFontB() {
        // Bit 1 of mFormattingStyle is bold, and the container and icon always share one selected
        // state.
        val isB = BitFlags.hasFlag(mFormattingStyle, 1L)
        mLlFontB.isSelected = isB
        mIvFontB.isSelected = isB
    }

    private fun freshHeadingByBoldStyle() {
        // Body (1) clears the bold bit and any heading level sets it; only the bold button is
        // repainted afterwards.
        mFormattingStyle =
            if (mFormattingH == 1) BitFlags.removeFlag(
                mFormattingStyle,
                1L
            ) else
                BitFlags.addFlag(mFormattingStyle, 1L)
        freshFontB()
    }

    private fun freshHeadingView() {
        // mFormattingH runs opposite to the editor's heading numbers: 4 is title (H1), 3 heading
        // (H2), 2 subheading (H3) and 1 body (H4).
        mTvFontTitle.isSelected = mFormattingH == 4
        mTvFontHeading.isSelected = mFormattingH == 3
        mTvFontSubheading.isSelected = mFormattingH == 2
        mTvFontBody.isSelected = mFormattingH == 1

        // Any level other than body disables both indent buttons and dims them to alpha 0.3.
        if (mTvFontTitle.isSelected || mTvFontHeading.isSelected || mTvFontSubheading.isSelected) {
            ll_font_suojin_right.isEnabled = false
            ll_font_suojin_left.isEnabled = false

            ll_font_suojin_left.alpha = 0.3f
            ll_font_suojin_right.alpha = 0.3f
        } else {
            ll_font_suojin_right.isEnabled = true
            ll_font_suojin_left.isEnabled = true

            ll_font_suojin_right.alpha = 1f
            ll_font_suojin_left.alpha = 1f
        }
        // This check runs last and alone decides the left button. It disables the button when the
        // reported types lack INDENT and otherwise enables it, even if the heading block above
        // disabled it. A null mTypes counts as enabled.
        if (mTypes != null && !mTypes!!.contains(RichEditor.Type.INDENT)) {
            ll_font_suojin_left.isEnabled = false
            ll_font_suojin_left.alpha = 0.3f
        } else {
            ll_font_suojin_left.isEnabled = true
            ll_font_suojin_left.alpha = 1f
        }
    }

    private fun freshListView() {
        // List codes are 0 none, 1 bullets and 2 numbers.
        mLlFontListBullets.isSelected = mFormattingList == 1
        mIvFontListBullets.isSelected = mFormattingList == 1
        mLlFontListNumber.isSelected = mFormattingList == 2
        mIvFontListNumber.isSelected = mFormattingList == 2
    }

    private fun freshStyleView() {
        freshFontB()

        // Italic is bit 2, underline bit 4 and strike bit 8, the same values the decoration
        // callback sets.
        val isI = BitFlags.hasFlag(mFormattingStyle, 2L)
        mLlFontI.isSelected = isI
        mIvFontI.isSelected = isI

        val isU = BitFlags.hasFlag(mFormattingStyle, 4L)
        mLlFontU.isSelected = isU
        mIvFontU.isSelected = isU

        val isS = BitFlags.hasFlag(mFormattingStyle, 8L)
        mLlFontS.isSelected = isS
        mIvFontS.isSelected = isS
    }

    private fun initPopupWindow(view: View) {
        // Builds a full-width, content-high popup with outside touch and focus turned off, using
        // the slide animation style.
        mCommonPopupWindow = CommonPopupWindow.Builder(mActivity)
            .setView(view)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setAnimationStyle(R.style.picker_view_slide_anim)
            .setOutsideTouchable(false)
            .setFocusable(false)
            .create()

        // Dismissal is reported through onClose, whichever method triggered it.
        mCommonPopupWindow.setOnDismissListener {
            mListener?.onClose()
        }
    }

    private fun initView() {
        // Looks up every view by id from one inflated root, builds the popup from that root, then
        // attaches the click handlers.
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.layout_common_formatting_font, null)
        ll_font_suojin_right = view.findViewById(R.id.ll_font_suojin_right)
        ll_font_suojin_left = view.findViewById(R.id.ll_font_suojin_left)
        mLlFormatting = view.findViewById(R.id.ll_formatting)
        mLlTitleHeading = view.findViewById(R.id.ll_title_heading)
        mLlSubheadingBody = view.findViewById(R.id.ll_subheading_body)
        mLlBius = view.findViewById(R.id.ll_bius)
        mLlListAlign = view.findViewById(R.id.ll_list_align)

        mTvFontTitle = view.findViewById(R.id.tv_font_title)
        mTvFontHeading = view.findViewById(R.id.tv_font_heading)
        mTvFontSubheading = view.findViewById(R.id.tv_font_subheading)
        mTvFontBody = view.findViewById(R.id.tv_font_body)

        mLlFontB = view.findViewById(R.id.ll_font_b)
        mIvFontB = view.findViewById(R.id.iv_font_b)
        mLlFontI = view.findViewById(R.id.ll_font_i)
        mIvFontI = view.findViewById(R.id.iv_font_i)
        mLlFontU = view.findViewById(R.id.ll_font_u)
        mIvFontU = view.findViewById(R.id.iv_font_u)
        mLlFontS = view.findViewById(R.id.ll_font_s)
        mIvFontS = view.findViewById(R.id.iv_font_s)

        mLlFontListBullets = view.findViewById(R.id.ll_font_list_bullets)
        mLlFontListNumber = view.findViewById(R.id.ll_font_list_num)
        mIvFontListBullets = view.findViewById(R.id.iv_font_list_bullets)
        mIvFontListNumber = view.findViewById(R.id.iv_font_list_num)

        mLlFontLeft = view.findViewById(R.id.ll_font_left)
        mIvFontLeft = view.findViewById(R.id.iv_font_left)
        mLlFontCenter = view.findViewById(R.id.ll_font_center)
        mIvFontCenter = view.findViewById(R.id.iv_font_center)
        mLlFontRight = view.findViewById(R.id.ll_font_right)
        mIvFontRight = view.findViewById(R.id.iv_font_right)
        initPopupWindow(view)
        // Every handler below ends by passing the clicked view to
        // SensorsDataAutoTrackHelper.trackViewOnClick.
        view.findViewById<ImageView>(R.id.iv_font_close)
            .setOnClickListener { v ->
                close()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        // Indent right sends MEMO_INDENT and indent left sends MEMO_OUTDENT. Neither handler
        // repaints the buttons; freshHeadingView sets their enabled state on the next decoration
        // callback.
        ll_font_suojin_right.setOnClickListener { v ->
            mEditor?.setMianBan(JsCommand.MEMO_INDENT.cmdId)
            BitFlags.addFlag(mFormattingSuoJin, 1L shl 2)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ll_font_suojin_left.setOnClickListener { v ->
            mEditor?.setMianBan(JsCommand.MEMO_OUTDENT.cmdId)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Title toggles between 4 and body (1), and the editor gets the matching setHeading before
        // the buttons repaint. For example, a tap while subheading (2) is active gives 4 and then
        // setHeading(1).
        mTvFontTitle.setOnClickListener { v ->
            mFormattingH = if (mFormattingH == 4) 1 else 4
            operatorEditorHeading()
            freshHeadingView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Heading and subheading follow the same toggle with codes 3 and 2.
        mTvFontHeading.setOnClickListener { v ->
            mFormattingH = if (mFormattingH == 3) 1 else 3
            operatorEditorHeading()
            freshHeadingView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mTvFontSubheading.setOnClickListener { v ->
            mFormattingH = if (mFormattingH == 2) 1 else 2
            operatorEditorHeading()
            freshHeadingView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Body acts only when another level is set, so a second tap sends nothing to the editor.
        mTvFontBody.setOnClickListener { v ->
            if (mFormattingH != 1) {
                mFormattingH = 1
                operatorEditorHeading()
                freshHeadingView()
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Bold sends MEMO_BOLD first and then flips bit 1 locally. For example, style 6 (italic
        // plus underline) becomes 7, and 7 becomes 6.
        mLlFontB.setOnClickListener { v ->
            mEditor?.setMianBan(JsCommand.MEMO_BOLD.cmdId)
            mFormattingStyle = if (BitFlags.hasFlag(
                    mFormattingStyle,
                    1L
                )
            ) BitFlags.removeFlag(
                mFormattingStyle,
                1L
            ) else BitFlags.addFlag(mFormattingStyle, 1L)
            freshStyleView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Italic and underline follow the same pattern with MEMO_ITALIC and bit 2, and
        // MEMO_UNDERLINE and bit 4.
        mLlFontI.setOnClickListener { v ->

            mEditor?.setMianBan(JsCommand.MEMO_ITALIC.cmdId)
            mFormattingStyle = if (BitFlags.hasFlag(
                    mFormattingStyle,
                    2L
                )
            ) BitFlags.removeFlag(
                mFormattingStyle,
                2L
            ) else BitFlags.addFlag(mFormattingStyle, 2L)
            freshStyleView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mLlFontU.setOnClickListener { v ->
            mEditor?.setMianBan(JsCommand.MEMO_UNDERLINE.cmdId)
            mFormattingStyle = if (BitFlags.hasFlag(
                    mFormattingStyle,
                    4L
                )
            ) BitFlags.removeFlag(
                mFormattingStyle,
                4L
            ) else BitFlags.addFlag(mFormattingStyle, 4L)
            freshStyleView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Strike sends MEMO_DELETE_LINE and then flips bit 8.
        mLlFontS.setOnClickListener { v ->

            mEditor?.setMianBan(JsCommand.MEMO_DELETE_LINE.cmdId)

            mFormattingStyle =
                if (BitFlags.hasFlag(mFormattingStyle, 8L)) {
                    // When strike is turned off with no selected content and underline off, the
                    // editor first receives the entity text &zwnj; through insertText. When
                    // content is selected or underline is on, only the bit is cleared.
                    if (TextUtils.isEmpty(mEditor?.selectedContent) && !BitFlags.hasFlag(
                            mFormattingStyle,
                            4L
                        )
                    ) {
                        mEditor?.insertText("&zwnj;")
                    }
                    BitFlags.removeFlag(
                        mFormattingStyle,
                        8L
                    )
                } else {
                    BitFlags.addFlag(mFormattingStyle, 8L)
                }
            freshStyleView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Bullets send MEMO_BULLETS and set the list code to 1, or to 0 if it was already 1. A tap
        // while numbers (2) are active therefore moves straight to 1.
        mLlFontListBullets.setOnClickListener { v ->

            mEditor?.setMianBan(JsCommand.MEMO_BULLETS.cmdId)

            mFormattingList =
                if (mFormattingList != 1) 1 else 0
            // Only when bullets are being switched on with an empty selection is the cursor moved
            // by setCursorsParentLast.
            if (mFormattingList == 1) {
                if (TextUtils.isEmpty(mEditor?.selectedContent)) {
                    mEditor?.setCursorsParentLast()
                }
            }
            freshListView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Numbers mirror bullets, using code 2 and MEMO_NUMBERS.
        mLlFontListNumber.setOnClickListener { v ->

            mEditor?.setMianBan(JsCommand.MEMO_NUMBERS.cmdId)

            mFormattingList =
                if (mFormattingList != 2) 2 else 0
            if (mFormattingList == 2) {
                if (TextUtils.isEmpty(mEditor?.selectedContent)) {
                    mEditor?.setCursorsParentLast()
                }
            }
            freshListView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Left resolves to 0 from any state, so every tap sends MEMO_ALIGN_LEFT again.
        mLlFontLeft.setOnClickListener { v ->
            mFormattingAlign =
                if (mFormattingAlign != 0) 0 else 0
            operatorEditorAlign()
            freshAlignView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Center toggles: from 0 or 2 it becomes 1 and sends MEMO_ALIGN_CENTER, and from 1 it
        // returns to 0 and sends left.
        mLlFontCenter.setOnClickListener { v ->
            mFormattingAlign =
                if (mFormattingAlign != 1) 1 else 0
            operatorEditorAlign()
            freshAlignView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Right behaves the same with code 2: a second tap falls back to left (0).
        mLlFontRight.setOnClickListener { v ->
            mFormattingAlign =
                if (mFormattingAlign != 2) 2 else 0
            operatorEditorAlign()
            freshAlignView()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Maps the alignment code to one editor command; any other value sends nothing.
     */
    private fun operatorEditorAlign() {
        when (mFormattingAlign) {
            0 -> mEditor?.setMianBan(JsCommand.MEMO_ALIGN_LEFT.cmdId)
            1 -> mEditor?.setMianBan(JsCommand.MEMO_ALIGN_CENTER.cmdId)
            2 -> mEditor?.setMianBan(JsCommand.MEMO_ALIGN_RIGHT.cmdId)
        }
    }

    /**
     * Inverts the panel code into the editor's heading number (1→4, 2→3, 3→2, 4→1), so choosing
     * body applies setHeading(4).
     */
    private fun operatorEditorHeading() {
        when (mFormattingH) {
            1 -> mEditor?.setHeading(4)
            2 -> mEditor?.setHeading(3)
            3 -> mEditor?.setHeading(2)
            4 -> mEditor?.setHeading(1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setEditorListener() {
        // Sets black text at size 17 and registers the four editor callbacks. It must run after
        // mEditor is assigned; with a null editor, every call here is skipped.
        mEditor?.setEditorFontColor(
            ContextCompat.getColor(
                mActivity,
                R.color.black
            )
        )
        mEditor?.setEditorFontSize(17)

        mEditor?.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String) {
                // When the trimmed text is only a <br> tag, in any letter case, the editor's html
                // is cleared and an empty string is reported; any other text is passed on as is.
                if (text.trim().equals("<br>", ignoreCase = true)) {
                    mEditor?.html = ""
                    mListener?.onTextChange("")
                } else {
                    mListener?.onTextChange(text)
                }
            }
        })

        // Forwards initial-load readiness unchanged.
        mEditor?.setOnInitialLoadListener(object : RichEditor.AfterInitialLoadListener {
            override fun onAfterInitialLoad(isReady: Boolean) {
                mListener?.onAfterInitialLoad(isReady)
            }
        })

        // Forwards each JavaScript result to the listener method with the same purpose;
        // onRedoUndoChange maps to onRedoUndo and onGetAllMemoInfo to onGetMemoInfo.
        mEditor?.setOnJavaScriptResultListener(object : RichEditor.OnJavaScriptResultListener {
            override fun onWebviewHtmlOut(msg: String) {
                mListener?.onWebviewHtmlOut(msg)
            }

            override fun onWebviewNoteRow(pMemoList: String?) {
                mListener?.onWebviewNoteRow(pMemoList)
            }

            override fun onProcessHtmlToText(result: String?) {
                mListener?.onProcessHtmlToText(result)
            }

            override fun onRedoUndoChange(content: String) {
                mListener?.onRedoUndo(content)
            }

            override fun onWebviewOpenOutput(msg: String) {
                mListener?.onWebviewOpenOutput(msg)
            }

            override fun onGetMemoColumn(content: String?) {
                mListener?.onGetMemoColumn(content)
            }

            override fun onGetAllMemoInfo(content: String) {
                mListener?.onGetMemoInfo(content)
            }

            override fun onClickClientY(cY: Int) {
                mListener?.onClickClientY(cY)
            }

            override fun onGetMemoSaved(memoInfo: String?) {
                mListener?.onGetMemoSaved(memoInfo)
            }
        })

        mEditor?.setOnDecorationChangeListener(object : RichEditor.OnDecorationStateListener {
            // Rebuilds the panel state from scratch on each report: it stores the types for the
            // indent check, resets the fields, then lets each type set its part.
            override fun onStateChangeListener(text: String, types: List<RichEditor.Type>) {
                mTypes = types

                clearAllStyle()

                // For single-value fields, later types overwrite earlier ones. For example, [BOLD,
                // H2, JUSTIFYCENTER] gives style 1, heading 3, align 1 and list 0.
                for (type in types) {
                    // Blockquote adds bit 4 to the indent bits, which clearAllStyle never resets.
                    if (type == RichEditor.Type.BLOCKQUOTE) {
                        mFormattingSuoJin = BitFlags.addFlag(mFormattingSuoJin, 4L)
                    }
                    when (type) {
                        RichEditor.Type.BOLD -> mFormattingStyle =
                            BitFlags.addFlag(mFormattingStyle, 1L)

                        RichEditor.Type.ITALIC -> mFormattingStyle =
                            BitFlags.addFlag(mFormattingStyle, 2L)

                        RichEditor.Type.UNDERLINE -> mFormattingStyle =
                            BitFlags.addFlag(mFormattingStyle, 4L)

                        RichEditor.Type.STRIKE -> mFormattingStyle =
                            BitFlags.addFlag(mFormattingStyle, 8L)

                        RichEditor.Type.H1 -> mFormattingH = 4
                        RichEditor.Type.H2 -> mFormattingH = 3
                        RichEditor.Type.H3 -> mFormattingH = 2
                        RichEditor.Type.H4 -> mFormattingH = 1

                        RichEditor.Type.BULLET -> mFormattingList = 1
                        RichEditor.Type.ORDERED -> mFormattingList = 2

                        RichEditor.Type.JUSTIFYLEFT -> mFormattingAlign = 0
                        RichEditor.Type.JUSTIFYCENTER -> mFormattingAlign = 1
                        RichEditor.Type.JUSTIFYRIGHT -> mFormattingAlign = 2
                        else -> {
                        }
                    }
                }

                // Buttons repaint only after all types are applied, and then the unchanged list
                // goes to the listener.
                freshAllStyle()
                mListener?.onDecorationChange(types)
            }
        })
    }

    /**
     * close and cancel both just dismiss the popup, after which the dismiss listener calls
     * onClose.
     */
    fun close() {
        mCommonPopupWindow.dismiss()
    }

    /**
     * Returns the popup's current showing state; the popup is always built in initView before this
     * can be called.
     */
    fun isShow(): Boolean? {
        return mCommonPopupWindow.isShowing
    }

    fun cancel() {
        mCommonPopupWindow.dismiss()
    }

    /**
     * Editor commands take effect only after this call. Calling it again swaps the editor and
     * listener and registers the callbacks on the new editor.
     */
    fun init(richEditor: RichEditor, listener: OnFormattingCommonViewListener?) {
        mEditor = richEditor
        mListener = listener
        setEditorListener()
    }

    /**
     * 显示弹窗
     *
     * @param height 弹窗高度
     */
    fun show(height: Int) {
        // Shows the popup at the bottom of mParent's window with no offset.
        mCommonPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0)
        // A height of zero or less keeps the layout sizes. Otherwise the PX_197 dimension is
        // subtracted and the rest is split across four rows; for example, a height of 1000 with a
        // 200 px dimension gives rows of 200.
        if (height > 0) {
            val resources = mActivity.resources
            val dimension = resources.getDimension(R.dimen.PX_197)
            // toInt truncates, so the four rows can fall short of the remaining space by less than
            // four pixels.
            val rowHeight = ((height - dimension) / 4).toInt()

            mLlFormatting.layoutParams.height = height
            mLlTitleHeading.layoutParams.height = rowHeight
            mLlSubheadingBody.layoutParams.height = rowHeight
            mLlBius.layoutParams.height = rowHeight
            mLlListAlign.layoutParams.height = rowHeight
        }
    }

    /**
     * Implemented by the host to receive the editor events relayed by setEditorListener and the
     * popup's closing.
     */
    interface OnFormattingCommonViewListener {
        fun onTextChange(text: String)

        /**
         * 注释中的行
         */
        fun onWebviewNoteRow(html: String?)

        /**
         * html转换为纯文本
         */
        fun onProcessHtmlToText(html: String?)

        /**
         * redo
         * undo
         */
        fun onRedoUndo(html: String)

        fun onWebviewHtmlOut(html: String?)

        fun onWebviewOpenOutput(html: String?)

        fun onGetMemoColumn(html: String?)

        /**
         * 获得之前保存的 memo 数据
         */
        fun onGetMemoInfo(html: String)

        /**
         * 点击的时候调用这个方法
         */
        fun onClickClientY(cY: Int)

        fun onGetMemoSaved(memoInfo: String?)

        /**
         * ready is the value the editor passed to onAfterInitialLoad.
         */
        fun onAfterInitialLoad(ready: Boolean)

        /**
         * Receives the raw type list after the panel has already repainted from it.
         */
        fun onDecorationChange(types: List<RichEditor.Type>)

        /**
         * 关闭弹窗
         */
        fun onClose()
    }
}
