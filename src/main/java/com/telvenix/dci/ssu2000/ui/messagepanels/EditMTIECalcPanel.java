package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel to edit MTIE Calculation.
 *
 */
public class EditMTIECalcPanel extends AbstractEditPanel implements IEditPanel
{
	/** the user interface for this panel. */
	JPanel centerPanel = 
		WidgetFactory.createNormalPanel();

	/**
	 * Its name "MtieCalc" matches the key read from the wrapper, pairing the selection with that
	 * value.
	 */
	JComboBox combo;

	/** the message wrapper. */
	private static IMessageWrapper messageWrapper;

    /**
     * Initialize this panel:
     *
     * @param aNodeView - parent view that panel is added to
     * @param aMessage - message to edit
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = aMessage;

        if( messageWrapper != null )
            createMainPanel();
    }

    /**
     * Create the Main panel.
     */
    private void createMainPanel()
    {
		centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Only these two values are offered; on a non-editable combo box, a wrapper value outside
		// this list leaves the selection unchanged.
		String [] mtieCalcList = {"1HZ", "40HZ"};
    	combo = WidgetFactory.createComboBox(mtieCalcList);
    	combo.setSelectedItem(messageWrapper.getString("MtieCalc"));
    	combo.setName("MtieCalc");
    	centerPanel.add(combo);
        super.add( centerPanel );
    }

    /**
     * Get the title of this panel
     * @return Title
     */
    public String getTitle()
    {
        return "Edit MTIE Calc";
    }
}
