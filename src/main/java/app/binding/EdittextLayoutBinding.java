package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

/**
 * Binding for R.layout.edittext_layout (the name input included in the custom-view demo). Its three views are required, and a missing one
 * throws a NullPointerException naming its id.
 */
public final class EdittextLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etInputLastName;

  @NonNull
  public final TextView tvEtTitleLastName;

  @NonNull
  public final View viewLineLastName;

  public EdittextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etInputLastName, @NonNull TextView tvEtTitleLastName,
      @NonNull View viewLineLastName) {
    this.rootView = rootView;
    this.etInputLastName = etInputLastName;
    this.tvEtTitleLastName = tvEtTitleLastName;
    this.viewLineLastName = viewLineLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned root is the LinearLayout that bind() casts. parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextLayoutBinding bind(@NonNull View rootView) {
    // The error message reports whichever id was tried last before a lookup failed.
    int id;
    missingId: {
      id = R.id.et_input_last_name;
      ClearEditText etInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (etInputLastName == null) {
        break missingId;
      }

      id = R.id.tv_et_title_last_name;
      TextView tvEtTitleLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvEtTitleLastName == null) {
        break missingId;
      }

      id = R.id.view_line_last_name;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View viewLineLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLastName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new EdittextLayoutBinding((LinearLayout) rootView, etInputLastName,
          tvEtTitleLastName, viewLineLastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
