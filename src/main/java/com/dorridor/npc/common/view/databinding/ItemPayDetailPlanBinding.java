/*
 * Binds item_pay_detail_plan, a FrameLayout that holds an image and five text views. bind takes
 * the root as itemView, then looks up the six children in order. It builds the binding only if all
 * of them are found; otherwise it throws with the name of the first missing one. Both inflate
 * overloads create the view tree from the layout resource and pass it to bind.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class ItemPayDetailPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final TextView tvBilledExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSuffix;

  @NonNull
  public final TextView tvSave;

  private ItemPayDetailPlanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemView,
      @NonNull ImageView ivPlan, @NonNull TextView tvBilledExtra, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceSuffix, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivPlan = ivPlan;
    this.tvBilledExtra = tvBilledExtra;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceSuffix = tvPriceSuffix;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayDetailPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayDetailPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent.
    // Passing true would return the parent instead and break the FrameLayout cast in bind.
    View root = inflater.inflate(R.layout.item_pay_detail_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayDetailPlanBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout itemView = (FrameLayout) rootView;

      id = R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = R.id.tv_billed_extra;
      TextView tvBilledExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledExtra == null) {
        break missingId;
      }

      // Worked case: tv_name is absent while iv_plan and tv_billed_extra exist. id equals
      // R.id.tv_name at the break, and getResourceName turns it into the package:id/tv_name form
      // for the message.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_suffix;
      TextView tvPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ItemPayDetailPlanBinding((FrameLayout) rootView, itemView, ivPlan, tvBilledExtra,
          tvName, tvPrice, tvPriceSuffix, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
