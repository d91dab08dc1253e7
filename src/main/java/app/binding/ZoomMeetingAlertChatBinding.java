/*
 * Binds a chat alert layout whose LinearLayout root holds five TextViews (title, time, status,
 * code, join). inflate builds the tree and delegates to bind. bind casts the root, checks the five
 * ids in order, and throws a NullPointerException naming the first one missing. rootLayoutAlias is
 * the root itself, so both root fields refer to one view.
 */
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

public final class ZoomMeetingAlertChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the same object as rootView; no child lookup backs it.
   */
  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final TextView tvZoomCode;

  @NonNull
  public final TextView tvZoomJoin;

  @NonNull
  public final TextView tvZoomStatus;

  @NonNull
  public final TextView tvZoomTime;

  @NonNull
  public final TextView tvZoomTitle;

  public ZoomMeetingAlertChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayoutAlias, @NonNull TextView tvZoomCode,
      @NonNull TextView tvZoomJoin, @NonNull TextView tvZoomStatus, @NonNull TextView tvZoomTime,
      @NonNull TextView tvZoomTitle) {
    this.rootView = rootView;
    this.rootLayoutAlias = rootLayoutAlias;
    this.tvZoomCode = tvZoomCode;
    this.tvZoomJoin = tvZoomJoin;
    this.tvZoomStatus = tvZoomStatus;
    this.tvZoomTime = tvZoomTime;
    this.tvZoomTitle = tvZoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomMeetingAlertChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching, and addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_zoom_meeting_alert_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomMeetingAlertChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and sets no id, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked. Any later break leaves id holding one of
      // the five text view ids.
      LinearLayout rootLayoutAlias = (LinearLayout) rootView;

      id = R.id.tv_zoom_code;
      TextView tvZoomCode = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomCode == null) {
        break missingId;
      }

      id = R.id.tv_zoom_join;
      TextView tvZoomJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomJoin == null) {
        break missingId;
      }

      id = R.id.tv_zoom_status;
      TextView tvZoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_zoom_time;
      TextView tvZoomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomTime == null) {
        break missingId;
      }

      id = R.id.tv_zoom_title;
      TextView tvZoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomTitle == null) {
        break missingId;
      }

      // rootLayoutAlias is passed twice, filling both rootView and rootLayoutAlias.
      return new ZoomMeetingAlertChatBinding(rootLayoutAlias, rootLayoutAlias, tvZoomCode,
          tvZoomJoin, tvZoomStatus, tvZoomTime, tvZoomTitle);
    }
    // Example: if the first two text views resolve but the status view is absent, id still holds
    // that status id, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
