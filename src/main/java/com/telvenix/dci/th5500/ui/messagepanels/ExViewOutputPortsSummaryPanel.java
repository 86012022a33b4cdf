/*
 * Builds a read-only grid that summarises output-port status for each AID of an
 * IExOutputPortsSummaryWrapper, with twelve rows covering state, connector cards, expected cards,
 * driver, protection, framing and CC delay. The constructor stores the wrapper and builds the grid
 * once, so later wrapper changes are not shown. Two passes over the AID array fill the header row
 * and then the data rows. Both passes skip null AIDs, so column h_idx always pairs an AID label
 * with that AID's values.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IExOutputPortsSummaryWrapper;

import javax.swing.JPanel;

public class ExViewOutputPortsSummaryPanel 
extends AbstractDisplayPanel
{
  /**
   * Read by createPanel; it is the same object the superclass receives.
   */
  IExOutputPortsSummaryWrapper messageWrapper;

  // UI Elements
  private static final String TITLE = "Output Ports Status Summary";
  private static final String AID_TITLE = " ";
  private static final String STATE_TITLE = "State: ";
  private static final String CONNECTORCARD_1_TITLE = "Connector Card 1-20 :";
  private static final String CONNECTORCARD_2_TITLE = "Connector Card 21-40 :";
  private static final String EXPCARD_1_TITLE = "Expected Card 1-20 :";
  private static final String EXPCARD_2_TITLE = "Expected Card 21-40 :";
  private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
  private static final String EXPPROTECTION_TITLE = "Expected Protection :";
  private static final String FRAMING_1_TITLE ="Frame Type 1-20 :";
  private static final String FRAMING_2_TITLE ="Frame Type 21-40 :";
  private static final String CCDELAY_1_TITLE ="CCDelay, Ports 1-20: ";
  private static final String CCDELAY_2_TITLE ="CCDelay, Ports 21-40 :";


  public ExViewOutputPortsSummaryPanel ( 
      INodeView aNodeView, 
      IExOutputPortsSummaryWrapper aMessage, 
      String aName )
  {
    // The field is set before createPanel, which depends on it.
    super(aNodeView, aMessage, aName);
    messageWrapper = aMessage;
    createPanel();
  }

  public ExViewOutputPortsSummaryPanel (
      INodeView aNodeView, 
      IExOutputPortsSummaryWrapper aMessage )
  {
    // The name defaults to "ReadOnly" when none is given.
    this(aNodeView, aMessage, "ReadOnly");
  }

  private void createPanel()
  {

    // Every array is indexed by AID position, so each must be at least as long as aidArray.
    String[] aidArray               = messageWrapper.getAid();
    String[] concard1Array           = messageWrapper.getConnectorCard_1();
    String[] concard2Array          = messageWrapper.getConnectorCard_2();
    String[] expcard1Array           = messageWrapper.getExpCard_1();
    String[] expcard2Array          = messageWrapper.getExpCard_2();
    String[] expdrivercardArray    = messageWrapper.getExpDriverCard();
    String[] expprotArray           = messageWrapper.getExpProtection();
    String[] framing1Array          = messageWrapper.getFraming_1();
    String[] framing2Array          = messageWrapper.getFraming_2();
    String[] ccdelay1Array          = messageWrapper.getCCDelay_1();
    String[] ccdelay2Array          = messageWrapper.getCCDelay_2();

    String[] inserviceArray         = messageWrapper.getInService();

    // Starts all true; the header loop marks null AIDs false, and the data loop then skips those
    // positions.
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


    // Column 0 holds the row labels and every non-null AID gets one more column; five AIDs with
    // one null give count 4 and five columns.
    int columnCount = count+1;
    // Twelve rows: the AID header, the state and ten value rows in each data column, matching the
    // twelve labels in column 0.
    int rowCount = 12;
    JPanel[] columns = WidgetFactory.createColumns(columnCount, rowCount);
    // The superclass receives the column panels before any label is added to them.
    super.setTable(columns);

    // create the left most column labels
    columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_2_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_2_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPDRIVERCARD_TITLE));    
    columns[0].add(WidgetFactory.createDisplayLabel(EXPPROTECTION_TITLE));    
    columns[0].add(WidgetFactory.createDisplayLabel(FRAMING_1_TITLE));    
    columns[0].add(WidgetFactory.createDisplayLabel(FRAMING_2_TITLE));    
    columns[0].add(WidgetFactory.createDisplayLabel(CCDELAY_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CCDELAY_2_TITLE));
    
    // create the top row aid labels
    // ignore the null aids (invalid)
    int noOfCols = aidArray.length;
    int h_idx = 1;
    // h_idx moves on only for non-null AIDs, giving a compact run of columns starting at 1.
    for (int aid=0; aid<aidArray.length; aid++)
    {
      String taid = aidArray[aid];
      if (taid == null)
      {
        noOfCols -= 1;
        aidExists[aid] = false;
      }
      if (taid != null)
      {
        // Remove everything up to and including the first "-"
        int idx = taid.indexOf("-");
        // For "PORT-2-7" the first dash is at 4 and "2-7" is kept; when there is no dash, indexOf
        // gives -1 and the full AID remains.
        taid = taid.substring(idx+1, taid.length());
        columns[h_idx].add(WidgetFactory.my_createDisplayLabel(taid));
        h_idx++;
      }
    }

    // create other columns
    h_idx = 1;
    // h_idx is reset so this pass walks the same non-null positions as the header pass, in the
    // same order.
    for (int col=0; col<aidArray.length; col++)
    {
      if (aidExists[col])
      {
        // Cell order must follow the label order in column 0: state, connector 1 and 2, expected 1
        // and 2, driver, protection, framing 1 and 2, CC delay 1 and 2.
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(inserviceArray[col]));
        String concard1 = null;
        String concard2 = null;
        concard1 = concard1Array[col];
        concard2 = concard2Array[col];
  
        // A null or empty connector-card value is shown as "EMPTY"; the other fields are passed
        // through unchanged.
        if ((concard1 == null) || (concard1.equals("")))
        {
          concard1 = "EMPTY";
        }
  
        if ((concard2 == null) || (concard2.equals("")))
        {
          concard2 = "EMPTY";
        }
  
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard1));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard2));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard2Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expdrivercardArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expprotArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(framing1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(framing2Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(ccdelay1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(ccdelay2Array[col]));
        h_idx++;
      }
    }

  }

  /**
   * Returns the fixed panel title.
   */
  public String getTitle(){
    String returnString;
    returnString = TITLE;
    return returnString;
  }
}
