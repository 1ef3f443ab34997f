/*
 * Shows the sites of one category chosen by the "site" number. Names and URLs come from static
 * MainActivity arrays, or, for number 7, from MainActivity.favoritesList, the rows loaded from the
 * database. onCreateView fills categoryArray, itemUrl and list in the same order and binds them
 * through setAdapter, so one list position names the same entry in all three. A tap replaces
 * fragment_place with a Webview given the category number and position. A confirmed long press
 * either adds the entry through MainActivity.dbActions or, in favorites mode, deletes it and
 * reloads favoritesList and the shown rows. In favorites mode a floating button also opens a
 * dialog for adding a custom entry.
 */
package com.zenvafen.technology.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zenvafen.technology.MainActivity;
import com.zenvafen.technology.R;

import java.util.ArrayList;

public class SiteList extends Fragment {

    /**
     * Static, so the layout from the latest onCreateView is shared across instances.
     */
    private static View view;
    private ListView listview;
    private AdView adView;
    private static int clickedTopicId = 0;
    private Button buttonBir, buttonIki, buttonUc;
    /**
     * categoryArray and itemUrl are parallel arrays indexed by list position, holding the name and
     * URL of each row. categoryName is stored as the Category column whenever a row is saved from
     * this screen.
     */
    private String categoryArray[], itemUrl[], categoryName = "";
    /**
     * The adapter's backing list. Code replaces it with a new list rather than clearing it, so
     * setAdapter must run after each replacement, because an ArrayAdapter keeps the list it was
     * built with.
     */
    ArrayList<String> list = new ArrayList<String>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sitelist, container, false);
        TextView tView = view.findViewById(R.id.textView2);
        tView.setTextColor(getResources().getColor(R.color.textC));
        FloatingActionButton addFavorites = view.findViewById(R.id.floatingActionButton);

        // Defaults to 0 when no arguments are set, which selects General Tech.
        int konuNumarasi = 0;
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The value was stored with putSerializable as an Integer, so the cast unboxes it.
            konuNumarasi = (int) bundle.get("site");
        }

        listview = view.findViewById(R.id.listView);
        // The add button is shown and wired only in favorites mode (7). Elsewhere it is INVISIBLE,
        // which keeps its space in the layout.
        if (konuNumarasi == 7) {
            addFavorites.setVisibility(View.VISIBLE);

            addFavorites
                    .setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            addFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createAddFavorites();
                }
            });

        } else {
            addFavorites.setVisibility(View.INVISIBLE);
        }

        // Each branch sets the title and categoryName, points categoryArray and itemUrl at one
        // pair of static MainActivity arrays, copies the headers into list and binds the adapter.
        // A number outside 0 to 7 matches no branch, so no adapter is set and both arrays stay
        // null.
        if (konuNumarasi == 0) {
            tView.setText("General Tech");
            categoryName = "General Tech";
            categoryArray = MainActivity.generalTechHeader;
            itemUrl = MainActivity.generalTechSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.generalTechHeader.length; i++) {
                list.add(MainActivity.generalTechHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 1) {
            tView.setText("Discussion");
            categoryName = "Discussion";
            categoryArray = MainActivity.discussionHeader;
            itemUrl = MainActivity.discussionSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.discussionHeader.length; i++) {
                list.add(MainActivity.discussionHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 3) {
            tView.setText("Wireless Tech");
            categoryName = "Wireless Tech";
            categoryArray = MainActivity.wirelessTechHeader;
            itemUrl = MainActivity.wirelessTechSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.wirelessTechHeader.length; i++) {
                list.add(MainActivity.wirelessTechHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 2) {
            tView.setText("Healthcare & Life Sciences");
            categoryName = "Healthcare & Life Sciences";
            categoryArray = MainActivity.healthcareHeader;
            itemUrl = MainActivity.healthcareSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.healthcareHeader.length; i++) {
                list.add(MainActivity.healthcareHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 4) {
            tView.setText("PC and Partners");
            categoryName = "PC and Partners";
            categoryArray = MainActivity.partnersHeader;
            itemUrl = MainActivity.partnersSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.partnersHeader.length; i++) {
                list.add(MainActivity.partnersHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 5) {
            tView.setText("Reviews and More");
            categoryName = "Reviews and More";
            categoryArray = MainActivity.reviewsHeader;
            itemUrl = MainActivity.reviewsSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.reviewsHeader.length; i++) {
                list.add(MainActivity.reviewsHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 6) {
            tView.setText("Financial Industry");
            categoryName = "Financial Industry";
            categoryArray = MainActivity.financialHeader;
            itemUrl = MainActivity.financialSites;
            list = new ArrayList<String>();

            for (int i = 0; i < MainActivity.financialHeader.length; i++) {
                list.add(MainActivity.financialHeader[i]);
            }

            setAdapter();
        } else if (konuNumarasi == 7) {
            tView.setText("Favorites");
            categoryName = "Favorites";
            list = new ArrayList<String>();
            // Favorites mode builds the arrays from MainActivity.favoritesList instead. Each row's
            // column 1 is both the shown text and the name, and column 2 is the URL. For example,
            // a row {"5", "Blog", u, "10000", "Favorites"} shows "Blog" and puts u in itemUrl[i].
            categoryArray = new String[MainActivity.favoritesList.size()];
            itemUrl = new String[MainActivity.favoritesList.size()];

            for (int i = 0; i < MainActivity.favoritesList.size(); i++) {
                categoryArray[i] = MainActivity.favoritesList.get(i)[1];
                list.add(MainActivity.favoritesList.get(i)[1]);
                itemUrl[i] = MainActivity.favoritesList.get(i)[2];
            }

            setAdapter();
        }

        // Copied into a final local so the anonymous listeners below can capture it.
        final int finalKonuNumarasi = konuNumarasi;

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Passes only the category number and the tapped position, not the URL itself.
                Webview fr = new Webview();
                Bundle bundle = new Bundle();
                bundle.putSerializable("site", finalKonuNumarasi);
                bundle.putSerializable("siteIndex", position);
                fr.setArguments(bundle);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, fr);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                fm.executePendingTransactions();

            }

        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

                // Outside favorites mode, a confirmed long press saves the row's name and URL,
                // "10000" for the numeric Music column, and the current category. Any exception
                // here is discarded without a message.
                if (finalKonuNumarasi != 7) {
                    dialog.setMessage("Add to my favorites?");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            try {
                                String[] arr = new String[]{
                                        categoryArray[pos],
                                        itemUrl[pos],
                                        "10000",
                                        categoryName
                                };
                                MainActivity.dbActions.addNewItem(arr);
                                // Reloading from the database, rather than appending arr, gives
                                // the new row its database-assigned id in column 0, which a later
                                // delete in favorites mode relies on.
                                MainActivity.favoritesList = MainActivity.dbActions.getFavorites();

                                Toast.makeText(getActivity(), "Added to favorites.", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    dialog.setMessage("Remove from my favorites?");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            try {

                                // The position indexes favoritesList directly because list was
                                // filled from it in the same order. Column 0 is the row id that
                                // deleteFavorite binds.
                                String _id = MainActivity.favoritesList.get(pos)[0];
                                MainActivity.dbActions.deleteFavorite(_id);
                                MainActivity.favoritesList = MainActivity.dbActions.getFavorites();
                                // Rebuild the shown rows so positions keep matching favoritesList.
                                list = new ArrayList<String>();
                                for (int i = 0; i < MainActivity.favoritesList.size(); i++) {
                                    list.add(MainActivity.favoritesList.get(i)[1]);
                                }
                                setAdapter();

                                Toast.makeText(getActivity(), "Removed.", Toast.LENGTH_LONG).show();

                                Log.v("long clicked", "pos: " + pos);
                            } catch (Exception e) {
                                Log.d("Favoriekleme", e.toString());
                            }
                        }
                    });
                }

                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });

                dialog.show();

                // Returning true consumes the long press, so the item click listener does not also
                // fire and open the page.
                return true;
            }
        });

        return view;
    }

    private void openList(int site) {
        SiteList fr = new SiteList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("site", site);
        fr.setArguments(bundle);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fr);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    /**
     * Opens a title-less dialog for entering a custom favorite. It is reachable only from the
     * button shown in favorites mode, so categoryName is "Favorites" when it saves.
     */
    private void createAddFavorites() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_favori);

        final EditText favoriName = dialog.findViewById(R.id.favoriNameEdit);
        final EditText favoriUrl = dialog.findViewById(R.id.favoriUrlEdit);
        Button addFavoriOk = dialog.findViewById(R.id.addFavoriOk);
        Button addFavoriCancel = dialog.findViewById(R.id.addFavoriCancel);

        addFavoriCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        addFavoriOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both fields must be non-empty. After a successful add, favoritesList is
                    // reloaded but the dialog stays open, since only Cancel dismisses it.
                    if (favoriName.getText().length() > 0 && favoriUrl.getText().length() > 0) {
                        String[] arr = new String[]{
                                favoriName.getText().toString(),
                                favoriUrl.getText().toString(),
                                "10000",
                                categoryName
                        };
                        MainActivity.dbActions.addNewItem(arr);
                        MainActivity.favoritesList = MainActivity.dbActions.getFavorites();

                        Toast.makeText(getActivity(), "Added.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Fill in the blanks!!!", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Log.d("Favoriekleme", e.toString());
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wraps the current list in a new adapter on each call. The getView override recolors the
     * built-in text1 view of every row, recycled ones included, with R.color.textColor.
     */
    private void setAdapter() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.textColor));
                return view;
            }
        };
        listview.setAdapter(arrayAdapter);
    }

    private void onLongFavorites(final int kNumarasi, final int index) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("Add to my favorites");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    String[] arr = new String[4];
                    arr[0] = MainActivity.favoritesList.get(index)[1];
                    arr[3] = categoryName;
                    if (kNumarasi != 6) {
                        arr[1] = MainActivity.favoritesList.get(index)[2];
                        arr[2] = "10000";
                    }

                    MainActivity.dbActions.addNewItem(arr);

                    Toast.makeText(getActivity(), "Added to favourites.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.d("Favoriekleme", e.toString());
                }
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });

        dialog.show();
    }

    private void onClickFavorites(int index) {
        Webview fr = new Webview();
        Bundle bundle = new Bundle();
        bundle.putSerializable("favori", "false");
        bundle.putSerializable("todayfavori", "true");
        bundle.putSerializable("konu", "");
        bundle.putSerializable("url", MainActivity.favoritesList.get(index)[2]);
        fr.setArguments(bundle);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fr);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        fm.executePendingTransactions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to adView only when it is non-null. Exceptions are logged, not
        // rethrown, and onPause and onDestroy follow the same pattern.
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
            Log.d("onResume", e.toString());
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause runs.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
            Log.d("onPause", e.toString());
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy runs.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            Log.d("onDestroy", e.toString());
        }

        super.onDestroy();
    }

}
