/*
 * Checks that convertImage returns an icon at the requested size while a later getImage of the
 * same path still gives the icon at its own width, e.g. width w stays w after a conversion to 2w
 * by 3w.
 */
package com.telvenix.dci.sm.ui.dciimages;

import static org.junit.Assert.assertEquals;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageUtilityTest
{
    private static final String IMAGE = "com/telvenix/dci/prr10/ui/dciimages/prrUnit.gif";

    @Test
    public void convertingAnImageLeavesTheCachedImageAtItsOwnSize()
    {
        ImageIcon original = ImageUtility.getImage(IMAGE);
        int width = original.getIconWidth();

        ImageIcon scaled = ImageUtility.convertImage(width * 2, width * 3, IMAGE);

        assertEquals(width * 2, scaled.getIconWidth());
        assertEquals(width, ImageUtility.getImage(IMAGE).getIconWidth());
    }
}
