package com.branorex.host;

import com.branorex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;

/** A test of the app with the stand-in server answering; it stops once the app's tasks have run. */
public abstract class ServedTest {
	protected StandInServer server;

	@Before
	public void serve() throws Exception {
		server = App.serve();
	}

	@After
	public void stop() {
		App.settle();
		server.stop();
	}
}
