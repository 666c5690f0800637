package com.dordatix.desktop.backup;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * HTTP to the outside servers (the accounting package, the update, ticket and sync servers). Each
 * address comes from a system property whose default is this machine. A failed call throws with
 * the server's answer.
 */
public class Remote {

	private static final HttpClient CLIENT = HttpClient.newHttpClient();

	/** Posts the text and gives the answer's text. */
	public static String post(String url, String body) {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
				.POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
		return new String(send(request), StandardCharsets.UTF_8);
	}

	public static byte[] get(String url) {
		return send(HttpRequest.newBuilder(URI.create(url)).GET());
	}

	private static byte[] send(HttpRequest.Builder request) {
		try {
			HttpResponse<byte[]> response = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
			if (response.statusCode() >= 300)
				throw new IllegalStateException(request.build().uri() + ": " + response.statusCode() + " "
						+ new String(response.body(), StandardCharsets.UTF_8));
			return response.body();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot reach " + request.build().uri() + " (" + e + ")", e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

}
