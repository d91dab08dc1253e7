/*
 * A data-binding class for an alert dialog layout. A static table maps eight view ids to slots 1
 * through 8 of the array that ViewDataBinding.mapBindings fills, and the constructor casts each
 * slot to its widget type for the superclass. No variables or expressions are bound, so the rebind
 * cycle only sets, tests and clears dirtyFlags under the instance lock.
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

public class MsDialogAlertBinding extends MaxRecyclerBinding {
    @Nullable
    public static final SparseIntArray supervisorPicker = new SparseIntArray();

    static {
        supervisorPicker.put(R.id.iv_title, 1);
        supervisorPicker.put(R.id.tv_title, 2);
        supervisorPicker.put(R.id.fl_msg, 3);
        supervisorPicker.put(R.id.tv_msg, 4);
        supervisorPicker.put(R.id.rv_msg, 5);
        supervisorPicker.put(R.id.v_line, 6);
        supervisorPicker.put(R.id.bt_right, 7);
        supervisorPicker.put(R.id.bt_left, 8);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until executeBindings
     * first runs.
     */
    public long dirtyFlags = -1L;

    public MsDialogAlertBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Requests nine slots: the eight mapped ids plus index 0, which the next constructor casts
        // to LinearLayout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, supervisorPicker));
    }

    public MsDialogAlertBinding(DataBindingComponent component, View view, Object[] os) {
        super(component, view, 0, (TextView) os[8], (TextView) os[7], (FrameLayout) os[3], (ImageView) os[1], (LinearLayout) os[0], (SupportMaxRecyclerView) os[5], (TextView) os[4], (TextView) os[2], (View) os[6]);
        this.layoutHeader.setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Accepts every variable id without storing anything, and returns true in all cases.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
