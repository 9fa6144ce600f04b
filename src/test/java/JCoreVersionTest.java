/*
 * Runs JCoreVersion in a child JVM from target/classes and checks its exit status and combined
 * output.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 1: JCoreVersion prints the version from the resource bundle, then the copyright.
 */
public class JCoreVersionTest {

    @Test
    public void printsVersionAndCopyright() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", "target/classes", "JCoreVersion").redirectErrorStream(true).start();
        // Reads all output before waitFor, so the child can't block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(out, p.waitFor() == 0);
        assertTrue(out, out.matches("(?s)JCore version=\\d+\\.\\d+\\.\\d+ date=\\S+\\R\\(c\\)Copyright.*"));
    }
}
