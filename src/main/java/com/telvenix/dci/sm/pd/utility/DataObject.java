/*
 * Keeps named strings and string arrays in one untyped map and copies values on the way in and
 * out, so callers hold instances distinct from the stored ones. It also renders aid and all
 * entries as text.
 */
package com.telvenix.dci.sm.pd.utility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DataObject
{


protected String aid = null;
/**
 * Strings and String[] share this map, so setting one kind under a key replaces the other.
 */
protected HashMap hashMap = new HashMap();



public String getString( String aKey )
{
	String lstr = null;
	String lstr1 = (String) hashMap.get(aKey);
	// A missing key and a key stored as null both yield an empty string, not null.
	if ( lstr1 == null )
		lstr = "";
	else
		lstr = new String( lstr1 );
	return lstr;
}

public void setString( String aKey, String aStringValue )
{
	if ( aStringValue == null )
	{
		hashMap.put( aKey, null );
	}
	else
	{
		String lstr = new String( aStringValue );
		hashMap.put( aKey, lstr );
	}
}



public String[] getStringArray(String aKey) 
{
	// Returns null when the key is absent; a key holding a plain String throws ClassCastException
	// on the cast.
	return arrayCopy( (String[])hashMap.get(aKey) );
}

public void setStringArray( String aKey, String[] aStringArrayValue)
{
	hashMap.put( aKey, arrayCopy( aStringArrayValue ) );
}




public String toString()
{
	Set currentSet = hashMap.keySet();
	Iterator setIterator = currentSet.iterator();
	
	StringBuffer objRepresentation = new StringBuffer();
	
	objRepresentation.append("\nData Object: ");
		objRepresentation.append("\naid - "+aid+"; ");
	while( setIterator.hasNext() )
	{
		String currentKey = (String)setIterator.next();
		objRepresentation.append("\n"+currentKey+" - ");
		Object value = hashMap.get( currentKey );
		
		// Any value that is not a String[] is cast to String, and a null value is appended as
		// "null".
		if ( value instanceof String[] )
			objRepresentation.append(getArrayMessageString(((String[])value)));
		else
			objRepresentation.append((String)value);
			
		objRepresentation.append("; ");
	}

	return objRepresentation.toString();
}


private String getArrayMessageString( String[] aCurrentArray )
{
	StringBuffer toReturn = new StringBuffer();
	
	// For {"a", "b"} this builds "[String Array(2 elements)] a, b"; an empty array gives only the
	// prefix.
	toReturn.append("[String Array("+aCurrentArray.length+" elements)] ");	
	if (aCurrentArray.length > 0)
		toReturn.append(aCurrentArray[0]);
	for (int i=1; i< aCurrentArray.length; i++)
	{
		toReturn.append(", ");
		toReturn.append(aCurrentArray[i]);
	}

	return toReturn.toString();
}



private String[]  arrayCopy( String[] anArray)
{
	// A null array stays null; null elements stay null while the others are copied one by one.
	if (anArray == null) return null;
	int len = anArray.length;
	String larray[] = new String[len];
	for (int i=0; i<len; i++)
	{
		if (anArray[i] == null) 
			larray[i] = null;
		else
		{
			String lstr = new String(anArray[i]);
			larray[i] = lstr;
		}
	}
	return larray;
}






}
