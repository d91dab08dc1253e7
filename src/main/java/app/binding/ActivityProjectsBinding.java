/*
 * Binds the views of the projects screen layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * hand the new root to bind, or pass an already inflated root straight to bind. bind resolves each
 * required child by id in a fixed order and builds the nested show-data binding from its included
 * view. Only after every lookup succeeds does it call the constructor; the first id that resolves
 * to nothing aborts the whole bind with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class ActivityProjectsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout cvMenu;

  @NonNull
  public final ShadowCardFrameLayout cvMenuRight;

  @NonNull
  public final ShadowCardFrameLayout cvSelectBack;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flProject;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flSort;

  @NonNull
  public final FrameLayout layoutNormalHeader;

  @NonNull
  public final LinearLayout layoutSelectBottom;

  @NonNull
  public final FrameLayout layoutSelectHeader;

  @NonNull
  public final CommonShowDataBinding showData;

  @NonNull
  public final LinearLayout llArchive;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final RecyclerView projectTabs;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters are positional and their order differs from the field order, with llRealName before
   * llStar, so a caller building this by hand must follow the parameter list.
   */
  public ActivityProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowCardFrameLayout cvMenu, @NonNull ShadowCardFrameLayout cvMenuRight,
      @NonNull ShadowCardFrameLayout cvSelectBack, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout flProject, @NonNull FrameLayout flSelect, @NonNull FrameLayout flSort,
      @NonNull FrameLayout layoutNormalHeader, @NonNull LinearLayout layoutSelectBottom,
      @NonNull FrameLayout layoutSelectHeader, @NonNull CommonShowDataBinding showData,
      @NonNull LinearLayout llArchive, @NonNull LinearLayout llDelete, @NonNull LinearLayout llMove,
      @NonNull LinearLayout llRealName, @NonNull LinearLayout llStar,
      @NonNull RecyclerView projectTabs, @NonNull TextView selectAll,
      @NonNull TextView selectTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cvMenu = cvMenu;
    this.cvMenuRight = cvMenuRight;
    this.cvSelectBack = cvSelectBack;
    this.flAdd = flAdd;
    this.flProject = flProject;
    this.flSelect = flSelect;
    this.flSort = flSort;
    this.layoutNormalHeader = layoutNormalHeader;
    this.layoutSelectBottom = layoutSelectBottom;
    this.layoutSelectHeader = layoutSelectHeader;
    this.showData = showData;
    this.llArchive = llArchive;
    this.llDelete = llDelete;
    this.llMove = llMove;
    this.llStar = llStar;
    this.llRealName = llRealName;
    this.projectTabs = projectTabs;
    this.selectAll = selectAll;
    this.selectTitle = selectTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_projects, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_menu;
      // findChildViewById searches below rootView, not rootView itself, which is why fields that
      // refer to the root get it by a cast instead of a lookup.
      ShadowCardFrameLayout cvMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.cv_menu_right;
      ShadowCardFrameLayout cvMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (cvMenuRight == null) {
        break missingId;
      }

      id = R.id.cv_select_back;
      ShadowCardFrameLayout cvSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectBack == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_project;
      FrameLayout flProject = ViewBindings.findChildViewById(rootView, id);
      if (flProject == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.fl_sort;
      FrameLayout flSort = ViewBindings.findChildViewById(rootView, id);
      if (flSort == null) {
        break missingId;
      }

      id = R.id.layout_normal_header;
      FrameLayout layoutNormalHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalHeader == null) {
        break missingId;
      }

      id = R.id.layout_select_bottom;
      LinearLayout layoutSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectBottom == null) {
        break missingId;
      }

      id = R.id.layout_select_header;
      FrameLayout layoutSelectHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectHeader == null) {
        break missingId;
      }

      id = R.id.layout_show_data;
      // Fetched as a plain View and handed to CommonShowDataBinding.bind only after the null
      // check, so that bind never receives null.
      View showData = ViewBindings.findChildViewById(rootView, id);
      if (showData == null) {
        break missingId;
      }
      CommonShowDataBinding binding_showData = CommonShowDataBinding.bind(showData);

      id = R.id.ll_archive;
      LinearLayout llArchive = ViewBindings.findChildViewById(rootView, id);
      if (llArchive == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_move;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here instead of reaching the missing-view error below.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_star;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.rv_project_tab;
      RecyclerView projectTabs = ViewBindings.findChildViewById(rootView, id);
      if (projectTabs == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityProjectsBinding((LinearLayout) rootView, cvMenu, cvMenuRight, cvSelectBack,
          flAdd, flProject, flSelect, flSort, layoutNormalHeader, layoutSelectBottom,
          layoutSelectHeader, binding_showData, llArchive, llDelete, llMove, rootView_, llStar,
          projectTabs, selectAll, selectTitle, title);
    }
    // Reached only through a break. For example, if cv_menu is found but cv_menu_right is not, id
    // holds R.id.cv_menu_right and the name resolved here is that entry in the package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the full resource name appended,
    // never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
