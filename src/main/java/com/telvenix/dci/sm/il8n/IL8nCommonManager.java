/*
 * Middle manager for the shared common bank: it fixes the group name to common, takes the bundle
 * base name from aKey and loads that bundle for the locale. IL8nManager passes "common", so its
 * blocks get the source common.common.
 */
package com.telvenix.dci.sm.il8n;

import java.util.Locale;
import java.util.ResourceBundle;

/********************************************************
 * IL8nCommonManager is a special case of IL8nMiddleManager
 * holding the common phrases
 ********************************************************/
class IL8nCommonManager extends IL8nMiddleManager
{
  /**********************************************************************************
   * IL8nCommonManager
   **********************************************************************************/
  protected IL8nCommonManager(Locale aLocale, String aKey)
  {
    super();
    groupName = "common";
    resourceFileName = aKey;
    currentLocale = aLocale;
    // Assigns the static bundle that all managers share, replacing any bundle a previously built
    // manager loaded.
    currentResource = ResourceBundle.getBundle(aKey, currentLocale);
  }

}
