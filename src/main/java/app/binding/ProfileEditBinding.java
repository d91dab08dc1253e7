/*
 * Inflates or wraps the activity_profile_edit layout and keeps a final reference to each of its
 * twenty-seven required children plus the LinearLayout root. Each inflate overload ends in bind,
 * which checks every child in a fixed order and either builds the binding or throws with the name
 * of the first missing view. Fields are public and final, so callers read them directly and cannot
 * rebind them; getRoot hands back the root for setContentView or similar use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * ViewBinding for {@code activity_profile_edit.xml}.
 */
public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the view with id cv_edit.
     */
    @NonNull
    public final CardView editCard;

    @NonNull
    public final LinearLayout aboutLayout;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final LinearLayout realNameLayout;

    @NonNull
    public final LinearLayout supervisorLayout;

    /**
     * Bound from the view with id ll_tanka_id.
     */
    @NonNull
    public final LinearLayout accountIdLayout;

    @NonNull
    public final LinearLayout teamLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout titleProfileLayout;

    /**
     * Bound from nested_scroll_view. That view must be a ScrollView or a subclass of it, or the
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CommonActivityBar toolBar;

    /**
     * Typed as plain View, so any view class with id view_bottom_space satisfies it.
     */
    @NonNull
    public final View bottomSpaceView;

    @NonNull
    public final TextView aboutText;

    /**
     * Bound from et_first_name. Only the ClearEditText type is relied on here.
     */
    @NonNull
    public final ClearEditText firstNameEdit;

    @NonNull
    public final TextView firstNameText;

    @NonNull
    public final ClearEditText lastNameEdit;

    @NonNull
    public final TextView lastNameText;

    @NonNull
    public final TextView organizationNameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final ClearEditText realNameEdit;

    /**
     * Bound from group_real_name. It is separate from realNameLayout, which comes from
     * ll_real_name, so the two must not be confused when editing the real-name row.
     */
    @NonNull
    public final LinearLayout realNameGroup;

    /**
     * Bound from iv_my_img_head. The view must be a CombineImageLayout.
     */
    @NonNull
    public final CombineImageLayout myImageHead;

    /**
     * Bound from iv_supervisor, also a CombineImageLayout.
     */
    @NonNull
    public final CombineImageLayout supervisorImage;

    @NonNull
    public final TextView supervisorText;

    /**
     * Bound from the view with id tv_tanka_id.
     */
    @NonNull
    public final TextView accountIdText;

    @NonNull
    public final TextView teamText;

    @NonNull
    public final TextView titleText;

    /**
     * This constructor takes twenty-eight positional parameters: ten LinearLayouts including the
     * root, nine TextViews, three ClearEditTexts and two CombineImageLayouts. Same-typed
     * neighbours can be swapped without a compile error, so any added view must be inserted at the
     * matching position in both this list and the call in bind. bottomSpaceView is last even
     * though its field sits in the middle of the declarations.
     */
    public ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull CardView editCard,
            @NonNull ClearEditText firstNameEdit, @NonNull ClearEditText lastNameEdit,
            @NonNull ClearEditText realNameEdit, @NonNull LinearLayout realNameGroup,
            @NonNull CombineImageLayout myImageHead, @NonNull CombineImageLayout supervisorImage,
            @NonNull LinearLayout aboutLayout, @NonNull LinearLayout phoneLayout,
            @NonNull LinearLayout realNameLayout, @NonNull LinearLayout supervisorLayout,
            @NonNull LinearLayout accountIdLayout, @NonNull LinearLayout teamLayout,
            @NonNull LinearLayout titleLayout, @NonNull LinearLayout titleProfileLayout,
            @NonNull ScrollView scrollView, @NonNull CommonActivityBar toolBar,
            @NonNull TextView aboutText, @NonNull TextView firstNameText,
            @NonNull TextView lastNameText, @NonNull TextView organizationNameText,
            @NonNull TextView phoneText, @NonNull TextView supervisorText,
            @NonNull TextView accountIdText, @NonNull TextView teamText,
            @NonNull TextView titleText, @NonNull View bottomSpaceView) {
        // Assignments are grouped by kind, not by parameter order. Each field is assigned exactly
        // once, as Java requires for final fields.
        this.rootView = rootView;
        this.editCard = editCard;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.realNameEdit = realNameEdit;
        this.realNameGroup = realNameGroup;

        this.myImageHead = myImageHead;
        this.supervisorImage = supervisorImage;

        this.aboutLayout = aboutLayout;
        this.phoneLayout = phoneLayout;
        this.realNameLayout = realNameLayout;
        this.supervisorLayout = supervisorLayout;
        this.accountIdLayout = accountIdLayout;
        this.teamLayout = teamLayout;
        this.titleLayout = titleLayout;
        this.titleProfileLayout = titleProfileLayout;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
        this.aboutText = aboutText;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.organizationNameText = organizationNameText;
        this.phoneText = phoneText;
        this.supervisorText = supervisorText;
        this.accountIdText = accountIdText;
        this.teamText = teamText;
        this.titleText = titleText;
        this.bottomSpaceView = bottomSpaceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent. The layout root's own width and height attributes
        // are then dropped, and the root has no LayoutParams until it is attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the activity root rather than parent.
        // Attaching, when requested, is done explicitly afterwards.
        View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so when the chain stops it identifies the first
        // view not found. The order runs from cv_edit through the et_, group_, iv_, ll_ and tv_
        // ids to view_bottom_space. Because findChildViewById searches below rootView, the root's
        // own id plays no part.
        int id;
        id = R.id.cv_edit;
        // The lookup casts its result to the declared type. A view of the wrong class under a
        // right id throws ClassCastException here, instead of producing the missing-view message.
        CardView editCard = ViewBindings.findChildViewById(rootView, id);
        if (editCard != null) {
            id = R.id.et_first_name;
            ClearEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEdit != null) {
                id = R.id.et_last_name;
                ClearEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
                if (lastNameEdit != null) {
                    id = R.id.et_real_name;
                    // The local names in bind follow the layout ids, while the fields use other
                    // names. For example, etRealName becomes realNameEdit and llAccountId becomes
                    // accountIdLayout.
                    ClearEditText etRealName = ViewBindings.findChildViewById(rootView, id);
                    if (etRealName != null) {
                        id = R.id.group_real_name;
                        LinearLayout groupRealName = ViewBindings.findChildViewById(rootView, id);
                        if (groupRealName != null) {
                            id = R.id.iv_my_img_head;
                            CombineImageLayout myImageHead = ViewBindings.findChildViewById(rootView, id);
                            if (myImageHead != null) {
                                id = R.id.iv_supervisor;
                                CombineImageLayout supervisorImage = ViewBindings.findChildViewById(rootView, id);
                                if (supervisorImage != null) {
                                    id = R.id.ll_about;
                                    LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
                                    if (llAbout != null) {
                                        id = R.id.ll_phone;
                                        LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
                                        if (llPhone != null) {
                                            id = R.id.ll_real_name;
                                            LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
                                            if (llRealName != null) {
                                                id = R.id.ll_supervisor;
                                                LinearLayout llSupervisor = ViewBindings.findChildViewById(rootView, id);
                                                if (llSupervisor != null) {
                                                    // ll_tanka_id is looked up here and stored as
                                                    // accountIdLayout; tv_tanka_id later becomes
                                                    // accountIdText.
                                                    id = R.id.ll_tanka_id;
                                                    LinearLayout llAccountId = ViewBindings.findChildViewById(rootView, id);
                                                    if (llAccountId != null) {
                                                        id = R.id.ll_team;
                                                        LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
                                                        if (llTeam != null) {
                                                            id = R.id.ll_title;
                                                            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (llTitle != null) {
                                                                id = R.id.ll_title_profile;
                                                                LinearLayout llTitleProfile = ViewBindings.findChildViewById(rootView, id);
                                                                if (llTitleProfile != null) {
                                                                    // nested_scroll_view is assigned to a ScrollView, so
                                                                    // its class in the layout must be ScrollView or a
                                                                    // subclass of it.
                                                                    id = R.id.nested_scroll_view;
                                                                    ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (nestedScrollView != null) {
                                                                        id = R.id.tool_bar;
                                                                        // tool_bar must resolve to a CommonActivityBar.
                                                                        CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolBar != null) {
                                                                            id = R.id.tv_about;
                                                                            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvAbout != null) {
                                                                                id = R.id.tv_first_name;
                                                                                TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvFirstName != null) {
                                                                                    id = R.id.tv_last_name;
                                                                                    TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvLastName != null) {
                                                                                        id = R.id.tv_organization_name;
                                                                                        TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvOrganization != null) {
                                                                                            id = R.id.tv_phone;
                                                                                            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvPhone != null) {
                                                                                                id = R.id.tv_supervisor;
                                                                                                TextView tvSupervisor = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvSupervisor != null) {
                                                                                                    id = R.id.tv_tanka_id;
                                                                                                    TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvAccountId != null) {
                                                                                                        id = R.id.tv_team;
                                                                                                        TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvTeam != null) {
                                                                                                            id = R.id.tv_title;
                                                                                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvTitle != null) {
                                                                                                                id = R.id.view_bottom_space;
                                                                                                                // This is the last of the twenty-seven lookups. Only
                                                                                                                // a View is required, so it cannot fail on type.
                                                                                                                View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewBottomSpace != null) {
                                                                                                                    // This line is reached only when all twenty-seven
                                                                                                                    // children were found. The cast throws
                                                                                                                    // ClassCastException if the root is not a
                                                                                                                    // LinearLayout, and the arguments must follow the
                                                                                                                    // constructor's parameter order exactly.
                                                                                                                    return new ProfileEditBinding(
                                                                                                                            (LinearLayout) rootView,
                                                                                                                            editCard, firstNameEdit, lastNameEdit, etRealName,
                                                                                                                            groupRealName,
                                                                                                                            myImageHead, supervisorImage,
                                                                                                                            llAbout, llPhone, llRealName, llSupervisor,
                                                                                                                            llAccountId, llTeam, llTitle, llTitleProfile,
                                                                                                                            nestedScrollView, toolBar, tvAbout, tvFirstName,
                                                                                                                            tvLastName, tvOrganization, tvPhone, tvSupervisor,
                                                                                                                            tvAccountId, tvTeam, tvTitle, viewBottomSpace);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_team is absent, the twelve lookups before it succeed and id holds
        // R.id.ll_team. The message then names that entry, and the later lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
