// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: it never loads, so
// isLoaded stays false and the app takes its not-loaded path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Requests nothing here, unlike the real class.
	 */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
