/*
 * Serves two handlers on the loopback address: /service.asmx answers each SOAP call with a
 * Response element named after the last part of the SOAPAction header, and /moreapps.xml returns
 * the feed file, read anew per request; main prints the URLs for the bound port.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement, on this machine, for the two servers the app talks to and that can't be had here.
 * /service.asmx stands for the registration web service, a licence server: every SOAP 1.1 call
 * gets a proper answer that refuses it. /moreapps.xml serves the "more apps" feed from
 * stubs/moreapps.xml. Run: java -cp target/classes stubserver.StubServer PORT
 */
public class StubServer {
    static final String REFUSAL = "Registration refused: this service registers no device.";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service.asmx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                drain(exchange.getRequestBody());
                String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
                String method = action.substring(action.lastIndexOf('/') + 1);
                String answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                        + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<" + method + "Response xmlns=\"" + action.substring(0, action.length() - method.length()) + "\">"
                        + "<" + method + "Result>" + REFUSAL + "</" + method + "Result>"
                        + "</" + method + "Response></soap:Body></soap:Envelope>";
                reply(exchange, "text/xml; charset=utf-8", answer.getBytes("UTF-8"));
            }
        });
        server.createContext("/moreapps.xml", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, "text/xml; charset=utf-8", Files.readAllBytes(new File("stubs/moreapps.xml").toPath()));
            }
        });
        server.start();
        return server;
    }

    static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
        }
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        int port = server.getAddress().getPort();
        System.out.println("-Dwebservice.url=http://127.0.0.1:" + port + "/service.asmx");
        System.out.println("-Dmoreapps.url=http://127.0.0.1:" + port + "/moreapps.xml");
    }
}
