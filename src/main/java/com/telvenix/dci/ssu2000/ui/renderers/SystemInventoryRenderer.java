/*
 * Shows the shelf inventory as a seven-column table (AID, description, serial number, hardware and
 * software part and revision), followed by a refresh panel. draw proceeds only when a
 * SystemInventoryMessage exists. initialize casts that message, and createInventoryPanel then
 * walks its rows, adding one label to each column panel for every row it displays.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemInventoryMessageWrapper;

import javax.swing.JPanel;

public class SystemInventoryRenderer extends AbstractRendererPanel 
	implements IRenderer, ISSU2000 {

	private SystemInventoryMessageWrapper messageData;
	
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
		if( currentMessage != null )
			super.draw(aNodeView);
	}

	@Override
	protected void initialize() {
		messageData = (SystemInventoryMessageWrapper) currentMessage;
		super.add( createInventoryPanel() );
		super.add( new RefreshPanel( nodeView, currentMessage, "RefreshSystemInventory" ) );
	}

	private JPanel createInventoryPanel() {	
		JPanel containerPanel = WidgetFactory.createNormalPanel();

		// When the first row has no description, the container is returned empty, without even the
		// headers.
		if( messageData.getDescription( 0 ) != null ) {
			
			int numberOfColumns = 7;
			int rowsInMessage = messageData.getInventoryRowCount();
			int rowsToCreate = 0;
			// Column size is the message row count plus 10 above 20 rows, and plus 5 otherwise: 25
			// rows give 35 and 20 give 25. The headers and blank shelf separators are added to
			// these same columns.
			if( rowsInMessage > 20 ) {
				rowsToCreate = rowsInMessage + 10;
			} else {
				rowsToCreate = rowsInMessage + 5;
			}
			
			JPanel[] columns = WidgetFactory.createColumns( numberOfColumns, rowsToCreate );
			WidgetFactory.setColumns( containerPanel, columns );
	
			// build headers
			createColumnHeadLabels( columns );
		
			// read data
			String lastShelf = "";
			for( int row = 0; row < rowsInMessage; row++ ) {

				// add blank row when we change shelfs
				String shelf = messageData.getAID(row).substring(0,2);
				if( ! lastShelf.equals(shelf) ) {
					for( int i = 0; i <= 6; i++)
						columns[i].add(WidgetFactory.createDisplayLabel(""));
				}

				// skip rows without a software revision
				if( messageData.getSoftwareRevision(row) != null ) {
					columns[0].add( WidgetFactory.createDisplayFieldLabel( messageData.getAID( row ) ) );
					columns[1].add( WidgetFactory.createDisplayFieldLabel( messageData.getDescription( row ) ) );
					columns[2].add( WidgetFactory.createDisplayFieldLabel( messageData.getSerialNumber( row ) ) );
					columns[3].add( WidgetFactory.createDisplayFieldLabel( messageData.getHardwarePart( row ) ) );
					columns[4].add( WidgetFactory.createDisplayFieldLabel( messageData.getHardwareRevision( row ) ) );
					columns[5].add( WidgetFactory.createDisplayFieldLabel( messageData.getSoftwarePart( row ) ) );
					columns[6].add( WidgetFactory.createDisplayFieldLabel( messageData.getSoftwareRevision( row ) ) );
				} 
	
				lastShelf = shelf;
						
			} // for row
			
		} // end null check
		
		return containerPanel;
	}

	private void createColumnHeadLabels(JPanel[] columns) {
		columns[0].add( WidgetFactory.createColumnHeadLabel("AID") );
		columns[1].add( WidgetFactory.createColumnHeadLabel("Description") );
		columns[2].add( WidgetFactory.createColumnHeadLabel("Serial#") );
		columns[3].add( WidgetFactory.createColumnHeadLabel("H/W Part#") );
		columns[4].add( WidgetFactory.createColumnHeadLabel("H/W Rev") );
		columns[5].add( WidgetFactory.createColumnHeadLabel("S/W Part#") );
		columns[6].add( WidgetFactory.createColumnHeadLabel("S/W Rev") );
	}
	
}
