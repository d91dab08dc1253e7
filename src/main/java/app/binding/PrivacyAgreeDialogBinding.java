/*
 * The static table tells mapBindings which id fills which slot of a seven-element array, and the
 * constructor hands those slots positionally to TextFieldsBinding. dirtyFlags records pending
 * work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing any view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorridor.npc.R;

public class PrivacyAgreeDialogBinding extends TextFieldsBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Only indices 1 to 6 come from ids here; slot 0 has no entry, and mapBindings is asked
        // for 7 slots, so the array covers 0 through 6.
        viewIdToIndex.put(R.id.tv_title, 1);
        viewIdToIndex.put(R.id.tv_content, 2);
        viewIdToIndex.put(R.id.iv_sel, 3);
        viewIdToIndex.put(R.id.tv_agree_privacy, 4);
        viewIdToIndex.put(R.id.tv_confirm, 5);
        viewIdToIndex.put(R.id.tv_cancel, 6);
    }

    public PrivacyAgreeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }
    public PrivacyAgreeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, not the slot numbers. For example,
        // tv_confirm is slot 5 and is passed as the fifth view argument, while tv_cancel, slot 6,
        // comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits starting value of dirtyFlags with bit 0 alone and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only under this lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value across threads.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // all bits set until the constructor calls invalidateAll()
    public long dirtyFlags = 0xffffffffffffffffL;
}
