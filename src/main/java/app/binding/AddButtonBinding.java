/*
 * Wraps an inflated add-button layout whose root is a LinearLayout, exposing that root and its
 * tv_add text view as final fields. The static bind method looks up tv_add below the root and
 * builds the holder, or throws a NullPointerException naming the id when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class AddButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvAdd;

    public AddButtonBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.rootLayout = linearLayout2;
        this.tvAdd = textView;
    }

    @NonNull
    public static AddButtonBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout)view;
        int id = R.id.tv_add;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is passed twice, so rootView and rootLayout name the same LinearLayout.
            return new AddButtonBinding(linearLayout, linearLayout, textView);
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
