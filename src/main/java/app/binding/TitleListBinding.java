/*
 * A data-binding class for a titled list layout. It maps seven child ids to fixed slots, lets the
 * library collect the views into an array, and passes them to RecyclerScreenBinding in that
 * constructor's order. It keeps its own dirty state in dirtyFlags: construction marks it dirty and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class TitleListBinding extends RecyclerScreenBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts as -1 (all bits set) and is replaced with 1 by invalidateAll in the constructor; any
   * nonzero value counts as pending.
   */
  public long dirtyFlags = -1L;

  // Maps each child view id to its slot in the bindings array.
  static {
    sViewsWithIds.put(R.id.rl_title_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.v_top_line, 4);
    sViewsWithIds.put(R.id.fl_content, 5);
    sViewsWithIds.put(R.id.rv_data, 6);
    sViewsWithIds.put(R.id.ll_footer, 7);
  }

  public TitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observed local fields; each cast must match the view type at its slot,
    // e.g. slot 6 (rv_data) must be a RecyclerView.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view through the library.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are evaluated here; running the bindings only clears the dirty state.
        dirtyFlags = 0;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable
      ) {
    return true;
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // Asks the library to schedule executeBindings once the flag is set.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, which matches the zero observed fields passed to super.
    return false;
  }
}
