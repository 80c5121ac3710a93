/*
 * Lets the user view and change the stored theme index, 0 to 9, that the list adapters also read
 * from ApplicationContextHolder. onCreate shows the current choice's label and tints the toolbar.
 * Tapping the theme row opens a single-choice dialog whose listener saves the picked index and
 * updates the label. Leaving through back or the toolbar's up arrow starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.jalleLin.persianDeev;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.ApplicationContextHolder;

public class Theme_SettingActivity extends ActionBarActivity implements View.OnClickListener {
	ApplicationContextHolder Appc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_setting);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
        Appc=ApplicationContextHolder.getAppInstance();
		tvNight = (TextView)findViewById(R.id.tv_viewnight);
		LinearLayout llNight = (LinearLayout)findViewById(R.id.st_ll_night);
		llNight.setOnClickListener(this);

		// Indexes 0 to 9 each pair a label with a toolbar drawable in the same order as the dialog
		// array in onClick. Any other index leaves the label and toolbar as the layout defines
		// them.
		int night = Appc.getNight();
		if(night==0){
			tvNight.setText("آبی_بنفش");
			toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
		}else if(night==1){
			tvNight.setText("قرمز_سیر");
			toolbar.setBackgroundResource(R.drawable.theme_crimson);
		}else if(night==2){
			tvNight.setText("تیره_فیروزه_ای");
			toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
		}else if(night==3){
			tvNight.setText("ارکید_تیره");
			toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
		}else if(night==4){
			tvNight.setText("طفره_زن_آبی");
			toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
		}else if(night==5){
			tvNight.setText("جنگل_سبز");
			toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
		}else if(night==6){
			tvNight.setText("نیلی");
			toolbar.setBackgroundResource(R.drawable.theme_indigo);
		}else if(night==7){
			tvNight.setText("متوسط_بنفش");
			toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
		}else if(night==8){
			tvNight.setText("نارنجی_قرمز");
			toolbar.setBackgroundResource(R.drawable.theme_orangered);
		}else if(night==9){
			tvNight.setText("خاکستری");
			toolbar.setBackgroundResource(R.drawable.theme_dimgray);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
	    switch (menuItem.getItemId()) {
	        // The up arrow goes through onBackPressed, so it returns to MainActivity the same way
	        // as back.
	        case android.R.id.home:
	            onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(menuItem);
	    }
	}
	/**
	 * Assigned in onCreate; the dialog listener writes the new label into it.
	 */
	private TextView tvNight;
	@Override
	public void onClick(View view) {
		int viewid = view.getId();
		switch (viewid) {
		case R.id.st_ll_night:
			// Array order is the index the listener saves: entry i here must match index i in
			// onCreate and onclickdialog1.
			final CharSequence[] fontnight = { "آبی_بنفش", "قرمز_سیر", "تیره_فیروزه_ای", "ارکید_تیره", "طفره_زن_آبی",
					"جنگل_سبز", "نیلی", "متوسط_بنفش", "نارنجی_قرمز", "خاکستری" };
			// The chain below maps an index 0 to 9 onto itself; only an out-of-range stored value
			// keeps this default of 1, checking the second entry.
			int temppos = 1;
			int night = Appc.getNight();
			if(night==0){
				temppos=0;
			}else if(night==1){
				temppos=1;
			}else if(night==2){
				temppos=2;
			}else if(night==3){
				temppos=3;
			}else if(night==4){
				temppos=4;
			}else if(night==5){
				temppos=5;
			}else if(night==6){
				temppos=6;
			}else if(night==7){
				temppos=7;
			}else if(night==8){
				temppos=8;
			}else if(night==9){
				temppos=9;
			}
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("تغییر زمینه");
			builder1.setSingleChoiceItems(fontnight, temppos, onclickdialog1);
			AlertDialog finalalert1 = builder1.create();
			finalalert1.show();
			break;
		default:
			break;
		}
	}
	/**
	 * Created with the activity but reads Appc only when clicked, which is after onCreate has set
	 * it. Saving changes the label at once, while the toolbar keeps its old background until
	 * onCreate runs again.
	 */
	DialogInterface.OnClickListener onclickdialog1 = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int pos) {

			if (pos == 0) {
				Appc.saveNight(0);
				tvNight.setText("آبی_بنفش");
				dialog.dismiss();
			} else if(pos == 1){
				Appc.saveNight(1);
				tvNight.setText("قرمز_سیر");
				dialog.dismiss();
			}else if(pos == 2){
                Appc.saveNight(2);
				tvNight.setText("تیره_فیروزه_ای");
				dialog.dismiss();
			}else if(pos == 3){
                Appc.saveNight(3);
				tvNight.setText("ارکید_تیره");
				dialog.dismiss();
			}else if(pos == 4){
                Appc.saveNight(4);
				tvNight.setText("طفره_زن_آبی");
				dialog.dismiss();
			}else if(pos == 5){
                Appc.saveNight(5);
				tvNight.setText("جنگل_سبز");
				dialog.dismiss();
			}else if(pos == 6){
                Appc.saveNight(6);
				tvNight.setText("نیلی");
				dialog.dismiss();
			}else if(pos == 7){
                Appc.saveNight(7);
				tvNight.setText("متوسط_بنفش");
				dialog.dismiss();
			}else if(pos == 8){
                Appc.saveNight(8);
				tvNight.setText("نارنجی_قرمز");
				dialog.dismiss();
			}else if(pos == 9){
                Appc.saveNight(9);
				tvNight.setText("خاکستری");
				dialog.dismiss();
			}
		}
	};
	/**
	 * super finishes this activity first. The new intent then brings MainActivity up, and
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing MainActivity in this
	 * task.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent intgo=new Intent(this,MainActivity.class);
		intgo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intgo);
	}
}
