package com.zenronix.us.ui.samplecontent;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenronix.us.R;

import samplecontent.SampleContentViewModel;
import samplecontent.SampleContentWebViewClient;

/**
 * The sample-content page shown before the paywall: the page for the user's language in a
 * WebView, whose "continue" link SampleContentWebViewClient turns into the way on.
 */
public final class SampleContentFragment extends Fragment {
    public SampleContentViewModel viewModel;

    public SampleContentFragment() {
        super(R.layout.fragment_sample_content);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SampleContentViewModel.class);
        WebView webView = view.findViewById(R.id.sampleContentWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new SampleContentWebViewClient(this));
        webView.loadUrl(viewModel.getLocalizedUrl());
    }
}
