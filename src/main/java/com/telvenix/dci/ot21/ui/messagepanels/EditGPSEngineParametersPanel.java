package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * <B>Description:</B>	EditGPSEngineParametersPanel is the message panel for
 * changing the GPS engine parameters.
 * <br><br>
 * <B>This panel uses the following widgets:</B>
 * <ul>
 *  <li>Text       	editable representing the POSEL</li>
 *  <li>Text       	editable representing the TIMEL</li>
 *  <li>Text		non-editable representing the PDOP</li>
 * </ul>
 */
public class EditGPSEngineParametersPanel extends AbstractEditPanel implements IEditPanel {
	
	private static final String CONTENT_TITLE = "Edit Engine Parameters";
	
	// labels for text fields
	private static final String PDOP = "PDOP: ";
	private static final String POSEL = "Position Elevation Mask: ";
	private static final String TIMEL = "Time Elevation Mask: ";
	
	JPanel contentPanel = WidgetFactory.createNormalPanel();
	JPanel centerPanel = WidgetFactory.createNormalPanel();

	JPanel editPanel = WidgetFactory.createNormalPanel();
	
	IGPSConfigWrapper messageWrapper;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
    		super.setupEditPanelCommon(aNodeView, aMessage);
    		messageWrapper = (IGPSConfigWrapper)aMessage;
    		if (messageWrapper != null) {
      			createMainPanel();
    		}
  	}
  
  	private void createMainPanel(){
  		// The table sits in centerPanel, which is nested in contentPanel, which is added to this
  		// panel.
  		add(contentPanel);
  		contentPanel.add(centerPanel);

		// create an array of vertical panels, one panel for each column of data in table.
    		JPanel[] columns = WidgetFactory.createColumns( 2, 3);
    		// Two columns of three cells: the labels on the left and the values on the right, in
    		// the order PDOP, POSEL, TIMEL.
    		WidgetFactory.setColumns(centerPanel, columns );

		// One variable is reused for every value cell. It is typed JComponent because the PDOP
		// cell is a display label rather than an edit field. Each cell is added before the
		// variable is reassigned.
		JComponent editField = null;

		// add labels
		columns[0].add(WidgetFactory.createDisplayLabel(PDOP));
		// PDOP is shown read-only
		editField = WidgetFactory.createDisplayFieldLabel(messageWrapper.getPdop());
		// PDOP is only shown, so no verifier is registered for it.
		columns[1].add(editField);

		// add labels
		columns[0].add(WidgetFactory.createDisplayLabel(POSEL));
		// add edit fields
		editField = WidgetFactory.createEditField("Posel", messageWrapper.getPosel());
		// Verifier names match the field names "Posel" and "Timel".
		super.createTextVerifier(editField, "Posel");
		columns[1].add(editField);

		// add labels
		columns[0].add(WidgetFactory.createDisplayLabel(TIMEL));
		// add edit fields
		editField = WidgetFactory.createEditField("Timel", messageWrapper.getTimel());
		super.createTextVerifier(editField, "Timel");
		columns[1].add(editField);
		// This runs only after all fields and their verifiers exist.
		addHelpButtonVerifierListener();
  	}

  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
   */
  public String getTitle() {
    return CONTENT_TITLE;
  }
}
