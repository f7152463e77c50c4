/*
 * Loads the theatre list once in onCreate, then serves two user actions on the shared Volley queue
 * from AppController. A grid tap fetches that hall's description and hands the raw reply text to
 * HallDetailsActivity. The search button queries by movie name and rebuilds the result list. The
 * grid has no items until the first reply sets its adapter, so hall_id is already filled before
 * any tap can happen. Every request passes null as its error listener, so a failed request changes
 * nothing on screen.
 */
package com.tr.galtebex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tr.galtebex.Collection.Urls;
import com.tr.galtebex.DAO.MovieFoundDao;
import com.tr.galtebex.Volley.AppController;
import com.tr.galtebex.Volley.ImageAdapter;
import com.tr.galtebex.Volley.TheaterImage;
import com.tr.galtebex.adapters.MovieFoundAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Theatre grid, movie search and the info menu. A tap on a theatre opens its HallDetailsActivity.
 */
public class MainActivity extends Activity {

	GridView gridView;
	ListView lvFound;
	EditText etMovie;
	RequestQueue queue;
	/**
	 * Filled by the MOVIE_URL reply; hall_images and hall_id are read at the same grid positions.
	 */
	TheaterImage theaterImage = new TheaterImage();
	/**
	 * Reused across searches and cleared at the start of each search reply.
	 */
	List<MovieFoundDao> foundItems = new ArrayList<MovieFoundDao>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		gridView = (GridView) findViewById(R.id.gridView);
		lvFound = (ListView) findViewById(R.id.lvFound);
		etMovie = (EditText) findViewById(R.id.etMovie);
		queue = AppController.getInstance().getRequestQueue();

		// A null request body makes JsonObjectRequest send a GET.
		queue.add(new JsonObjectRequest(Urls.MOVIE_URL, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				theaterImage.parseJSON(response);
				gridView.setAdapter(new ImageAdapter(MainActivity.this, theaterImage.hall_images));
			}
		}, null));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid position p maps to hall_id.get(p), appended as the last path segment. With
				// the test data, the second tile asks for get-theatre-description/2.
				queue.add(new StringRequest(Urls.URL_NOW_SHOWING + theaterImage.hall_id.get(position), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Intent intent = new Intent(MainActivity.this, HallDetailsActivity.class);
						// The reply is passed on unparsed as the "server" extra.
						intent.putExtra("server", response);
						startActivity(intent);
					}
				}, null));
			}
		});

		findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uri.encode escapes spaces and reserved characters, so "Star Path" is sent as
				// movie_name=Star%20Path.
				String url = Urls.SENDMOVIE_REQUEST_URL + "?movie_name=" + Uri.encode(etMovie.getText().toString());
				queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Clearing first makes each reply replace the previous results. If two
						// searches overlap, the reply that arrives last is the one shown.
						foundItems.clear();
						// The try wraps the whole loop, so a missing key in one element stops
						// parsing there. Elements before it stay in foundItems and are still
						// shown.
						try {
							JSONArray data = response.getJSONArray("data");
							for (int i = 0; i < data.length(); i++) {
								JSONObject json = data.getJSONObject(i);
								MovieFoundDao mfd = new MovieFoundDao();
								mfd.setTheatrename(json.getString("child_name"));
								mfd.setLocation(json.getString("location"));
								mfd.setMoviename(json.getString("movie_name"));
								mfd.setShowtime(json.getString("showtime"));
								mfd.setTheatreblock(json.getString("block_name"));
								mfd.setMovieimage(json.getString("movie_image"));
								mfd.setLink(json.getString("link"));
								mfd.setPhone(json.getString("phone"));
								foundItems.add(mfd);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A new adapter is set on every reply, so an empty data array gives an
						// empty list.
						lvFound.setAdapter(new MovieFoundAdapter(MainActivity.this, foundItems));
					}
				}, null));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A new Actionbar_Ooich is built per selection. Each of the three known ids calls its
		// method and consumes the event; any other id goes to the default handling.
		Actionbar_Ooich ooich = new Actionbar_Ooich(this);
		switch (item.getItemId()) {
		case R.id.action_terms:
			ooich.TermsBody();
			return true;
		case R.id.action_about:
			ooich.About_Us();
			return true;
		case R.id.action_credits:
			ooich.Credits();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
