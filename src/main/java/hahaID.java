/*
 * Listens on port 5678 and hands each accepted connection to a new Brother thread, so clients are
 * served concurrently while this loop keeps accepting.
 */
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

class hahaID {
	ServerSocket ssk;
	Socket client; // accept 回，傳回一new clients
	int portNumber = 5678;
	PrintStream cout = System.out;
	PrintStream cerr = System.err;

	public static void main(String[] s) throws Exception {
		new hahaID();
	}

	hahaID() {
		cout.println("Server started ... at port " + portNumber);
		try {
			ssk = new ServerSocket(portNumber);
			while (true) {
				client = ssk.accept();
				new Brother(client).start();
			}
		} catch (Exception e) {
			cerr.println("Cannot startup ChatServer at port " + portNumber + "!");
			cerr.println("Maybe port " + portNumber + " has been used?" + "\nByebye.");
			return;
		}
	}
}
