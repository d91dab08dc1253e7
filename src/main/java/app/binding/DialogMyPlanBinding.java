/*
 * Holds typed references to the plan dialog's tab buttons, close card, title and pager, which are
 * read from the dialog_my_plan layout. inflate creates the tree detached, optionally adds it to
 * the parent, and then calls bind. bind checks the six children in order. The first id that cannot
 * be found skips construction and leads to a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorridor.npc.R;

public final class DialogMyPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTabFree;

  @NonNull
  public final Button btnTabPlus;

  @NonNull
  public final Button btnTabPro;

  @NonNull
  public final CardView cvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  public DialogMyPlanBinding(@NonNull LinearLayout rootView, @NonNull Button btnTabFree,
      @NonNull Button btnTabPlus, @NonNull Button btnTabPro, @NonNull CardView cvClose,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnTabFree = btnTabFree;
    this.btnTabPlus = btnTabPlus;
    this.btnTabPro = btnTabPro;
    this.cvClose = cvClose;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent set to
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means root is the dialog's top view, not the parent; the parent gets it
    // only through the addView below.
    View root = inflater.inflate(R.layout.dialog_my_plan, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to one shared error path; id records
    // which lookup failed.
    missingId: {
      id = R.id.btn_tab_free;
      Button btnTabFree = ViewBindings.findChildViewById(rootView, id);
      if (btnTabFree == null) {
        break missingId;
      }

      id = R.id.btn_tab_plus;
      Button btnTabPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPlus == null) {
        break missingId;
      }

      id = R.id.btn_tab_pro;
      Button btnTabPro = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPro == null) {
        break missingId;
      }

      id = R.id.cv_close;
      CardView cvClose = ViewBindings.findChildViewById(rootView, id);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to LinearLayout, and another
      // root type would throw a ClassCastException.
      return new DialogMyPlanBinding((LinearLayout) rootView, btnTabFree, btnTabPlus, btnTabPro,
          cvClose, tvTitle, viewPager);
    }
    // getResourceName maps the failing id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
