/*
 * Creates card views from part numbers by looking up the view class name and instantiating that
 * class through its no-argument constructor. Unknown parts and failed instantiation both produce a
 * blank output card. Each result then receives the requested size flag and AID.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

/**
 * Class CardFactory
 *    Creates card views from part numbers, including blank cards
 */
public class PRR10CardFactory implements IPRR10Cards {

// part number to class mapping
    private static final Map partToClassMap = Utility.mapFromArray(PRR10CardFactory.PART_CLASS_MAP);

// class methods

    public static AbstractPRR10CardView createBlankCard() {
        return (createCard(PART_BLANK_OUTPUT, null, false));
    }

    public static AbstractPRR10CardView createBlankCard(boolean makeSmall) {
        return (createCard(PART_BLANK_OUTPUT, null, makeSmall));
    }

    public static AbstractPRR10CardView createBlankStatus() {
        return (createCard(PART_BLANK_RECEIVER, null, false));
    }

    public static AbstractPRR10CardView createBlankStatus(boolean makeSmall) {
        return (createCard(PART_BLANK_RECEIVER, null, makeSmall));
    }

    public static AbstractPRR10CardView createCard(String partNumber, String AID,
                                                                  boolean makeSmall) {
        AbstractPRR10CardView lResult = null;
        // Example: "23412895-001-0" maps to the OSCRubidium class name, so a new OSCRubidium is
        // built. A part absent from the map goes straight to the blank branch.
        if (partToClassMap.containsKey(partNumber)) {
            String lClassName = (String) partToClassMap.get(partNumber);
            try {
                lResult = (AbstractPRR10CardView) Class.forName(lClassName).newInstance();
            }
            catch (Exception e) {
                // Any exception lands here, including a missing class, a failed constructor, or a
                // ClassCastException when the class is not an AbstractPRR10CardView.
                e.printStackTrace(Log.logData);
                lResult = createBlankCard(); // log and fall back to a blank card
            }
        }
        else {
            lResult = createBlankCard(); // return blank
        }
        // This runs for blank fallbacks too. It overrides the full size and null AID that
        // createBlankCard had already set.
        lResult.setSmall(makeSmall);
        lResult.setAID(AID);
        return (lResult);
    }

   public static AbstractPRR10CardView createCard(String partNumber, String AID) {
       return createCard(partNumber, AID, false);
   }


   public static AbstractPRR10CardView createCard(String partNumber, boolean makeSmall) {
    return (createCard(partNumber, null, makeSmall));
}

    public static AbstractPRR10CardView createCard(String partNumber) {
         return createCard(partNumber, null, false);
    }
}
