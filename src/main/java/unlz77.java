/*
 * Reverses LZ77.Compress. It reads the decompressed size from the header, then for each flags byte
 * handles up to eight items from the high bit down. Literals are copied straight to the output;
 * two-byte back-references are expanded from a 4096-byte circular window that mirrors all output.
 */
import java.io.FileNotFoundException;
import java.io.IOException;

class unlz77{
	public static void main(String args[]) throws IOException, FileNotFoundException{
		byte window[]=new byte[LZ77.MAXWINDOW];
		int windowp=0, length, index, rsize;
		char pair; byte flags;
		
		if (args.length==2){
			LESimpleDataInputStream in = new LESimpleDataInputStream(args[0]);
			LESimpleDataOutputStream out = new LESimpleDataOutputStream(args[1]);
		
			// The header is 0x10 with the size in its upper three bytes, so shifting right by 8
			// leaves the size.
			rsize=in.readInt()>>8;
			
			while (rsize>0 && !in.eof()){
				flags=in.readByte();
				// Stopping once rsize reaches zero skips any unused flag bits and the trailing
				// padding bytes.
				for (int i=0x80; rsize>0 && i!=0x00; i>>=1){
					if ((flags&i)!=0){
						pair=in.readChar();
						length=((pair>>4)&0x000f)+3;
						
						// Pair 0x0920 gives length 2+3=5 and a start at windowp-9-1, which is the
						// distance the compressor stored.
						index=(windowp+LZ77.MAXWINDOW-((pair&0x000f)<<8)-(pair>>8)-1)%LZ77.MAXWINDOW;

						// Copying one byte at a time lets a reference read bytes that it has just
						// written.
						for (int j=0; j<length; j++){
							out.writeByte(window[index]);
							window[windowp]=window[index];
							index=(index+1)%LZ77.MAXWINDOW;
							windowp=(windowp+1)%LZ77.MAXWINDOW;
						}
						rsize-=length;
					}
					else{
						rsize--;
						byte value=in.readByte();
						window[windowp]=value;
						windowp=(windowp+1)%LZ77.MAXWINDOW;
						out.writeByte(value);
					}
				}
			}
		}
	}
}
