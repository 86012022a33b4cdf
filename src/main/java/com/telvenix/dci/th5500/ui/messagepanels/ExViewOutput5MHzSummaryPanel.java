/*
 * Builds a read-only grid that summarises 5 MHz card status for each AID supplied by an
 * IExOutputPortsSummaryWrapper. The constructor stores the wrapper and calls createPanel once, so
 * the grid reflects the wrapper's data at construction time. createPanel reads parallel arrays
 * indexed by AID position and builds one label column plus one column per non-null AID. It fills
 * the header row and the data rows in two separate passes that skip the same null positions.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IExOutputPortsSummaryWrapper;

import javax.swing.JPanel;

public class ExViewOutput5MHzSummaryPanel 
extends AbstractDisplayPanel
{
  /**
   * Kept so createPanel can read the arrays; it is the same object handed to the superclass.
   */
  IExOutputPortsSummaryWrapper messageWrapper;

  // UI Elements
  private static final String TITLE = "5MHz Card Status Summary";
  private static final String AID_TITLE = " ";
  private static final String STATE_TITLE = "State: ";
  private static final String CONNECTORCARD_1_TITLE = "Expected Conn Card :";
  private static final String EXPCARD_1_TITLE = "Expected Card 1-4 :";
  private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
  private static final String EXPPROTECTION_TITLE = "Expected Protection :";

  /**
   * messageWrapper is assigned before createPanel runs because createPanel reads it.
   */
  public ExViewOutput5MHzSummaryPanel ( 
      INodeView aNodeView, 
      IExOutputPortsSummaryWrapper aMessage, 
      String aName )
  {
    super(aNodeView, aMessage, aName);
    messageWrapper = aMessage;
    createPanel();
  }

  /**
   * Uses the default name "ReadOnly".
   */
  public ExViewOutput5MHzSummaryPanel (
      INodeView aNodeView, 
      IExOutputPortsSummaryWrapper aMessage )
  {
    this(aNodeView, aMessage, "ReadOnly");
  }

  private void createPanel(){
    // All arrays are parallel to aidArray, and each must have at least aidArray.length entries
    // because they are indexed by AID position.
    String[] aidArray               = messageWrapper.get5Aid();
    String[] inserviceArray         = messageWrapper.getInService();
    String[] concard1Array           = messageWrapper.get5ConnectorCard();
    String[] expcard1Array           = messageWrapper.get5ExpCard();
    String[] expdrivercardArray    = messageWrapper.get5ExpDriver();
    String[] expprotArray           = messageWrapper.get5ExpProtection();

    // Every entry starts true; the header loop clears it for null AIDs, and the data loop uses it
    // to skip those positions.
    boolean[] aidExists = new boolean[aidArray.length];
    // Count valid aids
    int count = 0;
    for (int j=0; j<aidArray.length; j++)
    {
      aidExists[j] = true;
      if (aidArray[j] != null)
      {
        count++;
      }
    }

    // Column 0 holds the row labels and each non-null AID gets one column, so AIDs {"X-1", null,
    // "X-3"} give count 2 and three columns.
    int columnCount = count+1;
    // Six rows match the six labels in column 0 and the six cells in each data column: the AID
    // header plus five values.
    int rowCount = 6;
    JPanel[] columns = WidgetFactory.createColumns(columnCount, rowCount);
    // The columns are handed to the superclass before they are filled, and components are added
    // afterwards.
    super.setTable(columns);

    // create the left most column labels
    columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPDRIVERCARD_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPPROTECTION_TITLE));

    // create the top row aid labels
    // ignore the null aids (invalid)
    int noOfCols = aidArray.length;
    int h_idx = 1;
    // h_idx advances only for non-null AIDs, so the AID columns are packed left with no gaps.
    for (int aidIdx=0; aidIdx<aidArray.length; aidIdx++)
    {
      String taid = aidArray[aidIdx];
      if (taid == null)
      {
        noOfCols -= 1;
        aidExists[aidIdx] = false;
      }
      if (taid != null)
      {
        // Remove everything up to and including the first "-"
        int idx = taid.indexOf("-");
        // For "OUT-1-3", idx is 3 and the label becomes "1-3"; with no dash, idx is -1 and the
        // whole string is kept.
        taid = taid.substring(idx+1, taid.length());
        columns[h_idx].add(WidgetFactory.my_createDisplayLabel(taid));
        h_idx++;
      }
    }

    // create other columns
    h_idx = 1;
    // h_idx restarts at 1 and skips the same positions as the header loop, so each AID's values
    // land under its own header.
    for (int col=0; col<aidArray.length; col++)
    {
      if (aidExists[col])
      {
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(inserviceArray[col]));
        String concard1 = null;
        String concard2 = null;
        concard1 = concard1Array[col];

        // A null or empty connector value is shown as "EMPTY"; the other values are displayed as
        // they arrive.
        if ((concard1 == null) || (concard1.equals("")))
        {
          concard1 = "EMPTY";
        }

        if ((concard2 == null) || (concard2.equals("")))
        {
          concard2 = "EMPTY";
        }

        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard1));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expdrivercardArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expprotArray[col]));
        h_idx++;
      }
    }
  }


  public String getTitle(){
    String returnString;
    returnString = TITLE;
    return returnString;
  }



}
