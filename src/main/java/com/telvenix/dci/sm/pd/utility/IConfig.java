package com.telvenix.dci.sm.pd.utility;

/**
 * Receives returned configuration data through the returnConfigData method.
 */
public interface IConfig {
	
	/**
	 * Takes a class name and returns nothing; the meaning of the call belongs to the implementer.
	 */
	public void returnConfigData(String className);
}
