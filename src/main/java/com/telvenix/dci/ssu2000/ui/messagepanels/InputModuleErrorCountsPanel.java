/*
 * Builds a read-only table of per-port error and clear counts for input modules.
 * buildScreenContents turns the wrapper into a string grid of four rows per port, and the
 * constructor converts that grid into components with MessagePanelLayoutUtility, keeping them in
 * readData. refresh rebuilds the strings from a new wrapper and writes them into the existing
 * JLabels at the same indices, so the layout is never rebuilt and the new data must have the same
 * shape as the data the panel was built from.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleErrorCountsWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Represents a read only panel for displaying the Input Module error counts in an SSU2000 NE.
 *
 */
public class InputModuleErrorCountsPanel extends AbstractDisplayPanel implements ISSU2000, IDCI {

    /**
     * Caption placed in column 0 of each port's error-count row; the clear-count row uses
     * PANEL_CLEAR_COUNT the same way.
     */
    public final String PANEL_ERROR_COUNT = "Error Count";
    public final String PANEL_CLEAR_COUNT = "Clear Count";

    /**
     * Most recent string grid, indexed [row][column] exactly like readData so refresh can copy
     * cell by cell.
     */
    private String[][] allData;
    JComponent[][] readData;
    
    public InputModuleErrorCountsPanel(INodeView aNodeView, IMessageWrapper message) {
        this(aNodeView, message, "ReadOnly");
    }

    /**
     * Only cells that are JLabels get new text; any other component keeps its contents, and the
     * loop bounds come from readData, not from the new grid.
     */
    public void refresh(IInputModuleErrorCountsWrapper aWrapper) {
        allData = buildScreenContents(aWrapper);

        for (int i = 0; i < readData.length; i++) {
            for (int j = 0; j < readData[i].length; j++) {
                if (readData[i][j] instanceof JLabel) {
                    JLabel lLabel = (JLabel) readData[i][j];
                    lLabel.setText(allData[i][j]);
                }
            }
        }
    }



    /**
     * Example: 2 ports give an 8 by 6 array, rows 0 to 3 for port 0 and rows 4 to 7 for port 1;
     * column 0 holds the port or caption and columns 1 to 5 hold LOS, AIS, OOF, BPV and CRC in the
     * order of the headings.
     */
    public String[][] buildScreenContents(IInputModuleErrorCountsWrapper someMessageData) {
        int lRows = someMessageData.getNumberOfRows();
        String[][] returnData = new String[lRows * 4][6];
        int dataRowCount = 0;

            for(int i=0 ; i<lRows ; i++) {
                String portDisplay = someMessageData.getPortName(i);
                // An empty port name falls back to the port AID so the row still has a label.
                if (portDisplay.equals("")) {
                    portDisplay = someMessageData.getPortAID(i);
                }
                String[] dataPort = new String[6];
                dataPort[0] = portDisplay;
                // Separator row whose entries are all null, like columns 1 to 5 of the port row.
                String[] lEmptyRow = new String[6];
                String[] dataErrorCounts = {PANEL_ERROR_COUNT, someMessageData.getLOSErrorCount(i), someMessageData.getAISErrorCount(i), someMessageData.getOOFErrorCount(i), someMessageData.getBPVErrorCount(i), someMessageData.getCRCErrorCount(i)};
                String[] dataClearCounts = {PANEL_CLEAR_COUNT, someMessageData.getLOSClearCount(i), someMessageData.getAISClearCount(i), someMessageData.getOOFClearCount(i), someMessageData.getBPVClearCount(i), someMessageData.getCRCClearCount(i)};

                returnData[dataRowCount++] = dataPort;
                returnData[dataRowCount++] = dataErrorCounts;
                returnData[dataRowCount++] = dataClearCounts;
                returnData[dataRowCount++] = lEmptyRow;
            }
        return returnData;
    }


      /** Constructor. */
      public InputModuleErrorCountsPanel(INodeView aNodeView, IMessageWrapper message, String aName) {

          super(aNodeView, message, aName);
          // With a null message no content is built, so the panel stays empty and readData stays
          // unset.
          IInputModuleErrorCountsWrapper lMessageData = (IInputModuleErrorCountsWrapper)message;
          if (lMessageData != null) {

              JPanel lcontentContainer = WidgetFactory.createNormalPanel();
              super.add(lcontentContainer);

              // The first heading is null because column 0 holds port names and captions rather
              // than counts.
              String[] lHeadings = new String[] {null, "LOS (Secs)", "AIS (Secs)", "OOF (Events)", "BPV (Events)", "CRC (Events)"};
              allData = buildScreenContents(lMessageData);

              // Build the table with the panel layout utility from the headings and the screen contents.
              JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
              readData = MessagePanelLayoutUtility.getReadData(allData, true);
              add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, readData, null));
          }

      }


    public String getTitle() {
        return "Current Counts";
    }

}
