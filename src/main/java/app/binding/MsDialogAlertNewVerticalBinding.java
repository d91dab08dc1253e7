/*
 * Data-binding class for a dialog layout. mapBindings collects its views into a ten-slot array,
 * using sViewsWithIds to place each id-bearing view, and the array is passed to the
 * SupportMaxRecyclerBinding constructor. mDirtyFlags tracks pending work: construction calls
 * invalidateAll, which sets it and requests a rebind, and executeBindings clears it. No variables
 * or observed fields are bound, so executing the bindings only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorridor.npc.R;

public class MsDialogAlertNewVerticalBinding extends SupportMaxRecyclerBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is not in this map and is cast to
   * LinearLayout below, which is why nine ids need ten slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.iv_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.fl_msg, 3);
    sViewsWithIds.put(R.id.tv_msg, 4);
    sViewsWithIds.put(R.id.rv_msg, 5);
    sViewsWithIds.put(R.id.ll_bottom, 6);
    sViewsWithIds.put(R.id.bt_right, 7);
    sViewsWithIds.put(R.id.bt_middle, 8);
    sViewsWithIds.put(R.id.bt_left, 9);
  }
  public long mDirtyFlags = -1L;

  public MsDialogAlertNewVerticalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  public MsDialogAlertNewVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.secondLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // mDirtyFlags is read and written under the object's lock, so hasPendingBindings sees the
    // reset to 0.
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Accepts any id, stores nothing and returns true in every case.
   */
  @Override
  public boolean setVariable(int id, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single dirty bit, so hasPendingBindings reports true until executeBindings resets
        // the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
