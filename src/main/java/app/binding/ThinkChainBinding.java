/*
 * Binds a FrameLayout holding one SupportMaxRecyclerView, used for a think-chain list. inflate
 * creates the view from one fixed layout and passes it to bind. bind returns the binding or throws
 * naming rv_miromind_think_chain when that list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public final class ThinkChainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Found under id rv_miromind_think_chain. The field name drops part of that id, so searches by
   * the layout id won't match this name.
   */
  @NonNull
  public final SupportMaxRecyclerView rvThinkChain;

  public ThinkChainBinding(@NonNull FrameLayout rootLayout,
      @NonNull SupportMaxRecyclerView rvThinkChain) {
    this.rootLayout = rootLayout;
    this.rvThinkChain = rvThinkChain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent may be null only if attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ThinkChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching sizes the root's LayoutParams for parent before any manual
    // add.
    View root = inflater.inflate(R.layout.mm_layout_miromind_think_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinkChainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.rv_miromind_think_chain;
      SupportMaxRecyclerView rvThinkChain = ViewBindings.findChildViewById(rootView, id);
      if (rvThinkChain == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the list is found, so a root of another type surfaces
      // as ClassCastException after that check.
      return new ThinkChainBinding((FrameLayout) rootView, rvThinkChain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
