/*
 * Draws one input port as a 243 by 44 tile: a state background, an optional overlay symbol, the
 * port name, quality and frequency text, a signal image and the frame type, with a yellow border
 * while the mouse is over it. updateConfig is the entry point for new data: it reads a config
 * message wrapper, picks the input-state and signal images, tells the paired connector about a new
 * active input and repaints. Every bitmap is chosen by index into arrays loaded in the
 * constructor, so each state constant must equal its name's position in the matching name table.
 * Nothing is painted until updateConfig has set an input state.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

/**
 * Class that defines the logical input view component on 
 * the Logical Input View. This class is derived from the 
 * ViewObject class and implements the ILogicalViewObject
 * and ILogicalViewAID interfaces.
 *
 */
public class LogicalInputView extends ViewObject implements ILogicalViewObject,ILogicalViewAID,ITS3X50{
    /**
     * Fixed tile size used for the component size and for the rollover border; the drawing offsets
     * in update assume these dimensions.
     */
    public static final int BITMAP_WIDTH=243;
    public static final int BITMAP_HEIGHT=44;

    public static final String INPUT_PORT_REF_NAME="logical_input_port_ref_03.png";
    public static final String INPUT_PORT_ENABLED_NAME="logical_input_port_enabled_03.png";
    public static final String INPUT_PORT_DISABLED_NAME="logical_input_port_disabled_03.png";
    public static final String DIGITAL_SIGNAL_OK_NAME="digital_signal_ok_01.png";
    public static final String DIGITAL_SIGNAL_FAIL_NAME="digital_signal_fail_01.png";
    public static final String ANALOG_SIGNAL_OK_NAME="analog_signal_ok_01.png";
    public static final String ANALOG_SIGNAL_FAIL_NAME="analog_signal_fail_01.png";
    public static final String SIGNAL_LOS_NAME="signal_los_01.png";
    public static final String SIGNAL_BLANK_NAME="signal_blank_01.png";
    public static final String MONITOR_SYMBOL_NAME="monitor_symbol_03.png";
    public static final String DISABLE_SYMBOL_NAME="disable_input_symbol_01.png";

    /**
     * Signal indexes into signalNameArray and signalBitmapArray.
     */
    public static final int DIGITAL_SIGNAL_OK=0;
    public static final int DIGITAL_SIGNAL_FAIL=1;
    public static final int ANALOG_SIGNAL_OK=2;
    public static final int ANALOG_SIGNAL_FAIL=3;
    public static final int SIGNAL_LOS=4;
    public static final int SIGNAL_BLANK=5;
    
    /**
     * Input-state indexes into inputNameArray; an inputState of -1 means no state yet and
     * suppresses all painting.
     */
    public static final int INPUT_PORT_REF=0;
    public static final int INPUT_PORT_ENABLED=1;
    public static final int INPUT_PORT_DISABLED=2;

    /**
     * Overlay indexes into overlayNameArray; an overlay of -1 means no symbol is drawn.
     */
    public static final int MONITOR_SYMBOL=0;
    public static final int DISABLE_SYMBOL=1;

    private static final String[] signalNameArray={
        DIGITAL_SIGNAL_OK_NAME,
        DIGITAL_SIGNAL_FAIL_NAME,
        ANALOG_SIGNAL_OK_NAME,
        ANALOG_SIGNAL_FAIL_NAME,
        SIGNAL_LOS_NAME,
        SIGNAL_BLANK_NAME
    };


    private static final String[] inputNameArray={
        INPUT_PORT_REF_NAME,
        INPUT_PORT_ENABLED_NAME,
        INPUT_PORT_DISABLED_NAME
    };

    private static final String[] overlayNameArray={
        MONITOR_SYMBOL_NAME,
        DISABLE_SYMBOL_NAME
    };

    private static Font nameFont=new Font("Arial",Font.PLAIN,12);
    private static Font qualityFont=new Font("Arial",Font.PLAIN,12);

    private Image[] signalBitmapArray=new Image[6];
    private Image[] inputBitmapArray=new Image[3];
    private Image[] overlayBitmapArray=new Image[2];

    /**
     * Last active input passed to updateConfig; it starts at -1, so the first call with a real
     * position counts as a change.
     */
    private int activePosition = -1;
    /**
     * Grid position of this port, compared with the active input to decide whether this tile shows
     * the selected-port states.
     */
    private int thisPosition = -1;

    private boolean rollover=false;

    private int signal=-1;
    private Image signalImage;

    private int inputState=-1;
    private Image inputImage;

    private int overlay=-1;
    private Image overlayImage;

    private String displayName="";			// name to use on view
    private String aidText="";
    /**
     * Last input-state text stored by handleOverlaySymbols; when it equals DISABLE, update skips
     * the quality text and the signal image.
     */
    private String state="";
    private String status="";
    private String qualityText="";
    private String priority="";
    private String frameType="";
    private String spanType="";
    private String crcEnable="";
    private String ssmEnable="";
    private String ssmBit="";
    private String alarmState="";
    private String roFreq="";
    private boolean los=false;

    /**
     * Connector drawn beside this tile; updateConfig forwards active-input changes to it.
     */
    private LogicalConnectorView connectorView=null;

    public LogicalInputView(String name,int position,LogicalConnectorView connectorView){
        this.addMouseListener(this);
        this.thisPosition=position;
        this.connectorView=connectorView;
        this.aidText=name;

        // Builds the label from the AID: when a dash is followed by at least one character, the
        // text is cut four characters before the dash for SPAN names and two before it for others.
        // For SPAN-A the dash is at 4, giving substring(0), the whole name; RO-B likewise stays
        // whole, and GPS, with no dash, is used as is. The dash must sit at least that far in, or
        // substring gets a negative index.
        int i=this.aidText.indexOf('-');
        if(i >= 0 && this.aidText.length() > i+1){
            if(this.aidText.startsWith("SPAN")){
                this.displayName=this.aidText.substring(i-4);
            }else{
                this.displayName=this.aidText.substring(i-2);
            }
        }else{
            this.displayName=this.aidText;
        }

        // All three size hints are fixed to the tile dimensions, so the grid cell cannot resize
        // the tile.
        this.height=BITMAP_HEIGHT;
        this.width=BITMAP_WIDTH;
        Dimension d=new Dimension(this.width,this.height);
        this.setPreferredSize(d);
        this.setMinimumSize(d);
        this.setMaximumSize(d);

        loadBitmaps(signalNameArray,"com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.",this.signalBitmapArray);
        loadBitmaps(inputNameArray,"com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.",this.inputBitmapArray);
        loadBitmaps(overlayNameArray,"com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.",this.overlayBitmapArray);
    }

    public void paint(Graphics g){
        super.paint(g);
    }

    public void update(Graphics g){

        // Painting waits until updateConfig has chosen an input state; until then the tile stays
        // blank.
        if(this.inputState != -1){
            Graphics2D g2=(Graphics2D)g;
            // Text antialiasing is turned off for the labels drawn below.
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            //--- even though we send the pixel values, it still looks like
            // it uses the upper left of the image as the 0,0
            // if you try to use the upper left of the component as the
            // bounding area.
            int posx=x-(this.width/2);
            int posy=y-(this.height/2);
            if(this.inputImage != null){
                g2.drawImage(this.inputImage,0,0,this);
            }

            // The overlay symbol is placed at (163,15) over the background, and only when
            // handleOverlaySymbols chose DISABLE or MONITOR.
            if(this.overlayImage != null){
                g2.drawImage(this.overlayImage,163,15,this);
            }

            g2.setFont(nameFont);
            FontMetrics fm=this.getFontMetrics(nameFont);
            int textWidth=fm.stringWidth(this.displayName);
            int ascent=fm.getAscent();

            // Right-aligns the name so it ends at x 54 and centres it on y 20 by half the ascent;
            // for a 30-pixel-wide name with ascent 12, the text starts at x 24 with its baseline
            // at 26.
            g2.drawString(this.displayName,54 - textWidth,20 + ascent / 2);

            // A disabled input skips the quality text and the signal image but still shows the
            // frame type when a signal image is set.
            if(!this.state.equals("DISABLE")){
                String tmpStr="";
                // Only the RO-A and RO-B ports prefix the quality text with the frequency; other
                // ports show the quality text alone.
                if(this.aidText.equalsIgnoreCase("RO-A")){
                    tmpStr=this.roFreq;
                }else if(this.aidText.equalsIgnoreCase("RO-B")){
                    tmpStr=this.roFreq;
                }
                tmpStr+=this.qualityText;
                g2.setFont(qualityFont);
                fm=this.getFontMetrics(qualityFont);
                textWidth=fm.stringWidth(tmpStr);
                ascent=fm.getAscent();

                g2.drawString(tmpStr,186,6 + ascent / 2);

                if(this.signalImage != null){
                    // Signal image at (80,2), frame type at x 144 and quality text at x 186, all
                    // on the same top line.
                    g2.drawImage(this.signalImage,80,2,this);
                    g2.setFont(qualityFont);
                    fm=this.getFontMetrics(qualityFont);
                    textWidth=fm.stringWidth(this.frameType);
                    ascent=fm.getAscent();

                    g2.drawString(this.frameType,144,6 + ascent / 2);
                }
            }else if(this.signalImage != null){
                g2.setFont(qualityFont);
                fm=this.getFontMetrics(qualityFont);
                textWidth=fm.stringWidth(this.frameType);
                ascent=fm.getAscent();

                g2.drawString(this.frameType,144,6 + ascent / 2);
            }

            if(this.rollover){
                g2.setColor(Color.YELLOW);
                int strokeWidth=2;
                g2.setStroke(new BasicStroke(strokeWidth));
                // A 2-pixel stroke is centred on its path, so the border is inset by 1 and shrunk
                // by 2; drawRect(1,1,241,42) keeps the yellow border fully inside the 243 by 44
                // tile.
                g2.drawRect(strokeWidth / 2,strokeWidth / 2,width - strokeWidth,height - strokeWidth);
            }
        }
    }

    /**
     * The rollover flag drives the yellow border, and the repaint shows or clears it at once.
     */
    public void mouseEntered(MouseEvent e){
        this.rollover=true;
        this.repaint();
    }

    public void mousePressed(MouseEvent e){
    }

    public void mouseClicked(MouseEvent e){
    }

    public void mouseReleased(MouseEvent e){
    }

    public void mouseExited(MouseEvent e){
        this.rollover=false;
        this.repaint();
    }

    /**
     * Takes one config message for this port: it stores the frequency, forwards a changed active
     * input to the connector, picks the background from the monitor and mode strings, then picks
     * the signal image from the message AID, signal type and LOS flags, and repaints.
     */
    public void updateConfig(int activeInput,ILogicalViewConfigMsgWrapper msgWrpr){
        boolean changed=false;

        String ref_status=msgWrpr.getMode();
        this.roFreq=msgWrpr.getRoFreq();
        //connector, active input port
        if(activeInput != this.activePosition){
            this.activePosition=activeInput;
            // Only a change of active input reaches the connector, so repeated messages with the
            // same active input leave it untouched.
            this.connectorView.setActivePosition(this.activePosition);
            //--- set the active input position
            changed=true;
        }
        //input
        if(this.thisPosition == this.activePosition){
            msgWrpr.getEnsemble();

            // Only the port at the active position reads the monitor and mode strings; every other
            // port gets the enabled background in the else branch.
            String monitor=msgWrpr.getMonitor();
            // INH takes precedence over the mode. SELECTED gives the reference background, and
            // QUALIFIED, DISQUALIFIED and LINK_ERROR give the enabled background. Any other mode
            // keeps the previous state, which must already be a valid index here.
            if(monitor.equalsIgnoreCase("INH")){
                this.inputState=INPUT_PORT_DISABLED;
            }else if(ref_status.equalsIgnoreCase("SELECTED")){
                this.inputState=INPUT_PORT_REF;
            }else if(ref_status.equalsIgnoreCase("QUALIFIED") ||
                    ref_status.equalsIgnoreCase("DISQUALIFIED") ||
                    ref_status.equalsIgnoreCase("LINK_ERROR")){
                this.inputState=INPUT_PORT_ENABLED;
            }
            //--- image associated with state, ref, enabled, disabled
            this.inputImage=this.inputBitmapArray[this.inputState];
        }else{
            this.inputState=INPUT_PORT_ENABLED;
            this.inputImage=this.inputBitmapArray[this.inputState];
        }

        String signalType=msgWrpr.getSignalType();
        // An empty signal type is treated as DIGITAL for the choice below.
        if(signalType.equals("")){
            signalType="DIGITAL";
        }
        // The message AID, not this view's own AID, drives the chain below, and the first match
        // wins. GPS ports and disabled inputs get the blank signal image. SPAN-A or SPAN-B with
        // LOS on its own flag gets the failed image for its signal type, RO ports get blank, and
        // the rest get the OK image for their type. For example, SPAN-B, ANALOG and LOS on the
        // SPAN-B flag give ANALOG_SIGNAL_FAIL, while LOS only on the SPAN-A flag gives
        // ANALOG_SIGNAL_OK.
        String aid=msgWrpr.getAID();
        String spanaLos=msgWrpr.getSpanALos();
        String spanbLos=msgWrpr.getSpanBLos();

        //--- signal image
        if(aid.equalsIgnoreCase("GPS")){
            this.signal=SIGNAL_BLANK;
        }else if(this.inputState == INPUT_PORT_DISABLED){
            this.signal=SIGNAL_BLANK;
        }else if(aid.equalsIgnoreCase("SPAN-A") && signalType.equalsIgnoreCase("DIGITAL") && spanaLos.equalsIgnoreCase("LOS")){
            this.signal=DIGITAL_SIGNAL_FAIL;
        }else if(aid.equalsIgnoreCase("SPAN-A") && signalType.equalsIgnoreCase("ANALOG") && spanaLos.equalsIgnoreCase("LOS")){
            this.signal=ANALOG_SIGNAL_FAIL;
        }else if(aid.equalsIgnoreCase("SPAN-B") && signalType.equalsIgnoreCase("DIGITAL") && spanbLos.equalsIgnoreCase("LOS")){
            this.signal=DIGITAL_SIGNAL_FAIL;
        }else if(aid.equalsIgnoreCase("SPAN-B") && signalType.equalsIgnoreCase("ANALOG") && spanbLos.equalsIgnoreCase("LOS")){
            this.signal=ANALOG_SIGNAL_FAIL;
        }else if(aid.startsWith("RO")){
            this.signal=SIGNAL_BLANK;
        }else if(signalType != null && (signalType.equals("") || signalType.equalsIgnoreCase("DIGITAL"))){
            this.signal=DIGITAL_SIGNAL_OK;
        }else if(signalType.equalsIgnoreCase("ANALOG")){
            this.signal=ANALOG_SIGNAL_OK;
        }
        // A signal type that matches no branch keeps the previous signal value, which must already
        // be a valid index.
        this.signalImage=this.signalBitmapArray[this.signal];
        changed=true;
        if(changed){
            this.repaint();
        }
    }

    /**
     * Compares the message's input state with the stored one and, only when it differs, stores it
     * and picks the overlay: DISABLE and MONITOR map to their symbols, and anything else clears
     * the overlay. Returns whether the state changed.
     */
    private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr){
        boolean changed=false;
        String msgState=msgWrpr.getInputState();
        if(!msgState.equals(this.state)){
            this.state=msgState;
            //--- redefine the overlay
            if(this.state.equals("DISABLE")){
                this.overlay=DISABLE_SYMBOL;
            }else if(this.state.equals("MONITOR")){
                this.overlay=MONITOR_SYMBOL;
            }else{
                this.overlay=-1;
            }
            if(this.overlay != -1){
                this.overlayImage=this.overlayBitmapArray[this.overlay];
            }else{
                this.overlayImage=null;
            }
            changed=true;
        }
        return changed;
    }

    public void setRemoved(boolean removed){
    }

    public void setEnabled(boolean enabled){
    }

    public void setClickCommand(IExecuteCommand command){
    }

    /**
     * The AID is the port name given to the constructor unless setAID replaces it; displayName is
     * not recomputed when that happens.
     */
    public String getAID(){
        return this.aidText;
    }

    public void setAID(String aid){
        this.aidText=aid;
    }

    public void setSubType(String subTypeName){}
}
