package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HelpAboutDialog extends JDialog implements ActionListener {
    /**
     * Dotted prefix handed to ImageUtility.getImage together with each image file name.
     */
    public static final String IMAGE_PATH = "com.telvenix.dci.sm.ui.dciimages.";
    public static final String IMAGE_NAME = "HelpAboutNorth01.png";
    public static final String LOGO_NAME = "SymmetricomLogo01.png";
    private static final int WIDTH = 386;
    private static final int HEIGHT = 282;
    private Toolkit toolkit;
    private Image imageBitmap;
    private ImageIcon imageIcon;
    private Image logoBitmap;
    private ImageIcon logoIcon;
    private JLabel webLabel;

    public HelpAboutDialog(IInterfaceManager manager) {
        // The final true makes the dialog modal over the manager's frame.
        super(manager.getJFrame(), "About TimeCraft",true);
        // Must precede the panel builders, which read imageIcon and logoIcon.
        loadBitmaps();
        JPanel mainPanel = createMainPanel();
        mainPanel.add(createNorthPanel(),BorderLayout.NORTH);
        mainPanel.add(createCentrePanel(),BorderLayout.CENTER);
        mainPanel.add(createButtonPanel(),BorderLayout.SOUTH);
        positionDialog();
    }

    private void testCustomDrawing() {
   }

    /**
     * Sizes the dialog and centres it on the screen.
     */
    private void positionDialog() {
        GraphicsEnvironment ge =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Maximum window bounds leave out areas such as task bars, so the dialog centres within
        // the usable part of the screen.
        Rectangle rect = ge.getMaximumWindowBounds();
        // pack lays out the contents first so the preferred size read below reflects every added
        // part.
        pack();
        Dimension d = getPreferredSize();
        // With a 1920-pixel-wide area and a 400-pixel-wide dialog, x = 960 - 200 = 760; y is found
        // the same way from the heights.
        setBounds((int)(rect.getWidth()/2.0) - d.width / 2,
                  (int)(rect.getHeight()/2.0) - d.height / 2,
                  d.width,
                  d.height);
    }

    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBackground(Color.WHITE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // Installed as the content pane at once, so the constructor's later adds land in this
        // BorderLayout.
        setContentPane(mainPanel);
        return mainPanel;
    }

    private JLabel createNorthPanel() {
        return new JLabel(imageIcon,SwingConstants.CENTER);
    }

    private JPanel createCentrePanel() {
        JPanel centrePanel = new JPanel();
        centrePanel.setBackground(Color.white);
        // A vertical BoxLayout stacks the labels top to bottom, each centred by its X alignment.
        centrePanel.setLayout(new BoxLayout(centrePanel,BoxLayout.Y_AXIS));

        /* logotype */
        JLabel label = new JLabel(logoIcon,SwingConstants.CENTER);
        label.setAlignmentX(CENTER_ALIGNMENT);
        // Capping the maximum at the preferred size stops BoxLayout stretching the label to the
        // panel width, which would defeat the centring; every label below does the same.
        label.setMaximumSize(label.getPreferredSize());
        centrePanel.add(label);

        /* spacer */
        centrePanel.add(Box.createVerticalStrut(10));

        /* About TimeCraft label */
        JLabel synCraftLabel = new JLabel();
        synCraftLabel.setAlignmentX(CENTER_ALIGNMENT);
        // HTML text lets the label set font, size and weight; the version string is read from the
        // configuration class when the dialog is built.
        synCraftLabel.setText(
            "<html><p \"style=\"font-family: Arial; font-size: 18pt; color : #000000; font-weight : bold;\">" +
                             "TimeCraft " +
                             SynCraftConfig.VERSION() +
                             "</p></html>");
        synCraftLabel.setMaximumSize(synCraftLabel.getPreferredSize());
        centrePanel.add(synCraftLabel);

        /* spacer */
        centrePanel.add(Box.createVerticalStrut(10));

        /* Build number label */
        JLabel buildLabel = new JLabel();
        buildLabel.setAlignmentX(CENTER_ALIGNMENT);
        buildLabel.setText(
            "<html><p \"style=\"font-family: Arial; font-size: 10pt; color : #000000; font-weight : normal;\">" +
                               "Build number " +
                               SynCraftConfig.BUILD() +
                               "</p></html>");
        buildLabel.setMaximumSize(buildLabel.getPreferredSize());
        centrePanel.add(buildLabel);
        
        /* spacer */
        centrePanel.add(Box.createVerticalStrut(10));

        /* Copyright label */
        JLabel symmetricomLabel = new JLabel();
        symmetricomLabel.setAlignmentX(CENTER_ALIGNMENT);
        symmetricomLabel.setText("<html><p \"style=\"font-family: Arial; font-size: 12pt; color : #000000; font-weight : normal;\"> &copy;&nbsp;ExampleCorp 2019</p></html>");
        symmetricomLabel.setMaximumSize(symmetricomLabel.getPreferredSize());
        centrePanel.add(symmetricomLabel);

        /* spacer */
        centrePanel.add(Box.createVerticalStrut(10));

        /* Web address */
        JLabel webLabel = createWebLabel();
        webLabel.setAlignmentX(CENTER_ALIGNMENT);
        webLabel.setMaximumSize(webLabel.getPreferredSize());
        centrePanel.add(webLabel);

        /* spacer */
        centrePanel.add(Box.createVerticalStrut(10));

        return centrePanel;
    }

    /**
     * Creates the web link label, which changes colour on hover and opens the site when clicked.
     */
    private JLabel createWebLabel() {
        webLabel = new JLabel();
        webLabel.setText("<html><p \"style=\"font-family: Arial; font-size: 12pt; color : #0000ff; text-decoration : underline; text-align : left;\">http://www.vendor.example</p></html>");

        webLabel.setBackground(Color.WHITE);
        // Hover swaps the text to a red copy and leaving restores the blue one, giving a link-like
        // highlight; a click asks BrowserControl to open the address.
        webLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                BrowserControl.displayURL("http://www.vendor.example");
            }

            public void mouseEntered(MouseEvent e) {
                webLabel.setText("<html><p \"style=\"font-family: Arial; font-size: 12pt; color : #ff0000; text-decoration : underline; text-align : left;\">http://www.vendor.example</p></html>");
                // This repaint resolves to the enclosing dialog, so the whole window redraws with
                // the new text.
                repaint();
            }

            public void mouseExited(MouseEvent e) {
                webLabel.setText("<html><p \"style=\"font-family: Arial; font-size: 12pt; color : #0000ff; text-decoration : underline; text-align : left;\">http://www.vendor.example</p></html>");
                repaint();
            }

        });
        webLabel.getPreferredSize();
        webLabel.setBorder(BorderFactory.createEmptyBorder());
        webLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        return webLabel;
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.WHITE);
        JButton button = new JButton("OK");
        button.setBackground(Color.WHITE);
        button.addActionListener(this);
        // The size is taken before the line border replaces the default one and is then fixed, so
        // the button keeps the size it had with its default border.
        Dimension bSize = button.getPreferredSize();
        button.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        button.setPreferredSize(bSize);
        button.setFocusPainted(false);
        button.setRolloverEnabled(true);
        buttonPanel.add(button);
        return buttonPanel;
    }

    /**
     * Loads the header and logo images and waits until both are ready.
     */
    public void loadBitmaps() {
        Toolkit.getDefaultToolkit();

        ImageIcon image = (ImageUtility.getImage(IMAGE_PATH+IMAGE_NAME));
        Image sImage = image.getImage();
        ImageIcon logoImage = ImageUtility.getImage(IMAGE_PATH+LOGO_NAME);
        Image lImage = logoImage.getImage();
      try {
            // MediaTracker ids 0 and 1 register both images, and waitForAll blocks until each has
            // finished loading or failed, so the icons below are built from fully loaded images.
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(sImage,0);
            tracker.addImage(lImage,1);

            tracker.waitForAll();
        }
        catch (Exception e) {

        }
        // Fresh ImageIcons are built from the tracked images and kept in fields for the label
        // builders.
        imageBitmap = sImage;
        imageIcon = new ImageIcon(imageBitmap);
        logoBitmap = lImage;
        logoIcon = new ImageIcon(logoBitmap);
    }

    public void actionPerformed(ActionEvent e) {
        // Hiding ends the modal wait of whoever showed the dialog; the dialog object itself is
        // kept, not disposed.
        hide();
    }
}
