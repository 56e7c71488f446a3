/*
 * Writes little-endian values by byte-swapping each value before passing it to DataOutputStream,
 * which writes big-endian. The tools here use it to build their output files.
 */
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LESimpleDataOutputStream{
	private DataOutputStream out;

	LESimpleDataOutputStream(String filename) throws FileNotFoundException{
		out = new DataOutputStream(new FileOutputStream(filename));
	}
	
	void close() throws IOException{
		out.close();
	}
	
	void writeByte(byte b) throws IOException{
		out.writeByte(b);
	}

	void writeBytes(byte[] bytes) throws IOException{
		for (int i=0; i<bytes.length; i++)
			writeByte(bytes[i]);
	}
	
	void writeBytes(char[] chars) throws IOException{
		for (int i=0; i<chars.length; i++){
			// Only the low 8 bits of each char are written, which suits LZ77 output, where each
			// char stands for one byte.
			writeByte((byte) chars[i]);
		}
	}	
	
	void writeChar(char c) throws IOException{
		// Swaps the two bytes: 0x1234 becomes 0x3412, which is then written as 0x34 followed by
		// 0x12.
		c=(char)((c<<8)|(c>>8));
		
		out.writeChar(c);
	}
	
	void writeChars(char[] chars) throws IOException{
		for (int i=0; i<chars.length; i++){
			writeChar(chars[i]);
		}
	}
	
	void writeInt(int i) throws IOException{
		// Reverses all four bytes, so 0x11223344 is written as 44 33 22 11.
		i=(((i<<24)|((i<<8)&0x00ff0000)|((i>>8)&0x0000ff00)|(i>>>24)));
		
		out.writeInt(i);
	}
	
	void writeInts(int[] ints) throws IOException{
		for (int i=0; i<ints.length; i++)
			writeInt(ints[i]);
	}
	
	void writeString(String s) throws IOException{
		out.writeBytes(s);
	}
	
	void writeString(String s, int len) throws IOException{
		byte[] b=s.getBytes("US-ASCII");
		int i;
		// Writes at most len-1 bytes so that at least one zero follows. "Hi" with len 24 gives 2
		// bytes and 22 zeros.
		for (i=0; i<len-1 && i<b.length; i++){
			out.writeByte(b[i]);
		}
		for (; i<len; i++){
			out.writeByte(0);
		}
	}
}
