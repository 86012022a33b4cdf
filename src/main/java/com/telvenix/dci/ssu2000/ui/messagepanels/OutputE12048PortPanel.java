/*
 * Builds the read-only port status table for an E12048 output module from an IOutputPort wrapper.
 * The constructor nests a table panel inside centerPanel inside backPanel, places editPanel with
 * the BorderLayout.SOUTH constraint, then fills a five-column grid with a header row followed by
 * one row per port. Status cells go through createStatusLabel, which highlights "Disabled" and
 * "Faulted" values.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 ** OutputE12048PortPanel class functions as the Port Panel for E12048 module
 **/
public class OutputE12048PortPanel extends AbstractDisplayPanel {

    IOutputPort messageData;
    INodeView nodeView;
    WidgetModalDialog dialog;
    JPanel backPanel    = WidgetFactory.createNormalPanel();
    JPanel centerPanel  = WidgetFactory.createNormalPanel();
    JPanel editPanel    = WidgetFactory.createNormalPanel();

    /**
     * Passed to the superclass as the name that selects this panel's UI resources.
     */
    private static final String EDITPANEL = "EditOutputE12048PortPanel";

    /**
     * Constructor accepting a message data wrapper.
     *
     * @param node The node view panel is on.
     * @param aMessageData message data wrapper
     */
    public OutputE12048PortPanel( INodeView node, IOutputPort aMessageData ) {
        super( node, aMessageData, EDITPANEL );
        messageData = aMessageData;
        nodeView = node;
        super.add(backPanel);
        backPanel.add(centerPanel);
        backPanel.add(editPanel,BorderLayout.SOUTH);

        // Table
        JPanel tablePanel = WidgetFactory.createNormalPanel();
        // Keeps the table transparent so the enclosing panel's background shows behind the cells.
        tablePanel.setOpaque(false);
        centerPanel.add(tablePanel);

        // Sized for the header plus one row per port plus one spare row; with 4 ports the grid has
        // 6 rows, 25 cells are filled and the last row stays empty.
        tablePanel.setLayout(new GridLayout( messageData.getE12048Rows() + 2, 5 ));
        // Column Headers
        tablePanel.add( WidgetFactory.createColumnHeadLabel("Port"));
        tablePanel.add( WidgetFactory.createColumnHeadLabel("Name"));
        tablePanel.add( WidgetFactory.createColumnHeadLabel("Status"));
        tablePanel.add( WidgetFactory.createColumnHeadLabel("Signal"));
        tablePanel.add( WidgetFactory.createColumnHeadLabel("Squelch"));
        
        for ( int i = 0; i < messageData.getE12048Rows(); i++ ) {
            // The wrapper getters take the zero-based index i, while the Port column shows i + 1,
            // so the first port reads "1".
            tablePanel.add( WidgetFactory.createDisplayFieldLabel( String.valueOf(i+1) ));
            tablePanel.add( WidgetFactory.createDisplayFieldLabel(messageData.getName( i )) );
            tablePanel.add( createStatusLabel(messageData.getE12048PState( i )) );
            tablePanel.add( WidgetFactory.createDisplayFieldLabel(messageData.getSignal( i ) ));
            tablePanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getSquelch( i )) );
        }
    }


    private JLabel createStatusLabel(String aValue) {
    	
        JLabel label;
        // The status must be non-null, since equalsIgnoreCase is called on it; matching ignores
        // case, so "DISABLED" also turns red.
        if( aValue.equalsIgnoreCase("Disabled") ) {
            label = createWarningStatusLabel(aValue,Color.red);
            // JLabel is non-opaque by default, so without this the background colour would not be
            // painted.
            label.setOpaque(true);
        }
        else if( aValue.equalsIgnoreCase("Faulted") ) {
            label = createWarningStatusLabel(aValue,Color.yellow);
            label.setOpaque(true);
        }
        else {
            label = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        return label;
    }


    private JLabel createWarningStatusLabel(String aValue, Color theColor) {

        // The spaces pad the text so it does not touch the bevel border.
        JLabel newLabel = new JLabel( " " + aValue + " ", SwingConstants.CENTER );
        newLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.black));
        newLabel.setBackground(theColor);
        return newLabel;
    }



    public String getTitle() {
        return( "Port Status" );
    }

} // class
