package midania.photo.recovery;

/**
 * Global static settings; none is final, so a change at runtime is seen by every reader.
 */
public class AdConfig {
	
	/*
	* ENABLE / DISABLE ADS
	* true value will show ADS of AdMob Network	
	* false value will hide ADS of AdMob Network	
	*/
	static public boolean isActive_adMob = true;
	
	
	
	/**
	* BANNER ID PLACEMENT
	*/
	static public String FB_BANNER_AD_PUB_ID ="IMG_16_9_APP_INSTALL#YOUR_BANNER_PLACEMENT_ID";
	
	/**
	* INTRESTITIAL ID PLACEMENT
	*/
	static public String FB_INTRESTITIAL_AD_PUB_ID ="IMG_16_9_APP_INSTALL#YOUR_INTERSTITIAL_PLACEMENT_ID";
	
	
	static public String PRIVACY_POLICY2 ="Set Your Privacy Polic link here";

}
