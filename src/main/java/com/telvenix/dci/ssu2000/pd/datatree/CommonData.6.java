package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Status flags for the modules and ports, and the method that sends screen
 * messages for them to the network element.
 */
public class CommonData implements ISSU2000 {

	/*
	 * The data which decides whether the particular screen has to be updated or not
	 */
	private boolean BufferModuleStatus = false;
	/**
	 * All flags start false, so a fresh instance sends nothing from the flag-guarded steps of
	 * notifyUI. Module and port flags are read only while aidType matches their type string.
	 */
	private boolean BufferModuleAlarmConfig = false;

	private boolean CCOutputModuleAlarmConfig = false;
	private boolean CCOutputModuleConfig = false;
	private boolean E1InputModuleStatus = false;

	private boolean E1InputPortAlarmConfig = false;
	private boolean E1InputPortAlarmStatus = false;

	private boolean CCOutputModuleStatus = false;
	private boolean CCOutputPortConfig = false;

	private boolean ClockModuleAlarmConfig = false;
	private boolean ClockModuleConfig = false;
	private boolean ClockModuleStatus = false;

	private boolean CommModuleAlarmConfig = false;

	private boolean CommModuleConfig = false;
	private boolean CommModuleStatus = false;

	private boolean CCInputModuleConfig = false;
	private boolean CCInputModuleStatus = false;

	private boolean CCInputPortAlarmConfig = false;
	private boolean CCInputPortAlarmStatus = false;
	private boolean CCInputPortConfig = false;
	private boolean CCInputPortPerformance = false;

	private boolean DS1InputModuleConfig = false;
	private boolean DS1InputModuleStatus = false;

	private boolean DS1InputPortAlarmConfig = false;
	private boolean DS1InputPortAlarmStatus = false;
	private boolean DS1InputPortConfig = false;
	private boolean DS1InputPortPerformance = false;

	private boolean DS1OutputModuleAlarmConfig = false;
	private boolean DS1OutputModuleConfig = false;
	private boolean DS1OutputModuleStatus = false;
	private boolean DS1OutputPortConfig = false;

	private boolean E1InputModuleConfig = false;

	private boolean E1InputPortConfig = false;
	private boolean E1InputPortPerformance = false;

	private boolean E1OutputModuleAlarmConfig = false;
	private boolean E1OutputModuleConfig = false;
	private boolean E1OutputModuleStatus = false;
	private boolean E1OutputPortConfig = false;

	private boolean GPSModuleAlarmConfig = false;
	private boolean GPSModuleConfig = false;
	private boolean GPSModuleStatus = false;
	private boolean GPSSatelliteTracking = false;
	private boolean NTPConfig = false;

	/**
	 * This flag is read only for "RS-422OutputType" and sends RS422OutputModuleAlarmConfigMessage.
	 */
	private boolean OutputRS422ModuleAlarmConfig = false;

	private boolean Output2048ModuleAlarmConfig = false;
	private boolean Output2048ModuleConfig = false;
	private boolean Output2048ModuleStatus = false;
	private boolean Output2048PortConfig = false;

	private boolean OutputJSWModuleAlarmConfig = false;
	private boolean OutputJSWModuleConfig = false;
	private boolean OutputJSWModuleStatus = false;
	private boolean OutputJSWPortConfig = false;

	private boolean OutputJCCModuleAlarmConfig = false;
	private boolean OutputJCCModuleConfig = false;
	private boolean OutputJCCModuleStatus = false;
	private boolean OutputJCCPortConfig = false;

	private boolean OutputE12048ModuleAlarmConfig = false;
	private boolean OutputE12048ModuleConfig = false;
	private boolean OutputE12048ModuleStatus = false;
	private boolean OutputE12048PortConfig = false;

	/**
	 * This flag and OutputRS422ModuleConfig both lead to RS422OutputModuleConfigMessage.
	 */
	private boolean RS422OutputModuleConfig = false;

	private boolean OutputRS422ModuleStatus = false;
	private boolean OutputRS422ModuleConfig = false;
	private boolean RS422OutputPortConfig = false;

	/**
	 * The LRU port flags are also read by the LRUCardType branch, but only while a new card is
	 * flagged as inserted.
	 */
	private boolean LRUModuleConfig = false;
	private boolean LRUModuleStatus = false;
	private boolean LRUPortAlarmConfig = false;
	private boolean LRUPortAlarmStatus = false;
	private boolean LRUPortConfig = false;

	private boolean E1LRUModuleConfig = false;
	private boolean E1LRUModuleStatus = false;
	private boolean E1LRUPortAlarmConfig = false;
	private boolean E1LRUPortAlarmStatus = false;
	private boolean E1LRUPortConfig = false;

	private boolean SNMPConfig = false;
	private boolean SNMPV3Config = false;
	private boolean StatusBar = false;
	private boolean SystemConfig = false;
	private boolean SystemStatus = false;
	/**
	 * LED info is always addressed by the first five characters of the AID.
	 */
	private boolean LEDInfo = false;

	/**
	 * This flag sends InitialConfigInfoMessage, not a message named after the flag.
	 */
	private boolean Config = false;

	private boolean JCCInputModuleConfig = false;
	private boolean JCCInputModuleStatus = false;

	private boolean JCCInputPortAlarmConfig = false;
	private boolean JCCInputPortAlarmStatus = false;
	private boolean JCCInputPortConfig = false;

	private boolean JSWInputModuleConfig = false;
	private boolean JSWInputModuleStatus = false;

	private boolean JSWInputPortAlarmConfig = false;
	private boolean JSWInputPortAlarmStatus = false;
	private boolean JSWInputPortConfig = false;
	private boolean JSWInputPortPerformance = false;

	// OUTPUT NTP
	private boolean NtpOutputModuleAlarmConfig = false;
	/**
	 * The NTP output flags are the only ones whose sends are wrapped in try/catch.
	 */
	private boolean NtpOutputModuleStatus = false;
	private boolean NtpOutputPortConfig = false;
	private boolean NtpOutputModuleConfig = false;

	// for GPSMONITORING CONFIG OF GPS MODULE
	private boolean gpsMonConfig = false;
	// For Inventory information of Module
	private boolean moduleInventory = false;
	// For Inventory information of System
	private boolean systemInventory = false;

	/**
	 * Sends one screen message to the network element for each set flag that applies to the
	 * current AID type. The steps run in a fixed order: comm module status, inventory, the
	 * per-type module and port blocks, the flags that apply to any AID type, then the CommType and
	 * PTP blocks. One call may send many messages, or none when no flag matches. Only the NTP
	 * output sends catch exceptions. An exception from any other send leaves the method and skips
	 * every step after it.
	 */
	public void notifyUI(IPDRouter arouter) {
		// Routing To NE Communicator for UI Display
		INetworkElement ne = arouter.getNetworkElement();

		// This step is not tied to an AID type. Comm module status goes out for whatever AID is
		// current, before the inventory step.
		if (CommModuleStatus) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "CommModuleStatusMessage");
			ne.processCommand(lsm);

		}

		// System Inventory Information
		if (systemInventory) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemInventoryMessage");
			ne.processCommand(lsm);

		}

		// Module Inventory Information
		if (moduleInventory) {
			// This aidType is local to the inventory block. The one declared again below is a
			// separate variable, which is why both declarations compile. getAIDTYPE is called
			// again for the second one.
			String aidType = getAIDTYPE();

			// At most one inventory message goes out per call. The chain stops at the first
			// matching type, and an unknown type sends nothing. If getAIDTYPE returns null, equals
			// throws NullPointerException here, and again below for the per-type blocks.
			if (aidType.equals("NtpOutputType")) {
				// A failure in this send is printed and the method continues, so the per-type
				// blocks and global flags after it still run. The other inventory sends have no
				// such guard.
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", getAID());
					lsm.setString("MessageType",
							"NtpOutputModuleInventoryMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else if (aidType.equals("ClockType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "ClockModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CommType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("GPSType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "GPSModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("DS1InputCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "DS1InputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1InputCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1InputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("JSWInputCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "JSWInputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("DS1OutputType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "DS1OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CCOutputType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CCOutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("RS-422OutputType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"RS422OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("OutputJCCType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"OutputJCCModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("OutputJSWType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"OutputJSWModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("Output2048Type")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"Output2048ModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1LRUCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1LRUModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("BufferType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "BufferModuleStatusMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("LRUCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "LRUModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1OutputType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("JCCInputCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "JCCInputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CCInputCardType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CCInputModuleInventoryMessage");
				ne.processCommand(lsm);
			}
			// This test stands outside the else-if chain. aidType can equal only one string, so it
			// never sends together with another inventory message.
			if (aidType.equals("PtpOutputType")) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleInventoryMessage");
				ne.processCommand(lsm);
			}

		}

		// aidType and aid are read once here and used by every per-type branch below. The global
		// flags and the CommType and PTP blocks call getAID again instead.
		String aidType = getAIDTYPE();
		String aid = getAID();

		// Buffer

		if (aidType.equals("BufferType")) {

			// For BufferType, the alarm config message goes out after status. A call with both
			// flags set sends two messages.
			if (BufferModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "BufferModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (BufferModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "BufferModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
		}

		// CCOutput Module

		if (aidType.equals("CCOutputType")) {
			// The CC output flags are read only for "CCOutputType", and each one sends under the
			// full AID.
			if (CCOutputModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (CCOutputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCOutputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (CCOutputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// ClockModule
		if (aidType.equals("ClockType")) {
			// For ClockType, the clock messages go out in the order alarm config, config, status.
			if (ClockModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (ClockModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleConfigMessage");
				ne.processCommand(lsm);
			}
			if (ClockModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleStatusMessage");
				ne.processCommand(lsm);

			}
		}

		// CCInput Module

		if (aidType.equals("CCInputCardType")) {
			if (CCInputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCInputModuleStatus) {
				// This status message comes from the "ScreenMessageFalse" pool key, not
				// "ScreenMessage". The DS1 input, E1 input, LRU and E1 LRU module status sends use
				// the same key in every branch. The JCC and JSW input status sends use
				// "ScreenMessage". When moving a send, keep its pool key with its message type.
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// isNewCardInserted gates a one-time burst of port messages that uses the card AID.
			// The flag is cleared only after every send in the burst, so if processCommand throws
			// partway, the flag stays set and the whole burst runs again on the next call. The
			// same rule holds in every card branch below that reads the flag.
			if (isNewCardInserted) {
				if (CCInputPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"CCInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"CCInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "CCInputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortPerformance) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"CCInputPortPerformanceMessage");
					ne.processCommand(lsm);
				}

				if (CCInputModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");

					// substring(0, 5) keeps characters 0 to 4, so this module-level message goes
					// out under the first five characters of the AID. For a nine-character AID the
					// last four characters are dropped. An AID shorter than five characters makes
					// substring throw StringIndexOutOfBoundsException. Nothing here catches it, so
					// every later step of notifyUI is skipped.
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "CCInputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				// This flag is shared by every card branch in the method. aidType can equal only
				// one type string, so at most one burst runs per call.
				isNewCardInserted = false;
			}

		}
		// A port AID sends the port messages under the full AID. Module status goes out under the
		// first five characters of that AID.
		if (aidType.equals("CCInputPortType")) {
			if (CCInputPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortPerformance) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			// This port branch puts module status last. The JCC, JSW, LRU and E1 LRU port branches
			// put it between the alarm messages and the port config.
			if (CCInputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "CCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// DS1Input
		if (aidType.equals("DS1InputCardType")) {
			// DS1 input module config uses "ScreenMessage"; the status below uses
			// "ScreenMessageFalse".
			if (DS1InputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// The DS1 input burst mirrors the CC input one. Port messages use the card AID, and
			// module status is sent again under the five-character prefix after the full-AID send
			// above.
			if (isNewCardInserted) {
				if (DS1InputPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"DS1InputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"DS1InputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "DS1InputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortPerformance) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"DS1InputPortPerformanceMessage");
					ne.processCommand(lsm);
				}

				// Module status in the burst keeps the "ScreenMessageFalse" key used by the
				// full-AID send above.
				if (DS1InputModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "DS1InputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				isNewCardInserted = false;
			}

		}

		if (aidType.equals("DS1InputPortType")) {
			if (DS1InputPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortPerformance) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// DS1Output
		if (aidType.equals("DS1OutputType")) {
			// The DS1 output flags send under the full AID and never use the five-character
			// prefix.
			if (DS1OutputModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm
						.setString("MessageType",
								"DS1OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// e1input

		if (aidType.equals("E1InputCardType")) {
			if (E1InputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// The E1 input burst follows the same pattern. Port messages use the card AID, and
			// module status goes out last under the five-character prefix.
			if (isNewCardInserted) {
				if (E1InputPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"E1InputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"E1InputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1InputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortPerformance) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"E1InputPortPerformanceMessage");
					ne.processCommand(lsm);
				}
				if (E1InputModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1InputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				isNewCardInserted = false;
			}
		}

		// The E1 input port branch sends module status under the prefix with the
		// "ScreenMessageFalse" key.
		if (aidType.equals("E1InputPortType")) {
			if (E1InputPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortPerformance) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortPerformanceMessage");
				ne.processCommand(lsm);
			}
			if (E1InputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// E1Output
		if (aidType.equals("E1OutputType")) {
			// The E1 output flags send under the full AID, in the order alarm config, config,
			// status, port config.
			if (E1OutputModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// GPS

		if (aidType.equals("GPSType")) {
			// The GPS flags are read only for "GPSType". GPS monitoring config is sent further
			// down for any AID type.
			if (GPSModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (GPSModuleConfig) {
				{
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "GPSModuleConfigMessage");
					ne.processCommand(lsm);
				}
			}

			if (GPSModuleStatus) {
				{
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "GPSModuleStatusMessage");
					ne.processCommand(lsm);
				}
			}
			if (GPSSatelliteTracking) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSSatelliteTrackingMessage");
				ne.processCommand(lsm);
			}

		}

		// output2048

		if (aidType.equals("Output2048Type")) {
			// The output 2048, JSW, JCC and E1-2048 blocks all send under the full AID with no
			// prefix.
			if (Output2048ModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"Output2048ModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (Output2048ModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048ModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (Output2048ModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048ModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (Output2048PortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048PortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output JSW

		if (aidType.equals("OutputJSWType")) {
			if (OutputJSWModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputJSWModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJSWModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJSWModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputJSWPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output JCC

		if (aidType.equals("OutputJCCType")) {
			if (OutputJCCModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputJCCModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJCCModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJCCModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputJCCPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output E1-2048

		if (aidType.equals("OutputE12048Type")) {
			if (OutputE12048ModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputE12048ModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputE12048ModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048ModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputE12048ModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048ModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputE12048PortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048PortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// RS422Output
		if (aidType.equals("RS-422OutputType")) {
			if (OutputRS422ModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"RS422OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputRS422ModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputRS422ModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (RS422OutputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

			// RS422OutputModuleConfig sends the same message type as OutputRS422ModuleConfig
			// above. With both flags set, RS422OutputModuleConfigMessage goes out twice.
			if (RS422OutputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// Output NTP

		if (aidType.equals("NtpOutputType")) {
			if (NtpOutputModuleAlarmConfig) {
				// Each NTP output send has its own try. A failure in one is printed, and the
				// following NTP messages and the later global sections still run.
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"NtpOutputModuleAlarmConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputModuleStatus) {
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"NtpOutputModuleStatusMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputPortConfig) {
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "NtpOutputPortConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputModuleConfig) {
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"NtpOutputModuleConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			if (NtpOutputPing) {

				// Only RuntimeException is caught here. Such a failure is printed and the rest of
				// notifyUI still runs.
				try {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "NtpOutputPingMessage");
					ne.processCommand(lsm);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}

		}

		// JCCInput

		if (aidType.equals("JCCInputCardType")) {
			// JCC input module status uses "ScreenMessage", unlike the CC, DS1 and E1 input status
			// sends.
			if (JCCInputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputModuleConfigMessage");
				ne.processCommand(lsm);

			}

			if (JCCInputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			// In the JCC card burst, the order is alarm config, alarm status, module status, port
			// config, module config. Both module messages use the five-character prefix. Unlike
			// the CC, DS1 and E1 bursts, no performance message is sent here.
			if (isNewCardInserted) {
				if (JCCInputPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JCCInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (JCCInputPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JCCInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				// This is the second JCC status send in the call when the burst runs, after the
				// full-AID send above.
				if (JCCInputModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JCCInputModuleStatusMessage");
					ne.processCommand(lsm);
				}

				if (JCCInputPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "JCCInputPortConfigMessage");
					ne.processCommand(lsm);
				}
				// Module config is sent again here under the prefix, after the full-AID send at
				// the top of the branch.
				if (JCCInputModuleConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JCCInputModuleConfigMessage");
					ne.processCommand(lsm);

				}
				isNewCardInserted = false;
			}

		}

		// The JCC port branch sends both module status and module config under the five-character
		// prefix. All other messages here keep the full port AID.
		if (aidType.equals("JCCInputPortType")) {
			if (JCCInputPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (JCCInputPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (JCCInputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JCCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (JCCInputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (JCCInputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JCCInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// JSWInput
		if (aidType.equals("JSWInputCardType")) {
			// JSW input module status also uses "ScreenMessage".
			if (JSWInputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			// The JSW card burst adds performance before module status. Module status and module
			// config use the five-character prefix.
			if (isNewCardInserted) {
				if (JSWInputPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (JSWInputPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputPortPerformance) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortPerformanceMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JSWInputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "JSWInputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (JSWInputModuleConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JSWInputModuleConfigMessage");
					ne.processCommand(lsm);

				}
				isNewCardInserted = false;
			}

		}

		// The JSW port branch uses the same order as the JSW burst above. Only the two module
		// messages are cut to the prefix.
		if (aidType.equals("JSWInputPortType")) {
			if (JSWInputPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputPortPerformance) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "JSWInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (JSWInputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JSWInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// LRU Module

		if (aidType.equals("LRUCardType")) {
			// For LRU cards, status comes before config, unlike most card branches. Status uses
			// the "ScreenMessageFalse" key.
			if (LRUModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (LRUModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// The LRU burst order is alarm config, alarm status, module status, port config,
			// module config. Module messages go out under the five-character prefix.
			if (isNewCardInserted) {

				if (LRUPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortAlarmConfigMessage");
					ne.processCommand(lsm);

				}

				if (LRUPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (LRUModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "LRUModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (LRUPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortConfigMessage");
					ne.processCommand(lsm);
				}
				if (LRUModuleConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "LRUModuleConfigMessage");
					ne.processCommand(lsm);
				}
				isNewCardInserted = false;

			}
		}

		// The LRU port branch repeats the burst order with the full port AID for port messages.
		if (aidType.equals("LRUPortType")) {
			if (LRUPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (LRUPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (LRUModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (LRUPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (LRUModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// E1LRU Module

		if (aidType.equals("E1LRUCardType")) {
			// The E1 LRU branches mirror the LRU ones, including the "ScreenMessageFalse" key for
			// status.
			if (E1LRUModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// The E1 LRU burst order matches the LRU burst. The flag is cleared only after the
			// last send.
			if (isNewCardInserted) {

				if (E1LRUPortAlarmConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortAlarmConfigMessage");
					ne.processCommand(lsm);

				}

				if (E1LRUPortAlarmStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUModuleStatus) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1LRUModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUPortConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortConfigMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUModuleConfig) {
					IStringMessage lsm = (IStringMessage) MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1LRUModuleConfigMessage");
					ne.processCommand(lsm);
				}
				isNewCardInserted = false;

			}
		}

		// The E1 LRU port branch sends module status and config under the five-character prefix of
		// the port AID.
		if (aidType.equals("E1LRUPortType")) {
			if (E1LRUPortAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUPortAlarmStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (E1LRUModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (E1LRUModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// LED info is sent for any AID type, always under the first five characters of the AID. A
		// port or card AID must therefore have at least five characters, or substring throws and
		// every later step is skipped.
		if (LEDInfo) {

			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			String taid = getAID();
			lsm.setString("AID", taid.substring(0, 5));
			lsm.setString("MessageType", "LEDInfoMessage");
			ne.processCommand(lsm);

		}

		// From here to the GPS monitoring block, each flag sends under the full AID regardless of
		// aidType.
		if (NTPConfig) {

			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "NTPConfigMessage");
			ne.processCommand(lsm);
		}

		if (partitionDetails) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PartitionMessage");
			ne.processCommand(lsm);
		}

		if (radiusServer) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "RadiusServerMessage");
			ne.processCommand(lsm);
		}

		if (firewallService) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "FirewallServiceMessage");
			ne.processCommand(lsm);
		}

		// SNMP config and SNMP v3 config are separate flags and can both send in one call.
		if (SNMPConfig) {

			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SNMPConfigMessage");
			ne.processCommand(lsm);
		}

		if (SNMPV3Config) {

			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SNMPV3ConfigMessage");
			ne.processCommand(lsm);
		}

		// The status bar message may be sent again below when the AID type is CommType.
		if (StatusBar) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);

		}

		if (SystemConfig) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);
		}

		if (SystemStatus) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);

		}

		// This is sent under the full AID for any AID type.
		if (Config) {
			IStringMessage lsm = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "InitialConfigInfoMessage");
			ne.processCommand(lsm);

		}

		// for GPS MONITORING CONFIG
		if (gpsMonConfig) {
			// GPS monitoring config is sent for any AID type, not only "GPSType".
			IStringMessage lsmGPS = (IStringMessage) MessagePool
					.getStringMessage("ScreenMessage");
			lsmGPS.setString("AID", getAID());
			lsmGPS.setString("MessageType", "GPSMonitoringConfigurationMessage");
			ne.processCommand(lsmGPS);
		}

		// Common

		if(aidType.equals("CommType")){
			
			IStringMessage lsm;
			
			// For a CommType AID, the status bar and system status messages go out without
			// checking any flag. This is on top of any sent above by StatusBar and SystemStatus,
			// so each can arrive twice in one call.
			lsm = (IStringMessage) MessagePool.getStringMessage(
					"ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);
						
			lsm = (IStringMessage) MessagePool.getStringMessage(
					"ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);
			
			
			if (CommModuleAlarmConfig) {
				MessagePool.getStringMessage(
						"ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			
			if (CommModuleConfig) {
				MessagePool.getStringMessage(
						"ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleConfigMessage");
				ne.processCommand(lsm);
			}
		}
		
		
		// PTP Output
		if (aidType.equals("PtpOutputType")) {
			// The PTP output blocks call getAID for each send rather than using the cached aid.
			if (PtpOutputModuleStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (PtpOutputModuleConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// The port config flag sends PtpOutputPortStatusMessage. Search by that type string
			// when tracing it on the receiving side.
			if (PtpOutputPortConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputPortStatusMessage");
				ne.processCommand(lsm);
			}
			
			if (PtpOutputModuleAlarmConfig) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			
			if (PtpOutputClientList) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpClientListMessage");
				ne.processCommand(lsm);
			}
			if (PtpOutputVlanStatus) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpVlanStatusMessage");
				ne.processCommand(lsm);
			}
			if (PtpOutputPing) {
				IStringMessage lsm = (IStringMessage) MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputPingMessage");
				ne.processCommand(lsm);
			}
		}
		
	}

}
