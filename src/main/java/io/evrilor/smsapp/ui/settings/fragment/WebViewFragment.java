/*
 * Shows a web page whose address comes in the fragment arguments under "web_url". onCreate reads
 * the address, onViewCreated attaches a WebViewClient and then loads the address, and the client's
 * page start and finish callbacks drive the view model's progress-bar flag. Link taps and load
 * errors are left to WebViewClient's default handling.
 */
package io.evrilor.smsapp.ui.settings.fragment;

import android.annotation.TargetApi;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.WebViewFragmentBinding;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.WebViewViewModel;

public class WebViewFragment extends BaseConversationFragment<WebViewFragmentBinding, WebViewViewModel> {

    /**
     * Null when the arguments are missing or lack "web_url". In that case nothing is loaded and
     * the WebView stays blank.
     */
    private String webURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getString returns null if the key maps to null, which loadWebURL then skips.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("web_url")) {
            webURL = bundle.getString("web_url");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client is attached before loading so the first page's start and finish callbacks
        // reach the progress bar.
        initView();
        loadWebURL(webURL);
    }

    private void initView() {
        mBinding.webView.setWebViewClient(new WebViewClientImpl());
    }

    private void loadWebURL(String webURL) {
        // Empty and null addresses are both skipped.
        if (!TextUtils.isEmpty(webURL)) {
            mBinding.webView.loadUrl(webURL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_view_fragment;
    }

    @Override
    public int getBindingVariable() {
        return 5;
    }

    @Override
    public WebViewViewModel getViewModel() {
        return ViewModelProviders.of(this).get(WebViewViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    /**
     * With a client set, links the page opens load inside this WebView rather than being handed to
     * another app, because both shouldOverrideUrlLoading overloads return WebViewClient's default.
     */
    private class WebViewClientImpl extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the progress bar at the start of each page load, including links followed
            // inside the page.
            getCurrentViewModel().showProgressBar.set(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar when a page finishes. The error callbacks below do not touch
            // the flag.
            getCurrentViewModel().showProgressBar.set(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
