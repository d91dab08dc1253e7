/*
 * Binds a layout whose LinearLayout root doubles as digestContainer and holds a RecyclerView plus
 * two text views. Only bind is given, so callers inflate the tree themselves. bind checks the
 * three children in order and throws naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class WebDigestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout digestContainer;

  @NonNull
  public final RecyclerView rvWebDigest;

  @NonNull
  public final TextView tvDigestConnect;

  @NonNull
  public final TextView tvWebDigestPrompt;

  public WebDigestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout digestContainer,
      @NonNull RecyclerView rvWebDigest, @NonNull TextView tvDigestConnect,
      @NonNull TextView tvWebDigestPrompt) {
    this.rootView = rootView;
    this.digestContainer = digestContainer;
    this.rvWebDigest = rvWebDigest;
    this.tvDigestConnect = tvDigestConnect;
    this.tvWebDigestPrompt = tvWebDigestPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDigestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and without a null check, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      LinearLayout digestContainer = (LinearLayout) rootView;

      id = R.id.rv_web_digest;
      RecyclerView rvWebDigest = ViewBindings.findChildViewById(rootView, id);
      if (rvWebDigest == null) {
        break missingId;
      }

      id = R.id.tv_digest_connect;
      TextView tvDigestConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestConnect == null) {
        break missingId;
      }

      id = R.id.tv_web_digest_prompt;
      TextView tvWebDigestPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvWebDigestPrompt == null) {
        break missingId;
      }

      return new WebDigestBinding((LinearLayout) rootView, digestContainer, rvWebDigest,
          tvDigestConnect, tvWebDigestPrompt);
    }
    // id holds whichever of the three lookups failed, e.g. R.id.tv_digest_connect when the
    // RecyclerView exists but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
