// Stand-in for the maker's ad library (not rebuilt): the user parameters that its servers take.
package com.selvoro.marketing;

import android.content.Context;

import java.util.Locale;

public class UserInfos {

	/** The query parameters of the app's package and the device's language. */
	public static String UserParams(Context context) {
		return "lang=" + Locale.getDefault().getLanguage() + "&package=" + context.getPackageName();
	}

}
