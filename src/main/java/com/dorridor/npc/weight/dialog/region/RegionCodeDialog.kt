/*
 * Shows a full-height bottom sheet for picking a region code from the list that
 * ImageSaver.getRegionCodes returns, grouped under letter headers and filterable by a search box.
 * The constructor wires everything in a fixed order: init inflates the views and builds the sheet,
 * setAdapter loads and sorts the regions and fills the list, and setListener attaches search, back
 * and side-bar handlers. Each rebuild of the list through groupRegions also resets the WaveSideBar
 * letters, so the bar always matches the visible groups. A caller opens the sheet with
 * showWithCallback and gets the tapped RegionCodeBean back once, after which the sheet closes.
 */
package com.dorridor.npc.weight.dialog.region

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.entity.GroupIndex
import com.dorridor.npc.entity.RegionCodeBean
import com.dorridor.npc.extension.addTouchIntercept
import com.dorridor.npc.weight.WaveSideBar
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * When mIsFilterCN is true, regions whose country equals CN, ignoring case, are left out of the
 * list.
 */
class RegionCodeDialog(private val activity: BaseActivity,private val mIsFilterCN:Boolean = false) : BaseBottomSheetDialog() {

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mRvRegionCode: RecyclerView
    private lateinit var mEtSearchRegionCode: EditText
    private lateinit var mWaveSideBarRegion: WaveSideBar
    private lateinit var mWaveSideBarRegionAlert: TextView

    private lateinit var mAdapterRegion: BindingAdapter
    private var regions: MutableList<RegionCodeBean> = mutableListOf()
    /**
     * Replaced on every showWithCallback, so only the latest caller is told about a selection.
     */
    private var onRegionSelected: (RegionCodeBean) -> Unit = {}

    /**
     * Order matters: the views are lateinit and set in init, and setListener reads mAdapterRegion,
     * which setAdapter creates.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun setAdapter() {
        loadRegions()
        // Registers both row types before the grouped models are assigned on the next line.
        mAdapterRegion = mRvRegionCode.linear().setup(::setupAdapter)
        mAdapterRegion.models = groupRegions()
    }

    private fun setupAdapter(builder: BindingAdapter, recyclerView: RecyclerView) {
        builder.addType<RegionCodeBean>(R.layout.item_dialog_region_code)
        builder.addType<GroupIndex>(R.layout.item_group_index_region)
        builder.onBind(::bindItem)
        builder.onFastClick(R.id.ll_region_code) { onRegionClick(this, it) }
    }

    private fun setListener() {
        mRvRegionCode.addTouchIntercept()
        mToolbar.setOnClickBack(::onBackClick)

        mEtSearchRegionCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank input restores the full list but keeps the scroll position; a real keyword
                // jumps back to the top.
                if (s.isNullOrBlank()) {
                    mAdapterRegion.models = groupRegions()
                    return
                }
                mAdapterRegion.models = groupRegions(s.toString().trim())
                mRvRegionCode.scrollToPosition(0)
            }
        })

        mWaveSideBarRegion.setOnTouchingLetterChangedListener {
            scrollToLetter(it)
        }
    }

    fun showWithCallback(block: (RegionCodeBean) -> Unit) {
        onRegionSelected = block
        mBottomSheetDialog.showDialog()
        mRvRegionCode.scrollToPosition(0)
        // Clearing the text fires afterTextChanged with an empty value, so a search left over from
        // the last opening is dropped and the full list returns.
        mEtSearchRegionCode.setText(null)
    }

    private fun onRegionClick(vh: BindingAdapter.BindingViewHolder, viewId: Int) {
        onRegionSelected(vh.getModel())
        mBottomSheetDialog.cancel()
    }

    private fun bindItem(vh: BindingAdapter.BindingViewHolder) {
        val model = vh.getModel<Any>()
        when (model) {
            is GroupIndex -> {
                vh.findView<TextView>(R.id.tv_region_index).text = model.title
                vh.findView<View>(R.id.view_line_bottom).visibility = View.VISIBLE
            }
            is RegionCodeBean -> {
                vh.findView<TextView>(R.id.tv_region_name).text = model.name
                vh.findView<TextView>(R.id.tv_region_code).text = model.code
            }
        }
    }

    private fun onBackClick(v: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun scrollToLetter(text: String) {
        // The arrow entry of the side bar means the top of the list rather than a group letter.
        if (text == "↑") {
            mRvRegionCode.scrollToPosition(0)
            return
        }
        mAdapterRegion.mutable.forEachIndexed { index, item ->
            if (item is GroupIndex && text == item.title) {
                val sl = mRvRegionCode.layoutManager as LinearLayoutManager
                // The loop index counts positions in the adapter's models, so the header count is
                // added to reach the real adapter position; the offset of 0 puts the header at the
                // very top.
                sl.scrollToPositionWithOffset(index + mAdapterRegion.headerCount, 0)
                return
            }
        }
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_region_code, null)
        mToolbar = view.findViewById(R.id.tool_bar)
        mRvRegionCode = view.findViewById(R.id.rv_region_code)
        mEtSearchRegionCode = view.findViewById(R.id.et_search_region_code)
        mWaveSideBarRegion = view.findViewById(R.id.wave_side_bar_region)
        mWaveSideBarRegionAlert = view.findViewById(R.id.wavesidebar_dialog)

        mBottomSheetDialog = BottomSheetDialog2(activity, view, isFullHeight = true).apply {
            setBackgroundColorRes(R.color.white)
        }
    }

    /**
     * Without a keyword the filter tests contains of an empty string, which is true for every
     * region, so all regions are kept. Matching is case-insensitive against both the name and the
     * code; for example, a keyword of 86 keeps any region whose code contains 86.
     */
    private fun groupRegions(keyword: String? = null): List<GroupIndex> {
        val newList = mutableListOf<GroupIndex>()

        regions.asSequence()
            .filter {
                it.name.contains(keyword ?: "", ignoreCase = true)
                        || it.code.contains(keyword ?: "", ignoreCase = true)
            }
            .forEach { region ->
                val index = region.words.firstOrNull()?.toString()?.uppercase().toString()
                // A new group starts only when the initial differs from the previous region's, so
                // only adjacent regions are merged. Sorted input such as Albania, Algeria, Brazil
                // gives group A with two entries and group B with one.
                if (newList.isEmpty() || index != newList.last().title) {
                    newList.add(GroupIndex().apply {
                        title = index
                        indexList.add(region)
                    })
                } else {
                    newList.last().indexList.add(region)
                }
            }

        // 更新 WaveSideBar
        mWaveSideBarRegion.setTextView(mWaveSideBarRegionAlert)
        // toSet keeps first-seen order, so the bar letters follow the group order and appear once
        // each.
        mWaveSideBarRegion.setIndexItems(*newList.map { it.title }.toSet().toTypedArray())

        return newList
    }

    private fun loadRegions() {
        regions = if (mIsFilterCN) ImageSaver.getRegionCodes(activity).filter { region: RegionCodeBean ->
            !region.country.equals("CN", ignoreCase = true)
        }.toMutableList() else ImageSaver.getRegionCodes(activity)
        // Sorting here is what keeps regions with the same initial next to each other, so
        // groupRegions can build one group per letter.
        regions.sortBy { it.getFirstWord() }
        mWaveSideBarRegion.setTextView(mWaveSideBarRegionAlert)
        // Seeds the side bar from the raw initials; groupRegions then overwrites it with the
        // uppercased group titles.
        mWaveSideBarRegion.setIndexItems(*regions.mapNotNull { it.words.firstOrNull()?.toString() }.toSet().toTypedArray())
        mWaveSideBarRegion.visibility = View.VISIBLE
    }

}
