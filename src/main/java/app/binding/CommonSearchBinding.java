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

/**
 * Holds the views of layout_common_search, the search box a list page shows above its list (a tap
 * opens the search page). All fields are non-null, since bind throws before constructing if one
 * is absent.
 */
public final class CommonSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The search box. */
    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final View viewSearch;

    private CommonSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhone,
            @NonNull LinearLayout llSearch, @NonNull View viewSearch) {
        this.rootView = rootView;
        this.llPhone = llPhone;
        this.llSearch = llSearch;
        this.viewSearch = viewSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.view_search;
            View viewSearch = ViewBindings.findChildViewById(rootView, id);
            if (viewSearch == null) {
                break missingId;
            }

            return new CommonSearchBinding((LinearLayout) rootView, llPhone, llSearch, viewSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
