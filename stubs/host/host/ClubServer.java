/*
 * ClubServer: a stand-in for the club's own server, for runs and tests only. It is NOT part of the
 * app: the app reaches it only over HTTP, through the club-server setting.
 *
 * It serves a data folder (stubs/data/club) on 127.0.0.1, following the contract in shared/GUIDE.md:
 *   config.json, calendrier.json, classement.json, effectif.json, matchs.json  as the files stand;
 *   actualites.json?page=P&from=F  items of actualites-P.json, only those with datetime < F when
 *                                  F > 0, newest first (datetime desc), 10 at most;
 *   videos.json?from=N             videos.json's list without its first N items, 10 at most;
 *   images/NAME, pages/NAME        files, with a content type by extension.
 * Anything else gets 404. Absent query parameters count as 0. In every JSON or HTML it sends,
 * "{HOST}" is replaced with "127.0.0.1:PORT", so the data can point at the server itself.
 *
 * Run: java host.ClubServer PORT DATA_FOLDER   (port 0 = a free port)
 */
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClubServer extends StubServer {

    private static final Set<String> PLAIN_FILES = Set.of(
            "config.json", "calendrier.json", "classement.json", "effectif.json", "matchs.json");
    private static final Pattern DATETIME = Pattern.compile("\"datetime\"\\s*:\\s*(\\d+)");
    private static final int PAGE_SIZE = 10;

    private ClubServer(int port, Path dataDir) {
        super(port, dataDir, "club-server");
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = a free port). */
    public static ClubServer start(int port, Path dataDir) {
        return new ClubServer(port, dataDir);
    }

    @Override
    protected void handle(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        try {
            if (path.equals("/actualites.json")) {
                int page = number(query, "page");
                long from = number(query, "from");
                List<String> items = items(dataDir.resolve("actualites-" + page + ".json"));
                if (items == null) {
                    send(ex, 404, "text/plain", "not found");
                    return;
                }
                items.removeIf(item -> from > 0 && datetime(item) >= from);
                items.sort(Comparator.comparingLong(ClubServer::datetime).reversed());
                sendJson(ex, items.subList(0, Math.min(PAGE_SIZE, items.size())));
            } else if (path.equals("/videos.json")) {
                int from = number(query, "from");
                List<String> items = items(dataDir.resolve("videos.json"));
                if (items == null) {
                    send(ex, 404, "text/plain", "not found");
                    return;
                }
                int start = Math.min(from, items.size());
                sendJson(ex, items.subList(start, Math.min(start + PAGE_SIZE, items.size())));
            } else if (PLAIN_FILES.contains(path.substring(1))
                    || path.matches("/(images|pages)/[A-Za-z0-9._-]+") && !path.contains("..")) {
                sendFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (NumberFormatException e) {
            send(ex, 404, "text/plain", "bad parameter");
        }
    }

    /** The items of a JSON array file, each as its own JSON text, or null when there is no file. */
    private static List<String> items(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return null;
        String text = Files.readString(file, StandardCharsets.UTF_8);
        List<String> items = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) start = i;
            } else if (c == '}') {
                if (--depth == 0) items.add(text.substring(start, i + 1));
            }
        }
        return items;
    }

    private static long datetime(String item) {
        Matcher m = DATETIME.matcher(item);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private static int number(Map<String, String> query, String name) {
        String value = query.get(name);
        int n = value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        if (n < 0) throw new NumberFormatException(name + " < 0");
        return n;
    }

    private void sendJson(HttpExchange ex, List<String> items) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", "[\n" + String.join(",\n", items) + "\n]\n");
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: java host.ClubServer PORT DATA_FOLDER");
            System.exit(2);
        }
        ClubServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("ClubServer (stand-in) serving " + args[1] + " at " + s.url());
    }
}
