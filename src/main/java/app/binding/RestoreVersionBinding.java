/*
 * Binds an existing restore-version row whose LinearLayout root holds three text views for the
 * source, the time and the version. Only bind is offered, so the caller must already have inflated
 * or located the root. bind finds each text view by id and throws NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class RestoreVersionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvRestoreFrom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  public RestoreVersionBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvRestoreFrom,
      @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootLayout = rootLayout;
    this.tvRestoreFrom = tvRestoreFrom;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RestoreVersionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Checked in the order tv_restore_from, tv_time, tv_version; only the first absent one is
      // reported.
      id = R.id.tv_restore_from;
      TextView tvRestoreFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreFrom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new RestoreVersionBinding((LinearLayout) rootView, tvRestoreFrom, tvTime, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
