/*
 * Binds a list of MovieFoundDao results to rows showing theatre, movie, location, show time, block
 * and a poster loaded through the shared Volley ImageLoader. Each row has two buttons: one opens
 * the item's link with ACTION_VIEW, and the other calls its phone number with ACTION_CALL. getView
 * recycles rows through the ViewHolder stored in each view's tag. The holder and the current item
 * are kept in fields that every getView call overwrites, so they hold meaningful values only
 * during that call.
 */
package com.tr.galtebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.tr.galtebex.DAO.MovieFoundDao;
import com.tr.galtebex.R;
import com.tr.galtebex.Volley.AppController;

import java.util.List;

public class MovieFoundAdapter extends BaseAdapter {
	MovieFoundDao m;
	private Activity mContext;
	Typeface tf;
	private List<MovieFoundDao> foundItems;
	LayoutInflater mInflater;
	ViewHolder vh;

	public static class ViewHolder {
		public ImageView iv;
		public TextView theatrename, location, moviename, showtime, blockname;
		public Button btnPhono,btnSearchBuk;
	}

	/**
	 * An Activity is required because the click listeners call startActivity and the font is
	 * loaded from its assets.
	 */
	public MovieFoundAdapter(Activity c, List<MovieFoundDao> foundShowing) {
		mContext = c;
		foundItems = foundShowing;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return foundItems.size();
	}

	@Override
	public Object getItem(int location) {
		return foundItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
		 	convertView = mInflater.inflate(R.layout.list_item, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.searchthumbnail);
			vh.theatrename = (TextView) convertView
					.findViewById(R.id.tvtheatrename);
			vh.moviename = (TextView) convertView
					.findViewById(R.id.tvmoviename);
			vh.location = (TextView) convertView.findViewById(R.id.tvlocation);
			vh.showtime = (TextView) convertView.findViewById(R.id.tvshowtime);
			vh.blockname = (TextView) convertView
					.findViewById(R.id.tvtheaterblock);
			vh.btnSearchBuk=(Button)convertView.findViewById(R.id.btnSearchBook);
			vh.btnPhono=(Button)convertView.findViewById(R.id.btnPhono);
				convertView.setTag(vh);	
		} else {
			vh = (ViewHolder) convertView.getTag();

		}
		 // item is a final local because the click listeners below outlive this call, while the
		 // field m is replaced by the next getView.
		 m = foundItems.get(position);
		 final MovieFoundDao item = m;
		
		vh.theatrename.setText(m.getTheatrename());
		vh.moviename.setText(m.getMoviename());
		vh.location.setText(m.getLocation());
		vh.showtime.setText("Show Time:"+m.getShowtime());
		vh.blockname.setText(m.getTheatreblock());

		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		imageLoader.get(m.getMovieimage(),
				ImageLoader.getImageListener(vh.iv, R.drawable.ooich_cross,
						R.drawable.ooich_cross));
		// The Dosis font is loaded from assets on every bind and applied to all five labels and
		// both buttons.
		tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Dosis.ttf");
		vh.theatrename.setTypeface(tf);
		vh.moviename.setTypeface(tf);
		vh.location.setTypeface(tf);
		vh.showtime.setTypeface(tf);
		vh.blockname.setTypeface(tf);
		vh.btnPhono.setTypeface(tf);
		vh.btnSearchBuk.setTypeface(tf);

		// Listeners are set on every bind, replacing those a recycled row carried, so a click
		// always acts on the row's current item.
		vh.btnSearchBuk.setOnClickListener (new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				Uri uri=Uri.parse(item.getLink());
				Intent intent=new Intent(Intent.ACTION_VIEW,uri);

				mContext.startActivity(intent);

				
			}
		});
		
		vh.btnPhono.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent=new Intent(Intent.ACTION_CALL);
				// For example, a phone value of 12345 gives the URI tel:12345; ACTION_CALL places
				// the call directly rather than opening the dialer.
				myIntent.setData(Uri.parse("tel:" + item.getPhone()));
				mContext.startActivity(myIntent);
				
				
			}
		});

		return convertView;

	}

}
