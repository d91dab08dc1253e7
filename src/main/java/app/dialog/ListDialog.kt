/*
 * Shows a reusable bottom sheet holding a titled list of CommonContentBean rows. The constructor
 * inflates the layout, hooks the toolbar back button to dismissal and attaches a SettingAdapter to
 * a vertical RecyclerView. Each show call updates the toolbar, replaces the list data, opens the
 * sheet and installs that call's dismiss callback. Tapping a row's ll_content view runs that
 * bean's callClickUnit.
 */
package app.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * showMinMode is passed to the bottom sheet as showMin when the sheet is created and cannot change
 * afterwards.
 */
class ListDialog(private val activity: BaseActivity, private val showMinMode: Boolean = false) {
    private lateinit var bottomSheetDialog: BottomSheetDialog2
    private lateinit var dataRecyclerView: RecyclerView
    private lateinit var hintView: TextView
    private lateinit var toolBar: CommonDialogBar
    private lateinit var adapter: BaseModuleAdapter<CommonContentBean>
    private var separated = true

    init {
        initViews()
    }

    @SensorsDataInstrumented
    private fun onBackClick(it: View) {
        bottomSheetDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only ll_content is registered as a clickable child, so other child views produce no
        // action here.
        when(view.id){
            R.id.ll_content->{
                // Reads from the adapter field rather than the listener's parameter, so position
                // maps to the list given to the latest show.
                val bean = this.adapter.getItem(position)
                bean.callClickUnit.invoke()
            }
        }
    }

    fun show(
        title: String,
        list: Collection<CommonContentBean>,
        isShowBack: Boolean = false,
        isSeparation: Boolean = true,
        isShowSheetIcon: Boolean = true,
        onDismiss: () -> Unit = {}
    ) {
        toolBar.setTitleText(title)
        toolBar.setShowBack(show = isShowBack)
        toolBar.setShowSheetBar(isShowSheetIcon)
        separated = isSeparation
        // Replaces all previous rows rather than appending to them.
        adapter.setList(list)

        bottomSheetDialog.show()
        // The listener is set after show() and replaced on each call, so only the latest onDismiss
        // runs.
        bottomSheetDialog.setOnDismissListener {
            onDismiss()
        }
    }


    private fun initViews() {

        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_setting, null)
        contentView?.run {
            dataRecyclerView = findViewById(R.id.rv_data)
            hintView = findViewById(R.id.tv_hint)

            toolBar = findViewById(R.id.tool_bar)
            toolBar?.run {
                setOnClickBack {
                    onBackClick(it)
                }
            }

            activity.run {
                val topSpace = resources.getDimension(R.dimen.PX_32)



                adapter = SettingAdapter(R.layout.item_common_setting_dialog).apply {
                    // Child clicks are delivered only for ids registered here, which is what lets
                    // onItemChildClick receive ll_content taps.
                    addChildClickViewIds(R.id.ll_content)
                    setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                        onItemChildClick(adapter,view,i)
                     }
                }


                dataRecyclerView.layoutManager = LinearLayoutManager(this)
                dataRecyclerView.adapter = adapter

            }
        }

        bottomSheetDialog = BottomSheetDialog2(activity, contentView, showMin = showMinMode)
    }

    class SettingAdapter(
        layoutResId: Int,

        ) : BaseModuleAdapter<CommonContentBean>(layoutResId) {

        /**
         * The right-hand text appears only when item.right is non-empty; otherwise it is hidden.
         */
        override fun mConvert(holder: BaseViewHolder, item: CommonContentBean, position: Int) {
            holder.setText(R.id.tv_name, item.title)
            if (!TextUtils.isEmpty(item.right)) {
                holder.setVisible(R.id.tv_right, true)
                holder.setText(R.id.tv_right, item.right)

            } else {
                holder.setVisible(R.id.tv_right, false)
            }

            // The bottom line is hidden on every row, and the bottom part is gone unless
            // item.isShowBottomPart is true.
            holder.setVisible(R.id.view_bottom_line, false)
            holder.setGone(R.id.view_bottom_part, !item.isShowBottomPart)

        }
    }
}
