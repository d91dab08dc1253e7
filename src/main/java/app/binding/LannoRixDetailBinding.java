/*
 * Gives typed access to activity_lannorix_detail: a FrameLayout root and one FrameLayout named
 * container beneath it. inflate builds the tree and passes the root to bind, which either returns
 * the binding or throws a NullPointerException naming container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_lannorix_detail, whose only required child is container.
 */
public final class LannoRixDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public LannoRixDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoRixDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LannoRixDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the layout root that bind needs; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lannorix_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoRixDetailBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    // findChildViewById searches only below rootView, so a root that itself carries the container
    // id does not satisfy this lookup.
    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the layout root is not a FrameLayout.
    return new LannoRixDetailBinding((FrameLayout) rootView, container);
  }
}
