package com.telvenix.dci.sm.g11n;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/** <p>
 * This is the most generic, access free concrete Command for the general
 * physically-free I18N constraints imposed on {@link IG11nClickCommand} 
 * objects.
 * <p>
 * It should be used either in-house (within the g11n package
 * itself) or on rare occasions where a class extension is not possible (e.g.
 * if generic Commands must be set under dangerous -- to your architecture --
 * conditions.
 * <p>
 * In general, the execute method for this Command will execute the
 * <code>{@link IClickCommand#execute(INodeProxy)}</code>
 * method on the Command passed in to the constructor.
 */
public class G11nIClickCommand extends AbstractG11nCommand 
    implements IG11nCommand, IG11nClickCommand
{
    IClickCommand uiCommand = null;
    INodeProxy thisProxy;
    /** <p>
     * Constructor 
     * <p>
     * Sets the underlying property key to the one specified.
     * <p>
     * The INodeProxy must be correct -- for this command it is used to pass
     * the the <code>execute(INodeProxy)</code> method in the {@link IClickCommand}.
     * 
     * @param aG11nKey
     * @param aProxy
     * @param aUiCommand
     */
    public G11nIClickCommand(String aG11nKey, INodeProxy aProxy, IClickCommand aUiCommand)
    {
        super(aG11nKey);
        // The proxy is fixed here and handed to every execute call.
        thisProxy = aProxy; 
        // If the click command is null, execute throws a NullPointerException.
        uiCommand = aUiCommand;
    }
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.g11n.IG11nClickCommand#getIClickCommand()
     */
    @Override
    public IClickCommand getIClickCommand() 
    {
      return uiCommand;
    }
    
    /**
     * Calls the <code>{@link IClickCommand#execute(INodeProxy)}</code> method
     * on the specified IClickCommand
     * 
     * @see com.telvenix.dci.sm.g11n.IG11nCommand#execute()
     * @see IClickCommand#execute(INodeProxy)
     */
    @Override
    public void execute() 
    {
        // Forwards to the click command with the stored proxy; the G11n key plays no part in
        // execution.
        uiCommand.execute(thisProxy);
    }
}
