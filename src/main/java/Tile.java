import java.awt.image.BufferedImage;

/**
 * An 8x8 tile of palette indexes, indexed by [x][y].
 */
public class Tile{
	int tile[][]=new int[8][8];

	// Each pixel is kept as its index in the palette.
	Tile(BufferedImage bi, Palette pal) throws InvalidRGBException{
		for (int y=0; y<8; y++)
			for (int x=0; x<8; x++)
				tile[x][y]=pal.getByRGB(bi.getRGB(x, y));
	}

	boolean Compare(Tile t){
		for (int y=0; y<8; y++)
			for (int x=0; x<8; x++)
				if (tile[x][y]!=t.tile[x][y])
					return false;
		return true;
	}

	// Swaps the columns, left for right.
	void horizontal_mirror(){
		// Only four swaps: going on to 8 would swap each pair back.
		for (int x=0; x<4; x++){
			int temp[]=tile[x];
			tile[x]=tile[7-x];
			tile[7-x]=temp;
		}
	}

	// Swaps the rows, top for bottom.
	void vertical_mirror(){
		for (int x=0; x<8; x++){
			// Half the rows, for the same reason.
			for (int y=0; y<4; y++){
				int temp=tile[x][y];
				tile[x][y]=tile[x][7-y];
				tile[x][7-y]=temp;
			}
		}
	}

	/**
	 * Four bits a pixel, rows from the top, 4 bytes a row; the left pixel of each pair takes the
	 * low nibble, so indexes 1 then 2 give 0x21.
	 */
	byte[] getTileBytes(){
		byte[] raw=new byte[32];

		// An index of 16 or more would spill into the neighbour's nibble.
		for (int y=0; y<8; y++)
			for (int x=0; x<8; x+=2)
				raw[y*4+x/2]=(byte)(tile[x][y]|(tile[x+1][y]<<4));

		return raw;
	}
}
