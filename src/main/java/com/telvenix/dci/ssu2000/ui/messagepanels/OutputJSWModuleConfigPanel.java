package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputJSWModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 ** The OutputJSWModuleConfigPanel class implements an panel that provides a view of output configuration.
 **/
public class OutputJSWModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000 {
	
	IOutputJSWModuleConfig messageWrapper;


    /**
     * Constructor
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputJSWModuleConfig aMessage message receiver wrapper
     * @param String aName name used to select support UI resources by.
     */
    public OutputJSWModuleConfigPanel( INodeView aNodeView, IOutputJSWModuleConfig aMessage, String aName ) {

        super( aNodeView, aMessage, aName );
        this.messageWrapper = aMessage;
		
        // Create panel to hold message data.

        JPanel myPanel = WidgetFactory.createNormalPanel();
        // The two rows hold one label/value pair each. A third pair needs a third row, or
        // GridLayout widens to 3 columns and the pairs misalign.
        myPanel.setLayout( new GridLayout( 2, 2 ) );
        myPanel.add( WidgetFactory.createDisplayLabel( "Frequency" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockFreq()) );
        myPanel.add( WidgetFactory.createDisplayLabel( "Clk C Bypass" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockBypass()) );
        super.add( myPanel );

    } // constructor


	
	/**
     * Constructor accepting a message wrapper.
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputJSWModuleConfig aMessage message receiver wrapper
     */
    public OutputJSWModuleConfigPanel( INodeView aNodeView, IOutputJSWModuleConfig aMessage ) {
		
	    // The default resource name used when the caller gives none.
	    this( aNodeView, aMessage, "EditOutputJSWConfigPanel" );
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
