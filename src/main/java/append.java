/*
 * Packs border images into one file. The header is a fixed identifier followed by the entry count.
 * Each image-title pair then becomes a record holding its size, a 24-byte title, an offset field,
 * the LZ77-compressed tiles, the 16-color palette and the compressed screen map. Passing "-"
 * instead of an image path gives an all-transparent border.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

class append{
	public static void main(String argv[]) throws IOException, FileNotFoundException, IncorrectDimensionsException, InvalidRGBException, TooManyColorsException, TooManyTilesException{
		final int borderid=0x789B4987;
		
		int argc=argv.length;

		// Requires the output path plus whole image-title pairs, so the argument count must be
		// odd; a single argument writes only a header with zero entries.
		if (argc<1 || argc%2!=1){
			System.out.println("Usage: [java] append <out_bound> <image1> <image1 title> ...");
			System.exit(1);
		}
		
		LESimpleDataOutputStream out = new LESimpleDataOutputStream(argv[0]);
		
		out.writeInt(borderid);
		int count=(argc-1)>>1;
		out.writeInt(count);
		
		char cfont[], cscreen[];
		int cfont_size, cscreen_size, total_size;
		char palette[];
		
		for (int argIndex=1; argIndex<argc; argIndex+=2){
			BorderImage image;
			
			if (argv[argIndex].equals("-"))
				image = new BorderImage();
			else
				image = new BorderImage(ImageIO.read(new File(argv[argIndex])));

			cfont = LZ77.Compress(image.getTilesBytes());
			cfont_size = cfont.length;
			palette=image.getPaletteChars();
			cscreen = LZ77.Compress(image.getScreenChars());
			cscreen_size = cscreen.length;

			// Counts the whole record: the 4-byte size, the 24-byte title, the 4-byte offset, the
			// tiles, the 32-byte palette (16 two-byte colors) and the screen map.
			total_size=cfont_size+cscreen_size+24+4+32+4;
		
			out.writeInt(total_size);
			out.writeString(argv[argIndex+1], 24);

			// The added 4 covers this field itself, so the value is the distance from the start of
			// this field to the palette.
			out.writeInt(cfont_size+4);
			
			out.writeBytes(cfont);
			out.writeChars(palette);
			out.writeBytes(cscreen);
		}

		out.close();
		System.exit(0);
	}
}
