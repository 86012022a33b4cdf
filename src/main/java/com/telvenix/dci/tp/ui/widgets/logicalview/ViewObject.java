/*
 * Base component for logical view widgets that draw themselves in update instead of the normal
 * Swing painting; paint calls super.paint and then the subclass's update. It keeps its own x and
 * y, loads images by name through ImageUtility, and can build an ARGB pixel map so that contains
 * only reports hits on non-transparent pixels of a box centred on x and y. Without a map it falls
 * back to the component's own bounds test. Subclasses must supply update and every mouse handler.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * ViewObject is a superclass for various objects that need to
 * be painted/drawn on screen.
 */
@SuppressWarnings("serial")
public abstract class ViewObject extends JComponent implements MouseListener
{

    public static final String IMAGE_PATH = "com.telvenix.dci.tp.ui.widgets.logicalview.images.";

    protected Toolkit toolkit;

    protected Image iconImage;

    protected int x,y, height, width, id;
    protected static int globalId = 1;

    protected int[] pixels = null;
    protected boolean selected = false;
    protected Font font;

    protected boolean popupVisible = false;
    protected boolean mouseDrag = false;

    public ViewObject()
    {
    }

    public ViewObject(int x, int y)
    {
      this.x = x;
      this.y = y;
    }

    public boolean isPopupVisible()
    {
      return popupVisible;
    }

    /**
     * Loads each named image from the given path into the matching slot of
     * bitmapArray. Does nothing if the two arrays differ in length.
     *
     * @param bitmapNameArray
     * @param imagePath
     * @param bitmapArray
     */
    public void loadBitmaps(String[] bitmapNameArray,
                            String imagePath,
                            Image[]  bitmapArray)
    {

        if(bitmapNameArray.length != bitmapArray.length)
        {
            return;
        }

        Toolkit.getDefaultToolkit();

        for(int n=0; n < bitmapNameArray.length; n++)
        {
            ImageIcon image = ImageUtility.getImage(imagePath + bitmapNameArray[n]);
            Image sImage = image.getImage();

            try
            {
                // Waiting on the MediaTracker blocks until the image is fully loaded, so later
                // drawImage calls see complete pixels; any failure is ignored and the image is
                // stored anyway.
                MediaTracker tracker = new MediaTracker(this);
                tracker.addImage(sImage, 0);
                tracker.waitForID(0);
            }
            catch(Exception e)
            {
            }

            bitmapArray[n] = sImage;
        }
    }

    public void handlePopup(MouseEvent e)
    {
      if(hitTest(e.getX(), e.getY()))
      {
        isPopupVisible();
      }
    }

    protected void initPixelMap(Image iconImage, int width, int height)
    {
      // One int per pixel in row-major order; on interrupt or abort pixels is set back to null,
      // which makes contains fall back to super.contains.
      pixels = new int[width * height];
      PixelGrabber pg = new PixelGrabber(iconImage, 0, 0, width, height, pixels, 0, width);
      try
      {
        pg.grabPixels();
      }
      catch (InterruptedException e)
      {
        System.err.println("interrupted waiting for pixels!");
        pixels = null;
        return;
      }
      if ((pg.getStatus() & ImageObserver.ABORT) != 0)
      {
        System.err.println("image fetch aborted or errored");
        pixels = null;
        return;
      }
    }

    private int getPixel(int x, int y)
    {
      int result = 0;
      if(pixels != null)
      {
        // Row-major index: with width 162 the point (5, 2) reads pixels[2*162 + 5] = pixels[329];
        // callers must keep x and y inside the width by height box.
        result = pixels[y * width + x];
      }
      return result;
    }

    @Override
    public boolean contains(int x, int y)
    {
      boolean result = false;
      if(pixels != null)
      {
        // The hit box is centred on the stored x and y, not on the component's own origin.
        Rectangle rect = new Rectangle(this.x - width / 2, this.y - height / 2, width, height);
        if(rect.contains(x, y))
        {
            // Only non-transparent pixels count as a hit
            int pixel = getPixel(x - (this.x - width / 2), y - (this.y - height / 2));
            // Alpha is the top byte of the ARGB value, so 0x80FFFFFF gives 0x80 = 128, a hit,
            // while 0x00FFFFFF gives 0, a miss.
            int alpha = (pixel >> 24) & 0xff;
            if(alpha != 0)
            {
              result = true;
            }
        }
      }
      else
      {
        result = super.contains(x, y);
      }
      return result;
    }

    public boolean hitTest(int x, int y)
    {
        return contains(x,y);
    }

    @Override
    public void paint(Graphics g)
    {
      super.paint(g);
      update(g);
    }

    @Override
    public abstract void update(Graphics g);

    @Override
    public String toString()
    {
      return super.toString();
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
      // Returning false tells the image producer that this component wants no further image
      // updates.
      return false;
    }

    @Override
    public void setLocation(int x, int y)
    {
      // Only the stored fields change; super.setLocation is not called, so the component's actual
      // bounds are not moved.
      this.x = x;
      this.y = y;
    }

    // Mouse events to be handled by subclasses
    @ Override
	public abstract void mousePressed(MouseEvent e);
    @ Override
	public abstract void mouseReleased(MouseEvent e);
    @ Override
	public abstract void mouseClicked(MouseEvent e);
    @ Override
	public abstract void mouseEntered(MouseEvent e);
    @ Override
	public abstract void mouseExited(MouseEvent e);

}
