/*
 * Binds NowShowingDao entries to rows from the nowshowinglist layout, showing theatre, movie,
 * location, show time, block name and a poster fetched through the shared Volley ImageLoader. Rows
 * are recycled through a ViewHolder kept in each view's tag. The holder is stored in a field that
 * every getView call overwrites. The buttons looked up here get the Dosis font but no click
 * listeners.
 */
package com.tr.galtebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.tr.galtebex.DAO.NowShowingDao;
import com.tr.galtebex.R;
import com.tr.galtebex.Volley.AppController;

import java.util.List;

public class NowShowingAdapter extends BaseAdapter {
	private Activity mContext;
	
	Typeface tf;
	/**
	 * Public and the same list object that was passed in, so outside code can change its entries;
	 * getCount reads the size on each call.
	 */
	public List<NowShowingDao> nowShowingItems;
	LayoutInflater mInflater;

	ViewHolder vh;

	
	public static class ViewHolder {
		public ImageView iv;
		public TextView theatrename, moviename, location, showtime, blockname;
		public Button btnBook;
		public Button btnCall;
		public Button phone;
	}

	public NowShowingAdapter(Activity c, List<NowShowingDao> nowshowing) {
		mContext = c;
		nowShowingItems = nowshowing;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nowShowingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return nowShowingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		if (convertView == null) {

			// create a new view
			convertView = mInflater.inflate(R.layout.nowshowinglist, null);

			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.thumbnail);
			vh.theatrename = (TextView) convertView.findViewById(R.id.tvTheatreName);
			vh.moviename = (TextView) convertView.findViewById(R.id.tvMovieName);
			
			// Looked up as a Button; it only receives the font below.
			vh.phone=(Button)convertView.findViewById(R.id.tvPhone);
			
			vh.location = (TextView) convertView
					.findViewById(R.id.tvLocation);
			vh.showtime = (TextView) convertView
					.findViewById(R.id.tvShowTime);
			vh.blockname = (TextView) convertView
					.findViewById(R.id.tvBlockName);
			vh.btnBook=(Button)convertView.findViewById(R.id.btnBook);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		 NowShowingDao m = nowShowingItems.get(position);
		
		vh.theatrename.setText(m.getTheatre_name());
		vh.moviename.setText(m.getMovie_name());
		
		vh.location.setText(m.getLocation());
		// The show time gets a fixed prefix, so a value of 7:30 is displayed as Show Time:7:30.
		vh.showtime.setText("Show Time:"+m.getShow_time());
		vh.blockname.setText(m.getBlock_name());

		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		// Placeholder and error image are the same drawable, so a failed fetch leaves the
		// placeholder showing.
		imageLoader.get(m.getMovie_image(),
				ImageLoader.getImageListener(vh.iv, R.drawable.ooich_cross,
						R.drawable.ooich_cross));
		// The font is loaded from assets again on every bind, then set on each label and button.
		tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Dosis.ttf");
		
		vh.blockname.setTypeface(tf);
		vh.showtime.setTypeface(tf);
		vh.location.setTypeface(tf);
		vh.phone.setTypeface(tf);
		vh.moviename.setTypeface(tf);
		vh.theatrename.setTypeface(tf);
		vh.btnBook.setTypeface(tf);
		
		
		return convertView;

	}

}
