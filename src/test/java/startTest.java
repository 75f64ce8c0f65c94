import static org.junit.Assert.assertEquals;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;

// start.main binds port 8500 and keeps static state, so every check that needs it is here.
public class startTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		start.main(new String[0]);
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
