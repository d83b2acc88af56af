// Stand-in for the maker's ad library (not rebuilt): a plain screen in place of its Rating.
package com.selvoro.marketing;

public class Rating extends StandInActivity {
}
