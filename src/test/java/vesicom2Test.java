import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class vesicom2Test {

	// The stand-in scale (stubs/scale.java) on a socat pty linked at port: it answers the request
	// byte 87 (0x57) of vesset.ini with reply.
	static Process scale(String port, String reply) throws Exception {
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + port,
				"EXEC:java stubs/scale.java 57 " + reply).inheritIO().start();
		while (!new File(port).exists()) {
			Thread.sleep(50);
		}
		return socat;
	}

	static void stop(Process socat) throws InterruptedException {
		socat.destroy();
		socat.waitFor();
	}

	@Test(timeout = 60000)
	public void getvescomDecodesEachLineOfVesset() throws Exception {
		String[][] cases = {
				{ "1", "0230303132333403", "1234" },
				{ "2", "0234333231303003", "12340" },
				{ "3", "0256341203", "123456" },
				{ "4", "0203820103", "98819" },
				{ "5", "00004841", "12500" },
				{ "1", "0130303132333403", "timeout" },
				{ "1", "0230", "timeout" } };
		List<Process> scales = new ArrayList<>();
		try {
			for (int i = 0; i < cases.length; i++) {
				scales.add(scale("/dev/ttyS8" + i, cases[i][1]));
			}
			for (int i = 0; i < cases.length; i++) {
				assertEquals(cases[i][1], cases[i][2],
						vesicom2.getvescom(Integer.parseInt(cases[i][0]), "/dev/ttyS8" + i, 9600, 8, 1, "none"));
			}
			// The port shows up only after the first pass has failed to open it.
			FutureTask<String> late = new FutureTask<>(() -> vesicom2.getvescom(3, "/dev/ttyS87", 9600, 8, 1, "none"));
			new Thread(late).start();
			Thread.sleep(300);
			scales.add(scale("/dev/ttyS87", "0256341203"));
			assertEquals("123456", late.get());
		} finally {
			for (Process socat : scales) {
				stop(socat);
			}
		}
	}

	@Test(timeout = 60000)
	public void dialogGetsWeightTestsAndSaves() throws Exception {
		Process socat = scale("/dev/ttyS89", "0230303132333403");
		File saved = new File("dialogtest.txt");
		Path ini = Path.of("vesset.ini");
		String vesset = Files.readString(ini);
		try {
			// 46 more scale types and a blank last line
			StringBuilder more = new StringBuilder(vesset);
			for (int n = 6; n <= 51; n++) {
				more.append(n).append(":more\n");
			}
			Files.writeString(ini, more.append('\n'));
			vesicom2 dialog = new vesicom2();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < dialog.cb1.getItemCount(); i++) {
				names.add((String) dialog.cb1.getItemAt(i));
			}
			assertEquals(51, names.size());
			assertEquals(Arrays.asList("ascii", "ascii-reverse", "str", "hex", "NAIS", "more"), names.subList(0, 6));
			SwingUtilities.invokeAndWait(() -> {
				dialog.cb2.setSelectedItem("/dev/ttyS89");
				dialog.cb5.setSelectedItem("1,5");
				dialog.b1.doClick();
			});
			assertEquals("/dev/ttyS89", dialog.cb2.getSelectedItem());
			assertEquals("1,5", dialog.cb5.getSelectedItem());
			assertEquals("1234", dialog.t3.getText());

			SwingUtilities.invokeAndWait(() -> {
				dialog.t4.setText("57");
				dialog.b2.doClick();
			});
			assertEquals("02 30 30 31 32 33 34 03", dialog.p1.getText());

			SwingUtilities.invokeAndWait(() -> {
				dialog.t5.setText("dialogtest");
				dialog.b3.doClick();
			});
			assertEquals("57\n02 30 30 31 32 33 34 03", Files.readString(saved.toPath()));
			SwingUtilities.invokeAndWait(() -> {
				dialog.t5.setText("");
				dialog.b3.doClick();
			});
			assertFalse(new File(".txt").exists());
		} finally {
			Files.writeString(ini, vesset);
			saved.delete();
			stop(socat);
		}
	}
}
