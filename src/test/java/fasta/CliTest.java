package fasta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs FastaStats as its users do: fasta.Cli in a child JVM, checking what it prints and its exit code.
 */
public class CliTest {

	private static final String EXAMPLE = "src/test/resources/example.fa";

	private static final String HINT = "\nFastaStats by Jane Doe 2014, Example University\n\n"
			+ "Usage:          FastaStats <options...>\n\n"
			+ "Options:\n"
			+ "-? or -h        For this page.\n"
			+ "-i              FASTA input file\n"
			+ "-min            min sequence length\n\n";

	/**
	 * Run fasta.Cli in a child JVM.
	 * 
	 * @param exitCode
	 * Expected exit code.
	 * @param args
	 * Command line arguments
	 * @return
	 * Everything it printed, standard error included.
	 */
	private static String run(int exitCode, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-cp");
		command.add(new File(Cli.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
		command.add("fasta.Cli");
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, exitCode, process.waitFor());
		return output;
	}

	// Lengths 12, 10, 8, 5 in all; only A, C, G, T: 12, 6, 7, 4.
	@Test
	public void printsStatisticsOfExample() throws Exception {
		assertEquals("I, " + EXAMPLE + "\n\n"
				+ "n:     4\nN50:   10\nn:N50: 2\nmin:   5\nmax:   12\nsum:   35\n\n"
				+ "without N:\n"
				+ "n:     4\nN50:   7\nn:N50: 2\nmin:   4\nmax:   12\nsum:   29\n",
				run(0, "-i", EXAMPLE));
	}

	// seq2 (10, 6) and seq3 (8, 7) stay in the first part only.
	@Test
	public void minDropsShorterSequences() throws Exception {
		assertEquals("I, " + EXAMPLE + "\nMIN, 8\n\n"
				+ "n:     3\nN50:   10\nn:N50: 2\nmin:   8\nmax:   12\nsum:   30\n\n"
				+ "without N:\n"
				+ "n:     1\nN50:   12\nn:N50: 1\nmin:   12\nmax:   12\nsum:   12\n",
				run(0, "-i", EXAMPLE, "-min", "8"));
	}

	@Test
	public void helpIsShownBeforeParsing() throws Exception {
		assertEquals(HINT, run(0, "-min", "abc", "-h"));
	}

	@Test
	public void reportsBadInput() throws Exception {
		assertEquals("No arguments given!\n" + HINT, run(0));
		assertEquals("MIN, 3\n\nParameter is missing!!!\n" + HINT, run(0, "-min", "3"));
		assertEquals("I, missing.fa\n\nERROR: Input or output file not readable!!!\n", run(0, "-i", "missing.fa"));
		assertTrue(run(1, "-i").contains("Argument '-i' needs a parameter"));
	}
}
