/*
 * Wraps the view tree of the activity_memory_people_role layout, whose root is a LinearLayout,
 * exposing twelve named children as public final fields. inflate inflates the layout and passes it
 * to bind. bind finds each child by id in order and throws a NullPointerException naming the first
 * id it cannot find. The root is only cast once every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.weight.CircleShadowViewGroup;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class MemoryPeopleRoleBinding implements ViewBinding {
  /**
   * Root returned by getRoot. No child field refers to it, because bind fills every other field by
   * searching below the root.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final FrameLayout groupBottomOp;

  @NonNull
  public final ImageFilterView ivEdit;

  @NonNull
  public final CombineImageLayout ivHead;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final CircleShadowViewGroup vEdit;

  @NonNull
  public final CircleShadowViewGroup vSend;

  /**
   * The references are stored unchecked; going through bind is what guarantees they belong to one
   * tree.
   */
  public MemoryPeopleRoleBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout groupBottomOp, @NonNull ImageFilterView ivEdit,
      @NonNull CombineImageLayout ivHead, @NonNull ImageView ivPublish,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull CommonActivityBar titleBar, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvUserTitle, @NonNull CircleShadowViewGroup vEdit,
      @NonNull CircleShadowViewGroup vSend) {
    this.rootView_ = rootView_;
    this.groupBottomOp = groupBottomOp;
    this.ivEdit = ivEdit;
    this.ivHead = ivHead;
    this.ivPublish = ivPublish;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvUserTitle = tvUserTitle;
    this.vEdit = vEdit;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MemoryPeopleRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryPeopleRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only shapes the LayoutParams,
    // and addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_memory_people_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryPeopleRoleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. If v_edit and v_send are both
      // missing, the message names v_edit, since it is checked first.
      id = R.id.group_bottom_op;
      FrameLayout groupBottomOp = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomOp == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageFilterView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CombineImageLayout ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      TextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.v_edit;
      CircleShadowViewGroup vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      id = R.id.v_send;
      CircleShadowViewGroup vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type raises ClassCastException only
      // after all twelve children were found.
      return new MemoryPeopleRoleBinding((LinearLayout) rootView, groupBottomOp, ivEdit, ivHead,
          ivPublish, recyclerView, scrollView, titleBar, tvName, tvTitle, tvUserTitle, vEdit,
          vSend);
    }
    // id still holds the value from the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
