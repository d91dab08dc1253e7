/*
 * Inflates or wraps a layout rooted in a LinearLayout and exposes thirty-one of its descendants as
 * typed final fields together with the root. Both inflate overloads funnel into bind, which looks
 * up every child by resource ID in a fixed order. bind then either builds the binding through the
 * constructor or throws naming the first ID it could not find. Views that share a type, such as
 * the six ClearEditText inputs and the six plain View fields, are told apart only by their IDs, so
 * bind alone ties each field to its view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class PhoneInviteDialogBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Six fields share the ClearEditText type. Each lookup's assignment casts, so the view at the
     * matching ID must be ClearEditText or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ClearEditText cetPhoneNumber;

    @NonNull
    public final ClearEditText etFirstName;

    @NonNull
    public final ClearEditText etFirstNameS;

    @NonNull
    public final ClearEditText etLastName;

    @NonNull
    public final ClearEditText etLastNameS;

    @NonNull
    public final ClearEditText etRole;

    @NonNull
    public final ImageView ivErrorAlert;

    @NonNull
    public final LinearLayout llChinese;

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llInvalidHint;

    @NonNull
    public final LinearLayout llNotChinese;

    @NonNull
    public final LinearLayout llRole;

    @NonNull
    public final LinearLayout llSignInPhone;

    @NonNull
    public final LinearLayout llTeam;

    /**
     * Looked up through R.id.tool_bar, the same ID constant the email detail binding uses; each
     * binding resolves it only beneath its own root, so the two never collide.
     */
    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView tvCodeNumber;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvFirstNameLable;

    @NonNull
    public final TextView tvFirstNameLableS;

    @NonNull
    public final TextView tvLastNameLable;

    @NonNull
    public final TextView tvLastNameLableS;

    @NonNull
    public final TextView tvPhoneNumLable;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvTeam;

    /**
     * The six viewLine fields are declared as plain View, so their lookups accept a view of any
     * class and fail only when nothing beneath the root carries the ID.
     */
    @NonNull
    public final View viewLineFirstName;

    @NonNull
    public final View viewLineFirstNameS;

    @NonNull
    public final View viewLineLastName;

    @NonNull
    public final View viewLineLastNameS;

    @NonNull
    public final View viewLineLoginPhoneNum;

    @NonNull
    public final View viewLineSelectRole;

    /**
     * Takes thirty-two views in the order the fields are declared, and bind passes them in that
     * same order. Adding or moving a field means editing the field list, this signature, the
     * assignments and the bind call together. Otherwise two arguments of the same type, such as
     * two TextViews, can swap fields without any compile error.
     */
    public PhoneInviteDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText cetPhoneNumber, @NonNull ClearEditText etFirstName,
            @NonNull ClearEditText etFirstNameS, @NonNull ClearEditText etLastName,
            @NonNull ClearEditText etLastNameS, @NonNull ClearEditText etRole,
            @NonNull ImageView ivErrorAlert, @NonNull LinearLayout llChinese,
            @NonNull LinearLayout llCode, @NonNull LinearLayout llInvalidHint,
            @NonNull LinearLayout llNotChinese, @NonNull LinearLayout llRole,
            @NonNull LinearLayout llSignInPhone, @NonNull LinearLayout llTeam,
            @NonNull CommonDialogBar toolBar, @NonNull TextView tvCodeNumber,
            @NonNull TextView tvContinue, @NonNull TextView tvErrorHint,
            @NonNull TextView tvFirstNameLable, @NonNull TextView tvFirstNameLableS,
            @NonNull TextView tvLastNameLable, @NonNull TextView tvLastNameLableS,
            @NonNull TextView tvPhoneNumLable, @NonNull TextView tvRole, @NonNull TextView tvTeam,
            @NonNull View viewLineFirstName, @NonNull View viewLineFirstNameS,
            @NonNull View viewLineLastName, @NonNull View viewLineLastNameS,
            @NonNull View viewLineLoginPhoneNum, @NonNull View viewLineSelectRole) {
        this.rootView = rootView;
        this.cetPhoneNumber = cetPhoneNumber;
        this.etFirstName = etFirstName;
        this.etFirstNameS = etFirstNameS;
        this.etLastName = etLastName;
        this.etLastNameS = etLastNameS;
        this.etRole = etRole;
        this.ivErrorAlert = ivErrorAlert;
        this.llChinese = llChinese;
        this.llCode = llCode;
        this.llInvalidHint = llInvalidHint;
        this.llNotChinese = llNotChinese;
        this.llRole = llRole;
        this.llSignInPhone = llSignInPhone;
        this.llTeam = llTeam;
        this.toolBar = toolBar;
        this.tvCodeNumber = tvCodeNumber;
        this.tvContinue = tvContinue;
        this.tvErrorHint = tvErrorHint;
        this.tvFirstNameLable = tvFirstNameLable;
        this.tvFirstNameLableS = tvFirstNameLableS;
        this.tvLastNameLable = tvLastNameLable;
        this.tvLastNameLableS = tvLastNameLableS;
        this.tvPhoneNumLable = tvPhoneNumLable;
        this.tvRole = tvRole;
        this.tvTeam = tvTeam;
        this.viewLineFirstName = viewLineFirstName;
        this.viewLineFirstNameS = viewLineFirstNameS;
        this.viewLineLastName = viewLineLastName;
        this.viewLineLastNameS = viewLineLastNameS;
        this.viewLineLoginPhoneNum = viewLineLoginPhoneNum;
        this.viewLineSelectRole = viewLineSelectRole;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind, so the binding and the layout always refer to the same
        // view tree.
        return rootView;
    }

    @NonNull
    public static PhoneInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the inflated root without parent layout parameters and
        // unattached, so the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root that bind
        // expects. When attachToParent is true, the root is added afterwards, which needs a
        // non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_phone_num_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs thirty-one lookups, each assigning id before searching so that a failure leaves id
     * pointing at the view that was missing. The labeled block is left either by the return, which
     * runs only after every lookup succeeded, or by a break to the throw. No path returns a
     * binding with a null field.
     */
    @NonNull
    public static PhoneInviteDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cet_phone_number;
            // The generic lookup's result is cast at this assignment, so a view with this ID but
            // an unrelated class throws ClassCastException here instead of producing the
            // missing-view message.
            ClearEditText cetPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (cetPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_first_name;
            ClearEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_first_name_s;
            ClearEditText etFirstNameS = ViewBindings.findChildViewById(rootView, id);
            if (etFirstNameS == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            ClearEditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_last_name_s;
            ClearEditText etLastNameS = ViewBindings.findChildViewById(rootView, id);
            if (etLastNameS == null) {
                break missingId;
            }

            id = R.id.et_role;
            ClearEditText etRole = ViewBindings.findChildViewById(rootView, id);
            if (etRole == null) {
                break missingId;
            }

            id = R.id.iv_error_alert;
            ImageView ivErrorAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorAlert == null) {
                break missingId;
            }

            id = R.id.ll_chinese;
            LinearLayout llChinese = ViewBindings.findChildViewById(rootView, id);
            if (llChinese == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
            if (llCode == null) {
                break missingId;
            }

            // The resource ID ends in an underscore while the field is llInvalidHint, so searching
            // the layout for the field's name will not match this ID text exactly.
            id = R.id.ll_invalid_hint_;
            LinearLayout llInvalidHint = ViewBindings.findChildViewById(rootView, id);
            if (llInvalidHint == null) {
                break missingId;
            }

            id = R.id.ll_not_chinese;
            LinearLayout llNotChinese = ViewBindings.findChildViewById(rootView, id);
            if (llNotChinese == null) {
                break missingId;
            }

            id = R.id.ll_role;
            LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.ll_sign_in_phone;
            LinearLayout llSignInPhone = ViewBindings.findChildViewById(rootView, id);
            if (llSignInPhone == null) {
                break missingId;
            }

            id = R.id.ll_team;
            LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
            if (llTeam == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_code_number;
            TextView tvCodeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeNumber == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            // The TextView labels are checked after the inputs, containers and toolbar, so a
            // missing label is reported only once every earlier view was found.
            id = R.id.tv_first_name_lable;
            TextView tvFirstNameLable = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstNameLable == null) {
                break missingId;
            }

            id = R.id.tv_first_name_lable_s;
            TextView tvFirstNameLableS = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstNameLableS == null) {
                break missingId;
            }

            id = R.id.tv_last_name_lable;
            TextView tvLastNameLable = ViewBindings.findChildViewById(rootView, id);
            if (tvLastNameLable == null) {
                break missingId;
            }

            id = R.id.tv_last_name_lable_s;
            TextView tvLastNameLableS = ViewBindings.findChildViewById(rootView, id);
            if (tvLastNameLableS == null) {
                break missingId;
            }

            id = R.id.tv_phone_num_lable;
            TextView tvPhoneNumLable = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumLable == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_team;
            TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvTeam == null) {
                break missingId;
            }

            id = R.id.view_line_first_name;
            View viewLineFirstName = ViewBindings.findChildViewById(rootView, id);
            if (viewLineFirstName == null) {
                break missingId;
            }

            id = R.id.view_line_first_name_s;
            View viewLineFirstNameS = ViewBindings.findChildViewById(rootView, id);
            if (viewLineFirstNameS == null) {
                break missingId;
            }

            id = R.id.view_line_last_name;
            View viewLineLastName = ViewBindings.findChildViewById(rootView, id);
            if (viewLineLastName == null) {
                break missingId;
            }

            id = R.id.view_line_last_name_s;
            View viewLineLastNameS = ViewBindings.findChildViewById(rootView, id);
            if (viewLineLastNameS == null) {
                break missingId;
            }

            id = R.id.view_line_login_phone_num;
            View viewLineLoginPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (viewLineLoginPhoneNum == null) {
                break missingId;
            }

            id = R.id.view_line_select_role;
            View viewLineSelectRole = ViewBindings.findChildViewById(rootView, id);
            if (viewLineSelectRole == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all thirty-one lookups pass, so a
            // root of another type fails with ClassCastException rather than the missing-view
            // exception.
            return new PhoneInviteDialogBinding((LinearLayout) rootView, cetPhoneNumber, etFirstName,
                    etFirstNameS, etLastName, etLastNameS, etRole, ivErrorAlert, llChinese, llCode,
                    llInvalidHint, llNotChinese, llRole, llSignInPhone, llTeam, toolBar,
                    tvCodeNumber, tvContinue, tvErrorHint, tvFirstNameLable, tvFirstNameLableS,
                    tvLastNameLable, tvLastNameLableS, tvPhoneNumLable, tvRole, tvTeam,
                    viewLineFirstName, viewLineFirstNameS, viewLineLastName, viewLineLastNameS,
                    viewLineLoginPhoneNum, viewLineSelectRole);
        }
        // Reached only by a break; getResourceName converts the failing id to its
        // package:type/entry name, so the message identifies the layout element instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, so with several absent, restoring each one
        // reveals the next in the lookup order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
