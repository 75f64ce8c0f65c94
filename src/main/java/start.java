/*
 * Starts the program. If autoves.txt exists, its first line of colon-separated serial settings
 * turns on polling in a new thread. Then the HTTP server starts on port 8500, and a tray icon
 * offers a check window and exit.
 */
import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Scanner;

public class start {
	static boolean autogetves = false;
	static String veset="";

	public static void main(String[] args) throws IOException {
		File file = new File("autoves.txt");
		if( file.exists()){
			try {
			FileReader reader= new FileReader("autoves.txt");
			Scanner scan = new Scanner(reader);
			final String temp=scan.nextLine();
			scan.close();
			// veset keeps the whole line so httpserver can match request settings against it.
			veset=temp;
				final String[] sett = temp.split(":");
				autogetves = true;
				new Thread(new Runnable() {

				@Override
				public void run() {
					// The fields are taken in order as vesi, port, baud, data bits, stop bits and
					// parity. A non-numeric or missing field throws only inside this thread.
					autovescom.work(Integer.parseInt(sett[0]),sett[1],Integer.parseInt(sett[2]),Integer.parseInt(sett[3]),Integer.parseInt(sett[4]),sett[5]);
				}
				}).start();
				
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}
		}
		Thread t1 =  new Thread(new httpserver(8500));
	      t1.start();
		final SystemTray systemTray = SystemTray.getSystemTray();
		Image image = Toolkit.getDefaultToolkit().getImage("orig.png");
        PopupMenu trayPopupMenu = new PopupMenu();
        MenuItem open = new MenuItem("Проверка");
        open.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				try {
					// Each click of the check item creates a new vesicom2.
					new vesicom2();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
        });
        trayPopupMenu.add(open);
        MenuItem close = new MenuItem("Выход");
        close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Exit ends the JVM, which stops both the HTTP server and the poller thread.
				System.exit(0);
			}
        });
        trayPopupMenu.add(close);
        TrayIcon trayIcon = new TrayIcon(image, "ViralinkVesCom", trayPopupMenu);
        trayIcon.setImageAutoSize(true);

        try {
            systemTray.add(trayIcon);

        } catch (AWTException awtException) {
            awtException.printStackTrace();
        }
	}
}
