/*
 * Keeps test values in a HashMap behind IUiTestVehicle and can print them as text.
 */
package com.telvenix.dci.sm.ui.test;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UiTestVehicle implements IUiTestVehicle
{
	private Map testMap;
	
	public UiTestVehicle()
	{
		this.testMap = new HashMap();
	}
	
	public void setString(String aKey, Object aValue)
	{
		this.testMap.put(aKey, aValue);
	}

	public Object getString(String aKey)
	{
		// Values are cast to String on read, so a non-String value stored through setString throws
		// ClassCastException here; unknown keys return null.
		return (String)this.testMap.get(aKey);
	}
	
	/**
	 * Lists each entry as key=value after a header with this object's identity string, in HashMap
	 * order rather than insertion order.
	 */
	public String getContents()
	{
		StringBuffer	lTestMapBuffer	= new StringBuffer();
		
		lTestMapBuffer.append("TEST VEHICLE " + this + " CONTENTS" + "\n");
		
		String keyName;
		for (Iterator i = this.testMap.keySet().iterator(); i.hasNext();)
		{
			keyName = (String)i.next();
			
			lTestMapBuffer.append("\n");
			lTestMapBuffer.append(keyName);
			lTestMapBuffer.append("=");
			lTestMapBuffer.append((String)this.testMap.get(keyName));
		}
			
		return lTestMapBuffer.toString();
	}
}
