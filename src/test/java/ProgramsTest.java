/*
 * Runs d, unlz77 and append through their main methods on files in a temporary folder. The
 * compress and expand helpers write bytes to a file, call main and read back the result, while
 * append is started in a separate JVM so its exit code can be checked. The tests check d's exact
 * output, round-trip it through unlz77, and parse the file append writes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the three programs through their main methods on files made here.
 */
public class ProgramsTest{
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	String path(String name){
		return new File(folder.getRoot(), name).getPath();
	}

	/**
	 * Reuses the same two file names on every call, so each call overwrites the last one's files.
	 */
	byte[] compress(byte[] data) throws Exception{
		Files.write(new File(path("in")).toPath(), data);
		d.main(new String[]{path("in"), path("in.lz")});
		return Files.readAllBytes(new File(path("in.lz")).toPath());
	}

	byte[] expand(byte[] compressed) throws Exception{
		Files.write(new File(path("x.lz")).toPath(), compressed);
		unlz77.main(new String[]{path("x.lz"), path("x")});
		return Files.readAllBytes(new File(path("x")).toPath());
	}

	// append ends with System.exit, so it runs in a JVM of its own; checks the exit code and
	// gives the output.
	String append(int code, String... args) throws Exception{
		// Builds java, -cp, the current class path and the class name, then copies the arguments
		// in from index 4.
		String[] command=new String[args.length+4];
		command[0]=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
		command[1]="-cp";
		command[2]=System.getProperty("java.class.path");
		command[3]="append";
		System.arraycopy(args, 0, command, 4, args.length);
		// Errors are merged into the output so the usage text can be read; reading all of it
		// before waitFor keeps the child from blocking on a full pipe.
		Process p=new ProcessBuilder(command).redirectErrorStream(true).start();
		String output=new String(p.getInputStream().readAllBytes(), "US-ASCII");
		assertEquals(output, code, p.waitFor());
		return output;
	}

	/**
	 * Flag byte 0x14 marks tokens 4 and 6 as pairs; 0x30 0x02 is length 3+3 and distance 2+1, and
	 * 0x00 0x09 is length 3 and distance 10; the 13 bytes are padded to 16.
	 */
	@Test
	public void dWritesHeaderPairsAndPadding() throws Exception{
		// Three literals, a pair of length 6 going back 3, a literal, a pair of length 3 going
		// back 10, then zeros up to 16 bytes.
		assertArrayEquals(new byte[]{0x10, 13, 0, 0, 0x14, 1, 2, 3, 0x30, 0x02, 4, 0x00, 0x09, 0, 0, 0},
				compress(new byte[]{1, 2, 3, 1, 2, 3, 1, 2, 3, 4, 1, 2, 3}));
	}

	@Test
	public void dThenUnlz77GivesBackTheBytes() throws Exception{
		// Random bytes, then a run, then a copy of the start: 6000 bytes, more than the window.
		byte[] data=new byte[6000];
		// A fixed seed gives the same data on every run.
		new Random(1).nextBytes(data);
		Arrays.fill(data, 2500, 2600, (byte)0xFF);
		System.arraycopy(data, 0, data, 3000, 3000);

		byte[] compressed=compress(data);
		assertEquals(0x10, compressed[0]);
		assertEquals(6000, (compressed[1]&0xFF)|(compressed[2]&0xFF)<<8|(compressed[3]&0xFF)<<16);
		assertEquals(0, compressed.length%4);
		// Random bytes barely shrink, so this bound holds only if the run and the copy become
		// back-references.
		assertTrue(compressed.length<4000);
		assertArrayEquals(data, expand(compressed));
	}

	@Test
	public void appendWritesTheBorderFile() throws Exception{
		ImageIO.write(BorderImageTest.markedPicture(), "png", new File(path("border.png")));
		append(0, path("out"), path("border.png"), "First", "-", "Blank");

		// Every number in the file is little-endian.
		ByteBuffer in=ByteBuffer.wrap(Files.readAllBytes(new File(path("out")).toPath())).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(0x789B4987, in.getInt());
		assertEquals(2, in.getInt());

		String[] titles={"First", "Blank"};
		int[] tiles={2, 0};
		for (int i=0; i<2; i++){
			int size=in.getInt();
			byte[] title=new byte[24];
			in.get(title);
			assertArrayEquals(Arrays.copyOf(titles[i].getBytes("US-ASCII"), 24), title);
			byte[] font=new byte[in.getInt()-4];
			in.get(font);
			byte[] tileBytes=expand(font);
			assertEquals(32*tiles[i], tileBytes.length);
			char[] palette=new char[16];
			// The char view leaves in's position where it was, so the next line skips the palette.
			in.asCharBuffer().get(palette);
			in.position(in.position()+32);
			// 64 counts the size field, title, font length field and palette: 4+24+4+32.
			byte[] screen=new byte[size-font.length-64];
			in.get(screen);

			ByteBuffer map=ByteBuffer.wrap(expand(screen)).order(ByteOrder.LITTLE_ENDIAN);
			assertEquals(1280, map.capacity());
			if (i==0){
				assertEquals(0x21, tileBytes[0]);
				assertEquals(0x0421, palette[2]);
				assertEquals(0xE040+0x400, map.getChar(2));
				// Byte offset (32+5)*2 is row 1, column 5, inside the area that stays 288.
				assertEquals(288, map.getChar((32+5)*2));
			}
			else{
				assertArrayEquals(new char[16], palette);
				assertEquals(288, map.getChar(0));
			}
		}
		assertFalse(in.hasRemaining());
	}

	@Test
	public void appendWithAnEvenCountPrintsUsage() throws Exception{
		// Two arguments are an even count, so append exits with 1 and writes no output file.
		assertTrue(append(1, path("out"), "-").startsWith("Usage: [java] append <out_bound>"));
		assertFalse(new File(path("out")).exists());
	}
}
