/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry serves: its
 * builder chain puts a platform android.webkit.WebView (with a thin progress line in the given
 * colour on top) into the given parent and loads the URL; webCreator gives the WebView and
 * webLifeCycle passes the activity's pause, resume and destroy on to it.
 */
package com.just.agentweb;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.content.res.ColorStateList;

public class AgentWeb {
    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    public interface WebCreator {
        WebView getWebView();
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(final CommonBuilder b) {
        Activity activity = b.activity;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        // Only JavaScript is switched on here, unlike the library's default web settings, which
        // also turn on further options such as DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicatorColor != null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.indicatorHeightDp, activity.getResources().getDisplayMetrics());
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            // The indicator here is a platform horizontal ProgressBar tinted with the colour,
            // rather than the library's own indicator view.
            frame.addView(bar, new FrameLayout.LayoutParams(-1, Math.max(height, 1), Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        b.parent.addView(frame, b.layoutParams);
        webCreator = new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
        webLifeCycle = new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        };
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, lp));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private int indicatorHeightDp;
        private WebViewClient webViewClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = lp;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
