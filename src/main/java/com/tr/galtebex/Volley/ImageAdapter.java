/*
 * Loads one image into each grid cell, one cell per URL string in the list given to the
 * constructor. getView reuses a recycled cell when Android passes one, finding its ImageView
 * through the ViewHolder kept in the view's tag. It then asks the shared Volley ImageLoader from
 * AppController to load that position's URL into the view.
 */
package com.tr.galtebex.Volley;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.tr.galtebex.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
	private Context mContext;
	
	ArrayList<String> thumb=new ArrayList<String>();
	
	LayoutInflater mInflater;
	ImageView imgView;
	/**
	 * Keeps a reference to the list passed in rather than a copy, so entries added later appear on
	 * the next getCount or getView call.
	 */
	public ImageAdapter(Context c,ArrayList<String> mthumb)
	{
		mContext=c;
		thumb=mthumb;
		mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return thumb.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 ViewHolder vh;
		if (convertView == null) {
		 
		        // create a new view
		 convertView = mInflater.inflate(R.layout.mygridview_layout, null);
		  vh=new ViewHolder();
		  vh.iv=(ImageView)convertView.findViewById(R.id.image);
		  // Storing the holder in the tag lets the else branch below skip findViewById on recycled
		  // cells.
		  convertView.setTag(vh);
		        }
		        else {
		        	vh=(ViewHolder) convertView.getTag();
		        }
			
	     Log.d("pic url",thumb.get(position));
		 ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		 // The same drawable serves as both placeholder and error image, so a failed load looks
		 // the same as one still in progress.
		 imageLoader.get(thumb.get(position),ImageLoader.getImageListener(vh.iv, 
		 R.drawable.ooich_cross, R.drawable.ooich_cross));
		     
		
	return convertView;
	}

	public static class ViewHolder{
		  ImageView iv;
	}

}
