/*
 * Binds R.layout.layout_item_vote_options, a LinearLayout root holding one RecyclerView with id
 * R.id.rv_options. inflate builds the tree without attaching it, adds it to parent only when
 * asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class VoteOptionsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView optionsList;

  public VoteOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_vote_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteOptionsItemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block. A missing rv_options throws at
    // once, and getResourceName supplies the id's package:type/name form.
    int id = R.id.rv_options;
    RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
    if (optionsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs only after the child is found, so a root that is not a LinearLayout
    // throws ClassCastException here.
    return new VoteOptionsItemBinding((LinearLayout) rootView, optionsList);
  }
}
