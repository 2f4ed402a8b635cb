// Stand-in for the absent framework: runs an operating-system command.
package com.lorvemex.core.os.command;

import com.lorvemex.core.utilities.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class OSUtils {
    private static final Logger logger = Logger.getLogger(OSUtils.class);

    public OSUtils() { }

    /**
     * Runs the command line, split at white space, in the working directory (null: the current one).
     * With wait, returns once it ends, logging its output, and fails when it exits non-zero or runs
     * longer than timeout milliseconds (0: no limit); without, returns once it has started.
     */
    public static void executeCommand(String command, boolean wait, int timeout, String workingDirectory) throws IOException {
        List<String> args = new ArrayList<>();
        for (StringTokenizer st = new StringTokenizer(command); st.hasMoreTokens();) {
            args.add(st.nextToken());
        }
        ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true);
        if (workingDirectory != null) {
            builder.directory(new File(workingDirectory));
        }
        if (!wait) {
            builder.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return;
        }
        Process process = builder.start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null;) {
                    logger.log(600, command + ": " + line);
                }
            } catch (IOException e) {
                logger.log(300, "Stopped reading the output of " + command + ": " + e);
            }
        });
        reader.start();
        try {
            if (timeout > 0 && !process.waitFor(timeout, TimeUnit.MILLISECONDS)) {
                process.destroyForcibly();
                throw new IOException("Command timed out after " + timeout + " ms: " + command);
            }
            int exit = process.waitFor();
            reader.join();
            if (exit != 0) {
                throw new IOException("Command exited with " + exit + ": " + command);
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while running: " + command, e);
        }
    }
}
