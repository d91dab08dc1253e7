/*
 * Data-binding class for a dialog layout with a title text, a ListView and a cancel text, built on
 * ListTextBinding. The two-argument constructor asks ViewDataBinding.mapBindings to collect the
 * tagged views into a four-slot array. The other constructor passes the list and the two texts to
 * the superclass, keeps slot 0 as the root, stores this binding on the view and invalidates. No
 * variables are bound, so a binding pass only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class DialogListBinding extends ListTextBinding  {

    // Maps child view ids to their index in the bindings array.
    @Nullable
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.tv_title, 1);
        VIEW_ID_INDEX.put(R.id.lv_data, 2);
        VIEW_ID_INDEX.put(R.id.tv_cancel, 3);
    }

    @NonNull
    public final LinearLayout root;

    /**
     * Starts with every bit set, so a fresh instance reports pending bindings until
     * executeBindings runs. The constructor's invalidateAll then narrows it to 1L, which is still
     * nonzero.
     */
    public long dirtyFlags = -1L;

    // Nothing to bind; only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // Accepts any variable without storing it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public DialogListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_ID_INDEX));

    }
    public DialogListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the views as list, cancel and title, which are array slots 2, 3 and
        // 1. This is not the slot order in VIEW_ID_INDEX.
        super(bindingComponent, view, 0
                , (ListView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
