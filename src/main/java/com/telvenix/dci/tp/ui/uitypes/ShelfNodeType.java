/*
 * Node type labelled "Rack" for its specific, generic, help and menu types; its initialize hook
 * does nothing.
 */
package com.telvenix.dci.tp.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class ShelfNodeType extends AbstractNodeType{
  
  public ShelfNodeType(){
    super();
    super.setSpecificType("Rack");
    super.setGenericType("Rack");
    super.setHelpType("Rack");
    super.setMenuType("Rack");
  }
 
  public void initialize(){
  }

}
