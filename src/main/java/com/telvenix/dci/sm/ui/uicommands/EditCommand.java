package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This command shows a named edit panel, working on a copy of the
 * message wrapper, in the manager's modal dialog.
 */
public class EditCommand implements IExecuteCommand
{
	WidgetModalDialog dialog;
	
	INodeView nodeView;
	
	String editPanelName;
	
	IMessageWrapper messageWrapper;
	
		
	public EditCommand(INodeView aNodeView, String anEditPanelString, IMessageWrapper aMessage)
	{
		nodeView = aNodeView;
		
		// The dialog is fetched once, at construction, from the view's manager.
		dialog = nodeView.getManager().getDialog();
		editPanelName = anEditPanelString;
		messageWrapper = aMessage;
	}
	
	/**
	 * Instantiates the edit panel, initializes it with a clone of the
	 * messageWrapper and sets it on the dialog.
	 */
	public void execute()
	{			
		try
		{
			Class editPanelClass = WidgetFactory.getPanelClass(editPanelName, nodeView.getManager());
			// The named class must implement IEditPanel and have an accessible no-argument
			// constructor.
			IEditPanel editPanel = (IEditPanel)editPanelClass.newInstance();
			
			// The panel gets a clone, so its edits do not go straight into messageWrapper.
			IMessageWrapper newMessage = (IMessageWrapper)messageWrapper.clone();
			editPanel.initialize(nodeView,newMessage);
			
			dialog.setEditPanel(editPanel);
		}
		catch ( Exception e )
		{
			// Any failure is only logged, and the dialog keeps whatever panel it had.
			DCILog.debug("Failed to instantiate the edit panel in EditCommand" + editPanelName);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
			
		}
	}
}
