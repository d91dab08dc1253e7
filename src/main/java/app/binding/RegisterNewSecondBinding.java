/*
 * Binds the views of the activity_register_new_second layout to typed fields, including a nested
 * toolbar binding. inflate creates the tree and passes the root to bind. bind looks up thirteen
 * IDs under the root in a fixed order and wraps the layout_toolbar view in a LayoutToolbarBinding.
 * It throws an exception naming the first ID that is absent. No field here aliases the root; the
 * root is only cast to RelativeLayout when the binding is constructed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class RegisterNewSecondBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Filled from et_regist_first_name. etLastName likewise comes from et_regist_last_name.
   */
  @NonNull
  public final ClearEditText etFirstName;

  @NonNull
  public final ClearEditText etLastName;

  @NonNull
  public final CombineImageLayout ivImage;

  @NonNull
  public final CombineImageLayout ivUserPhoto;

  /**
   * A binding object, not a view. It wraps the view found under ID layout_toolbar, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout rlDefaultPhoto;

  /**
   * Filled from the ID scrollview.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewLineFirstName;

  @NonNull
  public final View viewLineLastName;

  /**
   * Stores the views and the nested binding unchecked. bind does the null checks before calling
   * this.
   */
  public RegisterNewSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText etFirstName, @NonNull ClearEditText etLastName,
      @NonNull CombineImageLayout ivImage, @NonNull CombineImageLayout ivUserPhoto,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RelativeLayout rlDefaultPhoto,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAgreement,
      @NonNull TextView tvFirstName, @NonNull TextView tvLastName, @NonNull TextView tvSubmit,
      @NonNull View viewLineFirstName, @NonNull View viewLineLastName) {
    this.root = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivImage = ivImage;
    this.ivUserPhoto = ivUserPhoto;
    this.layoutToolbar = layoutToolbar;
    this.rlDefaultPhoto = rlDefaultPhoto;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvSubmit = tvSubmit;
    this.viewLineFirstName = viewLineFirstName;
    this.viewLineLastName = viewLineLastName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterNewSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterNewSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_register_new_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterNewSecondBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_regist_first_name;
      ClearEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_regist_last_name;
      ClearEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CombineImageLayout ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      CombineImageLayout ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View, because the included layout is handled through its own binding
      // class rather than a widget type.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutToolbarBinding.bind is never given null. The
      // binding it returns, not the raw view, is what gets stored.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rl_default_photo;
      RelativeLayout rlDefaultPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultPhoto == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_line_first_name;
      View viewLineFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirstName == null) {
        break missingId;
      }

      id = R.id.view_line_last_name;
      View viewLineLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLastName == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout passes every lookup and
      // then fails with ClassCastException.
      return new RegisterNewSecondBinding((RelativeLayout) rootView, etFirstName, etLastName,
          ivImage, ivUserPhoto, binding_layoutToolbar, rlDefaultPhoto, scrollView, tvAgreement,
          tvFirstName, tvLastName, tvSubmit, viewLineFirstName, viewLineLastName);
    }
    // For example, if tv_submit is absent, id is R.id.tv_submit here and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
