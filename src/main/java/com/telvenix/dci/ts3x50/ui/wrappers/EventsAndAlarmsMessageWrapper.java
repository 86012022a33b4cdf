/*
 * Presents event and alarm list entries stored as parallel string arrays in the wrapped message,
 * and each getter indexes its column by row. getTimeStamp combines two columns with a scalar
 * offset field through CommonUtils. countRows sizes the list from the AID column.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * This class provides get methods for obtaining the event list entries.
 * The data is contained in parallel arrays in the message so the
 * row is specified when getting the values.
 */
public class EventsAndAlarmsMessageWrapper extends MessageWrapper implements
        IMessageWrapper {
    
    /**
     * Joins the OCRDate and OCRTime cells as date + " ," + time, so cells D and T give "D ,T". It
     * then passes that string and the DATE_OFFSET field to CommonUtils.getNewTimeStamp and returns
     * the result.
     */
    public String getTimeStamp(int aRow) {
    	String doff  = super.getString("DATE_OFFSET");
    	String timeStamp = super.getStringArray("OCRDate")[aRow] +" ," + super.getStringArray("OCRTime")[aRow];
        
    	timeStamp = CommonUtils.getNewTimeStamp(timeStamp, doff);
    	return timeStamp;
    }
    public String getAID(int aRow) {
        String[] lAID = super.getStringArray("AID");
        return lAID[aRow];
    }
    
    public String getCondition(int aRow) {
        String[] lCond = super.getStringArray("ConditionType");
        return lCond[aRow];
    } 
    
    /**
     * getDescription and getDes both read the Description column, so they return the same value
     * for a given row.
     */
    public String getDescription(int aRow) {
        String[] lDes = super.getStringArray("Description");
        return lDes[aRow];
    }
 
    public String getLevel(int aRow) {
        String[] lLevel = super.getStringArray("NotificationCode");
        return lLevel[aRow];
    }

    public String getServiceEffecting(int aRow) {
        String[] lServiceEffecting = super.getStringArray("ServiceEffecting");
        return lServiceEffecting[aRow];
    }
    
    public String getDate(int aRow) {
        String[] lDate = super.getStringArray("Date");
        return lDate[aRow];
    }
    
    public String getTime(int aRow) {
        String[] lTime = super.getStringArray("Time");
        return lTime[aRow];
    } 
    public String getDes(int aRow) {
        String[] lDes = super.getStringArray("Description");
        return lDes[aRow];
    }    
    /**
     * The count comes from the AID column, so the other columns need at least as many entries for
     * every counted row to be readable.
     */
    public int countRows() {
        String[] lRows = super.getStringArray("AID");
        return WrapperUtility.countRows(lRows);
    }
}
