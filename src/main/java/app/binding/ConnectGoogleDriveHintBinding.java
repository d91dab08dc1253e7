/*
 * Wraps a layout whose root is a FrameLayout holding one required TextView. There is no inflate
 * method, so the root must be inflated or included elsewhere and then passed to bind, which
 * returns a binding where root and container are the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class ConnectGoogleDriveHintBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final FrameLayout root;

   @NonNull
   public final FrameLayout container;

   @NonNull
   public final TextView tvConnectGoogleDrivePromptHint;

   public ConnectGoogleDriveHintBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
       @NonNull TextView tvConnectGoogleDrivePromptHint) {
     this.root = root;
     this.container = container;
     this.tvConnectGoogleDrivePromptHint = tvConnectGoogleDrivePromptHint;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return root;
   }

   @NonNull
   public static ConnectGoogleDriveHintBinding bind(@NonNull View rootView) {
     // The required child is looked up; if missing, breaks out with its id.
     int id;
     missingId: {
       // The root cast runs before the lookup, so a root of the wrong type fails with
       // ClassCastException before the child is checked.
       FrameLayout root = (FrameLayout) rootView;
       id = R.id.tv_connect_google_drive_prompt_hint;
       TextView tvConnectGoogleDrivePromptHint = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvConnectGoogleDrivePromptHint == null) {
         break missingId;
       }

       // root is passed twice, so the root and container fields hold the same FrameLayout.
       return new ConnectGoogleDriveHintBinding(root, root, tvConnectGoogleDrivePromptHint);
     }
     // Reached only through the break; id still holds tv_connect_google_drive_prompt_hint, whose
     // full resource name ends the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
