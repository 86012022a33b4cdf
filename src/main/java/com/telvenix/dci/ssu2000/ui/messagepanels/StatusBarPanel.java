/*
 * Observes router messages and draws the system status bar with the system name, reference, clock
 * and status. When audio is configured, it also shows an ACO button. A StatusBarMessage envelope
 * rebuilds the bar through initialize, and a CloseConnectionReturn envelope hides it and silences
 * audio. While the status is CRITICAL, MAJOR or MINOR, a Swing timer beeps once each second. The
 * audio flag, firstTime and acoTimer are shared between initialize and the inner AudioButton,
 * which toggles audio.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.SoftBevelBorder;

/**
 * StatusBarPanel displays the SystemStatusBar located at the bottom of the desktop.
 * 
 */
public class StatusBarPanel extends JPanel implements IObserver,
                                                      IComponent {

	private JPanel backPanel;
	private IInterfaceManager utility;
	private StatusBarMessageWrapper messageData;
	private BorderLayout layout = new BorderLayout(); // creates layout manager
	private ISystemStatusBar statusPanel = null;
	private Timer acoTimer;
	private AudioButton acoButton;
	private boolean audio = false;
	private boolean firstTime = true;

	public StatusBarPanel(IInterfaceManager aUtility) {
		utility = aUtility;
		utility.getSystemStatusBar();
		statusPanel = utility.getSystemStatusBar();
		setLayout(layout);
		// Registering as an observer and adding itself to the status bar happen once here, so each
		// instance receives updates for its whole life.
		utility.getRouter().addObserver(this);
		statusPanel.add(this);

		// Audio starts on only when the configuration allows it.
		if (SynCraftConfig.AUDIO())
			audio = true;

		// Swing timers repeat by default, so while running this beeps every 1000 ms on the event
		// dispatch thread.
		int delay = 1000; // milliseconds
		ActionListener taskPerformer = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Toolkit.getDefaultToolkit().beep();

			}
		};

		acoTimer = new Timer(delay, taskPerformer);
		acoTimer.stop();
		acoButton = new AudioButton();

	}

	@Override
	public void update(IMessageEnvelope changeMessage) {
		// Both keys are checked independently. An envelope carrying both first rebuilds the bar,
		// then hides it.
		if (changeMessage.getStringMessage("StatusBarMessage") != null) {
			// Each status message gets a fresh wrapper, and the previous data is discarded.
			messageData = new StatusBarMessageWrapper();
			messageData.setWrapperMessage(changeMessage.getStringMessage("StatusBarMessage"));
			initialize();
		}
		if (changeMessage.getStringMessage("CloseConnectionReturn") != null) {
			hideStatusBar();

		}
	}

	public void hideStatusBar() {
		removeAll();
		statusPanel.hideStatusBar();

		// Turn audio off when disconnected from network element
		audio = false;
		// Stopping here is paired with audio = false. The timer then can only start again if the
		// user turns audio back on and a later initialize starts it.
		acoTimer.setRepeats(false);
		acoTimer.stop();

	}

	/**
	 * Rebuilds the bar from messageData, so update must have set messageData first. The boxed
	 * labels are 130, 130, 50 and 75 pixels wide and 17 high, and only the status box passes true.
	 */
	public void initialize() {
		removeAll();
		backPanel = StatusPanel.createBackPanel(480, 28);

		backPanel.add(StatusPanel.createTitleLabel("System:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getSystemName(),
		                                           130,
		                                           17,
		                                           false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel("Reference:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getReferenceName(),
		                                           130,
		                                           17,
		                                           false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel("Clock:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getCurrentClock(),
		                                           50,
		                                           17,
		                                           false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel("Status:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(), 75,
		                                           17, true));
		if (SynCraftConfig.AUDIO()) {
			// Example: on the first message, a MAJOR status with audio on starts beeping. Any
			// non-alarm status stops the timer.
			if (messageData.getStatus().equalsIgnoreCase("CRITICAL")
			    || messageData.getStatus().equalsIgnoreCase("MAJOR")
			    || messageData.getStatus().equalsIgnoreCase("MINOR")) {
				// start timer if audio is allowed and timer is not running
				if (audio && !acoTimer.isRunning() && firstTime)
					acoTimer.start();
			} else
				// Device status is not an alarm, then stop the timer.
				acoTimer.stop();

			backPanel.add(Box.createHorizontalStrut(5));
			backPanel.add(StatusPanel.createTitleLabel("ACO:"));
			// Only the first build sets the button's icon to audio-on. Later builds instead
			// restart the timer when audio is on and the auto-alarm field reads AUTOALARM,
			// ignoring case.
			if (firstTime) {
				acoButton.setAudio();
				firstTime = false;
			} // After the first time only restart timer if audio is on and
			// auto alarm has been set
			else {
				if (audio && messageData.getAutoAlarm().equalsIgnoreCase("AUTOALARM")) {
					acoTimer.restart();
				}
			}
			// The same button instance is reused across rebuilds, so its icon and listener
			// persist.
			backPanel.add(acoButton);
			StatusPanel.setAcoLayout(backPanel, SwingConstants.CENTER);
		}

		add(backPanel);
		// Revalidate and repaint are needed because components were replaced after the panel was
		// already shown.
		revalidate();
		repaint();
		statusPanel.showStatusBar();
	}

	/**
	 * Toggles the outer panel's audio flag. Its icon reflects that flag only after the first click
	 * or setAudio.
	 */
	class AudioButton extends JButton implements ActionListener {
		ImageIcon audioImage;

		public AudioButton() {
			setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
			addActionListener(this);
		}

		public void setAudio() {
			audioImage = DCIImages.getIcon("audioOn.gif");
			setIcon(audioImage);
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			// Turn audio off
			if (audio) {
				audioImage = DCIImages.getIcon("audioOff.gif");
				audio = false;
				acoTimer.stop();
			} // Turn audio on
			else {
				// Turning audio back on does not start the timer. Beeping resumes only when a
				// later initialize starts or restarts it.
				audioImage = DCIImages.getIcon("audioOn.gif");
				audio = true;
			}

			setIcon(audioImage);
		}
	}

}
