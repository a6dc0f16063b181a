/*
 * Serves one client on its own thread: the constructor wraps the socket streams, and run
 * alternates an ID-checking dialogue over those streams with one "Say:" exchange until "/quit" or
 * an exception ends it.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Date;

class Brother extends Thread {
	Socket mySock;
	private String myName;
	private String remoteAddr; //IP的字串。
	Date now;
	private BufferedReader in;
	private PrintStream out;
	private PrintStream cout = System.out; //輸出兄弟的資訊。
	
	Brother(Socket sk) {
		mySock=sk;
		now=new Date();
		try {
			remoteAddr=mySock.getInetAddress().getHostAddress();
			in  = new BufferedReader(new InputStreamReader(mySock.getInputStream()));
			out = new PrintStream(mySock.getOutputStream(),true);
			cout.println("Friend from "+remoteAddr+" at "+now);

		} catch (Exception e) {}
		
	}

	public void run() {
		int m;
		String s;
		try {
			while (true) {
				// Returns only after the client quits the ID dialogue or its input ends.
				new id(in,out);
				out.print("Say: ");
				out.flush();
				s=in.readLine();
				if (s.equals("/quit")) {
					out.println("Bye!");
					try {mySock.close();} catch(Exception e) {}
					break;
				}
				// m is 0 to 4, so 0 echoes the line, 1 or 2 answer "Really?", and 3 or 4 exclaim.
				m=(int)(Math.random()*5.);
				if(m<1) out.println(" You said "+ s);
				else if(m<3) out.println(" Really?");
				else out.println("  Ohh .. my God !");
			}
		} catch (Exception e) {}
		try {mySock.close();} catch(Exception e) {}
		cout.println("leaving ... " + remoteAddr);
	}

}
