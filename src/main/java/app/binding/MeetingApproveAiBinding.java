/*
 * Wraps the layout_chat_zoom_meeting_approve_ai layout in a binding with one final field per
 * required view: two LinearLayouts, two RecyclerViews, a plain View and five TextViews. inflate
 * creates the tree and forwards it to bind. bind looks up the ten children in a fixed order and
 * passes them with the root to the constructor. The first child not found stops the lookup and is
 * reported by resource name in a NullPointerException, so a layout edit that drops or renames an
 * id fails as soon as the binding is made. No adapter, text or visibility is set here; that is
 * left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class MeetingApproveAiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMeetingApproveTime;

  @NonNull
  public final LinearLayout llZoomApproveDetail;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFollowUps;

  @NonNull
  public final RecyclerView rvMeetingApproveUsers;

  /**
   * Typed as a plain View, so the child under tv_follow_ups_line may be any widget, and callers
   * get only View methods on it.
   */
  @NonNull
  public final View tvFollowUpsLine;

  @NonNull
  public final TextView tvFollowUpsTitle;

  @NonNull
  public final TextView tvMeetingApproveStatus;

  @NonNull
  public final TextView tvMeetingApproveTime;

  @NonNull
  public final TextView tvMeetingApproveTitle;

  @NonNull
  public final TextView tvSummaryContent;

  /**
   * Stores the views exactly as given and does no lookups or null checks. bind is the path that
   * ensures every field refers to a found view.
   */
  public MeetingApproveAiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMeetingApproveTime, @NonNull LinearLayout llZoomApproveDetail,
      @NonNull RecyclerView rvFollowUps, @NonNull RecyclerView rvMeetingApproveUsers,
      @NonNull View tvFollowUpsLine, @NonNull TextView tvFollowUpsTitle,
      @NonNull TextView tvMeetingApproveStatus, @NonNull TextView tvMeetingApproveTime,
      @NonNull TextView tvMeetingApproveTitle, @NonNull TextView tvSummaryContent) {
    this.rootView = rootView;
    this.llMeetingApproveTime = llMeetingApproveTime;
    this.llZoomApproveDetail = llZoomApproveDetail;
    this.rvFollowUps = rvFollowUps;
    this.rvMeetingApproveUsers = rvMeetingApproveUsers;
    this.tvFollowUpsLine = tvFollowUpsLine;
    this.tvFollowUpsTitle = tvFollowUpsTitle;
    this.tvMeetingApproveStatus = tvMeetingApproveStatus;
    this.tvMeetingApproveTime = tvMeetingApproveTime;
    this.tvMeetingApproveTitle = tvMeetingApproveTitle;
    this.tvSummaryContent = tvSummaryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingApproveAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. The parent, when given, only
    // lends layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.layout_chat_zoom_meeting_approve_ai, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingApproveAiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The lookup order decides which id is reported when several are missing.
    // ll_meeting_approve_time is checked first and tv_summary_content last, so a layout lacking
    // both reports ll_meeting_approve_time.
    missingId: {
      id = R.id.ll_meeting_approve_time;
      LinearLayout llMeetingApproveTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingApproveTime == null) {
        break missingId;
      }

      id = R.id.ll_zoom_approve_detail;
      LinearLayout llZoomApproveDetail = ViewBindings.findChildViewById(rootView, id);
      if (llZoomApproveDetail == null) {
        break missingId;
      }

      id = R.id.rv_follow_ups;
      RecyclerView rvFollowUps = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowUps == null) {
        break missingId;
      }

      id = R.id.rv_meeting_approve_users;
      RecyclerView rvMeetingApproveUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvMeetingApproveUsers == null) {
        break missingId;
      }

      id = R.id.tv_follow_ups_line;
      // The generic lookup is assigned to a View, so no narrower type check applies to this child.
      View tvFollowUpsLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUpsLine == null) {
        break missingId;
      }

      id = R.id.tv_follow_ups_title;
      TextView tvFollowUpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUpsTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_approve_status;
      TextView tvMeetingApproveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingApproveStatus == null) {
        break missingId;
      }

      id = R.id.tv_meeting_approve_time;
      TextView tvMeetingApproveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingApproveTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_approve_title;
      TextView tvMeetingApproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingApproveTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_content;
      TextView tvSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryContent == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new MeetingApproveAiBinding((LinearLayout) rootView, llMeetingApproveTime,
          llZoomApproveDetail, rvFollowUps, rvMeetingApproveUsers, tvFollowUpsLine,
          tvFollowUpsTitle, tvMeetingApproveStatus, tvMeetingApproveTime, tvMeetingApproveTitle,
          tvSummaryContent);
    }
    // Reached only by a break. id still holds the id of the failed lookup, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
