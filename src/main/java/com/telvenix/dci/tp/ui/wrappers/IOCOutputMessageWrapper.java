/*
 * Presents one IOC output message through the output-port status, module status and alarm
 * indicator interfaces. Each backed field is read by a string key from the base wrapper's
 * getString. Because the class is concrete, the row-indexed IAlarmStatusWrapper methods must come
 * from AbstractAlarmStatusWrapper or an ancestor.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class IOCOutputMessageWrapper extends AbstractAlarmStatusWrapper
								 implements IAlarmStatusWrapper,
								 			IOutputPortStatusWrapper,
								 			IModuleStatus,
								 			IAlarmStatusIndicatorWrapper
{
										 
	public IOCOutputMessageWrapper()
	{
		// Construction does no setup beyond the base class; the message is supplied through the
		// base wrapper.
		super();
	}
	
	public String getAid() 
	{
		// The key "AID" is upper case while the neighbouring keys are mixed case; each key must
		// match the message field exactly.
		return super.getString("AID");
	}

	public String getAidType() 
	{
		return super.getString("AidType");
	}


	public String getHighestAlarm() 
	{
		return super.getString("HighestAlarm");
	}

	public String getState()   
	{
		return "hello";
	}

	public String getStatus() 
	{
		return "hello";
	}
	
	public String getFrameType() 
	{
		return "hello";
	}

	public String getFreeFault() 
	{
		// Free and holdover faults use keys with the IocOut prefix, unlike the unprefixed AID and
		// alarm keys.
		return super.getString("IocOutFreeFault");
	}

	public String getHoldoverFault() 
	{
		return super.getString("IocOutHoldFault");
	}

	public String getOutBal()   
	{
		return "hello";
	}

	public String getOutMode()   
	{
		return "hello";
	}

	public String getIsolate()   
	{
		return "hello";
	}

	
	public String getModuleStatus()
	{
		return "BLAH DE BLAH BLAH";
	}

	public String getPortName(String aIOCOutput) 
	{
		// The argument is appended to the key, so passing "3" reads the field "IocCktid3"; a null
		// argument gives the key "IocCktidnull".
		return super.getString("IocCktid" + aIOCOutput);
	}

	public String getIMCFW() 
	{
		// The IMC firmware version is message-wide and does not depend on the port.
		return super.getString("FirmwareVersionIMC");
	}

	
    /* IOutputPortStatusWrapper*/
	
	public String getCRCEna()
	{
		return "test";
	}
	
	public String getSSM()
	{
		return "test";		
	}
	
	public String getSSMBit()
	{
		return "test";
	}
}
