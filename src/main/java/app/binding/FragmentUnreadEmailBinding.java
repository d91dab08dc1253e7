/*
 * Binds the fragment_unread_email layout, whose ConstraintLayout root contains an included layout
 * bound through CommonShowDataBinding. bind treats the root itself as contentLayout and finds the
 * include by id. It then delegates binding of the include's inner views to
 * CommonShowDataBinding.bind and keeps that result as a nested field. If the include is missing,
 * bind throws an exception naming layout_common_show_data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentUnreadEmailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is taken from the root cast rather than from an id lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A nested binding object, not a view; its root is the view found under
     * layout_common_show_data.
     */
    @NonNull
    public final CommonShowDataBinding layoutCommonShowData;

    public FragmentUnreadEmailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CommonShowDataBinding layoutCommonShowData
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.layoutCommonShowData = layoutCommonShowData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnreadEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnreadEmailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_unread_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnreadEmailBinding bind(@NonNull View rootView) {
        // This cast happens before the labeled block, so a root that is not a ConstraintLayout
        // throws ClassCastException before any lookup runs.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // Breaks out with id set to the first required view that is missing.
        int id;
missingId: {
            id = R.id.layout_common_show_data;
            View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonShowData == null) {
                break missingId;
            }
            // Runs only after the include was found, so the nested bind always receives a non-null
            // view.
            CommonShowDataBinding binding_layoutCommonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

            return new FragmentUnreadEmailBinding((ConstraintLayout) rootView, contentLayout,
                    binding_layoutCommonShowData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
