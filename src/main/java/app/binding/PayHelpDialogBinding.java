/*
 * Binds the pop_pay_help layout, whose root is a custom card view holding a dialog toolbar and
 * three text views. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument form inflates, optionally adds the root to parent, then calls bind, which fetches
 * the four children in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class PayHelpDialogBinding implements ViewBinding {
  @NonNull
  public final CustomCardView rootView;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreditsPerDay;

  @NonNull
  public final TextView tvGotIt;

  public PayHelpDialogBinding(@NonNull CustomCardView rootView, @NonNull CommonDialogBar toolBar,
      @NonNull TextView tvContent, @NonNull TextView tvCreditsPerDay, @NonNull TextView tvGotIt) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvCreditsPerDay = tvCreditsPerDay;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false never reaches parent.addView, so this overload cannot hit
    // the null-parent case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root. The optional addView below
    // does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_pay_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_credits_per_day;
      TextView tvCreditsPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsPerDay == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CustomCardView. The four children were already
      // checked non-null above.
      return new PayHelpDialogBinding((CustomCardView) rootView, toolBar, tvContent, tvCreditsPerDay, tvGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
