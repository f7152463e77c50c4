/*
 * Stand-in for the AdMob ad request (Google Play services ads), which can't be had here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
