package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * This class is the View representation of the IMC card.
 *
 */
public class IMCModule extends AbstractTPCardView implements IIMCModule {

	/**
	 * mapping between cardeditor and filepropertyconfiguration LED names
	 */
    protected static Map LEDNameMap = null;
    static
    {
        // This is a raw map holding String values. convertLEDName casts on lookup and returns null
        // for names not listed.
        LEDNameMap = new HashMap();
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
	 * This is an instance field. It is filled after the superclass constructor returns and before
	 * the constructor body runs, so buildCard below already sees it.
	 */
	private String LABEL_PARTNO = ITPCards.PartNumMap.get("IMCPartNo");
	/**
	 * Constructor
	 * 
	 * @param makeHalfSize
	 *            a flag to that indicates if the card is to be small
	 */
	public IMCModule(boolean makeHalfSize) {
		super.setSmall(makeHalfSize);
		buildCard();
        // A half-size card hides its label panel, and a full-size card hides its title panel.
        if(super.isSmall()){
            getLabelPanel().setVisible(false);
        } else {
        	getTitlePanel().setVisible(false);
        }
	}
    

	/**
	 * Constructor
	 */
	public IMCModule() {
		this(false);
	}


    /**
     * @see com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView#getLabelList()
     */    
    protected Object[] getLabelList(){
    	// A fresh array is built on every call and read as text/location pairs: ten labels, twenty
    	// entries. The antenna labels are written "ANT SIG" and "ANT PWR", while the LED map
    	// values are "ANTSIG" and "ANTPWR".
    	return new Object[]{
    		        "ALARM", LABEL_LOC_ALARM,
    				"FAIL", LABEL_LOC_FAIL, 
    				"POWER", LABEL_LOC_POWER, 
    				"CRITICAL", LABEL_LOC_CRITICAL, 
    				"MAJOR", LABEL_LOC_MAJOR, 
    				"MINOR", LABEL_LOC_MINOR,
    				"ACO", LABEL_LOC_ACO,
    				"ANT SIG", LABEL_LOC_SIG,
    				"ANT PWR", LABEL_LOC_PWR,
    				LABEL_PARTNO, LABEL_LOC_PARTNO,
    				};
            	
    }
 
     /**
     * Method to convert the name used in the CardDetailTree to the name used in the file prop config
     */
    protected String convertLEDName(String LEDName){
    	String lResult = null;
        if(LEDNameMap.containsKey(LEDName)){
             lResult = (String)LEDNameMap.get(LEDName);
        } 
    	return lResult;
    } 
    
    /**
	 * Method to retrieve the background image for the card, depending on its
	 * size (small = half, large = normal)
	 * 
	 * 
	 * @return An ImageIcon object to reference the background image
	 */
	protected ImageIcon getBackgroundImage() {

		ImageIcon image = null;

		if (super.isSmall()) {
			image = getHalfImage("com.telvenix.dci.tp.ui.dciimages.tpImcCard.gif");
		} else {
			image = getImage("com.telvenix.dci.tp.ui.dciimages.tpImcCard.gif");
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
