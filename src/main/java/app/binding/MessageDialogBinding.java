/*
 * Data-binding class for a message dialog layout, built on the RecyclerPageBinding base. The
 * static ID_TO_INDEX table tells ViewDataBinding.mapBindings which slot of an eleven-entry array
 * each tagged view goes into. The second constructor then casts those slots into the base-class
 * fields. The class binds no variables, so its dirty-flag handling only tracks whether a rebind
 * has been requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public class MessageDialogBinding extends RecyclerPageBinding {
    /**
     * Maps view IDs to array slots 1 through 10. Slot 0 has no entry here, yet it is still read in
     * the constructor as a LinearLayout.
     */
    @Nullable
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();

    static {
        ID_TO_INDEX.put(R.id.iv_title, 1);
        ID_TO_INDEX.put(R.id.tv_title, 2);
        ID_TO_INDEX.put(R.id.et_content, 3);
        ID_TO_INDEX.put(R.id.fl_msg, 4);
        ID_TO_INDEX.put(R.id.tv_msg, 5);
        ID_TO_INDEX.put(R.id.rv_msg, 6);
        ID_TO_INDEX.put(R.id.ll_bottom, 7);
        ID_TO_INDEX.put(R.id.bt_left, 8);
        ID_TO_INDEX.put(R.id.bt_right, 9);
        ID_TO_INDEX.put(R.id.bt_middle, 10);
    }

    public MessageDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 sizes the array to hold slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, ID_TO_INDEX));
    }

    // Nothing is bound here, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId even though nothing is stored.
        return true;
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until executeBindings clears
     * it.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Asks the data-binding runtime to schedule executeBindings after marking the binding
        // dirty.
        requestRebind();
    }

    public MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, Object[] b) {
        super(bindingComponent, view, 0
                , (TextView) b[8]
                , (TextView) b[10]
                , (TextView) b[9]
                , (ClearEditText) b[3]
                , (FrameLayout) b[4]
                , (ImageView) b[1]
                , (LinearLayout) b[7]
                , (LinearLayout) b[0]
                , (SupportMaxRecyclerView) b[6]
                , (TextView) b[5]
                , (TextView) b[2]
        );
        // Clears the tag on the root (emptyView).
        this.emptyView.setTag(null);
        // Links the binding to its root view through the view tag.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
