/*
 * Turns a 240x160 image into border data. Each 8x8 tile in the border area is matched against the
 * tiles already stored, either directly or mirrored, and its reference goes into a 32x20 screen
 * map; tiles inside the border area get the transparent entry instead. setTile fills the palette,
 * the tile list and the map together, so the getters reflect only the tiles set so far.
 */
import java.awt.image.BufferedImage;

public class BorderImage{
	// Our constants
	private final int ADDER=0xE040; // Base value added to each tile index in the screen map
	private final int MAXTILES=216;

	// Our tiles array
	Tile Tiles[] = new Tile[MAXTILES];
	// Our palette
	Palette pal = new Palette();
	// Our ScreenMap
	ScreenMap Screen = new ScreenMap();

	// The number of tiles
	int tiles=0;

	// Constructors
	BorderImage() throws TooManyTilesException, IncorrectDimensionsException, TooManyColorsException, InvalidRGBException{
		// Covers all 32x20 cells, including the two columns beyond a 30-tile-wide image, so a
		// border built without an image is fully transparent.
		for (int y=0; y<20; y++)
			for (int x=0; x<32; x++){
				setTransparent(x, y);
			}
	}

	BorderImage(BufferedImage bi) throws TooManyTilesException, IncorrectDimensionsException, TooManyColorsException, InvalidRGBException{
		if (bi.getWidth()!=240 || bi.getHeight()!=160)
			throw new IncorrectDimensionsException();
		// Steps in whole tiles, giving 30x20 tile coordinates; for example, pixel (16, 8) becomes
		// tile (2, 1).
		for (int y=0; y<160; y+=8){
			for (int x=0; x<240; x+=8){
				setTile(x/8, y/8, bi.getSubimage(x, y, 8, 8));
			}
		}
	}

	// The methods for updating the screen tileset.
	void setTransparent (int x, int y){
		Screen.setXY(x, y, (char) 288);
	}

	void setTile (int x, int y, BufferedImage bi) throws TooManyTilesException, InvalidRGBException, TooManyColorsException{
		// Only border tiles are stored: row 0 or 19, or columns 0-4 or 25-29. Tile (10, 10) falls
		// inside this frame and becomes transparent.
		if (y<=0 || y>=19 || 
			x<=4 || x>=25){
			// The palette is extended first so that it holds every color of this tile when the
			// Tile is built from it.
			pal.updatePalette(bi);
			Tile temp = new Tile(bi, pal);

			for (int i=0; i<tiles; i++){
				if (temp.Compare(Tiles[i])){
					Screen.setXY(x, y, (char) (ADDER+i));
					return;
				}
				// The four mirror steps try the horizontal, both, and vertical forms, adding 0x400
				// for horizontal and 0x800 for vertical. The final vertical_mirror returns temp to
				// its original form before the next stored tile is compared.
				temp.horizontal_mirror();
				if (temp.Compare(Tiles[i])){
					Screen.setXY(x, y, (char) (ADDER+i+0x400));
					return;
				}
				temp.vertical_mirror();
				if (temp.Compare(Tiles[i])){
					Screen.setXY(x, y, (char) (ADDER+i+0x400+0x800));
					return;
				}
				temp.horizontal_mirror();
				if (temp.Compare(Tiles[i])){
					Screen.setXY(x, y, (char) (ADDER+i+0x800));
					return;
				}
				temp.vertical_mirror();
			}

			// Only a tile with no match reaches this point, and at most 216 tiles can be stored.
			if (tiles>=MAXTILES)
				throw new TooManyTilesException();

			Screen.setXY(x, y, (char) (ADDER+tiles));
			Tiles[tiles++]=temp;
		}
		else{
			setTransparent(x, y);
		}
	}

	// Return method(s).
	int TileCount(){
		return tiles;
	}

	Tile[] getTiles(){
		return Tiles;
	}

	byte[] getTilesBytes(){
		byte[] rawtiles=new byte[tiles*32];
		byte[] rawtile;

		for (int i=0; i<tiles; i++){
			rawtile=Tiles[i].getTileBytes();
			for (int j=0; j<32; j++)
				rawtiles[i*32+j]=rawtile[j];
		}

		return rawtiles;
	}

	char[] getPaletteChars(){
		return pal.getPaletteChars();
	}

	char[] getScreenChars(){
		return Screen.getScreenChars();
	}
}
