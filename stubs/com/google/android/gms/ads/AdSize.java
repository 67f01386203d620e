// Stand-in for Google Mobile Ads' AdSize, which no registry here serves: the banner size as a token.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * This BANNER has no width or height, unlike Google's 320x50 dp one.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
