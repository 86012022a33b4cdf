/*
 * Exposes an input module's AID, AID type, module type, mode and status, each read from one fixed
 * key through the inherited getString.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class InputStatusMessageWrapper
			extends AbstractAlarmStatusWrapper
			implements IAlarmStatusWrapper,
			IInputStatusWrapper, IModuleStatus {
		public String getAid(){
			return super.getString("AID");
		}

		public String getAidType() {
			return super.getString("AidType");
		}

		public String getModuleType() {
			return super.getString("ModuleType");
		}

		public String getMode() {
			return super.getString("Mode");
		}

		public String getStatus() {
			return super.getString("Status");
		}
	}
