package com.telvenix.dci.ts3x50.upload;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;

public class FileHeader implements ITS3X50 {
    private final static String TYPE_DESCRIPTION = "TimeSource Firmware File";
    private final static int MAX_HEADER_LENGTH = 256;
    private byte[] fileHeader;
    private String  unitName;
    private String  moduleName;
    private String  version;
    private boolean isHeaderValid = true;

    public FileHeader()
    {
    }

    public FileHeader( File file )
    {
        try ( FileInputStream lFileReader = new FileInputStream( file ) )
        {
            byte[]          lHeaderArray = new byte[ FileHeader.MAX_HEADER_LENGTH ];
            lFileReader.read( lHeaderArray );                        
            if ( ! this.setup( lHeaderArray ) ) {
            	this.isHeaderValid = false;
            }
        }
        catch( Exception e ) {            	
            DCILog.warning( "FileHeader::constructor",
            		        "FirmwareFileOpenFailure",
                            file.getName(),
                            e.getMessage(),                             
                            null );
            this.isHeaderValid = false;
        }
    }
    public FileHeader( byte[] headerBuffer )
    {
        this.isHeaderValid = this.setup( headerBuffer );
    }
    
    public String getTypeDescription()
    {          
    	String strReturn = null;
    	if ( this.isValid() ) {
    		strReturn = TYPE_DESCRIPTION;    		
    	}
        return strReturn;
    }
    
    public String getDescription()
    {        
        String result = null;
        if ( this.isValid() )
        {
            result = this.getTypeDescription()
                     + " : "
                     + this.moduleName
                     + this.getVersion();        	
        }
        return result;
    }
   
    private boolean setup( byte[] headerBuffer )
    {	
        boolean jobDone = false;
        this.fileHeader = new byte[ FileHeader.MAX_HEADER_LENGTH ];	         
        if(headerBuffer.length == FileHeader.MAX_HEADER_LENGTH){
        	System.arraycopy( headerBuffer, 0, fileHeader, 0, FileHeader.MAX_HEADER_LENGTH );
        }
        this.unitName   = "unknown";
        this.moduleName = "";
        this.version    = "";
        String firstCharStr = byteArrayToString( this.fileHeader, 0, 1 );
        System.out.println( "firstChar is....." + firstCharStr );
        if( firstCharStr.equals( "S" ) ) {
        				String recordType = byteArrayToString( this.fileHeader, 0, 2 );
        				System.out.println( "recordType is....." + recordType );
        				int dataLength = byteArrayToInt( this.fileHeader, 2, 2 ) * 2;
        				System.out.println( "dataLength is....." + dataLength );
        				String address = byteArrayToString( this.fileHeader, 4, 4 );
        				System.out.println( "address is....." + address );
        				String data = byteArrayToString( this.fileHeader, 8, dataLength );
        				System.out.println( "data is....." + data );
        				int pos = 0;
        				this.unitName = getToComma( data, pos );
        				System.out.println( "unitName is....." + this.unitName );
        				pos += (this.unitName.length()*2 + 2);
        				this.moduleName = getToComma( data, pos );
        				System.out.println( "moduleName is....." + this.moduleName );
        				pos += (this.moduleName.length()*2 + 2);
        				this.version = getToComma( data, pos );
        				System.out.println( "version is....." + this.version );
        	            if (pos < data.length()) {
        	                jobDone = true;
        	            }
        }
        if( firstCharStr.equals( "%" ) ) {
                		String firstChar = byteArrayToString( this.fileHeader, 0, 1 );
                		this.unitName    = getToNull( this.fileHeader, 6  );
                		this.moduleName  = getToNull( this.fileHeader, 22 );
                		this.version     = getToNull( this.fileHeader, 38 );                		
                        String s = this.unitName
                                   + ","
                                   + this.moduleName
                                   + ","
                                   + this.version;                		                		
                        if ( this.unitName.length() > 0 ) {
                		    jobDone = true;
                        }
        }        
        return jobDone;
    }
    
    public static byte getValue(char c) {
    	if (c <= '9') {
        	return (byte) (c - '0');
    	} else {
    		return (byte)(c - 'A' + 10);
    	}
    }
    
    public static byte getValue(byte c) {
    	if (c <= 0x39) {
        	return (byte) (c - '0');
    	} else {
    		return (byte)(c - 'A' + 10);
    	}
    }

    public char getChar(String data, int pos) {
    	
    	char charHigh = data.charAt( pos );
    	char charLow  = data.charAt( pos + 1 );
    	
    	return ( char )( 16 * getValue( charHigh ) + getValue( charLow ) );
    }
  
    public String getToComma( String data, int pos ) {
    	
    	String retValue = "";    	
    	while(pos < data.length() && getChar( data, pos ) != ','){
    		retValue = retValue + getChar( data, pos );
    		pos += 2;
    	}
    	
    	return retValue;
    }   
    
    public String getToNull( byte[] data, int pos ) {
    	String retValue = "";
    	int stringLen = 0;
    	while (stringLen < 16 && (char) data[ pos ] != '\u0000' ) {
    		retValue = retValue + ( char ) data[ pos ];
    		pos++;
    		stringLen++;
    	}
    	return retValue;
    }

    public static String byteArrayToString( byte[] buffer, int pos, int length ) {
    	
    	String retValue = "";
    	for ( int i = pos; i < pos + length; i++ ) {
    		retValue = retValue + (char)buffer[ i ];
    	}
    	System.out.println( "retvalue is : " + retValue );
    	return retValue;
    }
    
    public static int byteArrayToInt( byte[] buffer, int pos, int length ) {
    	
    	int ret_value = 0;
    	if (length == 2) {
        	byte high = buffer[ pos ];
        	byte low = buffer[ pos + 1 ];
        	ret_value = getValue( high ) * 16 + getValue( low );
    	}    		    	
    	return ret_value;
    }
    
    public boolean isValid() {    	
    	return isHeaderValid;
    }
    
    public String getUnitName() {
    	return unitName;
    }
    
    public String getModuleName() {
    	return moduleName;
    }
    
    public String getVersion() {
    	return version;
    }
}
