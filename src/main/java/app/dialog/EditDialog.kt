/*
 * Builds one bottom-sheet text editor per instance and reuses it for every showEdit call. The
 * constructor inflates the layout and wires the toolbar, clear icon, text watcher and focus
 * listener. Each showEdit call then resets the callbacks, preset text, toolbar state and input
 * filters before opening the sheet. The text watcher compares the trimmed input with the preset
 * text in content to decide whether the right toolbar action is enabled. Tapping that action
 * passes the trimmed text to the back callback. Any dismissal hides the keyboard and runs the
 * dismiss callback from the latest showEdit.
 */
package app.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import java.util.regex.Pattern

class EditDialog(private val activity: BaseActivity) {
    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var toolBar: CommonDialogBar
    private lateinit var headTipView: TextView
    private lateinit var contentEditText: EditText
    private lateinit var lineBottomView: View
    private lateinit var clearIcon: ImageView

    private lateinit var contentView: View
    /**
     * When false, the right action only reports the text and leaves the sheet open, so the caller
     * must call dismiss itself.
     */
    private var autoCloseOnDone = true
    /**
     * Receives the trimmed text when the right action is tapped; replaced on each showEdit.
     */
    private var onBack: (content: String) -> Unit = {}

    // 编辑内容是否允许输入空
    private var enabledContentEmpty = false
   /**
    * Preset text of the current showEdit, used as the baseline the text watcher compares against.
    */
   private var content = ""
    private var onDismiss: () -> Unit = {

    }

    /**
     * initViews must run first because bindListeners uses contentEditText, which initViews
     * assigns.
     */
    init {
        initViews()
        bindListeners()
    }


    //默认显示back
    fun showEdit(
        title: String? = null,
        rightTxt: String? = null,
        content: String? = null,
        hint: String? = null,
        maxLength: Int = 0,
        isShowBack: Boolean = true,
        isFaceBottomShow: Boolean = false,
        enableEmojiInput: Boolean = false,
        headContent: String? = null,
        isDoneAutoClose: Boolean = true,
        isEnabledContentEmpty: Boolean = false,
        back: (content: String) -> Unit = {},
        dismiss: () -> Unit = {},
    ) {
        // Callbacks and flags are overwritten on every call, so an earlier call's lambdas are
        // never invoked after a new showEdit.
        onBack = back
        onDismiss = dismiss
        autoCloseOnDone = isDoneAutoClose
        enabledContentEmpty = isEnabledContentEmpty
        toolBar.setShowBack(isShowBack)
        if (isShowBack) {
            toolBar.applyBackStyle()
        }
        toolBar.setTitleText(title ?: "")
        this.content = content ?: ""

        hint?.let {
            if (hint.isNotEmpty())
                contentEditText.hint = hint
        }
        // Filters from the previous call are cleared before the preset text is set, so an old
        // length limit or character filter cannot cut or reject it; the new filters are applied
        // only afterwards, so preset text longer than maxLength stays intact.
        contentEditText.filters = arrayOf()
        contentEditText.setText(this.content)
        contentEditText.setSelection(contentEditText.length())


        rightTxt?.let {
            if (it.isNotEmpty()) {
                toolBar.setRightText(it)
                toolBar.setShowRight(true)
            } else {
                toolBar.setShowRight(false)
            }
        } ?: toolBar.setShowRight(false)

        // setText above already fired the watcher, and since the text equals content it leaves the
        // action disabled; this call forces the disabled state either way until the user edits.
        toolBar.setRightTextEnabled(false)
        headTipView.text = headContent

        headTipView.visibility = (headContent?.let { headContent.isNotEmpty() } ?: false).setGone()

        val inputFilters = ArrayList<InputFilter>()

        // Zero or a negative value means no length limit.
        if (maxLength > 0) {
            inputFilters.add(InputFilter.LengthFilter(maxLength))
        }
        // Despite the flag name, this adds a filter that rejects any insertion matching
        // filterEmoji's pattern.
        if (enableEmojiInput) {
            inputFilters.add(InputFilter { source, start, end, dest, dstart, dend ->
                return@InputFilter filterEmoji(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            })
        }

        contentEditText.filters = inputFilters.toTypedArray()

        // The keyboard request is delayed 300 ms so it runs after the sheet has been asked to show
        // below.
        contentView.postDelayed({ showKeyboard() }, 300)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (isFaceBottomShow) {
            bottomSheetDialog.showFaceBottom()
        } else
            bottomSheetDialog.show()
    }

    private fun showKeyboard() {
        SoftKeyBoardListener.showSoftKeyBoard(contentEditText)
    }

    private fun filterEmoji(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The pattern is compiled again on every edit the filter sees.
        val pat = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )
        val m = pat.matcher(source)
        // Returning an empty string drops the whole inserted chunk, while null keeps the source
        // unchanged; pasting ten characters of which one matches therefore inserts nothing.
        return if (m.find()) "" else null
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    private fun initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_edit, null)
        contentView?.run {
            toolBar = findViewById(R.id.tool_bar)
            headTipView = findViewById(R.id.tv_head_tip)
            contentEditText = findViewById(R.id.et_content)
            lineBottomView = findViewById(R.id.view_line_bottom_name)
            clearIcon = findViewById(R.id.iv_clear)


            bindEvents()
            clearIcon.visibility = View.GONE
        }

        // The dismiss listener reads onDismiss when it fires, so it always calls the callback from
        // the most recent showEdit.
        bottomSheetDialog =
            BottomSheetDialog2(activity, contentView, showMin = true).apply {
                setOnDismissListener {
                    SoftKeyBoardListener.hideSoftKeyboard(activity)
                    onDismiss()
                }
            }

    }

    private fun bindListeners() {
        // The bottom line changes colour with focus: one colour while the field is focused,
        // another when it is not.
        contentEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                lineBottomView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Text_Deep
                    )
                )

            } else
                lineBottomView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Divide_Primary
                    )
                )
        }
    }

    private fun bindEvents() {

        toolBar.setOnClickBack {
            bottomSheetDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        toolBar.setOnClickRightTxt {
            // When check() returns true, the tap is only tracked and the callback and dismissal
            // are skipped.
            if (ClickGuard.appRouteChecker.check()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickRightTxt
            }
            SoftKeyBoardListener.hideSoftKeyboard(activity)
            // Trimmed, so leading and trailing spaces never reach onBack; this local shadows the
            // content field.
            val content = contentEditText.text.toString().trim()
            onBack(content)
            if (autoCloseOnDone) {
                bottomSheetDialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Clearing through setText fires afterTextChanged, which re-evaluates the action state and
        // hides this icon.
        clearIcon.setOnClickListener {
            contentEditText.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val newContent = editable.toString().trim()



                // An empty preset means any non-empty input enables the action.
                val currentContentEmpty = content.isEmpty()
                if (currentContentEmpty) {
                    //初始没有值
                    toolBar.setRightTextEnabled(newContent.isNotEmpty())
                }
                else {
                    if (enabledContentEmpty) {
                        //初始有值 允许设成新的空
                        val isDiff = newContent != content
                        // Example: preset "abc" and input "abc " trims to "abc", so the action
                        // stays disabled; an input of "" differs and enables it.
                        toolBar.setRightTextEnabled(isDiff)
                    }
                    else {
                        //初始有值    新值不能为空
                        val newContentLeastOne = newContent.isNotEmpty()
                        // An empty input always disables the action here; a non-empty input
                        // enables it only if it differs from the preset.
                        val isDiff = (if(newContentLeastOne) newContent != content else newContentLeastOne)
                        toolBar.setRightTextEnabled(isDiff)
                    }
                }
                clearIcon.visibility = newContent.isNotEmpty().setGone()
            }
        })
    }
}
