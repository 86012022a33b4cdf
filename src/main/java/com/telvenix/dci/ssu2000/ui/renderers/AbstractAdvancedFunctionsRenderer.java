/*
 * Builds a Swing panel in two stacked halves: a module-specific panel supplied by the subclass on
 * top, and a titled "Configuration Functions" area below holding three buttons. In initialize,
 * setupCommands runs first so the subclass can fill buttonCommands; createControlPanel then pairs
 * each command with its key in BUTTON_KEYS by index. After the panel is built, the public flags
 * disableComponents and enableRestart decide whether a walk of the component tree disables
 * buttons, or enables only those labelled "Restart". Both walks only reach JButtons nested exactly
 * two JPanel levels below a Box.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class AbstractAdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer
{
    private static final String CONFIGURATION_TITLE = "Configuration Functions";

	/**
	 * Order matters: key i labels the button that runs buttonCommands[i], so this array and
	 * buttonCommands must stay the same length.
	 */
	private static final String[] BUTTON_KEYS = { "renderers.advanced.save", "renderers.advanced.restore_user", "renderers.advanced.restore_factory" };

	private String helpKey = "renderers.advanced.help";

	private IMessageWrapper messageData = null;
	private String 			helpID;
	private IG11nCommand []	buttonCommands;
	
	/**
	 * Both flags are read only inside initialize, so they must be set before the panel is built;
	 * changing them later has no effect on buttons already created.
	 */
	public boolean disableComponents = false;
	public boolean enableRestart = false; 
	
	public AbstractAdvancedFunctionsRenderer()
	{
		// Sized to match the three BUTTON_KEYS; entries stay null until setupCommands or
		// setCommands fills them.
		buttonCommands = new IG11nCommand[3];
	}

	/**
	 * This method must be used iff there is a need to change the command objects after the panel has been initialised. 	
	 */
	public void setCommands(IG11nCommand[] commands)
	{
		// Copies only as many entries as both arrays hold: passing five commands copies the first
		// three, and passing two replaces slots 0 and 1 while slot 2 keeps its old command. A null
		// argument throws NullPointerException.
		int size = Math.min(commands.length,buttonCommands.length);
		for(int i = 0; i < size; i++)
		{
			buttonCommands[i] = commands[i]; 
		}
	}
	
	public abstract JPanel getModuleSpecificPanel();

	public abstract void setupCommands();
		
	public void draw(INodeView aNodeView)
	{
		// Gives the base draw a new MessageWrapper rather than one looked up from the node view.
		currentMessage = new MessageWrapper();
		super.draw(aNodeView);
	}

	/**
	 * Method is responsible to build up the specific panel
	 */
	protected void initialize()
	{
		// Must run before createControlPanel reads buttonCommands, otherwise the buttons are built
		// from whatever the array held, null by default.
		setupCommands();
		JPanel mainArea = WidgetFactory.createNormalPanel();
		// Two rows of equal height: the module panel in row one, the configuration panel in row
		// two.
		mainArea.setLayout(new GridLayout(2, 1));
		mainArea.add(getModuleSpecificPanel());
		
		JPanel configPanel = WidgetFactory.createTitledWorkArea(CONFIGURATION_TITLE);
		configPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		Action[] lOutActions = new Action[3];
		configPanel.add(WidgetFactory.createControlPanel(BUTTON_KEYS, buttonCommands, lOutActions, null));
		mainArea.add(configPanel);
		super.add(mainArea);
		// If both flags are true, the enable walk runs second and wins: Restart buttons end up
		// enabled and every other button it reaches disabled.
		if(disableComponents)
		{
			disableComponents(mainArea);
		}
		if(enableRestart)
		{
			enableComponents(mainArea);
		}
	}

	/**
	 * Recurses into each nested JPanel and hands each Box to the private overload; a Box is not a
	 * JPanel, so a child takes at most one branch, and other component types are skipped.
	 */
	public void disableComponents(JPanel lControl) 
	{
	        Component[] lcontrolComponents = lControl.getComponents();
	        for (Component lcontrolComponent : lcontrolComponents)
	        {
	            if(lcontrolComponent instanceof JPanel)
	            {
	            	JPanel jpanel = (JPanel)lcontrolComponent;
	            	disableComponents(jpanel);	        		
	            }
	            if (lcontrolComponent instanceof Box)
	            {
	                Box boxComponent = (Box)lcontrolComponent;
	                disableComponents(boxComponent);
	            }
	        }
	 }

	/**
	 * Looks only at JButtons exactly two JPanel levels below the box (box, panel, panel, button)
	 * and disables them; buttons at any other depth under the box are not changed.
	 */
	private void disableComponents(Box lcontrolComponent)
	{
		Box boxComponent = lcontrolComponent; 
        Component[] boxComponents = boxComponent.getComponents();
        for (Component component : boxComponents)
        {
             if (component instanceof JPanel)
             {
            	JPanel restartPanel = (JPanel)component; 
            	Component[] panelComponents = restartPanel.getComponents();
            	for (Component panelComponent : panelComponents)
        		{
            		if (panelComponent instanceof JPanel)
            		{
			    		JPanel restartModulePanel = (JPanel)panelComponent;
                        Component[] moduleComponents = restartModulePanel.getComponents();
                        for(Component buttonComponent : moduleComponents)
                        {
                            if(buttonComponent instanceof JButton)
                            {
                                JButton button = (JButton) buttonComponent;
                                button.setEnabled(false);
                            }                               
                        }
            		}
        		}
             }
       }
	}
	/**
	 * Same recursive walk as disableComponents, but the Box overload turns buttons on or off by
	 * label.
	 */
	public void enableComponents(JPanel lControl) 
	{
	        Component[] lcontrolComponents = lControl.getComponents();
	        for (Component lcontrolComponent : lcontrolComponents)
	        {
	            if(lcontrolComponent instanceof JPanel)
	            {
	            	JPanel jpanel = (JPanel)lcontrolComponent;
	            	enableComponents(jpanel);	        		
	            }
	            if (lcontrolComponent instanceof Box)
	            {
	                Box boxComponent = (Box)lcontrolComponent;
	                enableComponents(boxComponent);
	            }
	        }
	 }
	/**
	 * For each JButton two JPanel levels below the box, a label equal to "Restart" ignoring case,
	 * such as "RESTART", enables the button; any other label, such as "Restart Now", disables it.
	 */
	private void enableComponents(Box lcontrolComponent)
	{
			Box boxComponent = lcontrolComponent; 
	        Component[] boxComponents = boxComponent.getComponents();
	        for (Component component : boxComponents)
	        {

	             if (component instanceof JPanel)
	             {
	            	JPanel restartPanel = (JPanel)component; 
	            	Component[] panelComponents = restartPanel.getComponents();
	            	for (Component panelComponent : panelComponents)
            		{
	            		if (panelComponent instanceof JPanel)
	            		{
				    		JPanel restartModulePanel = (JPanel)panelComponent;
	                        Component[] moduleComponents = restartModulePanel.getComponents();
	                        for(Component buttonComponent : moduleComponents)
	                        {
	                            if(buttonComponent instanceof JButton)
	                            {
	                                JButton button = (JButton) buttonComponent;
	                                if(button.getLabel().equalsIgnoreCase("Restart"))
	                                {
	                                	button.setEnabled(true);
	                                }
	                                else
	                                	button.setEnabled(false);
	                            }
	                        }
	            		}
            		}
	             }
	       }
	}
}
