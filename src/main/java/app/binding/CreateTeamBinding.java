/*
 * Wraps the views of the create-team layout so callers can reach each view through a typed field
 * instead of searching the tree themselves. Both inflate overloads end in bind, which looks up
 * each required child by ID and passes all of them to the constructor. If any lookup fails, bind
 * throws rather than returning a partly filled binding, so every field of a returned instance is
 * non-null. The root view must be a RelativeLayout, because bind casts it before building the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * View binding for R.layout.activity_create_team.
 */
public final class CreateTeamBinding implements ViewBinding {
    
    /**
     * Top-level view of the inflated layout and the value returned by getRoot. A caller hands it
     * to setContentView or adds it to a parent.
     */
    @NonNull
    public final RelativeLayout rootView;
    
    // View references
    @NonNull
    public final ClearEditText teamNameInput;
    @NonNull
    public final CombineImageLayout imageLayout;
    @NonNull
    public final ImageFilterView teamLogo;
    @NonNull
    public final CombineImageLayout userPhoto;
    @NonNull
    public final LinearLayout setLogoLayout;
    @NonNull
    public final RelativeLayout defaultPhotoLayout;
    @NonNull
    public final CommonActivityBar toolbar;
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final TextView setLogoText;
    @NonNull
    public final TextView teamNameText;
    @NonNull
    public final View inputBottomLine;

    /**
     * Only stores the given references. The null checks happen in bind, so a caller using this
     * constructor directly must supply views that already fit the layout.
     */
    public CreateTeamBinding(@NonNull RelativeLayout rootView, @NonNull ClearEditText teamNameInput,
            @NonNull CombineImageLayout imageLayout, @NonNull ImageFilterView teamLogo,
            @NonNull CombineImageLayout userPhoto, @NonNull LinearLayout setLogoLayout,
            @NonNull RelativeLayout defaultPhotoLayout, @NonNull CommonActivityBar toolbar,
            @NonNull TextView continueButton, @NonNull TextView setLogoText,
            @NonNull TextView teamNameText, @NonNull View inputBottomLine) {
        this.rootView = rootView;
        this.teamNameInput = teamNameInput;
        this.imageLayout = imageLayout;
        this.teamLogo = teamLogo;
        this.userPhoto = userPhoto;
        this.setLogoLayout = setLogoLayout;
        this.defaultPhotoLayout = defaultPhotoLayout;
        this.toolbar = toolbar;
        this.continueButton = continueButton;
        this.setLogoText = setLogoText;
        this.teamNameText = teamNameText;
        this.inputBottomLine = inputBottomLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes attachToParent as false and the view is added separately afterwards.
        // The parent still supplies layout params during inflation. A caller that passes true must
        // also pass a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_create_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateTeamBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID into id before it searches for the view. When a break leaves
        // this block, id therefore holds the first ID that could not be found, and the code after
        // the block reports it.
        missingId: {
            id = R.id.et_team_name;
            // findChildViewById searches the descendants of rootView. The cast assumes the layout
            // declares this exact view type, so a type change in the XML surfaces here as a
            // ClassCastException.
            ClearEditText teamNameInput = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (teamNameInput == null) {
                break missingId;
            }

            id = R.id.iv_image;
            CombineImageLayout imageLayout = (CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.iv_team_logo;
            ImageFilterView teamLogo = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (teamLogo == null) {
                break missingId;
            }

            id = R.id.iv_user_photo;
            CombineImageLayout userPhoto = (CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (userPhoto == null) {
                break missingId;
            }

            id = R.id.ll_set_logo;
            LinearLayout setLogoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (setLogoLayout == null) {
                break missingId;
            }

            id = R.id.rl_default_photo;
             RelativeLayout defaultPhotoLayout = 
                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (defaultPhotoLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolbar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.tv_set_logo;
            TextView setLogoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setLogoText == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView teamNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teamNameText == null) {
                break missingId;
            }

            id = R.id.v_input_bottom_line;
            View inputBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (inputBottomLine == null) {
                break missingId;
            }

            // This point is reached only after all eleven lookups succeed.
            return new CreateTeamBinding((RelativeLayout) rootView, teamNameInput, imageLayout, teamLogo, userPhoto, setLogoLayout, defaultPhotoLayout, toolbar, continueButton, setLogoText, teamNameText, inputBottomLine);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form, so the message names the view, for example one ending in
        // id/tv_continue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
