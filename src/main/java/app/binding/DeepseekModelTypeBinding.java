/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed and no
 * missing-view error can occur.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DeepseekModelTypeBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * Refers to the same RecyclerView object as rootView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public DeepseekModelTypeBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DeepseekModelTypeBinding bind(@NonNull View rootView) {
        // Rejects a null root explicitly, with the parameter name as the message, because casting
        // null alone would not fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new DeepseekModelTypeBinding((RecyclerView) rootView, recyclerView);
    }
}
