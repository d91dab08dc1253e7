/*
 * A progress dialog that shows a download-style bar, a bold whole-number percentage and optional
 * cancel and background-download buttons. Values set before onCreate has inflated the views are
 * kept in mMax, mProgressVal and mIsShowCancel and applied at the end of onCreate. Every change to
 * the bar posts an empty message to mViewUpdateHandler, which reads progress and max back from the
 * bar and rewrites the percent label. setProgress only touches the bar while mHasStarted is true,
 * that is, between onStart and onStop.
 */
package com.dorridor.npc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils;

import java.text.NumberFormat;

/**
 * 自定义可以百分比文本提示更新进度的Dialog.
 *
 */
public class CommonProgressDialog extends AlertDialog {
    /**
     * The cancel button, the background-download button and the divider view are shown or hidden
     * together according to mIsShowCancel, both in onCreate and in setHaveCancel/setNoCancel.
     */
    TextView mProgressCancel;
    View mProgressCancelLine;
    TextView mProgressBackgroundDownload;// 后台下载
    private ProgressBar mProgress;
    private TextView mProgressNumber;
    private String mProgressNumberFormat;
    private TextView mProgressPercent;
    private NumberFormat mProgressPercentFormat;
    /**
     * Set in onStart and cleared in onStop; setProgress uses it to choose between writing to the
     * bar and storing the value.
     */
    private boolean mHasStarted;
    /**
     * Progress stored while the dialog is not started; onCreate passes it on only when it is
     * greater than 0.
     */
    private int mProgressVal;
    /**
     * Created in onCreate on the thread that runs it; onProgressChanged dereferences it, and every
     * caller reaches that call only after mProgress has been assigned.
     */
    private Handler mViewUpdateHandler;
    /**
     * Defaults to true, so the buttons appear unless setNoCancel is called before or after
     * creation.
     */
    private boolean mIsShowCancel = true;

    private String TAG = "CommonProgressDialog";

    public CommonProgressDialog(Context context)
    {
        super(context);
        // The formats are prepared in the constructor so they already exist when the handler first
        // formats a percentage.
        initFormats();
    }

    /**
     * Max stored while mProgress is still null; getMax returns it until the bar exists, and
     * onCreate applies it only when it is greater than 0.
     */
    private int mMax;

    private CharSequence mMessage;
    private TextView mProgressMessage;

    /**
     * Static accessors that the anonymous handler in onCreate uses to reach the dialog's private
     * fields.
     */
    public static ProgressBar getProgressBar(CommonProgressDialog d) {
        return d.mProgress;
    }

    public static String getProgressNumberFormat(CommonProgressDialog d) {
        return d.mProgressNumberFormat;
    }

    public static TextView getProgressPercent(CommonProgressDialog d) {
        return d.mProgressPercent;
    }

    public static NumberFormat getProgressPercentFormat(CommonProgressDialog d) {
        return d.mProgressPercentFormat;
    }

    private void initFormats() {
        mProgressNumberFormat = "%1.2fM/%2.2fM";
        // A percent formatter with no fraction digits, in the default locale: progress 1 of max 3
        // gives 0.333…, which formats as "33%".
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    private void onProgressChanged() {
        // The handler never reads msg.what, so any message triggers a full recompute of the
        // percent label.
        mViewUpdateHandler.sendEmptyMessage(0/* view update */);
    }

    /**
     * 返回 后台下载 按钮
     */
    public TextView getBackgroundDownload() {
        // Returns null until onCreate has looked the button up, so callers must not attach
        // listeners before the dialog is created.
        if (mProgressBackgroundDownload != null) {
            return mProgressBackgroundDownload;
        }
        return null;
    }

    public int getMax() {
        // Once the bar exists, its max is authoritative; before that, the stored mMax is returned.
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return mMax;
    }

    /**
     * 返回 取消更新 按钮
     */
    public TextView getUpdateCancel() {
        // Like getBackgroundDownload, this is null before onCreate.
        if (mProgressCancel != null) {
            return mProgressCancel;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be inflated first, or the findViewById calls below return null.
        setContentView(R.layout.common_progress_dialog);

        // The window is centred, wraps its content vertically and is 90% of the screen width; any
        // exception leaves the default window size in place.
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
            if (params != null) {
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
                getWindow().setAttributes(params);
            }
        } catch (Exception e) {
        }

        mProgress = findViewById(R.id.progress);
        mProgressCancel = findViewById(R.id.tv_update_cancel);
        mProgressBackgroundDownload = findViewById(R.id.tv_background_download);
        mProgressCancelLine = findViewById(R.id.view_cancel_line);
        mProgressPercent = findViewById(R.id.progress_percent);

        // The visibility chosen before creation is applied here with the same mapping that
        // setHaveCancel and setNoCancel use.
        if (mProgressCancel != null) {
            if (mIsShowCancel) {
                mProgressCancel.setVisibility(View.VISIBLE);
            } else {
                mProgressCancel.setVisibility(View.GONE);
            }
        }
        if (mProgressBackgroundDownload != null) {
            if (mIsShowCancel) {
                mProgressBackgroundDownload.setVisibility(View.VISIBLE);
            } else {
                mProgressBackgroundDownload.setVisibility(View.GONE);
            }
        }
        if (mProgressCancelLine != null) {
            if (mIsShowCancel) {
                mProgressCancelLine.setVisibility(View.GONE);
            } else {
                mProgressCancelLine.setVisibility(View.INVISIBLE);
            }

        }

        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

                // Update the percent
                final int progress = CommonProgressDialog.getProgressBar(CommonProgressDialog.this).getProgress();
                final int max = CommonProgressDialog.getProgressBar(CommonProgressDialog.this).getMax();
                double dProgress = (double) progress;
                double dMax = (double) max;
                if (CommonProgressDialog.getProgressNumberFormat(CommonProgressDialog.this) != null) {
                    CommonProgressDialog.getProgressNumberFormat(CommonProgressDialog.this);
                }
                if (mProgressPercentFormat != null) {
                    // Dividing as doubles keeps the fraction: 50 of 200 gives 0.25 and "25%",
                    // whereas int division would give 0.
                    double percent = dProgress / dMax;
                    String tempString = CommonProgressDialog.getProgressPercentFormat(CommonProgressDialog.this).format(
                            percent);
                    SpannableString tmp = new SpannableString(tempString);
                    // The span covers the whole string, so the entire percentage is drawn bold.
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CommonProgressDialog.getProgressPercent(CommonProgressDialog.this).setText(tmp);
                } else {
                    CommonProgressDialog.getProgressPercent(CommonProgressDialog.this).setText("");
                }
            }
        };
        // The label is refreshed once from the bar's current state before the stored values are
        // replayed.
        onProgressChanged();
        if (mMessage != null) {
            setMessage(mMessage);
        }
        if (mMax > 0) {
            // mProgress is set by now, so setMax writes to the bar and posts another refresh.
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            mProgress.setProgress(mProgressVal);
            onProgressChanged();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mHasStarted = false;
    }

    /**
     * Works before or after creation: the flag is stored for onCreate, and any views that already
     * exist are updated immediately.
     */
    public void setHaveCancel()
    {
        mIsShowCancel = true;
        if (mProgressCancel != null) {
            mProgressCancel.setVisibility(View.VISIBLE);
        }
        if (mProgressBackgroundDownload != null) {
            mProgressBackgroundDownload.setVisibility(View.VISIBLE);
        }
        if (mProgressCancelLine != null) {
            mProgressCancelLine.setVisibility(View.GONE);
        }

    }

    /**
     * Has no effect before onCreate because the value is not stored.
     */
    public void setIndeterminate(boolean indeterminate)
    {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        }
    }

    /**
     * Before the views exist, the value is only stored; after that, it goes to the bar and the
     * label is refreshed.
     */
    public void setMax(int max)
    {
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    @Override
    public void setMessage(CharSequence message)
    {
    }

    /**
     * The counterpart of setHaveCancel: both buttons are removed from layout, while the divider
     * stays invisible but keeps its space.
     */
    public void setNoCancel()
    {
        mIsShowCancel = false;
        if (mProgressCancel != null) {
            mProgressCancel.setVisibility(View.GONE);
        }
        if (mProgressBackgroundDownload != null) {
            mProgressBackgroundDownload.setVisibility(View.GONE);
        }
        if (mProgressCancelLine != null) {
            mProgressCancelLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Outside the onStart–onStop window, the value is only stored in mProgressVal, and the bar and
     * label are left unchanged.
     */
    public void setProgress(int value)
    {
        if (mHasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }

    public void setProgressStyle(int style)
    {
    }

}
