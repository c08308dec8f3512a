// Stand-in for the frames server (frames.example) on this machine. It serves a folder tree: a
// folder's URL answers with the JSON array of its sub-folder names, a file's URL with the file's
// bytes, anything else 404. The app reaches it through http.proxyHost / http.proxyPort.
package frames;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class FramesServer {

	/** Starts serving root on 127.0.0.1 at port, 0 for a free one. */
	public static HttpServer start(final File root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(root, exchange.getRequestURI().getPath());
			byte[] body = new byte[0];
			int code = 200;
			if (file.isDirectory()) {
				String[] names = file.list((dir, name) -> new File(dir, name).isDirectory());
				Arrays.sort(names);
				StringBuilder json = new StringBuilder("[");
				for (String name : names) {
					json.append(json.length() > 1 ? "," : "").append('"')
							.append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
				}
				body = json.append(']').toString().getBytes("UTF-8");
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				code = 404;
			}
			exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
