// Stand-in for the maker's ad library (not rebuilt): a plain screen in place of its Postad.
package com.selvoro.marketing;

public class Postad extends StandInActivity {
}
