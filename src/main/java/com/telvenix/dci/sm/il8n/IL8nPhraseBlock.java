/*
 * Holds the localized text for one phrase key (caption, tooltip, status, accessibility,
 * accelerator, icon), plus the English phrase, the key and the source it was read from. The middle
 * managers create each block with key, caption and English phrase, fill the other fields through
 * setters for each suffix found in the bundle, and tag it with flag bits. IL8nManager.getBlock
 * then ORs the owning manager's resource bits into the same field, so testBits mixes phrase and
 * resource flags. bindAction copies the text into a Swing Action; toString and toShortString
 * render key, flags and source.
 */
package com.telvenix.dci.sm.il8n;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class IL8nPhraseBlock implements IIL8nPhraseBlock
{
   //Last Action bound to this phrase block
   private Action destinationAction = null;

   /**
    * The key as looked up in the bundle, without the .ttp, .sts, .acs, .acc or .icn suffixes used
    * for the other fields.
    */
   private String localizationKey;

   /**
    * Read from the bundle when the key exists; for a block created for a missing key it is the
    * caller's English caption.
    */
   private String localizedCaption;
   private String localizedAccessibility;
   private String localizedToolTip;
   private String localizedStatus;
   /**
    * Caller-supplied English text, kept even when the caption is localized.
    */
   private String englishPhrase;
   /**
    * Raw accelerator text; it becomes a KeyStroke only in bindAction.
    */
   private String localizedAccelerator;
   /**
    * Built from the .icn string as a file-name ImageIcon; null when the bundle has no .icn entry.
    */
   private ImageIcon localizedIcon;

   //Where this phrase block came from
   private String sourceFile;

   /*
    ****************************************************************************************
    * Instantiate to 0 here
    ****************************************************************************************
    */
   private int testBits = 0;

   /******************************************************************************************
    * Package Constructors for IL8nPhraseBlock
    *
    ******************************************************************************************/

   /**
    ***************************************************************************************
    * @param aKey                  Current accessor to this phrase block
    * @param aLocalizedPhrase      Localized Caption
    * @param aPhrase               English phrase
    ***************************************************************************************
    */
   protected IL8nPhraseBlock(
      String aKey,
      String aLocalizedPhrase,
      String aPhrase)
   {
      super();
      localizationKey = aKey;
      englishPhrase = aPhrase;
      // Every other field stays null until a setter runs, so getters return null for entries the
      // bundle lacks.
      localizedCaption = aLocalizedPhrase;
   }
   //End This constructor

   /***************************************************************************************
    ************************ Helper Methods ************************************
    ***************************************************************************************
    */

   /***************************************************************************************
    * addBits simply OR's the bits in
    ***************************************************************************************
    */
   protected void addBits(int aBit)
   {
      // OR keeps bits already set: 0x40 followed by addBits(0x100) gives 0x140.
      testBits = testBits | aBit;
   }

   /***************************************************************************************
    * removeBits clears the given bits
    ***************************************************************************************
    */
   protected void removeBits(int aBit)
   {
      // The OR first makes sure every bit of aBit is set, so subtracting aBit clears exactly those
      // bits with no borrow. For example, 0x40 with removeBits(0xC0) gives (0x40|0xC0)-0xC0 = 0,
      // where a plain 0x40-0xC0 would go negative.
      testBits = (testBits | aBit) - aBit;
   }
   public int checkBits(int aBit)
   {
      // Returns the masked bits, not a boolean: non-zero means at least one requested bit is set,
      // for example 0x140 & 0x100 = 0x100.
      return testBits & aBit;
   }

   /***************************************************************************************
    * setSource indicates where the source file for this phrase block came from
    ***************************************************************************************
    */
   protected void setSource(String aSource)
   {
      // The managers pass resourceFileName + "." + groupName, for example common.common for the
      // common bank.
      sourceFile = aSource;
   }

   /***************************************************************************************
    * getSource is a helper routine to retrieve information about the source of this
    *           particular instance of a PhraseBlock
    ***************************************************************************************
    */
   public String getSource()
   {
      return sourceFile;
   }

   /*
    *****************************************************************************************
    ******************* Public Methods ***************************
    *****************************************************************************************
    */

   protected Action bindAction(Action anAction)
   {
      // tmp is the caller's own Action, so the values are written into it and that same object is
      // returned.
      Action tmp = anAction;
      tmp.putValue(Action.NAME, localizedCaption);
      tmp.putValue(Action.SHORT_DESCRIPTION, localizedToolTip);
      // The status text, not the accessibility text, goes into LONG_DESCRIPTION.
      tmp.putValue(Action.LONG_DESCRIPTION, localizedStatus);
      // KeyStroke.getKeyStroke returns null for a null or unparsable string, so a missing or
      // malformed accelerator leaves the action with no key instead of throwing. The text must use
      // KeyStroke syntax such as "control S".
      tmp.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(localizedAccelerator));
      // Null when the bundle had no .icn entry.
      tmp.putValue(Action.SMALL_ICON, localizedIcon);
      // Only the most recently bound action is kept; binding another replaces it.
      destinationAction = tmp;
      return destinationAction;
   }

   /*
    *****************************************************************************************
    **************** Caption related Methods ************************************
    *****************************************************************************************
    */

   /********************************************************************************************
    *   getCaption returns the caption currently in use
    ********************************************************************************************/
   public String getCaption()
   {
      // For a block created from a missing key this equals getEnglishPhrase.
      return this.localizedCaption;
   }

   public String getEnglishPhrase()
   {
      return this.englishPhrase;
   }
   //////////////////////////////////////////////////////////////////////////////
   /*
    *****************************************************************************************
    **************** Accessibility related Methods ************************************
    *****************************************************************************************
    */

   /********************************************************************************************
    *   getAccessibility returns the accessibility text currently in use
    ********************************************************************************************/
   public String getAccessibility()
   {
      // Null unless the bundle had a key.acs entry.
      return this.localizedAccessibility;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    *****************************************************************************************
    **************** Tool Tip related Methods ************************************
    *****************************************************************************************
    */

   /********************************************************************************************
    *   getToolTip returns the tip currently in use
    ********************************************************************************************/
   public String getToolTip()
   {
      // Null unless the bundle had a key.ttp entry.
      return this.localizedToolTip;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    *****************************************************************************************
    **************** Status related Methods ************************************
    *****************************************************************************************
    */

   /********************************************************************************************
    *   getStatus returns the status text currently in use
    ********************************************************************************************/
   public String getStatus()
   {
      // Null unless the bundle had a key.sts entry.
      return this.localizedStatus;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    *****************************************************************************************
    **************** ImageIcon related Methods ************************************
    *****************************************************************************************
    */

   /********************************************************************************************
    *   getImageIcon returns the icon currently in use
    ********************************************************************************************/
   public ImageIcon getImageIcon()
   {
      // Null unless the bundle had a key.icn entry.
      return this.localizedIcon;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** Caption related Setter Methods **************************** *
    ***************************************************************************************
    */

   public void setCaption(String aCaption)
   {
      // Changes only this field; an Action bound earlier keeps the old NAME until bindAction runs
      // again.
      localizedCaption = aCaption;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** Tool Tip Setter Methods ************************************
    ***************************************************************************************
    */

   public void setToolTip(String aToolTip)
   {
      // Like the caption, this is copied into an Action only when bindAction is called.
      localizedToolTip = aToolTip;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** Status Setter Methods ************************************
    ***************************************************************************************
    */

   public void setStatus(String aStatus)
   {
      localizedStatus = aStatus;
   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** Accelerator Setter Methods ************************************
    ***************************************************************************************
    */
   public void setAccelerator(String anAccelerator)
   {

      // Stored as text; bindAction parses it with KeyStroke.getKeyStroke.
      localizedAccelerator = anAccelerator;

   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** ImageIcon Setter Methods ************************************
    ***************************************************************************************
    */
   public void setImageIcon(ImageIcon anIcon)
   {

      localizedIcon = anIcon;

   }

   //////////////////////////////////////////////////////////////////////////////
   /*
    ***************************************************************************************
    **************** Accessibility Setter Methods ******************************* *
    ***************************************************************************************
    */

   public void setAccessibility(String anAccessibility)
   {
      // bindAction does not copy this value into an Action, and toString does not print it.
      localizedAccessibility = anAccessibility;
   }


   /*
    *****************************************************************************************
    ************************ Output Methods ************************************
    *****************************************************************************************
    */
   public String toString()
   {
      // The key is always printed; caption, tooltip and status appear only when non-null. For
      // example, key Save, caption Save, bits 0x40 and source menu.menu give
      // (Key,Caption,Acc,TlTip,Status),<(k:Save ,c:Save):64;menu.menu>.
      StringBuffer lReturn =
         new StringBuffer(
            "(Key,Caption,Acc,TlTip,Status),<(k:" + localizationKey);
      if (localizedCaption != null)
      {
         lReturn.append(" ,c:" +
            localizedCaption);
      }

      if (localizedToolTip != null)
      {
         lReturn.append(" ,t:" +
            localizedToolTip);
      }

      if (localizedStatus != null)
      {
         lReturn.append(" ,s:" + localizedStatus);
      }
      // Bits print in decimal, so 0x140 shows as 320; an unset source prints as null.
      lReturn.append("):" + testBits + ";" +
         sourceFile + ">");
      return lReturn.toString();
   }

   public String toShortString()
   {
      // Compact form that the managers' toShortString joins per block, for example
      // <Save:64;menu.menu>.
      return "<" +
      localizationKey +
      ":" +
      testBits +
      ";" +
      sourceFile +
      ">";
   }

}
