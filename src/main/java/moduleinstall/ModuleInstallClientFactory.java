/*
 * Builds ModuleInstallClient instances and forwards the context, looper, settings and both
 * connection listeners unchanged.
 */
package moduleinstall;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;

import com.google.android.gms.common.api.a_2;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Client factory for {@link ModuleInstallClient}.
 */
public final class ModuleInstallClientFactory extends a_2.a_3 {

  @Override
  @SuppressWarnings({
    "deprecation",
    "RedundantCast"
  })
  public a_2.f_2 a(
      Context context,
      Looper looper,
      ClientSettings settings,
      Object apiOptions,
      ConnectionCallbacks connectionCallbacks,
      ConnectionFailedListener failedListener) {
    // The options are only checked for their type.
    a_2.d_2.c_2 options = (a_2.d_2.c_2) apiOptions;
    // Options are never forwarded. A null options value passes the cast, while an object of
    // another type throws ClassCastException before any client is built.
    return new ModuleInstallClient(context, looper, settings,
        connectionCallbacks, failedListener);
  }
}
