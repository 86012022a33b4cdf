/*
 * Parses the start of a firmware file, up to 256 bytes, into a unit name, module name and version.
 * Both constructors that take input pass the bytes to setup, which picks a layout from the first
 * character. With 'S', the header is a hex-text record whose fields are decoded in pairs and split
 * at commas. With '%', the header holds raw null-terminated fields at fixed offsets. If setup
 * fails, or the file read throws, the object is marked invalid, and the description getters then
 * return null.
 */
package com.telvenix.dci.timesource.upload;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads the header of a firmware file and extracts the unit name,
 * module name and version from it.
 */
public class FileHeader implements ITIMESOURCE
{

	///////////////////////////////////////////////////////////
	// CONSTANTS
	///////////////////////////////////////////////////////////

	private final static String TYPE_DESCRIPTION = "TimeSource Firmware File";
	/**
	 * This is how many bytes are read from a file, and the exact length a byte buffer must have
	 * for setup to copy it.
	 */
	private final static int MAX_HEADER_LENGTH = 256;

	///////////////////////////////////////////////////////////
	// MEMBERS
	///////////////////////////////////////////////////////////

    private byte[]  fileHeader;
	private String unitName;
	private String moduleName;
	private String version;
    /**
     * This starts true and only a failed read or a failed setup clears it, so the no-argument
     * constructor gives a valid header whose fields stay null.
     */
    private boolean isHeaderValid = true;


	///////////////////////////////////////////////////////////
	// METHODS
	///////////////////////////////////////////////////////////

    public FileHeader() 
    {
    }


	public FileHeader(File file)
	{
        try
        {
            FileInputStream lFileReader = new FileInputStream(file);
            byte[] lHeaderArray = new byte[MAX_HEADER_LENGTH];
            try
            {
                // A single read call fills the array, and the finally block closes the stream
                // before parsing starts.
                lFileReader.read(lHeaderArray);
            }
            finally
            {
                lFileReader.close();
            }
            if (!setup(lHeaderArray))
				isHeaderValid = false;
        }
        catch (Exception e)
        {
			// Any exception, including a missing file, is logged and leaves the header invalid.
			DCILog.warning("FileHeader::constructor", "FirmwareFileOpenFailure", file.getName(), e.getMessage(), null);
            isHeaderValid = false;
        }
    }

	public FileHeader(byte[] headerBuffer)
	{
		if (!setup(headerBuffer))
			isHeaderValid = false;
	}

    public String getTypeDescription()
    {
        if (isValid())
            return TYPE_DESCRIPTION;
        else
            return null;
    }

	public String getDescription()
    {
        String result = null;

        if (isValid())
		{
			// A ' : ' goes between the type text and the module name, and the version is appended
			// straight after the module name.
			result = getTypeDescription() + " : " + moduleName + getVersion();
		}

        return result;
    }

	private boolean setup(byte[] headerBuffer)
	{		
		boolean jobDone = false;

		// A new zeroed buffer is made on each call; input of any other length is not copied, so
		// the first character is NUL, neither layout matches and setup returns false.
		fileHeader = new byte[MAX_HEADER_LENGTH];

		if (headerBuffer.length == MAX_HEADER_LENGTH) 
			System.arraycopy(headerBuffer,0,fileHeader,0,MAX_HEADER_LENGTH);

		unitName = "unknown";
		moduleName = "";
		version = "";

		// determine the file format from the first character
		String firstCharStr = byteArrayToString(fileHeader, 0, 1);
		System.out.println("firstChar is....." + firstCharStr);
		if (firstCharStr.equals("S"))
		{
			// S01900004854436C69656E742E6D6F640000000032
			
			// record type
			String recordType = byteArrayToString(fileHeader, 0, 2);
			System.out.println("recordType is....." + recordType);

			// data length
			int dataLength = byteArrayToInt(fileHeader, 2, 2) * 2;
			System.out.println("dataLength is....." + dataLength);

			// address
			String address = byteArrayToString(fileHeader, 4, 4);
			System.out.println("address is....." + address);

			// data
			String data = byteArrayToString(fileHeader, 8, dataLength );
			System.out.println("data is....." + data);

			int pos = 0;
			unitName = getToComma(data,pos);
			System.out.println("unitName is....." + unitName);

			// convert 2 digit code into 1 digit + comma
			pos += (2*unitName.length()) + 2;

			moduleName = getToComma(data,pos);
			System.out.println("moduleName is....." + moduleName);

			// add 2 digits for comma
			pos += (2*moduleName.length()) + 2;

			version = getToComma(data,pos);
			System.out.println("version is....." + version);

			

			// Success depends on pos, which at this point marks the start of the version field,
			// still falling inside the data.
			if ( pos < data.length() ) 
				jobDone = true;
		}

		if ( firstCharStr.equals("%") )
		{
			// HT CLIENT
			// %INT-001   MODNAME-002  VERSION-003   UNDEFINED
			// 25 49 4E 56 2D 30 30 31 4D 4F 44 4E 41 4D 45 2D
			// 30 30 32 56 45 52 53 49 4F 4E 2D 30 30 33 00 00
			// 00 00 44 44 44 2D 44 44 44 44 2D 44 44 44 44 2D
			// 44 44 44 44 

			
			// record type
			String recordType = byteArrayToString(fileHeader, 0, 1);

			// unit name, module name and version are null-terminated fields
			unitName   = getToNull( fileHeader, 6 );
			moduleName = getToNull( fileHeader, 22 );
			version    = getToNull( fileHeader, 38 );

			new StringBuilder(unitName).append(',')
											   .append(moduleName).append(',')
											   .append(version);

			// Only a non-empty unit name counts as a successful parse in this layout.
			if ( unitName.length() > 0)
				jobDone = true;			
		}


		return jobDone;

	}
	
	public static byte getValue(char c)
	{
		byte val = 0;

		// Only digits and uppercase hex letters map correctly; 'B' gives 'B' - 'A' + 10 = 11.
		if (c <= '9')
			val = (byte)(c - '0');
		else
			val = (byte)(c - 'A' + 10);

		return val;
	}

	public static byte getValue(byte c)
	{
		byte val = 0;

		if (c <= '9')
			val = (byte)(c - '0');
		else
			val = (byte)(c - 'A' + 10);

		return val;
	}

	public  char getChar(String data,int pos)
	{
		char result = 0;
		char charHigh = data.charAt(pos);
		char charLow = data.charAt(pos+1);

		// The two hex digits become one character, so "41" gives 4*16 + 1 = 65, which is 'A'.
		int value = (16 * getValue(charHigh)) + getValue(charLow);

		result = (char)value;

		return result;
	}

	public String getToComma(String data, int pos)
	{
		String retValue = "";

		// The scan moves two characters at a time and stops at a decoded comma or at the end of
		// the data; the comma itself is left out of the result.
		while ( pos < data.length() )
		{
			if ( getChar(data,pos) != ',' )
			{
				retValue = new StringBuilder(retValue).append(getChar(data,pos)).toString();
			}
			else
				break;

			pos += 2;
		}

		return retValue;
	}

	public String getToNull(byte[] data, int pos)
	{
		String retValue = "";

		int stringLen = 0;

		// Reading stops at a zero byte or after 16 bytes, whichever comes first.
		while ( stringLen < 16 )
		{
			if ( (char)data[(pos)] != 0 )
			{
				String temp = new StringBuilder(retValue).append((char)data[(pos)]).toString();
				retValue = temp;
			}
			else
				break;

			pos++;
			stringLen++;
		}

		return retValue;
	}


	public static String byteArrayToString(byte[] buffer, int pos, int length)
	{
		String retValue = "";

		for ( int i = pos; i < pos + length; i++ )
		{
			String temp = new StringBuilder(retValue).append((char)buffer[i]).toString();
			retValue = temp;  
		}

		System.out.println("retvalue is : " + retValue);

		return retValue;
	}

	public static int byteArrayToInt(byte[] buffer, int pos, int length)
	{
		int ret_value = 0;

		// Only a two-digit hex pair is decoded; any other length returns 0.
		if ( length == 2 )
		{
			byte high = buffer[pos];
			byte low  = buffer[pos+1];
			ret_value = ((FileHeader.getValue(high)) * 16) + (FileHeader.getValue(low));
		}

		return ret_value;
	}

    public boolean isValid() {
        return isHeaderValid;
    }

	public String getUnitName()
	{
		return unitName;
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public String getVersion()
	{
		return version;
	}

}
