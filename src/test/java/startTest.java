import static org.junit.Assert.assertEquals;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// start.main binds port 8500 and keeps static state, so every check that needs it is here.
public class startTest {
	static final String AUTO = "2:/dev/ttyS91:9600:8:1:none:auto";
	static final File AUTOVES = new File("autoves.txt"), LASTVES = new File("LastVes.ini");
	static Process httpScale, autoScale;

	@BeforeClass
	public static void startProgram() throws Exception {
		httpScale = vesicom2Test.scale("/dev/ttyS90", "0230303132333403");
		autoScale = vesicom2Test.scale("/dev/ttyS91", "0234333231303003");
		Files.writeString(AUTOVES.toPath(), AUTO + "\n");
		start.main(new String[0]);
	}

	@AfterClass
	public static void stopScales() throws Exception {
		start.autogetves = false;
		Thread.sleep(500);
		vesicom2Test.stop(httpScale);
		vesicom2Test.stop(autoScale);
		AUTOVES.delete();
		LASTVES.delete();
	}

	static String get(String path) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:8500" + path).openConnection();
		assertEquals(200, con.getResponseCode());
		try (InputStream in = con.getInputStream()) {
			return new String(in.readAllBytes());
		}
	}

	@Test
	public void startPutsTrayIconAndServesHttp() throws Exception {
		TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
		assertEquals(1, icons.length);
		PopupMenu menu = icons[0].getPopupMenu();
		assertEquals(2, menu.getItemCount());
		assertEquals("Проверка", menu.getItem(0).getLabel());
		assertEquals("Выход", menu.getItem(1).getLabel());
		assertEquals("", get("/other"));
		menu.getItem(0).getActionListeners()[0].actionPerformed(null);
		assertEquals("Проверка весов", vesicom2.frame.getTitle());
	}

	@Test
	public void httpAnswersTheWeight() throws Exception {
		assertEquals("1234", get("/vesi_com:1:/dev/ttyS90:9600:8:1:none:cash"));
	}

	@Test(timeout = 30000)
	public void autoModePollsTheScale() throws Exception {
		while (!LASTVES.exists() || LASTVES.length() == 0) {
			Thread.sleep(50);
		}
		assertEquals("12340\n", Files.readString(LASTVES.toPath()));
		assertEquals("12340", get("/vesi_com:" + AUTO));
	}

	@Test
	public void exitEndsTheProgram() {
		MenuItem exit = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu().getItem(1);
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			exit.getActionListeners()[0].actionPerformed(null);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			return;
		} finally {
			System.setSecurityManager(null);
		}
		throw new AssertionError("Выход did not end the program");
	}
}
