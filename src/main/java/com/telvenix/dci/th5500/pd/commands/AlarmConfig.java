/*
 * Requests the element's alarm settings by sending one RTRV-EQPT retrieval per alarm keyword
 * through a CommonUtils bound to the router from the incoming object message. The network element
 * decides which keyword list is sent: when it reports isSupported the longer list is used,
 * otherwise the shorter one. The calls go out one after another in list order, and execute builds
 * no reply of its own.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.datatree.NetworkElement;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class AlarmConfig implements ICommand, ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	  private IPDRouter router = null;
	  private boolean commandComplete = false;
	  private String userData = null;
	  private IMessageEnvelope redEnvelope;
	  private int maxindex = 510;
	  private CommonUtils utils = new CommonUtils();
	  
	public AlarmConfig(){}
	
    /**
     * Each call stores the router and connection context in fields before issuing the retrievals.
     */
    public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) 
    {
    	 // Get the network element and router.
        router = (IPDRouter)theMessage.getObject("PDRouter");
        // Used only to choose the keyword list below.
        INetworkElement theNE = (INetworkElement)theMessage.getObject("NetworkElement");
	
      	
        // Get the connection context.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // This local CommonUtils is bound to the router, so every retrieval below is sent through
        // it.
        CommonUtils utils = new CommonUtils(router);
        String keys[] = null;
        // Keyword list for elements that report isSupported: the same entries in the same order as
        // keys_2x, with PTNA and INPDIS added just before UNKALM, 95 keywords in all.
        String[] keys_3x = new String[] {
        		"BTTMODE", 
        		"EXPWRA",
        			"EXPWRB",
        			"EXSHELF",
        			"EXNC1L1",
        			"EXNC1L2",
        			"EXNC2L1",
        			"EXNC2L2",
        			"EXOTHCLK",
        			"CLKGONE",
        			"CLKFAIL",
        			"CLKWARM",
        			"CLKACTV",
        			"CLKCDIN",
        			"CLKDISA",
        			"CLKNCOM",
        			"CLKOFFL",
        			"CFGCHD",
        			"CFGRST",
        			"CLKNVFL",
        			"CLKSTBY",
        			"CLKCDRM",
        			"DIAGFAIL",
        			"DIAGWRN",
        			"ECCRDMM",
        			"EODRVMM",
        			"EXCLKGONE",
        			"EXCLKIN",
        			"EXCLKRM",
        			"EPROTMM",
        			"SNFAIL",
        			"SNFREE",
        			"SNHOLD",
        			"SNPWRA",
        			"SNPWRB",
        			"SECACTV",
        			"SNSCSUS",
        			"SNDRIFT",
        			"SNHAVL",
        			"SNOPER",
        			"SNSAVL",
        			"SNSSM",
        			"SNTRCK",         			
        			"MEASRNG",
        			"MEASRP",
        			"RCKALM1",
        			"RCKALM2",
        			"RCKALM3",
        			"RCKALM4",
        			"RCKALM5",
        			"RCKALM6",
        			"RCKALM7",
        			"RCKALM8",
        			"RCKALM9",
        			"RCKALM10",
        			"XFER",
        			"IMCRST",
        			"IMCCRST",
        			"IMCNVFL",
        			"INDISQ",
        			"INPSSM",
        			"INMSDLY",
        			"INEXPH",
        			"INMEAS",
        			"INPAIS",
        			"LOGCLRD",
        			"LSTCFGC",
        			"MEASRST",
        			"INPLOS",
        			"INPOOF",
        			"INPULL",
        			"NETCLOS",
        			"NORESP",
        			"OCCRDIN",
        			"OCCRDRM",
        			"OPCDFL",
        			"OPCDIN",
        			"OPCDNA",
        			"OPCDNP",
        			"OPCDPMM",
        			"OPCDRM",
        			"OPPRFL",
        			"OPPTFL01",
        			"OPPTFL40",
        			"OPTALMEXT",
        			"OSTBYCLK",
        			"PTAVAIL",
        			"PTHRUMD",
        			"SGLSWMM",
        			"SNAUTO",
        			"SNFRCD",
        			"SWDL",
        			"PTNA",
        			"INPDIS",
        			"UNKALM"
        };
        // Keyword list for other elements: 93 keywords, ending with SWDL and UNKALM.
        String[] keys_2x = new String[] {
        		"BTTMODE", 
        		"EXPWRA",
        			"EXPWRB",
        			"EXSHELF",
        			"EXNC1L1",
        			"EXNC1L2",
        			"EXNC2L1",
        			"EXNC2L2",
        			"EXOTHCLK",
        			"CLKGONE",
        			"CLKFAIL",
        			"CLKWARM",
        			"CLKACTV",
        			"CLKCDIN",
        			"CLKDISA",
        			"CLKNCOM",
        			"CLKOFFL",
        			"CFGCHD",
        			"CFGRST",
        			"CLKNVFL",
        			"CLKSTBY",
        			"CLKCDRM",
        			"DIAGFAIL",
        			"DIAGWRN",
        			"ECCRDMM",
        			"EODRVMM",
        			"EXCLKGONE",
        			"EXCLKIN",
        			"EXCLKRM",
        			"EPROTMM",
        			"SNFAIL",
        			"SNFREE",
        			"SNHOLD",
        			"SNPWRA",
        			"SNPWRB",
        			"SECACTV",
        			"SNSCSUS",
        			"SNDRIFT",
        			"SNHAVL",
        			"SNOPER",
        			"SNSAVL",
        			"SNSSM",
        			"SNTRCK",
        			"MEASRNG",
        			"MEASRP",
        			"RCKALM1",
        			"RCKALM2",
        			"RCKALM3",
        			"RCKALM4",
        			"RCKALM5",
        			"RCKALM6",
        			"RCKALM7",
        			"RCKALM8",
        			"RCKALM9",
        			"RCKALM10",
        			"XFER",
        			"IMCRST",
        			"IMCCRST",
        			"IMCNVFL",
        			"INDISQ",
        			"INPSSM",
        			"INMSDLY",
        			"INEXPH",
        			"INMEAS",
        			"INPAIS",
        			"LOGCLRD",
        			"LSTCFGC",
        			"MEASRST",
        			"INPLOS",
        			"INPOOF",
        			"INPULL",
        			"NETCLOS",
        			"NORESP",
        			"OCCRDIN",
        			"OCCRDRM",
        			"OPCDFL",
        			"OPCDIN",
        			"OPCDNA",
        			"OPCDNP",
        			"OPCDPMM",
        			"OPCDRM",
        			"OPPRFL",
        			"OPPTFL01",
        			"OPPTFL40",
        			"OPTALMEXT",
        			"OSTBYCLK",
        			"PTAVAIL",
        			"PTHRUMD",
        			"SGLSWMM",
        			"SNAUTO",
        			"SNFRCD",
        			"SWDL",
        			"UNKALM"
        };
        // The cast expects this package's NetworkElement; any other INetworkElement implementation
        // throws ClassCastException. For example, isSupported true leads to 95 retrievals and
        // false to 93.
        if(((NetworkElement)theNE).isSupported())
        	keys = keys_3x;
        else
        	keys = keys_2x;
        
        // The bound i <= length - 1 visits each index from 0 to length - 1 exactly once. Each
        // keyword is sent with an empty AID string.
        for(int i = 0; i <= keys.length - 1; i++)
        	utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "", keys[i]);
	
    }
    
    private boolean protocolViolation(IMessageEnvelope theEnvelope) 
	{
		boolean bViolation = false;
	    
	    if (theEnvelope.getReturnAddress() == null)
	        bViolation = true;
	    
	    if (!bViolation) {
	        Iterator it = theEnvelope.getMessages();
	        while (it.hasNext()) {
	            IStringMessage msg = (IStringMessage) it.next();
	            String id = msg.getMessageID();
	            if (!id.equals("AlarmConfig")) {
	                bViolation = true;
	            }
	        }
	    }
	    
	    if (bViolation)
	    {
	       DCILog.error("CommandSecurity::protocolViolation", "ProtocolViolation", theEnvelope.getAddress(), null, null);
	       DCILog.debug(theEnvelope.showEnvelopeContents());
	    }
	    
	    return bViolation;
	}
}
