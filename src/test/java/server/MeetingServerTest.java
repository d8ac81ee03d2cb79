/*
 * Runs MeetingServer as a separate JVM and checks it over RMI, keeping the child process in a
 * field so the @After method can destroy it after each test. One test creates a registry on port
 * 1099, waits for the child's "Ready" line, then looks up "Meeting" and checks both getters; the
 * other creates no registry and expects a ConnectException line and an exit.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

public class MeetingServerTest {

    private Process child;

    @After
    public void stopServer() {
        child.destroy();
    }

    /** Starts the server as the README does and returns the first line holding "Ready" or "Exception". */
    private String startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Both paths are relative, so the test must run from the project root after compiling;
        // stderr is merged so exception text reaches the reader.
        child = new ProcessBuilder(java, "-Djava.security.policy=server.policy",
                "-cp", "target/classes", "server.MeetingServer").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(child.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            if (line.contains("Ready") || line.contains("Exception")) {
                return line;
            }
        }
        // Reached when output ends with neither marker, which fails each caller's assertion.
        return "";
    }

    @Test
    public void bindsAndAnswersTimeAndDate() throws Exception {
        Registry registry = LocateRegistry.createRegistry(1099);
        try {
            assertEquals("Ready for method requests", startServer());
            Meeting meeting = (Meeting) Naming.lookup(
                    "rmi://" + InetAddress.getLocalHost().getHostName() + "/Meeting");
            assertEquals("11 AM", meeting.getMeetingTime());
            assertEquals("1/1/2006", meeting.getMeetingDate());
        } finally {
            // Unexporting frees port 1099 so this registry cannot leak into the no-registry test.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    @Test
    public void withoutRegistryPrintsFailure() throws Exception {
        assertTrue(startServer().startsWith("java.rmi.ConnectException"));
        assertTrue("server process must end", child.waitFor(10, TimeUnit.SECONDS));
    }
}
