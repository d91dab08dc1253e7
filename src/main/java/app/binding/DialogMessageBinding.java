/*
 * Data-binding class for a message dialog layout whose views are collected once into an indexed
 * array and passed to AbstractLayoutBinding. It declares no variables, so binding work only clears
 * a dirty flag. The constructor maps the views, tags the root and calls invalidateAll, which sets
 * the flag and asks the framework to rebind; executeBindings then resets the flag, and
 * hasPendingBindings reports false until the next invalidateAll.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public class DialogMessageBinding extends AbstractLayoutBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Indices 1 to 12 belong to these child views; index 0 is not listed, and the array size
        // of 13 passed to mapBindings leaves room for it alongside these twelve.
        viewIdIndex.put(R.id.iv_title, 1);
        viewIdIndex.put(R.id.tv_title, 2);
        viewIdIndex.put(R.id.fl_msg, 3);
        viewIdIndex.put(R.id.tv_msg, 4);
        viewIdIndex.put(R.id.rv_msg, 5);
        viewIdIndex.put(R.id.ll_bottom, 6);
        viewIdIndex.put(R.id.line_menu_1, 7);
        viewIdIndex.put(R.id.bt_right, 8);
        viewIdIndex.put(R.id.line_menu_2, 9);
        viewIdIndex.put(R.id.bt_middle, 10);
        viewIdIndex.put(R.id.line_cancel, 11);
        viewIdIndex.put(R.id.bt_left, 12);
    }

    /**
     * Starts at -1, every bit set, but the constructor's invalidateAll replaces it with 1 before
     * the constructor returns.
     */
    public long dirtyFlags = -1L;

    public DialogMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndex));
    }

    public DialogMessageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Array positions follow viewIdIndex, for example bindings[12] is the view with ID bt_left
        // and bindings[3] the one with fl_msg; changing an index on either side changes which view
        // each superclass parameter receives.
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[8], (FrameLayout) bindings[3], (ImageView) bindings[1],
                (View) bindings[11], (View) bindings[7], (View) bindings[9],
                (LinearLayout) bindings[6], (LinearLayout) bindings[0],
                (SupportMaxRecyclerView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[2]);
        rightContainer.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flag reads and writes share the lock on this, so a rebind on one thread and an
        // invalidate on another cannot interleave on the 64-bit value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable ID and value without storing them, reporting the variable as
        // handled.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }
}
