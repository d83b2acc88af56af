// Stand-in for the maker's more-apps server (not rebuilt): a small HTTP server on 127.0.0.1 that
// answers the quit dialog's post with the address of a more-apps page for the posted language and
// package. The app reaches it through the http.proxyHost and http.proxyPort properties, so the
// address in MainActivity stays as it is. Start: java stubs/server/com/selvoro/marketing/MoreAppsServer.java 8080
package com.selvoro.marketing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MoreAppsServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("More-apps server on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on port of 127.0.0.1 (0: a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/android/ad/quit/more_apps.pl", MoreAppsServer::moreApps);
		server.start();
		return server;
	}

	private static void moreApps(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
		}
		String lang = params.get("lang"), app = params.get("package");
		if (!"POST".equals(exchange.getRequestMethod()) || lang == null || app == null) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/android/ad/more_apps.html?lang="
				+ URLEncoder.encode(lang, StandardCharsets.UTF_8) + "&package=" + URLEncoder.encode(app, StandardCharsets.UTF_8) + "\n";
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}
