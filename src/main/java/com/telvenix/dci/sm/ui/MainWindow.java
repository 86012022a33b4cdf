package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.UIRouter;
import com.telvenix.dci.sm.g11n.IG11nBlock;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.uicommands.ExitMenuCommand;
import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * Main window of the desktop client
 */
public class MainWindow extends JFrame implements IMainWindow {
    private JMenuBar menuBar;
    protected IStringMessage connectMessage = null;

	/**
	 * This field shares the class's name. Inside MainWindow, InterfaceManager refers to this
	 * instance.
	 */
	private InterfaceManager InterfaceManager = new InterfaceManager();
	private DetailPanel consoleView;
	private IUIRouter theRouter;

	/**
	 * MainWindow builds a Desktop Client Window, and hides the supplied Splash Screen
	 * @param aStartupMessage
	 * @param splash
	 * @param atitle
	 */
	public MainWindow(IStringMessage aStartupMessage, SplashScreen splash, String atitle){
		// The router and frame are set on the manager before initFrame hands it to DetailPanel and
		// ApplicationMainMenu. The splash hides only after the window is visible.
		super(atitle);

        super.setIconImage(DCIImages.getIcon("symmetricom-logo.gif")
                .getImage());

        // The windowClosing listener runs ExitMenuCommand first, before Swing applies
        // EXIT_ON_CLOSE.
        super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        super.addWindowListener(new WindowAdapter() {
        	@Override
            public void windowClosing(WindowEvent e) {
        		ExitMenuCommand exit = new ExitMenuCommand();
        		exit.setInterfaceManager(InterfaceManager);
        		exit.execute();
                }
        });

		theRouter = new UIRouter();
		InterfaceManager.setRouter(theRouter);
	    InterfaceManager.setJFrame(this);
		// Must be set before initFrame, which picks the DetailPanel constructor by whether this is
		// null.
		connectMessage = aStartupMessage;
		initFrame();
		setVisible(true);
		splash.hideSplashScreen();
	}


	/**
	 * MainWindow builds a Desktop Client Window without a startup message,
	 * and hides the supplied Splash Screen
	 * @param atitle
	 * @param splash
	 */
	public MainWindow( String atitle, SplashScreen splash){
		super(atitle);
        super.setIconImage(DCIImages.getIcon("symmetricom-logo.gif")
                .getImage());

        super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        super.addWindowListener(new WindowAdapter() {
        	@Override
            public void windowClosing(WindowEvent e) {
        		ExitMenuCommand exit = new ExitMenuCommand();
        		exit.setInterfaceManager(InterfaceManager);
        		exit.execute();
                }
        });
		theRouter = new UIRouter();
		InterfaceManager.setRouter(theRouter);
	    InterfaceManager.setJFrame(this);
		initFrame();
		setVisible(true);
		splash.hideSplashScreen();
	}

	/**
	 * showIntlMsg takes a Message Block and displays the caption to the user
	 * @param aTempBlock message block containing the text to display
	 */
    public void showIntlMsg (final IG11nBlock aTempBlock) {
        JOptionPane.showMessageDialog(this, aTempBlock.getCaption());
        return;
    }

	/**
	 * setFrameSize centres a 1024x768 window on larger displays, and fills
	 * smaller displays
	 *
	 */
	private void setFrameSize () {
		// For example, on a 1280x1024 screen the insets are 128 and 128, giving a centred 1024x768
		// frame. On an 800x600 screen both insets are 0 and the frame fills the screen. The
		// initial 50s are always overwritten.
		int xinset = 50;
		int yinset = 50;

	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    Rectangle rect = ge.getMaximumWindowBounds();
	    if ((int)rect.getWidth() > 1024) {
		    xinset = ((int)rect.getWidth() - 1024) / 2;
		} else {
			xinset = 0;
		}

	    if ((int)rect.getHeight() > 768) {
		    yinset = ((int)rect.getHeight() - 768) / 2;
		} else {
			yinset = 0;
		}
	    setBounds(xinset, yinset, (int)rect.getWidth()-(xinset*2), (int)rect.getHeight()-(yinset*2));
	}

	/**
	 * initializes the JFrame
	 *
	 */
	private void initFrame(){
		setFrameSize();

		// Redirects standard error to standard output for the whole JVM, not only this window.
		System.setErr(System.out);
		String LandF = getLookAndFeel();

		// A null result or "System" in any case selects the platform look and feel. Any other
		// value names a theme pack under "themes" next to MainWindow. If loading fails, the error
		// is logged and the current look and feel stays.
		if (LandF != null && !LandF.equalsIgnoreCase("System")) {
			try {
                // Class resource paths always use '/', whatever the platform
                URL skinURL = MainWindow.class.getResource( "themes" + "/" + LandF);
				Skin skin = SkinLookAndFeel.loadThemePack(skinURL);
				SkinLookAndFeel.setSkin(skin);
				UIManager.setLookAndFeel(new SkinLookAndFeel());
			} catch (Exception e) {
				e.printStackTrace(Log.logData);
			}
		} else {
			try {
	            // Set System L&F
	            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	        }
		    catch (Exception e) {
	            // do nothing.
	        }
		}

		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

        if ( connectMessage != null ){
            consoleView = new DetailPanel( connectMessage, InterfaceManager, true, true );
		}else{
            consoleView = new DetailPanel( InterfaceManager, true, true );
		}

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        // HelpSystem.setHelpPath casts the menu bar to ApplicationMainMenu, so it must stay that
        // type.
        menuBar = new ApplicationMainMenu(InterfaceManager);
        setJMenuBar(menuBar);
        getContentPane().add(consoleView);


        JRootPane rootpane = getRootPane();

        // The root pane must be registered first; otherwise enableHelpKey returns without binding
        // F1.
        HelpSystem.setRootPane(rootpane);
		HelpSystem.enableHelpKey(rootpane, "TOP");
	}

	/**
	 * Reads the look and feel from the first line of the properties file.  If the file
	 * cannot be read, return null.
	 * @return property entry or null
	 */
	private String getLookAndFeel () {
		BufferedReader in = null;
		String LandF = null;
		try {
			in = new BufferedReader(new InputStreamReader(MainWindow.class.getResourceAsStream("lookandfeel.properties")));
			LandF = in.readLine();
			in.close();
		} catch (Exception e) {
			DCILog.debug(e.getMessage());
		}
		return LandF;
	}


	/**
	 * These interface methods are stubs: the getters return null or false, and the setters do
	 * nothing. helpIsAvailable always returns false.
	 */
	@Override
	public String getBaseLookAndFeel() {
		return null;
	}

	@Override
	public void setBaseLookAndFeel(String aLookAndFeelClass) {

	}


	@Override
	public void setCursor(Cursor aCursor) {

	}


	@Override
	public String getMode() {
		return null;
	}


	@Override
	public boolean helpIsAvailable() {
		return false;
	}


	@Override
	public IDetailPane getDetailPane() {
		return null;
	}


	@Override
	public void setDetailPane(IDetailPane aWindow) {

	}


	@Override
	public void removeWindowFromUI(IDetailPane aWindow) {

	}


	@Override
	public void activateWindow(IDetailPane aWindow) {

	}

}
