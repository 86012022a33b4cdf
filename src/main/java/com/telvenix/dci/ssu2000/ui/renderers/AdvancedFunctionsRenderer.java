/*
 * Builds a Swing panel with two titled areas side by side: "Zero Phase", with one button each for
 * clock A and clock B, and "Restart", with warm and cold restart buttons. Each button is a
 * G11nCommandHolder that binds a command object, the renderer's nodeView and a verifier, and
 * WidgetFactory.createControlPanel pairs these holders by index with their text keys. The commands
 * are created inside the panel-building methods, so setupCommands has nothing to do here.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RestartOperationCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.ZeroPhaseCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.RestartOperationVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.ZeroClockAVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.ZeroClockBVerifier;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer
{
	private static final String CUSTOM_TITLE = "Zero Phase"; 
	private static final String RESTART_CUSTOM_TITLE = "Restart"; 

	private static final String[] CUSTOM_KEYS = { "renderers.advanced.system.clocka",
	                                              "renderers.advanced.system.clockb" };
	
	private static final String[] RESTART_CUSTOM_KEYS = { "renderers.advanced.system.restart.warm",
	                                              		  "renderers.advanced.system.restart.cold" };

	public AdvancedFunctionsRenderer()
	{
		super();
	}

	public void setupCommands()
	{
	}
	
	/**
	 * Supplies a new MessageWrapper instead of looking up a wrapper from the node view before
	 * delegating to the base draw.
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = new MessageWrapper();
		super.draw(aNodeView);
	}

	
	/**
	 * Method is responsible to build up the specific panel
	 */
	protected void initialize()
	{
		setupCommands();
		JPanel mainArea = WidgetFactory.createNormalPanel();
		// FlowLayout puts the zero-phase and restart areas next to each other and lets each keep
		// its preferred size.
		mainArea.setLayout(new FlowLayout());
		mainArea.add( getModuleSpecificPanel() );
		mainArea.add( getRestartOptionsPanel());
		super.add(mainArea);
	}

	public JPanel getModuleSpecificPanel()
	{
		
		// Both zero-phase commands use the AID override "ALL" and differ only in the clock they
		// are set to, A or B.
		ZeroPhaseCommand zeroClockA = new ZeroPhaseCommand();
		zeroClockA.setAIDOverride("ALL");
		zeroClockA.setClockA();
		IVerifierCommand zeroClockAVerifier = new ZeroClockAVerifier(); 
		
		ZeroPhaseCommand zeroClockB = new ZeroPhaseCommand();
		zeroClockB.setAIDOverride("ALL");
		zeroClockB.setClockB();
		IVerifierCommand zeroClockBVerifier = new ZeroClockBVerifier(); 
			
		
		// Index order must match CUSTOM_KEYS: entry 0 (clock A) goes with
		// "renderers.advanced.system.clocka" and entry 1 with "clockb". nodeView is captured here,
		// when initialize builds the panel.
		IG11nCommand[] lButtonCommands = { 
				new G11nCommandHolder(zeroClockA, nodeView, zeroClockAVerifier),
				new G11nCommandHolder(zeroClockB, nodeView, zeroClockBVerifier)		    
		    };
		
		

        // Sized from the key array so createControlPanel gets one slot per button, here two.
        Action[] lOutActions = new Action[CUSTOM_KEYS.length];

        JPanel lControl = WidgetFactory.createControlPanel(CUSTOM_KEYS, lButtonCommands, lOutActions, null);

        JPanel lResult = WidgetFactory.createTitledWorkArea(CUSTOM_TITLE);
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
        lResult.add(lControl);

        return lResult;
	}
	private JPanel getRestartOptionsPanel()
	{
		// The verifier is given this text; it contains HTML tags such as <br> and a font colour,
		// so it is meant to be shown in a component that renders HTML.
		String warmErrorMessage = "You are about to restart all CPU-based modules throughout the entire system, "
			+ "which will roughly take about 10 minutes and connection with TimeCraft will be lost. \n " +
			"<br><font color=\"red\">With WARM START, the COMM network IP address shall not be preserved</font>";
		RestartOperationCommand warmRestart = new RestartOperationCommand();
		// The warm and cold commands differ only in the TL1 command string they are given,
		// "RST-WARM" or "RST-COLD", and in the message their verifier holds.
		warmRestart.setTl1Command("RST-WARM");
		RestartOperationVerifier warmVerifier = new RestartOperationVerifier(warmErrorMessage);
		String coldErrorMessage = "You are about to restart all CPU-based modules throughout the entire system, "
			+ "which will roughly take about 10 minutes and connection with TimeCraft will be lost. \n <br>With COLD START, the COMM network IP address shall be preserved";
		
		RestartOperationCommand coldRestart = new RestartOperationCommand();
		coldRestart.setTl1Command("RST-COLD");
		RestartOperationVerifier coldVerifier = new RestartOperationVerifier(coldErrorMessage);
		
		
				
		
		// Order must match RESTART_CUSTOM_KEYS: warm restart first, cold restart second; swapping
		// either array alone would put the wrong label on each button.
		IG11nCommand[] lButtonCommands = { 
				new G11nCommandHolder(warmRestart, nodeView, warmVerifier),
				new G11nCommandHolder(coldRestart, nodeView, coldVerifier)		    
		    };
		
		

        Action[] lOutActions = new Action[RESTART_CUSTOM_KEYS.length];

        JPanel lControl = WidgetFactory.createControlPanel(RESTART_CUSTOM_KEYS, lButtonCommands, lOutActions, null);

        JPanel lResult = WidgetFactory.createTitledWorkArea(RESTART_CUSTOM_TITLE);
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
        lResult.add(lControl);

        return lResult;
		
	}
}
