/*
 * Shows a bottom popup of text-formatting controls tied to a RichEditor1 and keeps the controls'
 * selected states in line with the editor. The constructor inflates the layout, binds each
 * control, wires the click handlers and builds the popup. init then attaches the editor and the
 * listener and registers the editor callbacks, and show, close and cancel drive the popup. A tap
 * sends the command to the editor first, then changes local state (heading level, a style bit
 * mask, list kind, alignment) and redraws the matching controls. When the editor reports
 * decorations, all of that state is reset, rebuilt from the reported types, redrawn and passed on
 * to the listener.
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
import com.dorridor.npc.view.editor.RichEditor1.OnJavaScriptResultListener
import com.dorridor.npc.view.editor.RichEditor1.Type
import com.dorridor.npc.weight.pop.CommonPopupWindow

/**
 * All views are bound in the constructor, so the popup can be shown before init. Until init sets
 * mEditor, every editor call is skipped through ?. while the local state still toggles.
 */
class FormattingCommonDialog1 {
    private val TAG = "FormattingCommonDialog"
    private val mActivity: Activity
    private lateinit var mCommonPopupWindow: CommonPopupWindow
    /**
     * Public and nullable. Every callback checks it for null before calling it, so an unset
     * listener just drops the events.
     */
    var mListener: OnFormattingCommonViewListener? = null
    val mParent: View

    private var mFormattingH = 1 // 1 body, 2 subheading, 3 heading, 4 title
    private lateinit var mLlFormatting: LinearLayout
    private lateinit var mLlFontLeft: LinearLayout
    private lateinit var mIvFontLeft: ImageView
    private lateinit var ll_font_suojin_right: LinearLayout
    private lateinit var ll_font_suojin_left: LinearLayout
    private var mFormattingSuoJin: Long = 4
    private var mFormattingAlign = 0 //0左 1中 2右
    private var mEditor: RichEditor1? = null
    /**
     * Style bit mask as the decoration listener fills it: 1 bold, 2 italic, 4 underline, 8
     * strikethrough. For example, bold plus underline is 5.
     */
    private var mFormattingStyle: Long = 0
    /**
     * 0 no list, 1 bullets, 2 numbers; only one list kind can be active at a time.
     */
    private var mFormattingList = 0

    //----------控件---------------------
    private lateinit var mLlTitleHeading: LinearLayout
    private lateinit var mLlSubheadingBody: LinearLayout
    private lateinit var mLlBius: LinearLayout
    private lateinit var mLlListAlign: LinearLayout
    private lateinit var mTvFontTitle: TextView
    private lateinit var mTvFontHeading: TextView
    private lateinit var mTvFontSubheading: TextView
    private lateinit var mTvFontBody: TextView
    private lateinit var mLlFontB: LinearLayout
    private lateinit var mIvFontB: ImageView
    private lateinit var mLlFontI: LinearLayout
    private lateinit var mIvFontI: ImageView
    private lateinit var mLlFontU: LinearLayout
    private lateinit var mIvFontU: ImageView
    private lateinit var mLlFontS: LinearLayout
    private lateinit var mIvFontS: ImageView
    private lateinit var mLlFontListNumber: LinearLayout
    private lateinit var mLlFontListBullets: LinearLayout
    private lateinit var mIvFontListNumber: ImageView
    private lateinit var mIvFontListBullets: ImageView
    private lateinit var mLlFontCenter: LinearLayout
    private lateinit var mIvFontCenter: ImageView
    private lateinit var mLlFontRight: LinearLayout
    private lateinit var mIvFontRight: ImageView

    /**
     * Restores the defaults (body heading, no style bits, no list, left align) so that a
     * decoration report only has to set what it contains.
     */
    private fun clearAllStyle() {
        mFormattingH = 1
        mFormattingStyle = 0
        mFormattingList = 0
        mFormattingAlign = 0
    }

    /**
     * Container and icon are selected together so both draw the active state. Exactly one of the
     * three pairs is selected for the values 0 to 2.
     */
    private fun freshAlignView() {
        mLlFontLeft.isSelected = mFormattingAlign == 0
        mIvFontLeft.isSelected = mFormattingAlign == 0
        mLlFontCenter.isSelected = mFormattingAlign == 1
        mIvFontCenter.isSelected = mFormattingAlign == 1
        mLlFontRight.isSelected = mFormattingAlign == 2
        mIvFontRight.isSelected = mFormattingAlign == 2
    }

    /**
     * Redraws every group from the current fields; used after a decoration report replaces them
     * all.
     */
    private fun freshAllStyle() {
        freshHeadingView()
        freshStyleView()
        freshListView()
        freshAlignView()
    }

    /**
     * Kept apart from freshStyleView so the bold pair can be redrawn alone.
     */
    private fun freshFontB() {
        mLlFontB.isSelected = BitFlags.hasFlag(mFormattingStyle, 1L)
        mIvFontB.isSelected = BitFlags.hasFlag(mFormattingStyle, 1L)
    }

    private fun freshHeadingByBoldStyle() {
        mFormattingStyle =
            if (mFormattingH == 1) BitFlags.clearFlag(mFormattingStyle, 1L) else BitFlags.setFlag(
                mFormattingStyle, 1L
            )
        freshFontB()
    }

    /**
     * For any level other than body, the two indent buttons are disabled and dimmed to 30% alpha.
     * Returning to body (1) enables them again at full alpha.
     */
    private fun freshHeadingView() {
        mTvFontTitle.isSelected = mFormattingH == 4
        mTvFontHeading.isSelected = mFormattingH == 3
        mTvFontSubheading.isSelected = mFormattingH == 2
        mTvFontBody.isSelected = mFormattingH == 1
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
    }

    private fun freshListView() {
        mLlFontListBullets.isSelected = mFormattingList == 1
        mIvFontListBullets.isSelected = mFormattingList == 1
        mLlFontListNumber.isSelected = mFormattingList == 2
        mIvFontListNumber.isSelected = mFormattingList == 2
    }

    private fun freshStyleView() {
        freshFontB()
        mLlFontI.isSelected = BitFlags.hasFlag(mFormattingStyle, 2L)
        mIvFontI.isSelected = BitFlags.hasFlag(mFormattingStyle, 2L)
        mLlFontU.isSelected = BitFlags.hasFlag(mFormattingStyle, 4L)
        mIvFontU.isSelected = BitFlags.hasFlag(mFormattingStyle, 4L)
        mLlFontS.isSelected = BitFlags.hasFlag(mFormattingStyle, 8L)
        mIvFontS.isSelected = BitFlags.hasFlag(mFormattingStyle, 8L)
    }

    /**
     * Callbacks passed through from the editor, plus onClose, which runs when the popup is
     * dismissed.
     */
    interface OnFormattingCommonViewListener {
        fun onDecorationChange(types: List<Type>)
        fun onProcessHtmlToText(text: String?)
        fun onTextChange(text: String)
        fun onAfterInitialLoad(isReady: Boolean)
        fun onClose()
        fun onClickClientY(y: Int)
    }

    constructor(mActivity: Activity, mParent: View) {
        this.mActivity = mActivity
        this.mParent = mParent
        initView()
    }

    /**
     * A size of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full width and
     * wraps its height. It is neither focusable nor closed by outside touches.
     */
    private fun initPopupWindow(layoutView: View) {
        mCommonPopupWindow = CommonPopupWindow.Builder(mActivity)
            .contentView(layoutView)
            .size(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
            .animStyle(R.style.picker_view_slide_anim)
            .focusable(false)
            .outsideTouchable(false)
            .create()
        // Any dismissal of this popup, including through close() or cancel(), reports onClose to
        // the listener.
        mCommonPopupWindow.setOnDismissListener {
            if (mListener != null) {
                mListener!!.onClose()
            }
        }
    }

    private fun initView() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val layoutView: View = inflater.inflate(R.layout.layout_common_formatting_font, null)
        mLlFormatting = layoutView.findViewById(R.id.ll_formatting)
        ll_font_suojin_right = layoutView.findViewById(R.id.ll_font_suojin_right)
        ll_font_suojin_left = layoutView.findViewById(R.id.ll_font_suojin_left)
        mLlFormatting = layoutView.findViewById(R.id.ll_formatting)
        mLlTitleHeading = layoutView.findViewById(R.id.ll_title_heading)
        mLlSubheadingBody = layoutView.findViewById(R.id.ll_subheading_body)
        mLlBius = layoutView.findViewById(R.id.ll_bius)
        mLlListAlign = layoutView.findViewById(R.id.ll_list_align)
        mTvFontTitle = layoutView.findViewById(R.id.tv_font_title)
        mTvFontHeading = layoutView.findViewById(R.id.tv_font_heading)
        mTvFontSubheading = layoutView.findViewById(R.id.tv_font_subheading)
        mTvFontBody = layoutView.findViewById(R.id.tv_font_body)
        mLlFontB = layoutView.findViewById(R.id.ll_font_b)
        mIvFontB = layoutView.findViewById(R.id.iv_font_b)
        mLlFontI = layoutView.findViewById(R.id.ll_font_i)
        mIvFontI = layoutView.findViewById(R.id.iv_font_i)
        mLlFontU = layoutView.findViewById(R.id.ll_font_u)
        mIvFontU = layoutView.findViewById(R.id.iv_font_u)
        mLlFontS = layoutView.findViewById(R.id.ll_font_s)
        mIvFontS = layoutView.findViewById(R.id.iv_font_s)
        mLlFontListBullets = layoutView.findViewById(R.id.ll_font_list_bullets)
        mLlFontListNumber = layoutView.findViewById(R.id.ll_font_list_num)
        mIvFontListBullets = layoutView.findViewById(R.id.iv_font_list_bullets)
        mIvFontListNumber = layoutView.findViewById(R.id.iv_font_list_num)
        mLlFontLeft = layoutView.findViewById(R.id.ll_font_left)
        mIvFontLeft = layoutView.findViewById(R.id.iv_font_left)
        mLlFontCenter = layoutView.findViewById(R.id.ll_font_center)
        mIvFontCenter = layoutView.findViewById(R.id.iv_font_center)
        mLlFontRight = layoutView.findViewById(R.id.ll_font_right)
        mIvFontRight = layoutView.findViewById(R.id.iv_font_right)
        // The popup is built before the click handlers are set, so the close icon's handler always
        // finds mCommonPopupWindow initialised.
        initPopupWindow(layoutView)
        layoutView.findViewById<ImageView>(R.id.iv_font_close).setOnClickListener { view ->
            close()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        ll_font_suojin_right.setOnClickListener { view ->
            mEditor?.setIndent()
            BitFlags.setFlag(mFormattingSuoJin, 4L)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        ll_font_suojin_left.setOnClickListener { view ->
            mEditor?.setOutdent()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The heading taps toggle: tapping the active level goes back to body. For example,
        // mFormattingH 4 becomes 1 and sends setHeading(4), while any other value becomes 4 and
        // sends setHeading(1). clickEditor then runs after the views have been redrawn.
        mTvFontTitle.setOnClickListener { view ->
            mFormattingH = if (mFormattingH == 4) 1 else 4
            operatorEditorHeading()
            freshHeadingView()
            mEditor?.clickEditor()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mTvFontHeading.setOnClickListener { view ->
            mFormattingH = if (mFormattingH == 3) 1 else 3
            operatorEditorHeading()
            freshHeadingView()
            mEditor?.clickEditor()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mTvFontSubheading.setOnClickListener { view ->
            mFormattingH = if (mFormattingH == 2) 1 else 2
            operatorEditorHeading()
            freshHeadingView()
            mEditor?.clickEditor()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Body only acts when it is not already active, so a repeat tap sends nothing to the
        // editor.
        mTvFontBody.setOnClickListener { view ->
            if (mFormattingH != 1) {
                mFormattingH = 1
                operatorEditorHeading()
                freshHeadingView()
                mEditor?.clickEditor()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The editor command is sent before the local bit is flipped. The local bit is a guess
        // that the next decoration report overwrites with the editor's real state.
        mLlFontB.setOnClickListener { view ->
            mEditor?.setBold()
            mFormattingStyle = if (BitFlags.hasFlag(mFormattingStyle, 1L)) BitFlags.clearFlag(
                mFormattingStyle, 1L
            ) else BitFlags.setFlag(
                mFormattingStyle, 1L
            )
            freshStyleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mLlFontI.setOnClickListener { view ->
            mEditor?.setItalic()
            mFormattingStyle =
                if (BitFlags.hasFlag(mFormattingStyle, 2L)) BitFlags.clearFlag(
                    mFormattingStyle,
                    2L
                ) else BitFlags.setFlag(mFormattingStyle, 2L)
            freshStyleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // When underline is turned off with nothing selected and strikethrough is not set, the
        // zero-width non-joiner entity is passed to insertText before bit 4 is cleared. The
        // strikethrough handler mirrors this with the bits swapped.
        mLlFontU.setOnClickListener { view ->
            mEditor?.setUnderline()
            mFormattingStyle =
                if (BitFlags.hasFlag(mFormattingStyle, 4L)) {
                    if (TextUtils.isEmpty(mEditor?.selectedContent) && !BitFlags.hasFlag(
                            mFormattingStyle,
                            8L
                        )
                    ) {
                        mEditor?.insertText("&zwnj;")
                    }
                    BitFlags.clearFlag(mFormattingStyle, 4L)
                } else {
                    BitFlags.setFlag(mFormattingStyle, 4L)
                }
            freshStyleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mLlFontS.setOnClickListener { view ->
            mEditor?.setStrikeThrough()
            mFormattingStyle =
                if (BitFlags.hasFlag(mFormattingStyle, 8L)) {
                    if (TextUtils.isEmpty(mEditor?.selectedContent) && !BitFlags.hasFlag(
                            mFormattingStyle,
                            4L
                        )
                    ) {
                        mEditor?.insertText("&zwnj;")
                    }
                    BitFlags.clearFlag(mFormattingStyle, 8L)
                } else {
                    BitFlags.setFlag(mFormattingStyle, 8L)
                }
            freshStyleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Tapping bullets while numbers are active goes straight from 2 to 1 without passing
        // through 0. The cursor is moved with setCursorsParentLast only when the list is switched
        // on and the selection is empty.
        mLlFontListBullets.setOnClickListener { view ->
            mEditor?.setBullets()
            mFormattingList = if (mFormattingList != 1) 1 else 0
            if (mFormattingList == 1) {
                if (TextUtils.isEmpty(mEditor?.selectedContent)) {
                    mEditor?.setCursorsParentLast()
                }
            }
            freshListView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mLlFontListNumber.setOnClickListener { view ->
            mEditor?.setNumbers()
            mFormattingList = if (mFormattingList != 2) 2 else 0
            if (mFormattingList == 2) {
                if (TextUtils.isEmpty(mEditor?.selectedContent)) {
                    mEditor?.setCursorsParentLast()
                }
            }
            freshListView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Left never toggles off: it always sets 0. Center and right fall back to 0 when they are
        // tapped a second time.
        mLlFontLeft.setOnClickListener { view ->
            val formattingAlign = mFormattingAlign
            mFormattingAlign = 0
            operatorEditorAlign()
            freshAlignView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mLlFontCenter.setOnClickListener { view ->
            mFormattingAlign = if (mFormattingAlign == 1) 0 else 1
            operatorEditorAlign()
            freshAlignView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mLlFontRight.setOnClickListener { view ->
            mFormattingAlign = if (mFormattingAlign == 2) 0 else 2
            operatorEditorAlign()
            freshAlignView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Sends the alignment command for the current value; any value outside 0 to 2 sends nothing.
     */
    private fun operatorEditorAlign() {
        when (mFormattingAlign) {
            0 ->
                mEditor?.setAlignLeft()

            1 ->
                mEditor?.setAlignCenter()

            2 ->
                mEditor?.setAlignRight()
        }
    }

    /**
     * The heading level runs opposite to the field: the editor level is 5 minus mFormattingH. For
     * example, title 4 sends setHeading(1) and body 1 sends setHeading(4), which matches how the
     * decoration listener maps H1 to H4.
     */
    private fun operatorEditorHeading() {
        when (mFormattingH) {
            1 ->
                mEditor?.setHeading(4)

            2 ->
                mEditor?.setHeading(3)

            3 ->
                mEditor?.setHeading(2)

            4 ->
                mEditor?.setHeading(1)
        }
    }

    /**
     * Called once per init; each call registers the editor's text, load, JavaScript-result and
     * decoration callbacks again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setEditorListener() {
        // Sets black text at size 17 on the editor before any callback is registered.
        mEditor?.setEditorFontColor(ContextCompat.getColor(mActivity, R.color.black))
        mEditor?.setEditorFontSize(17)
        mEditor?.setOnTextChangeListener { text: String ->
            if (text.trim().equals("<br>", ignoreCase = true)) { //内容为空时，不能为换行符
                mEditor?.setHtml("")
                if (mListener != null) mListener!!.onTextChange("")
            } else {
                if (mListener != null) mListener!!.onTextChange(text)
            }
        }
        // Once loading finishes, clickEditor runs before the listener hears about it.
        mEditor?.setOnInitialLoadListener { isReady: Boolean ->
            mEditor?.clickEditor()
            if (mListener != null) mListener!!.onAfterInitialLoad(isReady)
        }
        mEditor?.setOnJavaScriptResultListener(object :
            OnJavaScriptResultListener {
            override fun onProcessHtmlToText(text: String?) {
                if (mListener != null) {
                    mListener!!.onProcessHtmlToText(text)
                }
            }

            override fun onClickClientY(y: Int) {
                if (mListener != null) {
                    mListener!!.onClickClientY(y)
                }
            }
        })
        // The reported list fully replaces the local state. For example, types [BOLD, H2,
        // JUSTIFYCENTER] give style 1, heading 3, list 0 and align 1. An empty list leaves every
        // default from clearAllStyle. The listener is told only after the views have been redrawn.
        mEditor?.setOnDecorationChangeListener { text, types ->
            clearAllStyle()
            for (type in types) {
                // BLOCKQUOTE only adds bit 4 to mFormattingSuoJin; it does not change any other
                // field.
                if (type === Type.BLOCKQUOTE) {
                    mFormattingSuoJin =
                        BitFlags.setFlag(mFormattingSuoJin, 4L)
                }
                when (type) {
                    Type.BOLD -> mFormattingStyle =
                        BitFlags.setFlag(mFormattingStyle, 1L)

                    Type.ITALIC -> mFormattingStyle =
                        BitFlags.setFlag(mFormattingStyle, 2L)

                    Type.UNDERLINE -> mFormattingStyle =
                        BitFlags.setFlag(mFormattingStyle, 4L)

                    Type.STRIKETHROUGH -> mFormattingStyle =
                        BitFlags.setFlag(mFormattingStyle, 8L)

                    Type.H1 -> mFormattingH = 4
                    Type.H2 -> mFormattingH = 3
                    Type.H3 -> mFormattingH = 2
                    Type.H4 -> mFormattingH = 1
                    Type.UNORDEREDLIST -> mFormattingList = 1
                    Type.ORDEREDLIST -> mFormattingList = 2
                    Type.JUSTIFYLEFT -> mFormattingAlign = 0
                    Type.JUSTIFYCENTER -> mFormattingAlign = 1
                    Type.JUSTIFYRIGHT -> mFormattingAlign = 2
                    else -> {}
                }
            }
            freshAllStyle()
            if (mListener != null) mListener!!.onDecorationChange(types)
        }
    }

    fun cancel() {
        mCommonPopupWindow.dismiss()
    }

    /**
     * Must run before the controls can reach the editor. It replaces any earlier editor and
     * listener, registers the callbacks on the new editor and keeps the views already built.
     */
    fun init(richEditor: RichEditor1, listener: OnFormattingCommonViewListener?) {
        mEditor = richEditor
        mListener = listener
        setEditorListener()
    }

    /**
     * When the height is positive, the panel takes that height, and each of the four rows gets a
     * quarter of what is left after subtracting the PX_197 dimension, truncated to an Int. For
     * example, height 1000 with a dimension of 200 px gives rows of 200. If the height is 0 or
     * negative, the heights from the layout are kept.
     */
    fun show(height: Int) {
        mCommonPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0)
        if (height > 0) {
            val dimen =
                ((height - mActivity.resources.getDimension(R.dimen.PX_197)) / 4).toInt()
            mLlFormatting.layoutParams.height = height
            mLlTitleHeading.layoutParams.height = dimen
            mLlSubheadingBody.layoutParams.height = dimen
            mLlBius.layoutParams.height = dimen
            mLlListAlign.layoutParams.height = dimen
        }
        // Calls clickEditor after the popup is shown; this is skipped if init has not run yet.
        mEditor?.clickEditor()
    }

    fun close() {
        mCommonPopupWindow.dismiss()
    }

    /**
     * Returns the popup's isShowing value; it is declared nullable but is taken straight from that
     * property.
     */
    fun isShow(): Boolean? {
        return mCommonPopupWindow.isShowing
    }
}
