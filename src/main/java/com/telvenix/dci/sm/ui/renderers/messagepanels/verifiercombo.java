package com.telvenix.dci.sm.ui.renderers.messagepanels;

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
 * Renders an HTML message in a titled panel with a single cancel button below it.
 */
public class verifiercombo extends JPanel implements IGenericPanel, IPanel {

    /**
     * The value is "OKButton", unlike "OkButton" in the other panels, so callers must compare
     * against this class's own constant.
     */
    public static final String OK_BUTTON = "OKButton";
    public static final String NO_CLICK = "NoClick";
    protected String title;
    protected boolean done = false;
    protected String message;
    protected INodeView nodeView;
    protected String buttonClicked = NO_CLICK;
    protected int panelWidth;
    protected int panelHeight;

    private IInterfaceManager theManager;
    private JPanel backPanel = WidgetFactory.createNormalPanel();
    private JPanel buttonBar = WidgetFactory.createNormalPanel();
    private LayoutManager theLayout = new BorderLayout();
    /**
     * Whatever its caption, pressing this button records OK_BUTTON.
     */
    private JButton okButton = WidgetFactory.createButton("cancel");


    public verifiercombo(final String title, final String message, final INodeView aNodeView) {
        super();

        this.title = title;
        this.message = message;
        this.nodeView = aNodeView;

        // aNodeView must not be null. The manager is fetched once here and used later by
        // hideDialog.
        theManager = nodeView.getManager();
        // This calls the override below, which only stores 640 x 480 as the reported size.
        setSize(640, 480);
        final Border lineBorder = WidgetFactory.createTitledBorder(getTitle());
        final Border outlineBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        super.setLayout(theLayout);
        super.setBackground(Color.white);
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
            // above, outside this try. Parse and read exceptions are dropped, leaving any
            // partially loaded text.
            htmlKit.read(in, htmlPane.getDocument(), 0);
        } catch (final Exception ex) {
        }
        htmlPane.setBorder(BorderFactory.createCompoundBorder(lineBorder, outlineBorder));

        super.add(htmlPane, BorderLayout.CENTER);

        createButtonBar();
        setNoButton();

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
     * Sets the button caption; only the second caption is used
     *
     * @param aYesCaption
     * @param aNoCaption
     */
    public void setButtonCaptions(final String aYesCaption, final String aNoCaption) {

        okButton.setText(aNoCaption);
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
        buttonBar.add(okButton);
    }

    /**
     * Adds a listener to the single button. Swing notifies it before the internal listener, so
     * buttonClicked is still NO_CLICK when it runs.
     */
    public void addButtonListeners(final ActionListener al) {
        okButton.addActionListener(al);
    }

    /**
     * Despite its name, this wires the single button. It stores OK_BUTTON before hiding the
     * dialog, so the result is ready once the dialog closes.
     */
    private void setNoButton() {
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
