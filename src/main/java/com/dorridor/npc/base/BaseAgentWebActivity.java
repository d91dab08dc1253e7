/*
 * Base activity that builds an AgentWeb page view inside a view-binding activity, with overridable
 * hook methods supplying each builder option. Setting the content view triggers buildAgentWeb
 * unless setAutoLoadUrl(false) was called first, in which case a subclass must call buildAgentWeb
 * itself. buildAgentWeb stores the result in mAgentWeb, and the lifecycle and key callbacks
 * forward to it only once it exists. Files picked through the chooser are handed back uncompressed
 * through compressFile.
 */
package com.dorridor.npc.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.FileCompressor;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper;
import com.dorridor.npc.webview.AuthWebViewActivity;

import androidx.viewbinding.ViewBinding;

public abstract class BaseAgentWebActivity<T extends ViewBinding> extends BaseActivityBinding<T> implements FileCompressor.FileCompressEngine {

    protected AgentWeb mAgentWeb;
    /**
     * Read only inside setContentView, so it must be set before setContentView is called to have
     * any effect.
     */
    private boolean isAutoLoadUrl = true;
    private AgentWebUIControllerImplBase mAgentWebUIController;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmailCacheHelper.INSTANCE.clearWebView();
    }

    public void setAutoLoadUrl(boolean autoLoadUrl) {
        isAutoLoadUrl = autoLoadUrl;
    }

    public AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if (isAutoLoadUrl) {
            buildAgentWeb();
        }
    }

    /**
     * These error hooks are consumed by setMainFrameErrorView in buildAgentWeb; a subclass can
     * override them to change the failure layout and the view that triggers a reload.
     */
    public int getErrorLayoutRes() {
        return R.layout.layout_search_failed;
    }

    public int getErrorReloadId() {
        return R.id.tv_refresh;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (isAutoLoadUrl) {
            buildAgentWeb();
        }
    }

    public @Nullable
    DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return DefaultWebClient.OpenOtherPageWays.ASK;
    }

    /**
     * Null leaves the WebView's JavaScript setting as AgentWeb configured it; only a non-null
     * value is applied, and that happens after the page load has been started.
     */
    public @Nullable
    Boolean getJavaScriptEnabled() {
        return null;
    }


    public @ColorInt
    int getIndicatorColor() {
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    /**
     * The URL loaded by buildAgentWeb; while this returns null, the second go call also receives
     * null.
     */
    public @Nullable String getUrl() {
        return null;
    }

    /**
     * A non-null value is appended after a space to the WebView's current user agent, e.g.
     * "<default> MyAgent"; null leaves the user agent as it was, except in AuthWebViewActivity.
     */
    public @Nullable String getUserAgent() {
        return null;
    }


    public @Nullable
    IWebLayout getWebLayout() {
        return null;
    }

    public @Nullable
    IAgentWebSettings getAgentWebSettings() {
        return AbsAgentWebSettings.getInstance();
    }

    public @Nullable
    WebView getWebView() {
        return null;
    }


    public @Nullable
    PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    public @Nullable
    WebViewClient getWebViewClient() {
        // A new client is created on every call, and its onPageFinished only delegates to super.
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        };
    }

    //获取MiddlewareWebClientBase 对象
    public @NonNull
    MiddlewareWebClientBase getMiddleWareWebClient() {
        // Each call creates a fresh middleware and overwrites mMiddleWareWebClient, so the field
        // holds the instance handed to the builder most recently.
        return mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }

    //获取MiddlewareWebChromeBase 对象.
    public @NonNull
    MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // Also stored in mMiddleWareWebChrome on each call; every received page title is forwarded
        // to setTitle(WebView, String), which does nothing here unless a subclass overrides it.
        return mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(view, title);
            }
        };
    }

    public void setTitle(WebView view, String title) {
    }

    public @Nullable
    WebChromeClient getWebChromeClient() {
        return null;
    }

    public @Nullable
    AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    /**
     * Container that receives the AgentWeb view, added with ViewGroup.LayoutParams(-1, -1), which
     * means MATCH_PARENT in both directions.
     */
    public abstract @NonNull
    ViewGroup getAgentWebParent();

    public void buildAgentWeb() {
        // The chain calls each hook once, so overriding a getter is enough to change the matching
        // option; null values from the hooks are passed to the builder as they are.
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())// 使用默认进度条
                .setWebChromeClient(getWebChromeClient())//设置WebChromeClient
                .setWebViewClient(getWebViewClient())//设置WebViewClient
                .setWebView(getWebView())//设置WebView
                .setPermissionInterceptor(getPermissionInterceptor())//权限拦截
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getAgentWebUIController())//UI 事件交给开发者处理
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .setOpenOtherPageWays(getOpenOtherAppWay())//打开其他应用时，弹窗咨询用户是否前往其他应用
                .useMiddlewareWebChrome(getMiddleWareWebChrome())//设置WebChromeClient中间件，支持多个WebChromeClient
                .useMiddlewareWebClient(getMiddleWareWebClient())//设置WebViewClient中间件，支持多个WebViewClient
                .setAgentWebWebSettings(getAgentWebSettings())//设置 AgentWebSettings。
                .setMainFrameErrorView(getErrorLayoutRes(), getErrorReloadId())//主 错误布局,参数1 布局资源Id,参数2 点击刷新控件id -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready();

        // go(null) yields the AgentWeb instance before the real URL is requested, which lets the
        // user agent be adjusted first so that the request made by go(getUrl()) below carries it.
        mAgentWeb=preAgentWeb.go(null);
        // 判断获取到的userAgent是否为null
        if (getUserAgent() != null) {
            // 在原UserAgent的基础上拼接自定义的UserAgent
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + " " + getUserAgent());
        }

        // For AuthWebViewActivity, the user agent is replaced outright by the system default with
        // "; wv" removed, discarding any string appended just above.
        if (this instanceof AuthWebViewActivity) {
            String oriUseAgent = WebSettings.getDefaultUserAgent(this);
            oriUseAgent = oriUseAgent.replace("; wv", "");
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(oriUseAgent);
        }
        preAgentWeb.go(getUrl());
        // Zoom and viewport settings are applied to the created WebView after the load call;
        // setDisplayZoomControls(false) keeps pinch zoom while hiding the on-screen zoom buttons.
        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        final Boolean javaScriptEnabled = getJavaScriptEnabled();
        if(javaScriptEnabled!=null){
            webSettings.setJavaScriptEnabled(javaScriptEnabled);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The null checks here and in onPause and onDestroy cover activities where buildAgentWeb
        // never ran, for instance when auto-loading was turned off; the web lifecycle is notified
        // before super runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void compressFile(String currentPath, Uri[] uris, ValueCallback<Uri[]> valueCallback) {
        // Returns the picked URIs unchanged to the callback, so no compression takes place and
        // currentPath is not used.
        valueCallback.onReceiveValue(uris);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null) {
            // AgentWeb gets the key event first; the activity's default handling runs only when
            // AgentWeb does not consume it.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
