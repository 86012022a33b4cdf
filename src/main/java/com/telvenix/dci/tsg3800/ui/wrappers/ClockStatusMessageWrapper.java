package com.telvenix.dci.tsg3800.ui.wrappers;

/**
 * Implementation of <code>IClockStatusWrapper</code> defining methods used 
 * to retrieve values from messages that have Clock Status [RTRV-]CLOCK...
 * input format.
 * 
 */
public class ClockStatusMessageWrapper extends AbstractAlarmStatusWrapper 
                                       implements IAlarmStatusWrapper, IClockStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper
{
    /** @see IClockStatusWrapper#getAid() */
    public String getAid()
    {
        return super.getString("AID");
    }

    /** @see IClockStatusWrapper#getAidType() */
    public String getAidType()
    {
        return super.getString("AidType");
    }

    /** @see IClockStatusWrapper#getMode() */
    public String getMode()
    {
        return super.getString("Mode");
    }

    /** @see IClockStatusWrapper#getStatus() */
    public String getStatus()
    {
        return super.getString("Status");
    }

	/** @see IClockStatusWrapper#getModuleType() */
	public String getModuleType() {
		return super.getString("ModuleType");
	}

	/** @see IClockStatusWrapper#getConfig() */
	public String getConfig() {
		return super.getString("Config");
	}

	/** @see IClockStatusWrapper#getCV1() */
	public String getCV1() {
		return super.getString("CV1");
	}

	/** @see IClockStatusWrapper#getCV100() */
	public String getCV100() {
		return super.getString("CV100");
	}

	/** @see IClockStatusWrapper#getSTau() */
	public String getSTau() {
		return super.getString("STau");
	}

	 /** @see IAlarmStatusIndicatorWrapper#getModuleName() */
	@Override
	public String getModuleName() {
		String label = "";
		
		// The label starts as the AID; getModuleType() must not return null, since it is trimmed
		// before any other check.
		label = getAid();

		 // Append the type only if it is non-blank and differs from the AID ignoring case, e.g. A1
		 // with XYZ gives "A1 (XYZ)", A1 with a1 gives "A1".
		 if(!getModuleType().trim().equals("") && !getAid().equalsIgnoreCase(getModuleType())) {
			 label += " ("+ getModuleType() + ")";
		 }
		 
		 return label;
	}

	/** @see IAlarmStatusIndicatorWrapper#getModuleStatus() */
	@Override
	public String getModuleStatus() {
		// Reads the same Status key as getStatus, so module status and status report the same
		// field.
		return super.getString("Status");
	}

	/** @see IAlarmStatusIndicatorWrapper#getHighestAlarm() */
	@Override
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}
}
