package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Reuses the AMIOutput card; only the title and the label list differ.
 */
public class TTL8ClockOutput extends AMIOutput implements ITTL8ClockOutput {

    /**
     * Makes a default (full-sized) panel.
     */
    public TTL8ClockOutput() {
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
    public TTL8ClockOutput(boolean small) {
        // Sizing and building the card are left to AMIOutput.
        super(small);
    }

	protected String getCardTitle() {
		return "TTL 8 kHz Clock Output";
	}

	protected Object[] getLabelList() {
		// Qualified so the list comes from ITTL8ClockOutput whatever else the name refers to in
		// the hierarchy.
		return ITTL8ClockOutput.LABEL_DATA_LIST;
	}
}
