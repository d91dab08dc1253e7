/*
 * Binds layout_privacy_service, a LinearLayout holding two text views, tv_privacy and tv_term.
 * Callers get a binding from inflate or from bind. bind resolves tv_privacy first and tv_term
 * second and throws when either is missing, so the fields are never null on a returned instance.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class LayoutPrivacyServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerm;

  private LayoutPrivacyServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params shape the root. Attaching is left to addView, so
    // the view passed to bind is still the layout's own root.
    View root = inflater.inflate(R.layout.layout_privacy_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyServiceBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The cast is checked only now, after both lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutPrivacyServiceBinding((LinearLayout) rootView, tvPrivacy, tvTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
