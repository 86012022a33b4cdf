/*
 * Node type that labels itself "LogicalView" as its specific, generic, help and menu type.
 */
package com.telvenix.dci.tp.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class LogicialViewType extends AbstractNodeType{
  
  public LogicialViewType(){
    super();
    super.setSpecificType("LogicalView");
    super.setGenericType("LogicalView");
    super.setHelpType("LogicalView");
    super.setMenuType("LogicalView");
  }
 
  /**
   * Left empty, so the four labels stay as the constructor set them.
   */
  public void initialize(){
  }

}
