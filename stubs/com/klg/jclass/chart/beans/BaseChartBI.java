// Stand-in for the JClass chart BeanInfo base: the properties, resource bundle and icons of a chart bean.
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;

import java.beans.SimpleBeanInfo;

public class BaseChartBI extends SimpleBeanInfo {

	protected JCPropertyDescriptor[] properties, moreProperties;
	protected String bundleName;
	protected String[] icons;

	public BaseChartBI(JCPropertyDescriptor[] properties, JCPropertyDescriptor[] moreProperties,
			String bundleName, String[] icons) {
		this.properties = properties;
		this.moreProperties = moreProperties;
		this.bundleName = bundleName;
		this.icons = icons;
	}
}
