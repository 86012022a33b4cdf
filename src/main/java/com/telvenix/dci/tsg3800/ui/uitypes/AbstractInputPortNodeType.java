/*
 * Input port node whose menu type is "InputPort" and whose help id puts "InputPort" between the
 * module family and the specific type, as in "INP.InputPort.Module".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractInputPortNodeType extends AbstractAIDModuleType implements IAIDModule { 

    public AbstractInputPortNodeType() {
        super();
        
        super.setMenuType(
            "InputPort");
    }
    
    public String getNodeHelpId() {
        return super.getHardwareNumber() +
            "." + "InputPort" + 
            "." + specificType;
    }

}
