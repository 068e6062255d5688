/*
 * Sorts interval rows by start in descending order with a min-heap: sort builds the heap through
 * sift, then moves each minimum to the back.
 */
package v5;

public class Sort {
	
	private static void sift (int[][] intervall, int l, int r) {
        int i = l;
        int xs = intervall[i][0];
        int xf = intervall[i][1];
        // j is the left child, and the child with the smaller start is chosen; the saved row sinks
        // while a child's start is strictly smaller.
        int j = 2*i+1; 
        if (j < r && intervall[j + 1][0] < intervall[j][0]) {
            j = j + 1;
        }
        while (j <= r && intervall[j][0] < xs) { 
            intervall[i][0] = intervall[j][0];
            intervall[i][1] = intervall[j][1];
            i = j;
            j = 2 * j + 1;
            if (j < r && intervall[j + 1][0] < intervall[j][0]) {
                j++;
            }
        }
        intervall [i][0] = xs;
        intervall [i][1] = xf;
    }

    /**
     * Heap sort on the first column; the result is in descending order of the interval starts.
     */
    public static void sort (int[][] intervall) {
    	if(intervall.length == 0) throw new IllegalArgumentException("Array is empty");
    	if(intervall[0].length < 2) throw new IllegalArgumentException("Array has wrong dimension");
        int n = intervall.length;
        // (n-2)/2 is the index of the last parent; for n=5 that is 1.
        for (int l = (n - 2)/2; l >= 0; l--) {
            sift(intervall, l, n-1);   
        }
        for (int r = n-1; r > 0; r--) {
        	int tmpStart = intervall [0][0] ;
        	int tmpEnd = intervall [0][1] ;
        	intervall [0][0] =intervall[r][0];
            intervall [0][1] =intervall[r][1];
            intervall[r][0] = tmpStart;
            intervall[r][1] = tmpEnd;
            // Each minimum swapped to index r stays there, so the starts end in descending order,
            // for example 3,1,2 becomes 3,2,1.
            sift(intervall, 0, r-1);
        }
    }
}
