/*
 * Holds typed references to seven child views of an already-built LinearLayout tree, so callers
 * read fields instead of calling findViewById again. The only entry point is the static bind,
 * which looks up each child under the given root, stops at the first one absent, and otherwise
 * passes every view to the constructor. getRoot returns the root the binding was made from. All
 * fields are final, so one binding describes one view tree for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * ViewBinding for the all advisors, friends and groups entries.
 */
public final class AllAdvisorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout allAdvisorLayout;

    @NonNull
    public final LinearLayout allFriendsLayout;

    @NonNull
    public final LinearLayout allGroupsLayout;

    @NonNull
    public final TextView allAdvisorText;

    @NonNull
    public final TextView allGroupsText;

    @NonNull
    public final ImageView allAdvisorIcon;

    @NonNull
    public final ImageView allGroupsIcon;

    /**
     * Arguments are matched by position, not by name, and several share a type (two ImageViews,
     * three LinearLayouts, two TextViews). Swapping two of the same type still compiles but wires
     * the wrong view to a field. Note that the icons come first here, although the fields declare
     * them last.
     */
    public AllAdvisorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView allAdvisorIcon, @NonNull ImageView allGroupsIcon,
            @NonNull LinearLayout allAdvisorLayout, @NonNull LinearLayout allFriendsLayout,
            @NonNull LinearLayout allGroupsLayout,
            @NonNull TextView allAdvisorText, @NonNull TextView allGroupsText) {
        this.rootView = rootView;
        this.allAdvisorLayout = allAdvisorLayout;
        this.allFriendsLayout = allFriendsLayout;
        this.allGroupsLayout = allGroupsLayout;
        this.allAdvisorText = allAdvisorText;
        this.allGroupsText = allGroupsText;
        this.allAdvisorIcon = allAdvisorIcon;
        this.allGroupsIcon = allGroupsIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AllAdvisorBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up. When a lookup returns null, control
        // falls out of the nested ifs with id naming the first missing view. The check order is
        // iv_all_advisor, iv_all_groups, the three ll_ ids, then the two tv_ ids.
        int id;
        id = R.id.iv_all_advisor;
        ImageView ivAllAdvisor = ViewBindings.findChildViewById(rootView, id);
        if (ivAllAdvisor != null) {
            id = R.id.iv_all_groups;
            ImageView ivAllGroups = ViewBindings.findChildViewById(rootView, id);
            if (ivAllGroups != null) {
                id = R.id.ll_all_advisor;
                LinearLayout llAllAdvisor = ViewBindings.findChildViewById(rootView, id);
                if (llAllAdvisor != null) {
                    id = R.id.ll_all_friends;
                    LinearLayout llAllFriends = ViewBindings.findChildViewById(rootView, id);
                    if (llAllFriends != null) {
                        id = R.id.ll_all_groups;
                        LinearLayout llAllGroups = ViewBindings.findChildViewById(rootView, id);
                        if (llAllGroups != null) {
                            id = R.id.tv_all_advisor;
                            TextView tvAllAdvisor = ViewBindings.findChildViewById(rootView, id);
                            if (tvAllAdvisor != null) {
                                id = R.id.tv_all_groups;
                                TextView tvAllGroups = ViewBindings.findChildViewById(rootView, id);
                                if (tvAllGroups != null) {
                                    // This line is reached only after all seven children were
                                    // found. The cast throws ClassCastException if rootView itself
                                    // is not a LinearLayout.
                                    return new AllAdvisorBinding((LinearLayout) rootView,
                                            ivAllAdvisor, ivAllGroups,
                                            llAllAdvisor, llAllFriends, llAllGroups,
                                            tvAllAdvisor, tvAllGroups);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_all_advisor is found but iv_all_groups is not, id still holds
        // R.id.iv_all_groups. The message then ends with that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
