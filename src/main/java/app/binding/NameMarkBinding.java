/*
 * A data binding for a layout with a RelativeLayout root, a name TextView and a mark ImageView;
 * the two children are handed to PlainImageTextBinding. No variables are bound, so mDirtyFlags
 * only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class NameMarkBinding extends PlainImageTextBinding {
    /**
     * Maps view ids to slots in the bindings array: tv_name to 1 and iv_mark to 2, with slot 0
     * left for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_mark, 2);
    }

    @NonNull
    public final RelativeLayout mboundView0;

    public long mDirtyFlags = -1;

    public NameMarkBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: one root slot plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public NameMarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The children are passed image first, then text, that is slot 2 before slot 1.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting a nonzero flag makes hasPendingBindings report true until executeBindings
            // resets the flag to 0; requestRebind schedules that run.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
