/*
 * Inflates or binds the layout R.layout.item_memory_social_meidia, whose LinearLayout root holds
 * one LinearLayout, two RecyclerViews and two TextViews that are exposed as typed final fields.
 * inflate feeds the freshly inflated root into bind. bind checks the five child IDs in order and
 * throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ItemMemorySocialMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupOptionsCard;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvAppComingSoon;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPart2;

  public ItemMemorySocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupOptionsCard, @NonNull RecyclerView rvApp,
      @NonNull RecyclerView rvAppComingSoon, @NonNull TextView tvPart, @NonNull TextView tvPart2) {
    this.rootView = rootView;
    this.groupOptionsCard = groupOptionsCard;
    this.rvApp = rvApp;
    this.rvAppComingSoon = rvAppComingSoon;
    this.tvPart = tvPart;
    this.tvPart2 = tvPart2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists, so callers must always pass a parent, possibly null,
   * and the attach flag; attachToParent true requires a non-null parent because the root is added
   * to it with addView.
   */
  @NonNull
  public static ItemMemorySocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout's root; the parent, when given, only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.item_memory_social_meidia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all five children exist under rootView; a miss leaves the block through
   * break with id naming that child.
   */
  @NonNull
  public static ItemMemorySocialMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_options_card;
      LinearLayout groupOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionsCard == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_app_coming_soon;
      RecyclerView rvAppComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (rvAppComingSoon == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_part2;
      TextView tvPart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPart2 == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed in is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ItemMemorySocialMediaBinding((LinearLayout) rootView, groupOptionsCard, rvApp,
          rvAppComingSoon, tvPart, tvPart2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
