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
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;

import com.dorridor.npc.entity.ActionEvent;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tamsiree.rxkit.RxDeviceTool;
import com.dorridor.npc.App;
import com.dorridor.npc.base.BaseActivity;
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener;
import com.dorridor.npc.core.ClickGuard;
import com.dorridor.npc.core.EventTracker;
import app.log.Logger;
import com.dorridor.npc.extension.ExActivityKt;
import com.dorridor.npc.schema.SchemaRouter;
import com.dorridor.npc.schema.SchemeValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.language.LanguageUtils;

import analytics.AgentTracker;

/**
 * Most editor state lives in the loaded page; the fields below cache what Java last sent or what
 * the page last reported.
 */
public class RichEditor1 extends WebView implements NestedScrollingChild {

    private final String TAG = "RichEditor";
    /**
     * Loaded by the constructor and by onResume; onPageFinished marks the editor ready only when
     * the finished URL equals this value, ignoring case.
     */
    private static final String SETUP_HTML = "file:///android_asset/editor.html";
    /**
     * Navigation prefixes the page uses to send data back: the callback one carries the current
     * HTML, the state one the active formatting names. Both are caught in EditorWebViewClient and
     * never actually loaded.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    private OnJavaScriptResultListener mOnJavaScriptResultListener;
    private OnTextChangeListener mTextChangeListener;
    /**
     * Java-side copy of the editor HTML, set by setHtml and callback; null until one of them runs,
     * which getHtml turns into an empty string.
     */
    private String mContents;
    /**
     * Written only by onPageFinished; while false, exec keeps re-posting scripts every 200 ms.
     */
    private boolean isReady = false;
    /**
     * Set by onDestroy and checked by delayed runnables so they stop working on a destroyed view.
     */
    private boolean isDestroy = false;
    private boolean mIsInputEnabled = true;
    /**
     * Set in onOpenBrowser for one device brand and consumed once by onResume, which then reloads
     * the page.
     */
    private boolean mIsReloadView = false;
    /**
     * Last selection reported by the page through the interface; null until the first report.
     */
    private String mSelectedContent;
    private String mSelectedHTML;
    /**
     * Entity that callback turns into an apostrophe before caching the HTML.
     */
    private static final String ESCAPE_SINGLE_QUOTES = "&quot;";
    /**
     * Value in pixels; getStylePaddingTop converts it to dp, so at density 2.0 the 32 px become
     * 16.
     */
    public static final int STYLE_PADDING_TOP = 32;
    private GestureDetector gestureDetector;
    private OnCustomGestureListener mOnCustomGestureListener;
    private boolean mIsOpenNotificationResult = false;

    /**
     * 创建一个富文本实例
     *
     * @param context 上下文
     */
    public RichEditor1(Context context) {
        this(context, null);
    }

    /**
     * Optional listeners; each is null until its setter runs, and every use checks for null first.
     */
    private OnDecorationStateListener mDecorationStateListener;

    private AfterInitialLoadListener mLoadListener;

    private OnRichEditListener mOnRichEditListener;

    /**
     * 创建一个富文本实例
     *
     * @param context 上下文
     * @param attrs   attrs
     */
    public RichEditor1(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /* 以"Tanka"为名注册给H5调用的JavaScript接口 */
    public class LoadJavaScriptToAndroid {
        /**
         * Time of the last scheme route in onOpenBrowser, used for a 500 ms debounce. It belongs
         * to the single interface instance registered in the constructor.
         */
        private long openProfileEditDialogTime = 0;//打开编辑详情中的时间戳

        /**
         * Called by the page on the WebView's JavaScript thread, not the UI thread, so all view
         * work is posted. If previewing is off and the helper reports that this content has
         * preview disabled, the keyboard is shown again after 50 ms and nothing else runs.
         */
        @JavascriptInterface
        public void onHandleRichText(final String content) {
            Logger.log(TAG, "handleRichText:" + content, null);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The helper needs a BaseActivity, so calls from any other host are ignored.
            if (!(getContext() instanceof BaseActivity))
            {
                return;
            }
                if (!getIsPreviewEnabled(RichEditor1.this) && EditorWebUtil1.Companion.isDisabledPreview(content)) {

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftKeyBoardListener.Companion.showSoftKeyBoard(RichEditor1.this);
                        }
                    }, 50);
                    return;
                }
             // Hides the keyboard, turns input off while the helper handles the content, and 800
             // ms later turns it back on unless the view was destroyed.
             post(() -> {

                    Activity currentAct = ExActivityKt.getCurrentActivity();
                    if (currentAct != null)
                        SoftKeyBoardListener.Companion.hideSoftKeyboard(currentAct);

                    // Captured before disabling, so input is switched back on later only if it was
                    // on to begin with.
                    final boolean isCanInput = getIsInputEnabled(RichEditor1.this);
                    if (isCanInput) {
                        setInputEnabled(false);
                    }

                    EditorWebUtil1.Companion.onHandleRichText((BaseActivity) getContext(), content
                            , RichEditor1.this);

                    postDelayed(() -> {
                            if (getIsDestroy(RichEditor1.this)) {
                                return;
                            }
                            if (isCanInput) {
                                setInputEnabled(true);
                            }

                    }, 800);
                });
        }



        /*打开浏览器*/
        @JavascriptInterface
        public void onOpenBrowser(final String img) {
            // Handles a link tapped in the page; the call is ignored when the link is empty or
            // when ClickGuard reports a fast repeat click.
            Logger.log(TAG, "onOpenBrowser:" + img, null);
            if (!TextUtils.isEmpty(img) && !ClickGuard.INSTANCE.isFastClick()) {

                post(() -> {
                        try {
                            String url = img.trim();

                            String scheme = Uri.parse(url).getScheme();
                            // Schemes accepted by SchemeValidator go straight to SchemaRouter, at
                            // most once per 500 ms, and the method returns before the http
                            // handling below.
                            if (SchemeValidator.Companion.isValidScheme(scheme)) {//系统支持的schema
                                if (System.currentTimeMillis() - openProfileEditDialogTime > 500) {//500毫秒内不重复打开
                                    openProfileEditDialogTime = System.currentTimeMillis();
                                    setIsOpenNotificationResult(RichEditor1.this, true);
                                    SchemaRouter.INSTANCE.route(url, true, null, false, null);
                                }
                                return;
                            }

                            String lowUrl = url.toLowerCase();
                            if (!lowUrl.startsWith("http")) {
                                url = "http://" + url;
                            } else {
                                url = "http" + url.substring(4);//协议前缀统一为小写的http
                            }
                            String brand = RxDeviceTool.getBuildBrand();
                            Logger.log(TAG, "onOpenBrowser brand:" + brand + " 修改后的:" + url, null);

                            // Flags a page reload on the next onResume for the brand string
                            // matched here.
                            if ("SMARTISAN".endsWith(brand)) {
                                setIsReloadView(RichEditor1.this,true);
                            }
                            // Only URLs that SchemaRouter reports it can route are opened; others
                            // are dropped, and any exception is only printed.
                            if (SchemaRouter.INSTANCE.canRoute(url))
                            {
                                SchemaRouter.INSTANCE.route(url, false, null, false, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                );
            }

        }

        @JavascriptInterface
        public void onProcessHtmlToText(final String content) {//html内容转化为text内容
            // Passes the page's answer to processHtmlToText on to the result listener on the UI
            // thread, unless the view is destroyed.
            post(()->
                    {
                        if (getIsDestroy(RichEditor1.this)) {
                            return;
                        }
                        if (getOnJavaScriptResultListener(RichEditor1.this) != null) {
                            getOnJavaScriptResultListener(RichEditor1.this).onProcessHtmlToText(content);
                        }
                    }
            );

        }


        @JavascriptInterface
        public void onClickClientY(final int content) {//获取点击时的y坐标
           // Y position of a tap inside the page; dropped while input is disabled or after
           // destroy.
           post(()->

                    {
                        if (!getIsInputEnabled(RichEditor1.this) || getIsDestroy(RichEditor1.this)) {
                            return;
                        }
                        if (getOnJavaScriptResultListener(RichEditor1.this) != null) {
                            getOnJavaScriptResultListener(RichEditor1.this).onClickClientY(content);
                        }
                    }
            );
        }

        @JavascriptInterface
        public void onCheckVideoError(final String content) {
        }

        @JavascriptInterface
        public void onSelectedHTML(final String html) {//选中的html内容

            // Caches the selection for getSelectedHTML and records a tracking event on each call.
            setSelectedHTML(RichEditor1.this, html);
            EventTracker.INSTANCE.track(ActionEvent.EventCode.CODE_AI_PROMPT_SELECTION_CHANGE);
            Logger.log(TAG, "RichEditor onSelectedHTML------->:" + html.toString(), null);

        }

        @JavascriptInterface
        public void onSelectedText(final String text) {//选中的text内容
            // Stored trimmed, so getSelectedContent returns the text without surrounding
            // whitespace.
            setSelectedContent(RichEditor1.this, text.trim());
            Logger.log(TAG, "onSelectedText:" + text, null);
        }

        @JavascriptInterface
        public void onPrintLog(final String text) {//打印Log日志信息
            Logger.log(TAG, "onPrintLog:" + text, null);

        }

        @JavascriptInterface
        public void onPasteText(final String text) {//粘贴的文本
            Logger.log(TAG, "onPasteText:" + text, null);

        }
    }


    public class EditorWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {

            // Readiness follows the setup page alone. Any other finished URL sets isReady to
            // false, which again holds back exec calls, and the load listener receives that same
            // flag.
            Logger.log(TAG, "onPageFinished url:" + url, null);

            setIsReady(RichEditor1.this, url.equalsIgnoreCase(SETUP_HTML));
            if (getLoadListener(RichEditor1.this) != null) {
                getLoadListener(RichEditor1.this).onAfterInitialLoad(getIsReady(RichEditor1.this));
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only logs; loading is left to the default behaviour.
            Logger.log(TAG, "shouldInterceptRequest url:" + url, null);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix is tested on the raw URL, but the decoded string is passed on, so
            // callback and stateCheck see percent-escapes already resolved. Returning true keeps
            // the WebView from navigating to these pseudo URLs.
            final String decode = Uri.decode(url);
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

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same routing for the request-based overload that newer API levels call.
            final String url = request.getUrl().toString();
            final String decode = Uri.decode(url);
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

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AgentTracker.Companion.attach(this);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // JavaScript must be on before the page loads, since every editor command and callback
        // depends on it.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(createWebviewClient());

        // Registered before the load starts so the page can reach the interface from its first
        // script.
        addJavascriptInterface(new LoadJavaScriptToAndroid(), "Tanka");

        JSHookAop.loadUrl(this, SETUP_HTML);
        loadUrl(SETUP_HTML);

        // applyAttributes sends its alignment scripts through exec, so they wait until the page
        // just requested is ready.
        setBackgroundByTransparent();
        applyAttributes(context, attrs);

        setupGestureDetector(context);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Selected text is requested now and again after 100 ms, and the second request is
                // skipped if the view was destroyed. Returning false lets the WebView's own
                // long-press handling still run.
                WebView.HitTestResult result = getHitTestResult();
                Logger.log(TAG, "onLongClick :" + result.getType() + ",extra:" + result.getExtra(), null);
                onSelectedText();
                clickEditor();
                postDelayed(()->{
                            if (getIsDestroy(RichEditor1.this)) {
                                return;
                            }
                            onSelectedText();

                        }
                        ,100);

                return false;
            }
        });

    }

    /**
     * The detector sees every touch, for swipe detection. The listener consumes ACTION_MOVE only
     * while the cached HTML is empty, so an empty editor does not scroll; otherwise the WebView
     * handles the event.
     */
    private void setupGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new CustomGestureListener());
        setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return TextUtils.isEmpty(getHtml()) && event.getAction() == MotionEvent.ACTION_MOVE;
        });
    }


    public void setOnJavaScriptResultListener(OnJavaScriptResultListener listener) {
        this.mOnJavaScriptResultListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.mTextChangeListener = listener;
    }

    public void setOnRichEditListener(OnRichEditListener listener) {
        this.mOnRichEditListener = listener;
    }

    /**
     * Public factory for the client the constructor installs.
     */
    public EditorWebViewClient createWebviewClient() {
        return new EditorWebViewClient();
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };

        // Reads only android:gravity from the layout, defaulting to NO_ID. The switch matches
        // exact values, so a combination such as left|top (3|48 = 51) matches no case and sends
        // nothing.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        int gravity = ta.getInt(0, NO_ID);
        switch (gravity) {
            case Gravity.LEFT:
                exec("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                exec("javascript:RE.setTextAlign(\"right\")");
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
            case Gravity.CENTER:
                exec("javascript:RE.setVerticalAlign(\"middle\")");
                exec("javascript:RE.setTextAlign(\"center\")");
                break;
        }

        ta.recycle();
    }

    /**
     * 最后一行是否补充空白
     */
    public void checkInsertLastLine() {
        // Newlines are removed first so a trailing one cannot hide the match. For example, 100
        // characters of HTML that do not end with the 33-character space line get one appended
        // through insertLine. Content of 33 characters or fewer, or content already ending with
        // that line, is left alone.
        String html = mContents != null ? mContents.trim().replaceAll("\n", "") : null;
        String insert = getSpaceHtml();
        if (html != null && html.length() > insert.length() && html.indexOf(insert, html.length() - insert.length()) == -1) {
            insertLine();
        }
    }

    public void processHtmlToText() {
        // The page answers through onProcessHtmlToText on the interface.
        exec("javascript:processHtmlToText();");

    }

    public void handleSearch(String search) {
        // A null or empty search sends the mode cancel instead of search.
        boolean b = !TextUtils.isEmpty(search);
        // 转义反斜杠和单引号，避免拼接出的脚本语法错误
        String keyword = search == null ? null : search.replace("\\", "\\\\").replace("'", "\\'");
        exec("javascript:handleSearch('" + keyword + "','" + (b ? "search" : "cancel") + "');");

    }

    /**
     * Divides by density and rounds half up: 50 px at density 3.0 gives 16.67 + 0.5, which
     * truncates to 17.
     */
    private int px2Dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

    public int getMeasureContentHeight() {
        // Total scrollable content height in pixels as measured by the WebView.
        return computeVerticalScrollRange();
    }

    public int getStylePaddingTop() {
        return px2Dip(getContext(), STYLE_PADDING_TOP);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Keeps the view's own padding and also sends each side to the page in dp, so the editor
        // body is padded inside the WebView as well.
        super.setPadding(left, top, right, bottom);
        int t = px2Dip(getContext(), top);
        exec("javascript:RE.setPadding('"
                + px2Dip(getContext(), left) + "px', '" + (t) + "px', '"
                + px2Dip(getContext(), right) + "px', '" + px2Dip(getContext(), bottom) + "px');");
    }

    /**
     * Start and end are used as left and right, without regard to layout direction.
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // still not support RTL.
        setPadding(start, top, end, bottom);
    }

    public void setEditorWidth(int px) {
        // Width, height and font size are sent as px without conversion, unlike padding.
        exec("javascript:RE.setWidth('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        exec("javascript:RE.setHeight('" + px + "px');");
    }

    public void setEditorFontSize(int px) {
        exec("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    private int mCurrentColor;

    public void setEditorFontColor(int color) {
        // Skips the script when the color is unchanged; because the field starts at 0, a first
        // call with 0 also sends nothing.
        if (mCurrentColor != color) {
            mCurrentColor = color;
            exec("javascript:RE.setBaseTextColor('" + convertHexColorString(color) + "');");
        }
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        // The superclass is not called: the drawable becomes a PNG data URL painted by the page,
        // and the bitmap is recycled once it has been encoded.
        Bitmap bitmap = EditorUtils.toBitmap(background);
        String base64 = EditorUtils.toBase64(bitmap);
        bitmap.recycle();
        exec("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    public void setBackground(String url) {
        exec("javascript:RE.setBackgroundImage('url(" + url + ")');");
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Same as setBackground, but the image is decoded from a resource id.
        Bitmap bitmap = EditorUtils.decodeResource(getContext(),resid);
        String base64 = EditorUtils.toBase64(bitmap);
        bitmap.recycle();
        exec("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    public void setBackgroundByTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets the view's own background; the constructor uses it with a transparent color.
        super.setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        exec("javascript:RE.setPlaceholder('" + placeholder + "');");
    }

    public void loadCSS(String cssFile) {
        // Builds a self-invoking script that appends a stylesheet link to the page head, with
        // cssFile inserted inside double quotes as given.
        String jsCSSImport = "(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var link  = document.createElement(\"link\");" +
                "    link.rel  = \"stylesheet\";" +
                "    link.type = \"text/css\";" +
                "    link.href = \"" + cssFile + "\";" +
                "    link.media = \"all\";" +
                "    head.appendChild(link);" +
                "}) ();";
        exec("javascript:" + jsCSSImport);
    }

    public void loadCssContent(String css) {
        // Adds a style element holding css. The styleSheet.cssText branch covers engines that
        // expose that property instead of accepting a text node.
        String jsCSSContent = "(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var style  = document.createElement(\"style\");" +
                "    style.type = \"text/css\";" +
                "    if(style.styleSheet){" +
                "       style.styleSheet.cssText = '" + css + "';" +
                "    }else{" +
                "            style.appendChild(document.createTextNode('" + css + "'));" +
                "     }" +
                "              head.appendChild(style);" +
                "}) ();";
        exec("javascript:" + jsCSSContent);
    }

    public void appendHtml(String contents) {
        // Defaults to re-running the page init after appending.
        appendHtml(contents, true);
    }

    public void appendHtml(String contents, boolean isReInit)//是否进行RichText的Init操作
    {
        try {
            // URLEncoder form-encodes the HTML, turning spaces into +, so quotes or newlines
            // cannot end the single-quoted literal; the page receives the encoded form. Any
            // exception is printed, and the init is then skipped.
            exec("javascript:RE.appendHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
            if (isReInit) {
                handleRichTextInit();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setHtml(String contents) {
        // Null becomes empty, so both the script and the cache get a string.
        if (contents == null) {
            contents = "";
        }
        try {
            exec("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
            handleRichTextInit();

        } catch (UnsupportedEncodingException ignored) {
        }
        // The cache is updated even while the script may still be waiting in exec. UTF-8 is a
        // charset every Java platform must support, so the catch does not trigger.
        mContents = contents;
    }

    // 把当前语言和系统时间传给H5进行初始化
    private void handleRichTextInit() {
        try {
            // The JSON text is parsed back into a JSONObject so that its toString yields a JS
            // object literal. A language value that breaks the JSON throws; the exception is
            // caught and no init is sent.
            String params = "{\"language\":\"" + LanguageUtils.Companion.getLanguage(App.Companion.getAppContext())
                    + "\",\"systemNowTime\":\"" + System.currentTimeMillis() + "\"}";
            Logger.log(TAG, params, null);
            exec("javascript:handleRichTextInit(" + new JSONObject(params) + ");");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void insertLastHtml(String contenst) {
        // Builds on the cached HTML, appending after what the page last reported, then re-renders
        // everything through setHtml.
        setHtml(getHtml() + contenst);
    }

    public void getSectionEnd() {

        // Sent without the javascript: prefix. evaluateJavascript runs either form as script, and
        // in the other calls the prefix only parses as a statement label.
        exec("window.getSelection().collapseToEnd();");
    }

    public String getHtml() {
        return (mContents == null) ? "" : mContents;
    }


    public void setInputEnabled(Boolean inputEnabled) {
        // Updates the cached flag, the view's enabled state and the page; onClickClientY and
        // onHandleRichText read the cached flag.
        mIsInputEnabled = inputEnabled;
        setEnabled(inputEnabled);
        exec("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    public boolean isInputEnabled() {
        return mIsInputEnabled;
    }

    public void exeJavascript(String trigger) {
        exec(trigger);
    }

    public void exec(final String trigger) {
        // A script sent before readiness is re-posted every 200 ms, with no limit, until isReady
        // turns true; each retry is a separate post on the view's handler.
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

    private void load(String trigger) {
        // The result callback is null, so return values are discarded; answers come back through
        // the interface or the URL schemes.
        evaluateJavascript(trigger, null);
    }

    private String convertHexColorString(int color) {
        // Drops the alpha byte: 0xFF336699 gives #336699.
        return String.format("#%06X", (color & 0xFFFFFF));
    }

    public String getSelectedContent() {
        return mSelectedContent;
    }

    public String getSelectedHTML() {
        return mSelectedHTML;
    }

    public String getSpaceHtml() {
        // The empty line appended after inserted media and tested by checkInsertLastLine; it is 33
        // characters long.
        return "<div class=\"rich-line\"><br></div>";
    }

    private void callback(String text) {
        try {
            Logger.log("RichEditor", "callback:" + text, null);
            final String original = text;
            // Strips the prefix and turns each &quot; entity into an apostrophe.
            text = text.replaceFirst(CALLBACK_SCHEME, "").replaceAll(ESCAPE_SINGLE_QUOTES, "\'");

            // Rewrites the relative play icon path. Here 54, and 55 below, are the lengths of the
            // searched declarations, so the substring resumes right after the matched text.
            int index = text.indexOf("background-image: url('../images/ico_audio_play.svg');");
            boolean isChange = false;
            if (index != -1) {
                isChange = true;
                text = text.substring(0, index) + "background-image: url(images/ico_audio_play.svg); " +
                        "background-size: 20px auto; " +
                        text.substring(index + 54, text.length());
            }

            index = text.indexOf("background-image: url('../images/ico_audio_pause.svg');");
            if (index != -1) {
                isChange = true;
                text = text.substring(0, index) + "background-image: url(images/ico_audio_pause.svg); " +
                        "background-size: 20px auto; " +
                        text.substring(index + 55, text.length());
            }

            // After a rewrite the page is re-rendered with setHtml, which also sets the cache;
            // otherwise only the cache is updated.
            if (isChange) {
                setHtml(text);
            } else {
                mContents = text;
            }

            // The listener always receives the cached HTML, rewritten or not.
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(mContents);
            }

            // The helper receives the text as it arrived, before prefix removal and rewriting.
            EditorWebUtil1.Companion.checkAudioIsNone(original, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsPreviewEnabled(Boolean isPreviewEnable) {
        this.mIsPreviewEnabled = isPreviewEnable;

    }

    /**
     * Defaults to true; when false, onHandleRichText and stateCheck show the keyboard again
     * instead of continuing.
     */
    private boolean mIsPreviewEnabled = true;

    /**
     * 处理h5传递过来的动态处理各种样式类型
     *
     * @param text 回调传递过来的参数
     */
    private void stateCheck(String text) {
        Logger.log(TAG, "stateCheck:" + text, null);
        String state = text.replaceFirst(STATE_SCHEME, "").toUpperCase(Locale.ENGLISH);

        final List<Type> types = new ArrayList<Type>();


        for (Type type : Type.values()) {
            if (TextUtils.indexOf(state, type.name()) != -1) {
                types.add(type);
            }
        }
        // With preview off, a PIECES state shows the keyboard again after 50 ms.
        if (types.contains(Type.PIECES) && !mIsPreviewEnabled)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftKeyBoardListener.Companion.showSoftKeyBoard(RichEditor1.this);
                }
            }, 50);


        if (mDecorationStateListener != null) {
            // The listener gets the uppercased text without the prefix, plus the matched types.
            mDecorationStateListener.onStateChangeListener(state, types);
        }
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnCustomGestureListener(OnCustomGestureListener listener) {
        mOnCustomGestureListener = listener;

    }

    public void insertText(String text) {

        // JSONObject.quote produces a double-quoted, escaped JS string, so any text, null included
        // as empty, arrives literally.
        exec("javascript:RE.insertText(" + JSONObject.quote(text == null ? "" : text) + ");");
    }

    public void insertTextEnter(String text) {

        // The text is wrapped in a line break and paragraph tags and placed inside double quotes
        // as given.
        exec("javascript:RE.insertText(\"" + "<br><p>" + (text == null ? "" : text) + "<p>\");");
    }


    public void focusEditor() {
        focusEditor(false);
    }

    public void focusEditor(boolean isShowKeyboard) {

        // Native focus is requested only when the keyboard should show; the page focus is always
        // sent.
        if (isShowKeyboard) {
            requestFocus();
        }
        exec("javascript:RE.focus();");
    }

    public void clickEditor() {
        // Runs the click directly through loadUrl, so unlike exec it does not wait for readiness.
        JSHookAop.loadUrl(this, "javascript:" + "document.getElementById('zss_editor_content').click()");
        loadUrl("javascript:" + "document.getElementById('zss_editor_content').click()");
    }

    public void onSelectedText() {
        // The page answers through onSelectedText on the interface; the HTML variant answers
        // through onSelectedHTML.
        exec("javascript:onSelectedText()");
    }

    public void onSelectedHTML() {
        exec("javascript:onSelectedHTML()");
    }

    public void onSelectedAll() {
        exec("javascript:selectAll()");
    }

    public void restoreSelected() {
        exec("javascript:restoreSelection()");
    }

    public void clearFocusEditor() {
        exec("javascript:RE.blurFocus();");

    }


    public void setCursorsLast()//光标设置为最后位置
    {
        exec("javascript:RE.setCursorsLast();");
    }

    public void setCursorsParentLast()//光标设置为父节点的最后位置
    {
        exec("javascript:RE.setCursorsParentLast();");
    }

    public void backuprange()//备份用户最后选中的位置
    {
        exec("javascript:RE.backuprange();");
    }

    public void insertLine()//在最后一行插入一个空行
    {
        // Re-renders the cached HTML with one space line appended.
        setHtml(mContents + getSpaceHtml());
    }

    public void insertImage(final String imagePath, final String id, final String name, final int type, final long expireTime, final String thumbPath) {
        // The expiry attribute appears only for positive times, and every string attribute value
        // is HTML-escaped. The tag is appended with the page init, then handleSetScale is sent
        // with the current time.
        String extraLimitTime = expireTime > 0 ? (" data-expireTime='" + expireTime + "' ") : "";

        String html = "<img class='is-picture is-new-picture preview-goal attachment-goal' src='" + escapeHtml(imagePath) + "' " +
                "id='" + escapeHtml(id) + "' " +
                "data-id='" + escapeHtml(id) + "' data-name='" + escapeHtml(name) +
                "' data-fileType='" + escapeHtml(getFileType(name)) + "' " +
                "data-type='" + type + "' " + extraLimitTime + " data-thumbnail='" + escapeHtml(thumbPath) + "' " +
                "/>" + getSpaceHtml();
        Logger.log(TAG, html, null);

        appendHtml(html);
        exec("javascript:handleSetScale(" + System.currentTimeMillis() + ");");
    }

    public String getImageHtml(final String imagePath, final String id, final String name, final int type,
                               final int width, final int height, final long expireTime, final long fileSize) {
        return getImageHtml(imagePath, id, name, type, width, height, expireTime, "", fileSize);
    }

    public String getImageHtml(final String imagePath, final String id, final String name, final int type,
                               final int width, final int height, final long expireTime, final String thumbPath,
                               final long fileSize) {
        String extraLimitTime = expireTime > 0 ? (" data-expireTime='" + expireTime + "' ") : "";
        // Size attributes are added only when both dimensions are positive, and the thumbnail only
        // when non-empty. Unlike insertImage, no id attribute is written.
        String sizeHtml = width > 0 && height > 0 ? (" data-width=" + width + " data-height=" + height) : "";
        String thumbHtml = !TextUtils.isEmpty(thumbPath) ? (" data-thumbnail='" + escapeHtml(thumbPath) + "' ") : "";

        return "<img class='is-picture is-new-picture preview-goal attachment-goal' src='" + escapeHtml(imagePath) + "' " + sizeHtml +
                " data-id='" + escapeHtml(id) + "' data-name='" + escapeHtml(name) + "' data-fileSize='" + fileSize +
                "' data-fileType='" + escapeHtml(getFileType(name)) + "' " +
                "data-type='" + type + "' " + extraLimitTime + thumbHtml +
                "/> <div class='rich-line'><br></div>";
    }


    public String getVideoHtml(final String videoPath, final String thumbnail, final String id, final String name, final int width, final int height, final int forever, final long expireTime, final long fileSize) {
        String extraLimitTime = expireTime > 0 ? (" data-expireTime='" + expireTime + "' ") : "";

        // The thumbnail is set as a CSS background image; data-id is written empty, while the id
        // goes into the id attribute.
        return "<div class=\"is-video no-editable preview-goal attachment-video\" id=\"" + escapeHtml(id) + "\" contenteditable=\"false\" " +
                " style=\"background-image:url('" + escapeHtml(thumbnail) + "')\" " +
                " src=\"" + escapeHtml(videoPath) + "\" data-fileSize=\"" + fileSize + "\" data-id=\"" + "" + "\" data-name=\"" + escapeHtml(name) + "\" " +
                "data-width=\"" + width + "\" data-height=\"" + height + "\" " +
                "data-type=\"" + forever + "\" data-fileType=\"" + escapeHtml(getFileType(name)) + "\"" + extraLimitTime + " " +
                ">" +
                "</div>" + getSpaceHtml();
    }

    public String getFileHtml(final String filePath, String id, final String title,
                                 final String fileDesc, final int forever, final long expireTime, long fileSize) {
        String extraLimitTime = expireTime > 0 ? (" data-expireTime='" + expireTime + "' ") : "";
        String titleHtml = "";
        if (!TextUtils.isEmpty(title)) {
            titleHtml = " <span class=\"file-name\">" + escapeHtml(title) + "</span>";
        }
        String fileDescHtml = "";
        if (!TextUtils.isEmpty(fileDesc)) {
            fileDescHtml = " <span class=\"file-info\">" + escapeHtml(fileDesc) + "</span>";
        }

        return "<div class=\"is-file tag no-editable preview-goal attachment-file\" contenteditable=\"false\" " +
                "id=\"" + escapeHtml(id) + "\" " +
                "  data-fileSize= \"" + fileSize + "\" " +
                "   src=\"" + escapeHtml(filePath) + "\" data-fileType=\"" + escapeHtml(getFileType(title == null ? "" : title)) + "\" " +
                "data-type=\"" + forever + "\" " + extraLimitTime + "> <span class=\"file-img\"></span> <div class=\"file-block\">" +
                titleHtml + fileDescHtml +
                " </div> <div class=\"file-download-btn\"></div></div>" + getSpaceHtml();
    }

    private static String escapeHtml(String value) {
        // Null passes through, so string concatenation writes the text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private static String getFileType(String title) {
        // Returns the text after the last dot: 'a.b.pdf' gives pdf, and 'readme' gives an empty
        // string.
        int dotIndex = title.lastIndexOf('.');
        String fileType = dotIndex != -1 ? title.substring(dotIndex + 1) : "";
        Logger.log("fileType: ", fileType, null);
        return fileType;
    }

    public void insertTodo()//插入待办
    {
        // prepareInsert is queued first, here and in the other insert methods, and the actual
        // insert follows it through exec.
        exec("javascript:RE.prepareInsert();");

        exec("javascript:RE.setTodo('" + EditorUtils.getCurrentTime() + "');");
    }

    public void insertLink(String imagePath, String alt) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertLink('" + imagePath + "', '" + alt + "');");
    }

    public void setTextColor(int color) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.setTextColor('" + convertHexColorString(color) + "');");
    }

    public void setTextBackgroundColor(int color) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.setTextBackgroundColor('" + convertHexColorString(color) + "');");
    }

    public void setFontSize(int fontSize) {
        exec("javascript:RE.setFontSize('" + fontSize + "');");

    }

    public void setBold() {
        exec("javascript:RE.setBold();");
    }

    public void setItalic() {
        exec("javascript:RE.setItalic();");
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

    public void setHeading(int heading) {
        exec("javascript:RE.setHeading('" + heading + "');");
    }

    public void setIndent() {
        exec("javascript:RE.setIndent();");
    }

    public void setOutdent() {
        exec("javascript:RE.setOutdent();");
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

    public void setBullets() {
        exec("javascript:RE.setBullets();");
    }

    public void setNumbers() {
        exec("javascript:RE.setNumbers();");
    }

    public void undo() {
        exec("javascript:RE.undo();");
    }

    public void redo() {
        exec("javascript:RE.redo();");
    }

    public void removeFormat() {
        exec("javascript:RE.removeFormat();");
    }

    public void addPaddingBottom(int padding) {

        // Converts to dp and adds 18: 100 px at density 2.0 gives 68px.
        exec("javascript:RE.addPaddingBottom('" + (px2Dip(getContext(), padding) + 18) + "px');");
    }

    public void addPaddingTop(int padding, boolean isPiece) {

        // Pieces get 10 extra dp, other content 5.
        if (isPiece) {
            exec("javascript:RE.addPaddingTop('" + (10 + px2Dip(getContext(), padding)) + "px');");
        } else {
            exec("javascript:RE.addPaddingTop('" + (5 + px2Dip(getContext(), padding)) + "px');");
        }
    }

    //当文档刷新时
    public void reFresh() {
        exec("javascript:RE.reFresh();");
    }

    public void addRichPiece() {
        exec("javascript:addRichPiece();");
    }

    public void onDestroy() {
        // The flag is set first so pending delayed runnables return early; the shared helper is
        // cleared before the WebView is destroyed.
        isDestroy = true;
        EditorWebUtil1.Companion.clear();
        stopLoading();
        removeAllViews();
        destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses audio through the helper after the WebView itself pauses.
        EditorWebUtil1.Companion.onAudioPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the one-time reload flag. It reloads the setup page, has the helper restore the
        // cached HTML, and notifies the edit listener.
        if (mIsReloadView) {
            mIsReloadView = false;
            JSHookAop.loadUrl(this, SETUP_HTML);
            loadUrl(SETUP_HTML);
            EditorWebUtil1.Companion.initEditorHtml(this, mContents);
            if (mOnRichEditListener != null) {
                mOnRichEditListener.onReloadView();
            }
        }
    }

    /**
     * Receives the state text and matched types from stateCheck.
     */
    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    /**
     * Called after each finished page load with the readiness flag.
     */
    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /**
     * Left and right flings detected by CustomGestureListener.
     */
    public interface OnCustomGestureListener {
        void slideToLeft();

        void slideToRight();
    }

    /**
     * Results that the interface methods post to the UI thread.
     */
    public interface OnJavaScriptResultListener {
        void onProcessHtmlToText(String html);

        void onClickClientY(int content);
    }

    /**
     * Receives the cached HTML after each callback navigation.
     */
    public interface OnTextChangeListener {

        void onTextChange(String text);
    }

    /**
     * Static accessors through which the inner classes and lambdas read and write the editor's
     * private fields.
     */
    private static boolean getIsReady(RichEditor1 editor) {
        return editor.isReady;
    }

    private static void setIsReady(RichEditor1 editor, boolean isReady) {
        editor.isReady = isReady;
    }

    private static boolean getIsDestroy(RichEditor1 editor) {
        return editor.isDestroy;
    }

    private static RichEditor1.OnCustomGestureListener getOnCustomGestureListener(RichEditor1 editor) {
        return editor.mOnCustomGestureListener;
    }

    private static void setIsOpenNotificationResult(RichEditor1 editor, boolean mIsOpenNotificationResult) {
        editor.mIsOpenNotificationResult = mIsOpenNotificationResult;
    }


    private static boolean getIsInputEnabled(RichEditor1 editor) {
        return editor.mIsInputEnabled;
    }

    private static void setIsReloadView(RichEditor1 editor, boolean mIsReloadView) {
        editor.mIsReloadView = mIsReloadView;
    }


    private static RichEditor1.AfterInitialLoadListener getLoadListener(RichEditor1 editor) {
        return editor.mLoadListener;
    }

    private static void setSelectedContent(RichEditor1 editor, String mSelectedContent) {
        editor.mSelectedContent = mSelectedContent;
    }

    private static void setSelectedHTML(RichEditor1 editor, String mSelectedHTML) {
        editor.mSelectedHTML = mSelectedHTML;
    }

    private static boolean getIsPreviewEnabled(RichEditor1 editor) {
        return editor.mIsPreviewEnabled;
    }

    private static RichEditor1.OnJavaScriptResultListener getOnJavaScriptResultListener(RichEditor1 editor) {
        return editor.mOnJavaScriptResultListener;
    }

    /**
     * Names matched as substrings of the uppercased state text in stateCheck, so their spelling
     * must match what the page sends.
     */
    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE,
        H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT, PIECES, BLOCKQUOTE
    }

    public void insertAudio(String absAudioUrl) {
        exec("javascript:RE.prepareInsert();");

        exec("javascript:RE.insertAudio('" + absAudioUrl + "');");
    }

    public void insertVideo(String videoUrl) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideo('" + videoUrl + "');");
    }

    public void insertVideo(String videoUrl, int width) {
        exec("javascript:RE.prepareInsert();");
        // Width and height are sent as quoted strings.
        exec("javascript:RE.insertVideoW('" + videoUrl + "', '" + width + "');");
    }

    public void insertYoutubeVideo(String videoUrl) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideo('" + videoUrl + "');");
    }

    public void insertYoutubeVideo(String videoUrl, int width) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideoW('" + videoUrl + "', '" + width + "');");
    }

    public void insertVideo(String videoUrl, int width, int height) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideoWH('" + videoUrl + "', '" + width + "', '" + height + "');");
    }

    public void insertYoutubeVideo(String videoUrl, int width, int height) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertYoutubeVideoWH('" + videoUrl + "', '" + width + "', '" + height + "');");
    }

    public void startAudio() {
        // Only logs; nothing is sent to the page.
        Logger.log(TAG, "startAudio", null);
    }

    public void stopAudio() {
        Logger.log(TAG, "stopAudio", null);
        // Tells the page that playback ended.
        exec("javascript:handlePlayEnd();");
    }

    public void addDisabledCss() {
        exec("javascript:handleSetDisabledClass(true)");
    }

    public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum horizontal travel in pixels, also used as the vertical drift limit for left
         * swipes.
         */
        private static final int SWIPE_THRESHOLD = 300;
        /**
         * Minimum horizontal fling speed in pixels per second.
         */
        private static final int SWIPE_VELOCITY_THRESHOLD = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float a = e2.getX() - e1.getX();
                float b = Math.abs(velocityX);
                Logger.log(TAG, "onFling a:" + a + " b:" + b, null);

                // Example: moving from x=600 to x=200 at -800 px/s with 50 px of vertical drift is
                // a left swipe. A left fling with more than 300 px of drift returns false at once.
                if (e1.getX() - e2.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_THRESHOLD) {
                        return false;
                    }
                    if (getOnCustomGestureListener(RichEditor1.this) != null) {
                        getOnCustomGestureListener(RichEditor1.this).slideToLeft();
                    }
                    result = true;
                } else if (Math.abs(e2.getX() - e1.getX()) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (getOnCustomGestureListener(RichEditor1.this) != null) {
                        getOnCustomGestureListener(RichEditor1.this).slideToRight();
                    }
                    result = true;
                }
            } catch (Exception e) {
                // Any exception is printed, and the fling is reported as not handled.
                e.printStackTrace();
            }
            return result;

        }
    }

    public void checkVideoError() {

        exec("javascript:checkVideoError()");
    }


}
