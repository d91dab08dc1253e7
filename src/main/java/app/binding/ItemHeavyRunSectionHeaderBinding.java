/*
 * Binds a layout whose root is itself a TextView, so no child lookups are needed. The inflate
 * method defers to bind, which returns a binding whose two fields point at that one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;

public final class ItemHeavyRunSectionHeaderBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final TextView root;

   @NonNull
   public final TextView text;

   public ItemHeavyRunSectionHeaderBinding(@NonNull TextView root, @NonNull TextView text) {
     this.root = root;
     this.text = text;
   }

   @Override
   @NonNull
   public TextView getRoot() {
     return root;
   }

   @NonNull
   public static ItemHeavyRunSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent supplies LayoutParams while attachToRoot stays false, so the TextView itself is
     // returned and attached by hand only on request.
     View root = inflater.inflate(R.layout.item_heavy_run_section_header, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemHeavyRunSectionHeaderBinding bind(@NonNull View rootView) {
     // Casting null succeeds in Java, so without this check bind would return a binding holding
     // null views.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     // text and root are the same TextView. A root of any other type throws ClassCastException
     // here.
     TextView text = (TextView) rootView;

     return new ItemHeavyRunSectionHeaderBinding((TextView) rootView, text);
   }
}
