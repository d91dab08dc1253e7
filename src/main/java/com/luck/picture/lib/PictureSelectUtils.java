/*
 * Chooses which Android storage or media permission names to request for the running SDK level,
 * and shows a dialog that sends the user to the app's system settings page. The permission helpers
 * read only Build.VERSION.SDK_INT and, in one case, the current grant state, so they can be called
 * at any point. The dialog method builds views and shows them, so it needs a live activity on the
 * UI thread.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PictureSelectUtils {
    // Preference key of the partial media access state; the served picture selector has no such key.
    public static final String SP_EAD_MEDIA_VISUAL_USER_SELECTED = "sp_ead_media_visual_user_selected";

    public static String[] getPermissionArrayByStorage() {
        // API 33 exactly gets only images and video. The partial-selection permission first exists
        // on API 34, so only the next branch adds it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        } else {
            // Below API 33 the legacy read and write pair is requested.
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public static String[] getPermissionArrayByStorageCamera() {
        // Unlike the storage-only array, API 34 and up are treated the same as 33 here, so the
        // partial-selection permission is never included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public static String getPermissionByStorage() {
        // A single permission for one check. On API 33 and up, images is the one checked rather
        // than the media pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
    }

    public static String getPermissionByStorageSelected(Activity activity) {
        // 34 is the first API with READ_MEDIA_VISUAL_USER_SELECTED, and the grant check limits
        // this branch to users who already allowed partial access. For example, on API 34 with
        // partial access granted it returns that permission, and on API 34 without it the code
        // falls through to READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            return Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
        }
    }

    /**
     * Builds a cancelable dialog from picture_wind_base_dialog. etFirstName becomes the title text
     * and onDialogDismiss the body text. All four views are looked up by id, so the layout must
     * contain each of them or the setText calls below throw.
     */
    public static void startPermissionAllowed(Activity activity,String etFirstName,String onDialogDismiss){
        PictureCustomDialog dialog = new PictureCustomDialog(activity, R.layout.picture_wind_base_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnCommit = dialog.findViewById(R.id.btn_commit);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvOnContent = dialog.findViewById(R.id.tv_content);
        btnCancel.setText(R.string.common_btn_ignore);
        btnCommit.setText(R.string.common_btn_set_up);
        tvTitle.setText(etFirstName);
        tvOnContent.setText(onDialogDismiss);
        btnCancel.setOnClickListener(view -> {
            // Dismissing is skipped while the activity is finishing, but the click is still
            // reported to the tracking helper.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnCommit.setOnClickListener(view -> {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            // Opens the system app-details screen even when the dismiss was skipped, so the user
            // can grant the permission by hand.
            PermissionChecker.launchAppDetailsSettings(activity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.show();
    }
}
