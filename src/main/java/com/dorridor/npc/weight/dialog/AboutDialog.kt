/*
 * Shows an about screen as a bottom sheet with a settings-style list, the app version and a
 * tappable logo. The constructor inflates the layout, wires the toolbar back button, the list
 * adapter and the logo listener, and wraps the view in one BottomSheetDialog2 that every later
 * call reuses. show() fills the toolbar, list and version text each time before the sheet appears.
 * Each row's own callClickUnit decides what a tap does.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonContentBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.extension.isProBeta
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

class AboutDialog(private val activity: BaseActivity) {
    private val mBottomSheetDialog: BottomSheetDialog2
    private val mToolBar: CommonDialogBar
    private val mDataRv: RecyclerView
    private val mAdapter: BaseModuleAdapter<CommonContentBean>
    private val mTvVersionName: TextView

    /**
     * These live as long as this object, so closing and reopening the sheet does not reset a tap
     * streak.
     */
    private var clickCount = 0
    private var lastClickTime = 0L

    var isSeparation = true

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_me_about, null)
        mDataRv = view.findViewById(R.id.rv_data)
        mToolBar = view.findViewById(R.id.tool_bar)
        mTvVersionName = view.findViewById(R.id.tv_version_name)

        mToolBar.setOnClickBack { onCloseClick() }

        mAdapter = AboutItemAdapter(R.layout.item_common_setting_dialog)
        mAdapter.addChildClickViewIds(R.id.ll_content)
        // Only taps on ll_content (registered just above) reach this listener, so the dialog holds
        // no per-row logic.
        mAdapter.setOnItemChildClickListener { baseAdapter, view, i ->
            if (view.id == R.id.ll_content) {
                val item = mAdapter.getItem(i)
                item.callClickUnit.invoke()
            }
        }

        view.findViewById<ImageView>(R.id.iv_logo).setOnClickListener { onLogoClick() }

        mDataRv.layoutManager = LinearLayoutManager(activity)
        mDataRv.adapter = mAdapter

        mBottomSheetDialog = BottomSheetDialog2(activity, view)
    }

    /**
     * Every call overwrites the title, the icon visibility and the list, so nothing from an
     * earlier call remains. The version text is rebuilt too: under isProBeta the formatted name
     * gets the version code appended, so code 35 adds " (35)".
     */
    fun show(title: String, list: MutableCollection<CommonContentBean>, isShowBack: Boolean, isSeparation: Boolean, isShowSheetIcon: Boolean) {
        mToolBar.setTitleText(title)
        mToolBar.setShowBack(isShowBack)
        mToolBar.setShowSheetBar(isShowSheetIcon)
        this.isSeparation = isSeparation
        mAdapter.setList(list)
        mBottomSheetDialog.show()
        if (isProBeta()) {
            mTvVersionName.text =
                "${activity.getString(R.string.me_setting_version, RxAppTool.getAppVersionName(activity))} (${RxAppTool.getAppVersionCode(activity)})"
        } else {
            mTvVersionName.text = "${activity.getString(R.string.me_setting_version, RxAppTool.getAppVersionName(activity))}"
        }
    }

    private fun onCloseClick() {
        mBottomSheetDialog.dismiss()
    }

    // Hidden toast after 36 quick taps on the logo
    private fun onLogoClick() {
        val currentTimeMillis = System.currentTimeMillis()
        // The first tap skips the reset because lastClickTime is still 0. A gap over 1000 ms
        // starts the count again, so a 1.2 s pause before tap 20 makes that tap count as 1.
        if (lastClickTime > 0 && currentTimeMillis - lastClickTime > 1000) {
            clickCount = 0
        }
        lastClickTime = currentTimeMillis
        clickCount++
        if (clickCount == 36) {
            showToast("Robin")
        }
    }


    class AboutItemAdapter(item: Int) :
        BaseModuleAdapter<CommonContentBean>(item) {

        override fun mConvert(holder: BaseViewHolder, data: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, data.title)
            // BaseViewHolder.setVisible(false) leaves the view invisible but still taking space,
            // while setGone removes it from layout.
            if (!TextUtils.isEmpty(data.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, data.right)
            } else {
                holder.setVisible(R.id.tv_right, false)
            }

            // setGone(id, true) hides the view, so exactly one of the two is shown: the bottom
            // part when isShowBottomPart is true, the line otherwise.
            holder.setGone(R.id.view_bottom_line, data.isShowBottomPart)
            holder.setGone(R.id.view_bottom_part, !data.isShowBottomPart)
        }
    }
}
