/*
 * Loads one resource bundle per instance, named either by a key or by a container's class. It sets
 * the group and file names that AbstractMiddleManager joins into each phrase block's source.
 */
package com.telvenix.dci.sm.il8n;

import java.awt.Container;
import java.util.Locale;
import java.util.ResourceBundle;

/****************************************************************************
 * IL8nMiddleManager is a base container for an individual resource
 *
 *****************************************************************************/
class IL8nMiddleManager extends AbstractMiddleManager
{

   private Container   destinationContainer;
   private Object statusBar;

   /**********************************************************************************
    * Base Constructors
    *
    *****************************************************************************/
   protected IL8nMiddleManager()
   {
   }

   protected IL8nMiddleManager(Locale aLocale, String aKey)
   {
      super();
      currentLocale = aLocale;
      groupName = aKey;
      // Group and file both take the key, so blocks get the source key.key, for example menu.menu.
      resourceFileName = aKey;
      // Overwrites the static locale and bundle that every manager reads; getBundle throws
      // MissingResourceException when no bundle matches.
      currentResource =
         ResourceBundle.getBundle(resourceFileName, currentLocale);
   }

   protected IL8nMiddleManager(Locale aLocale, Container aContainer)
   {
      super();
      currentLocale = aLocale;
      destinationContainer = aContainer;
      // aContainer must be non-null. For a container of class com.x.MainPanel, blocks get the
      // source com.x.MainPanel.com.x.MainPanel_.
      groupName =  destinationContainer.getClass().getName() + "_";
      resourceFileName = destinationContainer.getClass().getName();
      currentResource =
         ResourceBundle.getBundle(resourceFileName, currentLocale);
   }

}
