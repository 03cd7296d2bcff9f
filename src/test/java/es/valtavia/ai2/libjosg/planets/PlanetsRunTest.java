/*
 * Runs planets examples 4 and 5, each in its own JVM on the current class path, for up to 10
 * seconds. It then stops the process and checks the merged output for the three tile event
 * messages and for any exception text.
 */
package es.valtavia.ai2.libjosg.planets;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PlanetsRunTest
{
    @Test
    public void theStandaloneViewersAnswerTheirTiles() throws Exception
    {
        for (String example : new String[] { "example4", "example5" }) {
            File log = File.createTempFile(example, ".log");
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "es.valtavia.ai2.libjosg.planets." + example + ".MainGUI")
                .redirectErrorStream(true).redirectOutput(log).start();
            p.waitFor(10, TimeUnit.SECONDS);
            p.destroy();
            // Waiting again after destroy ensures the process has ended, so the log is complete
            // before it is read.
            p.waitFor();
            String out = Files.readString(log.toPath());
            log.delete();
            assertTrue(out, out.contains("tile created\n") && out.contains("request texture layer\n")
                && out.contains("request mdt layer\n") && !out.contains("Exception"));
        }
    }
}
