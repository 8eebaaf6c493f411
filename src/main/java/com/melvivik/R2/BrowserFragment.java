/*
 * Shows the hosting activity's currentPath in a WebView. onCreateView inflates the layout and
 * requires the webViewBrowser child, throwing a NullPointerException that names it if absent. It
 * stores root and WebView in binding, then configures the WebView with a BrowserWebViewClient tied
 * to this fragment, loads the URL and returns the root. The other callbacks only clear binding.
 */
package com.melvivik.R2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.vision.d;

import util.ViewFinder;

import app.browser.BrowserWebViewClient;

public class BrowserFragment extends Fragment {

    /**
     * Built from the root layout and the WebView in onCreateView, and cleared in both
     * onDestroyView and onDestroy.
     */
    public d binding;

    public MainActivity activity;



    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        WebView inflatedWebView = (WebView) ViewFinder.findById(view, R.id.webViewBrowser);
        if (inflatedWebView == null) {
            String resourceName = view.getResources().getResourceName(R.id.webViewBrowser);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new d(13, (FrameLayout) view, inflatedWebView);
        // The host must be a MainActivity, or this cast throws a ClassCastException before any
        // loading happens.
        activity = (MainActivity) getActivity();
        String url = activity.currentPath;

        // The WebView is read back from binding and cast, as the root is at the return, rather
        // than reusing inflatedWebView.
        WebView webView = (WebView) binding.j;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.6478.186 Mobile Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(1);
        // 2 is View.LAYER_TYPE_HARDWARE.
        webView.setLayerType(2, null);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new WebChromeClient());
        // Unlike the client in BrowserActivity, this client is given the fragment rather than a
        // progress bar.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.loadUrl(url);
        return (FrameLayout) binding.i;
    }



    /**
     * All setup happens in onCreateView, so this callback has nothing to do.
     */
    @Override
    public final void onViewCreated(@NonNull View view) {
    }



    @Override
    public final void onDestroyView() {
        // onDestroyView and onDestroy both drop binding. The WebView is not reachable from this fragment afterwards.
        mCalled = true;
        binding = null;
    }

    /**
     * mCalled is set directly in place of a super call, which the Fragment base class checks after
     * onDestroy returns.
     */
    @Override
    public final void onDestroy() {
        mCalled = true;
        binding = null;
    }

}
