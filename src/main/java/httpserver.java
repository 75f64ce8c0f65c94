/*
 * Serves HTTP on the given port, sending every path to handleRequest. A /vesi_com request is
 * answered with a scale reading, taken either from the background poller's cached value or read
 * directly.
 */
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

public class httpserver implements Runnable{

	public httpserver(int port) throws IOException{
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		HttpContext context = server.createContext("/");

		context.setHandler(exchange -> {
			try {
				handleRequest(exchange);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		});

		// The server runs on its own threads once started here, so run has nothing to do.
		server.start();
	}
	@Override
	public void run() {
	}


	public static void handleRequest(HttpExchange exchange) throws IOException, InterruptedException{
		URI requestURI = exchange.getRequestURI();
		String 	ask = requestURI + "",
				response = "",
				delimeter = ":";
		// A request such as /vesi_com:1:COM3:9600:8:1:N:x splits into the path and seven fields.
		// The seventh is used only in the comparison with start.veset.
		String[] askmas = ask.split(delimeter);

		if (askmas[0].equals("/vesi_com")){
			int vesi = Integer.parseInt(askmas[1]);
			String com1 = askmas[2];
			int baud = Integer.parseInt(askmas[3]);
			int databit = Integer.parseInt(askmas[4]);
			int stopbit = Integer.parseInt(askmas[5]);
			String parity = askmas[6];
			String temp=askmas[1]+":"+askmas[2]+":"+askmas[3]+":"+askmas[4]+":"+askmas[5]+":"+askmas[6]+":"+askmas[7];
			// The cache is used only when the settings match autoves.txt exactly. It is emptied on
			// read, so a repeat request before the next poll gets an empty body.
			if(start.autogetves&&temp.equals(start.veset)) {
			 synchronized (autovescom.class) {
			 response = autovescom.ves;
			 autovescom.ves="";
			 }
			}
			else response = vesicom2.getvescom(vesi, com1, baud, databit,stopbit,parity);
		}
		// Other paths get status 200 with an empty body.
		exchange.sendResponseHeaders(200, response.getBytes().length);
		OutputStream os = exchange.getResponseBody();
		os.write(response.getBytes());
		os.close();
	}
}
