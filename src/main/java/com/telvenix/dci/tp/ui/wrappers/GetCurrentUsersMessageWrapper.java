package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * A single CurrentUsers column with one user per row.
 */
public class GetCurrentUsersMessageWrapper  extends MessageWrapper implements IGetCurrentUsersMessageWrapper{

  /**
   * This is the default constructor.
   *
   */
  public GetCurrentUsersMessageWrapper() {
    super();
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGetCurrentUsersMessageWrapper#getUsers(int)
 */
@Override
public String getUsers(int row) {
    // row must be below getNumberOfRows; out of range throws.
    return super.getStringArray("CurrentUsers")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGetCurrentUsersMessageWrapper#getNumberOfRows()
 */
@Override
public int getNumberOfRows() {
    //we only need to count the CurrentUsers column
    return WrapperUtility.countRows(super.getStringArray("CurrentUsers"));
  }
}
