/*
 * Polls a scale reading through vesicom2.getvescom in a loop for as long as start.autogetves stays
 * true. Each good reading is stored in ves for the HTTP handler and written to LastVes.ini.
 */
import java.io.FileWriter;
import java.io.IOException;

public class autovescom {
	static String ves="";
public static void work(int vesi, String comport, int baud,int databit, int stopbit, String parity){
	while(start.autogetves){
		try {
			String  er1 = "error 1",
					er2 = "timeout",
					tempves = vesicom2.getvescom(vesi, comport, baud, databit, stopbit, parity);
			// Replies of "error 1" or "timeout" are skipped, so ves keeps whatever value it had
			// before.
			if(!tempves.equals(er1)&&!tempves.equals(er2)) {
				synchronized (autovescom.class) { ves=tempves; }
				try {
					FileWriter writer = new FileWriter("LastVes.ini", false);
					writer.write(tempves);
					writer.append('\n');
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
					}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
}
