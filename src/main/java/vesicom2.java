/*
 * A Swing window for testing a scale over a serial port with jssc. The constructor reads scale
 * names from vesset.ini into a list. It offers port, speed, data bit, stop bit and parity choices,
 * and wires three buttons to one shared eHandler. The weigh button passes these choices to
 * getvescom, which reads that scale's line of vesset.ini, sends its request bytes, checks marker
 * bytes in the reply and decodes the weight field by its data type. The test button sends a hex
 * string typed by the user and shows three seconds of replies as hex. The save button writes that
 * request and reply to a text file.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

/**
 * The widgets are fields so that the inner eHandler can read the selected settings and write
 * results back into t3 and p1.
 */
public class vesicom2 {

	JButton b1, b2, b3;
	JLabel l1, l2, l3, l4, l5, l6, l7, l8, l9;
	JTextField t1, t2, t3, t4, t5;
	JComboBox cb1, cb2, cb3, cb4, cb5, cb6;
	JSeparator sep;
	JTextPane p1;
    /**
     * One listener serves b1, b2 and b3 and tells them apart by the event source.
     */
    eHandler handler = new eHandler();
    static JFrame frame;
    
    
    public vesicom2() throws IOException{
        frame = new JFrame("Проверка весов");

        Container contentPane = frame.getContentPane();
        SpringLayout layout = new SpringLayout();

        contentPane.setLayout(layout);
        
        // Starts with room for 50 names and is cut down to k entries once reading ends.
        String[] vestypetemp = new String[50];
        String[] vestype;
        String path = "vesset.ini";
        String delimeter = ":";
        String[] vesiline;
        int k = 0;
        
        // A missing vesset.ini is ignored and leaves the scale list empty. A name's position in
        // this list later becomes the scale number that getvescom looks up.
        try{     
        	FileReader reader = new FileReader(path);
        	Scanner scan = new Scanner(reader);         	
            String vesi;
            while (scan.hasNextLine()) {
            	vesi = scan.nextLine();
				vesiline = vesi.split(delimeter);              
            	// Only the name in field 1 is shown in the list. A line with no ':', such as a
            	// blank last line, is skipped, and vestypetemp grows past 50 lines.
            	if (vesiline.length < 2) continue;
            	// For example, the 51st name finds k = 50 and grows the array to 100.
            	if (k == vestypetemp.length) vestypetemp = Arrays.copyOf(vestypetemp, k * 2);
            	vestypetemp[k] = vesiline[1];
            	k++;	
            }
            scan.close();
        }	
            catch(FileNotFoundException exc){
            } 
        vestype = Arrays.copyOf(vestypetemp, k);
        String[] combaud = {"4800", "9600", "14400", "19200", "38400", "57600", "115200", "128000", "256000"};
        String[] databit = {"8", "7", "6", "5"};
        String[] stopbit = {"1","1,5", "2"};
        String[] parity = {"even", "mark", "none", "odd", "space"};
        // The port names are read once here, so the list does not refresh while the window is
        // open.
        String[] com = SerialPortList.getPortNames();

        b1 = new JButton("Получить вес");
        b2 = new JButton("Тест");
        
		l1 = new JLabel("Номер порта:");
		l6 = new JLabel("Data bit:");
		l7 = new JLabel("Stop bit: ");
		l8 = new JLabel("Четность: ");
		l2 = new JLabel("Скорость:  ");
		l3 = new JLabel("Тип весов:");
		l4 = new JLabel("Тест соединения");
		l5 = new JLabel("Строка запроса:  ");
		t3 = new JTextField(7);
		t4 = new JTextField(19);
		b3 = new JButton("Сохранить результат теста");
		l9 = new JLabel("Имя файла:");
		t5 = new JTextField(8);
		
		cb1 = new JComboBox<>(vestype);
		cb1.setPreferredSize(new Dimension(100, 25));
		cb2 = new JComboBox<>(com);
		cb2.setPreferredSize(new Dimension(100, 25));
		cb3 = new JComboBox<>(combaud);
		cb3.setPreferredSize(new Dimension(100, 25));
		t3.setPreferredSize(new Dimension(120, 25));
        
		cb4 = new JComboBox<>(databit);
		cb4.setPreferredSize(new Dimension(40, 25));
		cb5 = new JComboBox<>(stopbit);
		cb5.setPreferredSize(new Dimension(60, 25));
		cb6 = new JComboBox<>(parity);
		cb6.setPreferredSize(new Dimension(60, 25));
		
		t4.setPreferredSize(new Dimension(100, 25));
		p1 = new JTextPane();
		sep = new JSeparator();
		sep.setOrientation(SwingConstants.HORIZONTAL);

		contentPane.add(l1);
		contentPane.add(l2);
		contentPane.add(l6);
		contentPane.add(l7);
		contentPane.add(l8);
		contentPane.add(l3);
	    contentPane.add(t3);
	    contentPane.add(b1);
	    contentPane.add(cb1);
	    contentPane.add(cb2);
	    contentPane.add(cb3);
		contentPane.add(cb4);
		contentPane.add(cb5);
		contentPane.add(cb6);
	    contentPane.add(l4);
	    contentPane.add(b2);
	    contentPane.add(l5);
	    contentPane.add(t4);
	    contentPane.add(p1);
	    p1.setPreferredSize(new Dimension(420, 100));
	    // t3 only shows the weight, so the user cannot type in it.
	    t3.setEnabled(false);
	    contentPane.add(b3);
	    contentPane.add(l9);
	    contentPane.add(t5);

		// построение
		layout.putConstraint(SpringLayout.WEST, l1, 10, SpringLayout.WEST, contentPane);
		// Every widget sits at fixed pixel offsets from the pane's west and north edges, except
		// cb3 and t3, which sit 10 and 15 px right of l2 and b1.
		layout.putConstraint(SpringLayout.NORTH, l1, 15, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb2, 110, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb2, 10, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, l2, 257, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l2, 15, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb3, 10, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb3, 10, SpringLayout.EAST, l2);
		layout.putConstraint(SpringLayout.WEST, l6, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l6, 50, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb4, 70, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb4, 45, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, l7, 140, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l7, 50, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb5, 200, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb5, 45, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, l8, 290, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l8, 50, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb6, 370, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb6, 45, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, b1, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, b1, 85, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.NORTH, t3, 85, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, t3, 15, SpringLayout.EAST, b1);
		layout.putConstraint(SpringLayout.WEST, l3, 250, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l3, 90, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cb1, 330, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, cb1, 85, SpringLayout.NORTH, contentPane);

		layout.putConstraint(SpringLayout.WEST, l4, 160, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l4, 130, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, b2, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, b2, 160, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, l5, 90, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l5, 165, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, t4, 215, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, t4, 160, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, p1, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, p1, 200, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, l9, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, l9, 315, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, t5, 100, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, t5, 315, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, b3, 240, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, b3, 310, SpringLayout.NORTH, contentPane);

        // The fixed offsets above fit this size, and resizing is turned off so the pane keeps it.
        frame.setSize(465, 390);
        frame.setResizable(false);
        frame.setLocationRelativeTo(null);        
        frame.setVisible(true);
        b1.addActionListener(handler);
        b2.addActionListener(handler); 
        b3.addActionListener(handler);
    }
    
    /**
     * Weighing and the port test share one try, so any exception there, whether a parse or a
     * serial error, shows the same error dialog; saving has its own.
     */
    public class eHandler implements ActionListener{   
        public void actionPerformed(ActionEvent e){ 
          try{
            	String result, com;
            	int vesi = 0, baud, databit;
            	double stopbit;
            	int c, k, t, x, i;
            	String parity, tempstr, mess;
            	int outbuf[];
            	result = "";
        		if (e.getSource() == b1){
        			// getvescom looks for the vesset.ini line whose first field equals this
        			// number, so list position n (counted from 0) picks line number n+1. The lines
        			// must be numbered 1, 2, 3 in file order for the shown name and the used
        			// settings to match.
        			vesi = cb1.getSelectedIndex();
        			vesi++;
    				com = (String) cb2.getSelectedItem(); 
    				baud = Integer.parseInt((String) cb3.getSelectedItem());   
    				databit = Integer.parseInt((String) cb4.getSelectedItem());
    				// The stop bit choice "1,5" is read with the comma as its decimal point.
    				stopbit = Double.parseDouble(((String) cb5.getSelectedItem()).replace(',', '.'));
    				parity = (String) cb6.getSelectedItem();
    				// Runs on the event thread and blocks until getvescom returns, which can take
    				// several seconds when the scale is silent.
    				result = getvescom (vesi, com, baud, databit, stopbit, parity); //получения веса основная функция	
    				t3.setText(result);
        		}
        		if (e.getSource() == b2){        		
        			p1.setText("");
        			mess = t4.getText();	
        			c = mess.length();
        			// Two hex digits make one byte, so an odd length drops its last character;
        			// "0A1" sends the single byte 0x0A. Non-hex text throws and shows the error
        			// dialog.
        			k=c/2;
            		char[] charbuf = mess.toCharArray();
            		outbuf = new int[k];
            		// строка запроса в HEX, по два символа на байт
            		for (x = 0;x<k;x++){
            			String s = new String(charbuf, x*2,2);
            			outbuf[x] = Integer.parseInt(s,16);
            		}
            		
        			com = (String) cb2.getSelectedItem(); 
    				baud = Integer.parseInt((String) cb3.getSelectedItem());   
    				databit = Integer.parseInt((String) cb4.getSelectedItem());
    				stopbit = Double.parseDouble(((String) cb5.getSelectedItem()).replace(',', '.'));
    				parity = (String) cb6.getSelectedItem();
    				
        			// The port is opened for this test only and closed after the read window.
        			SerialPort serialPort = new SerialPort(com);
        			serialPort.openPort();
        			serialPort.setParams(baud(baud), data(databit), stopb(stopbit), parit(parity));
        			
        			// With an empty string nothing is sent and the port is only listened to.
        			if (c != 0){
        				for (i = 0;i<k;i++){
        					serialPort.writeByte((byte)outbuf[i]);
        				}
            		}
        			
        			// Polls 60 times, 50 ms apart, for about three seconds, and each read appends
        			// the bytes that arrived as hex text. This runs on the event thread, so p1 is
        			// repainted only after the handler returns.
        			for (t = 0;t != 3000; t+=50){
        				tempstr = serialPort.readHexString();
	        			if (tempstr !=null){
	        				p1.setText(p1.getText()+tempstr);
	        			}
        				Thread.sleep(50);						
        			}
					serialPort.closePort();
        		}       		       		        	
            } catch(Exception ex){ 
              JOptionPane.showMessageDialog(null,"Ошибка");
            }
        	// This sits outside the try above and runs for b3 only; an empty file name does
        	// nothing. The file is the name plus .txt, overwritten each time, and holds the
        	// request line, a newline and the reply text.
        	if (e.getSource() == b3 && t5.getText().length() != 0){   		
        		String path = t5.getText() + ".txt";
				FileWriter writer;
				try {
					writer = new FileWriter(path,false);
	        		writer.write(t4.getText());
	        		writer.append('\n');
	        		writer.write(p1.getText());
					writer.close();
				} catch (IOException e1) {
					JOptionPane.showMessageDialog(null,"Ошибка");
				}    		
        	}
        }
    }
    
    /**
     * Returns the weight as text, or "timeout" or "error 1". Field 0 of a vesset.ini line is the
     * scale number and field 1 the name. Fields 2 to 12 give the request length, reply length, two
     * marker positions, two marker bytes, the two ends w1 and w2 of the weight field, delitel,
     * mnogitel and the data type. Fields 13 onward hold the request bytes in decimal.
     */
    public static String getvescom (int vesi, String comport, int baud, int databit, double stopbit, String parity) throws InterruptedException{
        String result = "", vesstr = "";
        int i, ves = 0;
       	// Holds at most 100 request bytes; a longer request in vesset.ini throws out of this
       	// method.
       	byte[] outbuf = new byte[100];
        byte[] inbuf = null;
        int outbuflen = 0, inbuflen = 0;
        int mnogitel = 1;
        int delitel = 1;
        int p1 = 0, p2 = 0, w1 = 0, w2 = 0, w = 0, c = 0;
	    int timer = 0;
	    int timeout = 1000;
    	byte b1 = 0, b2 = 0;
    	SerialPort serialPort = new SerialPort(comport);
    	String datatype = "";
    	
    	String path = "vesset.ini";
        String delimeter = ":";
        String[] vesiline;
        String type = "";
        int x;
        int vesnum = 0;
        
        try{     
        	FileReader reader = new FileReader(path);
        	Scanner scan = new Scanner(reader);         	
            String vesitemp;
            // Reads lines until one's first field equals vesi, and every line read must have a
            // numeric first field or parseInt throws. Reaching the end with no match stops the
            // loop and leaves all settings at their defaults.
            while (vesnum != vesi){	
                vesitemp = scan.nextLine();
                vesiline = vesitemp.split(delimeter);
                vesnum = Integer.parseInt(vesiline[0]);
                if (vesnum == vesi){
                	type = vesiline[1];
                	outbuflen = Integer.parseInt(vesiline[2]);
                	inbuflen = Integer.parseInt(vesiline[3]);
                	p1 = Integer.parseInt(vesiline[4]);
        			p2 = Integer.parseInt(vesiline[5]);
        			b1 = (byte)Integer.parseInt(vesiline[6]);
        			b2 = (byte)Integer.parseInt(vesiline[7]);
        			w1 = Integer.parseInt(vesiline[8]);
        			w2 = Integer.parseInt(vesiline[9]);
        			delitel = Integer.parseInt(vesiline[10]);
        			mnogitel = Integer.parseInt(vesiline[11]);
        			datatype = vesiline[12];
        			if (outbuflen != 0){
        				for (int i2=0; i2<outbuflen; i2++){
        					outbuf[i2] = (byte) Integer.parseInt(vesiline[13+i2]);	//проверить!!!
                    	}	
        				
        			}
                }
                if (scan.hasNextLine() == false){
                	vesnum = vesi;
                }
        	}
            scan.close();
        }	
            	catch(FileNotFoundException exc){
            }
		// w is the loop flag: 1 keeps polling and 0 stops.
		w = 1;
		// опрос повторяется, пока не придёт верный ответ или не истечёт таймаут
		while (w == 1){
    		try {
        		// Each pass opens and closes the port, so a failed pass starts afresh. A read that
        		// gets fewer than inbuflen bytes within timeout ms throws, and the catch sets
        		// result to "error 1" and keeps looping.
        		serialPort.openPort();
        		serialPort.setParams(baud(baud), data(databit), stopb(stopbit), parit(parity));
        		if (outbuflen > 0){
        			for (i = 0;i<outbuflen;i++){
        				serialPort.writeByte(outbuf[i]);
        			}
        		}	
        		inbuf = serialPort.readBytes(inbuflen, timeout);
        		c = inbuf.length;
        		serialPort.closePort();
        	} 
    		catch(Exception exc) {
    			try {
					serialPort.closePort();
				} catch (SerialPortException e) {
					e.printStackTrace();
				}
    			result = "error 1";
    			w = 1;
    		}
    		// A reply counts only if it has exactly inbuflen bytes, with b1 at index p1 and b2 at
    		// index p2. Once both markers match, the loop ends on this pass even if no data type
    		// branch applies, and result stays as it was.
    		if (c == inbuflen){		
    			if (inbuf[p1] == b1){
    				if (inbuf[p2] == b2){
    					if (w1 < w2){
    			 			if (datatype.equals("str")){							// доработать, не используется
    			 			}
    			 			if (datatype.equals("ascii")){		//доработать				    				
        			 			// Takes bytes w1 to w2 in order, and ascTostr drops any byte that
        			 			// is not a digit. For example, '0','1','2','5' give "0125", which
        			 			// is 125; with mnogitel 1 and delitel 10 the integer result is 12.
        			 			for (x=w1; x<w2+1; x++){
        			 				vesstr = vesstr + ascTostr(inbuf[x]);
        			 			}
        			 			ves = Integer.parseInt(vesstr);   // не работает с HEX!
        			 			ves = ves*mnogitel/delitel;
        			 			result = String.valueOf(ves);
    			 			}
    			 			if (datatype.equals("hex")){		// доработать															
    			 			}
    					}
		   				// With w1 above w2 the field is read backwards, from index w1 down to w2.
		   				if (w1 > w2){
		   					if (datatype.equals("str")){
        			 			// Each byte becomes hex text, and every 'f' is removed afterwards.
        			 			// For example, 0x01, 0x23, 0x45 at w1, w1-1 and w2 give "012345".
        			 			// A negative byte such as 0x9A widens to "ffffff9a" and leaves
        			 			// "9a". No scaling is applied here.
        			 			for (x=0; x<w1-w2+1; x++){
        			 				vesstr = vesstr + bytecontroll(Integer.toHexString(inbuf[w1-x]));       			 				
				   				}
        			 			int t = vesstr.length();
        			 			char[] charbuf = vesstr.toCharArray();
        			 			result = "";
        			 			for (i=0;i<t;i++){
        			 				String s = String.valueOf(charbuf[i]);
        			 				if (s.equals("f") == false){
        			 					result = result + s;
        			 				}
        			 			}
    			 			}
    			 			
    			 			if (datatype.equals("ascii")){							    				
        			 			// For example, w1 = 6 and w2 = 3 with '5','2','1','0' at indexes 3
        			 			// to 6 give "0125", which is 125 before scaling.
        			 			for (x=0; x<w1-w2+1; x++){
        			 				vesstr = vesstr + ascTostr(inbuf[w1-x]);
        			 			}
        			 			ves = Integer.parseInt(vesstr);   // не работает с HEX!
        			 			ves = ves*mnogitel/delitel;
        			 			result = String.valueOf(ves);
    			 			}
    			 			// Applies only to scale number 4. inbuf[w1] is the high byte and keeps
    			 			// its sign, inbuf[w1-1] is the middle byte and inbuf[w2] the low byte.
    			 			// For example, 0x01, 0x86 and 0x9A give 65536 + 34304 + 154 = 99994
    			 			// before scaling.
    			 			if (datatype.equals("hex") && vesi == 4){		// доработать															
    			 				byte bt1 = inbuf[w1], bt2 = inbuf[w1-1];
    			 				String sb3 = bytecontroll(Integer.toHexString(inbuf[w2]));
    			 				int j = sb3.length();
    			 				int k = j/2;
	            				char[] charbuf = sb3.toCharArray();
	            				int[] tempbuf = new int[k];
	            				// The hex text, padded to two digits by bytecontroll, is split
	            				// into pairs of characters; the last pair is the low byte.
	            				for (x = 0;x<k;x++){
	            					String sk = new String(charbuf, x*2,2);
	            					tempbuf[x] = Integer.parseInt(sk,16);
	            				}
        			 			ves = (bt1<<16) + ((bt2 & 0xff)<<8) + tempbuf[k-1];
        			 			ves = ves*mnogitel/delitel;
        			 			result = String.valueOf(ves);
    			 			}
		   				}
						w = 0;
					}
				}
			}
    		// This check is apart from the markers. When the name field is "NAIS" and the type is
    		// float, any full-length reply is decoded here and overrides result.
    		if (c == inbuflen){
    			if (type.equals("NAIS") && datatype.equals("float")){
    				byte[] data = new byte[4];
    				data[0] = inbuf[0];
    				data[1] = inbuf[1];
    				data[2] = inbuf[2];
    				data[3] = inbuf[3];
    				// Reads the first four reply bytes as a little-endian IEEE float.
    				float f = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    				f = f*mnogitel;
    				// The product is cut to an int and then divided by delitel in integer
    				// arithmetic. For example, 12.7 with mnogitel 10 gives 127, and with delitel 2
    				// the result is 63.
    				int a = (int) f;
					f = a/delitel;
					a = (int) f;
					result = String.valueOf(a);
					w = 0;
    			}
    		}
    		// Each failing pass can also wait up to timeout in readBytes, so a silent scale holds
    		// the caller for about ten times 1.1 s.
    		Thread.sleep(100);
			timer+=100;
			// Each pass adds 100 ms, so a poll with no good reply ends with timeout after 10 passes.
			// The test is an equality, so timeout must stay a multiple of 100.
			if (timer == timeout && w == 1) {
				w = 0;
				result = "timeout";
			}
		}
	    return result;   
    }
    
    /**
     * Maps ASCII codes 48 to 57, the characters '0' to '9', to one-digit strings. Any other byte,
     * such as a space or sign, gives "" and so drops out of the number.
     */
    public static String ascTostr (byte v){
    	String s = "";
		if (v == 48) s = "0";
		if (v == 49) s = "1";
		if (v == 50) s = "2";
		if (v == 51) s = "3";
		if (v == 52) s = "4";
		if (v == 53) s = "5";
		if (v == 54) s = "6";
   		if (v == 55) s = "7";
		if (v == 56) s = "8";
		if (v == 57) s = "9";
		return s;
    }
    
    /**
     * Returns the nine speeds offered in cb3 unchanged and gives 0 for any other value.
     */
    public static int baud (int b){
		int baud = 0;
		if (b == 4800) baud = 4800;
		if (b == 9600) baud = 9600;
		if (b == 14400) baud = 14400;
		if (b == 19200) baud = 19200;
		if (b == 38400) baud = 38400;
		if (b == 57600) baud = 57600;
		if (b == 115200) baud = 115200;
		if (b == 128000) baud = 128000;
		if (b == 256000) baud = 256000;
		return baud;
	}
	/**
	 * Returns 5 to 8 data bits unchanged and gives 0 for any other value.
	 */
	public static int data (int b){
    	int dat = 0;
    	if (b == 8) dat = 8;
    	if (b == 7) dat = 7;
    	if (b == 6) dat = 6;
    	if (b == 5) dat = 5;
    	return dat;
	}
	/**
	 * 1, 1.5 and 2 give jssc's stop bit codes. Any other value gives 0.
	 */
	public static int stopb (double b){
		int stopb = 0;
    	if (b == 1) stopb = SerialPort.STOPBITS_1;
    	if (b == 1.5) stopb = SerialPort.STOPBITS_1_5;
    	if (b == 2) stopb = SerialPort.STOPBITS_2;
    	return stopb;
	}
	/**
	 * Maps the parity name to jssc's parity code. An unknown name gives 0.
	 */
	public static int parit (String b){
    	int par = 0;
    	if (b.equals("even")) par = SerialPort.PARITY_EVEN;
    	if (b.equals("mark")) par = SerialPort.PARITY_MARK;
    	if (b.equals("none")) par = SerialPort.PARITY_NONE;
    	if (b.equals("odd")) par = SerialPort.PARITY_ODD;
    	if (b.equals("space")) par = SerialPort.PARITY_SPACE;
    	return par;
	}
	/**
	 * Pads a single hex digit to two, so "5" becomes "05" and pairs line up. Longer text such as
	 * "ffffff9a" is returned as it is.
	 */
	public static String bytecontroll (String in){
		String response = in;
		if (in.length() == 1){
			response = "0"+in;
		}
		return response;
	}
}
