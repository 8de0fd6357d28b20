package com.mivazo.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivazo.R;

/**
 * Shows one web page full screen: the "title" argument above a WebView that loads the "url"
 * argument. The back arrow pops this fragment off the back stack.
 */
public class Webview_F extends Fragment {

    TextView webview_title;
    ImageView webview_back;
    WebView webview;

    public Webview_F() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        webview_title = view.findViewById(R.id.webview_title);
        webview_back = view.findViewById(R.id.webview_back);
        webview = view.findViewById(R.id.webview);

        webview_title.setText(getArguments().getString("title"));

        webview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });

        // Links open inside this view instead of handing off to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getArguments().getString("url"));
        return view;
    }
}
