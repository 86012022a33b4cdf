// Stand-in for a TL1 network element on this machine (and for the TimeScan host in front of one):
// it is no device. A TCP server on the loopback address that answers each TL1 command from a map
// file in the SimulationDevice's format (<Name>src.txt), matched by the project's SimSSUCardTL,
// and refuses every licence key. A set answered COMPLD is
// kept: later retrieves of the same AID show it. A "DN=<name>;" first line, as the TimeScan host is sent, is taken
// and not answered. Start: NetworkElementStandIn <port> <map file>
package com.telvenix.dci.stubs.device;

import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.simcontext.SimSSUCardTL;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkElementStandIn extends Thread {

	private static final String DATE = "00-11-14 17-29-48";

	private final ServerSocket server;

	private final SimSSUCardTL card;

	private final String name;

	/**
	 * @param port the port to listen on, 0 for any free one
	 * @param mapFile the map file; its name less "src.txt" is the element's name
	 */
	public NetworkElementStandIn(int port, File mapFile) throws IOException {
		name = mapFile.getName().replaceFirst("(?i)src\\.txt$", "");
		String dir = mapFile.getAbsoluteFile().getParent() + File.separator;
		card = new SimSSUCardTL(mapFile.getName(), dir, ";");
		card.setupDemo(name, DATE);
		if (card.getMap().isEmpty()) {
			throw new IOException("no TL1 command in " + mapFile);
		}
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		setDaemon(true);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				new Thread() {
					public void run() {
						serve(socket);
					}
				}.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket socket) {
		try {
			BufferedTLReader in = new BufferedTLReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			OutputStream out = socket.getOutputStream();
			String command;
			while ((command = in.readLine()) != null) {
				command = command.trim();
				if ((command.length() <= 1 && !command.equals(";")) || command.startsWith("DN=")) {
					continue;
				}
				System.out.println("<< " + command);
				// The empty command is answered with the element's header, which names its SID.
				String reply = command.equals(";")
						? "\r\n\n   " + name + " " + DATE + "\r\nM  0 COMPLD\r\n;" : answer(command);
				out.write(reply.getBytes("ISO-8859-1"));
				out.flush();
			}
		} catch (IOException e) {
			// the program closed the connection
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The map's reply for the command, or a DENY: always for ENT-LICENSE, and for a command that
	 * the map does not hold.
	 */
	String answer(String command) {
		String[] fields = command.split(":", -1);
		String ctag = fields.length > 3 ? fields[3].replace(";", "").trim() : "0";
		String reply = null;
		if (!fields[0].trim().equalsIgnoreCase("ENT-LICENSE")) {
			reply = card.Match(command, ctag);
			if (reply != null) {
				keep(fields);
				// The PRS50 answers its event log with no CTAG in the header: "M  COMPLD".
				if (fields[0].trim().equalsIgnoreCase("RTRV-EVENTLOG")) {
					reply = reply.replaceFirst("M  " + ctag + " ", "M  ");
				}
			}
		}
		if (reply == null) {
			String code = fields[0].trim().equalsIgnoreCase("ENT-LICENSE") ? "IDNV" : "IICM";
			reply = "\r\n\n   " + name + " " + DATE + "\r\nM  " + ctag + " DENY\r\n   " + code + "\r\n;";
		}
		return reply;
	}

	/**
	 * A set that was answered COMPLD changes what the retrieves answer: in each RTRV-X reply
	 * of the map, the line "AID:..." of the set's AID gets the set's parameters, so
	 * SET-X:TID:AID:CTAG::P or ED-X:TID:AID:CTAG::P makes the line "AID:P", or, where P is a
	 * list of KEY=VALUE keywords that stand in that line, changes just those values.
	 */
	private void keep(String[] fields) {
		String verb = fields[0].trim().toLowerCase();
		if (fields.length < 6 || !(verb.startsWith("set-") || verb.startsWith("ed-"))) {
			return;
		}
		String rtrv = "rtrv-" + verb.substring(verb.indexOf('-') + 1) + ":";
		String aid = fields[2].trim();
		StringBuffer params = new StringBuffer(fields[5]);
		for (int i = 6; i < fields.length; i++) {
			params.append(':').append(fields[i]);
		}
		String value = params.toString().replace(";", "").trim();
		Pattern line = Pattern.compile("(?im)^(\\s*\"" + Pattern.quote(aid) + ":)[^\"\\r\\n]*");
		synchronized (card) {
			for (Iterator it = card.getMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (((String) entry.getKey()).startsWith(rtrv)) {
					String reply = (String) entry.getValue();
					String kept = keepKeywords(reply, aid, value);
					entry.setValue(kept != null ? kept : line.matcher(reply).replaceAll("$1" + Matcher.quoteReplacement(value)));
				}
			}
		}
	}

	/**
	 * Where the AID's lines hold the set's KEY=VALUE keywords, only those values change; null
	 * when none of the keywords stands in them.
	 */
	private static String keepKeywords(String reply, String aid, String value) {
		String result = reply;
		boolean found = false;
		for (String pair : value.split(",")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			Pattern keyword = Pattern.compile("(?im)^(\\s*\"" + Pattern.quote(aid) + ":[^\"\\r\\n]*?\\b"
					+ Pattern.quote(pair.substring(0, eq).trim()) + "=)[^,:\"\\r\\n]*");
			Matcher m = keyword.matcher(result);
			if (m.find()) {
				found = true;
				result = m.replaceAll("$1" + Matcher.quoteReplacement(pair.substring(eq + 1).trim()));
			}
		}
		return found ? result : null;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: NetworkElementStandIn <port> <map file>");
			System.exit(2);
		}
		NetworkElementStandIn standIn = new NetworkElementStandIn(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println(standIn.name + " answering TL1 on localhost:" + standIn.getPort());
		standIn.setDaemon(false);
		standIn.start();
	}
}
