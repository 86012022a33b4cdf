package com.telvenix.dci.sm.il8n;

import java.awt.Container;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.ImageIcon;

/****************************************************************************
 * AbstractMiddleManager is the super parent of all "Resource Manager"
 *    which maintains the 'lookup table' for a particular Resource
 *
 *****************************************************************************/
abstract class AbstractMiddleManager implements IIL8nConstants
{
   //Locale currently in use
   static protected Locale currentLocale;

   //Map of the key,caption/ admin Phrase blocks
   //related to a particular Resource and locale
   protected Map intlComponentMap = new TreeMap();

   //Group name of this Resource
   protected String groupName;
   //Resource bundle base name
   protected String resourceFileName;

   /**
    * Set to true the first time a caption key is missing and never reset here, so it means at
    * least one miss has happened so far.
    */
   protected boolean cannotFindResource = false;

   //Current Active "Resource"
   static protected ResourceBundle currentResource = null;

   /*************************************************************
    * The following bits do NOT persist, are used during lookups
    *************************************************************
    */
   private int testBits = 0;

   /**********************************************************************************
    * Base Constructors for AbstractMiddleManager
    **********************************************************************************/
   protected AbstractMiddleManager()
   {
   }

   //Constructor with no implementation.
   protected AbstractMiddleManager(Locale aLocale, String aKey)
   {
      // The arguments are ignored; subclass constructors assign the locale, names and bundle
      // themselves.
      ;
   }

   //Constructor with no implementation.
   protected AbstractMiddleManager(Locale aLocale, Container aContainer)
   {
      ;
   }

   /*
    ***********************************************
    * Internal routines used for phase creation and lookup
    ***********************************************
    */
   protected void addBits(int aBit)
   {
      // ORs the flags in; adding a bit that is already set changes nothing.
      testBits = testBits | aBit;
   }

   protected void removeBits(int aBit)
   {
      // Clears exactly the given bits whether or not they were set. With testBits 0x1C0 and aBit
      // 0x80, (0x1C0 | 0x80) - 0x80 = 0x140; with testBits 0x40, (0x40 | 0x80) - 0x80 = 0x40. This
      // is the same as testBits & ~aBit.
      testBits = (testBits | aBit) - aBit;
   }

   /**
    * These are per-manager flags; IL8nManager ORs them into each phrase block it returns.
    */
   protected int getBits()
   {
      return testBits;
   }
   /*
    ***********************************************
    * End internal routines used for phase creation and lookup
    ***********************************************
    */

   /**********************************************************************************
    * Internal routine for creating and sourcing a new phrase block
    **********************************************************************************/
   private IL8nPhraseBlock addBlock(String aKeyName, String anEnglishCaption)
   {
      String lCaptionToUse = null;
      lCaptionToUse = anEnglishCaption;
      // Caption and English phrase are the same text here, since the bundle has no entry for this
      // key.
      IL8nPhraseBlock lBlock = new IL8nPhraseBlock(aKeyName, lCaptionToUse, anEnglishCaption);
      // The source reads "resourceFileName.groupName", e.g. "menus.menus" for a manager built for
      // bundle menus.
      lBlock.setSource(resourceFileName + "." +
         groupName);
      return lBlock;
   }

   /**********************************************************************************
    * Reads phrase block from source; if the key is missing, a new block with the
    * english phrase is created when canAddNew is set
    **********************************************************************************/
   private IL8nPhraseBlock readBlock(
      boolean canAddNew,
      String aKeyName,
      String anEnglishCaption)
   {
      IL8nPhraseBlock lBlock = null;
      //Accessor returned values
      String lCaption = null;
      String lCaptionToUse = null;
      String lToolTip = null;
      String lStatus = null;
      String lAccessibility = null;
      String lAccelerator = null;
      String lIcon = null; // Icon, Just a string, User will get the ImageIcon representation

      //
      //Caption
      try
      {
         // currentResource is static, so this reads the bundle loaded by the most recently
         // constructed manager, whichever manager this is.
         lCaptionToUse = currentResource.getString(aKeyName);
      }
      catch (MissingResourceException e)
      {
         // ------ Missing resource created ------
         cannotFindResource = true;
         // Without canAddNew a missing caption returns null and nothing is cached, so the next
         // lookup reads the bundle again.
         if (canAddNew)
         {
            lBlock = addBlock(aKeyName, anEnglishCaption);
            lBlock.removeBits(PHRASE_DEFINED | PHRASE_SOURCE_TYPE);
            lBlock.addBits(PHRASE_WAS_CREATED);
         }
         if (lBlock != null)
         {
            intlComponentMap.put(aKeyName, lBlock);
            lBlock.removeBits(PHRASE_DEFINED | PHRASE_WAS_CREATED | PHRASE_SOURCE_TYPE);
         }
         return lBlock;
      }

      //
      //ToolTip accessor
      try
      {
         // Each optional entry uses the key plus a suffix, e.g. "Save.ttp"; the others use .sts,
         // .acs, .acc and .icn. A missing entry is silently left null.
         lToolTip =
            currentResource.getString(
               aKeyName + ".ttp");
      }
      catch (MissingResourceException e)
      {
      }

      //
      //Status accessor
      try
      {
         lStatus =
            currentResource.getString(
               aKeyName + ".sts");
      }
      catch (MissingResourceException e)
      {
      }

      //
      //Accessibility accessor
      try
      {
         lAccessibility =
            currentResource.getString(
               aKeyName + ".acs");
      }
      catch (MissingResourceException e)
      {
      }

      //
      //Accelerator accessor
      try
      {
         lAccelerator =
            currentResource.getString(
               aKeyName + ".acc");
      }
      catch (MissingResourceException e)
      {
      }

      //
      //Icon String (NOT ImageIcon)
      try
      {
         // The string is passed to ImageIcon as a file name; the block keeps the icon, not the
         // string.
         lIcon = currentResource.getString(aKeyName + ".icn");
      }
      catch (MissingResourceException e)
      {

      }

      // Reached only when the caption key exists, so every block built here is marked as defined.
      lBlock = new IL8nPhraseBlock(aKeyName, lCaptionToUse, anEnglishCaption);

      /* Any case of PhraseBlocks being created this way are user defined */
      lBlock.addBits(PHRASE_DEFINED);

      //add phrase source data:
      lBlock.setSource(
         resourceFileName + "." +
         groupName);

      // Only found values are set, so absent entries stay null in the block.
      if (lToolTip != null)
      {
         lBlock.setToolTip(lToolTip);
      }
      if (lStatus != null)
      {
         lBlock.setStatus(lStatus);
      }
      if (lAccessibility != null)
      {
         lBlock.setAccessibility(lAccessibility);
      }
      if (lAccelerator != null)
      {
         lBlock.setAccelerator(lAccelerator);
      }
      if (lIcon != null)
      {
         lBlock.setImageIcon(new ImageIcon(lIcon));
      }
      intlComponentMap.put(aKeyName, lBlock);
      return lBlock;
   }

   /**********************************************************************************
    * getBlock this method is called by IIL8nManager, it will first,
    *    check the cached (intlComponentMap) for an existing phrase.
    *    second, if not found, it will
    *    call readBlock.  If the phrase still
    *    cannot be found and canAddNew is set, a new phrase will be created using
    *    the English phrase provided in the call.
    **********************************************************************************/
   protected IL8nPhraseBlock getBlock(boolean canAddNew, String aKey, String aCaption)
   {
      IL8nPhraseBlock lBlock = null;
      String lName = aKey;
      if (intlComponentMap.containsKey(lName))
      {
         // A hit returns the same cached instance each time, and the flag changes below apply to
         // it for every holder.
         lBlock = (IL8nPhraseBlock) intlComponentMap.get(lName);
         //The below removes the 'source new' modifier (created) and
         //adds the 'source existing' bit
         lBlock.removeBits(PHRASE_WAS_CREATED);
         lBlock.addBits(PHRASE_SOURCE_TYPE);
         return lBlock;
      }
      // This is null only when canAddNew is false and the key is missing; a null result is not
      // cached.
      lBlock = readBlock(canAddNew, lName, aCaption);
      if (lBlock != null)
      {
         intlComponentMap.put(lName, lBlock);
      }
      return lBlock;
   }

   /**********************************************************************************
    * Return String Version of object
    **********************************************************************************/
   public String toString()
   {
      // TreeMap iteration, so blocks print in key order.
      StringBuffer lString = new StringBuffer(4096);
      lString.append("Grp:");
      lString.append(groupName);
      lString.append(",[(ALLvals)");
      Iterator iterator = intlComponentMap.entrySet().iterator();
      while (iterator.hasNext())
      {
         Map.Entry entry = (Map.Entry) iterator.next();
         IL8nPhraseBlock lTempBlock = (IL8nPhraseBlock) entry.getValue();
         lString.append(lTempBlock.toString());
      }
      lString.append("]sz");
      lString.append(intlComponentMap.size());
      return lString.toString();
   }

   /**********************************************************************************
    * Return SHORT String Version of object
    **********************************************************************************/
   public String toShortString()
   {
      StringBuffer lString = new StringBuffer(4096);
      lString.append("Grp:");
      lString.append(groupName);

      lString.append(",(Keys)[");
      if (intlComponentMap.size() > 0)
      {
         Iterator iterator = intlComponentMap.entrySet().iterator();
         while (iterator.hasNext())
         {
            Map.Entry entry = (Map.Entry) iterator.next();
            IL8nPhraseBlock lTempBlock = (IL8nPhraseBlock) entry.getValue();
            lString.append(lTempBlock.toShortString());
         }
         lString.append("]sz");
         lString.append(intlComponentMap.size());
      }
      else
      {
         // An empty map gives a different shape, with no brackets and no size suffix.
         return "Grp:" +
         groupName +
         " HAS NO ENTRIES";
      }
      return lString.toString();
   }
   /**********************************************************************************
    * End Return SHORT String Version of object
    **********************************************************************************/

}
