package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.verifiers.SerialCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.ICommConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;

/**
 * <B>Description:</B>	EditCommConfigPanel is the message panel for
 * editing the comm configuration. It is a table presentation with a
 * row of configuration options for each COMM device.
 * <br><br>
 * <B>This panel uses the following widgets:</B>
 * <ul>
 *  <li>Text			widget representing the AID</li>
 *  <li>Combo Box		7 widgets representing each mnemonic, ANSI, BAUD, 
 *  							ECHO, EOL, HARDHANDSHAKE, MODE, & SOFTHANDSHAKE</li>
 * </ul>
 */
public class EditCommConfigPanel extends AbstractEditPanel implements IEditPanel {

  // List for the Comm drop down options COMM
  private static final String[] COMM_CHOICES = new String[]{ "COMM-L", "COMM-A" };

  // List for the Comm drop down options ANSI
  private static final String[] ANSI_CHOICES = new String[]{ "ON", "OFF" };

  // List for the Comm drop down options BAUD
  private static final String[] BAUD_CHOICES = new String[]{ "1200", 
      "2400", "4800",  "9600", "19200", "38400"};

  // List for the Comm drop down options ECHO
  private static final String[] ECHO_CHOICES = new String[]{ "ON", "OFF" };

  // List for the Comm drop down options EOL
  private static final String[] EOL_CHOICES = new String[]{ "CR", "LF", "CRLF" };

  // List for the Comm drop down options HARDHANDSHAKE
  private static final String[] HARDHANDSHAKE_CHOICES = new String[]{ "HON", "HOFF" };

  // List for the Comm drop down options MODE
  private static final String[] MODE_CHOICES = new String[]{ "ICS", "TL1" };

  // List for the Comm drop down options SOFTHANDSHAKE
  private static final String[] SOFTHANDSHAKE_CHOICES = new String[]{ "SON", "SOFF" };
 
  private static final String TITLE = "Edit Comm Configuration";
 
  private ICommConfigWrapper messageWrapper;

  
  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage){
    
    // Common setup runs even when aMessage is null. A null casts to null without error, but any
    // other wrapper type makes the cast below throw ClassCastException.
    super.setupEditPanelCommon(aNodeView, aMessage);
    
    messageWrapper = (ICommConfigWrapper)aMessage;
    
    // With no message the panel stays empty. No table or combo boxes are built.
    if (messageWrapper != null) {
      createMainPanel();
    }
  }
  
  
  /**
   * Method createMainPanel.<br>
   * Adds all the panels to the main panel.
   */
  private void createMainPanel(){
    add(getContentPanel());
  }

  
  /**
   * Method getContentPanel.<br>
   * Creates the main content panel.
   * @return JPanel 
   */
  private JPanel getContentPanel(){
    JPanel lReturnPanel = WidgetFactory.createNormalPanel();

    // Each column gets rowsInMessage + 2 cells: two header rows, then one row per device. With 2
    // devices, each of the 8 columns (AID plus seven settings) holds 4 cells.
    int rowsInMessage = messageWrapper.getNumberOfRows();   

    //  create an array of vertical panels, one panel for each column of data in table.
    JPanel[] columns = WidgetFactory.createColumns( 8, rowsInMessage + 2);
    WidgetFactory.setColumns(lReturnPanel, columns );
        
    // Headers must be added before the loop, because cells stack in the order they are added.
    addColumnHeaders(columns);

    // Zero rows leaves only the headers. Column index k here must stay in step with the header
    // added to columns[k] in addColumnHeaders. Each combo box also receives the row index i.
    for(int i=0; i<rowsInMessage; i++){
      columns[0].add(WidgetFactory.createDisplayLabel(
          messageWrapper.getAid(i) ));
      columns[1].add(WidgetFactory.createComboBox("ANSI", ANSI_CHOICES, messageWrapper.getAnsi(i), i));
      columns[2].add(WidgetFactory.createComboBox("Baud", BAUD_CHOICES, messageWrapper.getBaud(i), i));
      columns[3].add(WidgetFactory.createComboBox("Echo", ECHO_CHOICES, messageWrapper.getEcho(i), i));
      columns[4].add(WidgetFactory.createComboBox("EOL", EOL_CHOICES, messageWrapper.getEol(i), i));
      columns[5].add(WidgetFactory.createComboBox("HardHandShake", HARDHANDSHAKE_CHOICES, messageWrapper.getHardHandshake(i), i));
      columns[6].add(WidgetFactory.createComboBox("Mode", MODE_CHOICES, messageWrapper.getMode(i), i));
      columns[7].add(WidgetFactory.createComboBox("SoftHandShake", SOFTHANDSHAKE_CHOICES, messageWrapper.getSoftHandshake(i), i));
    }
    return lReturnPanel;
  }
  

  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#setOKButtonAction()
   */
  public void setOKButtonAction(){
	  // The change command wraps this panel and is then wrapped by the OK command. The action runs
	  // SerialCommandVerifier with it.
	  IClickCommand editCommand = new ChangeDataCommand(this);
	  IClickCommand newOkCommand = new OkClickCommand(nodeView, editCommand);
	  super.setOKButtonAction(
			  new ClickCommandAction("Ok", nodeView, newOkCommand, new SerialCommandVerifier()));
  }

  
  /**
   * Adds the two header rows to each column.
   * @param columns the table columns
   */
  private static void addColumnHeaders(JPanel[] columns){
    // column headers
    columns[0].add(WidgetFactory.createColumnHeadLabel(""));
    // Every column gets exactly two header cells so data rows line up across columns. Single-word
    // titles get a blank top cell, and two-word titles are split over both.
    columns[0].add(WidgetFactory.createColumnHeadLabel("")); 
    columns[1].add(WidgetFactory.createColumnHeadLabel(""));
    columns[1].add(WidgetFactory.createColumnHeadLabel("ANSI"));
    columns[2].add(WidgetFactory.createColumnHeadLabel(""));
    columns[2].add(WidgetFactory.createColumnHeadLabel("BAUD"));
    columns[3].add(WidgetFactory.createColumnHeadLabel(""));
    columns[3].add(WidgetFactory.createColumnHeadLabel("ECHO"));
    columns[4].add(WidgetFactory.createColumnHeadLabel(""));
    columns[4].add(WidgetFactory.createColumnHeadLabel("EOL"));
    columns[5].add(WidgetFactory.createColumnHeadLabel("HARD"));
    columns[5].add(WidgetFactory.createColumnHeadLabel("HANDSHAKE"));
    columns[6].add(WidgetFactory.createColumnHeadLabel(""));
    columns[6].add(WidgetFactory.createColumnHeadLabel("MODE"));
    columns[7].add(WidgetFactory.createColumnHeadLabel("SOFT"));
    columns[7].add(WidgetFactory.createColumnHeadLabel("HANDSHAKE"));
  }


  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
   */
  public String getTitle() {
    return TITLE;
  }
}
