/*
 * Carries input port monitoring settings. Each getter returns the message string stored under a
 * key named after it. These cover Level1 and Level2 alarm and clear thresholds at T10 through
 * T100K, the A and B clear, error and tau values, and the AIS, BPV, CRC, LOS and OOF error and
 * clear limits. User-defined MTIE arrays are kept outside the message, in a static map keyed by
 * AID, so a value set through one instance is returned by any other instance asking for the same
 * AID.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.util.HashMap;

/** Wrapper object that carries configuration for Input Port Monitoring
 *
 */
public class InputPortMonitoringConfigWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper,
	IInputPortMonitoringConfigWrapper
{
    /**
     * The map is static, so one map serves every instance for the life of the class, and this
     * class never removes entries. It holds the callers' array references, not copies of them.
     */
    private static HashMap<String,String[]> hMap = new HashMap<String, String[]>();

	@Override
	public String getModuleType()
	{
		return super.getString("ModuleType");
	}

    /**
     * Each of the twenty Level getters maps its name to a key of the same spelling, so
     * getLevel1AlarmT10 reads "Level1AlarmT10".
     */
    @Override
    public String getLevel1AlarmT10() 
    {
        return super.getString("Level1AlarmT10");
    }

    @Override
    public String getLevel1AlarmT100() 
    {
        return super.getString("Level1AlarmT100");
    }

    @Override
    public String getLevel1AlarmT100K() 
    {
        return super.getString("Level1AlarmT100K");
    }

    @Override
    public String getLevel1AlarmT10K() 
    {
        return super.getString("Level1AlarmT10K");
    }

    @Override
    public String getLevel1AlarmT1K() 
    {
        return super.getString("Level1AlarmT1K");
    }

    @Override
    public String getLevel1ClearT10() 
    {
        return super.getString("Level1ClearT10");
    }

    @Override
    public String getLevel1ClearT100() 
    {
        return super.getString("Level1ClearT100");
    }

    @Override
    public String getLevel1ClearT100K() 
    {
        return super.getString("Level1ClearT100K");
    }

    @Override
    public String getLevel1ClearT10K() 
    {
        return super.getString("Level1ClearT10K");
    }

    @Override
    public String getLevel1ClearT1K() 
    {
        return super.getString("Level1ClearT1K");
    }

    @Override
    public String getLevel2AlarmT10() 
    {
        return super.getString("Level2AlarmT10");
    }

    @Override
    public String getLevel2AlarmT100() 
    {
        return super.getString("Level2AlarmT100");
    }

    @Override
    public String getLevel2AlarmT100K() 
    {
        return super.getString("Level2AlarmT100K");
    }

    @Override
    public String getLevel2AlarmT10K() 
    {
        return super.getString("Level2AlarmT10K");
    }

    @Override
    public String getLevel2AlarmT1K() 
    {
        return super.getString("Level2AlarmT1K");
    }

    @Override
    public String getLevel2ClearT10() 
    {
        return super.getString("Level2ClearT10");
    }

    @Override
    public String getLevel2ClearT100() 
    {
        return super.getString("Level2ClearT100");
    }

    @Override
    public String getLevel2ClearT100K() 
    {
        return super.getString("Level2ClearT100K");
    }

    @Override
    public String getLevel2ClearT10K() 
    {
        return super.getString("Level2ClearT10K");
    }

    @Override
    public String getLevel2ClearT1K() 
    {
        return super.getString("Level2ClearT1K");
    }

    @Override
    public String getClearA() 
    {
        return super.getString("ClearA");
    }

    @Override
    public String getClearB() 
    {
        return super.getString("ClearB");
    }

    @Override
    public String getErrorA() 
    {
        return super.getString("ErrorA");
    }

    @Override
    public String getErrorB() 
    {
        return super.getString("ErrorB");
    }

    @Override
    public String getTauA() 
    {
        return super.getString("TauA");
    }

    @Override
    public String getTauB() 
    {
        return super.getString("TauB");
    }
    
	@Override
	public String getAISClearLimit()
	{
		 // Limits are read by keys such as "AISClearLimit" that match the getter names; this class
		 // has no setters for them.
		 return super.getString("AISClearLimit");
	}

	@Override
	public String getAISErrorLimit()
	{
		return super.getString("AISErrorLimit");
	}

	@Override
	public String getBPVClearLimit()
	{
		return super.getString("BPVClearLimit");
	}

	@Override
	public String getBPVErrorLimit()
	{
		return super.getString("BPVErrorLimit");
	}

	@Override
	public String getCRCClearLimit()
	{
		return super.getString("CRCClearLimit");
	}

	@Override
	public String getCRCErrorLimit()
	{
		return super.getString("CRCErrorLimit");
	}

	@Override
	public String getLOSClearLimit()
	{
		return super.getString("LOSClearLimit");
	}

	@Override
	public String getLOSErrorLimit()
	{
		return super.getString("LOSErrorLimit");
	}

	@Override
	public String getOOFClearLimit()
	{
		return super.getString("OOFClearLimit");
	}

	@Override
	public String getOOFErrorLimit()
	{
		return super.getString("OOFErrorLimit");
	}

    @Override
    public String[] getUserDefinedMTIE(String aid) 
    {
       // An AID that was never stored gets a fresh 20-element array of nulls. A null aid also
       // lands here, since setUserDefinedMTIE never stores a null key.
       String[] arrUser = new String[20];
       if(hMap.containsKey(aid)) {
           // Returns the stored array itself, so a caller that changes its elements changes what
           // later calls for this AID return.
           arrUser = hMap.get(aid);
       }
        return arrUser;
    }

    @Override
    public void setUserDefinedMTIE(String[] userMTIE, String aid) 
    {
        // Null arguments are ignored and leave any earlier entry in place. A second call with the
        // same AID replaces the stored array.
        if(userMTIE !=null && aid!= null) {
            hMap.put(aid, userMTIE);
        }

    }

}
