/*
 * Stand-in for the app's movie backend (/galtebex/public/v1/...), which can't be had here:
 * a small HTTP server on 127.0.0.1 that answers the app's calls from movies.json beside it,
 * keeps the registered users and the notify requests, and serves the pictures that the data names.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieBackend {

	static final Path DIR = Paths.get("stubs", "backend");
	/** Registered users: phone number to the registration's query (Name, Phone, Gcm_id). */
	public static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	/** Notify requests, each its query (movie_name, gcm_id). */
	public static final List<Map<String, String>> notifications = new CopyOnWriteArrayList<>();
	static JSONArray theatres;
	static String base;

	/** Starts the server once; returns the base URL of the v1 calls. */
	public static synchronized String start() throws IOException, JSONException {
		if (base == null) {
			theatres = new JSONObject(new String(Files.readAllBytes(DIR.resolve("movies.json")), StandardCharsets.UTF_8)).getJSONArray("theatres");
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/galtebex/", MovieBackend::handle);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/galtebex/";
		}
		return base + "public/v1/";
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		try {
			if (path.startsWith("/galtebex/pictures/")) {
				body = Files.readAllBytes(DIR.resolve(Paths.get(path).getFileName()));
			} else {
				body = reply(path.substring("/galtebex/public/v1/".length()), query(exchange.getRequestURI().getRawQuery()))
						.toString().getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	static JSONObject reply(String call, Map<String, String> query) throws JSONException {
		if (call.equals("get-user-data")) {
			boolean isNew = users.putIfAbsent(query.get("Phone"), query) == null;
			return new JSONObject().put("status", isNew ? "success" : "registered");
		}
		if (call.equals("get-movie-list")) {
			JSONArray data = new JSONArray();
			for (int i = 0; i < theatres.length(); i++) {
				JSONObject theatre = theatres.getJSONObject(i);
				data.put(new JSONObject().put("id", theatre.getInt("id")).put("parent_image", base + "pictures/" + theatre.getString("image")));
			}
			return new JSONObject().put("theatre_images", list(data));
		}
		if (call.startsWith("get-theatre-description/")) {
			String id = call.substring(call.indexOf('/') + 1);
			JSONArray now = new JSONArray(), upcoming = new JSONArray();
			for (int i = 0; i < theatres.length(); i++) {
				if (String.valueOf(theatres.getJSONObject(i).getInt("id")).equals(id)) {
					records(theatres.getJSONObject(i), "now_showing", null, now);
					records(theatres.getJSONObject(i), "upcoming_data", null, upcoming);
				}
			}
			return new JSONObject().put("now_showing", list(now)).put("upcoming_data", list(upcoming));
		}
		if (call.startsWith("get-theatre-list")) {
			if (query.containsKey("gcm_id")) {
				notifications.add(query);
				System.out.println("notify request: " + query.get("movie_name") + " for " + query.get("gcm_id"));
			}
			JSONArray found = new JSONArray();
			for (int i = 0; i < theatres.length(); i++) {
				records(theatres.getJSONObject(i), "now_showing", query.get("movie_name"), found);
			}
			return list(found);
		}
		throw new JSONException("no such call: " + call);
	}

	/** Adds the theatre's movies of that kind (all, or those of one name) as the app reads them. */
	static void records(JSONObject theatre, String kind, String movieName, JSONArray into) throws JSONException {
		JSONArray movies = theatre.getJSONArray(kind);
		for (int i = 0; i < movies.length(); i++) {
			JSONObject movie = movies.getJSONObject(i);
			if (movieName == null || movie.getString("movie_name").equalsIgnoreCase(movieName.trim())) {
				JSONObject record = new JSONObject(theatre.getJSONObject("hall").toString());
				for (Iterator<String> keys = movie.keys(); keys.hasNext(); ) {
					String key = keys.next();
					record.put(key, movie.get(key));
				}
				into.put(record.put("movie_image", base + "pictures/" + movie.getString("movie_image")));
			}
		}
	}

	static JSONObject list(JSONArray data) throws JSONException {
		return new JSONObject().put("count", data.length()).put("data", data);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}
}
