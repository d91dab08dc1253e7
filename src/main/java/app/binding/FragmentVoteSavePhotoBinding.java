/*
 * Inflates and binds a photo-saving fragment layout whose root is a FrameLayout, exposing a card,
 * a scroll view, a list, a watermark view and a save label. inflate builds the view from one fixed
 * layout and delegates to bind. bind checks six child ids in order and throws, naming the first
 * absent one, or else returns a fully populated binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.contacts.view.WatermarkView;

public final class FragmentVoteSavePhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CardView cvContent;

  /**
   * Holds the same FrameLayout as rootLayout, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A custom WatermarkView. The lookup only checks it by id, and findChildViewById's generic
   * return is cast to this type, so a view of another class under mark_view fails with
   * ClassCastException.
   */
  @NonNull
  public final WatermarkView markView;

  @NonNull
  public final RecyclerView rvVerify;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvSave;

  public FragmentVoteSavePhotoBinding(@NonNull FrameLayout rootLayout, @NonNull CardView cvContent,
      @NonNull FrameLayout rootAlias, @NonNull LinearLayout llBottom,
      @NonNull WatermarkView markView, @NonNull RecyclerView rvVerify,
      @NonNull NestedScrollView svContent, @NonNull TextView tvSave) {
    this.rootLayout = rootLayout;
    this.cvContent = cvContent;
    this.rootAlias = rootAlias;
    this.llBottom = llBottom;
    this.markView = markView;
    this.rvVerify = rvVerify;
    this.svContent = svContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Uses no parent, so the root's layout_* attributes are not applied against any container.
   */
  @NonNull
  public static FragmentVoteSavePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentVoteSavePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create LayoutParams matching the parent
    // type, and the add is done afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_vote_save_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed bind still leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static FragmentVoteSavePhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      // The cast runs after the cv_content check, so a wrong root type surfaces only when that
      // child exists.
      FrameLayout rootAlias = (FrameLayout) rootView;

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mark_view;
      WatermarkView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.rv_verify;
      RecyclerView rvVerify = ViewBindings.findChildViewById(rootView, id);
      if (rvVerify == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentVoteSavePhotoBinding((FrameLayout) rootView, cvContent, rootAlias, llBottom,
          markView, rvVerify, svContent, tvSave);
    }
    // Converts the failing id to its resource name, such as one ending in "id/tv_save", before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
