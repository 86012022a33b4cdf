package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

public class TSCardFactory implements ITSCards {

    /**
     * Looked up by part number in createCard. Each value must be a class name that Class.forName
     * can load.
     */
    private final static Map partToClassMap = Utility.mapFromArray(PART_CLASS_MAP);

    /**
     * Creates a blank LED module card.
     */
    public static AbstractTSCardView createBlankCard() {
        // LEDMOLULE is also the part number of the fallback card that createCard uses.
        return createCard("LEDMOLULE", null, false);
    }

    /**
     * Creates a blank LED module card.
     */
    public static AbstractTSCardView createBlankCard(String aid, boolean makeSmall) {
        return createCard("LEDMOLULE", aid, makeSmall);
    }

    
    /**
     * Uses the same part number as the blank card, so both produce the same card type.
     */
    public static AbstractTSCardView createTS3600Card() {
        return createCard("LEDMOLULE", null, false);
    }

    public static AbstractTSCardView createTS3600Card(String aid, boolean makeSmall) {
        return createCard("LEDMOLULE", aid, makeSmall);
    }

    
    public static AbstractTSCardView createTS31Card() {
        return createCard("TS31", null, false);
    }

    public static AbstractTSCardView createTS31Card(String aid, boolean makeSmall) {
        return createCard("TS31", aid, makeSmall);
    }

    
    public static AbstractTSCardView createTS3500Card() {
        return createCard("TS3500", null, false);
    }

    public static AbstractTSCardView createTS3500Card(String aid, boolean makeSmall) {
        return createCard("TS3500", aid, makeSmall);
    }

    
    public static AbstractTSCardView createTS3000Card() {
        return createCard("TS3000", null, false);
    }

    public static AbstractTSCardView createTS3000Card(String aid, boolean makeSmall) {
        return createCard("TS3000", aid, makeSmall);
    }

    /**
     * Creates a card view for the given part number, falling back to a blank card
     * if the card class cannot be instantiated.
     * 
     * @param partNumber the part number of the card
     * @param AID the abstract ID of the card
     * @param makeSmall whether the card is drawn small
     * @return a card view representing the given part number
     */
    public static AbstractTSCardView createCard(String partNumber, String AID, boolean makeSmall) {
        AbstractTSCardView lResult = null;
        String lClassName = (String)partToClassMap.get(partNumber);

        try {
            // The class needs a public no-argument constructor. An unmapped part number leaves
            // lClassName null, which Class.forName rejects, so that case also falls back to a
            // blank card.
            lResult = (AbstractTSCardView)Class.forName(lClassName).newInstance();
        } catch (Exception e) {
        	e.printStackTrace(Log.logData);
            // The fallback is a new full-size card with no AID. The size and AID below are applied
            // to it as well.
            lResult = createBlankCard();
        }

        // Cards are constructed full size, so the requested size is applied afterwards. AID may be
        // null.
        lResult.setSmall(makeSmall);
        lResult.setAID(AID);
        return lResult;
    }

    /**
     * Creates a standard-size card for the given part number and AID.
     */
    public static AbstractTSCardView createCard(String partNumber, String AID) {
        return createCard(partNumber, AID, false);
    }

    /**
     * Creates a card of the given size.
     */
    public static AbstractTSCardView createCard(String partNumber, boolean makeSmall) {
        return createCard(partNumber, null, makeSmall);
    }

    /**
     * Creates a card of the standard size.
     */
    public static AbstractTSCardView createCard(String partNumber) {
        return createCard(partNumber, null, false);
    }
}
