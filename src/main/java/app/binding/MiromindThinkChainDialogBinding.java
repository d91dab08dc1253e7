/*
 * Binds a dialog layout whose root is a LinearLayout holding two required children, thinkChainView
 * and toolBar. The one-argument inflate delegates to the three-argument form, which inflates the
 * layout and then calls bind. bind looks up both children by id and throws with the missing id's
 * resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.think.adapter.MiromindThinkChainView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class MiromindThinkChainDialogBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MiromindThinkChainView thinkChainView;

  @NonNull
  public final CommonDialogBar toolBar;

  public MiromindThinkChainDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MiromindThinkChainView thinkChainView, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.thinkChainView = thinkChainView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiromindThinkChainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must be false, because the three-argument form calls
    // addView on parent when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiromindThinkChainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mm_dialog_miromind_think_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiromindThinkChainDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.think_chain_view;
      MiromindThinkChainView thinkChainView = ViewBindings.findChildViewById(rootView, id);
      if (thinkChainView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MiromindThinkChainDialogBinding((LinearLayout) rootView, thinkChainView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
