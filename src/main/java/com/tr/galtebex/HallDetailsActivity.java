/*
 * Shows a hall's details screen with two action-bar tabs tied to a ViewPager, keeping the selected
 * tab and the visible page in step in both directions. The JSON string passed in the "server"
 * extra is parsed on a background task, which stores the hall's name, phone number and booking
 * link in fields. Taps routed through onC later read those fields on the UI thread to place a call
 * or open the link.
 */
package com.tr.galtebex;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.tr.galtebex.TabPages.TabsPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HallDetailsActivity extends FragmentActivity implements
		ActionBar.TabListener {

	private ViewPager viewPager;
	private ActionBar actionBar;
	private TabsPagerAdapter mAdapter;
	
	
	/**
	 * Tab positions are used directly as ViewPager page indexes, so this order must match the
	 * adapter's page order.
	 */
	private String[] tabs = { "Now Showing", "Up Coming"};

	String data;
	String parent_name,ph,links;
	public static ArrayList<String> mov_img=new ArrayList<String>();
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_details);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(mAdapter);
	
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Read before BookAsync starts, because the task parses this string.
		data = getIntent().getStringExtra("server");

		// Adding Tabs
		for (String tab_name : tabs) {
			// Adding the first tab also selects it, which calls onTabSelected, so viewPager must
			// already be assigned at this point.
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
					
						// Selecting the tab calls back into onTabSelected with the same position.
						actionBar.setSelectedNavigationItem(position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
		
		// The task returns nothing; its only effect is on the parent_name, ph and links fields.
		new BookAsync().execute();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Goes to the parent activity declared for this one in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}
	/**
	 * Public and taking a View so it can serve as a layout click handler; ids other than the two
	 * cases are ignored.
	 */
	public void onC(View v)
	{
		switch (v.getId())
		{
		case R.id.btnBook:
			redirect();
			break;
		case R.id.tvPhone:
			makeCall();
			break;
		}
	}
	// calls the hall's own number
	private void makeCall() {
	

		// ph is null until BookAsync has parsed at least one entry; the tap then does nothing.
		if (ph == null)
			return;
		 Log.d("json phone",ph);

		
		// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission.
		Intent myIntent = new Intent(Intent.ACTION_CALL);
		myIntent.setData(Uri.parse("tel:" + ph));
		startActivity(myIntent);
	
}
public void redirect()
{
	// links is null until BookAsync has parsed an entry with a link; the tap then does nothing.
	if (links == null)
		return;
	Uri uri = Uri.parse(links);
	startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri),"Complete action using"));
}
	/**
	 * Runs the JSON parse off the UI thread and writes its results straight into the activity's
	 * fields.
	 */
	class BookAsync extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... arg0) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				Log.d("whole data", jsonObject.toString());
				// Read as a string and parsed again, so the value may be either a nested object or
				// JSON encoded as a string.
				String nowshow=jsonObject.getString("now_showing");
				JSONObject js=new JSONObject(nowshow);
				 
				Log.d("json object nowshowing",js.toString());
				int count=js.getInt("count");
				// The "data" array is read only when the reported count is positive, whatever the
				// array itself holds.
				if(count>0)
				{
					
					JSONArray book_array=js.getJSONArray("data");
					Log.d("json array of now showing",book_array.toString());
					
					
					// Every entry overwrites the same fields, so the last one wins: with three
					// entries, the values come from index 2.
					for(int i=0;i<book_array.length();i++)
					{
						JSONObject json=book_array.getJSONObject(i);
						
						// A missing key throws here and ends the loop, leaving the values from
						// earlier entries in place.
						parent_name=json.getString("parent_name");
						ph=json.getString("phone");
						links=json.getString("link");
					}
				}
			
		
			
			}
			
			catch (JSONException e) {
				// After a parse error the fields stay null or keep earlier values, so the phone
				// and book taps return without doing anything.
				e.printStackTrace();
			}
			return null;

		}
		
		
		

	}
	
}
