/*
 * Starts the hahaID server once on a daemon thread and tests it through sockets on port 5678.
 * startServer waits until the port accepts connections. The chat test uses until to read prompts
 * that have no newline, sends an ID and "quit", checks the reply and /quit, and checks that a
 * client that half-closes is disconnected. A second call to main, made while the first server
 * holds the port, must print a startup failure to stderr.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class hahaIDTest {
	@BeforeClass
	public static void startServer() throws Exception {
		Thread t = new Thread(() -> {
			try {
				hahaID.main(null);
			} catch (Exception e) {
			}
		});
		// Daemon, so the server's endless loop does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
		for (int i = 0; ; i++) {
			try {
				new Socket("localhost", 5678).close();
				return;
			} catch (IOException e) {
				// Gives up after 51 attempts, about five seconds of 100 ms sleeps.
				if (i == 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	static BufferedReader reader(Socket sk) throws IOException {
		// Without a timeout, a missing prompt would hang the test instead of failing it.
		sk.setSoTimeout(5000);
		return new BufferedReader(new InputStreamReader(sk.getInputStream()));
	}

	// Reads up to the end of the first occurrence of end; the prompts have no newline.
	static String until(Reader r, String end) throws IOException {
		StringBuilder b = new StringBuilder();
		// Reads one char at a time so that a later readLine sees the text right after the marker.
		while (b.indexOf(end) < 0) {
			int c = r.read();
			if (c < 0) throw new EOFException(b.toString());
			b.append((char) c);
		}
		return b.toString();
	}

	@Test
	public void clientsCheckChatAndQuit() throws Exception {
		try (Socket a = new Socket("localhost", 5678); Socket b = new Socket("localhost", 5678)) {
			BufferedReader ra = reader(a), rb = reader(b);
			PrintStream wa = new PrintStream(a.getOutputStream(), true);
			until(ra, "Input ID: ");
			until(rb, "Input ID: ");
			wa.println("A123456789");
			assertTrue(until(ra, "Input ID: ").contains(" ID A123456789 is  OK.\n"));
			wa.println("quit");
			until(ra, "Say: ");
			wa.println("hello");
			String reply = ra.readLine();
			assertTrue(reply, reply.equals(" You said hello") || reply.equals(" Really?") || reply.equals("  Ohh .. my God !"));
			until(ra, "Input ID: ");
			wa.println("quit");
			until(ra, "Say: ");
			wa.println("/quit");
			assertEquals("Bye!", ra.readLine());
			assertNull(ra.readLine());
			// A client that leaves without /quit is closed too.
			b.shutdownOutput();
			until(rb, "Say: ");
			assertEquals(-1, rb.read());
		}
	}

	@Test
	public void secondServerCannotStart() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));
		try {
			// Expected to return here because the port is already bound by startServer's server.
			hahaID.main(null);
		} finally {
			System.setErr(err);
		}
		assertTrue(buf.toString(), buf.toString().startsWith("Cannot startup ChatServer at port 5678!"));
	}
}
