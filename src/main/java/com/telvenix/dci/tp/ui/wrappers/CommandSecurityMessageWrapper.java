package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Commands and Levels are parallel columns: the same row gives a command and its level.
 */
public class CommandSecurityMessageWrapper extends MessageWrapper implements ICommandSecurityMessageWrapper {

  /**
   * This is the default constructor.
   *
   */
  public CommandSecurityMessageWrapper() {
    super();
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper#getCommand(int)
 */
@Override
public String getCommand(int row) {
    // row must be below getNumberOfRows, which counts only the Commands column.
    return super.getStringArray("Commands")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper#getSecurityLevel(int)
 */
@Override
public String getSecurityLevel(int row) {
    return super.getStringArray("Levels")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper#getNumberOfRows()
 */
@Override
public int getNumberOfRows() {
    //we only need to count the Commands column
    return WrapperUtility.countRows(super.getStringArray("Commands"));
  }

}
