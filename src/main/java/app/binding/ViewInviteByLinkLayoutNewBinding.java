/*
 * Binds the view_invite_by_link_layout_new layout, which has two parallel groups of views, one
 * with plain ids and one with a save suffix, covering a QR code frame, a title image, an org name
 * and title and content text, plus has-data and no-data sections and refresh and switch labels.
 * inflate builds the tree detached and calls bind, which resolves twenty-one child ids one after
 * another and binds the included date selector through DateSelectorBinding. Every field is final,
 * so a holder points at one view tree, and a new tree needs a new bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ViewInviteByLinkLayoutNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under fl_qr_code; its counterpart under fl_qr_code_save is a separate view held in
     * flQrCodeSave.
     */
    @NonNull
    public final FrameLayout flQrCode;

    @NonNull
    public final FrameLayout flQrCodeSave;

    @NonNull
    public final CombineImageLayout ivTitleImg;

    @NonNull
    public final CombineImageLayout ivTitleImgSave;

    /**
     * Holds a nested binding rather than a view: bind finds the included layout by id and passes
     * it to DateSelectorBinding.bind, so the selector's own views are reached through this field.
     */
    @NonNull
    public final DateSelectorBinding layoutInviteSelectDate;

    @NonNull
    public final LinearLayout llContent;

    /**
     * bind requires both ll_has_data and ll_no_data, so the layout must contain both ids.
     */
    @NonNull
    public final LinearLayout llHasData;

    @NonNull
    public final LinearLayout llNoData;

    /**
     * llRoot is found by id below the root, so it is a different view from rootView even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llRootSave;

    @NonNull
    public final RelativeLayout rlQrCode;

    @NonNull
    public final TextView tvContent;

    /**
     * Found under tv_content_date_save; its plain-group counterpart is tv_content, whose id has no
     * date part.
     */
    @NonNull
    public final TextView tvContentDateSave;

    @NonNull
    public final TextView tvOrgName;

    @NonNull
    public final TextView tvOrgNameSave;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvSwitch;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleSave;

    @NonNull
    public final View viewQrCodeBottom;

    @NonNull
    public final View viewQrCodeTop;

    /**
     * Arguments are positional: root, the two QR frames, the two title images, the date selector
     * binding, five LinearLayouts from ll_content to ll_root_save, the RelativeLayout, eight
     * TextViews in the order content, content date save, org name, org name save, refresh, switch,
     * title, title save, then the QR bottom view and top view. Same-typed arguments in the wrong
     * order compile but label the wrong views.
     */
    public ViewInviteByLinkLayoutNewBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull CombineImageLayout combineImageLayout, @NonNull CombineImageLayout combineImageLayout2, @NonNull DateSelectorBinding dateSelectorBinding,
                                @NonNull LinearLayout linearLayout2,
                                @NonNull LinearLayout linearLayout3,
                                @NonNull LinearLayout linearLayout4,
                                @NonNull LinearLayout linearLayout5,
                                @NonNull LinearLayout linearLayout6,
                                @NonNull RelativeLayout relativeLayout,
                                @NonNull TextView textView,
                                @NonNull TextView textView2,
                                @NonNull TextView textView3,
                                @NonNull TextView textView4,
                                @NonNull TextView textView5,
                                @NonNull TextView textView6,
                                @NonNull TextView textView7,
                                @NonNull TextView textView8, @NonNull View view, @NonNull View view2) {
        this.rootView = linearLayout;
        this.flQrCode = frameLayout;
        this.flQrCodeSave = frameLayout2;
        this.ivTitleImg = combineImageLayout;
        this.ivTitleImgSave = combineImageLayout2;
        this.layoutInviteSelectDate = dateSelectorBinding;
        this.llContent = linearLayout2;
        this.llHasData = linearLayout3;
        this.llNoData = linearLayout4;
        this.llRoot = linearLayout5;
        this.llRootSave = linearLayout6;
        this.rlQrCode = relativeLayout;
        this.tvContent = textView;
        this.tvContentDateSave = textView2;
        this.tvOrgName = textView3;
        this.tvOrgNameSave = textView4;
        this.tvRefresh = textView5;
        this.tvSwitch = textView6;
        this.tvTitle = textView7;
        this.tvTitleSave = textView8;
        this.viewQrCodeBottom = view;
        this.viewQrCodeTop = view2;
    }

    /**
     * Resolves every id under the given root and returns a fully filled holder, or throws; it
     * never returns a partly filled one.
     */
    @NonNull
    public static ViewInviteByLinkLayoutNewBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so when a lookup returns null control falls out
        // of all the nested ifs with id naming the missing view; for example, if tv_refresh is
        // absent after the fifteen earlier ids were found, the message names tv_refresh and no
        // later id is searched.
        int id = R.id.fl_qr_code;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fl_qr_code_save;
            FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.iv_title_img;
                CombineImageLayout combineImageLayout = (CombineImageLayout)ViewBindings.findChildViewById(view, id);
                if (combineImageLayout != null) {
                    id = R.id.iv_title_img_save;
                    CombineImageLayout combineImageLayout2 = (CombineImageLayout)ViewBindings.findChildViewById(view, id);
                    if (combineImageLayout2 != null) {
                        id = R.id.layout_invite_select_date;
                        // Looked up as a plain View because it is an included layout; only its
                        // presence is checked here, and its inner structure is left to
                        // DateSelectorBinding.bind.
                        View dateSelectorView = ViewBindings.findChildViewById(view, id);
                        if (dateSelectorView != null) {
                            // Runs before the remaining lookups, so any exception
                            // DateSelectorBinding.bind throws surfaces before ll_content and later
                            // ids are checked, and its message comes from that binding rather than
                            // from the missing-view throw at the end of this method.
                            DateSelectorBinding dateSelectorBinding = DateSelectorBinding.bind(dateSelectorView);
                            id = R.id.ll_content;
                            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.ll_has_data;
                                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    id = R.id.ll_no_data;
                                    LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if (linearLayout3 != null) {
                                        id = R.id.ll_root;
                                        LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                        if (linearLayout4 != null) {
                                            id = R.id.ll_root_save;
                                            LinearLayout linearLayout5 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                            if (linearLayout5 != null) {
                                                id = R.id.rl_qr_code;
                                                RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout != null) {
                                                    id = R.id.tv_content;
                                                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if (textView != null) {
                                                        id = R.id.tv_content_date_save;
                                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if (textView2 != null) {
                                                            id = R.id.tv_org_name;
                                                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (textView3 != null) {
                                                                id = R.id.tv_org_name_save;
                                                                TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.tv_refresh;
                                                                    TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.tv_switch;
                                                                        TextView textView6 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (textView6 != null) {
                                                                            id = R.id.tv_title;
                                                                            TextView textView7 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                            if (textView7 != null) {
                                                                                id = R.id.tv_title_save;
                                                                                TextView textView8 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                if (textView8 != null) {
                                                                                    id = R.id.view_qr_code_bottom;
                                                                                    // No cast is applied to these two, so a view of any
                                                                                    // type under these ids is accepted.
                                                                                    View bottomView = ViewBindings.findChildViewById(view, id);
                                                                                    if (bottomView != null) {
                                                                                        id = R.id.view_qr_code_top;
                                                                                        View topView = ViewBindings.findChildViewById(view, id);
                                                                                        if (topView != null) {
                                                                                            // The root is cast to LinearLayout only here, after
                                                                                            // all twenty-one lookups succeed, so a wrong root
                                                                                            // type is reported only when every child was
                                                                                            // present; bottomView goes before topView to match
                                                                                            // the constructor's order.
                                                                                            return new ViewInviteByLinkLayoutNewBinding((LinearLayout) view,  frameLayout, frameLayout2, combineImageLayout, combineImageLayout2, dateSelectorBinding, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, bottomView, topView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName converts the stored id into the full
        // resource name for the message and throws Resources.NotFoundException if the id is not
        // known.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewInviteByLinkLayoutNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root that bind
        // casts; the parent, when given, still supplies layout params, and it must be non-null if
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_invite_by_link_layout_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
