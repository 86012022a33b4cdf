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
 * Panel to edit Module Status.
 *
 */
public class EditModuleStatusPanel extends AbstractEditPanel implements IEditPanel
{
	/** the user interface for this panel. */
	JPanel centerPanel = 
		WidgetFactory.createNormalPanel();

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

    	combo = WidgetFactory.createComboBox(enableList);
    	// A wrapper value not in enableList leaves the selection unchanged on a non-editable combo
    	// box.
    	combo.setSelectedItem(messageWrapper.getString("ModuleStatus"));
    	// Name matches the key read above, pairing the selection with the "ModuleStatus" value.
    	combo.setName("ModuleStatus");
    	centerPanel.add(combo);
        super.add( centerPanel );
    }

    /**
     * Get the title of this panel
     * @return Title
     */
    public String getTitle()
    {
        return "Edit Module Status";
    }
}
