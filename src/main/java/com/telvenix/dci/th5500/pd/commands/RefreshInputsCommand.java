/*
 * Refreshes the input clock data held by the device layer. execute first rejects envelopes that
 * have no return address. From the cached MainClock and ModelNumber values it picks the input AIDs
 * for a local revision 02 card, another local card or a remote unit. It clears each input's cached
 * status, asks for the clock card and IMC settings, waits, and then sends one RTRV-SYNC per input
 * with a keyword set that fits that input.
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
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.StringTokenizer;

/**
 * RefreshInputsCommand implementation. This command causes the P Device to
 * return information about the inputs.
 */
public class RefreshInputsCommand implements ICommand, ITIMEHUB5500 {
	/** ConnectionState Context instance variable */
	@SuppressWarnings("unused")
	private IConnectionContext connectionContext = null;

	/** Router instance variable */
	private IPDRouter router = null;

	/** UserEnvelope instance variable */
	private IMessageEnvelope userEnvelope;

	/** CommonUtils instance variable */
	private CommonUtils utils = null;

	/** rtrv-sync-clk parameters */
	private String prsparam = "ENABLE&PRIORITY&PRC5MHZ&MONITOR&CURRSSM";

	/** rtrv-sync-clk parameters */

	private String inp14param = "ENABLE&PRIORITY&ESF&SSMENB&CURRSSM&MONITOR";

	/** rtrv-sync-clk parameter */
	private String param_bridged = "BRIDGED";

	/** rtrv-sync-clk parameters */
	private String inp58param = "PRIORITY&ESF&SSMENB&CURRSSM&MONITOR";

	/** rtrv-sync-clk parameters */
	private String inpccparam = "ENABLE&PRIORITY&QLEVEL";

	/** rtrv-sync-clk parameters */
	private String inpssmparam = "ENABLE&PRIORITY&CURRSSM";

	/** rtrv-eqpt-clk parameter */
	private String ccAlign = "CCALIGN";

	/** rtrv-eqpt-clk parameters */
	private String clkParams = "SELMDE&SYNCMDE&MANCHAN&ACTSSM";

	/** rtrv-eqpt-imc parameter */
	private String sngclk = "SNGCLK";

	/**
	 * Execute method implementation. This method calls RTRV Commands depending
	 * on the actual HW revision of input clock card.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @param aom
	 *            IObjectMessage instance.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		this.userEnvelope = ame;

		// Everything below runs only when protocolViolation finds a return address, so a rejected
		// envelope sends no commands and leaves the cached input status as it was.
		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(router);

			String revno = null;
			boolean isRev02 = false;
			boolean isRemote = false;

			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			ConnectionStateContext.getConnectionStateContext();
			String mainclk = router.getConnectionInfo().getString("MainClock");
			String modelno = router.getConnectionInfo()
					.getString("ModelNumber");
			/*
			 * Input ports are queried with RTRV-SYNC
			 */
			String cmd = "RTRV-SYNC";

			// The match ignores case, and only "N" marks the unit as remote. Any other value, "Y"
			// included, leaves isRemote false, so the local AID sets and queries are used.
			if (mainclk.equalsIgnoreCase("N")) {
				isRemote = true;
			} else if (mainclk.equalsIgnoreCase("Y")) {
				isRemote = false;
			}

			// The revision is the third dash-separated token of the model number; for example,
			// "X-Y-02-Z" has four tokens and gives revno "02".
			StringTokenizer st = new StringTokenizer(modelno, "-");
			int n = st.countTokens();
			// With fewer than three tokens revno stays null, so isRev02 stays false and a local
			// card gets the five-input set.
			if (n >= 3) {
				st.nextToken();
				st.nextToken();
				revno = st.nextToken();
			}

			if ((revno != null) && (revno.equals("02"))) {
				isRev02 = true;
			}

			String inputAids[];
			// Local revision 02 uses CLK-0 to CLK-8, another local card uses CLK-0 to CLK-4, and a
			// remote unit uses CLK-10, CLK-11, CLK-1 and CLK-2.
			if (!isRemote) {
				if (isRev02) {
					inputAids = new String[9];
					inputAids[0] = "CLK-0";
					inputAids[1] = "CLK-1";
					inputAids[2] = "CLK-2";
					inputAids[3] = "CLK-3";
					inputAids[4] = "CLK-4";
					inputAids[5] = "CLK-5";
					inputAids[6] = "CLK-6";
					inputAids[7] = "CLK-7";
					inputAids[8] = "CLK-8";
				} else {
					inputAids = new String[5];
					inputAids[0] = "CLK-0";
					inputAids[1] = "CLK-1";
					inputAids[2] = "CLK-2";
					inputAids[3] = "CLK-3";
					inputAids[4] = "CLK-4";
				}

			} else {
				inputAids = new String[4];
				inputAids[0] = "CLK-10";
				inputAids[1] = "CLK-11";
				inputAids[2] = "CLK-1";
				inputAids[3] = "CLK-2";

			}

			// Each cleared key is "InputStatus" plus the AID, for example "InputStatusCLK-3", and
			// it is set to an empty string.
			for (int i = 0; i < inputAids.length; i++) {
				/*
				 * Reset the Input Status Values for input ports to avoid stale
				 * data before they are retrieved again
				 */

				router.getConnectionInfo().setString(
						"InputStatus" + inputAids[i], "");
			}

			/*
			 * Retrieve the clock card settings and conditions
			 */

			if (!isRemote) {
				// A local card also gets the CCALIGN query, while a remote unit gets only the
				// SELMDE, SYNCMDE, MANCHAN and ACTSSM query.
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", clkParams);
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", ccAlign);
			} else {
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK", clkParams);
			}

			// The condition retrieval for the clock card is sent with no keyword.
			utils.issueRtrvCommand("RTRV-COND", "CLK");

			utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "IMC", sngclk);

			// The per-input RTRV-SYNC queries start only after a three-second pause. If the thread
			// is interrupted, the pause ends early, the exception is ignored and the queries are
			// sent anyway.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {

			}

			if (!isRemote) {
				if (isRev02) {
					// CLK-0 gets the PRS set, and CLK-1 to CLK-4 each get the input set plus a
					// separate BRIDGED query. CLK-5 to CLK-8 get a set without ENABLE and with no
					// BRIDGED query.
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-0", prsparam);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-1", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-1", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-2", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-2", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-3", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-3", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-4", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-4", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-5", inp58param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-6", inp58param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-7", inp58param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-8", inp58param);

				} else {
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-0", prsparam);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-1", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-1", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-2", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-2", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-3", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-3", param_bridged);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-4", inp14param);
					utils.issueRtrvCommandWithKeyword(cmd, "CLK-4", param_bridged);
				}

			} else {
				// The remote CLK-10 and CLK-11 inputs are asked for QLEVEL, and CLK-1 and CLK-2
				// are asked for CURRSSM.
				utils.issueRtrvCommandWithKeyword(cmd, "CLK-10", inpccparam);
				utils.issueRtrvCommandWithKeyword(cmd, "CLK-11", inpccparam);
				utils.issueRtrvCommandWithKeyword(cmd, "CLK-1", inpssmparam);
				utils.issueRtrvCommandWithKeyword(cmd, "CLK-2", inpssmparam);

			}
		}

	}

	/**
	 * protocol Violation.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @return returns boolean value.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		// The envelope counts as a violation only when its return address is null. In that case
		// the error is logged with the envelope's address, and the full contents are written at
		// debug level.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(),
					null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

}
