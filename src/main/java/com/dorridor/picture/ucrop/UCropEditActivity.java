/*
 * Hosts an image crop screen: it reads an input and output image URI plus styling and crop options
 * from the launch intent, loads the image into a gesture-driven crop view, and lets the user
 * rotate, reset or pick an aspect ratio before cropping to the output URI. onCreate runs in a
 * fixed order: window styling, layout, view binding and control setup, image and option loading,
 * gesture state, then a blocking view that swallows touches below the toolbar until the image
 * finishes loading and again while a crop runs. Every outcome ends in setResultUri or
 * setResultError followed by finish. The send path also folds in other edited media taken from the
 * lists shared through UCropEditUtils, saving their edited bitmaps on a background task before
 * returning them.
 */
package com.dorridor.picture.ucrop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaEditKt;
import com.luck.picture.lib.photoedit.PhotoEditView;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.BitmapUtils;
import com.dorridor.npc.common.view.dialog.BaseBottomRecycleMenuDialog;
import com.dorridor.npc.core.ImageSaver;
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.dorridor.picture.ucrop.util.FileUtils;
import com.dorridor.picture.ucrop.util.UCropEditUtils;
import com.dorridor.picture.ucrop.view.GestureCropImageView;
import com.dorridor.picture.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.dorridor.picture.ucrop.view.UCropView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

/**
 * UCropEditActivity，可设置照片编辑选项。
 */
public class UCropEditActivity extends AppCompatActivity {
    private static final String TAG = "UCropActivity";
    /**
     * Gesture modes stored in mAllowedGestures: in setAllowedGestures ALL turns on both scaling
     * and rotation, SCALE and ROTATE turn on one each, and NONE turns on neither.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    /**
     * Defaults used by processOptions when the intent gives no compression format or quality.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * An AllowedGestures extra replaces the default array only when its length equals this count;
     * any other length keeps the default.
     */
    private static final int TABS_COUNT = 3;
    private static final long CONTROLS_ANIMATION_DURATION = 50;

    private static final int SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000;
    private static final int ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42;

    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Transparent view added over everything below the toolbar; while clickable it consumes
     * touches, so the crop view cannot be moved.
     */
    private View mBlockingView;

    /**
     * Created only when bottom controls are shown.
     */
    private Transition mControlsTransition;

    private int mToolbarColor;
    private int mStatusBarColor;
    private int mActiveControlsWidgetColor;
    private int mToolbarWidgetColor;
    @DrawableRes
    private int mToolbarCancelDrawable;
    @DrawableRes
    private int mToolbarCropDrawable;
    private String mToolbarTitle;
    private int mToolbarTitleSize;
    private int mLogoColor;
    /**
     * Inverse of the HideBottomControls extra; decides whether the control panels are inflated and
     * whether all gestures are enabled at start.
     */
    private boolean mShowBottomControls;
    @ColorInt
    private int mRootViewBackgroundColor;

    /**
     * True while the image is loading or a crop is running; each change is followed by
     * supportInvalidateOptionsMenu.
     */
    private boolean mShowLoader = true;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;

    protected PictureLoadingDialog mLoadingDialog;
    private boolean isUseCustomBitmap;       // 是否使用自定义加载剪裁Bitmap
    /**
     * Indexed by tab in setAllowedGestures; with the default array, tab 0 yields SCALE.
     */
    private int[] mAllowedGestures = new int[]{SCALE, ROTATE, ALL};
    private boolean isForbidCropGifWebp;  // 是否不剪裁Url为Gif/webp

    /**
     * Media returned to the caller under extra_edit_send_media_list; filled only by sendImages.
     */
    private final ArrayList<LocalMedia> mSendList = new ArrayList<>();  // 编辑后的数据
    /**
     * Id of the media being edited; zero means the intent carried none and the screen closes in
     * setImageData.
     */
    private long mExtMediaId;  // 当前编辑的任务
    /**
     * Set true when the original ratio is picked from the menu, false when another ratio is picked
     * or the overlay reports a changed crop rect.
     */
    private boolean mIsShowOriginRatio = true;  // 是否显示原始比例
    /**
     * First scale reported by onScale; zero means it has not been captured yet, and resetRotation
     * only restores the zoom once it is positive.
     */
    private float mInitCurrentScale = 0;    // 初始缩放尺寸


    /**
     * Source-only marker limiting int values to the four gesture constants.
     */
    @SuppressWarnings("unused")
    @IntDef({NONE, SCALE, ROTATE, ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    static {
        // Runs once when the class loads, before any instance, so vector drawables can be inflated
        // from resources.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Receives load and transform callbacks from the crop image view; registered in
     * initiateRootViews.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            // Fades the crop view in over 300 ms and releases the blocking view so the image can
            // be touched.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            mBlockingView.setClickable(false);
            // When Gif/Webp cropping is forbidden and the input's MIME type is Gif or Webp, the
            // blocking view is made clickable again, so the image stays visible but cannot be
            // moved.
            if (getIntent().getBooleanExtra("com.luck.picture.lib.ForbidCropGifWebp", false)) {
                Uri inputUri = getIntent().getParcelableExtra("com.luck.picture.lib.InputUri");
                String mimeType = FileUtils.getMimeTypeFromMediaContentUri(UCropEditActivity.this, inputUri);
                if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                    mBlockingView.setClickable(true);
                }
            }
            // Loading is over; refresh the options menu to match.
            mShowLoader = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // A failed load sets an error result and closes the screen.
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
            mGestureCropImageView.getCurrentScale();
        }

        @Override
        public void onScale(float currentScale) {
            // Only the first reported scale is kept; later scale changes leave mInitCurrentScale
            // untouched.
            if (mInitCurrentScale == 0) {
                mInitCurrentScale = currentScale;
            }
            mGestureCropImageView.getCurrentScale();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setupViews must run before setImageData because it binds mGestureCropImageView and
        // mOverlayView, which processOptions configures; addBlockingView runs last so its view is
        // added after the layout's other children.
        super.onCreate(savedInstanceState);
        immersive();
        setContentView(R.layout.new_ucrop_activity_crop);

        Intent intent = getIntent();
        setupViews(intent);
        setImageData(intent);
        setInitialState();
        addBlockingView();
        setStatusBarColor(mStatusBarColor);
    }

    /**
     * 沉浸式
     */
    private void immersive() {
        // Sets the status and navigation colours to the token text-field colour; the extra selects
        // dark status bar icons.
        boolean isDarkStatusBarBlack = getIntent().getBooleanExtra("com.luck.picture.lib.isDarkStatusBarBlack", false);
        mStatusBarColor = ContextCompat.getColor(this, R.color.token_Text_Field_Primary);
        ImmersiveManage.immersiveAboveAPI23(this, mStatusBarColor, mStatusBarColor, isDarkStatusBarBlack);
    }

    @Override
    public void onDestroy() {
        // Calls UCropDevelopConfig.destroy, then dismisses and drops any loading dialog so it does
        // not outlive the activity.
        UCropDevelopConfig.destroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the crop view's running animations when the screen is no longer visible.
        if (mGestureCropImageView != null) {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    /**
     * 初始化状态
     */
    private void setInitialState() {
        // With bottom controls shown, scaling, rotation and dragging are all enabled regardless of
        // mAllowedGestures; otherwise the rules of tab 0 apply.
        if (mShowBottomControls) {
            mGestureCropImageView.setScaleEnabled(true);
            mGestureCropImageView.setRotateEnabled(true);
            mGestureCropImageView.setGestureEnabled(true);
        } else {
            setAllowedGestures(0);
        }
    }

    /**
     * 设置手势类型
     */
    private void setAllowedGestures(int tab) {
        // Example with the default array {SCALE, ROTATE, ALL} and tab 0: the entry is SCALE, so
        // scaling is on and rotation off; dragging follows isDragImages, true by default.
        mGestureCropImageView.setScaleEnabled(
                mAllowedGestures[tab] == ALL || mAllowedGestures[tab] == SCALE);
        mGestureCropImageView.setRotateEnabled(
                mAllowedGestures[tab] == ALL || mAllowedGestures[tab] == ROTATE);
        mGestureCropImageView.setGestureEnabled(getIntent().getBooleanExtra("com.luck.picture.lib.isDragImages", true));
    }

    /**
     * 设置图片数据
     */
    private void setImageData(@NonNull Intent intent) {
        // A missing media id ends the activity before any URI is read, so processOptions and
        // setImageUri are skipped; onCreate still goes on to setInitialState and addBlockingView.
        mExtMediaId = intent.getLongExtra("extra_edit_media_id", 0L);
        if (mExtMediaId == 0) {
            finish();
            return;
        }
        Uri inputUri = intent.getParcelableExtra("com.luck.picture.lib.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.luck.picture.lib.OutputUri");
        processOptions(intent);
        if (inputUri != null && outputUri != null) {
            try {
                // The output URI may be swapped by FileUtils.replaceOutputUri, which gets the
                // Gif/Webp flag and the input URI, before both are handed to the crop view; any
                // exception becomes an error result.
                outputUri = FileUtils.replaceOutputUri(this, isForbidCropGifWebp, inputUri, outputUri);
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            // Either URI missing is reported as a NullPointerException carrying the localized
            // message.
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * 初始化选项
     */
    private void processOptions(@NonNull Intent intent) {
        // 剪裁压缩输出图片
        String compressionFormatName = intent.getStringExtra("com.luck.picture.lib.CompressionFormatName");
        // Enum valueOf throws IllegalArgumentException for an unknown name; this call is not
        // guarded here.
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        // Quality falls back to 90 when the extra is absent.
        mCompressQuality = intent.getIntExtra("com.luck.picture.lib.CompressionQuality", UCropEditActivity.DEFAULT_COMPRESS_QUALITY);

        // 允许手势
        int[] allowedGestures = intent.getIntArrayExtra("com.luck.picture.lib.AllowedGestures");
        // Only a gesture array of exactly TABS_COUNT entries is accepted.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        // 是否使用自定义加载剪裁Bitmap
        isUseCustomBitmap = intent.getBooleanExtra("com.luck.picture.lib.CustomLoaderCropBitmap", false);

        // 裁剪图片。
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.luck.picture.lib.MaxBitmapSize", 0));
        // Defaults: a maximum zoom multiplier of 10 and a 500 ms animation when the image snaps
        // back into the crop bounds.
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.luck.picture.lib.MaxScaleMultiplier", 10.0F));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.luck.picture.lib.ImageToCropBoundsAnimDuration", 500));

        // 覆盖视图
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.luck.picture.lib.FreeStyleCrop", false));
        mOverlayView.setDragSmoothToCenter(intent.getBooleanExtra("com.luck.picture.lib.DragSmoothToCenter", false));
        // Overlay colours, strokes and grid counts each fall back to a library resource or a
        // literal when the extra is absent; the grid defaults to 2 rows and 2 columns.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.luck.picture.lib.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setDimmedBorderColor(intent.getIntExtra("com.luck.picture.lib.CircleStrokeColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.luck.picture.lib.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.luck.picture.lib.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.luck.picture.lib.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.luck.picture.lib.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.luck.picture.lib.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.luck.picture.lib.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.luck.picture.lib.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.luck.picture.lib.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.luck.picture.lib.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        mOverlayView.setDimmedStrokeWidth(intent.getIntExtra("com.luck.picture.lib.CircleStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // 纵横比选项
        float aspectRatioX = intent.getFloatExtra("com.luck.picture.lib.AspectRatioX", -1);
        float aspectRatioY = intent.getFloatExtra("com.luck.picture.lib.AspectRatioY", -1);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.luck.picture.lib.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.luck.picture.lib.AspectRatioOptions");
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            // Example: 16 and 9 give about 1.778; 0 and 0 give NaN, which is replaced by 0F.
            float value = aspectRatioX / aspectRatioY;
            mGestureCropImageView.setTargetAspectRatio(Float.isNaN(value) ? 0F : aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            float value = aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() /
                    aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY();
            mGestureCropImageView.setTargetAspectRatio(Float.isNaN(value) ? 0F : value);
        } else {
            // With neither source available the ratio is 0F.
            mGestureCropImageView.setTargetAspectRatio(0F);
        }

        // 最大尺寸选项
        int maxSizeX = intent.getIntExtra("com.luck.picture.lib.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.luck.picture.lib.MaxSizeY", 0);

        // A result size limit applies only when both dimensions are positive.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * 关闭加载对话框
     */
    public void dismissDialog() {
        // Skipped once the activity is finishing; if dismissing throws, the reference is dropped
        // so showPleaseDialog builds a fresh dialog.
        if (!isFinishing()) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                this.mLoadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示加载对话框
     */
    public void showPleaseDialog() {
        // Creates the dialog on first use and dismisses it first if it is already showing before
        // showing it again; any exception is only printed.
        try {
            if (!isFinishing()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new PictureLoadingDialog(this);
                }
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void setupViews(@NonNull Intent intent) {

        // Reads toolbar, colour and control options from the intent; mStatusBarColor is set to the
        // same token colour used in immersive.
        isForbidCropGifWebp = intent.getBooleanExtra("com.luck.picture.lib.ForbidCropGifWebp", false);
        mStatusBarColor = ContextCompat.getColor(this, R.color.token_Text_Field_Primary);
        mToolbarColor = intent.getIntExtra("com.luck.picture.lib.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        mActiveControlsWidgetColor = intent.getIntExtra("com.luck.picture.lib.UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.ucrop_color_active_controls_color));

        mToolbarWidgetColor = intent.getIntExtra("com.luck.picture.lib.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        mToolbarCancelDrawable = intent.getIntExtra("com.luck.picture.lib.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_cross);
        mToolbarCropDrawable = intent.getIntExtra("com.luck.picture.lib.UcropToolbarCropDrawable", R.drawable.new_ucrop_ic_done);

        mToolbarTitle = intent.getStringExtra("com.luck.picture.lib.UcropToolbarTitleText");
        mToolbarTitleSize = intent.getIntExtra("com.luck.picture.lib.UcropToolbarTitleTextSize", 18);

        // Falls back to the localized edit-photo label when no title is given.
        mToolbarTitle = mToolbarTitle != null ? mToolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

        mLogoColor = intent.getIntExtra("com.luck.picture.lib.UcropLogoColor", ContextCompat.getColor(this, R.color.ucrop_color_default_logo));
        mShowBottomControls = !intent.getBooleanExtra("com.luck.picture.lib.HideBottomControls", false);
        mRootViewBackgroundColor = intent.getIntExtra("com.luck.picture.lib.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background));

        // Must follow the reads above, because initiateRootViews uses mLogoColor,
        // mRootViewBackgroundColor and mShowBottomControls.
        initiateRootViews();

        if (mShowBottomControls) {
            ViewGroup wrapper = findViewById(R.id.ucrop_photobox);
            ViewGroup wrapper_controls = wrapper.findViewById(R.id.controls_wrapper);
            ViewGroup wrapper_controls_top = wrapper.findViewById(R.id.controls_wrapper_top);

            wrapper_controls.setVisibility(View.VISIBLE);
            wrapper_controls_top.setVisibility(View.VISIBLE);

            // Sticker mode inflates its own top and bottom controls; its close button finishes
            // without setting a result, and no rotate button is wired.
            if (UCropEditUtils.Companion.isSelectSticker()) {   // 编辑表情样式
                LayoutInflater.from(this).inflate(R.layout.new_ucrop_controls_edit_sticker, wrapper_controls, true);
                LayoutInflater.from(this).inflate(R.layout.new_ucrop_controls_edit_top_sticker, wrapper_controls_top, true);
                ImageView iv_sticker_close = findViewById(R.id.iv_sticker_close);
                iv_sticker_close.setOnClickListener(v -> {
                    finish();
                });
            } else {
                // Normal mode inflates the standard controls, which include the rotate button
                // bound below.
                LayoutInflater.from(this).inflate(R.layout.new_ucrop_controls_edit, wrapper_controls, true);
                LayoutInflater.from(this).inflate(R.layout.new_ucrop_controls_edit_top, wrapper_controls_top, true);

                //旋转
                ImageView iv_rotate = findViewById(R.id.iv_rotate);
                iv_rotate.setOnClickListener(v -> {
                    // Each tap rotates by -90 degrees, so four taps bring the image back to its
                    // starting angle.
                    rotateByAngle(-90);
                });
            }

            // 50 ms transition for control changes.
            mControlsTransition = new AutoTransition();
            mControlsTransition.setDuration(50);

            //重置
            TextView tv_reset = findViewById(R.id.tv_reset);
            // Reset undoes the rotation, restores the first captured zoom and clears the target
            // ratio.
            tv_reset.setOnClickListener(v -> {
                resetRotation();
            });

            //更改比例
            ImageView iv_scale = findViewById(R.id.iv_scale);
            iv_scale.setOnClickListener(v -> {
                // The menu labels come from a string-array resource and are rebuilt on every tap.
                String[] menuArrays = getResources().getStringArray(R.array.ucrop_menu);
                List<String> menuList = new ArrayList<>(Arrays.asList(menuArrays));
                BaseBottomRecycleMenuDialog.Builder builder = new BaseBottomRecycleMenuDialog.Builder(this);
                builder.setShowCancel(true);
                builder.setMenuArray(menuList);
                builder.setMenuItemUnit(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String ratioName) {
                        // Labels are matched by their displayed text: original, screen size and
                        // square against localized strings, the others against literal ratio
                        // strings.
                        mIsShowOriginRatio = ratioName.equals(getString(R.string.photo_edit_crop_original));    // 如果选择原始比例
                        // A target ratio of 0 lets the crop view use the image's own proportions.
                        if (ratioName.equals(getString(R.string.photo_edit_crop_original))) {
                            mGestureCropImageView.setTargetAspectRatio(0);
                        } else if (ratioName.equals(getString(R.string.photo_edit_crop_screen_size))) {
                            // Width divided by height, e.g. a 1080 by 2400 screen gives 0.45.
                            float ratio = DisplayUtils.getScreenWidth(UCropEditActivity.this) * 1F / (DisplayUtils.getScreenHeight(UCropEditActivity.this) * 1F);
                            mGestureCropImageView.setTargetAspectRatio(ratio);
                        } else if (ratioName.equals(getString(R.string.photo_edit_crop_square))) {
                            mGestureCropImageView.setTargetAspectRatio(1);
                        } else if ("3:2".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(3.0f / 2);
                        }  else if ("5:3".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(5.0f / 3);
                        } else if ("4:3".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(4.0f / 3);
                        } else if ("5:4".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(5.0f / 4);
                        }  else if ("7:5".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(7.0f / 5);
                        } else if ("16:9".equals(ratioName)) {
                            mGestureCropImageView.setTargetAspectRatio(16.0f / 9);
                        }
                        // Runs after any choice, including an unmatched label that left the ratio
                        // unchanged, so the image is refitted to the current crop bounds.
                        mGestureCropImageView.setImageToWrapCropBounds();
                        // The Kotlin Function1 expects a Unit return, and null is returned here.
                        return null;
                    }
                });
                builder.create().show();
            });

            //生成图片
            View tv_done = findViewById(R.id.tv_done);
            // Done crops and returns only the crop result, without merging other edits.
            tv_done.setOnClickListener(v -> {
                cropAndSaveImage();
            });
        }

    }

    /**
     * Adds view that covers everything below the Toolbar.
     * When it's clickable - user won't be able to click/touch anything below the Toolbar.
     * Need to block user input while loading and cropping an image.
     */
    private void addBlockingView() {
        // The view is created once and reused; it starts clickable so input stays blocked until
        // onLoadComplete releases it.
        if (mBlockingView == null) {
            mBlockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Anchored below the toolbar so the toolbar stays usable while input is blocked.
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }
        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(mBlockingView);
    }

    /**
     * 初始化根视图
     */
    private void initiateRootViews() {
        // The crop image view and overlay come from UCropView; the listener is set here, before
        // setImageData calls setImageUri, so load callbacks are delivered.
        mUCropView = findViewById(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(mImageListener);

        ((ImageView) findViewById(R.id.image_view_logo)).setColorFilter(mLogoColor, PorterDuff.Mode.SRC_ATOP);

        findViewById(R.id.ucrop_frame).setBackgroundColor(mRootViewBackgroundColor);

        // Without bottom controls the crop frame's bottom margin is cleared so it can extend to
        // the bottom edge.
        if (!mShowBottomControls) {
            ((RelativeLayout.LayoutParams) findViewById(R.id.ucrop_frame).getLayoutParams()).bottomMargin = 0;
            findViewById(R.id.ucrop_frame).requestLayout();
        }

        // Any crop rect update from the overlay marks the ratio as no longer the original.
        mOverlayView.setOnOverlayViewListener(new OverlayView.OnOverlayViewListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                mIsShowOriginRatio = false; // 切换到任意比例
            }
        });
    }

    /**
     * 剪裁图片并合并其他编辑过的图片
     */
    private void cropAndSendImage() {
        // Blocks input and flags loading, then crops; a success hands the result to sendImages,
        // which merges other edited media before finishing.
        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();

        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                sendImages(resultUri, offsetX, offsetY, imageWidth, imageHeight);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    /**
     * 剪裁图片
     */
    public void cropAndSaveImage() {
        // Same crop flow, but a success writes the crop result straight into the activity result,
        // with mSendList as it stands at that moment.
        mBlockingView.setClickable(true);
        mShowLoader = true;
        supportInvalidateOptionsMenu();

        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The reported ratio is the crop view's current target, which is 0 when the
                // original ratio is in use.
                setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    /**
     * @param resultUri : 剪裁结果的Uri
     */
    private void sendImages(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Media list and edit views shared through UCropEditUtils, keyed by media id.
        final List<LocalMedia> photoEditList = UCropEditUtils.Companion.getPhotoEditList();
        final Map<Long, PhotoEditView> photoEditMap = UCropEditUtils.Companion.getPhotoEditMap();

        // With no shared list there is nothing to merge, and the method returns without setting a
        // result or finishing.
        if (photoEditList == null) {
            return;
        }
        // Cleared so repeated sends do not duplicate entries.
        mSendList.clear();
        boolean isEdit = false;
        // Detects whether any media carries edits, and points every path field of the media being
        // cropped at the crop result.
        for (LocalMedia media : photoEditList) {
            if (LocalMediaEditKt.getEditCount(media) > 0) {
                isEdit = true;
            }
            if (media.getId() == mExtMediaId) {
                String resultPath = FileUtils.getPath(this, resultUri);
                media.setPath(resultPath);
                media.setRealPath(resultPath);
                media.setCompressPath(resultPath);
                media.setOriginalPath(resultPath);
                media.setAndroidQToPath(resultPath);
            }
        }
        // Media with no counted edits can still have added text, so the edit views are checked as
        // well.
        if (!isEdit && photoEditMap != null) {
            for (PhotoEditView editView : photoEditMap.values()) {
                if (editView.getTextViewCount() > 0) {
                    isEdit = true;
                    break;
                }
            }
        }
        // Edited media need their bitmaps saved to files, which is done on a background task
        // behind the loading dialog.
        if (isEdit) {  // 如果有编辑，合并绘画
            showPleaseDialog();
            PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<ArrayList<LocalMedia>>() {
                @Override
                public ArrayList<LocalMedia> doInBackground() throws Throwable {
                    ArrayList<LocalMedia> medisList = new ArrayList<>();
                    // One timestamp per run names a shared cache folder, and each file inside it
                    // is named timestamp_index.
                    long timeMillis = System.currentTimeMillis();
                    for (int i = 0; i < photoEditList.size(); i++) {
                        LocalMedia media = photoEditList.get(i);
                        // The cropped media already points at the crop result and is added
                        // unchanged.
                        if (media.getId() == mExtMediaId) {
                            medisList.add(media);
                            continue;
                        }
                        PhotoEditView photoEditView = photoEditMap.get(media.getId());
                        // The edit view is taken from the map for every other media; those without
                        // edits or text are left out of the returned list.
                        if (LocalMediaEditKt.getEditCount(media) > 0 || photoEditView.getTextViewCount() > 0) {
                            File file = new File(getBaseContext().getExternalCacheDir() + "/" + timeMillis);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File child = new File(file, timeMillis + "_" + i);
                            ImageSaver.saveBitmapToFile(photoEditView.getSaveBitmap(), child.getAbsolutePath());
                            // A media is returned with its new paths only if its bitmap file was
                            // actually written.
                            if (child.exists()) {
                                media.setAndroidQToPath(child.getAbsolutePath());
                                media.setPath(child.getAbsolutePath());
                                media.setOriginalPath(child.getAbsolutePath());
                                media.setCompressPath(child.getAbsolutePath());
                                media.setRealPath(child.getAbsolutePath());
                                medisList.add(media);
                            }
                        }
                    }
                    return medisList;
                }

                @Override
                public void onSuccess(ArrayList<LocalMedia> medias) {
                    // Closes the dialog, returns the saved media along with the crop result, and
                    // ends the screen.
                    dismissDialog();
                    mSendList.addAll(medias);
                    setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                    finish();
                }
            });
        } else {
            // With no edits anywhere, the whole shared list is returned as it is.
            mSendList.addAll(photoEditList);
            setResultUri(
                    resultUri,
                    mGestureCropImageView.getTargetAspectRatio(),
                    offsetX, offsetY,
                    imageWidth, imageHeight);
            finish();
        }
    }

    /**
     * 旋转操作
     */
    private void rotateByAngle(int angle) {
        // Rotation is applied relative to the current angle.
        mGestureCropImageView.postRotate(angle);
    }

    /**
     * 重置旋转操作
     */
    private void resetRotation() {
        // Rotating by the negative of the current angle brings it back to 0, e.g. -180 becomes
        // postRotate(180); the image is then refitted to the crop bounds.
        mGestureCropImageView.postRotate(-mGestureCropImageView.getCurrentAngle());
        mGestureCropImageView.setImageToWrapCropBounds();
        // The first captured zoom is restored only once onScale has recorded it.
        if (mInitCurrentScale > 0) {
            mGestureCropImageView.zoomInImage(mInitCurrentScale);
        }
        // Clears any chosen ratio; mIsShowOriginRatio is not changed here.
        mGestureCropImageView.setTargetAspectRatio(0); // 恢复原始比例
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int color) {
        // Drawing system bar backgrounds must be enabled for setStatusBarColor to take effect.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 将剪裁结果保存到Result
     */
    public void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {

        // 保存输入路径
        Uri inputUri = getIntent().getParcelableExtra("com.luck.picture.lib.InputUri");
        // Returns RESULT_OK with the crop URI, the ratio, the cropped size and offsets, the input
        // path, the edited media id and the list of media to send.
        setResult(RESULT_OK,
                new Intent().putExtra("output", uri)
                        .putExtra("com.luck.picture.lib.CropAspectRatio", resultAspectRatio)
                        .putExtra("com.luck.picture.lib.ImageWidth", imageWidth)
                        .putExtra("com.luck.picture.lib.ImageHeight", imageHeight)
                        .putExtra("com.luck.picture.lib.OffsetX", offsetX)
                        .putExtra("com.luck.picture.lib.OffsetY", offsetY)
                        .putExtra("com.luck.picture.lib.CropInputOriginal", FileUtils.getInputPath(inputUri))
                        .putExtra("extra_edit_media_id", mExtMediaId)  // 本次结束的Id
                        .putParcelableArrayListExtra("extra_edit_send_media_list", mSendList));
    }

    /**
     * 将剪裁发生的错误设置到Result
     */
    public void setResultError(Throwable throwable) {
        // Failures are returned with result code 96 and the throwable as an extra.
        setResult(96, new Intent().putExtra("com.luck.picture.lib.Error", throwable));
    }
}
