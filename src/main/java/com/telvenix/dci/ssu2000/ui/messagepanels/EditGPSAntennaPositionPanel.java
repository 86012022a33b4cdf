/*
 * Builds the GPS antenna position edit panel. A Selection Method pair of radio buttons switches
 * between two panels. The automatic panel has an averages field that starts at 300. The manual
 * panel has latitude, longitude and height fields filled from the wrapper. Each text field gets an
 * EditGPSAntennaPositionVerifier wrapped in a Verifier, plus a TrackFocusTrail focus listener. The
 * starting mode comes from the wrapper's "Mode" value. Later clicks on the radio buttons rebuild
 * contentPanel with the chosen panel and repack the dialog.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditGPSAntennaPositionVerifier;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * EditGPSAntennaPositionPanel is a panel class which allows user to change the
 * position parameter, such as latitude, longitude and Height for both modes
 * manual and automatic mode.
 */

public class EditGPSAntennaPositionPanel extends AbstractEditPanel
    implements IEditPanel, ISSU2000, ActionListener {

    JPanel mainPanel = WidgetFactory.createNormalPanel();

    JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Input Parameters");

    JPanel automaticPanel = WidgetFactory.createTitlePanel("Automatic Pos. Calc.");

    JPanel manualPanel = WidgetFactory.createTitlePanel("Manual Position Calculation");

    JPanel selectionMethodPanel = WidgetFactory
        .createTitlePanel("Selection Method");

    /**
     * Groups the two radio buttons so that selecting one clears the other.
     */
    ButtonGroup selectionGroup = new ButtonGroup();

    JRadioButton manualButton;

    JRadioButton automaticButton;

    IMessageWrapper messageWrapper;

    /**
     * Default constructor of EditGPSAntennaPositionPanel class. Empty
     * implementation.
     * 
     */

    public EditGPSAntennaPositionPanel() {
    }

    /**
     * This method overrides an abstract initialize method in AbstractEditPanel
     * class which initializes the panel with node view and message wrapper
     * parameters and also according to our functionality it create the panel.
     * 
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(INodeView
     *      , IMessageWrapper)
     * @param aNodeView
     *            node view.
     * @param aMessage
     *            message wrapper that contains configuration information.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = aMessage;
        // With a null wrapper nothing is built, so nodeView's dialog is never repacked here.
        if (this.messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {

        super.add(this.mainPanel);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(contentPanel);

        createSelectionMethodPanel();

        createAutomaticPanel();

        createManualPanel();

        // The manual panel is placed first; setPositionPanel then adds whichever panel the mode
        // selects into the same CENTER region.
        this.contentPanel.add(manualPanel, BorderLayout.CENTER);

        // Any mode other than "Automatic", in any case, falls through to manual.
        if (this.messageWrapper.getString("Mode").equalsIgnoreCase("Automatic")) {

            // setSelected does not fire an ActionEvent, so the matching panel has to be shown
            // explicitly here.
            automaticButton.setSelected(true);
            setPositionPanel(automaticPanel);

        } else {

            manualButton.setSelected(true);
            setPositionPanel(manualPanel);
        }

        addHelpButtonVerifierListener();

        // Sizes are fixed only after every panel has its content, so each border fits its
        // children.
        WidgetFactory.fixPreferredSizeTitledBorder(automaticPanel);
        WidgetFactory.fixPreferredSizeTitledBorder(manualPanel);
        WidgetFactory.fixPreferredSizeTitledBorder(selectionMethodPanel);
        WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

    }

    private void createManualPanel() {

        // Three rows of label and field pairs: latitude, longitude, height.
        this.manualPanel.setLayout(new GridLayout(3, 2));

        this.manualPanel.add(WidgetFactory.createDisplayLabel("Latitude"));

        JTextField latitudeText = WidgetFactory.createEditField("Latitude",
            this.messageWrapper.getString("Latitude"));

        this.manualPanel.add(latitudeText);

        // Each verifier gets the field and the key it edits, here "Latitude", together with the
        // node view and wrapper.
        EditGPSAntennaPositionVerifier latitudeCommand = new EditGPSAntennaPositionVerifier(
            this.nodeView, this.messageWrapper, latitudeText, "Latitude");

        // The Verifier is installed as the field's InputVerifier, so the check runs when focus
        // tries to leave the field.
        latitudeText.setInputVerifier(new Verifier(this.nodeView, latitudeCommand));

        latitudeText.addFocusListener(new TrackFocusTrail());

        this.manualPanel.add(WidgetFactory.createDisplayLabel("Longitude"));

        JTextField longitudeText = WidgetFactory.createEditField("Longitude",
            this.messageWrapper.getString("Longitude"));

        this.manualPanel.add(longitudeText);

        EditGPSAntennaPositionVerifier longitudeCommand = new EditGPSAntennaPositionVerifier(
            this.nodeView, this.messageWrapper, longitudeText, "Longitude");

        longitudeText.setInputVerifier(new Verifier(this.nodeView,
            longitudeCommand));

        longitudeText.addFocusListener(new TrackFocusTrail());

        this.manualPanel.add(WidgetFactory.createDisplayLabel("Height"));

        JTextField heightText = WidgetFactory.createEditField("Height",
            this.messageWrapper.getString("Height"));

        this.manualPanel.add(heightText);

        EditGPSAntennaPositionVerifier heightCommand = new EditGPSAntennaPositionVerifier(
            this.nodeView, this.messageWrapper, heightText, "Height");

        heightText.setInputVerifier(new Verifier(this.nodeView, heightCommand));

        heightText.addFocusListener(new TrackFocusTrail());
    }

    private void createAutomaticPanel() {

        // Unlike the manual fields, this field is not filled from the wrapper. It gets a fixed
        // default of 300 and is named by hand below.
        JTextField averageText = WidgetFactory.createEditField();

        // Two rows: the label above the field.
        this.automaticPanel.setLayout(new GridLayout(2, 1));

        this.automaticPanel.add(WidgetFactory.createDisplayLabel("# Averages"));

        averageText.setText(new String("300"));

        averageText.setName("Average");

        this.automaticPanel.add(averageText);

        EditGPSAntennaPositionVerifier averageCommand = new EditGPSAntennaPositionVerifier(
            this.nodeView, this.messageWrapper, averageText, "Average");

        averageText.setInputVerifier(new Verifier(this.nodeView, averageCommand));

        averageText.addFocusListener(new TrackFocusTrail());
    }

    private void createSelectionMethodPanel() {

        this.contentPanel.add(selectionMethodPanel, BorderLayout.NORTH);

        automaticButton = new JRadioButton("Automatic");

        // Both buttons carry the name "Mode", the same key the wrapper is read with.
        automaticButton.setName("Mode");

        automaticButton.addActionListener(this);

        automaticButton.setOpaque(false);

        automaticButton.addFocusListener(new TrackFocusTrail());

        // Clicking this button does not first run the focused text field's verifier, so an invalid
        // entry cannot block a mode switch.
        automaticButton.setVerifyInputWhenFocusTarget(false);

        manualButton = new JRadioButton("Manual");

        manualButton.setName("Mode");

        manualButton.setOpaque(false);

        manualButton.addActionListener(this);

        manualButton.setVerifyInputWhenFocusTarget(false);

        manualButton.addFocusListener(new TrackFocusTrail());

        selectionGroup.add(automaticButton);

        selectionGroup.add(manualButton);

        selectionMethodPanel.add(automaticButton);

        selectionMethodPanel.add(manualButton);
    }

    /**
     * Shows the position panel that matches the selected mode button.
     */

    public void actionPerformed(ActionEvent e) {

        // Only the two radio buttons register this listener, so the source is always one of them.
        JRadioButton button = (JRadioButton) e.getSource();
        // Clearing and re-adding the selection panel leaves exactly one position panel in
        // contentPanel.
        this.contentPanel.removeAll();
        this.contentPanel.add(selectionMethodPanel, BorderLayout.NORTH);
        if (button.getText().equalsIgnoreCase("Automatic")) {
            setPositionPanel(automaticPanel);
        } else {
            setPositionPanel(manualPanel);
        }
    }

    private void setPositionPanel(JPanel currentPanel) {
        this.contentPanel.add(currentPanel, BorderLayout.CENTER);
        contentPanel.revalidate();
        contentPanel.repaint();
        // pack resizes the dialog to the new panel's preferred size, since the two panels differ
        // in height.
        nodeView.getManager().getDialog().pack();
    }

    /**
     * This method shall return the title of dialog which appear as edit dialog.
     * 
     * @return String
     */

    public String getTitle() {
        return "Edit Antenna Parameters";
    }

}
