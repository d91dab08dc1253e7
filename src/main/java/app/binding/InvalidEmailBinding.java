package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Wraps layout_invalid_email, the hint row shown under an e-mail field: llInvalidHint is the root
 * itself.
 */
public final class InvalidEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llInvalidHint;
    @NonNull
    public final ImageView ivInvalidIcon;
    @NonNull
    public final TextView tvInvalidHint;

    private InvalidEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInvalidIcon,
            @NonNull TextView tvInvalidHint) {
        this.rootView = rootView;
        this.llInvalidHint = rootView;
        this.ivInvalidIcon = ivInvalidIcon;
        this.tvInvalidHint = tvInvalidHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvalidEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_invalid_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvalidEmailBinding bind(@NonNull View rootView) {
        int id = R.id.iv_invalid_icon;
        ImageView ivInvalidIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivInvalidIcon != null) {
            id = R.id.tv_invalid_hint;
            TextView tvInvalidHint = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidHint != null) {
                return new InvalidEmailBinding((LinearLayout) rootView, ivInvalidIcon, tvInvalidHint);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
