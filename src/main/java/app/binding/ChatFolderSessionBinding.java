/*
 * Binds the views of R.layout.fragment_chat_folder_session to typed fields under a FrameLayout
 * root. inflate builds the tree, and bind resolves the three required children: a hint view, a
 * RecyclerView and a ViewStub. If a child is missing, bind throws a NullPointerException naming
 * its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.im.view.ArchivedHintView;

public final class ChatFolderSessionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The outermost view for this binding.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ArchivedHintView archivedHintView;

  @NonNull
  public final RecyclerView sessionList;

  /**
   * bind requires this stub, so binding succeeds only while the stub is still in the tree. An
   * inflated ViewStub removes itself from its parent, and after that a bind of the same root fails
   * on R.id.vs_archived_hint.
   */
  @NonNull
  public final ViewStub archivedHintStub;

  public ChatFolderSessionBinding(@NonNull FrameLayout rootView,
      @NonNull ArchivedHintView archivedHintView, @NonNull RecyclerView sessionList,
      @NonNull ViewStub archivedHintStub) {
    this.rootView = rootView;
    this.archivedHintView = archivedHintView;
    this.sessionList = sessionList;
    this.archivedHintStub = archivedHintStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFolderSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFolderSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int id = R.layout.fragment_chat_folder_session;
    // The view is inflated detached first; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFolderSessionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks to the code after this block, with id still set to the lookup that
    // failed.
    missingId:
    {
      id = R.id.archived_hint_view;
      ArchivedHintView archivedHintView =
          (ArchivedHintView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (archivedHintView == null) {
        break missingId;
      }

      id = R.id.rv_chat_folder_session;
      RecyclerView sessionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sessionList == null) {
        break missingId;
      }

      id = R.id.vs_archived_hint;
      ViewStub archivedHintStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (archivedHintStub == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a FrameLayout for the cast
      // to pass.
      return new ChatFolderSessionBinding((FrameLayout) rootView, archivedHintView, sessionList,
          archivedHintStub);
    }
    // Example: if the list is absent, id still holds R.id.rv_chat_folder_session, and its resource
    // name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
