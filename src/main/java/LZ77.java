/**
 * Compresses data with LZ77 and returns it as chars that each hold one byte. The output is a
 * 4-byte header (0x10, then the input length in three little-endian bytes), followed by groups
 * made of one flags byte and up to eight items. Each item is either a literal byte or a two-byte
 * back-reference into the previous 4096 bytes. Compress(char[]) first splits chars into bytes, and
 * the main loop calls search for the longest earlier match.
 */
public class LZ77{
	// Size of the sliding window
	final static int MAXWINDOW=0x1000;
	
	private static SubChars search(byte[] buffer, int window_index, int data_index){
		SubChars result = new SubChars();
		
		// Candidates start inside the window and end before data_index-1, so distances run from 1
		// to 4095. A match may run past data_index into the bytes being encoded, which produces an
		// overlapping copy.
		for (int i=window_index; i<data_index-1; i++){
			int count;
			for (count=0; count<18 && data_index+count<buffer.length && buffer[i+count]==buffer[data_index+count]; count++){ /* empty */}
			if (count>result.length){
				result.length=count;
				result.index=i;
			}
			// 18 is the longest length the 4-bit field can hold (15 plus 3), so no better match is
			// possible.
			if (count==18) break;
		}
		return result;
	}
	
	static char[] Compress(char input[]){
		byte[] b=new byte[input.length*2];
		for (int i=0; i<input.length; i++){
			// Little-endian split: 0x1234 becomes the bytes 0x34 and 0x12.
			b[i*2]=(byte)((input[i])%256);
			b[i*2+1]=(byte)((input[i])>>8);
		}
		return Compress(b);
	}

	static char[] Compress(byte input[]){
		// Sized for the worst case of all literals: one flags byte per eight bytes, plus the
		// header and one spare.
		char[] compressed = new char[input.length * 9 / 8 + 1 + 4];
		int flags=4, data=5, index=0, window=0;
		int ormask=0x7f;
		
		// Write out extra header data
		compressed[0]=0x10;
		compressed[1]=(char)((input.length)%256);
		compressed[2]=(char)((input.length>>8)%256);
		compressed[3]=(char)((input.length>>16)%256);
		
		// Init first flags byte
		compressed[flags]=0;

		if (index<input.length){
			// Write first (uncompressed) byte
			compressed[data++]=(char)input[index++];
			// The first item is always a literal, so its flag bit 0x80 stays clear. ormask then
			// moves one bit right for each following item.
			ormask=0x80;
			while (index<input.length){
				ormask>>=1;
				// After eight items the mask runs out, and a new flags byte is placed right after
				// the current data.
				if (ormask==0){
					ormask=0x80;
					flags=data++;
					compressed[flags]=0;
				}
				window = (index<MAXWINDOW ? 0 : index-MAXWINDOW);
				SubChars result = search(input, window, index);
				// Matches shorter than 3 bytes cost as much as literals, so those bytes are
				// written literally.
				if (result.length>2){
					compressed[flags]|=ormask;
					int displacement=index-result.index-1;
					// The first byte holds length-3 in its high nibble and distance bits 8-11 in
					// its low nibble; the second byte holds the low 8 distance bits. Index 100
					// matching at 90 for 5 bytes gives distance 9 and the bytes 0x20, 0x09.
					char cvalue=(char)((displacement>>8)|(displacement<<8)|((result.length-3)<<4));
					compressed[data++]=(char)(cvalue%256);
					compressed[data++]=(char)(cvalue>>8);
					index+=result.length;
				}
				else{
					compressed[data++]=(char)input[index++];
				}
			}
		}
		
		// Reduce array length to compatible size
		int newlength = (data+3)&~3; // nearest four

		char[] result_minimal = new char[newlength];

		for (int i=0; i<data; i++){
			result_minimal[i]=compressed[i];
		}
		
		return result_minimal;
	}
}
