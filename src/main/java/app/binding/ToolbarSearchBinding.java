/*
 * Binds fragment_toolbar_search to typed fields. The layout is a search bar with back icons, a
 * clearable input, an icon, a divider, an applications list and an included shared section.
 * inflate builds the tree and passes its root to bind. bind looks up each child id in order, wraps
 * the included section in its own CommonShowDataBinding, and throws naming the first id it cannot
 * find. The root LinearLayout is exposed both as rootView and as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;

public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This field holds a nested binding rather than a view. The included section's views are
     * reached through it, and its root is the view found under the layoutCommonShowData id.
     */
    @NonNull
    public final CommonShowDataBinding layoutCommonShowData;

    @NonNull
    public final LinearLayout llApplications;

    @NonNull
    public final LinearLayout llEditor;

    @NonNull
    public final LinearLayout llSearchInputContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGlobalSearchBack;

    @NonNull
    public final ImageView ivGlobalSearchBackInside;

    @NonNull
    public final ImageView ivGlobalSearchIcon;

    @NonNull
    public final ClearEditText etSearchContent;

    @NonNull
    public final View vGlobalSearchDivider;

    /**
     * This field is filled from the rv_applications id, so the field name and the id differ;
     * search the layout for rv_applications when tracing it.
     */
    @NonNull
    public final RecyclerView rcApplications;

    @NonNull
    public final LinearLayout root;

    /**
     * The parameters come in a different order from the fields: etSearchContent is second and root
     * is tenth. A new call must follow this signature, not the field list, or views of the same
     * type, such as the LinearLayouts or the ImageViews, will land in the wrong fields without any
     * error.
     */
    public ToolbarSearchBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText etSearchContent, @NonNull ImageView ivBack,
            @NonNull ImageView ivGlobalSearchBack,
            @NonNull ImageView ivGlobalSearchBackInside, @NonNull ImageView ivGlobalSearchIcon,
            @NonNull CommonShowDataBinding layoutCommonShowData,
            @NonNull LinearLayout llApplications, @NonNull LinearLayout llEditor,
            @NonNull LinearLayout root, @NonNull LinearLayout llSearchInputContainer,
            @NonNull RecyclerView rcApplications, @NonNull View vGlobalSearchDivider) {
        this.rootView = rootView;
        this.layoutCommonShowData = layoutCommonShowData;
        this.llApplications = llApplications;
        this.llEditor = llEditor;
        this.llSearchInputContainer = llSearchInputContainer;
        this.ivBack = ivBack;
        this.ivGlobalSearchBack = ivGlobalSearchBack;
        this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
        this.ivGlobalSearchIcon = ivGlobalSearchIcon;
        this.etSearchContent = etSearchContent;
        this.vGlobalSearchDivider = vGlobalSearchDivider;
        this.rcApplications = rcApplications;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind, while the parent still
        // gives layout params. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_toolbar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before its search, so a break leaves id on the view that was not
        // found. For example, if ll_editor is absent, the included section has already been bound,
        // id is R.id.ll_editor, and the three lookups after it are skipped.
        missingId: {
            id = R.id.et_search_content;
            ClearEditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (etSearchContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_global_search_back;
            ImageView ivGlobalSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalSearchBack == null) {
                break missingId;
            }

            id = R.id.iv_global_search_back_inside;
            ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalSearchBackInside == null) {
                break missingId;
            }

            id = R.id.iv_global_search_icon;
            ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalSearchIcon == null) {
                break missingId;
            }

            id = R.id.layoutCommonShowData;
            // The view is looked up as a plain View because it is the root of an included layout;
            // the nested binding below resolves the views inside it.
            View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonShowData == null) {
                break missingId;
            }
            // The nested holder is built right after its root is found and before the remaining
            // lookups. Any checks on the included layout's inner views are left to
            // CommonShowDataBinding.bind.
            CommonShowDataBinding binding_layoutCommonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

            id = R.id.ll_applications;
            LinearLayout llApplications = ViewBindings.findChildViewById(rootView, id);
            if (llApplications == null) {
                break missingId;
            }

            id = R.id.ll_editor;
            LinearLayout llEditor = ViewBindings.findChildViewById(rootView, id);
            if (llEditor == null) {
                break missingId;
            }

            // The root is used directly, with no id search, so this step never breaks out of the
            // block; a root that is not a LinearLayout throws ClassCastException here instead.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.ll_search_input_container;
            LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSearchInputContainer == null) {
                break missingId;
            }

            id = R.id.rv_applications;
            RecyclerView rcApplications = ViewBindings.findChildViewById(rootView, id);
            if (rcApplications == null) {
                break missingId;
            }

            id = R.id.v_global_search_divider;
            View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
            if (vGlobalSearchDivider == null) {
                break missingId;
            }

            // Arguments follow the constructor's own parameter order, not the field order.
            // rootView and root are the same object.
            return new ToolbarSearchBinding((LinearLayout) rootView, etSearchContent, ivBack,
                    ivGlobalSearchBack, ivGlobalSearchBackInside, ivGlobalSearchIcon,
                    binding_layoutCommonShowData, llApplications, llEditor, root,
                    llSearchInputContainer, rcApplications, vGlobalSearchDivider);
        }
        // getResourceName gives the id's package:id/entry form, so the message names the missing
        // view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
