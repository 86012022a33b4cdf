/*
 * Base wrapper for port-configuration messages, where per-port fields arrive as parallel string
 * arrays indexed by row. getRows takes its count from the Status array alone, so callers looping
 * up to getRows and reading other arrays rely on each of them having at least that many entries.
 * The E12048PState array is counted separately by getE12048Rows.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Base class for modules with port configuration.
 * 
 */
public class OutputPortMessageWrapper extends MessageWrapper implements
		IMessageWrapper, IOutputPort, ISSU2000 {

	public String getAID() {
		return super.getString("AID");
	}

	/**
	 * Row getters index their array directly: a row outside 0 to length minus one throws
	 * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
	 */
	public String getName(int row) {
		String[] value = super.getStringArray("Name");
		return value[row];
	}

	public String getCurrentStatus(int row) {

		String[] value = super
				.getStringArray("CurrentStatus");

		return value[row];
	}

	public String getStatus(int row) {

		String[] value = super.getStringArray("Status");

		return value[row];
	}

	public String getSquelch(int row) {

		String[] value = super.getStringArray("Squelch");

		return value[row];
	}

	public String getLineComp(int row) {

		String[] value = super.getStringArray("LineComp");

		return value[row];
	}

	public String getDuty(int row) {
		String[] value = super.getStringArray("Duty");

		return value[row];
	}

	public String getLength(int row) {
		String[] value = super.getStringArray("Length");

		return value[row];
	}

	 /**
	  * Returns 0 when the Status array is absent, otherwise its length, so four Status entries
	  * give 4 rows.
	  */
	 public int getRows() {
	        int rows = 0;
	        if (super.getStringArray("Status")!= null){
	            rows = super.getStringArray("Status").length;
	        }
	        return rows;
	    }

	public String getSignal(int row) {
		String[] list = super.getStringArray("Signal");
		return list[row];
	}
	
	  public String getE12048PState(int row) {

	        String[] value = super
	                .getStringArray("E12048PState");

	        return value[row];
	    }

	    /**
	     * Counted independently of getRows, so the two row counts can differ.
	     */
	    public int getE12048Rows() {
	        int rows = 0;
	        if (super.getStringArray("E12048PState") != null) {
	            rows = super.getStringArray("E12048PState").length;
	        }
	        return rows;
	    }

}
