// Stand-in for the songs server of the folder addresses, which can't be had: GET /audio.php?dir=D
// answers the sorted names of the files in ROOT/D. Run as: java stubs/SongsServer.java ROOT [PORT]
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SongsServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 1 ? Integer.parseInt(args[1]) : 80), 0);
        server.createContext("/audio.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String[] names = query != null && query.startsWith("dir=") ? new File(args[0], query.substring(4)).list() : null;
            if (names == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                Arrays.sort(names);
                byte[] body = String.join("\n", names).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }
}
