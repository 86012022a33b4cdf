package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * This class is the View representation of the IMC card.
 *
 */
public class IMCCard extends AbstractTPCardView implements IIMCCard {
	private static final long serialVersionUID = 1L;

	/**
	 * mapping between cardeditor and filepropertyconfiguration LED names
	 */
    protected static Map<String, String> LEDNameMap = null;
    static
    {
        // Keys are the names used in the CardDetailTree and values the LED names of the file
        // property configuration. convertLEDName returns null for any key not listed here.
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("LEDANTPWR", "ANTPWR");
        LEDNameMap.put("LEDANTSIG", "ANTSIG");
        LEDNameMap.put("LEDCritical", "CRITICAL");
        LEDNameMap.put("LEDMajor", "MAJOR");
        LEDNameMap.put("LEDMinor", "MINOR");
        LEDNameMap.put("LEDAco", "ACO");
   }
 
	/**
	 * Constructor
	 * 
	 * @param makeHalfSize
	 *            a flag to that indicates if the card is to be small
	 */
	public IMCCard(boolean makeHalfSize) {
		// The size is set before buildCard so that isSmall, which getBackgroundImage and
		// getLEDSize read, already holds the requested value while the card is built.
		super.setSmall(makeHalfSize);
		buildCard();
        // Exactly one of the two panels stays visible: a half-size card keeps its title panel and
        // a full-size card keeps its label panel.
        if(super.isSmall()){
            getLabelPanel().setVisible(false);
        } else {
        	getTitlePanel().setVisible(false);
        }
	}

	/**
	 * Constructor
	 */
	public IMCCard() {
		this(false);
	}


    /**
     * @see com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView#getLabelList()
     */    
    protected Object[] getLabelList(){
    	return LABEL_DATA_LIST;
    }
 
     /**
     * Method to convert the name used in the CardDetailTree to the name used in the file prop config
     */
    protected String convertLEDName(String LEDName){
    	String lResult = null;
        if(LEDNameMap.containsKey(LEDName)){
             lResult = LEDNameMap.get(LEDName);
        } 
    	return lResult;
    } 
    
    /**
	 * Method to retrieve the background image for the card, depending on its
	 * size (small = half, large = normal)
	 *
	 * @return An ImageIcon object to reference the background image
	 */
	protected ImageIcon getBackgroundImage() {

		ImageIcon image = null;

		if (super.isSmall()) {
			image = getHalfImage("com.telvenix.dci.tp.ui.dciimages.tpimc_094_Card.gif");
		} else {
			image = getImage("com.telvenix.dci.tp.ui.dciimages.tpimc_094_Card.gif");
		}

		return image;
	}
	
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }
    
	protected Dimension getLEDSize() {
		Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
		return lResult;
	}
    
    protected String getCardTitle() {
        return "IMC";
    }

}
