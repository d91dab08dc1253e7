/*
 * Binds the fragment_test_123 layout, whose root is a ConstraintLayout with no child views
 * referenced here. bind only guards against null and casts the root, and both inflate overloads
 * end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorridor.npc.R;

public final class Test123Binding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   public Test123Binding(@NonNull ConstraintLayout root) {
     this.root = root;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return root;
   }

   @NonNull
   public static Test123Binding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
     // attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static Test123Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     // The parent supplies LayoutParams, but attachToRoot is false so that the ConstraintLayout
     // itself is returned and is attached below only on request.
     View root = inflater.inflate(R.layout.fragment_test_123, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static Test123Binding bind(@NonNull View rootView) {
     // A null cast would succeed silently, so this check stops bind from returning a binding with
     // a null root.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     // A root of any type other than ConstraintLayout throws ClassCastException here.
     return new Test123Binding((ConstraintLayout) rootView);
   }
}
