/**
 * Holds the best match that LZ77.search has found; index -1 with length 0 means no match.
 */
public class SubChars{
	int index, length;

	public SubChars(){
		index=-1;
		length=0;
	}
}
