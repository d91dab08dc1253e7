/*
 * Data-binding holder for a horizontal alert dialog layout whose views are collected into a
 * ten-slot array and passed to the parent class. sViewsWithIds gives each of nine view ids its
 * slot from 1 to 9, and slot 0, which has no entry there, is passed as a LinearLayout. No
 * variables or observed fields are handled: mDirtyFlags only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class MsDialogAlertNewHorizentalBindingImpl extends MsDialogAlertNewHorizentalBinding {


    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.fl_msg, 3);
        sViewsWithIds.put(R.id.tv_msg, 4);
        sViewsWithIds.put(R.id.rv_msg, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.bt_left, 7);
        sViewsWithIds.put(R.id.bt_right, 8);
        sViewsWithIds.put(R.id.bt_middle, 9);
    }
    /**
     * Starts at -1, all bits set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;
    public MsDialogAlertNewHorizentalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count: indexes 1 to 9 from sViewsWithIds plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public MsDialogAlertNewHorizentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: the three leading
        // TextViews come from slots 7, 9 and 8, which the table gives to bt_left, bt_middle and
        // bt_right. The 0 is the observed-field count, so onFieldChange has nothing to handle.
        super(bindingComponent, root,  0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the view from slot 0, then setRootTag attaches this binding to root.
        this.llSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock pairs with hasPendingBindings and invalidateAll so a reset and a concurrent
        // check or invalidation do not interleave.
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
        // Returns true for every id and stores nothing.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which clears the bit set above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
