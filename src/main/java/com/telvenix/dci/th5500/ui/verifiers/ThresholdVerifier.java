package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Checks a threshold text field against a range picked by substrings of fieldName. It also rejects
 * a threshold of 0 or less when report crossings is "Y".
 */
public class ThresholdVerifier extends THAbstractVerifier implements IExecuteCommand, ITIMEHUB5500 {

    private static final String TITLE = "Threshold Error";

    private static final String BEGINEERRORTEXT_1 = "The input value <font color=\"red\"><b>";

    private static final String BEGINEERRORTEXT_2 = "</b></font> for Threshold is incorrect. <br><br>The expected value is <font color=\"green\"> <b> ";

    private static final String ENDERROR_TDEV_TEXT = "0 to 8,00,000 </b> </font>nano seconds.";

    private static final String ENDERROR_MRTIE_TEXT = "0 to 1,900,000,000 </b> </font>nano seconds.";

    private static final String ENDERROR_SPRDFFOFF_TEXT = "0 to 7,300,000 </b> </font>ppm.";

    private static final String ERRORTEXT_THRESHOLD_0 = "The Threshold should be greater than 0 for the report crossings\n\n";

    protected IEditPanel editPanel;

    //report crossings combo box
    protected JComponent comp2;

    /**
     * Set when crossings are reported with a threshold of 0 or less, or when the text does not
     * parse. It is cleared at the start of each verification.
     */
    boolean boolThresh = false;

    /**
     * constructor
     */
    public ThresholdVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, JComponent component2,
            String fieldName) {
        super(nodeView, aMessage, component, fieldName);
        this.title = TITLE;
        this.width = 360;
        this.height = 200;
        this.comp2 = component2;
    }

    /**
     * Shows the verifier panel when the input is invalid.
     */
    public void execute() {
        if (isVerifiedError()) {
            // The zero-threshold message is shorter, so a lower panel is used.
            if (boolThresh) {
                displayVerifierPanel(360, 120);
            }
            else {
                displayVerifierPanel(360, 200);
            }
        }
    }

    /**
     * isVerifiedError
     * 
     * @return true if the threshold input is invalid
     */
    public boolean isVerifiedError() {
        boolean errorFound = false;
        // Get the component from Data Column for which validation is required.
        JTextField txt = (JTextField) component;
        String text = txt.getText();

        if (text.length() <= 0) {
            errorFound = true;
        }
        else {
            double intValue = -1.0;
            // Unparsable text becomes -1, which fails every range check because all of them
            // require at least 0.
            intValue = getNumber(text);//Threshold value for validation.
            // The checks are tried in order, so a name containing both "TDEV" and "TIE" gets the
            // TDEV range. A name matching none of them leaves errorFound false.
            if (fieldName.indexOf("TDEV") >= 0) {//IF Name is TDEv_XX

                if (isInThresholdRangeTDEV(intValue)) {
                    errorFound = false;
                }
                else {
                    errorFound = true;
                }
            }
            else if ((fieldName.indexOf("TIE") >= 0) || (fieldName.indexOf("WAND") >= 0)) {//IF Name is MRTIE_XX or WAND_XX

                if (isInThresholdRangeMRTIE(intValue)) {
                    errorFound = false;
                }
                else {
                    errorFound = true;
                }
            }
            else if ((fieldName.indexOf("SPRD") >= 0) || (fieldName.indexOf("FFOFF") >= 0)) {//IF Name is SPRD_XX or FFOFF_XX

                if (isInThresholdRangeSPRDFFOFF(intValue)) {
                    errorFound = false;
                }
                else {
                    errorFound = true;
                }
            }
        }// End of else of text.length() <= 0 (Not Empty)

        //Threshold report crossing check
        JComboBox comboText = (JComboBox) comp2;
        // A selection must exist. A null item would throw here.
        String report = comboText.getSelectedItem().toString();

        boolThresh = false;
        try {
            // Empty text also throws here, so an empty field sets boolThresh.
            double thresh = Double.valueOf((text.trim())).doubleValue();
            if (thresh <= 0) {
                if (report.equalsIgnoreCase(("Y"))) {
                    // The Threshold should be greater than 0 for the report crossings
                    boolThresh = true;
                }
            }
        }
        catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException: " + nfe.getMessage());
            boolThresh = true;
        }// End of Threshold record crossing check

        //Error Displayed
        notificationMessage = BEGINEERRORTEXT_1;
        // An empty input is shown as "EMPTY" so the message still reads.
        String displaytext = txt.getText();
        if (displaytext.length() <= 0) {
            displaytext = "EMPTY";
        }

        notificationMessage += displaytext;
        notificationMessage += BEGINEERRORTEXT_2;

        if (fieldName.indexOf("TDEV") >= 0) {
            notificationMessage += ENDERROR_TDEV_TEXT;
        }
        else if ((fieldName.indexOf("TIE") >= 0) || (fieldName.indexOf("WAND") >= 0)) {
            notificationMessage += ENDERROR_MRTIE_TEXT;
        }
        else if ((fieldName.indexOf("SPRD") >= 0) || (fieldName.indexOf("FFOFF") >= 0)) {
            notificationMessage += ENDERROR_SPRDFFOFF_TEXT;
        }

        // This replaces the range message entirely and forces an error.
        if (boolThresh) {
            errorFound = true;
            notificationMessage = ERRORTEXT_THRESHOLD_0;
        }

        return errorFound;
    }

    /**
     * Parses the text as a number.
     * 
     * @param text
     * @return the number, or -1 if the text is not a number.
     */
    protected double getNumber(String text) {
        try {
            double n = Double.parseDouble(text);

            return n;
        }
        catch (NumberFormatException nfe) {
            return -1.0;
        }
    }

    /**
     * isInThresholdRange
     * 
     * @param threshold
     * @return
     */
    protected boolean isInThresholdRangeTDEV(double threshold) {
        // Both bounds are inclusive, in nanoseconds.
        if (threshold >= 0 && threshold <= 800000) {
            return true;
        }
        return false;
    }

    /**
     * isInThresholdRange
     * 
     * @param threshold
     * @return
     */
    protected boolean isInThresholdRangeMRTIE(double threshold) {
        // 1.9e9 is 1,900,000,000 nanoseconds, the bound in ENDERROR_MRTIE_TEXT.
        if (threshold >= 0 && threshold <= 1.9e9) {
            return true;
        }
        return false;
    }

    /**
     * isInThresholdRange
     * 
     * @param threshold
     * @return
     */
    protected boolean isInThresholdRangeSPRDFFOFF(double threshold) {
        // 73.0e5 is 7,300,000, the bound in ENDERROR_SPRDFFOFF_TEXT.
        if (threshold >= 0 && threshold <= 73.0e5) {
            return true;
        }
        return false;
    }
}
