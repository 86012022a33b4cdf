package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IMonitoringConfigWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides the panel for editing the monitoring configuration of an IOC.
 */
public class EditMonitoringConfigPanel extends AbstractEditPanel implements
        IEditPanel, ITIMEPROVIDER, ItemListener
{
    private IMonitoringConfigWrapper messageWrapper;

    /**
     * This must match the row count of SOURCE_NAME, DATA_NAME and maskCombos.
     */
    private int NUM_SOURCES = 4;

    // one more than the MTIE1-FFOFF60 data columns (1 fewer than the
    // columns presented horizontally)
    private int NUM_COLUMNS = 8;

    /**
     * Each row holds NUM_COLUMNS - 1 = 7 values: MTIE1 through MTIE500, then FFOFF60. This is the
     * same order as DATA_NAME rows and MASK_TABLE rows.
     */
    private JTextField[][] dataFields = new JTextField[NUM_SOURCES][NUM_COLUMNS - 1];

    private JComboBox[] maskCombos = new JComboBox[NUM_SOURCES];

    private static final String[] SOURCE_NAME = { "PmGps", "PmPrs", "PmInp1",
            "PmInp2" };

    private static final String[][] DATA_NAME = {
            { "PmGpsMtie1", "PmGpsMtie5", "PmGpsMtie10", "PmGpsMtie50",
                    "PmGpsMtie100", "PmGpsMtie500", "PmGpsFfoff60" },
            { "PmPrsMtie1", "PmPrsMtie5", "PmPrsMtie10", "PmPrsMtie50",
                    "PmPrsMtie100", "PmPrsMtie500", "PmPrsFfoff60" },
            { "PmInp1Mtie1", "PmInp1Mtie5", "PmInp1Mtie10", "PmInp1Mtie50",
                    "PmInp1Mtie100", "PmInp1Mtie500", "PmInp1Ffoff60" },
            { "PmInp2Mtie1", "PmInp2Mtie5", "PmInp2Mtie10", "PmInp2Mtie50",
                    "PmInp2Mtie100", "PmInp2Mtie500", "PmInp2Ffoff60" } };

    // title literals
    private static final String TITLE = "Edit Monitoring Configuration";

    private static final String GPS_TITLE = "GPS";

    private static final String PRS_TITLE = "PRS";

    private static final String INP1_TITLE = "INP1";

    private static final String INP2_TITLE = "INP2";

    private static final String MTIE1_TITLE = "MTIE1";

    private static final String MTIE5_TITLE = "MTIE5";

    private static final String MTIE10_TITLE = "MTIE10";

    private static final String MTIE50_TITLE = "MTIE50";

    private static final String MTIE100_TITLE = "MTIE100";

    private static final String MTIE500_TITLE = "MTIE500";

    private static final String FFOFF60_TITLE = "FFOFF60";

    private static final String MASK_TITLE = "Mask Definition";

    private static final String NS_TITLE = "(ns)";

    private static final String PSPS_TITLE = "(pS/S)";

    private static final String USER = "USER";

    // mask values for PmMaskGps, PmMaskPrs, PmMaskInp1, PmMaskInp2
    private static final int NUM_MASKS = 8;

    /**
     * Row k holds the values for MASK_CHOICES[k]. Every row has 7 entries in data column order.
     */
    private static final String[][] MASK_TABLE = {

    // DEFAULT
            { "10000", "50000", "100000", "500000", "1000000", "5000000",
                    "10000000" },
            // GPS-R
            { "150", "150", "150", "150", "150", "155", "50000" },
            // PRS
            { "10", "10", "12", "25", "39", "155", "1000" },
            // DS1
            { "302", "312", "325", "325", "550", "1002", "12000" },
            // OCN
            { "600", "1000", "1000", "1000", "1000", "1002", "370000" },
            // PRC
            { "25", "25", "25", "25", "39", "155", "1000" },
            // TYPEI
            { "750", "750", "1000", "2000", "2000", "2000", "2900" },
            // TYPEII
            { "302", "312", "325", "425", "1000", "1000", "1000" } };

    // string values for PmMaskGps, PmMaskPrs, PmMaskInp1, PmMaskInp2
    private static final String[] MASK_CHOICES = { "DEFAULT", "GPS-R", "PRS",
            "DS1", "OCN", "PRC", "TYPEI", "TYPEII", USER };

    /**
     * Creates the edit panel.
     * 
     * @param aNodeView
     *            - the view to employ
     * @param aMessage
     *            - the message wrapper
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);

        messageWrapper = (IMonitoringConfigWrapper) aMessage;

        super.add(getConfigPanel());
    }

    /**
     * Strings are compared exactly, element by element. A null array, a length mismatch or any
     * null element counts as different, so two null arrays never match.
     */
    private boolean arrayIsTheSame(String[] firstArr, String[] secondArr)
    {
        if (firstArr == null || secondArr == null)
            return false;

        if (firstArr.length != secondArr.length)
            return false;

        for (int i = 0; i < firstArr.length; i++)
        {
            if (firstArr[i] == null || secondArr[i] == null)
                return false;

            if (!firstArr[i].equals(secondArr[i]))
                return false;
        }

        return true;
    }

    /**
     * Retrieves the main panel holding all the IOC monitoring configuration
     * data.
     * 
     * @return the created panel
     */
    private JPanel getConfigPanel()
    {
        // There is one label column, 7 data columns and one mask column, for 9 in total. The rows
        // are 2 header rows plus one row per source, for 6 in total.
        int numberOfColumns = 1 + NUM_COLUMNS;
        int rowsToCreate = 2 + NUM_SOURCES;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // column 0: Labels for values in horizontal rows
        columns[0].add(WidgetFactory.createDisplayLabel("")); // blank
        columns[0].add(WidgetFactory.createDisplayLabel("")); // blank
        columns[0].add(WidgetFactory.createDisplayLabel(GPS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(PRS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(INP1_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(INP2_TITLE));

        // column 1: MTIE1
        columns[1].add(WidgetFactory.createDisplayLabel(MTIE1_TITLE));
        columns[1].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 2: MTIE5
        columns[2].add(WidgetFactory.createDisplayLabel(MTIE5_TITLE));
        columns[2].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 3: MTIE10
        columns[3].add(WidgetFactory.createDisplayLabel(MTIE10_TITLE));
        columns[3].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 4: MTIE50
        columns[4].add(WidgetFactory.createDisplayLabel(MTIE50_TITLE));
        columns[4].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 5: MTIE100
        columns[5].add(WidgetFactory.createDisplayLabel(MTIE100_TITLE));
        columns[5].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 6: MTIE500
        columns[6].add(WidgetFactory.createDisplayLabel(MTIE500_TITLE));
        columns[6].add(WidgetFactory.createDisplayLabel(NS_TITLE));

        // column 7: FFOFF60
        columns[7].add(WidgetFactory.createDisplayLabel(FFOFF60_TITLE));
        columns[7].add(WidgetFactory.createDisplayLabel(PSPS_TITLE));

        // column 8: Mask Definition
        columns[8].add(WidgetFactory.createDisplayLabel(MASK_TITLE));
        columns[8].add(WidgetFactory.createDisplayLabel(""));

        // create the data fields
        for (int i = 0; i < NUM_SOURCES; i++)
        {
            // Non-null data must hold at least 7 entries, since indexes 0 to 6 are read.
            String[] lData = messageWrapper.getData(SOURCE_NAME[i]);

            if (lData != null)
            {
                for (int j = 0; j < NUM_COLUMNS - 1; j++)
                {
                    dataFields[i][j] = WidgetFactory.createEditField(
                            DATA_NAME[i][j], lData[j]);
                    columns[j + 1].add(dataFields[i][j]);
                }

                // attempt to identify which mask is loaded
                int k;
                // The first matching mask row wins. If no row matches, the loop ends with k equal
                // to NUM_MASKS and USER is selected. For example, the values 10, 10, 12, 25, 39,
                // 155, 1000 select PRS.
                for (k = 0; k < NUM_MASKS; k++)
                {
                    if (arrayIsTheSame(lData, MASK_TABLE[k]))
                    {
                        maskCombos[i] = WidgetFactory.createComboBox(
                                SOURCE_NAME[i], MASK_CHOICES, MASK_CHOICES[k]);
                        break;
                    }
                }

                // if value is not found, use USER
                if (k >= NUM_MASKS)
                {
                    maskCombos[i] = WidgetFactory.createComboBox(
                            SOURCE_NAME[i], MASK_CHOICES, MASK_CHOICES[NUM_MASKS]);
                }

                columns[NUM_COLUMNS].add(maskCombos[i]);
            }
            else
            {
                // set values from DEFAULT
                for (int j = 0; j < NUM_COLUMNS - 1; j++)
                {
                    dataFields[i][j] = WidgetFactory.createEditField(
                            DATA_NAME[i][j], MASK_TABLE[0][j]);
                    columns[j + 1].add(dataFields[i][j]);
                }

                // set to DEFAULT
                maskCombos[i] = WidgetFactory.createComboBox(SOURCE_NAME[i],
                        MASK_CHOICES, MASK_CHOICES[0]);
                columns[NUM_COLUMNS].add(maskCombos[i]);
            }

            // The listener is attached after the initial selection is made, so building the combo
            // triggers no update.
            maskCombos[i].addItemListener(this);
        }

        // trigger initial state
        setMaskState();

        return lReturnPanel;
    }

    /**
     * Retrieves the panel's title.
     * 
     * @return the title text
     */
    public String getTitle()
    {
        return TITLE;
    }

    /**
     * Set the states of the internal widgets based on the mask value that is
     * selected.
     */
    private void setMaskState()
    {
        for (int i = 0; i < NUM_SOURCES; i++)
        {
            // USER leaves the current text in place, so the previous mask's values become the
            // starting point for editing.
            if (maskCombos[i].getSelectedItem().equals(USER))
            {
                // user can modify
                for (int j = 0; j < NUM_COLUMNS - 1; j++)
                {
                    dataFields[i][j].setEnabled(true);
                }
            }
            else
            {
                // user cannot modify these values. set accordingly
                for (int j = 0; j < NUM_COLUMNS - 1; j++)
                {
                    dataFields[i][j].setEnabled(false);

                    // look for the mask entry and set the value accordingly
                    for (int k = 0; k < NUM_MASKS; k++)
                    {
                        if (maskCombos[i].getSelectedItem().equals(
                                MASK_CHOICES[k]))
                        {
                            dataFields[i][j].setText(MASK_TABLE[k][j]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the enabled states of the various widgets.
     */
    private void setWidgetState(ItemEvent e)
    {
        setMaskState();
    }

    /**
     * Invoked when the user makes a change to one of the combobox values.
     * 
     * @param e - the triggering event
     */
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED is handled, so each mask change is applied once rather than also for the
        // DESELECTED event.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            setWidgetState(e);
        }
    }
}
