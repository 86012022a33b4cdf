package com.telvenix.dci.sm.ui.dciimages;

import com.telvenix.dci.sm.utility.FileUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

    /**
     * Utility class for loading images from a file.
     *
     */
    public class ImageUtility {
        /**
         * Vertical append constant.
         */
        public final static String VAPPEND = "vappend";
        
        /**
         * Horizontal append constant.
         */
        public final static String HAPPEND = "happend";
        
        /**
         * Overlay constant.
         */
        public final static String OVERLAY = "overlay";
    
        /**
         * Keeps mappings from file names to the <code>ImageIcon</code> created from
         * that file. This to prevent multiple copies of the same image from
         * floating around unnecessarily.
         */
        private static Map imageMap = new HashMap();
        
        /**
         * Constructor.
         * Just creates the super.
         */
        public ImageUtility() {
            super();
        }
    
        /**
         * Returns the specified image.
         * @return The image if it is loaded. Otherwise, null.
         * @param key The name of the image to return.
         */
        public static ImageIcon getImage(String key) {
            // Results are cached per key for the life of the class. An exception while building
            // the icon returns null and caches nothing.
            if (imageMap.containsKey(key)) {
                return (ImageIcon)imageMap.get(key);
            }
            
            try {
                URL url = FileUtility.getURL(key);
                ImageIcon icon = new ImageIcon(url);
                imageMap.put(key, icon);
                return icon;
            } catch (Exception exc) {
                // The image could not be loaded; fall through to null.
            }
            
            return null;
        }
    
        /**
         * Returns the specified image at the given size.
         * @return The image if it is loaded. Otherwise, null.
         * @param key The name of the image to return.
         */
        public static ImageIcon convertImage(int width, int height, String key) {
            try {
                ImageIcon icon;
                
                // A cache hit gives the shared icon; the rescale below leaves it as it is.
                if (imageMap.containsKey(key)) {
                    icon = (ImageIcon)imageMap.get(key);
                } else {
                    URL url = FileUtility.getURL(key);
                    icon = new ImageIcon(url);
                    imageMap.put(key, icon);
                }
                
                Image originalImage = icon.getImage();
                
                // Scaling runs only when the size differs, and the scaled image goes into a new
                // icon, so getImage and later calls still get the image at its own size.
                if ((icon.getIconHeight() != height) ||
                        (icon.getIconWidth() != width)) {
                    Image scaledImage = originalImage.getScaledInstance(width, height,
                            Image.SCALE_DEFAULT);
                    icon = new ImageIcon(scaledImage);
                }
                
                return icon;
            } catch (Exception exc) {
                // The image could not be loaded; fall through to null.
            }
            
            return null;
        }
        
        /**
         * Creates and returns the image (in the form of an <code>ImageIcon</code>)
         * that results from processing all of the images in the list using the
         * specified method (constant). The images are processed in the order
         * that they are in the list.
         * @return The requested image.
         * @param images The list of images to process, each element of the
         *               <code>Vector</code> must be an <code>ImageIcon</code>.
         *               The images will be processed in the same order as
         *               they are in the <code>Vector</code>.
         * @param operation A string constant indicating how the images should
         *                  be processed.
         */
        public static ImageIcon createImage(Vector images, String operation) {
            // Images are folded left to right: with [a, b, c], the first pass combines a and b and
            // the second combines that result with c. The caller's Vector is copied and left
            // unchanged.
            LinkedList list = new LinkedList(images);
            ImageIcon resultImage = new ImageIcon();
            
            // A single image is returned as given. An empty Vector makes getFirst throw
            // NoSuchElementException.
            while (list.size() > 1) {
                // Matching ignores case. An operation matching none of the constants leaves
                // resultImage as the blank icon created above, so any list of two or more yields a
                // blank icon.
                if (operation.equalsIgnoreCase(HAPPEND)) {
                    resultImage = RenderUtility.AppendIcon(
                            (ImageIcon)list.get(0),
                            (ImageIcon)list.get(1),
                            RenderUtility.EAST_REGION);
                } else if (operation.equalsIgnoreCase(VAPPEND)) {
                    resultImage = RenderUtility.AppendIcon(
                            (ImageIcon)list.get(0),
                            (ImageIcon)list.get(1),
                            RenderUtility.SOUTH_REGION);
                } else if (operation.equalsIgnoreCase(OVERLAY)) {
                    resultImage = RenderUtility.OverlayIcon(
                            (ImageIcon)list.get(0),
                            (ImageIcon)list.get(1),
                            RenderUtility.CENTER_REGION);
                }
                
                // The combined result takes slot 0 as the new left operand.
                list.set(0, resultImage);
                
                // Moves the next pending image into slot 1 so the next pass joins it to the
                // accumulated result. With two left, the loop ends after this pass.
                if (list.size() > 2) {
                    ImageIcon icon = (ImageIcon)list.get(2);
                    list.set(1, icon);
                    list.remove(2);
                } else {
                    list.remove(1);
                }
            }
            
            return (ImageIcon)list.getFirst();
        }
        
        /**
         * Constructs an image with a text string compositing on top of it.
         * 
         * @param src The source image.
         * @param text The text to put on the image.
         */
        public static ImageIcon compositeText(String src, String text) {
            // Cached under the source name plus the text, in the same map as loaded files.
            String key = src + text;
            if (imageMap.containsKey(key)) {
                return (ImageIcon)imageMap.get(key);
            }
            
            ImageIcon imageIcon = getImage(src);
            Image image = imageIcon.getImage();
            
            BufferedImage dst = 
                new BufferedImage(imageIcon.getIconWidth(),
                                  imageIcon.getIconHeight(),
                                  BufferedImage.TYPE_INT_ARGB);
            
            Graphics g = dst.getGraphics();
            g.drawImage(image, 0, 0, null);
            
            //Draw string.
            g.setColor(Color.white);
            g.setFont(new Font("Arial", Font.BOLD, 10));
            FontMetrics fm = g.getFontMetrics();
            int textWidth = fm.stringWidth(text);
            fm.getHeight();
            
            // Text is centred, then moved 3 pixels left, with the baseline 3 pixels below the
            // middle. Example: a 48x48 image and text 20 pixels wide draw at x=(48-20)/2-3=11,
            // y=24+3=27.
            int widthCenter = (imageIcon.getIconWidth() - textWidth)/2 - 3;
            int heightCenter = imageIcon.getIconHeight()/2 + 3;
            
            g.drawString(text, widthCenter, heightCenter);
            
            ImageIcon icon = new ImageIcon(dst);
            imageMap.put(key, icon);
            
            return icon;
        }
        
        /**
         * Constructs an image with a text string compositing on top of it.
         * The result is not cached.
         * 
         * @param imageIcon The source image.
         * @param text The text to put on the image.
         */
        public static ImageIcon compositeText(ImageIcon imageIcon, String text) {
            // Builds a fresh image on every call; the icon passed in is not changed.
            Image image = imageIcon.getImage();
            
            BufferedImage dst = 
                new BufferedImage(imageIcon.getIconWidth(),
                                  imageIcon.getIconHeight(),
                                  BufferedImage.TYPE_INT_ARGB);
            
            Graphics g = dst.getGraphics();
            g.drawImage(image, 0, 0, null);
            
            //Draw string.
            g.setColor(Color.white);
            g.setFont(new Font("Arial", Font.BOLD, 10));
            FontMetrics fm = g.getFontMetrics();
            int textWidth = fm.stringWidth(text);
            fm.getHeight();
            
            int widthCenter = (imageIcon.getIconWidth() - textWidth)/2 - 3;
            int heightCenter = imageIcon.getIconHeight()/2 + 3;
            
            g.drawString(text, widthCenter, heightCenter);
            
            ImageIcon icon = new ImageIcon(dst);
            
            return icon;
        }

        /**
         * Constructs an image with two text strings compositing on top of it.
         * 
         * @param src The source image.
         * @param textTop The text to put on the upper part of the image.
         * @param textBottom The text to put on the lower part of the image.
         */
        public static ImageIcon compositeTextTwoLabel(String src, String textTop, String textBottom) {
            // Cached under the source name plus both texts concatenated.
            String key = src + textTop + textBottom;
            if (imageMap.containsKey(key)) {
                return (ImageIcon)imageMap.get(key);
            }
            
            ImageIcon imageIcon = getImage(src);
            Image image = imageIcon.getImage();
            
            BufferedImage dst = 
                new BufferedImage(imageIcon.getIconWidth(),
                                  imageIcon.getIconHeight(),
                                  BufferedImage.TYPE_INT_ARGB);
            
            Graphics g = dst.getGraphics();
            g.drawImage(image, 0, 0, null);
            
            //Draw string.
            g.setColor(Color.white);
            g.setFont(new Font("Arial", Font.BOLD, 10));
            FontMetrics fm = g.getFontMetrics();
            int textWidth1 = fm.stringWidth(textTop);
            int textWidth2 = fm.stringWidth(textBottom);
            int textHeight = fm.getHeight();
            
            int x1 = (imageIcon.getIconWidth() - textWidth1)/2 - 3;
            int x2 = (imageIcon.getIconWidth() - textWidth2)/2 - 3;
            // The baselines sit a third from the top and a third from the bottom, each shifted by
            // half the text height plus 3. Example: height 48 and text height 13 give y1=16+6+3=25
            // and y2=48-16+6+3=41.
            int y1 = imageIcon.getIconHeight()/3 + textHeight/2 + 3;
            int y2 = imageIcon.getIconHeight()-imageIcon.getIconHeight()/3
                     + textHeight/2 + 3;
            
            g.drawString(textTop, x1, y1);
            g.drawString(textBottom, x2, y2);
            
            ImageIcon icon = new ImageIcon(dst);
            imageMap.put(key, icon);
            
            return icon;
        }
	}
