/*
 * Gives typed access to the layout_ai_arena_first_guide layout: a LinearLayout root with a
 * RecyclerView and two TextViews beneath it. The inflate method builds the layout and defers to
 * bind. bind casts the root, looks up the three children in order, and returns a binding whose
 * root and container fields share the same LinearLayout. A missing child id ends in a
 * NullPointerException that names it.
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

import com.dorridor.npc.R;
import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutAiArenaFirstGuideBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final LinearLayout root;

   /**
    * The same object as root, since bind passes the root view into both slots.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RecyclerView rvUsers;

   @NonNull
   public final TextView tvBottomTips;

   @NonNull
   public final TextView tvGuideTitle;

   public LayoutAiArenaFirstGuideBinding(@NonNull LinearLayout root,
       @NonNull LinearLayout container, @NonNull RecyclerView rvUsers,
       @NonNull TextView tvBottomTips, @NonNull TextView tvGuideTitle) {
     this.root = root;
     this.container = container;
     this.rvUsers = rvUsers;
     this.tvBottomTips = tvBottomTips;
     this.tvGuideTitle = tvGuideTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return root;
   }

   @NonNull
   public static LayoutAiArenaFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent supplies LayoutParams, but attachToRoot is false so the layout root is returned;
     // it is added to the parent below only when attachToParent is true.
     View root = inflater.inflate(R.layout.layout_ai_arena_first_guide, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutAiArenaFirstGuideBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // The cast comes before any lookup, so a root that is not a LinearLayout throws
       // ClassCastException before any child is checked.
       LinearLayout root = (LinearLayout) rootView;
       id = R.id.rv_users;
       RecyclerView rvUsers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (rvUsers == null) {
         break missingId;
       }

       id = R.id.tv_bottom_tips;
       TextView tvBottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvBottomTips == null) {
         break missingId;
       }

       id = R.id.tv_guide_title;
       TextView tvGuideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvGuideTitle == null) {
         break missingId;
       }

       // root fills both the root and container parameters.
       return new LayoutAiArenaFirstGuideBinding(root, root, rvUsers, tvBottomTips, tvGuideTitle);
     }
     // For example, if rv_users is found but tv_bottom_tips is not, id still holds
     // R.id.tv_bottom_tips, and that resource name ends the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
