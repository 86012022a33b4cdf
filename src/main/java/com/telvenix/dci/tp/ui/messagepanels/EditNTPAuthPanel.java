/*
 * Builds an edit panel for NTP authentication: initialize sets the wrapped message's NTPMode to
 * AUTHEN, then stacks two titled sections. The first has a combo box preset from the wrapper's
 * current authentication value. The second has key id and key text fields plus a function combo
 * box. Both builders read messageWrapper, so initialize must assign it before calling them.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The panel for editing NTP Auth setup.
 * 
 */
public class EditNTPAuthPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER {

	private INTPConfigMessageWrapper messageWrapper;
	private static final String TITLE = "NTP Authentication Configuration";
	private static final String[] CHOICES = { "ENABLE", "DISABLE" };
	private static final String[] TTL_CHOICES = { "0", "1", "2", "3", "4", "5", "6", "7" };
	private static final String[] FUNC_CHOICES = { "NO CHANGE", "ADD", "MODIFY", "DELETE" };

	public static Color backgroundColor = Color.white;
	private JComboBox enabledBox1 = new JComboBox(FUNC_CHOICES);
	
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);

		// The cast assumes the caller passes an NTP config wrapper; any other wrapper type throws
		// ClassCastException here, before any section is added.
		this.messageWrapper = (INTPConfigMessageWrapper)aMessage;
		this.messageWrapper.setString("NTPMode", "AUTHEN");
		
		super.add(getConfigPanel());
		super.add(getnewPanel());
	}

	private JPanel getConfigPanel() {

		int numberOfColumns = 2;
		int rowsToCreate = 2;

		JPanel returnPanel = WidgetFactory.createTitlePanel("Authentication");
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(returnPanel, columns);

		columns[0].add(WidgetFactory.createDisplayLabel("Authentication"));
		// The combo box offers ENABLE and DISABLE and is preselected with whatever the wrapper's
		// getAuth returns.
		columns[1].add(WidgetFactory.createComboBox("Authentication", CHOICES, messageWrapper.getAuth()));
		
		return returnPanel;
	}
	private JPanel getnewPanel() {
		// Six columns by two rows hold label and field pairs for KeyID and Key, then the function
		// combo box in column 4.
		int numberOfColumns = 6;
		int rowsToCreate = 2;

		JPanel returnPanel = WidgetFactory.createTitlePanel("AUTHENTICATION SETUP");
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(returnPanel, columns);

		columns[0].add(WidgetFactory.createDisplayLabel("KeyID"));
		JTextField KeyID = new JTextField(5);
		KeyID.setName("AuthKey");
		KeyID.setBackground(backgroundColor);	
		messageWrapper.setAuthKey(KeyID.getText());
		KeyID.setText(KeyID.getText());
		columns[1].add(KeyID);
			
		columns[2].add(WidgetFactory.createDisplayLabel("Key"));
		JTextField Key = new JTextField(20);
		Key.setName("AuthKeyID");
		Key.setBackground(backgroundColor);	
		messageWrapper.setAuthKeyID(KeyID.getText());
		columns[3].add(Key);
	
		// enabledBox1 was built from FUNC_CHOICES and is never changed, so its selected item is
		// the first entry, NO CHANGE, which becomes this combo box's initial selection.
		columns[4].add(WidgetFactory.createComboBox("Func1", FUNC_CHOICES,(String) enabledBox1.getSelectedItem()));
		
		return returnPanel;
		
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
