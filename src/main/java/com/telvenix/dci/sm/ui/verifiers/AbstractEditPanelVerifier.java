package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.lang.reflect.Method;

import javax.swing.JComponent;

/**
 * All Edit panel related verification belongs here.
 *
 */
public abstract class AbstractEditPanelVerifier extends AbstractVerifier implements IExecuteCommand{

	private static final String TITLE = "Input Error";

	protected IEditPanel editPanel; //This actually contains the panel being edited.
	
	/**
	 * All fields start empty; init must run before execute because the view, field name and title
	 * come from it.
	 */
	public AbstractEditPanelVerifier() {
		super((INodeView)null, (IMessageWrapper)null, (JComponent)null, "");
	}
	
	public void init(INodeView aNodeView, IMessageWrapper aMessage, JComponent aComponent, String aFieldName) {
		component = aComponent;
		message = aMessage;
		nodeView = aNodeView;
		fieldName = aFieldName;
		title = getTitle();
	}

	protected abstract String getTitle();

	protected abstract String getMessage();
	
	/**
	 * The dialog appears only when the field check reports an error.
	 */
	public void execute() {
		if (isVerifiedError()) {
			notificationMessage = getMessage();
			displayVerifierPanel(360, 210);
		}
	}
	
	/**
	 * Implement boolean method using the field name as the method name
	 * in the concrete class and call this method to print out the
	 * result. The result is a boolean value that indicates whether or
	 * not there is an error.
	 */
	public boolean isVerifiedError() {
		boolean errorFound = false;
		
		// For field "Freq" this calls a public no-argument verifyErrorFreq(). A missing method or
		// any exception is logged and counts as no error.
		String methodName = "verifyError" + fieldName;
		try {
			Class[] arguments = new Class[0];
			Method toInvoke = this.getClass().getMethod(methodName, arguments);
			Object invocationReturn = toInvoke.invoke(this);	
			// Only a result whose text is "true", in any case, counts as an error; a null result
			// is caught and treated as no error.
			errorFound = Boolean.valueOf(invocationReturn.toString()).booleanValue();
		} catch (Exception e) {
			DCILog.debug(new StringBuilder("Exception: ").append(this).append(".").append(methodName).append("(): ").append(e.toString()).toString());
		}

		return errorFound;
	}
	
	
	protected double getDouble(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException nfe) {
			return Double.NaN;
		}
	}

	/**
	 * Empty text counts as in range, and both limits are inclusive. Non-numeric text becomes NaN,
	 * which fails both comparisons, so it is out of range.
	 */
	protected boolean isInRange(String text, double aLowerLimit, double anUpperLimit) {
		if (text.length()>0) {
			double intValue = 0;	
			intValue = getDouble(text);
			if (intValue != Double.NaN && 
				intValue >= aLowerLimit &&
				intValue <= anUpperLimit) {
				return true;
			} else {
				return false;			
			}
		} else {
			return true;
		}
	}
}
