/*
 * Wraps a remote binder for the module install service and passes the service's interface
 * descriptor to the base proxy.
 */
package moduleinstall;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder proxy for the module install service.
 */
public final class ModuleInstallServiceProxy extends base.BinderProxy implements IInterface {

  public ModuleInstallServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
  }
}
