/*
 * Refreshes the PTP cards listed under MainPtpAids, provided the envelope has a return address.
 * Each non-empty AID is reduced to a group AID. Four RTRV-EQPT queries are sent for that group
 * (INSRVC, EDRVCRD, EPROT, and ECONCRD on -PG1), unless isContainsinArr reports the group as
 * already handled.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * This the Main Ptp of the network element.
 * 
 */
public class RefreshPtpCommand implements ICommand, ITIMEHUB5500 {
	private IPDRouter router = null;
	private CommonUtils utils = null;
	String[] ptpAids;

	public RefreshPtpCommand() {
		// XXX NO-OP
	}

	/**
	 * Issues the TL1 Command
	 * 
	 * @see com.telvenix.dci.sm.context.ICommand#execute(IMessageEnvelope,
	 *      IObjectMessage)
	 */
	public void execute(final IMessageEnvelope ame, final IObjectMessage aom) {
		if (!this.protocolViolation(ame)) {

			this.router = (IPDRouter) aom.getObject("PDRouter");
			this.utils = new CommonUtils(this.router);

			String cmd = "RTRV-EQPT";
			ptpAids = this.router.getConnectionInfo().getStringArray(
					"MainPtpAids");
			// Both arrays mirror ptpAids by index; a slot in ptpArr is filled only when queries
			// are issued for that index.
			String[] ptpArr = new String[ptpAids.length];
			String[] grpAidArr = new String[ptpAids.length];

			for (int a = 0; a < ptpAids.length; a++) {
				if (ptpAids[a] != null && !ptpAids[a].equals("")) {
					// For example "S0-OUT5-A" gives "S0-OUTA"; an AID shorter than six characters
					// makes substring throw.
					grpAidArr[a] = ptpAids[a].substring(0, 6)
							+ ptpAids[a].substring(ptpAids[a].length() - 1);
					boolean hasAid = isContainsinArr(ptpArr, grpAidArr[a]);
					// With AIDs "S0-OUT1-A" and "S0-OUT2-A", the first fills ptpArr[0] with
					// "S0-OUTA", so the second matches it and sends nothing.
					if (!hasAid) {
						ptpArr[a] = grpAidArr[a];
						this.utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "INSRVC", ptpArr[a]);
						this.utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "EDRVCRD", ptpArr[a]);
						this.utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "EPROT", ptpArr[a]);
						this.utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a] + "-PG1", "ECONCRD", ptpArr[a]
										+ "-PG1");
					}
				}
			}

		}
	}

	// Only the first element of the array is compared
	private boolean isContainsinArr(String[] arr, String aid) {
		// Returns false when arr has length zero or its first slot is null or empty.
		boolean contains = false;
		int i = 0;
		if (i < arr.length && arr[i] != null && !arr[i].equals("")) {
			if (arr[i].equals(aid)) {
				contains = true;
			}
		}
		return contains;
	}

	/**
	 * Performs checks to detect protocol violations.
	 * 
	 * @param ame
	 * @return boolean - true if there is a protocol violation
	 */
	private boolean protocolViolation(final IMessageEnvelope ame) {
		final String m = "RefreshPtpCommand::protocolViolation";
		boolean invalid = false;

		// Must have a return address !
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error(m, "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

}
