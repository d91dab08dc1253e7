/*
 * Connects the capability section layout to typed view fields. inflate builds
 * R.layout.view_about_you_capability, adds it to the parent only when asked, and hands the root to
 * bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root LinearLayout serves as both root and container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * R.layout.view_about_you_capability
 */
public final class AboutYouCapabilityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivEditCapability;

  /**
   * Same object as root, since bind passes the cast root view for both parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llEditCapability;

  @NonNull
  public final RecyclerView rvCapability;

  @NonNull
  public final TextView tvEditCapability;

  @NonNull
  public final TextView tvEmpty;

  public AboutYouCapabilityBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivEditCapability, @NonNull LinearLayout container,
      @NonNull LinearLayout llEditCapability, @NonNull RecyclerView rvCapability,
      @NonNull TextView tvEditCapability, @NonNull TextView tvEmpty) {
    this.root = root;
    this.ivEditCapability = ivEditCapability;
    this.container = container;
    this.llEditCapability = llEditCapability;
    this.rvCapability = rvCapability;
    this.tvEditCapability = tvEditCapability;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutYouCapabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false because inflating with attach true would return parent instead
    // of the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.view_about_you_capability, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, since parent is
      // only marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYouCapabilityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; only a pass that
    // finds every view reaches the return.
    missingId: {
      id = R.id.iv_edit_capability;
      ImageView ivEditCapability = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCapability == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a LinearLayout throws ClassCastException, though
      // only after iv_edit_capability has been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.ll_edit_capability;
      LinearLayout llEditCapability = ViewBindings.findChildViewById(rootView, id);
      if (llEditCapability == null) {
        break missingId;
      }

      id = R.id.rv_capability;
      RecyclerView rvCapability = ViewBindings.findChildViewById(rootView, id);
      if (rvCapability == null) {
        break missingId;
      }

      id = R.id.tv_edit_capability;
      TextView tvEditCapability = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCapability == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new AboutYouCapabilityBinding(root, ivEditCapability, root, llEditCapability,
          rvCapability, tvEditCapability, tvEmpty);
    }
    // id still holds the id of the failed lookup; e.g. if only tv_empty is absent, every earlier
    // check passes and the message names tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
