/*
 * Draws one connector tile of the logical view, chosen from fifteen bundled PNG images by an
 * integer type code. The constructor loads all fifteen images and waits for each to finish
 * loading. It then fixes the component's size to the image of the starting type. setOutputPort and
 * setActivePosition later swap the current image and repaint. The AID, sub-type, mouse, enable,
 * click and removal methods have empty bodies, so the tile only displays an image.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

public class LogicalConnectorView extends ViewObject implements  ILogicalViewObject, ILogicalViewAID, ITIMESOURCE {
	
	//======================================
	// 	Static members
	//======================================
	public static final String INPUT_BLANK_NAME = "logical_input_connector_blank01.png";
	public static final String INPUT_TEE_NAME = "logical_input_connector_tee01.png";
	public static final String INPUT_VERT_NAME = "logical_input_connector_vert01.png";
	public static final String INPUT_HORI_NAME = "logical_input_connector_hori01.png";
	public static final String INPUT_TURN_NAME = "logical_input_connector_turn01.png";
	public static final String INPUT_TURN_BLANK_NAME = "logical_input_connector_turn_blank01.png";
	public static final String OUTPUT_PORT_BLUE_NAME = "logical_output_port_blue_01.png";
	public static final String OUTPUT_PORT_RED_NAME = "logical_output_port_red_01.png";
	public static final String OUTPUT_PORT_GREY_NAME = "logical_output_port_grey_01.png";
	public static final String OUTPUT_DOWN_ENABLED_NAME = "logical_output_down_tee_enabled01.png";
	public static final String OUTPUT_DOWN_DISABLED_NAME = "logical_output_down_tee_disabled01.png";
	public static final String OUTPUT_UP_ENABLED_NAME = "logical_output_up_tee_enabled_01.png";
	public static final String OUTPUT_UP_DISABLED_NAME = "logical_output_up_tee_disabled_01.png";
	public static final String OUTPUT_RIGHT_NAME = "logical_output_right_tee_01.png";
	public static final String OUTPUT_BLANK_NAME = "logical_output_blank_01.png";

	public static final int IOC_TOP = 0;
	public static final int IOC_BOTTOM = 3;
	//======================================
	//	Enums
	//======================================
	public static final int INPUT_BLANK = 0;
	/**
	 * Each type code is also the index into connectorNameArray and connectorBitmapArray, so every
	 * value must match the position of its file name there.
	 */
	public static final int INPUT_TEE = 1;
	public static final int INPUT_VERT = 2;
	public static final int INPUT_HORI = 3;
	public static final int INPUT_TURN = 4;
	public static final int INPUT_TURN_BLANK = 5;
	public static final int OUTPUT_PORT_BLUE = 6;
	public static final int OUTPUT_PORT_RED = 7;
	public static final int OUTPUT_PORT_GREY = 8;
	public static final int OUTPUT_DOWN_ENABLED = 9;
	public static final int OUTPUT_DOWN_DISABLED = 10;
	public static final int OUTPUT_UP_ENABLED = 11;
	public static final int OUTPUT_UP_DISABLED = 12;
	public static final int OUTPUT_RIGHT = 13;
	public static final int OUTPUT_BLANK = 14;
	
	// Array of icon names
	private static final String[] connectorNameArray = {
		INPUT_BLANK_NAME,
		INPUT_TEE_NAME,
		INPUT_VERT_NAME,
		INPUT_HORI_NAME,
		INPUT_TURN_NAME,
		INPUT_TURN_BLANK_NAME,
		OUTPUT_PORT_BLUE_NAME,
		OUTPUT_PORT_RED_NAME,
		OUTPUT_PORT_GREY_NAME,
		OUTPUT_DOWN_ENABLED_NAME,
		OUTPUT_DOWN_DISABLED_NAME,
		OUTPUT_UP_ENABLED_NAME,
		OUTPUT_UP_DISABLED_NAME,
		OUTPUT_RIGHT_NAME,
		OUTPUT_BLANK_NAME,
		};
	

	// Array of icon images
	private Image[] connectorBitmapArray = new Image[15];
		
	/**
	 * The current type code selects connectorImage and must stay within 0 to 14.
	 */
	private int type = -1;	// enum
	private int position = -1;  // IOC#
	private int activePosition = -1;
	/**
	 * Always one of the entries in connectorBitmapArray.
	 */
	private Image connectorImage = null;
	
	public LogicalConnectorView(int type, int position)
	{
		this.type = type;
		this.position = position;

		Toolkit.getDefaultToolkit();
		
		// Every instance loads all fifteen images, not just its own, so setOutputPort can switch
		// images later without loading again.
		for(int n=0; n<connectorNameArray.length; n++)
		{
			// The resource name is the images package path followed by the file name.
			ImageIcon image = ImageUtility.getImage("com.telvenix.dci.timesource.ui.widgets.logicalview.images." + connectorNameArray[n]);
			Image sImage = image.getImage();
			try {
				// Waiting on the MediaTracker lets the image load fully, so getWidth and getHeight
				// below return real sizes rather than -1. Any exception during the wait is
				// ignored.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(sImage, 0);
				tracker.waitForID(0);
			} catch (Exception e) {}
		
			connectorBitmapArray[n] = sImage;
		}
		
		// type must be 0 to 14, or this array access throws.
		connectorImage = connectorBitmapArray[type];
		// height, width, x and y come from ViewObject. Setting the same preferred, minimum and
		// maximum size locks the tile to the image size.
		height = connectorImage.getHeight( null );
		width = connectorImage.getWidth( null );
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
		
		// Position icon at top left
		x = 0;
		y = 0;
	}
	
	/*
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) 
    {
        super.paint(g);
    }
    public void update( Graphics g )
    {
		if( connectorImage != null) {
			Graphics2D g2 = (Graphics2D)g;

			int posx = x-(width/2);
			int posy = y-(height/2);
			// The image is drawn at the component's origin, not at x or y.
			g2.drawImage( connectorImage, 0, 0, this);
		}
    }
    
    //======================================
	// 	Public Methods
	//======================================
    public void setOutputPort(int portType)
	{
		// only if switched between blue, red and grey versions
		if((portType >= OUTPUT_PORT_BLUE && portType <= OUTPUT_PORT_GREY) || portType == OUTPUT_BLANK) {
			// Only codes 6 to 8 and 14 reach here. For example, 7 switches to the red port, while
			// 9 leaves type and image unchanged.
			type = portType;
			connectorImage = connectorBitmapArray[type];
			// The size fixed in the constructor is kept, so the new image is drawn in the old
			// bounds.
			this.repaint();
		}
	}
    
    public void setActivePosition(int pos)
    {
		// Whatever pos is, any call resets the tile to the blank input image.
		type = INPUT_BLANK;
		connectorImage = connectorBitmapArray[type];
		this.repaint();
    }
	//======================================
	// 	ILogicalViewObject Methods
	//======================================
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setAID(java.lang.String)
	 */
	public void setAID(String aid) {

	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#getAID()
	 */
	public String getAID() {
		// Returns an empty string, never null, for the identifier.
		return "";
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setSubType(java.lang.String)
	 */
	public void setSubType(String subType) {
		
	}
	//======================================
	// 	UI Interface IO events 
	//======================================
	
	/*
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered( MouseEvent e )
    {
    	
     }
	
    /*
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed( MouseEvent e )
    {

    }
    
    /*
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e)
    {

    } 
    
    /*
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {

    } 
    
    /*
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited( MouseEvent e ) 
    {

    }
	
	   
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IHightlightWidget#setEnabled(boolean)
	 */
	public void setEnabled( boolean enabled )
	{	
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IClickableWidget#setClickCommand(IExecuteCommand)
	 */
	public void setClickCommand(IExecuteCommand command) {
		
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IRemovableWidget#setRemoved(boolean)
	 */
	public void setRemoved(boolean removed) {
		
	}
}
