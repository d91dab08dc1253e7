/*
 * Binds a date selector row: separate year, month and day texts, a content date label, a scan
 * hint, and a strip of clickable action icons separated by Space views. bind is the only way to
 * build it and expects an already inflated LinearLayout root. Every child field is required. The
 * first one that is absent ends binding with an exception naming its id, and the root is cast only
 * after all lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class DateSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ClickImageView ivCopy;

    @NonNull
    public final ClickImageView ivDownload;

    @NonNull
    public final ClickImageView ivForward;

    @NonNull
    public final ClickImageView ivRefresh;

    /**
     * Container for the icon strip. It is looked up on its own, so the icons inside it are found
     * through the root's descendants and not through this view.
     */
    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llSelectDate;

    /**
     * The Space views are bound like any other child, so removing a spacer from the layout makes
     * bind throw even though the spacer draws nothing.
     */
    @NonNull
    public final Space spaceCopy;

    @NonNull
    public final Space spaceDownload;

    @NonNull
    public final Space spaceForward;

    @NonNull
    public final TextView tvContentDate;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvScanQrCodeHint;

    @NonNull
    public final TextView tvYear;

    /**
     * Stores the views as given and checks nothing. Code that calls it directly, bypassing bind,
     * must supply views from the same tree itself.
     */
    public DateSelectorBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivCopy,
            @NonNull ClickImageView ivDownload, @NonNull ClickImageView ivForward,
            @NonNull ClickImageView ivRefresh, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llSelectDate, @NonNull Space spaceCopy,
            @NonNull Space spaceDownload, @NonNull Space spaceForward,
            @NonNull TextView tvContentDate, @NonNull TextView tvDay, @NonNull TextView tvMonth,
            @NonNull TextView tvScanQrCodeHint, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivDownload = ivDownload;
        this.ivForward = ivForward;
        this.ivRefresh = ivRefresh;
        this.llBtn = llBtn;
        this.llSelectDate = llSelectDate;
        this.spaceCopy = spaceCopy;
        this.spaceDownload = spaceDownload;
        this.spaceForward = spaceForward;
        this.tvContentDate = tvContentDate;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvScanQrCodeHint = tvScanQrCodeHint;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_copy;
            ClickImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ClickImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ClickImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ClickImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_select_date;
            LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (llSelectDate == null) {
                break missingId;
            }

            id = R.id.space_copy;
            Space spaceCopy = ViewBindings.findChildViewById(rootView, id);
            if (spaceCopy == null) {
                break missingId;
            }

            id = R.id.space_download;
            Space spaceDownload = ViewBindings.findChildViewById(rootView, id);
            if (spaceDownload == null) {
                break missingId;
            }

            id = R.id.space_forward;
            Space spaceForward = ViewBindings.findChildViewById(rootView, id);
            if (spaceForward == null) {
                break missingId;
            }

            id = R.id.tv_content_date;
            TextView tvContentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvContentDate == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_scan_qr_code_hint;
            TextView tvScanQrCodeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvScanQrCodeHint == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The cast to LinearLayout
            // is the last check and throws ClassCastException for a root of another type.
            return new DateSelectorBinding((LinearLayout) rootView, ivCopy, ivDownload, ivForward,
                    ivRefresh, llBtn, llSelectDate, spaceCopy, spaceDownload, spaceForward,
                    tvContentDate, tvDay, tvMonth, tvScanQrCodeHint, tvYear);
        }
        // getResourceName converts the failing id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
