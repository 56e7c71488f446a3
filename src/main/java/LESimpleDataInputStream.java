/*
 * Reads bytes and little-endian 16- and 32-bit values from a file, assembling each value from its
 * bytes in low-to-high order. unlz77 uses it to read the compressed header, flag bytes, literals
 * and pairs.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LESimpleDataInputStream{
	private DataInputStream in;
	boolean eof;
	
	LESimpleDataInputStream(String s) throws FileNotFoundException{
		eof=false;
		in=new DataInputStream(new FileInputStream(s));
	}
	
	void close() throws IOException{
		in.close();
	}
	
	/**
	 * Reports end of input only through available(), meaning that no bytes can be read without
	 * blocking.
	 */
	boolean eof() throws IOException{
		return (in.available()==0);
	}
	
	byte readByte() throws IOException{
		byte b[]=new byte[1];
		in.read(b, 0, 1);
		return b[0];
	}
	
	char readChar() throws IOException{
		int i[]=new int[2];
		byte b[]=new byte[2];
		
		in.read(b,0,2);
		
		// Bytes are widened to 0..255 before being combined, so sign extension cannot set the high
		// bits; bytes 0x34 and 0x12 give 0x1234.
		i[0]=(b[0]<0?b[0]+256:b[0]);
		i[1]=(b[1]<0?b[1]+256:b[1]);
		
		return (char) ((i[0])|(i[1]<<8));
	}
	
	int readInt() throws IOException{
		int i[]=new int[4];
		byte b[]=new byte[4];
		
		in.read(b, 0, 4);
		
		i[0]=(b[0]<0?256+b[0]:b[0]);
		i[1]=(b[1]<0?256+b[1]:b[1]);
		i[2]=(b[2]<0?256+b[2]:b[2]);
		i[3]=(b[3]<0?256+b[3]:b[3]);

		return (i[0]|(i[1]<<8)|((i[2]<<16)+(i[3]<<24)));
	}
}
