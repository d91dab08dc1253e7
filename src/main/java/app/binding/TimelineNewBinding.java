/*
 * Gives typed access to the activity_timeline_new layout, whose root FrameLayout also serves as
 * the container field. It also holds a recycler list, an empty view, images and four nested
 * bindings for included layouts. Both inflate overloads end in bind, which checks required ids in
 * alphabetical order, binds each nested layout as soon as its root is found, and throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * View Binding Class for layout activity_timeline_new
 */
public final class TimelineNewBinding implements ViewBinding {

  /**
   * The view passed to bind; the same object is also stored in containerLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so it and rootLayout are one
   * view.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ChatInfoToolbarMultipleBinding chatInfoToolbarMultiple;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClickImageView backBottomImage;

  @NonNull
  public final ImageView chatInfoBgImage;

  @NonNull
  public final MainBottomLooperBinding mainBottomLooper;

  @NonNull
  public final TimelineLoadingBinding timelineLoading;

  @NonNull
  public final LinearLayout timelineLayout;

  @NonNull
  public final SupportMaxRecyclerView timelineList;

  @NonNull
  public final TimelineDefaultTitleBinding timelineDefaultTitle;

  /**
   * Typed as plain View, so any view class at R.id.v_timeline_bottom is accepted.
   */
  @NonNull
  public final View timelineBottom;

  /**
   * Stores references only; bind is the path that guarantees each is non-null.
   */
  public TimelineNewBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout,
      @NonNull ChatInfoToolbarMultipleBinding chatInfoToolbarMultiple,
      @NonNull CommonEmptyView emptyView, @NonNull ClickImageView backBottomImage,
      @NonNull ImageView chatInfoBgImage, @NonNull MainBottomLooperBinding mainBottomLooper,
      @NonNull TimelineLoadingBinding timelineLoading, @NonNull LinearLayout timelineLayout,
      @NonNull SupportMaxRecyclerView timelineList,
      @NonNull TimelineDefaultTitleBinding timelineDefaultTitle, @NonNull View timelineBottom) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.chatInfoToolbarMultiple = chatInfoToolbarMultiple;
    this.emptyView = emptyView;
    this.backBottomImage = backBottomImage;
    this.chatInfoBgImage = chatInfoBgImage;
    this.mainBottomLooper = mainBottomLooper;
    this.timelineLoading = timelineLoading;
    this.timelineLayout = timelineLayout;
    this.timelineList = timelineList;
    this.timelineDefaultTitle = timelineDefaultTitle;
    this.timelineBottom = timelineBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimelineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as parent.addView runs unchecked. Otherwise the
   * parent only supplies layout params, because attachToRoot is false and inflate returns the
   * layout's own root.
   */
  @NonNull
  public static TimelineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timeline_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all ten ids resolve beneath rootView; the first absent one breaks out with
   * its id and leads to the throw.
   */
  @NonNull
  public static TimelineNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The root is taken directly, since findChildViewById searches only below rootView and could
      // not return the root. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.chat_info_toolbar_multiple;
      View chatInfoToolbarMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoToolbarMultiple == null) {
        break missingId;
      }
      // Bound at once, before empty_view is checked, so the nested bind's own lookups run at this
      // point in the order.
      ChatInfoToolbarMultipleBinding binding_chatInfoToolbarMultiple = ChatInfoToolbarMultipleBinding.bind(chatInfoToolbarMultiple);

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back_bottom;
      ClickImageView backBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (backBottomImage == null) {
        break missingId;
      }

      id = R.id.iv_chat_info_bg;
      ImageView chatInfoBgImage = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBgImage == null) {
        break missingId;
      }

      id = R.id.layout_main_bottom_looper;
      View mainBottomLooper = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomLooper == null) {
        break missingId;
      }
      MainBottomLooperBinding binding_mainBottomLooper = MainBottomLooperBinding.bind(mainBottomLooper);

      id = R.id.layout_timeline_loading;
      View timelineLoading = ViewBindings.findChildViewById(rootView, id);
      if (timelineLoading == null) {
        break missingId;
      }
      TimelineLoadingBinding binding_timelineLoading = TimelineLoadingBinding.bind(timelineLoading);

      id = R.id.ll_timeline;
      LinearLayout timelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineLayout == null) {
        break missingId;
      }

      id = R.id.rv_timeline;
      // SupportMaxRecyclerView is narrowed at this assignment, so another view class at
      // R.id.rv_timeline throws ClassCastException rather than being reported missing.
      SupportMaxRecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.timeline_default_title;
      View timelineDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineDefaultTitle == null) {
        break missingId;
      }
      TimelineDefaultTitleBinding binding_timelineDefaultTitle = TimelineDefaultTitleBinding.bind(timelineDefaultTitle);

      id = R.id.v_timeline_bottom;
      // Only presence is checked; no narrowing happens because the local is a plain View.
      View timelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottom == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, matching containerLayout, so both fields
      // refer to the same FrameLayout.
      return new TimelineNewBinding((FrameLayout) rootView, containerLayout,
          binding_chatInfoToolbarMultiple, emptyView, backBottomImage, chatInfoBgImage,
          binding_mainBottomLooper, binding_timelineLoading, timelineLayout, timelineList,
          binding_timelineDefaultTitle, timelineBottom);
    }
    // Example: if ll_timeline is absent after the six ids before it passed, id is R.id.ll_timeline
    // and the message ends in a name of the form package:id/ll_timeline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
