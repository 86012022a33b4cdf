// Stand-in for the JClass component encoder: paints a component into an image and writes it with javax.imageio.
package com.klg.jclass.util.swing.encode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JCEncodeComponent {

	public static final int JPEG = 1;

	/**
	 * Writes the component, at its current size, to the stream in the given format.
	 */
	public static void encode(int format, Component component, OutputStream out)
			throws EncoderException, IOException {
		if (format != JPEG) {
			throw new EncoderException("Unsupported format " + format);
		}
		if (component.getWidth() <= 0 || component.getHeight() <= 0) {
			throw new EncoderException("Component has no size");
		}
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(component.getBackground() == null ? java.awt.Color.white : component.getBackground());
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		// The tree lock keeps a pending layout of the parent from resizing the component mid-paint.
		synchronized (component.getTreeLock()) {
			component.setSize(image.getWidth(), image.getHeight());
			if (component instanceof Container) {
				((Container) component).doLayout();
			}
			component.printAll(g);
		}
		g.dispose();
		if (!ImageIO.write(image, "jpeg", out)) {
			throw new EncoderException("No JPEG writer");
		}
	}
}
