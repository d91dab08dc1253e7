/*
 * Binds dialog_tip_input_credits: an EditText for credits, a title bar with a back image, a
 * content container, an invalid-input hint row with an alert image and error text, and two more
 * TextViews. The inflate overloads create the tree and pass it to bind. bind resolves nine
 * children in a fixed nested order and throws naming the first one absent. The root is kept only
 * in rootView; there is no second alias field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * DialogTipInputCreditsBinding - ViewBinding for dialog_tip_input_credits.xml
 */
public final class DialogTipInputCreditsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etCredits;

    @NonNull
    public final ImageView ivErrorAlert;

    @NonNull
    public final ImageView ivTipBack;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llInvalidHint;

    /**
     * This field is typed as FrameLayout, so the view with id rl_dialog_title_bar must be a
     * FrameLayout or a subclass. Otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rlDialogTitleBar;

    @NonNull
    public final TextView tvErrorHint;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTopUp;

    public DialogTipInputCreditsBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etCredits,
            @NonNull ImageView ivErrorAlert,
            @NonNull ImageView ivTipBack,
            @NonNull LinearLayout llContent,
            @NonNull LinearLayout llInvalidHint,
            @NonNull FrameLayout rlDialogTitleBar,
            @NonNull TextView tvErrorHint,
            @NonNull TextView tvTip,
            @NonNull TextView tvTopUp) {
        this.rootView = rootView;
        this.etCredits = etCredits;
        this.ivErrorAlert = ivErrorAlert;
        this.ivTipBack = ivTipBack;
        this.llContent = llContent;
        this.llInvalidHint = llInvalidHint;
        this.rlDialogTitleBar = rlDialogTitleBar;
        this.tvErrorHint = tvErrorHint;
        this.tvTip = tvTip;
        this.tvTopUp = tvTopUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipInputCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root comes back detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipInputCreditsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. The addView below does so when attachToParent is
        // true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tip_input_credits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipInputCreditsBinding bind(@NonNull View view) {
        // Each lookup writes its id first. For example, if et_credits, iv_error_alert and
        // iv_tip_back are found but ll_content is not, the exception message carries ll_content's
        // resource name.
        int id;
        id = R.id.et_credits;
        EditText etCredits = ViewBindings.findChildViewById(view, id);
        if (etCredits != null) {
            id = R.id.iv_error_alert;
            ImageView ivErrorAlert = ViewBindings.findChildViewById(view, id);
            if (ivErrorAlert != null) {
                id = R.id.iv_tip_back;
                ImageView ivTipBack = ViewBindings.findChildViewById(view, id);
                if (ivTipBack != null) {
                    id = R.id.ll_content;
                    LinearLayout llContent = ViewBindings.findChildViewById(view, id);
                    if (llContent != null) {
                        id = R.id.ll_invalid_hint;
                        LinearLayout llInvalidHint = ViewBindings.findChildViewById(view, id);
                        if (llInvalidHint != null) {
                            id = R.id.rl_dialog_title_bar;
                            FrameLayout rlDialogTitleBar = ViewBindings.findChildViewById(view, id);
                            if (rlDialogTitleBar != null) {
                                id = R.id.tv_error_hint;
                                TextView tvErrorHint = ViewBindings.findChildViewById(view, id);
                                if (tvErrorHint != null) {
                                    id = R.id.tv_tip;
                                    TextView tvTip = ViewBindings.findChildViewById(view, id);
                                    if (tvTip != null) {
                                        id = R.id.tv_top_up;
                                        TextView tvTopUp = ViewBindings.findChildViewById(view, id);
                                        if (tvTopUp != null) {
                                            // The root is cast and the binding built only when all
                                            // nine lookups succeed. The cast fails with
                                            // ClassCastException if the inflated root is not a
                                            // LinearLayout.
                                            return new DialogTipInputCreditsBinding((LinearLayout) view,
                                                    etCredits, ivErrorAlert, ivTipBack, llContent,
                                                    llInvalidHint, rlDialogTitleBar, tvErrorHint,
                                                    tvTip, tvTopUp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here, so bind either returns a complete binding or
        // throws; it never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
