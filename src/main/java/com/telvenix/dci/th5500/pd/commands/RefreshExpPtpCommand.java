package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * RefreshExpPtpCommand implementation. This command causes the P Device to
 * return information about the specified Port group.
 */

public class RefreshExpPtpCommand implements ICommand, ITIMEHUB5500 {
	/** Router instance variable */
	private IPDRouter router = null;

	/** UserEnvelope instance variable */
	private IMessageEnvelope userEnvelope;

	/** CommonUtils instance variable */
	private CommonUtils utils = null;
	/** Shelf Number String */
	private String shelfNo = "";

	/**
	 * Execute method implementation. This method calls RTRV Commands to the
	 * Exp shelf PortGroup Aids. It iterates through Ports Array, gets its
	 * corresponding Port Group Aids, sets it to new array and issues a Retrieve
	 * Command with this PortGroup to get its corresponding parameters.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @param aom
	 *            IObjectMessage instance.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		userEnvelope = ame;
		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(router);
			// When no TL1CommandMessage is present, shelfNo keeps its earlier value. That is "" on
			// the first call, which turns the prefix below into "S-OUT". The field outlives each
			// call to execute.
			IStringMessage mes = userEnvelope
					.getStringMessage("TL1CommandMessage");
			if (mes != null) {
				shelfNo = mes.getString("ShelfNumber");
			}

			String[] ptpAids = router.getConnectionInfo().getStringArray(
					"ExpansionPtpAids");

			// Both arrays are indexed in step with ptpAids. Slots for skipped or duplicate entries
			// stay null.
			String[] ptpArr = new String[ptpAids.length];
			String[] grpAidArr = new String[ptpAids.length];
			String cmd = "RTRV-EQPT";

			for (int a = 0; a < ptpAids.length; a++) {
				if (ptpAids[a] == null || ptpAids[a].equals("")) {
					continue;
				}

				if (ptpAids[a].startsWith("S" + shelfNo + "-OUT")) {

					// Several port AIDs on one card collapse into a single group AID. The first
					// six characters (for example "S2-OUT") are joined to the last character, so
					// an AID ending in "C" becomes "S2-OUTC".
					grpAidArr[a] = ptpAids[a].substring(0, 6)
							+ ptpAids[a].substring(
									ptpAids[a].length() - 1);

					// The duplicate check means each group AID gets its four RTRV-EQPT queries
					// only once, however many of its ports are listed.
					boolean hasAid = isContainsinArr(ptpArr, grpAidArr[a]);
					if (!hasAid) {
						ptpArr[a] = grpAidArr[a];
						utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "INSRVC", ptpArr[a]);
						utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "EDRVCRD", ptpArr[a]);
						utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a], "EPROT", ptpArr[a]);
						utils.issueRtrvCommandWithNtpKeyword(cmd,
								ptpArr[a] + "-PG1", "ECONCRD", ptpArr[a] + "-PG1");
					}
				}
			}
		}
	}

	/**
	 * Checks whether the given Aid is already present in the array.
	 */
	private boolean isContainsinArr(String[] arr, String aid) {
		// Null and empty slots are skipped, so the sparse ptpArr can be searched as it is.
		boolean contains = false;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] != null && arr[i].equals("") == false) {
				if (arr[i].equals(aid)) {
					contains = true;
					break;
				}
			}

		}
		return contains;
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

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("RefreshExpPtpCommand::protocolViolation", "ProtocolViolation", ame.getAddress(),
					null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

}
