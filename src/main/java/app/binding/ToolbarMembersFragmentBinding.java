/*
 * Binds fragment_toolbar_members: a LinearLayout root with a FrameLayout fl_search, TextViews
 * tv_search and tv_history_new_members, and an include with id layout_common_show_data bound
 * through CommonShowDataBinding. inflate creates the tree and hands it to bind. bind finds
 * fl_search and the include, binds the include, casts the root, then finds the two TextViews. It
 * throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * ToolbarMembersFragmentBinding - ViewBinding for fragment_toolbar_members.xml
 */
public final class ToolbarMembersFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final CommonShowDataBinding commonShowData;

    @NonNull
    public final LinearLayout rootCopy;

    @NonNull
    public final TextView tvHistoryNewMembers;

    @NonNull
    public final TextView tvSearch;

    public ToolbarMembersFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flSearch,
            @NonNull CommonShowDataBinding commonShowData,
            @NonNull LinearLayout rootCopy,
            @NonNull TextView tvHistoryNewMembers,
            @NonNull TextView tvSearch) {
        this.root = rootView;
        this.flSearch = flSearch;
        this.commonShowData = commonShowData;
        this.rootCopy = rootCopy;
        this.tvHistoryNewMembers = tvHistoryNewMembers;
        this.tvSearch = tvSearch;
    }

    

    @NonNull
    public static ToolbarMembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment, when requested, is the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_toolbar_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMembersFragmentBinding bind(@NonNull View view) {
        int id;
        id = R.id.fl_search;
        FrameLayout flSearch = ViewBindings.findChildViewById(view, id);
        if (flSearch != null) {
            id = R.id.layout_common_show_data;
            View commonShowData = ViewBindings.findChildViewById(view, id);
            if (commonShowData != null) {
                // The nested binding is created before the remaining lookups. If
                // tv_history_new_members or tv_search is then missing, it is built and discarded
                // as the method throws.
                CommonShowDataBinding layoutCommonShowDataBinding = CommonShowDataBinding.bind(commonShowData);
                // The root is cast after the include is bound, so a root that is not a
                // LinearLayout fails here with ClassCastException.
                LinearLayout rootView = (LinearLayout) view;
                id = R.id.tv_history_new_members;
                TextView tvHistoryNewMembers = ViewBindings.findChildViewById(view, id);
                if (tvHistoryNewMembers != null) {
                    id = R.id.tv_search;
                    TextView tvSearch = ViewBindings.findChildViewById(view, id);
                    if (tvSearch != null) {
                        return new ToolbarMembersFragmentBinding(rootView, flSearch,
                                    layoutCommonShowDataBinding, rootView, tvHistoryNewMembers, tvSearch);
                    }
                }
            }
        }
        // Reached when any lookup returns null, with id holding that lookup's id. For example, it
        // is R.id.tv_search when only the last view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
