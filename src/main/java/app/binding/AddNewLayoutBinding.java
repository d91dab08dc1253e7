package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Binding for R.layout.add_new_layout, the "add new" entry. Its tap target may be absent, so it
 * is nullable.
 */
public final class AddNewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Nullable
  public final View viewAddNew;

  public AddNewLayoutBinding(@NonNull FrameLayout rootView, @Nullable View viewAddNew) {
    this.rootView = rootView;
    this.viewAddNew = viewAddNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewLayoutBinding bind(@NonNull View rootView) {
    View viewAddNew = ViewBindings.findChildViewById(rootView, R.id.view_add_new);
    return new AddNewLayoutBinding((FrameLayout) rootView, viewAddNew);
  }
}
