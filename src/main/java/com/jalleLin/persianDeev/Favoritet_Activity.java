/*
 * Lists the saved favorite quotes from the favorites database, reloads them each time the screen
 * resumes, and opens a detail screen for a tapped entry. onCreate sets up the toolbar, a banner
 * ad, the adapter and the click listener. onResume, which always follows onCreate, reloads the
 * rows, builds a new adapter and fills four parallel string arrays that the click listener passes
 * along as extras. The search box filters whichever adapter is current, and a resume replaces that
 * adapter.
 */
package com.jalleLin.persianDeev;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.FavoriteAdapter;
import com.example.database.DataBaseHelperFav;
import com.example.database.PojoFav;
import com.example.util.ApplicationContextHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Favoritet_Activity extends ActionBarActivity {
    ApplicationContextHolder AppC;
    ListView lsv;
    TextView txt_no;
    DataBaseHelperFav db;
    List<PojoFav> allData;
    FavoriteAdapter adapter;
    private AdView mAdView;
    PojoFav pojo;
    Toolbar toolbar;
    /**
     * These are parallel collections: index j in each holds one field of allData's j-th row (id,
     * quote text, category id, quote id). They are filled only in onResume.
     */
    ArrayList<String> allListQId, allListQDetails, allListQCatId, allListQLId;
    String[] allArrayQId, allArrayQDetails, allArrayQCatId, allArrayQLId;
    int textlength = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("برگزیده");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppC = ApplicationContextHolder.getAppInstance();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        lsv = (ListView) findViewById(R.id.lsv_favorite);
        txt_no = (TextView) findViewById(R.id.textView1);
        db = new DataBaseHelperFav(this);
        // onResume replaces this load and adapter again right after onCreate returns.
        allData = db.getAllData();
        adapter = new FavoriteAdapter(Favoritet_Activity.this, R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapter);
        if (AppC.getNight() == 0) {
            toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
        } else if (AppC.getNight() == 1) {
            toolbar.setBackgroundResource(R.drawable.theme_crimson);
        } else if (AppC.getNight() == 2) {
            toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
        } else if (AppC.getNight() == 3) {
            toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
        } else if (AppC.getNight() == 4) {
            toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
        } else if (AppC.getNight() == 5) {
            toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
        } else if (AppC.getNight() == 6) {
            toolbar.setBackgroundResource(R.drawable.theme_indigo);
        } else if (AppC.getNight() == 7) {
            toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
        } else if (AppC.getNight() == 8) {
            toolbar.setBackgroundResource(R.drawable.theme_orangered);
        } else if (AppC.getNight() == 9) {
            toolbar.setBackgroundResource(R.drawable.theme_dimgray);
        }
        // The empty-state text shows only when no favorites exist. INVISIBLE still keeps its space
        // in the layout.
        if (allData.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
        } else {
            txt_no.setVisibility(View.INVISIBLE);
        }
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allData as it was last loaded.
                pojo = allData.get(position);
                // The POSITION extra carries the number parsed from the entry's QId, not its list
                // index. A QId that is not a number makes parseInt throw NumberFormatException.
                int pos = Integer.parseInt(pojo.getFQL_QId());
                Intent intshow = new Intent(Favoritet_Activity.this, QuotesDetailActivity.class);
                // The four arrays come from the latest onResume, so their index j matches
                // allData's row j from that same load.
                intshow.putExtra("POSITION", pos);
                intshow.putExtra("QID", allArrayQId);
                intshow.putExtra("QDETAIL", allArrayQDetails);
                intshow.putExtra("QCATID", allArrayQCatId);
                intshow.putExtra("QLID", allArrayQLId);
                Favoritet_Activity.this.startActivity(intshow);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back favorites added or removed on other screens.
        allData = db.getAllData();
        adapter = new FavoriteAdapter(Favoritet_Activity.this, R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapter);
        if (allData.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
        } else {
            txt_no.setVisibility(View.INVISIBLE);
        }
        allListQId = new ArrayList<String>();
        allListQDetails = new ArrayList<String>();
        allListQCatId = new ArrayList<String>();
        allListQLId = new ArrayList<String>();
        // The seed arrays have length zero. toArray(a) allocates a new array whenever a is too
        // small, so each call in the loop returns a fresh array one entry longer. With 3
        // favorites, every array ends with length 3; with none, all stay empty.
        allArrayQId = new String[allListQId.size()];
        allArrayQDetails = new String[allListQDetails.size()];
        allArrayQCatId = new String[allListQCatId.size()];
        allArrayQLId = new String[allListQLId.size()];
        for (int j = 0; j < allData.size(); j++) {
            PojoFav objLatestBean = allData.get(j);
            allListQId.add(objLatestBean.getFQL_Id());
            allArrayQId = allListQId.toArray(allArrayQId);
            allListQDetails.add(objLatestBean.getFQL_Quotes());
            allArrayQDetails = allListQDetails.toArray(allArrayQDetails);
            allListQCatId.add(objLatestBean.getFQL_CatId());
            allArrayQCatId = allListQCatId.toArray(allArrayQCatId);
            allListQLId.add(objLatestBean.getFQL_QId());
            allArrayQLId = allListQLId.toArray(allArrayQLId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fav_search, menu);
        // The SearchView is the action view of the search item inflated from fav_search.
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the search field and clears the query without submitting
                // it.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is lowercased with the device's default locale before filtering. The
                // null check skips filtering while no adapter exists.
                String text = s.toString().toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(text);
                }
                // Returning false leaves SearchView to apply its own default handling too.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back. Other items return the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
