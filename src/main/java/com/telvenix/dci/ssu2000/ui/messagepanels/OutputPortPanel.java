package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 ** OutputPortPanel is a generic output panel for rendering
 ** resonably consistent GUI across various modules.
 **/
public class OutputPortPanel extends AbstractDisplayPanel {

    IOutputPort messageData;

    /**
     * While we could just call the 2-arg constructor, this constructor accepts
     * the name of a base panel so that we can share code with the read-write version.
     *
     * @param node The node view panel is on.
     * @param aName name used to select support UI resources by.
     * @param aMessageData message data wrapper
     */
    public OutputPortPanel( INodeView node, IOutputPort aMessageData, String aName ) {

        super( node, aMessageData, aName );
        messageData = aMessageData;

        int numberOfColumns = 3;

        // The columns array is indexed 0 to 2 by addColumnHeaders and the loop below. Adding a
        // column means raising numberOfColumns as well.
        JPanel columns[] = WidgetFactory.createColumns( numberOfColumns, messageData.getRows() + 2);

        // The headers are added first so that they sit above the port rows in each column.
        addColumnHeaders(columns);

        for ( int i = 0; i < messageData.getRows(); i++ ) {

            // Port numbers are shown 1-based, while the wrapper is indexed from 0.
            columns[0].add( WidgetFactory.createDisplayFieldLabel(String.valueOf(i + 1)));
            columns[1].add( WidgetFactory.createDisplayFieldLabel(messageData.getName(i)) );
            // Unlike the C and P port panels, this one does not replace a null status. getStatus
            // must return non-null here, because createStatusLabel calls equalsIgnoreCase on it.
            columns[2].add( createStatusLabel(messageData.getStatus( i )) );
        }

        setTable( columns );

    } // OutputPortPanel


    private void addColumnHeaders(JPanel columns[]) {

        columns[0].add( WidgetFactory.createColumnHeadLabel("Port"));
        columns[1].add( WidgetFactory.createColumnHeadLabel("Name"));
        columns[2].add( WidgetFactory.createColumnHeadLabel("Status"));
    }



    /**
     * "Disabled" (red) and "Faulted" (yellow) are matched ignoring case, and any other text gets a
     * plain label. setOpaque is needed for the background colour to paint.
     */
    private JLabel createStatusLabel(String aValue) {
        JLabel label;
        if( aValue.equalsIgnoreCase("Disabled") ) {
            label = createWarningStatusLabel(aValue,Color.red);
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

        // The spaces either side keep the text clear of the raised bevel border.
        JLabel newLabel = new JLabel( " " + aValue + " ", SwingConstants.CENTER );
        newLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.black));
        newLabel.setBackground(theColor);
        return newLabel;
    }



    /**
     * Constructor accepting a message data wrapper.
     *
     * @param node The node view panel is on.
     * @param aMessageData message data wrapper
     */
    public OutputPortPanel( INodeView node, IOutputPort aMessageData ) {

        // The default resource name used when the caller gives none.
        this( node, aMessageData, "EditOutputPortPanel" );

    } // OutputPortPanel



    /**
     * Return panel's title.
     *
     * @return panel's title
     */
    public String getTitle() {

        return "Port Reporting";
    } // getTitle


} // OutputPortPanel
