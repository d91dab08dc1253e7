/*
 * Inflates or binds the sticker search result layout, a FrameLayout holding one RecyclerView.
 * inflate builds the tree from pop_sticker_search_result, attaches it to the parent only on
 * request and passes it to bind. bind returns the binding or throws naming the missing list id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class StickerSearchResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStickerSearchResult;

  public StickerSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStickerSearchResult) {
    this.rootView = rootView;
    this.rvStickerSearchResult = rvStickerSearchResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so the view is added only once, by the addView call
    // below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_sticker_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sticker_search_result;
      RecyclerView rvStickerSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerSearchResult == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the single lookup, so a missing list is reported before a
      // wrong root type.
      return new StickerSearchResultBinding((FrameLayout) rootView, rvStickerSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
