package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.JSWInputPortConfigurationWrapper;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/**
 * This class provides the methods to access an input port configuration message.
 * 
 * 
 */
public class JSWInputPortConfigMessageWrapper extends JSWInputPortConfigurationWrapper implements IJSWInputPortConfigurationWrapper, IMessageWrapper {

    /**
     * When updating the message, the Container must be scanned for combo boxes. 
     * If found, their values are stored in the message. In order to track a particular array 
     * element, a combo box name holds the attribute name and the array index separated by '|'.
     * 
     * @param topPanel - Container with combo box values to be saved.
     */
    @Override
    public void updateMessage( Container topPanel ) {

        // Combo boxes are stored after the superclass update, so for a shared attribute the combo
        // box value is written last.
        super.updateMessage( topPanel );
        recurseSwingComponents( topPanel );
    }



    /**
     * Since a topPanel may contain other panels, recurse into the hierarchy of Containers to find all the combo boxes. 
     * Copy the values to the message. If the Container contains more Containers, iterate into those.
     * 
     * @param topPanel - Container with combo box values to be saved.
     */
    private void recurseSwingComponents( Container topPanel ){

        Component[] components = topPanel.getComponents();

        for ( int i = 0; i < components.length; i++   ) {
            // JComboBox is itself a Container, so it must be tested first; otherwise its inner
            // components would be recursed into and its value never stored.
            if ( components[i] instanceof JComboBox )
                storeComboBoxValue( (JComboBox) components[i] );
            else if ( components[i] instanceof Container )
               recurseSwingComponents( (Container) components[i] );
        }
    }
    
    
    
    /**
     * Once an instance of a combo box is discovered, then save the value into the message. 
     * 
     * @param comb - single JComboBox value to be saved.
     */
    private void storeComboBoxValue( JComboBox comb ){
 
        // Every combo box in the tree must have a name. indexOf > 0 needs text before the '|':
        // "Mode|2" writes element 2 of the Mode array, and a leading '|' falls through to
        // setString.
        if ( comb.getName().indexOf( "|" ) > 0 ){
            StringTokenizer tokens = new StringTokenizer( comb.getName(),"|" );
            String[] value = getStringArray( tokens.nextToken() );
            // The text after '|' must parse as an int within the array's bounds.
            value[Integer.parseInt( tokens.nextToken() )] = (String) comb.getSelectedItem();
        }
        else if(comb.getName().equals("ProvisionedPQL")){
            String selectedPQLValue = (String)comb. getSelectedItem();
            // An empty mapping falls back to the 1-based position of the selection, e.g. index 0
            // stores "1".
            String pqlValue = CommonUtils.getInputPQLValue(selectedPQLValue);
            if(!pqlValue.equalsIgnoreCase(""))
                setString(comb.getName(),pqlValue);
            else
                setString(comb.getName(),String.valueOf((comb.getSelectedIndex()+1)));
        }
        else
            setString(comb.getName(),(String)comb.getSelectedItem());
    }
 
}
