package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class is the factory class for creating card views.  The callers
 * don't have to know what class implements what ports -- the factory
 * takes the part number and looks to see if it can build a card view
 * for it.  If it can't, it returns a blank card.
 */

public class SSU2000CardFactory 
        implements ISSU2000Cards {

    /**
     * Keys are normalized part numbers of the form token-middle-token. Values are the class names
     * that createCard instantiates.
     */
    private static final Map partToClassMap = Utility.mapFromArray(PART_CLASS_MAP);

    /**
     * Factory method to create a blank card.
     *
     * @return the new blank card
     */
    public static AbstractSSU2000CardView createBlankCard()
    {
        // The blank part numbers must stay in the map with a class that constructs. Otherwise the
        // fallback below would call createBlankCard again and recurse without end.
        return createCard("XXXXXXXX-1-A", null, false);
    }
    public static AbstractSSU2000CardView createBlankCard(boolean makeSmall)
    {
        return createCard("XXXXXXXX-1-A", null, makeSmall);
    }

    /**
     * Factory method to create a blank E1 card.
     *
     * @return the new blank card
     */
    public static AbstractSSU2000CardView createE1BlankCard(boolean makeSmall)
    {
        return createCard("XXXXXXXX-1-C", null, makeSmall);
    }

    /**
     * Factory method to create a blank clock
     *
     * @return the new blank clock
     */
    public static AbstractSSU2000CardView createBlankClock()
    {
        return createCard("XXXXXXXX-2-B", null, false);
    }

    /**
     * Factory method to create a blank clock
     *
     * @return the new blank clock
     */
    public static AbstractSSU2000CardView createBlankClock(boolean makeSmall)
    {
        return createCard("XXXXXXXX-2-B", null, makeSmall);
    }

    /**
     * Real factory method to create the card -- takes a part number,
     * AID and dimension.
     *
     * @param partNumber part number to check for
     * @param AID AID (null for the blank card)
     * @param makeSmall <code>true</code> to make card small,
     *        <code>false</code> for normal size
     * @return the new card
     */
    public static AbstractSSU2000CardView createCard(String partNumber, String AID, boolean makeSmall)
    {
        //-- Normalize the middle token of the part number before lookup
        String PartNumber = null;
        String token3=null;
        StringTokenizer st = new StringTokenizer(partNumber,"-");
        String token1=null;
        String token2=null;
        String token4=null;
        // Tokens are read in threes. Any count that is not a multiple of three makes nextToken
        // throw, and with six or more tokens only the last triple is kept. An empty partNumber
        // leaves PartNumber null.
        while(st.hasMoreTokens()){
        	token1= st.nextToken();//-- 87
        	token2= st.nextToken();//-- 01 or 1
        	// A middle token of "0", "1" or "2" is kept as is. Any other middle token loses its
        	// first two characters, so "4501" becomes "01". A one-character token such as "3"
        	// makes substring throw.
        	if(token2.equals("0")||token2.equals("1")||token2.equals("2"))
        		token3=token2;
        	else
        		token3= token2.substring(2); //-- 01
        	token4= st.nextToken();//-- C
        	PartNumber=token1 + "-" + token3 + "-" + token4;
        }
        
        
        
        AbstractSSU2000CardView lResult;

        lResult = null;
        if (partToClassMap.containsKey(PartNumber))
        {
            String lClassName = (String)(partToClassMap.get(PartNumber));
            try
            {
                //-- Create it
                lResult = (AbstractSSU2000CardView) Class.forName(lClassName).newInstance();
            }
            catch(Exception e)
            {
                //-- Creation failed; use a blank card instead
                e.printStackTrace(Log.logData);
                // The fallback blank card is always built full size, and setSmall below then
                // applies the requested size.
                lResult = createBlankCard();
            }
        }
        else if ((SynCraftConfig.isRadiusEnabled()) && (PartNumber != null) && (PartNumber.indexOf("3012") >= 0))
        {
            try
            {
                lResult = (AbstractSSU2000CardView) Class.forName("com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.CommsCard").newInstance();
            }
            catch(Exception e)
            {
                //-- Creation failed; use a blank card instead
                e.printStackTrace(Log.logData);
                lResult = createBlankCard();
            }
        }
        else
        {
            //-- Create the blank card instead
            lResult = createBlankCard();
        }

        //-- Set the AID
        if (AID != null)
            lResult.setAID(AID);

        //-- Set it to the required size
        lResult.setSmall(makeSmall);

        return lResult;
    }

    /**
     * Factory method to create a card (AID must be set) from a part number
     * at normal card size (not small)
     *
     * @param partNumber part number to check for
     * @param AID AID (null for the blank card)
     * @return the new card
     */
    public static AbstractSSU2000CardView createCard(String partNumber, String AID)
    {
        return createCard(partNumber, AID, false);
    }

    /**
     * Factory method to create an unset (AID must be set) card from a part number
     *
     * @param partNumber part number to check for
     * @param makeSmall <code>true</code> to make card small,
     *        <code>false</code> for normal size
     * @return the new card
     */
    public static AbstractSSU2000CardView createCard(String partNumber, boolean makeSmall)
    {
        return createCard(partNumber, null, makeSmall);
    }

    /**
     * Factory method to create an unset (AID must be set) card from a part number
     *
     * @param partNumber part number to check for
     * @return the new card
     */
    public static AbstractSSU2000CardView createCard(String partNumber)
    {
        return createCard(partNumber, null, false);
    }
}
