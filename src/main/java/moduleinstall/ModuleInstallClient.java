/*
 * Configures a GmsClient connection to the module install service in Play services. It fixes the
 * interface descriptor, start action, required features and minimum APK version, and turns the
 * bound IBinder into a ModuleInstallServiceProxy. The base class calls these overrides, and this
 * class keeps no state of its own.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import client.ClientSettings;
import client.GmsClient;

import com.google.android.gms.common.Feature;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Client for the module install service in Google Play services.
 */
public final class ModuleInstallClient extends GmsClient {

  public ModuleInstallClient(
      Context context, Looper looper, ClientSettings settings,
      ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    super(context, looper, 308, settings, connectionCallbacks, failedListener);
  }

  @Override
  public boolean requiresGooglePlayServices() {
    return true;
  }

  @Override
  @NonNull public String getServiceInterfaceDescriptor() {
    // Must stay identical to the descriptor queried in asInterface and the one
    // ModuleInstallServiceProxy uses.
    return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
  }

  @Override
  @NonNull public String getStartServiceAction() {
    return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
  }

  @Override
  public boolean usesClientTelemetry() {
    return true;
  }

  @Override
  public int getMinApkVersion() {
    return 17895000;
  }

  @Override
  public @Nullable IInterface asInterface(IBinder iBinder) {
    // A null binder gives null rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface =
        iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    // A local interface of any other type falls through and gets wrapped in a new remote proxy
    // instead.
    if (iInterface instanceof ModuleInstallServiceProxy) {
      return (ModuleInstallServiceProxy) iInterface;
    }
    return new ModuleInstallServiceProxy(iBinder);
  }

  @Override
  public Feature[] getRequiredFeatures() {
    return base.ModuleInstallFeatures.FEATURES;
  }
}
