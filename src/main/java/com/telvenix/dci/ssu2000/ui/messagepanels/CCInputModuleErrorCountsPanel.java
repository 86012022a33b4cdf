/*
 * Shows the current LOS and BPV error and clear counts for every port as a read-only grid, and can
 * update that grid in place. The constructor turns the wrapper into a text matrix with
 * buildScreenContents, then MessagePanelLayoutUtility turns that into components laid out under
 * three column heads. refresh rebuilds the matrix and copies the text into the existing labels by
 * position. allData and readData are shared between the two paths, and refresh works only after
 * the constructor has filled readData.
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

/*---------------------------------------------------------------------------------------
Panel for Current Count LOS/BPV display
Layout for non null fields
-------------------------------------
|	|	LOS(Secs) 	|	BPV (Events)	|
-------------------------------------
|PORT1	|				|					|
-------------------------------------
|ERROR 	|				|					|
-------------------------------------
|CLEAR	|				|					|
-------------------------------------
|  		|				|					|
-------------------------------------
|PORT2	|	...			|					|
-------------------------------------
|  		|   will be		|					|
-------------------------------------
|  		|				|					|
-------------------------------------
|  		|   in view		|					|
-------------------------------------
|  		|				|					|
---------------------------------------------*/

public class CCInputModuleErrorCountsPanel extends AbstractDisplayPanel implements ISSU2000,IDCI{

	/**
	 * Row labels placed in the first cell of each port's error and clear rows.
	 */
	public final String PANEL_ERROR_COUNT 	= "Error Count";
	public final String PANEL_CLEAR_COUNT 	= "Clear Count";

	private String[][] allData;

	/**
	 * The components created from allData, indexed the same way, so that refresh can map text to
	 * cells.
	 */
	JComponent[][] readData;

	public CCInputModuleErrorCountsPanel(INodeView aNodeView, IMessageWrapper message)
	{
  		// Delegates with the panel name "ReadOnly".
  		this(aNodeView,message,"ReadOnly");
	}

	public void refresh(IInputModuleErrorCountsWrapper aWrapper) {

		allData = buildScreenContents(aWrapper);
		JLabel lLabel;
		// The loop runs over readData's shape. If the new wrapper has fewer ports, allData is too
		// short and indexing fails. If it has more, the extra rows are ignored. Components that
		// are not labels keep their old content.
		for (int i = 0 ; i < readData.length ; i++ ) {
			for (int j = 0 ; j < readData[i].length ; j++) {

				if (readData[i][j] instanceof JLabel ) {
					lLabel = (JLabel) readData[i][j] ;
					lLabel.setText(allData[i][j]);
				}
			}
		}
	}


	public String[][] buildScreenContents(IInputModuleErrorCountsWrapper someMessageData)
	{
		int lRows = someMessageData.getNumberOfRows();
		// Each port takes four rows of three cells. For example, 2 ports give an 8 by 3 matrix.
		String[][] returnData = new String[lRows*4][3];
		int dataRowCount = 0;

		String[] dataPort, dataErrorCounts, dataClearCounts, lEmptyRow;
		for (int i = 0; i<lRows ;i++ ) {

			String portDisplay = someMessageData.getPortName(i);
			// An empty port name falls back to the port AID. A null name would throw here.
			if (portDisplay.equals("")) portDisplay = someMessageData.getPortAID(i);


			dataPort = new String[]{portDisplay, null, null};
			// The all-null row is a blank spacer between ports.
			lEmptyRow = new String[3];

			dataErrorCounts =  new String[]{PANEL_ERROR_COUNT,
									someMessageData.getLOSErrorCount(i)
									,someMessageData.getBPVErrorCount(i)};
			dataClearCounts = new String[]{PANEL_CLEAR_COUNT,
									someMessageData.getLOSClearCount(i)
									,someMessageData.getBPVClearCount(i)};

			// The fixed order port, error, clear, blank is what keeps every port's block four rows
			// apart.
			returnData[dataRowCount++] = dataPort;
			returnData[dataRowCount++] = dataErrorCounts;
			returnData[dataRowCount++] = dataClearCounts;
			returnData[dataRowCount++] = lEmptyRow;
		}

		return returnData;
	}

	public CCInputModuleErrorCountsPanel(INodeView aNodeView, IMessageWrapper message, String aName)
	{
		super(aNodeView, message, aName);
		IInputModuleErrorCountsWrapper lMessageData = (IInputModuleErrorCountsWrapper)message;

		// With a null message no content is built and readData stays null.
		if (lMessageData != null) {
  			final JPanel lcontentContainer = WidgetFactory.createNormalPanel();
  			super.add(lcontentContainer);

  			// Set up the column heads
			final String[] lHeadings =
			{
		          null,
		          "LOS (Secs)",
			 "BPV (Events)"
			};

  			allData = buildScreenContents(lMessageData);
  			JComponent[] lHeaders	= MessagePanelLayoutUtility.getColumnHeads(lHeadings);
  			readData	= MessagePanelLayoutUtility.getReadData(allData,true);
			add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, readData , null));
		}
	}

	@Override
	public String getTitle()
	{
  		return "Current Counts";
	}
}
