package fasta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * Program provides some statistics like N50 from FASTA files.
 */
public class FastaStats {

	
	/** FASTA file. */
	private File fastaFile;
	
	/** Minimum sequence length to take into account. */
	private int minLength;
	
		
	/**
	 * Constructor.
	 * 
	 * @param inputFasta
	 * Input FASTA file.
	 * @param minLength
	 * Mininum sequence length to take into account.
	 * @throws IOException 
	 */
	public FastaStats(String inputFasta, int minLength) throws IOException{
		fastaFile = new File(inputFasta);
		this.minLength = minLength;
	}
	
	
	/**
	 * Run FastaStats
	 * 
	 * @throws IOException
	 */
	public void run() throws IOException{
		
		FileReader fr = new FileReader(fastaFile);
		BufferedReader br = new BufferedReader(fr, 1000000);
		Scanner inputScanner = new Scanner(br);
		
		// The first line is read before the loop; an empty file gives an empty line.
		String line = inputScanner.hasNextLine() ? inputScanner.nextLine().trim() : ""; // read first line
		long totalLength = 0; 
		long totalLengthNoN = 0;
		// No sequence can be longer than the file's byte size, so the first kept length replaces
		// this start value; if none is kept, the file size is printed as min.
		long min = fastaFile.length();
		long minNoN = fastaFile.length();
		long max = 0; 
		long maxNoN = 0;
		ArrayList<Long> lengthList = new ArrayList<Long>();
		ArrayList<Long> lengthListNoN = new ArrayList<Long>();

		while(inputScanner.hasNext()){
			// find where sequence starts
			while(line.equals("") && inputScanner.hasNext()){ line = inputScanner.nextLine().trim(); };
			if(line.startsWith(">")){

				// append dna sequence (reading until next header ">", skipping empty lines)
				StringBuilder fastaSeq = new StringBuilder();
				while(inputScanner.hasNext()){
					line = inputScanner.nextLine().trim();
					while(line.equals("") && inputScanner.hasNext()){ line = inputScanner.nextLine().trim(); };
					// Leaving on a header keeps it in line, so the outer loop starts the next
					// record without reading it again.
					if(line.startsWith(">")){ break; }
					fastaSeq.append(line);				
				}
				
				// store length
				long seqLength = fastaSeq.length();
				if(seqLength>=minLength){
					lengthList.add(seqLength);
					
					// stats with N
					totalLength += seqLength;
					if(seqLength>max){ max = seqLength; };
					if(seqLength<min){ min = seqLength; };
				}
				
				// stats without N
				long seqLengthNoN = fastaSeq.toString().replaceAll("[^ATGCatgc]", "").length();
				if(seqLengthNoN>=minLength){
					lengthListNoN.add(seqLengthNoN);

					totalLengthNoN += seqLengthNoN;
					if(seqLengthNoN>maxNoN){ maxNoN = seqLengthNoN; };
					if(seqLengthNoN<minNoN){ minNoN = seqLengthNoN; };
				}
				
			} else if(inputScanner.hasNext()){
				// Lines before the first header are skipped.
				line = inputScanner.nextLine().trim(); // try next line..
			}
		}
		
		inputScanner.close();
		
		// The half is rounded down by integer division, e.g. a total of 15 gives 7.
		Long[] n50 = getN50(lengthList, totalLength/2);
		Long[] n50NoN = getN50(lengthListNoN, totalLengthNoN/2);
		
		// print results
		System.out.println("n:     " + lengthList.size());
		System.out.println("N50:   " + n50[0]);
		System.out.println("n:N50: " + n50[1]);
		System.out.println("min:   " + min);
		System.out.println("max:   " + max);
		System.out.println("sum:   " + totalLength);
		System.out.println();
		System.out.println("without N:");
		System.out.println("n:     " + lengthListNoN.size());
		System.out.println("N50:   " + n50NoN[0]);
		System.out.println("n:N50: " + n50NoN[1]);
		System.out.println("min:   " + minNoN);
		System.out.println("max:   " + maxNoN);
		System.out.println("sum:   " + totalLengthNoN);
	}


	/**
	 * Get N50 and n:N50
	 * 
	 * @param lengthList
	 * List with all sequence lengths
	 * @param length
	 * Total length divided by two
	 * @return
	 * Returns a Long array with [0] = N50 and [1] = n:N50
	 */
	private Long[] getN50(ArrayList<Long> lengthList, long length) {

		// find N50
		Collections.sort(lengthList);
		long lengthSum = 0;
		long seqCount = 0;
		long seqLength = 0;
		// Lengths are summed from the longest down. For 2, 3, 4, 6 with half 7, the sum reaches 6
		// and then 10, so the result is N50 4 with n 2. An empty list returns {0, 0}.
		for(int i=lengthList.size()-1;i>=0;i--){ 
			lengthSum += lengthList.get(i);
			seqCount++;
			if(lengthSum>=length){ seqLength =  lengthList.get(i); break; };
		}
		return new Long[]{ seqLength, seqCount };
	}
}
