/*
 * Parses the first 256 bytes of a firmware file into unit name, module name and version. It
 * recognises an S-Record text header or a binary header that begins with '%'. Both constructors
 * call setup, and a false result or an exception while reading the file clears the valid flag; the
 * description getters then return null. Hex helpers decode pairs of ASCII hex digits into
 * characters, and versionCheck trims each dotted version part.
 */
package com.telvenix.dci.tp.upload;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;

public class FileHeader implements ITIMEPROVIDER {
	
  private static final String   TYPE_DESCRIPTION    = "TimeProvider Firmware File";

  private static final int      MAX_HEADER_LENGTH   = 256;

  private byte                  fileHeader[];
   
  private String                unitName;
  
  private String                moduleName;
  
  private String                version;

  private boolean               isHeaderValid       = true;

  public FileHeader() {
  }

  public FileHeader( File file ) {
    // A short read leaves the rest of the freshly allocated array zero.
    try( FileInputStream lFileReader = new FileInputStream( file ) ) {
      byte lHeaderArray[] = new byte[MAX_HEADER_LENGTH];
      lFileReader.read( lHeaderArray );
      if( setup( lHeaderArray ) == false ) {
        this.isHeaderValid = false;
      }
    } catch( Exception e ) {
      DCILog.warning( "FileHeader::constructor", "FirmwareFileOpenFailure",
          file.getName(), e.getMessage(), null );
      this.isHeaderValid = false;
    }
  }

  public FileHeader( byte[] headerBuffer ) {
    if( setup( headerBuffer ) == false ) {
      this.isHeaderValid = false;
    }
  }

  public String getTypeDescription() {
    if( this.isValid() ) {
      return TYPE_DESCRIPTION;
    }
    return null;
  }

  public String getDescription() {
    String result = null;
    if( this.isValid() ) {
      result = this.getTypeDescription() + " : " + moduleName + this.getVersion();
    }
    return result;
  }

  private boolean setup( byte[] headerBuffer ) {
    boolean jobDone = false;

    // A buffer of any length other than 256 leaves this array all zeros, so neither format matches
    // and setup returns false.
    this.fileHeader = new byte[MAX_HEADER_LENGTH];

    if( headerBuffer.length == MAX_HEADER_LENGTH ) {
      System.arraycopy( headerBuffer, 0, this.fileHeader, 0, MAX_HEADER_LENGTH );
    }

    this.unitName = "unknown";
    this.moduleName = "";
    this.version = "";

    String firstCharStr = byteArrayToString( this.fileHeader, 0, 1 );

    // Look for the S-Record format
    if( firstCharStr.equals( "S" ) ) {
      // Read the S-Rec header string.
      String sRecType = byteArrayToString( this.fileHeader, 0, 2 );

      // Next, read the byte count.
      int dataLength = byteArrayToInt( this.fileHeader, 2, 2 );

      // The count is in bytes, each written as two hex characters: "0F" gives 15 bytes, which is
      // 30 characters, of which the four address and two checksum characters are not data.
      dataLength = dataLength * 2 - 6;

      // Next, read the address.
      String address = byteArrayToString( this.fileHeader, 4, 4 );

      // Data characters start at offset 8, after two type characters, two count characters and
      // four address characters.
      String data = byteArrayToString( this.fileHeader, 8, dataLength );

      int pos = 0;

      this.unitName = this.getToComma( data, pos );
      this.unitName = this.unitName.toUpperCase();
      // Each decoded character takes two hex characters, and the extra 2 skips the encoded comma;
      // a 3-character unit name advances pos by 8.
      pos += this.unitName.length() * 2 + 2;

      this.moduleName = this.getToComma( data, pos );
      pos += this.moduleName.length() * 2 + 2;

      this.version = this.getToComma( data, pos );
      
      this.version = versionCheck(this.version);

      // pos now marks where the version field starts, so success means the first two fields and
      // their commas did not use up all the data.
      if( pos < data.length() ) {
        jobDone = true;
      }
    }

    // Look for the binary header format starting with '%'
    if( firstCharStr.equals( "%" ) ) {
      // Read the % header string.
      String sRecType = byteArrayToString( this.fileHeader, 0, 1 );

      // Next, read the UnitName.
      this.unitName = getToNull( this.fileHeader, 6 ).toUpperCase();
      // Binary fields are zero-terminated strings at offsets 6, 22 and 38, each read for at most
      // 16 bytes.
      this.moduleName = getToNull( this.fileHeader, 22 );
      this.version = getToNull( this.fileHeader, 38 );
      
      this.version = versionCheck(this.version);

      if( this.unitName.length() > 0 ) {
        jobDone = true;
      }
    }
    return jobDone;
  }

  /**
   * Converts an uppercase hex digit to its value: digits subtract 0x30 and letters subtract 0x37,
   * so 'B' (0x42) gives 11.
   */
  public static byte getValue( char c ) {
    if( c <= '9' ) {
      return (byte) (c - 0x30);
    } else {
      return (byte) (c - 0x37);
    }
  }

  public static byte getValue( byte c ) {
    if( c <= '9' ) {
      return (byte) (c - 0x30);
    } else {
      return (byte) (c - 0x37);
    }
  }

  public char getChar( String data, int pos ) {
    char retValue;

    char charHigh = data.charAt( pos );
    char charLow = data.charAt( pos + 1 );

    // Two hex characters form one value: "4D" gives 16*4+13 = 77, which is 'M'.
    retValue = (char) (16 * getValue( charHigh ) + getValue( charLow ));
    return retValue;
  }

  public String getToComma( String data, int pos )
  {
    String retValue = "";

    // Each step reads two characters, so the characters left from pos should come in pairs.
    for( ; pos < data.length() && getChar( data, pos ) != ',' ; pos += 2 )
    {
      retValue += getChar( data, pos );
    }
    return retValue;
  }

  public String getToNull( byte[] data, int pos ) {
    String retValue = "";

    int stringLen = 0;

    for( ; stringLen < 16 && (char) data[pos] != 0x00 ; pos++, stringLen++ )
    {
      retValue += (char) data[pos];
    }
    return retValue;
  }

  public static String byteArrayToString( byte[] buffer, int pos, int length ) {
    String retValue = "";

    for( int i = pos ; i < pos + length ; i++ )
    {
      retValue += (char) buffer[i];
    }
    return retValue;
  }

  /**
   * Only a length of 2 is decoded, as two hex digits ("0F" gives 15). Any other length returns 0.
   */
  public static int byteArrayToInt( byte[] buffer, int pos, int length ) {
    int ret_value = 0;
    byte high, low;

    if( length == 2 ) {
      high = buffer[pos];
      low = buffer[pos + 1];
      ret_value = getValue( high ) * 16 + getValue( low );
    }
    return ret_value;
  }

  public boolean isValid() {
    return this.isHeaderValid;
  }

  public String getUnitName() {
    return this.unitName;
  }

  public String getModuleName() {
    return this.moduleName;
  }

  public String getVersion() {
    return this.version;
  }
  
  
  /**
   * Keeps the last character of the first dot-separated part and the last two characters of each
   * later part, so "01.02.03" becomes "1.02.03". A part shorter than the kept count makes
   * substring throw.
   */
  public String versionCheck(String strCheck){
	  
	  String strVersion = "";
	  String  val ="";
	  String[] strNew = strCheck.split("\\.");
	  for(int i = 0 ; i < strNew.length; i++){
		  val = strNew[i];
		  if(i == 0)
		  strVersion = strVersion+val.substring(val.length()-1 , val.length())+".";
		  else
		  strVersion = strVersion+val.substring(val.length()-2 , val.length())+".";    
	  }
	  strVersion = strVersion.substring(0 , strVersion.length()-1);
	  return strVersion;
  }
  
  /**
   * Pads with zeros when strGiven is one or two characters short, so ("7", 3) gives "007", and
   * returns empty when it is three or more short. Otherwise a length of 3 keeps the string, 1
   * keeps the last character and any other length keeps the last two.
   */
  public String strChanger(String strGiven , int length){
	  
	  String strReturn = "";
	  
	  if(strGiven.length() < length){
		  if((length-strGiven.length())==1)
		     strReturn = "0"+strGiven;
		  if((length-strGiven.length())==2)
			 strReturn = "00"+strGiven; 
	  }
	  else if(length == 3)
		  strReturn = strGiven; 
	  else if(length == 1)
		  strReturn = strGiven.substring(strGiven.length()-1 , strGiven.length());
	  else
		 strReturn = strGiven.substring(strGiven.length()-2 , strGiven.length());
	  return strReturn;
	  
  }

}
