/*
 * Binds a large tree whose root is a DrawerLayout and exposes twenty-seven fields: plain views,
 * custom editor views and four nested include bindings, one of each included layout type. inflate
 * builds the tree from R.layout.activity_spark_detail2 and then calls bind. bind first takes the
 * root itself as the drawer, then checks each remaining id in a fixed order. Each included layout
 * is wrapped in its own binding as soon as it is found. If any id is missing, bind stops and
 * throws a NullPointerException naming that id. All fields are final and point into the one
 * inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.editor.EditorOperatorBottomView1;
import com.dorridor.npc.view.editor.EditorOperatorBottomView2;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ActivitySparkDetail2Binding implements ViewBinding {
  /**
   * This is the same object as drawer, because bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FragmentContainerView fragmentMemoHistory;

  /**
   * This is a nested binding over the included editor layout, not a view. Its children are reached
   * through it.
   */
  @NonNull
  public final EditorIncludeBinding includeEditor;

  /**
   * This field is held as a plain LinearLayout found by id, not wrapped in a nested binding like
   * the other include fields.
   */
  @NonNull
  public final LinearLayout includeShareFrom;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  /**
   * This is a nested binding built from the view with id includebottom.
   */
  @NonNull
  public final BottomIncludeBinding includebottom;

  @NonNull
  public final TitleIncludeBinding includetitle;

  @NonNull
  public final CombineImageLayout ivHeadFromWhere;

  /**
   * This is a nested binding around the view found by layout_memo_detail_saved_from.
   */
  @NonNull
  public final SavedFromIncludeBinding layoutMemoDetailSavedFrom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomAddToMemory;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFromInternet;

  @NonNull
  public final LinearLayout memoCBgFontColor;

  /**
   * This field is typed as a bare View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View operatorBottomLine;

  /**
   * This field is typed EditorOperatorBottomView2, while operatorBottomView1 below is
   * EditorOperatorBottomView1. Keep the pairing between the two types and the two names in mind
   * when using them.
   */
  @NonNull
  public final EditorOperatorBottomView2 operatorBottomView;

  @NonNull
  public final EditorOperatorBottomView1 operatorBottomView1;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvPrompt;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSharedFromName;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Stores the arguments in order without checking them. Passing a drawer that is not the root
   * would break the sameness between rootView and drawer that bind provides.
   */
  public ActivitySparkDetail2Binding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull CommonEmptyView emptyView, @NonNull FragmentContainerView fragmentMemoHistory,
      @NonNull EditorIncludeBinding includeEditor, @NonNull LinearLayout includeShareFrom,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull BottomIncludeBinding includebottom,
      @NonNull TitleIncludeBinding includetitle, @NonNull CombineImageLayout ivHeadFromWhere,
      @NonNull SavedFromIncludeBinding layoutMemoDetailSavedFrom, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomAddToMemory, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFromInternet, @NonNull LinearLayout memoCBgFontColor,
      @NonNull View operatorBottomLine, @NonNull EditorOperatorBottomView2 operatorBottomView,
      @NonNull EditorOperatorBottomView1 operatorBottomView1, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvPrompt, @NonNull NestedScrollView scrollview,
      @NonNull TextView tvCount, @NonNull TextView tvRestore, @NonNull TextView tvSave,
      @NonNull TextView tvSharedFromName, @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.emptyView = emptyView;
    this.fragmentMemoHistory = fragmentMemoHistory;
    this.includeEditor = includeEditor;
    this.includeShareFrom = includeShareFrom;
    this.includeToolbar = includeToolbar;
    this.includebottom = includebottom;
    this.includetitle = includetitle;
    this.ivHeadFromWhere = ivHeadFromWhere;
    this.layoutMemoDetailSavedFrom = layoutMemoDetailSavedFrom;
    this.llBottom = llBottom;
    this.llBottomAddToMemory = llBottomAddToMemory;
    this.llContent = llContent;
    this.llFromInternet = llFromInternet;
    this.memoCBgFontColor = memoCBgFontColor;
    this.operatorBottomLine = operatorBottomLine;
    this.operatorBottomView = operatorBottomView;
    this.operatorBottomView1 = operatorBottomView1;
    this.rlRoot = rlRoot;
    this.rvPrompt = rvPrompt;
    this.scrollview = scrollview;
    this.tvCount = tvCount;
    this.tvRestore = tvRestore;
    this.tvSave = tvSave;
    this.tvSharedFromName = tvSharedFromName;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparkDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparkDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params fit it, and attaching happens below
    // when requested.
    View root = inflater.inflate(R.layout.activity_spark_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparkDetail2Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A failed lookup breaks out of the block
    // with id still set, so the code after the block can name the missing view.
    int id;
    // Only the final return leaves this block normally. Every break falls through to the throw at
    // the end of bind.
    missingId: {
      // The root itself is the drawer
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The drawer cast above runs before any lookup. A root that is not a DrawerLayout therefore
      // throws a ClassCastException before even empty_view is checked.
      id = R.id.empty_view;
      // findChildViewById searches the root's descendants and returns null when no descendant has
      // the id.
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_memo_history;
      FragmentContainerView fragmentMemoHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMemoHistory == null) {
        break missingId;
      }

      id = R.id.include_editor;
      // The included editor is found as a plain View and then wrapped right away. Its nested bind
      // runs before any later id is checked, so an exception from it escapes first.
      View includeEditor = ViewBindings.findChildViewById(rootView, id);
      if (includeEditor == null) {
        break missingId;
      }
      // From here on the name with the trailing underscore holds the nested binding, and the raw
      // include view is no longer used.
      EditorIncludeBinding includeEditor_ = EditorIncludeBinding.bind(includeEditor);

      id = R.id.include_share_from;
      // This include is cast directly to LinearLayout by the lookup, with no nested binding
      // created for it.
      LinearLayout includeShareFrom = ViewBindings.findChildViewById(rootView, id);
      if (includeShareFrom == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Nested binds run in lookup order: editor, then toolbar, then bottom, then title, then
      // saved-from. Each one runs only if all the checks before it passed.
      ToolbarIncludeBinding includeToolbar_ = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.includebottom;
      View includebottom = ViewBindings.findChildViewById(rootView, id);
      if (includebottom == null) {
        break missingId;
      }
      BottomIncludeBinding includebottom_ = BottomIncludeBinding.bind(includebottom);

      id = R.id.includetitle;
      View includetitle = ViewBindings.findChildViewById(rootView, id);
      if (includetitle == null) {
        break missingId;
      }
      TitleIncludeBinding includetitle_ = TitleIncludeBinding.bind(includetitle);

      id = R.id.iv_head_from_where;
      CombineImageLayout ivHeadFromWhere = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadFromWhere == null) {
        break missingId;
      }

      id = R.id.layout_memo_detail_saved_from;
      View layoutMemoDetailSavedFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemoDetailSavedFrom == null) {
        break missingId;
      }
      // This is the last nested bind. The remaining lookups are all for plain or custom views.
      SavedFromIncludeBinding layoutMemoDetailSavedFrom_ = SavedFromIncludeBinding.bind(layoutMemoDetailSavedFrom);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_add_to_memory;
      LinearLayout llBottomAddToMemory = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAddToMemory == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_from_internet;
      LinearLayout llFromInternet = ViewBindings.findChildViewById(rootView, id);
      if (llFromInternet == null) {
        break missingId;
      }

      // The lookup uses the id exactly as written, and the field name drops its trailing
      // underscore.
      id = R.id.memo_c_bg_font_color_;
      LinearLayout memoCBgFontColor = ViewBindings.findChildViewById(rootView, id);
      if (memoCBgFontColor == null) {
        break missingId;
      }

      id = R.id.operator_bottom_line;
      // This lookup only checks that some view with this id exists, because the result is kept as
      // a bare View.
      View operatorBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (operatorBottomLine == null) {
        break missingId;
      }

      id = R.id.operator_bottom_view;
      // operator_bottom_view is expected to be an EditorOperatorBottomView2 and
      // operator_bottom_view1 an EditorOperatorBottomView1.
      EditorOperatorBottomView2 operatorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (operatorBottomView == null) {
        break missingId;
      }

      id = R.id.operator_bottom_view1;
      EditorOperatorBottomView1 operatorBottomView1 = ViewBindings.findChildViewById(rootView, id);
      if (operatorBottomView1 == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rv_prompt;
      RecyclerView rvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rvPrompt == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_shared_from_name;
      TextView tvSharedFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedFromName == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and drawer arguments are the same object, and
      // getRoot and the drawer field return identical references.
      return new ActivitySparkDetail2Binding((DrawerLayout) rootView, drawer, emptyView,
          fragmentMemoHistory, includeEditor_, includeShareFrom, includeToolbar_, includebottom_,
          includetitle_, ivHeadFromWhere, layoutMemoDetailSavedFrom_, llBottom, llBottomAddToMemory,
          llContent, llFromInternet, memoCBgFontColor, operatorBottomLine, operatorBottomView,
          operatorBottomView1, rlRoot, rvPrompt, scrollview, tvCount, tvRestore, tvSave,
          tvSharedFromName, tvTopTips);
    }
    // The message names the first missing id in lookup order. For example, if includetitle and
    // tv_save are both absent, the checks stop at includetitle and only includetitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
