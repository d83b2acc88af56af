/*
 * Static table of long arrays indexed 0 to 11; only rows 4, 7 and 11 hold values, the rest are
 * empty.
 */
package com.selvoro.talking;

public class Options{
    
    public final static long[][] VIBRATOR_POOL = {
            {},//0
            {},//1
            {},//2
            {},//3
            {6000,50},//4
            {},//5
            {},//6
            {500,50},//7
            {},//8
            {},//9
            {},//10
            {2300,50},//11
    };
    
}
