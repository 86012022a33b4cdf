/*
 * Gives the ESF/D4 AMI output card its own title and label list. Sizing and building the card are
 * left to the AMIOutput(boolean) constructor.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public class ESFD4AMIOutput extends AMIOutput implements IESFD4AMIOutput {
    
    public ESFD4AMIOutput(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    public ESFD4AMIOutput() {
        this(false);
    }

    protected String getCardTitle() {
        return "ESF/D4 AMI Output";
    }
    
    protected Object[] getLabelList() {
        return IESFD4AMIOutput.LABEL_DATA_LIST;
    }
}
