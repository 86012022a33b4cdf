/*
 * Draws one logical input port as a fixed 243x44 tile. The tile holds a port image, an optional
 * state overlay, the short port name, a quality label, the signal image with its frame type, and a
 * yellow border while the mouse is over it. updateConfig takes each configuration message and
 * records the active position, passing it to the shared connector view. It then compares every
 * field with the values it last stored, and only on a difference rebuilds the HTML tooltip and
 * asks for a repaint. Images are loaded once in the constructor into arrays indexed by the int
 * constants, and update draws nothing until the first updateConfig sets inputState.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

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

public class LogicalInputView extends ViewObject implements ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER {

	public static final int BITMAP_WIDTH = 243;
	public static final int BITMAP_HEIGHT = 44;
	public static final String INPUT_PORT_REF_NAME = "logical_input_port_ref_03.png";
	public static final String INPUT_PORT_ENABLED_NAME = "logical_input_port_enabled_03.png";
	public static final String INPUT_PORT_DISABLED_NAME = "logical_input_port_disabled_03.png";
	public static final String DIGITAL_SIGNAL_OK_NAME           = "digital_signal_ok_01.png";
	public static final String DIGITAL_SIGNAL_FAIL_NAME         = "digital_signal_fail_01.png";
	public static final String ANALOG_SIGNAL_OK_NAME            = "analog_signal_ok_01.png";
	public static final String ANALOG_SIGNAL_FAIL_NAME          = "analog_signal_fail_01.png";
	public static final String SIGNAL_LOS_NAME                  = "signal_los_01.png";
	public static final String MONITOR_SYMBOL_NAME = "monitor_symbol_03.png";
	public static final String DISABLE_SYMBOL_NAME = "disable_input_symbol_01.png";
	
	/**
	 * Indexes into signalBitmapArray. The values follow the order of signalNameArray, so each
	 * constant picks its matching image.
	 */
	public static final int DIGITAL_SIGNAL_OK = 0;
	public static final int DIGITAL_SIGNAL_FAIL = 1;
	public static final int ANALOG_SIGNAL_OK = 2;
	public static final int ANALOG_SIGNAL_FAIL = 3;
	public static final int SIGNAL_LOS = 4;
	
	/**
	 * Indexes into inputBitmapArray, in the order of inputNameArray. REF marks the input at the
	 * active position.
	 */
	public static final int INPUT_PORT_REF = 0;
	public static final int INPUT_PORT_ENABLED = 1;
	public static final int INPUT_PORT_DISABLED = 2;
	
	/**
	 * Indexes into overlayBitmapArray, in the order of overlayNameArray.
	 */
	public static final int MONITOR_SYMBOL = 0;
    public static final int DISABLE_SYMBOL = 1;
    
    private static final String signalNameArray[] = {DIGITAL_SIGNAL_OK_NAME,
                                                     DIGITAL_SIGNAL_FAIL_NAME,
                                                     ANALOG_SIGNAL_OK_NAME,
                                                     ANALOG_SIGNAL_FAIL_NAME,
                                                     SIGNAL_LOS_NAME};
	
	private static final String inputNameArray[] = {INPUT_PORT_REF_NAME,
													INPUT_PORT_ENABLED_NAME,
													INPUT_PORT_DISABLED_NAME};
	
	private static final String overlayNameArray[] = {MONITOR_SYMBOL_NAME,
	                                                  DISABLE_SYMBOL_NAME};

	private static Font nameFont = new Font("Arial", Font.PLAIN, 12);
	private static Font qualityFont = new Font("Arial", Font.PLAIN, 12);
	
	/**
	 * Each array has the same length as its name array above and is filled in the constructor.
	 */
	private Image[] signalBitmapArray = new Image[5];
	private Image[] inputBitmapArray = new Image[3];
	private Image[] overlayBitmapArray = new Image[2];
	
	/**
	 * Both start at -1. thisPosition is fixed by the constructor and activePosition follows each
	 * updateConfig; when the two are equal, the REF image is used.
	 */
	private int activePosition = -1;
	private int thisPosition = -1;
	
	private boolean rollover = false;
	
	/**
	 * Each int holds the last chosen index, and the Image beside it holds the array entry for that
	 * index; -1 means nothing has been chosen yet. inputState stays -1 until the first
	 * updateConfig, which keeps update from drawing.
	 */
	private int signal = -1;
	private Image signalImage;

	private int inputState = -1;
	private Image inputImage;
	
	private int overlay = -1;
    private Image overlayImage;
	
	/**
	 * Cached values from the last message, which updateConfig compares new values against to
	 * decide whether anything changed. Because they start empty, any non-empty first value counts
	 * as a change.
	 */
	private String displayName = "";
	private String aidText = "";
	private String state = "";
	private String status = "";
	private String qualityText = "";
	private String priority = "";
	private String frameType = "";
	private String spanType = "";
	private String crcEnable = "";
	private String ssmEnable = "";
	private String ssmBit = "";
	private String alarmState = "";
	private boolean los = false;
	
	/**
	 * Shared with other input views and told each new active position.
	 */
	private LogicalConnectorView connectorView = null;
	
	public LogicalInputView(String name, int position, LogicalConnectorView connectorView) {

		super();

		addMouseListener(this);
		
		thisPosition = position;
		this.connectorView = connectorView;
		
		aidText = name;
		
		/* Truncate the displayed Text for this object */
		int i = aidText.indexOf('-');
		
		if (i >= 0 && aidText.length() > (i + 1)) {
			
			displayName = aidText.substring(i + 1);
			
		} else {
			
			displayName = aidText;
		}
		
		// Preferred, minimum and maximum sizes are all the bitmap size, so a layout cannot stretch
		// or shrink the tile.
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;

		Dimension d = new Dimension(width, height);
		
		setPreferredSize(d);
        setMinimumSize(d);
        setMaximumSize(d);
        
        // Names are passed in the order of their index constants, so entry i of each image array
        // matches constant i.
        loadBitmaps(signalNameArray, "com.telvenix.dci.tp.ui.widgets.logicalview.images.", signalBitmapArray);
        loadBitmaps(inputNameArray, "com.telvenix.dci.tp.ui.widgets.logicalview.images.", inputBitmapArray);
        loadBitmaps(overlayNameArray, "com.telvenix.dci.tp.ui.widgets.logicalview.images.", overlayBitmapArray);

	}
	
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	public void update(Graphics g) {
		
		// Skips all drawing until updateConfig has picked a port image.
		if (inputState != -1) {
			
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			int posx = x - (width/2);
			int posy = y - (height/2);
			if (inputImage != null) {
				g2.drawImage(inputImage, 0, 0, this);
			}

			if (overlayImage != null) {
	            g2.drawImage(overlayImage, 163,15, this);
			}

			// Right-aligns the name so it ends at x=54, and adding half the ascent to 20 roughly
			// centres it on y=20. For example, a name 30 pixels wide starts at x=24.
			g2.setFont(nameFont);
		    FontMetrics fm = getFontMetrics(nameFont);
		    int stringWidth = fm.stringWidth(displayName);
		    int ascent = fm.getAscent();
		    g2.drawString(displayName, 54-stringWidth, 20 + ascent/2);
		
		
			// In DISABLE state the quality label and signal image are left out, but the frame type
			// is still drawn whenever a signal image exists.
			if (!state.equals("DISABLE")) {
				
				String tmpStr = "QLevel ";
				
				// INP AIDs carry the RQLevel value (see updateConfig), so their label reads
				// RQLevel.
				if (aidText.startsWith("INP")) {
					tmpStr = "RQLevel ";
				}
				
				tmpStr += qualityText;
				
				g2.setFont(qualityFont);
			    fm = getFontMetrics(qualityFont);
			    stringWidth = fm.stringWidth(tmpStr);
			    ascent = fm.getAscent();
				g2.drawString(tmpStr, 186, 6 + ascent/2);
				
				if (signalImage != null) {
					g2.drawImage(signalImage, 80, 2, this);
					g2.setFont(qualityFont);
				    fm = getFontMetrics(qualityFont);
				    stringWidth = fm.stringWidth(frameType);
				    ascent = fm.getAscent();
					g2.drawString(frameType, 144, 6+ ascent/2);
				}
			} else {
				if (signalImage != null) {
					g2.setFont(qualityFont);
				    fm = getFontMetrics(qualityFont);
				    stringWidth = fm.stringWidth(frameType);
				    ascent = fm.getAscent();
					g2.drawString(frameType, 144, 6 + ascent/2);
				}
			}
			// A 2-pixel stroke is centred on its path, so offsetting by 1 and shrinking by 2 keeps
			// the whole border inside the tile.
			if (rollover) {
				g2.setColor(Color.YELLOW);
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				g2.drawRect(strokeWidth / 2, strokeWidth / 2,
							(width - strokeWidth), (height - strokeWidth));
			}
			
		}
	}


    public void setRemoved(boolean removed) {
	}
    
    
    /**
    * Update tooltip, image and overlay items with the received (configure) data. 
    * 
    * @param activeInput active position being run
    * @param msgWrpr data values used to update this object
    * */
	public void updateConfig(int activeInput, ILogicalViewConfigMsgWrapper msgWrpr) {

		// Active-position tracking runs first and sets inputState on every call. Overlay handling
		// runs before the tooltip is built because it updates state, and state decides which
		// tooltip form is used.
		String msgValue = null;
		
		boolean changed = false;
		boolean tmpChanged = false;
		/*
		 * Track a new active position and pass it on to the connector view
		 */
		if (activeInput != activePosition) {

			activePosition = activeInput;

			// Forwarded only when the position changes, so the connector view hears each new
			// active position once.
			connectorView.setActivePosition(activePosition);
			
			changed = true;

		}

		// Set on every call, not only on a change, so the first message always gives update a port
		// image. The active input shows REF and every other input shows ENABLED.
		if (thisPosition == activePosition) {

			inputState = LogicalInputView.INPUT_PORT_REF;
			inputImage = inputBitmapArray[inputState];

		} else {

			inputState = LogicalInputView.INPUT_PORT_ENABLED;
			inputImage = inputBitmapArray[inputState];
		}
		
		// Called before the || so it always runs and keeps state current, even when changed is
		// already true.
		tmpChanged = handleOverlaySymbols(msgWrpr);
        changed = changed || tmpChanged;

		msgValue = msgWrpr.getInputFrameType();
		
		String tmpStatusValue = msgWrpr.getInputStatus();
		
		String tmpSpanTypeValue = msgWrpr.getInputSpanType();
		
		String tmpPriority = msgWrpr.getInputPriority();
		
		boolean tmpLos = false;
		
		// A null or empty LOS status means no loss of signal; any other text sets tmpLos.
		if ((msgWrpr.getInputLosStatus() != null) && !msgWrpr.getInputLosStatus().equals(""))
		    tmpLos = true;
		
		/* Figure out which signal bitmap to display */
		
		
		
		if (!msgValue.equals(frameType) || !tmpSpanTypeValue.equals(spanType) || !tmpPriority.equals(priority) || (tmpLos != los) || !tmpStatusValue.equals(status)) {
			// Reached when frame type, span type, priority, LOS or status differs from the cache,
			// and all five are stored before the signal is chosen. Priority plays no part in the
			// choice, but a change to it still forces a tooltip rebuild.
			frameType = msgValue;
			
			
			status = tmpStatusValue;
			spanType = tmpSpanTypeValue;
			priority = tmpPriority;
			los = tmpLos;
			
	        // LOS takes precedence over everything else. Otherwise GPS AIDs use the digital
	        // images, PRS AIDs the analog ones, and INP AIDs the analog ones only for an E1 span
	        // with 2M framing. In every branch, status OK gives the OK image, INPLOS the LOS image
	        // and anything else the fail image. Example: "INP-1" with span E1, frame 2M and status
	        // "ALM" gives ANALOG_SIGNAL_FAIL (3).
	        if (los)
	        {
	            signal = SIGNAL_LOS;
	        }
	        else 
	        
			if (aidText.endsWith("GPS")) {
				
				if (status.equals("OK")) {
					signal = DIGITAL_SIGNAL_OK;
					
				} else if (status.equals("INPLOS")) {
					
					signal = SIGNAL_LOS;
					
				} else {
					signal = DIGITAL_SIGNAL_FAIL;
				}
				
			} else if (aidText.endsWith("PRS")) {
				
				if (status.equals("OK")) {
					signal = ANALOG_SIGNAL_OK;
					
				} else if (status.equals("INPLOS")) {
					
					signal = SIGNAL_LOS;
					
				} else {
					signal = ANALOG_SIGNAL_FAIL;
				}
				
			} else if (aidText.startsWith("INP")) {
				
				if (spanType.equals("E1") &&
					frameType.equals("2M")) {
				
					if (status.equals("OK")) {
						signal = ANALOG_SIGNAL_OK;
						
					} else if (status.equals("INPLOS")) {
						
						signal = SIGNAL_LOS;
						
					} else {
						signal = ANALOG_SIGNAL_FAIL;
					}
					
				} else if (status.equals("OK")) {
					signal = DIGITAL_SIGNAL_OK;
					
				} else if (status.equals("INPLOS")) {
					
					signal = SIGNAL_LOS;
					
				} else {
					signal = DIGITAL_SIGNAL_FAIL;
				}
			}
			
			signalImage = signalBitmapArray[signal];

			changed = true;
		}
		
		// INP AIDs read the RQLevel value and all others the quality level; either one is stored
		// in qualityText.
		if (aidText.startsWith("INP")) {
			msgValue = msgWrpr.getInputRQLevel();
			
		} else {
			msgValue = msgWrpr.getInputQualityLevel();
		}
		
		if (!msgValue.equals(qualityText)) {
			
			qualityText = msgValue;
			
			changed = true;
		}
		
		// The tooltip is rebuilt and a repaint requested at most once per call, and only if some
		// step above changed a value.
		if (changed) {
			
			// A disabled input's tooltip shows only its State row.
			if (!state.equals("DISABLE")) {
				setToolTipText("<html>" + "<font size=\"2\"><u><b>" + aidText
						+ "</u></b></font>"
						+ "<table border=\"0\" style=\"font-family: Arial; font-size: 10pt\""
						+ "  cellspacing=\"0\" cellpadding=\"0\">" + "  <tr>"
						+ "    <td>State:&nbsp;</td>" + "    <td>" + state + "</td>" + "  </tr>"
						+ "  <tr>" + "    <td>Status:&nbsp;</td>" + "    <td>" + status + "</td>" + "  </tr>"
						+ "  <tr>" + "    <td>Quality Level:&nbsp;</td>" + "    <td>" + qualityText + "</td>" + "  </tr>"
						+ "  <tr>" + "    <td>Priority:&nbsp;</td>" + "    <td>" + priority + "</td>" + "  </tr>"
						+ "  <tr>" + "    <td>Frame Type:&nbsp;</td>" + "    <td>" + frameType + "</td>" + "  </tr>"
						+ "</table>" + "<html>");

			} else {
				setToolTipText("<html>" + "<font size=\"2\"><u><b>" + aidText
						+ "</u></b></font>"
						+ "<table border=\"0\" style=\"font-family: Arial; font-size: 10pt\""
						+ "  cellspacing=\"0\" cellpadding=\"0\">" + "  <tr>"
						+ "    <td>State:&nbsp;</td>" + "    <td>" + state + "</td>" + "  </tr>"
						+ "</table>" + "<html>");

			}

			repaint();
		}
	
    }

	/**
	 * Handles and determines which overlay symbol to display
	 * @param msgWrpr data object of information received
	 * @return boolean flag indicating whether any thing has changed
	 */
	private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr) {
	    
	    boolean changed = false;
	    
	    // determine what to do for MONITOR and DISABLE
        String msgState = msgWrpr.getInputState();
        // Only a new state resets the overlay: DISABLE shows the disable symbol, MONITOR the
        // monitor symbol, and any other state shows none.
        if (! msgState.equals(state)) {
            state = msgState;
            if (state.equals("DISABLE")) {
                overlay = DISABLE_SYMBOL;
            } else if (state.equals("MONITOR")) {
                overlay = MONITOR_SYMBOL;
            } else {
                overlay = -1;
            }
            if (overlay != -1) {
                overlayImage = overlayBitmapArray[overlay];
            } else {
                overlayImage = null;
            }
            changed = true;
        }

        return changed;
    }
	
	

	public void mouseEntered(MouseEvent e) {

		rollover = true;

		repaint();

	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseClicked(MouseEvent e) {
		
	}
	
	public void mouseReleased(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

		rollover = false;

		repaint();
	}

	/**
	 * Only the AID is replaced. displayName is derived once in the constructor, so the drawn name
	 * stays the same.
	 */
	public void setAID(String aid) {
		aidText = aid;
	}

	public String getAID() {
		return aidText;
	}

	public void setEnabled(boolean enabled) {
	}
	
	public void setSubType(String subType) {
		
	}

	public void setClickCommand(IExecuteCommand command) {
	}
	
	
}
