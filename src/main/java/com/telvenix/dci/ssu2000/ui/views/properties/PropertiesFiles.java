/*
 * Loads key=value text resources from the classpath into maps and caches each map by its resource
 * path in a static map shared by all callers. getProperties reads a resource only on the first
 * request for that path. Later calls return the cached map, even if the first read stopped
 * partway.
 */
package com.telvenix.dci.ssu2000.ui.views.properties;

import com.telvenix.dci.sm.logging.DCILog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class PropertiesFiles
{
	private static Map propertiesMap = new HashMap();
	
	/**
	 * Constructor for PropertiesFiles.
	 */
	public PropertiesFiles()
	{
		super();
	}
    
    /**
     * getProperties
     * Returns an HashMap 
     * @param aKey String,
     * @return Map
     */
    public static Map getProperties(String aKey)
    {
		System.out.println("PropertiesFiles______Key:" + aKey);
		HashMap properties = null;
	
		// Only the first request for a key reads the resource. The map is cached even after an
		// IOException, so a partly filled map stays.
		if(!propertiesMap.containsKey(aKey))
		{
			try
			{
				properties = new HashMap();
				InputStreamReader theReader =
					new InputStreamReader (PropertiesFiles.class.getResourceAsStream(aKey));
				BufferedReader bufRead = new BufferedReader(theReader);
				String currLine;
			
				while((currLine = bufRead.readLine()) != null)
				{
					// Lines starting with // are skipped. Any other line must split on = into
					// exactly two tokens. The first line that does not, such as a blank line or
					// a=b=c, ends reading, and later lines are ignored.
					if(!currLine.startsWith("//"))
					{
						StringTokenizer currentTokens = new StringTokenizer(currLine,"=");
						if(currentTokens.countTokens() != 2)
							break;
						properties.put(currentTokens.nextToken(),currentTokens.nextToken());
					}
				}	
			}
			catch(IOException e)
			{  
				DCILog.debug("PropertiesFiles:getProperties:IOException (PropertiesFiles.java) " + e.getMessage());
			}
        
            propertiesMap.put(aKey,properties);	
		}
		return (Map)propertiesMap.get(aKey);
    }
    
}
