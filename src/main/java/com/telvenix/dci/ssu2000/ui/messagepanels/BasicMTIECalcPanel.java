package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Basic display panel showing the MTIE Calc value of an SSU2000 message.
 * 
 */
public class BasicMTIECalcPanel extends AbstractDisplayPanel
{

	/**
	 * Defaults the panel name to "EditMTIECalcPanel".
	 */
	public BasicMTIECalcPanel(INodeView aNodeView,IMessageWrapper aMessage){
		this(aNodeView, aMessage, "EditMTIECalcPanel");
	}
	
	public BasicMTIECalcPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName){
		super(aNodeView, aMessage, aName);
		JPanel leftPanel = WidgetFactory.createNormalPanel();
		// Two rows and one column put the caption above its value.
		leftPanel.setLayout(new GridLayout(2,1));  
		leftPanel.add(WidgetFactory.createDisplayLabel("MTIE Calc"));
		// Reads the value by key, with no wrapper cast, so any IMessageWrapper can be passed.
		leftPanel.add(WidgetFactory.createDisplayFieldLabel(aMessage.getString("MtieCalc")));
		super.add(leftPanel);
	}
	

	  /**
     * Returns the title of this panel
     * @return The title of this panel
     */
    public String getTitle()
    {
        return "MTIE Calc";
    }

}
