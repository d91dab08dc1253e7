/*
 * Wraps the views of one inflated layout in final fields, so callers reach its children without
 * repeated lookups. inflate builds the view tree and hands it to bind. bind resolves each child by
 * id, checks each result, and builds the binding only when all are present; otherwise it throws
 * with the resource name of the first id not found. llZoomLayout is not looked up as a child: bind
 * reuses the root view for it, so it and rootView hold the same object.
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
 * Layout: layout_chat_zoom_meeting_alert_ai
 */
public final class ChatZoomMeetingAlertAiBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivZoomCode;

  @NonNull
  public final ImageView ivZoomTime;

  @NonNull
  public final LinearLayout llZoomCode;

  @NonNull
  public final LinearLayout llZoomLayout;

  @NonNull
  public final LinearLayout llZoomTime;

  @NonNull
  public final RecyclerView rvZoomUsers;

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

  /**
   * Arguments are positional, and the two ImageViews, three LinearLayouts and five TextViews share
   * types, so swapping two of the same type still compiles but wires the wrong view to a field.
   */
  public ChatZoomMeetingAlertAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivZoomCode,
      @NonNull ImageView ivZoomTime, @NonNull LinearLayout llZoomCode,
      @NonNull LinearLayout llZoomLayout, @NonNull LinearLayout llZoomTime,
      @NonNull RecyclerView rvZoomUsers, @NonNull TextView tvZoomCode, @NonNull TextView tvZoomJoin,
      @NonNull TextView tvZoomStatus, @NonNull TextView tvZoomTime, @NonNull TextView tvZoomTitle) {
    this.rootView = rootView;
    this.ivZoomCode = ivZoomCode;
    this.ivZoomTime = ivZoomTime;
    this.llZoomCode = llZoomCode;
    this.llZoomLayout = llZoomLayout;
    this.llZoomTime = llZoomTime;
    this.rvZoomUsers = rvZoomUsers;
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
  public static ChatZoomMeetingAlertAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, while the check
    // below does the attaching; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_zoom_meeting_alert_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatZoomMeetingAlertAiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, and the error below can name it.
    int id;
    missingId: {
      id = R.id.iv_zoom_code;
      ImageView ivZoomCode = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomCode == null) {
        break missingId;
      }

      id = R.id.iv_zoom_time;
      ImageView ivZoomTime = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomTime == null) {
        break missingId;
      }

      id = R.id.ll_zoom_code;
      LinearLayout llZoomCode = ViewBindings.findChildViewById(rootView, id);
      if (llZoomCode == null) {
        break missingId;
      }

      // The root itself stands in for llZoomLayout, so the root must be a LinearLayout or this
      // cast throws ClassCastException, and the lookups after it never run.
      LinearLayout llZoomLayout = (LinearLayout) rootView;

      id = R.id.ll_zoom_time;
      LinearLayout llZoomTime = ViewBindings.findChildViewById(rootView, id);
      if (llZoomTime == null) {
        break missingId;
      }

      id = R.id.rv_zoom_users;
      RecyclerView rvZoomUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvZoomUsers == null) {
        break missingId;
      }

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

      return new ChatZoomMeetingAlertAiBinding((LinearLayout) rootView, ivZoomCode, ivZoomTime,
          llZoomCode, llZoomLayout, llZoomTime, rvZoomUsers, tvZoomCode, tvZoomJoin, tvZoomStatus,
          tvZoomTime, tvZoomTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name. For example, if
    // iv_zoom_code and iv_zoom_time are found but ll_zoom_code is not, id still holds
    // R.id.ll_zoom_code and the message ends with that name. Lookup order decides which id is
    // reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
