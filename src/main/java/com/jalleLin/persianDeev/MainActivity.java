/*
 * The launcher: lists the categories from DataBaseHelper and opens the quotes of a tapped one.
 * onResume rebuilds the list, so the font and theme chosen on other screens apply, and shows it at
 * the category last opened. The options menu filters the categories from its search field and opens
 * the favourites, the font and theme settings and the about screen.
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

import com.example.adapter.Category_Adapter;
import com.example.database.DataBaseHelper;
import com.example.database.Pojo;
import com.example.util.ApplicationContextHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {

    Toolbar toolbar;
    /**
     * Application-wide holder of the saved theme index, font size and last opened position, read
     * again on each resume.
     */
    ApplicationContextHolder AppC;
    /**
     * allData is the shown list, which the adapter's filter narrows; allCategory keeps every
     * category, so the saved position is the row's place in the whole list.
     */
    List<Pojo> allData, allCategory;
    DataBaseHelper db;
    Category_Adapter adaptercategory;
    ListView lsv;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Saved values are not read here; onResume reads them, so changes made on other screens
        // apply when this screen comes back.
        AppC = ApplicationContextHolder.getAppInstance();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        lsv = (ListView) findViewById(R.id.lsv_category);
        // Creating the helper does not open the database; the first getAllCategory call in
        // onResume does, and seeds it if needed.
        db = new DataBaseHelper(this);

        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts rows of the filtered list, so indexOf maps it back to the full
                // list. For example, after a search leaves only the third category, tapping row 0
                // saves 2. The lookup works because allCategory holds the same Pojo objects (see
                // the copy in onResume).
                Pojo pojo = allData.get(position);
                AppC.saveLastPosition(allCategory.indexOf(pojo));
                Intent intshow = new Intent(MainActivity.this, QuotesListActivity.class);
                // The id and name pair is what getAllContactsList needs to match a category.
                intshow.putExtra("id", pojo.getQ_CatId());
                intshow.putExtra("catname", pojo.getQ_CatName());
                intshow.putExtra("tablename", pojo.getQTableName());
                startActivity(intshow);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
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

        allData = db.getAllCategory();
        // This is a shallow copy, made before the adapter can narrow allData in place, so it keeps
        // every category.
        allCategory = new ArrayList<Pojo>(allData);
        adaptercategory = new Category_Adapter(MainActivity.this, R.layout.item_category, allData);
        lsv.setAdapter(adaptercategory);
        // The list is unfiltered at this point, so the saved full-list index is also the row's
        // position here.
        lsv.setSelection(AppC.getLastPosition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the search is collapsed and emptied; setQuery fires
                // onQueryTextChange with "", which restores every row.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happened as text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Lowercased with the default locale; the adapter filters match regardless of
                // case.
                String text = newText.toLowerCase(Locale.getDefault());
                // Guards against text arriving before onResume has built an adapter.
                if (adaptercategory != null)
                    adaptercategory.filter(text);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each known item starts its screen and returns true to consume the event; any other item
        // goes to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.action_fav:
                startActivity(new Intent(this, Favoritet_Activity.class));
                return true;
            case R.id.action_setting:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
            case R.id.action_theme:
                startActivity(new Intent(this, Theme_SettingActivity.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
