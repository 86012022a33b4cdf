package com.telvenix.dci.ts3x50.ui.wrappers;

/**
 * This class provides access to the card administration screen fields.
 */
public class CardAdminMessageWrapper extends AbstractAlarmStatusWrapper implements ICardAdminMessageWrapper {
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper#getROFREQ()
	 */
	@Override
	public String getROFREQ() {
		// "Freq" is a single value, not a row array. getNumberOfRows, which the interface
		// requires, is inherited from AbstractAlarmStatusWrapper.
		return super.getString("Freq");
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper#getAlmCond()
	 */
	@Override
	public String getAlmCond() {
		return super.getString("AlmCond");
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper#getDeviceName()
	 */
	@Override
	public String getDeviceName() {
		return super.getString("DevName");
	}
	
}
