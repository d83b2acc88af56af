package com.selvoro.settings;

import com.selvoro.marketing.BrightRoll;

/**
 * Every field is public static and not final, so any code can reassign it at runtime; the values
 * here are only the initial ones.
 */
public class AdCode {

/// BEGIN Admob ///

	public static String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	public static String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

/// END Admob ///

/// BEGIN ADX ///
	
	public static String ADX_ID = "YOUR_ADX_AD_UNIT_ID";
	public static String ADX_INTERSTITIAL = "YOUR_ADX_INTERSTITIAL_AD_UNIT_ID";
	
/// END ADX ///

/// BEGIN Yume ///

	public static String YUME_ADSERVERURL = "http://plg1.yumenetworks.com/";
	public static String YUME_DOMAINID = "YOUR_YUME_DOMAIN_ID";
	public static String YUME_QSPARAMS = "pubchannel=talkingcat";

/// END Yume ///

/// BEGIN Brightroll ///
	
	public static int BRIGHTROLL = 0; // placement id
	public static int BRIGHTROLL_TABLET = 0; // placement id

	/**
	 * These assign the BrightRoll arrays by reference, not as copies, so changing an element
	 * through either name changes it for both.
	 */
	public static String[] BRIGHTROLL_APPCATEGORIES = BrightRoll.KIDS_APPCATEGORIES;
	public static String[] BRIGHTROLL_SECTIONCATEGORIES = BrightRoll.KIDS_SECTIONCATEGORIES;
	public static String[] BRIGHTROLL_PAGECATEGORIES = BrightRoll.KIDS_PAGECATEGORIES;
	
/// END Brightroll ///

	public static String VIEWSTER_PARTNER_ID = "YOUR_VIEWSTER_PARTNER_ID";
	public static String VIEWSTER_GENRE = "android_business";

/// BEGIN AdColony ///
	
	public static String ADCOLONY = "YOUR_ADCOLONY_APP_ID";
	public static String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

/// END AdColony ///

/// BEGIN VungleSDK ///

	public static String VUNGLE = "YOUR_VUNGLE_APP_ID";

/// END VungleSDK ///

/// BEGIN Applifier ///

	public static String APPLIFIER = "YOUR_APPLIFIER_GAME_ID";

/// END Applifier ///

/// BEGIN Tremor ///

	public static String TREMOR = "YOUR_TREMOR_APP_ID";

/// END Tremor ///

/// BEGIN Amazon ///
	
	public static String AMAZON = "YOUR_AMAZON_APP_KEY";
	
/// END Amazon ///

/// BEGIN InMobi ///
	
	public static String INMOBI = "YOUR_INMOBI_APP_ID";
	
/// END InMobi ///
	
	
	public static String VIDEOAD_PROVIDER_BLACKLIST = "";
	
}
