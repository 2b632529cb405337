/*
 * Parses "-key value" pairs into a static map with upper-cased keys, then builds FastaStats from
 * the input path and minimum length and runs it. No arguments or any help flag prints usage and
 * exits first; a missing input path reaches the File constructor as null, and the resulting
 * NullPointerException is reported as a missing parameter.
 */
package fasta;

import java.io.IOException;
import java.util.HashMap;

public class Cli {
	private static final HashMap<String, String> arguments = new HashMap<String, String>();

	private static final String INPUT_KEY = "I";
	private static final String MIN_KEY = "MIN";

	/**
	 * Run FastaStats.
	 * 
	 * @param args
	 * Command line arguments
	 */
	public static void main(String[] args) {
		if (args == null || args.length == 0) {
			System.out.println("No arguments given!");
			showHint();
			System.exit(0);
		}

		// Help flags are checked before parsing, so they win anywhere, even in a value position.
		for (String value : args) {
			if (value.equals("?") || value.equals("-?") || value.equals("-h") || value.equals("-H")) {
				showHint();
				System.exit(0);
			}
		}

		int minLength = 1; // default min length

		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			try {
				if (arg.startsWith("-")) {
					arg = arg.substring(1).toUpperCase();
					// Pre-increment consumes the following argument as the value, e.g. "-min 200"
					// stores MIN -> 200; a trailing flag overruns the array, and --i restores it
					// for the message.
					arguments.put(arg, args[++i]);
					System.out.println(arg + ", " + args[i]);
				}
			} catch (ArrayIndexOutOfBoundsException aioobEx) {
				throw new IllegalArgumentException("Argument '" + args[--i] + "' needs a parameter");
			}
		}

		System.out.println();

		// Check if min length is set.
		if (arguments.containsKey(MIN_KEY)) {
			// A non-numeric value throws NumberFormatException, which is not caught here.
			minLength = Integer.parseInt(arguments.get(MIN_KEY));
		}

		try {
			final FastaStats stats = new FastaStats(arguments.get(INPUT_KEY), minLength);
			stats.run();
		} catch (NullPointerException ex) {
			System.out.println("Parameter is missing!!!");
			showHint();
		} catch (IOException ex) {
			System.out.println("ERROR: Input or output file not readable!!!");
		}
	}

	/**
	 * Show hints
	 */
	private static void showHint() {
		final StringBuffer hint = new StringBuffer();
		hint.append("\nFastaStats by Jane Doe 2014, Example University\n\n");
		hint.append("Usage:          FastaStats <options...>\n\n");
		hint.append("Options:\n");
		hint.append("-? or -h        For this page.\n");
		hint.append("-i              FASTA input file\n");
		hint.append("-min            min sequence length\n");
		System.out.println(hint.toString());
	}
}
