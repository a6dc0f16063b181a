import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

class id {
	BufferedReader cin = null;
	PrintStream cout = null;

	int rand() {
		// Result is 0 to 32767.
		return (int) (Math.random() * 32768.);
	}

	public static void main(String[] s) {
		new id();
	}

	id() {
		prepareIO();
		main();
	}

id(BufferedReader s,PrintStream t) {
cin = s;
cout= t;
main();
}

	void prepareIO() {
		try {
			cin = new BufferedReader(new InputStreamReader(System.in));
			cout = new PrintStream(System.out);
		} catch (Exception e) {
		}
	}

	int main() { // test routine
		String s = null;
		int k;
		boolean doit = true;
		while (doit)
		{
			cout.printf("請輸入身分證號碼 Input ID: ");
			try {
				s = cin.readLine();
			} catch (Exception e) {
				e.printStackTrace();
				s = null;
			}
			if (s == null) {
				break;
			}
			// Spaces are removed before every check, so "q u i t" also quits.
			s = s.replace(" ", "");
			if (s.equals("-1") || s.equals("quit") || s.toUpperCase().equals("quit".toUpperCase())) {
				doit = !doit;
				continue;
			}
			// "999" prints a generated ID instead of testing one.
			if (s.equals("999")) {
				genID();
				continue;
			}
			k = testID(s);
			cout.printf(" ID %s is ", s);
			if (k == 0) {
				cout.printf(" OK.\n");
				continue;
			}
			cout.printf(" Error! Reason(s):\n");
			printError(k);
		}
		cout.printf("\r\nThank you and bye bye!\n");
		return 0;
	}

	int letterCode[] = {
			//		     A   B   C   D   E   F   G   H   I   J
			10, 11, 12, 13, 14, 15, 16, 17, 34, 18,
			//		 K   L   M   N   O   P   Q   R   S   T   U   V   W   X   Y   Z
			19, 20, 21, 22, 35, 23, 24, 25, 26, 27, 28, 29, 32, 30, 31, 33 };

	/*
	 * The letter is converted to a number according to the table; its tens
	 * digit counts once and its units digit nine times. The next eight digits
	 * are weighted 8 down to 1 and the last digit counts once. For a valid ID
	 * the sum is a multiple of 10.
	 */
	int checkSum(String s) {
		String t = s;
		int r = 0;
		// A shorter string is summed as if padded with '0'; genID appends its own '0' first.
		while (t.length() < 10) {
			t = t + "0";
		}
		// The letter is looked up by its offset from 'A'; for 'A', 10 gives 1 + 0*9 = 1.
		r = Character.toUpperCase(t.charAt(0)) - 'A';
		r = letterCode[r];

		r = r / 10 + ((r % 10) * 9);
		for (int k = 1; k <= 8; k++) {
			r = r + (t.charAt(k) - '0') * (9 - k);
		}
		r = r + t.charAt(9) - '0';

		return r;
	}

	// each kind of error sets its own bit of the result
	int testID(String s) {

		String myID = s;
		// Padding to two characters keeps charAt(1) in range; an empty input sets bits 1, 2, 4 and
		// 16.
		if (myID.length() < 1) {
			myID = "?";
		}
		if (myID.length() < 2) {
			myID += "?";
		}
		int r = 0;
		char first = Character.toUpperCase(myID.charAt(0));
		if (first < 'A' || first > 'Z') {
			r |= 1;
		}
		if ((myID.charAt(1) != '1') && (myID.charAt(1) != '2')) {
			r |= 2;
		}
		if (myID.length() < 10) {
			r |= 4;
		}
		if (myID.length() > 10) {
			r |= 8;
		}
		for (int k = 1; k <= (myID.length() - 1); k++) {
			if (!Character.isDigit(myID.charAt(k))) {
				r |= 16;
			}
		}
		// The checksum runs only when every other check passed, so it always sees ten digits after
		// a letter.
		if ((r & 16) != 0) {
			return r;
		}
		if (r != 0) {
			return r;
		}
		if (checkSum(myID) % 10 != 0) {
			r |= 32;
		}
		return r;
	}

	String what[] = {
			"對啦!!這是合法的身份證字號",
			"ㄟ..第一個字非字母", "你是"
					+ "第三性嗎?",
			"太短了!不足碼唷!!", "怎麼會有這麼多碼!!", "打錯啦!!應該是數字喔!!", "神秘數字算出來是錯的??" };

	void printError(int k) {

		int mask[] = { 0, 1, 2, 4, 8, 16, 32, 64, 128 };

		if (k == 0) {
			cout.printf("%s\n", what[0]);
			return;
		}
		// Bit 1<<(i-1) selects message what[i], so bits 1 to 32 map to messages 1 to 6.
		for (int i = 1; i <= 6; i++) {
			if ((k & mask[i]) != 0) {
				cout.printf("\r%s\n", what[i]);
			}
		}
		return;

	}

	void genID() {
		String myID = "" + (char) ('A' + rand() % 26);
		myID += (char) ('1' + rand() % 2);
		for (int k = 2; k <= 8; k++) {
			myID += (char) ('0' + rand() % 10);
		}
		// Check digit that brings the sum to a multiple of 10: a sum of 47 gives 3, a sum of 50
		// gives 0.
		int w = 10 - checkSum(myID + "0") % 10;
		if (w == 10) {
			w = 0;
		}

		myID = myID + w;
		cout.printf(" Good ID: %s\n", myID);
	}
}
