package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Each field comes both as a whole array and by row. A row getter indexes the matching array, so
 * row must lie inside that array.
 */
public interface IAlarmStatusWrapper extends IMessageWrapper {

    /**
     * Get Alarm Aid
     *
     * @return array of Alarm Aid
     */
    public String[] getAlarmAid();

    /**
     * Get Condition Str
     *
     * @return array of Condition Str
     */
    public String[] getCondScr();

    /**
     * Get Condition Type
     *
     * @return array of Condition Type
     */
    public String[] getCondType();

    /**
     * Get Current Alarm
     *
     * @return array of Current Alarm
     */
    public String[] getCurAlarm();

    /**
     * Get Ntfcncde
     *
     * @return array of Ntfcncde
     */
    public String[] getNtfcncde();

    /**
     * Get Service Effecting
     *
     * @return array of Service Effecting
     */
    public String[] getSrvEff();

    /**
     * Get Highest Alarm
     *
     * @return Highest Alarm
     */
    public String getHighestAlarm();

    /**
     * Get Alarm Aid
     *
     * @return Alarm Aid of the given row
     */
    public String getAlarmAid(int row);

    /**
     * Get Condition Str
     *
     * @return Condition Str of the given row
     */
    public String getCondScr(int row);

    /**
     * Get Condition Type
     *
     * @return Condition Type of the given row
     */
    public String getCondType(int row);

    /**
     * Get Current Alarm
     *
     * @return Current Alarm of the given row
     */
    public String getCurAlarm(int row);

    /**
     * Get Ntfcncde
     *
     * @return Ntfcncde of the given row
     */
    public String getNtfcncde(int row);

    /**
     * Get Service Effecting
     *
     * @return Service Effecting of the given row
     */
    public String getSrvEff(int row);
    
    /**
     * AbstractAlarmStatusWrapper counts these rows from the Ntfcncde array.
     */
    public int getNumberOfRows();
    
}
