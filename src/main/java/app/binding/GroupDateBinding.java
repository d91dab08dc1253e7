/*
 * Wraps an already inflated group-date view: a LinearLayout root with a date text, a passed-days
 * text and a FrameLayout. There is no inflate method, so callers inflate the layout themselves and
 * pass the root to bind. bind looks up three ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class GroupDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not found by id; bind sets it to the root cast to LinearLayout, the same object as rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvGroupDate;

  @NonNull
  public final TextView tvPassedDays;

  @NonNull
  public final FrameLayout vPassedDays;

  public GroupDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull TextView tvGroupDate, @NonNull TextView tvPassedDays,
      @NonNull FrameLayout vPassedDays) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tvGroupDate = tvGroupDate;
    this.tvPassedDays = tvPassedDays;
    this.vPassedDays = vPassedDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // A root of another type fails on this cast with a ClassCastException before any id lookup.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_group_date;
      TextView tvGroupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDate == null) {
        break missingId;
      }

      id = R.id.tv_passed_days;
      TextView tvPassedDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPassedDays == null) {
        break missingId;
      }

      id = R.id.v_passed_days;
      FrameLayout vPassedDays = ViewBindings.findChildViewById(rootView, id);
      if (vPassedDays == null) {
        break missingId;
      }

      return new GroupDateBinding((LinearLayout) rootView, containerLayout, tvGroupDate,
          tvPassedDays, vPassedDays);
    }
    // id holds the failed lookup; if only v_passed_days is absent, the first two succeed and the
    // message names v_passed_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
