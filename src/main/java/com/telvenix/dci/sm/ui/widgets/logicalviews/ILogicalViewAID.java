package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * ILogicalViewAID
 */
public abstract interface ILogicalViewAID {

  /**
    * set the removed state
    *
    * @parm removed
    */
  public abstract void setRemoved(boolean removed);

  /**
    * set the enabled state
    *
    * @parm enabled
    */
  public abstract void setEnabled(boolean enabled);

  /**
    * set the command to execute when the
    * component is clicked
    *
    * @parm clickCommand
    */
  public abstract void setClickCommand(IExecuteCommand clickCommand);

  /**
    * set the AID value
    *
    * @parm aid
    */
  public abstract void setAID(String aid);
  /**
    * get the AID value
    *
    * @return aid
    */
  public abstract String getAID();

  /**
    * set the SubType that this AID represents
    * 
    * @param subType
    */
  public abstract void setSubType(String subType);

}
