/*
 * Gives typed access to the pop_editor_menu layout. inflate builds the view tree and hands its
 * root to bind. bind looks up five required descendants by id and wraps them, with the root, in a
 * holder of final references. The result is either a complete binding or an exception naming the
 * first child that was not found.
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
import com.dorridor.npc.common.view.customview.MaxHeightRecyclerView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class EditorMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout groupEditorInner;

  @NonNull
  public final LinearLayout groupHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaxHeightRecyclerView rvCommonList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked; only bind ensures every argument was actually found.
   */
  public EditorMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCardFrameLayout groupEditorInner, @NonNull LinearLayout groupHeader,
      @NonNull ImageView ivBack, @NonNull MaxHeightRecyclerView rvCommonList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupEditorInner = groupEditorInner;
    this.groupHeader = groupHeader;
    this.ivBack = ivBack;
    this.rvCommonList = rvCommonList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root comes
    // back detached and without params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true inflate returns parent instead of the new root,
    // and bind would then search and cast the wrong view. Passing parent still lets the inflater
    // set params for it.
    View root = inflater.inflate(R.layout.pop_editor_menu, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorMenuBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the exception below.
    int id;
    // A break skips the return and falls out of the block into the throw, so only the first
    // missing id in this order is reported.
    missingId: {
      id = R.id.group_editor_inner;
      ShadowCardFrameLayout groupEditorInner = ViewBindings.findChildViewById(rootView, id);
      if (groupEditorInner == null) {
        break missingId;
      }

      id = R.id.group_header;
      LinearLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_common_list;
      // The field type is the app's MaxHeightRecyclerView, so a plain RecyclerView carrying this
      // id fails the cast on assignment.
      MaxHeightRecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new EditorMenuBinding((FrameLayout) rootView, groupEditorInner, groupHeader, ivBack,
          rvCommonList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
