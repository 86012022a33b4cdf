/*
 * Shows the IMC card in the logical view as a single fixed-size image. The constructor loads the
 * image, waits until it is fully loaded, and sizes the component to it. update then draws the
 * image at the component's top-left corner, and the mouse handlers do nothing.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

public class LogicalImcView extends ViewObject
{
	public static final String IMC = "logical_imc_blank01.png";


	public LogicalImcView()
	{
		super();
		toolkit = Toolkit.getDefaultToolkit();

		ImageIcon image = ImageUtility.getImage(
			"com.telvenix.dci.tp.ui.widgets.logicalview.images." + IMC);

		iconImage = image.getImage();

		// Waiting on the MediaTracker makes the pixel size available before it is read below,
		// because an image that is still loading can report -1 for its height and width.
		try
		{
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(iconImage, 0);
			tracker.waitForID(0);
		}
		catch (Exception e)
		{}

	  	height = iconImage.getHeight(null);
		width = iconImage.getWidth(null);

		// Preferred, minimum and maximum sizes are all set to the image size, so layouts neither
		// stretch nor shrink the card.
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
		Graphics2D g2 = (Graphics2D) g;
		int posx = x-(width/2);
		int posy = y-(height/2);
		// Drawing at 0,0 uses the component's own coordinates, which match the image size set in
		// the constructor.
		g2.drawImage(iconImage, 0 , 0, this);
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
}
