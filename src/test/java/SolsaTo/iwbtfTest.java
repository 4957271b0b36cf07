/*
 * Checks that running iwbtf on the stubs directory writes this JVM's own process id into the stub
 * app's pid file.
 */
package SolsaTo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class iwbtfTest {
	@Test
	public void startsHelperWithOwnPid() throws Exception {
		File pidFile = new File("stubs/TotalQuadrants.app/iwbtf.pid");
		new iwbtf().run(null, new String[] { "stubs" });
		// Waits at most 100 × 100 ms, about ten seconds, for the file to gain content.
		for (int i = 0; i < 100 && pidFile.length() == 0; i++) {
			Thread.sleep(100);
		}
		String pid = new String(Files.readAllBytes(pidFile.toPath())).trim();
		// Deleted before asserting, so even a failing run leaves no file for the next poll to read
		// at once.
		pidFile.delete();
		assertEquals(String.valueOf(ProcessHandle.current().pid()), pid);
	}
}
