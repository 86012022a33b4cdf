/*
 * Builds a five-column table from an IOutputPort wrapper, with one row per port showing its
 * number, name, status, line compensation and duty cycle under a header row. The columns are
 * filled in parallel, one cell each per port, and then passed to setTable. A status of Disabled or
 * Faulted is shown as a colored raised label; any other status is shown as a plain field.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class CCOutputPortPanel extends AbstractDisplayPanel {

	IOutputPort messageData;
	
	public CCOutputPortPanel(INodeView node, IOutputPort aMessageData, String aName) {

		super(node, aMessageData, aName);

		messageData = aMessageData;

		int numberOfColumns = 5;
		// Each column is sized from the wrapper's row count plus two extra slots, one of which is
		// taken by the header label.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, messageData.getRows() + 2);

		addColumnHeaders(columns);

		for (int i = 0; i < messageData.getRows(); i++) {

			// Ports are numbered from 1 for display, although the wrapper is indexed from 0.
			columns[0].add( WidgetFactory.createDisplayFieldLabel( String.valueOf(i + 1) ) );
			columns[1].add( WidgetFactory.createDisplayFieldLabel( messageData.getName( i ) ) );
			columns[2].add( createStatusLabel( messageData.getStatus( i ) ));
			columns[3].add( WidgetFactory.createDisplayFieldLabel( messageData.getLineComp( i ) ) );
			columns[4].add( WidgetFactory.createDisplayFieldLabel( messageData.getDuty( i ) ) );

		}

		setTable(columns);

	}
	
	private void addColumnHeaders(JPanel[] columns) {

		columns[0].add(WidgetFactory.createColumnHeadLabel("Port"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Name"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Status"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Line Comp"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Duty Cycle"));

	}
	
	private JLabel createStatusLabel( String aValue )
	{
		JLabel label;
		// The match ignores case: Disabled is shown red and Faulted yellow; setOpaque is needed
		// because a JLabel does not paint its background otherwise.
		if(aValue.equalsIgnoreCase("Disabled")) {
			label = createWarningStatusLabel( aValue, Color.red);
			label.setOpaque(true);
		} else if(aValue.equalsIgnoreCase("Faulted")) {
			label = createWarningStatusLabel( aValue, Color.yellow);
			label.setOpaque(true);
		}
        else
			label = WidgetFactory.createDisplayFieldLabel( aValue );
		return label;
	}
    private JLabel createWarningStatusLabel( String aValue, Color theColor ) { 
		// The spaces pad the text away from the bevel border.
		JLabel newLabel = new JLabel(" " + aValue + " ", JLabel.CENTER);
		newLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.black));
		newLabel.setBackground(theColor);
        return newLabel;
    }

	/**
	 * Uses the default panel name when no name is supplied.
	 */
	public CCOutputPortPanel(INodeView node, IOutputPort aMessageData) {

		this(node, aMessageData, "EditCCOutputPortPanel");

	}

	@Override
	public String getTitle() {
		// Title shown for this display panel.
		return "Port Configuration";
	}

}
