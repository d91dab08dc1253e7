/*
 * Binds the global-search screen's layout to typed fields, so screen code can reach each child
 * view without doing its own lookups. Either inflate method inflates
 * R.layout.activity_global_search and hands the root to bind. bind finds every required child by
 * id in a fixed order, wraps three included sub-layouts in their own binding classes, and passes
 * everything positionally to the constructor. The result holds the root, a SwipeBackLayout, and
 * one field per view. llEvent is the one field the constructor looks up itself. A missing required
 * child stops bind with an exception that names that child's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.view.SearchResultEmptyView;

/**
 * Every field is final. A re-inflated or different view tree needs a new instance from bind or the
 * constructor, because nothing here updates an existing binding.
 */
public final class ActivityGlobalSearchBinding implements ViewBinding {
  /**
   * This field is not a constructor parameter, and bind does not check it. The constructor fills
   * it from the root's own findViewById, so its value depends on whether the inflated tree holds
   * R.id.ll_event.
   */
  @NonNull
  public final LinearLayout llEvent;

  /**
   * getRoot returns this view, and every lookup in bind searched under it.
   */
  @NonNull
  public final SwipeBackLayout rootView;

  /**
   * When bind builds the binding, this is the same object as rootView, because bind casts the root
   * itself instead of looking up a child.
   */
  @NonNull
  public final SwipeBackLayout rootLayout;

  @NonNull
  public final ClearEditText etGlobalSearchContent;

  @NonNull
  public final androidx.core.widget.NestedScrollView groupRecommend;

  @NonNull
  public final ImageView ivGlobalSearchBack;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchClose;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  /**
   * Holds a binding for an included sub-layout, not the included view itself. It is made by
   * passing the view that bind found under R.id.layout_ai_search_head to AiSearchBinding.bind.
   */
  @NonNull
  public final AiSearchBinding layoutAiSearchHead;

  @NonNull
  public final RefreshBinding layoutSearchFailed;

  @NonNull
  public final SingleFrameBinding layoutSearchLoading;

  @NonNull
  public final LinearLayout llCalendars;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llGlobalSearchHeader;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final LinearLayout llMemos;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final LinearLayout llMoreCalendars;

  @NonNull
  public final LinearLayout llMoreContacts;

  @NonNull
  public final LinearLayout llMoreGroups;

  @NonNull
  public final LinearLayout llMoreMemos;

  @NonNull
  public final LinearLayout llMoreMessages;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSearchInputContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAiRecommend;

  @NonNull
  public final RecyclerView rvGlobalSearch;

  @NonNull
  public final RecyclerView rvGlobalSearchCalendars;

  @NonNull
  public final RecyclerView rvGlobalSearchContacts;

  @NonNull
  public final RecyclerView rvGlobalSearchGroups;

  @NonNull
  public final RecyclerView rvGlobalSearchMemos;

  @NonNull
  public final RecyclerView rvGlobalSearchMessages;

  @NonNull
  public final RecyclerView rvHotRecommend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchResultEmptyView searchResultEmptyView;

  @NonNull
  public final TextView tvContactMore;

  @NonNull
  public final TextView tvContactsTitle;

  @NonNull
  public final TextView tvGlobalSearchHint;

  @NonNull
  public final View vCalendarsBottomSpace;

  @NonNull
  public final View vContactsBottomSpace;

  @NonNull
  public final View vGlobalSearchDivider;

  @NonNull
  public final View vGroupBottomSpace;

  @NonNull
  public final View vMemosBottomSpace;

  @NonNull
  public final View vMessagesBottomSpace;

  /**
   * Returns SwipeBackLayout instead of plain View, as a covariant override of ViewBinding.getRoot,
   * so callers can use that type's methods without a cast.
   */
  @NonNull
  @Override
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Every view is taken by position, so bind's call must list the arguments in exactly this order.
   * Many share a type (thirteen LinearLayouts, eight RecyclerViews, six plain Views), so swapping
   * two of the same type still compiles but binds the wrong views. rootLayout comes late, between
   * searchResultEmptyView and tvContactMore, not next to rootView.
   */
  public ActivityGlobalSearchBinding(@NonNull SwipeBackLayout rootView,
      @NonNull ClearEditText etGlobalSearchContent,
      @NonNull androidx.core.widget.NestedScrollView groupRecommend,
      @NonNull ImageView ivGlobalSearchBack, @NonNull ImageView ivGlobalSearchBackInside,
      @NonNull ImageView ivGlobalSearchClose, @NonNull ImageView ivGlobalSearchIcon,
      @NonNull AiSearchBinding layoutAiSearchHead, @NonNull RefreshBinding layoutSearchFailed,
      @NonNull SingleFrameBinding layoutSearchLoading, @NonNull LinearLayout llCalendars,
      @NonNull LinearLayout llContacts, @NonNull LinearLayout llGlobalSearchHeader,
      @NonNull LinearLayout llGroups, @NonNull LinearLayout llMemos,
      @NonNull LinearLayout llMessages, @NonNull LinearLayout llMoreCalendars,
      @NonNull LinearLayout llMoreContacts, @NonNull LinearLayout llMoreGroups,
      @NonNull LinearLayout llMoreMemos, @NonNull LinearLayout llMoreMessages,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSearchInputContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAiRecommend,
      @NonNull RecyclerView rvGlobalSearch, @NonNull RecyclerView rvGlobalSearchCalendars,
      @NonNull RecyclerView rvGlobalSearchContacts, @NonNull RecyclerView rvGlobalSearchGroups,
      @NonNull RecyclerView rvGlobalSearchMemos, @NonNull RecyclerView rvGlobalSearchMessages,
      @NonNull RecyclerView rvHotRecommend, @NonNull NestedScrollView scrollView,
      @NonNull SearchResultEmptyView searchResultEmptyView, @NonNull SwipeBackLayout rootLayout,
      @NonNull TextView tvContactMore,
      @NonNull TextView tvContactsTitle, @NonNull TextView tvGlobalSearchHint,
      @NonNull View vCalendarsBottomSpace, @NonNull View vContactsBottomSpace,
      @NonNull View vGlobalSearchDivider, @NonNull View vGroupBottomSpace,
      @NonNull View vMemosBottomSpace, @NonNull View vMessagesBottomSpace) {
    this.rootView = rootView;
    // Uses the rootView parameter, whose findViewById checks the root itself and then its whole
    // subtree for R.id.ll_event.
    this.llEvent = rootView.findViewById(R.id.ll_event);
    this.rootLayout = rootLayout;
    this.etGlobalSearchContent = etGlobalSearchContent;
    this.groupRecommend = groupRecommend;
    this.ivGlobalSearchBack = ivGlobalSearchBack;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchClose = ivGlobalSearchClose;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.layoutAiSearchHead = layoutAiSearchHead;
    this.layoutSearchFailed = layoutSearchFailed;
    this.layoutSearchLoading = layoutSearchLoading;
    this.llCalendars = llCalendars;
    this.llContacts = llContacts;
    this.llGlobalSearchHeader = llGlobalSearchHeader;
    this.llGroups = llGroups;
    this.llMemos = llMemos;
    this.llMessages = llMessages;
    this.llMoreCalendars = llMoreCalendars;
    this.llMoreContacts = llMoreContacts;
    this.llMoreGroups = llMoreGroups;
    this.llMoreMemos = llMoreMemos;
    this.llMoreMessages = llMoreMessages;
    this.llRoot = llRoot;
    this.llSearchInputContainer = llSearchInputContainer;
    this.refreshLayout = refreshLayout;
    this.rvAiRecommend = rvAiRecommend;
    this.rvGlobalSearch = rvGlobalSearch;
    this.rvGlobalSearchCalendars = rvGlobalSearchCalendars;
    this.rvGlobalSearchContacts = rvGlobalSearchContacts;
    this.rvGlobalSearchGroups = rvGlobalSearchGroups;
    this.rvGlobalSearchMemos = rvGlobalSearchMemos;
    this.rvGlobalSearchMessages = rvGlobalSearchMessages;
    this.rvHotRecommend = rvHotRecommend;
    this.scrollView = scrollView;
    this.searchResultEmptyView = searchResultEmptyView;
    this.tvContactMore = tvContactMore;
    this.tvContactsTitle = tvContactsTitle;
    this.tvGlobalSearchHint = tvGlobalSearchHint;
    this.vCalendarsBottomSpace = vCalendarsBottomSpace;
    this.vContactsBottomSpace = vContactsBottomSpace;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
    this.vGroupBottomSpace = vGroupBottomSpace;
    this.vMemosBottomSpace = vMemosBottomSpace;
    this.vMessagesBottomSpace = vMessagesBottomSpace;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root from its
    // layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is wanted. The inflater then returns the inflated
    // root itself rather than the parent, while a non-null parent still supplies the root's layout
    // params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup leaves this block with break. The block itself ends in a return, so the
    // code after it runs only when a required view is missing.
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed. The message built after the block relies on this.
      id = R.id.et_global_search_content;
      ClearEditText etGlobalSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etGlobalSearchContent == null) {
        break missingId;
      }

      id = R.id.group_recommend;
      androidx.core.widget.NestedScrollView groupRecommend = ViewBindings.findChildViewById(rootView, id);
      if (groupRecommend == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView ivGlobalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_close;
      ImageView ivGlobalSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchClose == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchIcon == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence matters here; the typed access comes
      // from the sub-layout's own binding on the next step.
      id = R.id.layout_ai_search_head;
      View layoutAiSearchHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiSearchHead == null) {
        break missingId;
      }
      // Runs only after the null check above, so AiSearchBinding.bind is never handed null from
      // this method. The same pattern follows for layoutSearchFailed and layoutSearchLoading.
      AiSearchBinding binding_layoutAiSearchHead = AiSearchBinding.bind(layoutAiSearchHead);

      id = R.id.layout_search_failed;
      View layoutSearchFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFailed == null) {
        break missingId;
      }
      RefreshBinding binding_layoutSearchFailed = RefreshBinding.bind(layoutSearchFailed);

      id = R.id.layout_search_loading;
      View layoutSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchLoading == null) {
        break missingId;
      }
      SingleFrameBinding binding_layoutSearchLoading = SingleFrameBinding.bind(layoutSearchLoading);

      // Lookups run in this fixed order. If both ll_calendars and rv_hot_recommend are absent, the
      // error names ll_calendars, because the break at the first failure skips every later check.
      id = R.id.ll_calendars;
      LinearLayout llCalendars = ViewBindings.findChildViewById(rootView, id);
      if (llCalendars == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.ll_global_search_header;
      LinearLayout llGlobalSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (llGlobalSearchHeader == null) {
        break missingId;
      }

      id = R.id.ll_groups;
      LinearLayout llGroups = ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.ll_memos;
      LinearLayout llMemos = ViewBindings.findChildViewById(rootView, id);
      if (llMemos == null) {
        break missingId;
      }

      id = R.id.ll_messages;
      LinearLayout llMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      id = R.id.ll_more_calendars;
      LinearLayout llMoreCalendars = ViewBindings.findChildViewById(rootView, id);
      if (llMoreCalendars == null) {
        break missingId;
      }

      id = R.id.ll_more_contacts;
      LinearLayout llMoreContacts = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContacts == null) {
        break missingId;
      }

      id = R.id.ll_more_groups;
      LinearLayout llMoreGroups = ViewBindings.findChildViewById(rootView, id);
      if (llMoreGroups == null) {
        break missingId;
      }

      id = R.id.ll_more_memos;
      LinearLayout llMoreMemos = ViewBindings.findChildViewById(rootView, id);
      if (llMoreMemos == null) {
        break missingId;
      }

      id = R.id.ll_more_messages;
      LinearLayout llMoreMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMoreMessages == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_search_input_container;
      LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInputContainer == null) {
        break missingId;
      }

      // The resource id is R.id.refreshlayout while the field is refreshLayout. Renaming the id in
      // the layout must be matched here, or this lookup reports it as missing.
      id = R.id.refreshlayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_ai_recommend;
      RecyclerView rvAiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvAiRecommend == null) {
        break missingId;
      }

      id = R.id.rv_global_search;
      RecyclerView rvGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearch == null) {
        break missingId;
      }

      id = R.id.rv_global_search_calendars;
      RecyclerView rvGlobalSearchCalendars = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearchCalendars == null) {
        break missingId;
      }

      id = R.id.rv_global_search_contacts;
      RecyclerView rvGlobalSearchContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearchContacts == null) {
        break missingId;
      }

      id = R.id.rv_global_search_groups;
      RecyclerView rvGlobalSearchGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearchGroups == null) {
        break missingId;
      }

      id = R.id.rv_global_search_memos;
      RecyclerView rvGlobalSearchMemos = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearchMemos == null) {
        break missingId;
      }

      id = R.id.rv_global_search_messages;
      RecyclerView rvGlobalSearchMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalSearchMessages == null) {
        break missingId;
      }

      id = R.id.rv_hot_recommend;
      RecyclerView rvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRecommend == null) {
        break missingId;
      }

      // Also typed NestedScrollView, like groupRecommend, but it is a distinct view under its own
      // id, R.id.scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_result_empty_view;
      SearchResultEmptyView searchResultEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultEmptyView == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so rootLayout and rootView end up the
      // same object. A root that is not a SwipeBackLayout fails with ClassCastException, not
      // through the missing-id path, and only after every earlier lookup has succeeded.
      SwipeBackLayout rootLayout = (SwipeBackLayout) rootView;

      id = R.id.tv_contact_more;
      TextView tvContactMore = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMore == null) {
        break missingId;
      }

      id = R.id.tv_contacts_title;
      TextView tvContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsTitle == null) {
        break missingId;
      }

      id = R.id.tv_global_search_hint;
      TextView tvGlobalSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalSearchHint == null) {
        break missingId;
      }

      id = R.id.v_calendars_bottom_space;
      View vCalendarsBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarsBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_contacts_bottom_space;
      View vContactsBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vContactsBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      id = R.id.v_group_bottom_space;
      View vGroupBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vGroupBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_memos_bottom_space;
      View vMemosBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMemosBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_messages_bottom_space;
      View vMessagesBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMessagesBottomSpace == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. llEvent is not among them; it is
      // resolved inside the constructor from the same root.
      return new ActivityGlobalSearchBinding((SwipeBackLayout) rootView, etGlobalSearchContent,
          groupRecommend, ivGlobalSearchBack, ivGlobalSearchBackInside, ivGlobalSearchClose,
          ivGlobalSearchIcon, binding_layoutAiSearchHead, binding_layoutSearchFailed,
          binding_layoutSearchLoading, llCalendars, llContacts, llGlobalSearchHeader, llGroups,
          llMemos, llMessages, llMoreCalendars, llMoreContacts, llMoreGroups, llMoreMemos,
          llMoreMessages, llRoot, llSearchInputContainer, refreshLayout, rvAiRecommend,
          rvGlobalSearch, rvGlobalSearchCalendars, rvGlobalSearchContacts, rvGlobalSearchGroups,
          rvGlobalSearchMemos, rvGlobalSearchMessages, rvHotRecommend, scrollView,
          searchResultEmptyView, rootLayout, tvContactMore, tvContactsTitle, tvGlobalSearchHint,
          vCalendarsBottomSpace, vContactsBottomSpace, vGlobalSearchDivider, vGroupBottomSpace,
          vMemosBottomSpace, vMessagesBottomSpace);
    }
    // Turns the numeric id left by the failed step into its full resource name, a string of the
    // form package:id/ll_calendars, so the message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout missing a required view fails at
    // bind time instead of leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
