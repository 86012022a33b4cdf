package com.telvenix.dci.ssu2000.upload;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class Dn1FileHeader implements IFirmwareFileHeader, ISSU2000
{
      /** Module codes found on an SSU-2000 */
    public static final String MODULE_CODES[] = new String[] {
        "0x1001", "0x1002", "0x1008", "0x1009",
        "0x100A", "0x100B", "0x100C", "0x100D",
        "0x100E", "0x100F", "0x2001", "0x2002",
        "0x3001", "0x4001", "0x4002", "0x4003",
        "0x4004", "0x4005", "0x5001", "0x4008",
        "0x1010", "0x4007", "0x4009", "0x400C",
        "0x1013", "0x400B", "0x1012", "0x400D"
    };

    /** Module names found on an SSU-2000 */
    public static final String MODULE_NAMES[] = new String[] {
        "Input", "Input 1-port", "Input GPS", "Input CDMA",
        "Input Dual Channel CDMA", "Input ?", "Input ?", "Input ?",
        "Input ?", "Input ?", "Clock", "Clock Stratum 3E",
        "Comms", "Output DS1/E1", "Output E1", "Output CC",
        "Output 2048", "Output Analog", "Buffer", "Output E1/2048",
        "Input CC", "Output RS422", "LRM T1", "Output Sine",
        "Input Sine", "Output JCC", "Input JCC", "LRM E1"
    };

      /** Maps module codes to names. */
    private static Map MODULE_MAP = new HashMap( );

      /** Title for firmware header file */
    private static final String TYPE_DESCRIPTION = "SSU-2000 Firmware File";

      /** Static fill */
    static
    {
        // MODULE_CODES and MODULE_NAMES are parallel: the code at index i maps to the name at
        // index i. Add entries to both arrays at the same position. If NAMES is shorter, this loop
        // throws while the class initializes.
        for ( int i= 0; i < MODULE_CODES.length; i++ )
           MODULE_MAP.put( MODULE_CODES[i], MODULE_NAMES[i] );
    }

      /** Bytes read from the original dn1 file */
    private byte[] fileHeader;

      /** Execution address for code residing here */
    private int startAddress;
  
      /** Size of the image in file */
    private int imageSize;         

      /** Hardware unit code type */
    private short unitCode;

      /** SSU Hardware module prod code */
    private short moduleCode;

      /** Set of characteristics allowed/required for this file */
    private short features;

      /** Version number string */
    private String version;

      /** Validity of the firmware header.  */
    private boolean isHeaderValid = true;


      /**
       * Default constructor.
       */
    public Dn1FileHeader( )
    { /* empty */ }  


      /**
       * Constructor for the file.
       *
       * @param fsu2000InputFile to parse
       */
    public Dn1FileHeader( File fsu2000InputFile )
    {
        try
        {
            FileInputStream lFileReader =
                new FileInputStream( fsu2000InputFile );

            // setup always gets a 256-byte array here, whatever the file length. Bytes that were
            // not read stay zero.
            byte[] lHeaderArray = new byte[256];
            lFileReader.read( lHeaderArray );
            setup( lHeaderArray );
        }
        catch (Exception e)
        {
            // Any exception, such as a missing file, skips setup. All fields keep their defaults,
            // so version stays null, and the header is marked invalid.
            DCILog.warning( "Dn1FileHeader::constructor",
               "FirmwareFileOpenFailure", fsu2000InputFile.getName( ),
               e.getMessage( ), null );

            isHeaderValid = false;
        }
    }

      /**
       * Constructor that takes a firmware header from a firmware file.
       *
       * @param headerBuffer byte image of firmwareHeader contained in array
       */
    public Dn1FileHeader( byte[] headerBuffer )
    { setup( headerBuffer ); }


      /**
       * @return the file type title, or null if the header is invalid.
       */
    public String getTypeDescription()
    {
        if ( isValid( ) )
          return TYPE_DESCRIPTION;
        else
          return null;
    }

      /**
       * @return type title, module code and version, or null if the header is invalid.
       */
     public String getDescription()
     {
          String result = null;
          
          // The module code is appended as a decimal int with no separator before the version. For
          // example, module 0x4001 gives "...: 16385" followed by the version text.
          if ( isValid( ))
              result = getTypeDescription() + " : " + getModuleCode() + getVersion( );
              
          return result;
     }

      /*
       * All the header has to do is passively get the values and
       * not do anything too weird.  So after construction, we
       * can safely call any of these methods.
       */

    /**
     * Parses the header fields from the byte image of the binary fmw image file.
     * A buffer that is not exactly 256 bytes leaves the header zeroed.
     *
     * @param headerBuffer header bytes of the file
     */
    private void setup( byte[] headerBuffer )
    {
        fileHeader = new byte[256];
      
        // A buffer of the wrong length leaves every field zero but does not clear isHeaderValid. A
        // null buffer throws here.
        if ( headerBuffer.length == 256 )
            System.arraycopy( headerBuffer, 0, fileHeader, 0, 256 );

        // Header layout, big-endian: start address at bytes 4-7, image size at 8-11, unit code at
        // 12-13, module code at 96-97, features at 98-99. The version text is at 54-93.
        startAddress   = Dn1FileHeader.byteArrayToInt( fileHeader, 4 );
        imageSize      = Dn1FileHeader.byteArrayToInt( fileHeader, 8 );
        unitCode       = Dn1FileHeader.byteArrayToShort( fileHeader, 12 );
        moduleCode     = Dn1FileHeader.byteArrayToShort( fileHeader, 96 );
        features       = Dn1FileHeader.byteArrayToShort( fileHeader, 98 );

        // The 40 version bytes are decoded with the platform default charset.
        version        = new String( fileHeader, 54, 40 );
        
        int versionIndex = version.indexOf( 0, 0 );

        // Cut at the first NUL. If there is no NUL, all 40 characters stay. If the text starts
        // with NUL, index 0 fails the test and the untrimmed string is kept.
        if ( versionIndex > 0 )
          version = version.substring( 0, versionIndex );
    }


      /**
       * Turns a portion of an byte array buffer into an int, using bit
       * shifting techniques. 
       *
       * @param buffer to pull info from
       * @param pos of start
       * @return integer value of buffer starting at offset position pos.
       */
    public static int byteArrayToInt(byte[] buffer, int pos)
    {
        // Reads buffer[pos..pos+3] as big-endian, most significant byte first. For example, 00 01
        // 02 03 gives 0x00010203 = 66051. A first byte of 0x80 or more gives a negative int. pos+3
        // must be inside the buffer.
        int ret_value = 0;
        int count = 4;

        for (int i = pos; i < pos + 4; i+=1)
        {
            int nib = buffer[i] & 0xff;
            nib = (nib << (8 * (count - 1)));
            ret_value = ret_value | nib;
            count--;
        }

        return ret_value;
    }

      /**
       * Converts part of a byte array buffer to a short value.
       *
       * @param buffer to pull info from
       * @param pos of start
       * @return short value of buffer starting at offset position pos.
       */
    public static short byteArrayToShort(byte[] buffer, int pos)
    {
        int ret_value = 0;
        int count = 2;

        for (int i = pos; i < pos + 2; i+=1)
        {
            int nib = buffer[i] & 0xff;
            nib = (nib << (8 * (count - 1)));
            ret_value = ret_value | nib;
            count--;
        }

        // The cast keeps the low 16 bits as signed. For example, 80 01 gives 0x8001, which is
        // -32767.
        return (short) ret_value;
    }

    /*
     * Implements IFirmwareFileHeader.
     */


      /**
       * @return true if the header is valid.
       */
    public boolean isValid( )
    { return isHeaderValid; }


      /**
       * @return inmage size of the file in bytes.
       */
    public int getImageSize( )
    { return imageSize; }

      /**
       * @return address where processor starts the program.
       */
    public int getStartingAddress( )
    { return startAddress; }

    /**
     * @return hardware unit code from the header.
     */
    public int getUnitCode( )
    {
         // Widening a short sign-extends, so codes of 0x8000 and above come back negative.
         return (int)unitCode;    
    }

      /**
       * @return unit code string for the file type.
       */
    public String getUnitCodeDescription( )
    {
         // Always returns the first unit name, whatever unitCode holds.
         return IFirmwareFileHeader.UNIT_NAMES[ 0 ];         
    }

    /**
     * @return module code from the header.
     */
    public int getModuleCode( )
    {
         return (int)moduleCode;    
    }

      /**
       * @return module code type string for the file type.
       */
    public String getModuleCodeDescription( )
    {
        // Keys are "0x" plus uppercase hex with no leading zeros, which matches the table format,
        // e.g. 0x100a gives "0x100A". A negative short becomes "0xFFFF...." and finds no entry, so
        // this returns null. Unknown codes also return null.
        return (String)Dn1FileHeader.MODULE_MAP.get(
            "0x" + Integer.toHexString( moduleCode ).toUpperCase( ));
    }

    /**
     * @return feature bits from the header.
     */
    public int getFeatures( )
    {
         return (int)features;    
    }

      /**
       * @return set of features allowed for this module.
       */
    public String getFeaturesDescription( )
    { return null; }

    
      /**
       * @return version infor for the file.
       */
    public String getVersion( )
    { return version; }


}
