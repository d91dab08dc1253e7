/*
 * Binds the meeting-notes fragment layout, whose ConstraintLayout root contains an included
 * common-data layout. bind casts the root, finds the included layout by id and wraps it in a
 * CommonShowDataBinding, throwing a NullPointerException naming the id if it is absent.
 * containerLayout is the root itself, so it and rootView are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentZoomMeetingNotesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed binding of the included layout, so its inner views are reached through this field
   * instead of by id.
   */
  @NonNull
  public final CommonShowDataBinding commonShowData;

  public FragmentZoomMeetingNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull CommonShowDataBinding commonShowData) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.commonShowData = commonShowData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomMeetingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomMeetingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params for the root; attachment happens below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zoom_meeting_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomMeetingNotesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Done before the lookup and without an id, so a root of another type fails here with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_common_show_data;
      View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonShowData == null) {
        break missingId;
      }
      // A missing child inside the included layout throws from CommonShowDataBinding.bind,
      // not from the error here.
      CommonShowDataBinding binding_layoutCommonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

      return new FragmentZoomMeetingNotesBinding((ConstraintLayout) rootView, containerLayout,
          binding_layoutCommonShowData);
    }
    // Only one id is looked up, so the message can only name layout_common_show_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
