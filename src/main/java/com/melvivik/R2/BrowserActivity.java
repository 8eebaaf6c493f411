/*
 * Shows a web page in its own activity. onCreate styles the status and navigation bars through a
 * styler chosen by SDK level, then inflates the browser layout and wires the close button. It
 * configures the WebView and gives its client the progress bar. Finally it loads the URL passed in
 * the intent's "url" extra.
 */
package com.melvivik.R2;

import listeners.ActivityClickListener;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.activity.H_2;
import androidx.activity.I_2;
import androidx.activity.q_2;
import androidx.activity.r_2;
import androidx.activity.s_2;
import androidx.activity.t_2;
import androidx.activity.u_2;
import androidx.activity.v_2;

import functions.UnaryFunction;

import androidx.appcompat.app.AppCompatActivity;

import util.SystemBarsStyler;

import browser.ProgressWebViewClient;

public class BrowserActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge system bar setup
        int defaultLightScrim = q_2.a;
        UnaryFunction detectDarkMode = H_2.i;
        // The status bar style gets 0 for both scrims, while the navigation bar style gets
        // lightScrim and darkScrim. Both styles share detectDarkMode.
        I_2 statusBarStyle = new I_2(0, 0, detectDarkMode);
        int darkScrim = q_2.b;
        int lightScrim = q_2.a;
        I_2 navigationBarStyle = new I_2(lightScrim, darkScrim, detectDarkMode);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        // detectDarkMode is invoked once per bar on the decor view's resources, and each Boolean
        // result goes to apply as that bar's dark flag.
        boolean statusBarDark = (Boolean) detectDarkMode.invoke(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) detectDarkMode.invoke(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        SystemBarsStyler styler;
        // The tests run from the newest SDK down, so the first match wins. On SDK 29 the first
        // test fails and u_2 is chosen; below 26 the r_2 fallback is used.
        if (sdk >= 30) {
            styler = new v_2();
        } else if (sdk >= 29) {
            styler = new u_2();
        } else if (sdk >= 28) {
            styler = new t_2();
        } else if (sdk >= 26) {
            styler = new s_2();
        } else {
            styler = new r_2();
        }
        Window window = getWindow();
        // apply and adjustWindow both run on the same styler before setContentView inflates the
        // layout.
        styler.apply(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window window1 = getWindow();
        styler.adjustWindow(window1);

        setContentView(R.layout.activity_browser_view);

        ImageButton btnCloseBrowser = findViewById(R.id.btn_close_browser);
        btnCloseBrowser.setOnClickListener(new ActivityClickListener(4, this));


        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, so cached resources are used when available and not
        // expired, and loaded from the network otherwise.
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        // A fixed mobile user agent string replaces the WebView default, so pages see the same
        // agent on every device.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.6478.186 Mobile Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs may not reach other file or universal origins, while content
        // URL access stays enabled.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW.
        settings.setMixedContentMode(1);
        // 2 is View.LAYER_TYPE_HARDWARE, so the WebView is drawn in a hardware layer.
        webView.setLayerType(2, null);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The third-party cookie setting is per WebView, so it applies only to this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Set a WebChromeClient (for JS dialogs, progress, etc.)
        webView.setWebChromeClient(new WebChromeClient());


        // Set a WebViewClient to handle redirects instead of opening a browser
        ProgressWebViewClient   client = new ProgressWebViewClient() ;
        // Pass the ProgressBar to the client
        client.progressBar = findViewById(R.id.progressBar);
        // The progress bar is assigned before the client is attached, so it is in place before the
        // first load starts.
        webView.setWebViewClient(client);

        // A missing extra becomes an empty string, so loadUrl never receives null.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url == null ? "" : url);
    }


}
