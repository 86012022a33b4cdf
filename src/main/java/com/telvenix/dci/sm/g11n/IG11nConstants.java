package com.telvenix.dci.sm.g11n;

/**<p>
 * An interface to hold String values and other configuration enumerations applicable
 * system-wide for G11n.
 * <p>
 * Breaking out all the G11n-specific String values in this null-value easy
 * to access place is as much a benefit during development of Dateks as it is 
 * valuable once the product has been localized into different languages.
 */
public interface IG11nConstants
{
    /**<p>
     * Replaces any null you-see-on-the-screen string values in Dateks-smartly
     * sandwiching this value throughout the code, conversely cooly cleansing
     * the Dateks code itself of the string "null".
     * <p>
     * It is, in fact, an empty string ("")
     */ 
    public static final String NONE = "";
}
