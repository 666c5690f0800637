/*
 * Stand-in for the outside servers the program talks to, which can't be had here. It does their
 * work on what it receives and keeps it under a data folder (default stubs/data):
 *
 * - The accounting package's XML import interface (Setup > Tally Synchronization), first port
 *   (default 9000): POST / with an import ENVELOPE. It holds the ledgers (by name) and vouchers
 *   (by type and number) it was sent, refuses a voucher that names an unknown ledger or does not
 *   balance, saves each request under tally/ (replayed at start) and answers
 *   <RESPONSE><CREATED>n</CREATED><ALTERED>n</ALTERED><ERRORS>n</ERRORS></RESPONSE>.
 * - The maker's servers, second port (default 8765):
 *   POST /tickets (form: company, type, subject, message): saved as tickets/<n>.txt; answers "T<n>".
 *   GET /update/latest: "<version> <file>" of the newest file in updates/ (named <version>.<ext>,
 *   e.g. 1.2.zip), "" when there is none; GET /update/files/<file>: that file.
 *   POST /sync?company=<name> (the company's database script): kept as sync/<name>.sql; answers how
 *   many lines changed since the company's last push.
 *
 * Run from the project folder: java stubs/StubServers.java [tallyPort] [serverPort] [dataFolder]
 * (port 0 takes a free port). It prints "tally <port> server <port>" once it listens.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StubServers {

	static Path data;
	static final Set<String> ledgers = new HashSet<>();
	static final Set<String> vouchers = new HashSet<>();

	public static void main(String[] args) throws Exception {
		int tallyPort = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
		int serverPort = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
		data = Path.of(args.length > 2 ? args[2] : "stubs/data");
		for (String d : new String[] { "tally", "tickets", "updates", "sync" })
			Files.createDirectories(data.resolve(d));
		File[] saved = data.resolve("tally").toFile().listFiles();
		Arrays.sort(saved, Comparator.comparing(f -> Integer.parseInt(f.getName().replace(".xml", ""))));
		for (File f : saved)
			tallyImport(Files.readAllBytes(f.toPath()));

		HttpServer tally = HttpServer.create(new InetSocketAddress(tallyPort), 0);
		tally.createContext("/", x -> handle(x, () -> {
			byte[] body = x.getRequestBody().readAllBytes();
			String answer = tallyImport(body);
			Files.write(data.resolve("tally").resolve(data.resolve("tally").toFile().list().length + 1 + ".xml"), body);
			return answer;
		}));
		HttpServer server = HttpServer.create(new InetSocketAddress(serverPort), 0);
		server.createContext("/tickets", x -> handle(x, () -> {
			Map<String, String> form = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			int n = data.resolve("tickets").toFile().list().length + 1;
			StringBuilder s = new StringBuilder();
			form.forEach((k, v) -> s.append(k).append(": ").append(v).append('\n'));
			Files.writeString(data.resolve("tickets").resolve(n + ".txt"), s);
			return "T" + n;
		}));
		server.createContext("/update", x -> handle(x, () -> {
			String path = x.getRequestURI().getPath();
			File[] files = data.resolve("updates").toFile().listFiles(f -> f.getName().matches("\\d+(\\.\\d+)*\\.[^.]+"));
			if (path.startsWith("/update/files/")) {
				String name = Path.of(path.substring("/update/files/".length())).getFileName().toString();
				return data.resolve("updates").resolve(name);
			}
			Optional<File> newest = Arrays.stream(files).max(Comparator.comparing(f -> version(f.getName()), StubServers::compare));
			return newest.map(f -> version(f.getName()) + " " + f.getName()).orElse("");
		}));
		server.createContext("/sync", x -> handle(x, () -> {
			String company = form(Optional.ofNullable(x.getRequestURI().getRawQuery()).orElse("")).getOrDefault("company", "");
			Path file = data.resolve("sync").resolve(company.replaceAll("[^A-Za-z0-9_-]", "_") + ".sql");
			List<String> now = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
			List<String> before = Files.exists(file) ? Files.readAllLines(file) : List.of();
			long changed = now.stream().filter(l -> !before.contains(l)).count()
					+ before.stream().filter(l -> !now.contains(l)).count();
			Files.write(file, now);
			return changed + " lines changed since the last push";
		}));
		tally.start();
		server.start();
		System.out.println("tally " + tally.getAddress().getPort() + " server " + server.getAddress().getPort());
		System.out.flush();
	}

	/** Applies an import request to the ledgers and vouchers held; gives the RESPONSE. */
	static synchronized String tallyImport(byte[] body) throws Exception {
		org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(body));
		int created = 0, altered = 0, errors = 0;
		NodeList l = doc.getElementsByTagName("LEDGER");
		for (int i = 0; i < l.getLength(); i++) {
			if (ledgers.add(((Element) l.item(i)).getAttribute("NAME")))
				created++;
			else
				altered++;
		}
		NodeList v = doc.getElementsByTagName("VOUCHER");
		for (int i = 0; i < v.getLength(); i++) {
			Element e = (Element) v.item(i);
			NodeList entries = e.getElementsByTagName("ALLLEDGERENTRIES.LIST");
			double sum = 0;
			boolean known = entries.getLength() > 0;
			for (int j = 0; j < entries.getLength(); j++) {
				Element en = (Element) entries.item(j);
				known &= ledgers.contains(text(en, "LEDGERNAME"));
				sum += Double.parseDouble(text(en, "AMOUNT"));
			}
			if (!known || Math.abs(sum) > 0.005)
				errors++;
			else if (vouchers.add(text(e, "VOUCHERTYPENAME") + "/" + text(e, "VOUCHERNUMBER")))
				created++;
			else
				altered++;
		}
		return "<RESPONSE><CREATED>" + created + "</CREATED><ALTERED>" + altered + "</ALTERED><ERRORS>" + errors
				+ "</ERRORS></RESPONSE>";
	}

	static String text(Element e, String tag) {
		NodeList n = e.getElementsByTagName(tag);
		return n.getLength() == 0 ? "" : n.item(0).getTextContent();
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		for (String pair : s.split("&"))
			if (pair.contains("="))
				m.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
		return m;
	}

	static String version(String file) {
		return file.substring(0, file.lastIndexOf('.'));
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}

	interface Answer {
		Object get() throws Exception;
	}

	/** Sends the answer: text, or a file (404 when missing); 500 with the error when it fails. */
	static void handle(HttpExchange x, Answer a) throws IOException {
		int status = 200;
		byte[] out;
		try {
			Object r = a.get();
			if (r instanceof Path p) {
				status = Files.isRegularFile(p) ? 200 : 404;
				out = status == 200 ? Files.readAllBytes(p) : "no such file".getBytes();
			} else
				out = r.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			out = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(out);
		}
	}

}
