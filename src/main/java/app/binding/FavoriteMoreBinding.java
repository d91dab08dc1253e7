/*
 * Binds an already inflated favourites panel whose root is a LinearLayout, exposing the root, a
 * RecyclerView and a TextView as typed fields. bind looks up the two children by id and returns a
 * new binding when both exist. Otherwise it throws a NullPointerException naming the first id that
 * was missing.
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

public final class FavoriteMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final TextView tvFavoriteMore;

  public FavoriteMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView rvFavorite, @NonNull TextView tvFavoriteMore) {
    this.rootView = rootView;
    this.content = content;
    this.rvFavorite = rvFavorite;
    this.tvFavoriteMore = tvFavoriteMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, not a child; casting first means a root of another type fails
      // with ClassCastException before any id lookup.
      LinearLayout content = (LinearLayout) rootView;
      id = R.id.rv_favorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_more;
      TextView tvFavoriteMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteMore == null) {
        break missingId;
      }

      return new FavoriteMoreBinding((LinearLayout) rootView, content, rvFavorite, tvFavoriteMore);
    }
    // id still holds the failed lookup when the labelled block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
