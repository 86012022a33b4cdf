/*
 * Contract for a tabular command-history message: each field of a row is fetched by a String row
 * index, and getNumberOfRows tells callers how many rows to walk.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IUserCommandHistoryWrapper extends IMessageWrapper{
	
	/**
	 * The row index is a String, not an int, so a loop counter must be converted before each call.
	 */
	String getHistUser				( String index );
	String getHistLevel       		( String index );
	String getHistPort        		( String index );
	String getHistCommand     		( String index );
	String getHistResponse    		( String index );
	String getHistTimeIn      		( String index );
	String getHistTimeOut     		( String index );
	
	int    getNumberOfRows();
	
}
