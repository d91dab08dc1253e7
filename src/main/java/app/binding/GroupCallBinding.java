/*
 * Binds the activity_group_call layout to typed fields: a RelativeLayout root, a background image,
 * a GroupCallViewLayout, a RecyclerView, three plain mask views, and four nested bindings for the
 * bottom, incoming, single and top sections. bind resolves every child by id and throws on the
 * first one absent. For each of the four sections it finds the section's root view and then
 * delegates to that section binding's own bind. inflate and inflateAttached create the tree from
 * the layout and route it through bind, so every instance made by this class passes the same
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.voip.ui.GroupCallViewLayout;
import androidx.viewbinding.ViewBindings;

/**
 * GroupCall Activity Binding
 */
public final class GroupCallBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final GroupCallViewLayout groupCallView;

    /**
     * The nested bindings are built from the section view found under this layout's id, not
     * inflated separately, so they refer to views inside this same tree.
     */
    @NonNull
    public final GroupCallBottomBinding layoutBottom;

    @NonNull
    public final GroupCallHeadBinding layoutIncoming;

    @NonNull
    public final GroupCallSingleBinding layoutSingle;

    @NonNull
    public final GroupCallTopBinding layoutTop;

    /**
     * Refers to the same RelativeLayout as root, because bind passes the root view for both; there
     * is no separate inner container.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RecyclerView rvGroupCall;

    @NonNull
    public final View viewBackgroundMask;

    @NonNull
    public final View viewIncomingMaskBottom;

    @NonNull
    public final View viewIncomingMaskTop;

    /**
     * Parameter names differ from the fields they fill. cilBackground sets ivBackground;
     * bottomBar, incomingBar, singleBar and topBar set the layout fields; callContainer sets
     * rlRoot; groupCallList sets rvGroupCall; blueBackground sets viewBackgroundMask; shadeBottom
     * and shadeTop set the incoming masks. Arguments are positional, so any reordering must be
     * made here and in bind together.
     */
    public GroupCallBinding(@NonNull RelativeLayout root,
                            @NonNull ImageView cilBackground,
                            @NonNull GroupCallViewLayout groupCallView,
                            @NonNull GroupCallBottomBinding bottomBar,
                            @NonNull GroupCallHeadBinding incomingBar,
                            @NonNull GroupCallSingleBinding singleBar,
                            @NonNull GroupCallTopBinding topBar,
                            @NonNull RelativeLayout callContainer,
                            @NonNull RecyclerView groupCallList,
                            @NonNull View blueBackground,
                            @NonNull View shadeBottom,
                            @NonNull View shadeTop) {
        this.root = root;
        this.ivBackground = cilBackground;
        this.groupCallView = groupCallView;
        this.layoutBottom = bottomBar;
        this.layoutIncoming = incomingBar;
        this.layoutSingle = singleBar;
        this.layoutTop = topBar;
        this.rlRoot = callContainer;
        this.rvGroupCall = groupCallList;
        this.viewBackgroundMask = blueBackground;
        this.viewIncomingMaskBottom = shadeBottom;
        this.viewIncomingMaskTop = shadeTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GroupCallBinding bind(@NonNull View view) {
        int id;
        id = R.id.cil_bg;
        ImageView cilBackground = (ImageView) ViewBindings.findChildViewById(view, id);
        if (cilBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.group_call_view;
        GroupCallViewLayout groupCallView = (GroupCallViewLayout) ViewBindings.findChildViewById(view, id);
        if (groupCallView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.layout_group_call_bottom;
        // Fetched as a plain View, since its type is handled by the nested binding it is passed to
        // in the next step.
        View bottomView = ViewBindings.findChildViewById(view, id);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        GroupCallBottomBinding bottomBar = GroupCallBottomBinding.bind(bottomView);

        id = R.id.layout_group_call_incoming;
        View incomingView = ViewBindings.findChildViewById(view, id);
        if (incomingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        GroupCallHeadBinding incomingBar = GroupCallHeadBinding.bind(incomingView);

        id = R.id.layout_group_call_single;
        View singleView = ViewBindings.findChildViewById(view, id);
        if (singleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        GroupCallSingleBinding singleBar = GroupCallSingleBinding.bind(singleView);

        id = R.id.layout_group_call_top;
        View topView = ViewBindings.findChildViewById(view, id);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        GroupCallTopBinding topBar = GroupCallTopBinding.bind(topView);

        // The root cast happens only after the four sections are bound. A layout whose top element
        // is not a RelativeLayout therefore runs those lookups before failing with
        // ClassCastException.
        RelativeLayout root = (RelativeLayout) view;
        RelativeLayout callContainer = root;

        // The remaining lookups follow the same pattern across the ten checked ids. For example, a
        // layout missing both rv_group_call and view_shade_top reports only rv_group_call.
        id = R.id.rv_group_call;
        RecyclerView groupCallList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (groupCallList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.v_blue_bg;
        View blueBackground = ViewBindings.findChildViewById(view, id);
        if (blueBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.view_shade_bottom;
        View shadeBottom = ViewBindings.findChildViewById(view, id);
        if (shadeBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.view_shade_top;
        View shadeTop = ViewBindings.findChildViewById(view, id);
        if (shadeTop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new GroupCallBinding(root, cilBackground, groupCallView, bottomBar, incomingBar, singleBar, topBar, callContainer, groupCallList, blueBackground, shadeBottom, shadeTop);
    }

    @NonNull
    public static GroupCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static GroupCallBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with parent used only for layout parameters. If
        // attachToParent is true, the view is added through addView, which requires a non-null
        // parent.
        View view = inflater.inflate(R.layout.activity_group_call, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
