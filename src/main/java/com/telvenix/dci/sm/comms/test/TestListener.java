package com.telvenix.dci.sm.comms.test;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

import javax.swing.Timer;

import junit.framework.TestCase;

/**
 * The TestListener is used to send log in to device messages for testing purposes only.
 * 
 */
public class TestListener extends TestTLListener {

	TestCase	parent		= null;
	String		user		= null;
	String		password	= null;

	public TestListener(TestCase aparent, IPDRouter apdr, String auser, String apassword) {
		parent = aparent;
		user = auser;
		password = apassword;
		pdRouter = apdr;
		// The base class has no constructor, so the subclass has to create the timer. The delay
		// uses the inherited timeout: 10 gives 10000 ms.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * Always returns <code>true</code>, accepting any response.
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {

		return true;
	}

	@Override
	public String getTLCommand() {
		// With user "OPERATOR" and ctag 3 this gives "TEST-USER::OPERATOR:3::PASSWORD;". This
		// override neither starts the timer nor notifies the router.
		String tl1cmd = "TEST-USER::" + user + ":" + this_ctag + "::" + password + ";";

		return tl1cmd;
	}

	@Override
	public String getConnectionName() {
		// This is a fixed name equal to the ConnectionName both tests put in their port message.
		return "SSU_2000";
	}

}
