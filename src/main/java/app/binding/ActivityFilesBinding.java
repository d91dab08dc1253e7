/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes fourteen of its
 * descendant views as final fields, so callers can reach them without their own id lookups. Both
 * inflate overloads build the tree from R.layout.activity_files and then pass it to bind. bind
 * finds each required id in a fixed order and returns a binding only when all of them are present.
 * If an id is missing, bind throws a NullPointerException naming that id. The fields never change
 * after construction, and the binding shares the views that the inflated tree owns.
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
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * Holds one final reference per bound view. When the binding is built through bind, every
 * reference is non-null and points into the same tree as rootView.
 */
public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClearEditText etFilesSearchContent;

  @NonNull
  public final ClickImageView ivBarBack;

  @NonNull
  public final ClickImageView ivFilesMultiple;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvFilesFilter;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFilesMultipleCancel;

  @NonNull
  public final TextView tvFilesSearchCancel;

  @NonNull
  public final TextView tvFilesTitle;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSaveToMemory;

  @NonNull
  public final TextView tvShare;

  public ActivityFilesBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyView emptyView,
      @NonNull ClearEditText etFilesSearchContent, @NonNull ClickImageView ivBarBack,
      @NonNull ClickImageView ivFilesMultiple, @NonNull LinearLayout llBottomBtn,
      @NonNull RecyclerView rvFiles, @NonNull RecyclerView rvFilesFilter, @NonNull TextView tvDelete,
      @NonNull TextView tvFilesMultipleCancel, @NonNull TextView tvFilesSearchCancel,
      @NonNull TextView tvFilesTitle, @NonNull TextView tvReset, @NonNull TextView tvSaveToMemory,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etFilesSearchContent = etFilesSearchContent;
    this.ivBarBack = ivBarBack;
    this.ivFilesMultiple = ivFilesMultiple;
    this.llBottomBtn = llBottomBtn;
    this.rvFiles = rvFiles;
    this.rvFilesFilter = rvFilesFilter;
    this.tvDelete = tvDelete;
    this.tvFilesMultipleCancel = tvFilesMultipleCancel;
    this.tvFilesSearchCancel = tvFilesSearchCancel;
    this.tvFilesTitle = tvFilesTitle;
    this.tvReset = tvReset;
    this.tvSaveToMemory = tvSaveToMemory;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params for that parent type, but postpones attaching. Both branches then return the same
    // kind of binding.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. When a lookup fails, the break
    // leaves id holding exactly that value, so the code after the block can report it.
    int id;
    // A successful pass returns from inside this block, and every break falls through to the throw
    // below it, so bind never returns a partial binding.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has that id.
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_files_search_content;
      ClearEditText etFilesSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etFilesSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_bar_back;
      ClickImageView ivBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBarBack == null) {
        break missingId;
      }

      id = R.id.iv_files_multiple;
      ClickImageView ivFilesMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ivFilesMultiple == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_files_filter;
      RecyclerView rvFilesFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesFilter == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_files_multiple_cancel;
      TextView tvFilesMultipleCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesMultipleCancel == null) {
        break missingId;
      }

      id = R.id.tv_files_search_cancel;
      TextView tvFilesSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_files_title;
      TextView tvFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save_to_memory;
      TextView tvSaveToMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToMemory == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore fails with a ClassCastException, and only once all fourteen ids have been found.
      return new ActivityFilesBinding((LinearLayout) rootView, emptyView, etFilesSearchContent,
          ivBarBack, ivFilesMultiple, llBottomBtn, rvFiles, rvFilesFilter, tvDelete,
          tvFilesMultipleCancel, tvFilesSearchCancel, tvFilesTitle, tvReset, tvSaveToMemory,
          tvShare);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tv_reset
    // and tv_share are both missing, the checks stop at tv_reset, so only tv_reset is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
