/*
 * Binds the region block layout: the root LinearLayout and three text views. inflate builds the
 * tree without attaching it first, optionally adds it to a parent, and calls bind. bind looks up
 * each text view by ID and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class RegionBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvRegionBlockDesc;

  @NonNull
  public final TextView tvRegionBlockTitle;

  public RegionBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvContactSupport, @NonNull TextView tvRegionBlockDesc,
      @NonNull TextView tvRegionBlockTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvContactSupport = tvContactSupport;
    this.tvRegionBlockDesc = tvRegionBlockDesc;
    this.tvRegionBlockTitle = tvRegionBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is activity_miro_region_block, so the IDs in bind must exist in that
    // layout.
    View root = inflater.inflate(R.layout.activity_miro_region_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionBlockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Taken before id is first assigned; the cast can only throw ClassCastException, never break
      // out, so id is always set before any break.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_contact_support;
      TextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_region_block_desc;
      TextView tvRegionBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionBlockDesc == null) {
        break missingId;
      }

      id = R.id.tv_region_block_title;
      TextView tvRegionBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionBlockTitle == null) {
        break missingId;
      }

      // container and rootView are the same view, passed twice.
      return new RegionBlockBinding((LinearLayout) rootView, container, tvContactSupport,
          tvRegionBlockDesc, tvRegionBlockTitle);
    }
    // The message names the missing child by full resource name, e.g.
    // "com.dorridor.npc:id/tv_region_block_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
