// Stand-in for AppsFlyer's AppsFlyerLib, which no registry here serves: it logs init and start,
// nothing more.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

	private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return INSTANCE;
	}

	/**
	 * Unlike AppsFlyer's, this init never calls the listener back.
	 */
	public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
		Log.d("AppsFlyer", "init");
		return this;
	}

	public void start(Context context) {
		Log.d("AppsFlyer", "start");
	}
}
