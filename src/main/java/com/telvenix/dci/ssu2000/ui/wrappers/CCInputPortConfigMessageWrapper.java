package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.CCInputPortConfigurationWrapper;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/**
 * The CC Input port configuration message wrapper.
 */
public class CCInputPortConfigMessageWrapper extends CCInputPortConfigurationWrapper implements IInputPortConfigurationWrapper, 
	IMessageWrapper {
	/**
	 * @see com.telvenix.dci.sm.ui.wrappers.MessageWrapper#updateMessage(java.awt.Container)
	 */
	public void updateMessage(Container topPanel) {
		// The base class fills the message first, so the combo box values stored next take the
		// place of whatever it wrote under the same names.
		super.updateMessage(topPanel);
		
		recurseSwingComponents(topPanel);
	}
	
	/**
	 * Iterates over all of the swing components on the panel in order to store the combo box values in the message.
	 * @param topPanel The top level panel.
	 */
	private void recurseSwingComponents(Container topPanel) {		
		Component[] components = topPanel.getComponents();
		for(int i=0; i<components.length; i++) {
			// A JComboBox is itself a Container, so it has to be tested first; otherwise the loop
			// would walk into its child components and never store its value.
			if(components[i] instanceof JComboBox)
				storeComboBoxValue((JComboBox)components[i]);
			else if (components[i] instanceof Container)
				recurseSwingComponents((Container) components[i]);
		}
	}
	
	/**
	 * Stores a combo boxes value.
	 * @param comb A combo box to save
	 */
	private void storeComboBoxValue(JComboBox comb) {
		// Every combo box must have a name, which serves as the message key. A name such as
		// "Key|2" writes the selection into element 2 of the "Key" array. A name that starts with
		// "|" has no key before the bar and falls through to the plain setString branch.
		if(comb.getName().indexOf("|") > 0) {
			StringTokenizer tokens = new StringTokenizer(comb.getName(),
			"|");
			String[] value = getStringArray(tokens.nextToken());
			// The number after the bar must parse as an int and lie within the array, or this
			// throws.
			value[Integer.parseInt(tokens.nextToken())] = (String) comb
					.getSelectedItem();
		} else if (comb.getName().equals("ProvisionedPQL")) {
			String selectedPQLValue = (String)comb.getSelectedItem();
			String pqlValue = CommonUtils.getInputPQLValue(selectedPQLValue);
			// If the lookup gives no PQL value for the chosen text, the 1-based position is stored
			// instead: the third item gives "3".
			if(!pqlValue.equalsIgnoreCase("")){
				setString(comb.getName(), pqlValue);
			} else {
				setString(comb.getName(), String.valueOf(comb
					.getSelectedIndex() + 1));
			}
		} else
			setString(comb.getName(), (String) comb.getSelectedItem());
	}
}
