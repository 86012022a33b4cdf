/*
 * Draws one input port row as a fixed 243x44 component: a port-state image, an optional overlay
 * symbol, the port name, quality and frequency text, a signal image and the frame type, plus a
 * yellow border while the mouse is over it. The constructor derives the shown name from the AID
 * and loads three image sets through the inherited loadBitmaps. updateConfig turns a config
 * message into indexes into those image sets, passes any change of active input on to the shared
 * LogicalConnectorView, and repaints. update draws nothing until updateConfig has set the port
 * state.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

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

public class LogicalInputView extends
		ViewObject implements ILogicalViewObject, ILogicalViewAID,
		ITIMESOURCE {

	/**
	 * Size of the port bitmap; the constructor pins preferred, minimum and maximum size to it so
	 * layouts keep the row at exactly this size.
	 */
	public static final int BITMAP_WIDTH = 243;
	public static final int BITMAP_HEIGHT = 44;

	public static final String INPUT_PORT_REF_NAME = "logical_input_port_ref_03.png";
	public static final String INPUT_PORT_ENABLED_NAME = "logical_input_port_enabled_03.png";
	public static final String INPUT_PORT_DISABLED_NAME = "logical_input_port_disabled_03.png";
	
	public static final String DIGITAL_SIGNAL_OK_NAME = "digital_signal_ok_01.png";
	public static final String DIGITAL_SIGNAL_FAIL_NAME = "digital_signal_fail_01.png";
	public static final String ANALOG_SIGNAL_OK_NAME = "analog_signal_ok_01.png";
	public static final String ANALOG_SIGNAL_FAIL_NAME = "analog_signal_fail_01.png";
	public static final String SIGNAL_LOS_NAME = "signal_los_01.png";
	public static final String SIGNAL_BLANK_NAME = "signal_blank_01.png";
	
	public static final String MONITOR_SYMBOL_NAME = "monitor_symbol_03.png";
	public static final String DISABLE_SYMBOL_NAME = "disable_input_symbol_01.png";
	
	/**
	 * Indexes into signalNameArray and signalBitmapArray, so these values must follow that array's
	 * order; reordering one without the other shows the wrong image.
	 */
	public static final int DIGITAL_SIGNAL_OK = 0;
	public static final int DIGITAL_SIGNAL_FAIL = 1;
	public static final int ANALOG_SIGNAL_OK = 2;
	public static final int ANALOG_SIGNAL_FAIL = 3;
	public static final int SIGNAL_LOS = 4;
	public static final int SIGNAL_BLANK = 5;
	
	/**
	 * Port-state indexes into inputNameArray and inputBitmapArray, under the same order rule.
	 */
	public static final int INPUT_PORT_REF = 0;
	public static final int INPUT_PORT_ENABLED = 1;
	public static final int INPUT_PORT_DISABLED = 2;
	
	/**
	 * Overlay indexes into overlayNameArray and overlayBitmapArray, under the same order rule.
	 */
	public static final int MONITOR_SYMBOL = 0;
	public static final int DISABLE_SYMBOL = 1;
	
	/**
	 * Image file names; each name array has the same length and order as the Image array it is
	 * loaded into.
	 */
	private static final String signalNameArray[] = {	
			DIGITAL_SIGNAL_OK_NAME, 
			DIGITAL_SIGNAL_FAIL_NAME, 
			ANALOG_SIGNAL_OK_NAME, 
			ANALOG_SIGNAL_FAIL_NAME,
			SIGNAL_LOS_NAME,
			SIGNAL_BLANK_NAME};
	private static final String inputNameArray[] = {	
			INPUT_PORT_REF_NAME, 
			INPUT_PORT_ENABLED_NAME, 
			INPUT_PORT_DISABLED_NAME};
	private static final String overlayNameArray[] = {	
			MONITOR_SYMBOL_NAME, 
			DISABLE_SYMBOL_NAME};
	
	/**
	 * Static, so every row shares the same two fonts.
	 */
	private static Font nameFont = new Font("Arial", Font.PLAIN, 12);
	private static Font qualityFont = new Font("Arial", Font.PLAIN, 12);

	private Image signalBitmapArray[] = new Image[6];
	private Image inputBitmapArray[] = new Image[3];
	private Image overlayBitmapArray[] = new Image[2];
	
	/**
	 * Last active input index seen; starting at -1 makes the first updateConfig count as a change
	 * and notify the connector view.
	 */
	private int activePosition = -1;
	/**
	 * This row's own index, compared with activePosition to decide whether the ensemble and
	 * monitor settings apply to it.
	 */
	private int thisPosition = -1;
	private boolean rollover = false;
	/**
	 * signal, inputState and overlay hold indexes into the image arrays, with -1 meaning none
	 * chosen yet; each is kept next to the Image it selected.
	 */
	private int signal = -1;
	private Image signalImage;
	private int inputState = -1;
	private Image inputImage;
	private int overlay = -1;
	private Image overlayImage;
	private String displayName = "";
	private String aidText = "";
	/**
	 * Last input state taken from a message; "DISABLE" makes update leave out the quality text and
	 * the signal image.
	 */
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
	private String roFreq = "";
	private boolean los = false;
	
	/**
	 * Shared connector view, told the new active position whenever it changes.
	 */
	private LogicalConnectorView connectorView = null;
	
	public LogicalInputView(String name, int position, LogicalConnectorView connectorView) {
		addMouseListener(this);
		thisPosition = position;
		this.connectorView = connectorView;
		aidText = name;
		// Keeps the four characters before the dash for SPAN names and two for others; a name with
		// no dash, or ending in one, is shown whole. For "SPAN-A" the dash is at 4, so
		// substring(0) keeps "SPAN-A".
		int dashIndex = aidText.indexOf('-');
		if (dashIndex >= 0 && aidText.length() > (dashIndex + 1)) {
			if (aidText.startsWith("SPAN")) {
				displayName = aidText.substring(dashIndex - 4);
			} else {
				displayName = aidText.substring(dashIndex - 2);
			}
		} else {
			displayName = aidText;
		}
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;
		Dimension size = new Dimension(width, height);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		
		loadBitmaps(signalNameArray, "com.telvenix.dci.timesource.ui.widgets.logicalview.images.", signalBitmapArray);
		loadBitmaps(inputNameArray, "com.telvenix.dci.timesource.ui.widgets.logicalview.images.", inputBitmapArray);
		loadBitmaps(overlayNameArray, "com.telvenix.dci.timesource.ui.widgets.logicalview.images.", overlayBitmapArray);
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	@Override
	public void update(Graphics g) {
		// A row whose port state was never set by updateConfig stays blank.
		if (inputState != -1) {
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			int posx = x - width / 2;
			int posy = y - height / 2;
			// The port image is drawn first as the background so the overlay and text land on top
			// of it.
			if (inputImage != null)
				g2.drawImage(inputImage, 0, 0, this);
			if (overlayImage != null)
				g2.drawImage(overlayImage, 163, 15, this);
	
			g2.setFont(nameFont);
			FontMetrics fm = getFontMetrics(nameFont);
			int textWidth = fm.stringWidth(displayName);
			int ascent = fm.getAscent();
			// Right-aligns the name so it ends at x=54; a name 30 pixels wide starts at x=24.
			// Adding half the ascent to 20 sets the text roughly level with y=20.
			g2.drawString(displayName, 54 - textWidth, 20 + (ascent / 2));
			
			// Outside the DISABLE state the quality text is drawn, prefixed with roFreq for the
			// RO-A and RO-B inputs, matched ignoring case.
			if(!state.equals("DISABLE"))
			{
				String tmpStr = "";
				if(aidText.equalsIgnoreCase("RO-A"))
				{
					tmpStr = roFreq;
				}
				else if(aidText.equalsIgnoreCase("RO-B"))
				{
					tmpStr = roFreq;
				}
				
				tmpStr = tmpStr+qualityText;
				
				g2.setFont(qualityFont);
				fm = getFontMetrics(qualityFont);
				textWidth = fm.stringWidth(tmpStr);
				ascent = fm.getAscent();
				g2.drawString(tmpStr, 186, 6 + (ascent / 2));
				if (signalImage != null)
				{
					g2.drawImage(signalImage, 80, 2, this);
					g2.setFont(qualityFont);
					fm = getFontMetrics(qualityFont);
					textWidth = fm.stringWidth(frameType);
					ascent = fm.getAscent();
					g2.drawString(frameType, 144, 6 + (ascent / 2));
				}
			}
			else
			{
				// In the DISABLE state the signal image and quality text are left out, but the
				// frame type is still drawn while a signal image is selected.
				if (signalImage != null)
				{
					g2.setFont(qualityFont);
					fm = getFontMetrics(qualityFont);
					textWidth = fm.stringWidth(frameType);
					ascent = fm.getAscent();
					g2.drawString(frameType, 144, 6 + (ascent / 2));
				}
			}
			if (rollover) {
				g2.setColor(Color.YELLOW);
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				// A 2-pixel stroke is centred on the path, so starting at 1 and shrinking by 2
				// keeps it inside the bounds: for width 243 the rectangle runs from x 1 to 242 and
				// the stroke covers 0 to 243.
				g2.drawRect(strokeWidth / 2, strokeWidth / 2, width - strokeWidth, height - strokeWidth);
			}
		}
	}

	/**
	 * Only sets the flag and repaints; update draws the border from it.
	 */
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
	 * Takes the group's active input index and this row's config message; roFreq is refreshed on
	 * every call.
	 */
	public void updateConfig(int activeInput, ILogicalViewConfigMsgWrapper msgWrpr) {
		boolean changed = false;
		roFreq = msgWrpr.getRoFreq();
		if (activeInput != activePosition) {
			activePosition = activeInput;
			connectorView.setActivePosition(activePosition);
			changed = true;
		}
		// Ensemble and monitor pick the port state only for the active row: an empty or "ALW"
		// ensemble means reference, "INH" with monitor "INH" means disabled, "INH" with monitor
		// "ALW" means enabled, and any other pair keeps the previous state. Every other row shows
		// as enabled.
		if (thisPosition == activePosition) {
			String ens = msgWrpr.getEnsemble();
			String monitor = msgWrpr.getMonitor();
			if (ens != null && (ens.equals("") || ens.equalsIgnoreCase("ALW"))) {
				inputState = INPUT_PORT_REF;
			} else if (ens.equalsIgnoreCase("INH") && monitor.equalsIgnoreCase("INH")) {
				inputState = INPUT_PORT_DISABLED;
			} else if (ens.equalsIgnoreCase("INH") && monitor.equalsIgnoreCase("ALW")) {
				inputState = INPUT_PORT_ENABLED;
			}
			inputImage = inputBitmapArray[inputState];
		} else {
			inputState = INPUT_PORT_ENABLED;
			inputImage = inputBitmapArray[inputState];
		}
		// An empty signal type is treated as digital.
		String sigType = msgWrpr.getSignalType();
		if (sigType.equals("")) {
			sigType = "DIGITAL";
		}
		String aid = msgWrpr.getAID();
		String spanaLos = msgWrpr.getSpanALos();
		String spanbLos = msgWrpr.getSpanBLos();
		
		// First match wins: GPS, then a disabled port, then LOS on SPAN-A or SPAN-B by signal
		// type, then any AID starting with RO, then digital or analog OK. For example, SPAN-B with
		// ANALOG and span B "LOS" gives ANALOG_SIGNAL_FAIL, index 3. If nothing matches, signal
		// keeps its previous value.
		if(aid.equalsIgnoreCase("GPS"))
		{
			signal = SIGNAL_BLANK;
		}
		else if (inputState == INPUT_PORT_DISABLED) {
			signal = SIGNAL_BLANK;
		} else if (aid.equalsIgnoreCase("SPAN-A") && sigType.equalsIgnoreCase("DIGITAL") && spanaLos.equalsIgnoreCase("LOS")) {
			signal = DIGITAL_SIGNAL_FAIL;
		} else if (aid.equalsIgnoreCase("SPAN-A") && sigType.equalsIgnoreCase("ANALOG") && spanaLos.equalsIgnoreCase("LOS")) {
			signal = ANALOG_SIGNAL_FAIL;
		} else if (aid.equalsIgnoreCase("SPAN-B") && sigType.equalsIgnoreCase("DIGITAL") && spanbLos.equalsIgnoreCase("LOS")) {
			signal = DIGITAL_SIGNAL_FAIL;
		} else if (aid.equalsIgnoreCase("SPAN-B") && sigType.equalsIgnoreCase("ANALOG") && spanbLos.equalsIgnoreCase("LOS")) {
			signal = ANALOG_SIGNAL_FAIL;
		} else if (aid.startsWith("RO")) {
			signal = SIGNAL_BLANK;
		} else if (sigType != null && (sigType.equals("") || sigType.equalsIgnoreCase("DIGITAL"))) {
			signal = DIGITAL_SIGNAL_OK;
		} else if (sigType.equalsIgnoreCase("ANALOG")) {
			signal = ANALOG_SIGNAL_OK;
		}
		signalImage = signalBitmapArray[signal];
			
		// Forces a repaint on every call, whatever changed above.
		changed = true;
		
		if (changed)
			repaint();
	}

	/**
	 * Recomputes the overlay only when the message's input state differs from the cached one:
	 * "DISABLE" and "MONITOR" select their symbols and any other value clears it. Returns whether
	 * the state changed; the cached state also drives the DISABLE branch of update.
	 */
	private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr) {
		boolean changed = false;
		String msgState = msgWrpr.getInputState();
		if (!msgState.equals(state)) {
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

	public void setRemoved(boolean removed) {
		// not used
	}

	public void setEnabled(boolean enabled) {
		// not used
	}

	public void setClickCommand(IExecuteCommand command) {
		// not used
	}

	/**
	 * Replaces the AID used by the RO checks in update; displayName keeps what the constructor
	 * derived.
	 */
	public void setAID(String aid) {
		aidText = aid;
	}

	public String getAID() {
		return aidText;
	}

	public void setSubType(String subType) {
		// not used
	}

}
