/*
 * Shows either a one-time registration form or a two-second splash before the main screen, chosen
 * by a flag in the "register" preferences. On first run, the form checks the name and phone.
 * RegisterAsync then sends the name, phone and the GCM registration id inherited as regid to the
 * user-data endpoint as a GET query. Once a status comes back, the flag is stored and the activity
 * restarts itself, so the next onCreate takes the splash branch. The click handler passes n and
 * phone to the task through activity fields, so both must be set before execute.
 */
package com.tr.galtebex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tr.galtebex.library.LayoutAdjuster;
import com.tr.galtebex.pushnotification.GcmMainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences warnings for the deprecated Apache HTTP client classes that RegisterAsync uses.
 */
@SuppressWarnings("deprecation")
public class SplashScreenActivity extends GcmMainActivity {
	TextView tvMessage1,tvMessage2,tvMessage3,tvName,tvPhoneNumber;
	Typeface tf;
	EditText etName,etPhoneNumber;
	/**
	 * n is the typed name with spaces turned into underscores, and it is n, not name, that gets
	 * sent.
	 */
	String phone,name,n,reg;
	public static String URL ="http://movies.example/galtebex/public/v1/get-user-data";
	Button btnSubmit;
	GoogleCloudMessaging gcm;
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	String p;


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		LayoutAdjuster.assistActivity(this);

		// A "Name" value of "0", which is also the default when the key is absent, means not yet
		// registered. Any other value, such as the "registered" marker written after a reply,
		// skips the form.
		SharedPreferences sharedPref = getSharedPreferences("register", Context.MODE_PRIVATE);
		if (sharedPref.getString("Name","0").equals("0")) {

			// Replaces the splash layout with the form; the views below belong to this layout, so
			// they are looked up only after it is set.
			setContentView(R.layout.register_money);
			tvMessage1 = (TextView) findViewById(R.id.tvSplashMessage1);
			tvMessage2 = (TextView) findViewById(R.id.tvSplashMessage2);
			tvMessage3 = (TextView) findViewById(R.id.tvSplashMessage3);
			tvName = (TextView) findViewById(R.id.tvNameInput);
			tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneInput);
			etName = (EditText) findViewById(R.id.etNameInput);
			etPhoneNumber = (EditText) findViewById(R.id.etMobileInput);
			btnSubmit = (Button) findViewById(R.id.btnSubmitInput);
			
			tf = Typeface.createFromAsset(getAssets(), "fonts/Dosis.ttf");	
			tvMessage1.setTypeface(tf);
			tvMessage2.setTypeface(tf);
			tvMessage3.setTypeface(tf);
			tvName.setTypeface(tf);
			tvPhoneNumber.setTypeface(tf);
			etName.setTypeface(tf);
			etPhoneNumber.setTypeface(tf);
			
			btnSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {


					if (!isNetworkAvailable())
					{

						Toast.makeText(getApplicationContext(), "Please connect to internet and try again", Toast.LENGTH_LONG).show();

					} else
					{

						name = etName.getText().toString();
						// For example, "Ann Lee" becomes "Ann_Lee"; a name of only spaces stays
						// non-empty and passes the checks below.
						n	=name.replace(" ", "_");
						Log.d("nameo",n);
						phone = etPhoneNumber.getText().toString();
						// Both-empty is tested first, so a single message covers that case before
						// the per-field messages.
						if (n.isEmpty() && phone.isEmpty())
						{
							Toast.makeText(getApplicationContext(), "Fields cannot be blank", Toast.LENGTH_SHORT).show();
						} else if (n.isEmpty()) {
							Toast.makeText(getApplicationContext(), "Please provide name", Toast.LENGTH_SHORT).show();
						} else if (phone.isEmpty()) {
							Toast.makeText(getApplicationContext(), "Please provide mobile number", Toast.LENGTH_SHORT).show();
						}else if(phone.length() == 10)
						{
							// mobile number must be exactly 10 characters
							new RegisterAsync().execute();
							Toast.makeText(getApplicationContext(), "Please wait", Toast.LENGTH_SHORT).show();

						}
						else
						{

							Toast.makeText(getApplicationContext(), "Please provide valid mobile number", Toast.LENGTH_SHORT).show();
						}
					}

				}

			});
		} else {

			// Registered users see the splash layout for 2000 ms. finish() then drops it from the
			// back stack, so Back from MainActivity does not return here.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					/* 2 seconds delay */
					startActivity(new Intent(SplashScreenActivity.this,MainActivity.class));
					finish();
				}
			}, 2000);

		}
	}
	/**
	 * Reports only whether an active network exists, not whether it actually reaches the server; a
	 * failed request is caught later through a null status.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	/**
	 * Sends the registration in the background, then stores the flag and restarts on the main
	 * thread.
	 */
	class RegisterAsync extends AsyncTask<Void, Void, Void>{

		/**
		 * Stays null when the request throws, the reply has no body, or the body is not JSON with
		 * a "status" key.
		 */
		String status;
		@Override
		protected Void doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			// Name and phone are encoded with Uri.encode, but regid is appended as is. For
			// example, the query ends "?Name=Ann_Lee&Phone=9876543210&Gcm_id=" followed by the id.
			String url=URL+"?"+"Name="+ Uri.encode(n)+"&"+"Phone="+Uri.encode(phone)+"&"+"Gcm_id="+regid;
			Log.d("urllllllllllllllllll", url);

			HttpGet httpGet = new HttpGet(url);
			try {
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					// Trimmed so that surrounding whitespace does not break the JSON parse.
					String responseStr = EntityUtils.toString(resEntity).trim();
					Log.d("Server Replies", "Response: " + responseStr);
					try {
						JSONObject json = new JSONObject(responseStr);
						// getString throws JSONException when "status" is absent, which leaves
						// status null.
						status=json.getString("status");

					} catch (JSONException e) {

						e.printStackTrace();
					}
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
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (status == null)
			{
				// the request failed or its reply had no status: nothing is saved, so the user can try again
				Toast.makeText(getApplicationContext(), "Please connect to internet and try again", Toast.LENGTH_LONG).show();
				return;
			}
			// Any status other than "success" is reported as an existing registration, and both
			// cases go on to save the flag.
			if(status.equals("success"))
			{
				Toast.makeText(getApplicationContext()," Successfully Registered", Toast.LENGTH_SHORT).show();
			}

			else
			{
				Toast.makeText(getApplicationContext(),"User already registered", Toast.LENGTH_SHORT).show();
			}
			
			
			
			
			// The marker must be written before the restart. commit() writes synchronously, so the
			// new instance reads "registered" and takes the splash branch.
			SharedPreferences sharedPreference = getSharedPreferences("register", 
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreference.edit();
			editor.putString("Name", "registered");
			editor.commit();
			// Relaunching this same activity, rather than MainActivity, routes the user through
			// the two-second splash.
			Intent intent = new Intent (SplashScreenActivity.this,SplashScreenActivity.class);
			startActivity(intent);
			finish();

		}


	}
}
