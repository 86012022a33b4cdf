/*
 * Shows one module status value from an SSU2000 message as a captioned field. The constructor
 * casts the message to IModuleStatus, stacks a caption above the value in a two-row grid and adds
 * that grid to the display panel, which is not updated afterwards.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Basic display panel showing the module status of an SSU2000 message.
 * 
 */
public class BasicModuleStatusPanel extends AbstractDisplayPanel
{
	/**
	 * Typed view of the constructor's message, set once by the cast and read only while the panel
	 * is built.
	 */
	IModuleStatus messageWrapper;
	
	public BasicModuleStatusPanel(INodeView aNodeView,IMessageWrapper aMessage){
		this(aNodeView, aMessage, "EditModuleStatusPanel");
	}
	
	public BasicModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName){
		super(aNodeView, aMessage, aName);
		// The cast throws ClassCastException if the message does not implement IModuleStatus.
		messageWrapper = (IModuleStatus) aMessage;
		
		
		JPanel leftPanel = WidgetFactory.createNormalPanel();
		
		leftPanel.setLayout(new GridLayout(2,1));  
		leftPanel.add(WidgetFactory.createDisplayLabel("Module Status"));
		leftPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleStatus()));
		 
		super.add(leftPanel);
	}
	

	  /**
     * Returns the title of this panel
     * @return The title of this panel
     */
    public String getTitle()
    {
        return "Module Status";
    }

}
