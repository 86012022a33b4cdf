/*
 * Shows a table of BPV figures for each port of an LRU module: a port label followed by the
 * 60-second rate, 24-hour rate, ES, SES and SESR values from the wrapper. The constructor turns
 * the wrapper's rows into a string grid and then into display components. Refresh later recomputes
 * the strings and writes them into the existing labels by position, so the grid's shape is set
 * once at construction.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleDataBPVWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel creates a layout containing the current BPV data
 * of an LRU module.
 *
 */
public class LRUModuleDataBPVPanel extends AbstractDisplayPanel
        implements ISSU2000, IDCI {

	private String[][] allData;
	/**
	 * Uses the same row and column positions as allData, and refresh relies on this to pair each
	 * label with its new text.
	 */
	JComponent[][] readData;
	
	public LRUModuleDataBPVPanel(INodeView aNodeView, IMessageWrapper message) {
		this(aNodeView, message, "ReadOnly");
	}
	
	public void refresh(ILRUModuleDataBPVWrapper aWrapper) {
	
		allData = buildScreenContents(aWrapper);
		// Loops over the component grid built in the constructor, so the wrapper passed here needs
		// at least as many rows as that grid had.
		for (int i = 0; i < readData.length; i++) {
			for (int j = 0; j < readData[i].length; j++) {
				if (readData[i][j] instanceof JLabel) {
					JLabel lLabel = (JLabel)readData[i][j];
					lLabel.setText(allData[i][j]);
				}
			}
		}
	}
	
	public String[][] buildScreenContents(ILRUModuleDataBPVWrapper someMessageData) {
        int lRows = someMessageData.getNumberOfRows();
        // Each row is replaced below by a six-entry array, so rows end up with six strings, one
        // per heading.
        String[][] returnData = new String[lRows][7];
        
        for (int i = 0; i < lRows; i++) {
            String portDisplay = someMessageData.getPortName(i);
            // An empty provisioned name falls back to the port AID for the row label.
            if (portDisplay.equals("")) {
                portDisplay = someMessageData.getPortAID(i);
            }

            String[] dataBpv = {
                portDisplay,
                someMessageData.get60Srate(i),
                someMessageData.get24Hrate(i),
                someMessageData.getEs(i),
                someMessageData.getSes(i),
                someMessageData.getSesr(i)
            };
            
            returnData[i] = dataBpv;
        }
        
        return returnData;
	}
	
    public LRUModuleDataBPVPanel(INodeView aNodeView, IMessageWrapper message, String aName) {
        
        super(aNodeView, message, aName);
        // With a null message nothing is built, leaving allData and readData null.
        ILRUModuleDataBPVWrapper lMessageData = (ILRUModuleDataBPVWrapper)message;
        if (lMessageData != null) {
            JPanel lcontentContainer = WidgetFactory.createNormalPanel();
            super.add(lcontentContainer);

            String[] lHeadings = {"PORT", "60SRATE", "24HRATE", 
            	"ES", "SES", "SESR"
            };
            
            allData = buildScreenContents(lMessageData);
            JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
            readData = MessagePanelLayoutUtility.getReadData(allData, true);
            
            /*
             * Now we are using multiple horizontal lines to display the data ...
             */
            lcontentContainer.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, readData, null));            
        }
    }
    
    
    @Override
    public String getTitle() {
        return "Current BPV Data";
    }
}
