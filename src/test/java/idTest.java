import static org.junit.Assert.*;

import java.io.*;

import org.junit.Test;

public class idTest {
	// A checker whose own console run ends at once, for calling testID.
	static id checker = new id(new BufferedReader(new StringReader("")), new PrintStream(OutputStream.nullOutputStream()));

	@Test
	public void consoleChecksGeneratesAndQuits() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("A123456789\nA123456788\n999\nquit\n".getBytes()));
		System.setOut(new PrintStream(buf, true));
		try {
			id.main(null);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s, s.contains(" ID A123456789 is  OK.\n"));
		assertTrue(s, s.contains(" ID A123456788 is  Error! Reason(s):\n\r神秘數字算出來是錯的??\n請輸入"));
		// (?s) lets .* cross lines; the greedy prefix keeps the last Good ID, which must pass with
		// no fault bits.
		assertEquals(0, checker.testID(s.replaceAll("(?s).*Good ID: (\\w+)\n.*", "$1")));
		assertTrue(s, s.endsWith("\r\nThank you and bye bye!\n"));
	}

	// A read error, as from a reset connection, ends the checker instead of reusing the last line.
	@Test(timeout = 5000)
	public void readErrorSaysGoodbye() {
		// Hands out one line, then fails every read; the timeout catches a loop that keeps reusing
		// that line.
		Reader reset = new Reader() {
			boolean sent;

			public int read(char[] b, int off, int len) throws IOException {
				if (sent) throw new IOException("Connection reset");
				sent = true;
				"A123456789\n".getChars(0, 11, b, off);
				return 11;
			}

			public void close() {
			}
		};
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The constructor runs the whole console loop before returning.
		new id(new BufferedReader(reset), new PrintStream(buf, true));
		assertTrue(buf.toString(), buf.toString().endsWith(" OK.\n請輸入身分證號碼 Input ID: \r\nThank you and bye bye!\n"));
	}

	// Each fault sets its own bit; the check digit counts only when all else passed.
	@Test
	public void rules() {
		// O is out of order in the letter table (35).
		assertEquals(0, checker.testID("o123456782"));
		assertEquals(1, checker.testID("1123456789"));
		assertEquals(2, checker.testID("A323456789"));
		assertEquals(4, checker.testID("A12345678"));
		assertEquals(8, checker.testID("A1234567890"));
		assertEquals(16, checker.testID("A12345678X"));
		assertEquals(32, checker.testID("A123456788"));
		// Empty sets bits 1, 2, 4 and 16 but not 8, and not 32 since other faults are present.
		assertEquals(1 | 2 | 4 | 16, checker.testID(""));
	}
}
