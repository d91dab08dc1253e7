/*
 * Shows a bottom sheet where the user picks up to ten labels fetched from the server, or adds new
 * ones through an editor. The constructor inflates the view, wires the toolbar and builds the
 * adapter, in that order, because the listeners and the adapter use the views found during
 * inflation. show stores the result callback, opens the sheet and loads the labels. Labels are
 * fetched only while the list is empty. It then marks the labels whose names the caller passed and
 * puts the add-label entry last. Confirming hands the selected regular labels to the callback.
 */
package app.wiki.upload

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.sparks.dialog.TagEditDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import org.json.JSONArray

class LabelSelectDialog(
  private val activity: BaseActivity
) :
  BaseBottomSheetDialog() {
  private lateinit var mToolBar: CommonDialogBar
  private lateinit var mRvLabel: RecyclerView
  private lateinit var mAdapter: LabelAdapter
  /**
   * Adapter data: every loaded label plus the add-label entry, with each item's isSelected flag
   * recording the choice.
   */
  private val selectedLabels = mutableListOf<LabelItem>()
  /**
   * Set by show; confirm calls it with the current selection.
   */
  private var callback: ((List<LabelItem>) -> Unit) = {}

  init {
    init()
    setListener()
    setupAdapter()
  }

  private fun init() {
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_wiki_select_labels, null)
    mBottomSheetDialog = BottomSheetDialog2(activity, view, null, true)
    mToolBar = view.findViewById(R.id.tool_bar)
    mRvLabel = view.findViewById(R.id.rv_label)
    mToolBar.setRightTextEnabled(true)
  }

  private fun setListener() {
    mToolBar.setOnClickBack {
      mBottomSheetDialog.dismiss()
    }
    mToolBar.setOnClickRightTxt {
      callback(getSelectedItems())
      mBottomSheetDialog.dismiss()
    }
  }

  fun updateTitle() {
    val size = getSelectedItems().size
    // A count of zero uses the plain title; otherwise the count fills the format, e.g. 3 selected
    // gives the "3" variant.
    if (size == 0) {
      mToolBar.setTitleText(activity.resources.getString(R.string.wiki_select_label))
    } else {
      mToolBar.setTitleText(activity.resources.getString(R.string.wiki_select_label_, size.toString()))
    }
  }

  fun setupAdapter() {
    mAdapter = LabelAdapter(
      R.layout.item_contact_tag,
      selectedLabels,
      true
    )
    mAdapter.addChildClickViewIds(R.id.ll_tag)
    mAdapter.setOnItemChildClickListener { _, _, position ->
      val item = mAdapter.data[position]
      if (item.type == 0) {
        //常规标签
        if (!item.isSelected) {
          // The limit is checked only when selecting, so deselecting always works. With 10
          // selected, tapping an 11th shows the toast and returns before the title or row is
          // refreshed.
          if (getSelectedItems().size >= 10) {
            showToast(activity.getString(R.string.wiki_labels_max, "10"))
            return@setOnItemChildClickListener
          }
        }
        item.isSelected = !item.isSelected
      } else {
        //添加标签
        TagEditDialog(activity).showEditor(false, null, null, {
          val find = mAdapter.data.find { tag -> tag.name == it.name }
          if (find != null) {
            val index = mAdapter.data.indexOf(find)
            if (getSelectedItems().size < 10) {
              find.isSelected = true
            }
            mAdapter.setData(index, find)
          } else {
            if (getSelectedItems().size < 10) {
              mAdapter.addData(0, LabelItem(it.name, 0, true, isSelf = true))
            } else {
              mAdapter.addData(0, LabelItem(it.name, 0, false, isSelf = true))
            }
          }
          // Runs inside the editor callback, so the title reflects the label added or selected
          // there.
          updateTitle()
        })
      }
      updateTitle()
      mAdapter.notifyItemChanged(position)
    }
    val flexboxLayoutManager = FlexboxLayoutManager(activity).apply {
      flexWrap = FlexWrap.WRAP
      flexDirection = FlexDirection.ROW
      justifyContent = JustifyContent.FLEX_START//沿主轴方向居左
      alignItems = AlignItems.FLEX_START
    }
    mRvLabel.layoutManager = flexboxLayoutManager
    mRvLabel.adapter = mAdapter
  }

  fun show(initSelectedList: List<LabelItem>, block: (List<LabelItem>) -> Unit) {
    callback = block
    mBottomSheetDialog.showDialog()
    loadLabelsThen {
      applySelection(initSelectedList)
      updateTitle()
      mAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Lazy, so one instance is reused. LabelItem uses identity equality, which lets applySelection
   * find and remove this exact object.
   */
  val newLabel: LabelItem by lazy {
    LabelItem(activity.getString(R.string.memos_new_label), 1, false)
  }

  fun getSelectedItems(): List<LabelItem> {
    // Type 1 (the add-label entry) never counts toward the selection or the limit of 10.
    return selectedLabels.filter { it.type == 0 && it.isSelected }
  }

  /**
   * 设置标签选中状态
   * */
  fun applySelection(initSelectedList: List<LabelItem>) {
    // Resets every label: selected only if a label with the same name is in initSelectedList.
    // Names not in the loaded list are ignored.
    selectedLabels.forEach {
      val find = initSelectedList.find { l -> l.name == it.name }
      it.isSelected = find != null
    }
    // Removing, then adding, keeps exactly one add-label entry, always at the end, across repeated
    // show calls.
    selectedLabels.remove(newLabel)
    selectedLabels.add(newLabel)
  }

  fun loadLabelsThen(then: () -> Unit) {
    // Once filled, the list is reused without another request.
    if (selectedLabels.isNotEmpty()) {
      then.invoke()
      return
    }
    // Without a network connection, the sheet is closed instead of loading.
    if (!isCheckNetworkToast(true)) {
      mBottomSheetDialog.cancel()
      return
    }
    showLoadingDialog()
    val map = LinkedHashMap<String, Any>().apply {
    }
    ApiManager.INSTANCE.getWikiLabels(map, null, object : ApiCallback<JSONObjectRespBean?>() {
      override fun onFailed(e: Throwable) {
        this@LabelSelectDialog.dismissLoadingDialog()
        e.showToastFailed()
        mBottomSheetDialog.cancel()
      }

      override fun onSuccess(t: JSONObjectRespBean?) {
        this@LabelSelectDialog.dismissLoadingDialog()
        // A missing body or missing labels array returns without calling then, so no add-label
        // entry is appended.
        val data = t?.data ?: return
        val labels = data.checkValue<JSONArray?>("labels") ?: return
        for (i in 0 until labels.length()) {
          val label = labels.optString(i)
          // Blank names are skipped. Each label becomes an unselected regular label that the user
          // does not own.
          if (label.isNotBlank()) {
            selectedLabels.add(LabelItem(label))
          }
        }
        then.invoke()
        mAdapter.notifyDataSetChanged()
      }
    }, activity)
  }
}
