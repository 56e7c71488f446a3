import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The rules that append rests on: tile reuse, the map layout, the palette and the errors.
 */
public class BorderImageTest{
	final static int RED=0xFFFF0000, BLACK=0xFF000000;

	// Black everywhere, with a red pixel in each corner of cells 0 to 3 of the top row: top-left,
	// top-right, bottom-left, bottom-right.
	static BufferedImage markedPicture(){
		BufferedImage bi=new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
		bi.setRGB(0, 0, RED);
		bi.setRGB(8+7, 0, RED);
		bi.setRGB(16, 7, RED);
		bi.setRGB(24+7, 7, RED);
		return bi;
	}

	static BorderImage markedImage() throws Exception{
		return new BorderImage(markedPicture());
	}

	@Test
	public void mirroredTileReusesStoredTile() throws Exception{
		BorderImage image=markedImage();
		char[] map=image.getScreenChars();

		// A horizontal flip adds 0x400 and a vertical one 0x800, so all four corner cells share
		// stored tile 0.
		assertEquals(0xE040, map[0]);
		assertEquals(0xE040+0x400, map[1]);
		assertEquals(0xE040+0x800, map[2]);
		assertEquals(0xE040+0x400+0x800, map[3]);
		// The plain black tile is the second one stored.
		assertEquals(0xE041, map[4]);
		assertEquals(2, image.TileCount());

		// Red came first, so it is index 1; the row starts with indexes 1 then 2.
		byte[] tiles=image.getTilesBytes();
		assertEquals(64, tiles.length);
		assertEquals(0x21, tiles[0]);
		assertEquals(0x22, tiles[1]);
		assertEquals(0x22, tiles[4]);
	}

	@Test
	public void innerAreaStaysTransparentAndColumn29FillsTheRow() throws Exception{
		char[] map=markedImage().getScreenChars();

		// The map is 32 cells wide and the picture 30, so columns 30 and 31 repeat column 29.
		for (int y=1; y<19; y++){
			assertEquals(0xE041, map[y*32+4]);
			for (int x=5; x<25; x++)
				assertEquals(288, map[y*32+x]);
			assertEquals(0xE041, map[y*32+25]);
			assertEquals(map[y*32+29], map[y*32+30]);
			assertEquals(map[y*32+29], map[y*32+31]);
		}

		// With no picture, all 640 entries of the 20 rows are 288.
		char[] blank=new BorderImage().getScreenChars();
		for (int i=0; i<640; i++)
			assertEquals(288, blank[i]);
	}

	@Test
	public void blackBecomes0421() throws Exception{
		char[] palette=markedImage().getPaletteChars();

		// Entry 0 is never handed out, so black is stored as 0x0421.
		assertArrayEquals(new char[]{0, 0x001F, 0x0421, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, palette);
	}

	@Test(expected=IncorrectDimensionsException.class)
	public void wrongSizeThrows() throws Exception{
		// Eight pixels too tall; only 240 by 160 is taken.
		new BorderImage(new BufferedImage(240, 168, BufferedImage.TYPE_INT_RGB));
	}

	@Test(expected=TooManyColorsException.class)
	public void sixteenthColourThrows() throws Exception{
		// With entry 0 kept back, fifteen colours fit.
		BufferedImage bi=new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
		// Sixteen greys, each in a cell of its own, still apart after five bits a channel.
		for (int i=0; i<16; i++)
			for (int y=0; y<8; y++)
				for (int x=0; x<8; x++)
					bi.setRGB(i*8+x, y, i*0x101010);
		new BorderImage(bi);
	}

	@Test(expected=TooManyTilesException.class)
	public void tile217Throws() throws Exception{
		BufferedImage bi=new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
		// Every cell gets its number in red bits on its fourth and fifth rows and a red top-left
		// pixel, so no two cells match, even mirrored; 240 of them are in the ring.
		for (int cy=0; cy<20; cy++)
			for (int cx=0; cx<30; cx++){
				bi.setRGB(cx*8, cy*8, RED);
				for (int b=0; b<16; b++)
					if (((cy*30+cx)>>b&1)!=0)
						bi.setRGB(cx*8+b%8, cy*8+3+b/8, RED);
			}
		// The ring is rows 0 and 19 whole, 60 cells, plus ten cells in each of the 18 rows
		// between, 180 more.
		new BorderImage(bi);
	}
}
