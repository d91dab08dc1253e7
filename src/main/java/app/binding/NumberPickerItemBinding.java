/*
 * A data-binding class for a picker layout; it extends PickerDialogBinding and hands it the six
 * views with ids found under the root. The static table maps each view id to a slot in the array
 * that mapBindings fills, with slot 0 holding the root. The second constructor casts the slots to
 * widget types in the order the superclass takes them. Dirty state lives in mDirtyFlags, guarded
 * by synchronized blocks: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. No variables or observable fields are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorridor.npc.R;

public class NumberPickerItemBinding extends PickerDialogBinding {

    /**
     * The slots run from 1 to 6. With the root at 0, this matches the array size of 7 passed to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.np_number, 2);
        sViewsWithIds.put(R.id.tv_suffix, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.iv_line, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
    }
    @NonNull
    public final android.widget.LinearLayout root;

    public NumberPickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views by the table before delegating, so the other constructor
        // receives a filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public NumberPickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the table. For example, bindings[2] is the view with id
        // np_number, cast to NumberPicker, and bindings[5] is the iv_line view, cast to ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then link the root to this binding.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It resets the flags to
        // 1, then requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set here; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts no variables and returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The switch has no cases, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags. With no bound expressions there is no view update to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
