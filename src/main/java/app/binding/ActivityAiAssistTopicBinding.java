/*
 * Holds typed references to the views of the activity_ai_assist_topic layout, so callers reach
 * each view without repeated lookups. Both inflate overloads create the layout and pass the new
 * root to bind. bind can also take a root that already exists: it looks up each required child by
 * ID and throws at the first one that is absent. The root FrameLayout is exposed twice, as
 * rootView and frameAlias, and the included loading layout is reached through its own
 * RelativeRootBinding. Every field is final and set once in the constructor, so a binding always
 * refers to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ActivityAiAssistTopicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAlias;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final LinearLayout groupBottomOpBar;

  @NonNull
  public final ClickImageView ivBack;

  /**
   * A nested binding for the included view with ID layout_timeline_loading rather than a view
   * itself; the views inside that include are reached through this object.
   */
  @NonNull
  public final RelativeRootBinding timelineLoadingBinding;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout llTimelineDefault;

  @NonNull
  public final SupportMaxRecyclerView rvTimeline;

  @NonNull
  public final TextView tvAddToInterest;

  @NonNull
  public final TextView tvDismissTopic;

  @NonNull
  public final TextView tvSaveToSpark;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the references as given; the NonNull marks are lint annotations with no runtime check,
   * so only bind guarantees that every view is present.
   */
  public ActivityAiAssistTopicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAlias, @NonNull CommonEmptyView emptyView,
      @NonNull LinearLayout groupBottomOpBar, @NonNull ClickImageView ivBack,
      @NonNull RelativeRootBinding timelineLoadingBinding, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout llTimelineDefault, @NonNull SupportMaxRecyclerView rvTimeline,
      @NonNull TextView tvAddToInterest, @NonNull TextView tvDismissTopic,
      @NonNull TextView tvSaveToSpark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameAlias = frameAlias;
    this.emptyView = emptyView;
    this.groupBottomOpBar = groupBottomOpBar;
    this.ivBack = ivBack;
    this.timelineLoadingBinding = timelineLoadingBinding;
    this.llBack = llBack;
    this.llTimelineDefault = llTimelineDefault;
    this.rvTimeline = rvTimeline;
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
  public static ActivityAiAssistTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and its XML layout_ attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root; with
    // false the inflater returns the root itself and never adds it, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.activity_ai_assist_topic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported when the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiAssistTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // No lookup here; a root that is not a FrameLayout throws ClassCastException at this cast
      // before any child is checked.
      FrameLayout frameAlias = (FrameLayout) rootView;

      // IDs are checked in this fixed order and only the first missing one is reported; for
      // example, if both empty_view and tv_title are absent, the message names empty_view.
      id = R.id.empty_view;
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
      // Reached only after the included view was found; that view is handed to
      // RelativeRootBinding.bind, and the result is stored instead of the raw view.
      RelativeRootBinding timelineLoadingBinding = RelativeRootBinding.bind(layoutTimelineLoading);

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_timeline_default;
      RelativeLayout llTimelineDefault = ViewBindings.findChildViewById(rootView, id);
      if (llTimelineDefault == null) {
        break missingId;
      }

      id = R.id.rv_timeline;
      SupportMaxRecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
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

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, so rootView and frameAlias hold the same object.
      return new ActivityAiAssistTopicBinding((FrameLayout) rootView, frameAlias, emptyView,
          groupBottomOpBar, ivBack, timelineLoadingBinding, llBack, llTimelineDefault, rvTimeline,
          tvAddToInterest, tvDismissTopic, tvSaveToSpark, tvTitle);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
