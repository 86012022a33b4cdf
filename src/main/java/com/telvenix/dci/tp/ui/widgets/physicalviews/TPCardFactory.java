/*
 * Creates TP card views from a part key. The key is looked up in a class-name map built from
 * ITPCards.PART_CLASS_MAP, and that class is created through its no-argument constructor. If that
 * fails, a card is chosen by the AID; an unknown key gives the blank IMC card. All of the
 * overloads pass through the three-argument createCard, which applies size and AID last.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

public class TPCardFactory implements ITPCards {
    /**
     * Built once, when the class loads, from alternating key and class name entries.
     */
    private static final Map partToClassMap = Utility.mapFromArray(PART_CLASS_MAP);

    /**
     * Produces whatever class PART_IMC maps to, which is IMCModule, at full size with a null AID.
     */
    public static AbstractTPCardView createBlankImcCard() {
        return createCard(PART_IMC, null, false);
    }

    /**
     * PART_IOC maps to IOCModule.
     */
    public static AbstractTPCardView createBlankIocCard() {
        return createCard(PART_IOC, null, false);
    }

    public static AbstractTPCardView createBlankImcCard(boolean makeSmall) {
        return createCard(PART_IMC, null, makeSmall);
    }

    public static AbstractTPCardView createBlankIocCard(boolean makeSmall) {
        return createCard(PART_IOC, null, makeSmall);
    }

    /**
     * For example, createCard("IOC2", "IOC1", true) finds NewIOCModule, creates it with the
     * no-argument constructor (so it is built full-size), then calls setSmall(true) and sets the
     * AID. A key that is not in the map, for example "XYZ", returns the BlankImcCard view.
     */
    public static AbstractTPCardView createCard(final String partNumber, String AID, boolean makeSmall) {
        AbstractTPCardView lResult = null;
        if (partToClassMap.containsKey(partNumber)) {
            final String lClassName = (String) partToClassMap.get(partNumber);
            try {
                final Class card = Class.forName(lClassName);
                // newInstance only calls the no-argument constructor, so every card created here
                // starts full-size; the makeSmall argument is applied afterwards.
                final Object lObj = card.newInstance();
                lResult = (AbstractTPCardView) lObj;
            } catch (Exception e) {
                // Any failure to find, create or cast the class is logged to Log.logData, and a
                // replacement card is chosen by comparing the AID (ignoring case) with the part
                // keys.
                e.printStackTrace(Log.logData);

                // Fall back to a blank card matching the AID
                if (PART_IMC.equalsIgnoreCase(AID)) {
                    lResult = createBlankImcCard();
                } else if (PART_IOC.equalsIgnoreCase(AID)) {
                    lResult = createBlankIocCard();
                } else if (PART_IOC2.equalsIgnoreCase(AID)) {
                    lResult = createBlankIoc2Card();
                } else {
                    lResult = createBlankCard();
                }
            }
        } else {
            lResult = createBlankCard();
        }
        // Runs on every path, so the size and AID passed in replace whatever the chosen creator
        // set.
        lResult.setSmall(makeSmall);
        lResult.setAID(AID);
        return lResult;
    }

    public static AbstractTPCardView createCard(final String partNumber, String AID) {
        return createCard(partNumber, AID, false);
    }

    public static AbstractTPCardView createCard(final String partNumber, boolean makeSmall) {
        return createCard(partNumber, null, makeSmall);
    }

    public static AbstractTPCardView createCard(final String partNumber) {
        return createCard(partNumber, null, false);
    }

    /**
     * PART_IOC2 maps to NewIOCModule.
     */
    public static AbstractTPCardView createBlankIoc2Card() {
        return createCard(PART_IOC2, null, false);
    }

    public static AbstractTPCardView createBlankIoc2Card(boolean makeSmall) {
        return createCard(PART_IOC2, null, makeSmall);
    }

    /**
     * Calls createCard with PART_BLANKIMCCARD, which maps to BlankImcCard, and returns the result.
     */
    public static AbstractTPCardView createBlankCard() {
        return createCard(PART_BLANKIMCCARD, null, false);
    }
}
