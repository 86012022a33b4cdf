/*
 * Draws one fixed-size connector or output-port image in the logical view grid, chosen from
 * fifteen bitmaps loaded in the constructor. The integer type is an index into both the name table
 * and the bitmap array, so the constants and the table order must stay aligned. After
 * construction, setOutputPort and setActivePosition swap the current image and repaint, while the
 * component keeps the size of the image it was built with. Mouse events, the AID and the enable
 * and remove setters do nothing here.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITS3X50;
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

/**
 * Class that defines the logical input connector view 
 * component on the Logical Input View. This class is derived 
 * from the ViewObject class and implements the ILogicalViewObject
 * and ILogicalViewAID interfaces.
 *
 */
public class LogicalConnectorView extends ViewObject implements ILogicalViewObject,ILogicalViewAID,ITS3X50{
    public static final String INPUT_BLANK_NAME="logical_input_connector_blank01.png";
    public static final String INPUT_TEE_NAME="logical_input_connector_tee01.png";
    public static final String INPUT_VERT_NAME="logical_input_connector_vert01.png";
    public static final String INPUT_HORI_NAME="logical_input_connector_hori01.png";
    public static final String INPUT_TURN_NAME="logical_input_connector_turn01.png";
    public static final String INPUT_TURN_BLANK_NAME="logical_input_connector_turn_blank01.png";
    public static final String OUTPUT_PORT_BLUE_NAME="logical_output_port_blue_01.png";
    public static final String OUTPUT_PORT_RED_NAME="logical_output_port_red_01.png";
    public static final String OUTPUT_PORT_GREY_NAME="logical_output_port_grey_01.png";
    public static final String OUTPUT_DOWN_ENABLED_NAME="logical_output_down_tee_enabled01.png";
    public static final String OUTPUT_DOWN_DISABLED_NAME="logical_output_down_tee_disabled01.png";
    public static final String OUTPUT_UP_ENABLED_NAME="logical_output_up_tee_enabled_01.png";
    public static final String OUTPUT_UP_DISABLED_NAME="logical_output_up_tee_disabled_01.png";
    public static final String OUTPUT_RIGHT_NAME="logical_output_right_tee_01.png";
    public static final String OUTPUT_BLANK_NAME="logical_output_blank_01.png";

    public static final int IOC_TOP=0;
    public static final int IOC_BOTTOM=3;
    
    /**
     * Image selectors: each value is the index of its file name in connectorNameArray and of its
     * bitmap in connectorBitmapArray, so 0 to 14 are the only valid types.
     */
    public static final int INPUT_BLANK=0;
    public static final int INPUT_TEE=1;
    public static final int INPUT_VERT=2;
    public static final int INPUT_HORI=3;
    public static final int INPUT_TURN=4;
    public static final int INPUT_TURN_BLANK=5;
    public static final int OUTPUT_PORT_BLUE=6;
    public static final int OUTPUT_PORT_RED=7;
    public static final int OUTPUT_PORT_GREY=8;
    public static final int OUTPUT_DOWN_ENABLED=9;
    public static final int OUTPUT_DOWN_DISABLED=10;
    public static final int OUTPUT_UP_ENABLED=11;
    public static final int OUTPUT_UP_DISABLED=12;
    public static final int OUTPUT_RIGHT=13;
    public static final int OUTPUT_BLANK=14;

    /**
     * Order must match the int constants above: entry n is the file for type n, so index 7 is the
     * red output port.
     */
    private static final String[] connectorNameArray={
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
    	OUTPUT_BLANK_NAME
    };

    /**
     * Sized to hold one image per name and filled in the constructor separately for each instance.
     */
    private Image[] connectorBitmapArray=new Image[15];

    /**
     * Current image index; it is -1 only until the constructor stores its argument.
     */
    private int type=-1;
    private int position=-1;
    private int activePosition=-1;
    private Image connectorImage=null;

    public LogicalConnectorView(int type,int position){
        this.type=type;
        this.position=position;

        Toolkit toolkit=Toolkit.getDefaultToolkit();
        for(int n=0;n<connectorNameArray.length;n++){
            // Each image is looked up by a dotted resource path under this package's images
            // folder, followed by the file name.
            ImageIcon image=ImageUtility.getImage("com.telvenix.dci.ts3x50.ui.widgets.logicalview.images." + connectorNameArray[n]);
            Image sImage=image.getImage();
            try{
                // Blocking on the MediaTracker lets the image finish loading before its width and
                // height are read below, since Image.getWidth and getHeight return -1 while the
                // size is still unknown.
                MediaTracker tracker=new MediaTracker(this);
                tracker.addImage(sImage,0);
                tracker.waitForID(0);
            }catch(Exception e){
            }
            connectorBitmapArray[n]=sImage;
        }
        // The type argument must be 0 to 14 or this index throws; the starting image also fixes
        // the component size.
        this.connectorImage=connectorBitmapArray[this.type];
        this.height=this.connectorImage.getHeight(null);
        this.width=this.connectorImage.getWidth(null);

        // Preferred, minimum and maximum sizes are all set to the image size, so layout managers
        // neither stretch nor shrink the connector; later image swaps keep this first size.
        Dimension d=new Dimension(this.width,this.height);

        this.setPreferredSize(d);
        this.setMinimumSize(d);
        this.setMaximumSize(d);
        this.x=0;
        this.y=0;
    }

    public void paint(Graphics g){
        super.paint(g);
    }

    /**
     * Draws the current image at the component's top-left corner; nothing is drawn while
     * connectorImage is null.
     */
    public void update(Graphics g){
        if(this.connectorImage != null){
            Graphics2D g2=(Graphics2D)g;
            int posx=x-(this.width/2);
            int posy=y-(this.height/2);
            g2.drawImage(this.connectorImage,0,0,this);
        }
    }

    public void mouseEntered(MouseEvent e){
    }

    public void mousePressed(MouseEvent e){
    }

    public void mouseClicked(MouseEvent e){
    }

    public void mouseReleased(MouseEvent e){
    }

    public void mouseExited(MouseEvent e){
    }

    /**
     * The connector carries no AID of its own, so an empty string is returned.
     */
    public String getAID(){
        return "";
    }

    public void setSubType(String subTypeName){}

    public void setAID(String aid){
    }

    public void setRemoved(boolean removed){
    }

    public void setEnabled(boolean enabled){
    }

    public void setClickCommand(IExecuteCommand command){
    }

    /**
     * Only the three port colours (6 to 8) and OUTPUT_BLANK (14) are accepted; because && binds
     * tighter than ||, the test reads (6 <= t <= 8) or t == 14. For example, 7 switches to the red
     * port image, while 9 leaves the type and image unchanged.
     */
    public void setOutputPort(int portType){
        if(portType >= OUTPUT_PORT_BLUE && portType <= OUTPUT_PORT_GREY ||
                portType == OUTPUT_BLANK){
            this.type=portType;
            this.connectorImage=this.connectorBitmapArray[this.type];
            this.repaint();
        }
    }

    /**
     * Switches the connector to the blank input image and repaints, whatever position value is
     * passed.
     */
    public void setActivePosition(int pos){
        this.type=INPUT_BLANK;
        this.connectorImage=this.connectorBitmapArray[this.type];
        this.repaint();
    }


}
