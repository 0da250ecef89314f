// Stand-in for the FileUploadServlet of the fileupload web application.
package fileupload;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileUploadServlet
{
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/fileupload/FileUploadServlet", exchange -> {
            String[] info = exchange.getRequestHeaders().getFirst("fileinfo").split(":", 2);
            String body = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
            Path target = Path.of(args[1], info);
            Files.createDirectories(target.getParent());
            Files.write(target, body.substring(body.indexOf("\r\n\r\n") + 4, body.lastIndexOf("\r\n--")).getBytes("ISO-8859-1"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }
}
