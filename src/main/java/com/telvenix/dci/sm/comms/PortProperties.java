/*
 * Settings bag keyed by arbitrary objects and handed to a Port. It holds both text settings and
 * live objects, such as the reader and writer streams stored under PORT_READER and PORT_WRITER.
 */
package com.telvenix.dci.sm.comms;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: Port Properties...(Custom HashMap)</p> 
 */

public class PortProperties implements IDCI
{
    public static final String PORT_READER = "PORT_READER";

    public static final String PORT_WRITER = "PORT_WRITER";
    
    Map map= new HashMap();
    
    public void put(Object aKey , Object aStore )
    {
        map.put( aKey , aStore );
    }
    
    public Object getObject(Object aKey )
    {
        return map.get( aKey );
    }
    
    public String getString(Object aKey )
    {
        // Throws ClassCastException if the stored value is not a String.
        return (String)map.get( aKey );
    }
    
    /**
     * Returns 0 when the value is missing or not a number, logging two warnings. For example,
     * "abc" gives 0 with two warnings, "-5" gives -5 with one, and "9600" gives 9600 with none.
     */
    public int getInteger(Object aKey )
    {
        int lParsedInt = 0;
        
        try
        {
            lParsedInt = Integer.parseInt( getString( aKey ) );
        }
        catch( NumberFormatException nfe )
        {
            DCILog.warning( "PortProperties::getInteger" ,
                    "NumberFormat" , getString( aKey ) , null , null , getString( "ConnectionName" ) );
        }
        if( lParsedInt <= 0 ) {
            DCILog.warning( "PortProperties::getInteger" ,
                    "NumberFormat" , getString( aKey ) , null , null , getString( "ConnectionName" ) );
        }
        return lParsedInt;
    }
    
    
	
}
