/*
 * Shows a bottom sheet that cannot be dragged, with an optional logo, a title and a RecyclerView
 * list of text lines, closed by a got-it button. The constructor builds the views, adapter and
 * sheet once. setData fills them and shows the sheet. showGuide first sets the button text and
 * cancelability, then passes a one-item list to setData. Views are reused, so anything an earlier
 * call set stays unless a later call overwrites it.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseModuleAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class GuideDialog constructor(private val activity: BaseActivity) {
    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var mTitleTv: TextView
    private lateinit var mLogoIv: ImageView
    private lateinit var mGotItTv: TextView
    private lateinit var mDataRv: RecyclerView
    private lateinit var mAdapter: BaseModuleAdapter<String>

    init {
        initViews()
    }

    private fun initViews() {
        val mRootView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_first_guide, null)
        mTitleTv = mRootView.findViewById(R.id.tv_title)
        mLogoIv = mRootView.findViewById(R.id.iv_logo)
        mDataRv = mRootView.findViewById(R.id.rv_data)
        mGotItTv = mRootView.findViewById(R.id.tv_got_it)
        mRootView.findViewById<View>(R.id.chouti_bar_iv).visibility = true.setGone()
        mGotItTv.setOnClickListener { mBottomSheetDialog.dismiss() }

        mAdapter = GuideAdapter(R.layout.item_common_first_guide_content)
        mDataRv.layoutManager = LinearLayoutManager(activity)
        mDataRv.adapter = mAdapter

        mBottomSheetDialog = BottomSheetDialog2(activity, mRootView)
        // With dragging off, the sheet cannot be swiped down; the got-it button always closes it.
        mBottomSheetDialog.behavior.isDraggable = false
    }

    /**
     * Every argument is optional. When both a resource id and a URL are given, the id wins. When
     * neither is given, the logo keeps whatever image it already had.
     */
    fun setData(logoIvResId: Int? = null, logoIvUrl: String? = null, title: String? = null, contentList: List<String>? = null) {
        mTitleTv.text = title
        mAdapter.setList(contentList)
        if (logoIvResId != null) {
            ImageLoader.loadImageRes(activity, logoIvResId, mLogoIv, 1)
        } else if (logoIvUrl != null) {
            ImageLoader.loadImageUrl(activity, logoIvUrl, mLogoIv)
        }
        // A null or empty title hides the title view; for example, title "" gives false.
        mTitleTv.visibility = (title?.isNotEmpty() ?: false).setGone()
        // The list view is likewise hidden when contentList is null or has no items.
        mDataRv.visibility = (!contentList.isNullOrEmpty()).setGone()
        mBottomSheetDialog.show()
    }

    /** One guide line under [title] with [logoIvResId], [gotIt] as the button text. */
    fun showGuide(title: String?, logoIvResId: Int, content: String, gotIt: String, isCancelable: Boolean = true) {
        mGotItTv.text = gotIt
        // Cancelability stays on the instance, so later setData calls keep this setting.
        mBottomSheetDialog.setCancelable(isCancelable)
        setData(logoIvResId, null, title, listOf(content))
    }

    /**
     * Binds each String item to the tv_content view of its row layout.
     */
    class GuideAdapter(layoutResId: Int) : BaseModuleAdapter<String>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
            holder.setText(R.id.tv_content, data)
        }
    }

}
