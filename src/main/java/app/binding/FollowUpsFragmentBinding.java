/*
 * Binds fragment_follow_ups, whose ConstraintLayout root contains one included sub-layout with id
 * layout_common_show_data. inflate creates the tree and hands it to bind. bind finds the include,
 * binds it with CommonShowDataBinding.bind and stores that nested binding next to the root, which
 * is passed for both root and rootCopy.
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

/**
 * FollowUpsFragmentBinding - ViewBinding for fragment_follow_ups.xml
 */
public final class FollowUpsFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final ConstraintLayout rootCopy;

    @NonNull
    public final CommonShowDataBinding commonShowData;

    public FollowUpsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootCopy,
            @NonNull CommonShowDataBinding commonShowData) {
        this.root = rootView;
        this.rootCopy = rootCopy;
        this.commonShowData = commonShowData;
    }

    

    @NonNull
    public static FollowUpsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowUpsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_follow_ups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowUpsFragmentBinding bind(@NonNull View view) {
        // The root is cast first, so a wrong root type fails with ClassCastException before the
        // include is checked.
        ConstraintLayout rootView = (ConstraintLayout) view;
        int id;
        id = R.id.layout_common_show_data;
        // Fetched as a plain View; its typing is left to CommonShowDataBinding.bind.
        View commonShowData = ViewBindings.findChildViewById(view, id);
        if (commonShowData == null) {
            // Thrown here if layout_common_show_data is absent, so the nested bind is never called
            // with null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        CommonShowDataBinding layoutCommonShowDataBinding = CommonShowDataBinding.bind(commonShowData);
        return new FollowUpsFragmentBinding(rootView, rootView, layoutCommonShowDataBinding);
    }
}
