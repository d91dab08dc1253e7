/*
 * Binds the contacts home screen: inflate loads activity_contacts_home, and bind resolves the
 * toolbar, the included search bar, the tab container, the tab strip and the pager beneath the
 * root. bind stops at the first id it cannot find. The included search bar is wrapped in its own
 * GlobalSearchBinding, so its inner views are reached through includeSearch. rootView and content
 * are the same LinearLayout object under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ContactsHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final GlobalSearchBinding includeSearch;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout tabsContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ContactsHomeBinding(@NonNull LinearLayout rootView, @NonNull CommonActivityBar toolBar,
      @NonNull GlobalSearchBinding includeSearch, @NonNull LinearLayout content,
      @NonNull RelativeLayout tabsContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.includeSearch = includeSearch;
    this.content = content;
    this.tabsContainer = tabsContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout params come from parent, then attaches by hand when
   * asked. If attachToParent is true and parent is null, addView throws.
   */
  @NonNull
  public static ContactsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contacts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and each one sets id first, so the exception after the block
    // names the first absent view. Once one view is missing, the later ones are not checked.
    missingId: {
      id = R.id.common_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.include_search;
      // Looked up as a plain View because the id marks an include; GlobalSearchBinding.bind then
      // resolves the included layout's own views from it.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      GlobalSearchBinding binding_includeSearch = GlobalSearchBinding.bind(includeSearch);

      // content needs no lookup because it is the root itself. It is cast before the remaining
      // lookups, so a root that is not a LinearLayout fails with ClassCastException even if the
      // later views exist.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ContactsHomeBinding((LinearLayout) rootView, toolBar, binding_includeSearch,
          content, tabsContainer, tabLayout, viewPager);
    }
    // Reached only by a break; getResourceName gives the readable name of the id left by the
    // failed lookup, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
