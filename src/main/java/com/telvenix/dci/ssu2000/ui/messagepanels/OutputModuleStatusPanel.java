package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputModuleStatusWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 ** The OutputModuleStatusPanel class implements an panel that provides a view of output status.
 **/
public class OutputModuleStatusPanel extends AbstractDisplayPanel {


    IOutputModuleStatusWrapper messageWrapper;



    /**
     * Constructor.
     *
     * @param INodeView aNodeView node or slot view panel is on
     * @param IMessageWrapper aMessage message receiver wrapper
     * @param String aName name used to select support UI resources by.
     */
    public OutputModuleStatusPanel( INodeView aNodeView, IMessageWrapper aMessage, String aName ) {

        super( aNodeView, aMessage, aName );

        // aMessage must implement IOutputModuleStatusWrapper, or this cast throws
        // ClassCastException while the panel is being built.
        messageWrapper = (IOutputModuleStatusWrapper) aMessage;
        createcontentContainer(messageWrapper);
    } // constructor



    /**
     * Constructor accepting a message wrapper.
     *
     * @param INodeView aNodeView node or slot view panel is on
     * @param IMessageWrapper aMessage message receiver wrapper
     */
    public OutputModuleStatusPanel( INodeView aNodeView, IMessageWrapper aMessage ) {

        // Without a name argument the panel is built with the "ReadOnly" resource name.
        this( aNodeView, aMessage, "ReadOnly" );
    } // constructor



    /**
     * Builds a two-row table: the headers in the first row and the matching values in the second,
     * in the same order. The 10 pixel gap separates the columns only.
     */
    private void createcontentContainer(IOutputModuleStatusWrapper messageData) {

        JPanel dataPanel = WidgetFactory.createNormalPanel();
        dataPanel.setLayout( new GridLayout( 2, 4, 10, 0 ) );
        dataPanel.add( WidgetFactory.createColumnHeadLabel( "Status" ) );
        dataPanel.add( WidgetFactory.createColumnHeadLabel( "PQL" ) );
        dataPanel.add( WidgetFactory.createColumnHeadLabel( "Clock" ) );
        dataPanel.add( WidgetFactory.createColumnHeadLabel( "Redundant To" ) );
        dataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getModuleStatus() ) );
        // The PQL is shown through CommonUtils.plqITUNames, not as the wrapper's raw value.
        dataPanel.add( WidgetFactory.createDisplayFieldLabel( CommonUtils.plqITUNames( messageData.getPQL())) );
        dataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getClock() ) );
        dataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getRedundantTo() ) );
        add( dataPanel );

    } // createcontentContainer



    /**
     * Return panel's title.
     *
     * @return panel's title
     */
    public String getTitle() {

        return "Module Status";
    } // getTitle



} // OutputModuleStatusPanel
