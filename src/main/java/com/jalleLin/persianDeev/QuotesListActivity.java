/*
 * Lists the quotes of one category and opens a detail screen for a tapped quote. The category id
 * and name arrive as intent extras, and DataBaseHelper.getAllContactsList loads the rows as Pojo
 * objects that fill the ListView. onResume reloads those rows and copies four of their fields into
 * parallel String arrays. The click listener hands those arrays to QuotesDetailActivity, so they
 * must be filled before any tap. A search field in the options menu passes each lowercased query
 * to the adapter's filter, and banner and interstitial ads are loaded alongside the list.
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

import com.example.adapter.QuotesList_Adapter;
import com.example.database.DataBaseHelper;
import com.example.database.Pojo;
import com.example.util.ApplicationContextHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotesListActivity extends ActionBarActivity {

    /**
     * id and catnamee are the two arguments of every database query here; tablename is read from
     * the intent and stored only.
     */
    String id, catnamee, tablename;
    Pojo pojo;
    Toolbar toolbar;
    /**
     * For every index j, the four arrays hold fields of row j of allData, in the same order as the
     * list.
     */
    String[] allArrayQId, allArrayQDetails, allArrayQCatId, allArrayQLId;
    ArrayList<String> allListQId, allListQDetails, allListQCatId, allListQLId;
    ApplicationContextHolder AppC;
    List<Pojo> allData;
    DataBaseHelper db;
    QuotesList_Adapter adapterquoteslist;
    ListView lsv;
    int textlength = 0;
    private InterstitialAd mInterstitial;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quoteslist_activity);
        AppC = ApplicationContextHolder.getAppInstance();

        Intent i = getIntent();
        id = i.getStringExtra("id");
        catnamee = i.getStringExtra("catname");
        tablename = i.getStringExtra("tablename");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(catnamee);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //admmob
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Create the interstitial.
        mInterstitial = new InterstitialAd(this);
        // The ad unit id is set before requestNewInterstitial runs, because that method loads an
        // ad into this instance straight away.
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
        // Request for Ads
        requestNewInterstitial();

        lsv = (ListView) findViewById(R.id.lsv_catitem);
        // toolbar background follows the saved theme index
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

        allListQId = new ArrayList<>();
        allListQDetails = new ArrayList<>();
        allListQCatId = new ArrayList<>();
        allListQLId = new ArrayList<>();
        // These arrays start with length 0. onResume always runs after onCreate and before the
        // user can tap a row, and it refills them.
        allArrayQId = new String[allListQId.size()];
        allArrayQDetails = new String[allListQDetails.size()];
        allArrayQCatId = new String[allListQCatId.size()];
        allArrayQLId = new String[allListQLId.size()];
        db = new DataBaseHelper(this);
        allData = db.getAllContactsList(id, catnamee);

        adapterquoteslist = new QuotesList_Adapter(QuotesListActivity.this,
                R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapterquoteslist);

        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View button, int position, long id) {
                pojo = allData.get(position);
                String lid = pojo.getQL_Id();
                // POSITION is the row's QL_Id parsed as an int, not its place in the list. For
                // example, tapping the third row whose QL_Id is "15" sends 15. A non-numeric id
                // makes parseInt throw NumberFormatException.
                int pos = Integer.parseInt(lid);
                Intent intshow = new Intent(QuotesListActivity.this, QuotesDetailActivity.class);
                intshow.putExtra("POSITION", pos);
                // The four arrays go out exactly as onResume built them, whatever filter the
                // search field has applied to the list.
                intshow.putExtra("QID", allArrayQId);
                intshow.putExtra("QDETAIL", allArrayQDetails);
                intshow.putExtra("QCATID", allArrayQCatId);
                intshow.putExtra("QLID", allArrayQLId);
                startActivity(intshow);
                //Show Ads
                // The interstitial loaded earlier is shown if it is ready, and only then is the
                // next one requested, so a new load never drops a ready ad.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                requestNewInterstitial();
            }
        });


    }

    /**
     * Each call builds a fresh AdRequest and starts a new load into the same InterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The rows are queried again on every resume, so changes made on other screens appear. A
        // new adapter over the fresh list replaces the old one.
        allData = db.getAllContactsList(id, catnamee);

        adapterquoteslist = new QuotesList_Adapter(QuotesListActivity.this,
                R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapterquoteslist);

        allListQId = new ArrayList<String>();
        allListQDetails = new ArrayList<String>();
        allListQCatId = new ArrayList<String>();
        allListQLId = new ArrayList<String>();


        // Each toArray call gets the previous array. When that array is too small, toArray returns
        // a new one sized to the list, so after row j each array has length j+1. Three rows end
        // with arrays of length 3; an empty result leaves them at length 0.
        allArrayQId = new String[allListQId.size()];
        allArrayQDetails = new String[allListQDetails.size()];
        allArrayQCatId = new String[allListQCatId.size()];
        allArrayQLId = new String[allListQLId.size()];

        for (int j = 0; j < allData.size(); j++) {

            Pojo objLatestBean = allData.get(j);
            // QId takes getQL_Id, while QLId takes getQL_QId.
            allListQId.add(objLatestBean.getQL_Id());
            allArrayQId = allListQId.toArray(allArrayQId);
            allListQDetails.add(objLatestBean.getQL_Quotes());
            allArrayQDetails = allListQDetails.toArray(allArrayQDetails);
            allListQCatId.add(objLatestBean.getQL_CatId());
            allArrayQCatId = allListQCatId.toArray(allArrayQCatId);
            allListQLId.add(objLatestBean.getQL_QId());
            allArrayQLId = allListQLId.toArray(allArrayQLId);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.listhome, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // When the search field loses focus, it collapses and its query is cleared, so the
                // next search starts empty.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering happens only in
                // onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke lowercases the text with the device locale and re-filters. The
                // null check skips filtering if no adapter exists yet.
                String text = newText.toString().toLowerCase(Locale.getDefault());
                if (adapterquoteslist != null)
                    adapterquoteslist.filter(text);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
