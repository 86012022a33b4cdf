/*
 * Builds an undecorated window holding an image above a one-line status label, centres it on the
 * screen, and shows or hides it on the Swing event thread. The constructor builds the window.
 * getUpdater wraps the label in a UiUpdate so callers can change its text. main shows the window,
 * posts three status texts two seconds apart, then hides it and ends the process.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Class Name: SplashScreen Class Description: this class is used to create a
 * splash screen on startup of application
 * 
 */
public class SplashScreen {
	private JWindow splashScreen = null;
	private JLabel splashLabel = null;

	public static void main(String[] args) {
		SplashScreen splash = new SplashScreen();
		UiUpdate updater = splash.getUpdater();
		splash.showSplashScreen();
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		updater.showString("Loading default values");
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		updater.showString("Initializing proxies");
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		updater.showString("Initializing user interface");
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		splash.hideSplashScreen();
		System.exit(0);
	}

	/**
	 * Call this before hideSplashScreen's task runs, because that task clears splashLabel. Each
	 * call returns a new wrapper around the same label.
	 */
	public UiUpdate getUpdater() {
		return new UiUpdate(splashLabel);
	}

	public SplashScreen() {
		createSplashScreen();
	}

	public void createSplashScreen() {
		splashScreen = new JWindow();
		JPanel content = (JPanel) splashScreen.getContentPane();
		content.setBackground(Color.white);
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		progressPanel.setBackground(Color.white);
		ImageIcon theImage = DCIImages.getIcon("Timecraftsplash.jpg");
		JLabel label = new JLabel(theImage);
		splashLabel = new JLabel("Loading...", SwingConstants.CENTER);
		splashLabel.setFont(new Font("Verdana", Font.PLAIN, 12));
		splashLabel.setForeground(Color.black);
		progressPanel.add(splashLabel);
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(label);
		content.add(progressPanel);
		content.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		int x = 0;
		int y = 0;
		int width = theImage.getIconWidth();
		// The extra 2 pixels cover the one-pixel border at the top and bottom.
		int height = theImage.getIconHeight() + progressPanel.getPreferredSize().height + 2;
		// setBounds fixes the size, and setLocation then reads that size to centre the window. For
		// a 1920x1080 screen and a 400x317 window, the corner lands at 760, 382.
		splashScreen.setBounds(x, y, width, height);
		splashScreen.setLocation(screen.width / 2 - (splashScreen.getSize().width / 2), screen.height / 2 - (splashScreen.getSize().height / 2));
	}

	public void showSplashScreen() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashScreen.setVisible(true);
			}
		});
	}

	/**
	 * The window and label references are cleared inside the queued task, so createSplashScreen
	 * must run again before showSplashScreen is used once more.
	 */
	public void hideSplashScreen() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				splashScreen.setVisible(false);
				splashScreen = null;
				splashLabel = null;
			}
		});
	}
}
