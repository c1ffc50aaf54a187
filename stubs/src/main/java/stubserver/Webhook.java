// Stand-in for a Discord webhook: an HTTP server on 127.0.0.1 that answers each POST with 204 and prints its body.
// Usage: java -cp bukkit-stub.jar stubserver.Webhook <port>
package stubserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import com.sun.net.httpserver.HttpServer;

public class Webhook {

	public static HttpServer start(int port, Consumer<String> bodies) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			bodies.accept(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), System.out::println);
	}
}
