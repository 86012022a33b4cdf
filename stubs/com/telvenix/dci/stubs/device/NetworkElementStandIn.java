// Stand-in for a TL1 network element on this machine (and for the TimeScan host in front of one):
// it is no device. A TCP server on the loopback address that answers each TL1 command from a map
// file in the SimulationDevice's format (<Name>src.txt), matched by the project's SimSSUCardTL,
// and refuses every licence key. A set answered COMPLD is
// kept: later retrieves of the same AID show it; a delete takes the AID out of them. A "DN=<name>;" first line, as the TimeScan host is sent, is taken
// and not answered. A positional set (TYPE,P1,,P3) changes only its non-empty fields, in the
// retrieve of that TYPE. A SET-TID renames the element: its headers name the new TID, and
// commands naming it are answered from the map's keys of the old one. A command that names a file to fetch by FTP is played for real: the file
// is fetched, then the map's report for it is sent as an autonomous message.
// Start: NetworkElementStandIn <port> <map file>
package com.telvenix.dci.stubs.device;

import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.simcontext.SimSSUCardTL;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkElementStandIn extends Thread {

	/**
	 * In this stub, every response header carries this one fixed timestamp, whereas a TL1 network
	 * element stamps each response with its current date and time.
	 */
	private static final String DATE = "00-11-14 17-29-48";

	private final ServerSocket server;

	private final SimSSUCardTL card;

	private final String name;

	/** The TID that the element answers as: its name until a SET-TID renames it. */
	private volatile String tid;

	/**
	 * @param port the port to listen on, 0 for any free one
	 * @param mapFile the map file; its name less "src.txt" is the element's name
	 */
	public NetworkElementStandIn(int port, File mapFile) throws IOException {
		name = mapFile.getName().replaceFirst("(?i)src\\.txt$", "");
		String dir = mapFile.getAbsoluteFile().getParent() + File.separator;
		card = new SimSSUCardTL(mapFile.getName(), dir, ";");
		card.setupDemo(name, DATE);
		tid = name;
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
						? "\r\n\n   " + tid + " " + DATE + "\r\nM  0 COMPLD\r\n;" : answer(command);
				out.write(reply.getBytes("ISO-8859-1"));
				out.flush();
				fetchAndReport(command, reply, out);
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
		if (fields.length > 1 && !tid.equals(name) && fields[1].trim().equalsIgnoreCase(tid)) {
			fields[1] = name;
			command = String.join(":", fields);
		}
		String ctag = fields.length > 3 ? fields[3].replace(";", "").trim() : "0";
		String reply = null;
		if (!fields[0].trim().equalsIgnoreCase("ENT-LICENSE")) {
			reply = card.Match(command, ctag);
			if (reply != null) {
				keep(fields);
				drop(fields);
				rename(fields);
				// The PRS50 answers its event log with no CTAG in the header: "M  COMPLD".
				if (fields[0].trim().equalsIgnoreCase("RTRV-EVENTLOG")) {
					reply = reply.replaceFirst("M  " + ctag + " ", "M  ");
				}
			}
		}
		if (reply == null) {
			String code = fields[0].trim().equalsIgnoreCase("ENT-LICENSE") ? "IDNV" : "IICM";
			reply = "\r\n\n   " + tid + " " + DATE + "\r\nM  " + ctag + " DENY\r\n   " + code + "\r\n;";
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
		// An empty block before the parameters (ED-X:TID:AID:CTAG:::P) is no parameter.
		String value = params.toString().replace(";", "").trim().replaceFirst("^:+", "");
		Pattern line = Pattern.compile("(?im)^(\\s*\"" + Pattern.quote(aid) + ":)[^\"\\r\\n]*");
		// TYPE,P1,P2,... is positional where a retrieve of the map has that TYPE.
		String[] set = value.split(",", -1);
		String type = ":" + set[0].trim().toLowerCase();
		// A keyword set that some retrieve holds leaves the AID's other lines as they are.
		Map<String, String> keyed = new HashMap<>();
		boolean typed = false;
		synchronized (card) {
			for (Object o : card.getMap().entrySet()) {
				String key = (String) ((Map.Entry) o).getKey();
				if (key.startsWith(rtrv)) {
					typed |= set.length > 1 && key.endsWith(type);
					String kept = keepKeywords((String) ((Map.Entry) o).getValue(), aid, value);
					if (kept != null) {
						keyed.put(key, kept);
					}
				}
			}
			boolean positional = typed;
			rewriteRetrieves(rtrv, (key, reply) -> {
				if (!keyed.isEmpty()) {
					return keyed.getOrDefault(key, reply);
				}
				if (positional) {
					return key.endsWith(type) ? keepPositions(reply, aid, set) : reply;
				}
				return line.matcher(reply).replaceAll("$1" + Matcher.quoteReplacement(value));
			});
		}
	}

	/** Each RTRV reply of the map whose key starts with rtrv becomes what change makes of its key and reply. */
	private void rewriteRetrieves(String rtrv, BiFunction<String, String, String> change) {
		synchronized (card) {
			for (Iterator it = card.getMap().entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (((String) entry.getKey()).startsWith(rtrv)) {
					entry.setValue(change.apply((String) entry.getKey(), (String) entry.getValue()));
				}
			}
		}
	}

	/**
	 * A SET-TID:TID:AID:CTAG::NEWTID answered COMPLD makes the element answer as NEWTID.
	 */
	private void rename(String[] fields) {
		if (fields.length > 5 && fields[0].trim().equalsIgnoreCase("SET-TID") && fields[5].replace(";", "").trim().length() > 0) {
			tid = fields[5].replace(";", "").trim();
			card.setupDemo(tid, DATE);
		}
	}

	/**
	 * A delete answered COMPLD (DLT-X:TID:AID:CTAG;) takes the AID's lines out of the map's RTRV-X
	 * replies.
	 */
	private void drop(String[] fields) {
		String verb = fields[0].trim().toLowerCase();
		if (fields.length < 3 || !verb.startsWith("dlt-") || fields[2].trim().length() == 0) {
			return;
		}
		// The AID is sent quoted where it names a user (DLT-USER-SECU:TID:"name"); the reply's is not.
		Pattern line = Pattern.compile("(?im)^[ \\t]*\"" + Pattern.quote(fields[2].replace("\"", "").trim()) + ":[^\\r\\n]*(\\r?\\n)?");
		rewriteRetrieves("rtrv-" + verb.substring(4) + ":", (key, reply) -> line.matcher(reply).replaceAll(""));
	}

	/**
	 * Where the AID's lines hold the set's KEY=VALUE keywords (or KEY,=,VALUE, as TimeHub answers),
	 * only those values change; null when none of the keywords stands in them.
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
					+ Pattern.quote(pair.substring(0, eq).trim()) + "(?:=|,=,))[^,:\"\\r\\n]*");
			Matcher m = keyword.matcher(result);
			if (m.find()) {
				found = true;
				result = m.replaceAll("$1" + Matcher.quoteReplacement(pair.substring(eq + 1).trim()));
			}
		}
		return found ? result : null;
	}

	/**
	 * A positional set SET-X:TID:AID:CTAG::TYPE,P1,P2,... answers the retrieve RTRV-X:TID:AID:::TYPE:
	 * in its AID lines each non-empty Pn replaces the n-th field after "AID:" and an empty one keeps
	 * it (with an empty AID, P1 names the line and P2 is its first field); keep leaves retrieves of
	 * another TYPE as they are.
	 */
	private static String keepPositions(String reply, String aid, String[] set) {
		int first = aid.length() == 0 ? 2 : 1;
		Matcher m = Pattern.compile("(?im)^(\\s*\"" + Pattern.quote(first == 2 ? set[1].trim() : aid) + ":)([^\\r\\n]*)(?=\")").matcher(reply);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			String[] old = m.group(2).split(",", -1);
			StringBuffer line = new StringBuffer(m.group(1));
			for (int i = 0; i < Math.max(old.length, set.length - first); i++) {
				String now = i + first < set.length ? set[i + first].trim() : "";
				line.append(i > 0 ? "," : "").append(now.length() > 0 ? now : i < old.length ? old[i] : "");
			}
			m.appendReplacement(result, Matcher.quoteReplacement(line.toString()));
		}
		m.appendTail(result);
		return result.toString();
	}

	/**
	 * A command answered COMPLD whose parameters read FILE,ftp,HOST,...,USER,PASSWORD asks the
	 * element to fetch FILE from the FTP server HOST: the stand-in fetches it, and once the whole
	 * file has come, sends the map's reply to "REPT EVT VERB:TID:AID;" (if the map holds one) as
	 * an autonomous REPT EVT message. A failed fetch sends no report.
	 */
	private void fetchAndReport(String command, String reply, OutputStream out) throws IOException {
		String[] fields = command.replace(";", "").split(":", -1);
		String[] p = fields.length > 5 ? fields[5].split(",", -1) : new String[0];
		int ftp = Arrays.asList(p).indexOf("ftp");
		if (ftp < 1 || p.length < ftp + 4 || reply.indexOf(" COMPLD") < 0) {
			return;
		}
		try {
			FTPClient client = new FTPClient(p[ftp + 1]);
			client.login(p[p.length - 2], p[p.length - 1]);
			client.setConnectMode(FTPConnectMode.PASV);
			client.setType(FTPTransferType.BINARY);
			byte[] file = client.get(p[ftp - 1]);
			client.quit();
			System.out.println("fetched " + file.length + " bytes of " + p[ftp - 1] + " from " + p[ftp + 1]);
		} catch (Exception e) {
			System.out.println("fetch of " + p[ftp - 1] + " failed: " + e);
			return;
		}
		String ctag = fields[3].trim();
		String report = card.Match("REPT EVT " + fields[0] + ":" + fields[1] + ":" + fields[2] + ";", ctag);
		if (report != null) {
			out.write(report.replaceFirst("M  " + Pattern.quote(ctag) + " COMPLD", "A  " + ctag + " REPT EVT").getBytes("ISO-8859-1"));
			out.flush();
		}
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
