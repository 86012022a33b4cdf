/*
 * Builds a read-only table of per-port values for ports 1 to 40 of one output card, laid out as
 * two side-by-side groups of 20 ports. The constructor stores the status wrapper, reads the cpu
 * value from it and then calls createPanel. createPanel uses that value to choose three or four
 * columns per group. Each column starts with a header and then gets one cell per port, so every
 * column holds 21 rows. getTitle returns the fixed title.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * this class is used to display the port status of an output card
 */
public class ViewOutputCardPortStatusPanel extends AbstractDisplayPanel {
	IOutputPortStatusWrapper messageWrapper;
	
	private static final String TITLE = "Output Card Port Status";
	/**
	 * Overwritten in the constructor with the value from getcpuVal before createPanel reads it. It
	 * must not be null at that point, because equals is called on it.
	 */
	private String cpu = "0";	
	private static final String SQUELCH_TITLE = "State";
	private static final String ENABLE_TITLE = "CC Delay";
	private static final String PORTLAB_TITLE = "Port Label";


	/**
	 * Constructor for ViewOutputCardPortStatusPanel.
	 * 
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewOutputCardPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		// Must run before createPanel, because the column layout depends on this value.
		cpu = messageWrapper.getcpuVal();
		createPanel();
	}

	public ViewOutputCardPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage) {
		this( aNodeView, aMessage, "EditOutputCardPortStatusPanel");
	}


	private void createPanel(){

	    // port labels are only shown when the cpu value is not "0"
	    int numOfCols = 6;
	    // Any cpu value other than "0" adds a port-label column to each group. That gives 2 groups
	    // of 4 columns, or 8, instead of 2 groups of 3, or 6.
	    if(!cpu.equals("0")) {
	    	numOfCols = 8;
	    }
	    // 21 rows: one header row plus 20 ports per group.
	    JPanel[] columns = WidgetFactory.createColumns(numOfCols, 21);
		super.setTable(columns);

		if(!cpu.equals("0")) {
			// An empty header sits above the "Port n:" column. Columns 4 to 7 repeat the first
			// group's layout for ports 21 to 40.
			columns[0].add(WidgetFactory.my_createDisplayLabel(""));
			columns[1].add(WidgetFactory.my_createDisplayLabel(SQUELCH_TITLE));
			columns[2].add(WidgetFactory.my_createDisplayLabel(ENABLE_TITLE));
			columns[3].add(WidgetFactory.my_createDisplayLabel(PORTLAB_TITLE));
			columns[4].add(WidgetFactory.my_createDisplayLabel(""));
			columns[5].add(WidgetFactory.my_createDisplayLabel(SQUELCH_TITLE));
			columns[6].add(WidgetFactory.my_createDisplayLabel(ENABLE_TITLE));
			columns[7].add(WidgetFactory.my_createDisplayLabel(PORTLAB_TITLE));
			
			for(int i=1; i<=20;i++) {
				columns[0].add(WidgetFactory.createDisplayLabel("Port "+String.valueOf(i)+":"));			
			}

			// For each port j, the state, CC delay and label come from getSquelch, getEnable and
			// getPortLabel with the card's aid. This way row j of each column refers to the same
			// port.
			for(int j=1;j<=20; j++) {
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(messageWrapper.getAid(),j)));
				columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnable(messageWrapper.getAid(),j)));
				columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortLabel(messageWrapper.getAid(),j)));
			}

			for(int i=21; i<=40;i++) {
				columns[4].add(WidgetFactory.createDisplayLabel("Port "+String.valueOf(i)+":"));			
			}

			for(int j=21;j<=40; j++) {
				columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(messageWrapper.getAid(),j)));
				columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnable(messageWrapper.getAid(),j)));
				columns[7].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortLabel(messageWrapper.getAid(),j)));
			}

			
		}else {
			
			// Without port labels each group has three columns, so the second group starts at
			// column 3.
			columns[0].add(WidgetFactory.my_createDisplayLabel(""));
			columns[1].add(WidgetFactory.my_createDisplayLabel(SQUELCH_TITLE));
			columns[2].add(WidgetFactory.my_createDisplayLabel(ENABLE_TITLE));
			columns[3].add(WidgetFactory.my_createDisplayLabel(""));
			columns[4].add(WidgetFactory.my_createDisplayLabel(SQUELCH_TITLE));
			columns[5].add(WidgetFactory.my_createDisplayLabel(ENABLE_TITLE));
			
			for(int i=1; i<=20;i++) {
				columns[0].add(WidgetFactory.createDisplayLabel("Port "+String.valueOf(i)+":"));			
			}

			for(int j=1;j<=20; j++) {
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(messageWrapper.getAid(),j)));
				columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnable(messageWrapper.getAid(),j)));
			}

			for(int i=21; i<=40;i++) {
				columns[3].add(WidgetFactory.createDisplayLabel("Port "+String.valueOf(i)+":"));			
			}

			for(int j=21;j<=40; j++) {
				columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSquelch(messageWrapper.getAid(),j)));
				columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnable(messageWrapper.getAid(),j)));
			}
			
		}
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
