/*
 * Binds the room screen layout, with a RelativeLayout root, to typed fields. Three of its parts
 * are themselves wrapped in nested bindings built by GlobalSearchIconBinding.bind and
 * SectionHeaderBinding.bind. Both inflate methods end in bind, which looks up each required view
 * in order and throws at the first one missing. Each nested bind runs as soon as its container is
 * found, so anything it throws propagates before the later lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class FragmentMiroRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final CombineImageLayout ivHead;

  @NonNull
  public final RoundedImageView ivNewVersion;

  /**
   * Holds a nested binding rather than a view. Its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final GlobalSearchIconBinding layoutSearch;

  @NonNull
  public final LinearLayout llMyOrganizationContent;

  @NonNull
  public final LinearLayout llNewChat;

  @NonNull
  public final LinearLayout llProjects;

  /**
   * Refers to the same object as rootView, because bind obtains it by casting the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomInterceptRecyclerView rvMyOrganization;

  @NonNull
  public final View shadeView;

  @NonNull
  public final LinearLayout stickyFooterAllChats;

  /**
   * Both sticky section fields use SectionHeaderBinding, but each wraps a different subtree found
   * under its own id.
   */
  @NonNull
  public final SectionHeaderBinding stickyFooterContent;

  @NonNull
  public final SectionHeaderBinding stickyHeaderStarred;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub as found at bind time. Inflating a ViewStub replaces it in the layout, so this
   * field keeps pointing at the stub and not at the view it inflates.
   */
  @NonNull
  public final ViewStub vsBlurView;

  public FragmentMiroRoomBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flSetting,
      @NonNull CombineImageLayout ivHead, @NonNull RoundedImageView ivNewVersion,
      @NonNull GlobalSearchIconBinding layoutSearch,
      @NonNull LinearLayout llMyOrganizationContent, @NonNull LinearLayout llNewChat,
      @NonNull LinearLayout llProjects, @NonNull RelativeLayout rootLayout,
      @NonNull CustomInterceptRecyclerView rvMyOrganization, @NonNull View shadeView,
      @NonNull LinearLayout stickyFooterAllChats,
      @NonNull SectionHeaderBinding stickyFooterContent,
      @NonNull SectionHeaderBinding stickyHeaderStarred, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull ViewStub vsBlurView) {
    this.rootView = rootView;
    this.flSetting = flSetting;
    this.ivHead = ivHead;
    this.ivNewVersion = ivNewVersion;
    this.layoutSearch = layoutSearch;
    this.llMyOrganizationContent = llMyOrganizationContent;
    this.llNewChat = llNewChat;
    this.llProjects = llProjects;
    this.rootLayout = rootLayout;
    this.rvMyOrganization = rvMyOrganization;
    this.shadeView = shadeView;
    this.stickyFooterAllChats = stickyFooterAllChats;
    this.stickyFooterContent = stickyFooterContent;
    this.stickyHeaderStarred = stickyHeaderStarred;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vsBlurView = vsBlurView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiroRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiroRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params, and attaching is left to the
    // explicit addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_miro_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiroRoomBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here and falls through to the exception, and success returns from
    // inside. id always holds the last id tried.
    missingId: {
      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CombineImageLayout ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      RoundedImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.layout_search;
      // The included layout's root is fetched as a plain View and then handed to the nested bind,
      // which checks that layout's own children.
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      GlobalSearchIconBinding binding_layoutSearch = GlobalSearchIconBinding.bind(layoutSearch);

      id = R.id.ll_my_organization_content;
      LinearLayout llMyOrganizationContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrganizationContent == null) {
        break missingId;
      }

      id = R.id.ll_new_chat;
      LinearLayout llNewChat = ViewBindings.findChildViewById(rootView, id);
      if (llNewChat == null) {
        break missingId;
      }

      id = R.id.ll_projects;
      LinearLayout llProjects = ViewBindings.findChildViewById(rootView, id);
      if (llProjects == null) {
        break missingId;
      }

      // The root is bound by a cast in the middle of the lookups, so a non-RelativeLayout root
      // fails with ClassCastException only after the first seven lookups succeed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_my_organization;
      CustomInterceptRecyclerView rvMyOrganization = ViewBindings.findChildViewById(rootView, id);
      if (rvMyOrganization == null) {
        break missingId;
      }

      id = R.id.shade_view;
      View shadeView = ViewBindings.findChildViewById(rootView, id);
      if (shadeView == null) {
        break missingId;
      }

      id = R.id.sticky_footer_all_chats;
      LinearLayout stickyFooterAllChats = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooterAllChats == null) {
        break missingId;
      }

      id = R.id.sticky_footer_content;
      View stickyFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooterContent == null) {
        break missingId;
      }
      // Each nested binding is built from its own container view, so the two section header
      // bindings never share views.
      SectionHeaderBinding binding_stickyFooterContent = SectionHeaderBinding.bind(stickyFooterContent);

      id = R.id.sticky_header_starred;
      View stickyHeaderStarred = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderStarred == null) {
        break missingId;
      }
      SectionHeaderBinding binding_stickyHeaderStarred = SectionHeaderBinding.bind(stickyHeaderStarred);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_blur_view;
      // The variable must be a ViewStub. A stub that was already inflated is no longer in the
      // layout, so binding a root after that would fail here as missing.
      ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vsBlurView == null) {
        break missingId;
      }

      return new FragmentMiroRoomBinding((RelativeLayout) rootView, flSetting, ivHead, ivNewVersion,
          binding_layoutSearch, llMyOrganizationContent, llNewChat, llProjects, rootLayout,
          rvMyOrganization, shadeView, stickyFooterAllChats, binding_stickyFooterContent,
          binding_stickyHeaderStarred, tvEmail, tvName, tvTitle, vsBlurView);
    }
    // For example, if ll_new_chat is absent, the earlier lookups and the search binding succeed,
    // id is R.id.ll_new_chat, and the exception names it; nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
