/*
 * Gives typed access to a devices panel whose root is a LinearLayout: a container, two status text
 * views and a clickable frame used as the QR-scan control. There is no inflate method here, so
 * callers must inflate or include the layout elsewhere and then pass its root to bind. bind checks
 * each required child and only then builds the holder. All fields are final and set once, so a
 * holder stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickFrameLayout;

public final class ActiveDevicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llActiveDevices;

    @NonNull
    public final TextView tvCurrentDeviceType;

    @NonNull
    public final TextView tvDeviceLoginStatus;

    @NonNull
    public final ClickFrameLayout tvScanQrCode;

    public ActiveDevicesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llActiveDevices, @NonNull TextView tvCurrentDeviceType,
            @NonNull TextView tvDeviceLoginStatus, @NonNull ClickFrameLayout tvScanQrCode) {
        this.rootView = rootView;
        this.llActiveDevices = llActiveDevices;
        this.tvCurrentDeviceType = tvCurrentDeviceType;
        this.tvDeviceLoginStatus = tvDeviceLoginStatus;
        this.tvScanQrCode = tvScanQrCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveDevicesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_active_devices;
            LinearLayout llActiveDevices = ViewBindings.findChildViewById(rootView, id);
            if (llActiveDevices == null) {
                break missingId;
            }

            id = R.id.tv_current_device_type;
            TextView tvCurrentDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_device_login_status;
            TextView tvDeviceLoginStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceLoginStatus == null) {
                break missingId;
            }

            id = R.id.tv_scan_qr_code;
            ClickFrameLayout tvScanQrCode = ViewBindings.findChildViewById(rootView, id);
            if (tvScanQrCode == null) {
                break missingId;
            }

            return new ActiveDevicesBinding((LinearLayout) rootView, llActiveDevices,
                    tvCurrentDeviceType, tvDeviceLoginStatus, tvScanQrCode);
        }
        // Reached only through a break. getResourceName turns the failing id into its full name,
        // so the message ends with something like package:id/tv_scan_qr_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
