package com.telvenix.dci.sm.chart;

import com.telvenix.dci.sm.chart.chartdialog.ChartDialog;
import com.telvenix.dci.sm.chart.file.FileController;
import com.telvenix.dci.sm.chart.handlers.CursorController;
import com.telvenix.dci.sm.chart.handlers.InternalFrameHandler;
import com.telvenix.dci.sm.chart.popupmenu.MainPopUpMenu;
import com.telvenix.dci.sm.chart.printer.PrinterController;
import com.telvenix.dci.sm.logging.DCILog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;

/**
 * @brief This class is responsible for creating the ChartFrame that will
 *        contain all other components of the Chart Package.
 * 
 */

public class ChartFrame extends JFrame {

	/**
	 * String to hold the title.
	 */
	String title = "Acme Chart Package"; 

	/**
	 * The desktop.
	 */
	JDesktopPane desktop = new JDesktopPane();

	/**
	 * ChartFrame constructor.
	 */
	public ChartFrame() {
		// Created before the look and feel is set and before the frame is built or shown.
		createFileController();
		setLookAndFeel();
		intializeFrame();
		// Shown before the printer controller and help are created, so those are built against a
		// visible frame.
		setVisible(true);
		createPrinterController();
		createHelp();			
	} // Constructor

	/**
	 * This method sets the size of the frame depending on the screen width.
	 */
	private void setFrameSize() {
		// Always overwritten by the switch below, whose default is 0.
		int inset = 50; //Initial frame inset distance from top-left corner
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Only exact widths get an inset, e.g. 1280 gives inset 128: the frame sits at (128,128)
		// and is 1024 wide and 256 shorter than the screen. Any unlisted width fills the screen.
		switch ((int)screenSize.getWidth()) {
		case 800:
			inset = 0;
			break;
		case 1024:
			inset = 0;
			break;
		case 1152:
			inset = 64;
			break;
		case 1280:
			inset = 128;
			break;
		case 1600:
			inset = 288;
			break;
		default:
			inset = 0;
		}
		setBounds(inset, inset, screenSize.width - inset * 2, 
				screenSize.height - inset * 2);

	} // private void setFrameSize()


	/**
	 * Initializes ChartFrame.
	 */
	private void intializeFrame() {
		// Set information
		super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		super.setTitle(title); // setup our title
		setFrameIcon(); // frame icon

		// Place and size the frame
		setFrameSize();
		// Runs after setFrameSize, so the desktop fills the sized frame.
		createDesktop();
		createDialog();
	}

	/**
	 * Sets an icon for the frame.
	 */
	private void setFrameIcon() {
		super.setIconImage(DatumLogo.getImage());
	} // private void setFrameIcon()

	/**
	 * Create a PrinterController object.
	 */
	private void createPrinterController() {
		new PrinterController();
	} // private void createPrinterController()

	/**
	 * Creates a FileController object.
	 *  
	 */
	private void createFileController() {
		new FileController();
	}

	/**
	 * Creates a MDI desktop and an windows -handler for it.
	 */
	private void createDesktop() {
		// The desktop becomes the content pane before its window and cursor handlers are attached.
		setContentPane(desktop);
		new InternalFrameHandler(desktop);
		new CursorController(getRootPane());
	} // private void createDesktop()

	/**
	 * Creates a ChartDialog object.
	 *  
	 */
	private void createDialog() {
		new ChartDialog(this);
	} // private void createDialog()

	/**
	 * Creates the help and a MainPopUpMenu object.
	 *  
	 */
	private void createHelp() {
		new ChartHelp();
		MainPopUpMenu popup = new MainPopUpMenu();
		desktop.addMouseListener(popup);
	} // private void createHelp()

	/**
	 * Selects a chosen internal frame.
	 */
	private void selectJIF(JInternalFrame toSelect) {
		try {
			// This is done to bring the window to front and give it focus.
			toSelect.setSelected(true);
		}
		catch (PropertyVetoException pe) {
			DCILog.debug(getClass().getName() + "," + pe.getMessage() );
		}
	} // private void selectJIF(JInternalFrame toSelect)

	/**
	 * Sets the look and feel of the window.
	 */
	private void setLookAndFeel() {
		// Runs before intializeFrame, so the dialog and handlers created there use the system look
		// and feel.
		setSystemLandF();
		setBackground(Color.white);
	} // private void setLookAndFeel()

	/**
	 * Method which will set the system / OS look and feel.
	 */
	private void setSystemLandF() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {
			DCILog.debug(e.getMessage());
		}
	} // private void setSystemLandF()
}
