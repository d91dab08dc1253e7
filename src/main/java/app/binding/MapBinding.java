/*
 * Gives typed, non-null access to the views of the activity_map layout: a FrameLayout root plus
 * twenty-six child views found by id. Among them are a coordinator, edit fields, several image
 * views, a places list, two dialog bars and a set of text views. inflate builds the tree and
 * passes it straight to bind. bind walks the ids one by one in a fixed order and either returns a
 * fully populated binding or throws. The fields are final and set once in the constructor, so a
 * binding never changes after it is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.NPCEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Binding for {@code R.layout.activity_map}
 */
public final class MapBinding implements ViewBinding {
    /**
     * The same object that bind receives as rootView, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CardView cvSetting;

    /**
     * Typed as CustomCardView, while cvSetting is a plain androidx CardView. Code that needs the
     * project class must read this field, not cvSetting.
     */
    @NonNull
    public final CustomCardView cvSheet;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final NPCEditText etShareLiveLocation;

    @NonNull
    public final FrameLayout flShareLiveLocation;

    @NonNull
    public final ImageView ivCenterMarker;

    /**
     * ivLocationInfo and ivMyLocation are typed as ClickImageView, while the other three image
     * fields are plain ImageView. Only these two can be passed where ClickImageView is required.
     */
    @NonNull
    public final ClickImageView ivLocationInfo;

    @NonNull
    public final ImageView ivMapDefault;

    @NonNull
    public final ClickImageView ivMyLocation;

    @NonNull
    public final ImageView ivShareLiveLocation;

    @NonNull
    public final FrameLayout llBottomSheet;

    @NonNull
    public final LinearLayout llShareLiveLocation;

    @NonNull
    public final LinearLayout llThisLocationWindow;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final RecyclerView rvPlaces;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final CommonDialogBar toolBarLiveLocation;

    /**
     * tv15Minutes, tv1Hour and tv8Hours are three separate TextViews bound to tv_15_minutes,
     * tv_1_hour and tv_8_hours. Each is present once bind returns.
     */
    @NonNull
    public final TextView tv15Minutes;

    @NonNull
    public final TextView tv1Hour;

    @NonNull
    public final TextView tv8Hours;

    @NonNull
    public final TextView tvShareLiveLocationRoom;

    @NonNull
    public final TextView tvThisLocation;

    /**
     * vCenterMarker and the two fields after it are typed as plain View, so any view class is
     * accepted for their ids; only the id has to exist.
     */
    @NonNull
    public final View vCenterMarker;

    @NonNull
    public final View vDurationSelected;

    @NonNull
    public final View vShareLiveLocationBottom;

    /**
     * Takes the root followed by the twenty-six children, in the same order as the fields. It
     * assigns them without checks, so building a binding directly skips the presence checks that
     * bind performs.
     */
    public MapBinding(@NonNull FrameLayout root, @NonNull CoordinatorLayout coordinator,
            @NonNull CardView cvSetting, @NonNull CustomCardView cvSheet,
            @NonNull ClearEditText etSearch, @NonNull NPCEditText etShareLiveLocation,
            @NonNull FrameLayout flShareLiveLocation, @NonNull ImageView ivCenterMarker,
            @NonNull ClickImageView ivLocationInfo, @NonNull ImageView ivMapDefault,
            @NonNull ClickImageView ivMyLocation, @NonNull ImageView ivShareLiveLocation,
            @NonNull FrameLayout llBottomSheet, @NonNull LinearLayout llShareLiveLocation,
            @NonNull LinearLayout llThisLocationWindow, @NonNull LinearLayout llTitleBar,
            @NonNull RecyclerView rvPlaces, @NonNull CommonDialogBar toolBar,
            @NonNull CommonDialogBar toolBarLiveLocation, @NonNull TextView tv15Minutes,
            @NonNull TextView tv1Hour, @NonNull TextView tv8Hours,
            @NonNull TextView tvShareLiveLocationRoom, @NonNull TextView tvThisLocation,
            @NonNull View vCenterMarker, @NonNull View vDurationSelected,
            @NonNull View vShareLiveLocationBottom) {
        this.root = root;
        this.coordinator = coordinator;
        this.cvSetting = cvSetting;
        this.cvSheet = cvSheet;
        this.etSearch = etSearch;
        this.etShareLiveLocation = etShareLiveLocation;
        this.flShareLiveLocation = flShareLiveLocation;
        this.ivCenterMarker = ivCenterMarker;
        this.ivLocationInfo = ivLocationInfo;
        this.ivMapDefault = ivMapDefault;
        this.ivMyLocation = ivMyLocation;
        this.ivShareLiveLocation = ivShareLiveLocation;
        this.llBottomSheet = llBottomSheet;
        this.llShareLiveLocation = llShareLiveLocation;
        this.llThisLocationWindow = llThisLocationWindow;
        this.llTitleBar = llTitleBar;
        this.rvPlaces = rvPlaces;
        this.toolBar = toolBar;
        this.toolBarLiveLocation = toolBarLiveLocation;
        this.tv15Minutes = tv15Minutes;
        this.tv1Hour = tv1Hour;
        this.tv8Hours = tv8Hours;
        this.tvShareLiveLocationRoom = tvShareLiveLocationRoom;
        this.tvThisLocation = tvThisLocation;
        this.vCenterMarker = vCenterMarker;
        this.vDurationSelected = vDurationSelected;
        this.vShareLiveLocationBottom = vShareLiveLocationBottom;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes give no LayoutParams until the
        // root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. The parent still supplies
        // LayoutParams, and the addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing child can be reported by name.
        int id;
        // Every lookup first writes its id into id. A null result breaks out of this labeled block
        // to the error path, which reads id to name the view. Lookups stop at the first absent id,
        // so a layout missing both coordinator and cv_setting reports only coordinator.
        missingId: {
            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.cv_setting;
            CardView cvSetting = ViewBindings.findChildViewById(rootView, id);
            if (cvSetting == null) {
                break missingId;
            }

            id = R.id.cv_sheet;
            // findChildViewById is generic, so the returned view is cast to CustomCardView on
            // assignment. A view of another class under this id throws ClassCastException here
            // instead of reaching the missing-id path.
            CustomCardView cvSheet = ViewBindings.findChildViewById(rootView, id);
            if (cvSheet == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.et_share_live_location;
            NPCEditText etShareLiveLocation = ViewBindings.findChildViewById(rootView, id);
            if (etShareLiveLocation == null) {
                break missingId;
            }

            id = R.id.fl_share_live_location;
            FrameLayout flShareLiveLocation = ViewBindings.findChildViewById(rootView, id);
            if (flShareLiveLocation == null) {
                break missingId;
            }

            id = R.id.iv_center_marker;
            ImageView ivCenterMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterMarker == null) {
                break missingId;
            }

            id = R.id.iv_location_info;
            ClickImageView ivLocationInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationInfo == null) {
                break missingId;
            }

            id = R.id.iv_map_default;
            ImageView ivMapDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivMapDefault == null) {
                break missingId;
            }

            id = R.id.iv_my_location;
            ClickImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivMyLocation == null) {
                break missingId;
            }

            id = R.id.iv_share_live_location;
            ImageView ivShareLiveLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivShareLiveLocation == null) {
                break missingId;
            }

            id = R.id.ll_bottom_sheet;
            // Declared as FrameLayout, and the same cast rule applies: the view in the layout with
            // id ll_bottom_sheet must be a FrameLayout or a subclass of it.
            FrameLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (llBottomSheet == null) {
                break missingId;
            }

            id = R.id.ll_share_live_location;
            LinearLayout llShareLiveLocation = ViewBindings.findChildViewById(rootView, id);
            if (llShareLiveLocation == null) {
                break missingId;
            }

            id = R.id.ll_this_location_window;
            LinearLayout llThisLocationWindow = ViewBindings.findChildViewById(rootView, id);
            if (llThisLocationWindow == null) {
                break missingId;
            }

            id = R.id.ll_title_bar;
            LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_places;
            RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
            if (rvPlaces == null) {
                break missingId;
            }

            // toolBar and toolBarLiveLocation are both CommonDialogBar but use distinct ids. Each
            // needs its own lookup, and either can be the one reported as missing.
            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tool_bar_live_location;
            CommonDialogBar toolBarLiveLocation = ViewBindings.findChildViewById(rootView, id);
            if (toolBarLiveLocation == null) {
                break missingId;
            }

            id = R.id.tv_15_minutes;
            TextView tv15Minutes = ViewBindings.findChildViewById(rootView, id);
            if (tv15Minutes == null) {
                break missingId;
            }

            id = R.id.tv_1_hour;
            TextView tv1Hour = ViewBindings.findChildViewById(rootView, id);
            if (tv1Hour == null) {
                break missingId;
            }

            id = R.id.tv_8_hours;
            TextView tv8Hours = ViewBindings.findChildViewById(rootView, id);
            if (tv8Hours == null) {
                break missingId;
            }

            id = R.id.tv_share_live_location_room;
            TextView tvShareLiveLocationRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvShareLiveLocationRoom == null) {
                break missingId;
            }

            id = R.id.tv_this_location;
            TextView tvThisLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvThisLocation == null) {
                break missingId;
            }

            id = R.id.v_center_marker;
            // Typed as View, so this lookup and the next two succeed for any view class as long as
            // the id exists.
            View vCenterMarker = ViewBindings.findChildViewById(rootView, id);
            if (vCenterMarker == null) {
                break missingId;
            }

            id = R.id.v_duration_selected;
            View vDurationSelected = ViewBindings.findChildViewById(rootView, id);
            if (vDurationSelected == null) {
                break missingId;
            }

            id = R.id.v_share_live_location_bottom;
            View vShareLiveLocationBottom = ViewBindings.findChildViewById(rootView, id);
            if (vShareLiveLocationBottom == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups returned non-null. The root is cast to
            // FrameLayout, which throws ClassCastException if the layout's top view is of another
            // type.
            return new MapBinding((FrameLayout) rootView, coordinator, cvSetting, cvSheet,
                    etSearch, etShareLiveLocation, flShareLiveLocation, ivCenterMarker,
                    ivLocationInfo, ivMapDefault, ivMyLocation, ivShareLiveLocation, llBottomSheet,
                    llShareLiveLocation, llThisLocationWindow, llTitleBar, rvPlaces, toolBar,
                    toolBarLiveLocation, tv15Minutes, tv1Hour, tv8Hours, tvShareLiveLocationRoom,
                    tvThisLocation, vCenterMarker, vDurationSelected, vShareLiveLocationBottom);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
