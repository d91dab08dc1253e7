/*
 * Holds typed references to the views of the activity_login_code_verify layout: an EditText, a
 * FrameLayout, an error hint row, a toolbar, six cells tvCode0 to tvCode5 and five other
 * TextViews. inflate builds the tree, and bind resolves each child by id in the order of the
 * fields before the constructor stores them. A missing child stops binding with a
 * NullPointerException naming its id, so a returned binding has every field set. rootView and
 * container are the same LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class LoginCodeVerifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final FrameLayout flCodeBox;

    /**
     * Same object as rootView; bind takes it from the root cast, not from a child lookup.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Filled from the child with id ll_error_hint; the field name differs from the id, so look for
     * ll_error_hint when editing the layout.
     */
    @NonNull
    public final LinearLayout errorHintLayout;

    @NonNull
    public final CommonActivityBar toolBar;

    /**
     * tvCode0 to tvCode5 come from ids tv_code_0 to tv_code_5, each index matching its id's
     * suffix: tvCode3 is tv_code_3.
     */
    @NonNull
    public final TextView tvCode0;

    @NonNull
    public final TextView tvCode1;

    @NonNull
    public final TextView tvCode2;

    @NonNull
    public final TextView tvCode3;

    @NonNull
    public final TextView tvCode4;

    @NonNull
    public final TextView tvCode5;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvSendEmail;

    @NonNull
    public final TextView tvTitle;

    /**
     * Seventeen arguments are stored by position, and eleven of them are TextViews, so a swapped
     * pair compiles and silently binds the wrong cell or label.
     */
    public LoginCodeVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
            @NonNull FrameLayout flCodeBox, @NonNull LinearLayout container,
            @NonNull LinearLayout errorHintLayout, @NonNull CommonActivityBar toolBar,
            @NonNull TextView tvCode0, @NonNull TextView tvCode1, @NonNull TextView tvCode2,
            @NonNull TextView tvCode3, @NonNull TextView tvCode4, @NonNull TextView tvCode5,
            @NonNull TextView tvContinue, @NonNull TextView tvEmail, @NonNull TextView tvErrorHint,
            @NonNull TextView tvSendEmail, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.flCodeBox = flCodeBox;
        this.container = container;
        this.errorHintLayout = errorHintLayout;
        this.toolBar = toolBar;
        this.tvCode0 = tvCode0;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
        this.tvCode5 = tvCode5;
        this.tvContinue = tvContinue;
        this.tvEmail = tvEmail;
        this.tvErrorHint = tvErrorHint;
        this.tvSendEmail = tvSendEmail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login_code_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCodeVerifyBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break carries the id of the first missing child in
        // the order below.
        missingId: {
            id = R.id.et_code;
            // The result is cast at assignment; a view of another type under et_code throws
            // ClassCastException instead of yielding null.
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.fl_code_box;
            FrameLayout flCodeBox = ViewBindings.findChildViewById(rootView, id);
            if (flCodeBox == null) {
                break missingId;
            }

            // No id is set for this step, since the root itself is used; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ll_error_hint;
            // The local is named after the id, but it fills the errorHintLayout slot, the fifth
            // constructor argument.
            LinearLayout llErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (llErrorHint == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Each code cell is checked on its own. If tv_code_2 is missing, tv_code_3 to
            // tv_code_5 are never looked up and the message names tv_code_2.
            id = R.id.tv_code_0;
            TextView tvCode0 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode0 == null) {
                break missingId;
            }

            id = R.id.tv_code_1;
            TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode1 == null) {
                break missingId;
            }

            id = R.id.tv_code_2;
            TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode2 == null) {
                break missingId;
            }

            id = R.id.tv_code_3;
            TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode3 == null) {
                break missingId;
            }

            id = R.id.tv_code_4;
            TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode4 == null) {
                break missingId;
            }

            id = R.id.tv_code_5;
            TextView tvCode5 = ViewBindings.findChildViewById(rootView, id);
            if (tvCode5 == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.tv_send_email;
            TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order. This second cast of rootView repeats the one
            // made for container, so it cannot fail once that one has passed.
            return new LoginCodeVerifyBinding((LinearLayout) rootView, etCode, flCodeBox, container,
                    llErrorHint, toolBar, tvCode0, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5,
                    tvContinue, tvEmail, tvErrorHint, tvSendEmail, tvTitle);
        }
        // Reached only through a break; getResourceName gives the full name of the kept id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
