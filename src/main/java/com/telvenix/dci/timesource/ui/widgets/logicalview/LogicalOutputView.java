/*
 * Draws one output port as a bitmap with its name, an optional frame type, and a yellow border
 * while the mouse is over it. All six bitmaps are loaded once in the constructor. updateConfig
 * then picks one from the config message's part number and AID and triggers a repaint, which
 * ViewObject.paint routes to update. Nothing is drawn until updateConfig has chosen an image.
 * Mouse enter and exit only toggle the rollover flag and repaint.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

/** Provides a visual representation of a single output
 *  port in the Logical View.
 */
public class LogicalOutputView
	extends ViewObject
	implements ILogicalViewObject,ILogicalViewAID,ITIMEPROVIDER
{
    GeneralPath shape;
    
    public static final int BITMAP_WIDTH = 162;
    public static final int BITMAP_HEIGHT = 60;

    public static final String OUTPUT_BLUE_NAME="logical_output_blue_01.png";
    public static final String OUTPUT_RED_NAME="logical_output_red_01.png";
    public static final String OUTPUT_GREY_NAME="logical_output_grey_01.png";
    public static final String OUTPUT_BLANK_NAME="logical_output_blank_01.png";
    public static final String OUTPUT_PORT_BLUE_NAME="logical_output_port_blue_01.png";
    public static final String OPT1_OUTPUT_PORT_BLUE_NAME="opt1_logical_output_port_blue_01.PNG";
    
    public static final String OPT8_OUTPUT_PORT_BLUE_NAME="opt8_logical_output_port_blue_01.PNG";
    
    /**
     * Indexes into outputNameArray and outputBitmapArray. Index 0 loads the image named by
     * OUTPUT_PORT_BLUE_NAME, not OUTPUT_BLUE_NAME.
     */
    public static final int OUTPUT_BLUE=0;
    public static final int OPT1_OUTPUT_BLUE=1;
    public static final int OPT8_OUTPUT_BLUE=2;
    public static final int OUTPUT_RED=3;
    public static final int OUTPUT_GREY=4;
    public static final int OUTPUT_BLANK=5;
    
    /**
     * The order here must match the index constants above.
     */
    private static final String[] outputNameArray = 
    { OUTPUT_PORT_BLUE_NAME,
    	OPT1_OUTPUT_PORT_BLUE_NAME,
    	OPT8_OUTPUT_PORT_BLUE_NAME,
    	OUTPUT_RED_NAME, OUTPUT_GREY_NAME, OUTPUT_BLANK_NAME};

    /**
     * Sized to match outputNameArray, because loadBitmaps returns without loading anything when
     * the two lengths differ.
     */
    private Image[]outputBitmapArray = new Image[6];
    /**
     * Stays null until updateConfig runs, and update draws nothing while it is null.
     */
    private Image outputImage = null;    

    public static final int NAME_START_X=8;
    public static final int NAME_START_Y=12;
    /**
     * Baseline used instead of NAME_START_Y when the port name is OPT-8, ignoring case.
     */
    public static final int NAMEOPT_START_Y=50;
    public static final int FRAMETYPE_START_X=70;
    public static final int FRAMETYPE_START_Y=35;
    
    private String aidText;
    private String nameText;
    
    /**
     * Set by mouseEntered and cleared by mouseExited. update draws the border only while it is
     * true.
     */
    private boolean rollover = false;
    
    private static Font nameFont = new Font("Arial", Font.PLAIN, 12);
    private static Font frameFont = new Font("Arial", Font.PLAIN, 10);
    
    private LogicalConnectorView iocConnectorView = null;
 
    private int activeIoc = -1;
    
    private int thisPosition = -1;

    /**
     * Index of the chosen bitmap, set by updateConfig.
     */
    private int output = -1;
    
    private String state = null;
    private String status = null;
    private String freeFlt = null;
    private String holdFlt = null;
    private String frameType = null;

    /**
     * The name serves both as the AID and as the drawn label, and a later setAID changes only the
     * AID. Each bitmap is loaded and waited on before the constructor continues. The size is fixed
     * at 162 by 60.
     */
    public LogicalOutputView(String name, int position, LogicalConnectorView iocConnectorView)
    {
		super();
		
		aidText = name;
		
		nameText = name;
		
		thisPosition = position;
		
		this.iocConnectorView = iocConnectorView;
		
		// Registers this view as its own mouse listener, so its enter and exit handlers drive the
		// rollover border.
		addMouseListener(this);
		
		loadBitmaps(outputNameArray, IMAGE_PATH, outputBitmapArray);
        // These set the width and height inherited from ViewObject, which are used by the border
        // in update and by the hit test in ViewObject.
        height = BITMAP_HEIGHT;
        width = BITMAP_WIDTH;
        
        Dimension d = new Dimension(width, height);
        setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
        
        x = 0;
        y = 0;
    }

    public void paint(Graphics g)
    {
    	super.paint(g);
    }
    
    public void update(Graphics g)
    {
		if (outputImage != null)
		{			
			Graphics2D g2 = (Graphics2D) g;

			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			int posx = x - (width / 2);
			int posy = y - (height / 2);
			// Draw the output image
			g2.drawImage(outputImage, 0, 0, this);
			g2.setFont(nameFont);
			
			getFontMetrics(nameFont);

			// The OPT-8 name sits lower on its bitmap.
			if( nameText.equalsIgnoreCase("OPT-8") )
				g2.drawString(nameText, NAME_START_X, NAMEOPT_START_Y);
			else
				g2.drawString(nameText, NAME_START_X, NAME_START_Y);
			
			// The frame type is drawn only when it is set, and in the smaller frame font.
			if (frameType != null)
			{
				g2.setFont(frameFont);
				g2.drawString(frameType,FRAMETYPE_START_X, FRAMETYPE_START_Y);
			}
			// Draw a border around the graphic when the mouse rolls over it.

			if (rollover)
			{
				g2.setColor(Color.YELLOW);
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				// The rectangle is inset by half the stroke width so the 2 px line stays inside
				// the component. It is drawn at (1,1) with size 160 by 58 inside the 162 by 60
				// area.
				g2.drawRect(strokeWidth / 2, strokeWidth / 2, width - strokeWidth,
						height - strokeWidth);
			}
    	}
    }    

    /**
     * The image defaults to index 0. Only when the part number starts with neither listed prefix
     * do the AIDs OPT-1 and OPT-8 (ignoring case) select indexes 1 and 2. A part number starting
     * with 72020-04 with AID OPT-1 keeps index 0, while any other part number with OPT-1 gives
     * index 1. The AID comes from the message, not from this view's aidText, and a repaint is
     * requested every time.
     */
    public void updateConfig(int activeIoc, ILogicalViewConfigMsgWrapper msgWrpr)
    {
  	boolean changed = false;
  	
  	String aaid = msgWrpr.getAid();
     
	String partNum  = msgWrpr.getPartNum();    
	output = OUTPUT_BLUE;
	// Part numbers are matched by prefix.
	if( !( partNum.startsWith("72060-04") ||
			partNum.startsWith("72020-04") ) ){
   		if(aaid.equalsIgnoreCase("OPT-1"))
   		   output = OPT1_OUTPUT_BLUE;
   		else if( aaid.equalsIgnoreCase("OPT-8") )
   		   output = OPT8_OUTPUT_BLUE;
	}
  	outputImage = outputBitmapArray[output];  
   	repaint();
  }
  	
  /**
   * Rollover changes always repaint, so the border appears or clears at once.
   */
  public void mouseEntered(MouseEvent e)
  {
	  
	  rollover = true;
	  repaint();
  }
  
  	public void mousePressed(MouseEvent e){
  	}
  	public void mouseClicked(MouseEvent e){
  	}
  	public void mouseReleased(MouseEvent e){
  	}
  	
  	public void mouseExited(MouseEvent e)
  	{
  		rollover = false;
  	  	repaint();
  	}
  	
    public void setRemoved(boolean isRemoved)
    {

    }

    public void setEnabled(boolean enabled)
    {

    }

    public void setClickCommand(IExecuteCommand command)
    {

    }
    /**
     * Only the AID changes; the drawn name keeps the value given to the constructor.
     */
    public void setAID(String aid)
    {
    	aidText = aid;

    }
    
    public String getAID()
    {
        return aidText;
    }
    

    public void setSubType(String subt) {

    }
}
