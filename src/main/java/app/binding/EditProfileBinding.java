/*
 * Binds layout dialog_edit_profile, whose LinearLayout root contains a ClearEditText for the name,
 * a camera FrameLayout, a CombineImageLayout head image, a CommonDialogBar and an email TextView.
 * Inflation runs through bind, which finds each child in order and throws a NullPointerException
 * on the first missing id. The root view is stored twice, as root and innerRoot, so when an
 * instance is built by bind both fields point at the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final CombineImageLayout ivHead;

  /**
   * Holds the root view itself rather than a child found by id.
   */
  @NonNull
  public final LinearLayout innerRoot;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvEmail;

  public EditProfileBinding(@NonNull LinearLayout root, @NonNull ClearEditText etName,
      @NonNull FrameLayout flCamera, @NonNull CombineImageLayout ivHead,
      @NonNull LinearLayout innerRoot, @NonNull CommonDialogBar toolBar,
      @NonNull TextView tvEmail) {
    this.root = root;
    this.etName = etName;
    this.flCamera = flCamera;
    this.ivHead = ivHead;
    this.innerRoot = innerRoot;
    this.toolBar = toolBar;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if asked for, happens next with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CombineImageLayout ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root is cast partway through the lookups and reused for both root and innerRoot. A
      // root that is not a LinearLayout throws ClassCastException here, before tool_bar and
      // tv_email are looked up.
      LinearLayout innerRoot = (LinearLayout) rootView;

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new EditProfileBinding(innerRoot, etName, flCamera, ivHead, innerRoot,
          toolBar, tvEmail);
    }
    // id names the failed lookup. For example, if et_name, fl_camera and iv_head were all found
    // but tool_bar was not, the message carries tool_bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
