/*
 * Shows a bottom sheet where the user picks, types or deletes an "about" text and then submits it.
 * show18 stores the result callback and calls fetchAbouts, which loads an AboutsResp, fills the
 * views through refreshDisplay and only then shows the sheet. Row taps, the pop-up editor and the
 * submit button all change the same aboutsResp object in place and then call refreshDisplay to
 * redraw. submitAbout posts that object and passes the final about text to the callback.
 * currentContent keeps the fetched text so the submit button can tell whether anything changed.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.AboutsResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SystemAboutEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.weight.SwipeMenuView
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class AboutEditDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private lateinit var toolBar: CommonDialogBar
    private lateinit var llCurrentAbout: LinearLayout
    private lateinit var tvCurrentAbout: TextView
    private lateinit var rvAbouts: RecyclerView
    private lateinit var etContent: EditText
    private lateinit var adapter: BaseModuleAdapter<String>
    private var callback: (String) -> Unit = {}
    val editDialog: EditTextDialog by lazy { EditTextDialog(activity) }

    private var aboutsResp: AboutsResp? = null
    private var currentContent: String? = null
    private var editable = false

    /**
     * The order matters: init assigns the views and mBottomSheetDialog, and setAdapter and
     * setListener use them right away.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_about, null)
        toolBar = view.findViewById(R.id.tool_bar)
        llCurrentAbout = view.findViewById(R.id.ll_current_about)
        tvCurrentAbout = view.findViewById(R.id.tv_current_about)
        rvAbouts = view.findViewById(R.id.rv_select_abouts)
        etContent = view.findViewById(R.id.et_content)

        // The sheet wraps the inflated view, so everything shown comes from dialog_about.
        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    private fun setAdapter() {
        adapter = object : BaseModuleAdapter<String>(R.layout.item_dialog_about) {
            override fun mConvert(holder: BaseViewHolder, item: String, position: Int) {
                // Example: with about "A", the list ["A","B"] and editable false, only row "A"
                // shows the check mark. The delete icon is hidden and swiping is enabled. The drag
                // handle is hidden on every row.
                holder.setText(R.id.tv_select_about, SystemAboutEnum.getContent(item))
                    .setGone(R.id.iv_selected, if (editable) true else item != aboutsResp?.about)
                    .setGone(R.id.iv_drag_view, true)
                    .setGone(R.id.iv_delete, !editable)
                holder.getView<SwipeMenuView>(R.id.swipe_menu_view).setSwipeEnable(!editable)
            }
        }.also {
            it.addChildClickViewIds(R.id.iv_delete, R.id.tv_delete, R.id.ll_about)
            // 拖拽时背景颜色渐变
            it.draggableModule.setOnItemDragListener(DragBackgroundListener())
            // 设置拖拽方向
            it.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            // ll_about selects the row, while iv_delete and tv_delete remove it from the adapter.
            it.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ll_about -> {
                        // The raw list item becomes about. refreshDisplay then rewrites the edit
                        // field, and the TextWatcher re-checks whether the item differs from the
                        // fetched text.
                        aboutsResp?.about = it.data[position]
                        refreshDisplay()
                    }

                    // This removes the row from the adapter only; candidateAbouts is not
                    // reassigned here.
                    R.id.iv_delete -> it.removeAt(position)
                    R.id.tv_delete -> {
                        it.removeAt(position)
                        // Pointing candidateAbouts at the adapter's list makes the next post send
                        // the list without the deleted item.
                        aboutsResp?.candidateAbouts = this@AboutEditDialog.adapter.data
                    }
                }
            }
        }
        rvAbouts.layoutManager = LinearLayoutManager(activity)
        rvAbouts.setHasFixedSize(true)
        rvAbouts.adapter = adapter
    }

    private fun setListener() {
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming means whitespace-only edits don't count. Example: fetched "Hi" and
                // typed "Hi " trims to "Hi", so the button stays disabled.
                toolBar.setRightTextEnabled(currentContent != s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        toolBar.setOnClickBack {
            mBottomSheetDialog.cancel()
        }
        llCurrentAbout.setOnClickListener {
            // The pop-up editor allows up to 140 characters. On done it closes itself and passes
            // the text to saveAbout, which adds it to the candidates and redraws.
            editDialog.show19(
                oldStr = SystemAboutEnum.getContent(aboutsResp?.about),
                titleStr = activity.getString(R.string.me_setting_about),
                editHint = activity.getString(R.string.me_setting_about_hint),
                maxLength = 140,
                saveStr = activity.getString(R.string.common_btn_done),
                block = {
                    editDialog.cancelDialog()
                    saveAbout(it)
                }
            )
        }
        toolBar.setOnClickRightTxt {
            submitAbout()
        }
        mBottomSheetDialog.setOnDismissListener {

        }
    }

    private fun fetchAbouts() {
        // Both callbacks dismiss the loading dialog, so it never stays up after the request ends.
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.getAbouts(object : ApiCallback<BaseDataBean<AboutsResp>>() {
            override fun onSuccess(t: BaseDataBean<AboutsResp>) {
                this@AboutEditDialog.dismissLoadingDialog()
                aboutsResp = t.data
                currentContent = aboutsResp?.about
                refreshDisplay()
                // The sheet appears only after data arrives, so it never opens empty. On failure a
                // toast is shown and the sheet is dismissed.
                mBottomSheetDialog.show()
            }

            override fun onFailed(e: Throwable) {
                this@AboutEditDialog.dismissLoadingDialog()
                e.showToastFailed()
                mBottomSheetDialog.dismiss()
            }
        }, activity)
    }

    private fun submitAbout() {
        // The edit field text is saved into aboutsResp before posting, so the typed text goes out
        // as about and as a candidate. If aboutsResp is null, nothing is posted.
        saveAbout(etContent.text.toString())
        aboutsResp?.let {
            ApiManager.INSTANCE.postAbouts(it, object : ApiCallback<BaseBean>() {
                override fun onSuccess(t: BaseBean) {
                    // If about is null, the return skips both the callback and the dismiss, and
                    // the sheet stays open.
                    callback(aboutsResp?.about ?: return)
                    mBottomSheetDialog.dismiss()
                }

                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                }
            }, activity)
        }
    }

    /**
     * An empty string still replaces about but is never added to the candidates. Example:
     * candidates ["B"]; saving "A" gives ["A","B"]; saving "B" leaves the list as it is.
     */
    private fun saveAbout(about: String) {
        aboutsResp?.about = about
        if (about.isNotEmpty()) {
            val candidateAbouts = aboutsResp?.candidateAbouts
            if (candidateAbouts == null) {
                aboutsResp?.candidateAbouts = mutableListOf(about)
            } else if (!candidateAbouts.contains(about)) {
                aboutsResp?.candidateAbouts?.add(0, about)
            }
        }
        refreshDisplay()
    }

    private fun refreshDisplay() {
        val currentAbout = SystemAboutEnum.getContent(aboutsResp?.about)
        tvCurrentAbout.text = currentAbout
        etContent.setText(currentAbout)
        // Puts the cursor at the end of the text, or at 0 when the content is null.
        etContent.setSelection(currentAbout?.length ?: 0)

        // Rebinds every row, so the check marks follow the new about.
        adapter.setList(aboutsResp?.candidateAbouts)
    }

    /**
     * Does nothing if the network check fails. The submit text stays disabled until the edit field
     * differs from the fetched text.
     */
    fun show18(block: (String) -> Unit) {
        if (!isCheckNetworkToast()) return
        callback = block
        // Disabling before the fetch means an earlier state can't be submitted while loading.
        toolBar.setRightTextEnabled(false)
        fetchAbouts()
    }

    /**
     * Fades the dragged row from white to light grey over 300 ms when dragging starts, and back
     * when it ends. Moves in between are ignored.
     */
    class DragBackgroundListener : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // The cast relies on the adapter creating BaseViewHolder items.
            val itemViewHolder = viewHolder as BaseViewHolder
            val startColor: Int = Color.WHITE
            val endColor: Int = Color.rgb(245, 245, 245)
            val anim = ValueAnimator.ofArgb(startColor, endColor)
            anim.addUpdateListener { animation -> itemViewHolder.itemView.setBackgroundColor(animation.animatedValue as Int) }
            anim.duration = 300
            anim.start()
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }

        /**
         * Runs the start animation in reverse so the row returns to a white background.
         */
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val itemViewHolder = viewHolder as BaseViewHolder
            val startColor: Int = Color.rgb(245, 245, 245)
            val endColor: Int = Color.WHITE
            val anim = ValueAnimator.ofArgb(startColor, endColor)
            anim.addUpdateListener { animation -> itemViewHolder.itemView.setBackgroundColor(animation.animatedValue as Int) }
            anim.duration = 300
            anim.start()
        }
    }
}
