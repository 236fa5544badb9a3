/*
 * Stand-in for the app's server (Constants.SERVER_ADDRESS), which can't be had here. It listens on
 * 127.0.0.1, keeps in memory what the app sends and answers from that. It speaks plain HTTP/1.1 on
 * a ServerSocket, since the JDK's com.sun.net.httpserver refuses the "//tom/..." paths that the app
 * sends through HttpURLConnection. Start it alone with
 *   java stubs/server/AppServer.java [port] [newest version code]
 * or from Java with AppServer.start(port, newestVersionCode); port 0 takes a free one.
 */
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
	public static final String DOWNLOAD_ADDRESS = "http://www.app-vendor.example/yiwu.apk";

	/** user id to that user's story */
	public final Map<String, String> stories = new HashMap<String, String>();
	/** "user_id>friends_id" to the reply */
	public final Map<String, String> replies = new HashMap<String, String>();
	/** picture name under /tom/res/img/ to its bytes */
	public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
	/** event id to its comments, each "user_id:text" (a picture's text is its address) */
	public final Map<String, List<String>> events = new LinkedHashMap<String, List<String>>();
	/** "r_user_id>e_user_id@e_id" to the edit */
	public final Map<String, String> edits = new HashMap<String, String>();
	/** user id to the query of its last version report */
	public final Map<String, Map<String, String>> versionReports = new HashMap<String, Map<String, String>>();

	private final ServerSocket socket;
	private final int newestVersionCode;

	private AppServer(int port, int newestVersionCode) throws IOException {
		this.newestVersionCode = newestVersionCode;
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(this::serve, "app-server").start();
	}

	public static AppServer start(int port, int newestVersionCode) throws IOException {
		return new AppServer(port, newestVersionCode);
	}

	/** The server's address, ending with "/" as Constants.SERVER_ADDRESS does. */
	public String address() {
		return "http://127.0.0.1:" + socket.getLocalPort() + "/";
	}

	public void stop() throws IOException {
		socket.close();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket s = socket.accept()) {
				handle(s.getInputStream(), s.getOutputStream());
			} catch (IOException e) {
				// closed, or a client that went away
			}
		}
	}

	private synchronized void handle(InputStream raw, OutputStream out) throws IOException {
		InputStream in = new BufferedInputStream(raw);
		String[] request = readLine(in).split(" ");
		Map<String, String> headers = new HashMap<String, String>();
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
			int colon = line.indexOf(':');
			headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
		byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
		String target = request[1];
		int q = target.indexOf('?');
		String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/");
		Map<String, String> query = parseForm(q < 0 ? "" : target.substring(q + 1));
		String type = headers.get("content-type");
		Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
				? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
		String user = query.get("user_id");

		if (path.startsWith("/tom/res/img/")) {
			byte[] img = images.get(path.substring("/tom/res/img/".length()));
			send(out, img == null ? 404 : 200, img == null ? new byte[0] : img);
			return;
		}
		String answer;
		switch (path) {
		case "/tom/servlet/C2S3returnStory":
			stories.put(user, form.get("my_story"));
			answer = stories.get(user);
			break;
		case "/tom/servlet/C2S5reply":
			replies.put(user + ">" + query.get("friends_id"), form.get("reply"));
			answer = form.get("reply");
			break;
		case "/tom/servlet/C2S4saveandreturnImage":
			answer = savePicture(picture(type, body));
			break;
		case "/tom/servlet/C2S7News":
			answer = news(query, form, type, body);
			break;
		case "/tom/servlet/C2S8phoneVersion":
			versionReports.put(user, query);
			int code = Integer.parseInt(query.get("versionCode"));
			answer = code >= newestVersionCode ? ""
					: "发现新版本（第" + newestVersionCode + "版），请更新。" + "鄂" + DOWNLOAD_ADDRESS;
			break;
		default:
			send(out, 404, new byte[0]);
			return;
		}
		send(out, 200, (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8));
	}

	private String news(Map<String, String> query, Map<String, String> form, String type, byte[] body) {
		String eid = query.get("e_id");
		String user = query.get("e_user_id");
		if (query.containsKey("r_user_id")) {
			edits.put(query.get("r_user_id") + ">" + user + "@" + eid, form.get("r_story"));
			return eid;
		}
		String text = "true".equals(query.get("e_img_path")) ? savePicture(picture(type, body)) : form.get("e_story");
		if (!events.containsKey(eid)) {
			eid = String.valueOf(events.size() + 1);
			events.put(eid, new ArrayList<String>());
		}
		events.get(eid).add(user + ":" + text);
		return eid;
	}

	private String savePicture(byte[] jpeg) {
		String name = images.size() + ".jpg";
		images.put(name, jpeg);
		return address() + "tom/res/img/" + name;
	}

	/** The raw body, or the part named "image" of a multipart body that has a boundary. */
	private static byte[] picture(String type, byte[] body) {
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b < 0) {
			return body;
		}
		byte[] delimiter = ("\r\n--" + type.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int part = text.indexOf("name=\"image\"");
		int start = text.indexOf("\r\n\r\n", part) + 4;
		int end = text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
		return part < 0 || end < 0 ? new byte[0] : Arrays.copyOfRange(body, start, end);
	}

	private static Map<String, String> parseForm(String s) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new IOException("request cut off");
			}
			line.write(c);
		}
		return new String(line.toByteArray(), StandardCharsets.ISO_8859_1).trim();
	}

	private static void send(OutputStream out, int status, byte[] body) throws IOException {
		out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
				+ "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		int newest = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		System.out.println("app server at " + start(port, newest).address());
	}
}
