// Stand-in for the maker's ad library (not rebuilt): a plain screen in place of its AppList.
package com.selvoro.marketing;

public class AppList extends StandInActivity {
}
