/*
 * Starts the iwbtf executable inside TotalQuadrants.app under the folder given as the first
 * argument, passing this JVM's pid as its only argument. The run method returns without launching
 * when the folder is empty or the pid lookup yields nothing, and it ignores launch failures.
 */
package SolsaTo;

import com.izforge.izpack.util.AbstractUIProcessHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class iwbtf {
	public void run(AbstractUIProcessHandler handler, String[] args) {
		final String folder = args[0];
		final String pid;
		
		if (folder == null) {
			return;
		} else if (folder.equals("")) {
			return;
		}
		
		try {
			pid = this.getPid();
		} catch (Exception exception) {
			return;
		}
		
		// getPid reports its own failures as an empty string, so this check is what stops the
		// launch.
		if (pid.equals("")) {
			return;
		}
		
		List<String> command = new ArrayList<String>();
		command.add(folder + "/TotalQuadrants.app/iwbtf");
		command.add(pid);
		ProcessBuilder builder = new ProcessBuilder(command);
		
		try {
			// The helper is neither awaited nor read, so run returns at once.
			builder.start();
		} catch (IOException e) {
			return;
		}
	}
	
	// Parent pid of a spawned bash, i.e. the pid of this process
	private String getPid() {
		BufferedReader reader;
		List<String> command = new ArrayList<String>();
		command.add("/bin/bash");
		command.add("-c");
		command.add("echo $PPID");
		ProcessBuilder builder = new ProcessBuilder(command);
		
		Process process = null;
		try {
			process = builder.start();
			// Waiting first is required, because exitValue throws while the shell is still
			// running.
			process.waitFor();
		} catch (Exception e) {
			return "";
		}
		
		if (process.exitValue() == 0) {
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				// If the shell printed nothing, readLine returns null, and the resulting exception
				// is caught below as an empty pid.
				return reader.readLine().trim();
			} catch (Exception e) {
				return "";
			} finally {
				// The shell has ended, so this just closes its streams.
				process.destroy();
			}
		}

		return "";
	}
}
