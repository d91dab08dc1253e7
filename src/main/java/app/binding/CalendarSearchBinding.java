/*
 * Holds typed references to the calendar search screen's views: title bar, back and search icons,
 * search input, cancel, date and important texts, refresh layout, result list, empty view, and an
 * included loading block. Both inflate overloads end in bind. bind looks up each child by id,
 * wraps the loading block in its own SingleFrameBinding and passes everything to the constructor.
 * If a required id is absent, bind throws a NullPointerException naming it, so a layout that drops
 * a view fails at binding time rather than on first use. The constructor is the only place the
 * fields are set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.SearchResultEmptyView;

/**
 * View binding for activity_calendar_search.xml
 */
public final class CalendarSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout searchInputContainer;

  @NonNull
  public final ImageView globalSearchIcon;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView globalSearchBack;

  @NonNull
  public final ImageView globalSearchBackInside;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView importantText;

  /**
   * Nested binding for the included loading block, created by SingleFrameBinding.bind from the
   * view with id layout_search_loading.
   */
  @NonNull
  public final SingleFrameBinding searchLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SupportMaxRecyclerView resultList;

  @NonNull
  public final SearchResultEmptyView emptyView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters follow a different order than the fields. bind passes arguments by position, and
   * several share a type: four ImageViews and four TextViews. A swapped argument therefore
   * compiles but stores the wrong view.
   */
  public CalendarSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull SearchResultEmptyView emptyView, @NonNull ClearEditText searchInput,
      @NonNull ImageView backButton, @NonNull ImageView globalSearchBack,
      @NonNull ImageView globalSearchBackInside, @NonNull ImageView globalSearchIcon,
      @NonNull SingleFrameBinding searchLoading, @NonNull LinearLayout searchInputContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleBar,
      @NonNull SupportMaxRecyclerView resultList, @NonNull TextView cancelText,
      @NonNull TextView dateText, @NonNull TextView importantText, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.searchInputContainer = searchInputContainer;
    this.globalSearchIcon = globalSearchIcon;
    this.searchInput = searchInput;
    this.globalSearchBack = globalSearchBack;
    this.globalSearchBackInside = globalSearchBackInside;
    this.dividerView = dividerView;
    this.cancelText = cancelText;
    this.dateText = dateText;
    this.importantText = importantText;
    this.searchLoading = searchLoading;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater ignores the root's layout_
   * attributes and the caller must place the root itself.
   */
  @NonNull
  public static CalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the parent only supplies layout params; addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, and id is set before each, so the first absent
    // id in that order is reported; with both rl_bar and tv_title missing, the message names
    // rl_bar.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById returns its result through an implicit cast to the declared type, so a
      // view found under this id but of another class throws ClassCastException instead of
      // breaking out.
      SearchResultEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_todo_detail_time_top_search_cancel;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView globalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView globalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView globalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchIcon == null) {
        break missingId;
      }

      id = R.id.layout_search_loading;
      // Fetched as a plain View and only then wrapped, so the loading block's own children are
      // checked by SingleFrameBinding.bind, not by this method.
      View searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }
      SingleFrameBinding searchLoadingBinding = SingleFrameBinding.bind(searchLoading);

      id = R.id.ll_search_input_container;
      LinearLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      id = R.id.refreshlayout_todo_chat_add;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      // The view with id rl_bar is the one stored in the titleBar field.
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rv_todo_chat_add;
      SupportMaxRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_bar_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_chat_list_title_date_main;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_keep_time_show_important;
      TextView importantText = ViewBindings.findChildViewById(rootView, id);
      if (importantText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a missing child is reported before
      // a root that is not a LinearLayout would raise ClassCastException.
      return new CalendarSearchBinding((LinearLayout) rootView, emptyView, searchInput,
          backButton, globalSearchBack, globalSearchBackInside, globalSearchIcon,
          searchLoadingBinding, searchInputContainer, refreshLayout, rlBar, resultList,
          cancelText, dateText, importantText, titleText, dividerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in, for example, id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
