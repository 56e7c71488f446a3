/*
 * Compresses a whole file with LZ77 and writes the result, one byte per returned char, to a second
 * file. It does nothing unless given exactly an input path and an output path.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class d{
	public static void main(String args[]) throws IOException, FileNotFoundException{
		if (args.length==2){
			DataInputStream in = new DataInputStream(new FileInputStream(args[0]));
			LESimpleDataOutputStream out = new LESimpleDataOutputStream(args[1]);
			// The buffer is sized from available() and filled with a single read call.
			byte bytes[] = new byte[in.available()];
			in.read(bytes);
			in.close();
			
			out.writeBytes(LZ77.Compress(bytes));
			out.close();
		}
	}
}
