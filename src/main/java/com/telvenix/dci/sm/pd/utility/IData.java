package com.telvenix.dci.sm.pd.utility;

/**
 * Receives returned data through the returnData method.
 */
public interface IData {
	
	/**
	 * Takes an aid and returns nothing; the meaning of the call belongs to the implementer.
	 */
	public void returnData(String aid);
}
