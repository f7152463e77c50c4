/*
 * Lists upcoming movies from the JSON the host activity passes in the "server" extra, following
 * the same steps as the now-showing tab. onCreateView loads a banner ad, styles a blinking
 * empty-state label and runs UpComing. That task parses upcoming_data in onPostExecute on the main
 * thread, builds one UpComingDao per entry when the count is nonzero, and binds the list to
 * UpComingAdapter.
 */
package com.tr.galtebex.TabPages;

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
import com.tr.galtebex.DAO.UpComingDao;
import com.tr.galtebex.R;
import com.tr.galtebex.adapters.UpComingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_UpComing extends Fragment {

	String datum;
	UpComingAdapter upadapter;
	ListView uplists;
	TextView noMovies;
	Animation aniBlink;
	JSONArray upcoming_array = null;
	/**
	 * Cleared at the start of each parse, so repeated runs replace the rows rather than append to
	 * them.
	 */
	List<UpComingDao> upComingmovie = new ArrayList<UpComingDao>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_fragment_up_coming, container, false);
		
		AdView adView=(AdView)rootView.findViewById(R.id.adView);
		
		  //Initiate an AdRequest.
		  AdRequest adRequest = new AdRequest.Builder().build();
		  
		  //Load the adView with the ad request.
		  adView.loadAd(adRequest);
		noMovies = (TextView) rootView.findViewById(R.id.textViewNoMoview);
		aniBlink = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
		noMovies.startAnimation(aniBlink);
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Dosis.ttf");
		noMovies.setTypeface(tf);
		uplists=(ListView)rootView.findViewById(R.id.list);
		
		Intent b = getActivity().getIntent();
		datum =b.getStringExtra("server");

		new UpComing().execute();
		return rootView;
	}
	
	class UpComing extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... args) {
			// Does nothing off the main thread; it only lets onPostExecute run.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {

//			----------------------------------------UPCOMING CHECKING FOR COUNT STARTS------------------------------------------
			upComingmovie.clear();
			try {
				JSONObject jsonObject = new JSONObject(datum);
				Log.d("WHOLE DATA",jsonObject.toString());


				// Read as a string and parsed again, which accepts either a nested object or
				// JSON-encoded text.
				String upcoming = jsonObject.getString("upcoming_data");
				
				JSONObject js =  new JSONObject (upcoming);
				Log.d("frgment upcoming data",js.toString());
				int countup=js.getInt("count");
				Log.d("upcoming count", String.valueOf(countup));
				// A zero count shows the message and skips "data" entirely; a nonzero count
				// iterates the array's actual length.
				if(countup==0)
				{
					noMovies.setText("No upcoming movies at the moment. Please come back later.");
					noMovies.setVisibility(View.VISIBLE);
					
				}
				else
				{
					upcoming_array = js.getJSONArray("data");
					for (int i = 0; i < upcoming_array.length(); i++) {
						JSONObject json = upcoming_array.getJSONObject(i);
						// Each entry must have all six keys. A missing one throws, which stops the
						// loop but keeps the entries already added.
						String movie_id=json.getString("movie_id");
						String theatre_name = json.getString("child_name");
						
						String location = json.getString("location");
						String phone = json.getString("phone");
						String movie_name = json.getString("movie_name");
						
						String movie_image=json.getString("movie_image");
						Log.d("iimg up up", movie_image);

						UpComingDao ucd =  new UpComingDao();
						ucd.setMovie_id(movie_id);
						// The theatre name from "child_name" is stored in UpComingDao's child_name
						// field.
						ucd.setChild_name(theatre_name);
						ucd.setLocation(location);
						ucd.setPhone(phone);
						ucd.setMovie_name(movie_name);
						ucd.setMovieimage(movie_image);
						upComingmovie.add(ucd);
					}

				}} catch (JSONException e) {
					e.printStackTrace();

				}
			// Bound even when the list is empty, so a zero count or a parse failure leaves an
			// empty list under the message.
			upadapter=new UpComingAdapter(getActivity(), upComingmovie);
			uplists.setAdapter(upadapter);
			upadapter.notifyDataSetChanged();

			

		}
	}
}
