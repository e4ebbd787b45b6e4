/*
 * Shows a dialog whose WebView loads, with JavaScript on, the URL passed in the "webViewURL"
 * argument, and dismisses the dialog when the close image is tapped.
 */
package com.CalbeMex.pan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.CalbeMex.R;

public class WebViewFragment extends DialogFragment {
    private WebView webView;
    private ImageView imgClse;
    private String pdf_url = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.webView);
        imgClse = view.findViewById(R.id.imgClse);

        webView.getSettings().setJavaScriptEnabled(true);

        // The arguments bundle must be set with this key before the fragment is shown; it is read
        // again each time the view is created.
        pdf_url = getArguments().getString("webViewURL");

        webView.loadUrl(pdf_url);
        imgClse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
