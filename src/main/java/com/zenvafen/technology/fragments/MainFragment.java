/*
 * Builds the home menu. It inflates the layout, adds a spacer one third of the screen tall, labels
 * eight category text views and wires each one to openList with a fixed number. openList
 * alternates interstitial ad requests through the static MainActivity.isShownAd flag. It then
 * replaces the fragment_place container with a SiteList whose "site" argument carries that number.
 * The numbers 0 to 7 must stay in step with the branches in SiteList, where 7 selects favorites
 * mode.
 */
package com.zenvafen.technology.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.zenvafen.technology.MainActivity;
import com.zenvafen.technology.R;
import com.zenvafen.technology.TypeFaceUtil;

public class MainFragment extends Fragment {

    /**
     * Static, so it holds the layout from the most recent onCreateView across all instances.
     */
    private static View viewPage;
    private TextView generalTechText, discussionText, wirelessTechText,
            financialText, healthText, pcText, reviewsText, favoriText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewPage = inflater.inflate(R.layout.fragment_main, container, false);

        // The window height in pixels feeds the spacer height below.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        TypeFaceUtil.overrideFont(getActivity(), "DEFAULT", "CaviarDreams.ttf");

        View view = new View(getActivity());
        LinearLayout ll = viewPage.findViewById(R.id.viewLay);
        // The spacer is a third of the screen tall, e.g. a 1920 px screen gives 640 px. It is
        // appended after whatever viewLay already contains.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 3);
        view.setLayoutParams(params);
        ll.addView(view);

        generalTechText = viewPage.findViewById(R.id.generalTechSites);
        discussionText = viewPage.findViewById(R.id.discussionSites);
        wirelessTechText = viewPage.findViewById(R.id.wirelessTechSites);
        healthText = viewPage.findViewById(R.id.healthSites);
        pcText = viewPage.findViewById(R.id.pcSites);
        reviewsText = viewPage.findViewById(R.id.reviewsSites);
        favoriText = viewPage.findViewById(R.id.favorites);
        financialText = viewPage.findViewById(R.id.financialSites);

        generalTechText.setText("General Tech");
        discussionText.setText("Discussion");
        favoriText.setText("Favorites");
        healthText.setText("Healthcare & Life Sciences");
        pcText.setText("PC and Partners");
        reviewsText.setText("Reviews and More");
        wirelessTechText.setText("Wireless Tech");
        financialText.setText("Financial Industry");

        // Category numbers are 0 General Tech, 1 Discussion, 2 Healthcare, 3 Wireless Tech, 4 PC
        // and Partners, 5 Reviews, 6 Financial and 7 Favorites. The listeners below are not
        // registered in numeric order, so match by number, not by position.
        generalTechText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(0);
            }
        });

        discussionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(1);
            }
        });

        healthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(2);
            }
        });

        favoriText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(7);
            }
        });

        pcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(4);
            }
        });

        reviewsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(5);
            }
        });

        financialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(6);
            }
        });

        wirelessTechText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openList(3);
            }
        });

        return viewPage;
    }

    /**
     * Starts loading an interstitial and attaches a listener whose onAdLoaded shows it, so the ad
     * appears as soon as loading finishes rather than on a later tap. Any exception from attaching
     * the listener is discarded.
     */
    private void interstitalAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        MainActivity.mInterstitialAd.loadAd(adRequest);

        try {
            MainActivity.mInterstitialAd
                    .setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            showInterstitial();
                        }

                        public void onAdClosed() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Guards show() with isLoaded so nothing is shown when no ad is ready.
     */
    private void showInterstitial() {

        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }
    }

    /**
     * Requests an ad on every other call. When the flag is false it loads an ad and sets the flag;
     * otherwise it only resets the flag, so successive taps run ad, no ad, ad. Because the flag
     * lives on MainActivity, this alternation is shared by any code that reads or writes it.
     */
    private void openList(int site) {

        if (!MainActivity.isShownAd) {

            interstitalAd();
            MainActivity.isShownAd = true;

        } else {
            MainActivity.isShownAd = false;
        }

        SiteList fr = new SiteList();
        Bundle bundle = new Bundle();
        // SiteList reads this back with bundle.get("site") and casts it to int.
        bundle.putSerializable("site", site);
        fr.setArguments(bundle);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fr);
        // Adding the transaction to the back stack lets Back return to this menu.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Runs the commit at once instead of leaving it queued.
        fm.executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
