/*
 * Gives typed access to the views of the fragment_organization_home layout. The inflate overloads
 * create the layout and hand it to bind. bind looks up twelve required views by id, in order, and
 * throws on the first absent one. The included layout is wrapped in a TeamArchiveBinding. The root
 * view fills both root and contentRoot, so those two fields always hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class OrganizationHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * A nested binding for the included layout; its child views are read through this object, not
   * through this class.
   */
  @NonNull
  public final TeamArchiveBinding includeOrg;

  @NonNull
  public final ImageView orgManageIcon;

  @NonNull
  public final ClickImageView orgSelectIcon;

  @NonNull
  public final ClickImageView toolbarLeftIcon;

  /**
   * Always identical to root, because bind fills both from the same cast of rootView.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns arguments without checks. Only bind ensures they are non-null and that root and
   * contentRoot coincide.
   */
  public OrganizationHomeBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout titleBar, @NonNull TeamArchiveBinding includeOrg,
      @NonNull ImageView orgManageIcon, @NonNull ClickImageView orgSelectIcon,
      @NonNull ClickImageView toolbarLeftIcon, @NonNull LinearLayout contentRoot,
      @NonNull LinearLayout titleContainer, @NonNull RelativeLayout leftLayout,
      @NonNull RecyclerView contactsList, @NonNull TextView cancelText,
      @NonNull TextView selectTitle, @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.titleBar = titleBar;
    this.includeOrg = includeOrg;
    this.orgManageIcon = orgManageIcon;
    this.orgSelectIcon = orgSelectIcon;
    this.toolbarLeftIcon = toolbarLeftIcon;
    this.contentRoot = contentRoot;
    this.titleContainer = titleContainer;
    this.leftLayout = leftLayout;
    this.contactsList = contactsList;
    this.cancelText = cancelText;
    this.selectTitle = selectTitle;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrganizationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_organization_home, parent, false);
    // Requires a non-null parent when the flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationHomeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so a break reports the view not found. If cl_title is
      // absent, the method throws at once with id still R.id.cl_title.
      id = R.id.cl_title;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.include_org;
      View includeOrg = ViewBindings.findChildViewById(rootView, id);
      if (includeOrg == null) {
        break missingId;
      }
      // Delegates to TeamArchiveBinding.bind. Exceptions from it are not caught here and pass
      // straight to the caller.
      TeamArchiveBinding binding_includeOrg = TeamArchiveBinding.bind(includeOrg);

      id = R.id.iv_org_manage;
      ImageView orgManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (orgManageIcon == null) {
        break missingId;
      }

      id = R.id.iv_org_sel;
      ClickImageView orgSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (orgSelectIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left;
      ClickImageView toolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftIcon == null) {
        break missingId;
      }

      // Placed between lookups, but it does not touch id. A non-LinearLayout rootView fails here
      // with ClassCastException, not with the missing-view message.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.ll_title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // The trailing underscore is part of the resource name, and the layout's id must match it
      // exactly for this lookup to succeed.
      id = R.id.rv_all_contacts_;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded. rootView is cast again for root, so it equals
      // contentRoot.
      return new OrganizationHomeBinding((LinearLayout) rootView, titleBar, binding_includeOrg,
          orgManageIcon, orgSelectIcon, toolbarLeftIcon, contentRoot, titleContainer, leftLayout,
          contactsList, cancelText, selectTitle, subTitle, title);
    }
    // Turns the numeric id into its full resource name, so the message points at the absent view,
    // for example "<package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
