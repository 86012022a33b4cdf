/*
 * Node type that sets the same four "Rack" type labels as ShelfNodeType; its initialize hook is
 * empty.
 */
package com.telvenix.dci.tp.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class SystemNodeType extends AbstractNodeType{
  
  public SystemNodeType(){
    super();
    super.setSpecificType("Rack");
    super.setGenericType("Rack");
    super.setHelpType("Rack");
    super.setMenuType("Rack");
  }
 
  public void initialize(){
  }

}
