package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * Implementation of <code>ICpuStatusWrapper</code> defining methods used 
 * to retrieve values from messages that have Cpu Status [RTRV-]CPU...
 * input format (i.e.<code>CPU...</code>).
 * 
 */
public class CpuStatusMessageWrapper extends AbstractAlarmStatusWrapper 
                                     implements IAlarmStatusWrapper, ICpuStatusWrapper, IModuleStatus
{
    /** @see ICpuStatusWrapper#getAid() */
    public String getAid()
    {
    	
        // Row-based alarm fields come from AbstractAlarmStatusWrapper; these getters read single
        // message fields.
        return super.getString("AID");
    }

    /** @see ICpuStatusWrapper#getAidType() */
    public String getAidType()
    {
        return super.getString("AidType");
    }

    /** @see ICpuStatusWrapper#getMode() */
    public String getMode()
    {
        return super.getString("Mode");
    }

    /** @see ICpuStatusWrapper#getStatus() */
    public String getStatus()
    {
        // One method satisfies getStatus for both ICpuStatusWrapper and IModuleStatus.
        return super.getString("Status");
    }

}
