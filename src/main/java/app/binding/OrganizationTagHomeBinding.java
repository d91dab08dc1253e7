/*
 * Binds the activity_organization_tag_home layout, a LinearLayout root holding a title area, a
 * sort control, a crumbs bar, a contacts list, a side bar and two included sub-layouts. inflate
 * simply builds the tree and calls bind. bind looks up each required child by id in a fixed order
 * and turns the two included views into their own bindings on the spot. It reuses the root view
 * for llContainer and throws on the first id it cannot find. The constructor also looks up
 * tvSelectCancel itself from the root, outside the checks done in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.WaveSideBar;
import com.dorridor.npc.weight.dialog.selectparts.BreadcrumbNavView;

/**
 * Binding for {@code R.layout.activity_organization_tag_home}
 */
public final class OrganizationTagHomeBinding implements ViewBinding {
    /**
     * Not a constructor parameter. It is filled in the constructor by findViewById on the root, so
     * bind's missing-id check does not cover it, and findViewById returns null when no view in the
     * root's tree has tv_select_cancel.
     */
    @NonNull
    public final TextView tvSelectCancel;

    /**
     * The same object as llContainer, because bind passes the cast root view for both.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FrameLayout flSort;

    /**
     * A nested binding, not a view. bind finds the view with id include_orga, passes it to
     * TeamArchiveBinding.bind and stores the binding that call returns.
     */
    @NonNull
    public final TeamArchiveBinding includeOrga;

    /**
     * Built the same way, from the view with id include_search, through GlobalSearchBinding.bind.
     */
    @NonNull
    public final GlobalSearchBinding includeSearch;

    @NonNull
    public final ImageView ivOrgManage;

    @NonNull
    public final ClickImageView ivOrgSel;

    @NonNull
    public final ClickImageView ivSort;

    @NonNull
    public final ClickImageView ivToolbarLeft;

    /**
     * Not looked up by id. It is the root view itself, so it is always the same object as root.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout rlCrumbs;

    @NonNull
    public final LinearLayout rlLeft;

    @NonNull
    public final RecyclerView rvContacts;

    @NonNull
    public final BreadcrumbNavView rvTagCrumbs;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WaveSideBar waveSideBarFriend;

    @NonNull
    public final TextView wavesidebarDialog;

    /**
     * Receives the root first and llContainer tenth, and bind supplies the same LinearLayout for
     * both. Apart from tvSelectCancel, every field is assigned from its parameter without checks.
     */
    public OrganizationTagHomeBinding(@NonNull LinearLayout root,
            @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flSort,
            @NonNull TeamArchiveBinding includeOrga, @NonNull GlobalSearchBinding includeSearch,
            @NonNull ImageView ivOrgManage, @NonNull ClickImageView ivOrgSel,
            @NonNull ClickImageView ivSort, @NonNull ClickImageView ivToolbarLeft,
            @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlCrumbs,
            @NonNull LinearLayout rlLeft, @NonNull RecyclerView rvContacts,
            @NonNull BreadcrumbNavView rvTagCrumbs, @NonNull TextView tvCancel,
            @NonNull TextView tvTitle, @NonNull WaveSideBar waveSideBarFriend,
            @NonNull TextView wavesidebarDialog) {
        this.root = root;
        // Runs during construction, after root is set. findViewById searches the root's tree and
        // can match the root itself as well as any descendant.
        this.tvSelectCancel = root.findViewById(R.id.tv_select_cancel);
        this.clTitle = clTitle;
        this.flSort = flSort;
        this.includeOrga = includeOrga;
        this.includeSearch = includeSearch;
        this.ivOrgManage = ivOrgManage;
        this.ivOrgSel = ivOrgSel;
        this.ivSort = ivSort;
        this.ivToolbarLeft = ivToolbarLeft;
        this.llContainer = llContainer;
        this.rlCrumbs = rlCrumbs;
        this.rlLeft = rlLeft;
        this.rvContacts = rvContacts;
        this.rvTagCrumbs = rvTagCrumbs;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.waveSideBarFriend = waveSideBarFriend;
        this.wavesidebarDialog = wavesidebarDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrganizationTagHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrganizationTagHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent only supplies LayoutParams, and the addView
        // below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_organization_tag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrganizationTagHomeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing child can be reported by name.
        int id;
        // Each lookup stores its id first, so the error path after the block can name the first id
        // that came back null. Once one id is missing, the later ids are not checked.
        missingId: {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.fl_sort;
            FrameLayout flSort = ViewBindings.findChildViewById(rootView, id);
            if (flSort == null) {
                break missingId;
            }

            id = R.id.include_orga;
            View includeOrga = ViewBindings.findChildViewById(rootView, id);
            if (includeOrga == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups of this layout. Any exception it
            // throws leaves this method directly, without passing through the missing-id path
            // below.
            TeamArchiveBinding binding_includeOrga = TeamArchiveBinding.bind(includeOrga);

            id = R.id.include_search;
            View includeSearch = ViewBindings.findChildViewById(rootView, id);
            if (includeSearch == null) {
                break missingId;
            }
            // Same pattern as include_orga. The null check covers only the included root view;
            // what GlobalSearchBinding.bind requires of that view is decided in that class.
            GlobalSearchBinding binding_includeSearch = GlobalSearchBinding.bind(includeSearch);

            id = R.id.iv_org_manage;
            ImageView ivOrgManage = ViewBindings.findChildViewById(rootView, id);
            if (ivOrgManage == null) {
                break missingId;
            }

            id = R.id.iv_org_sel;
            ClickImageView ivOrgSel = ViewBindings.findChildViewById(rootView, id);
            if (ivOrgSel == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ClickImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_left;
            ClickImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarLeft == null) {
                break missingId;
            }

            // No id is set here, so the cast cannot reach the missing-id path. A root that is not
            // a LinearLayout throws ClassCastException at this point, after eight lookups have
            // succeeded.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.rl_crumbs;
            RelativeLayout rlCrumbs = ViewBindings.findChildViewById(rootView, id);
            if (rlCrumbs == null) {
                break missingId;
            }

            id = R.id.rl_left;
            // Declared as LinearLayout. The generic lookup casts the found view, so the layout
            // must use a LinearLayout or a subclass for rl_left.
            LinearLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rv_contacts;
            RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
            if (rvContacts == null) {
                break missingId;
            }

            id = R.id.rv_tag_crumbs;
            // Typed as BreadcrumbNavView. A view of another class under rv_tag_crumbs throws
            // ClassCastException on assignment.
            BreadcrumbNavView rvTagCrumbs = ViewBindings.findChildViewById(rootView, id);
            if (rvTagCrumbs == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wave_side_bar_friend;
            WaveSideBar waveSideBarFriend = ViewBindings.findChildViewById(rootView, id);
            if (waveSideBarFriend == null) {
                break missingId;
            }

            id = R.id.wavesidebar_dialog;
            TextView wavesidebarDialog = ViewBindings.findChildViewById(rootView, id);
            if (wavesidebarDialog == null) {
                break missingId;
            }

            // llContainer appears twice in the argument list, once as root and once as the
            // llContainer field.
            return new OrganizationTagHomeBinding(llContainer, clTitle, flSort,
                    binding_includeOrga, binding_includeSearch, ivOrgManage, ivOrgSel, ivSort,
                    ivToolbarLeft, llContainer, rlCrumbs, rlLeft, rvContacts, rvTagCrumbs,
                    tvCancel, tvTitle, waveSideBarFriend, wavesidebarDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
