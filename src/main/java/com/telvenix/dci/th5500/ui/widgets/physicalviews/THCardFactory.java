/*
 * Builds shelf card views from part numbers by looking up a class name, instantiating it
 * reflectively, then applying the requested size and AID. Unknown part numbers yield a blank clock
 * card and a failed instantiation yields the OUT card, both made through createCard itself. The
 * overloads and blank-card helpers only fix default arguments before calling the three-argument
 * createCard.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

public class THCardFactory implements ITHCards {

    /**
     * Values are cast to String and passed to Class.forName, so each entry pairs a part number
     * with a fully qualified class name.
     */
    private static final Map partToClassMap =
	    Utility.mapFromArray(PART_CLASS_MAP);


    public static AbstractTHCardView createBlankImcCard() {
        return createCard("S0-IMC", null, false);
    }

    public static AbstractTHCardView createBlankImcCard(boolean makeSmall) {
        return createCard("S0-IMC", null, makeSmall);
    }

    public static AbstractTHCardView createBlankS1CLKCard(boolean makeSmall) {
        return createCard("S1-ECC1", null, makeSmall);
    }

    public static AbstractTHCardView createBlankS1CLKCard() {
        return createCard("S1-ECC1", null, false);
    }
    
    public static AbstractTHCardView createBlankS1CLKCard2(boolean makeSmall) {
        return createCard("S1-ECC2", null, makeSmall);
    }

    public static AbstractTHCardView createBlankS1CLKCard2() {
        return createCard("S1-ECC2", null, false);
    }    
    

    public static AbstractTHCardView createBlankIocCard(boolean makeSmall) {
        return createCard("OUT", null, makeSmall);
    }

    public static AbstractTHCardView createBlankIocCard() {
        return createCard("OUT", null, false);
    }

    public static AbstractTHCardView createBlankCard(boolean makeSmall) {
        return createCard("BLANKCARD", null, makeSmall);
    }

    public static AbstractTHCardView createBlankCard() {
        return createCard("BLANKCARD", null, false);
    }

    public static AbstractTHCardView createBlankClockCard() {
        return createCard("BLANKCLOCKCARDS", null, false);
    }

    public static AbstractTHCardView createBlankClockCard(boolean makeSmall) {
        return createCard("BLANKCLOCKCARDS", null, makeSmall);
    }

    /**
     * Worked case: createCard("XYZ", "1-A", true) with "XYZ" unmapped calls createBlankClockCard,
     * which builds a full-size card with a null AID, and this call then sets it small and gives it
     * AID "1-A".
     */
    public static AbstractTHCardView createCard(String partNumber, String AID,
	    boolean makeSmall) {
        AbstractTHCardView lResult = null;

        if (partToClassMap.containsKey(partNumber)) {
            String lClassName = (String) partToClassMap.get(partNumber);

            try {
                // Cards are built through their no-argument constructor, and the requested size is
                // applied afterwards by setSmall.
                lResult =
                        (AbstractTHCardView) Class.forName(lClassName).newInstance();
            } catch (Exception e) {
                // Any failure here, including a class that is missing or is not an
                // AbstractTHCardView, is logged and replaced by the OUT card.
                e.printStackTrace(Log.logData);
                lResult = createBlankIocCard();
            }
        } else {
            lResult = createBlankClockCard();
        }

        lResult.setSmall(makeSmall);
        lResult.setAID(AID);
        return lResult;
    }

    public static AbstractTHCardView createCard(String partNumber, String AID) {
        return createCard(partNumber, AID, false);
    }

    public static AbstractTHCardView createCard(String partNumber,
	    boolean makeSmall) {
        return createCard(partNumber, null, makeSmall);
    }

    public static AbstractTHCardView createCard(String partNumber) {
        // Unlike the other overloads, this one defaults to a half-size card.
        return createCard(partNumber, null, true);
    }

}
