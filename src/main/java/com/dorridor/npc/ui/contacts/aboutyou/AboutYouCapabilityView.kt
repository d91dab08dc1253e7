/*
 * Shows a list of capability reports with a toggle entry that switches the view into an editor
 * mode, which it reports to an OnCapabilityListener. Each constructor inflates the binding, then
 * builds the adapter, then wires the click. That order matters because the later steps dereference
 * binding and the lateinit adapter. Callers push data through updateContent or setCapabilities,
 * and both end in refreshEditState. The click handler later reads back the toggle label written
 * there to pick its branch, and capabilityEditorMode is the state shared between the click path,
 * refreshEditState and outside callers.
 */
package com.dorridor.npc.ui.contacts.aboutyou

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.contact.AboutYouReports
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.ui.contacts.ContactHomeActivity
import com.dorridor.npc.util.AccountManager
import app.binding.AboutYouCapabilityBinding

// Capability list with an "Add"/"Edit" toggle that switches the view into editor mode.
class AboutYouCapabilityView : FrameLayout, IBinding<AboutYouCapabilityBinding> {
    override var binding: AboutYouCapabilityBinding? = null
    private var listener: OnCapabilityListener? = null
    private var capabilities: List<AboutYouReports>? = null
    private lateinit var mCapabilityAdapter: BaseModuleAdapter<AboutYouReports>
    /**
     * Nothing in this class sets this back to false; only a caller of setCapabilityEditorMode can
     * clear it.
     */
    private var capabilityEditorMode = false

    interface OnCapabilityListener {
        fun onEditorModeEntered()
        fun onAddClicked()
    }

    constructor(context: Context) : super(context) {
        initBinding()
        setupRecyclerView()
        bindClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
        setupRecyclerView()
        bindClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding()
        setupRecyclerView()
        bindClickListener()
    }

    override fun initBinding() {
        binding = AboutYouCapabilityBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    private fun bindClickListener() {
        binding!!.llEditCapability.setOnClickListener {
            // Drops a tap that ClickGuard reports as a fast double click, so a quick second tap
            // does nothing.
            if (ClickGuard.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The branch follows the label refreshEditState last wrote. With an empty list,
            // tapping "Add" enters editor mode, fires onEditorModeEntered, then onAddClicked. With
            // items, tapping "Edit" only enters editor mode, which relabels it "Add", so the next
            // tap reaches onAddClicked without re-notifying onEditorModeEntered.
            if (binding!!.tvEditCapability.text == context.getString(R.string.common_btn_add)) {
                if (!capabilityEditorMode) {
                    setCapabilityEditorMode(true)
                    listener?.onEditorModeEntered()
                }
                listener?.onAddClicked()
                // Runs after both listener calls, so this visibility write for the empty hint
                // comes last.
                binding!!.tvEmpty.visibility = setGone(false)
            } else {
                setCapabilityEditorMode(true)
                listener?.onEditorModeEntered()
            }
        }
    }

    fun setOnAboutYouCapabilityListener(listener: OnCapabilityListener?) {
        this.listener = listener
    }

    // Picks the empty hint for the viewed user, toggles the edit entry and binds the list.
    fun updateContent(userId: String?, data: List<AboutYouReports>?) {
        // Being hosted in ContactHomeActivity takes precedence over the current-user check when
        // choosing the hint and also drives the edit entry's visibility.
        val isPalmView = context is ContactHomeActivity
        binding!!.tvEmpty.setText(
            when {
                isPalmView -> R.string.members_about_you_profile_empty_content
                AccountManager.instance.isCurrentUser(userId) -> R.string.members_about_profile_profile_empty_content
                else -> R.string.members_about_him_profile_empty_content
            }
        )
        binding!!.llEditCapability.visibility = setGone(isPalmView)
        setCapabilities(data)
        // Bottom padding is 0 when there are items and gap_Large when data is null or empty.
        binding!!.container.setPaddingBottom(if (!data.isNullOrEmpty()) 0 else resources.getDimensionPixelSize(R.dimen.gap_Large))
    }

    fun setCapabilities(data: List<AboutYouReports>?) {
        capabilities = data
        mCapabilityAdapter.setList(capabilities)
        // The list and the empty hint get opposite flags from setGone. refreshEditState, called
        // next, sets the list's visibility again from editor mode, so that later value is the one
        // that stays.
        binding!!.rvCapability.visibility = setGone(!capabilities.isNullOrEmpty())
        binding!!.tvEmpty.visibility = setGone(capabilities.isNullOrEmpty())
        refreshEditState()
    }

    // Shows "Add" in editor mode or when the list is empty, otherwise "Edit".
    fun refreshEditState() {
        binding!!.tvEditCapability.setText(if (capabilityEditorMode || isCapabilityEmpty()) R.string.common_btn_add else R.string.common_btn_edit)
        binding!!.ivEditCapability.setImageResource(if (capabilityEditorMode || isCapabilityEmpty()) R.drawable.ic_common_add_base_color else R.drawable.ic_about_you_edit)
        binding!!.rvCapability.visibility = setGone(!capabilityEditorMode)
    }

    fun setupRecyclerView() {
        mCapabilityAdapter = object : BaseModuleAdapter<AboutYouReports>(R.layout.item_about_you_capability) {
            override fun mConvert(holder: BaseViewHolder, data: AboutYouReports, position: Int) {
                val itemView = holder.getView<LinearLayout>(R.id.item_view)
                // Only the row at position 0 gets gap_Large top padding. Other rows are set back
                // to 0 explicitly because RecyclerView reuses holders.
                itemView.setPaddingTop(
                    if (position == 0) this@AboutYouCapabilityView.resources.getDimensionPixelSize(R.dimen.gap_Large) else 0
                )
                holder.setText(R.id.tv_content, data.content)
            }
        }
        binding!!.rvCapability.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mCapabilityAdapter
        }
    }

    fun isCapabilityEmpty() = capabilities.isNullOrEmpty()
    fun isCapabilityEditorMode() = capabilityEditorMode
    fun setCapabilityEditorMode(editor: Boolean) {
        capabilityEditorMode = editor
        refreshEditState()
    }
}
