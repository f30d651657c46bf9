/*
 * AdServer: a stand-in for the ad server of the Selvelor ad SDK (an ad service), for runs and tests
 * only. It is NOT part of the app or the SDK: the SDK reaches it only over HTTP, through the system
 * property selvelor.api.url.
 *
 * It serves a data folder (stubs/data/ads) on 127.0.0.1:
 *   any path ?slot=S&...   the ad of SLOT.json ({"data": {"slot": {...}, "asset": {...}}}), as the
 *                          file stands, or {"error": ...} when there is no such slot;
 *   images/NAME            the ads' pictures.
 * In every ad it sends, "{HOST}" is replaced with "127.0.0.1:PORT", so the ads can point at the
 * server itself.
 *
 * Run: java host.AdServer PORT DATA_FOLDER   (port 0 = a free port)
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;

    private AdServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ad-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = a free port). */
    public static AdServer start(int port, Path dataDir) {
        try {
            return new AdServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("AdServer could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, e.g. "http://127.0.0.1:8090/", a value for selvelor.api.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
                Path file = dataDir.resolve(path.substring(1));
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String slot = "";
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.startsWith("slot=")) {
                    slot = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            Path file = dataDir.resolve(slot + ".json");
            String body = slot.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(file)
                    ? Files.readString(file, StandardCharsets.UTF_8).replace("{HOST}", "127.0.0.1:" + port())
                    : "{\"error\": \"Unknown slot: " + slot.replaceAll("[^A-Za-z0-9_-]", "") + "\"}";
            send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: java host.AdServer PORT DATA_FOLDER");
            System.exit(2);
        }
        AdServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("AdServer (stand-in) serving " + args[1] + " at " + s.url());
    }
}
