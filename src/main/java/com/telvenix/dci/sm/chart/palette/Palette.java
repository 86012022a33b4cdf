/*
 * Builds a draggable palette window next to its owner frame, with a header holding a roll-up
 * button above a scrollable column of the chart creator panel, a look panel and a slot for one
 * control panel. Bus events swap the control panel, repack the window, or enable and disable the
 * palette, which trades the column for a message and sets the cursor through a CursorController on
 * the root pane. Dragging anywhere on the window moves it, and its height is capped.
 */
package com.telvenix.dci.sm.chart.palette;

import com.telvenix.dci.sm.chart.Arrows;
import com.telvenix.dci.sm.chart.DatumLogo;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.ControlPanelEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.RemoveControlPanelEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.handlers.CursorController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;

/**
 * Holds the appropriate panels for editing chart aesthetics.
 */

public class Palette 
        extends JWindow 
        implements MouseListener, MouseMotionListener, IComponent,IPalette
{
    private IComponentBus bus;
    /**
     * Holds at most one panel, because setControlPanel is the only place that adds to it.
     */
    private JPanel controlPanelHolder=new JPanel();
    private JPanel currentControlPanel;
    private JPanel mainPanel = new JPanel();
    private JPanel chartLook = new JPanel();
    private JPanel backgroundPanel = new JPanel();
    private JPanel messagePanel = new JPanel();
    
    private IChartCreatorPanel chartCreator;
    /**
     * The scroll pane's view; mainPanel or messagePanel is added to it or removed from it to roll
     * up or disable the palette.
     */
    private JPanel rollUpPanel = new JPanel();
    private int preferredWidth;
    private static final int MAX_HEIGHT=600;
    private int width;
    private int height;
    /**
     * The mouse position inside the window at the last press, used as the anchor for dragging.
     */
    private int offsetX;
    private int offsetY;
    
    
    public Palette (Frame owner, IChartCreatorPanel theControlPanel) {
        super(owner);
        
        // Cursor changes requested on the bus apply to this window's root pane.
        new CursorController(super.getRootPane());
        
        chartCreator=theControlPanel;
        super.setBackground(Color.lightGray);
        super.setForeground(Color.lightGray);
        
        //place the palette slightly offset from the owner's corner
        int x=owner.getX() + 30;
        int y=owner.getY() + 30;
        this.setLocation(x, y);
        bus=ComponentBus.getBus();
        bus.plug(this);
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        mainPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        backgroundPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        backgroundPanel.setLayout(new BorderLayout());
        backgroundPanel.add(new HeaderPanel(),BorderLayout.NORTH);
        rollUpPanel.add(mainPanel);
        mainPanel.add(chartCreator.getPanel());
        mainPanel.add(chartLook);
        mainPanel.add(controlPanelHolder);
        // Scrolls only vertically, so once getPreferredSize caps the height, a tall column scrolls
        // instead of growing the window.
        backgroundPanel.add(new JScrollPane(rollUpPanel,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER));
        getContentPane().add(backgroundPanel);
        pack();
        setVisible(true);
    }
    
    /**
     * Removes the previous control panel so the holder keeps just one, then repacks to fit the new
     * one.
     */
    private void setControlPanel(JPanel aControlPanel) {
        if (currentControlPanel!=null) {
            controlPanelHolder.remove(currentControlPanel);
        }
        currentControlPanel=aControlPanel;
        controlPanelHolder.add(currentControlPanel);
        pack();
    }
    
    private void removeCurrentControlPanel() {
        controlPanelHolder.removeAll();
        pack();
    }
    
    /**
     * Clears the holder whatever panel is passed, the same as removeCurrentControlPanel.
     */
    public void removeControlPanel(JPanel aControlPanel) {
        controlPanelHolder.removeAll();
        pack();
    }
    
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
    
    /**
     * Pads the computed size by 16 in width and 32 in height, then caps the height at MAX_HEIGHT;
     * a negative result, as from overflow, is also replaced by the cap. Example: content of 300 by
     * 700 gives 316 by 732, returned as 316 by 600.
     */
    public Dimension getPreferredSize() {
        Dimension desiredDim=super.getPreferredSize();
        width=desiredDim.width+16;
        height=desiredDim.height+32;
        if (height>MAX_HEIGHT || height<0) {
            height=MAX_HEIGHT;
        }
        return new Dimension(width,height);
    }
    
    public void notifyOfControlPanelEvent(IBusEvent anEvent) {
        ControlPanelEvent theEvent=(ControlPanelEvent)anEvent;
        setControlPanel(theEvent.getControlPanel().getPanel());
    }
    
    public void notifyOfRemoveControlPanelEvent(IBusEvent anEvent) {
        RemoveControlPanelEvent theEvent=(RemoveControlPanelEvent)anEvent;
        removeControlPanel(theEvent.getPanel());
    }
    
    public void notifyOfRemoveCurrentControlPanelEvent(IBusEvent anEvent) {
        removeCurrentControlPanel();
    }
    
    public void notifyOfPackPaletteEvent(IBusEvent anEvent) {
        this.pack();
    }
    
    public void mousePressed(MouseEvent theMouseEvent) {
        offsetX=theMouseEvent.getX();
        offsetY=theMouseEvent.getY();
    }
    
    public void mouseReleased(MouseEvent theMouseEvent) {}
    
    public void mouseClicked(MouseEvent theMouseEvent) {}
    
    public void mouseEntered(MouseEvent theMouseEvent) {}
    
    public void mouseExited(MouseEvent theMouseEvent) {}
    
    public void mouseDragged(MouseEvent theMouseEvent) {
        // Event coordinates are relative to the window, so moving by the distance from the press
        // point keeps that point under the cursor; pressing at (10,5) and dragging to (14,8) moves
        // the window by (4,3).
        this.setLocation(this.getX()+(theMouseEvent.getX()-offsetX), this.getY()+(theMouseEvent.getY()-offsetY));
    }
    
    public void mouseMoved(MouseEvent theMouseEvent) {}
    
    
    private class HeaderPanel extends JPanel implements ActionListener 
    {
        JLabel iconLabel=new JLabel(DatumLogo.getImageIcon());
        JLabel theChartLabel=new JLabel("  Chart Palette");
        ImageIcon up=Arrows.getUpImageIcon();
        ImageIcon down=Arrows.getDownImageIcon();
        JButton rollUpButton=new JButton(up);
        
        public HeaderPanel() {
            setLayout(new BorderLayout());
            add(iconLabel,BorderLayout.WEST);
            add(theChartLabel,BorderLayout.CENTER);
            add(rollUpButton,BorderLayout.EAST);
            rollUpButton.setFocusPainted(false);
            rollUpButton.setBorder(null);
            rollUpButton.addActionListener(this);
        }
        
        public void actionPerformed(ActionEvent e) {
            // The button's current icon is the only roll-up state: the up arrow means expanded, so
            // a click removes mainPanel and shows the down arrow, and the next click restores it.
            if (rollUpButton.getIcon().equals(up)) {
                rollUpButton.setIcon(down);
                rollUpPanel.remove(mainPanel);

            } else {
                rollUpButton.setIcon(up);
                rollUpPanel.add(mainPanel);
            }
            // This is the enclosing Palette's pack, which resizes the window to the new content.
            pack();
        }
        
        
    }
    
    public void notifyOfPaletteControlEvent(IBusEvent anEvent) {
        PaletteControlEvent event=(PaletteControlEvent)anEvent;
        // Only "enable" and "disable" are acted on; any other control message leaves the palette
        // unchanged.
        if (event.getControlMessage().equals("enable")) {
            rollUpPanel.remove(messagePanel);
            rollUpPanel.add(mainPanel);
            pack();
            ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)));
        } else if (event.getControlMessage().equals("disable")) {
            rollUpPanel.remove(mainPanel);
            // Emptied first, so repeated disables show a single label with the newest message.
            messagePanel.removeAll();
            messagePanel.add(new JLabel(event.getMessage()));
            rollUpPanel.add(messagePanel);
            pack();
            ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        }
    }
    
}
