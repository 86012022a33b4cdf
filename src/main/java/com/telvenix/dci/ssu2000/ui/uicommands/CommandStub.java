/*
 * IGUICommand implementation whose two execute methods both do nothing.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.IGUICommand;

public class CommandStub implements IGUICommand{
  
  public void execute(){
  }
  public void executeStub(String cmdName){
  }
}
