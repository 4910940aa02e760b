package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the shop's server, on a free port of this machine. /index?page=N answers the
 * catalogue file with its recommends cut into pages of PAGE_SIZE: page is the next page number,
 * pagej the number of pages, message "1"; a page that is not a number or is out of range gets
 * message "2". Any other path is the file of that name under stubs/server/files, else 404.
 */
public class ShopServer {
	public static final File CATALOGUE = new File("stubs/server/catalogue.json");
	public static final File FILES = new File("stubs/server/files");
	public static final int PAGE_SIZE = 5;

	private JSONObject catalogue;
	private HttpServer server;

	public ShopServer(File catalogueFile) throws Exception {
		catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getRawQuery();
				File file = new File(FILES, path);
				byte[] body = new byte[0];
				int status = 200;
				if (path.equals("/index")) {
					String page = query != null && query.startsWith("page=") ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
					body = index(page).getBytes("UTF-8");
				} else if (file.isFile()) {
					body = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(file.getName()));
				} else {
					status = 404;
				}
				exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	private String index(String page) {
		try {
			JSONArray all = catalogue.optJSONArray("recommends");
			int pages = all == null ? 0 : (all.length() + PAGE_SIZE - 1) / PAGE_SIZE;
			int number = Integer.parseInt(page);
			if (number < 1 || number > pages) {
				return "{\"message\":\"2\"}";
			}
			JSONArray recommends = new JSONArray();
			for (int i = (number - 1) * PAGE_SIZE; i < Math.min(all.length(), number * PAGE_SIZE); i++) {
				recommends.put(all.get(i));
			}
			JSONObject answer = new JSONObject(catalogue.toString());
			answer.put("recommends", recommends);
			answer.put("page", String.valueOf(number + 1));
			answer.put("pagej", String.valueOf(pages));
			answer.put("message", "1");
			return answer.toString();
		} catch (Exception e) {
			return "{\"message\":\"2\"}";
		}
	}

	/** The address that HttpStatic.picurl takes to reach this server. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}
