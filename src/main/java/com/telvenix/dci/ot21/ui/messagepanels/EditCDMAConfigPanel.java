/*
 * Shows up to 32 CDMA frequencies as numbered edit fields in a fixed grid of four columns by eight
 * rows, then attaches a help-button verifier listener. initialize stores the wrapper and builds
 * the panel only when the wrapper is not null. Slots fill one column at a time. A slot past the
 * message's row count, or one whose value is null or blank, appears as an empty field. Once every
 * field has been built, the wrapper's Frequency array is replaced with a new 32-element array of
 * nulls.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ICDMAConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EditCDMAConfigPanel extends AbstractEditPanel implements IEditPanel {
    
    private static final String TITLE = "Edit CDMA Configuration";
    
    /**
     * Static, so every instance shares it, and each initialize call replaces it.
     */
    private static ICDMAConfigWrapper messageWrapper;
    
    public EditCDMAConfigPanel() {
        // Intentionally nothing.
    }

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (ICDMAConfigWrapper) aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {
        super.add(createPanel());
        addHelpButtonVerifierListener();
    }

    private JPanel createPanel() {
        JPanel containerPanel;
        
        JPanel centerPanel = WidgetFactory.createBackgroundPanel();
        
        containerPanel = WidgetFactory.createTitledWorkArea("Edit Frequency List");
        
        centerPanel.add(containerPanel);

        // Fixed grid of 4 columns by 8 rows; slots past the end of the
        // message are shown as empty fields
        int numberOfColumns = 4;
        int numberOfRows = 8;
        // If the message has more than 32 rows, only the first 32 are shown; the loop stops at 4
        // times 8 slots.
        int rowsInMessage = messageWrapper.getNumberOfRows();

        JPanel lColumns[] =
            WidgetFactory.createColumns(numberOfColumns, numberOfRows);
        WidgetFactory.setColumns(containerPanel, lColumns);

        String displayString = null;
        int slot = 0;
        int col = 0;

        // Fill one column at a time, top to bottom
        while (slot < numberOfRows * numberOfColumns) {
            // Slot numbers run down a whole column before moving to the next. For example, slot 9
            // lands in column 1, row 1, labelled "10: ".
            for (int row = 0; row < numberOfRows; row++) {
                JPanel lPanel;

                //create the given field or an empty string if we are past
                //the end of the list to populate
                if (slot < rowsInMessage) {
                    displayString = messageWrapper.getFrequency(slot);
                } else {
                    displayString = "";
                }

                //a null or blank frequency gives an empty field
                if (displayString == null
                    || displayString.trim().equals("")) {
                    // Both branches build the same numbered label and edit field; the only
                    // difference is that a null or blank value is shown as "".
                    lPanel = WidgetFactory.createNormalPanel();
                    lPanel.add(
                        WidgetFactory.createTitleLabel(
                            (slot + 1) + ": "));
                    lPanel.add(makeSlotWidget("", slot));
                    lColumns[col].add(lPanel);
                } else {
                    lPanel = WidgetFactory.createNormalPanel();
                    lPanel.add(
                        WidgetFactory.createTitleLabel(
                            (slot + 1) + ": "));
                    lPanel.add(makeSlotWidget(
                        displayString, slot));
                    lColumns[col].add(lPanel);
                }

                slot++;
            }
            col++;
        }

        // Reset the wrapper's frequency list to 32 empty entries
        String[] lArrayField = new String[32];
        // This runs after every field has already taken its text from the wrapper, so the values
        // on screen do not change.
        messageWrapper.setStringArray("Frequency", lArrayField);

        return centerPanel;
    }

    /**
     * Creates an edit field for one frequency slot
     */
    private JComponent makeSlotWidget(String displayString, int slot) {
        JTextField lTextField;

        // The slot index is passed along with the field name "Frequency", which is the same name
        // the text verifier is keyed to.
        lTextField = WidgetFactory.createEditField("Frequency", displayString, slot);

        super.createTextVerifier(lTextField, "Frequency");

        lTextField.setPreferredSize(new Dimension(60, 20));
        lTextField.setHorizontalAlignment(SwingConstants.RIGHT);

        return lTextField;
    }

    public String getTitle() {
        return TITLE;
    }
}
