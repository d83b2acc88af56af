// Stand-in for the maker's ad library (not rebuilt): a plain screen in place of its TubeOverviewActivity.
package com.selvoro.marketing;

public class TubeOverviewActivity extends StandInActivity {
}
