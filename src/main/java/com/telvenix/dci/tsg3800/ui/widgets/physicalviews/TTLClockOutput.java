package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Reuses the AMIOutput card; only the title and the label list differ.
 */
public class TTLClockOutput extends AMIOutput implements ITTLClockOutput {

    /**
     * Makes a default (full-sized) panel.
     */
    public TTLClockOutput() {
        this(false); // small == false
    }
    /**
     * Makes a default sized panel using either the supplied sizing parameter.
     *
     * @param small boolean setting the size of the panel to be used.
     * 	True makes the panel half the size of the default, false sets the
     * 	panel at the default size.
     *
     */
    public TTLClockOutput(boolean small) {
        // Sizing and building the card are left to AMIOutput.
        super(small);
    }

	protected String getCardTitle() {
		return "TTL Clock Output";
	}

	protected Object[] getLabelList() {
		
		// Qualified so the list comes from ITTLClockOutput whatever else the name refers to in the
		// hierarchy.
		return ITTLClockOutput.LABEL_DATA_LIST;
	}
}
