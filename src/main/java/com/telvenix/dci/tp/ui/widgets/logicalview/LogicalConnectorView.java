package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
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
 * A fixed-size image of one connector type. setActivePosition and setOutputPort switch the type
 * only within its own family.
 */
public class LogicalConnectorView extends ViewObject
	implements ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER
{
	/** White background version of the OC connector in 
	 * the COMI and COMR positions. */
	public static final String INPUT_BLANK_NAME = "logical_input_connector_blank01.png";

	/**	Input connector in the 2-rx positions */
	public static final String INPUT_TEE_NAME = "logical_input_connector_tee01.png";

	/** Input connector in the 4-8 vertical positions */
	public static final String INPUT_VERT_NAME = "logical_input_connector_vert01.png";

	/** Input connector in the 1 and 16 positions */
	public static final String INPUT_TURN_NAME = "logical_input_connector_turn01.png";

	/** White background version of the turn connector */
	public static final String INPUT_TURN_BLANK_NAME = "logical_input_connector_turn_blank01.png";

	/** Blue OC2-EXT output connector */
	public static final String OUTPUT_PORT_BLUE_NAME = "logical_output_port_blue_01.png";

	/** Red OC2-EXT output connector */
	public static final String OUTPUT_PORT_RED_NAME = "logical_output_port_red_01.png";

	/** Grey OC2-EXT output connector */
	public static final String OUTPUT_PORT_GREY_NAME = "logical_output_port_grey_01.png";

	/** Down output on an IOC card in position 1 with connections active. */
	public static final String OUTPUT_DOWN_ENABLED_NAME = "logical_output_down_tee_enabled01.png";

	/** Down output on an IOC card in position 1 with no connections active. */
	public static final String OUTPUT_DOWN_DISABLED_NAME = "logical_output_down_tee_disabled01.png";

	/** Up output on an IOC card in position 16 with connections active. */
	public static final String OUTPUT_UP_ENABLED_NAME = "logical_output_up_tee_enabled_01.png";

	/** Up output on an IOC card in position 16 with no connections active. */
	public static final String OUTPUT_UP_DISABLED_NAME = "logical_output_up_tee_disabled_01.png";

	/** Horizontal output on an IOC card in a position other than 1 or 16 with connections active. */
	public static final String OUTPUT_RIGHT_NAME = "logical_output_right_tee_01.png";

	/** The invisible image covers the spot where the image for the right output connector goes.
	 */
	public static final String OUTPUT_BLANK_NAME = "logical_output_blank_01.png";

	/** A position where an IOC might go. */
	public static final int IOC_TOP = 0;

	/** A position where an IOC might go. */
	public static final int IOC_BOTTOM = 3;

	/** Input connector in position 8 or 9. */
	public static final int INPUT_BLANK = 0;

	/** Tee input connector in the monitor 1/2 positions */
	public static final int INPUT_TEE = 1;

	/** Input connector in the 4-8 vertical positions */
	public static final int INPUT_VERT = 2;

	/** Input connector in the 1-2 or 15-16 positions */
	public static final int INPUT_TURN = 3;

	/** Invisible input connector in the unused turn position (1 or 16) */
	public static final int INPUT_TURN_BLANK = 4;

	/** Blue OC2-EXT output connector */
	public static final int OUTPUT_PORT_BLUE = 5;

	/** Red OC2-EXT output connector */
	public static final int OUTPUT_PORT_RED = 6;

	/** Grey OC2-EXT output connector (off-card) */
	public static final int OUTPUT_PORT_GREY = 7;

	/** Down output on an IOC card in position 1 with connections active. */
	public static final int OUTPUT_DOWN_ENABLED = 8;

	/** Down output on an IOC card in position 1 with no connections active. */
	public static final int OUTPUT_DOWN_DISABLED = 9;

	/** Up output on an IOC card in position 16 with connections active. */
	public static final int OUTPUT_UP_ENABLED = 10;

	/** Up output on an IOC card in position 16 with no connections active. */
	public static final int OUTPUT_UP_DISABLED = 11;

	/** Horizontal output on an IOC card in a position other than 1 or 16 with connections active. */
	public static final int OUTPUT_RIGHT = 12;

	/** The invisible image covers the spot where the image for the output connectors goes.
	 */
	public static final int OUTPUT_BLANK = 13;




	/* Keep the following array and the above enums in parallel */
	private static final String[] connectorNameArray =
	{
		INPUT_BLANK_NAME,
		INPUT_TEE_NAME,
		INPUT_VERT_NAME,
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
	 * Each instance loads every image, so a type change only swaps the reference.
	 */
	private Image[] connectorBitmapArray = new Image[connectorNameArray.length];
	private int type = -1;

	private int position = -1;
	/**
	 * -1 means no position is active. Because this starts at -1, a first call with -1 changes
	 * nothing.
	 */
	private int activePosition = -1;
	private Image connectorImage = null;


	/** Define a connector.
	 * @param type one of the INPUT_* or OUTPUT_* types.
	 * @param position where the connector will be added.
	 */
	public LogicalConnectorView(int type, int position)
	{
		super();
		this.type = type;

		this.position = position;

		Toolkit.getDefaultToolkit();

		for (int n = 0; n < connectorNameArray.length; n++)
		{
			ImageIcon image = ImageUtility.getImage(
              "com.telvenix.dci.tp.ui.widgets.logicalview.images." +
			  connectorNameArray[n]);

			Image sImage = image.getImage();

			try
			{
				// Waiting until the image is loaded makes getWidth and getHeight report the real
				// size instead of -1. If the wait fails, the image is used as it is and its size
				// may still be unknown.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(sImage, 0);
				tracker.waitForID(0);
			}
			catch (Exception e)
			{}

			connectorBitmapArray[n] = sImage;
		}

		// The type must be 0 to 13, or this throws ArrayIndexOutOfBoundsException.
		connectorImage = connectorBitmapArray[type];

	  	// Preferred, minimum and maximum are all the image size, so the layout never stretches the
	  	// connector.
	  	height = connectorImage.getHeight(null);
		width = connectorImage.getWidth(null);

		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);

		x = 0;
		y = 0;
	}

	/**
	 * @see javax.swing.JComponent#paint(Graphics)
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
	}

	/**
	 * @see java.awt.Container#update(Graphics)
	  */
	public void update(Graphics g)
	{
		if (connectorImage != null)
		{
			Graphics2D g2 = (Graphics2D) g;
			int posx = x-(width/2);
			int posy = y-(height/2);
			// The image is drawn at the component origin, filling its fixed size.
			g2.drawImage(connectorImage, 0, 0, this);
		}
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e)
	{
	}


	/** Change the type of this connector if an output
	 * such as the OUTPUT_PORT_x
	 */
	public void setOutputPort(int portType)
	{
		// Only the port types 5 to 7 and OUTPUT_BLANK are accepted. Any other value is ignored
		// without error.
		if ( (portType >= OUTPUT_PORT_BLUE && portType <= OUTPUT_PORT_GREY)
			|| portType == OUTPUT_BLANK )
		{
			this.type = portType;
		  connectorImage = connectorBitmapArray[type];
		  repaint();
		}
	}

	/** Set this IMC or IOC connector to down, up, horizontal or invisible.
	 */
	public void setActivePosition(int pos)
	{
		// Repeating the current position does nothing, so there is no repaint.
		if (activePosition != pos)
		{
			activePosition = pos;

			// Input types 0 to 2 follow the active position relative to their own. A position
			// above this one gives vertical, this position gives tee, and a position below gives
			// blank. For example, at position 2: active 0 gives INPUT_VERT, 2 gives INPUT_TEE, and
			// 3 gives INPUT_BLANK. Since -1 is less than any position, no active position also
			// gives vertical.
			if (this.type < INPUT_TURN) // < 3
		 	{
			 	if (activePosition < position)
			 	{
				 	if (type != INPUT_VERT)
				 	{
					 	type = INPUT_VERT;
				  	connectorImage = connectorBitmapArray[type];
				  	repaint();
				 	}
				}
				else if (activePosition == position)
				{
				 	if (type != INPUT_TEE)
				 	{
					 	type = INPUT_TEE;
				  	connectorImage = connectorBitmapArray[type];
				  	repaint();
				 	}
			 	}
			 	else
			 	{
				 	if (type != INPUT_BLANK)
				 	{
					 	type = INPUT_BLANK;
				  	connectorImage = connectorBitmapArray[type];
				  	repaint();
				 	}
			 	}
			}
			else if (this.type >= INPUT_TURN && this.type <= INPUT_TURN_BLANK) // 3..4
			{
				// The turn connector is made invisible when no position is active.
				if (activePosition >= 0)
					this.type = INPUT_TURN;
				else
					this.type = INPUT_TURN_BLANK;

			 	connectorImage = connectorBitmapArray[type];
			 	repaint();
			}
			else if (this.type >= OUTPUT_DOWN_ENABLED && this.type <= OUTPUT_BLANK) // 8..13
			{
				// Output types 8 to 13 depend on where this IOC sits. The top points down, the
				// bottom points up, and any other position points right. With no active position
				// each is hidden. Port types 5 to 7 match no branch and are left for
				// setOutputPort.
				if (position == IOC_TOP)
				{
					if (position == activePosition)
					{
						type = OUTPUT_DOWN_ENABLED;
					}
					else
					{
						// At the top, another active IOC shows the disabled image, and no active
						// one hides the connector.
						if (activePosition == -1)
							type = OUTPUT_BLANK;
						else
							type = OUTPUT_DOWN_DISABLED;
					}
				}
				else if (position == IOC_BOTTOM)
				{
					if (position == activePosition)
					{
						type = OUTPUT_UP_ENABLED;
					}
					else
					{
						if (activePosition == -1)
							type = OUTPUT_BLANK;
						else
							type = OUTPUT_UP_DISABLED;
					}
				}
				else
				{
					if (activePosition >= 0)
						type = OUTPUT_RIGHT;
					else
						type = OUTPUT_BLANK;
				}

			 	connectorImage = connectorBitmapArray[type];
			 	repaint();
			}
		}
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setRemoved(boolean)
	 */
	public void setRemoved(boolean removed)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setClickCommand(IExecuteCommand)
	 */
	public void setClickCommand(IExecuteCommand command)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID#setAID(String)
	 */
	public void setAID(String aid)
	{
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID#getAID()
	 */
	public String getAID()
	{
		// setAID is ignored, so this connector always reports an empty AID.
		return "";
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID#setSubType(String)
	 */
	public void setSubType(String subType)
	{
	}
}
