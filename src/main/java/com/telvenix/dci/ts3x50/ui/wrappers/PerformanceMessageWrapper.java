package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * UI wrapper specific to the TS3X50/TimeSync modules only.  Provides
 * transformation API from {@link com.telvenix.dci.sm.IMessage} to UI panel.
 */
public class PerformanceMessageWrapper extends MessageWrapper
		implements IMessageWrapper
{
	
	/**
	 * @return Input Module AID "ING.x.y"
	 */	
	public String getInputModule( int row ) {
		// Each call fetches the full array for the key and returns one element. Use countRows as
		// the loop bound.
		return super.getStringArray("inputModule" )[ row ];
	}
	
	/**
	 * @return numeric row index as string
	 */	
	public String getIndex( int row ) {
		// The index is text; parse it before using it as a number.
		return super.getStringArray("index" )[ row ];
	}
	
	/**
	 * @return input order from GNSS page
	 */		
	public String getOrder( int row ) {
		return super.getStringArray("inputOrder" )[ row ];
	}
	
	/**
	 * @return status field from GNSS page. Either R or S
	 */	
	public String getStatus( int row ) {
		return super.getStringArray("status" )[ row ];
	}
	
	/**
	 * @return Avg Freq from GNSS page. in format x.xxxe+xx
	 */	
	public String getAverageFrequency( int row ) {
		return super.getStringArray("averageFrequency" )[ row ];
	}
	
	/**
	 * @return 1 min MDEV from GNSS page. 
	 */	
	public String getOneMinuteMDEV( int row ) {
		return super.getStringArray("oneMinuteMDEV" )[ row ];
	}
	
	/**
	 * @return 20 min MDEV from GNSS page. 
	 */	
	public String getTwentyMinuteMDEV( int row ) {
		return super.getStringArray("twentyMinuteMDEV" )[ row ];
	}
	
	/**
	 * @return 1 day MDEV from GNSS page. 
	 */	
	public String getOneDayMDEV( int row ) {
		return super.getStringArray("oneDayMDEV" )[ row ];
	}
	
	/**
	 * @return Average tracked satilites from GNSS page
	 */	
	public String getAverageTrackingStatilites( int row ) {
		return super.getStringArray("averageTrackedSatilites" )[ row ];
	}

	/**
	 * @return tracking dinsity from GNSS page. 
	 */	
	public String getTrackingDensity( int row ) {
		return super.getStringArray("trackingDensity" )[ row ];
	}

	/**
	 * @return dispersion from GNSS page. 
	 */	
	public String getDispersion( int row ) {
		return super.getStringArray("dispersion" )[ row ];
	}

	
	
	/**
	 * 
	 * @return number of rows of data
	 */
	public int countRows() {
		// The count is based on the inputModule array. The other arrays are indexed with the same
		// row and throw ArrayIndexOutOfBoundsException if shorter.
		return WrapperUtility.countRows(
				super.getStringArray("inputModule"));
	}
}
