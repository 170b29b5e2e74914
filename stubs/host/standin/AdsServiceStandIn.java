/*
 * Stand-in for the ad configuration server that WalletAdsApiActivity asks, which can't be had
 * here: it answers HTTPS on this machine's port 443 with a JSON file, read anew on each request.
 * A run points ads-service.example at this machine and trusts the certificate that
 * stubs/ads-service/keys.sh made (see the README).
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server runs in a process of its own, as a real one would: a host such as Robolectric puts
 * its own TLS provider first, which the JDK's server side can't work with.
 */
public class AdsServiceStandIn implements AutoCloseable {
    public static final Path CONFIG = Paths.get("stubs/ads-service/app_services.json");
    private static final Path KEYSTORE = Paths.get("target/ads-service/keystore.p12");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final int PORT = 443;
    /**
     * Where the build puts this class.
     */
    private static final String CLASSES = "target/test-classes";

    private final Process process;

    /**
     * Starts the server on the given file and returns once it answers connections.
     */
    public AdsServiceStandIn(Path config) throws IOException, InterruptedException {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "-cp", CLASSES, AdsServiceStandIn.class.getName(), config.toString())
                .inheritIO().redirectInput(ProcessBuilder.Redirect.PIPE).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
                return;
            } catch (IOException notYet) {
                if (!process.isAlive()) {
                    throw new IOException("The ad configuration server stand-in did not start");
                }
                Thread.sleep(100);
            }
        }
        close();
        throw new IOException("The ad configuration server stand-in does not answer");
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }

    /**
     * Serves the file named by the first argument (the default configuration without one) until
     * standard input closes.
     */
    public static void main(String[] args) throws Exception {
        Path config = args.length > 0 ? Paths.get(args[0]) : CONFIG;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/Ads/Services/app_services.php", exchange -> {
            byte[] body = Files.readAllBytes(config);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        while (System.in.read() != -1) {
            // runs until whoever started it closes its input
        }
        server.stop(0);
    }
}
