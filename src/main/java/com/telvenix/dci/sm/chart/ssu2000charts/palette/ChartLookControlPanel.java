/*
 * Gives the chart two look settings in a two-row grid: a Color / Black&White radio pair and a pair
 * of Vertical / Horizontal grid-line checkboxes. Each checkbox change is passed straight to the
 * chart through setGridLines, using the box label to name the grid and its selected state to turn
 * it on or off.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.palette;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** This deals with color, etc, settings in the chart.
 */
public class ChartLookControlPanel extends JPanel implements IComponent
	{
	IComponentBus bus = ComponentBus.getBus();

	/**
	 * The chart whose grid lines the checkboxes switch; given once at construction.
	 */
	IChart chart;

	public ChartLookControlPanel(IChart theChart)
		{
		this.chart = theChart;

		super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Chart Look&Feel: "));
		super.setLayout(new GridLayout(2, 0));
		super.add(new ColorControl());
		super.add(new GridLineControl());
		}

	/** Handles color.
	*/
	private class ColorControl extends JPanel implements ActionListener
		{
		private static final String BW = "Black&White";

		private static final String COLOR = "Color";

		public ColorControl()
			{
			super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
					"Color: "));
			JRadioButton colorButton = new JRadioButton(COLOR);
			colorButton.setSelected(true);
			JRadioButton blackAndWhite = new JRadioButton(BW);
			colorButton.addActionListener(this);
			blackAndWhite.addActionListener(this);

			// The group lets only one of the two radio buttons be selected at a time.
			ButtonGroup group = new ButtonGroup();
			group.add(colorButton);
			group.add(blackAndWhite);

			add(colorButton);
			add(blackAndWhite);
			}

		public void actionPerformed(ActionEvent e)
			{
			JRadioButton rbutton = (JRadioButton)e.getSource();

			boolean colorSelected = rbutton.getText().equals(BW) == false;
			}
		}

	/** Handles grid lines.
	*/
	private class GridLineControl extends JPanel implements ItemListener
		{
		public GridLineControl()
			{
			super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
					"Grid Control: "));
			JCheckBox xButton = new JCheckBox("Vertical");
			xButton.setSelected(true);
			JCheckBox yButton = new JCheckBox("Horizontal");
			yButton.setSelected(true);

			// Listeners are added after the initial checks, so building the panel triggers no
			// setGridLines call.
			xButton.addItemListener(this);
			yButton.addItemListener(this);
			add(xButton);
			add(yButton);
			}

		public void itemStateChanged(ItemEvent e)
			{
			// For a checkbox the event item is the box itself; its label, "Vertical" or
			// "Horizontal", names the grid to change.
			JCheckBox checked = (JCheckBox)e.getItem();

			// Any state change other than ItemEvent.SELECTED turns the grid lines
			// off.
			chart.setGridLines(checked.getText(), e.getStateChange() == ItemEvent.SELECTED);
			}
		}
	}
