/*
 * Inflates and binds a contacts detail screen that nests five included layouts, each wrapped in
 * its own binding class. inflate creates the view tree from one fixed layout, optionally adds it
 * to a parent, and then hands it to bind. bind looks up every required child in turn and passes
 * each include's root to the matching nested bind. Any absent id stops the walk and is reported by
 * name in a NullPointerException, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.EditorOperatorBottomView2;

public final class ContactsDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Wraps the include found under include_bottom_gridview. The field name and the layout id
   * differ, so a search for either name finds only one of them.
   */
  @NonNull
  public final BottomDataBinding bottomGrid;

  @NonNull
  public final ImageView ivGroupRight;

  @NonNull
  public final IncludeSearchBar2Binding topSearch;

  @NonNull
  public final LayoutDetailToolbarFunctionBinding toolbarFunction;

  @NonNull
  public final EditorIncludeBinding richEditor;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final EditorOperatorBottomView2 operatorBottomView;

  /**
   * The same RelativeLayout as rootLayout, because bind casts rootView for both.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final IncludeContactsDetailTitleBarBinding titleBar;

  @NonNull
  public final TextView tvTitle;

  public ContactsDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull BottomDataBinding bottomGrid, @NonNull ImageView ivGroupRight,
      @NonNull IncludeSearchBar2Binding topSearch, @NonNull LayoutDetailToolbarFunctionBinding toolbarFunction,
      @NonNull EditorIncludeBinding richEditor, @NonNull LinearLayout llTitle,
      @NonNull EditorOperatorBottomView2 operatorBottomView, @NonNull RelativeLayout rootAlias,
      @NonNull RelativeLayout rlTitle, @NonNull NestedScrollView scrollview,
      @NonNull IncludeContactsDetailTitleBarBinding titleBar, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.bottomGrid = bottomGrid;
    this.ivGroupRight = ivGroupRight;
    this.topSearch = topSearch;
    this.toolbarFunction = toolbarFunction;
    this.richEditor = richEditor;
    this.llTitle = llTitle;
    this.operatorBottomView = operatorBottomView;
    this.rootAlias = rootAlias;
    this.rlTitle = rlTitle;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_* attributes against a
   * container, so the caller must supply layout params if they matter.
   */
  @NonNull
  public static ContactsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ContactsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root
    // from the parent's type without adding it yet. The add happens separately below.
    View root = inflater.inflate(R.layout.activity_contacts_detail_c, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.include_bottom_gridview;
      View includeBottomGridview = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomGridview == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw its own
      // missing-view exception. That message names an id inside the include, not one in this
      // layout.
      BottomDataBinding binding_includeBottomGridview = BottomDataBinding.bind(includeBottomGridview);

      id = R.id.iv_group_right;
      ImageView ivGroupRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupRight == null) {
        break missingId;
      }

      id = R.id.layout_common_c_top_search;
      View layoutCommonCTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonCTopSearch == null) {
        break missingId;
      }
      // The include with id layout_common_c_top_search is exposed as topSearch. The name used in
      // code is not the layout id.
      IncludeSearchBar2Binding binding_topSearch = IncludeSearchBar2Binding.bind(layoutCommonCTopSearch);

      id = R.id.layout_common_toolbar_function;
      View layoutCommonToolbarFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonToolbarFunction == null) {
        break missingId;
      }
      // The include with id layout_common_toolbar_function becomes toolbarFunction.
      LayoutDetailToolbarFunctionBinding binding_toolbarFunction = LayoutDetailToolbarFunctionBinding.bind(layoutCommonToolbarFunction);

      id = R.id.layout_detail_rich_editor;
      View layoutDetailRichEditor = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailRichEditor == null) {
        break missingId;
      }
      // The include with id layout_detail_rich_editor becomes richEditor.
      EditorIncludeBinding binding_richEditor = EditorIncludeBinding.bind(layoutDetailRichEditor);

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.operator_bottom_view;
      EditorOperatorBottomView2 operatorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBottomView == null) {
        break missingId;
      }

      // This cast comes after seven lookups, so a root that is not a RelativeLayout is only
      // detected once those ids exist.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include with id title_bar is bound through IncludeContactsDetailTitleBarBinding, its
      // own binding class.
      IncludeContactsDetailTitleBarBinding binding_titleBar = IncludeContactsDetailTitleBarBinding.bind(titleBar);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ContactsDetailBinding((RelativeLayout) rootView, binding_includeBottomGridview,
          ivGroupRight, binding_topSearch, binding_toolbarFunction, binding_richEditor, llTitle,
          operatorBottomView, rootAlias, rlTitle, scrollview, binding_titleBar, tvTitle);
    }
    // id still holds the id whose lookup failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
