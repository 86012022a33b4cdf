/*
 * Turns a logical-view configuration message into string accessors, each read from one fixed key
 * through the inherited getString. The Ioc, Sys, IocInp and IocOut key prefixes group the
 * accessors into four blocks: the board's own state, system timing settings, input port fields and
 * output port fields. Only EQPT_STATUS, HighestAlarm, AID and AidType fall outside these prefixes.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewConfigMessageWrapper extends MessageWrapper implements
		ILogicalViewConfigMsgWrapper, ITIMEPROVIDER {

	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

	public String getState() {
		return super.getString("IocState");
	}

	public String getMode() {
		return super.getString("IocMode");
	}

	public String getClockMode() {
		return super.getString("IocClockMode");
	}

	public String getComm() {
		return super.getString("IocCommunications");
	}

	/**
	 * Module status reads EQPT_STATUS, separate from the IocState key behind getState.
	 */
	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

  public String getSyncMode() {
    return super.getString("SysSyncMode");
  }
  
  public String getRefMode() {
    return super.getString("SysRefMode");
  }
  
  public String getRefInput() {
    return super.getString("SysRefInput");
  }
  
  public String getLastChange() {
    return super.getString("SysLastChange");
  }
  
  public String getClearDelay() {
    return super.getString("SysClearDelay");
  }
  
  public String getFaultDelay() {
    return super.getString("SysFaultDelay");
  }
  
  /**
   * Input accessors read the same IocInp keys as the input-port wrappers under Input-prefixed
   * method names; for example, getInputRQLevel reads IocInpRxQualityLevel.
   */
  public String getInputState() {
    return super.getString("IocInpState");
  }
  
  public String getInputStatus() {
    return super.getString("IocInpStatus");
  }
  
  public String getInputQualityLevel() {
    return super.getString("IocInpQualityLevel");
  }
  
  public String getInputPriority() {
    return super.getString("IocInpPriority");
  }
  
  public String getInputFrameType() {
    return super.getString("IocInpFrameType");
  }
  
  public String getInputSpanType() {
    return super.getString("IocInpSpanType");
  }
  
  public String getInputRQLevel() {
    return super.getString("IocInpRxQualityLevel");
  }
  
  public String getInputCRCEnable() {
    return super.getString("IocInpCrcEnabled");
  }
  
  public String getInputSSMEnable() {
    return super.getString("IocInpSsmEnabled");
  }
  
  public String getInputSSMBit() {
    return super.getString("IocInpSsmBit");
  }
  
  public String getInputLosStatus() {
    return super.getString("IocInpLos");
  }
  
  /**
   * Output accessors read IocOut keys; getFreeFault and getHoldFault drop the Output prefix in
   * their names but still read output fields.
   */
  public String getOutputState() {
    return super.getString("IocOutState");
  }
  
  public String getOutputStatus() {
    return super.getString("IocOutStatus");
  }
  
  public String getFreeFault() {
    return super.getString("IocOutFreeFault");
  }
  
  public String getHoldFault() {
    return super.getString("IocOutHoldFault");
  }
  
  public String getOutputFrameType() {
    return super.getString("IocOutFrameType");
  }
}
