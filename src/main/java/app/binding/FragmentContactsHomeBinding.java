/*
 * Binds R.layout.fragment_contacts_home, a LinearLayout root holding a ScrollView, a content
 * container and four included sub-layouts, to typed fields. Each included layout is found as a
 * plain View by id and then handed to that sub-layout's own bind, so those fields hold nested
 * binding objects rather than views. The root itself is exposed twice, as rootView and as
 * mainContainer. Inflate calls bind, and bind throws at the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentContactsHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four include fields are nested bindings; an inner view is reached through the nested
   * object's own fields, not through this class.
   */
  @NonNull
  public final FavoriteMoreBinding includeFavorite;

  @NonNull
  public final AllAdvisorBinding includeFriendGroup;

  @NonNull
  public final RvUsedBinding includeRecentlyUsed;

  @NonNull
  public final OrgSortBinding includeTags;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ScrollView nvContent;

  public FragmentContactsHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FavoriteMoreBinding includeFavorite, @NonNull AllAdvisorBinding includeFriendGroup,
      @NonNull RvUsedBinding includeRecentlyUsed, @NonNull OrgSortBinding includeTags,
      @NonNull LinearLayout llContent, @NonNull LinearLayout mainContainer,
      @NonNull ScrollView nvContent) {
    this.rootView = rootView;
    this.includeFavorite = includeFavorite;
    this.includeFriendGroup = includeFriendGroup;
    this.includeRecentlyUsed = includeRecentlyUsed;
    this.includeTags = includeTags;
    this.llContent = llContent;
    this.mainContainer = mainContainer;
    this.nvContent = nvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_favorite;
      // Only the include's own id is checked here; anything wrong inside it is up to
      // FavoriteMoreBinding.bind, which runs before the next lookup, so a failure there stops bind
      // before include_friend_group is searched.
      View includeFavorite = ViewBindings.findChildViewById(rootView, id);
      if (includeFavorite == null) {
        break missingId;
      }
      FavoriteMoreBinding binding_includeFavorite = FavoriteMoreBinding.bind(includeFavorite);

      id = R.id.include_friend_group;
      View includeFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeFriendGroup == null) {
        break missingId;
      }
      AllAdvisorBinding binding_includeFriendGroup = AllAdvisorBinding.bind(includeFriendGroup);

      id = R.id.include_recently_used;
      View includeRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (includeRecentlyUsed == null) {
        break missingId;
      }
      RvUsedBinding binding_includeRecentlyUsed = RvUsedBinding.bind(includeRecentlyUsed);

      id = R.id.include_tags;
      View includeTags = ViewBindings.findChildViewById(rootView, id);
      if (includeTags == null) {
        break missingId;
      }
      OrgSortBinding binding_includeTags = OrgSortBinding.bind(includeTags);

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // mainContainer is the root itself, so it needs no id lookup and cannot be reported missing;
      // the cast throws ClassCastException if the root is not a LinearLayout, before nv_content is
      // even searched.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.nv_content;
      ScrollView nvContent = ViewBindings.findChildViewById(rootView, id);
      if (nvContent == null) {
        break missingId;
      }

      // The same root reference goes in twice, as rootView and as mainContainer, and the four
      // include arguments are the nested bindings, not the raw include views.
      return new FragmentContactsHomeBinding((LinearLayout) rootView, binding_includeFavorite,
          binding_includeFriendGroup, binding_includeRecentlyUsed, binding_includeTags, llContent,
          mainContainer, nvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
