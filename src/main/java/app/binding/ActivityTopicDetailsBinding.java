/*
 * Binds the activity_topic_details layout, exposing its views as typed fields and two included
 * sub-layouts as nested binding objects. inflate creates the tree and passes the root to bind.
 * bind casts the root to FrameLayout first, then resolves twelve ids in alphabetical order,
 * binding each included view as soon as it is found. The first absent id aborts construction with
 * an exception naming it, and errors from the nested bind calls propagate unchanged. rootView and
 * rootLayout hold the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ActivityTopicDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the single cast root for both
   * arguments.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final LinearLayout groupBottomOpBar;

  @NonNull
  public final ClickImageView ivBack;

  /**
   * A nested binding built by TimelineLoadingBinding.bind from the view under
   * layout_timeline_loading, not the view itself.
   */
  @NonNull
  public final TimelineLoadingBinding layoutTimelineLoading;

  /**
   * A nested binding built by TopicDetailsBinding.bind from the view found under
   * layout_topic_details_header.
   */
  @NonNull
  public final TopicDetailsBinding layoutTopicDetailsHeader;

  @NonNull
  public final RelativeLayout llTimelineDefault;

  @NonNull
  public final SupportMaxRecyclerView rvTopicDetails;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvAddToInterest;

  @NonNull
  public final TextView tvDismissTopic;

  @NonNull
  public final TextView tvSaveToSpark;

  @NonNull
  public final TextView tvTitle;

  public ActivityTopicDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull CommonEmptyView emptyView,
      @NonNull LinearLayout groupBottomOpBar, @NonNull ClickImageView ivBack,
      @NonNull TimelineLoadingBinding layoutTimelineLoading,
      @NonNull TopicDetailsBinding layoutTopicDetailsHeader,
      @NonNull RelativeLayout llTimelineDefault, @NonNull SupportMaxRecyclerView rvTopicDetails,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvAddToInterest,
      @NonNull TextView tvDismissTopic, @NonNull TextView tvSaveToSpark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.groupBottomOpBar = groupBottomOpBar;
    this.ivBack = ivBack;
    this.layoutTimelineLoading = layoutTimelineLoading;
    this.layoutTopicDetailsHeader = layoutTopicDetailsHeader;
    this.llTimelineDefault = llTimelineDefault;
    this.rvTopicDetails = rvTopicDetails;
    this.scrollview = scrollview;
    this.tvAddToInterest = tvAddToInterest;
    this.tvDismissTopic = tvDismissTopic;
    this.tvSaveToSpark = tvSaveToSpark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. When attachToParent is
    // true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block. id keeps the failing value, so the error
    // names the first view that is absent in lookup order.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.empty_view;
      // findChildViewById is generic, so the found view is cast to the declared type at
      // assignment. A view of another class throws ClassCastException there instead of producing
      // the missing-view message.
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_bottom_op_bar;
      LinearLayout groupBottomOpBar = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomOpBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_timeline_loading;
      View layoutTimelineLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineLoading == null) {
        break missingId;
      }
      // This runs right after the null check, so the nested bind only ever sees a found view.
      // Exceptions from it are not caught here and end this method directly.
      TimelineLoadingBinding binding_layoutTimelineLoading = TimelineLoadingBinding.bind(layoutTimelineLoading);

      id = R.id.layout_topic_details_header;
      View layoutTopicDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicDetailsHeader == null) {
        break missingId;
      }
      // The header's nested binding is built before the remaining lookups. Its work is done even
      // if a later id such as tv_title turns out to be missing and the whole call throws.
      TopicDetailsBinding binding_layoutTopicDetailsHeader = TopicDetailsBinding.bind(layoutTopicDetailsHeader);

      id = R.id.ll_timeline_default;
      RelativeLayout llTimelineDefault = ViewBindings.findChildViewById(rootView, id);
      if (llTimelineDefault == null) {
        break missingId;
      }

      id = R.id.rv_topic_details;
      SupportMaxRecyclerView rvTopicDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicDetails == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_add_to_interest;
      TextView tvAddToInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToInterest == null) {
        break missingId;
      }

      id = R.id.tv_dismiss_topic;
      TextView tvDismissTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvDismissTopic == null) {
        break missingId;
      }

      id = R.id.tv_save_to_spark;
      TextView tvSaveToSpark = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToSpark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Nested bindings, not the raw included views, go to the constructor. The root is passed
      // twice, once for rootView and once as rootLayout.
      return new ActivityTopicDetailsBinding((FrameLayout) rootView, rootLayout, emptyView,
          groupBottomOpBar, ivBack, binding_layoutTimelineLoading, binding_layoutTopicDetailsHeader,
          llTimelineDefault, rvTopicDetails, scrollview, tvAddToInterest, tvDismissTopic,
          tvSaveToSpark, tvTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
