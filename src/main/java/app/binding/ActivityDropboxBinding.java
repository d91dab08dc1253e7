/*
 * Holds typed references to the views of the activity_dropbox layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up nine child ids in
 * a fixed order. It builds the instance only when every lookup succeeds; otherwise it throws,
 * naming the first id that was absent. The root fills both rootView and rootLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityDropboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final ImageView ivDropboxStatus;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvDropboxStatus;

  public ActivityDropboxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ClickImageView ivBack, @NonNull ImageView ivDropboxStatus,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgreement, @NonNull TextView tvConnect, @NonNull TextView tvDisconnect,
      @NonNull TextView tvDropboxStatus) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivDropboxStatus = ivDropboxStatus;
    this.ivLogo = ivLogo;
    this.llBack = llBack;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvConnect = tvConnect;
    this.tvDisconnect = tvDisconnect;
    this.tvDropboxStatus = tvDropboxStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the parent only
    // supplies layout params here and the addView below does the attaching. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDropboxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block, skipping the constructor and reaching
    // the throw below. Because id always holds the last id tried, the message names the first
    // missing view. For example, if iv_back exists but iv_dropbox_status does not, id is
    // R.id.iv_dropbox_status at the break.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dropbox_status;
      ImageView ivDropboxStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDropboxStatus == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_dropbox_status;
      TextView tvDropboxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDropboxStatus == null) {
        break missingId;
      }

      return new ActivityDropboxBinding((LinearLayout) rootView, rootLayout, ivBack,
          ivDropboxStatus, ivLogo, llBack, toolbar, tvAgreement, tvConnect, tvDisconnect,
          tvDropboxStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
