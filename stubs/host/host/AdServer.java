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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class AdServer extends StubServer {

    private AdServer(int port, Path dataDir) {
        super(port, dataDir, "ad-server");
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = a free port); url() is a value for selvelor.api.url. */
    public static AdServer start(int port, Path dataDir) {
        return new AdServer(port, dataDir);
    }

    @Override
    protected void handle(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
            sendFile(ex, path);
            return;
        }
        String slot = query.getOrDefault("slot", "");
        Path file = dataDir.resolve(slot + ".json");
        if (slot.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(file)) {
            sendFile(ex, "/" + slot + ".json");
        } else {
            send(ex, 200, "application/json", "{\"error\": \"Unknown slot: " + slot.replaceAll("[^A-Za-z0-9_-]", "") + "\"}");
        }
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
