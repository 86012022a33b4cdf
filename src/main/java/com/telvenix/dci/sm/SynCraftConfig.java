/*
 * Holds the application's configuration in static fields, so any code can read it through static
 * getters without holding an instance. Constructing the class first runs checkFirstTime, which
 * turns a plain application.properties into application.config. It then reads application.config
 * through Conprops and overwrites the product flags, language and region. Finally it sets the
 * audio flag by trying to open aco.config. Until a constructor has run, the getters return the
 * field defaults, and the NE, RADIUS, clock-card and ePRTC version/element values change only
 * through their setters.
 */
package com.telvenix.dci.sm;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.pd.utility.Conprops;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
* SynCraft Config class that stores the configuration information
* This class is configured at startup with application.config
* 
*/

public class SynCraftConfig {

	/**
	 * The constructor only ever sets oem to true, so it stays true whatever application.config
	 * says.
	 */
	private static boolean oem = true;
	private static boolean ssu2000 = true;
	private static boolean ot21 = true;
	private static boolean tsg3800 = true;
	private static boolean prr10 = true;
	private static boolean prs50 = true;
	private static boolean tp = true;
	private static boolean timehub = true;
	private static boolean timesource = true;
	/**
	 * The constructor can switch security on but never off, so it stays false unless the file says
	 * "on" or some code calls SECURITYOFF.
	 */
	private static boolean security = false;
	private static boolean nms = false;
	private static boolean audio = false;
	private static String servicepack = "3";
	private static String version = "2.6.5";
	private static String build = " 1";
	private static String region = "US";
	private static String language = "en";
	/**
	 * neType is a separate field from NEType, so a value set through setNeType is never seen by
	 * getNEType, and the reverse also holds.
	 */
	private static String neType = "";
	private static boolean readOnly = false;
	private static boolean showWarning = true;
	private static String NEHost = "";
	private static String NEPort = "";
	private static String NEUser = "";
	private static String NEPass = "";
	private static String NEType = "";
	private static boolean isRadiusEnabled=false;
	/**
	 * imcVersion and noOfClockCards keep these defaults until a caller uses their setters; nothing
	 * in this class reads the device.
	 */
	private static int imcVersion=1;
	private static int noOfClockCards=0;
	private static boolean ts3x5x=true;
	private static String ssuVersionCheck="";
	private static boolean isEPRTCVersion=false;
	/**
	 * ePRTC is loaded from the ePRTC key, while isEPRTCVersion and isEPRTCElement change only
	 * through their setters.
	 */
	private static boolean ePRTC=true;
	private static boolean isEPRTCElement = false;

	public SynCraftConfig(){

		// The conversion must run before the read, so that a newly dropped application.properties
		// is written to application.config and loaded in this same start-up.
		checkFirstTime();
		// The path is relative, so the file is looked up under the process working directory.
		String appfilename = "properties"+File.separator+"config"+File.separator+"application.config";		
        System.out.println("App file : "+appfilename);
		try{
			FileInputStream app_file = new FileInputStream(appfilename);
			Conprops app_props = new Conprops();
			app_props.load(app_file);
			String secvalue = app_props.getProperty("security");
			String oemvalue = app_props.getProperty("OEM");
			String ssuvalue = app_props.getProperty("SSU2000");
			String otvalue = app_props.getProperty("OT21");
			String tsgvalue = app_props.getProperty("TSG3800");
			String prrvalue = app_props.getProperty("PRR10");
			String prsvalue = app_props.getProperty("PRS50");
			String tpvalue = app_props.getProperty("TIMEPROVIDER");
			String thvalue = app_props.getProperty("TIMEHUB");
			String tsvalue = app_props.getProperty("TIMESOURCE_3x00");
            String langvalue = app_props.getProperty("language");
            String regvalue = app_props.getProperty("region");
            String ts3x5xvalue = app_props.getProperty("TIMESOURCE_3x50");
            String ePRTCValue = app_props.getProperty("ePRTC");

            System.out.println("ts3x5xvalue : "+ts3x5xvalue);

			// The value must equal "on" ignoring case, so "ON" enables security, while "yes" or a
			// missing key leaves it off.
			if (secvalue != null && secvalue.equalsIgnoreCase("on")){
				security = true;
				DCILog.debug("SynCraftConfig::Security: on");
			}
			else DCILog.debug("SynCraftConfig::Security: off");

			if (oemvalue != null && oemvalue.equalsIgnoreCase("yes")){
				oem = true;
				DCILog.debug("SynCraftConfig::OEM: yes");
			}
			else DCILog.debug("SynCraftConfig::OEM: no");

			// Each product flag is set true only when its value equals "yes" ignoring case. Any
			// other value, such as "true", or a missing key sets it false, which replaces the true
			// default.
			if (ssuvalue != null && ssuvalue.equalsIgnoreCase("yes")){
				ssu2000 = true;
				DCILog.debug("SynCraftConfig::SSU2000: yes");
			}
			else{
				ssu2000 = false;
				DCILog.debug("SynCraftConfig::SSU2000: no");
			}

			if (otvalue != null && otvalue.equalsIgnoreCase("yes")){
				ot21 = true;
				DCILog.debug("SynCraftConfig::OT21: yes");
			}
			else{
				ot21 = false;
				DCILog.debug("SynCraftConfig::OT21: no");
			}

			if (tsgvalue != null && tsgvalue.equalsIgnoreCase("yes")){
				tsg3800 = true;
				DCILog.debug("SynCraftConfig::TSG3800: yes");
			}
			else{
				tsg3800 = false;
				DCILog.debug("SynCraftConfig::TSG3800: no");
			}

			if (prrvalue != null && prrvalue.equalsIgnoreCase("yes")){
				prr10 = true;
				DCILog.debug("SynCraftConfig::PRR10: yes");
			}
			else{
				prr10 = false;
				DCILog.debug("SynCraftConfig::PRR10: no");
			}

			if (prsvalue != null && prsvalue.equalsIgnoreCase("yes")){
				prs50 = true;
				DCILog.debug("SynCraftConfig::PRS50: yes");
			}
			else{
				prs50 = false;
				DCILog.debug("SynCraftConfig::PRS50: no");
			}

			if (tpvalue != null && tpvalue.equalsIgnoreCase("yes")){
				tp = true;
				DCILog.debug("SynCraftConfig::TIMEPROVIDER: yes");
			}
			else{
				tp = false;
				DCILog.debug("SynCraftConfig::TIMEPROVIDER: no");
			}

			if (thvalue != null && thvalue.equalsIgnoreCase("yes")){
				timehub = true;
				DCILog.debug("SynCraftConfig::TIMEHUB: yes");
			}
			else{
				timehub = false;
				DCILog.debug("SynCraftConfig::TIMEHUB: no");
			}

			if (tsvalue != null && tsvalue.equalsIgnoreCase("yes")){
				timesource = true;
				DCILog.debug("SynCraftConfig::TIMESOURCE 3x00: yes");
			}
			else{
				timesource = false;
				DCILog.debug("SynCraftConfig::TIMESOURCE 3x00: no");
			}

            if (ts3x5xvalue != null && ts3x5xvalue.equalsIgnoreCase("yes")){
                ts3x5x = true;
                DCILog.debug("SynCraftConfig::TIMESOURCE 3x50: yes");
            }
            else{
                ts3x5x = false;
                DCILog.debug("SynCraftConfig::TIMESOURCE 3x50: no");
            }
            
            if (ePRTCValue != null && ePRTCValue.equalsIgnoreCase("yes")){
                ePRTC = true;
                DCILog.debug("SynCraftConfig::ePRTC: yes");
            }
            else{
                ePRTC = false;
                DCILog.debug("SynCraftConfig::ePRTC: no");
            }

			// A missing key keeps the current language and region, "en" and "US" by default.
			if (langvalue != null) language = langvalue;
			if (regvalue != null) region = regvalue;
            
			// audio is enabled when aco.config can be opened
			try{
				String acofilename = "properties"+File.separator+"config"+File.separator+"aco.config";		
				// A missing file throws FileNotFoundException, which is an IOException, so the
				// inner catch sets audio to false and the rest of the constructor carries on.
				new FileInputStream(acofilename);
				audio = true;
				DCILog.debug("SynCraftConfig::AUDIO: yes");
			}
			catch (IOException e) {
				audio = false;
				DCILog.debug("SynCraftConfig::AUDIO: no");
			}

			DCILog.debug("SynCraftConfig::language: " + language);
			DCILog.debug("SynCraftConfig::region:   " + region);
			DCILog.debug("SynCraftConfig::version:  " + version);
			DCILog.debug("SynCraftConfig::build:  " + build);

			System.out.println("security:....." + security);
			System.out.println("oem:.........." + oem);
			System.out.println("ssu2000:......" + ssu2000);	
			System.out.println("ot21:........." + ot21);
			System.out.println("tsg3800:......" + tsg3800);	
			System.out.println("prr10:........" + prr10);	
			System.out.println("prs50:........" + prs50);
			System.out.println("tp:..........." + tp);	
			System.out.println("timehub:......" + timehub);
			System.out.println("timesource...." + timesource);
			System.out.println("ts3x5x...." + ts3x5x);
			System.out.println("ePRTC...." + ePRTC);
			System.out.println("language:....." + language);
			System.out.println("region:......." + region);
			System.out.println("version:......" + version);
			System.out.println("build:......" + build);
			System.out.println("service pack:......" + servicepack);
			System.out.println("audio:......" + audio);
		}
		catch (IOException e) {
			// Every assignment happens after load, so when opening or loading application.config
			// fails, every flag, including audio, keeps its previous value.
			DCILog.warning("SynCraftConfig::execute", "FileOpenFailure" , appfilename, null, null);
		}
	}

	public static boolean SECURITY() {return security;}
	public static boolean ReadOnly() {return readOnly;}
	/**
	 * Sets the flag and returns the value just set, so a call with true returns true.
	 */
	public static boolean ReadOnly(boolean ro) {readOnly = ro; return readOnly;}
	/**
	 * Lets code turn security off at run time, even after the configuration switched it on.
	 */
	public static void SECURITYOFF() {security = false;}
	public static void setNms(boolean value){nms = value;}
	public static boolean getNms(){return nms;}

	public static boolean OEM() {return oem;}
	public static boolean SSU2000() {return ssu2000;}
	public static boolean OT21() {return ot21;}
	public static boolean TSG3800() {return tsg3800;}
	public static boolean PRR10() {return prr10;}
	public static boolean PRS50() {return prs50;}
	public static boolean TIMEPROVIDER() {return tp;}
	public static boolean TIMEHUB() {return timehub;}
	public static boolean TIMESOURCE() {return timesource;}
	public static String LANGUAGE() {return language;}
	public static String REGION() {return region;}
	public static String VERSION() {return version;}
	public static String BUILD() {return build;}
	public static boolean AUDIO() {return audio;}
	/**
	 * Turns the numeric service pack into a display label. "0" gives "Main Release", and the
	 * default "3" gives "Service Pack 3".
	 */
	public static String SERVICEPACK(){
		if (servicepack.equals("0"))
			return "Main Release";
		return "Service Pack " + servicepack;
	}
	
	public static void setNeType(String type){neType = type;}
	public static String getNeType(){return neType;}
	
	public static void setNEType(String netype){NEType = netype;}
	public static String getNEType(){return NEType;}
	
	public static void setNEUser(String user){NEUser = user;}
	public static String getNEUser(){return NEUser;}
	
	public static void setNEPass(String pass){NEPass = pass;}
	public static String getNEPass(){return NEPass;}
	
	public static void setNEHost(String host){NEHost = host;}
	public static String getNEHost(){return NEHost;}
	
	public static void setNEPort(String port){NEPort = port;}
	public static String getNEPort(){return NEPort;}	
	
	public static String getSsuVersionCheck() {
		return ssuVersionCheck;
	}

	public static void setSsuVersionCheck(String ssuVersionCheck) {
		SynCraftConfig.ssuVersionCheck = ssuVersionCheck;
	}
	
	// Converts a plain application.properties into the encrypted application.config and removes the plain file
	private void checkFirstTime(){
		
		String appfilename = "properties"+File.separator+"config"+File.separator+"application.properties";		
		String cfgfilename = "properties"+File.separator+"config"+File.separator+"application.config";		

		try{
			
			File cfgFile = new File(cfgfilename);
			File appFile = new File(appfilename);

			// The configuration file is handled by whichever of the two files exists.
			if (!cfgFile.exists())
				cfgFile.delete();
			
			// Nothing happens when there is no application.properties, so the existing
			// application.config is used as it is.
			if (appFile.exists()){
				
				FileInputStream app_file = new FileInputStream(appfilename);
				// Opening the output stream truncates any existing application.config, so the
				// plain file's contents fully replace it.
				FileOutputStream cfg_file = new FileOutputStream(cfgfilename);
				
				Conprops cfg_props = new Conprops();
				Properties app_props = new Properties();
				
				app_props.load(app_file);
				// Every key, including any default, is copied one by one into a Conprops so that
				// its store method writes the output file.
				Enumeration props = app_props.propertyNames();
				String key;
				while (props.hasMoreElements()){
					key = (String)props.nextElement();
					cfg_props.setProperty(key, app_props.getProperty(key));
				}
								
				cfg_props.store(cfg_file, "Application.Properties(Encrypted)");
				app_file.close();
				// The plain file is deleted only after store returns. If store throws, the plain
				// file stays and the conversion is tried again on the next construction.
				appFile.delete();				
			}
		}	
		catch (IOException e) {
			// The log names application.properties even when the failure came from writing
			// application.config.
			DCILog.warning("SynCraftConfig::execute", "FileOpenFailure" , appfilename, null, null);
		}
		
	}
	
	public static boolean getShowWarning() {
		return showWarning;
	}

	public static void setShowWarning(boolean show) {
		showWarning = show;
	}
	public static final boolean isRadiusEnabled() {
		return isRadiusEnabled;
	}

	public static final void setRadiusEnabled(boolean isRadiusEnabled) {
		SynCraftConfig.isRadiusEnabled=isRadiusEnabled;
	}
	/**
	 * USER_LEVEL is a public mutable static, so any code can assign it directly without a setter,
	 * and it starts as "Admin".
	 */
	public static String USER_LEVEL = "Admin";
	
	public static final int getImcVersion() {
		return imcVersion;
	}
	public static final void setImcVersion(int imcVersion) {
		SynCraftConfig.imcVersion=imcVersion;
	}

	public static final int getNoOfClockCards() {
		return noOfClockCards;
	}

	public static final void setNoOfClockCards(int noOfClockCards) {
		SynCraftConfig.noOfClockCards = noOfClockCards;
	}
	
	/**
	 * Reflects the TIMESOURCE_3x50 key, which is separate from TIMESOURCE, the flag for the
	 * TIMESOURCE_3x00 key.
	 */
	public static boolean TS3x5x() {return ts3x5x;}
	
	/**
	 * Reflects only the ePRTC key in application.config and is separate from isEPRTCVersion and
	 * isEPRTCElement.
	 */
	public static boolean ePRTC() {return ePRTC;}

	public static boolean isEPRTCVersion() {
		return isEPRTCVersion;
	}

	/**
	 * Only this setter changes the flag; the constructor leaves it false.
	 */
	public static void setEPRTCVersion(boolean isEPRTCVersion) {
		SynCraftConfig.isEPRTCVersion = isEPRTCVersion;
	}

	public static boolean isEPRTCElement() {
		return isEPRTCElement;
	}

	/**
	 * Like the version flag, this is set only by callers and starts as false.
	 */
	public static void setEPRTCElement(boolean isEPRTCElement) {
		SynCraftConfig.isEPRTCElement = isEPRTCElement;
	}
	
}
