/*
 * Globalization command built by passing "TempCmd:" plus the given text to its parent.
 */
package com.telvenix.dci.sm.g11n.impl;

import com.telvenix.dci.sm.g11n.AbstractG11nCommand;

class TempG11nCommand extends AbstractG11nCommand
{
   public TempG11nCommand(String aCmd)
   {
      super("TempCmd:"+aCmd);
   }

}
