/*
 * Gives typed access to the views of the activity_bind_email_code layout, so callers never look up
 * these ids themselves. Both inflate overloads end in bind, and bind can also take a view that was
 * inflated elsewhere. bind resolves twelve child views under the root in a fixed order and passes
 * them, with the root, to the constructor. Every field is final, so a binding keeps the same views
 * for its whole life. If any required id is missing, bind throws a NullPointerException that names
 * the first id it failed to find.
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
import androidx.core.widget.NestedScrollView;

import com.lwjfork.code.CodeEditText;
import com.dorridor.npc.R;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindEmailCodeBinding implements androidx.viewbinding.ViewBinding {
   /**
    * The layout's top view, cast to LinearLayout in bind and returned by getRoot.
    */
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final CodeEditText etCode;

   @NonNull
   public final ImageView ivErrorAlert;

   @NonNull
   public final LinearLayout llCode;

   @NonNull
   public final LinearLayout llContent;

   @NonNull
   public final LinearLayout llResetPwdErrorHint;

   @NonNull
   public final NestedScrollView nestedScrollView;

   @NonNull
   public final CommonActivityBar toolBar;

   @NonNull
   public final TextView tvResetPwdErrorHint;

   @NonNull
   public final TextView tvResetPwdTitleHint;

   @NonNull
   public final TextView tvSendCodePhone;

   @NonNull
   public final TextView tvWrongAlert;

   @NonNull
   public final View viewBottomSoft;

   /**
    * Stores the views exactly as given, with no lookups or checks of its own; bind is the only
    * caller shown here.
    */
   public ActivityBindEmailCodeBinding(@NonNull LinearLayout root, @NonNull CodeEditText etCode,
       @NonNull ImageView ivErrorAlert, @NonNull LinearLayout llCode,
       @NonNull LinearLayout llContent, @NonNull LinearLayout llResetPwdErrorHint,
       @NonNull NestedScrollView nestedScrollView, @NonNull CommonActivityBar toolBar,
       @NonNull TextView tvResetPwdErrorHint, @NonNull TextView tvResetPwdTitleHint,
       @NonNull TextView tvSendCodePhone, @NonNull TextView tvWrongAlert,
       @NonNull View viewBottomSoft) {
     this.root = root;
     this.etCode = etCode;
     this.ivErrorAlert = ivErrorAlert;
     this.llCode = llCode;
     this.llContent = llContent;
     this.llResetPwdErrorHint = llResetPwdErrorHint;
     this.nestedScrollView = nestedScrollView;
     this.toolBar = toolBar;
     this.tvResetPwdErrorHint = tvResetPwdErrorHint;
     this.tvResetPwdTitleHint = tvResetPwdTitleHint;
     this.tvSendCodePhone = tvSendCodePhone;
     this.tvWrongAlert = tvWrongAlert;
     this.viewBottomSoft = viewBottomSoft;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return root;
   }

   @NonNull
   public static ActivityBindEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
     // attached anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityBindEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed so that LayoutParams are built from the root's layout attributes.
     // attachToRoot is false so that inflate returns the layout's own root and not the parent;
     // attaching, when requested, is done by hand just below.
     View root = inflater.inflate(R.layout.activity_bind_email_code, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any attach, so a missing id throws even though the view has already been
     // added to the parent.
     return bind(root);
   }

   @NonNull
   public static ActivityBindEmailCodeBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; a missing one breaks out with its id.
     int id;
     // Every break jumps past this block with id still holding the lookup that failed. The return
     // at the end of the block is reached only when all twelve lookups succeed, and the lookup
     // order decides which id is reported when several are missing.
     missingId: {
       id = R.id.et_code;
       CodeEditText etCode = (CodeEditText) ViewBindings.findChildViewById(rootView, id);
       if (etCode == null) {
         break missingId;
       }

       id = R.id.iv_error_alert;
       ImageView ivErrorAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivErrorAlert == null) {
         break missingId;
       }

       id = R.id.ll_code;
       LinearLayout llCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llCode == null) {
         break missingId;
       }

       id = R.id.ll_content;
       LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llContent == null) {
         break missingId;
       }

       id = R.id.ll_reset_pwd_error_hint;
       LinearLayout llResetPwdErrorHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llResetPwdErrorHint == null) {
         break missingId;
       }

       id = R.id.nestedScrollView;
       NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
       if (nestedScrollView == null) {
         break missingId;
       }

       id = R.id.tool_bar;
       CommonActivityBar toolBar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
       if (toolBar == null) {
         break missingId;
       }

       id = R.id.tv_reset_pwd_error_hint;
       TextView tvResetPwdErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvResetPwdErrorHint == null) {
         break missingId;
       }

       id = R.id.tv_reset_pwd_title_hint;
       TextView tvResetPwdTitleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvResetPwdTitleHint == null) {
         break missingId;
       }

       id = R.id.tv_send_code_phone;
       TextView tvSendCodePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvSendCodePhone == null) {
         break missingId;
       }

       id = R.id.tv_wrong_alert;
       TextView tvWrongAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvWrongAlert == null) {
         break missingId;
       }

       id = R.id.view_bottom_soft;
       // Kept as a plain View with no cast, so any view type under this id is accepted.
       View viewBottomSoft = ViewBindings.findChildViewById(rootView, id);
       if (viewBottomSoft == null) {
         break missingId;
       }

       // The root is cast only here, after every lookup. A root that is not a LinearLayout but has
       // all twelve children therefore throws ClassCastException, not the missing-view error.
       return new ActivityBindEmailCodeBinding((LinearLayout) rootView, etCode, ivErrorAlert,
           llCode, llContent, llResetPwdErrorHint, nestedScrollView, toolBar, tvResetPwdErrorHint,
           tvResetPwdTitleHint, tvSendCodePhone, tvWrongAlert, viewBottomSoft);
     }
     // getResourceName returns the package:type/entry form. For example, if et_code is found but
     // iv_error_alert is not, id still holds R.id.iv_error_alert, and the message ends in the app
     // package followed by :id/iv_error_alert.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
