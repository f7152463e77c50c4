package com.tr.galtebex.pushnotification;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device for push messages when created; the registration id lands in regid,
 * which the registration and the notify requests send.
 */
public class GcmMainActivity extends Activity {

	public static String regid;
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					regid = GoogleCloudMessaging.getInstance(getApplicationContext()).register(SENDER_ID);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
	}
}
