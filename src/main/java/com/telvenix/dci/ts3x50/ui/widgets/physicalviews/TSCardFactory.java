package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Map;

/**
 * Creates card views from part numbers.
 */
public class TSCardFactory implements ITSCards {

	
	/**
	 * Part number to fully qualified class name, built once from PART_CLASS_MAP.
	 */
	private static final Map partToClassMap = 
		Utility.mapFromArray( PART_CLASS_MAP );
		
	/**
	 * A blank card is a plain TS3050 view with no AID at full size.
	 */
	public static AbstractTSCardView createBlankCard() {
		return createCard("TS3050", null, false);		
	}
	
	public static AbstractTSCardView createTS3050Card() {
		return createCard("TS3050", null, false);		
	}	

	public static AbstractTSCardView createTS3550Card(String aid, boolean makeSmall) {
		return createCard("TS3550", aid, makeSmall);		
	}	

	/**
	 * Use this mechanism to create cards from part numbers in order
	 * to insure that we produce the type of card requested.
	 * 
	 * @param 	partNumber The part number represented by this card
	 * @param	makeSmall Flag that determines whether we create a half sized card
	 */
	public static AbstractTSCardView createCard( String partNumber, String AID, boolean makeSmall ) {
		
		AbstractTSCardView lResult = null;
		// An unknown part number gives a null class name, and Class.forName(null) throws, so the
		// catch below substitutes a blank card.
		String lClassName = (String) partToClassMap.get( partNumber );
		try {
			// Needs a public no-argument constructor, which builds the card at full size; size and
			// AID are applied afterwards.
			lResult = (AbstractTSCardView) Class.forName(lClassName).newInstance();
		} catch (Exception e) {
			e.printStackTrace( Log.logData );
			lResult = createBlankCard();
		}
		// Applied after construction, so these override whatever the no-argument constructor
		// chose.
		lResult.setSmall( makeSmall );
		lResult.setAID( AID );
		return lResult;
	}
	

	/**
	 * Use this mechanism to create cards from part numbers in order
	 * to insure that we produce the type of card requested.
	 * 
	 * @param 	partNumber The part number represented by this card
	 */
	public static AbstractTSCardView createCard( String partNumber, String AID ) {
		return createCard(partNumber, AID, false);
	}	
	

	/**
	 * Use this mechanism to create cards from part numbers in order
	 * to insure that we produce the type of card requested.
	 * 
	 * @param 	partNumber The part number represented by this card
	 * @param	makeSmall Flag that determines whether we create a half sized card
	 */	
	public static AbstractTSCardView createCard( String partNumber, boolean makeSmall ) {
		return createCard(partNumber, null, makeSmall);
	}	
	

	/**
	 * Use this mechanism to create cards from part numbers in order
	 * to insure that we produce the type of card requested.
	 * 
	 * @param 	partNumber The part number represented by this card
	 */	
	public static AbstractTSCardView createCard( String partNumber ) {
		return createCard(partNumber, null, false);
	}		

}
