/*
 * Keeps one process-wide switch, Ads, which any code may read or change at run time; tests set it
 * false to run without ads.
 */
package com.selvoro.settings;

import android.app.Application;

/**
 * The application. Ads tells whether this edition shows ads: the unpaid edition does, so it
 * starts true.
 */
public class MyApplication extends Application {

	public static boolean Ads = true;

}
