/*
 * Binds a tab page for picking email users: a LinearLayout root holding an inner linear root and a
 * SupportMaxRecyclerView for the user list. Both inflate overloads feed bind, which requires the
 * two children and casts the root. Here llRoot is a separate child found by the id ll_root,
 * distinct from rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public final class FragmentSelectEmailTabLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final SupportMaxRecyclerView rvUsers;

    public FragmentSelectEmailTabLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRoot, @NonNull SupportMaxRecyclerView rvUsers) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.rvUsers = rvUsers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectEmailTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectEmailTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater only derives layout parameters from parent.
        // Attaching happens through the explicit addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_select_email_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectEmailTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.rv_users;
            SupportMaxRecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvUsers == null) {
                break missingId;
            }

            return new FragmentSelectEmailTabLayoutBinding((LinearLayout) rootView, llRoot, rvUsers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
