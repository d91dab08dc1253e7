package com.dorridor.npc.view.editor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;

import com.dorridor.npc.entity.ActionEvent;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tamsiree.rxkit.RxDeviceTool;
import com.dorridor.npc.App;
import com.dorridor.npc.base.BaseActivity;
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener;
import com.dorridor.npc.core.ClickGuard;
import com.dorridor.npc.core.EventTracker;
import app.log.Logger;
import com.dorridor.npc.enums.AudioPlayStatusEnum;
import com.dorridor.npc.extension.ExActivityKt;
import com.dorridor.npc.schema.SchemaRouter;
import com.dorridor.npc.schema.SchemeValidator;
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper;
import com.dorridor.npc.util.AppSettingsHolder;
import com.dorridor.npc.webview.memo.MemoJsCaller;
import com.dorridor.npc.webview.memo.MemoJsInterface;
import com.dorridor.npc.webview.memo.MemoWebViewListener;

import commands.JsCommand;

import analytics.AgentTracker;
import app.language.LanguageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichEditor extends WebView implements NestedScrollingChild {

    private final String TAG = "RichEditor";

    /**
     * Treated as a pixel count and converted to dp by getStylePaddingTop; at density 2.0 it gives
     * (int)(32 / 2.0 + 0.5) = 16.
     */
    public static final int STYLE_PADDING_TOP = 32;

    /**
     * Each listener slot holds one listener, and setting a new one replaces the old. Every place
     * that dispatches to these fields checks for null first.
     */
    private AfterInitialLoadListener mLoadListener;
    private GestureDetector gestureDetector;
    private OnCustomGestureListener mOnCustomGestureListener;
    private OnTextChangeListener mTextChangeListener;
    /**
     * Last HTML known on the Java side, written by setHtml and by callback. getHtml turns null
     * into an empty string, and onResume replays this value after a forced reload.
     */
    private String mContents;
    private OnRichEditListener mOnRichEditListener;

    /**
     * Both decoration listeners receive the same text and Type list, from stateCheck and from
     * onWebviewFocusFont; either may be null.
     */
    private OnDecorationStateListener mDecorationStateListener, mDecorationStateListenerFontColor;


    private OnJavaScriptResultListener mOnJavaScriptResultListener;
    /**
     * 是否准备就绪
     */
    private boolean isReady = false, isDestroy = false;

    /**
     * Page navigations whose raw URL starts with one of these prefixes are consumed by
     * EditorWebViewClient instead of being loaded.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    /**
     * callback turns every occurrence of this entity in a payload into a single quote before
     * inspecting it.
     */
    private static final String ESCAPE_SINGLE_QUOTES = "&quot;";

    // 当前编辑区内容所选中部分的文字
    private String mSelectedContent;
    // 当前编辑区内容所选中部分的html文字
    private String mSelectedHTML;

    /**
     * Mirrors the last value passed to setInputEnabled. The focus-position callbacks and
     * onClickClientY drop their reports while it is false.
     */
    private boolean mIsInputEnabled = true;
    /**
     * Set by onOpenBrowser for one specific build brand; onResume consumes it once to reload the
     * memo page and replay mContents.
     */
    private boolean mIsReloadView = false;
    /**
     * Set to true by onOpenBrowser just before an allowed-scheme URL is routed.
     */
    private boolean mIsOpenNotificationResult = false;
    /**
     * When false, content that EditorWebUtil marks as preview-disabled brings the soft keyboard
     * back instead of opening a preview, and a PIECES state in stateCheck does the same.
     */
    private boolean mIsPreviewEnabled = true;

    // 当前的颜色值
    private int mCurrentColor;
    /**
     * Sends JSON command envelopes to the page. androidCallJs, setHeading and the int overload of
     * setMianBan all go through it.
     */
    private MemoJsCaller mAndroidCallJSInterface;

    /**
     * Zero until applyAttributes runs in the constructor. After that it holds android:maxHeight in
     * pixels, or Integer.MAX_VALUE when the attribute is absent, which leaves freshHeight
     * effectively unclamped.
     */
    private int mMaxHeight = 0;
    /**
     * Y of the previous touch sample; onTouchEvent subtracts the current Y from it to get each
     * move's scroll delta.
     */
    private int mLastTouchY = 0;
    private MemoJsInterface mAndroidJSHelper;

    public RichEditor(Context context) {
        this(context, null);
    }

    /**
     * Passes the platform WebView style attribute, so attributes from layout inflation and the
     * theme's WebView style both apply.
     */
    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AgentTracker.Companion.trackWebView(this);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // The whole editor lives in the loaded page, so exec, the bridge and every RE.* call
        // depend on JavaScript being on.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // File and content URIs may be loaded, while the two settings below stop file-URL pages
        // from reading other files or cross-origin content.
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowContentAccess(true);
        // Lets a secure page pull in non-secure subresources.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setDisplayZoomControls(false);

        getSettings().setLoadWithOverviewMode(true);
        // This static call switches on remote debugging for every WebView in the process, not just
        // this one.
        setWebContentsDebuggingEnabled(true);
        // 设置支持第三方的cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        String userAgent = getSettings().getUserAgentString();
        // The marker token is appended only when it is absent, so the user agent does not grow if
        // the default string already carries it.
        if (!userAgent.contains("Tanka")) {
            getSettings().setUserAgentString(userAgent + " Tanka");
        }
        setWebChromeClient(new WebChromeClient());

        // This client only logs completion. Readiness for exec is set by
        // EditorWebViewClient.onPageFinished, and createWebviewClient supplies that client.
        setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("Memo2.0", "WebView 加载完成，通知 JS", null);
            }
        });


        mAndroidCallJSInterface = new MemoJsCaller(context, this);
        // The bridge is added before loadUrl because an added JavaScript interface becomes visible
        // to the page on its next load.
        mAndroidJSHelper = new MemoJsInterface(this, context);
        // 设置js桥接
        addJavascriptInterface(mAndroidJSHelper, "android");
        // 设置js回调监听
        mAndroidJSHelper.setListener(new MemoWebViewListener() {

            // Forwards the raw JSON string, unparsed, to onGetAllMemoInfo.
            @Override
            public void getAllMemoInfo(@NonNull String colorInfo) {
                Logger.log("RichEditor", "memo2.0 js获取所有备忘信息:" + colorInfo, null);
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onGetAllMemoInfo(colorInfo);
                    }
                }
            }

            @Override
            public void onGetMemoSaved(@NonNull String style) {
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onGetMemoSaved(style);
                    }
                }
            }

            // Passes the page's raw undo/redo payload on to onRedoUndoChange.
            @Override
            public void onRedoUndo(@NonNull String colorInfo) {
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onRedoUndoChange(colorInfo);
                    }
                }
            }

            // Reads params.top and reports it as the caret's offset from the WebView top. The
            // checks run inside the posted task, so a destroy or disable between the bridge call
            // and the post still drops the report. Example: {"params":{"top":240}} gives
            // onClickClientY(240).
            @Override
            public void onWebViewFocusHeight(@NonNull String colorInfo) {
                // 内容变动后焦点在webview中，获取到焦点在webview中底部位置
                post(() -> {
                    if (isEditorInputEnabled(RichEditor.this) && !isEditorDestroyed(RichEditor.this) && getOnJavaScriptResultListener(RichEditor.this) != null) {
                        try {
                            JSONObject object = new JSONObject(colorInfo);
                            JSONObject params = object.optJSONObject("params");
                            // optInt gives 0 when top is missing. A payload with no params object
                            // throws inside the try and is only logged.
                            double pareTop = params.optInt("top");
                            getOnJavaScriptResultListener(RichEditor.this).onClickClientY((int) pareTop);

                            Logger.log("RichEditor", "memo2.0 焦点高度回传给android onWebViewFocusHight:" + colorInfo, null);
                        } catch (Exception e) {
                            Logger.log("RichEditor", "memo2.0 焦点高度回传给android onWebViewFocusHight异常:" + colorInfo, null);
                        }

                    }
                });
            }

            @Override
            public void onWebViewFocusTop(double focusTop) {
                // 焦点位置
            }

            @Override
            public void onWebViewChangeHeight(float hight) {
                // 内容高度变化
            }

            // The page reports that its content is loaded; onReloadView is the only reaction, and
            // only while the editor is alive.
            @Override
            public void onWebViewLoaded() {
                // 内容加载完成
                if (isEditorDestroyed(RichEditor.this)) {
                    return;
                }
                if (getOnRichEditListener(RichEditor.this) != null) {
                    getOnRichEditListener(RichEditor.this).onReloadView();
                }
            }

            @Override
            public void onWebViewContentHight(@NonNull String colorInfo) {
                Logger.log("RichEditor", "memo2.0 搜索高亮回传给android onWebViewContentHight:" + colorInfo, null);
            }

            @Override
            public void onWebViewContentHeight(@NonNull String colorInfo) {
                // 内容高度
                Logger.log("RichEditor", "memo2.0 高度回传给android onWebViewContentHeight:" + colorInfo, null);
            }

            @Override
            public void onWebViewContent(@NonNull String colorInfo) {
                // 备忘内容
            }

            // Passes the page's raw payload to onTextChange, whereas callback passes mContents.
            // mContents itself is not updated on this path.
            @Override
            public void onWebViewContentChange(@NonNull String colorInfo) {
                // 备忘内容变化
                Logger.log("RichEditor", "memo2.0 内容变化回传给android onWebViewContentChange:" + colorInfo, null);
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getTextChangeListener(RichEditor.this) != null) {
                        getTextChangeListener(RichEditor.this).onTextChange(colorInfo);
                    }
                }
            }

            // Same parsing and checks as onWebViewFocusHeight, triggered when the content changes
            // rather than by a focus query.
            @Override
            public void onWebviewFocusByCotentChange(@NonNull String height) {
                // 内容变化通知到焦点在webview底部
                post(() -> {
                    if (isEditorInputEnabled(RichEditor.this) && !isEditorDestroyed(RichEditor.this) && getOnJavaScriptResultListener(RichEditor.this) != null) {
                        try {
                            JSONObject object = new JSONObject(height);
                            JSONObject params = object.optJSONObject("params");
                            double pareTop = params.optInt("top");
                            // 焦点距离webview顶部位置变化
                            Logger.log("RichEditor", "memo2.0 内容变化回传给android焦点位置 onWebviewFocusByCotentChange:" + height, null);
                            getOnJavaScriptResultListener(RichEditor.this).onClickClientY((int) pareTop);
                        } catch (Exception e) {
                            Logger.log("RichEditor", "memo2.0 内容变化回传给android焦点位置 onWebviewFocusByCotentChange:" + e.getMessage(), null);
                        }

                    }

                });
            }

            // The four preview callbacks share onHandleRichText. It decides from the content
            // itself whether to reopen the keyboard or to open a preview.
            @Override
            public void onWebviewImgPreview(@NonNull String content) {
                // 预览图片
                RichEditor.this.onHandleRichText(content);
                Logger.log("RichEditor", "memo2.0 图片预览 回传给android onWebviewImgPreview:" + content, null);
            }

            @Override
            public void onWebviewFilePreview(@NonNull String content) {
                // 预览文件
                RichEditor.this.onHandleRichText(content);
                Logger.log("RichEditor", "memo2.0 文件预览 回传给android onWebviewFilePreview:" + content, null);
            }

            @Override
            public void onWebviewAudioPreview(@NonNull String content) {
                // 音频预览
                RichEditor.this.onHandleRichText(content);
                Logger.log("RichEditor", "memo2.0 音频预览 回传给android onWebviewAudioPreview:" + content, null);
            }

            @Override
            public void onWebviewMemoEmailPreview(@NonNull String content) {
                // 邮件预览
                RichEditor.this.onHandleRichText(content);
                Logger.log("RichEditor", "memo2.0 邮件预览 回传给android onWebviewMemoEmailPreview:" + content, null);
            }

            // Forwards the memo-type payload unparsed to onGetMemoColumn.
            @Override
            public void onWebviewNoteColume(@NonNull String colorInfo) {
                // 获取当前备忘类型
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onGetMemoColumn(colorInfo);
                    }
                }
            }

            @Override
            public void onWebviewCopyContent(@NonNull String colorInfo) {
                // 复制内容
                Logger.log("RichEditor", "memo2.0 复制内容 回传给android onWebviewCopyContent:" + colorInfo, null);
            }

            // Forwards to onWebviewOpenOutput when the editor is alive, then logs in either case.
            @Override
            public void onWebviewOpenOutput(@NonNull String colorInfo) {
                // output
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onWebviewOpenOutput(colorInfo);
                    }
                }
                Logger.log("RichEditor", "memo2.0 output 回传给android onWebviewOutput:" + colorInfo, null);
            }

            @Override
            public void onWebviewHtmlOut(@NonNull String colorInfo) {
                // htmlOut
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onWebviewHtmlOut(colorInfo);
                    }
                }
                Logger.log("RichEditor", "memo2.0 htmlOut 回传给android onWebviewHtmlOut:" + colorInfo, null);
            }

            // Turns the caret's font and paragraph report into Type lists for both decoration
            // listeners. Example: {"params":{"formatStyle":["bold","h2","foo"]}} yields [BOLD,
            // H2]. An empty string skips both listeners.
            @Override
            public void onWebviewFocusFont(@NonNull String colorInfo) {
                // 是否字体和段落属性回传
                Logger.log("RichEditor", "memo2.0 光标处字体和段落属性 回传给android onWebviewFocusFont:" + colorInfo, null);
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getDecorationStateListener(RichEditor.this) != null) {
                        if (!colorInfo.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(colorInfo);
                                JSONObject paramsObject = jsonObject.optJSONObject("params");
                                // The list is read from params.formatStyle, falling back to
                                // res.formatStyle when the payload has no params object.
                                JSONArray formatStyle;
                                if (paramsObject != null) {
                                    formatStyle = paramsObject.optJSONArray("formatStyle");
                                } else {
                                    formatStyle = jsonObject.optJSONObject("res").optJSONArray("formatStyle");
                                }

                                List<Type> types = new ArrayList<>();
                                for (int i = 0; i < formatStyle.length(); i++) {
                                    // fromString matches case-insensitively and returns null for
                                    // unknown names, which are left out of the list.
                                    Type type = RichEditor.Type.fromString(formatStyle.optString(i));
                                    if (type != null) {
                                        types.add(type);
                                    }
                                }
                                getDecorationStateListener(RichEditor.this).onStateChangeListener(colorInfo, types);
                            } catch (JSONException e) {
                                // A payload that is not valid JSON is rethrown unchecked on the
                                // calling thread instead of being logged.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }

                // The font-colour listener gets its own parse of the same payload, so each
                // listener receives a separate list instance.
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getDecorationStateListenerFontColor(RichEditor.this) != null) {
                        if (!colorInfo.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(colorInfo);
                                JSONObject paramsObject = jsonObject.optJSONObject("params");
                                JSONArray formatStyle;
                                if (paramsObject != null) {
                                    formatStyle = paramsObject.optJSONArray("formatStyle");
                                } else {
                                    formatStyle = jsonObject.optJSONObject("res").optJSONArray("formatStyle");
                                }

                                List<Type> types = new ArrayList<>();
                                for (int i = 0; i < formatStyle.length(); i++) {
                                    Type type = RichEditor.Type.fromString(formatStyle.optString(i));
                                    if (type != null) {
                                        types.add(type);
                                    }
                                }
                                getDecorationStateListenerFontColor(RichEditor.this).onStateChangeListener(colorInfo, types);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }

            // Forwards row and column information unparsed to onWebviewNoteRow.
            @Override
            public void onWebviewNoteRow(@NonNull String colorInfo) {
                // 备忘行列信息回传
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onWebviewNoteRow(colorInfo);
                    }
                }
            }
        });
        // The page may still be loading when applyAttributes runs next; exec holds the alignment
        // scripts it queues until isReady becomes true.
        String memoUrl = EmailCacheHelper.INSTANCE.getMemoUrl();
        JSHookAop.loadUrl(this, memoUrl);
        this.loadUrl(memoUrl);
        // Transparent, so the surrounding layout shows through around and behind the page content.
        this.setBackgroundByTransparent();
        applyAttributes(context, attrs);
        setupGestureDetector(context);
        // On long press, the hit-test result is logged, the page is asked for the selected text,
        // and the editor is focused.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = RichEditor.this.getHitTestResult();
                int type = result.getType();
                String extra = result.getExtra();
                Logger.log("RichEditor", "onLongClick :" + type + ",extra:" + extra, null);
                RichEditor.this.onSelectedText();
                RichEditor.this.clickEditor();
                // Asks again 100 ms later so that a selection made by this long press is also
                // captured; the request is skipped if the editor was destroyed in between.
                postDelayed(() -> {
                    if (!isEditorDestroyed(RichEditor.this)) {
                        RichEditor.this.onSelectedText();
                    }
                }, 100);
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });
    }


    /**
     * Reads android:gravity and android:maxHeight from the layout attributes. Gravity becomes
     * queued alignment scripts and maxHeight becomes mMaxHeight.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

        final int[] attrsMaxHeight = new int[]{
                android.R.attr.maxHeight
        };
        TypedArray taMaxHeight = context.obtainStyledAttributes(attrs, attrsMaxHeight);
        // getDimensionPixelSize converts the attribute to pixels; the Integer.MAX_VALUE default
        // stands for an unlimited height.
        mMaxHeight  = taMaxHeight.getDimensionPixelSize(0, Integer.MAX_VALUE);
        taMaxHeight.recycle();

        // Only exact gravity values match. CENTER sets both axes, while combined flags such as
        // TOP|LEFT (48 + 3 = 51) and the -1 default fall through every case and change nothing.
        int gravity = ta.getInt(0, -1);
        switch (gravity) {
            case Gravity.CENTER:
                exec("javascript:RE.setVerticalAlign(\"middle\")");
                exec("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.TOP:
                exec("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                exec("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                exec("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                exec("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                exec("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                exec("javascript:RE.setTextAlign(\"right\")");
                break;
        }
        // The gravity array is recycled only after it is read, because the switch still needs its
        // value.
        ta.recycle();
    }

    /**
     * Returns a new EditorWebViewClient without installing it; passing it to setWebViewClient
     * replaces the logging client set in the constructor.
     */
    public EditorWebViewClient createWebviewClient() {
        return new EditorWebViewClient();
    }

    /**
     * Methods the page can call through a JavaScript interface. Those that touch views or
     * listeners post to the UI thread, because JavaScript-interface calls arrive on a WebView
     * background thread.
     */
    public class LoadJavaScriptToAndroid {

        private LoadJavaScriptToAndroid() {
        }

        /**
         * The checks run inside the posted task, so a report is dropped if input is disabled or
         * the editor is destroyed before the task runs.
         */
        @JavascriptInterface
        public void onClickClientY(int clientNum) {
            post(() -> {
                if (isEditorInputEnabled(RichEditor.this) && !isEditorDestroyed(RichEditor.this) && getOnJavaScriptResultListener(RichEditor.this) != null) {
                    getOnJavaScriptResultListener(RichEditor.this).onClickClientY(clientNum);
                }
            });
        }

        /**
         * Time of the last routed allowed-scheme URL. A new open is dropped if fewer than 500 ms
         * have passed; starting at 0 lets the first one through.
         */
        private long openProfileEditDialogTime = 0L;
        @JavascriptInterface
        public void onOpenBrowser(final String url) {
            Logger.log("RichEditor", "onOpenBrowser:" + url, null);
            // Empty URLs, and any call while ClickGuard is blocking, are ignored before anything
            // is posted.
            if (TextUtils.isEmpty(url) || ClickGuard.INSTANCE.isBlocked()) {
                return;
            }
            post(() -> {
                try {
                    String uri = url.trim();
                    // URLs whose scheme SchemeValidator allows are routed internally and
                    // throttled; everything else is treated as a web link.
                    if (SchemeValidator.Companion.isSchemeAllowed(Uri.parse(uri).getScheme())) {

                        if (System.currentTimeMillis() - openProfileEditDialogTime > 500) {
                            openProfileEditDialogTime = System.currentTimeMillis();
                            setOpenNotificationResult(RichEditor.this, true);
                            SchemaRouter.INSTANCE.open(uri, true, null, false, null);
                        }
                    } else {
                        if (!uri.toLowerCase().startsWith("http")) {
                            uri = "http://" + uri;
                        } else {
                            uri = "http" + uri.substring("http".length());
                        }
                        String brand = RxDeviceTool.getBuildBrand();
                        Logger.log("RichEditor", "onOpenBrowser brand:" + brand + " 修改后的:" + uri, null);
                        // On one specific build brand, a flag is set so that onResume reloads the
                        // page after returning from the browser.
                        if ("SMARTISAN".endsWith(brand)) {
                            setReloadView(RichEditor.this, true);
                        }
                        // A web link that SchemaRouter does not support is dropped without any
                        // feedback.
                        if (SchemaRouter.INSTANCE.isSupported(uri)) {
                            SchemaRouter.INSTANCE.open(uri, false, null, false, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        @JavascriptInterface
        public void onSelectedText(String content) {
            setSelectedContent(RichEditor.this, content.trim());
            Logger.log("RichEditor", "onSelectedText:" + content, null);
        }

        @JavascriptInterface
        public void onSelectedHTML(String content) {
            setSelectedHTML(RichEditor.this, content);
            // Records a selection-change event code each time the page reports new selected HTML.
            EventTracker.ErrorCodeLogger.log(ActionEvent.EventCode.CODE_AI_PROMPT_SELECTION_CHANGE);
            Logger.log("RichEditor", "RichEditor onSelectedHTML------->:" + content.toString(), null);
        }

        /**
         * Same decision flow as the outer onHandleRichText, reading the flags through the static
         * accessors.
         */
        @JavascriptInterface
        public void onHandleRichText(String content) {
            Logger.log("RichEditor", "handleRichText:" + content, null);
            if (TextUtils.isEmpty(content) || !(getContext() instanceof BaseActivity)) {
                return;
            }

            if (!isEditorPreviewEnabled(RichEditor.this) && EditorWebUtil.Companion.isDisabledPreview(content)) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyBoardListener.Companion.showSoftKeyBoard(RichEditor.this);
                    }
                }, 50);
                return;
            }
            post(() -> {
                Activity currentActivity = ExActivityKt.getCurrentActivity();
                if (currentActivity != null) {
                    SoftKeyBoardListener.Companion.hideSoftKeyboard(currentActivity);
                }
                boolean hasEdit = isEditorInputEnabled(RichEditor.this);
                if (hasEdit) {
                    setInputEnabled(false);
                }
                EditorWebUtil.Companion.onHandleRichText((BaseActivity) getContext(), content, RichEditor.this);
                postDelayed(() -> {
                    if (!isEditorDestroyed(RichEditor.this) && hasEdit) {
                        setInputEnabled(true);
                    }
                }, 800);
            });
        }

        @JavascriptInterface
        public void onPrintLog(String url) {
            Logger.log("RichEditor", "onPrintLog:" + url, null);
        }

        @JavascriptInterface
        public void onPasteText(String url) {
            Logger.log("RichEditor", "onPasteText:" + url, null);
        }

        @JavascriptInterface
        public void onProcessHtmlToText(String text) {
            post(() -> {
                if (!isEditorDestroyed(RichEditor.this)) {
                    if (getOnJavaScriptResultListener(RichEditor.this) != null) {
                        getOnJavaScriptResultListener(RichEditor.this).onProcessHtmlToText(text);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onCheckVideoError(String videoState) {
        }
    }


    /**
     * Turns horizontal flings into slideToLeft or slideToRight. Both thresholds are 300, in pixels
     * for distance and pixels per second for velocity.
     */
    public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 300;
        private static final int SWIPE_VELOCITY_THRESHOLD = 300;

        private CustomGestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                Logger.log("RichEditor", "onFling a:" + (e2.getX() - e1.getX()) + " b:" + Math.abs(velocityX), null);
                // A leftward fling needs more than 300 px of travel and more than 300 px/s of
                // speed. For example, x 800 to 400 at -1200 px/s with 50 px of vertical drift
                // calls slideToLeft, but a drift of more than 300 px rejects it.
                if ((e1.getX() - e2.getX() > SWIPE_THRESHOLD) && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_THRESHOLD) {
                        return false;
                    }
                    if (getOnCustomGestureListener(RichEditor.this) != null) {
                        getOnCustomGestureListener(RichEditor.this).slideToLeft();
                    }
                    return true;
                } else if (Math.abs(e2.getX() - e1.getX()) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (getOnCustomGestureListener(RichEditor.this) != null) {
                        getOnCustomGestureListener(RichEditor.this).slideToRight();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The touch listener feeds every event to the gesture detector, so swipes are detected whether
     * or not the event is consumed.
     */
    private void setupGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new CustomGestureListener());
        setOnTouchListener((v, event) -> {
            boolean handled = gestureDetector.onTouchEvent(event);
            // While content exists, the event is never consumed here, so the WebView keeps
            // scrolling and selecting. Only an empty editor lets a recognised fling swallow the
            // event.
            if (!TextUtils.isEmpty(getHtml())) {
                handled = false;
            }
            return handled;
        });
    }

    private void callback(String contents) {
        try {
            Logger.log("RichEditor", "callback:" + contents, null);
            String rawContents = contents;
            // replaceFirst and replaceAll treat their first argument as a regular expression;
            // neither pattern here contains regex metacharacters.
            contents = contents.replaceFirst(CALLBACK_SCHEME, "").replaceAll(ESCAPE_SINGLE_QUOTES, "'");
            String background_image = "background-image: url('../images/ico_audio_play.svg');";
            boolean isRefreshHtml = false;
            // Only the first occurrence of each icon rule is rewritten per call. For example,
            // "background-image: url('../images/ico_audio_play.svg');" becomes "background-image:
            // url(images/ico_audio_play.svg); background-size: 20px auto; ".
            int background_image_index = contents.indexOf(background_image);//如果存在背景图片
            if (background_image_index != -1) {
                isRefreshHtml = true;
                String startStr = contents.substring(0, background_image_index);
                String endStr = contents.substring(background_image_index + background_image.length(), contents.length());
                contents = startStr + "background-image: url(images/ico_audio_play.svg); background-size: 20px auto; " + endStr;
            }

            String background_image_pause = "background-image: url('../images/ico_audio_pause.svg');";
            int background_image_pause_index = contents.indexOf(background_image_pause);//如果存在背景图片
            if (background_image_pause_index != -1) {
                isRefreshHtml = true;
                String startStr = contents.substring(0, background_image_pause_index);
                String endStr = contents.substring(background_image_pause_index + background_image_pause.length(), contents.length());
                contents = startStr + "background-image: url(images/ico_audio_pause.svg); background-size: 20px auto; " + endStr;
            }
            // Rewritten HTML is pushed back to the page through setHtml, which also updates
            // mContents. Unchanged HTML is only cached.
            if (isRefreshHtml) {
                setHtml(contents);
            } else {
                mContents = contents;
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(mContents);
            }
            // Receives the unmodified payload, still carrying the callback prefix and the escaped
            // quotes.
            EditorWebUtil.Companion.checkAudioIsNone(rawContents, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stateCheck(String contents) {
        Logger.log("RichEditor", "stateCheck:" + contents, null);
        String text = contents.replaceFirst(STATE_SCHEME, "").toUpperCase(Locale.ENGLISH);
        List<Type> types = new ArrayList<>();
        for (Type type : Type.values()) {
            // This is a substring test, not a token match: "BOLD,ITALIC" yields [BOLD, ITALIC],
            // and any text containing "H1" adds H1.
            if (TextUtils.indexOf(text, type.name()) != -1) {
                types.add(type);
            }
        }
        // A PIECES state while previews are disabled brings the keyboard back after 50 ms.
        if (types.contains(Type.PIECES) && !mIsPreviewEnabled) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftKeyBoardListener.Companion.showSoftKeyBoard(RichEditor.this);
                }
            }, 50);
        }
        // Copies each listener to a local first, so the null check and the call see the same
        // listener.
        OnDecorationStateListener stateListener = mDecorationStateListener;
        if (stateListener != null) {
            stateListener.onStateChangeListener(text, types);
        }
        OnDecorationStateListener fontColorListener = mDecorationStateListenerFontColor;
        if (fontColorListener != null) {
            fontColorListener.onStateChangeListener(text, types);
        }
    }

    /**
     * Returning a boolean from this method signals whether the navigation should be handed by your application.
     * Return true to cancel the current load, otherwise return false.
     * <p>
     * 这里定义了这个方法，拦截了Url的加载和跳转，也就是说，当点击页面的连接或js重定向的时候，
     * 都会拦截，这时判断是否为自己的拦截标志，如果不是的话，就不拦截，否则拦截做相应的操作。
     */
    public class EditorWebViewClient extends WebViewClient {
        /**
         * isReady becomes true only when the finished URL equals the memo URL, ignoring case. Any
         * other page that finishes sets it to false, and exec then waits again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.log(TAG, "onPageFinished url:" + url, null);
            setEditorReady(RichEditor.this, url.equalsIgnoreCase(EmailCacheHelper.INSTANCE.getMemoUrl()));
            if (getLoadListener(RichEditor.this) != null) {
                getLoadListener(RichEditor.this).onAfterInitialLoad(isEditorReady(RichEditor.this));
            }
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.log(TAG, "shouldInterceptRequest url:" + url, null);
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * An index of 0 means the raw URL starts with the prefix; the decoded URL is what gets
         * handled. Returning true stops the WebView from navigating to these pseudo-URLs.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode = Uri.decode(url);
            Logger.log(TAG, "shouldOverrideUrlLoading decode:" + decode, null);
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                callback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                stateCheck(decode);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        /**
         * The request-based variant used on newer API levels. It routes in the same way but does
         * not log.
         */
        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                callback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                stateCheck(decode);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnRichEditListener(OnRichEditListener listener) {
        mOnRichEditListener = listener;
    }

    public void setOnCustomGestureListener(OnCustomGestureListener listener) {
        mOnCustomGestureListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    public void setOnDecorationChangeListenerForFontColor(OnDecorationStateListener listener) {
        mDecorationStateListenerFontColor = listener;
    }

    public void setOnJavaScriptResultListener(OnJavaScriptResultListener listener) {
        mOnJavaScriptResultListener = listener;
    }


    /**
     * Masks off alpha and prints six uppercase hex digits: 0xFF336699 gives "#336699", and
     * Color.RED gives "#FF0000".
     */
    private String convertHexColorString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Runs a snippet once isReady is true, otherwise re-posts itself every 200 ms until then.
     * Every RE.* helper in this class goes through here, so calls made before the page is ready
     * are delayed, not lost.
     */
    public void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 200);
        }
    }

    /**
     * Replaces the page content, then reruns handleRichTextInit so the page receives language and
     * time again for the new content.
     */
    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        try {
            // URL-encoding keeps quotes and line breaks from breaking out of the single-quoted
            // script literal: "a b's" is sent as "a+b%27s".
            exec("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
            handleRichTextInit();
        } catch (UnsupportedEncodingException e) {
            //No handling
        }
        // mContents is updated right away even when the script is still waiting for readiness, so
        // getHtml can run ahead of the page.
        mContents = contents;
    }

    public String getHtml() {
        return (mContents == null ? "" : mContents);
    }

    /**
     * Empty or null text sends a "cancel" request, anything else a "search" request, both with the
     * keyword in params. Each call carries a fresh random id.
     */
    public void handleSearch(String text) {
        String type = TextUtils.isEmpty(text) ? "cancel" : "search";
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        int cmdId = JsCommand.MEMO_CONTENT_HIGHT.getCmdId();
        data.put("cmdId", cmdId);

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", text);
        params.put("type", type);
        data.put("params", params);

        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    /**
     * Reads the flag only; the page's own input state is changed through setInputEnabled.
     */
    public boolean isInputEnabled() {
        return mIsInputEnabled;
    }

    /**
     * 设置是否启用编辑
     */
    public void setInputEnabled(Boolean inputEnabled) {
        // A null Boolean throws NullPointerException on unboxing. The flag, the view's enabled
        // state and the page are updated in that order.
        mIsInputEnabled = inputEnabled;
        setEnabled(inputEnabled);
        exec("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    /**
     * 是否支持预览
     */
    public void setIsPreviewEnabled(Boolean inputEnabled) {
        // Only changes the flag; nothing is sent to the page.
        mIsPreviewEnabled = inputEnabled;
    }

    /**
     * Runs on the WebView through evaluateJavascript, which must be called on the UI thread; the
     * result callback is null, so return values are discarded.
     */
    private void load(String trigger) {
        evaluateJavascript(trigger, null);
    }

    /**
     * 初始化富文本编辑器
     */
    private void handleRichTextInit() {
        // The JSON is assembled as text and then parsed, so a language value containing a quote
        // fails the parse and is only printed. The parsed object is inlined as a literal argument
        // to the page.
        try {
            String json = "{\"language\":\"" + LanguageUtils.Companion.getLanguage(App.Companion.getAppContext())
                    + "\",\"systemNowTime\":\"" + System.currentTimeMillis() + "\"}";
            Logger.log(TAG, json, null);
            exec("javascript:handleRichTextInit(" + new JSONObject(json) + ");");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a color equal to the cached one. Because mCurrentColor starts at 0, a first call with
     * 0 sends nothing.
     */
    public void setEditorFontColor(int color) {
        if (mCurrentColor == color) {
            return;
        }
        mCurrentColor = color;
        exec("javascript:RE.setBaseTextColor('" + convertHexColorString(color) + "');");
    }

    /**
     * Changes only the view's own background colour, not the page.
     */
    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Decodes the resource, encodes it as a PNG data URL and sets it as the page background. The
     * bitmap is recycled only after encoding, and super is not called, so the view's own
     * background stays as it was.
     */
    @Override
    public void setBackgroundResource(int resid) {
        Bitmap bitmap = EditorUtils.decodeResource(getContext(), resid);
        String base64 = EditorUtils.toBase64(bitmap);
        bitmap.recycle();
        exec("javascript:RE.setBackgroundImage('" + "url(data:image/png;base64," + base64 + ")" + "');");
    }

    /**
     * Same data-URL path as setBackgroundResource, with the bitmap rendered from the Drawable.
     */
    @Override
    public void setBackground(Drawable background) {
        Bitmap bitmap = EditorUtils.toBitmap(background);
        String base64 = EditorUtils.toBase64(bitmap);
        bitmap.recycle();
        exec("javascript:RE.setBackgroundImage('" + "url(data:image/png;base64," + base64 + ")" + "');");
    }

    /**
     * JSONObject.quote turns the url(...) text into an escaped JavaScript string literal.
     */
    public void setBackground(String url) {
        exec("javascript:RE.setBackgroundImage(" + JSONObject.quote("url(" + url + ")") + ");");
    }

    /**
     * 设置为透明色
     */
    public void setBackgroundByTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The width is passed straight through as CSS px with no density conversion, unlike
     * setPadding.
     */
    public void setEditorWidth(int width) {
        exec("javascript:RE.setWidth('" + width + "px');");
    }

    public void setEditorHeight(int height) {
        exec("javascript:RE.setHeight('" + height + "px');");
    }

    /**
     * Total scrollable content height in pixels, as reported by the WebView.
     */
    public int getMeasureContentHeight() {
        return computeVerticalScrollRange();
    }

    public int getStylePaddingTop() {
        return px2Dip(getContext(), STYLE_PADDING_TOP);
    }


    public void setEditorFontSize(int px) {
        exec("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    /**
     * Keeps the normal view padding and also mirrors it into the page in dp. For example, top = 48
     * at density 3.0 sends "16px".
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        int topDp = px2Dip(getContext(), top);
        exec("javascript:RE.setPadding('" + px2Dip(getContext(), left) + "px', '" + topDp + "px', '"
                + px2Dip(getContext(), right) + "px', '" + px2Dip(getContext(), bottom) + "px');");
    }

    /**
     * Rounds to the nearest whole dp: 50 px at density 3.0 gives (int)(16.67 + 0.5) = 17.
     */
    private int px2Dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * start and end map to left and right whatever the layout direction is.
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        setPadding(start, top, end, bottom);
    }

    public void setPlaceholder(String placeholder) {
        exec("javascript:RE.setPlaceholder(" + JSONObject.quote(placeholder) + ");");
    }

    public void clickEditor() {
        focusEditor();
    }

    /**
     * Converts to dp and adds 10 for a title or 5 otherwise: 60 px at density 3.0 with a title
     * sends "30px".
     */
    public void addPaddingTop(int px, boolean title) {
        exec("javascript:RE.addPaddingTop('" + (px2Dip(getContext(), px) + (title ? 10 : 5)) + "px');");
    }

    /**
     * Converts to dp and adds 18: 60 px at density 3.0 sends "38px".
     */
    public void addPaddingBottom(int px) {
        exec("javascript:RE.addPaddingBottom('" + (px2Dip(getContext(), px) + 18) + "px');");
    }

    public void setBold() {
        exec("javascript:RE.setBold();");
    }

    public void setBullets() {
        exec("javascript:RE.setBullets();");
    }

    public void setNumbers() {
        exec("javascript:RE.setNumbers();");
    }


    /**
     * RE.prepareInsert is always sent before the colour. Both go through exec, so they are
     * scheduled in that sequence even while the page is still loading.
     */
    public void setTextColor(int color) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.setTextColor('" + convertHexColorString(color) + "');");
    }

    public void setTextBackgroundColor(int color) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.setTextBackgroundColor('" + convertHexColorString(color) + "');");
    }


    /**
     * 设置段落样式=================================================================================================
     **/
    public void setHeading(int heading) {
        // Sends the heading through the RE script and also as a MemoJsCaller heading command.
        exec("javascript:RE.setHeading('" + heading + "');");
        mAndroidCallJSInterface.sendHeadingCommand(heading);
    }

    /**
     * Uses only the MemoJsCaller heading command, without the RE.setHeading script.
     */
    public void setMianBan(int heading) {
        mAndroidCallJSInterface.sendHeadingCommand(heading);
    }

    public void setFontSize(int fontSize) {
        exec("javascript:RE.setFontSize('" + fontSize + "');");
    }


    public void setAlignLeft() {
        exec("javascript:RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("javascript:RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("javascript:RE.setJustifyRight();");
    }


    public void setBlockquote() {
        exec("javascript:RE.setBlockquote();");
    }


    public void setIndent() {
        exec("javascript:RE.setIndent();");
    }

    public void setOutdent() {
        exec("javascript:RE.setOutdent();");
    }

    public void setSubscript() {
        exec("javascript:RE.setSubscript();");
    }

    public void setSuperscript() {
        exec("javascript:RE.setSuperscript();");
    }

    public void setStrikeThrough() {
        exec("javascript:RE.setStrikeThrough();");
    }


    public void setUnderline() {
        exec("javascript:RE.setUnderline();");
    }


    public void setItalic() {
        exec("javascript:RE.setItalic();");
    }


    /**
     * The text is HTML-escaped and then quoted as a script string. "a<b" becomes "a&lt;b", and
     * null is sent as an empty string.
     */
    public void insertText(String mailTitle) {
        if (mailTitle == null) {
            mailTitle = "";
        }
        exec("javascript:RE.insertText(" + JSONObject.quote(escapeHtml(mailTitle)) + ");");
    }


    /**
     * Builds a single-quoted img tag followed by an empty line and appends it. appendHtml reruns
     * handleRichTextInit, and handleSetScale then receives the current time in milliseconds.
     */
    public void insertImage(String url, String fileId, String fileName, int mFileType, long nExpireTime, String thumbnail) {
        // The data-expireTime attribute is only written for a positive expiry.
        String expireTime = nExpireTime > 0 ? " data-expireTime='" + nExpireTime + "' " : "";
        String html = "<img class='is-picture is-new-picture preview-goal attachment-goal' src='" + escapeHtml(url) + "' id='" + escapeHtml(fileId) + "'"
                + " data-id='" + escapeHtml(fileId) + "' data-name='" + escapeHtml(fileName) + "' data-fileType='" + escapeHtml(getFileType(fileName)) + "'"
                + " data-type='" + mFileType + "' " + expireTime + " data-thumbnail='" + escapeHtml(thumbnail) + "' />" + getSpaceHtml();
        Logger.log("RichEditor", html, null);
        appendHtml(html);
        exec("javascript:handleSetScale(" + System.currentTimeMillis() + ");");
    }


    public void insertLink(String href, String title) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertLink(" + JSONObject.quote(href) + ", " + JSONObject.quote(title) + ");");
    }

    public void insertTodo() {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.setTodo('" + EditorUtils.getCurrentTime() + "');");
    }

    /**
     * Appends an empty line when the trimmed, newline-free content does not already end with the
     * 33-character spacer. Content of 33 characters or fewer, such as "<p>hi</p>", or null
     * content, is left alone.
     */
    public void checkInsertLastLine() {
        String result = mContents != null ? mContents.trim().replaceAll("\n", "") : null;
        String spaceHtml = getSpaceHtml();
        if (result == null || result.length() <= spaceHtml.length()) {
        } else {
            // Searching from length minus 33 only finds the spacer if it sits exactly at the end,
            // so this works like an endsWith test.
            int index = result.indexOf(spaceHtml, result.length() - spaceHtml.length());
            if (index == -1) {
                insertLine();
            }
        }
    }

    /**
     * Rebuilds the page from mContents, so it reflects the page only as far as callback or setHtml
     * last updated that cache.
     */
    public void insertLine() {
        setHtml(getHtml() + getSpaceHtml());
    }

    public String getSpaceHtml() {
        return "<div class=\"rich-line\"><br></div>";
    }


    public void insertAudio(String url) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertAudio(" + JSONObject.quote(url) + ");");
    }

    public void insertVideo(String url) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideo(" + JSONObject.quote(url) + ");");
    }

    /**
     * The timestamp is passed to the page as a quoted string.
     */
    public void insertVideo(String url, int timestamp) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideoW(" + JSONObject.quote(url) + ", '" + timestamp + "');");
    }

    public void insertVideo(String url, int width, int height) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideoWH(" + JSONObject.quote(url) + ", '" + width + "', '" + height + "');");
    }

    public void insertYoutubeVideo(String videoID) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideo(" + JSONObject.quote(videoID) + ");");
    }

    public void insertYoutubeVideo(String videoID, int timestamp) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideoW(" + JSONObject.quote(videoID) + ", '" + timestamp + "');");
    }

    public void insertYoutubeVideo(String videoID, int width, int height) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideoWH(" + JSONObject.quote(videoID) + ", '" + width + "', '" + height + "');");
    }

    /**
     * The text is escaped first and then wrapped in a line break and paragraph tags before being
     * inserted.
     */
    public void insertTextEnter(String mailTitle) {
        if (mailTitle == null) {
            mailTitle = "";
        }
        exec("javascript:RE.insertText(" + JSONObject.quote("<br><p>" + escapeHtml(mailTitle) + "<p>") + ");");
    }

    public void appendHtml(String html) {
        appendHtml(html, true);
    }

    /**
     * Same URL-encoded transport as setHtml, but mContents is not updated. handlerInit controls
     * whether handleRichTextInit runs afterwards.
     */
    public void appendHtml(String html, boolean handlerInit) {
        try {
            String s = URLEncoder.encode(html, "UTF-8");
            exec("javascript:RE.appendHtml('" + s + "');");
            if (handlerInit) {
                handleRichTextInit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It has no javascript: prefix. Under evaluateJavascript that prefix only parses as a
     * statement label, so both forms run the same way.
     */
    public void getSectionEnd() {
        exec("window.getSelection().collapseToEnd();");
    }

    public void processHtmlToText() {
        exec("javascript:processHtmlToText();");
    }


    //# 获取编辑框焦点
    public void focusEditor() {
        focusEditor(false);
    }

    //# 获取编辑框焦点
    public void focusEditor(boolean isSearch) {
        if (isSearch) {
            requestFocus();
        }

        int cmdId = JsCommand.MEMO_EDITOR_GET_FOCUS.getCmdId();
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        data.put("cmdId", cmdId);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);

        cmdId = JsCommand.MEMO_FOCUS_HEIGHT.getCmdId();
        data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        data.put("cmdId", cmdId);
        json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    //# 失去编辑框焦点
    public void clearFocusEditor() {
        int cmdId = JsCommand.MEMO_EDITOR_LOSE_FOCUS.getCmdId();
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        data.put("cmdId", cmdId);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    //# 获取选区文字
    public void onSelectedText() {
        exec("javascript:onSelectedText()");
    }

    //# 获取选区HTML
    public void onSelectedHTML() {
        exec("javascript:onSelectedHTML()");
    }

    public void onSelectedAll() {
        exec("javascript:selectAll()");
    }

    public void setCursorsLast() {
        exec("javascript:RE.setCursorsLast();");
    }

    public void setCursorsParentLast() {
        // 设置光标在本段的末尾
        exec("javascript:RE.setCursorsParentLast();");
    }

    /**
     * Passes the caller's snippet to exec unchanged, so it also waits for readiness.
     */
    public void exeJavascript(String content) {
        exec(content);
    }

    public void checkVideoError() {
        exec("javascript:checkVideoError()");
    }

    /**
     * Clamps to mMaxHeight and treats anything under 10 as WRAP_CONTENT. With a max of 1200, 1500
     * becomes 1200 and 5 becomes WRAP_CONTENT. It needs existing layout params, so the view must
     * already be attached to a parent layout.
     */
    public void freshHeight(int height) {
        if (!isDestroy) {
            if (mMaxHeight > 0 && height > mMaxHeight) {
                height = mMaxHeight;
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height < 10 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            setLayoutParams(layoutParams);
        }
    }

    public String getImageHtml(String url, String fileId, String fileName, int mFileType, int width, int height, long mExpireTime, long size) {
        // Delegates with an empty thumbnail, which the full overload leaves out of the tag.
        return getImageHtml(url, fileId, fileName, mFileType, width, height, mExpireTime, "", size);
    }

    public String getImageHtml(String url, String fileId, String fileName, int mFileType, int width, int height, long mExpireTime, String thumbnail, long size) {
        String expireTime = mExpireTime > 0 ? " data-expireTime='" + mExpireTime + "' " : "";
        // Width and height are written only when both are positive, as unquoted attribute values.
        String widthHeight = width > 0 && height > 0 ? " data-width=" + width + " data-height=" + height : "";
        String thumbnailStr = !TextUtils.isEmpty(thumbnail) ? " data-thumbnail='" + escapeHtml(thumbnail) + "' " : "";
        // The tag ends with a literal empty line div matching getSpaceHtml.
        String html = "<img class='is-picture is-new-picture preview-goal attachment-goal' src='" + escapeHtml(url) + "' "
                + widthHeight + " data-id='" + escapeHtml(fileId) + "' " +
                "data-name='" + escapeHtml(fileName) + "' " +
                "data-fileSize='" + size + "' " +
                "data-fileType='" + escapeHtml(getFileType(fileName)) + "' "
                + "data-type='" + mFileType + "' " + expireTime + thumbnailStr + "/> <div class='rich-line'><br></div>";

        return html;
    }

    public String getFileHtml(String url, String fileId, String fileName, String size, int mFileType,
                              long mExpireTime, long fileSize) {

        String expireTime = mExpireTime > 0 ? " data-expireTime='" + mExpireTime + "' " : "";
        // An empty name or size leaves out its span, so the file block may be empty.
        String file_name = TextUtils.isEmpty(fileName) ? "" : (" <span class=\"file-name\">" + escapeHtml(fileName) + "</span>");
        String file_info = TextUtils.isEmpty(size) ? "" : (" <span class=\"file-info\">" + escapeHtml(size) + "</span>");
        String ret = "<div class=\"is-file tag no-editable preview-goal attachment-file\" contenteditable=\"false\" id=\"" + escapeHtml(fileId) + "\"" +
                "   data-fileSize= \"" + fileSize + "\"" +
                "    src=\"" + escapeHtml(url) + "\" " +
                "data-fileType=\"" + escapeHtml(getFileType(fileName)) + "\" " +
                "data-type=\"" + mFileType + "\" " + expireTime + ">" +
                " <span class=\"file-img\"></span>" +
                " <div class=\"file-block\">" + file_name + file_info + " </div>" +
                " <div class=\"file-download-btn\"></div></div>" + getSpaceHtml();
        return ret;
    }

    public String getVideoHtml(String url, String thumbnail, String fileId, String fileName, int version, int ThumbnailId, int mFileType, long mExpireTime, long fileSize) {

        String expireTime = mExpireTime > 0 ? " data-expireTime='" + mExpireTime + "' " : "";
        // data-width carries the version argument, data-height carries ThumbnailId, and data-id is
        // always empty.
        String ret = "<div class=\"is-video no-editable preview-goal attachment-video\" id=\"" + escapeHtml(fileId) + "\" contenteditable=\"false\"  " +
                "style=\"background-image:url('" + escapeHtml(thumbnail) + "')\"  " +
                "src=\"" + escapeHtml(url) + "\" " +
                "data-fileSize=\"" + fileSize + "\" " +
                "data-id=\"" + "" + "\" " +
                "data-name=\"" + escapeHtml(fileName) + "\" " +
                "data-width=\"" + version + "\" " +
                "data-height=\"" + ThumbnailId + "\" " +
                "data-type=\"" + mFileType + "\" " +
                "data-fileType=\"" + escapeHtml(getFileType(fileName)) + "\"" + expireTime + " " +
                "></div>" + getSpaceHtml();
        return ret;
    }

    public String getSelectedContent() {
        return mSelectedContent;
    }

    public String getSelectedHTML() {
        return mSelectedHTML;
    }

    /**
     * Concatenates onto the cached mContents and replaces the whole page through setHtml.
     */
    public void insertLastHtml(String html) {
        String content = getHtml();
        setHtml(content + html);
    }

    /**
     * 回传 页面加载完毕
     */
    public interface AfterInitialLoadListener {
        /**
         * Receives isReady after each EditorWebViewClient page finish; it is true only for the
         * memo URL.
         */
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnTextChangeListener {
        /**
         * The argument is mContents when called from callback, but the page's raw payload when
         * called from onWebViewContentChange.
         */
        void onTextChange(String text);
    }

    /**
     * Each method except onClickClientY receives the page's raw JSON string unparsed.
     */
    public interface OnJavaScriptResultListener {
        /**
         * 编辑框 焦点位置  相对于webview 顶部位置
         */
        void onClickClientY(int clientNum);

        void onGetAllMemoInfo(String colorInfo);

        void onGetMemoSaved(String colorInfo);

        void onGetMemoColumn(String colorInfo);

        void onWebviewHtmlOut(String colorInfo);

        void onWebviewOpenOutput(String colorInfo);

        void onRedoUndoChange(String colorInfo);

        void onWebviewNoteRow(String colorInfo);

        void onProcessHtmlToText(String text);
    }


    public interface OnDecorationStateListener {
        /**
         * text is the uppercased state string from stateCheck, or the raw JSON from
         * onWebviewFocusFont.
         */
        void onStateChangeListener(String text, List<Type> types);
    }

    //横向滑动
    public interface OnCustomGestureListener {
        void slideToLeft();

        void slideToRight();
    }

    // State Results Class
    public enum Type {
        /**
         * BOLD -粗体
         * ITALIC -斜体
         * SUBSCRIPT -下标
         * SUPERSCRIPT -上标
         * STRIKE -删除线
         * UNDERLINE - 下划线
         * H1 - 文本1
         * H2 -文本2
         * H3 -文本3
         * H4 -文本4
         * H5 -文本5
         * H6 - 文本6
         */
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKE,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        /**
         * The constant names double as the tokens matched by stateCheck and fromString, so
         * renaming a constant changes which page reports map onto it.
         */
        ORDERED,
        BULLET,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTIFYLEFT,
        JUSTIFYRIGHT,
        PIECES,
        INDENT,
        BLOCKQUOTE;


        /**
         * Case-insensitive exact match against the constant names; returns null when nothing
         * matches or the value is null.
         */
        public static Type fromString(String value) {
            for (Type type : Type.values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }


    /**
     * These static accessors let the anonymous listener and the inner classes reach fields through
     * an explicit editor reference.
     */
    public static boolean isEditorReady(RichEditor editor) {
        return editor.isReady;
    }

    public static boolean isEditorDestroyed(RichEditor editor) {
        return editor.isDestroy;
    }

    public static boolean isEditorInputEnabled(RichEditor editor) {
        return editor.mIsInputEnabled;
    }

    public static boolean isEditorPreviewEnabled(RichEditor editor) {
        return editor.mIsPreviewEnabled;
    }


    public static AfterInitialLoadListener getLoadListener(RichEditor editor) {
        return editor.mLoadListener;
    }

    public static void setReloadView(RichEditor editor, boolean isReload) {
        editor.mIsReloadView = isReload;
    }

    public static void setOpenNotificationResult(RichEditor editor, boolean mIsOpenNotificationResult) {
        editor.mIsOpenNotificationResult = mIsOpenNotificationResult;
    }

    public static OnCustomGestureListener getOnCustomGestureListener(RichEditor editor) {
        return editor.mOnCustomGestureListener;
    }


    public static OnDecorationStateListener getDecorationStateListener(RichEditor editor) {
        return editor.mDecorationStateListener;
    }


    public static OnDecorationStateListener getDecorationStateListenerFontColor(RichEditor editor) {
        return editor.mDecorationStateListenerFontColor;
    }

    public static OnJavaScriptResultListener getOnJavaScriptResultListener(RichEditor editor) {
        return editor.mOnJavaScriptResultListener;
    }

    public static void setSelectedContent(RichEditor editor, String selectedContent) {
        editor.mSelectedContent = selectedContent;
    }

    public static OnRichEditListener getOnRichEditListener(RichEditor editor) {
        return editor.mOnRichEditListener;
    }

    public static void setSelectedHTML(RichEditor editor, String selectedHTML) {
        editor.mSelectedHTML = selectedHTML;
    }

    public static OnTextChangeListener getTextChangeListener(RichEditor editor) {
        return editor.mTextChangeListener;
    }

    public static void setEditorReady(RichEditor editor, boolean isReady) {
        editor.isReady = isReady;
    }

    /**
     * Returns the text after the last dot: "report.final.pdf" gives "pdf", and "README" gives "".
     * The name must not be null.
     */
    private static String getFileType(String url) {
        int i = url.lastIndexOf('.');
        if (i != -1) {
            String filetype = url.substring(i + 1);
            Logger.log("fileType: ", filetype, null);
            return filetype;
        }
        Logger.log("fileType: ", "", null);
        return "";
    }

    /**
     * Escapes the characters that could break out of the attributes: "it's" becomes "it&#39;s" and
     * "a&b" becomes "a&amp;b"; null stays null.
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Only the JSON text is handed to MemoJsCaller.sendJson, so the command id must already be
     * inside the JSON.
     */
    public void androidCallJs(int cmdId, String json) {
        mAndroidCallJSInterface.sendJson(json);
    }

    public void reFresh() {
        exec("javascript:RE.reFresh();");
    }

    /**
     * Opens a preview for the content through EditorWebUtil, but only from a BaseActivity context.
     * Input is disabled during the preview and restored 800 ms later if it was on before. With
     * previews disabled, content marked as preview-disabled brings the keyboard back after 50 ms
     * instead.
     */
    public void onHandleRichText(String content) {
        Logger.log("RichEditor", "handleRichText:" + content, null);
        if (TextUtils.isEmpty(content) || !(getContext() instanceof BaseActivity)) {
            return;
        }

        if (!mIsPreviewEnabled && EditorWebUtil.Companion.isDisabledPreview(content)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftKeyBoardListener.Companion.showSoftKeyBoard(RichEditor.this);
                }
            }, 50);
            return;
        }
        post(() -> {
            Activity currentActivity = ExActivityKt.getCurrentActivity();
            if (currentActivity != null) {
                SoftKeyBoardListener.Companion.hideSoftKeyboard(currentActivity);
            }
            // The flag is captured before disabling input, so the delayed task only re-enables
            // input that was on to begin with.
            boolean hasEdit = mIsInputEnabled;
            if (hasEdit) {
                setInputEnabled(false);
            }
            EditorWebUtil.Companion.onHandleRichText((BaseActivity) getContext(), content, RichEditor.this);
            postDelayed(() -> {
                if (!isDestroy && hasEdit) {
                    setInputEnabled(true);
                }
            }, 800);
        });
    }

    /**
     * isDestroy is set first so that posted and delayed tasks, such as the 800 ms re-enable, stand
     * down. No other method should be called after destroy.
     */
    public void onDestroy() {
        isDestroy = true;
        EditorWebUtil.Companion.clear();
        stopLoading();
        removeAllViews();
        destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any audio EditorWebUtil is playing for this editor.
        EditorWebUtil.Companion.onAudioPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so this runs once. The page is reloaded, the cached
        // mContents is replayed, and onReloadView is called.
        if (mIsReloadView) {
            mIsReloadView = false;
            String memoUrl = EmailCacheHelper.INSTANCE.getMemoUrl();
            JSHookAop.loadUrl(this, memoUrl);
            this.loadUrl(memoUrl);
            EditorWebUtil.Companion.initEditorHtml(this, mContents, null, null, false);
            if (mOnRichEditListener != null) {
                mOnRichEditListener.onReloadView();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        }
        // 把纵向滑动交给嵌套滚动的父布局
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = (int) event.getY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int touchY = (int) event.getY();
                // Moving the finger up from 500 to 470 offers +30. The consumed array is null, so
                // the parent's share is not read and the WebView still scrolls through super.
                dispatchNestedPreScroll(0, mLastTouchY - touchY, null, null);
                mLastTouchY = touchY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * A background colour sends colorInfo as textBgColor; a font colour sends editorColor as
     * textColor. A null isBgColor throws on unboxing.
     */
    public void addFontOrBgColor(String editorColor, String colorInfo, Boolean isBgColor) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        Map<String, Object> params = new HashMap<>();
        if (isBgColor) {
            data.put("cmdId", JsCommand.MEMO_FONT_BG_COLOR.getCmdId());
            params.put("textBgColor", colorInfo);
            data.put("params", params);

            String json = new Gson().toJson(data);
            androidCallJs(JsCommand.MEMO_FONT_BG_COLOR.getCmdId(), json);
        } else {
            data.put("cmdId", JsCommand.MEMO_FONT_COLOR.getCmdId());
            params.put("textColor", editorColor);
            data.put("params", params);

            String json = new Gson().toJson(data);
            androidCallJs(JsCommand.MEMO_FONT_COLOR.getCmdId(), json);
        }
    }

    /**
     * Builds the shared envelope: a random id, type 0 and the command id, with no params.
     */
    public void addQuote() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        int cmdId = JsCommand.MEMO_ADD_QUOTE.getCmdId();
        data.put("cmdId", cmdId);

        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void undo() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        int cmdId = JsCommand.MEMO_RECALL.getCmdId();
        data.put("cmdId", cmdId);

        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void removeFormat() {
        exec("javascript:RE.removeFormat();");
    }

    public void restoreSelected() {
        exec("javascript:restoreSelection()");
    }


    public void redo() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);

        int cmdId = JsCommand.MEMO_REDONW.getCmdId();
        data.put("cmdId", cmdId);

        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    /**
     * Wraps the caller's cmdId and params map in the shared envelope; params may be null.
     */
    public void setMianBan(int cmdId, Map<String, Object> params) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);
        data.put("cmdId", cmdId);

        data.put("params", params);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void backuprange() {
        // Asks the page to back up the current range; restoreSelected asks it to restore the saved
        // one.
        exec("javascript:RE.backuprange();");
    }

    public void addRichPiece() {
        exec("javascript:addRichPiece();");
    }

    public void addLine() {
        int cmdId = JsCommand.MEMO_ADD_LINE.getCmdId();
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);
        data.put("cmdId", cmdId);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void addTable() {
        int cmdId = JsCommand.MEMO_ADD_TABLE.getCmdId();
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);
        data.put("cmdId", cmdId);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void addTodo() {
        int cmdId = JsCommand.MEMO_ADD_TODO.getCmdId();
        Map<String, Object> data = new HashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("type", 0);
        data.put("cmdId", cmdId);
        String json = new Gson().toJson(data);
        androidCallJs(cmdId, json);
    }

    public void startAudio() {
        Logger.log("RichEditor", "startAudio", null);
    }

    public void stopAudio() {
        Logger.log("RichEditor", "stopAudio", null);
        // Sends the audio preview command only when the shared player reports STOP.
        if (AppSettingsHolder.AudioPlayerManager.getInstance().getPlayStatus() == AudioPlayStatusEnum.STOP) {
            int cmdId = JsCommand.MEMO_AUDIO_PREVIEW.getCmdId();
            Map<String, Object> data = new HashMap<>();
            data.put("id", UUID.randomUUID().toString());
            data.put("type", 0);
            data.put("cmdId", cmdId);
            String json = new Gson().toJson(data);
            androidCallJs(cmdId, json);
        }
    }

    /**
     * JSONObject.quote embeds the URL as a safe string literal before a stylesheet link is
     * appended to the page head.
     */
    public void loadCSS(String cssFileUrl) {
        String jsFunction =
                "(function() {" +
                        "    var head  = document.getElementsByTagName(\"head\")[0];" +
                        "    var link  = document.createElement(\"link\");" +
                        "    link.rel  = \"stylesheet\";" +
                        "    link.type = \"text/css\";" +
                        "    link.href = " + JSONObject.quote(cssFileUrl) + ";" +
                        "    link.media = \"all\";" +
                        "    head.appendChild(link);" +
                        "}) ();";
        exec("javascript:" + jsFunction);
    }

    /**
     * Both branches insert the same quoted CSS text as a style element in the head.
     */
    public void loadCssContent(String css) {
        String jsFunction =
                "(function() {" +
                        "    var head  = document.getElementsByTagName(\"head\")[0];" +
                        "    var style  = document.createElement(\"style\");" +
                        "    style.type = \"text/css\";" +
                        "    if(style.styleSheet){" +
                        "       style.styleSheet.cssText = " + JSONObject.quote(css) + ";" +
                        "    }else{" +
                        "            style.appendChild(document.createTextNode(" + JSONObject.quote(css) + "));" +
                        " " +
                        "    }" +
                        "      " +
                        "        head.appendChild(style);" +
                        "}) ();";
        exec("javascript:" + jsFunction);
    }

    /**
     * Calls handleSetDisabledClass(true) in the page through exec.
     */
    public void addDisabledCss() {
        exec("javascript:handleSetDisabledClass(true)");
    }
}
