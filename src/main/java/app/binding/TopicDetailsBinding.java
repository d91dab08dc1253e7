/*
 * Binds an inflated view tree with a LinearLayout root to typed fields for an ImageView, three
 * TextViews and the root. bind checks the four child IDs in order and throws on the first one
 * missing. llTopicDetails is not searched but taken from the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class TopicDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopicDetailsLove;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llTopicDetails;

  @NonNull
  public final TextView tvTopicDetailsSummary;

  @NonNull
  public final TextView tvTopicDetailsTime;

  @NonNull
  public final TextView tvTopicDetailsTitle;

  public TopicDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopicDetailsLove,
      @NonNull LinearLayout llTopicDetails, @NonNull TextView tvTopicDetailsSummary,
      @NonNull TextView tvTopicDetailsTime, @NonNull TextView tvTopicDetailsTitle) {
    this.rootView = rootView;
    this.ivTopicDetailsLove = ivTopicDetailsLove;
    this.llTopicDetails = llTopicDetails;
    this.tvTopicDetailsSummary = tvTopicDetailsSummary;
    this.tvTopicDetailsTime = tvTopicDetailsTime;
    this.tvTopicDetailsTitle = tvTopicDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_topic_details_love;
      ImageView ivTopicDetailsLove = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDetailsLove == null) {
        break missingId;
      }

      // The root cast to LinearLayout serves as llTopicDetails, and the same reference later
      // becomes rootView.
      LinearLayout llTopicDetails = (LinearLayout) rootView;

      id = R.id.tv_topic_details_summary;
      TextView tvTopicDetailsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailsSummary == null) {
        break missingId;
      }

      id = R.id.tv_topic_details_time;
      TextView tvTopicDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailsTime == null) {
        break missingId;
      }

      id = R.id.tv_topic_details_title;
      TextView tvTopicDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailsTitle == null) {
        break missingId;
      }

      // llTopicDetails is passed twice, as the root and as its own field, so rootView needs no
      // separate cast.
      return new TopicDetailsBinding(llTopicDetails, ivTopicDetailsLove, llTopicDetails,
          tvTopicDetailsSummary, tvTopicDetailsTime, tvTopicDetailsTitle);
    }
    // For example, a missing tv_topic_details_time leaves id at that value, and
    // tv_topic_details_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
