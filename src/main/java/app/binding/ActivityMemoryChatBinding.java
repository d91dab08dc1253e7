/*
 * Gives typed access to the root FrameLayout and sixteen named child views of the
 * activity_memory_chat layout. Both inflate overloads inflate the layout and then hand the
 * resulting tree to bind. bind looks each child up by id, fails on the first one it cannot find,
 * and passes every found view to the constructor. The binding keeps the references in final fields
 * and exposes the root through getRoot. A binding is fixed to the single view tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Every field is final and set once, so an instance describes exactly one inflated tree. Inflating
 * or binding again gives a new object and does not update this one.
 */
public final class ActivityMemoryChatBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is typed FrameLayout because bind casts the root it
   * receives to that class, and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurContainer;

  @NonNull
  public final FrameLayout bodyContent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CommonDialogBar dialogTitleBar;

  @NonNull
  public final LinearLayout groupPayInfo;

  @NonNull
  public final LinearLayout groupRightButtons;

  @NonNull
  public final LinearLayout groupTitleInfo;

  @NonNull
  public final ImageView ivClosePayInfo;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivOpenSidebar;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final FrameLayout titleContent;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given. The NonNull annotations are only checked by tooling, not at
   * runtime. When the constructor is reached through bind, each argument has already been checked
   * for null.
   */
  public ActivityMemoryChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blurContainer, @NonNull FrameLayout bodyContent,
      @NonNull FrameLayout container, @NonNull LinearLayout content,
      @NonNull CommonDialogBar dialogTitleBar, @NonNull LinearLayout groupPayInfo,
      @NonNull LinearLayout groupRightButtons, @NonNull LinearLayout groupTitleInfo,
      @NonNull ImageView ivClosePayInfo, @NonNull ImageView ivFullImage,
      @NonNull ImageView ivOpenSidebar, @NonNull FrameLayout mainContent,
      @NonNull CommonActivityBar titleBar, @NonNull FrameLayout titleContent,
      @NonNull TextView tvPayInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blurContainer = blurContainer;
    this.bodyContent = bodyContent;
    this.container = container;
    this.content = content;
    this.dialogTitleBar = dialogTitleBar;
    this.groupPayInfo = groupPayInfo;
    this.groupRightButtons = groupRightButtons;
    this.groupTitleInfo = groupTitleInfo;
    this.ivClosePayInfo = ivClosePayInfo;
    this.ivFullImage = ivFullImage;
    this.ivOpenSidebar = ivOpenSidebar;
    this.mainContent = mainContent;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.tvPayInfo = tvPayInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is detached and its root gets no layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root. A non-null parent only
    // supplies layout parameters here. If attachToParent is true and parent is null, the addView
    // call on the next line throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_memory_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the same tree whether or not it was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryChatBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup in progress, so after a failed lookup it still
    // names the view that was not found.
    int id;
    // Lookups run in the order written, and the first null result breaks out of this block past
    // the return. Only the earliest missing view is reported. For example, if both group_pay_info
    // and tv_title were absent, the error names group_pay_info.
    missingId: {
      id = R.id.blur_container;
      FrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.body_content;
      FrameLayout bodyContent = ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_title_bar;
      CommonDialogBar dialogTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBar == null) {
        break missingId;
      }

      id = R.id.group_pay_info;
      LinearLayout groupPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupPayInfo == null) {
        break missingId;
      }

      id = R.id.group_right_buttons;
      LinearLayout groupRightButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupRightButtons == null) {
        break missingId;
      }

      id = R.id.group_title_info;
      LinearLayout groupTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleInfo == null) {
        break missingId;
      }

      id = R.id.iv_close_pay_info;
      ImageView ivClosePayInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePayInfo == null) {
        break missingId;
      }

      id = R.id.iv_full_image;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.iv_open_sidebar;
      ImageView ivOpenSidebar = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSidebar == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_content;
      FrameLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityMemoryChatBinding((FrameLayout) rootView, blurContainer, bodyContent,
          container, content, dialogTitleBar, groupPayInfo, groupRightButtons, groupTitleInfo,
          ivClosePayInfo, ivFullImage, ivOpenSidebar, mainContent, titleBar, titleContent,
          tvPayInfo, tvTitle);
    }
    // getResourceName turns the failed id into package:type/entry form, for example ending in
    // id/blur_container when the first lookup fails. The local String named missingId is separate
    // from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
