/*
 * Wraps a layout that is a single TextView. root and rootCopy are both set to it, and bind needs
 * no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
    @NonNull
    public final TextView root;
    
    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
    
    @NonNull
    public final TextView rootCopy;

    public SingleTextViewBinding(@NonNull TextView rootView,
            @NonNull TextView rootCopy) {
        this.root = rootView;
        this.rootCopy = rootCopy;
    }

    

    @NonNull
    public static SingleTextViewBinding bind(@NonNull View view) {
        // A null view gets a NullPointerException with message rootView. A non-null view that is
        // not a TextView fails at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
            TextView rootView = (TextView) view;
        return new SingleTextViewBinding(rootView, rootView);
    }
}
