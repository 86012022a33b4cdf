package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputJCCModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 ** The OutputJCCModuleConfigPanel class implements an panel that provides a view of output configuration.
 **/
public class OutputJCCModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000 {
	
	IOutputJCCModuleConfig messageWrapper;


    /**
     * Constructor
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputJCCModuleConfig aMessage message receiver wrapper
     * @param String aName name used to select support UI resources by.
     */
    public OutputJCCModuleConfigPanel( INodeView aNodeView, IOutputJCCModuleConfig aMessage, String aName ) {

        super( aNodeView, aMessage, aName );
        this.messageWrapper = aMessage;
		
        // Create panel to hold message data.

        JPanel myPanel = WidgetFactory.createNormalPanel();
        // The two rows hold one label/value pair each. Adding a third pair without raising the row
        // count would give 2 rows of 3 columns and split the pairs.
        myPanel.setLayout( new GridLayout( 2, 2 ) );
        myPanel.add( WidgetFactory.createDisplayLabel( "400 Hz BPV" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getBPV400Hz() ) );
        myPanel.add( WidgetFactory.createDisplayLabel( "Clk C Bypass" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockBypass() ) );
        super.add( myPanel );

    } // constructor


	
	/**
     * Constructor accepting a message wrapper.
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputJCCModuleConfig aMessage message receiver wrapper
     */
    public OutputJCCModuleConfigPanel( INodeView aNodeView, IOutputJCCModuleConfig aMessage ) {
		
	    // The default resource name used when the caller gives none.
	    this( aNodeView, aMessage, "EditOutputJCCConfigPanel" );
    } // constructor

	
	/**
     * Return panel's title.
     *
     * @return panel's title
     */
    public String getTitle() {

        return "Module Parameters";
    } // getTitle
	

} // class
