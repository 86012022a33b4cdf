/*
 * Builds TSG3800 card views from a part number by looking up a class name in the part-to-class
 * table and creating it by reflection, then applying the size and the AID. Unknown part numbers
 * and failed creations both fall back to a blank card, so callers get a view back in either case.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

public class TSG3800CardFactory implements ITSG3800Cards {
	private static final Map partToClassMap = 
		Utility.mapFromArray(PART_CLASS_MAP);
	
	public static AbstractTSG3800CardView createBlankCard() {
		return createCard("BLANKCARD", null, false);
	}
	
	public static AbstractTSG3800CardView createBlankCard(boolean makeSmall) {
		return createCard("BLANKCARD", null, makeSmall);
	}
	
	public static AbstractTSG3800CardView createBlankClock() {
		return createCard("BLANKCLOCK", null, false);
	}
	
	public static AbstractTSG3800CardView createBlankClock(boolean makeSmall) {
		return createCard("BLANKCLOCK", null, makeSmall);
	}
	
	/**
	 * Size and AID are applied after construction, so each mapped class is first built through its
	 * no-argument constructor. The blank-card fallback is also built at full size and only then
	 * given makeSmall here.
	 */
	public static AbstractTSG3800CardView createCard(String partNumber, String AID,
			boolean makeSmall) {
		AbstractTSG3800CardView lResult = null;
		
		if ( partToClassMap.containsKey(partNumber) ) {
			String lClassName = (String) partToClassMap.get(partNumber);
			
			try {
				// Create the object
				lResult = (AbstractTSG3800CardView)Class.forName(lClassName).newInstance();
			} catch (Exception e) {
				e.printStackTrace(Log.logData);
				lResult = createBlankCard();
			}
		} else {
			lResult = createBlankCard();
		}
		
		lResult.setSmall(makeSmall);
		lResult.setAID(AID);
		return lResult;
	}

	public static AbstractTSG3800CardView createCard(String partNumber, String AID) {
		return createCard(partNumber, AID, false);
	}
	
	public static AbstractTSG3800CardView createCard(String partNumber, boolean makeSmall) {
		return createCard(partNumber, null, makeSmall);
	}	
	
	public static AbstractTSG3800CardView createCard(String partNumber) {
		return createCard(partNumber, null, false);
	}	

}
