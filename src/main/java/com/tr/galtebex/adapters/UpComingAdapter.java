/*
 * Binds UpComingDao entries to rows showing theatre, location, movie name and a poster from the
 * shared Volley ImageLoader, each with a notify button. A tap shows a toast and starts
 * SendMovieRequest, an AsyncTask that sends the movie name and GcmMainActivity.regid to a server
 * URL with an HTTP GET. The response body is only logged. The toast appears before the request
 * runs and does not depend on its result.
 */
package com.tr.galtebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.tr.galtebex.Collection.Urls;
import com.tr.galtebex.DAO.UpComingDao;
import com.tr.galtebex.R;
import com.tr.galtebex.Volley.AppController;
import com.tr.galtebex.pushnotification.GcmMainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpComingAdapter extends BaseAdapter {
	Typeface tf;
	private List<UpComingDao> upComingItems;
	LayoutInflater mInflater;
	private Activity mContext;

	public static class ViewHolder
	{
		ImageView img;
		TextView moviename,theatrename,location,phone,nomovie;
		Button btnNotify;
	}

	public UpComingAdapter(Activity c,List<UpComingDao>upComing)
	{
		mContext=c;
		upComingItems=upComing;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return upComingItems.size();
	}

	@Override
	public Object getItem(int location) {
		return upComingItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local holder, taken from the freshly inflated view or from the recycled view's tag.
		ViewHolder vh;
		if(convertView==null)
		{
			convertView = mInflater.inflate(R.layout.upcominglist, null);
			vh=new ViewHolder();
			vh.img=(ImageView)convertView.findViewById(R.id.Upthumbnail);
			vh.theatrename=(TextView)convertView.findViewById(R.id.tvUpTheatre);
			vh.location=(TextView)convertView.findViewById(R.id.tvUpLocation);
			vh.moviename=(TextView)convertView.findViewById(R.id.tvUpMovieName);
			vh.btnNotify=(Button)convertView.findViewById(R.id.btnNotify);
			
			convertView.setTag(vh);
			
			
		}
		else
		{
			vh=(ViewHolder) convertView.getTag();
		}
		
		
		
		// Final so the click listener below keeps the entry this row showed when it was bound.
		final UpComingDao up=upComingItems.get(position);

		vh.theatrename.setText(up.getChild_name());
		vh.location.setText(up.getLocation());
		vh.moviename.setText(up.getMovie_name());
		
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		imageLoader.get(up.getMovieimage(),
				ImageLoader.getImageListener(vh.img, R.drawable.ooich_cross,
						R.drawable.ooich_cross));
		tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Dosis.ttf");
		
		vh.theatrename.setTypeface(tf);
		vh.location.setTypeface(tf);
		vh.moviename.setTypeface(tf);
		vh.btnNotify.setTypeface(tf);

		vh.btnNotify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "We will notify you when movie releases", Toast.LENGTH_SHORT).show();
				Log.d("push request", "hello");
				// Each tap starts a new task, so repeated taps send repeated requests.
				new SendMovieRequest().execute(up.getMovie_name());
			}
		});
		
		
		return convertView;
	}
	
	/**
	 * A non-static inner class, so each running task keeps a reference to the adapter and its
	 * Activity.
	 */
	public class SendMovieRequest extends AsyncTask<String, String ,String>
	{
		

		@Override
		protected String doInBackground(String... params) {
			 HttpClient httpClient=new DefaultHttpClient();
			 try {
				 // With the movie name Star Wars and regid abc, the URL becomes the base followed
				 // by /id:0?movie_name=Star+Wars&gcm_id=abc. The name is URL-encoded as UTF-8, so
				 // a space becomes +, but the id is appended unencoded.
				 String url=Urls.SENDMOVIE_REQUEST_URL;
				 // Read when the task runs; if the field is still null, string concatenation
				 // appends the text null.
				 String gid=GcmMainActivity.regid;
				 url += "/id:"+0;
				    String str = URLEncoder.encode(params[0], "utf-8");
				   
				 
				 url+="?movie_name="+str+"&gcm_id="+gid;
				
				 Log.d("Push", url);
				 HttpGet httpGet=new HttpGet(url);
				HttpResponse response= httpClient.execute(httpGet);
				HttpEntity resEntity = response.getEntity();
				// A response without an entity is skipped; otherwise the body is read, trimmed and
				// logged, and nothing else uses it.
				if(resEntity!=null)
				{
					String str1=EntityUtils.toString(resEntity).trim();
					
					Log.d("Respo ", "Response: " + str1);
					
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	

}
