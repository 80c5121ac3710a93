/*
 * Shows a static about screen. It inflates the layout and installs a toolbar, titled from a string
 * resource, as the support action bar with an up arrow. It then colours that toolbar from the
 * shared holder's getNight value and treats the up arrow as a back press.
 */
package com.jalleLin.persianDeev;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.example.util.ApplicationContextHolder;

public class AboutActivity extends ActionBarActivity{
    ApplicationContextHolder AppC;
WebView webview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle(getString(R.string.menu_about));
            // getSupportActionBar on the next lines reads the toolbar installed here, so this call
            // must come before them.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppC = ApplicationContextHolder.getAppInstance();
        // Each of the values 0 to 9 maps to one drawable. Any other value leaves the toolbar with
        // its layout background.
        if(AppC.getNight() == 0){
            toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
        }else if(AppC.getNight() == 1){
            toolbar.setBackgroundResource(R.drawable.theme_crimson);
        }else if(AppC.getNight() == 2){
            toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
        }else if(AppC.getNight() == 3){
            toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
        }else if(AppC.getNight() == 4){
            toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
        }else if(AppC.getNight() == 5){
            toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
        }else if(AppC.getNight() == 6){
            toolbar.setBackgroundResource(R.drawable.theme_indigo);
        }else if(AppC.getNight() == 7){
            toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
        }else if(AppC.getNight() == 8){
            toolbar.setBackgroundResource(R.drawable.theme_orangered);
        }else if(AppC.getNight() == 9){
            toolbar.setBackgroundResource(R.drawable.theme_dimgray);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow (android.R.id.home) behaves like the back key. Every other item returns
        // whatever the superclass reports.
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
