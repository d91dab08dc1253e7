/*
 * Holds typed references to the views of the all-chats layout so callers reach them without
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and can
 * add it to a parent, or from bind when the tree already exists. Both paths end in bind, which
 * resolves every required id in a fixed order. bind fails fast with a NullPointerException naming
 * the first id it cannot find, so an instance returned by bind has every field filled. The
 * show-data region is exposed as its own binding object rather than as a bare view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class AllChatsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to FrameLayout only
   * after every child lookup succeeds, so a root of another type shows up as a ClassCastException
   * rather than as the missing-id error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout cvMenu;

  @NonNull
  public final ShadowCardFrameLayout cvMenuRight;

  @NonNull
  public final ShadowCardFrameLayout cvSelectBack;

  @NonNull
  public final ShadowCardFrameLayout fabNewChat;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final FrameLayout layoutNormalHeader;

  @NonNull
  public final LinearLayout layoutSelectBottom;

  @NonNull
  public final FrameLayout layoutSelectHeader;

  /**
   * The included region, wrapped as a CommonShowDataBinding. Its own child views are reached
   * through that object and are not looked up in this class.
   */
  @NonNull
  public final CommonShowDataBinding layoutShowData;

  @NonNull
  public final LinearLayout llArchive;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvTitle;

  public AllChatsBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCardFrameLayout cvMenu, @NonNull ShadowCardFrameLayout cvMenuRight,
      @NonNull ShadowCardFrameLayout cvSelectBack, @NonNull ShadowCardFrameLayout fabNewChat,
      @NonNull FrameLayout flMore, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout layoutNormalHeader, @NonNull LinearLayout layoutSelectBottom,
      @NonNull FrameLayout layoutSelectHeader, @NonNull CommonShowDataBinding layoutShowData,
      @NonNull LinearLayout llArchive, @NonNull LinearLayout llDelete, @NonNull LinearLayout llMove,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llStar, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvMenu = cvMenu;
    this.cvMenuRight = cvMenuRight;
    this.cvSelectBack = cvSelectBack;
    this.fabNewChat = fabNewChat;
    this.flMore = flMore;
    this.flSearch = flSearch;
    this.layoutNormalHeader = layoutNormalHeader;
    this.layoutSelectBottom = layoutSelectBottom;
    this.layoutSelectHeader = layoutSelectHeader;
    this.layoutShowData = layoutShowData;
    this.llArchive = llArchive;
    this.llDelete = llDelete;
    this.llMove = llMove;
    this.llRoot = llRoot;
    this.llStar = llStar;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectTitle = tvSelectTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static AllChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent
    // without being added. bind therefore receives the layout's own root; with attachToRoot true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_all_chats, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllChatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can read it. It is reassigned before
    // each lookup, so after a break it holds exactly the id that was not found.
    int id;
    missingId: {
      id = R.id.cv_menu;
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

      id = R.id.fab_new_chat;
      ShadowCardFrameLayout fabNewChat = ViewBindings.findChildViewById(rootView, id);
      if (fabNewChat == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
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

      // This view is found as a plain View and handed to CommonShowDataBinding.bind. That child
      // binding is therefore built at this point in the order, before ll_archive and the later ids
      // are checked.
      id = R.id.layout_show_data;
      View layoutShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowData == null) {
        break missingId;
      }
      CommonShowDataBinding binding_layoutShowData = CommonShowDataBinding.bind(layoutShowData);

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

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root cast happens here,
      // last.
      return new AllChatsBinding((FrameLayout) rootView, cvMenu, cvMenuRight, cvSelectBack,
          fabNewChat, flMore, flSearch, layoutNormalHeader, layoutSelectBottom, layoutSelectHeader,
          binding_layoutShowData, llArchive, llDelete, llMove, llRoot, llStar, tvSelectAll,
          tvSelectTitle, tvTitle);
    }
    // Turns the int id into its full resource name for the message. Example: if the first five ids
    // resolve but fl_search is absent, id still equals R.id.fl_search, and the message ends with a
    // name of the form package:id/fl_search. Only the first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
