/*
 * Binds category records to rows inflated from a caller-supplied layout, setting each category
 * name's text size and row background from settings read through ApplicationContextHolder. The
 * constructor's list is both the ArrayAdapter's backing list and the one filter rewrites. A copy
 * taken at construction keeps the full set, so filter can narrow and restore rows in place.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalleLin.persianDeev.R;
import com.example.database.Pojo;
import com.example.util.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Category_Adapter extends ArrayAdapter<Pojo>
{
	ApplicationContextHolder AppC;
	private Activity activity;
	private List<Pojo> itemsLatest;
	private Pojo objLatestBean;
	private int row;
	/**
	 * Snapshot taken once in the constructor, and filter always rebuilds from it, so items added
	 * to the caller's list afterwards are not part of any filter result.
	 */
	private ArrayList<Pojo> arraycat;
	Bitmap bgr;
	/**
	 * Starts at -1 so the first bound row, position 0, counts as a downward move.
	 */
	private int lastPosition = -1;

	public Category_Adapter(Activity act, int resource, List<Pojo> arrayList)
	{
		super(act, resource, arrayList);
		activity = act;
		this.row = resource;
		this.itemsLatest = arrayList;
		this.arraycat = new ArrayList<Pojo>();
		this.arraycat.addAll(itemsLatest);
		AppC=ApplicationContextHolder.getAppInstance();

	}

	public class ViewHolder
	{
		public TextView txt_category;
public LinearLayout lay_cat;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		final ViewHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		// Same as position < size(); for any other position the view comes back unbound, so a
		// recycled view keeps its earlier text.
		if (itemsLatest != null && itemsLatest.size() >= (position + 1))
		{
			objLatestBean = itemsLatest.get(position);

            // Direction comes from the last bound position: binding 5 after 4 slides in from the
            // bottom, and binding 3 after 4 slides in from the top.
            Animation animatoin = AnimationUtils.loadAnimation(getContext(),
                    (position > lastPosition) ? R.anim.slide_in_bottom : R.anim.slide_in_top);
            view.startAnimation(animatoin);
            lastPosition = position;

			holder.txt_category= (TextView) view.findViewById(R.id.textViewcat);
			holder.lay_cat= (LinearLayout) view.findViewById(R.id.lay_cat);
			holder.txt_category.setText(objLatestBean.getQ_CatName().toString());
			// A stored size of 0 or 16 both give 16, and any other value such as 20 is used as is;
			// setTextSize with a plain number treats it as scaled pixels.
			int fontin=AppC.getFont();


			if(fontin==0 || fontin==16){
				holder.txt_category.setTextSize(16);
			}else{
				holder.txt_category.setTextSize(fontin);
			}
			if(AppC.getNight()==0){
				// An index outside 0-9 keeps the recycled row's previous colour and background.
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_blueviolet);
			}else if(AppC.getNight()==1){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_crimson);
			}else if(AppC.getNight()==2){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_darkcyan);
			}else if(AppC.getNight()==3){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_darkorchid);
			}else if(AppC.getNight()==4){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_dodgerblue);
			}else if(AppC.getNight()==5){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_forestgreen);
			}else if(AppC.getNight()==6){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_indigo);
			}else if(AppC.getNight()==7){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_mediumpurple);
			}else if(AppC.getNight()==8){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_orangered);
			}else if(AppC.getNight()==9){
				holder.txt_category.setTextColor(Color.WHITE);
				holder.lay_cat.setBackgroundResource(R.drawable.theme_dimgray);
			}

		}

		return view;
	}






	/**
	 * Case-insensitive substring match in the default locale, so the query "lo" keeps "Love" and
	 * "Hello". An empty query restores every snapshot item, and a null one throws at toLowerCase.
	 * notifyDataSetChanged makes the list redraw from the rewritten backing list.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		itemsLatest.clear();
		if (charText.length() == 0) {
			itemsLatest.addAll(arraycat);
		}
		else
		{
			for (Pojo wp : arraycat)
			{
				if (wp.getQ_CatName().toLowerCase(Locale.getDefault()).contains(charText))
				{
					itemsLatest.add(wp);
				}
			}
		}
		notifyDataSetChanged();

	}





	
}
