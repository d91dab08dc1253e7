/*
 * Data-binding class for a layout whose ten child ids are listed in viewIdMap. mapBindings fills
 * an array by those slots, and the second constructor hands the slots to the AboutYouBaseBinding
 * constructor in the order it takes them. executeBindings only clears dirtyFlags. invalidateAll
 * and hasPendingBindings use the same flag to mark and report a pending rebind.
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

public class MsDialogAlertNewFromChatABinding extends AboutYouBaseBinding {

    /**
     * Filled once by the static block below, before any instance is built. No id maps to slot 0,
     * which the constructor reads as a LinearLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

        /**
         * Starts at -1 so every bit reads as dirty. invalidateAll sets it to 1 and executeBindings
         * sets it to 0.
         */
        public long dirtyFlags = -1L;

    public MsDialogAlertNewFromChatABinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 is the array size: slots 1 to 10 come from viewIdMap, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, viewIdMap));
    }

    public MsDialogAlertNewFromChatABinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[0]
                , (SupportMaxRecyclerView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                );
        this.layoutSecond.setTag(null);
        setRootTag(root);
            // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true
            // until executeBindings has run.
            invalidateAll();
    }

                @Override
                public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

        // Nothing is bound in this layout, so executing only clears the dirty flags.
        @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;        }
    }


    // Reports whether a rebind is still pending.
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.iv_close, 1);
                viewIdMap.put(R.id.iv_title, 2);
                viewIdMap.put(R.id.tv_title, 3);
                viewIdMap.put(R.id.fl_msg, 4);
                viewIdMap.put(R.id.tv_msg, 5);
                viewIdMap.put(R.id.rv_msg, 6);
                viewIdMap.put(R.id.tv_got_it, 7);
                viewIdMap.put(R.id.ll_bottom, 8);
                viewIdMap.put(R.id.bt_left, 9);
                viewIdMap.put(R.id.bt_right, 10);
            }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
