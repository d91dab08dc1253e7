/*
 * Gives typed access to the views of the fragment_calendar_a layout. The inflate overloads create
 * that layout and pass its root to bind. bind looks up twenty-six required views by id in a fixed
 * order and throws on the first absent one. One lookup finds an included layout, which bind wraps
 * in its own CommonSearchBinding rather than keeping as a raw view. The root view fills two
 * fields, root and rootLayout, so they always refer to the same object.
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

import com.google.android.flexbox.FlexboxLayout;
import com.haibin.calendarview.CalendarView;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout filterTypeGroup;

  @NonNull
  public final FlexboxLayout fromGroup;

  @NonNull
  public final LinearLayout notAuthView;

  /**
   * A nested binding rather than a View; the included search layout's children are reached through
   * this object.
   */
  @NonNull
  public final CommonSearchBinding includeSearch;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final LinearLayout calendlyLayout;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final LinearLayout googleLayout;

  @NonNull
  public final LinearLayout outlookLayout;

  /**
   * Bound from id ll_from_tanka, so the field name and the id differ; a search by one will not
   * find the other.
   */
  @NonNull
  public final LinearLayout inAppLayout;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SupportMaxRecyclerView keepTimeList;

  @NonNull
  public final TextView authContent;

  @NonNull
  public final TextView authLink;

  @NonNull
  public final TextView calendarToday;

  @NonNull
  public final TextView connect;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView filterType;

  /**
   * Always the same object as root, since bind casts rootView for both. Changing one changes the
   * other.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Assigns every argument unchecked. Passing rootView twice, as bind does, is what keeps root and
   * rootLayout identical.
   */
  public CalendarBinding(@NonNull LinearLayout root, @NonNull CalendarView calendarView,
      @NonNull LinearLayout content, @NonNull CommonEmptyView emptyView,
      @NonNull RelativeLayout searchLayout, @NonNull LinearLayout filterTypeGroup,
      @NonNull FlexboxLayout fromGroup, @NonNull LinearLayout notAuthView,
      @NonNull CommonSearchBinding includeSearch, @NonNull ImageView filterIcon,
      @NonNull ImageView linkIcon, @NonNull ImageView logoIcon,
      @NonNull LinearLayout calendlyLayout, @NonNull LinearLayout deviceLayout,
      @NonNull LinearLayout googleLayout, @NonNull LinearLayout outlookLayout,
      @NonNull LinearLayout inAppLayout, @NonNull LinearLayout zoomLayout,
      @NonNull LinearLayout todayLayout, @NonNull NestedScrollView scrollView,
      @NonNull SupportMaxRecyclerView keepTimeList, @NonNull TextView authContent,
      @NonNull TextView authLink, @NonNull TextView calendarToday, @NonNull TextView connect,
      @NonNull TextView dateTitle, @NonNull TextView filterType,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.calendarView = calendarView;
    this.content = content;
    this.emptyView = emptyView;
    this.searchLayout = searchLayout;
    this.filterTypeGroup = filterTypeGroup;
    this.fromGroup = fromGroup;
    this.notAuthView = notAuthView;
    this.includeSearch = includeSearch;
    this.filterIcon = filterIcon;
    this.linkIcon = linkIcon;
    this.logoIcon = logoIcon;
    this.calendlyLayout = calendlyLayout;
    this.deviceLayout = deviceLayout;
    this.googleLayout = googleLayout;
    this.outlookLayout = outlookLayout;
    this.inAppLayout = inAppLayout;
    this.zoomLayout = zoomLayout;
    this.todayLayout = todayLayout;
    this.scrollView = scrollView;
    this.keepTimeList = keepTimeList;
    this.authContent = authContent;
    this.authLink = authLink;
    this.calendarToday = calendarToday;
    this.connect = connect;
    this.dateTitle = dateTitle;
    this.filterType = filterType;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until someone
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes LayoutInflater return the layout root even when attaching. Passing
    // parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.fragment_calendar_a, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout, for example the view a fragment already holds.
   */
  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view not found. If
      // calendarView exists but content does not, the loop breaks with id equal to R.id.content,
      // and no later view is looked up.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_search;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.group_filter_type;
      LinearLayout filterTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeGroup == null) {
        break missingId;
      }

      id = R.id.group_from;
      FlexboxLayout fromGroup = ViewBindings.findChildViewById(rootView, id);
      if (fromGroup == null) {
        break missingId;
      }

      id = R.id.group_not_auth_view;
      LinearLayout notAuthView = ViewBindings.findChildViewById(rootView, id);
      if (notAuthView == null) {
        break missingId;
      }

      id = R.id.include_search;
      // Looked up as a plain View because its concrete type is decided by the included layout, not
      // by this one.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Delegates to CommonSearchBinding.bind for the include's own views. Any exception from it
      // propagates out of this method unchanged rather than becoming the missing-view message
      // below. It runs before the remaining lookups, so if a later view is absent, the nested
      // binding is dropped along with everything else.
      CommonSearchBinding binding_includeSearch = CommonSearchBinding.bind(includeSearch);

      id = R.id.iv_filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.ll_from_calendly;
      LinearLayout calendlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendlyLayout == null) {
        break missingId;
      }

      id = R.id.ll_from_device;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_from_google;
      LinearLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.ll_from_outlook;
      LinearLayout outlookLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlookLayout == null) {
        break missingId;
      }

      id = R.id.ll_from_tanka;
      LinearLayout inAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppLayout == null) {
        break missingId;
      }

      id = R.id.ll_from_zoom;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = R.id.ll_today;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_keep_time;
      SupportMaxRecyclerView keepTimeList = ViewBindings.findChildViewById(rootView, id);
      if (keepTimeList == null) {
        break missingId;
      }

      id = R.id.tv_auth_content;
      TextView authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.tv_auth_link;
      TextView authLink = ViewBindings.findChildViewById(rootView, id);
      if (authLink == null) {
        break missingId;
      }

      id = R.id.tv_calendar_today;
      TextView calendarToday = ViewBindings.findChildViewById(rootView, id);
      if (calendarToday == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_type;
      TextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot reach the missing-view path. It throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Reached only after all twenty-six lookups succeed. rootView is cast again here for root,
      // matching rootLayout.
      return new CalendarBinding((LinearLayout) rootView, calendarView, content, emptyView,
          searchLayout, filterTypeGroup, fromGroup, notAuthView, binding_includeSearch, filterIcon,
          linkIcon, logoIcon, calendlyLayout, deviceLayout, googleLayout, outlookLayout,
          inAppLayout, zoomLayout, todayLayout, scrollView, keepTimeList, authContent, authLink,
          calendarToday, connect, dateTitle, filterType, rootLayout);
    }
    // The message carries the full resource name of the first absent view, in package:id/entry
    // form, for example "<package>:id/tv_connect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
