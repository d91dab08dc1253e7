/*
 * Data-binding class for a list row with a LinearLayout root, a name TextView and a mark
 * ImageView, declaring no bindable variables. The constructor maps the views found in the root
 * into an array, hands the two children to the IconLabelBinding superclass and requests an initial
 * binding pass. dirtyFlags tracks pending work under the object's lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class MsItemSheetBinding extends IconLabelBinding {

  /**
   * Maps view ids to slots in the bindings array: tv_name to 1 and iv_mark to 2. Slot 0 is taken
   * as the root LinearLayout in the constructor.
   */
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_name, 1);
    VIEW_IDS.put(R.id.iv_mark, 2);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public MsItemSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 3 slots, one for the root and one for each id in VIEW_IDS, and fills them from the
    // view tree.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  public MsItemSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives the ImageView from slot 2 and the TextView from slot 1, in that
    // argument order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 1 marks a pending pass, so hasPendingBindings reports true until
        // executeBindings clears the flags.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    return true;
  }
  // All bits set until the constructor requests the first binding pass.
  public long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
