package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Renders an HTML message in a titled panel with Yes and No buttons below it,
 * or a single Ok button in read only mode.
 */
public class VerifierPanel extends JPanel implements IGenericPanel, IPanel {

    public static final String YES_BUTTON = "YesButton";
    public static final String NO_BUTTON = "NoButton";
    public static final String NO_CLICK = "NoClick";
    protected String title;
    protected boolean done = false;
    protected String message;
    protected INodeView nodeView;
    /**
     * buttonClicked stays NO_CLICK until a button is pressed. After that it holds YES_BUTTON,
     * NO_BUTTON or OK_BUTTON.
     */
    protected String buttonClicked = NO_CLICK;
    protected int panelWidth;
    protected int panelHeight;

    private IInterfaceManager theManager;
    private JPanel backPanel = WidgetFactory.createNormalPanel();
    private JPanel buttonBar = WidgetFactory.createNormalPanel();
    private LayoutManager theLayout = new BorderLayout();
    private JButton yesButton = WidgetFactory.createButton("Yes");
    private JButton noButton = WidgetFactory.createButton("No");
    private JButton okButton = WidgetFactory.createButton("Ok");
    /**
     * OK_BUTTON can only be recorded in read only mode, because only then is the Ok button on the
     * bar.
     */
    public static final String OK_BUTTON = "OkButton";

    public VerifierPanel(final String title, final String message, final INodeView aNodeView) {
        super();

        this.title = title;
        this.message = message;
        this.nodeView = aNodeView;

        // aNodeView must not be null. The manager is fetched once here and used later by
        // hideDialog.
        theManager = nodeView.getManager();
        // This calls the override below, which only records 640 x 480 as the reported size. The
        // component's bounds are left alone.
        setSize(640, 480);
        final Border lineBorder = WidgetFactory.createTitledBorder(getTitle());
        final Border outlineBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        super.setLayout(theLayout);
        super.setBackground(Color.white);
        // There is no bottom inset, so the button bar touches the lower edge.
        super.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        super.add(buttonBar, BorderLayout.SOUTH);

        //create html doc
        final HTMLEditorKit htmlKit = new HTMLEditorKit();
        final JEditorPane htmlPane = new JEditorPane();
        htmlPane.setEditorKit(htmlKit);
        htmlPane.setEditable(false);
        // Reader over the message text
        final BufferedReader in = new BufferedReader(new StringReader(message));
        // Load it in
        try {
            // The document is filled from offset 0. A null message throws in the StringReader
            // above, outside this try. A parse or read exception is dropped, and the pane shows
            // whatever was loaded before it.
            htmlKit.read(in, htmlPane.getDocument(), 0);
        } catch (final Exception ex) {
        }
        htmlPane.setBorder(BorderFactory.createCompoundBorder(lineBorder, outlineBorder));

        super.add(htmlPane, BorderLayout.CENTER);

        createButtonBar();
        // All three buttons get their listeners whatever the mode. Only the buttons placed on the
        // bar by createButtonBar can be pressed.
        setNoButton();
        setYesButton();
        setOkButton();

    }

    /**
     * Returns this panel
     *
     * @return Me
     */
    @Override
    public JPanel getPanel() {
        return this;
    }

    /**
     * Returns the panel title
     *
     * @return The title
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Allow display of yes button
     *
     * @param visible
     */
    public void setYesButtonVisible(final boolean visible) {
        // This has no visible effect in read only mode, because the Yes button is not on the bar
        // then.
        yesButton.setVisible(visible);
    }

    /**
     * Sets the captions of the Yes and No buttons
     *
     * @param aYesCaption
     * @param aNoCaption
     */
    public void setButtonCaptions(final String aYesCaption, final String aNoCaption) {
        yesButton.setText(aYesCaption);
        noButton.setText(aNoCaption);
    }

    /**
     * Gets the value associated wuith the selection by the user
     *
     * @return The value associated wuith the selection by the user
     */
    @Override
    public Object getDataObject() {
        return buttonClicked;
    }

    /**
     * Hides the dialog window
     */
    @Override
    public void hideDialog() {
        theManager.getDialog().hideDialog();
    }

    /**
     * Creates the button bar
     */
    private void createButtonBar() {

    	final boolean readOnly = SynCraftConfig.ReadOnly();
    	
        // The mode is read once, at construction. Changing it later does not rebuild the bar.
        if (!readOnly) {
            buttonBar.add(yesButton);
            buttonBar.add(noButton);
        } else {
            buttonBar.add(okButton);
        }
    }

    /**
     * Sets the button listener for yes and no actions.
     *
     * @param al The action listener
     */
    public void addButtonListeners(final ActionListener al) {
        // The Ok button is not included, so in read only mode al is never called. Swing runs al
        // before the internal listeners, so buttonClicked is not yet set when al runs.
        yesButton.addActionListener(al);
        noButton.addActionListener(al);
    }

    /**
     * Sets action information for the yes button
     */
    private void setYesButton() {
        yesButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent ev) {
                buttonClicked = YES_BUTTON;
                hideDialog();
            }
        });
    }

    /**
     * Sets action information for the no button processing when clicked
     */
    private void setNoButton() {
        noButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent ev) {
                buttonClicked = NO_BUTTON;
                hideDialog();
            }
        });
    }

    /**
     * Set the caption of the Ok button, just for the case of read only mode
     *
     * @param aOkCaption
     */
    public void setOkButtonCaption(final String aOkCaption) {
        // setButtonCaptions does not touch this button, so this is the only way to change its
        // caption.
        okButton.setText(aOkCaption);
    }

    /**
     * Sets action information for the Ok button
     */
    private void setOkButton() {
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent ev) {
                buttonClicked = OK_BUTTON;
                hideDialog();
            }
        });
    }

 

    /**
     * Implements Java Bean component for this panel object component
     *
     * @return Dimension of the component minimum size required
     */
    @Override
    public Dimension getPreferredSize() {
        // Preferred size is always the stored minimum, 640 x 480 unless setSize is called again.
        return getMinimumSize();
    }

    /**
     * Implements Java Bean component for this panel object component
     *
     * @return Dimension of the component minimum size required
     */
    @Override
    public Dimension getMinimumSize() {
        return new Dimension(this.panelWidth, this.panelHeight);
    }

    /**
     * Virtual methods to determine the size
     *
     * @param width The panel width
     * @param height The panel height
     */
    @Override
    public void setSize(final int width, final int height) {
        // super.setSize is not called. Only the values returned by getPreferredSize and
        // getMinimumSize change.
        this.panelWidth = width;
        this.panelHeight = height;
    }
}
