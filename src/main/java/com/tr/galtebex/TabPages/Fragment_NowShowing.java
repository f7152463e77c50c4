/*
 * Lists now-showing movies from JSON that the host activity passes in the "server" intent extra;
 * nothing is fetched here. onCreateView inflates the list, loads a banner ad, styles a blinking
 * empty-state label, stores the extra in datum and runs NowShowing. That task's background step
 * does nothing, so all parsing happens in onPostExecute on the main thread. It reads
 * now_showing.count and, when nonzero, builds one NowShowingDao per entry of now_showing.data and
 * binds the list to NowShowingAdapter.
 */
package com.tr.galtebex.TabPages;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tr.galtebex.DAO.NowShowingDao;
import com.tr.galtebex.R;
import com.tr.galtebex.adapters.NowShowingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_NowShowing extends Fragment {

	NowShowingDao nsd ;
	NowShowingAdapter adapter;
	ListView lists;
	String datum,phone;
	JSONArray nowshowing_array = null;
	ProgressDialog pDialog;
	Animation aniBlink;
	/**
	 * The same list instance is reused and cleared at the start of each parse, so running the task
	 * again does not duplicate rows.
	 */
	List<NowShowingDao> nowshowingmovie = new ArrayList<NowShowingDao>();
	TextView tvNoNowShowing;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_fragment_now_showing, container, false);
		lists=(ListView)rootView.findViewById(R.id.listnow);
		
		AdView adView=(AdView)rootView.findViewById(R.id.adView);
		
		  //Initiate an AdRequest.
		  AdRequest adRequest = new AdRequest.Builder().build();
		  
		  //Load the adView with the ad request.
		  adView.loadAd(adRequest);
		tvNoNowShowing = (TextView) rootView.findViewById(R.id.tvNoNowMovies);
		aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
		// The label blinks from creation, but its text and visibility change here only when the
		// count is zero.
		tvNoNowShowing.startAnimation(aniBlink);
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Dosis.ttf");
		tvNoNowShowing.setTypeface(tf);
		Intent b = getActivity().getIntent();
		datum =b.getStringExtra("server");

		new NowShowing().execute();
		return rootView;
		
	}



	class NowShowing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... args) {
			// Does no background work; returning null just lets onPostExecute run on the main
			// thread.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);


//----------------------------      CHECKING FOR NOWSHOWING MOVIES OR NO-------------------		------------ 
			nowshowingmovie.clear();

			try {
				JSONObject jsonObject = new JSONObject(datum);

//------------------------------	CHECKING WHETHER NOWSHOWING COUNT IS 0 OR !0---------------- ---------
				String nowshow = jsonObject.getString("now_showing");

				Log.d("now now now",nowshow);
				// The value is read as a string and parsed again. This works whether the server
				// sends it as a nested object or as JSON-encoded text.
				JSONObject js =  new JSONObject (nowshow);
				int count=js.getInt("count");
				Log.d("nowshow count", String.valueOf(count));
				// When count is 0, "data" is never read. Otherwise the loop follows the array's
				// real length, not count.
				if(count==0)
				{
					tvNoNowShowing.setText("No nowshowing movies at the moment. Please come back later.");
					tvNoNowShowing.setVisibility(View.VISIBLE);

				}
				else
				{
					nowshowing_array =js.getJSONArray("data");

					Log.d("json array of now showing", nowshowing_array.toString());
					for (int i = 0; i < nowshowing_array.length(); i++) {
						JSONObject json = nowshowing_array.getJSONObject(i);
						Log.d("json data of now showing", json.toString());

						//  SERVER DATA CONTAINER INTO RESPECTIVE VARIABLES---------------------- 

						String theatre_name = json.getString("child_name");
						String location = json.getString("location");
						// phone is a fragment field, so after the loop it holds the last entry's
						// number.
						phone = json.getString("phone");

						Log.d("phono",phone);
						String movie_name = json.getString("movie_name");
						String description = json.getString("description"); 
						String parent_name = json.getString("parent_name"); 
						String block_name = json.getString("block_name");
						String showtime=json.getString("showtime");
						// Any missing key throws JSONException and ends the loop; entries added
						// before it stay in the list, and later ones are dropped.
						String movie_image=json.getString("movie_image");

						//STORING EACH JSON ITEM INSIDE VARIABLES----------------------
						nsd =  new NowShowingDao();	 
						nsd.setTheatre_name(theatre_name);
						nsd.setLocation(location);
						nsd.setMovie_name(movie_name);
						nsd.setDescription(description);
						nsd.setParent_name(parent_name);
						nsd.setBlock_name(block_name);
						nsd.setShow_time(showtime);
						nsd.setMovie_image(movie_image);
						nsd.setPhone(phone);
						nowshowingmovie.add(nsd);

					}
				}	
			} catch (JSONException e) {
				e.printStackTrace();

			}

			//CHECKING ENDS-------------------------------

			adapter=new NowShowingAdapter(getActivity(), nowshowingmovie);
			lists.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}
}
