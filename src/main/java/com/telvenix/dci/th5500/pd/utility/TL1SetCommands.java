/*
 * Turns edits to a network element's settings into TL1 set commands, each followed by retrieves of
 * the settings that actually changed. Each public set method passes a message of new values and a
 * message of old values to a private builder pass. That pass compares the two attribute by
 * attribute with isStringDifferent and maps the displayed value to the form the command expects.
 * Only when a value changed does it register a listener carrying the command with the connection
 * context. Each builder pass returns one boolean flag per attribute; the public method then pauses
 * and asks CommonUtils to retrieve just the flagged keywords, so the slot numbering in each
 * builder and in its caller must stay in step. Several builders rewrite the AID entry of the
 * new-values message as they go, and the output-port path carries the cpuVal and initFlag fields
 * between its two halves.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.datatree.NetworkElement;
import com.telvenix.dci.th5500.pd.listeners.CopyMemSecuListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvNeTypeListener;
import com.telvenix.dci.th5500.pd.listeners.SetCidSecuListener;
import com.telvenix.dci.th5500.pd.listeners.SetListener;
import com.telvenix.dci.th5500.pd.listeners.SetSidListener;

import javax.swing.JOptionPane;

/**
 * Keeps per-element state: the router with its TID, the network element and the connection
 * context; implementing ITIMEHUB5500 lets its constants, such as NUMBER_OF_PORTS, be used
 * unqualified here.
 */
public class TL1SetCommands implements ITIMEHUB5500{

	/**
	 * Supplies the TID, the CpuValue connection info and the connection-open state, and is passed
	 * into every listener and into CommonUtils.
	 */
	private IPDRouter router = null;
	/**
	 * Copied from the router once, in the constructor; builders that fill the TID field of a
	 * command read this copy, so a later router.setTid in setSid does not change it.
	 */
	private String tid = null;		
	/**
	 * Cast to NetworkElement wherever isSupported() decides whether the extra input-port flag and
	 * the longer alarm key list apply, so the element passed in must be of that class.
	 */
	private INetworkElement ne = null;
	/**
	 * Every command built here is handed off by registering its listener with this context; it
	 * comes from ConnectionStateContext's static accessor rather than from a constructor argument.
	 */
	private IConnectionContext connectionContext = null;
	/**
	 * Issues all the follow-up retrieves; it is built around the same router as this object.
	 */
	private CommonUtils utils = null;
	private int allIndex = -1;
	private String[] allAids = null;
	boolean applyCfg = false;	
	/**
	 * Starts as a single space and is overwritten from the router's CpuValue by
	 * setOutputPortParams before setOutputPortEdEqpt reads it; any value other than "0" selects
	 * three flags per port and the per-port label edits.
	 */
	String cpuVal = " ";
	/**
	 * Set by setOutputPortEdEqpt when all port labels are to be cleared; read and then reset to
	 * false by setOutputPortParams.
	 */
	boolean initFlag = false;
	
	/**
	 * Reads the router's TID once and builds the CommonUtils helper around the same router;
	 * nothing is sent until a set method is called.
	 */
	public TL1SetCommands(INetworkElement networkElement, IPDRouter pdRouter) {	
		
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		router = pdRouter;
		tid = router.getTid();
		ne = networkElement;
		utils = new CommonUtils(router);
		
	}

	/**
	 * Edits five clock and system attributes, waits five seconds, then retrieves each changed
	 * keyword; flag 4 (SNGCLK) is read back from IMC and the other four from CLK, matching the AID
	 * that buildSystemConfigParams chose for each edit.
	 */
	public void setSysConfigParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = setSysConfigEdEqpt(newValueMsg,oldValueMsg);
		
		try {
			// Thread.sleep is static, so this pauses the calling thread; an interrupt ends the
			// wait early and is swallowed, so the retrieves still follow.
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}
			
		if(modified[0])
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", "SELMDE");
		
		if(modified[1]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", "SYNCMDE");
		
		if(modified[2]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", "CCALIGN");
		
		if(modified[3]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", "MANCHAN");
		
		if(modified[4]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "SNGCLK");				
	}
		
	/**
	 * Switches the reference clock with SW-DX-EQPT when ReferenceClock changed and, after five
	 * seconds, retrieves the conditions of CLK, CLK1 and CLK2 rather than a single keyword.
	 */
	public void setActiveClk(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean[] modified = setSWDXEQPT(newValueMsg, oldValueMsg);
		
		try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){			
		}
		
		if(modified[0]) {
			// The three condition retrieves are issued together, in this order, whenever the
			// single switch flag is set.
			utils.issueRtrvCommand("RTRV-COND", "CLK");
			utils.issueRtrvCommand("RTRV-COND", "CLK1");
			utils.issueRtrvCommand("RTRV-COND", "CLK2");
		}		
	}

	/**
	 * Sends up to sixteen ED-SYNC edits for one input AID, then retrieves the changed keywords in
	 * two waves: every keyword except ENABLE after ten seconds, then ENABLE together with the
	 * three clock conditions after four more seconds.
	 */
	public void setInputPortParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = setInputPortEdSync(newValueMsg,oldValueMsg);
		// Read before the wait; setInputPortEdSync leaves the AID entry untouched, so this is the
		// AID the edits went to.
		String aid = newValueMsg.getString("AID");
		
		try {
			Thread.currentThread().sleep(10000);
		}catch(Exception e){
		}
				
		if(modified[0])
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC",aid, "QCUTOFF");
		
		if(modified[1]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "TCONST");
		
		if(modified[2]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "ESF");
		
		if(modified[3]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "PRIORITY");
		
		if(modified[4]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "TCONSTSEC");
		
		if(modified[5]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "CURRSSM");
		
		if(modified[6]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "QLEVEL");
		
		if(modified[7])
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "AUTOPM");
		
		if(modified[8])
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "PRC5MHZ");
		
		if(modified[9]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "SSMENB");
		
		if(modified[10]) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "MONITOR");
		
		if(modified[11])		
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "MEASDLY");
		
		if(modified[12])		
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "B8ZS");
		
		if(modified[13])		
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "BRIDGED");
		
		// Flag 15 exists only when setInputPortEdSync sized the array to 16, which it does under
		// this same isSupported test; reading it outside the test would run past a 15-slot array.
		if(((NetworkElement)ne).isSupported()) {
					
			if(modified[15])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "INPDISALM");
		}		

		// The second wait separates the ENABLE retrieve and the clock condition retrieves from the
		// first wave of retrieves.
		try {
			Thread.currentThread().sleep(4000);
		}catch(Exception e){
		}
		

		// Flag 14 is the ENABLE edit; a change to it is followed by re-reading the condition of
		// CLK, CLK1 and CLK2 as well as the keyword itself.
		if(modified[14])		
		{
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "ENABLE");
			utils.issueRtrvCommand("RTRV-COND", "CLK");
			utils.issueRtrvCommand("RTRV-COND", "CLK1");
			utils.issueRtrvCommand("RTRV-COND", "CLK2");
		}
	}
	
	/**
	 * Retrieves threshold keywords for one input AID using the 44-slot layout built by
	 * setInputThresholdEdSync: TDEV at 0–5, FFOFF at 6–11, then four blocks of eight that share
	 * the MRTIE suffix list: MRTIE 12–19, LMRTIE 20–27, TIE 28–35 and WAND 36–43.
	 */
	public void setInputThresholdParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {


		boolean[] modified = setInputThresholdEdSync(newValueMsg,oldValueMsg);

		String aid = newValueMsg.getString("AID");
		
		try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}

		// These arrays must match those in setInputThresholdEdSync element for element, because
		// both methods compute each keyword's slot from their lengths.
		String[] paramsTDEV = {"1S","4S","16S","64S","256S","1024S"};
		String[] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		String[] paramsMRTIE = {"1S","1M","15M","30M","1H","2H","8H","24H"};
		int index = 0;
		
		for (int p=0; p<paramsTDEV.length; p++)
		{
			if(modified[p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "TDEV-" + paramsTDEV[p]);
		}
				
		// The FFOFF block starts right after the six TDEV slots, at slot 6.
		index = paramsTDEV.length;
		for (int p=0; p<paramsFFOFF.length; p++)
		{
			if(modified[index + p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "FFOFF-" + paramsFFOFF[p]);
		}

		index = paramsTDEV.length + paramsFFOFF.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			if(modified[index + p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "MRTIE-" + paramsMRTIE[p]);
		}

		// LMRTIE, TIE and WAND reuse the MRTIE suffixes, so each of these blocks starts a further
		// eight slots on.
		index = paramsTDEV.length + paramsFFOFF.length + paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			if(modified[index + p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "LMRTIE-" + paramsMRTIE[p]);
		}

		// Example: with lengths 6, 6 and 8, the TIE block starts at 6+6+2*8 = 28, and TIE-1H, the
		// fifth suffix, sits at 28+4 = 32.
		index = paramsTDEV.length + paramsFFOFF.length + 2*paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			if(modified[index + p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "TIE-" + paramsMRTIE[p]);
		}

		index = paramsTDEV.length + paramsFFOFF.length + 3*paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			if(modified[index + p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid, "WAND-" + paramsMRTIE[p]);
		}

		
	}
	
	/**
	 * For every threshold keyword, tries five attributes (THR, CRI, RPT, PM and GOOD), each read
	 * from the attribute named prefix+keyword, such as THRTDEV-1S. The keyword's slot is set if
	 * any of the five produced an edit, so one keyword can send up to five ED-SYNC commands but is
	 * retrieved only once.
	 */
	private boolean[] setInputThresholdEdSync(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		int index = 0;
		
		String[] paramsTDEV = {"1S","4S","16S","64S","256S","1024S"};
		String[] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		String[] paramsMRTIE = {"1S","1M","15M","30M","1H","2H","8H","24H"};
		String[] attrIds = {"THR","CRI","RPT","PM","GOOD"};

		// 6 + 6 + 4*8 = 44 slots, one per threshold keyword.
		index = paramsTDEV.length + paramsFFOFF.length + 4*paramsMRTIE.length;
		boolean[] modified = new boolean[index];
		
		for(int i = 0; i<index; i++)
			modified[i] = false;
		
		index = 0;
		// The TDEV block starts at slot 0, so p alone is the slot.
		for (int p=0; p<paramsTDEV.length; p++)
		{
			String tl1Key = "TDEV-" + paramsTDEV[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				// useAid true with port -1 makes the builder address the message's AID and read
				// the attribute without a port suffix; the builder also rewrites the value as
				// prefix-value, for example THR-x for the THR attribute.
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[p] = true;
			}			
		}
				
		index = paramsTDEV.length;
		for (int p=0; p<paramsFFOFF.length; p++)
		{
			String tl1Key = "FFOFF-" + paramsFFOFF[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[index + p] = true;
			}			
		}

		// From here on each block uses the MRTIE suffix list, so the offsets must advance by
		// paramsMRTIE.length exactly as in setInputThresholdParams.
		index = paramsTDEV.length + paramsFFOFF.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			String tl1Key = "MRTIE-" + paramsMRTIE[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[index + p] = true;
			}			
		}

		index = paramsTDEV.length + paramsFFOFF.length + paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			String tl1Key = "LMRTIE-" + paramsMRTIE[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[index + p] = true;
			}			
		}

		index = paramsTDEV.length + paramsFFOFF.length + 2*paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			String tl1Key = "TIE-" + paramsMRTIE[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[index + p] = true;
			}			
		}

		index = paramsTDEV.length + paramsFFOFF.length + 3*paramsMRTIE.length;
		for (int p=0; p<paramsMRTIE.length; p++)
		{
			String tl1Key = "WAND-" + paramsMRTIE[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[index + p] = true;
			}			
		}
		
		return modified; 
	
	}

	/**
	 * Retrieves the six SPRD threshold keywords whose slots setInputThresholdSPREADEdSync set; the
	 * edits went to the message's AID, but these retrieves always name CLK.
	 */
	public void setInputThresholdSPREADParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {


		boolean[] modified = setInputThresholdSPREADEdSync(newValueMsg,oldValueMsg);
		
		try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}

		String[] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		
		for (int p=0; p<paramsFFOFF.length; p++)
		{
			if(modified[p])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK", "SPRD-" + paramsFFOFF[p]);
		}
				
	
	}
	
	/**
	 * Same pattern as setInputThresholdEdSync, over six SPRD keywords and only four prefixes (THR,
	 * CRI, RPT and PM), giving one slot per keyword at index p.
	 */
	private boolean[] setInputThresholdSPREADEdSync(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		
		String[] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		String[] attrIds = {"THR","CRI","RPT","PM"};

		boolean[] modified = new boolean[paramsFFOFF.length];
		
		for(int i = 0; i<paramsFFOFF.length; i++)
			modified[i] = false;
		
		for (int p=0; p<paramsFFOFF.length; p++)
		{
			String tl1Key = "SPRD-" + paramsFFOFF[p];
			
			for(int attr = 0; attr<attrIds.length; attr++) {
				
				// The builder turns the value into prefix-value, for example PM-x for the
				// attribute PMSPRD-3S.
				boolean res = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", attrIds[attr] + tl1Key, tl1Key, true, -1);
				if(res)
					modified[p] = true;
			}			
		}
		return modified; 
	
	}
	
	/**
	 * Edits one output card and its ports, then retrieves what changed. cpuVal must be refreshed
	 * here, before setOutputPortEdEqpt runs, because that method sizes its flag array and decides
	 * on label edits from the field.
	 */
	public void setOutputPortParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {


		cpuVal = router.getConnectionInfo().getString("CpuValue");
		
        // cons must equal the stride used in setOutputPortEdEqpt: each port owns cons consecutive
        // flags from slot 9 on, namely squelch, CC enable and, when cpuVal is not "0", the label.
        int cons = 2;
		
		if(!cpuVal.equals("0"))
			cons = 3;
		
			
		boolean[] modified = setOutputPortEdEqpt(newValueMsg,oldValueMsg);
		String aid = newValueMsg.getString("AID");
		
		try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}
		
		if(modified[0])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "INSRVC");
		
		// ECONCRD, OUTESF and CBCOMP come in pairs; the first of each pair is read from AID-PG1
		// and the second from AID-PG2, where the builder sent them.
		if(modified[1]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG1", "ECONCRD");
		
		if(modified[2]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG2", "ECONCRD");
		
		if(modified[3]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "EDRVCRD");
		
		if(modified[4]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid, "EPROT");
		
		if(modified[5])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG1", "OUTESF");
		
		if(modified[6]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG2", "OUTESF");
		
		// The PG1 CBCOMP retrieve gets its own five-second wait before PG2 is read, mirroring the
		// three-second gap between the two CBCOMP edits.
		if(modified[7]) {
		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG1", "CBCOMP");		
		try {
				Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}		
		}
		
		if(modified[8]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid + "-PG2", "CBCOMP");
				
		// Example with cons 3: port 2 uses slots 9+3 = 12 for squelch, 13 for CC enable and 14 for
		// the label.
		for (int port=1; port<=NUMBER_OF_PORTS; port++)
		{
			
			if(modified[9+((port-1)*cons)])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid + "-" + port, "SQUELCH");
			
			if(modified[9+((port-1)*cons)+1])		
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", aid + "-" + port, "CCDENB");
						
			// After an INIT-CKTID clear (initFlag true) no per-port label edit was sent, so every
			// port's label is retrieved unconditionally; otherwise only the labels whose flag is
			// set are retrieved.
			if(!cpuVal.equals("0") && !initFlag) {
			
				if(modified[9+((port-1)*cons)+2]) 
					utils.issueRtrvCommandWithKeyword("RTRV-CKTID", aid + "-" + port, "LABEL");
				}
			
			else if(initFlag)
					utils.issueRtrvCommandWithKeyword("RTRV-CKTID", aid + "-" + port, "LABEL");

			}	
		// Resets the flag for the next call; setOutputPortEdEqpt re-evaluates it only when cpuVal
		// is not "0", so without this reset a stale true could carry over.
		initFlag = false;	
	}
	
	/**
	 * Builds the flag array for the output-port path: slots 0–8 are card-level ED-EQPT edits, and
	 * the per-port edits start at slot 9. An array of 89 leaves 80 slots after the first nine,
	 * enough for 40 ports at two flags each; 129 leaves 120, enough for 40 ports at three flags
	 * each.
	 */
	private boolean[] setOutputPortEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {


		int cmds = 89;
		int cons = 2;
		
		if(!cpuVal.equals("0")) {
			cmds = 129;
			cons = 3;
			}
		
		boolean[] modified = new boolean[cmds];
		
		for(int i = 0; i<cmds; i++)
			modified[i] = false;
		
		modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "InService", "INSRVC", true, -1);
		// useAid false, with attribute names ending in 1 or 2, makes the builder address AID-PG1
		// or AID-PG2; ExpCard, Framing and CCDelay each come in such a pair.
		modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ExpCard1", "ECONCRD", false, -1);
		modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ExpCard2", "ECONCRD", false, -1);
		modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ExpectedDriverCard", "EDRVCRD", true, -1);
		modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ExpectedProtection", "EPROT", true, -1);
	    modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Framing1", "OUTESF", false, -1);
	    modified[6] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "Framing2", "OUTESF", false, -1);
	    modified[7] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "CCDelay1", "CBCOMP", false, -1);
		// Waits three seconds between the two CBCOMP edits, which would otherwise be registered
		// back to back.
		try {
			Thread.currentThread().sleep(3000);
		}catch(Exception e){
		}
		modified[8] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "CCDelay2", "CBCOMP", false, -1);
		
		String aid = newValueMsg.getString("AID");
		String clrLabel = newValueMsg.getString("ClearLabels");
		
		// initFlag becomes true only when ClearLabels is TRUE and every port's Label+AID+port
		// entry is empty; the first non-empty label, or a ClearLabels value other than TRUE, sets
		// it false and stops the scan.
		if(!cpuVal.equals("0")) {
			
			for (int port=1; port<=NUMBER_OF_PORTS; port++)
			{
				// The result is dereferenced, so the message must carry a label entry for every
				// port, using the same attribute+AID+port naming that the builder uses.
				String pLabel = newValueMsg.getString("Label" + aid + port);
				
				if(pLabel.equals("") && clrLabel.equalsIgnoreCase("TRUE")) { 					
					initFlag = true;	
				}
				else {  
					initFlag = false;
					break;
					}				
							
			}
		}
				
		// Normal path: for each port, a squelch edit, a CC enable edit and, with cpuVal not "0",
		// an ED-CKTID label edit; the builder sleeps one second after each of these that is sent.
		if(!initFlag) {

			for (int port=1; port<=NUMBER_OF_PORTS; port++)
			{
				modified[9+((port-1)*cons)] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Squelch", "SQUELCH", false, port);
				modified[9+((port-1)*cons)+1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Enable", "CCDENB", false, port);
				if (!cpuVal.equals("0"))
					modified[9+((port-1)*cons)+2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-CKTID", "Label", "LABEL", false, port);
			}
		}
		else {
			
			// Clear path: the labels are not edited one by one; after the squelch and enable
			// edits, a single INIT-CKTID on the AID is issued, and the label slots stay false.
			for (int port=1; port<=NUMBER_OF_PORTS; port++)
			{
				modified[9+((port-1)*cons)] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Squelch", "SQUELCH", false, port);
				modified[9+((port-1)*cons)+1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Enable", "CCDENB", false, port);
			}		
			
			utils.issueRtrvCommand("INIT-CKTID", aid);
			return modified;
		}
		
		return modified;

	}
	/**
	 * Sends IP, mask and gateway edits for the PTP group and management-address edits for one or
	 * two PTP ports, then retrieves the ones that changed. The pair layout orders the group slots
	 * IP, mask, gateway, while the single layout orders them IP, gateway, mask; the retrieves
	 * below follow each layout, so setPortCfg and this method must change together.
	 */
	public void setPtpPortConfig(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean[] modified = null;
		String isPair = newValueMsg.getString("IsPtpPair");
		String ptpAid1 = "";
		String ptpAid2 = "";
		String grpAid = newValueMsg.getString("PtpGroupAid");

		if(isPair.equalsIgnoreCase("TRUE")) {
			ptpAid1 = newValueMsg.getString("PtpAid1");
			ptpAid2 = newValueMsg.getString("PtpAid2");
			modified = setPortCfg(newValueMsg, oldValueMsg, true);
		}
		else {
			ptpAid1 = newValueMsg.getString("PtpAid1");
			modified = setPortCfg(newValueMsg, oldValueMsg, false);
		}
		
		try {
			// Waits 1.5 seconds after the edits; each edit sent by the NTP builder has already
			// slept one second.
			Thread.currentThread().sleep(1500);
		}catch(Exception e){
		}

		if(isPair.equalsIgnoreCase("TRUE")){
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAIP");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAMASK");
			
			if(modified[2])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAGATE");
			
			if(modified[3])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT",ptpAid1, "MGMIP");
			
			if(modified[4])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "MGMMASK");
			
			if(modified[5])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "MGMGATE");
			
			if(modified[6])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT",ptpAid2, "MGMIP");
			
			if(modified[7])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid2, "MGMMASK");
			
			if(modified[8])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid2, "MGMGATE");
		}
		else{
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAIP");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAGATE");
			
			if(modified[2])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PPAMASK");
			
			if(modified[3])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT",ptpAid1, "MGMIP");
			
			if(modified[4])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "MGMGATE");
			
			if(modified[5])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "MGMMASK");
		}
	}
	
	/**
	 * flag selects the nine-slot pair layout or the six-slot single layout. Before each group of
	 * edits, the AID entry of newValueMsg is rewritten, because the builder with useAid true
	 * addresses whatever AID holds; on return, AID is left at the last port's AID.
	 */
	public boolean [] setPortCfg(IStringMessage newValueMsg,IStringMessage oldValueMsg, boolean flag){
		
		String ptpAid1 = "";
		String ptpAid2 = "";
		String grpAid = newValueMsg.getString("PtpGroupAid");
		boolean[] modified = null ;
		if (flag){
			ptpAid1 = newValueMsg.getString("PtpAid1");
			ptpAid2 = newValueMsg.getString("PtpAid2");
			modified = new boolean[9];
			newValueMsg.setString("AID",grpAid);
			modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortAIp", "PPAIP", true, -1);
			modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpMask", "PPAMASK", true, -1);
			modified[2] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpGateway", "PPAGATE", true, -1);
			newValueMsg.setString("AID",ptpAid1);
			// Management attributes are keyed by name plus port AID, so each port's values are
			// read from, for example, PtpManagementIP followed by PtpAid1's value.
			modified[3] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementIP" + ptpAid1, "MGMIP", true, -1);
			modified[4] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementMask" + ptpAid1, "MGMMASK", true, -1);
			modified[5] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementGate" + ptpAid1, "MGMGATE", true, -1);
			newValueMsg.setString("AID",ptpAid2);
			modified[6] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementIP" + ptpAid2, "MGMIP", true, -1);
			modified[7] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementMask" + ptpAid2, "MGMMASK", true, -1);
			modified[8] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementGate" + ptpAid2, "MGMGATE", true, -1);
		}
		else{
			ptpAid1 = newValueMsg.getString("PtpAid1");
			modified = new boolean[6];
			newValueMsg.setString("AID",grpAid);
			modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortAIp", "PPAIP", true, -1);
			modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpGateway", "PPAGATE", true, -1);
			modified[2] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpMask", "PPAMASK", true, -1);
			newValueMsg.setString("AID",ptpAid1);
			modified[3] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementIP" + ptpAid1, "MGMIP", true, -1);
			modified[4] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementGate" + ptpAid1, "MGMGATE", true, -1);
			modified[5] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpManagementMask" + ptpAid1, "MGMMASK", true, -1);

		}
		return modified;
	}
	
	/**
	 * Edits six group-level PTP attributes through setPtpPairConfig, then retrieves the changed
	 * ones by group AID, passing the group AID as the last argument to the retrieve helper.
	 */
	public void setPtpPairStatus(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean[] modified = setPtpPairConfig(newValueMsg, oldValueMsg);
		
		try {
			Thread.currentThread().sleep(1500);
		}catch(Exception e){
		}
		String grpAid = newValueMsg.getString("PtpGroupAid");

		if(modified[0])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "TSSTATE", grpAid);			
		if(modified[1])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "TSDELAY", grpAid);			
		if(modified[2])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "INSRVC", grpAid);			
		// ECONCRD is read from the group's PG1 because the edit itself went to grpAid-PG1.
		if(modified[3])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid + "-PG1", "ECONCRD", grpAid);		
		if(modified[4])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid , "EDRVCRD", grpAid);			
		if(modified[5])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid , "EPROT", grpAid);			
	}
	/**
	 * Points AID at the group before building. The PTPConCard attribute gets -PG1 appended by the
	 * builder's startsWith rule; its port argument 1 matches neither NtpConCard name and adds
	 * nothing.
	 */
	public boolean [] setPtpPairConfig(IStringMessage newValueMsg,IStringMessage oldValueMsg){
		
		boolean[] modified = new boolean[6];
		String grpAid = newValueMsg.getString("PtpGroupAid");
		newValueMsg.setString("AID", grpAid);
		modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpTSState" , "TSSTATE", true , -1);
		modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpTSDelay" , "TSDELAY", true, -1);
		// Several attribute names carry the group AID as a suffix, so the message must hold, for
		// example, PtpInsrvc followed by the group AID.
		modified[2] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT","PtpInsrvc" + grpAid,  "INSRVC", true , -1);
		modified[3] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PTPConCard" + grpAid, "ECONCRD", true, 1);
		modified[4] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PTPExpDrvCard" + grpAid, "EDRVCRD", true , -1);
		modified[5] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PTPExpProtection" + grpAid, "EPROT", true , -1);
		
		return modified;
	}
	
	/**
	 * Retrieves each of the twelve group attributes whose flag setPrtAtt set; slot i here
	 * corresponds to slot i there.
	 */
	public void setPortAttributes(IStringMessage newValueMsg,
	IStringMessage oldValueMsg) {
	
		boolean[] modified = setPrtAtt(newValueMsg,oldValueMsg);
		
		try {
			Thread.currentThread().sleep(1500);
		}catch(Exception e){
		}
		String grpAid = newValueMsg.getString("PtpGroupAid");
		
		if(modified[0])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPACLKID", grpAid);
		
		if(modified[1])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPAPRIO1", grpAid);
		
		if(modified[2])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPAPRIO2", grpAid);
		
		if(modified[3])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPADOM", grpAid);
		
		if(modified[4])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPASYNC", grpAid);
		
		if(modified[5])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPAANN", grpAid );
		
		if(modified[6])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPADELR", grpAid);
		
		if(modified[7])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPADSCP", grpAid);
		
		if(modified[8])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "PPALEASE", grpAid);
		
		if(modified[9])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "CLIENTLIMIT", grpAid);
		
		if(modified[10])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "TTL", grpAid);
		
		if(modified[11])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", grpAid, "TWOSTEP", grpAid);	
		
	}
	
	/**
	 * Sets AID to the group first; all twelve edits then address the group AID, and the
	 * TSSTATE/INSRVC mappings in the builder do not apply to these keys.
	 */
	public boolean[] setPrtAtt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean[] modified = new boolean[12];
		String grpAid = newValueMsg.getString("PtpGroupAid");
		newValueMsg.setString("AID", grpAid);
		modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPAClockID" , "PPACLKID", true , -1);
		modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPAPrio1" , "PPAPRIO1", true , -1);
		modified[2] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPAPrio2" , "PPAPRIO2", true , -1);
		modified[3] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPADom" , "PPADOM", true , -1);
		modified[4] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPASync" , "PPASYNC", true , -1);
		modified[5] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPAAnn" , "PPAANN", true , -1);
		modified[6] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPADelr" , "PPADELR", true , -1);
		modified[7] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPADscp" , "PPADSCP", true , -1);
		modified[8] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPPALease" , "PPALEASE", true , -1);
		modified[9] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpClientLimit" , "CLIENTLIMIT", true , -1);
		modified[10] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpTTL" , "TTL", true , -1);
		modified[11] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpTwoStep" , "TWOSTEP", true , -1);
		
		return modified;
	}

	/**
	 * Pair: slot 0 holds PtpAid1's speed and slot 1 PtpAid2's; single: one slot, for PtpAid1. The
	 * retrieve branches below must match that split.
	 */
	public void setPtpPortASpd(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		boolean[] modified = null;
		String isPair = newValueMsg.getString("IsPtpPair");
		String ptpAid1 = "";
		String ptpAid2 = "";

		if(isPair.equalsIgnoreCase("TRUE")) {
			ptpAid1 = newValueMsg.getString("PtpAid1");
			ptpAid2 = newValueMsg.getString("PtpAid2");
			modified = setPtpPrtSpeed(newValueMsg, oldValueMsg, true);
		} else {
			ptpAid1 = newValueMsg.getString("PtpAid1");
			modified = setPtpPrtSpeed(newValueMsg, oldValueMsg, false);
		}
		
		try {
			Thread.currentThread().sleep(1500);
		}catch(Exception e){
		}
		
		if(isPair.equalsIgnoreCase("TRUE")){
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "PASPD");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid2, "PASPD");
		}
		else{
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ptpAid1, "PASPD");
		}
	}
	
	/**
	 * Rewrites AID to each port before its edit and leaves AID at the last port edited; the speed
	 * is read from PtpPortSpeed followed by that port's AID.
	 */
	public boolean [] setPtpPrtSpeed(IStringMessage newValueMsg,IStringMessage oldValueMsg, boolean flag){
		
		String ptpAid1 = "";
		String ptpAid2 = "";

		if (flag){
			ptpAid1 = newValueMsg.getString("PtpAid1");
			ptpAid2 = newValueMsg.getString("PtpAid2");			
		}
		else{
			ptpAid1 = newValueMsg.getString("PtpAid1");			
		}
		boolean[] modified ;
		if (flag){
			modified = new boolean[2];
			newValueMsg.setString("AID",ptpAid1);
			modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid1, "PASPD", true, -1);
			newValueMsg.setString("AID",ptpAid2);
			modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid2, "PASPD", true, -1);
		}
		else{
			modified = new boolean[1];
			newValueMsg.setString("AID",ptpAid1);
			modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid1, "PASPD", true, -1);
		}
		return modified;
	}
	
	/**
	 * Uses setPtpEdEqpt, which goes through buildPtpTL1CommandValueParams with no value mapping
	 * and no checks; either flag leads to a PASPD retrieve on the group AID rather than on the
	 * port AIDs that were edited.
	 */
	public void setPtpParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = setPtpEdEqpt(newValueMsg,oldValueMsg);
		String grpAid = newValueMsg.getString("PtpGroupAid");
		
		try {
			Thread.currentThread().sleep(3000);
		}catch(Exception e){
		}					

		if(modified[0])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid , "PASPD");
		
		if(modified[1])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", grpAid, "PASPD");
			
	}
	
	/**
	 * Edits an NTP card pair and its group through setNtpEdEqpt, waits three seconds, then
	 * retrieves using the same 112-slot layout: 0–2 and 105–107 hold the first and second card's
	 * management IP, mask and gateway; 3–38 hold group, port and broadcast settings with gaps;
	 * 39–70 hold eight servers of four; 71–102 hold sixteen keys of two; 103, 108, 110 and 111
	 * hold the rest.
	 */
	public void setNtpParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = setNtpEdEqpt(newValueMsg,oldValueMsg);
		String aid = newValueMsg.getString("AID");
    	// The group AID is the first six characters plus the last one: for six characters P
    	// followed by OUT3B, aidgrp is P+"B". The AID must therefore be at least six characters
    	// long.
    	String aidgrp = aid.substring(0,6)+aid.substring((aid.length()-1),(aid.length()));
    	String aidprt1 = aidgrp + "-PG1";
		String aidprt2 = aidgrp + "-PG2";

		try {
			Thread.currentThread().sleep(3000);
		}catch(Exception e){
		}							
		String theAid = newValueMsg.getString("AID");
		
		
		
		String aid1 = "";
		String aid2 = "";
		
		// aid1 and aid2 name the two cards that share an output pair: an AID ending in OUT3B or
		// OUT4B gives P+"3B" and P+"4B", where P is the first six characters. This chain must
		// match the one in setNtpEdEqpt, and when no suffix matches, both stay empty.
		if(theAid.endsWith("OUT1A") || theAid.endsWith("OUT2A")) {
			aid1 = theAid.substring(0,6) + "1A";
			aid2 = theAid.substring(0,6) + "2A";
		}
		if(theAid.endsWith("OUT3B") || theAid.endsWith("OUT4B")) {
			aid1 = theAid.substring(0,6) + "3B";
			aid2 = theAid.substring(0,6) + "4B";
		}
		if(theAid.endsWith("OUT5C") || theAid.endsWith("OUT6C")) {
			aid1 = theAid.substring(0,6) + "5C";
			aid2 = theAid.substring(0,6) + "6C";
		}
		if(theAid.endsWith("OUT7D") || theAid.endsWith("OUT8D")) {
			aid1 = theAid.substring(0,6) + "7D";
			aid2 = theAid.substring(0,6) + "8D";
		}
		if(theAid.endsWith("OUT9E") || theAid.endsWith("OUT10E")) {
			aid1 = theAid.substring(0,6) + "9E";
			aid2 = theAid.substring(0,6) + "10E";
		}
		if(theAid.endsWith("OUT11F") || theAid.endsWith("OUT12F")) {
			aid1 = theAid.substring(0,6) + "11F";
			aid2 = theAid.substring(0,6) + "12F";
		}
		if(theAid.endsWith("OUT13G") || theAid.endsWith("OUT14G")) {
			aid1 = theAid.substring(0,6) + "13G";
			aid2 = theAid.substring(0,6) + "14G";
		}
		if(theAid.endsWith("OUT15H") || theAid.endsWith("OUT16H")) {
			aid1 = theAid.substring(0,6) + "15H";
			aid2 = theAid.substring(0,6) + "16H";
		}

		// A card is handled only when the message's PairNtp+card entry names that same card;
		// setNtpEdEqpt guards the card's edits with the same test, so flags for a card that is
		// absent are never set.
		if(newValueMsg.getString("PairNtp" + aid1).equals(aid1)) {
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid1, "MGMIP");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid1, "MGMMASK");
			
			if(modified[2])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid1, "MGMGATE");
		}
		if(newValueMsg.getString("PairNtp" + aid2).equals(aid2)) {
			if(modified[105]) {		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid2, "MGMIP");
			}
			if(modified[106])
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid2, "MGMMASK");
			
			if(modified[107])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid2, "MGMGATE");
		}
		
		// The group retrieves pass the original AID as the last argument and the derived group or
		// PG1 AID as the target.
		if(modified[3])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "INSRVC", aid);			
		
		if(modified[5])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPAIP", aid);			
		
		if(modified[6])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPAMASK", aid);			
		
		if(modified[7])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPAGATE", aid);			
		
		if(modified[8])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "TSSTATE", aid);			
		
		if(modified[9])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "EDRVCRD", aid);			
		
		if(modified[10])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidprt1, "ECONCRD", aid);		
		
		if(modified[12])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPBIP", aid);			
		
		if(modified[13])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPBMASK", aid);			
		
		if(modified[14])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPBGATE", aid);			
		
		if(modified[21])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "SVRPREFER", aid);			
		
		// A bond-mode change also retrieves the REDUND NTP info of each card that is present.
		if(modified[22])	 {	
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BONDMODE", aid);		
		
			if(newValueMsg.getString("PairNtp" + aid1).equals(aid1))
				utils.issueRtrvCommand("RTRV-NTP-INFO",aid1, "REDUND");
			if(newValueMsg.getString("PairNtp" + aid2).equals(aid2))
				utils.issueRtrvCommand("RTRV-NTP-INFO",aid2, "REDUND");
		}
		
		if(modified[23])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCIP1", aid);			
		
		if(modified[24])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCMKEY1", aid);			
		
		if(modified[25])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCRATE1", aid);			
		
		if(modified[26])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCTTL1", aid);			
		
		if(modified[27])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCIP2", aid);			
		
		if(modified[28])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCMKEY2", aid);			
		
		if(modified[29])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCRATE2", aid);			
		
		if(modified[30])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCTTL2", aid);			
		
		if(modified[31])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCIP3", aid);			
		
		if(modified[32])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCMKEY3", aid);			
		
		if(modified[33])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCRATE3", aid);			
		
		if(modified[34])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCTTL3", aid);			
		
		if(modified[35])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCIP4", aid);			
		
		if(modified[36])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCMKEY4", aid);			
		
		if(modified[37])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCRATE4", aid);			
		
		if(modified[38])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "BCTTL4", aid);			
		
		int idx = 0;		
		
		// Server j uses slots 39+4(j-1) to 42+4(j-1); server 8 therefore ends at 39+28+3 = 70.
		for(int j=1; j<9; j++) {
			if(modified[39+idx]) 
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "SVRIP" + j, aid);			
	
			if(modified[40+idx]) 
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "SVRMKEY" + j, aid);			
	
			if(modified[41+idx]) 
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "SVRPLMAX" + j, aid);			
	
			if(modified[42+idx]) 
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "SVRPLMIN" + j, aid);
		
			idx = idx + 4;
		}		
		idx = 0;
		// Key j uses slots 71+2(j-1) and 72+2(j-1); key 16 therefore ends at 71+30+1 = 102.
		for(int j=1; j<17; j++) {
			if(modified[71+idx])
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "MKEYID" + j, aid);			
			
			if(modified[72+idx])
				utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "MKEYVAL" + j, aid);
			
			idx = idx + 2;
		}		

		if(modified[103])		

			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "TSDELAY", aid);			
		
		if(modified[108])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPAWT", aid);
		
		// Slots 110 and 111 hold the port A and port B state edits; a change to either is followed
		// by retrieving that port's IP rather than its state.
		if(modified[110])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPAIP", aid);
		
		if(modified[111])		
			utils.issueRtrvCommandWithNtpKeyword("RTRV-EQPT", aidgrp, "PPBIP", aid);
	}
	
	
	/**
	 * IsPtpPair is compared case-sensitively here, unlike in setPtpPortConfig. In the single
	 * branch AID is not rewritten, so that edit goes to whatever AID the message already holds.
	 */
	private boolean[] setPtpEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[2];

		for(int i = 0; i<modified.length; i++)
			modified[i] = false;
		
		String isPair = newValueMsg.getString("IsPtpPair");
		String ptpAid1 = "";
		String ptpAid2 = "";
		
		if(isPair.equals("TRUE")) {
			ptpAid1 = newValueMsg.getString("PtpAid1");
			ptpAid2 = newValueMsg.getString("PtpAid2");
			newValueMsg.setString("AID",ptpAid1);
			modified[0] = buildPtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid1, "PASPD", true, -1);
			newValueMsg.setString("AID",ptpAid2);
			modified[1] = buildPtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid2, "PASPD", true, -1);
		}
		else {
				ptpAid1 = newValueMsg.getString("PtpAid1");
				modified[0] = buildPtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PtpPortSpeed" + ptpAid1, "PASPD", true, -1);
		}
		
		return modified;

	}
	
    /**
     * Builds the 112-slot array that setNtpParams reads. The card-level edits run with AID set to
     * each card in turn; AID is then restored to the original before the group edits. Those pass
     * useAid false, so the builder derives the group AID from the restored value. Slots 4, 11 and
     * 15–20 are never assigned and stay false.
     */
    private boolean[] setNtpEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[112];

		for(int i = 0; i<109; i++)
			modified[i] = false;
		
		String theAid = newValueMsg.getString("AID");
		String aid1 = "";
		String aid2 = "";
		
		if(theAid.endsWith("OUT1A") || theAid.endsWith("OUT2A")) {
			aid1 = theAid.substring(0,6) + "1A";
			aid2 = theAid.substring(0,6) + "2A";
		}
		if(theAid.endsWith("OUT3B") || theAid.endsWith("OUT4B")) {
			aid1 = theAid.substring(0,6) + "3B";
			aid2 = theAid.substring(0,6) + "4B";
		}
		if(theAid.endsWith("OUT5C") || theAid.endsWith("OUT6C")) {
			aid1 = theAid.substring(0,6) + "5C";
			aid2 = theAid.substring(0,6) + "6C";
		}
		if(theAid.endsWith("OUT7D") || theAid.endsWith("OUT8D")) {
			aid1 = theAid.substring(0,6) + "7D";
			aid2 = theAid.substring(0,6) + "8D";
		}
		if(theAid.endsWith("OUT9E") || theAid.endsWith("OUT10E")) {
			aid1 = theAid.substring(0,6) + "9E";
			aid2 = theAid.substring(0,6) + "10E";
		}
		if(theAid.endsWith("OUT11F") || theAid.endsWith("OUT12F")) {
			aid1 = theAid.substring(0,6) + "11F";
			aid2 = theAid.substring(0,6) + "12F";
		}
		if(theAid.endsWith("OUT13G") || theAid.endsWith("OUT14G")) {
			aid1 = theAid.substring(0,6) + "13G";
			aid2 = theAid.substring(0,6) + "14G";
		}
		if(theAid.endsWith("OUT15H") || theAid.endsWith("OUT16H")) {
			aid1 = theAid.substring(0,6) + "15H";
			aid2 = theAid.substring(0,6) + "16H";
		}
		if(newValueMsg.getString("PairNtp" + aid1).equals(aid1)) {
			newValueMsg.setString("AID", aid1);
			modified[0] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageIp" + aid1, "MGMIP", true, -1);
			modified[1] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageMask" + aid1, "MGMMASK", true, -1);
			modified[2] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageGate" + aid1, "MGMGATE", true, -1);
			// Slots 104 and 109 hold each card's NTPSLOT edit.
			modified[104] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpSlot" + aid1, "NTPSLOT", true, -1);

		}
		if(newValueMsg.getString("PairNtp" + aid2).equals(aid2)) {
			newValueMsg.setString("AID", aid2);
			modified[105] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageIp" + aid2, "MGMIP", true, -1);
			modified[106] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageMask" + aid2, "MGMMASK", true, -1);
			modified[107] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManageGate" + aid2, "MGMGATE", true, -1);
			modified[109] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpSlot" + aid2, "NTPSLOT", true, -1);

		}
		newValueMsg.setString("AID", theAid);
		// With useAid false the builder trims AID to its first six characters plus the last one;
		// because NtpConCard_1 below also passes port 0, it additionally gets -PG1.
		modified[3] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AdminState", "INSRVC", false, -1);
		modified[5] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsIp", "PPAIP", false, -1);
		modified[6] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsMask", "PPAMASK", false, -1);
		modified[7] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsGateway", "PPAGATE", false, -1);
		modified[8] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpState", "TSSTATE", false, -1);
		modified[9] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpDrvCard_1", "EDRVCRD", false, -1);
		modified[10] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpConCard_1", "ECONCRD", false, 0);
		modified[12] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsBIp", "PPBIP", false, -1);
		modified[13] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsBMask", "PPBMASK", false, -1);
		modified[14] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortsBGateway", "PPBGATE", false, -1);
		modified[21] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ServerPreference", "SVRPREFER", false, -1);
		modified[22] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "BondMode", "BONDMODE", false, -1);
		modified[23] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpIp_1", "BCIP1", false, -1);
		modified[24] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "MD5Key_1", "BCMKEY1", false, -1);
		modified[25] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketRate_1", "BCRATE1", false, -1);
		modified[26] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketTime_1", "BCTTL1", false, -1);
		modified[27] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpIp_2", "BCIP2", false, -1);
		modified[28] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "MD5Key_2", "BCMKEY2", false, -1);
		modified[29] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketRate_2", "BCRATE2", false, -1);
		modified[30] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketTime_2", "BCTTL2", false, -1);
		modified[31] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpIp_3", "BCIP3", false, -1);
		modified[32] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "MD5Key_3", "BCMKEY3", false, -1);
		modified[33] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketRate_3", "BCRATE3", false, -1);
		modified[34] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketTime_3", "BCTTL3", false, -1);
		modified[35] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpIp_4", "BCIP4", false, -1);
		modified[36] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "MD5Key_4", "BCMKEY4", false, -1);
		modified[37] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketRate_4", "BCRATE4", false, -1);
		modified[38] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PacketTime_4", "BCTTL4", false, -1);
		
		int idx = 0;		
		for(int j=1; j<9; j++) {
			// ServerIp1..8 and the related attributes map to numbered keys, for example
			// ServerMD5Key3 to SVRMKEY3, in slots that advance four per server.
			modified[39+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ServerIp" + j, "SVRIP" + j, false, -1);
			modified[40+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ServerMD5Key" + j, "SVRMKEY" + j, false, -1);
			modified[41+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ServerMaxTime" + j, "SVRPLMAX" + j, false, -1);
			modified[42+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "ServerMinTime" + j, "SVRPLMIN" + j, false, -1);
			idx = idx + 4;
		}
		
		idx = 0;
		for(int j=1; j<17; j++) {
			// NtpKeyVal values are wrapped in quotes by the builder before they are sent.
			modified[71+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpKeyId" + j, "MKEYID" + j, false, -1);
			modified[72+idx] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpKeyVal" + j, "MKEYVAL" + j, false, -1);
			idx = idx + 2;
		}
		
			
		modified[103] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "TODDelay", "TSDELAY", false, -1);
		modified[108] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PPAWeight", "PPAWT", false, -1);
		// Both port-state values pass through the builder's port-state rules, which may drop an
		// edit without sending it.
		modified[110] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortAState", "PORTSTATE", false, -1);
		modified[111] = buildNtpTL1CommandValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortBState", "PORTSTATEB", false, -1);
		return modified;

	}
	
	/**
	 * Five system edits in the slot order setSysConfigParams retrieves: SELMDE, SYNCMDE, CCALIGN,
	 * MANCHAN, SNGCLK.
	 */
	private boolean[] setSysConfigEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[5];

		for(int i = 0; i<5; i++)
			modified[i] = false;

		modified[0] = buildSystemConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "SelectionMode", "SELMDE");
		modified[1] = buildSystemConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "SyncMode", "SYNCMDE");
		modified[2] = buildSystemConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "CCAlign", "CCALIGN");
		modified[3] = buildSystemConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "ManualChannel", "MANCHAN");
		modified[4] = buildSystemConfigParams(newValueMsg, oldValueMsg, "ED-EQPT", "SingleClock", "SNGCLK");
		
		return modified;

	}

	/**
	 * One slot: whether the ReferenceClock value differs, in which case SW-DX-EQPT on CLK has been
	 * registered.
	 */
	private boolean[] setSWDXEQPT(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[1];

		for(int i = 0; i<1; i++)
			modified[i] = false;

		modified[0] = buildTL1Command(newValueMsg, oldValueMsg, "SW-DX-EQPT", "ReferenceClock", "REFCLK");
		
		return modified;

	}
	
	/**
	 * A Name change sends SET-SID and also updates the router's TID; after two seconds the
	 * follow-up retrieves LCLAO from IMC.
	 */
	public void setSystemId(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		boolean modified = setSid(newValueMsg, oldValueMsg);
		
		try {
			Thread.currentThread().sleep(2000);
		}catch(Exception e){
		}			
		if(modified)
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "LCLAO");
	}
	

	/**
	 * Sends the UTC offset to CLK and, two seconds later, retrieves UTCOFFSET from CLK if it
	 * changed.
	 */
	public void setUtcOffset(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		boolean modified = setOffset(newValueMsg, oldValueMsg);
		
		try {
			Thread.currentThread().sleep(2000);
		}catch(Exception e){
		}			
		if(modified)
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", "UTCOFFSET");
	}
	
	/**
	 * UTCOffset goes to CLK as an ED-EQPT command with key UTCOFFSET. TID is left empty here,
	 * unlike the builders that use the tid field; KEY and VALUE are filled even when nothing is
	 * registered.
	 */
	private boolean setOffset(IStringMessage newValueMsg, IStringMessage oldValueMsg) {

		boolean change = false;
		String tl1Command = "ED-EQPT";
		String tl1Key = "UTCOFFSET";
		
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID","");
	    ltl_msg.setString("AID", "CLK");	 
		
	    String newValue = newValueMsg.getString("UTCOffset");
	    String oldValue = oldValueMsg.getString("UTCOffset");
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;

	    ltl_msg.setString("KEY", tl1Key); 
	    ltl_msg.setString("VALUE", newValue);
	
	    if(change) {

	    	ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    
	    return change;

	}


	/**
	 * router.setTid runs before the SET-SID command is registered, so the router already holds the
	 * new name when the SetSidListener is built; the message carries no AID.
	 */
	private boolean setSid(IStringMessage newValueMsg, IStringMessage oldValueMsg) {

		boolean change = false;
		String tl1Command = "SET-SID";
		String tl1Key = "NAME";
		
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID","");
	      
		
	    String aidStr = "";
	    
		String newValue = newValueMsg.getString("Name");
	    String oldValue = oldValueMsg.getString("Name");
	    
	    if(isStringDifferent(newValue, oldValue))
	    {
	    	router.setTid(newValue);
	    	change = true;
	    }
	    
	    ltl_msg.setString("KEY", tl1Key); 
	    ltl_msg.setString("VALUE", newValue);
	
	    if(change){
	    	ITLListener ltl_listener = new SetSidListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    
	    return change;

	}

	/**
	 * After an ED-DAT change, and only while the router reports an open connection, registers
	 * RTRV-NETYPE-ALL with empty TID and AID through an RtrvNeTypeListener.
	 */
	public void setSystemDate(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		boolean modified = setDateTime(newValueMsg, oldValueMsg);
		
		try {
			Thread.currentThread().sleep(2000);
		}catch(Exception e){
		}	
		if(modified && router.isConnectionOpen())
		{
			String aid = router.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command","RTRV-NETYPE-ALL");
		    lmsg.setString("TID","");
			lmsg.setString("AID","");
			ITLListener llistener = new RtrvNeTypeListener(lmsg,router);
			connectionContext.register(llistener);
		}
	}
	private boolean setDateTime(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		return buildTl1EdDateCommand(newValueMsg, oldValueMsg, "ED-DAT", "SysDateTime");
	}
	/**
	 * tl1Key is both the attribute read from the messages and the KEY sent, so ED-DAT goes out
	 * with KEY SysDateTime; it reuses SetSidListener, and no AID is set.
	 */
	private boolean buildTl1EdDateCommand(IStringMessage newValueMsg, IStringMessage oldValueMsg,String tl1Command, String tl1Key) {
		
		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID","");
	    	
		String aidStr = "";
	    
		String newValue = newValueMsg.getString(tl1Key);
		
	    String oldValue = oldValueMsg.getString(tl1Key);
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;

	    ltl_msg.setString("KEY", tl1Key); 
	    ltl_msg.setString("VALUE", newValue);
	
	    if(change) {

	    	ITLListener ltl_listener = new SetSidListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    
	    return change;
	}
	
	/**
	 * Edits twelve network attributes. Each changed attribute is retrieved from IMC; then one
	 * CPY-MEM-SECU NET command with Parm1 AUX,WKG: is registered per changed attribute, so three
	 * changes register three copies.
	 */
	public void setTcpConfigParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = setTcpConfigEdEqpt(newValueMsg,oldValueMsg);
				
		try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}			
		if(modified[0])
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPNEX");
		
		if(modified[1]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPSUBNETX");
		
		if(modified[2]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPGATEX");
		
		if(modified[3]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPEM1X");
		
		if(modified[4]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPEM2X");
		
		if(modified[5])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPLM1X");
		
		if(modified[6]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "IPLM2X");

		if(modified[7])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "PORTCMDSX");
		
		if(modified[8]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "PORTAOX");
		
		if(modified[9])		
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "INACTTIME");
		
		if(modified[10]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "AOMERGE");
		
		if(modified[11]) 
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "SCRAMBLE");
		
		// This loop runs after all retrieves have been requested and makes no further pause
		// between the copy commands.
		for(int i=0; i<12; i++)
		{
			if(modified[i])
			{
				IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");			
				ltl_msg.setString("Command", "CPY-MEM-SECU");
				ltl_msg.setString("TID", "");
				ltl_msg.setString("AID", "NET");
				ltl_msg.setString("Parm1", "AUX,WKG:");
				ITLListener ltl_listener = new CopyMemSecuListener(ltl_msg, router);
		    	connectionContext.register(ltl_listener);
			}
		}
	
	}

	/**
	 * useAid true sends these edits to the message's AID, while the retrieves in
	 * setTcpConfigParams name IMC.
	 */
	private boolean[] setTcpConfigEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[12];

		for(int i = 0; i<12; i++)
			modified[i] = false;

		modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpneAuxMem", "IPNEX", true, -1);
		modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpSubnetAuxMem", "IPSUBNETX", true, -1);
		modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpGateAuxMem", "IPGATEX", true, -1);
		modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpEm1AuxMem", "IPEM1X", true, -1);
		modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpEm2AuxMem", "IPEM2X", true, -1);
		modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpLm1AuxMem", "IPLM1X", true, -1);
		modified[6] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "IpLm2AuxMem", "IPLM2X", true, -1);
		modified[7] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortCmdsAuxMem", "PORTCMDSX", true, -1);
		modified[8] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "PortAoAuxMem", "PORTAOX", true, -1);
		modified[9] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "InActivityTime", "INACTTIME", true, -1);
		modified[10] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AoMerge", "AOMERGE", true, -1);
		modified[11] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "SCRAMBLE", "SCRAMBLE", true, -1);
		return modified;
	}
	
	/**
	 * Sends the two automatic-message edits, the LOCAL and REMOTE CID security edits and the
	 * baud-rate edit, then, after three seconds, retrieves the changed ones; slots 2 and 3 are
	 * read back with RTRV-CID-SECU rather than RTRV-EQPT.
	 */
	public void setPortConfigParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] portsecu = edCidSecu(newValueMsg,oldValueMsg);
		try {
			Thread.currentThread().sleep(3000);
		}catch(Exception e){
		}
				
		if(portsecu[0])
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "LCLAO");
		
		if(portsecu[1])
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "RMTAO");
		
		if(portsecu[2])
			utils.issueRtrvCommand("RTRV-CID-SECU","LOCAL");
		
		if(portsecu[3])
			utils.issueRtrvCommand("RTRV-CID-SECU","REMOTE");
		
		if(portsecu[4])
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", "LCLBAUD");
	}
		
	/**
	 * Slots 2 and 3 are ED-CID-SECU edits built by buildEditCidSecu; the rest are ED-EQPT edits on
	 * the message AID.
	 */
	private boolean[] edCidSecu(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		boolean[] modified = new boolean[5];

		for(int i = 0; i<5; i++)
			modified[i] = false;

		modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "LocalAutomaticMessages", "LCLAO", true, -1);
		modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "RemoteAutoMaticMessages", "RMTAO", true, -1);
		modified[2] = buildEditCidSecu(newValueMsg, oldValueMsg, "ED-CID-SECU", "Local",  "LOCAL");
		modified[3] = buildEditCidSecu(newValueMsg, oldValueMsg, "ED-CID-SECU", "Remote", "REMOTE");
		modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "LocalBaudRateMessages", "LCLBAUD", true, -1);
		
		return modified;

	}

	/**
	 * AID and KEY are both LOCAL or REMOTE, taken from tl1Key; any other key leaves AID empty. The
	 * value is read from the attribute named Local or Remote, compared case-insensitively, and
	 * sent through a SetCidSecuListener.
	 */
	private boolean buildEditCidSecu(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,String attrId, String tl1Key) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID",tid);
		
	    String aidStr = "";
	    
	    if (tl1Key.equalsIgnoreCase("REMOTE")){
	    	aidStr = "REMOTE";
	    	}
	    else if(tl1Key.equalsIgnoreCase("LOCAL")){
	    	aidStr = "LOCAL";  
	    }
	    ltl_msg.setString("AID", aidStr);
	      
	    
	    String newValue = newValueMsg.getString(attrId);
	    String oldValue = oldValueMsg.getString(attrId);
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;
	    
	    ltl_msg.setString("KEY", tl1Key); 
	    ltl_msg.setString("VALUE", newValue);
	    
	    if(change) {
	   		//Send the tl1 command    	
	    	ITLListener ltl_listener = new SetCidSecuListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    return change;
	}
	
	
	/**
	 * Compares the LOC_CANC_SECU and REM_CANC_SECU entries of the two messages. For each that
	 * differs, it issues CANC-CID-SECU on LOCAL or REMOTE through the retrieve helper, with no
	 * flag array and no wait.
	 */
	public void setCancSecu(IStringMessage msg,IStringMessage pd) {
		
		String locnewOff = msg.getString("LOC_CANC_SECU");
		String locoldOff = pd.getString("LOC_CANC_SECU");
		String remmewOff = msg.getString("REM_CANC_SECU");
		String remoldOff = pd.getString("REM_CANC_SECU");
		
		if(isStringDifferent(locnewOff,locoldOff))
			utils.issueRtrvCommand("CANC-CID-SECU","LOCAL");
		
		if(isStringDifferent(remmewOff,remoldOff))
			utils.issueRtrvCommand("CANC-CID-SECU","REMOTE");
		
		
	}
		
	
	/**
	 * Sixteen slots when isSupported holds, fifteen otherwise; slot order here fixes the order of
	 * retrieves in setInputPortParams, with ENABLE at 14 and the optional INPDISALM at 15.
	 */
	private boolean[] setInputPortEdSync(IStringMessage newValueMsg,IStringMessage oldValueMsg) {

		int size = 15;
		if(((NetworkElement)ne).isSupported())
			size = 16;
		
		boolean[] modified = new boolean[size];

		for(int i = 0; i<size; i++)
			modified[i] = false;

		// All of these use the message AID (useAid true); the builder maps ESF, ENABLE, MONITOR,
		// SSMENB, BRIDGED, INPDISALM and PRC5MHZ values to Y or N.
		modified[0] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "QualityCutoff", "QCUTOFF", true, -1);
	    modified[1] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "TimeConstant", "TCONST", true, -1);
	    modified[2] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "ESF", "ESF", true, -1);
	    modified[3] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Priority", "PRIORITY", true, -1);
	    modified[4] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "TConstSec", "TCONSTSEC", true, -1);
	    modified[5] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "CurrentSsmValue", "CURRSSM", true, -1);
	    modified[6] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "QualityLevel", "QLEVEL", true, -1);
	    modified[7] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "AutoUploadPm", "AUTOPM", true, -1);
	    modified[8] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "PRCSignal", "PRC5MHZ", true, -1);
	    modified[9] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "SSMEnable", "SSMENB", true, -1);
	    modified[10] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Monitor", "MONITOR", true, -1);
	    modified[11] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "MeasurementDelay", "MEASDLY", true, -1);
	    modified[12] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "BipolarZeroSubstitution", "B8ZS", true, -1);
	    modified[13] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Bridged Input", "BRIDGED", true, -1);
	    modified[14] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Enable", "ENABLE", true, -1);
	    
	    if(((NetworkElement)ne).isSupported())
	    	modified[15] = buildTL1CommandKeyValueParams(newValueMsg, oldValueMsg, "ED-SYNC", "Expected State", "INPDISALM", true, -1);

		return modified;

	}

	/**
	 * Sends alarm level and log edits for every alarm key. The keys carry a trailing space, so
	 * attribute names look like AlarmAttrLevel+"BTTMODE " and the KEY sent keeps that space. The
	 * longer list adds PTNA and INPDIS before UNKALM when isSupported holds. All level edits run
	 * before all log edits; after three seconds, a key whose level and log both changed is
	 * retrieved twice, with an empty AID.
	 */
	private boolean[] setAlarmEdEqpt(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		String[] keys = null;
		
		String[] keys_2x = {"BTTMODE ","EXPWRA ", "EXPWRB ", "EXSHELF ", "EXNC1L1 ", 
									"EXNC1L2 ", "EXNC2L1 ", "EXNC2L2 ", "EXOTHCLK ", 
									"CLKGONE ", "CLKFAIL ", "CLKWARM ", "CLKACTV ", 
									"CLKCDIN ", "CLKDISA ", "CLKNCOM ", "CLKOFFL ", 
									"CFGCHD ", "CFGRST ", "CLKNVFL ", "CLKSTBY ", 
									"CLKCDRM ", "DIAGFAIL ", "DIAGWRN ", "ECCRDMM ", 
									"EODRVMM ", "EXCLKGONE ", "EXCLKIN ", "EXCLKRM ", 
									"EPROTMM ", "SNFAIL ", "SNFREE ", "SNHOLD ", "SNPWRA ", 
									"SNPWRB ", "SECACTV ", "SNSCSUS ", "SNDRIFT ", "SNHAVL ", 
									"SNOPER ", "SNSAVL ", "SNSSM ", "SNTRCK ", "MEASRNG ", 
									"MEASRP ", "RCKALM1 ", "RCKALM2 ", "RCKALM3 ", "RCKALM4 ", 
									"RCKALM5 ", "RCKALM6 ", "RCKALM7 ", "RCKALM8 ", "RCKALM9 ", 
									"RCKALM10 ", "XFER ", "IMCRST ", "IMCCRST ", "IMCNVFL ", 
									"INDISQ ", "INPSSM ", "INMSDLY ", "INEXPH ", "INMEAS ",
									"INPAIS ", "LOGCLRD ", "LSTCFGC ", "MEASRST ", "INPLOS ", 
									"INPOOF ", "INPULL ", "NETCLOS ", "NORESP ", "OCCRDIN ", 
									"OCCRDRM ", "OPCDFL ", "OPCDIN ", "OPCDNA ", "OPCDNP ", 
									"OPCDPMM ", "OPCDRM ", "OPPRFL ", "OPPTFL01 ", "OPPTFL40 ", 
									"OPTALMEXT ", "OSTBYCLK ", "PTAVAIL ", "PTHRUMD ", "SGLSWMM ",
									"SNAUTO ", "SNFRCD ", "SWDL ", "UNKALM "};
		
		String[] keys_3x = {"BTTMODE ","EXPWRA ", "EXPWRB ", "EXSHELF ", "EXNC1L1 ", 
									"EXNC1L2 ", "EXNC2L1 ", "EXNC2L2 ", "EXOTHCLK ", 
									"CLKGONE ", "CLKFAIL ", "CLKWARM ", "CLKACTV ", 
									"CLKCDIN ", "CLKDISA ", "CLKNCOM ", "CLKOFFL ", 
									"CFGCHD ", "CFGRST ", "CLKNVFL ", "CLKSTBY ", 
									"CLKCDRM ", "DIAGFAIL ", "DIAGWRN ", "ECCRDMM ", 
									"EODRVMM ", "EXCLKGONE ", "EXCLKIN ", "EXCLKRM ", 
									"EPROTMM ", "SNFAIL ", "SNFREE ", "SNHOLD ", "SNPWRA ", 
									"SNPWRB ", "SECACTV ", "SNSCSUS ", "SNDRIFT ", "SNHAVL ", 
									"SNOPER ", "SNSAVL ", "SNSSM ", "SNTRCK ", "MEASRNG ", 
									"MEASRP ", "RCKALM1 ", "RCKALM2 ", "RCKALM3 ", "RCKALM4 ", 
									"RCKALM5 ", "RCKALM6 ", "RCKALM7 ", "RCKALM8 ", "RCKALM9 ", 
									"RCKALM10 ", "XFER ", "IMCRST ", "IMCCRST ", "IMCNVFL ", 
									"INDISQ ", "INPSSM ", "INMSDLY ", "INEXPH ", "INMEAS ",
									"INPAIS ", "LOGCLRD ", "LSTCFGC ", "MEASRST ", "INPLOS ", 
									"INPOOF ", "INPULL ", "NETCLOS ", "NORESP ", "OCCRDIN ", 
									"OCCRDRM ", "OPCDFL ", "OPCDIN ", "OPCDNA ", "OPCDNP ", 
									"OPCDPMM ", "OPCDRM ", "OPPRFL ", "OPPTFL01 ", "OPPTFL40 ", 
									"OPTALMEXT ", "OSTBYCLK ", "PTAVAIL ", "PTHRUMD ", "SGLSWMM ",
									"SNAUTO ", "SNFRCD ", "SWDL ", "PTNA ","INPDIS ","UNKALM "};
		
		ne.getInitialConfigInfo();
		
		if(((NetworkElement)ne).isSupported())
			keys = keys_3x;
		
		else
			keys = keys_2x;
		
		boolean[] modified = new boolean[keys.length];
		boolean[] log = new boolean[keys.length];

		for(int i = 0; i<keys.length; i++) {
		
			modified[i] = false;
			log[i] = false;
		}
		
		for(int i=0; i<keys.length; i++) {
		
			// Level values become ALM-level edits and log values become LOG- edits in
			// buildTL1AlmCmdKeyValueParams, which sends only those forms.
			modified[i] = buildTL1AlmCmdKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AlarmAttrLevel" + keys[i], keys[i], true, -1);
		}
		
		for(int i=0; i<keys.length; i++) {
		log[i] = buildTL1AlmCmdKeyValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "AlarmAttrLog" + keys[i], keys[i], true, -1);
		}
		
		
		try
		{
			Thread.currentThread().sleep(3000);
		}
		catch(Exception e)
		{
		
		}
		
		for(int i=0; i<keys.length; i++) {
		
			if(modified[i])
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "", keys[i]);
			
			if(log[i])
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "", keys[i]);
		}
		
		// Only the level flags are returned; the log flags stay local.
		return  modified;
}
	
	
	/**
	 * Walks the 34 entries Commands0..Commands33 of the old-values message; each names a command
	 * whose Levels+name entry is compared case-sensitively between old and new. A difference sends
	 * ED-CMD-SECU with the command as AID, an empty KEY and the new level, then waits three
	 * seconds before RTRV-CMD-SECU, so each changed command adds three seconds to the call. The
	 * new message must carry a level for every listed command.
	 */
	public void setCommandSecurityParams(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
	
			int index =0;
	        for(index=0;index<34;index++)
	        {
	        	String commands = oldValueMsg.getString("Commands" + index);
	        	String levels = oldValueMsg.getString("Levels" + commands);
	        	String llevel = newValueMsg.getString("Levels" + commands);
	        	
	        	if(!llevel.equals(levels))
	        	{			   
	        		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	        	    ltl_msg.setString("Command","ED-CMD-SECU");
	        	    ltl_msg.setString("TID",tid);          
	        	    ltl_msg.setString("AID",commands);          
	        	    ltl_msg.setString("KEY",""); 
	        	    ltl_msg.setString("VALUE",llevel);
	        	          	   
	        		ITLListener ltl_listener = new SetListener(ltl_msg, router);
	        		connectionContext.register (ltl_listener);
	        		
	        		try
	        		{
	        			Thread.currentThread().sleep(3000);
	        		}
	        		catch(Exception e)
	        		{
	        		
	        		}
	        		
	        		utils.issueRtrvCommand("RTRV-CMD-SECU",commands);
	        	}
	        }
	}	
		
	/**
	 * All waiting and retrieving for alarms happens inside setAlarmEdEqpt.
	 */
	public void setAlarmParams(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
	    
	    boolean[] modified = setAlarmEdEqpt(newValueMsg,oldValueMsg);
	    
	    String aid = newValueMsg.getString("AID");
	}
	
		
 	/**
 	 * Registers the command on CLK through an RtrvListener when the attribute differs; no KEY or
 	 * VALUE is put on the message, so the comparison only decides whether the command goes out at
 	 * all.
 	 */
 	private boolean buildTL1Command(IStringMessage newValueMsg, IStringMessage oldValueMsg,String tl1Command, String attrIdArray, String tl1KeyArray) {

		boolean change = false;

		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID", tid);
	    
	    String aidStr = "CLK";
	    ltl_msg.setString("AID", aidStr);
	    
	    String newValue = newValueMsg.getString(attrIdArray);
	    String oldValue = oldValueMsg.getString(attrIdArray);
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;
	    
	    if(change) {
	   	    //Send the tl1 command
	    
	    	ITLListener ltl_listener = new RtrvListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    
	    return change;
	}
	
	/**
	 * Chooses the AID by key (IMC for SNGCLK, CLK otherwise) and maps the displayed value after
	 * the case-insensitive comparison. KEY and VALUE are set only when the value changed, and the
	 * mappings use case-sensitive equals.
	 */
	private boolean buildSystemConfigParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command,String attrId, String tl1Key) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID",tid);
		
	    String aidStr = null;
    	
    	if(tl1Key.equalsIgnoreCase("SNGCLK"))
    		aidStr = "IMC";
    	
    	else{
	    	aidStr = "CLK";
	    }
	    ltl_msg.setString("AID", aidStr);
	      
	    String newValue = newValueMsg.getString(attrId);
	    String oldValue = oldValueMsg.getString(attrId);
	    
	    if(isStringDifferent(newValue, oldValue)) {
	    	
	    	// CCALIGN and SNGCLK: ENABLE becomes Y and anything else N.
	    	if(tl1Key.equals("CCALIGN") || tl1Key.equals("SNGCLK")) {
	    			
	    	  	if(newValue.equals("ENABLE"))
	    	    	newValue = "Y";
	    	    		    	    	
	    		else
	    			newValue = "N";
	    	}
	    	// SELMDE: AUTOMATIC becomes AUTO; MANUAL, FORCED and any other value pass unchanged.
	    	if (tl1Key.equals("SELMDE")) {
	    		
	    		if(newValue.equals("AUTOMATIC"))
			    	newValue = "AUTO";
			    
	    		else if(newValue.equals("MANUAL"))
			    	newValue = "MANUAL";
			    
	    		else if(newValue.equals("FORCED"))
			   		newValue = "FORCED";
			    	
			}
	    	// SYNCMDE: ENABLE becomes SSM and DISABLE becomes AUTO; other values pass unchanged.
	    	if (tl1Key.equals("SYNCMDE")) {
	    		
	    		if(newValue.equals("ENABLE"))
			    	newValue = "SSM";
			    
	    		else if(newValue.equals("DISABLE"))
			    	newValue = "AUTO";
			}
	    	// MANCHAN: PRS becomes 0, INPUT1 to INPUT4 become 1 to 4, CC1 becomes 10 and CC2
	    	// becomes 11; unlisted values pass unchanged.
	    	if (tl1Key.equals("MANCHAN")) {
	    		
	    		if(newValue.equals("PRS"))
	    			newValue = "0";
			    
	    		else if(newValue.equals("INPUT1"))
			    	newValue = "1";

	    		else if(newValue.equals("INPUT2"))
			    	newValue = "2";
			    
    			else if(newValue.equals("INPUT3"))
			    	newValue = "3";
        	   
    			else if(newValue.equals("INPUT4"))
			    	newValue = "4";
			    	
				else if(newValue.equals("CC1"))
					newValue = "10";

				else if(newValue.equals("CC2"))
					newValue = "11";
  	    	}
	    	
	    	ltl_msg.setString("KEY", tl1Key); 
	 		ltl_msg.setString("VALUE", newValue);
	    	change = true;
	    }
	
	    if(change) {

	    	ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    return change;

	}
	
	/**
	 * Plain compare-and-send: the AID is whatever the message's AID holds, the value is sent as
	 * read, and KEY and VALUE are set only on change.
	 */
	private boolean buildPtpTL1CommandValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command, String attrId, String tl1Key, boolean useAid, int port) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		
		ltl_msg.setString("Command", tl1Command);
		ltl_msg.setString("TID",tid);
  		
		String aidStr = newValueMsg.getString("AID");
		ltl_msg.setString("AID", aidStr);
  
		String newValue = newValueMsg.getString(attrId);
		String oldValue = oldValueMsg.getString(attrId);

		if(isStringDifferent(newValue, oldValue)) {
			change = true;
			ltl_msg.setString("KEY", tl1Key); 
			ltl_msg.setString("VALUE", newValue);

		}
		if(change) {

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
		}
    
		return change;
 	}
	
    /**
     * The NTP/PTP builder: derives the AID, maps a few values before comparing, and then applies
     * port A/B address and state rules that can drop an edit, sometimes after asking the user. It
     * returns true only if a command was registered, and sleeps one second after each one.
     */
    private boolean buildNtpTL1CommandValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command, String attrId, String tl1Key, boolean useAid, int port) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
		ltl_msg.setString("TID",tid);
  		
		String aidStr = newValueMsg.getString("AID");
		// Port IPs, port states and bond mode are read from the new values, so the rules below
		// judge an edit against the other new settings, not against the element's current ones.
		String ipValue = newValueMsg.getString("PortsIp");
		String ipBValue = newValueMsg.getString("PortsBIp");
		String BondType = newValueMsg.getString("BondMode");
		String paState = newValueMsg.getString("NtpPortAState");
		String pbState = newValueMsg.getString("NtpPortBState");

		
				
		// useAid false trims the AID to its first six characters plus its last one, giving the
		// group AID: six characters P followed by OUT5C gives P+"C".
		if(!useAid)
			aidStr = aidStr.substring(0,6)+aidStr.substring((aidStr.length()-1),(aidStr.length()));
		
		// Any port other than -1 enables the PG suffix for the two NtpConCard names; setNtpEdEqpt
		// passes 0 for NtpConCard_1.
		if(port != -1) {
  			
  			if (attrId.equals("NtpConCard_1"))
  				aidStr = aidStr + "-PG1";

  			if (attrId.equals("NtpConCard_2"))
  				aidStr = aidStr + "-PG2";

  		}
  		
  		// Applies regardless of port, so every PTPConCard edit goes to the AID's PG1.
  		if (attrId.startsWith("PTPConCard"))
  			aidStr = aidStr + "-PG1";
		
		ltl_msg.setString("AID", aidStr);
		
		String newValue ;
		
		if(attrId.equals("NtpConfigSave"))
			newValue = "SAVECFG";
		
		else
			newValue = newValueMsg.getString(attrId);
		
		String oldValue = oldValueMsg.getString(attrId);
		
		// Unlike the other builders, the mapping runs before the comparison, so an unchanged
		// IN-SERVICE counts as a change unless the old message already holds Y. The mappings are
		// IN-SERVICE or YES to Y and OUT-SERVICE or NO to N.
		if (tl1Key.equalsIgnoreCase("INSRVC")){
			
			if (newValue.equalsIgnoreCase("IN-SERVICE")){
			newValue = "Y";
		}
			if (newValue.equalsIgnoreCase("OUT-SERVICE")){
			newValue = "N";
		}
			if (newValue.equalsIgnoreCase("YES")){
			newValue = "Y";
		}
			if (newValue.equalsIgnoreCase("NO")){
			newValue = "N";
		}		}
		
		// TSSTATE: Time Source TOD becomes ENABLED and External NTP Server becomes DISABLED, also
		// before the comparison.
		if (tl1Key.equalsIgnoreCase("TSSTATE")){
			
			if (newValue.equalsIgnoreCase("Time Source TOD")){
			newValue = "ENABLED";
		}
			if (newValue.equalsIgnoreCase("External NTP Server")){
			newValue = "DISABLED";
		}
		}
		
		if(isStringDifferent(newValue, oldValue)) {
			
			if(tl1Key.equalsIgnoreCase("PPAIP") && paState.equalsIgnoreCase("DISABLED") &&  ipValue.equals("0.0.0.0")){
			
			// showConfirmDialog with a null parent is modal and blocks the calling thread until
			// answered, so a set call can wait on the user here.
			int choice = JOptionPane.showConfirmDialog(null,"Port A IP will be set to 0.0.0.0. Are you sure?", "Confirmation", JOptionPane.YES_NO_OPTION);	
			
			if (choice == JOptionPane.NO_OPTION)
				newValue = null;
			
			}
			if(tl1Key.equalsIgnoreCase("PPBIP") && pbState.equalsIgnoreCase("DISABLED") && ipBValue.equals("0.0.0.0")){
					
					int choice = JOptionPane.showConfirmDialog(null,"Port B IP will be set to 0.0.0.0. Are you sure?", "Confirmation", JOptionPane.YES_NO_OPTION);
					
					if (choice == JOptionPane.NO_OPTION)
						newValue = null;
			}
				
				if (tl1Key.equalsIgnoreCase("PORTSTATE") && newValue.equalsIgnoreCase("ENABLED") && !ipValue.equals("0.0.0.0")){

				 newValue = null;
				 }
				
				
				if (tl1Key.equalsIgnoreCase("PORTSTATE") && newValue != null && newValue.equalsIgnoreCase("DISABLED")) {

					 newValue = null;
					 }
				
				
				
				if (tl1Key.equalsIgnoreCase("PORTSTATEB") && newValue != null && newValue.equalsIgnoreCase("DISABLED")){
					
					 newValue = null;
					 }
					 
				if (tl1Key.equalsIgnoreCase("PORTSTATEB") && newValue != null && newValue.equalsIgnoreCase("ENABLED") && !ipBValue.equals("0.0.0.0") && BondType.equalsIgnoreCase("NOBOND")){
					 
					 newValue = null;
					 }
				
			   
			ltl_msg.setString("KEY", tl1Key); 
			// Key values are sent in quotes with a space before the closing quote: abc goes out as
			// "abc ".
			if(attrId.startsWith("NtpKeyVal"))
				ltl_msg.setString("VALUE", "\"" + newValue + " \"");
			else
				ltl_msg.setString("VALUE", newValue);
			
			if (!(tl1Key.equalsIgnoreCase("PPAIP") || tl1Key.equalsIgnoreCase("PORTSTATE")) ||  !paState.equalsIgnoreCase("ENABLED")) {			
				
				if(tl1Key.equalsIgnoreCase("PPBIP") || tl1Key.equalsIgnoreCase("PORTSTATEB")) {
				
					if(ipBValue.equals("0.0.0.0") && newValue != null && newValue.equalsIgnoreCase("ENABLED")) {
						JOptionPane.showMessageDialog(null, "Port B IP should not be 0.0.0.0", "Invalid Input", JOptionPane.WARNING_MESSAGE);
						newValue = null;
					}
					else if(BondType.equalsIgnoreCase("ACTSTBY") && newValue != null && newValue.equalsIgnoreCase("ENABLED")) { 
							
						newValue = null;
					}
				}
			}
				
			else if(ipValue.equals("0.0.0.0")){	   
			 
				JOptionPane.showMessageDialog(null, "Port A IP should not be 0.0.0.0", "Invalid Input", JOptionPane.WARNING_MESSAGE);	    
				newValue = null;
			} 	             
			 
			// Any rule that set newValue to null turns the change off, so the listener below is
			// not registered even though the values differed.
			if (newValue == null) {
				   
				change = false;
			}  	   
				
			else {
				   
				change = true;
			}  	 
		}
		if(change) {

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);

	    	// Each registered NTP/PTP edit is followed by a one-second pause, so a long run of
	    	// edits in setNtpEdEqpt takes at least one second per changed attribute.
	    	try {
				Thread.currentThread().sleep(1000);
			}
			catch(Exception e) {
		
			}
		}
    
		return change;
 	}
	/**
	 * The general ED builder. It picks the AID from useAid, the attribute name and the port, then
	 * reads the per-port attribute when a port is given. On a case-insensitive difference it maps
	 * the displayed value and registers a SetListener; KEY and VALUE are set only on change.
	 */
	private boolean buildTL1CommandKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command, String attrId, String tl1Key, boolean useAid, int port) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID",tid);
  		
		
	    String aidStr = "";
	    
	    // useAid true uses the AID as is. Otherwise names ending in 1 or 2 give AID-PG1 or
	    // AID-PG2, a port other than -1 overrides that with AID-port, and anything else leaves the
	    // AID empty.
	    if(useAid) {
	    	
	    	aidStr = newValueMsg.getString("AID");
	    }
	    else {
	    	if(attrId.endsWith("1"))
	    		aidStr = newValueMsg.getString("AID") + "-PG1";
	    	
	    	else if(attrId.endsWith("2"))
	    		aidStr = newValueMsg.getString("AID") + "-PG2";
	    
	    	if(port != -1)
	    		aidStr = newValueMsg.getString("AID") + "-" + port;
	    			    	
	    }

	    ltl_msg.setString("AID", aidStr);
	      
	    String newValue, oldValue;
	    // Per-port values are keyed as attribute+AID+port: Squelch for port 3 of AID X is read
	    // from Squelch+X+3.
	    if(port != -1) {
	    	
	    	String aid = newValueMsg.getString("AID");
	    	newValue = newValueMsg.getString(attrId + aid + port);
	    	oldValue = oldValueMsg.getString(attrId + aid + port);
	    }
	    else {
	    
	    	newValue = newValueMsg.getString(attrId);
	    	oldValue = oldValueMsg.getString(attrId);
	    }
	    
	    if(isStringDifferent(newValue, oldValue)) {
	    	
	    	// OUTESF and ESF: ESF becomes Y and anything else N; the checks below use
	    	// case-sensitive equals, after a case-insensitive comparison.
	    	if(tl1Key.equals("OUTESF") || tl1Key.equals("ESF")) {

	    	  	if(newValue.equals("ESF"))
	    	    	newValue = "Y";
	    	    		    	    	
	    		else
	    			newValue = "N";
	    	}
	    	
	    	if(tl1Key.equals("CCDENB") || tl1Key.equals("INSRVC")) {

	    	  	if(newValue.equals("ENABLE"))
	    	    	newValue = "Y";
	    	    		    	    	
	    		else
	    			newValue = "N";
	    	}
	    	
	    	// SQUELCH is inverted: ENABLE becomes N and anything else Y.
	    	if(tl1Key.equals("SQUELCH") ) {

	    	  	if(newValue.equals("ENABLE"))
	    	    	newValue = "N";
	    	    		    	    	
	    		else
	    			newValue = "Y";
	    	}

	    	if(tl1Key.equals("ENABLE") || tl1Key.equals("MONITOR") || tl1Key.equals("SSMENB") || tl1Key.equals("BRIDGED") || tl1Key.equals("INPDISALM")) {
	    			
	    	  	if(newValue.equals("ENABLE"))
	    	    	newValue = "Y";
	    	    		    	    	
	    		else
	    			newValue = "N";
	    	}
	    	
	    	// PRC5MHZ: 5MHZ becomes Y and anything else N.
	    	if (tl1Key.equals("PRC5MHZ")) {
	    					    		
	    		if(newValue.equals("5MHZ"))
	    			newValue = "Y";

	    		else	
	    			newValue = "N";
			}

	    	// Threshold attributes carry their prefix before the key: for attrId GOODMRTIE-1H and
	    	// key MRTIE-1H, indexOf gives 4, so the value v is sent as GOOD-v.
	    	if(attrId.startsWith("THR") || attrId.startsWith("CRI") || attrId.startsWith("RPT") || attrId.startsWith("PM") || attrId.startsWith("GOOD")) {
	    	
	    		int idx = -1;
	    		idx = attrId.indexOf(tl1Key);
	    		newValue = attrId.substring(0,idx) + "-" + newValue;
	    	}
	    	ltl_msg.setString("KEY", tl1Key); 
	    	ltl_msg.setString("VALUE", newValue);
	    	
	    	change = true;
	    }
	    
	    if(change) {
 
	    	ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    	
	    	// Per-port squelch, CC enable and label edits come in tight loops of up to three per
	    	// port; this one-second pause spaces each registered one.
	    	if(tl1Key.equals("SQUELCH") || tl1Key.equals("CCDENB") || tl1Key.equals("LABEL")) {
	    		
	    		try {
					Thread.currentThread().sleep(1000);
				}
				catch(Exception e) {
			
				}
	    	}
	    }
    
	    return change;
 	}
	
	/**
	 * Alarm builder: a difference alone is not enough. A change is sent only when the new level is
	 * FAIL, MAJOR, MINOR, NONALM or NONE and the old value is not the matching " ALM-" form, or
	 * when the new log value is "Y " or "N " and the old value is not the matching " LOG-" form.
	 */
	private boolean buildTL1AlmCmdKeyValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command, String attrId, String tl1Key, boolean useAid, int port) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID",tid);
  		
		
	    String aidStr = "";
	    
	    if(useAid) {
	    	
	    	aidStr = newValueMsg.getString("AID");
	    }
	    ltl_msg.setString("AID", aidStr);

	    String newValue = newValueMsg.getString(attrId);
	    String oldValue = oldValueMsg.getString(attrId);
	    
	    if(isStringDifferent(newValue, oldValue)) {
	    	
	    	
	    	// A missing old value is treated as empty, so any listed new value passes the tests
	    	// below.
	    	if(oldValue == null)
	    		oldValue = "";
	    	// Example: new MAJOR and old " ALM-MINOR" sends ALM-MAJOR; new MAJOR and old "
	    	// ALM-MAJOR" differ as strings but send nothing.
	    	if((newValue.equals("FAIL") && !oldValue.equals(" ALM-FAIL")) || (newValue.equals("MAJOR") && !oldValue.equals(" ALM-MAJOR")) || (newValue.equals("MINOR") && !oldValue.equals(" ALM-MINOR")) || (newValue.equals("NONALM") && !oldValue.equals(" ALM-NONALM")) || (newValue.equals("NONE") && !oldValue.equals(" ALM-NONE"))) {
	    		 
	    	  	newValue =	"ALM-" + newValue;
	    	    	change = true;	    		    	    	
	    	}
	    	   	
	    	// Log values keep their trailing space, so Y becomes "LOG-Y ".
	    	if((newValue.equals("Y ") && !oldValue.equals(" LOG-Y ")) || (newValue.equals("N ") && !oldValue.equals(" LOG-N "))){
	    			
	    	  	newValue = "LOG-" + newValue;
	    	  	change = true; 
	    	}	
	    	
	    	// KEY and VALUE are filled on any difference, but only the two tests above set change.
	    	ltl_msg.setString("KEY", tl1Key); 
	    	ltl_msg.setString("VALUE", newValue);
	    	
	    }
	    
	
	    if(change) {

	    	ITLListener ltl_listener = new SetListener(ltl_msg, router);
	     	connectionContext.register (ltl_listener);
	     }
	    
 return change;
 	}
	

	

	/**
	 * Takes the AID from the message when useAid is true and leaves it empty otherwise; like the
	 * five-argument form, it registers an RtrvListener and sets no KEY or VALUE.
	 */
	private boolean buildTL1Command(IStringMessage newValueMsg, IStringMessage oldValueMsg,String tl1Command, String attrIdArray, String tl1KeyArray,boolean useAid) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
	    ltl_msg.setString("TID", tid);
	    
	    String aidStr = "";
	    if(useAid){
	    	
	    	aidStr = newValueMsg.getString("AID");
	    }
	    ltl_msg.setString("AID", aidStr);
	    
	    String newValue = newValueMsg.getString(attrIdArray);
	    String oldValue = oldValueMsg.getString(attrIdArray);
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;
	    
	    if(change) {
	    	//Send the tl1 command
	    	ITLListener ltl_listener = new RtrvListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
	    }
	    
	    return change;
	}

	/**
	 * True when the new value is non-null and the old is null, or when both are non-null and
	 * differ ignoring case; a null new value never counts as a change. Example: Enable against
	 * ENABLE is false.
	 */
	private boolean isStringDifferent(String newStr, String oldStr)	{
		
		boolean comp = false;
		if(newStr != null && oldStr == null)
			comp = true;
		if(newStr == null && oldStr != null)
			comp = false;
		if(newStr != null && oldStr != null && !newStr.equalsIgnoreCase(oldStr))
			comp = true;
		
		return comp;
	}
	
	/**
	 * Sends MasterShelfVersion as MSTSHELFVER to the AID Clk and, two seconds later, retrieves it
	 * if it changed.
	 */
	public void setMasterShelfVersion(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean modified = setParameterValuetoNE(newValueMsg,oldValueMsg,"ED-EQPT","MSTSHELFVER","Clk","MasterShelfVersion");
		
		try {
			Thread.currentThread().sleep(2000);
		}
		catch(Exception e) {}
		
		if(modified)
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT","Clk","MSTSHELFVER");
	}
	
	/**
	 * Sends PtpIPVersion as PPAIPVERSION to the message's AID and retrieves it from the same AID
	 * after two seconds.
	 */
	public void setPtpPortAIPVersion(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		boolean modified = setParameterValuetoNE(newValueMsg,oldValueMsg,"ED-EQPT","PPAIPVERSION",newValueMsg.getString("AID"),"PtpIPVersion");
		
		try {
			Thread.currentThread().sleep(2000);
		}
		catch(Exception e) {}
		
		if(modified)
			utils.issueRtrvCommandWithKeyword("RTRV-EQPT",newValueMsg.getString("AID"),"PPAIPVERSION");
	}
	
	/**
	 * Uses the parallel-array helper: TRAFFICCLASS from PtpTrafficClass and HOPLIMIT from
	 * PtpHopLimit, then retrieves each changed key after five seconds.
	 */
	public void setIPv6PortAttributes(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		String portAttributes[] = {"TRAFFICCLASS","HOPLIMIT"};
		String keyValues[] = {"PtpTrafficClass","PtpHopLimit"};
		
		boolean[] modified = setEdEqptConfig(newValueMsg,oldValueMsg, portAttributes, keyValues, newValueMsg.getString("AID"), "ED-EQPT");
	    try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}
		 
	    for(int i=0; i < portAttributes.length; i++)
	    {
	    	if(modified[i])
	    		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",newValueMsg.getString("AID"), portAttributes[i]);
	    }
	    
	}
	
	/**
	 * Same pattern for the IPv6 address, mask and gateway; the address and gateway are quoted by
	 * setParameterValuetoNE.
	 */
	public void setIPv6PortConfig(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		String portAttributes[] = {"PPAIPV6GL","PPAMASKV6","PPAGATEV6"};
		String keyValues[] = {"PtpIPv6Address","PtpIPv6Mask","PtpIPv6Gateway"};
		
		boolean[] modified = setEdEqptConfig(newValueMsg,oldValueMsg, portAttributes, keyValues, newValueMsg.getString("AID"), "ED-EQPT");
	    try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}
		 
	    for(int i=0; i < portAttributes.length; i++)
	    {
	    	if(modified[i])
	    		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",newValueMsg.getString("AID"), portAttributes[i]);
	    }
	    
	}
	
	/**
	 * Same pattern for the four link-check attributes; only the IPv6 target among them is quoted.
	 */
	public void setPtpLinkCheckAttributes(IStringMessage newValueMsg,IStringMessage oldValueMsg) {
		
		String portAttributes[] = {"PPALKCHKINTV","PPALKCHKIPV6","PPALKCHKENB","PPALKCHKIP"};
		String keyValues[] = {"PtpLinkCheckInterval","PtpLinkCheckIPv6","PtpLinkCheckEnable","PtpLinkCheckIP"};
		
		boolean[] modified = setEdEqptConfig(newValueMsg,oldValueMsg, portAttributes, keyValues, newValueMsg.getString("AID"), "ED-EQPT");
	    try {
			Thread.currentThread().sleep(5000);
		}catch(Exception e){
		}
		 
	    for(int i=0; i < portAttributes.length; i++)
	    {
	    	if(modified[i])
	    		utils.issueRtrvCommandWithKeyword("RTRV-EQPT",newValueMsg.getString("AID"), portAttributes[i]);
	    }
	    
	}
	
	/**
	 * parameters[i] is the key sent and keyValues[i] the attribute read, so keyValues must be at
	 * least as long as parameters; the flags follow the parameters order.
	 */
	private boolean[] setEdEqptConfig(IStringMessage newValueMsg,IStringMessage oldValueMsg, String [] parameters, String [] keyValues, String aid,String setCommand)
	{
		boolean[] modified = new boolean[parameters.length];
		
		for(int i=0; i<parameters.length; i++) {
			
			modified[i] = false;
			modified[i] = setParameterValuetoNE(newValueMsg, oldValueMsg, setCommand, parameters[i],aid, keyValues[i]);
		}
		
		return modified;
	}
	
	/**
	 * Compare-and-send with an empty TID and a caller-given AID; KEY and VALUE are set whether or
	 * not anything changed, but the SetListener is registered only on change.
	 */
	private boolean setParameterValuetoNE(IStringMessage newValueMsg,IStringMessage oldValueMsg,String setCommand,String parameter,String aid, String keyValue)
	{
		boolean change = false;
		String newValue = null;
		String oldValue = null;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", setCommand);
	    ltl_msg.setString("TID","");
	    ltl_msg.setString("AID",aid); 
	      
	    newValue = newValueMsg.getString(keyValue);
	    oldValue = oldValueMsg.getString(keyValue);
	    
	    // Both values are quoted before comparing, and string concatenation turns null into the
	    // text null. For these three keys, two missing values therefore compare equal, and a
	    // missing old value differs from any new value except the literal text null.
	    if(keyValue.equalsIgnoreCase("PtpIPv6Address") || keyValue.equalsIgnoreCase("PtpIPv6Gateway") || keyValue.equalsIgnoreCase("PtpLinkCheckIPv6"))
	    {
	    	newValue = "\"" + newValue + "\"";
	    	oldValue = "\"" + oldValue + "\"";
	    }
	    
	    if(isStringDifferent(newValue, oldValue))
	    	change = true;
	    
	    ltl_msg.setString("KEY", parameter); 
	    ltl_msg.setString("VALUE", newValue);
	    if(change) {
	   		
	    	ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
        }
	    return change;
	}
	
	/**
	 * Plain compare-and-send on the message's AID, used for the NTP port speeds.
	 */
	private boolean buildNtpPortSpeedValueParams(IStringMessage newValueMsg, IStringMessage oldValueMsg, String tl1Command, String attrId, String tl1Key) {

		boolean change = false;
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	    
		ltl_msg.setString("Command", tl1Command);
		ltl_msg.setString("TID",tid);
  		
		String aidStr = newValueMsg.getString("AID");

		ltl_msg.setString("AID", aidStr);
		
		String newValue  = newValueMsg.getString(attrId);
		
		String oldValue = oldValueMsg.getString(attrId);
		
		if(isStringDifferent(newValue, oldValue)) {
			change = true;
			ltl_msg.setString("KEY", tl1Key); 
			ltl_msg.setString("VALUE", newValue);
		}
		if(change) {

			ITLListener ltl_listener = new SetListener(ltl_msg, router);
	    	connectionContext.register (ltl_listener);
		}
    
		return change;
 	}
	

	/**
	 * isPair is matched ignoring case. Pair: slots 0–1 hold NtpAid1's port A and B speeds, and 2–3
	 * hold NtpAid2's; single: slots 0–1 for NtpAid1. AID is rewritten per card and left at the
	 * last card.
	 */
	public boolean[] setNtpPortSpeed(IStringMessage newValueMsg,IStringMessage oldValueMsg,String isPair) {
		
		boolean[] modified = null; 
		String ntpAid1 = newValueMsg.getString("NtpAid1");
		String ntpAid2 = newValueMsg.getString("NtpAid2");
		
		if(isPair.equalsIgnoreCase("TRUE")) {

			modified = new boolean[4];
			newValueMsg.setString("AID",ntpAid1);
			modified[0] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortASpeed" + ntpAid1, "PASPD");
			modified[1] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortBSpeed" + ntpAid1, "PBSPD");
			newValueMsg.setString("AID",ntpAid2);
			modified[2] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortASpeed" + ntpAid2, "PASPD");
			modified[3] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortBSpeed" + ntpAid2, "PBSPD");
		}
		else {
			modified = new boolean[2];
			newValueMsg.setString("AID",ntpAid1);
			modified[0] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortASpeed" + ntpAid1, "PASPD");
			modified[1] = buildNtpPortSpeedValueParams(newValueMsg, oldValueMsg, "ED-EQPT", "NtpPortBSpeed" + ntpAid1, "PBSPD");
		}
		return modified;
	}
	
/**
 * Reads IsNtpPair and the card AIDs, runs setNtpPortSpeed, waits 1.5 seconds and retrieves PASPD
 * or PBSPD for each changed slot, using the same pair or single layout.
 */
public void setNtpPortSpd(IStringMessage newValueMsg, IStringMessage oldValueMsg) {
		
		boolean[] modified = null;
		String isPair = newValueMsg.getString("IsNtpPair");
		String ntpAid1 = newValueMsg.getString("NtpAid1");
		String ntpAid2 = newValueMsg.getString("NtpAid2");
		
		modified = setNtpPortSpeed(newValueMsg, oldValueMsg, isPair);
		
		try {
			Thread.currentThread().sleep(1500);
		}catch(Exception e){
		}
		
		if(isPair.equalsIgnoreCase("TRUE")){
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid1, "PASPD");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid1, "PBSPD");
			
			if(modified[2])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid2, "PASPD");
			
			if(modified[3])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid2, "PBSPD");
		}
		else{
			if(modified[0])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid1, "PASPD");
			
			if(modified[1])		
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", ntpAid1, "PBSPD");
		}
	}
 }
