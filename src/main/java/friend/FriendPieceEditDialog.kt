/*
 * Shows a bottom-sheet dialog for creating or editing a friend's piece, which is an attribute
 * picked from ContactAttrDialog plus free text, and saves or deletes it through ApiManager. The
 * constructor inflates the layout and wires all listeners once. Each open() call resets the
 * inputs, stores the friend id, the piece being edited and a completion callback, then shows the
 * sheet. updateToolbarState switches between add mode and edit mode depending on whether a piece
 * was passed. Save and delete each run the stored callback only from their success path.
 */
package friend

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.OnSuccessListener
import loading.showLoadingDialogDefaults
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.api.bean.req.PageReq
import com.dorridor.npc.api.bean.resp.FriendsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SystemContactPieceAttrEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.ContactAttrDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import app.log.Logger

class FriendPieceEditDialog(private val activity: BaseActivity) {

    /**
     * Passed to the attribute dialog so its delete notifications are ignored.
     */
    class NoopAttrSelectListener : ContactAttrDialog.OnDeletePieceAttrItemListener {
        override fun onDeleted(isSelected: Boolean) {
        }
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog2

    private lateinit var toolBar: CommonDialogBar
    private lateinit var selectAttrLayout: LinearLayout
    private lateinit var contentLayout: LinearLayout
    private lateinit var saveView: TextView
    private lateinit var bottomSoftView: View
    private lateinit var countView: TextView
    private lateinit var inputEditText: ClearEditText
    private lateinit var attrContentView: TextView
    /**
     * userId, attrId, friendPiece and block are all replaced by open(), so they describe only the
     * current session of a reused instance.
     */
    private var userId: String? = null
    private var attrId: String? = null
    private var friendPiece: FriendPiecesResp? = null
    private var block:()->Unit={}
    /**
     * Built on the first tap of the attribute row and reused by every later open().
     */
    private val attrDialog: ContactAttrDialog by lazy {
        val v = ContactAttrDialog(activity)
        v.setOnDeletePieceAttrItemListener(NoopAttrSelectListener())
        v
    }
    private var onAnySuccessListener: OnSuccessListener<Any>? = null

    init {
        initViews()
        bindListeners()
    }

    fun setAnySuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        onAnySuccessListener = baseAnySuccessListener

    }

    private fun bindListeners() {
        // While the text has more than 8 lines, move events are kept from the parent, so the field
        // scrolls itself instead of the sheet. Returning false leaves normal EditText touch
        // handling in place.
        inputEditText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (inputEditText.lineCount > 8) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        saveView.setOnClickListener { saveFriendPiece() }
        // Registered once per dialog instance against the activity, so it also fires for keyboard
        // changes while the sheet is closed.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {


            override fun keyBoardShow(height: Int, visibleHeight: Int) {

                // The spacer is only resized when the keyboard opened for this input. After 300 ms
                // it takes the keyboard height, so the content is pushed above the keyboard.
                if (inputEditText.isFocused) {
                    contentLayout.postDelayed({
                        contentLayout.isEnabled = true
                        saveView.visibility = View.VISIBLE
                        bottomSoftView.visibility = View.VISIBLE
                        bottomSoftView.layoutParams.height = height
                        bottomSoftView.requestLayout()
                    }, 300)
                }

                updateCount()

            }

            override fun keyBoardHide(height: Int) {
                countView.visibility = View.GONE
                bottomSoftView.visibility = View.GONE
            }
        })
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs for typing and also for the setText calls in open() and updateToolbarState.
            override fun afterTextChanged(s: Editable?) {
                inputEditText.setClearIconVisible(false)
                // Counts the trimmed text, so whitespace-only input leaves save disabled.
                val count = inputEditText.text?.trim()?.length ?: 0
                if (attrContentView.text.isNotEmpty()) {
                    saveView.isEnabled=count>0
                } else {
                    saveView.isEnabled = false
                }
                updateCount()
            }
        })
        selectAttrLayout.setOnClickListener {
            attrDialog.show(attrContentView.text?.toString() ?: "",userId) {
                // change is true when the picked id equals the current attrId. Only a different
                // attribute, together with non-empty text, enables and shows the save button here.
                val change= attrId== it.id.toString()
                if (!change) {
                    if (!inputEditText.text.isNullOrEmpty()) {
                        saveView.isEnabled = true
                        saveView.visibility = View.VISIBLE
                    }

                }
                attrId = it.id.toString()
                // Setting the attribute label does not run the text watcher, so the enable check
                // above is the only one made on selection.
                attrContentView.text=activity.resources.getString(it.resId)
            }
        }
        bottomSheetDialog.setOnDismissListener {
        }
        toolBar.setOnClickBack {
            bottomSheetDialog.dismiss()
        }
        // The right text is shown only in edit mode, which makes this delete confirmation
        // reachable only for an existing piece.
        toolBar.setOnClickRightTxt {
            BaseBottomMenuDialog.Builder(activity)
                .setTitle(activity.getString(R.string.contact_attribute_delete_confirm))
                .setMenu1(activity.getString(R.string.common_btn_delete))
                .setMenu1TextColor(R.color.next_count_bg_color)
                .setMenu1Unit {
                    deleteFriendPiece()
                }
                .create().show()
        }
    }

    private fun deleteFriendPiece() {
        // Returns without a request or loading dialog when the network check fails.
        if (!isCheckNetworkToast()) {
            return
        }
        activity.showLoadingDialogDefaults()
        val req = PageReq()
        // In edit mode this is the existing piece's id.
        req.dataId = friendPiece?.id
        ApiManager.INSTANCE.getFriendsDPieceDelete(req, object :
            ApiCallback<BaseDataBean<FriendsResp>>(){
            override fun onSuccess(t: BaseDataBean<FriendsResp>) {
                showToast(R.string.toast_deleted,R.drawable.icon_toast_success)
                // If dismissing the sheet or the callback throws, the loading dialog is still
                // closed, but block may not have run.
                try{
                    activity!!.dismissLoadingDialog()
                    bottomSheetDialog.dismiss()
                    block()
                }catch (e:Exception){
                    activity!!.dismissLoadingDialog()
                }
            }

            override fun onFailed(e: Throwable) {
                Logger.error("save error: ",e.toString())
                activity!!.dismissLoadingDialog()
            }
        },activity)
    }

    /**
     * Must be called before each showing. friendPiece is assigned before updateToolbarState, which
     * reads it. For example, setText(null) runs the watcher with the previous attribute label
     * still present. The count is 0, so save ends up disabled before the label is cleared.
     */
    fun open(userId: String, friendPiecesResp: FriendPiecesResp? = null, block:()->Unit){
        this.userId = userId
        this.friendPiece = friendPiecesResp
        this.attrId = friendPiecesResp?.attrId
        this.block=block
        contentLayout.isEnabled = false
        saveView.isEnabled=false
        inputEditText.clearFocus()
        inputEditText.setText(null)
        attrContentView.text=null
        bottomSheetDialog.show()

        // Runs after show(). In edit mode its setText runs the watcher with the label already
        // filled, so save becomes enabled but stays hidden.
        updateToolbarState()
        inputEditText.setClearIconVisible(false)
        // Resize mode lets the window shrink when the keyboard opens. The keyboard listener then
        // sizes the spacer.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    /**
     * 更新数字
     */
    private fun updateCount() {
        // The limit is 250 trimmed characters. For example, 240 characters shows "10" in the
        // normal colour, and 260 shows "-10" in the delete colour. For empty input the text resets
        // to "250", but visibility is left unchanged.
        val content = inputEditText.text?.toString()?.trim()
        if (!content.isNullOrEmpty()) {
            countView.visibility = View.VISIBLE
            val length = content.length
            countView.text = (250 - length).toString()
            if (length > 250) {
                countView.setTextColor(ContextCompat.getColor(activity, R.color.common_delete))
            } else {
                countView.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_unselect_color))
            }
        } else {
            countView.text = "250"
            countView.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_unselect_color))
        }
    }
    /**
     * 保存数据
     */
    private fun saveFriendPiece() {
        // Unlike delete, this returns silently when there is no network.
        if (!RxNetTool.isNetworkAvailable(App.getContext())) {
            return
        }
        // Holds the piece id: null in add mode, or the existing id in edit mode.
        val piecesSummary = friendPiece?.id
        val countryCode = DeviceInfoUtils.getCountryCode(activity)
        val friendId = userId
        val attrId = attrId ?: ""
        // Summary and content both receive the full untrimmed text, even though the enable checks
        // use the trimmed length.
        val summary = inputEditText.text?.toString() ?: ""
        val content = inputEditText.text?.toString() ?: ""
        val req = FriendPieceSaveReq(
                piecesSummary,
                countryCode,
                friendId,
                attrId,
                summary,
                content
        )
        ApiManager.INSTANCE.saveFriendDPiece(req, object : ApiCallback<BaseDataBean<FriendPieceDetailResp>>() {
            // On failure the dialog stays open with its input and shows the error's message.
            override fun onFailed(e: Throwable) {
                Logger.error("save error: ",e.toString())
                e.message?.showToast()
            }

            override fun onSuccess(t: BaseDataBean<FriendPieceDetailResp>) {
                // A response without data leaves the sheet open and skips the callback.
                if (t.data != null) {
                    bottomSheetDialog.cancel()
                    block()
                }
            }
        },activity)
    }

    @SuppressLint("NewApi")
    private fun initViews() {
        // Inflated once with no parent. The same view is reused by every open().
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_friends_attribute_select, null)
        toolBar = view.findViewById(R.id.tool_bar)
        selectAttrLayout = view.findViewById(R.id.ll_attrbute_selected)
        contentLayout = view.findViewById(R.id.ll_content)
        saveView = view.findViewById(R.id.tv_save)
        bottomSoftView = view.findViewById(R.id.view_bottom_soft)
        countView = view.findViewById(R.id.tv_count)
        inputEditText = view.findViewById(R.id.et_input_content)
        attrContentView = view.findViewById(R.id.tv_attr_content)
        // The sheet wraps this single inflated view for the dialog's whole lifetime.
        bottomSheetDialog = BottomSheetDialog2(activity, view)
        bottomSheetDialog.setContentBackground(R.color.white)
    }

    private fun updateToolbarState() {
        if (friendPiece != null) {
            // Edit mode fills the label from the stored attrId and the text from the piece's
            // summary. The save button is hidden until a different attribute is picked.
            attrContentView.text=SystemContactPieceAttrEnum.getAttrDesc(friendPiece?.attrId,activity)
            inputEditText.setText(friendPiece?.summary ?: "")
            saveView.visibility=View.GONE
            toolBar.setShowRight(true)
            toolBar.setRightText(R.string.common_btn_delete)
            toolBar.setTitleText(R.string.hobby_info_dialog_title_edit)
            toolBar.setRightTextColor(R.color.common_delete)
        } else {
            // Add mode shows save disabled. It becomes enabled only once an attribute is chosen
            // and non-blank text is typed.
            toolBar.setTitleText(R.string.contacts_add_piece)
            toolBar.setShowRight(false)
            saveView.visibility=View.VISIBLE
            saveView.setEnabled(false)
        }
    }
}
