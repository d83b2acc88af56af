// Stand-in for the maker's ad library (not rebuilt): the category lists that AdCode takes.
package com.selvoro.marketing;

public class BrightRoll {

	public static final String[] KIDS_APPCATEGORIES = { "Kids" };
	public static final String[] KIDS_SECTIONCATEGORIES = { "Kids" };
	public static final String[] KIDS_PAGECATEGORIES = { "Kids" };

}
