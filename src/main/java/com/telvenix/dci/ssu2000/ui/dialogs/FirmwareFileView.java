package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.utility.FixedSizeMap;
import com.telvenix.dci.ssu2000.upload.Dn1FileHeader;
import com.telvenix.dci.ssu2000.upload.IFirmwareFileHeader;

import java.io.File;
import java.util.Map;

import javax.swing.filechooser.FileView;

/*******************************************************************************
 * An extension to FileView to provide descriptions for various
 * firmware file types supported by the SSU2000 products.
 *******************************************************************************
 */

public class FirmwareFileView extends FileView
{
   // Map that holds valid firmware file headers for quick
   // lookup
   private Map fileHeaders = new FixedSizeMap(16);

   /**************************************************************
    * Retrieves the name of the file
    **************************************************************
    * @param f the file object
    * @return the name of the file
    */
   public String getName(File f)
   {
      String name = f.getName();

      // A file system root has an empty name, so its absolute path is shown instead.
      if (name.equals(""))
      {
         name = f.getAbsolutePath();
      }

      return name;
   }

   /**************************************************************
    * Retrieves the header associated with the firmware file
    **************************************************************
    * @param f the file object
    * @return the header
    */
   private IFirmwareFileHeader getFileHeader(File f)
   {
      IFirmwareFileHeader lResult = null;

      // Only valid headers are cached. An invalid or non-firmware file is parsed again on every
      // call.
      if(!fileHeaders.containsKey(f))
      {
         lResult = new Dn1FileHeader(f);
         if (lResult.isValid())
         {
            fileHeaders.put(f, lResult);
         }
      }
      else
      {
         lResult = (IFirmwareFileHeader)fileHeaders.get(f);
      }

      return lResult;
   }

   /**************************************************************
    * Retrieves the description of the file
    **************************************************************
    * @param f the file object
    * @return the description of the file
    */
   public String getDescription(File f)
   {
      // Called for every file the chooser lists. An uncached file gets a freshly parsed header
      // whether it is valid or not.
      return getFileHeader(f).getDescription();
   }

   /**************************************************************
    * Retrieves the type of description associated with the firmware file
    * @param f the file object
    * @return the file type description
    */
   public String getTypeDescription(File f)
   {
      return getFileHeader(f).getTypeDescription();
   }

   /**************************************************************
    * Retrieves the flag indicating whether the given box should allow
    * for traversal of the given directory
    **************************************************************
    * @param f the file object
    * @return true for a directory, false for any other file
    */
   public Boolean isTraversable(File f)
   {
      // Only directories can be entered, so firmware files never open as folders.
      if(f.isDirectory())
      {
         return Boolean.TRUE;
      }
      else
      {
         return Boolean.FALSE;
      }
   }

   /***************************************
    * Retrieves the extension associated
    * with the selected file
    ***************************************
    * @param f the file to handle
    * @return the extension
    */
   public String getExtension(File f)
   {
      String lResult = null;
      String lName = f.getName();

      if (lName != null)
      {
         // Text after the last dot, lower-cased: "code.DN1" gives "dn1". No dot gives null, and a
         // trailing dot gives "".
         int lDotIndex = lName.lastIndexOf('.');
         if (lDotIndex > -1)
         {
            lResult = lName.substring(lDotIndex + 1).toLowerCase();
         }
      }

      return lResult;
   }
}
