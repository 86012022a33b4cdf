package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Adds alarm-attribute columns. Its row count uses countRows on AlarmAttrId, not the inherited
 * countRowsBaseOne on StatusCondScr.
 */
public class AlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper 
implements IAlarmStatusWrapper, IAlarmConfigWrapper{

  /**
   * This is the default constructor.
   *
   */
  public AlarmConfigMessageWrapper() {
    super();
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrAid(int)
 */
public String getAlarmAttrAid(int row) {
    // AlarmAttrAid, AlarmAttrId and AlarmAttrLevel share one row index, so row must be valid in
    // each column.
    return super.getStringArray("AlarmAttrAid")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrId(int)
 */
public String getAlarmAttrId(int row) {
    return super.getStringArray("AlarmAttrId")[row];
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper#getAlarmAttrLevel(int)
 */
public String getAlarmAttrLevel(int row) {
    return super.getStringArray("AlarmAttrLevel")[row];
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper#getNumberOfRows()
 */
public int getNumberOfRows() {
    //we only need to count the AlarmAttrId column
    return WrapperUtility.countRows(super.getStringArray("AlarmAttrId"));
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper#getAlarmElevTime()
 */
public String getAlarmElevTime() {
    // A single value, not a per-row column.
    return super.getString("AlarmAttrElevTime");
  }
}
