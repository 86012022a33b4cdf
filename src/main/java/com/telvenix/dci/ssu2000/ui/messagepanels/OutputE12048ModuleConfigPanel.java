package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputE12048ModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 ** The OutputE12048ModuleConfigPanel class implements an panel that provides a view of output configuration.
 **/
public class OutputE12048ModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000 {
	
	IOutputE12048ModuleConfig messageWrapper;


    /**
     * Constructor
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputE12048ModuleConfig aMessage message receiver wrapper
     * @param String aName name used to select support UI resources by.
     */
    public OutputE12048ModuleConfigPanel( INodeView aNodeView, IOutputE12048ModuleConfig aMessage, String aName ) {

        super( aNodeView, aMessage, aName );
        this.messageWrapper = aMessage;
        boolean swVer = false;
        int version = 0;
        boolean ssmAttr = false;
		
		// a "B.b01." software revision carries a numeric build number after the prefix
		swVer = (this.messageWrapper.getSW_REV()).startsWith("B.b01.");		
		if (swVer) {			
			String str = messageWrapper.getSW_REV().substring(6);
			version = Integer.parseInt(str);
		}
		
		// The SSM override row is shown only for this part number, running a "B.b01." revision
		// with build 2 or later. Any other revision leaves version at 0, so the flag stays false.
		ssmAttr = (messageWrapper.getSW_PART().equals("14313292-000-5")) && (swVer) && (version >= 2)? true : false;

        // Create panel to hold message data.

        JPanel myPanel = WidgetFactory.createNormalPanel();
		// GridLayout works out the column count from the row count. The 3 and 8 rows hold the
		// pairs below plus the optional override row. For example, 14 labels in 8 rows still give
		// 2 columns.
		if (!CommonUtils.isFrameCodingEnabled(this.messageWrapper.getSW_REV(), this.messageWrapper.getSW_PART()))
			myPanel.setLayout( new GridLayout( 3, 2 ) );
		else
			myPanel.setLayout( new GridLayout( 8, 2 ) );			
        myPanel.add( WidgetFactory.createDisplayLabel( "Clk C Bypass" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048Bypass() ) );
        myPanel.add( WidgetFactory.createDisplayLabel( "Zero Suppression" ) );
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048ZS() ) );
		// This must test the same condition as the layout choice above, or the grid row count no
		// longer fits the labels added.
		if (CommonUtils.isFrameCodingEnabled(this.messageWrapper.getSW_REV(), this.messageWrapper.getSW_PART()))  {
			myPanel.add( WidgetFactory.createDisplayLabel( "Mode" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048Mode() ) );
			myPanel.add( WidgetFactory.createDisplayLabel( "CRC" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048Crc() ) );
			myPanel.add( WidgetFactory.createDisplayLabel( "SSM" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048Ssm() ) );
			myPanel.add( WidgetFactory.createDisplayLabel( "SSM Bit" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getE12048SsmBit() ) );
		}		
		if (ssmAttr) {
			myPanel.add( WidgetFactory.createDisplayLabel( "SSM(PQL)Override" ) );
			// The override value arrives as the text of an index into ISSU2000.SSMOverride. It
			// must parse as an int within that array's bounds.
			int index = Integer.parseInt(messageWrapper.getE12048SsmOverride());
			myPanel.add( WidgetFactory.createDisplayFieldLabel( ISSU2000.SSMOverride[index]) );	
		}
        super.add( myPanel );

    } // constructor


	
	/**
     * Constructor accepting a message wrapper.
     *
     * @param INodeView aNodeView node or slot view panel is on.
     * @param IOutputE12048ModuleConfig aMessage message receiver wrapper
     */
    public OutputE12048ModuleConfigPanel( INodeView aNodeView, IOutputE12048ModuleConfig aMessage ) {
		
	    // The default resource name used when the caller gives none.
	    this( aNodeView, aMessage, "EditOutputE12048ConfigPanel" );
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
