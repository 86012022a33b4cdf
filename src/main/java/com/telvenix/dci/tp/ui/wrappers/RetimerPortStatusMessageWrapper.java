/*
 * Carries retimer port status and writes values edited in a Swing form back into the message. Card
 * attributes are read as two-dimensional arrays, one per key such as IocRtmPLbo, while the alarm
 * and firmware getters read scalars. updateMessage walks a panel tree and stores the current value
 * of each combo box and text field under that component's name. A plain name stores the value as a
 * scalar, and a name of the form key|index stores it into the first row of a two-dimensional
 * array.
 */
package com.telvenix.dci.tp.ui.wrappers;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class RetimerPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, IRetimerPortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

	public RetimerPortStatusMessageWrapper() {
		super();
	}

	public String getAid() {
		return getString("AID");
	}

	public String[][] getCardState() {
		return getStringArrayofArray("IocRtmPState");
	}

	public String[][] getCardStatus() {
		return getStringArrayofArray("IocRtmPStatus");
	}

	public String[][] getCardLineBuildOut() {
		return getStringArrayofArray("IocRtmPLbo");
	}

	public String[][] getCardFreeFlt() {
		return getStringArrayofArray("IocRtmPFreeFault");
	}

	public String[][] getCardHoldFlt() {
		return getStringArrayofArray("IocRtmPHoldFault");
	}

	public String[][] getCardSlipThreshold() {
		return getStringArrayofArray("IocRtmPSlipChg");
	}

	public String[][] getCardCktid() {
		return getStringArrayofArray("IocCktid");
	}

	public String[] getCardHighestAlarm() {
		return super.getStringArray("HighestAlarm");
	}

	// IAlarmStatusIndicatorWrapper methods.
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	// IModuleStatus methods.	
	public String getModuleStatus() {
		return new String("OK");
	}

	public String getStatus() {
		return new String("OK");
	}

	public String getIMCFW() {
	    return getString("FirmwareVersionIMC");
	}

	public String getIOCFW() {
	    String iocfw = getString("FirmwareVersionIOC1");
	    // When the IOC1 version is empty, the method falls back to IOC2, whose value is returned
	    // as read even if it is also empty.
	    if(iocfw.length() > 0)
	    	return iocfw;
	    else {
		    iocfw = getString("FirmwareVersionIOC2");
		    return iocfw;
	    }
	}

	
	public void updateMessage(Container topPanel) {

		recurseSwingComponents(topPanel);
	}

    private void recurseSwingComponents(Container topPanel) {

		Component[] components = topPanel.getComponents();
		
		for(int i = 0; i < components.length; i++) {
			// JComboBox and JTextField are tested before Container because both are Swing
			// containers, so reversing the order would recurse into them instead of storing their
			// values. Any other container is searched depth first.
			if (components[i] instanceof JComboBox) {
				storeComboBoxValue((JComboBox)components[i]);
			} else if (components[i] instanceof JTextField) {
				storeTextFieldValue((JTextField)components[i]);
			} else if(components[i] instanceof Container) {
				recurseSwingComponents((Container)components[i]);
			}
		}
    }

    private void storeTextFieldValue(JTextField text) {
    	
    	// A name such as "IocRtmPLbo|3" sets element [0][3] of the IocRtmPLbo array. A bar at
    	// position 0 does not count as a separator, and a non-numeric index throws
    	// NumberFormatException.
    	if (text.getName().indexOf("|") > 0) {
    		StringTokenizer tokens = new StringTokenizer(text.getName(), "|");
    		String key = tokens.nextToken();
    		
    		String[][] value = getStringArrayofArray(key);
    		value[0][Integer.parseInt(tokens.nextToken())] = text.getText();
    		// The edited array is written back through setStringArrayofArray so that the message
    		// holds the change.
    		setStringArrayofArray(key, value);
    		
    	} else {
    		setString(text.getName(), text.getText());
    	}
    }
    
    private void storeComboBoxValue(JComboBox comb) {
    	
    	if (comb.getName().indexOf("|") > 0) {
    		StringTokenizer tokens = new StringTokenizer(comb.getName(), "|");
    		String attrName = tokens.nextToken();
    		
    		String[][] value = getStringArrayofArray(attrName);
    		int port = Integer.parseInt(tokens.nextToken());
    		// The selected item is cast to String, so the combo box items must be strings.
    		value[0][port] = (String) comb.getSelectedItem();
    		setStringArrayofArray(attrName, value);
    		
    	} else {
    		setString(comb.getName(), (String)comb.getSelectedItem());
    	}
    }
    
}
