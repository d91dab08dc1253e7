/*
 * Binds the memory-files screen's layout to typed fields. inflate inflates
 * R.layout.activity_memory_files and passes the root to bind, which looks up fifteen required
 * children by id in a fixed order. bind then hands them, with the root cast to LinearLayout,
 * positionally to the constructor. The first missing child ends bind with an exception naming its
 * id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * All fields are final and set once from a single inflated tree. Unlike the search binding, this
 * one holds no bindings for included sub-layouts.
 */
public final class MemoryFilesBinding implements ViewBinding {
  /**
   * This is the view bind searched under, and bind requires it to be a LinearLayout.
   */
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
  public final SmartRefreshLayout sfMemoryFiles;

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

  /**
   * Returns LinearLayout instead of View, as a covariant override of ViewBinding.getRoot, so
   * callers need no cast.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional, and seven of them are TextViews, so bind must pass them in exactly
   * this order or text views get swapped without any compile error.
   */
  public MemoryFilesBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyView emptyView,
      @NonNull ClearEditText etFilesSearchContent, @NonNull ClickImageView ivBarBack,
      @NonNull ClickImageView ivFilesMultiple, @NonNull LinearLayout llBottomBtn,
      @NonNull RecyclerView rvFiles, @NonNull RecyclerView rvFilesFilter,
      @NonNull SmartRefreshLayout sfMemoryFiles, @NonNull TextView tvDelete,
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
    this.sfMemoryFiles = sfMemoryFiles;
    this.tvDelete = tvDelete;
    this.tvFilesMultipleCancel = tvFilesMultipleCancel;
    this.tvFilesSearchCancel = tvFilesSearchCancel;
    this.tvFilesTitle = tvFilesTitle;
    this.tvReset = tvReset;
    this.tvSaveToMemory = tvSaveToMemory;
    this.tvShare = tvShare;
  }

  @NonNull
  public static MemoryFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes have no parent to build
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_memory_files, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryFilesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing resource.
    // Success returns from inside the block, so only failures reach the code after it.
    missingId: {
      // id is set before each lookup so the error after the block can name exactly which view was
      // absent. For example, if empty_view is missing, the message names it and no later lookup
      // runs.
      id = R.id.empty_view;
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

      // This SmartRefreshLayout is imported from com.scwang.smart.refresh.layout, a different
      // package from the one ActivityGlobalSearchBinding imports, so the two refresh fields are
      // different types.
      id = R.id.sf_memory_files;
      SmartRefreshLayout sfMemoryFiles = ViewBindings.findChildViewById(rootView, id);
      if (sfMemoryFiles == null) {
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

      // The root is cast only after every lookup passes. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-id exception.
      return new MemoryFilesBinding((LinearLayout) rootView, emptyView, etFilesSearchContent,
          ivBarBack, ivFilesMultiple, llBottomBtn, rvFiles, rvFilesFilter, sfMemoryFiles, tvDelete,
          tvFilesMultipleCancel, tvFilesSearchCancel, tvFilesTitle, tvReset, tvSaveToMemory,
          tvShare);
    }
    // Resolves the numeric id left by the failed lookup into its resource name, such as one ending
    // in id/tv_share, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers see the missing view immediately when binding, instead of a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
