/*
 * Reads partition details from a message: current and reboot partition as single strings, and
 * per-partition revision and date from arrays selected by index.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class PartitionMessageWrapper extends MessageWrapper implements
		ISSU2000 {

	public String getCurrentPartition() {
		return super.getString("CurrentPartition");
	}

	public String getRebootPartition() {
		return super.getString("RebootPartition");
	}

	/**
	 * Yields null when the PartitionRevision array is absent; an index outside the array still
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getPartitionRevision(int index) {
		String partRevision = null;
		if (super.getStringArray("PartitionRevision") != null) {
			partRevision = super
					.getStringArray("PartitionRevision")[index];
		}
		return partRevision;
	}

	public String getPartitionDate(int index) {
		String partDate = null;
		if (super.getStringArray("PartitionDate") != null) {
			partDate = super
					.getStringArray("PartitionDate")[index];
		}
		return partDate;
	}

}
