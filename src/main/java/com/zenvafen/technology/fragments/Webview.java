package com.zenvafen.technology.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvafen.technology.MainActivity;
import com.zenvafen.technology.R;

/**
 * Opens one site in the app. SiteList passes the topic number ("site") and the row position
 * ("siteIndex"); the URL is looked up here: topics 0 to 6 from that topic's Sites array, 7 from
 * favoritesList.
 */
public class Webview extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        int site = (int) getArguments().get("site");
        int siteIndex = (int) getArguments().get("siteIndex");

        String url;
        if (site == 7) {
            url = MainActivity.favoritesList.get(siteIndex)[2];
        } else {
            // Same topic numbers as MainFragment: 0 General Tech, 1 Discussion, 2 Healthcare,
            // 3 Wireless, 4 PC, 5 Reviews, 6 Financial.
            String[][] topicSites = {MainActivity.generalTechSites, MainActivity.discussionSites,
                    MainActivity.healthcareSites, MainActivity.wirelessTechSites,
                    MainActivity.partnersSites, MainActivity.reviewsSites,
                    MainActivity.financialSites};
            url = topicSites[site][siteIndex];
        }

        WebView webView = view.findViewById(R.id.webView);
        // Keeps the page and its redirects in the app instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        return view;
    }
}
