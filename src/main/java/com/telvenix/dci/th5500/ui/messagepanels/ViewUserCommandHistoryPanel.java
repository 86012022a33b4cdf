/*
 * Shows the user command history held by the wrapper. When the wrapper reports at least one row, a
 * sortable table of the entries is built; otherwise a single label reading "User Log is Empty" is
 * shown. The choice between the two is made once, during construction.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.th5500.ui.widgets.CmdHistoryTable;
import com.telvenix.dci.th5500.ui.widgets.CmdHistoryTableModel;
import com.telvenix.dci.th5500.ui.wrappers.IUserCommandHistoryWrapper;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

public class ViewUserCommandHistoryPanel extends AbstractDisplayPanel
{

	//----------------------------------------------------
	//Private Member Variables
	//----------------------------------------------------
	private int rowCount = 500;
		
	//----------------------------------------------------
	//Objects Definitions
	//----------------------------------------------------
	IUserCommandHistoryWrapper 	messageWrapper;


	//----------------------------------------------------
	//Constructors
	//----------------------------------------------------
	
	public ViewUserCommandHistoryPanel(
		INodeView aNodeView,
		IUserCommandHistoryWrapper aMessage,
		String aName)
	{
		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		createPanel();
	}

	public ViewUserCommandHistoryPanel(
		INodeView aNodeView,
		IUserCommandHistoryWrapper aMessage)
	{
		// Uses the panel name "ReadOnly" when the caller gives none.
		this(aNodeView, aMessage, "ReadOnly");
	}


	//----------------------------------------------------
	//Private Methods
	//----------------------------------------------------

	private void createPanel() 
	{
		// A row count of zero or less selects the empty-log label instead of an empty table.
		if ( messageWrapper.getNumberOfRows() > 0 )
		{
			super.add( getCmdHistoryPanel() );
		} else {
			
			JPanel lReturnPanel = new JPanel();
			lReturnPanel.setBackground(Color.WHITE);
			lReturnPanel.setLayout(new BorderLayout());
			lReturnPanel.add(WidgetFactory.createDisplayFieldLabel("User Log is " + "Empty"));

			super.add( lReturnPanel );
		}		
	}	

	private JTable createCmdHistoryTable()
	{
		// The model reads rows from the wrapper, the sorter wraps the model, and the table is
		// given both the sorter and the model.
		CmdHistoryTableModel tableModel = new CmdHistoryTableModel(messageWrapper);
		TableSorter sorter = new TableSorter(tableModel);
		CmdHistoryTable cmdTable = new CmdHistoryTable(sorter,tableModel);
		
		// Hooks the sorter to this table's header so that clicks on the header reach the sorter.
		sorter.addMouseListenerToHeaderInTable(cmdTable);

		return cmdTable;
	}
	
	private JPanel getCmdHistoryPanel()
	{
		JPanel lReturnPanel = new JPanel();
		lReturnPanel.setBackground(Color.WHITE);
		lReturnPanel.setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.WHITE);
		tablePanel.setLayout(new BorderLayout());
		JTable table = createCmdHistoryTable();

		// The table is not placed in a scroll pane, which is what normally shows a JTable header,
		// so the header is added by hand above the table.
		JTableHeader header = table.getTableHeader();
		tablePanel.add( header, BorderLayout.NORTH );
		tablePanel.add( table, BorderLayout.CENTER );

	
		// Placed at CENTER under BorderLayout, the table panel takes all the space the outer white
		// panel receives.
		lReturnPanel.add( tablePanel, BorderLayout.CENTER );
		return lReturnPanel;
	}
	
	//----------------------------------------------------
	//Public Methods
	//----------------------------------------------------
	public String getTitle()
	{
		return("User Command History");
	}
}
