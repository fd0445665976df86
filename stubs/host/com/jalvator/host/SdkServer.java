// Stand-in for the SDK server (sign-in and orders are not rebuilt): an HTTP server on 127.0.0.1
// that answers user/channel_login and od/create as BusinessUtils asks them.
package com.jalvator.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {

	/** "1" pays orders through the union SDK, "0" through the built-in payment. */
	public String otype = "0";
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	public SdkServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v1/user/channel_login", exchange -> answer(exchange, false));
		server.createContext("/v1/od/create", exchange -> answer(exchange, true));
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean order) throws java.io.IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		JSONObject reply = new JSONObject();
		try {
			JSONObject context = new JSONObject(form.get("context"));
			if (order) {
				boolean ok = tokens.contains(form.get("access_token")) && context.optDouble("amount") > 0;
				reply.put("code", ok ? "0" : "1").put("otype", otype).put("orderid", UUID.randomUUID());
			} else {
				String code = new JSONObject(context.getString("login_data")).optString("authorize_code");
				String token = UUID.randomUUID().toString();
				if (!code.isEmpty()) {
					tokens.add(token);
				}
				reply.put("code", code.isEmpty() ? "1" : "0").put("openid", "openid-" + code)
						.put("unname", "player-" + code).put("login_token", token);
			}
		} catch (Exception e) {
			// An unreadable request gets no code.
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
