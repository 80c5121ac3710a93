/*
 * Shows one swipeable page per quote, with the quotes passed in through the launching Intent as
 * string arrays, and lets the user share, copy or favorite the quote on the visible page. onCreate
 * reads the arrays, attaches QuotesPagerAdapter, jumps to the page whose id matches the POSITION
 * extra, and wires the share buttons. Every action finds its quote by using the pager's current
 * item as an index into those arrays. Favorite state lives in DataBaseHelperFav, keyed by the QLID
 * value, and is shown as the icon of the first menu item, so onCreateOptionsMenu must store the
 * menu before FirstFav reads it.
 */
package com.jalleLin.persianDeev;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DataBaseHelperFav;
import com.example.database.PojoFav;
import com.example.util.ApplicationContextHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class QuotesDetailActivity extends ActionBarActivity{
	
	Toolbar toolbar;
	
	/**
	 * Supplies the font size and theme index that instantiateItem reads each time it builds a
	 * page.
	 */
	ApplicationContextHolder AppC;
	
	ImageView img_sms,img_twit,img_whats;
	/**
	 * The quote arrays are always read at the same index, so entry i of each describes the same
	 * quote; the length of allArrayQId gives the page count.
	 */
	String[] allArrayQId;
	String[] allArrayQDetails;
	public DataBaseHelperFav db;
	String[] allArrayQCatId;
	String[] allArrayQLId;
	
	String[] allArrayTName;

	/**
	 * Scratch fields that the handlers and instantiateItem overwrite, so they hold whichever quote
	 * was read last, not necessarily the visible one.
	 */
	String qid;
	String qdetails;
	String qcatid;
	String qlid;
	String qtname;
	
	private AdView mAdView;
	/**
	 * Stays null until onCreateOptionsMenu runs; AddtoFav, RemoveFav, FirstFav and onPageSelected
	 * all set the icon of its item 0.
	 */
	private Menu menu;
	int position;
	
	int lastIndex;
	
	ViewPager quotes_page;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quotesviewpager_activity);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		AppC = ApplicationContextHolder.getAppInstance();
		
		/** Set an AdView before calling the loadAd() method **/
		mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
		
		quotes_page = (ViewPager) findViewById(R.id.quotes_viewepager);
		
		img_sms = (ImageView) findViewById(R.id.image_fb);
		img_twit = (ImageView) findViewById(R.id.image_twit);
		img_whats = (ImageView) findViewById(R.id.image_whats);
		
		db = new DataBaseHelperFav(QuotesDetailActivity.this);
		
		Intent intent = getIntent();
		// This value is matched against quote ids below, not used as a page index; a missing extra
		// gives 0.
		currentPosition = intent.getIntExtra("POSITION",0);
		
		allArrayQId = intent.getStringArrayExtra("QID");
		allArrayQDetails = intent.getStringArrayExtra("QDETAIL");
		allArrayQCatId = intent.getStringArrayExtra("QCATID");
		allArrayQLId = intent.getStringArrayExtra("QLID");
		
		// For example, 10 ids give lastIndex = 9, the last valid index.
		lastIndex = allArrayQId.length - 1;
		
		QuotesPagerAdapter adapter = new QuotesPagerAdapter();
		quotes_page.setAdapter(adapter);
		
		// Open the page whose id is the requested position
		boolean found = false;
		int foundIndex = 0;
		// The id must equal the number, so position 3 never opens "13". If nothing matches, the
		// pager stays on page 0.
		for (int index = 0; index < allArrayQId.length; index++) {
			if (allArrayQId[index].equals(String.valueOf(currentPosition))) {
	            found = true;
	            foundIndex = index;
	            break;
	        } 
		}
		
		if (found) {
			quotes_page.setCurrentItem(foundIndex);
		}
		
		// Re-reads the favorite row for the newly shown quote so the menu icon follows the page.
		quotes_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    @Override
		    public void onPageSelected(int position) {
		        int currentItem = quotes_page.getCurrentItem();
		        
		        qlid = allArrayQLId[currentItem];
		        List<PojoFav> pojolist = db.getFavRow(qlid);
		        
		        // An empty result means the quote is not a favorite; if a row comes back whose id
		        // differs from qlid, the icon is left as it was.
		        if (pojolist.size() == 0) {
		            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
		        } else if (pojolist.get(0).getFQL_QId().equals(qlid)) {
		            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
		        }
		    }

		    @Override
		    public void onPageScrolled(int arg0, float arg1, int arg2) {}

		    @Override
		    public void onPageScrollStateChanged(int arg0) {}
		});
        
		img_sms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				position = quotes_page.getCurrentItem();
				qdetails = allArrayQDetails[position];
				
				// Opens the messaging composer through the SMS MIME type, with the quote and a
				// store link built from getPackageName() in the sms_body extra.
				Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW);
				mIntent.putExtra("sms_body", qdetails + "\nhttps://play.google.com/store/apps/details?id="+getPackageName());
				mIntent.setType("vnd.android-dir/mms-sms");
				startActivity(mIntent);
				
				}					 
			});
		
		img_twit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				position = quotes_page.getCurrentItem();
				qdetails = allArrayQDetails[position];
				
				// Targets a specific composer activity by class name, so the share only runs when
				// isAppInstalled finds a launch intent for that package.
				if (isAppInstalled("com.twitter.android")) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setClassName("com.twitter.android",  "com.twitter.android.composer.ComposerActivity");
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, qdetails + "\nhttps://play.google.com/store/apps/details?id="+getPackageName());
				startActivity(i);
				} else {
					// Shown instead of sharing when the target package has no launch intent.
					Toast.makeText(QuotesDetailActivity.this, "\u062a\u0648\u06cc\u06cc\u062a\u0631 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
				}
				}
				});
		
		img_whats.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				position = quotes_page.getCurrentItem();
				qdetails = allArrayQDetails[position];
				
				if (isAppInstalled("com.whatsapp")) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, qdetails + "\nhttps://play.google.com/store/apps/details?id="+getPackageName());
				sendIntent.setType("text/plain");

				// Restricting the ACTION_SEND to one package skips the system chooser.
				sendIntent.setPackage("com.whatsapp");
				startActivity(sendIntent);
				} else {
					Toast.makeText(QuotesDetailActivity.this, "\u0648\u0627\u062a\u0633\u0627\u067e \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
				}
				}
				});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Must be assigned before FirstFav, which sets the icon on this menu.
		this.menu = menu;
	    
	    FirstFav();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			return true;
			
			// Toggles the favorite: no stored row adds the quote, and a row with a matching id
			// removes it; either path then updates the icon.
			case R.id.fav :
				
				position = quotes_page.getCurrentItem();
				qlid = allArrayQLId[position];
				List<PojoFav> pojolist = db.getFavRow(qlid);
				
				if (pojolist.size() == 0) {
					AddtoFav(position);
				} else if (pojolist.get(0).getFQL_QId().equals(qlid)) {
					RemoveFav(position);
				}
				
				return true;
					
			case R.id.share:
				position = quotes_page.getCurrentItem();
				qdetails = allArrayQDetails[position];
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				// Unlike the image buttons, this message adds a download line before the store
				// link, and no target package is set.
				shareIntent.putExtra(Intent.EXTRA_TEXT, qdetails + "\nDownload This Application from PlayStore https://play.google.com/store/apps/details?id="+getPackageName());
				
				shareIntent.setType("text/plain");
				startActivity(shareIntent);
				
				return true;
			
			case R.id.copy:
			
				position = quotes_page.getCurrentItem();
				qdetails = allArrayQDetails[position];
			
				// Uses the older text-only clipboard call, which replaces whatever the clipboard
				// held.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			
				clipboard.setText(qdetails + "");
				Toast.makeText(QuotesDetailActivity.this, "\u0645\u062a\u0646 \u06a9\u067e\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a \u0628\u0647 \u06a9\u0644\u06cc\u067e \u0628\u0648\u0631\u062f", Toast.LENGTH_SHORT).show();
			
				return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Stores all four fields of the quote at this page index as a new favorite row, then shows the
	 * filled icon.
	 */
	public void AddtoFav(int position) {
		qid = allArrayQId[position];
		qdetails = allArrayQDetails[position];
		qcatid = allArrayQCatId[position];
		qlid = allArrayQLId[position];
		
		db.AddtoFavoriteFv(new PojoFav(qid, qdetails, qcatid, qlid));
		Toast.makeText(getApplicationContext(),
				"\u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647 \u0628\u0647 \u0641\u0627\u06cc\u0644",
				Toast.LENGTH_SHORT).show();
		menu.getItem(0).setIcon(
				getResources().getDrawable(R.drawable.fav_hover));
	}
	
	/**
	 * Deletes by the QLID value alone, which is the same key getFavRow looks up.
	 */
	public void RemoveFav(int position) {
		qlid = allArrayQLId[position];
		
		db.RemoveFav(new PojoFav(qlid));
		Toast.makeText(getApplicationContext(), "\u062d\u0630\u0641 \u0627\u0632 \u0646\u0634\u0627\u0646\u0647",
				Toast.LENGTH_SHORT).show();
		menu.getItem(0).setIcon(
				getResources().getDrawable(R.drawable.fav));
	}
	
	/**
	 * Sets the starting icon for the page shown when the menu is created, using the same check as
	 * onPageSelected.
	 */
	public void FirstFav() {

		final int first = quotes_page.getCurrentItem();
		final String quoteId = allArrayQLId[first];
		
		List<PojoFav> pojolist = db.getFavRow(quoteId);
		if (pojolist
				.size() == 0) {
			menu.getItem(0)
					.setIcon(
							getResources()
									.getDrawable(
											R.drawable.fav));
		} else if (pojolist.get(0)
				.getFQL_QId().equals(quoteId)) {
			menu.getItem(0)
					.setIcon(
							getResources()
									.getDrawable(
											R.drawable.fav_hover));
		}
	}
	
	/**
	 * getLaunchIntentForPackage returns null when the package has no launchable activity, so such
	 * a package counts as not installed.
	 */
	protected boolean isAppInstalled(String uri) {
		PackageManager mPackageManager = getPackageManager();
		Intent mIntent = mPackageManager.getLaunchIntentForPackage(uri);
		if (mIntent != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Default for the requested quote id until onCreate overwrites it from the Intent.
	 */
	private int currentPosition = 0;

	/**
	 * Builds a fresh page view for each index and uses that view itself as the page key.
	 */
	private class QuotesPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;

		QuotesPagerAdapter() {
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return allArrayQId.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the very view it added.
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated without attaching so it can be added at index 0 below and then returned as
			// the key.
			View pageLayout = inflater.inflate(R.layout.quotesdetail_activity, view, false);
			assert pageLayout != null;

			TextView txt_quotes = (TextView) pageLayout.findViewById(R.id.textView_quotes);
			RelativeLayout rel_bg = (RelativeLayout) pageLayout.findViewById(R.id.quosec);

			// Overwrites the activity's shared fields; the pager also builds pages next to the
			// visible one, so these can end up describing a page the user cannot see.
			qid = allArrayQId[position];
			qdetails = allArrayQDetails[position];
			qcatid = allArrayQCatId[position];
			qlid = allArrayQLId[position];

			// Parses the stored text as HTML and keeps only the plain characters, dropping markup.
			String formattedStringdeta = Html.fromHtml(qdetails).toString();
			txt_quotes.setText(formattedStringdeta);
			
			// A stored size of 0 falls back to 16, and any other value is used as given; for
			// example 0 gives 16 and 20 gives 20.
			int fontSize=AppC.getFont();
			if (fontSize!= 0){
				if (fontSize== 16 ){
			txt_quotes.setTextSize(16);
				}else{
					txt_quotes.setTextSize(fontSize);	
				}
			}else{
			txt_quotes.setTextSize(16);
		}
			
			// Indexes 0 to 9 each pick one background for both the page and the toolbar; any other
			// value leaves both at their layout defaults.
			if(AppC.getNight()==0){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_blueviolet);
				toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
			  }else if(AppC.getNight()==1){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_crimson);
				toolbar.setBackgroundResource(R.drawable.theme_crimson);
			  }else if(AppC.getNight()==2){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_darkcyan);
				toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
			  }else if(AppC.getNight()==3){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_darkorchid);
				toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
			  }else if(AppC.getNight()==4){
			  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_dodgerblue);
				toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
			  }else if(AppC.getNight()==5){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_forestgreen);
				toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
			  }else if(AppC.getNight()==6){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_indigo);
				toolbar.setBackgroundResource(R.drawable.theme_indigo);
			  }else if(AppC.getNight()==7){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_mediumpurple);
				toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
			  }else if(AppC.getNight()==8){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_orangered);
				toolbar.setBackgroundResource(R.drawable.theme_orangered);
			  }else if(AppC.getNight()==9){
				  
				txt_quotes.setTextColor(Color.WHITE);
				rel_bg.setBackgroundResource(R.drawable.theme_dimgray);
				toolbar.setBackgroundResource(R.drawable.theme_dimgray);
			  }

			// Adding the page to the container is required, since the view was inflated
			// unattached.
			view.addView(pageLayout, 0);
			return pageLayout;
		}

		/**
		 * Removes the page view that instantiateItem added, using the view returned as its key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
