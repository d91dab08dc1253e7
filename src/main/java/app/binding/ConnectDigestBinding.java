package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * Binding of layout_connect_digest: the web digest part of the memory connect screen.
 */
public final class ConnectDigestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final LinearLayout llPlugins;

  @NonNull
  public final RecyclerView rvPlugin;

  @NonNull
  public final TextView tvDigestAction;

  private ConnectDigestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuth,
      @NonNull LinearLayout llPlugins, @NonNull RecyclerView rvPlugin,
      @NonNull TextView tvDigestAction) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.llPlugins = llPlugins;
    this.rvPlugin = rvPlugin;
    this.tvDigestAction = tvDigestAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectDigestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_connect_digest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectDigestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_auth;
      TextView btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.ll_plugins;
      LinearLayout llPlugins = ViewBindings.findChildViewById(rootView, id);
      if (llPlugins == null) {
        break missingId;
      }

      id = R.id.rv_plugin;
      RecyclerView rvPlugin = ViewBindings.findChildViewById(rootView, id);
      if (rvPlugin == null) {
        break missingId;
      }

      id = R.id.tv_digest_action;
      TextView tvDigestAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDigestAction == null) {
        break missingId;
      }

      return new ConnectDigestBinding((LinearLayout) rootView, btnAuth, llPlugins, rvPlugin, tvDigestAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
